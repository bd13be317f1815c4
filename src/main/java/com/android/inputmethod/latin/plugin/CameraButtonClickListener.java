/*
 * Toggles the camera from the toolbar button: the static CameraMode.cameraActive flag decides
 * whether the owner's camera is stopped or started, and the button background is reloaded to
 * match.
 */
package com.android.inputmethod.latin.plugin;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.lantavel.smiley.R;
import com.bralerix.camera.CameraMode;
import com.bralerix.inputmethod.analytics.EventLogger;
import com.bralerix.theme.ThemeSettings;
import com.bralerix.utils.ThemeImageLoader;

/**
 * Click listener for the toolbar camera button.
 *
 */
final class CameraButtonClickListener implements View.OnClickListener {
    final EmojiToolbarView owner;
    final Context context;
    final AttributeSet attributeSet;
    final int defStyle;

    CameraButtonClickListener(EmojiToolbarView owner, Context context,
                                   AttributeSet attrs, int defStyle) {
        this.owner = owner;
        this.context = context;
        this.attributeSet = attrs;
        this.defStyle = defStyle;
    }

    @Override
    public final void onClick(View v) {
        // Both branches first disable the owner's buttons and log the click, then switch the
        // camera.
        if (CameraMode.cameraActive) {
            owner.setButtonsEnabled(false);
            EventLogger.logClick();
            owner.cameraMode.stopCamera();
            // The camera button is repainted with the "on" background because the camera was
            // active when the click arrived.
            ThemeImageLoader.loadIcon(context, attributeSet, defStyle,
                    owner.cameraButton,
                    R.drawable.on_shortcut_background, owner.themeResId, ThemeSettings.defaultIconStyle);
        } else {
            owner.setButtonsEnabled(false);
            EventLogger.logClick();
            // Starting the camera repaints the button with the "off" background, the reverse of
            // the stop branch.
            owner.cameraMode.startCamera();
            ThemeImageLoader.loadIcon(context, attributeSet, defStyle,
                    owner.cameraButton,
                    R.drawable.off_shortcut_background, owner.themeResId, ThemeSettings.defaultIconStyle);
        }
    }
}
