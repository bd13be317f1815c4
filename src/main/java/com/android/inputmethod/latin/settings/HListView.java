package com.android.inputmethod.latin.settings;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListAdapter;

/**
 * The horizontal list (the custom theme editor's font strip): the adapter's items side by side.
 * Each item handles its own click.
 */
public class HListView extends AbsHListView {

    private DeferredScroll deferredScroll;

    public HListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setListAdapter(ListAdapter listAdapter) {
        adapter = listAdapter;
        // Counted once here; a null adapter throws.
        itemCount = listAdapter.getCount();
        listAdapter.registerDataSetObserver(new HListDataObserver(this));
        dataChanged = true;
        // The list returns to its first item whenever an adapter is set.
        setSelectionWithOffset(0, 0);
    }

    /** Shows the item at {@code position} {@code offset} pixels after the list's start. */
    public void setSelectionWithOffset(int position, int offset) {
        firstPosition = position;
        // The offset is measured from the left padding, not from the view's edge.
        firstLeft = getPaddingLeft() + offset;
        requestLayout();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // A focused item stays in sight when the list's width changes.
        View focused = getFocusedChild();
        if (focused != null) {
            // How far the focused item's right edge passes the new width: right 500, width 400,
            // padding 20 gives 120; a left edge of 400 then becomes 400 - 120 - 20 = 260.
            int offset = Math.max(0, focused.getRight() - (w - getPaddingLeft()));
            if (deferredScroll == null) {
                // Created once and reused for later size changes.
                deferredScroll = new DeferredScroll(this, (byte) 0);
            }
            // Posted so it runs after this size change; firstPosition plus the child index is the
            // adapter position.
            post(deferredScroll.setPositionAndOffset(firstPosition + indexOfChild(focused),
                    focused.getLeft() - offset - getPaddingLeft()));
        }
        super.onSizeChanged(w, h, oldw, oldh);
    }
}
