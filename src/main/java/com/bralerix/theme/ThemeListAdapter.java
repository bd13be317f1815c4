package com.bralerix.theme;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.inputmethod.latin.settings.EmojiPrefs;
import com.android.inputmethod.latin.settings.customtheme.CustomThemeItemNew;
import com.android.inputmethod.latin.utils.BackgroundImagePicker;
import com.android.inputmethod.online.ThemeApkDetailActivity;
import com.bralerix.scan.FontListMode;
import com.lantavel.smiley.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The local themes in two groups: the themes (installed theme apps, then the built-in themes) and
 * the custom themes, each with its picture, its name and a mark on the one in use. A tap puts a
 * theme in use; a tap on the custom themes' header picks a picture for a new one.
 */
public final class ThemeListAdapter extends BaseExpandableListAdapter
        implements ExpandableListView.OnChildClickListener, ExpandableListView.OnGroupClickListener {
    /**
     * The group numbers are also the child view types (getChildType), so they stay 0 and 1, below
     * getChildTypeCount.
     */
    private static final int GROUP_THEMES = 0;
    private static final int GROUP_CUSTOM = 1;

    private final Context context;
    private final ThemeInstallManager manager;
    private List<String> packages = new ArrayList<String>();
    private List<CustomThemeItemNew> customThemes = new ArrayList<CustomThemeItemNew>();

    public ThemeListAdapter(Context context, ThemeChangeListener owner, ExpandableListView listView) {
        this.context = context;
        this.manager = ThemeInstallManager.getInstance(context);
        load();
        listView.setOnChildClickListener(this);
        listView.setOnGroupClickListener(this);
    }

    private void load() {
        List<String> installed = InstalledThemeManager.getInstance(context).getInstalledThemePackages();
        // Null means a scan is running: the themes group then shows only the built-in themes until
        // the next refresh.
        packages = installed == null ? new ArrayList<String>() : installed;
        customThemes = manager.getCustomThemes();
    }

    /** LOADING while the installed theme apps are being looked for. */
    public int getLoadState() {
        return InstalledThemeManager.getInstance(context).getInstalledThemePackages() == null
                ? FontListMode.LOADING : FontListMode.SCANNED;
    }

    public int getCustomThemeCount() {
        return customThemes.size();
    }

    @Override
    public void notifyDataSetChanged() {
        // Reloaded before super, so the views redraw from fresh lists; each refresh reads the
        // custom themes file.
        load();
        super.notifyDataSetChanged();
    }

    @Override
    public int getGroupCount() {
        return 2;
    }

    @Override
    public int getChildrenCount(int group) {
        // Theme apps first, then all built-in themes.
        return group == GROUP_THEMES ? packages.size() + ThemeInstallManager.getPresetThemeCount() : customThemes.size();
    }

    /** A theme app's package, the built-in theme's id (an Integer) or a custom theme. */
    @Override
    public Object getChild(int group, int child) {
        if (group == GROUP_CUSTOM) {
            return customThemes.get(child);
        }
        // With 2 theme apps, child 3 is Integer 1 (offset 0), the second built-in theme.
        return child < packages.size() ? packages.get(child)
                : Integer.valueOf(child - packages.size() + ThemeInstallManager.getPresetThemeOffset());
    }

    @Override
    public Object getGroup(int group) {
        return context.getString(group == GROUP_THEMES ? R.string.local_themes : R.string.custom_themes);
    }

    @Override
    public long getGroupId(int group) {
        return group;
    }

    @Override
    public long getChildId(int group, int child) {
        // Ids are positions only; hasStableIds is false.
        return child;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int group, int child) {
        return true;
    }

    @Override
    public View getGroupView(int group, boolean expanded, View view, ViewGroup parent) {
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.group_title_item_theme_local, parent, false);
        }
        ((TextView) view.findViewById(R.id.title)).setText((String) getGroup(group));
        return view;
    }

    @Override
    public int getChildTypeCount() {
        return 2;
    }

    @Override
    public int getChildType(int group, int child) {
        return group;
    }

    @Override
    public View getChildView(int group, int child, boolean last, View view, ViewGroup parent) {
        if (view == null) {
            // The view type follows the group, so a reused view already has this group's layout.
            view = LayoutInflater.from(context).inflate(group == GROUP_THEMES
                    ? R.layout.group_list_item_theme_local : R.layout.group_list_item_custom_theme_local, parent, false);
        }
        Object theme = getChild(group, child);
        Drawable picture = null;
        String name;
        boolean inUse;
        // Read once per row, before the kind of theme is known.
        CustomThemeItemNew current = manager.getCurrentCustomTheme();
        if (theme instanceof String) {
            String packageName = (String) theme;
            PackageManager pm = context.getPackageManager();
            try {
                picture = pm.getApplicationIcon(packageName);
                name = pm.getApplicationLabel(pm.getApplicationInfo(packageName, 0)).toString();
            } catch (PackageManager.NameNotFoundException e) {
                // A package removed since the scan shows its package name and no picture.
                name = packageName;
            }
            inUse = manager.getThemeStatus(packageName) == 2;
        } else if (theme instanceof Integer) {
            int id = (Integer) theme;
            picture = manager.getThumbnail(id);
            name = manager.getThemeName(id);
            // A built-in theme is in use when the stored time stamp equals its place.
            inUse = current != null && current.timeStamp == id - ThemeInstallManager.getPresetThemeOffset();
        } else {
            CustomThemeItemNew custom = (CustomThemeItemNew) theme;
            // A missing or unreadable preview falls back to the default background preview.
            picture = custom.previewPath == null ? null : Drawable.createFromPath(custom.previewPath);
            if (picture == null) {
                // bgResIdx is clamped: with 5 previews, 7 gives index 4 and -1 gives 0.
                picture = CustomThemeItemNew.sDefBGPreviews[Math.max(0, Math.min(custom.bgResIdx, CustomThemeItemNew.sDefBGPreviews.length - 1))];
            }
            // Named by position, oldest first: the oldest custom theme is number 1.
            name = context.getString(R.string.custom_themes) + " " + (child + 1);
            inUse = current != null && current.timeStamp == custom.timeStamp;
        }
        ((ImageView) view.findViewById(R.id.icon)).setImageDrawable(picture);
        ((TextView) view.findViewById(R.id.title)).setText(name);
        view.findViewById(R.id.selected_theme_tag).setVisibility(inUse ? View.VISIBLE : View.GONE);
        return view;
    }

    /**
     * The custom themes' header asks for a picture from the gallery or the camera, whose result the
     * home hands to the theme list (crop, then the custom theme editor); that group stays expanded.
     */
    @Override
    public boolean onGroupClick(ExpandableListView parent, View view, int group, long id) {
        if (group == GROUP_CUSTOM) {
            // The context must be an Activity, as the picker is started from it.
            BackgroundImagePicker.pickImage((Activity) context);
        }
        // True consumes the tap, so the custom group neither collapses nor expands; the themes
        // group toggles as usual.
        return group == GROUP_CUSTOM;
    }

    /**
     * Puts the tapped built-in or custom theme in use (the keyboard draws it and the lists show it
     * in use); a theme app opens its detail.
     */
    @Override
    public boolean onChildClick(ExpandableListView parent, View view, int group, int child, long id) {
        Object theme = getChild(group, child);
        if (theme instanceof String) {
            // A theme app's detail, whose button applies it.
            context.startActivity(new Intent(context, ThemeApkDetailActivity.class).putExtra("theme_package_name", (String) theme));
            // Returns before themeApplied is set and before the lists are refreshed.
            return true;
        } else if (theme instanceof Integer) {
            manager.applyTheme(manager.getPresetTheme((Integer) theme));
        } else {
            manager.applyTheme((CustomThemeItemNew) theme);
        }
        // Set only for built-in and custom themes.
        EmojiPrefs.themeApplied = true;
        // Reloads the lists so the mark moves to the theme just put in use.
        notifyDataSetChanged();
        return true;
    }
}
