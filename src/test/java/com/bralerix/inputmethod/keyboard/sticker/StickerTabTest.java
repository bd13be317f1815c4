/*
 * Drives the keyboard's emoji panel under Robolectric to check its sticker and meme tabs. Each
 * test starts from a keyboard bound to a text field with the emoji key already tapped. It opens a
 * tab page through ImeHost.openEmojiTab, takes that page's grid from grid(), then reads adapter
 * items or clicks cells. A tap is checked through the ACTION_SEND intent the application started,
 * and for stickers the recent page is reopened to find it first. Packs added in a test register
 * with StickerManager, whose singleton start() clears.
 */
package com.bralerix.inputmethod.keyboard.sticker;

import static com.lantavel.smiley.Background.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.text.InputType;
import android.view.View;
import android.widget.GridView;

import com.bralerix.ikeyboarduirestruct.NavigationActivity;
import com.bralerix.inputmethod.keyboard.Key;
import com.bralerix.inputmethod.keyboard.emoji.EmojiBaseView;
import com.bralerix.model.sticker.BaseStickerDate;
import com.bralerix.model.sticker.StickerOnLineEntry;
import com.lantavel.smiley.ImeHost;
import com.lantavel.smiley.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;

/** The emoji panel's sticker and meme tabs, opened from the keyboard's emoji key. */
@RunWith(RobolectricTestRunner.class)
public class StickerTabTest {
    /**
     * Bound anew in start() for each test; its field's package is what the sent intents must
     * target.
     */
    private ImeHost host;

    @Before
    public void start() throws Exception {
        // Storage is marked mounted before the host binds and the emoji key is tapped, so the
        // panel those calls build already sees it mounted.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // The app's singletons outlive a test in Robolectric's sandbox.
        ReflectionHelpers.setStaticField(StickerManager.class, "instance", null);
        // Bind comes before the emoji tap, since the key is tapped on the bound keyboard.
        host = ImeHost.bind(InputType.TYPE_CLASS_TEXT);
        host.tap(Key.CODE_EMOJI);
    }

    /** The grid of the page shown, once the pager is on it and it has cells. */
    private static GridView grid(EmojiBaseView panel) throws InterruptedException {
        // The lambda answers null while no page qualifies, so the value grid() returns is a grid
        // that passed every check below.
        return waitFor(() -> {
            // The current page's left edge: for example, item 1 in a 480 px wide pager gives 480.
            int left = panel.viewPager.getCurrentItem() * panel.viewPager.getWidth();
            for (int i = 0; i < panel.viewPager.getChildCount(); i++) {
                View page = panel.viewPager.getChildAt(i);
                GridView grid = (GridView) page.findViewById(R.id.sticker_grid);
                // Both the page's own left and the pager's scroll must equal that edge, so an
                // offscreen neighbour page or a pager still moving is not taken; an empty or unset
                // adapter is also passed over.
                if (page.getLeft() == left && panel.viewPager.getScrollX() == left && grid.isShown()
                        && grid.getAdapter() != null && grid.getAdapter().getCount() > 0) {
                    return grid;
                }
            }
            return null;
        });
    }

    private static String path(GridView grid, int position) {
        // Assumes the grid's adapter holds BaseStickerDate items; their local file path is what
        // the tests compare.
        return ((BaseStickerDate) grid.getAdapter().getItem(position)).stickerLocalPath;
    }

    @Test
    public void aBundledPackPageListsItsImages() throws Exception {
        // Page 1 is the first bundled pack, expected to hold three images under the local_sticker
        // folder.
        GridView panda = grid(host.openEmojiTab(R.id.emoji_tab_stickers, 1));
        assertEquals(3, panda.getAdapter().getCount());
        assertTrue(path(panda, 0).endsWith("/local_sticker/Cute Panda/cute_panda_1.png"));
    }

