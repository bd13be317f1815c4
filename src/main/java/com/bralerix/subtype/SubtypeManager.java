/*
 * Keeps the process-wide, ordered list of the keyboard's enabled subtypes and which one is
 * current. The constructor loads both from the default shared preferences, falling back to the
 * host's enabled subtypes when none were saved. addSubtype and removeSubtype rewrite the saved
 * locale list and index. nextSubtype and previousSubtype move the index with wrap-around and save
 * only the index. The list screens read getItems directly, so they see each change as it happens.
 */
package com.bralerix.subtype;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodSubtype;

import com.android.inputmethod.latin.InputMethodManagerHelper;
import com.android.inputmethod.latin.settings.EmojiPrefs;
import com.android.inputmethod.latin.utils.SubtypeLocaleUtils;
import com.lantavel.smiley.R;
import com.bralerix.draglistview.SubtypeItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public final class SubtypeManager {

    private Context context;
    private InputMethodInfo inputMethodInfo;
    /**
     * The list order is the cycling order; each SubtypeItem gets, as its first argument, the list
     * size at the moment it is added.
     */
    private List<SubtypeItem> subtypes = new ArrayList<>();
    /**
     * Index into subtypes of the active subtype, shared by the switching, removal and
     * getCurrentSubtype paths.
     */
    private int currentIndex = 0;
    private SharedPreferences preferences;
    private static SubtypeManager instance = null;

    /**
     * The first caller's application context is kept for the life of the process; later contexts
     * are ignored. Not synchronized.
     */
    public static SubtypeManager getInstance(Context context) {
        if (instance == null)
            instance = new SubtypeManager(context.getApplicationContext());
        return instance;
    }

    private SubtypeManager(Context context) {
        this.context = context;
        InputMethodManagerHelper.init(context);
        inputMethodInfo = InputMethodManagerHelper.getInstance().getInputMethodInfo();
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
        // Runs last because getSubtypeName, called for each loaded item, may read the context and
        // inputMethodInfo set above.
        loadSubtypes();
    }

    private void saveSubtypes() {
        // Each locale is followed by a comma, so en_US and fr are stored as "en_US,fr,"; the index
        // is saved alongside so the two stay in step.
        String locales = "";
        for (int i = 0; i < subtypes.size(); i++) {
            locales += subtypes.get(i).getSubtype().getLocale() + ",";
        }
        EmojiPrefs.setEnabledSubtypes(preferences, locales);
        EmojiPrefs.setSubtypeIndex(preferences, currentIndex);
    }

    private void savePosition() {
        EmojiPrefs.setSubtypeIndex(preferences, currentIndex);
    }

    /**
     * A null stored string means nothing was saved yet, so the subtypes the host enabled are used.
     * Empty pieces, such as the one after the trailing comma, are skipped.
     */
    private void loadSubtypes() {
        subtypes.clear();
        String locales = EmojiPrefs.getEnabledSubtypes(preferences);
        if (locales != null) {
            String[] localeList = locales.split(",");
            for (int i = 0; i < localeList.length; i++) {
                if (!localeList[i].equals("")) {
                    InputMethodSubtype subtype = InputMethodManagerHelper.getInstance().findSubtypeByLocale(localeList[i]);
                    subtypes.add(new SubtypeItem(subtypes.size(), subtype, getSubtypeName(subtype)));
                }
            }
        } else {
            for (int i = 0; i < InputMethodManagerHelper.getInstance().getEnabledSubtypes().size(); i++) {
                InputMethodSubtype subtype = InputMethodManagerHelper.getInstance().getEnabledSubtypes().get(i);
                subtypes.add(new SubtypeItem(subtypes.size(), subtype, getSubtypeName(subtype)));
            }
        }
        currentIndex = EmojiPrefs.getSubtypeIndex(preferences);
    }

    /**
     * Returns the removed item, or null with no change when it is the only one left, so removal
     * never empties the list; a position outside the list throws from get.
     */
    public final SubtypeItem removeSubtype(int position) {
        SubtypeItem subtype = subtypes.get(position);
        if(!subtypes.contains(subtype)){
            return null;
        }
        if(subtypes.size()==1){
            return null;
        }
        // The current subtype stays current; if it is the one removed, the next one takes its
        // place, wrapping to 0 past the end.
        if (position < currentIndex) {
            currentIndex--;
        }
        new StringBuilder("removeSubtype ").append(subtype.getSubtype().getLocale());
        subtypes.remove(subtype);
        // For [A, B, C] with current 2 (C), removing 0 drops the index to 1, still C; removing 2
        // instead leaves index 2 past the new size 2, so it wraps to 0.
        if (currentIndex >= subtypes.size()) {
            currentIndex = 0;
        }

        saveSubtypes();
        return subtype;
    }

    /**
     * Returns the live list itself; the adapters index into it, so changes made through this class
     * show up after a notify.
     */
    public final List<SubtypeItem> getItems() {
        return subtypes;
    }

    /**
     * Skips a subtype whose locale string is already enabled, so each locale appears once; a new
     * subtype goes at the end and the list is saved.
     */
    public final void addSubtype(InputMethodSubtype subtype) {
        for (int i = 0; i < subtypes.size(); i++) {
            if (subtypes.get(i).getSubtype().getLocale().equals(subtype.getLocale())) {
                return;
            }
        }
        new StringBuilder("addSubtype ").append(subtype.getLocale());
        subtypes.add(new SubtypeItem(subtypes.size(), subtype, getSubtypeName(subtype)));
        saveSubtypes();
    }

    /**
     * Tries three SubtypeLocaleUtils names in turn and takes the first that is neither null nor
     * empty; it builds a name itself only when all three fail.
     */
    public final String getSubtypeName(InputMethodSubtype subtype) {
        String label = SubtypeLocaleUtils.getSubtypeDisplayName(subtype);
        if (label == null || label.equals("")) {
            label = SubtypeLocaleUtils.getSubtypeLocaleDisplayName(subtype);
            if (label == null || label.equals("")) {
                label = SubtypeLocaleUtils.getKeyboardLayoutSetName(subtype);
                if (label == null || label.equals("")) {
                    // Fall back to building the name from the subtype's locale and name resource
                    String rawLocaleStr = subtype.getLocale();
                    Locale locale = null;
                    if (!TextUtils.isEmpty(rawLocaleStr)) {
                        // The limit of 3 keeps anything after the second underscore as the
                        // variant; "en_US" becomes language en, country US.
                        String[] parts = rawLocaleStr.split("_", 3);
                        if (parts.length == 1) {
                            locale = new Locale(parts[0]);
                        } else if (parts.length == 2) {
                            locale = new Locale(parts[0], parts[1]);
                        } else if (parts.length == 3) {
                            locale = new Locale(parts[0], parts[1], parts[2]);
                        }
                    }

                    // Looks up the subtype's name resource in the input method's own package,
                    // since the resource id belongs to that package.
                    CharSequence mode = context.getPackageManager()
                            .getText(inputMethodInfo.getPackageName(), subtype.getNameResId(),
                                    inputMethodInfo.getServiceInfo().applicationInfo);

                    String language = null;

                    if (locale != null) {
                        language = locale.getDisplayName();
                    } else {
                        language = "";
                    }

                    // When this extra value is present, it replaces the locale display name
                    // outright.
                    if (subtype.containsExtraValueKey("UntranslatableReplacementStringInSubtypeName")) {
                        language = subtype.getExtraValueOf("UntranslatableReplacementStringInSubtypeName");
                    }

                    String displayName = new StringBuilder().append(mode == null ? "" : mode.toString()).append(language == null ? "" : language).toString();
                    // The mode text comes first, then the language; every occurrence of the
                    // inputMethod string, "zz" and "%s" is then removed.
                    label = displayName.replace(context.getResources().getString(R.string.inputMethod), "").replace("zz", "").replace("%s", "");
                }
            }
        }
        return label;
    }

    public final List<InputMethodSubtype> getSubtypeList() {
        List<InputMethodSubtype> subtypeList = new ArrayList<>();
        for (int i = 0; i < subtypes.size(); i++) {
            subtypeList.add(subtypes.get(i).getSubtype());
        }
        return subtypeList;
    }

    /**
     * Moves forward one and wraps past the end, so with three items index 2 becomes 0. Only the
     * index is saved, and an empty list throws from get.
     */
    public final InputMethodSubtype nextSubtype() {
        currentIndex++;
        if (currentIndex >= subtypes.size())
            currentIndex = 0;
        savePosition();
        return subtypes.get(currentIndex).getSubtype();
    }

    /**
     * Mirror of nextSubtype: with three items, index 0 wraps to 2.
     */
    public final InputMethodSubtype previousSubtype() {
        currentIndex--;
        if (currentIndex < 0)
            currentIndex = subtypes.size() - 1;
        savePosition();
        return subtypes.get(currentIndex).getSubtype();
    }

    public final InputMethodInfo getInputMethodInfo() {
        return inputMethodInfo;
    }

    public final InputMethodSubtype getCurrentSubtype() {
        return subtypes.get(currentIndex).getSubtype();
    }
}
