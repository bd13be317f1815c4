package com.lantavel.smiley;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.bralerix.ikeyboarduirestruct.NavigationActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Tests' way into a page: the home's menu, as the user uses it, or the page named, as the keyboard's cells open it. */
public final class HomeMenu {

    private HomeMenu() {
    }

    /** Starts the home, taps the menu row titled {@code title} and returns the intent it started. */
    public static Intent choose(int title) {
        return shadowOf(tap(title)).getNextStartedActivity();
    }

    /** Starts the home and taps the menu row titled {@code title}; returns the home. */
    public static NavigationActivity tap(int title) {
        NavigationActivity home = Robolectric.buildActivity(NavigationActivity.class).setup().get();
        ListView menu = (ListView) home.findViewById(R.id.main_menu);
        int row = 0;
        while (!home.getString(title).equals(menu.getAdapter().getItem(row))) {
            row++;
        }
        menu.performItemClick(null, row, row);
        return home;
    }

    /** Starts the home on its page {@code page} (its EXTRA_CURRENT_FRAGMENT). */
    public static NavigationActivity open(String page) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NavigationActivity.class)
                .putExtra(NavigationActivity.EXTRA_CURRENT_FRAGMENT, page);
        return Robolectric.buildActivity(NavigationActivity.class, intent).setup().get();
    }
}
