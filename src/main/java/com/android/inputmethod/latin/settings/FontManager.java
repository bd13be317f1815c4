/*
 * Provides one shared table of font styles that swap each of 26 key codes for a styled code point.
 * initFontMaps must run before resolveStyledCode looks up a stored style, since it builds one map
 * per style name from the parallel fontNames and glyphTables arrays, and "Default" gets no map.
 * resolveStyledCode reads the chosen style name from the default shared preferences on each call,
 * and getFontPages splits the style names into pages of six for the picker.
 */
package com.android.inputmethod.latin.settings;

import android.content.Context;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class FontManager {
    /**
     * Set on the first initFontMaps call so later calls return without rebuilding.
     */
    private boolean initialized;
    /**
     * Keyed by style name, then by key code; filled only by initFontMaps, and holds no entry for
     * "Default".
     */
    private HashMap<String, HashMap<Integer, FontEntry>> fontMaps = new HashMap<String, HashMap<Integer, FontEntry>>();
    /**
     * Created eagerly when the class loads, so getInstance never returns null and every caller
     * shares the same maps.
     */
    private static FontManager instance = new FontManager();

    /**
     * The 26 key codes that can be restyled; entry j of this array pairs with elements 2j and 2j +
     * 1 of each glyph table.
     */
    private int[] keyCodes = new int[]{
            113, 119, 101, 114, 116, 121, 117, 105, 111, 112,
            97, 115, 100, 102, 103, 104, 106, 107, 108,
            122, 120, 99, 118, 98, 110, 109};

    /**
     * Index 0 is "Default" and has no table; name i uses glyphTables[i - 1], so this array must
     * stay one longer than glyphTables. These 16 names also decide the picker pages.
     */
    private String[] fontNames = new String[]{
            "Default",
            "\u0266\u025b\u029f\u029f\u0585",
            "\u04bb\u0454\u0131\u0131o",
            "\u24d7\u24d4\u24db\u24db\u24de",
            "\u0124\u0114\u0139\u0139o",
            "\u0570\u04bd\u04c0\u04c0\u0585",
            "\u0570\u04bd\u026d\u026d\u0277",
            "\u0452\u0454ll\u0e4f",
            "\u0267\u025b\u0673\u0673\u01a1",
            "\u043dello",
            "\u220f\u03bell\u263b",
            "\u0124\u00ca\u0139\u0139\u00d5",
            "\u0127\u326b\u3057\u3057\u273f",
            "\u0126\u20ac\u0141\u0141\u00d8",
            "\u0127ELL\u3289",
            "\u0266\u025b\u0286\u0286\u0473"};

    // Each table holds, in keyCodes order, pairs of styled code point and styled text
    private Object[] glyphTable1 = new Object[]{1382, "\u0566", 1377, "\u0561", 603, "\u025b", 640, "\u0280", 116, "t",
            655, "\u028f", 650, "\u028a", 616, "\u0268", 1413, "\u0585", 1412, "\u0584", 97, "a", 115, "s",
            598, "\u0256", 644, "\u0284", 610, "\u0262", 614, "\u0266", 669, "\u029d", 1185, "\u04a1", 671, "\u029f",
            656, "\u0290", 120, "x", 267, "\u010b", 651, "\u028b", 622, "\u026e", 1404, "\u057c", 653, "\u028d"};

    private Object[] glyphTable2 = new Object[]{1382, "\u0566", 624, "\u0270", 1108, "\u0454", 1103, "\u044f", 355, "\u0163",
            655, "\u028f", 117, "u", 305, "\u0131", 111, "o", 112, "p", 1127, "\u0467",
            115, "s", 1280, "\u0500", 1171, "\u0493", 610, "\u0262", 1211, "\u04bb", 106, "j",
            1185, "\u04a1", 671, "\u029f", 122, "z", 215, "\u00d7", 267, "\u010b",
            957, "\u03bd", 606, "\u025e", 328, "\u0148", 109, "m"};

    private Object[] glyphTable3 = new Object[]{9440, "\u24e0", 9446, "\u24e6", 9428, "\u24d4", 9441, "\u24e1", 9443, "\u24e3",
            9448, "\u24e8", 9444, "\u24e4", 9432, "\u24d8", 9438, "\u24de", 9439, "\u24df",
            9424, "\u24d0", 9442, "\u24e2", 9427, "\u24d3", 9429, "\u24d5", 9430, "\u24d6",
            9431, "\u24d7", 9433, "\u24d9", 9434, "\u24da", 9435, "\u24db", 9449, "\u24e9",
            9447, "\u24e7", 9426, "\u24d2", 9445, "\u24e5", 9425, "\u24d1", 9437, "\u24dd",
            9436, "\u24dc"};

    private Object[] glyphTable4 = new Object[]{81, "Q", 372, "\u0174", 276, "\u0114", 340, "\u0154", 356, "\u0164",
            374, "\u0176", 218, "\u00da", 296, "\u0128", 111, "o", 80, "P", 193, "\u00c1",
            346, "\u015a", 270, "\u010e", 358, "\u0166", 286, "\u011e", 292, "\u0124",
            308, "\u0134", 310, "\u0136", 313, "\u0139", 377, "\u0179", 1046, "\u0416",
            268, "\u010c", 86, "V", 223, "\u00df", 323, "\u0143", 77, "M"};

    private Object[] glyphTable5 = new Object[]{1382, "\u0251", 1377, "\u0561", 1213, "\u04bd", 638, "\u027e", 1333, "\u0535",
            1406, "\u057e", 1396, "\u0574", 237, "\u00ed", 1413, "\u0585", 1337, "\u0539",
            593, "\u0251", 1359, "\u054f", 1386, "\u056a", 402, "\u0192", 1409, "\u0581",
            1392, "\u0570", 1397, "\u0575", 107, "k", 1216, "\u04c0", 1344, "\u0540",
            215, "\u00d7", 962, "\u03c2", 1141, "\u0475", 1165, "\u048d", 1394, "\u0572",
            653, "\u028d"};

    private Object[] glyphTable6 = new Object[]{113, "q", 119, "w", 1213, "\u04bd", 638, "\u027e", 116, "t",
            655, "\u028f", 371, "\u0173", 617, "\u0269", 631, "\u0277", 112, "p",
            97, "a", 1609, "\u0649", 598, "\u0256", 646, "\u0286", 608, "\u0260",
            615, "\u0267", 607, "\u025f", 107, "k", 621, "\u026d", 657, "\u0291",
            1203, "\u04b3", 99, "c", 1141, "\u0475", 98, "b", 331, "\u014b", 109, "m"};

    private Object[] glyphTable7 = new Object[]{7907, "\u1ee3", 3628, "\u0e2c", 1108, "\u0454", 1075, "\u0433", 116, "t",
            121, "y", 3618, "\u0e22", 3648, "\u0e40", 3663, "\u0e4f", 1511, "\u05e7",
            3588, "\u0e04", 3619, "\u0e23", 3668, "\u0e54", 65427, "\uff93", 65262,
            "\ufeee", 1106, "\u0452", 1503, "\u05df", 1082, "\u043a", 108, "l",
            122, "z", 1488, "\u05d0", 962, "\u03c2", 1513, "\u05e9", 3666, "\u0e52",
            3616, "\u0e20", 3667, "\u0e53"};

    private Object[] glyphTable8 = new Object[]{1382, "\u0566", 623, "\u026f", 603, "\u025b", 345, "\u0159", 359, "\u0167",
            4327, "\u10e7", 371, "\u0173", 305, "\u0131", 417, "\u01a1", 1511, "\u05e7",
            261, "\u0105", 350, "\u015e", 598, "\u0256", 644, "\u0284", 608, "\u0260",
            615, "\u0267", 669, "\u029d", 1184, "\u04a0", 1651, "\u0673", 657, "\u0291",
            1203, "\u04b3", 262, "\u0106", 1783, "\u06f7", 4330, "\u10ea", 331, "\u014b", 109, "m"};

    private Object[] glyphTable9 = new Object[]{113, "q", 119, "w", 101, "e", 114, "r", 1090, "\u0442",
            121, "y", 965, "\u03c5", 953, "\u03b9", 111, "o", 112, "p",
            97, "a", 1109, "\u0455", 100, "d", 1171, "\u0493", 103, "g",
            1085, "\u043d", 106, "j", 312, "\u0138", 108, "l", 122, "z",
            1093, "\u0445", 99, "c", 118, "v", 1074, "\u0432", 110, "n", 1084, "\u043c"};

    private Object[] glyphTable10 = new Object[]{963, "\u03c3", 119, "w", 958, "\u03be", 174, "\u00ae", 116, "t",
            255, "\u00ff", 8746, "\u222a", 161, "\u00a1", 9787, "\u263b", 112, "p",
            923, "\u039b", 167, "\u00a7", 208, "\u00d0", 8747, "\u222b", 103, "g",
            8719, "\u220f", 106, "j", 107, "k", 108, "l", 50, "2",
            215, "\u00d7", 8834, "\u2282", 957, "\u03bd", 222, "\u00de", 8745, "\u2229", 109, "m"};

    private Object[] glyphTable11 = new Object[]{216, "\u00d8", 372, "\u0174", 202, "\u00ca", 344, "\u0158", 356, "\u0164",
            374, "\u0176", 360, "\u0168", 296, "\u0128", 213, "\u00d5", 80, "P", 258, "\u0102",
            348, "\u015c", 270, "\u010e", 1170, "\u0492", 284, "\u011c", 292, "\u0124",
            308, "\u0134", 1178, "\u049a", 313, "\u0139", 381, "\u017d", 1202, "\u04b2",
            264, "\u0108", 86, "V", 1073, "\u0431", 327, "\u0147", 77, "M"};

    private Object[] glyphTable12 = new Object[]{113, "q", 372, "\u0174", 12907, "\u326b", 114, "r", 8224, "\u2020",
            436, "\u01b4", 181, "\u00b5", 207, "\u00cf", 10047, "\u273f", 112, "p",
            65, "A", 65284, "\uff04", 100, "d", 402, "\u0192", 65319, "\uff27",
            295, "\u0127", 65245, "\ufedd", 312, "\u0138", 12375, "\u3057", 122, "z",
            120, "x", 3467, "\u0d8b", 118, "v", 665, "\u0299", 504, "\u01f8", 3667, "\u0e53"};

    private Object[] glyphTable13 = new Object[]{8486, "\u03a9", 372, "\u0174", 8364, "\u20ac", 344, "\u0158", 358, "\u0166",
            165, "\u00a5", 7918, "\u1eee", 926, "\u039e", 216, "\u00d8", 1056, "\u0420",
            916, "\u0394", 350, "\u015e", 272, "\u0110", 8355, "\u20a3", 103, "g",
            294, "\u0126", 308, "\u0134", 1180, "\u049c", 321, "\u0141", 381, "\u017d",
            1046, "\u0416", 262, "\u0106", 86, "V", 946, "\u03b2", 327, "\u0147", 924, "\u039c"};

    private Object[] glyphTable14 = new Object[]{81, "Q", 87, "W", 69, "E", 82, "R", 358, "\u0166",
            1200, "\u04b0", 85, "U", 73, "I", 12937, "\u3289", 80, "P",
            65, "A", 83, "S", 208, "\u00d0", 8355, "\u20a3", 71, "G",
            295, "\u0127", 74, "J", 1182, "\u049e", 76, "L", 437, "\u01b5",
            88, "X", 67, "C", 86, "V", 66, "B", 78, "N", 77, "M"};

    private Object[] glyphTable15 = new Object[]{113, "q", 119, "w", 603, "\u025b", 640, "\u0280", 116, "t",
            121, "y", 117, "u", 105, "i", 1139, "\u0473", 112, "p",
            593, "\u0251", 3619, "\u0e23", 599, "\u0257", 1330, "\u0532",
            103, "g", 614, "\u0266", 669, "\u029d", 107, "k", 646, "\u0286", 122, "z",
            120, "x", 99, "c", 1141, "\u0475", 595, "\u0253", 627, "\u0273", 625, "\u0271"};

    /**
     * Order matters: position k holds the table for fontNames[k + 1]. Each table needs 52
     * elements, a code point then a string for every key code, or initFontMaps reads past its end
     * or casts the wrong type.
     */
    private Object[][] glyphTables = new Object[][]{glyphTable1, glyphTable2, glyphTable3, glyphTable4, glyphTable5, glyphTable6, glyphTable7, glyphTable8, glyphTable9, glyphTable10, glyphTable11, glyphTable12, glyphTable13, glyphTable14, glyphTable15};

    /**
     * Returns the single shared instance; callers still need initFontMaps before resolving styled
     * codes.
     */
    public static FontManager getInstance() {
        return instance;
    }

    /**
     * Private so no second instance can hold a separate set of maps.
     */
    private FontManager() {
    }

    // Maps a letter key code to its code point in the selected font style
    public final int resolveStyledCode(Context context, int originalCode) {
        // Linear scan of the 26 key codes; codes outside the list are returned unchanged without
        // touching preferences.
        boolean found = false;
        for (int i = 0; i < this.keyCodes.length; i++) {
            if (originalCode == this.keyCodes[i]) {
                found = true;
                break;
            }
        }
        if (found) {
            int code = originalCode;
            // Reads the stored style name on each call, so a new choice takes effect at the next
            // lookup without resetting this object.
            String fontCode = EmojiPrefs.getFontStyle(PreferenceManager.getDefaultSharedPreferences(context),null);
            // Null or empty means the Default style, which keeps the original code.
            if (!TextUtils.isEmpty(fontCode)) {
                // Requires initFontMaps to have run and the stored name to be one of fontNames
                // after "Default", since the outer lookup must return a map.
                FontEntry entry = this.fontMaps.get(fontCode).get(Integer.valueOf(originalCode));
                // A missing entry leaves the original code.
                if (entry != null) {
                    // Only styledCode is used here; styledText is stored but not read in this
                    // lookup.
                    code = entry.styledCode;
                }
            }
            return code;
        }
        return originalCode;
    }

    /**
     * Builds, once, a map per style from key code to FontEntry. For example, style index 3 in
     * fontNames takes glyphTables[2], and key index j takes its code from element 2j and its text
     * from element 2j + 1.
     */
    public final void initFontMaps() {
        if (!this.initialized) {
            this.initialized = true;
            // Starts at 1 to skip "Default", which keeps original codes by having no map.
            for (int i = 1; i < this.fontNames.length; i++) {
                String fontName = this.fontNames[i];
                Object[] glyphTable = this.glyphTables[i - 1];
                // Raw HashMap of Integer keys to FontEntry, matching the declared value type of
                // fontMaps.
                HashMap map = new HashMap();
                for (int j = 0; j < this.keyCodes.length; j++) {
                    FontEntry en = new FontEntry(this);
                    en.keyCode = this.keyCodes[j];
                    // The casts need the table to alternate Integer and String; a swapped pair
                    // throws ClassCastException.
                    en.styledCode = ((Integer) glyphTable[j * 2]).intValue();
                    en.styledText = (String) glyphTable[(j * 2) + 1];
                    map.put(Integer.valueOf(en.keyCode), en);
                }
                // A duplicate style name would replace the earlier map.
                this.fontMaps.put(fontName, map);
            }
        }
    }

    /**
     * Splits fontNames into pages of six in order, with "Default" first and the last page holding
     * the rest. With 16 names, 16 / 6 = 2 and 16 % 6 = 4, so div becomes 3 and the pages hold 6, 6
     * and 4 names.
     */
    public final List<ArrayList<String>> getFontPages() {
        int i;
        List<ArrayList<String>> pages = new ArrayList();
        int rem = this.fontNames.length % 6;
        int div = this.fontNames.length / 6;
        // Rounds the page count up so a partial last page is kept.
        if (rem != 0) {
            div++;
        }
        for (i = 0; i < div; i++) {
            ArrayList<String> page = new ArrayList();
            int j = i * 6;
            // Stops at the page boundary or the end of the array, whichever comes first.
            while (j < (i + 1) * 6 && j < this.fontNames.length) {
                page.add(this.fontNames[j]);
                j++;
            }
            pages.add(page);
        }
        return pages;
    }
}
