/*
 * Runs the emoji panel's GIF tab against the HTTP server that the Background rule provides. Each
 * test binds a fresh ImeHost; @After resumes ImageLoader, because one test pauses that shared
 * loader. open() picks a page of the tab, page() waits until the page in view holds a given number
 * of cells, and url() reads an item's gifUrl. The tests cover a typed search, sending a downloaded
 * file through an ACTION_SEND intent, sending the link as text, the recent page's order, and cells
 * the grid recycles for another position.
 */
package com.bralerix.inputmethod.keyboard.gif;

import static com.lantavel.smiley.Background.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.text.InputType;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.GridView;
import android.widget.TextView;

import com.bralerix.inputmethod.keyboard.Key;
import com.bralerix.inputmethod.keyboard.emoji.EmojiBaseView;
import com.bralerix.model.gif.Data;
import com.lantavel.smiley.Background;
import com.lantavel.smiley.ImeHost;
import com.lantavel.smiley.R;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;

/** The emoji panel's GIF tab against the stand-in GIF server: search, send and recent. */
@RunWith(RobolectricTestRunner.class)
public class GifTabTest {
    @Rule
    public final Background background = new Background();
    private ImeHost host;

    @Before
    public void start() throws Exception {
        host = ImeHost.bind(InputType.TYPE_CLASS_TEXT);
    }

    @After
    public void stop() {
        // ImageLoader is a process-wide singleton, so a pause left in place would stop image
        // loading in every later test.
        ImageLoader.getInstance().resume();
    }

    /** The emoji panel's GIF tab on one of its page tabs (it opens on Categories, 1). */
    private EmojiGifView open(int page) {
        // Page numbers count from 0: the test comments take 0 as Recent, 1 as Categories and 2 as
        // the page the tests name trending.
        return (EmojiGifView) host.openEmojiTab(R.id.emoji_tab_gifs, page);
    }

    /** The grid of the page shown, once it holds {@code count} cells. */
    private GridView page(EmojiBaseView gifs, int count) throws InterruptedException {
        // Polls until a child grid's left edge equals the pager's scroll offset, which picks out
        // the page in view. With 1080-pixel pages, page 2's grid sits at left 2160 when scrollX is
        // 2160. The grid must also have an adapter with exactly count items, and it is laid out
        // before being returned.
        return waitFor(() -> {
            for (int i = 0; i < gifs.viewPager.getChildCount(); i++) {
                GridView grid = (GridView) gifs.viewPager.getChildAt(i);
                if (grid.getLeft() == gifs.viewPager.getScrollX() && grid.getAdapter() != null
                        && grid.getAdapter().getCount() == count) {
                    host.layout();
                    return grid;
                }
            }
            return null;
        });
    }

    private static String url(GridView grid, int position) {
        return ((Data) grid.getAdapter().getItem(position)).gifUrl;
    }

    @Test
    public void aTypedSearchShowsTheServersGifsOfThatName() throws Exception {
        host.tap(Key.CODE_EMOJI);
        EmojiGifView gifs = open(1);
        // Clicking the search bar makes the keyboard's taps type into it rather than into the host
        // field.
        gifs.findViewById(R.id.search_bar).performClick();
        host.layout();
        for (char c : "chat".toCharArray()) {
            host.tap(c);
        }
        // Clicks the view with this literal resource id inside the search bar view to run the
        // search.
        host.inputView.findViewById(R.id.emoji_search_bar_view).findViewById(2131689709).performClick();
        host.layout();
        // The results between the grid's two placeholder cells.
        GridView results = waitFor(() -> gifs.gridView.getAdapter() != null && gifs.gridView.getCount() == 4 ? gifs.gridView : null);
        assertEquals("chat", gifs.titleView.getText().toString());
        assertEquals(background.server.address() + "/gifs/chat_hello.gif", url(results, 1));
        assertEquals(background.server.address() + "/gifs/chat_thank_you.gif", url(results, 2));
    }

    @Test
    public void aPriorityAppGetsTheDownloadedGifFile() throws Exception {
        EditorInfo messenger = new EditorInfo();
        messenger.inputType = InputType.TYPE_CLASS_TEXT;
        messenger.packageName = "com.facebook.orca";
        // Restarts the input view for an editor carrying that package name, which the sent intent
        // must then target.
        host.ime.onStartInputView(messenger, true);
        // No preview is loaded yet, so the tap downloads the GIF.
        ImageLoader.getInstance().pause();
        host.tap(Key.CODE_EMOJI);
        // The page must hold 10 cells; child 1 is the first GIF after the header cell at position
        // 0.
        GridView trending = page(open(2), 10);
        trending.getChildAt(1).performClick();
        // The file is downloaded in the background, so the test waits for the started activity
        // rather than reading it at once.
        Intent sent = waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals("image/*", sent.getType());
        assertEquals("com.facebook.orca", sent.getPackage());
        File shared = new File(((Uri) sent.getParcelableExtra(Intent.EXTRA_STREAM)).getPath());
        // The shared file's bytes must equal the server's data file for that GIF, read from disk
        // relative to the working directory.
        assertArrayEquals(Files.readAllBytes(new File("stubs/servers/data/gifs/actions_dance.gif").toPath()),
                Files.readAllBytes(shared.toPath()));
    }

    @Test
    public void anOtherAppGetsTheLinkAsTextAndRecentKeepsTheNewestFirst() throws Exception {
        host.tap(Key.CODE_EMOJI);
        EmojiGifView gifs = open(2);
        GridView trending = page(gifs, 10);
        String first = url(trending, 1);
        String second = url(trending, 2);
        trending.getChildAt(1).performClick();
        trending.getChildAt(2).performClick();
        // With no package set, each click appends "Share Gif: " and the URL to the field, in click
        // order.
        assertEquals("Share Gif: " + first + "Share Gif: " + second, host.field.getText().toString());
        // The recent page, a header and the sent GIFs, read back from the saved list.
        GridView recent = page(host.showPage(gifs, 0), 3);
        assertEquals(second, url(recent, 1));
        assertEquals(first, url(recent, 2));
    }

    /** A cell the grid recycles for a row it scrolls back to, as it hands it to the adapter. */
    private static View recycled(GridView grid, int cell, int position) {
        // Passes an existing child as convertView, as GridView does when it reuses a cell for a
        // row scrolled back into view.
        return grid.getAdapter().getView(position, grid.getChildAt(cell), grid);
    }

    @Test
    public void aGifCellRecycledForTheHeaderRowSendsNothing() throws Exception {
        host.tap(Key.CODE_EMOJI);
        // Cell 1, which held a GIF, is reused for the header at position 0; clicking it must
        // commit nothing.
        recycled(page(open(2), 10), 1, 0).performClick();
        assertEquals("", host.field.getText().toString());
    }

    @Test
    public void aCellRecycledForTheFirstCategoryShowsAndOpensIt() throws Exception {
        host.tap(Key.CODE_EMOJI);
        EmojiGifView gifs = open(1);
        // On the Categories page of 7 cells, cell 3 reused for position 0 must take that
        // category's title and open it when clicked.
        View chat = recycled(page(gifs, 7), 3, 0);
        assertEquals("#Chat", ((TextView) chat.findViewById(R.id.tv_title)).getText().toString());
        chat.findViewById(R.id.gif_image).performClick();
        assertEquals("Chat", gifs.titleView.getText().toString());
    }
}
