/*
 * Callback that receives the edited theme item and a code for what changed.
 */
package com.android.inputmethod.latin.settings.customtheme;

interface OnThemeChangeListener {
    public void onItemChanged(CustomThemeItemNew customThemeItemNew, int changeType);
}
