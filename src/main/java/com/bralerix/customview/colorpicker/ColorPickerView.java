/*
 * Builds one row of swatch views, each tagged with its own colour, into a container the caller
 * gives, and redraws every swatch's ring whenever the picked colour changes. setPaletteContainer
 * must run before setColor has any swatch to draw. A tap on a swatch goes through onClick to
 * setColor and then to the listener.
 */
package com.bralerix.customview.colorpicker;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * A colour picker: a row of colour swatches; a tap picks one. The picked swatch is ringed in its
 * opposite colour.
 */
public class ColorPickerView extends LinearLayout implements View.OnClickListener {
    /**
     * ARGB swatch colours in display order; a colour not in this list rings no swatch.
     */
    private static final int[] PALETTE = {0xFFFFFFFF, 0x40FFFFFF, 0xFF9E9E9E, 0xFF000000,
            0xFFF44336, 0xFFFF9800, 0xFFFFEB3B, 0xFF4CAF50, 0xFF00BCD4, 0xFF2196F3, 0xFF9C27B0,
            0xFFE91E63};

    private final List<View> swatches = new ArrayList<View>();
    private OnColorChangedListener listener;
    /**
     * Picked colour; it starts at 0, which matches no palette entry, so no swatch is ringed until
     * a colour is set.
     */
    private int color;

    public ColorPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnColorChangedListener(OnColorChangedListener listener) {
        this.listener = listener;
    }

    /** Puts the swatches into {@code container}. */
    public void setPaletteContainer(ViewGroup container) {
        LinearLayout row = new LinearLayout(getContext());
        // 36 dp in pixels, e.g. 72 px at density 2.0, giving a margin of 9 px.
        int size = (int) (36 * getResources().getDisplayMetrics().density);
        int margin = size / 8;
        for (int swatchColor : PALETTE) {
            View swatch = new View(getContext());
            swatch.setTag(swatchColor);
            swatch.setOnClickListener(this);
            LayoutParams lp = new LayoutParams(size, size);
            lp.setMargins(margin, margin, margin, margin);
            row.addView(swatch, lp);
            swatches.add(swatch);
        }
        container.addView(row);
        // Redraws the new swatches with the current colour, since an earlier setColor found no
        // swatches to ring.
        setColor(color);
    }

    /** Shows {@code color} as the picked one. */
    public void setColor(int color) {
        this.color = color;
        for (View swatch : swatches) {
            int swatchColor = (Integer) swatch.getTag();
            GradientDrawable face = new GradientDrawable();
            face.setColor(swatchColor);
            boolean picked = swatchColor == color;
            // The picked swatch gets a ring an eighth of its width (9 px for 72 px) in its
            // colour's bitwise complement made opaque, e.g. 0xFFF44336 gives 0xFF0BBCC9 and white
            // gives black; the others get a 1 px grey border.
            face.setStroke(picked ? swatch.getLayoutParams().width / 8 : 1,
                    picked ? 0xFF000000 | ~swatchColor : 0xFF9E9E9E);
            swatch.setBackground(face);
        }
    }

    @Override
    public void onClick(View swatch) {
        // The tag holds the boxed colour stored in setPaletteContainer.
        setColor((Integer) swatch.getTag());
        listener.onColorChanged(color);
    }
}
