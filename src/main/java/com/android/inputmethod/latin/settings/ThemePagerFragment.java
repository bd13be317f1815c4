package com.android.inputmethod.latin.settings;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.inputmethod.online.ThemeCategoryFragment;
import com.android.inputmethod.online.ThemeRecommendFragment;
import com.bralerix.theme.ThemeChangeListener;
import com.bralerix.theme.ThemeInstallManager;
import com.bralerix.viewpagerindicator.TitlePageIndicator;
import com.lantavel.smiley.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Hosts three pager tabs: index 0 is the recommend fragment, index 1 the local theme list and
 * index 2 the categories. tabTitles is filled in the same order.
 */
public final class ThemePagerFragment extends Fragment {
    private FragmentManager fragmentManager;
    private ThemeListFragment themeFragment;
    List<Fragment> fragments;
    private TitlePageIndicator titleIndicator;
    ViewPager viewPager;
    private ViewPager.OnPageChangeListener pageListener = new PageChangeListener(this);
    private String localTitle = "Local";
    private String recommendTitle = "Recommend";
    ArrayList<String> tabTitles = new ArrayList<>();

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                                   Bundle savedInstanceState) {
        View localView = inflater.inflate(R.layout.theme_pager_view, container, false);
        viewPager = ((ViewPager) localView.findViewById(R.id.pager));
        titleIndicator = ((TitlePageIndicator) localView.findViewById(R.id.title_pager_indicator));
        fragmentManager = getFragmentManager();
        themeFragment = null;
        ThemeRecommendFragment fragment = new ThemeRecommendFragment();
        // Fragments already held by fragmentManager are reused rather than duplicated.
        // ThemeCategoryFragment entries are skipped, and if one type appears twice the last match
        // wins. A null list means both tabs get fresh instances.
        if (heldPages() != null) {
            List<Fragment> fragmentList = heldPages();
            for (int i = 0; i < fragmentList.size(); i++) {
                Fragment f = fragmentList.get(i);
                if (f instanceof ThemeCategoryFragment) {
                    continue;
                } else if (f instanceof ThemeRecommendFragment) {
                    fragment = (ThemeRecommendFragment) f;
                } else if (f instanceof ThemeListFragment) {
                    themeFragment = (ThemeListFragment) f;
                }
            }
        }

        // A list fragment must always exist, because onActivityResult forwards to it without a
        // null check.
        if (themeFragment == null) {
            themeFragment = new ThemeListFragment();
        }

        fragments = new ArrayList<>();
        fragments.add(fragment);
        fragments.add(themeFragment);
        fragments.add(new ThemeCategoryFragment());

        // When the string lookup yields null, the "Local" and "Recommend" defaults stay.
        if (getString(R.string.layout_edit) != null) {
            localTitle = getString(R.string.layout_edit);
        }
        if (getString(R.string.recommend) != null) {
            recommendTitle = getString(R.string.recommend);
        }
        // Titles go in the same order as fragments, so a page index is also its title index.
        tabTitles.add(recommendTitle);
        tabTitles.add(localTitle);
        tabTitles.add(getString(R.string.theme_category_tab));
        TabPagerAdapter tabPagerAdapter = new TabPagerAdapter(this, fragmentManager);
        viewPager.setAdapter(tabPagerAdapter);
        viewPager.setCurrentItem(0);
        titleIndicator.setViewPager(viewPager);
        titleIndicator.setOnPageChangeListener(pageListener);
        return localView;
    }

    /**
     * The pages the fragment manager already holds for this pager (r7 has no child fragment
     * manager, so they are the activity's, under FragmentPagerAdapter's tags).
     */
    private List<Fragment> heldPages() {
        List<Fragment> held = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            Fragment page = fragmentManager.findFragmentByTag("android:switcher:" + R.id.pager + ":" + i);
            if (page != null) {
                held.add(page);
            }
        }
        return held;
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Results go only to the list fragment, which runs the 1001/1003/1000 image and crop
        // chain.
        themeFragment.onActivityResult(requestCode, resultCode, intent);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Each page that implements ThemeChangeListener is registered with the shared
        // ThemeInstallManager. onPause() removes the same set, so the two loops must stay symmetric.
        for (Fragment fragment : fragments) {
            if (fragment instanceof ThemeChangeListener) {
                ThemeInstallManager.getInstance(getActivity()).addListener((ThemeChangeListener) fragment);
            }
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        for (Fragment fragment : fragments) {
            if (fragment instanceof ThemeChangeListener) {
                ThemeInstallManager.getInstance(getActivity()).removeListener
                        ((ThemeChangeListener) fragment);
            }
        }
    }

    @Override
    public final void onDestroyView() {
        // After this, fragments is null, so onResume() and onPause() must not run again until
        // onCreateView rebuilds the list. r7 has no child fragment manager, so the pages live in
        // the activity's: detaching them runs its pending transactions, which may destroy this
        // view again before this call ends.
        if (viewPager != null) {
            ViewPager pager = viewPager;
            viewPager = null;
            pager.setAdapter(null);
            tabTitles.clear();
            fragments = null;
        }
        super.onDestroyView();
    }

    public static void preload() {
    }
}
