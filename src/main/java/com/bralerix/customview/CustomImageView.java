package com.bralerix.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/** The picture of a theme in the old editor's theme strip. */
public class CustomImageView extends ImageView {
    /**
     * Only the XML constructor exists, so building this view in code needs an AttributeSet.
     */
    public CustomImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
