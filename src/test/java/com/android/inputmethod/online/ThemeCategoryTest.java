package com.android.inputmethod.online;

import static com.android.inputmethod.online.ThemeStoreTest.openTab;
import static com.android.inputmethod.online.ThemeStoreTest.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.text.InputType;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.android.inputmethod.latin.settings.EmojiPrefs;
import com.android.inputmethod.latin.settings.ThemeListFragment;
import com.android.inputmethod.online.domain.CategoryEntry;
import com.bralerix.scan.AppScanStarter;
import com.bralerix.theme.InstalledThemeManager;
import com.lantavel.smiley.ImeHost;
import com.lantavel.smiley.R;
import com.lantavel.smiley.ThemeApp;
import com.lantavel.smiley.servers.StandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ThemeCategoryTest {

    private StandInServer server;

    @Before
    public void startServer() throws Exception {
        server = StandInServer.start();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void categoriesArriveByPriorityAndTheSpinnerAndListFollowEachOther() throws Exception {
        ThemeCategoryFragment page = openTab(2);
        waitFor(() -> page.categoryRows.size() == 3);
        // City (9) and Sea (3) take a row each; Simple (7) and Nature (5) share one.
        String[][] names = {{"City"}, {"Simple", "Nature"}, {"Sea"}};
        RecyclerView list = (RecyclerView) page.refreshLayout.getChildAt(0);
        for (int row = 0; row < names.length; row++) {
            List<CategoryEntry> entries = page.categoryRows.get(row);
            assertEquals(names[row].length, entries.size());
            assertEquals(names[row][0], entries.get(0).getName());
            assertEquals(names[row].length == 1 ? 1 : 0, list.getAdapter().getItemViewType(row));
        }
        // The right tile of the shared row opens its category's detail.
        RecyclerView.ViewHolder holder = list.getAdapter().onCreateViewHolder(new FrameLayout(page.getActivity()), 0);
        list.getAdapter().onBindViewHolder(holder, 1);
        ((CategoryViewHolder) holder).thumbView.performClick();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("Nature", started.getStringExtra("category_name"));
        assertArrayEquals(new String[] {"City", "Simple", "Nature", "Sea"}, started.getStringArrayExtra("categoryNames"));

        CategoryDetailActivity detail = Robolectric.buildActivity(CategoryDetailActivity.class, started).setup().get();
        CategoryDetailFragment themes = (CategoryDetailFragment) detail.getSupportFragmentManager().findFragmentById(android.R.id.content);
        waitFor(() -> themes.items.size() == 7);
        assertEquals(2, detail.actionBar.getSelectedNavigationIndex());
        // A name picked in the spinner scrolls the list to its header.
        detail.actionBar.setSelectedNavigationItem(1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals("Simple", themes.listView.getSelectedItem());
        // The list scrolled back to its top: once it stops, the spinner shows the category there.
        themes.listView.setSelection(0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        new CategoryScrollListener2(themes).onScrollStateChanged(themes.listView, 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, detail.actionBar.getSelectedNavigationIndex());
    }

    @Test
    public void anInstalledThemeAppsDetailAppliesIt() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ThemeApp installed = ThemeApp.install(app);
        String theme = ThemeApp.PACKAGE;
        AppScanStarter.scanApps(app);
        waitFor(() -> InstalledThemeManager.getInstance(app).getInstalledThemePackages() != null
                && InstalledThemeManager.getInstance(app).getInstalledThemePackages().contains(theme));

        // The Local tab lists the theme app first; its entry opens its detail.
        ThemeListFragment local = openTab(1);
        ((ExpandableListView) local.getView().findViewById(R.id.theme_list_view)).performItemClick(null, 1, 1);
        Intent started = shadowOf(app).getNextStartedActivity();
        ThemeApkDetailActivity detail = Robolectric.buildActivity(ThemeApkDetailActivity.class, started).setup().get();
        assertEquals("Ocean", detail.toolbar.getTitle());
        assertEquals("Wave Studio", ((TextView) detail.findViewById(R.id.author_text)).getText().toString());
        assertEquals(detail.getString(R.string.theme_apply), detail.actionText.getText().toString());

        detail.actionContainer.performClick();
        assertEquals(theme, EmojiPrefs.getCurrentTheme(android.preference.PreferenceManager.getDefaultSharedPreferences(app), ""));
        assertEquals(detail.getString(R.string.theme_applied), detail.actionText.getText().toString());
        ImeHost host = ImeHost.bind(InputType.TYPE_CLASS_TEXT);
        assertSame(installed.picture, host.inputView.findViewById(R.id.keyboard_container).getBackground());
    }
}
