package com.bralerix.inputmethod.keyboard;

/**
 * The timers of a key view: key repeat, preview dismissal, long press and the typing fade.
 */
public interface KeyTimer {
    void cancelDismissPreviewTimer();

    void startRepeatTimer(KeyPress keyPress);

    void startDismissPreviewTimer(KeyPress keyPress, int delay);

    void startKeyTimer(KeyPress keyPress, int x, int y);

    void startTypingTimer(Key key);

    void cancelRepeatTimer(KeyPress keyPress);

    boolean isTypingTimerPending();

    void cancelKeyTimers();

    /**
     * Stops every press's repeat, whereas cancelRepeatTimer stops one press's.
     */
    void cancelAllRepeatTimers();
}
