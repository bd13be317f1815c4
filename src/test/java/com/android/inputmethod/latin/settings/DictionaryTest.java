/*
 * Opens the dictionary page from the home's menu and checks its list, its downloads, its language
 * row and the scan of stored dictionary files. A Background rule provides a stub server and
 * waitFor, which polls until background work shows its result. Before each test the subtype
 * manager's singleton is cleared, and after each test any opened page is torn down. Rows are
 * located by their visible names, and a row's state is read from the resource its button drawable
 * was created from.
 */
package com.android.inputmethod.latin.settings;

import static com.lantavel.smiley.Background.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.android.inputmethod.latin.LatinIME;
import com.android.inputmethod.latin.dictionary.DictionaryInfo;
import com.android.inputmethod.latin.dictionary.DictionaryInfoUtils;
import com.bralerix.subtype.InputMethodAndSubtypeEnablerActivity;
import com.bralerix.subtype.SubtypeManager;
import com.bralerix.utils.CacheUtils;
import com.lantavel.smiley.Background;
import com.lantavel.smiley.HomeMenu;
import com.lantavel.smiley.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class DictionaryTest {

    /**
     * Action of the broadcast a finished download must send; the download test looks for it among
     * all intents the app broadcast.
     */
    private static final String NEW_DICT = "com.lantavel.smiley.dictionarypack.aosp.newdict";

    private final Application app = RuntimeEnvironment.getApplication();
    @Rule
    public final Background background = new Background();
    private ActivityController<DictionaryActivity> page;

    @Before
    public void freshManager() {
        // Clearing the static instance makes getInstance build a new manager, so subtypes added by
        // the language test do not carry over into later tests.
        ReflectionHelpers.setStaticField(SubtypeManager.class, "instance", null);
    }

    @After
    public void stop() {
        // This stays null when a test never opens the page, and it holds the latest controller
        // after a reopen.
        if (page != null) {
            page.pause().stop().destroy();
        }
    }

    /** Opens the dictionary page from the home's menu, as the user does. */
    private ListView open() {
        page = Robolectric.buildActivity(DictionaryActivity.class, HomeMenu.choose(R.string.dictionary_title)).setup();
        return (ListView) page.get().findViewById(R.id.dictionary_list);
    }

    /** Lets background work and its reports to the main thread run for a while. */
    private static void settle() throws InterruptedException {
        // Ten rounds of idling and 20 ms sleeps give background threads time to post. This is for
        // checks that nothing changes any more, which waitFor cannot express.
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    private static List<String> names(ListView list) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            // Only attached child views are read, so rows scrolled out of view would be missing;
            // the lists here hold at most three rows.
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.dict_setting_item_name)).getText().toString());
        }
        return names;
    }

    private static ImageButton button(ListView list, String name) {
        // An unknown name gives index -1, getChildAt returns null, and the lookup then fails.
        return (ImageButton) list.getChildAt(names(list).indexOf(name)).findViewById(R.id.dict_setting_item_check);
    }

    private static int image(ImageButton button) {
        // This is the resource id the drawable was inflated from, which the tests compare with
        // fixed ids.
        return shadowOf(button.getDrawable()).getCreatedFromResId();
    }

    private void offline() {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the page counts as offline.
        shadowOf(cm).setActiveNetworkInfo(null);
    }

    @Test
    public void offlineFirstRunShowsTheBundledList() throws Exception {
        offline();
        ListView list = open();
        // Offline, the two bundled rows appear and no request reaches the server.
        waitFor(() -> list.getVisibility() == View.VISIBLE && list.getChildCount() == 2);
        assertEquals(List.of("Deutsch", "Français"), names(list));
        assertEquals(0, background.server.requests().size());
    }

    @Test
    public void onlineTheServersListReplacesItAndIsCached() throws Exception {
        ListView list = open();
        waitFor(() -> list.getChildCount() == 3);
        assertEquals(List.of("Deutsch", "Français", "Español"), names(list));
        // The server notes a request once it has answered it.
        waitFor(() -> background.server.requests().size() == 1);
        // With no cache yet, the request sends time stamp 0.
        assertEquals("timeStamp=0", background.server.requests().get(0));
        // readCache may return null before the write, and String.valueOf turns that into text, so
        // the check stays false instead of failing.
        waitFor(() -> String.valueOf(CacheUtils.readCache(app, "diction_json_file")).contains("20261201"));
    }

    @Test
    public void anUnchangedTimeStampKeepsTheCachedList() throws Exception {
        // Seeds a cache with time stamp 20261201 and a single row, so the server's answer can be
        // told apart from the cached list.
        CacheUtils.write(app, "diction_json_file", "{\"timeStamp\":\"20261201\",\"data\":[{\"languageiconurl\":\"\","
                + "\"language\":\"de\",\"version\":2,\"dictName\":\"Deutsch (cached)\",\"downloadurl\":\"http://dict-files.example/main_de.mp3\"}]}");
        ListView list = open();
        // The page sends the cached stamp, and the server's reply leaves the one cached row in
        // place.
        waitFor(() -> background.server.requests().size() == 1);
        settle();
        assertEquals("timeStamp=20261201", background.server.requests().get(0));
        assertEquals(List.of("Deutsch (cached)"), names(list));
    }

    @Test
    public void downloadEndsInstalledWithTheFileInPlaceAndTheBroadcastSent() throws Exception {
        Robolectric.buildService(LatinIME.class).create();
        ListView list = open();
        waitFor(() -> list.getChildCount() == 3);
        button(list, "Français").performClick();
        File dict = new File(CacheUtils.getCacheRoot(app) + "main_fr.mp3");
        waitFor(() -> dict.exists());
        // The file can exist before the row refreshes, so the installed image is awaited
        // separately.
        waitFor(() -> image(button(list, "Français")) == 0x7f0200d0);
        // A finished download leaves no backup file beside it.
        assertFalse(new File(dict.getPath() + ".bak").exists());
        // The whole served file, 72 bytes, is in place.
        assertEquals(72, dict.length());
        boolean sent = false;
        for (Intent intent : shadowOf(app).getBroadcastIntents()) {
            // Once any intent matches, |= keeps sent true.
            sent |= NEW_DICT.equals(intent.getAction());
        }
        assertTrue(sent);
        // The version is recorded under the key the list reads: reopened, the row is installed
        // (version 3 is current), not "update".
        assertTrue(EmojiPrefs.getDictionaryConfig(PreferenceManager.getDefaultSharedPreferences(app)).contains("\"fr\":3"));
        // Reopening builds the rows again from stored state, so the installed image must come from
        // the saved version and not from the earlier row.
        page.pause().stop().destroy();
        ListView again = open();
        waitFor(() -> again.getChildCount() == 3);
        assertEquals(0x7f0200d0, image(button(again, "Français")));
    }

    @Test
    public void aSecondTapCancelsAndLeavesNoFile() throws Exception {
        ListView list = open();
        waitFor(() -> list.getChildCount() == 3);
        button(list, "Español").performClick();
        // A second tap on the same row cancels the running download.
        button(list, "Español").performClick();
        // The cancel shows at once; the task's thread, wherever it is, makes no file and no report
        // after it, so what the row and the folder show stays so.
        settle();
        assertEquals(0x7f0200cb, image(button(list, "Español")));
        File dict = new File(CacheUtils.getCacheRoot(app) + "main_es.mp3");
        assertFalse(dict.exists());
        assertFalse(new File(dict.getPath() + ".bak").exists());
    }

    @Test
    public void aFailedDownloadShowsTheErrorState() throws Exception {
        ListView list = open();
        waitFor(() -> list.getChildCount() == 3);
        // The server stops only after the list has loaded, so only the download fails.
        background.server.stop();
        button(list, "Deutsch").performClick();
        waitFor(() -> image(button(list, "Deutsch")) == 0x7f0200ce);
        assertEquals("Dictionary downloading failed, please download again.", ShadowToast.getTextOfLatestToast());
        // A failed download also leaves no backup file behind.
        assertFalse(new File(CacheUtils.getCacheRoot(app) + "main_de.mp3.bak").exists());
    }

    @Test
    public void theLanguageRowOpensLanguagesAndShowsTheNewLanguageOnReturn() throws Exception {
        open();
        TextView language = (TextView) page.get().findViewById(R.id.language_text);
        assertEquals("English (US)", language.getText().toString());
        ((View) language.getParent()).performClick();
        Intent started = shadowOf(page.get()).getNextStartedActivity();
        assertEquals(InputMethodAndSubtypeEnablerActivity.class.getName(), started.getComponent().getClassName());
        // The subtype changes while the page is paused, and the final check shows that resuming
        // reads the current one.
        page.pause();
        SubtypeManager manager = SubtypeManager.getInstance(app);
        // Adds the input method's second subtype and switches to it.
        manager.addSubtype(manager.getInputMethodInfo().getSubtypeAt(1));
        manager.nextSubtype();
        page.resume();
        assertEquals("Spanish", language.getText().toString());
    }

    @Test
    public void aCutDictionaryFileIsLeftOutOfTheAvailableOnes() throws Exception {
        // The whole stub dictionary serves as the valid file.
        byte[] fr = Files.readAllBytes(Paths.get("stubs/servers/data/dictionaries/main_fr.mp3"));
        File dicts = new File(app.getFilesDir(), "dicts");
        new File(dicts, "fr").mkdirs();
        new File(dicts, "de").mkdirs();
        Files.write(new File(dicts, "fr/main%00003afr").toPath(), fr);
        // The de copy keeps only the first 20 bytes, so the scan must skip it and report fr alone.
        Files.write(new File(dicts, "de/main%00003ade").toPath(), Arrays.copyOf(fr, 20));
        List<DictionaryInfo> found = DictionaryInfoUtils.getAvailableDictionaries(app);
        assertEquals(1, found.size());
        assertEquals(Locale.FRENCH, found.get(0).locale);
    }
}
