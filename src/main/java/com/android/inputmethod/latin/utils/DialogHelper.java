package com.android.inputmethod.latin.utils;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.lantavel.smiley.R;

/** Fills the title and the message of a dialog's content (layout dialog_content). */
public final class DialogHelper {
    private final TextView titleView;
    private final TextView messageView;

    /** {@code title} may be null: none yet. */
    public DialogHelper(String title, View content) {
        // content must hold both ids, or the setTitle call below and later setMessage calls throw
        // NullPointerException.
        titleView = (TextView) content.findViewById(R.id.title);
        messageView = (TextView) content.findViewById(R.id.dialog_message);
        setTitle(title);
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    /**
     * resId is a string resource, resolved through the given context.
     */
    public void setMessage(int resId, Context context) {
        messageView.setText(context.getString(resId));
    }
}
