package com.android.inputmethod.latin.utils;

import android.os.Handler;
import android.os.Looper;

import java.lang.ref.WeakReference;

/**
 * A main-thread Handler that holds its owner weakly, so a pending message does not keep a view
 * alive.
 */
public class LeakGuardHandlerWrapper<T> extends Handler {
    private final WeakReference<T> mOwnerInstanceRef;

    public LeakGuardHandlerWrapper(T ownerInstance) {
        // Bound to the main looper, so messages run on the UI thread whatever thread builds it.
        super(Looper.getMainLooper());
        mOwnerInstanceRef = new WeakReference<>(ownerInstance);
    }

    /** The owner, or null once it has been collected. */
    public T getOwnerInstance() {
        return mOwnerInstanceRef.get();
    }
}
