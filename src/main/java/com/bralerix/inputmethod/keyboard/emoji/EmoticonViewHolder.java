/*
 * Tag object caching an emoticon cell's TextView so rebinding skips findViewById.
 */
package com.bralerix.inputmethod.keyboard.emoji;

import android.widget.TextView;

final class EmoticonViewHolder {
    public TextView textView;
    final EmoticonView emoticonView;

    EmoticonViewHolder(EmoticonView emoticonView) {
        this.emoticonView = emoticonView;
    }
}
