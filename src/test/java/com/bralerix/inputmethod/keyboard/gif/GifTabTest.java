package com.bralerix.inputmethod.keyboard.gif;

import static com.lantavel.smiley.Background.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.text.InputType;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.GridView;

import com.bralerix.inputmethod.keyboard.Key;
import com.bralerix.inputmethod.keyboard.MainKeyboardView;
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
import java.time.Duration;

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
        ImageLoader.getInstance().resume();
    }

    private MainKeyboardView keys() {
        return (MainKeyboardView) host.inputView.findViewById(R.id.keyboard_view);
    }

    private void tap(int code) {
        Key key = keys().getKeyboard().getKey(code);
        long t = SystemClock.uptimeMillis();
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            keys().dispatchTouchEvent(MotionEvent.obtain(t, t, action, key.mX + 1, key.mY + 1, 0));
        }
        host.layout();
    }

    /** The emoji panel's GIF tab, then one of its page tabs (it opens on Categories, 1). */
    private EmojiGifView open(int page) {
        return show(gifTab(), page);
    }

    private EmojiGifView gifTab() {
        long t = SystemClock.uptimeMillis();
        host.inputView.findViewById(R.id.emoji_tab_gifs).dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
        host.layout();
        ViewGroup pages = (ViewGroup) host.inputView.findViewById(R.id.emoji_page_container);
        EmojiGifView gifs = null;
        for (int i = 0; i < pages.getChildCount(); i++) {
            if (pages.getChildAt(i) instanceof EmojiGifView) {
                gifs = (EmojiGifView) pages.getChildAt(i);
            }
        }
        return gifs;
    }

    /** Touches a page tab and lets the pager scroll there, as it does while the host's frames draw. */
    private EmojiGifView show(EmojiGifView gifs, int page) {
        ((ViewGroup) ((ViewGroup) gifs.findViewById(R.id.tab_indicator)).getChildAt(0)).getChildAt(page).performClick();
        host.layout();
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            gifs.viewPager.computeScroll();
        }
        return gifs;
    }

    /** The grid of the page shown, once it holds {@code count} cells. */
    private GridView page(EmojiGifView gifs, int count) throws InterruptedException {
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
        tap(Key.CODE_EMOJI);
        EmojiGifView gifs = open(1);
        gifs.findViewById(R.id.search_bar).performClick();
        host.layout();
        for (char c : "chat".toCharArray()) {
            tap(c);
        }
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
        host.ime.onStartInputView(messenger, true);
        // No preview is loaded yet, so the tap downloads the GIF.
        ImageLoader.getInstance().pause();
        tap(Key.CODE_EMOJI);
        GridView trending = page(open(2), 10);
        trending.getChildAt(1).performClick();
        Intent sent = waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals("image/*", sent.getType());
        assertEquals("com.facebook.orca", sent.getPackage());
        File shared = new File(((Uri) sent.getParcelableExtra(Intent.EXTRA_STREAM)).getPath());
        assertArrayEquals(Files.readAllBytes(new File("stubs/servers/data/gifs/actions_dance.gif").toPath()),
                Files.readAllBytes(shared.toPath()));
    }

    @Test
    public void anOtherAppGetsTheLinkAsTextAndRecentKeepsTheNewestFirst() throws Exception {
        tap(Key.CODE_EMOJI);
        EmojiGifView gifs = open(2);
        GridView trending = page(gifs, 10);
        String first = url(trending, 1);
        String second = url(trending, 2);
        trending.getChildAt(1).performClick();
        trending.getChildAt(2).performClick();
        assertEquals("Share Gif: " + first + "Share Gif: " + second, host.field.getText().toString());
        // The recent page, a header and the sent GIFs, read back from the saved list.
        GridView recent = page(show(gifs, 0), 3);
        assertEquals(second, url(recent, 1));
        assertEquals(first, url(recent, 2));
    }
}
