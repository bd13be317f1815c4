/*
 * Pages a fixed list of prebuilt views. setViews copies the given list without notifying the
 * pager, and instantiateItem adds the view for a position to the container. Returning
 * POSITION_NONE makes the pager recreate every page after notifyDataSetChanged.
 */
package com.android.inputmethod.latin.settings;

import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

public final class PluginPagerAdapter extends android.support.v4.view.PagerAdapter {
    private ArrayList<View> views = new ArrayList<>();

    public final View getViewAt(int index) {
        // An index that is negative or past the end returns null instead of throwing.
        return index < views.size() && index >= 0 ? views.get(index) : null;
    }

    @Override
    public final Object instantiateItem(ViewGroup container, int position) {
        View view = views.get(position);
        if (view.getParent() != null) {
            container.removeView(view);
        }
        // Index 0 puts the newly added page first among the container's children.
        container.addView(view, 0);
        return views.get(position);
    }

    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    public final void setViews(ArrayList<View> views) {
        this.views.clear();
        this.views.addAll(views);
    }

    @Override
    public final boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public final int getCount() {
        return views.size();
    }


    @Override
    public final int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
