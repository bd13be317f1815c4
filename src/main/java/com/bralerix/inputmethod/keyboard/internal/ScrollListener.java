package com.bralerix.inputmethod.keyboard.internal;

/**
 * Told when the scroll container around a keyboard view has scrolled.
 */
public interface ScrollListener {
    /**
     * Carries no offsets; a listener reads any position it needs itself.
     */
    void onScrollChanged();
}
