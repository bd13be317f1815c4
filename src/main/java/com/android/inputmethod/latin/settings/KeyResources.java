/*
 * Static tables that map a position to key resource ids for icons, text colors, alternate colors
 * and backgrounds. Each getter indexes its array directly, so a position outside that array throws
 * ArrayIndexOutOfBoundsException. The color getters resolve ids through the context's resources
 * into color values. The arrays differ in length: keyIcons has 18 entries, keyColors and both
 * drawable arrays 5, and keyColorsAlt 6. A position valid for one table can therefore be out of
 * range for another.
 */
package com.android.inputmethod.latin.settings;

import android.content.Context;

public final class KeyResources
{

        /**
         * Parallel to keyIcons: each name pairs with the icon at the same index, and index 0 maps
         * to -1.
         */
        private static final String keyNames[] = {
            "undefined", "shift_key", "delete_key", "settings_key", "space_key", "enter_key", "search_key", "tab_key", "shortcut_key", "shortcut_for_label", 
            "space_key_for_number_layout", "shift_key_shifted", "shortcut_key_disabled", "tab_key_preview", "language_switch_key", "zwnj_key", "zwj_key", "emoji_key"
        };
        public static final int keyIcons[] = {
            -1, 2130838216, 2130838196, 2130838213, 2130838223, 2130838206, 2130838210, 2130838228, 2130838204, 2130838199, 
            2130838223, 2130838219, 2130838230, 2130838198, 2130838201, 2130838232, 2130838231, 2130838221
        };
        private static final int keyColors[] = {
            2131624456, 2131624457, 2131624458, 2131624167, 2131624460
        };
        private static final int keyColorsAlt[] = {
            2131624456, 2131624456, 2131624456, 2131624458, 2131624167, 2131624460
        };
        private static final int keyDrawables[] = {
            2130837598, 2130837599, 2130837618, 2130837618, 2130837635
        };
        private static final int keyDrawablesAlt[] = {
            2130837607, 2130837608, 2130837609, 2130837609, 2130837617
        };

        public static int getKeyDrawable(int position)
        {
            return keyDrawables[position];
        }

        public static int getKeyDrawableAlt(int position)
        {
            return keyDrawablesAlt[position];
        }

        public static int getKeyIcon(int position)
        {
            return keyIcons[position];
        }

        public static int getKeyColor(Context context, int position)
        {
            return context.getResources().getColor(keyColors[position]);
        }

        public static int getKeyColorAlt(Context context, int position)
        {
            return context.getResources().getColor(keyColorsAlt[position]);
        }
    }
