package com.android.inputmethod.latin.settings;

import com.android.inputmethod.latin.settings.customtheme.CustomThemeItemNew;
import com.android.inputmethod.latin.utils.BackgroundImagePicker;

/**
 * A theme of the old editor (CustomThemeActivity): a built-in base theme, a background photo and a
 * text colour, its files named in the theme folder. It is stored and drawn as any custom theme.
 */
public class CustomThemeItem extends CustomThemeItemNew {
    int progress;
    int themePreassembleIndex;
    String themeChooseName;
    String themePackageName;
    boolean themeColorChange;

    public void setTimeStamp(String timeStamp) {
        // Given as a decimal string; null or non-numeric text throws NumberFormatException.
        this.timeStamp = Long.parseLong(timeStamp);
    }

    public void setBackGroundPhotoPath(String name) {
        // The name is appended as it is; no separator is added between the folder and the name.
        backGroundPhotoPath = BackgroundImagePicker.getThemeDirectory() + name;
    }

    public void setPreviewPhotoPath(String name) {
        previewPath = BackgroundImagePicker.getThemeDirectory() + name;
    }

    /** The colour as the decimal string of its ARGB int. */
    public void setTextcolor(String color) {
        // An opaque colour has the top alpha bit set, so its string is negative, e.g. "-1" is
        // opaque white; text outside the int range throws.
        btnTxtColor = Integer.parseInt(color);
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public void setThemePreassembleIndex(int index) {
        themePreassembleIndex = index;
    }

    public void setThemeChooseName(String name) {
        themeChooseName = name;
    }

    public void setThemePackageName(String packageName) {
        themePackageName = packageName;
    }

    public void setThemeColorChange(boolean changed) {
        themeColorChange = changed;
    }
}
