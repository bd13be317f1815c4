/*
 * Handles action bar list navigation on the category detail screen. If the activity holds a
 * pending category name, it clears that name and selects the matching item. It then scrolls the
 * owning fragment to the name at the chosen position, unless the activity's selectingTab flag is
 * set. It always notifies the activity at the end.
 */
package com.android.inputmethod.online;

import android.app.ActionBar;
import android.text.TextUtils;

/**
 * Event listener for NavigationBar
 * 
 */
final class CategoryNavigationListener implements ActionBar.OnNavigationListener {

    private final CategoryDetailFragment owner;
    private final CategoryDetailActivity activity;

    CategoryNavigationListener(CategoryDetailActivity activity, CategoryDetailFragment owner) {
        this.activity = activity;
        this.owner = owner;
    }

    @Override
    public boolean onNavigationItemSelected(int position, long id) {
        // With a null or empty name array nothing is matched or scrolled, but onCategorySelected
        // still runs below.
        if (activity.categoryNames != null && activity.categoryNames.length > 0) {
            if (!TextUtils.isEmpty(activity.categoryName)) {
                for (int i = 0; i < activity.categoryNames.length; i++)
                    if (activity.categoryName.equals(activity.categoryNames[i])) {
                        // Cleared first: a spinner may report the new selection at once.
                        activity.categoryName = "";
                        activity.actionBar.setSelectedNavigationItem(i);
                    }
            }
            // The position indexes categoryNames directly, so it must lie within that array. An
            // empty name at that position also skips the scroll.
            if (!TextUtils.isEmpty(activity.categoryNames[position]) && !activity.selectingTab) {
                owner.scrollToCategory(activity.categoryNames[position]);
            }
        }
        activity.onCategorySelected();
        return true;
    }

}
