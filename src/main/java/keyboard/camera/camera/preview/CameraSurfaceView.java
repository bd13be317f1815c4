/*
 * A plain SurfaceView whose getSurfaceHolder returns the view's own holder, for a camera preview
 * to draw into.
 */
package keyboard.camera.camera.preview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

/**
 * The camera preview surface inside the keyboard container.
 */
public class CameraSurfaceView extends SurfaceView {
    public CameraSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SurfaceHolder getSurfaceHolder() {
        return getHolder();
    }
}
