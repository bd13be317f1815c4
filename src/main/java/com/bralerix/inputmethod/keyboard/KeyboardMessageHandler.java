/*
 * Forwards messages with what 0 to the keyboard host, parsing the message object's text as an
 * integer.
 */
package com.bralerix.inputmethod.keyboard;

import android.os.Handler;
import android.os.Message;

final class KeyboardMessageHandler extends Handler {//键盘消息处理程序
    final KeyboardViewHost owner;

    KeyboardMessageHandler(KeyboardViewHost owner) {
        this.owner = owner;
    }

    @Override
    public final void handleMessage(Message message) {
        switch (message.what) {
            case 0:
                // A non-numeric object throws NumberFormatException; other what codes are ignored.
                owner.handleMessageValue(Integer.parseInt(message.obj.toString()));
                break;
        }

        super.handleMessage(message);
    }
}
