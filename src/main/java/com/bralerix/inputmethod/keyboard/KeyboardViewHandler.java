/*
 * Handles messages for the main keyboard view on the UI handler. Message 0 hides the preview
 * `TextView` mapped to the press's key id, and message 1 clears the preview text.
 */
package com.bralerix.inputmethod.keyboard;

import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.android.inputmethod.latin.utils.LeakGuardHandlerWrapper;

/**
 * Runs on the keyboard view through LeakGuardHandlerWrapper, doing nothing once getOwnerInstance() returns null.
 */
public final class KeyboardViewHandler extends LeakGuardHandlerWrapper<MainKeyboardView> {
    public KeyboardViewHandler(MainKeyboardView mainKeyboardView) {
        super(mainKeyboardView);
    }

    @Override
    public final void handleMessage(Message message) {
        MainKeyboardView mainKeyboardView = getOwnerInstance();
        if (mainKeyboardView != null) {
            KeyPress keyPress = (KeyPress) message.obj;
            switch (message.what) {
                case 0:
                    // If the map has no view for this key id, the message is ignored.
                    TextView textView = mainKeyboardView.previewViewMap.get(keyPress.keyId);
                    if (textView != null) {
                        // Invisible, not gone, so the preview keeps its layout space.
                        textView.setVisibility(View.INVISIBLE);
                        return;
                    }
                    return;
                case 1:
                    // Message 1 does not read the message object, so it may be sent without a
                    // `KeyPress`.
                    mainKeyboardView.showPreviewText(MainKeyboardView.NO_PREVIEW_TEXT);
                    return;
                default:
                    return;
            }
        }
    }
}
