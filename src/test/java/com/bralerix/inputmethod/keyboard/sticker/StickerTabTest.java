package com.bralerix.inputmethod.keyboard.sticker;

import static com.lantavel.smiley.Background.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.text.InputType;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.bralerix.ikeyboarduirestruct.NavigationActivity;
import com.bralerix.inputmethod.keyboard.Key;
import com.bralerix.inputmethod.keyboard.MainKeyboardView;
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

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;

/** The emoji panel's sticker and meme tabs, opened from the keyboard's emoji key. */
@RunWith(RobolectricTestRunner.class)
public class StickerTabTest {
    private ImeHost host;

    @Before
    public void start() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // The app's singletons outlive a test in Robolectric's sandbox.
        Field instance = StickerManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        host = ImeHost.bind(InputType.TYPE_CLASS_TEXT);
        Key emoji = keys().getKeyboard().getKey(Key.CODE_EMOJI);
        long t = SystemClock.uptimeMillis();
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            keys().dispatchTouchEvent(MotionEvent.obtain(t, t, action, emoji.mX + 1, emoji.mY + 1, 0));
        }
    }

    private MainKeyboardView keys() {
        return (MainKeyboardView) host.inputView.findViewById(R.id.keyboard_view);
    }

    /** Touches a tab of the emoji panel, then one of the tab's own page tabs. */
    private EmojiBaseView open(int panelTab, int page) {
        long t = SystemClock.uptimeMillis();
        host.inputView.findViewById(panelTab).dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
        ViewGroup pages = (ViewGroup) host.inputView.findViewById(R.id.emoji_page_container);
        EmojiBaseView shown = null;
        for (int i = 0; i < pages.getChildCount(); i++) {
            if (pages.getChildAt(i).getVisibility() == View.VISIBLE) {
                shown = (EmojiBaseView) pages.getChildAt(i);
            }
        }
        settle(shown);
        ViewGroup tabs = (ViewGroup) ((ViewGroup) shown.findViewById(R.id.tab_indicator)).getChildAt(0);
        tabs.getChildAt(page).performClick();
        host.layout();
        settle(shown);
        return shown;
    }

    /** Lets the pager scroll to its page, as it does while the host's frames draw. */
    private static void settle(EmojiBaseView panel) {
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            panel.viewPager.computeScroll();
        }
    }

    /** The grid of the page shown, once the pager is on it and it has cells. */
    private static GridView grid(EmojiBaseView panel) throws InterruptedException {
        return waitFor(() -> {
            int left = panel.viewPager.getCurrentItem() * panel.viewPager.getWidth();
            for (int i = 0; i < panel.viewPager.getChildCount(); i++) {
                View page = panel.viewPager.getChildAt(i);
                GridView grid = (GridView) page.findViewById(R.id.sticker_grid);
                if (page.getLeft() == left && panel.viewPager.getScrollX() == left && grid.isShown()
                        && grid.getAdapter() != null && grid.getAdapter().getCount() > 0) {
                    return grid;
                }
            }
            return null;
        });
    }

    private static String path(GridView grid, int position) {
        return ((BaseStickerDate) grid.getAdapter().getItem(position)).stickerLocalPath;
    }

    @Test
    public void aBundledPackPageListsItsImages() throws Exception {
        GridView panda = grid(open(R.id.emoji_tab_stickers, 1));
        assertEquals(3, panda.getAdapter().getCount());
        assertTrue(path(panda, 0).endsWith("/local_sticker/Cute Panda/cute_panda_1.png"));
    }

    @Test
    public void aStickerTapSendsItToTheEditorAndPutsItFirstInRecent() throws Exception {
        GridView panda = grid(open(R.id.emoji_tab_stickers, 1));
        String sticker = path(panda, 1);
        panda.getChildAt(1).performClick();
        Intent sent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals("image/*", sent.getType());
        assertEquals(host.field.getContext().getPackageName(), sent.getPackage());
        File shared = new File(((Uri) sent.getParcelableExtra(Intent.EXTRA_STREAM)).getPath());
        assertEquals(sticker + "_share.png", shared.getPath());
        assertEquals(new File(sticker).length(), shared.length());
        GridView recent = grid(open(R.id.emoji_tab_stickers, 0));
        assertEquals(sticker, path(recent, 0));
    }

    @Test
    public void anInstalledPackOpensItsStickersAndBackReturns() throws Exception {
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
        StickerManager.getInstance().addSticker(cats);
        EmojiStickerView panel = (EmojiStickerView) open(R.id.emoji_tab_stickers, 8);
        GridView packs = grid(panel);
        // The installed pack, the bundled list's other pack (Dogs), then the cell to the sticker store.
        assertEquals(3, packs.getAdapter().getCount());
        packs.getChildAt(0).performClick();
        GridView stickers = waitFor(() -> {
            GridView grid = (GridView) panel.findViewById(R.id.sticker_detail_view).findViewById(R.id.sticker_grid);
            return grid.getAdapter() != null ? grid : null;
        });
        assertEquals(2, stickers.getAdapter().getCount());
        assertEquals(View.GONE, panel.viewPager.getVisibility());
        panel.findViewById(R.id.sticker_empty).performClick();
        host.layout();
        settle(panel);
        assertEquals(View.VISIBLE, panel.viewPager.getVisibility());
        assertEquals(8, panel.viewPager.getCurrentItem());
        grid(panel).getChildAt(2).performClick();
        Intent store = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(NavigationActivity.class.getName(), store.getComponent().getClassName());
        assertEquals("sticker", store.getStringExtra("currentFragment"));
    }

    @Test
    public void aMemeTapSendsItToTheEditor() throws Exception {
        GridView memes = grid(open(R.id.emoji_tab_meme, 0));
        assertEquals(3, memes.getAdapter().getCount());
        memes.getChildAt(0).performClick();
        Intent sent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(host.field.getContext().getPackageName(), sent.getPackage());
        assertEquals(path(memes, 0), ((Uri) sent.getParcelableExtra(Intent.EXTRA_STREAM)).getPath());
    }
}
