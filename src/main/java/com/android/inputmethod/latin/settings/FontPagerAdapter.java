/*
 * Supplies the pages of the font style picker to a pager. The constructor asks FontManager for the
 * name pages and builds a grid view with its own FontGridAdapter for every page at once, so page
 * views are created once and reused. The context, inflater, preferences, popup window and input
 * method service are package fields that the grid adapters and their click listeners read; the
 * popup and service stay null until their setters are called.
 */
package com.android.inputmethod.latin.settings;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.PopupWindow;

import com.android.inputmethod.latin.LatinIME;
import com.lantavel.smiley.R;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public final class FontPagerAdapter extends PagerAdapter {
    Context context;
    LayoutInflater inflater;
    PopupWindow popupWindow;
    LatinIME latinIme;
    SharedPreferences preferences;

    private final int pageSize = 6;
    private List<ArrayList<String>> fontPages;
    private List<View> pageViews;

    @Override
    public final int getCount() {
        return fontPages.size();
    }

    public FontPagerAdapter(Context context) {
        this.context = context;
        this.preferences = PreferenceManager.getDefaultSharedPreferences(this.context);
        this.inflater = LayoutInflater.from(this.context);
        this.fontPages = FontManager.getInstance().getFontPages();
        this.pageViews = new LinkedList();
        for (int i = 0; i < this.fontPages.size(); i++) {
            List pageRows = (List) this.fontPages.get(i);
            View view = inflater.inflate(R.layout.item_fonts_page, null);
            GridView gridView = (GridView) view;
            gridView.setAdapter(new FontGridAdapter(this, pageRows));
            gridView.setOverScrollMode(View.OVER_SCROLL_NEVER);
            pageViews.add(view);
        }
    }

    @Override
    public final boolean isViewFromObject(View view, Object object) {
        // Items are the page views themselves, so identity comparison is enough.
        return view == object;
    }

    @Override
    public final Object instantiateItem(ViewGroup container, int position) {
        // Adds the prebuilt view for this page; nothing is inflated here, and the same view comes
        // back each time the page is shown.
        container.addView((View) pageViews.get(position));
        return pageViews.get(position);
    }

    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {
        // Only detaches the view; it stays in pageViews for the next instantiateItem.
        container.removeView((View) pageViews.get(position));
    }

    public final void setPopupWindow (PopupWindow window) {
        this.popupWindow = window;      
    }
    
    public final void setLatinIme (LatinIME latinIme) {
        this.latinIme = latinIme;
    }
}
