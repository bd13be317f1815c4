/*
 * Shows one category's detail in a fragment under an action bar whose list navigation offers the
 * category names passed in the intent. onCreate reads the starting name and the name array from
 * the intent's extras and adds the fragment. It then gives the action bar a spinner adapter over
 * the names and a navigation listener that holds the same fragment. selectCategory moves the list
 * to a named entry from code and raises selectingTab first. onCategorySelected lowers the flag
 * again, so it marks picks made by code rather than by the user.
 */
package com.android.inputmethod.online;

import android.app.ActionBar;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.MenuItem;
import android.widget.TextView;

import com.bralerix.inputmethod.analytics.EventLogger;
import com.lantavel.smiley.R;

public class CategoryDetailActivity extends FragmentActivity {
    ActionBar actionBar;

    String categoryName;

    String[] categoryNames;

    private CategorySpinnerAdapter navigationAdapter;

    boolean selectingTab = false;

    /**
     * Selects the navigation item whose name equals targetName. It does nothing when there is
     * no action bar, the names are null or empty, or the name is empty. selectingTab is raised
     * only when the index actually changes, and it is raised before the switch.
     */
    public final void selectCategory(final String targetName) {
        if (this.getActionBar() != null && this.categoryNames != null
                && this.categoryNames.length > 0 && !TextUtils.isEmpty(targetName)) {
            for (int i = 0; i < this.categoryNames.length; i++) {
                // Entries are matched by exact, case-sensitive string equality. A name not in the
                // array changes nothing.
                if (targetName.equals(this.categoryNames[i]))
                    if (this.actionBar.getSelectedNavigationIndex() != i) {
                        selectingTab = true;
                        this.actionBar.setSelectedNavigationItem(i);
                    }
            }
        }
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = this.getIntent().getExtras();

        // A missing name falls back to "All". This name only goes to the fragment and does not set
        // the list's starting selection.
        this.categoryName = bundle.getString("category_name", "All");
        this.categoryNames = bundle.getStringArray("categoryNames");
        this.navigationAdapter = new CategorySpinnerAdapter(this, this, this.categoryNames);

        this.actionBar = this.getActionBar();

        TextView customView = new TextView(this);
        customView.setTextSize(18);
        (customView).setBackgroundColor(this.getResources().getColor(R.color.category_bar_bg));
        (customView).setMinHeight(50);
        CategoryDetailFragment fragment = new CategoryDetailFragment();
        Bundle args = new Bundle();
        args.putString("category_name", this.categoryName);
        fragment.setArguments(args);
        // The fragment fills the content view. The navigation listener below gets this same
        // instance, so picks in the list can reach it.
        this.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commit();

        if (this.actionBar != null) {
            this.actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_LIST);
            this.actionBar.setHomeButtonEnabled(true);
            this.actionBar.setCustomView(customView);
            this.actionBar.setTitle("");

            this.actionBar.setListNavigationCallbacks(navigationAdapter,
                    new CategoryNavigationListener(this, fragment));
        }
    }

    /** A pick of the list ends: later picks are the user's again. */
    final void onCategorySelected() {
        selectingTab = false;
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        boolean handled = false;
        // The home button, enabled in onCreate, closes this screen. Any other item is left to the
        // superclass.
        if (item.getItemId() == android.R.id.home) {
            this.finish();
            handled = true;
        } else {
            handled = super.onOptionsItemSelected(item);
        }
        return handled;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Logged on every resume, so each return to this screen is counted again.
        EventLogger.logEvent(this, "theme_category_details", "show");
    }
}
