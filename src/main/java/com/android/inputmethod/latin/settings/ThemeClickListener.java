package com.android.inputmethod.latin.settings;

import android.content.Context;
import android.view.View;

import com.bralerix.ikeyboarduirestruct.animation.ViewAnimations;
import com.bralerix.theme.ThemeInstallManager;
import com.bralerix.theme.ThemeSettings;

final class ThemeClickListener
        implements View.OnClickListener
    {

        final int index;
        final ThemeListAdapter owner;

        @Override
        public final void onClick(View view)
        {
            ThemeInstallManager thememanager = ThemeInstallManager.getInstance((Context) owner.activity);
            owner.activity.customThemeSelected = false;
            owner.activity.selectedTheme = index;
            owner.activity.selectedThemeName = thememanager.getThemeName(index);
            owner.activity.selectedThemePackage = thememanager.getThemePackage(index);
            owner.activity.themeAdapter.notifyDataSetChanged();
            if (thememanager.getThemeContext(owner.activity.selectedTheme) != null)
            {
                owner.activity.keyboardPreview.setThemeType(2);
                Context themeContext = thememanager.getThemeContext(owner.activity.selectedTheme);
                ThemeSettings cusThemeSettings = new ThemeSettings(themeContext);
                owner.activity.applyThemeSettings(cusThemeSettings);
            } else
            if (thememanager.getBuiltInThemeId(owner.activity.selectedTheme) != 0)
            {
                // Built-in themes are indexed after the installed ones
                int id = owner.activity.selectedTheme - ThemeInstallManager.getBuiltInThemeOffset();
                int i = KeyResources.getKeyColor(owner.activity, id);
                owner.activity.keyColorValue = String.valueOf(i);
                owner.activity.keyboardPreview.setKeyColor(i);
                int j = KeyResources.getKeyColorAlt(owner.activity, id);
                owner.activity.keyboardPreview.setKeyColorAlt(j);
                int k = KeyResources.getKeyDrawable(id);
                owner.activity.keyboardPreview.setKeyDrawable(k);
                int l = KeyResources.getKeyDrawableAlt(id);
                owner.activity.keyboardPreview.setKeyDrawableAlt(l);
                owner.activity.keyboardPreview.setThemeType(0);
            }
            View bounceView = view.findViewById(2131689829);
            View sview = view.findViewById(2131689828);
            ViewAnimations.playBounce(bounceView);
            ViewAnimations.playScale(sview, null);
        }

        ThemeClickListener(ThemeListAdapter owner, int index)
        {
            this.owner = owner;
            this.index = index;
        }
    }
