/*
 * Opens each settings page through the home's menu and checks what it does: sharing from the about
 * page, picking an emoji style, choosing a sound, and opening the debug page. open keeps the home
 * activity in a field, so that later checks can read the intents the home started. Each page's
 * fragment is found in the home's content frame once the main looper has run the transaction.
 */
package com.android.inputmethod.latin.settings;

import static com.lantavel.smiley.Background.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.media.SoundPool;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.android.inputmethod.latin.SoundFeedbackManager;
import com.bralerix.ikeyboarduirestruct.NavigationActivity;
import com.bralerix.inputmethod.keyboard.Key;
import com.lantavel.smiley.HomeMenu;
import com.lantavel.smiley.ImeHost;
import com.lantavel.smiley.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/** The settings pages, each opened from the home's menu. */
@RunWith(RobolectricTestRunner.class)
public class SettingsPagesTest {

    private NavigationActivity home;

    /** Starts the home, taps the menu item {@code title} and returns the page it shows. */
    private Fragment open(int title) {
        home = HomeMenu.tap(title);
        // The menu tap commits a fragment transaction, and idling runs it so that findFragmentById
        // finds the page.
        shadowOf(Looper.getMainLooper()).idle();
        return home.getSupportFragmentManager().findFragmentById(R.id.content_frame);
    }

    @Test
    public void aboutSharesTheStoreLink() {
        open(R.string.settings_about).getView().findViewById(R.id.menu_item_share).performClick();
        // Sharing goes through a chooser, and the actual send intent travels as its EXTRA_INTENT.
        Intent chooser = shadowOf(home).getNextStartedActivity();
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The shared text ends with a newline followed by the store link for the app's package.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)
                .endsWith("\nhttps://play.google.com/store/apps/details?id=com.lantavel.smiley"));
    }

    @Test
    public void installedEmojiStyleIsSavedAndAMissingPackOpensItsStorePage() {
        PackageInfo pack = new PackageInfo();
        // Installed as a bare package entry; grid item 1 is this style, and item 2 is a pack that
        // is not installed here.
        pack.packageName = "com.emoji.crickey.twttier";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(pack);
        View page = open(R.string.settings_emoji_style).getView();
        GridView grid = (GridView) page.findViewById(R.id.style_grid);
        // getView with a null convertView builds a fresh item that carries the adapter's click
        // listener.
        grid.getAdapter().getView(1, null, grid).performClick();
        assertEquals("com.emoji.crickey.twttier", EmojiPrefs.getEmojiStyle(
                PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())));

        grid.getAdapter().getView(2, null, grid).performClick();
        // A pack that is missing is not saved; instead its store page opens.
        assertEquals("https://play.google.com/store/apps/details?id=com.emoji.crickey.emojione",
                shadowOf(home).getNextStartedActivity().getDataString());
    }

    @Test
    public void chosenSoundIsSavedOnLeavingAndPlayedByTheKeyboard() throws Exception {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
        // Starting at 0.95 means one volume-up step reaches the top.
        EmojiPrefs.setSoundVolume(prefs, 0.95f);
        View page = open(R.string.settings_sound).getView();
        View loading = page.findViewById(R.id.loading_progress_bar);
        // Sounds load in the background, so the grid is read only after the progress bar has gone.
        waitFor(() -> loading.getVisibility() != View.VISIBLE);
        GridView grid = (GridView) page.findViewById(R.id.sound_gridview);
        // Items are matched by shown name, not position, so the test does not depend on the grid's
        // order.
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            View item = grid.getAdapter().getView(i, null, grid);
            TextView name = (TextView) item.findViewById(R.id.name_griditem_sound_local);
            if ("Gun".equals(name.getText().toString())) {
                item.performClick();
            }
        }
        // The volume key steps 0.95 up to the top, 1.0, and no further.
        home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
        // The choice is saved on leaving, so the preferences are read only after back and an idle.
        home.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(EmojiPrefs.isSoundEnabled(prefs, home.getResources()));
        assertEquals("Gun", EmojiPrefs.getSoundName(prefs, null));
        // The step stops at 1.0 rather than going past it.
        assertEquals(1.0f, EmojiPrefs.getSoundVolume(prefs, home.getResources()), 0.0001f);
        // The keyboard service bound to a text field, and its space key.
        ImeHost.bind(InputType.TYPE_CLASS_TEXT).tap(Key.CODE_SPACE);
        // The manager's private sound pool is read by reflection to see what the space key played.
        SoundPool keyboardPool = ReflectionHelpers.getField(SoundFeedbackManager.getInstance(), "soundPool");
        assertTrue(shadowOf(keyboardPool).wasResourcePlayed(R.raw.gun_space));
    }

    @Test
    public void debugPageOpensItsFragment() {
        open(R.string.settings_debug);
        // The debug item starts a separate activity, which is then built from that intent.
        Intent started = shadowOf(home).getNextStartedActivity();
        DebugSettingsActivity debug = Robolectric.buildActivity(DebugSettingsActivity.class, started)
                .setup().get();
        assertTrue(debug.getFragmentManager().getFragments().get(0) instanceof DebugSettingsFragment);
    }
}
