/*
 * Checks that the package's launch intent resolves to NavigationActivity, and that the home
 * started from it shows its main menu.
 */
package com.lantavel.smiley;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ListView;

import com.bralerix.ikeyboarduirestruct.NavigationActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    @Test
    public void launcherOpensTheHomeMenu() {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        assertEquals(NavigationActivity.class.getName(), launch.getComponent().getClassName());
        NavigationActivity home = Robolectric.buildActivity(NavigationActivity.class, launch).setup().get();
        ListView menu = (ListView) home.findViewById(R.id.main_menu);
        // isShown requires the menu and all its ancestors to be visible and attached.
        assertTrue(menu.isShown());
    }
}
