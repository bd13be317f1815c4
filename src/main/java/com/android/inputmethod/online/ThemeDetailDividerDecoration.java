/*
 * Draws the platform list divider as vertical lines to the right of each child in a horizontally
 * laid out RecyclerView. It also reserves the divider's intrinsic width as right-hand space for
 * every item. The drawable is read once from the theme attribute in the constructor.
 */
package com.android.inputmethod.online;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 分隔线
 * 
 */
public final class ThemeDetailDividerDecoration extends RecyclerView.ItemDecoration {
    private final int[] dividerAttrs = {
        android.R.attr.listDivider
    };
    private final ThemeOnlineDetailActivity activity;

    private Drawable divider;

    public ThemeDetailDividerDecoration(ThemeOnlineDetailActivity activity, Context context) {
        this.activity = activity;
        final TypedArray styledAttributes = context.obtainStyledAttributes(dividerAttrs);
        divider = styledAttributes.getDrawable(0);
        styledAttributes.recycle();
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent) {
        // The names are swapped for a horizontal list: left and right hold the vertical extent,
        // from the top padding to the height minus the bottom padding, while top and bottom hold
        // the horizontal span.
        final int left = parent.getPaddingTop();
        final int right = parent.getHeight() - parent.getPaddingBottom();

        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // For example, a child ending at x=200 with a right margin of 4 and a 2-pixel divider
            // gets a line from x=204 to x=206.
            final int top = child.getRight() + params.rightMargin;
            final int bottom = top + divider.getIntrinsicWidth();

            divider.setBounds(top, left, bottom, right);
            divider.draw(c);
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(0, 0, divider.getIntrinsicWidth(), 0);
    }

}
