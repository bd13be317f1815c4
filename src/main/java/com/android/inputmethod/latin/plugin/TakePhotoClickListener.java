package com.android.inputmethod.latin.plugin;

import android.view.View;

import com.bralerix.camera.CameraMode;

//This class handles click events for the camera mode button
final class TakePhotoClickListener implements View.OnClickListener {
    final EmojiToolbarView toolbar;

    TakePhotoClickListener(final EmojiToolbarView toolbar) {
        this.toolbar = toolbar;
    }

    @Override
    public final void onClick(final View v) {

        // Buttons are disabled before taking the photo so repeated taps do not start a second
        // capture.
        toolbar.setButtonsEnabled(false);

        // Goes through the CameraMode singleton, not through the toolbar's cameraMode field.
        CameraMode.getInstance().takePhoto();
    }
}
