/*
 * Delivers the delayed single tap on the select button back to SelectorBarView.
 */
package com.android.inputmethod.latin.plugin;

import android.os.Handler;
import android.os.Message;

final class SelectorHandler extends Handler {
    final SelectorBarView selectorBar;

    SelectorHandler(SelectorBarView selectorBar) {
        this.selectorBar = selectorBar;
    }

    @Override
    public final void handleMessage(Message msg) {
        // Acts only on its own message code and only when no double tap has arrived since the
        // first tap; it then toggles selection and resets the tap counters.
        if (msg.what == selectorBar.messageWhat) {
            if (!selectorBar.doubleTapped) {
                selectorBar.toggleSelect();
                selectorBar.clickCount = 0;
                selectorBar.firstClickTime = 0;
                selectorBar.secondClickTime = 0;
            }
        }
    }
}
