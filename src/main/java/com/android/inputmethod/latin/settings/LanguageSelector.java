/*
 * Reads the current input language's display name from SubtypeManager, and opens the screen where
 * languages are enabled.
 */
package com.android.inputmethod.latin.settings;

import android.content.Context;
import android.content.Intent;

import com.bralerix.subtype.InputMethodAndSubtypeEnablerActivity;
import com.bralerix.subtype.SubtypeManager;

/** The current input language's name, and the way to the languages screen ('Languages'). */
final class LanguageSelector {

    private final Context context;

    LanguageSelector(Context context) {
        this.context = context;
    }

    String getLanguageName() {
        // The manager is fetched on every call, so the name follows whichever subtype is current
        // at that moment.
        SubtypeManager manager = SubtypeManager.getInstance(context);
        return manager.getSubtypeName(manager.getCurrentSubtype());
    }

    void openLanguageSettings() {
        context.startActivity(new Intent(context, InputMethodAndSubtypeEnablerActivity.class));
    }
}
