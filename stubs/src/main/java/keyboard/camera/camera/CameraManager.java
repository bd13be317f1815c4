/*
 * Stand-in for the device's camera driver (a device is not rebuilt here): it opens the platform's
 * android.hardware.Camera, shows its preview on the keyboard's surface and takes its picture.
 * Under Robolectric the platform camera is Robolectric's.
 */
package keyboard.camera.camera;

import android.hardware.Camera;
import android.view.SurfaceHolder;

public final class CameraManager {
    private static final CameraManager INSTANCE = new CameraManager();

    private Camera mCamera;

    private CameraManager() {
    }

    public static CameraManager getInstance() {
        return INSTANCE;
    }

    /** Opens the back camera (throws when the device has none free), then tells the callback. */
    public synchronized void open(CameraOpenCallback callback) {
        if (mCamera == null) {
            mCamera = Camera.open();
        }
        callback.onOpened();
    }

    /** Starts the preview turned by {@code rotation} degrees; its size, or null after onError. */
    public synchronized Camera.Size startPreview(SurfaceHolder holder, int rotation, CameraOpenCallback callback) {
        try {
            mCamera.setDisplayOrientation(rotation);
            mCamera.setPreviewDisplay(holder);
            mCamera.startPreview();
            return mCamera.getParameters().getPreviewSize();
        } catch (Exception e) {
            callback.onError(e);
            return null;
        }
    }

    public synchronized void release() {
        if (mCamera != null) {
            mCamera.stopPreview();
            mCamera.release();
            mCamera = null;
        }
    }

    /** Takes a picture; the callback gets its JPEG. */
    public synchronized void takePicture(Camera.PictureCallback callback) {
        if (mCamera != null) {
            mCamera.takePicture(null, null, callback);
        }
    }
}
