/*
 * Mutable start and end pair: setRange writes both together and the getters read them back; both
 * read 0 until setRange runs.
 */
package com.android.inputmethod.latin.settings;

final class IndexRange
{
    private int start;
    private int end;

    private IndexRange()
    {
    }

    // package-level entry point to the private constructor
    IndexRange(byte ignored)
    {
        this();
    }

    public final int getStart()
    {
        return this.start;
    }

    final void setRange(int start, int end)
    {
        this.start = start;
        this.end = end;
    }

    public final int getEnd()
    {
        return this.end;
    }
}
