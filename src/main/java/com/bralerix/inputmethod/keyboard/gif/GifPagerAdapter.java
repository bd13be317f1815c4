/*
 * Supplies the one-category-per-page view that CategoryClickListener opens, with one page for each
 * entry of categoryNames. Each page inflates a grid, gives it a GifGridAdapter wired to the
 * panel's click listener, and starts an asynchronous search for that category name with the grid
 * as the target. destroyItem detaches the adapter and removes the page. Returning to a destroyed
 * page therefore inflates it again and repeats the search.
 */
package com.bralerix.inputmethod.keyboard.gif;

import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.bralerix.model.gif.GifData;
import com.bralerix.utils.ConfigUtils;
import com.lantavel.smiley.R;

import java.util.HashMap;

final class GifPagerAdapter extends PagerAdapter {
    final EmojiGifView gifView;

    GifPagerAdapter(EmojiGifView gifView) {
        this.gifView = gifView;
    }

    @Override
    public final boolean isViewFromObject(View view, Object o) {
        // instantiateItem returns the page view itself, so identity is the match.
        return view == o;
    }

    @Override
    public final int getCount() {
        return gifView.categoryNames.length;
    }

    @Override
    public final Object instantiateItem(ViewGroup container, int position) {
        View view = LayoutInflater.from(gifView.context).inflate(R.layout.emoji_gif_grid_layout, container, false);
        view.setTag(position);
        GifGridView gridView = (GifGridView) view.findViewById(R.id.gif_grid_view);
        if (gridView.getAdapter() == null) {
            GifGridAdapter gridAdapter = new GifGridAdapter(gifView.context, gifView.clickListener);
            gridView.setAdapter(gridAdapter);

            HashMap<String, String> params = new HashMap<String, String>();
            params.put("api_key", ConfigUtils.getValue(gifView.context, "GIPHY_API_KEY"));
            params.put("q", gifView.categoryNames[position]);
            params.put("limit", "41");
            params.put("rating", "g");
            // The category name is also passed as the request's key, alongside the query
            // parameters.
            gifView.gifLoader.requestAsync(new Handler(), gifView.context, gridView
                    , GifData.class, "https://api.giphy.com/v1/gifs/search"
                    , gifView.categoryNames[position], params);
        }

        // Set on every instantiation, including when the grid already had an adapter.
        gridView.setImageScrollListener(gifView.categoryScrollListener);
        container.addView(view);
        return view;
    }

    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {
        if (object instanceof View) {
            View view = (View) object;
            GridView gridView = (GridView) view.findViewById(R.id.gif_grid_view);
            if (gridView != null) {
                gridView.setAdapter(null);
            }

            container.removeView((View) object);
        }
    }
}