    @Test
    public void aStickerTapSendsItToTheEditorAndPutsItFirstInRecent() throws Exception {
        GridView panda = grid(host.openEmojiTab(R.id.emoji_tab_stickers, 1));
        // The path is read before the click, so it can be compared with both the shared file and
        // the first cell of recent.
        String sticker = path(panda, 1);
        panda.getChildAt(1).performClick();
        // The send is taken from the application's record of started activities.
        Intent sent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals("image/*", sent.getType());
        assertEquals(host.field.getContext().getPackageName(), sent.getPackage());
        File shared = new File(((Uri) sent.getParcelableExtra(Intent.EXTRA_STREAM)).getPath());
        // The shared file is a sibling copy named from the sticker's path, for example ".../x.png"
        // gives ".../x.png_share.png". The equal lengths show its bytes were copied.
        assertEquals(sticker + "_share.png", shared.getPath());
        assertEquals(new File(sticker).length(), shared.length());
        // Page 0 is recent, opened only after the tap so it reflects it.
        GridView recent = grid(host.openEmojiTab(R.id.emoji_tab_stickers, 0));
        assertEquals(sticker, path(recent, 0));
    }

    @Test
    public void anInstalledPackOpensItsStickersAndBackReturns() throws Exception {
        // Two one-byte files in the app's files folder; only how many there are is checked, as the
        // detail grid's count of 2.
        File dir = new File(RuntimeEnvironment.getApplication().getFilesDir(), "sticker/cats");
        dir.mkdirs();
        for (String name : new String[] {"smile.png", "wave.png"}) {
            try (FileOutputStream out = new FileOutputStream(new File(dir, name))) {
                out.write(new byte[] {1});
            }
        }
        StickerOnLineEntry cats = new StickerOnLineEntry();
        cats.id = 1;
        cats.stickerName = "Cats";
        cats.status = 5;
        cats.localDirPath = dir.getPath();
        // Registered on the singleton start() cleared, and before the tab opens, so page 8 lists
        // this pack.
        StickerManager.getInstance().addSticker(cats);
        // Cast to EmojiStickerView for its pager and detail views. The same page index 8 is
        // expected again after going back.
        EmojiStickerView panel = (EmojiStickerView) host.openEmojiTab(R.id.emoji_tab_stickers, 8);
        GridView packs = grid(panel);
        // The installed pack, the bundled list's other pack (Dogs), then the cell to the sticker store.
        assertEquals(3, packs.getAdapter().getCount());
        packs.getChildAt(0).performClick();
        // The detail grid lives outside the pager and gets its adapter later, so the test waits
        // for the adapter.
        GridView stickers = waitFor(() -> {
            GridView grid = (GridView) panel.findViewById(R.id.sticker_detail_view).findViewById(R.id.sticker_grid);
            return grid.getAdapter() != null ? grid : null;
        });
        assertEquals(2, stickers.getAdapter().getCount());
        // While the detail shows, the pager is hidden.
        assertEquals(View.GONE, panel.viewPager.getVisibility());
        // This view's click acts as back from the detail.
        panel.findViewById(R.id.sticker_empty).performClick();
        // The layout and settle calls let the panel redraw after back, before its visibility and
        // page are read.
        host.layout();
        ImeHost.settle(panel);
        assertEquals(View.VISIBLE, panel.viewPager.getVisibility());
        assertEquals(8, panel.viewPager.getCurrentItem());
        // Child 2 is the store cell, the last of the three counted above.
        grid(panel).getChildAt(2).performClick();
        Intent store = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(NavigationActivity.class.getName(), store.getComponent().getClassName());
        // This extra names the page the navigation activity should show.
        assertEquals("sticker", store.getStringExtra("currentFragment"));
    }

    @Test
    public void aMemeTapSendsItToTheEditor() throws Exception {
        // The meme tab's page 0 is expected to hold three items.
        GridView memes = grid(host.openEmojiTab(R.id.emoji_tab_meme, 0));
        assertEquals(3, memes.getAdapter().getCount());
        memes.getChildAt(0).performClick();
        Intent sent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(host.field.getContext().getPackageName(), sent.getPackage());
        // Unlike a sticker, a meme is sent under its own path, not as a _share copy.
        assertEquals(path(memes, 0), ((Uri) sent.getParcelableExtra(Intent.EXTRA_STREAM)).getPath());
    }
}
