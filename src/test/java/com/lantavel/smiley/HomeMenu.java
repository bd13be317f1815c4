package com.lantavel.smiley;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.widget.ExpandableListView;
import android.widget.ListView;

import com.android.inputmethod.latin.settings.CustomThemeActivity;
import com.bralerix.cropimage.CropImageActivity;
import com.bralerix.ikeyboarduirestruct.NavigationActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

/** Tests' way into a page: the home's menu, as the user uses it, or the page named, as the keyboard's cells open it. */
public final class HomeMenu {

    private HomeMenu() {
    }

    /** Starts the home, taps the menu row titled {@code title} and returns the intent it started. */
    public static Intent choose(int title) {
        // Null if the tap started no activity.
        return shadowOf(tap(title)).getNextStartedActivity();
    }

    /** Starts the home and taps the menu row titled {@code title}; returns the home. */
    public static NavigationActivity tap(int title) {
        NavigationActivity home = Robolectric.buildActivity(NavigationActivity.class).setup().get();
        ListView menu = (ListView) home.findViewById(R.id.main_menu);
        int row = 0;
        // Titles are matched with equals against the adapter's items; a title not in the menu runs
        // past the end and the adapter throws.
        while (!home.getString(title).equals(menu.getAdapter().getItem(row))) {
            row++;
        }
        // The row index serves as both position and id; no row view is passed.
        menu.performItemClick(null, row, row);
        return home;
    }

    /** Starts the home on its page {@code page} (its EXTRA_CURRENT_FRAGMENT). */
    public static NavigationActivity open(String page) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NavigationActivity.class)
                .putExtra(NavigationActivity.EXTRA_CURRENT_FRAGMENT, page);
        return Robolectric.buildActivity(NavigationActivity.class, intent).setup().get();
    }

    /**
     * The old custom theme editor as the theme page {@code home} opens it: on the Local tab, a tap
     * on the custom themes' header, the gallery with {@code picture} handed back to the home, then
     * the crop screen's save.
     */
    public static CustomThemeActivity oldCustomThemeEditor(NavigationActivity home, File picture) {
        ((ViewPager) home.findViewById(R.id.pager)).setCurrentItem(1);
        // The page at item 1 builds its list only once the looper runs.
        shadowOf(Looper.getMainLooper()).idle();
        ExpandableListView local = (ExpandableListView) home.findViewById(R.id.theme_list_view);
        // Group 1 is the custom themes' header, and performItemClick takes its flat position.
        local.performItemClick(null, local.getFlatListPosition(ExpandableListView.getPackedPositionForGroup(1)), 1);
        // The dialog's first item starts the gallery for a result.
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(0);
        ShadowActivity.IntentForResult gallery = shadowOf(home).getNextStartedActivityForResult();
        // The gallery's pick comes back as the data URI of picture.
        shadowOf(home).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        ShadowActivity.IntentForResult crop = shadowOf(home).getNextStartedActivityForResult();
        CropImageActivity cropScreen = Robolectric.buildActivity(CropImageActivity.class, crop.intent).setup().get();
        cropScreen.findViewById(R.id.crop_save).performClick();
        // The crop's result is passed on with whatever code it set; the home then starts the
        // editor.
        shadowOf(home).receiveResult(crop.intent, shadowOf(cropScreen).getResultCode(), shadowOf(cropScreen).getResultIntent());
        return Robolectric.buildActivity(CustomThemeActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
    }
}
