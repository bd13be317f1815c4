/*
 * Handles taps on key views: a word-separator character is committed straight to the input
 * connection, and any other character is appended to the composing text.
 */
package com.bralerix.inputmethod.keyboard;

import android.view.View;

import com.android.inputmethod.latin.WordSeparators;
import com.lantavel.smiley.R;

final class KeyClickListener
        implements View.OnClickListener {
    final KeyboardViewHost owner;

    KeyClickListener(KeyboardViewHost box) {
        owner = box;
    }

    @Override
    public final void onClick(View view) {
        // The tag must be a Character; a null tag fails on unboxing.
        char c = ((Character) view.getTag(R.id.key_tag_id)).charValue();
        for (int i = 0; ; i++) {
            if (i >= WordSeparators.chars.length) {
                owner.composer.append(c);
                owner.setComposingText(owner.composer.getComposingText());
                owner.composer.listener.onChanged();
                return;
            }
            if (c == WordSeparators.chars[i]) {
                String str = "" + WordSeparators.chars[i];
                // The cursor position 1 places the cursor after the committed separator.
                owner.composer.connection.commitText((CharSequence) str, 1);
                return;
            }
        }
    }
}
