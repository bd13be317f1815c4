package com.android.inputmethod.latin.dictionary;

import com.android.inputmethod.latin.pages.FirstPageFragment;
import com.android.inputmethod.latin.pages.FourthPageFragment;
import com.android.inputmethod.latin.pages.SecondPageFragment;
import com.android.inputmethod.latin.pages.ThirdPageFragment;
import com.android.inputmethod.latin.prefs.LatinPrefsFragment;
import com.android.inputmethod.latin.settings.AdditionalSubtypeSettings;
import com.android.inputmethod.latin.settings.SettingsDetailFragment;
import com.android.inputmethod.latin.settings.SettingsFragment;
import com.android.inputmethod.latin.spellcheck.SpellCheckerSettingsFragment;
import com.bralerix.inputmethod.dictionarypack.DictionarySettingsFragment;
import com.bralerix.research.FeedbackFragment;

import java.util.HashSet;

/**
 * Fixed set of class names accepted by {@link #isProtected(String)}.
 */
public final class ProtectedClassNames {
    /**
     * Built once in the static initializer and read-only afterwards. Entries are fully qualified
     * names from Class.getName().
     */
    private static final HashSet<String> names;

    static {
        names=new HashSet<>();
        names.add(DictionarySettingsFragment.class.getName());
        names.add(LatinPrefsFragment.class.getName());
        names.add(AdditionalSubtypeSettings.class.getName());
        names.add(SettingsFragment.class.getName());

        names.add(SettingsDetailFragment.class.getName());
        names.add(SpellCheckerSettingsFragment.class.getName());
        names.add(FirstPageFragment.class.getName());
        names.add(SecondPageFragment.class.getName());
        names.add(ThirdPageFragment.class.getName());
        names.add(FourthPageFragment.class.getName());
        names.add(FeedbackFragment.class.getName());
        // The set holds each name once, so adding it again has no effect.
        names.add(FeedbackFragment.class.getName());

    }

    public static boolean isProtected(final String name) {
        // Exact, case-sensitive match. Null returns false because null is never added.
        return names.contains(name);
    }
}
