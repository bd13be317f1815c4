/*
 * Tracks press, latest event and release times to decide whether key events fall within a slop
 * window of the press or within a hold delay after release.
 */
package com.bralerix.inputmethod.keyboard;

import com.bralerix.inputmethod.keyboard.internal.KeyboardParams;

final class KeyPressTimer {
    private final int holdDelay;
    private final int slopTolerance;
    private long pressTime;
    private long lastEventTime;
    private long releaseTime;

    public KeyPressTimer(KeyboardStyle style, KeyboardParams params) {
        holdDelay = style.textStyle;
        slopTolerance = params.slopTolerance;
    }


    /**
     * Idle means no release after the latest event; a new timer, all zeros, is idle.
     */
    private boolean isIdle() {
        return lastEventTime >= releaseTime;
    }

    public final long getPressTime() {
        return pressTime;
    }

    public final void onKeyEvent(int keyCode, long when) {
        if (Character.isLetter(keyCode)) {
            // Letters restart the press when idle or within slop of the last event, e.g. slop 100,
            // last 1000, event 1050.
            if (isIdle() || when - lastEventTime < slopTolerance) {
                pressTime = when;
            }
        } else {
            if (when - pressTime < slopTolerance) {
                pressTime = when;
            }
        }
        lastEventTime = when;
    }

    public final boolean isWithinSlop(long time) {
        return time - pressTime < slopTolerance;
    }

    public final void setReleaseTime(long time) {
        releaseTime = time;
    }

    public final boolean isWithinHoldDelay(long time) {
        return !isIdle() && time - releaseTime < holdDelay;
    }
}
