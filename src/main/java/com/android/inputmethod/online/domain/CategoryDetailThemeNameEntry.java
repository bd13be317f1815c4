package com.android.inputmethod.online.domain;

/** A row of a category's detail: its left theme and its right one (null when the row has one). */
public class CategoryDetailThemeNameEntry {
    /**
     * Both fields start null and change only through the setters below.
     */
    private ThemeOnlineRecommendEntry left;
    private ThemeOnlineRecommendEntry right;

    public ThemeOnlineRecommendEntry getThemeOnlineRecommendEntryleft() {
        return left;
    }

    public void setThemeOnlineRecommendEntryleft(ThemeOnlineRecommendEntry entry) {
        left = entry;
    }

    public ThemeOnlineRecommendEntry getThemeOnlineRecommendEntryright() {
        return right;
    }

    public void setThemeOnlineRecommendEntryright(ThemeOnlineRecommendEntry entry) {
        right = entry;
    }
}
