/*
 * Stores a list position and offset, then applies both to an HListView through
 * setSelectionWithOffset when run, so the selection can be handed to anything that runs a Runnable
 * later.
 */
package com.android.inputmethod.latin.settings;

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
     * Returns this so the values can be set in the same expression that creates the runnable.
     */
    public final DeferredScroll setPositionAndOffset(int position, int offset)
    {
        this.position = position;
        this.offset = offset;
        return this;
    }

    @Override
    public final void run()
    {
        this.listView.setSelectionWithOffset(this.position, this.offset);
    }
}
