package com.android.inputmethod.latin.settings;

/**
 * Applies a stored position and offset to the list when run, so a selection can wait until layout.
 */
final class DeferredScroll implements Runnable
{
    final HListView listView;
    private int position;
    private int offset;

    private DeferredScroll(HListView listView)
    {
        this.listView = listView;
    }

    // package-level entry point to the private constructor
    DeferredScroll(HListView listView, byte ignored)
    {
        this(listView);
    }

    /**
     * Returns this so it can be configured and posted in one expression.
     */
    public final DeferredScroll setPositionAndOffset(int i, int i2)
    {
        this.position = i;
        this.offset = i2;
        return this;
    }

    @Override
    public final void run()
    {
        this.listView.setSelectionWithOffset(this.position, this.offset);
    }
}
