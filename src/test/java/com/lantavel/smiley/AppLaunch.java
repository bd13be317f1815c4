package com.lantavel.smiley;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.hardware.Camera;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.text.InputType;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;

import static org.robolectric.Shadows.shadowOf;

import com.android.inputmethod.latin.LatinIME;
import com.android.inputmethod.latin.settings.StickerOnlineDetailActivity;
import com.android.inputmethod.latin.settings.customtheme.CustomThemeActivity2;
import com.android.inputmethod.online.CategoryDetailActivity;
import com.android.inputmethod.online.ThemeApkDetailActivity;
import com.android.inputmethod.online.ThemeOnlineDetailActivity;
import com.bralerix.scan.AppScanStarter;
import com.bralerix.ikeyboarduirestruct.NavigationActivity;
import com.android.inputmethod.latin.suggestions.SuggestionStripView;
import com.bralerix.inputmethod.keyboard.Key;
import com.bralerix.inputmethod.keyboard.KeyboardSwitcher;
import com.bralerix.translation.TranslationKeyboardView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The app's start under Robolectric (README: mvn -q test -Dtest=AppLaunch): starts the launcher
 * activity the manifest names, then the keyboard service bound to a text field, saves a picture of
  * each screen (home, keyboard, emoji panel and its sticker, meme and GIF tabs, a GIF search,
  * translation panel, camera, the toolbar's more-options grid and cool fonts) under target/launch/
  * and prints what started.
 * Surefire's default run skips it by its name.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLaunch {

    // The app's requests go to the loopback stand-in server (stubs/servers).
    @Rule
    public final Background background = new Background();

    @Test
    public void start() throws Exception {
        // The launcher activity comes from the manifest, so the test follows whatever it names.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Class<? extends Activity> home = Class.forName(launch.getComponent().getClassName())
                .asSubclass(Activity.class);
        // setup() runs create, start and resume.
        Activity activity = Robolectric.buildActivity(home, launch).setup().get();
        System.out.println("Started " + activity.getClass().getName());
        save(activity.getWindow().getDecorView(), "home");
        // Each page of the home's menu: an activity it starts, or a fragment it shows.
        ListView menu = (ListView) activity.findViewById(R.id.main_menu);
        // A menu row either starts an activity or swaps a fragment into the home.
        for (int i = 0; i < menu.getAdapter().getCount(); i++) {
            String title = String.valueOf(menu.getAdapter().getItem(i));
            menu.performItemClick(null, i, i);
            // Runs the click's posted work before the started activity is checked.
            shadowOf(Looper.getMainLooper()).idle();
            // Reading the started intent consumes it. Null means the row showed a fragment.
            Intent started = shadowOf(activity).getNextStartedActivity();
            if (started != null) {
                Class<? extends Activity> page = Class.forName(started.getComponent().getClassName())
                        .asSubclass(Activity.class);
                Activity shown = Robolectric.buildActivity(page, started).setup().get();
                settle();
                System.out.println("Opened " + title + ": " + page.getName());
                // The title names the picture, so "Sticker Store" saves as sticker_store.png.
                save(shown.getWindow().getDecorView(), title.toLowerCase().replace(" ", "_"));
            } else {
                settle();
                System.out.println("Opened " + title);
                save(activity.getWindow().getDecorView(), title.toLowerCase().replace(" ", "_"));
                // Back leaves the fragment before the next row is tried.
                activity.onBackPressed();
                shadowOf(Looper.getMainLooper()).idle();
            }
        }
        openStickerDetail(activity);
        openThemes();
        customTheme();
        oldCustomTheme();
        startKeyboard();
    }

    /** The sticker page's first pack: the detail its row starts, with the pack's preview images. */
    private void openStickerDetail(Activity home) throws Exception {
        ListView menu = (ListView) home.findViewById(R.id.main_menu);
        int row = 0;
        while (!home.getString(R.string.sticker_store_title).equals(menu.getAdapter().getItem(row))) {
            row++;
        }
        menu.performItemClick(null, row, row);
        shadowOf(Looper.getMainLooper()).idle();
        // The sticker page's pack list, shown inside the home.
        ListView packs = (ListView) home.findViewById(android.R.id.list);
        packs.performItemClick(null, 0, 0);
        Intent started = shadowOf(home).getNextStartedActivity();
        Activity detail = Robolectric.buildActivity(StickerOnlineDetailActivity.class, started).setup().get();
        settle();
        System.out.println("Opened a sticker pack: " + detail.getClass().getName());
        save(detail.getWindow().getDecorView(), "sticker_detail");
    }

    /**
     * The home's theme page: its tabs, the detail a theme of the Recommend tab opens, the detail of
     * a category and that of a theme app installed on the device.
     */
    private void openThemes() throws Exception {
        // A theme app installed and scanned gives the Local tab an installed theme to open.
        ThemeApp.install(RuntimeEnvironment.getApplication());
        AppScanStarter.scanApps(RuntimeEnvironment.getApplication());
        NavigationActivity home = HomeMenu.open("theme");
        ViewPager tabs = (ViewPager) home.findViewById(R.id.pager);
        settle();
        save(home.getWindow().getDecorView(), "theme_recommend");
        ListView recommend = (ListView) ((ViewGroup) home.findViewById(R.id.refreshLayout)).getChildAt(0);
        // The row's view is built from the adapter directly. performClick runs its listener even
        // though the view is not attached.
        recommend.getAdapter().getView(1, null, recommend).findViewById(R.id.item_root_view).performClick();
        Intent started = shadowOf(home).getNextStartedActivity();
        Activity detail = Robolectric.buildActivity(ThemeOnlineDetailActivity.class, started).setup().get();
        settle();
        System.out.println("Opened a theme: " + detail.getClass().getName());
        save(detail.getWindow().getDecorView(), "theme_detail");
        // false switches page at once, without a scroll animation.
        tabs.setCurrentItem(1, false);
        settle();
        save(home.getWindow().getDecorView(), "theme_local");
        ExpandableListView local = (ExpandableListView) home.findViewById(R.id.theme_list_view);
        local.performItemClick(null, 1, 1);
        started = shadowOf(home).getNextStartedActivity();
        Activity apkDetail = Robolectric.buildActivity(ThemeApkDetailActivity.class, started).setup().get();
        System.out.println("Opened an installed theme: " + apkDetail.getClass().getName());
        save(apkDetail.getWindow().getDecorView(), "theme_installed_detail");
        tabs.setCurrentItem(2, false);
        settle();
        save(home.getWindow().getDecorView(), "theme_category");
        // The first category's tile (its list is the refresh layout's, shown in a platform list).
        View categoryTab = home.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.pager + ":2").getView();
        ViewGroup categories = (ViewGroup) ((ViewGroup) categoryTab.findViewById(R.id.refreshLayout)).getChildAt(0);
        ListView rows = (ListView) categories.getChildAt(0);
        rows.getAdapter().getView(0, null, rows).findViewById(R.id.theme_simple_item_icon).performClick();
        started = shadowOf(home).getNextStartedActivity();
        Activity category = Robolectric.buildActivity(CategoryDetailActivity.class, started).setup().get();
        settle();
        System.out.println("Opened a category: " + category.getClass().getName());
        save(category.getWindow().getDecorView(), "theme_category_detail");
    }

    /**
     * The custom theme editor, from its own intent: each tab, then a background and a key shape
     * chosen and saved, so the keyboard below draws in that theme.
     */
    private void customTheme() throws Exception {
        CustomThemeActivity2 editor = Robolectric.buildActivity(CustomThemeActivity2.class).setup().get();
        settle();
        System.out.println("Opened the custom theme editor: " + editor.getClass().getName());
        save(editor.getWindow().getDecorView(), "custom_theme");
        GridView backgrounds = (GridView) ((ViewGroup) editor.findViewById(R.id.theme_customized_contents_container)).getChildAt(0);
        backgrounds.getChildAt(4).performClick();
        editor.findViewById(R.id.tab_button).performClick();
        editor.findViewById(R.id.btn4).performClick();
        settle();
        save(editor.getWindow().getDecorView(), "custom_theme_keys");
        editor.findViewById(R.id.tab_text).performClick();
        settle();
        save(editor.getWindow().getDecorView(), "custom_theme_text");
        editor.findViewById(R.id.theme_customized_save).performClick();
        settle();
        // Saving shows a dialog, and the dialog's window is what is drawn.
        save(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "custom_theme_saved");
    }

    /**
     * The old custom theme editor as the theme page's Local tab opens it: its custom themes' header,
     * then a gallery picture (here the app's own album picture) through the crop screen.
     */
    private void oldCustomTheme() throws Exception {
        Bitmap picture = BitmapFactory.decodeResource(RuntimeEnvironment.getApplication().getResources(),
                R.drawable.custom_theme_bg_album);
        // The album picture written to the cache as a JPEG stands for the picture picked from the
        // gallery.
        File picked = new File(RuntimeEnvironment.getApplication().getCacheDir(), "album.jpg");
        try (FileOutputStream out = new FileOutputStream(picked)) {
            picture.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        Activity editor = HomeMenu.oldCustomThemeEditor(HomeMenu.open("theme"), picked);
        settle();
        System.out.println("Opened the old custom theme editor: " + editor.getClass().getName());
        save(editor.getWindow().getDecorView(), "old_custom_theme");
    }

    /** Lets a page's background loads (its requests to the server) finish for a second. */
    private static void settle() throws InterruptedException {
        // Fifty rounds of 20 ms give background threads about a second. Each round runs the
        // main-thread callbacks they have posted.
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    /** The second start: the host binds LatinIME to a focused text field of a screen. */
    private void startKeyboard() throws Exception {
        ImeHost host = ImeHost.bind(InputType.TYPE_CLASS_TEXT);
        View inputView = host.inputView;
        System.out.println("Started " + host.ime.getClass().getName());
        save(inputView, "keyboard");
        host.tap(Key.CODE_EMOJI);
        save(inputView, "emoji");
        // The sticker tab on its first bundled pack, and the meme tab (the device's storage holds
        // the unpacked packs).
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        host.openEmojiTab(R.id.emoji_tab_stickers, 1);
        save(inputView, "sticker");
        host.openEmojiTab(R.id.emoji_tab_meme, 0);
        save(inputView, "meme");
        // The GIF tab on its categories, each with its first GIF from the server, then a search.
        host.openEmojiTab(R.id.emoji_tab_gifs, 1);
        settle();
        // Views that arrived during settle() get their sizes before the picture.
        host.layout();
        save(inputView, "gif");
        searchGifs(host, "hello");
        save(inputView, "gif_search");
        inputView.findViewById(R.id.emoji_tab_close).performClick();
        translationAndCamera(host);
        toolbarPopups(host);
    }

    /** The GIF tab's search bar, a word typed on the keys, then the search bar's send key. */
    private static void searchGifs(ImeHost host, String word) throws InterruptedException {
        host.inputView.findViewById(R.id.search_bar).performClick();
        host.layout();
        for (char c : word.toCharArray()) {
            // Each letter goes through the keys into the search bar.
            host.tap(c);
        }
        host.inputView.findViewById(R.id.emoji_search_bar_view).findViewById(2131689709).performClick();
        host.layout();
        settle();
        host.layout();
    }

    /** The toolbar's more-options grid over the keys, then its cool-font popup. */
    private static void toolbarPopups(ImeHost host) throws Exception {
        ((SuggestionStripView) host.inputView.findViewById(R.id.suggestion_strip_view)).toolbar
                .findViewById(R.id.more_option_button).performClick();
        // A popup's content is not part of the input view, so latestPopup() lays it out on its own
        // before drawing.
        View grid = latestPopup();
        save(grid, "more_options");
        ((GridView) grid).performItemClick(null, 0, 0);
        save(latestPopup(), "cool_fonts");
    }

    /** The content of the popup shown last, laid out at the popup's size. */
    private static View latestPopup() {
        // Runs the click's posted work so the popup it shows is the latest one.
        ShadowLooper.idleMainLooper();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        View content = popup.getContentView();
        content.measure(View.MeasureSpec.makeMeasureSpec(popup.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(popup.getHeight(), View.MeasureSpec.EXACTLY));
        content.layout(0, 0, popup.getWidth(), popup.getHeight());
        return content;
    }

    /** The translation panel with the field translated, then the camera's preview where the keys were. */
    private static void translationAndCamera(ImeHost host) throws Exception {
        View toolbar = ((SuggestionStripView) host.inputView.findViewById(R.id.suggestion_strip_view)).toolbar;
        host.field.setText("good morning");
        toolbar.findViewById(R.id.translation_button).performClick();
        settle();
        TranslationKeyboardView panel = KeyboardSwitcher.getInstance().getTranslationView();
        // Position 0 is the first language on the wheel.
        panel.wheelView.performItemClick(null, 0, 0);
        settle();
        host.layout();
        save(host.inputView, "translation");
        // Hidden so the camera preview takes the keys' place.
        panel.hide();
        // The device has a back camera.
        ShadowCamera.addCameraInfo(0, new Camera.CameraInfo());
        toolbar.findViewById(R.id.camera_button).performClick();
        settle();
        host.layout();
        save(host.inputView, "camera");
        // Tapped a second time and settled, so its posted work runs before the test ends.
        toolbar.findViewById(R.id.camera_button).performClick();
        settle();
    }

    private static void save(View view, String name) throws Exception {
        // A view not yet laid out is drawn 480 px wide. Its height is measured up to 800 px and
        // kept at least 1, since a bitmap cannot be zero high. A laid-out view with zero height is
        // drawn 800 px high.
        int width = view.getWidth() > 0 ? view.getWidth() : 480;
        int height = view.getHeight() > 0 ? view.getHeight() : 800;
        if (view.getWidth() == 0) {
            view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.AT_MOST));
            height = Math.max(1, view.getMeasuredHeight());
            view.layout(0, 0, width, height);
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        // The path is relative to the working directory of the test run.
        File file = new File("target/launch/" + name + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Saved " + file.getPath());
    }
}
