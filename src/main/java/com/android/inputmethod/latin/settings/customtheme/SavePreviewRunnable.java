/*
 * Runs after the save click has switched the preview into capture mode. It writes the preview
 * image, registers the theme with the install manager and logs the theme's JSON. When the preview
 * was captured, it shows a success dialog whose dismissal finishes the activity. If capture
 * failed, the theme is still added, but no dialog appears and the editor stays open.
 */
package com.android.inputmethod.latin.settings.customtheme;

import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.lantavel.smiley.R;
import com.bralerix.cropimage.PreviewImageLoader;
import com.bralerix.inputmethod.analytics.EventLogger;
import com.bralerix.ikeyboarduirestruct.animation.DeviceUtils;

final class SavePreviewRunnable implements Runnable {
    final CustomThemeActivity2 activity;
    final View view;
    SavePreviewRunnable(CustomThemeActivity2 activity, View view) {
        this.activity=activity;
        this.view=view;
    }
    @Override
    public final void run() {
        // A null result means the preview bitmap could not be created, and that skips the success
        // dialog below.
        View previewView = activity.themeItem.createPreviewFile(activity.previewHelper);
        activity.themeManager.addCustomTheme(activity.themeItem);
        if(activity.themeItem!=null){
            EventLogger.logEventWithExtra(view.getContext(),"theme_customized","save","n",activity.themeItem.toJSON().toString());
        }
        if (previewView != null) {
            View preview = LayoutInflater.from(activity).inflate(
                    R.layout.dialog_customized_theme_write_success, null);


            // The dialog is created once and keeps the layout inflated on its first run.
            if (activity.successDialog == null) {
                activity.successDialog = new Dialog(activity, R.style.Dialog);
                activity.successDialog.setContentView(preview);
            }

            // The share button's look depends on whether the share target's package is installed;
            // the same flag goes to its click listener.
            boolean fbInstalled = DeviceUtils.isPackageInstalled(activity, "com.facebook.katana");

            Button shareFBbtn = (Button) preview.findViewById(R.id.share_fb);
            if (fbInstalled) {
                shareFBbtn.setBackgroundResource(R.drawable.fb_share_dialog_btn);
                shareFBbtn.setText("");
            } else {
                shareFBbtn.setBackgroundResource(R.drawable.gift_btn);
                shareFBbtn.setText(activity.getString(R.string.share_to_facebook));
            }

            Button ok = (Button) preview.findViewById(R.id.ok);
            ImageView previewBackground = (ImageView) preview.findViewById(R.id.preview_background);
            View shareLayout = preview.findViewById(R.id.wrapper);

            PreviewImageLoader.loadPreview(previewView, previewBackground);

            // Every way of closing the dialog finishes the editor, including the OK button.
            activity.successDialog.setOnDismissListener(new FinishOnDismissListener(activity));
            shareFBbtn.setOnClickListener(new SharePopupClickListener(activity, shareLayout, fbInstalled));
            ok.setOnClickListener(new PopupOkClickListener(activity));
            // Guards against showing the dialog again if it is already up.
            if (!activity.successDialog.isShowing()) {
                EventLogger.logEvent(activity, "theme_cstm_popup","show");
                activity.successDialog.show();
            }
        }
    }
}
