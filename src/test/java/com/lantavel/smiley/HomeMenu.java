package com.lantavel.smiley;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.bralerix.ikeyboarduirestruct.NavigationActivity;

import org.robolectric.Robolectric;

/** Tests' way into a page: the home's menu, as the user uses it. */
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
}
