/*
 * Tests the theme tabs of the home: the recommend list, the local list, the category list, and the
 * detail pages they open, against a stub server from the Background rule. openTab opens the home's
 * theme page, moves its pager and finds the tab's fragment by the tag a FragmentPagerAdapter gives
 * each position. Background work is awaited with waitFor, and pull sends a synthetic drag that a
 * pull-to-refresh layout reacts to. The server's request list grows over a whole test, so each
 * asserted count includes every earlier open and pull.
 */
package com.android.inputmethod.online;

import static com.lantavel.smiley.Background.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.text.InputType;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.android.inputmethod.latin.settings.EmojiPrefs;
import com.android.inputmethod.latin.settings.ThemeListFragment;
import com.android.inputmethod.latin.settings.customtheme.CustomThemeItemNew;
import com.android.inputmethod.online.domain.CategoryEntry;
import com.bralerix.scan.AppScanStarter;
import com.bralerix.scan.FontListMode;
import com.bralerix.theme.InstalledThemeManager;
import com.bralerix.utils.CacheUtils;
import com.lantavel.smiley.Background;
import com.lantavel.smiley.HomeMenu;
import com.lantavel.smiley.ImeHost;
import com.lantavel.smiley.R;
import com.lantavel.smiley.ThemeApp;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ThemeStoreTest {

    @Rule
    public final Background background = new Background();

    /** The home's theme page on its tab {@code tab}; returns that tab's fragment. */
    private static <T> T openTab(int tab) {
        // Each call opens a new home, so reopening a tab builds a new fragment that loads again.
        FragmentActivity home = HomeMenu.open("theme");
        ((android.support.v4.view.ViewPager) home.findViewById(R.id.pager)).setCurrentItem(tab);
        // Changing the page adds the target fragment, and idling runs that transaction.
        shadowOf(Looper.getMainLooper()).idle();
        @SuppressWarnings("unchecked")
        T page = (T) home.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.pager + ":" + tab);
        return page;
    }

    @Test
    public void theRecommendListShowsTheServersThemesThenKeepsItsCache() throws Exception {
        ThemeRecommendFragment page = openTab(0);
        // The server returns four grid themes and a separate banner list.
        waitFor(() -> page.gridEntries.size() == 4);
        assertEquals("Forest", page.gridEntries.get(0).getThemeName());
        assertEquals("Ocean Breeze", page.bannerEntries.get(0).getThemeName());
        // The banner, then two rows of two themes.
        assertEquals(3, page.listView.getAdapter().getCount());
        // The cache is written in the background, so the test waits for it before reopening.
        waitFor(() -> CacheUtils.readCache(page.getActivity(), "theme_recommend_json") != null);
        // Opened again, the page sends the cached time stamp: the bare stamp it gets back keeps the cache.
        ThemeRecommendFragment again = openTab(0);
        waitFor(() -> background.server.requests().contains("timeStamp=1700000000"));
        // Once the cache write task is gone, the cache must still start with "{": the reply of a
        // bare stamp did not overwrite the full list.
        waitFor(() -> again.cacheWriteTask == null && again.gridEntries.size() == 4);
        assertTrue(CacheUtils.readCache(page.getActivity(), "theme_recommend_json").startsWith("{"));
        // Offline, the page shows the cached list and asks nothing.
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, the page counts as offline.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        ThemeRecommendFragment offline = openTab(0);
        waitFor(() -> offline.gridEntries.size() == 4);
        // Both requests come from the first two opens; the offline open adds none.
        assertEquals(2, background.server.requests().size());
    }

    /** A finger's pull of 200 px down the middle of {@code layout}: moves of 4 px, then up. */
    private static void pull(View layout) {
        // The touch runs down the middle of the layout, starting at y 10.
        float x = layout.getWidth() / 2f;
        long time = SystemClock.uptimeMillis();
        layout.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, 10, 0));
        // y runs 14 to 210 in steps of 4, which makes 50 moves 16 ms apart; the finger lifts at
        // 210, 200 px below where it went down.
        for (int y = 14; y <= 210; y += 4) {
            layout.dispatchTouchEvent(MotionEvent.obtain(time, time += 16, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(time, time + 16, MotionEvent.ACTION_UP, x, 210, 0));
    }

    @Test
    public void aFingerPullRefreshesTheListOnlyAtItsTop() throws Exception {
        ThemeRecommendFragment page = openTab(0);
        waitFor(() -> page.gridEntries.size() == 4);
        // Scrolled down, the list scrolls back up and nothing is asked.
        page.listView.setSelection(2);
        shadowOf(Looper.getMainLooper()).idle();
        pull(page.refreshLayout);
        shadowOf(Looper.getMainLooper()).idle();
        // Only the first load's request exists, so the pull made while scrolled down asked for
        // nothing.
        assertEquals(1, background.server.requests().size());
        // At its top, the pull asks the server again.
        page.listView.setSelection(0);
        shadowOf(Looper.getMainLooper()).idle();
        pull(page.refreshLayout);
        // At the top the same pull adds a second request.
        waitFor(() -> background.server.requests().size() == 2);
    }

    @Test
    public void aTapOpensTheDetailWithThatThemesData() throws Exception {
        ThemeRecommendFragment page = openTab(0);
        waitFor(() -> page.gridEntries.size() == 4);
        // The first row's right theme.
        page.listView.getAdapter().getView(1, null, page.listView).findViewById(R.id.item_title).performClick();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ThemeOnlineDetailActivity detail = Robolectric.buildActivity(ThemeOnlineDetailActivity.class, started).setup().get();
        assertEquals("Neon Night", detail.toolbar.getTitle());
        assertEquals("Glow", ((TextView) detail.findViewById(R.id.author_text)).getText().toString());
        assertEquals("2.4MB", ((TextView) detail.findViewById(R.id.file_size_text)).getText().toString());
        assertEquals("5.0", ((TextView) detail.findViewById(R.id.mark_text)).getText().toString());
        assertEquals(detail.getString(R.string.theme_download), detail.actionText.getText().toString());
        // The themes the detail recommends come from the server.
        waitFor(() -> detail.recommendEntries.size() == 5);
        // The first recommended theme keeps its two preview addresses in the server's order.
        assertEquals(List.of("http://preapi.themes.example/themes/ocean.png", "http://preapi.themes.example/themes/forest.png"),
                detail.recommendEntries.get(0).getPreviewImgUrlList());
        // One of them opens its own detail, known by its package alone: a share finds no picture.
        RecyclerView.ViewHolder strip = detail.recommendList.getAdapter().onCreateViewHolder(new FrameLayout(detail), 0);
        detail.recommendList.getAdapter().onBindViewHolder(strip, 0);
        ((ThemeDetailRecommendViewHolder) strip).iconView.performClick();
        started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // This detail knows only the package, so sharing shows the picture-not-loaded toast.
        Robolectric.buildActivity(ThemeOnlineDetailActivity.class, started).setup().get().findViewById(R.id.share).performClick();
        assertEquals(detail.getString(R.string.theme_picture_not_loaded), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void applyingALocalThemeChangesTheKeyboardsTheme() throws Exception {
        // Opened while the installed apps are being listed, the tab shows its list once they are.
        Application app = RuntimeEnvironment.getApplication();
        // Waits until the manager has a package list, then puts it back into scanning mode so the
        // tab opens while a scan is under way.
        waitFor(() -> InstalledThemeManager.getInstance(app).getInstalledThemePackages() != null);
        InstalledThemeManager.getInstance(app).setMode(FontListMode.SCANNING);
        ThemeListFragment local = openTab(1);
        ExpandableListView list = (ExpandableListView) local.getView().findViewById(R.id.theme_list_view);
        AppScanStarter.scanApps(app);
        // The list stays hidden until the scan that scanApps starts has finished.
        waitFor(() -> list.getVisibility() == View.VISIBLE);
        // No theme app is installed: the first group holds the built-in themes; the third is Night.
        list.performItemClick(null, 3, 3);
        assertEquals(2, EmojiPrefs.sCustomTheme.bgResIdx);
        ImeHost host = ImeHost.bind(InputType.TYPE_CLASS_TEXT);
        // assertSame requires the very drawable object from the default backgrounds, not an equal
        // copy.
        assertSame(CustomThemeItemNew.sDefBGs[2], host.inputView.findViewById(R.id.keyboard_container).getBackground());
    }

    @Test
    public void categoriesArriveByPriorityAndTheSpinnerAndListFollowEachOther() throws Exception {
        ThemeCategoryFragment page = openTab(2);
        waitFor(() -> page.categoryRows.size() == 3);
        // City (9) and Sea (3) take a row each; Simple (7) and Nature (5) share one.
        String[][] names = {{"City"}, {"Simple", "Nature"}, {"Sea"}};
        // The category list is the refresh layout's first child.
        RecyclerView list = (RecyclerView) page.refreshLayout.getChildAt(0);
        for (int row = 0; row < names.length; row++) {
            List<CategoryEntry> entries = page.categoryRows.get(row);
            assertEquals(names[row].length, entries.size());
            assertEquals(names[row][0], entries.get(0).getName());
            // Rows with one tile have view type 1, and shared rows have view type 0.
            assertEquals(names[row].length == 1 ? 1 : 0, list.getAdapter().getItemViewType(row));
        }
        // The right tile of the shared row opens its category's detail.
        RecyclerView.ViewHolder holder = list.getAdapter().onCreateViewHolder(new FrameLayout(page.getActivity()), 0);
        // Row 1 is the shared Simple and Nature row.
        list.getAdapter().onBindViewHolder(holder, 1);
        ((CategoryViewHolder) holder).thumbView.performClick();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("Nature", started.getStringExtra("category_name"));
        // The intent carries the chosen name plus every category name in row order.
        assertArrayEquals(new String[] {"City", "Simple", "Nature", "Sea"}, started.getStringArrayExtra("categoryNames"));

        CategoryDetailActivity detail = Robolectric.buildActivity(CategoryDetailActivity.class, started).setup().get();
        CategoryDetailFragment themes = (CategoryDetailFragment) detail.getSupportFragmentManager().findFragmentById(android.R.id.content);
        // The spinner starts on Nature, which is index 2 among the four names.
        waitFor(() -> themes.items.size() == 7);
        assertEquals(2, detail.actionBar.getSelectedNavigationIndex());
        // A name picked in the spinner scrolls the list to its header.
        detail.actionBar.setSelectedNavigationItem(1);
        // The scroll is posted, so 100 ms of looper time lets it run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals("Simple", themes.listView.getSelectedItem());
        // The list scrolled back to its top: once it stops, the spinner shows the category there.
        themes.listView.setSelection(0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // The listener is called by hand with scroll state 0, idle, as the list would call it when
        // it stops.
        new CategoryDetailScrollListener(themes).onScrollStateChanged(themes.listView, 0);
        shadowOf(Looper.getMainLooper()).idle();
        // At the top, the spinner goes back to Nature, index 2.
        assertEquals(2, detail.actionBar.getSelectedNavigationIndex());

        // Pulled again, the server has no themes, then only a category of an unknown picture type: both lists empty.
        background.server.answer("/type_theme_new.kb.php", "{\"timeStamp\":\"2\",\"data\":{\"theme\":[]}}");
        pull(themes.refreshLayout);
        // The empty theme list clears the detail's items, and after the layout time the list shows
        // no children.
        waitFor(() -> themes.items.isEmpty());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(0, themes.listView.getChildCount());
        // The only category left has a picture type the page does not show, so no row is built.
        background.server.answer("/type.kb.php", "{\"data\":{\"timeStamp\":\"2\",\"type\":[{\"name\":\"Art\",\"priority\":\"4\",\"picType\":\"2\"}]}}");
        pull(page.refreshLayout);
        waitFor(() -> page.categoryRows.isEmpty());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // The list's first child is still attached but holds no tiles.
        assertEquals(0, ((ViewGroup) list.getChildAt(0)).getChildCount());
    }

    @Test
    public void anInstalledThemeAppsDetailAppliesIt() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The installed app's picture is what the keyboard's background must become.
        ThemeApp installed = ThemeApp.install(app);
        String theme = ThemeApp.PACKAGE;
        AppScanStarter.scanApps(app);
        // Both conditions are needed: a list existing is not enough, since it must also contain
        // the new package.
        waitFor(() -> InstalledThemeManager.getInstance(app).getInstalledThemePackages() != null
                && InstalledThemeManager.getInstance(app).getInstalledThemePackages().contains(theme));

        // The Local tab lists the theme app first; its entry opens its detail.
        ThemeListFragment local = openTab(1);
        ((ExpandableListView) local.getView().findViewById(R.id.theme_list_view)).performItemClick(null, 1, 1);
        // Flat position 1, clicked above, is the first group's first child, the installed theme
        // app.
        Intent started = shadowOf(app).getNextStartedActivity();
        ThemeApkDetailActivity detail = Robolectric.buildActivity(ThemeApkDetailActivity.class, started).setup().get();
        assertEquals("Ocean", detail.toolbar.getTitle());
        assertEquals("Wave Studio", ((TextView) detail.findViewById(R.id.author_text)).getText().toString());
        assertEquals(detail.getString(R.string.theme_apply), detail.actionText.getText().toString());

        // Applying stores the package as the current theme and changes the label to applied.
        detail.actionContainer.performClick();
        assertEquals(theme, EmojiPrefs.getCurrentTheme(android.preference.PreferenceManager.getDefaultSharedPreferences(app), ""));
        assertEquals(detail.getString(R.string.theme_applied), detail.actionText.getText().toString());
        ImeHost host = ImeHost.bind(InputType.TYPE_CLASS_TEXT);
        assertSame(installed.picture, host.inputView.findViewById(R.id.keyboard_container).getBackground());

        // Removed from the device while the list still shows it, the theme app's detail offers its download.
        shadowOf(app.getPackageManager()).removePackage(theme);
        ((ExpandableListView) local.getView().findViewById(R.id.theme_list_view)).performItemClick(null, 1, 1);
        // The list was not refreshed, so the stale row still opens a detail, now offering a
        // download.
        started = shadowOf(app).getNextStartedActivity();
        ThemeApkDetailActivity removed = Robolectric.buildActivity(ThemeApkDetailActivity.class, started).setup().get();
        assertEquals(detail.getString(R.string.theme_download), removed.actionText.getText().toString());
    }
}
