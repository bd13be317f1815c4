/*
 * Applies the theme at a gallery index when its item is tapped. It records the index, name and
 * package on the owning activity and refreshes the gallery. A theme with its own context has
 * settings loaded from that context and sets the color panel to mode 2. Otherwise, a theme with a
 * nonzero resource id takes colors and drawables from KeyResources and sets mode 0. A theme with
 * neither only updates the selection. The tapped item's selection tag then bounces and its image
 * scales.
 */
package com.android.inputmethod.latin.settings;

import android.content.Context;
import android.view.View;

import com.lantavel.smiley.R;
import com.bralerix.ikeyboarduirestruct.animation.ViewAnimations;
import com.bralerix.theme.ThemeInstallManager;
import com.bralerix.theme.ThemeSettings;

final class ThemeClickListener
        implements View.OnClickListener
    {

        final int index;
        final ThemeGalleryAdapter owner;

        @Override
        public final void onClick(View view)
        {
            ThemeInstallManager thememanager = ThemeInstallManager.getInstance(owner.activity);
            owner.activity.themeId = index;
            owner.activity.themeName = thememanager.getThemeName(index);
            owner.activity.themePackage = thememanager.getThemePackageName(index);
            owner.activity.themeAdapter.notifyDataSetChanged();
            // The installed-theme context is checked first, so a theme that has both a context and
            // a resource id takes this branch.
            if (thememanager.getThemeContext(owner.activity.themeId) != null)
            {
                owner.activity.colorPanel.setMode(2);
                Context themeContext = thememanager.getThemeContext(owner.activity.themeId);
                ThemeSettings cusThemeSettings = new ThemeSettings(themeContext);
                owner.activity.applyColorTheme(cusThemeSettings);
            } else
            if (thememanager.getThemeResId(owner.activity.themeId) != 0)
            {
                // Built-in themes are indexed after the installed ones
                int id = owner.activity.themeId - ThemeInstallManager.getPresetThemeOffset();
                // With preset offset k and themeId k+2, id is 2. The text color then comes from
                // keyColors[2], the icon color from keyColorsAlt[2] and the drawables from index
                // 2, so id must stay within 0 to 4.
                int keyColor = KeyResources.getKeyColor(owner.activity, id);
                // Stored as the decimal string of the color int, so opaque white 0xFFFFFFFF
                // becomes "-1".
                owner.activity.colorValue = String.valueOf(keyColor);
                owner.activity.colorPanel.setKeyTextColor(keyColor);
                owner.activity.colorPanel.setIconColor(KeyResources.getKeyColorAlt(owner.activity, id));
                owner.activity.colorPanel.setKeyDrawable(KeyResources.getKeyDrawable(id));
                owner.activity.colorPanel.setKeyDrawableAlt(KeyResources.getKeyDrawableAlt(id));
                owner.activity.colorPanel.setMode(0);
            }
            // Both views are looked up inside the tapped item, not the whole gallery.
            View bounceView = view.findViewById(R.id.selected_theme_tag);
            View sview = view.findViewById(R.id.custom_theme_item_iv);
            ViewAnimations.playBounce(bounceView);
            ViewAnimations.playScale(sview, null);
        }

        ThemeClickListener(ThemeGalleryAdapter owner, int index)
        {
            this.owner = owner;
            this.index = index;
        }
    }
