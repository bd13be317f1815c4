package com.android.inputmethod.latin.settings;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bralerix.viewpagerindicator.TitlePageIndicator;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * Tab host holding the pager; at present it holds a single font page titled with the local string.
 */
public final class DictionaryTabsFragment extends Fragment {
    private String onlineTitle;
    ArrayList<String> titles;
    List<Fragment> fragments;
    private String localTitle;
    private ViewPager viewPager;
    private android.support.v4.app.s fragmentManager;
    TitlePageIndicator indicator;

    public DictionaryTabsFragment() {
        super();
        // Fallbacks used when the string resources are missing.
        this.localTitle = "Local";
        this.onlineTitle = "OnLine";
        this.titles = new ArrayList();
    }

    @Override
    public final View onCreateView(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final Bundle bundle) {
        final View inflate = layoutInflater.cloneInContext(new ContextThemeWrapper(this.c(), 2131427547)).inflate(R.layout.fragment_dictionary_tabs, viewGroup, false);
        this.indicator = (TitlePageIndicator)inflate.findViewById(R.id.titleIndicator);
        this.fragmentManager = this.e();
        this.fragments = new ArrayList();
        final FontSettingsFragment fontFragment = new FontSettingsFragment();
        // Passes this fragment's arguments on to the child page.
        fontFragment.a(this.a());
        this.fragments.add(fontFragment);
        if (this.a(R.string.local_tab_text) != null) {
            this.localTitle = this.a(R.string.local_tab_text);
        }
        if (this.a(R.string.online_tab_text) != null) {
            this.onlineTitle = this.a(R.string.online_tab_text);
        }
        // Only one title is added, matching the single fragment; titles and fragments must stay
        // the same length.
        this.titles.add(this.localTitle);
        final TabsPagerAdapter adapter = new TabsPagerAdapter(this, this.fragmentManager);
        this.viewPager = (ViewPager)inflate.findViewById(R.id.fontPager);
        this.viewPager.a(adapter);
        this.indicator.setViewPager(this.viewPager);
        this.c().getIntent();
        this.viewPager.a(0);
        this.viewPager.a(new FontPageChangeListener(this));
        this.viewPager.a(new IndicatorPageListener(this));
        return inflate;
    }

    @Override
    public final void b(final Bundle bundle) {
        super.b(bundle);
    }

    @Override
    public final void r() {
        // Detaching the adapter before clearing the list stops the pager from asking for pages
        // that are gone.
        this.viewPager.a((android.support.v4.view.be)null);
        this.fragments.clear();
        this.viewPager = null;
        this.fragments = null;
        this.indicator = null;
        this.fragmentManager = null;
        this.titles.clear();
        super.r();
    }

    @Override
    public final void t() {
        super.t();
        // Resets the Fragment field "v" through reflection once detached.
        try {
            final Field declaredField = Fragment.class.getDeclaredField("v");
            declaredField.setAccessible(true);
            declaredField.set(this, null);
        }
        catch (NoSuchFieldException ex) {
            throw new RuntimeException((Throwable)ex);
        }
        catch (IllegalAccessException ex2) {
            throw new RuntimeException((Throwable)ex2);
        }
    }
}
