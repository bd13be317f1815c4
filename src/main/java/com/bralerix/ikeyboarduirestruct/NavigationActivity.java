package com.bralerix.ikeyboarduirestruct;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.android.inputmethod.latin.settings.AboutFragment;
import com.android.inputmethod.latin.settings.DebugSettingsActivity;
import com.android.inputmethod.latin.settings.DictionaryActivity;
import com.android.inputmethod.latin.settings.DictionaryTabsFragment;
import com.android.inputmethod.latin.settings.EmojiStyleFragment;
import com.android.inputmethod.latin.settings.SoundSettingsFragment;
import com.android.inputmethod.latin.settings.StickerStoreFragment;
import com.android.inputmethod.latin.settings.ThemePagerFragment;
import com.android.inputmethod.latin.settings.help_feedback.HelpFeedBackNews;
import com.bralerix.subtype.InputMethodAndSubtypeEnablerActivity;
import com.lantavel.smiley.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's home and launcher: a menu of the app's pages and a container that shows the selected
 * one. A page is a Fragment shown in the container or an Activity that is started. The extra
 * {@code currentFragment} names the page to open on start.
 */
public class NavigationActivity extends FragmentActivity
        implements AdapterView.OnItemClickListener, FragmentManager.OnBackStackChangedListener {

    public static final String EXTRA_CURRENT_FRAGMENT = "currentFragment";

    private final List<String> keys = new ArrayList<String>();
    private final List<String> titles = new ArrayList<String>();
    private final List<Class<?>> targets = new ArrayList<Class<?>>();
    private ListView menu;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.navigation_main_layout);
        // The pages, in menu order: key (the currentFragment extra), title, fragment or activity.
        addPage("languages", R.string.languages, InputMethodAndSubtypeEnablerActivity.class);
        addPage("fonts", R.string.fonts_title, DictionaryTabsFragment.class);
        addPage("dict", R.string.dictionary_title, DictionaryActivity.class);
        addPage("help", R.string.help_title, HelpFeedBackNews.class);
        addPage("emoji", R.string.settings_emoji_style, EmojiStyleFragment.class);
        addPage("sound", R.string.settings_sound, SoundSettingsFragment.class);
        addPage("sticker", R.string.sticker_store_title, StickerStoreFragment.class);
        addPage("theme", R.string.theme_store_title, ThemePagerFragment.class);
        addPage("about", R.string.settings_about, AboutFragment.class);
        addPage("debug", R.string.settings_debug, DebugSettingsActivity.class);
        menu = (ListView) findViewById(R.id.main_menu);
        menu.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, titles));
        menu.setOnItemClickListener(this);
        getSupportFragmentManager().addOnBackStackChangedListener(this);
        // A missing extra or an unknown key gives -1, and the menu is shown.
        int start = keys.indexOf(getIntent().getStringExtra(EXTRA_CURRENT_FRAGMENT));
        // Only on a fresh start; after recreation the fragment manager restores the shown page and
        // its back stack.
        if (savedInstanceState == null && start >= 0) {
            open(start);
        }
    }

    /**
     * The three lists stay parallel: index i of each describes the same page, and a menu position
     * is that index.
     */
    private void addPage(String key, int title, Class<?> target) {
        keys.add(key);
        titles.add(getString(title));
        targets.add(target);
    }

    /** Opens page {@code position}: starts its activity, or shows its fragment over the menu. */
    public void open(int position) {
        Class<?> target = targets.get(position);
        // Activity pages are started on their own, with no back stack entry, and the menu stays
        // shown.
        if (Activity.class.isAssignableFrom(target)) {
            startActivity(new Intent(this, target));
            return;
        }
        // A page gets the start intent's extras as its arguments (the font page reads fontPath and
        // fontName).
        Bundle args = getIntent().getExtras() == null ? new Bundle() : new Bundle(getIntent().getExtras());
        Fragment page = Fragment.instantiate(this, target.getName(), args);
        // Each shown page adds a back stack entry named by its key, so back returns to the menu.
        getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, page)
                .addToBackStack(keys.get(position)).commit();
        // onBackStackChanged shows the menu again once the stack is empty.
        menu.setVisibility(View.GONE);
        setTitle(titles.get(position));
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        open(position);
    }

    @Override
    public void onBackStackChanged() {
        // The menu comes back only when no page is left on the stack.
        if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
            menu.setVisibility(View.VISIBLE);
            setTitle(R.string.app_name);
        }
    }

    /**
     * Results of activities a page started through this activity (the theme page's crop chain)
     * go to the page shown.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Fragment page = getSupportFragmentManager().findFragmentById(R.id.content_frame);
        // The support library marks requests from a fragment's own startActivityForResult in the
        // upper 16 bits and routes them itself; only requests with those bits zero are forwarded,
        // so none reaches the page twice.
        if ((requestCode >> 16) == 0 && page != null) {
            page.onActivityResult(requestCode, resultCode, data);
        }
    }

    /** The volume keys set the key sound volume while the sound page is shown. */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        Fragment page = getSupportFragmentManager().findFragmentById(R.id.content_frame);
        // Consumed so the system volume doesn't change; other keys and other pages fall through.
        if (page instanceof SoundSettingsFragment && (keyCode == KeyEvent.KEYCODE_VOLUME_UP
                || keyCode == KeyEvent.KEYCODE_VOLUME_DOWN)) {
            ((SoundSettingsFragment) page).adjustVolume(keyCode);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
