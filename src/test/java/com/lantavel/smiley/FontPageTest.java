/*
 * Covers the home's font page and the font package list. The first test opens the home on its
 * fonts page, waits until the background load hides the progress bar, checks that the first six
 * rows read "Default" followed by EmojiPrefs.fontNames, then picks row 2 and checks that the
 * index, name, path and Typeface are saved and used. The second test waits for FontListKeeper's
 * list, finds the manifest receiver for PACKAGE_ADDED, and sends it one package id from the font
 * prefix and one that is not.
 */
package com.lantavel.smiley;

import static com.lantavel.smiley.Background.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.android.inputmethod.latin.settings.EmojiPrefs;
import com.bralerix.font.FontListKeeper;
import com.bralerix.ikeyboarduirestruct.NavigationActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FontPageTest {

    @Test
    public void fontPageListsBundledFontsAndSavesAndAppliesTheChosenOne() throws Exception {
        NavigationActivity home = HomeMenu.open("fonts");
        View progress = home.findViewById(R.id.progressBar);
        // The font list loads in the background.
        waitFor(() -> progress.getVisibility() == View.GONE);
        AbsListView rows = (AbsListView) ((ViewGroup) home.findViewById(R.id.list)).getChildAt(0);
        ListAdapter adapter = rows.getAdapter();

        List<String> names = new ArrayList<String>();
        for (int i = 0; i < 6; i++) {
            names.add(((TextView) adapter.getView(i, null, rows).findViewById(R.id.source)).getText().toString());
        }
        List<String> expected = new ArrayList<String>();
        expected.add("Default");
        for (String name : EmojiPrefs.fontNames) {
            expected.add(name);
        }
        assertEquals(expected, names);

        // Row 2 is fontNames[1], because row 0 is "Default".
        View row = adapter.getView(2, null, rows);
        Typeface shown = ((TextView) row.findViewById(R.id.font_name)).getTypeface();
        assertNotSame(Typeface.DEFAULT, shown);
        row.findViewById(R.id.info_layout).performClick();
        home.onBackPressed();
        // Idling after the back press lets the posted work that saves and applies the choice run.
        shadowOf(Looper.getMainLooper()).idle();

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(home);
        // The stored index is the row position (2), while the name and the .ttf path come from
        // fontNames[1].
        assertEquals(2, EmojiPrefs.getFontIndex(prefs));
        assertEquals(EmojiPrefs.fontNames[1], EmojiPrefs.getDefaultFontName(prefs));
        assertTrue(EmojiPrefs.getDefaultFontPath(prefs).endsWith("/" + EmojiPrefs.fontNames[1] + ".ttf"));
        // assertSame requires the very Typeface object that the row showed.
        assertSame(shown, EmojiPrefs.getTypeface());
    }

    @Test
    public void packageAddedBroadcastAddsFontPackagesOnly() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        FontListKeeper keeper = FontListKeeper.getInstance(app);
        // The test waits until the initial list exists, so the contains checks below read a loaded
        // list.
        waitFor(() -> keeper.getFontPackages() != null);

        // The receiver the manifest registers (Robolectric drops its filter's data scheme, so the
        // broadcast is handed to it directly).
        BroadcastReceiver receiver = null;
        for (ShadowApplication.Wrapper registered : shadowOf(app).getRegisteredReceivers()) {
            if (registered.intentFilter.hasAction(Intent.ACTION_PACKAGE_ADDED)) {
                receiver = registered.broadcastReceiver;
            }
        }
        receiver.onReceive(app, new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.monotype.android.font.test")));
        receiver.onReceive(app, new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.game")));
        // Idling lets any work the receiver posted finish before the list is read.
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(keeper.getFontPackages().contains("com.monotype.android.font.test"));
        assertFalse(keeper.getFontPackages().contains("com.example.game"));
    }
}
