/*
 * A handle image that turns horizontal drags into cursor moves through a BarCallback. Pressing
 * swaps in the pressed icon, asks the grandparent not to intercept touches, disables LatinIME
 * input and lets the listener hide other views; releasing or cancelling reverses the icon, input
 * and views. All touch events are consumed.
 */
package com.android.inputmethod.latin.plugin;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.android.inputmethod.latin.LatinIME;
import com.bralerix.inputmethod.analytics.EventLogger;
import com.bralerix.utils.BitmapLoader;
import com.lantavel.smiley.R;

public class TouchImageView extends ImageView {

    private BarCallback listener;
    /**
     * Raw x of the press or of the last point that moved the cursor.
     */
    float touchX = 0;
    public TouchImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TouchImageView(Context context) {
        super(context);
    }

    public final void setListener(BarCallback listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                // Keeps the parent's parent from taking over the gesture while the handle is
                // dragged.
                getParent().getParent().requestDisallowInterceptTouchEvent(true);
                setImageBitmap(BitmapLoader.loadTinted(getResources(), R.drawable.smiley_move_button_pressed, PluginColors.iconColor));

                if (listener != null)
                    listener.hideOtherViews();

                touchX = event.getRawX();
                // LatinIME.instance is used without a check, so it must be set while this view
                // receives touches.
                LatinIME.instance.setInputEnabled(false);
                getContext();
                EventLogger.log();
                break;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                setImageBitmap(BitmapLoader.loadTinted(getResources(), R.drawable.smiley_move_button, PluginColors.iconColor));
                LatinIME.instance.setInputEnabled(true);
                if (listener != null)
                    listener.showOtherViews();
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                float newX = event.getRawX();
                // Each step of more than 5 pixels from touchX moves the cursor once and resets
                // touchX. For example, starting from 100, a move to 103 does nothing, while a move
                // to 107 calls moveCursor(false) once and the next step is measured from 107.
                if (Math.abs(newX - touchX) > 5) {
                    if (newX > touchX) {
                        //Move to right
                        if (listener != null)
                            listener.moveCursor(false);
                    } else {
                        //Move to left
                        if (listener != null)
                            listener.moveCursor(true);
                    }
                    touchX = newX;
                }
            }
            break;
        }
        return true;
    }

}
