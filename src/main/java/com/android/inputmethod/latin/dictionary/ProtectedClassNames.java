/*
 * Holds a fixed set of fully qualified class names, filled once in the static initializer, and
 * answers membership checks against it.
 */
package com.android.inputmethod.latin.dictionary;

import com.android.inputmethod.latin.settings.DebugSettingsFragment;

import java.util.HashSet;

/**
 * Fixed set of class names accepted by {@link #isProtected(String)}.
 */
public final class ProtectedClassNames {
    private static final HashSet<String> names;

    static {
        names=new HashSet<>();
        names.add("com.bralerix.inputmethod.dictionarypack.DictionarySettingsFragment");
        names.add("com.android.inputmethod.latin.prefs.LatinPrefsFragment");
        names.add("com.android.inputmethod.latin.settings.AdditionalSubtypeSettings");
        names.add("com.android.inputmethod.latin.settings.SettingsFragment");

        names.add("com.android.inputmethod.latin.settings.SettingsDetailFragment");
        names.add("com.android.inputmethod.latin.spellcheck.SpellCheckerSettingsFragment");
        names.add("com.android.inputmethod.latin.pages.FirstPageFragment");
        names.add("com.android.inputmethod.latin.pages.SecondPageFragment");
        names.add("com.android.inputmethod.latin.pages.ThirdPageFragment");
        names.add("com.android.inputmethod.latin.pages.FourthPageFragment");
        names.add("com.bralerix.research.FeedbackFragment");
        names.add("com.bralerix.research.FeedbackFragment");
        // The class literal keeps this entry in step with that class's actual name.
        names.add(DebugSettingsFragment.class.getName());
    }

    public static boolean isProtected(final String name) {
        // Exact, case-sensitive match; a null name gives false because the set holds no null.
        return names.contains(name);
    }
}
