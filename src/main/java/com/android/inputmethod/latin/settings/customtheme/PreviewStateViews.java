/*
 * Groups the four views of a preview area so their visibility can be switched together;
 * showTextOnly leaves only the message view visible and hides the progress, content and image
 * views.
 */
package com.android.inputmethod.latin.settings.customtheme;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

final class PreviewStateViews {
    final View progressView;
    final View contentView;
    final TextView messageView;
    final ImageView imageView;

    final void showTextOnly() {
        contentView.setVisibility(View.GONE);
        progressView.setVisibility(View.GONE);
        this.messageView.setVisibility(View.VISIBLE);
        this.imageView.setVisibility(View.GONE);
    }

    PreviewStateViews(View progressView, View contentView, TextView messageView, ImageView imageView) {
        this.progressView = progressView;
        this.contentView = contentView;
        this.messageView = messageView;
        this.imageView = imageView;
    }
}
