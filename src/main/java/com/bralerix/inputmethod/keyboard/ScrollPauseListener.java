/*
 * Wraps a RecyclerView scroll listener so that an image loader pauses while the list scrolls and
 * resumes once it stops, then passes every callback on to the wrapped listener, which may be null.
 */
package com.bralerix.inputmethod.keyboard;

import android.support.v7.widget.RecyclerView;

import com.nostra13.universalimageloader.core.ImageLoader;

public final class ScrollPauseListener
        extends RecyclerView.OnScrollListener {
    /**
     * Optional listener receiving each event after the loader has been paused or resumed; null
     * skips forwarding.
     */
    private final RecyclerView.OnScrollListener delegate;
    private final boolean pauseOnFling;
    private final boolean pauseOnIdle;
    private ImageLoader loader;

    public ScrollPauseListener(ImageLoader loader, RecyclerView.OnScrollListener l) {
        this.loader = loader;
        this.pauseOnIdle = true;
        this.pauseOnFling = true;
        this.delegate = l;
    }

    @Override
    public final void onScrollStateChanged(RecyclerView recyclerView, int stateCode) {
        // On state 0 the loader resumes. On states 1 and 2 it pauses when the matching
        // flag is set. Both flags are always true, so it always pauses for those states.
        switch (stateCode) {
            // RecyclerView uses 0 for idle, 1 for dragging and 2 for settling; any other value
            // only gets forwarded.
            default:
                break;
            case 0:
                loader.resume();
                break;
            case 1:
                if (pauseOnIdle) {
                    loader.pause();
                }
                break;
            case 2:
                if (pauseOnFling) {
                    loader.pause();
                }
                break;
        }
        if (delegate != null) {
            delegate.onScrollStateChanged(recyclerView, stateCode);
        }
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        if (delegate != null) {
            delegate.onScrolled(recyclerView, dx, dy);
        }
    }
}
