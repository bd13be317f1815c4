/*
 * Number row that turns a click on one of its digit views into a full key press sent to the
 * keyboard action.
 */
package com.android.inputmethod.latin.plugin;

import android.view.View;
import android.widget.LinearLayout;

import com.bralerix.inputmethod.keyboard.KeyboardAction;

public final class NumberBarView extends LinearLayout implements View.OnClickListener {
    private KeyboardAction keyboard;

    @Override
    public final void onClick(View v) {
        int c;
        // Each listed view id maps to one digit character from 0 to 9; any other id produces code
        // 0.
        switch (v.getId()) {
            case 2131690014:
                c = '0';
                break;
            case 2131690015:
                c = '1';
                break;
            case 2131690016:
                c = '2';
                break;
            case 2131690017:
                c = '3';
                break;
            case 2131690018:
                c = '4';
                break;
            case 2131690161:
                c = '5';
                break;
            case 2131690162:
                c = '6';
                break;
            case 2131690163:
                c = '7';
                break;
            case 2131690164:
                c = '8';
                break;
            case 2131690165:
                c = '9';
                break;
            default:
                c = 0;
                break;
        }
        // The code goes through onPress, onCode and onRelease in that order, as a real key tap
        // would; with no keyboard action set, the click does nothing.
        if (keyboard != null) {
            keyboard.onPress(c, 0, true);
            keyboard.onCode(c, -1, -1);
            keyboard.onRelease(c, false);
        }
    }

    protected NumberBarView() {
        super(null);
    }

}
