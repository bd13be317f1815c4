/*
 * Schedules keyboard timers as Handler messages tagged by `what`: 0 drives the typing fade, 1
 * updates a key press, 2 dismisses a preview, and 4 repeats a held key. The start methods queue
 * delayed messages, the cancel methods remove them, and `handleMessage` runs the action when a
 * message comes due. Message 4 reschedules itself, so a held key keeps repeating until
 * `cancelRepeatTimer` or `cancelAllRepeatTimers` removes it. The view is held through
 * `LeakGuardHandlerWrapper`, and every message is dropped once `getOwnerInstance()` returns null.
 */
package com.bralerix.inputmethod.keyboard;

import android.animation.ObjectAnimator;
import android.content.res.TypedArray;
import android.os.Message;
import android.os.SystemClock;

import com.android.inputmethod.latin.utils.LeakGuardHandlerWrapper;

final class KeyTimerHandler extends LeakGuardHandlerWrapper<MainKeyboardView> implements KeyTimer {
    private final int previewHideDelay;
    private final int repeatDelay;

    public KeyTimerHandler(MainKeyboardView keyboardView, TypedArray a) {
        super(keyboardView);
        // Both delays default to 0 when the attributes are absent; a `repeatDelay` of 0 turns key
        // repeat off entirely.
        previewHideDelay = a.getInt(21, 0);
        repeatDelay = a.getInt(59, 0);
    }

    // Starts animator2 where the cancelled animator1 left off
    private static void swapAnimators(ObjectAnimator animator1, ObjectAnimator animator2) {
        if (animator1 != null && animator2 != null) {
            float fraction = 0.0f;
            if (animator1.isStarted()) {
                animator1.cancel();
                // The second animator resumes from the mirrored point. If the fade-out is 60%
                // done, `fraction` is 0.4, and a 200 ms fade-in starts at 80 ms. If the first
                // animator had not started, the second plays from 0.
                fraction = 1.0f - animator1.getAnimatedFraction();
            }
            long currentPlayTime = (long) (fraction * ((float) animator2.getDuration()));
            animator2.start();
            animator2.setCurrentPlayTime(currentPlayTime);
        }
    }

    private static void restartAnimators(MainKeyboardView mainKeyboardView) {
        swapAnimators(mainKeyboardView.fadeOutAnimator, mainKeyboardView.fadeInAnimator);
    }

    @Override
    public final void cancelDismissPreviewTimer() {
        removeMessages(2);
    }

    @Override
    public final void startRepeatTimer(KeyPress keyPress) {
        // Removing this press's pending repeat first keeps one repeat message per `KeyPress`;
        // other presses' repeats stay queued.
        if (repeatDelay > 0) {
            removeMessages(4, keyPress);
            sendMessageDelayed(obtainMessage(4, keyPress), (long) repeatDelay);
        }
    }

    @Override
    public final void startDismissPreviewTimer(KeyPress keyPress, int delay) {
        // This removes any pending dismiss regardless of key press, so only one preview dismissal
        // is queued at a time. A delay of 0 or less only cancels.
        removeMessages(2);
        if (delay > 0) {
            sendMessageDelayed(obtainMessage(2, keyPress), (long) delay);
        }
    }

    @Override
    public final void startKeyTimer(KeyPress keyPress, int x, int y) {
        Key key = keyPress.getKey();
        if (key != null && y != 0) {
            // `y` serves as the delay, so a zero `y` schedules nothing. The message carries the
            // key code in `arg1` and `x` in `arg2`, which `handleMessage` passes to `setPosition`.
            sendMessageDelayed(obtainMessage(1, key.getCode(), x, keyPress), (long) y);
        }
    }

    @Override
    public final void startTypingTimer(Key key) {
        if (!key.isModifier() && !key.isActionKey()) {
            // This must be read before `removeMessages(0)` clears the pending state. It decides
            // whether this keystroke begins a new fade or continues one.
            boolean wasPending = isTypingTimerPending();
            removeMessages(0);
            MainKeyboardView mainKeyboardView = getOwnerInstance();
            int keyCode = key.getCode();
            // Space and enter only finish a pending fade, other keys start one
            if (keyCode == Key.CODE_SPACE || keyCode == Key.CODE_ENTER) {
                if (wasPending) {
                    restartAnimators(mainKeyboardView);
                }
            } else {
                // Each ordinary key pushes the fade-back deadline out by `previewHideDelay`. The
                // fade-out starts only on the first keystroke of a burst.
                sendMessageDelayed(obtainMessage(0), (long) previewHideDelay);
                if (!wasPending) {
                    swapAnimators(mainKeyboardView.fadeInAnimator, mainKeyboardView.fadeOutAnimator);
                }
            }
        }
    }

    @Override
    public final void cancelRepeatTimer(KeyPress keyPress) {
        removeMessages(4, keyPress);
    }

    @Override
    public final boolean isTypingTimerPending() {
        return hasMessages(0);
    }

    @Override
    public final void cancelKeyTimers() {
        removeMessages(1);
        removeMessages(2);
    }

    @Override
    public final void cancelAllRepeatTimers() {
        removeMessages(4);
    }

    @Override
    public final void handleMessage(Message msg) {
        MainKeyboardView mainKeyboardView = getOwnerInstance();
        if (mainKeyboardView != null) {
            // Message 0 carries no object, so `keyPress` is null there; only cases 1, 2 and 4 read
            // it.
            KeyPress keyPress = (KeyPress) msg.obj;
            switch (msg.what) {
                case 0:
                    restartAnimators(mainKeyboardView);
                    return;
                case 1:
                    keyPress.setPosition(msg.arg1, msg.arg2);
                    return;
                case 2:
                    MainKeyboardView.dismissPreview(mainKeyboardView, keyPress);
                    return;
                case 4:
                    keyPress.setTime(SystemClock.uptimeMillis());
                    // Re-arming here is what makes repeats periodic. With a 50 ms `repeatDelay`,
                    // the press's time is refreshed about every 50 ms.
                    startRepeatTimer(keyPress);
                    return;
                default:
                    return;
            }
        }
    }
}
