/*
 * Runs the share that SharePopupClickListener posted. It saves an image of the listener's view
 * under the name "share_prev", then shares that file to a fixed package or through the system
 * share sheet. On any failure it only shows a toast.
 */
package com.android.inputmethod.latin.settings.customtheme;

import android.text.TextUtils;
import android.widget.Toast;

import com.lantavel.smiley.R;
import com.bralerix.cropimage.PreviewImageLoader;
import com.bralerix.inputmethod.analytics.EventLogger;
import com.bralerix.utils.ShareUtils;

import java.io.File;

final class ShareRunnable implements Runnable {
    final SharePopupClickListener parent;

    ShareRunnable(SharePopupClickListener parent) {
        this.parent = parent;
    }

    public final void run() {
        String bmPath = PreviewImageLoader.load(parent.view, "share_prev");

        // A null or empty path counts as failure, and the method returns before touching the file.
        if (bmPath == null || TextUtils.isEmpty(bmPath)) {
            Toast.makeText(parent.activity, this.parent.activity.getString(R.string.share_theme_failed), Toast.LENGTH_SHORT).show();

            return;
        }

        File file = new File(bmPath);

        if (!file.exists() || !file.isFile()) {
            Toast.makeText(parent.activity, this.parent.activity.getString(R.string.share_theme_failed), Toast.LENGTH_SHORT).show();
        } else {
            // When the flag is set, the image goes to one fixed package; otherwise the system
            // share is used. Each path logs its own event.
            if (parent.facebook) {
                ShareUtils.shareImageToPackage(parent.activity, file, "com.facebook.katana");
                EventLogger.logEvent(parent.activity, "theme_cstm_popup", "theme_cstm_popup_facebook");
            } else {
                ShareUtils.shareImage(parent.activity, file);
                EventLogger.logEvent(parent.activity, "theme_cstm_popup", "theme_cstm_popup_system");
            }

            // The dialog is dismissed only after a successful share; on failure it stays open
            // behind the toast.
            parent.activity.successDialog.dismiss();
        }
    }
}
