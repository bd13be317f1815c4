/*
 * Checks the sticker store from the home's sticker page through to a pack's detail and its
 * download. A Background rule serves the pack list and the pack files. openCats taps the page's
 * first pack, asserts that the detail activity was the one started, and builds it. Downloads run
 * in the background, so each test waits on the detail's views before it checks files and the
 * sticker manager.
 */
package com.android.inputmethod.latin.settings;

import static com.lantavel.smiley.Background.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.bralerix.inputmethod.keyboard.sticker.StickerManager;
import com.bralerix.model.sticker.StickerOnLineEntry;
import com.bralerix.utils.CacheUtils;
import com.lantavel.smiley.Background;
import com.lantavel.smiley.HomeMenu;
import com.lantavel.smiley.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StickerStoreTest {

    @Rule
    public final Background background = new Background();

    /** The home's sticker page, as the keyboard's "more" cell opens it. */
    private static ListView openPage() {
        return (ListView) HomeMenu.open("sticker").findViewById(android.R.id.list);
    }

    /** Taps the page's first pack (Cats) and opens the detail it starts. */
    private static StickerOnlineDetailActivity openCats() {
        ListView page = openPage();
        // The position doubles as the item id; position 0 is the first pack of the bundled list.
        page.performItemClick(null, 0, 0);
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(StickerOnlineDetailActivity.class.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(StickerOnlineDetailActivity.class, started).setup().get();
    }

    @Test
    public void thePageListsThePacksOfTheBundledList() {
        ListView page = openPage();
        // The bundled list has two packs, which the adapter keeps in list order.
        assertEquals(2, page.getAdapter().getCount());
        assertEquals("Cats", ((StickerOnLineEntry) page.getAdapter().getItem(0)).stickerName);
        assertEquals("Dogs", ((StickerOnLineEntry) page.getAdapter().getItem(1)).stickerName);
        StickerOnlineDetailActivity detail = openCats();
        assertEquals("Cats", ((TextView) detail.findViewById(R.id.tv_sticker_name)).getText().toString());
        assertEquals(2, ((GridView) detail.findViewById(R.id.sticker_grid_view)).getAdapter().getCount());
    }

    @Test
    public void aDownloadUnpacksThePackAndInstallsIt() throws Exception {
        StickerOnlineDetailActivity detail = openCats();
        detail.findViewById(R.id.btn_download).performClick();
        // The done icon appears only after download, unpacking and install all finish.
        waitFor(() -> detail.doneIcon.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, detail.downloadButton.getVisibility());
        // The pack unpacks into a lowercase folder named after it, inside the sticker directory.
        String dir = CacheUtils.getStickerDir(detail) + "cats/";
        assertTrue(new File(dir + "cat_smile.png").isFile());
        assertTrue(new File(dir + "cat_wave.png").isFile());
        List<StickerOnLineEntry> installed = StickerManager.getInstance().loadStickers();
        assertEquals(1, installed.size());
        assertEquals("Cats", installed.get(0).stickerName);
        assertEquals(5, installed.get(0).status);
        // Reopened from the page, the installed pack shows as done.
        StickerOnlineDetailActivity again = openCats();
        assertEquals(View.VISIBLE, again.doneIcon.getVisibility());
    }

    @Test
    public void aFailedDownloadLeavesNoPackInstalled() throws Exception {
        StickerOnlineDetailActivity detail = openCats();
        // The server stops only after the detail has opened, so only the download fails.
        background.server.stop();
        detail.findViewById(R.id.btn_download).performClick();
        // On failure the download button returns and the progress layout hides.
        waitFor(() -> detail.downloadButton.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, detail.progressLayout.getVisibility());
        assertTrue(StickerManager.getInstance().loadStickers().isEmpty());
        // No partly unpacked folder remains.
        assertFalse(new File(CacheUtils.getStickerDir(detail) + "cats").exists());
    }
}
