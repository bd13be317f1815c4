package com.android.inputmethod.online;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.text.InputType;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.android.inputmethod.latin.settings.EmojiPrefs;
import com.android.inputmethod.latin.settings.customtheme.CustomThemeItemNew;
import com.bralerix.ikeyboarduirestruct.NavigationActivity;
import com.bralerix.utils.CacheUtils;
import com.lantavel.smiley.ImeHost;
import com.lantavel.smiley.R;
import com.lantavel.smiley.servers.StandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class ThemeStoreTest {

    private StandInServer server;

    @Before
    public void startServer() throws Exception {
        server = StandInServer.start();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue("timed out", condition.getAsBoolean());
    }

    /** The home's theme page on its tab {@code tab}; returns that tab's fragment. */
    static <T> T openTab(int tab) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NavigationActivity.class)
                .putExtra(NavigationActivity.EXTRA_CURRENT_FRAGMENT, "theme");
        FragmentActivity home = Robolectric.buildActivity(NavigationActivity.class, intent).setup().get();
        ((android.support.v4.view.ViewPager) home.findViewById(R.id.pager)).setCurrentItem(tab);
        shadowOf(Looper.getMainLooper()).idle();
        @SuppressWarnings("unchecked")
        T page = (T) home.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.pager + ":" + tab);
        return page;
    }

    @Test
    public void theRecommendListShowsTheServersThemesThenKeepsItsCache() throws Exception {
        ThemeRecommendFragment page = openTab(0);
        waitFor(() -> page.gridEntries.size() == 4);
        assertEquals("Forest", page.gridEntries.get(0).getThemeName());
        assertEquals("Ocean Breeze", page.bannerEntries.get(0).getThemeName());
        // The banner, then two rows of two themes.
        assertEquals(3, page.listView.getAdapter().getCount());
        waitFor(() -> CacheUtils.readCache(page.getActivity(), "theme_recommend_json") != null);
        // Opened again, the page sends the cached time stamp: the bare stamp it gets back keeps the cache.
        ThemeRecommendFragment again = openTab(0);
        waitFor(() -> server.requests().contains("timeStamp=1700000000"));
        waitFor(() -> again.pendingTask == null && again.gridEntries.size() == 4);
        assertTrue(CacheUtils.readCache(page.getActivity(), "theme_recommend_json").startsWith("{"));
        // Offline, the page shows the cached list and asks nothing.
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(null);
        ThemeRecommendFragment offline = openTab(0);
        waitFor(() -> offline.gridEntries.size() == 4);
        assertEquals(2, server.requests().size());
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
    }

    @Test
    public void applyingALocalThemeChangesTheKeyboardsTheme() {
        com.android.inputmethod.latin.settings.ThemeListFragment local = openTab(1);
        ExpandableListView list = (ExpandableListView) local.getView().findViewById(R.id.theme_list_view);
        // No theme app is installed: the first group holds the built-in themes; the third is Night.
        list.performItemClick(null, 3, 3);
        assertEquals(2, EmojiPrefs.sCustomTheme.bgResIdx);
        ImeHost host = ImeHost.bind(InputType.TYPE_CLASS_TEXT);
        assertSame(CustomThemeItemNew.sDefBGs[2], host.inputView.findViewById(R.id.keyboard_container).getBackground());
    }
}
