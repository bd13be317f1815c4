/*
 * Stand-in for the image slider library's slide (the app calls a fork of it, served by no
 * registry): a page of SliderLayout that makes its own view and reports clicks on it.
 */
package com.daimajia.slider.library.SliderTypes;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

public abstract class BaseSliderView {

    public interface OnSliderClickListener {
        void onSliderClick(BaseSliderView slider);
    }

    private final Context context;
    private OnSliderClickListener clickListener;

    protected BaseSliderView(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    /** The slide's view, made for the page that shows it. */
    public abstract View getView();

    public BaseSliderView setOnSliderClickListener(OnSliderClickListener listener) {
        clickListener = listener;
        return this;
    }

    /** Sends clicks on {@code v} to the click listener; the subclass loads the image itself. */
    protected void bindEventAndShow(View v, ImageView targetImageView) {
        // The library loads the image into targetImageView here, and this stub does not.
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (clickListener != null) {
                    clickListener.onSliderClick(BaseSliderView.this);
                }
            }
        });
    }
}
