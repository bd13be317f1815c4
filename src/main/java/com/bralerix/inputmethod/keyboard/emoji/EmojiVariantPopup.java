/*
 * Shows one emoji in six skin tones as a popup row and records the tone chosen for each emoji.
 * show builds the row, tags each cell with its position and hands taps to the caller's listener.
 * select then stores that position in selectedVariants and the matching modifier code in
 * EmojiTones.codes. Only one popup is open at a time, held in sPopup, and currentCode names the
 * emoji it was opened for.
 */
package com.bralerix.inputmethod.keyboard.emoji;

import android.content.Context;
import android.preference.PreferenceManager;
import android.util.SparseIntArray;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.android.inputmethod.latin.utils.StickerSerializer;
import com.lantavel.smiley.R;

/**
 * The skin-tone chooser over an emoji: the emoji in its six tones; the tapped view's tag is the
 * position (0 default, 1..5 the modifiers).
 */
final class EmojiVariantPopup {
    static final int defaultVariant = 0;
    /** The chosen position per variant index; written together with EmojiTones.codes. */
    static final SparseIntArray selectedVariants = new SparseIntArray();
    private static final String PREF_REMINDER = "EMOJIONE_DOWNLOAD_REMINDER_IN_WHATSAPP";
    static int currentCode;
    private static PopupWindow sPopup;

    private EmojiVariantPopup() {
    }

    static void select(int code, int position) {
        selectedVariants.put(code, position);
        // Position 1 stores 0x1F3FA + 1 = 0x1F3FB and position 5 stores 0x1F3FF. Position 0 stores
        // EmojiTones.defaultCode instead of a modifier.
        EmojiTones.codes.put(code, position > defaultVariant ? EmojiTones.FIRST_MODIFIER + position : EmojiTones.defaultCode);
    }

    static void show(Context context, View anchor, int code, View.OnClickListener listener) {
        // Closing any earlier popup first keeps at most one open and drops its reference before a
        // new one is made.
        dismiss();
        currentCode = code;
        LinearLayout row = new LinearLayout(context);
        row.setBackgroundColor(0xff303030);
        String emoji = StickerSerializer.codeToString(code);
        // Positions 0 to 5 inclusive give six cells, from the default emoji to the fifth tone.
        // Each cell's tag is the position that the click listener reads back.
        for (int position = 0; position <= 5; position++) {
            TextView cell = new TextView(context);
            cell.setText(emoji + StickerSerializer.variantSuffix(position));
            cell.setTextSize(28);
            cell.setPadding(12, 12, 12, 12);
            cell.setTag(position);
            cell.setOnClickListener(listener);
            row.addView(cell);
        }
        // The last argument makes the popup focusable, and it is centred over the anchor's window
        // rather than placed beside the anchor.
        sPopup = new PopupWindow(row, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, true);
        sPopup.showAtLocation(anchor, Gravity.CENTER, 0, 0);
    }

    static void dismiss() {
        if (sPopup != null) {
            sPopup.dismiss();
            // Clearing the reference makes later dismiss calls do nothing, and lets show test for
            // an open popup.
            sPopup = null;
        }
    }

    /** Tells once that more emoji styles can be downloaded. */
    static void showReminder(Context context) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(PREF_REMINDER, true).apply();
        Toast.makeText(context, R.string.emoji_style_reminder, Toast.LENGTH_LONG).show();
    }
}
