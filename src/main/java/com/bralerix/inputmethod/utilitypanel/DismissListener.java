package com.bralerix.inputmethod.utilitypanel;

import android.view.View;

/**
 * A tap outside the utility panel's buttons: leaves select mode and closes the panel's popup.
 */
final class DismissListener implements View.OnClickListener {
    private final UtilPanelView panel;

    DismissListener(UtilPanelView panel) {
        this.panel = panel;
    }

    @Override
    public void onClick(View v) {
        // Select mode is left even without a popup, and a null popup is skipped.
        panel.exitSelectMode();
        if (panel.popupWindow != null) {
            panel.popupWindow.dismiss();
        }
    }
}
