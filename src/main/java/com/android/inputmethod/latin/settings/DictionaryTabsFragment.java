/*
 * Hosts a ViewPager whose pages come from the fragments and titles lists, which TabsPagerAdapter
 * reads directly; a TitlePageIndicator shows the titles. onCreateView builds a single page: a
 * FontSettingsFragment that receives this fragment's arguments, is titled with the local tab text
 * and is shown first. onDestroyView detaches the adapter and clears the lists so the pages can be
 * released.
 */
package com.android.inputmethod.latin.settings;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lantavel.smiley.R;

import com.bralerix.viewpagerindicator.TitlePageIndicator;

import java.util.ArrayList;
import java.util.List;

public final class DictionaryTabsFragment extends Fragment {
    /**
     * Fallback tab titles, overwritten by the local_tab_text and online_tab_text string resources
     * in onCreateView; only the local one is added to titles.
     */
    private String onlineTitle;
    /**
     * Kept index-aligned with fragments, since the adapter returns titles.get(i) as the title of
     * page i.
     */
    ArrayList<String> titles;
    List<Fragment> fragments;
    private String localTitle;
    private ViewPager viewPager;
    private FragmentManager fragmentManager;
    TitlePageIndicator indicator;

    public DictionaryTabsFragment() {
        super();
        this.localTitle = "Local";
        this.onlineTitle = "OnLine";
        this.titles = new ArrayList();
    }

    @Override
    public final View onCreateView(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final Bundle bundle) {
        // The inflater is cloned with the StyledIndicators theme so that the views in this layout,
        // the indicator included, are styled by that theme.
        final View view = layoutInflater.cloneInContext(new ContextThemeWrapper(this.getActivity(), R.style.StyledIndicators)).inflate(R.layout.fragment_dictionary_tabs, viewGroup, false);
        this.indicator = (TitlePageIndicator)view.findViewById(R.id.titleIndicator);
        this.fragmentManager = this.getFragmentManager();
        this.fragments = new ArrayList();
        final FontSettingsFragment fontFragment = new FontSettingsFragment();
        fontFragment.setArguments(this.getArguments());
        this.fragments.add(fontFragment);
        if (this.getString(R.string.local_tab_text) != null) {
            this.localTitle = this.getString(R.string.local_tab_text);
        }
        if (this.getString(R.string.online_tab_text) != null) {
            this.onlineTitle = this.getString(R.string.online_tab_text);
        }
        this.titles.add(this.localTitle);
        final TabsPagerAdapter adapter = new TabsPagerAdapter(this, this.fragmentManager);
        this.viewPager = (ViewPager)view.findViewById(R.id.fontPager);
        this.viewPager.setAdapter(adapter);
        this.indicator.setViewPager(this.viewPager);
        this.getActivity().getIntent();
        this.viewPager.setCurrentItem(0);
        this.viewPager.setOnPageChangeListener(new FontPageChangeListener(this));
        this.viewPager.setOnPageChangeListener(new IndicatorPageListener(this));
        return view;
    }

    @Override
    public final void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    public final void onDestroyView() {
        // r7 has no child fragment manager, so the pages live in the activity's: detaching them
        // runs its pending transactions, which destroy this view again before this call ends.
        if (this.viewPager != null) {
            // viewPager is nulled before setAdapter(null), so a call of this method made during
            // the detach skips this block instead of running it twice.
            final ViewPager pager = this.viewPager;
            this.viewPager = null;
            pager.setAdapter(null);
            this.fragments.clear();
            this.fragments = null;
            this.indicator = null;
            this.fragmentManager = null;
            // titles is kept but emptied; otherwise the next onCreateView would add a second title
            // for the single page.
            this.titles.clear();
        }
        super.onDestroyView();
    }
}
