/*
 * Supplies the four top-level tabs of the GIF panel: recent GIFs, category tiles, trending GIFs
 * and local GIFs. Tab icons come from EmojiGifView's on and off arrays. instantiateItem inflates a
 * fresh grid for each position: tabs 0 and 3 are filled from stored lists, and tabs 1 and 2 by
 * starting requests through the panel's gifLoader. The recent tab shares the panel's recentList,
 * which is rebuilt from saved GIFs both here and in refreshRecent. getIndicatorColor picks a
 * highlighted or normal color from indicatorMode and the current page.
 */
package com.bralerix.inputmethod.keyboard.gif;

import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bralerix.model.gif.Data;
import com.bralerix.model.gif.GifData;
import com.bralerix.utils.ConfigUtils;
import com.bralerix.viewpagerindicator.IconPagerAdapter;
import com.lantavel.smiley.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

final class GifTabPagerAdapter extends PagerAdapter implements IconPagerAdapter {
    final EmojiGifView gifView;
    /**
     * The grid most recently built for tab 0. It stays null until that tab is instantiated, and
     * destroyItem does not clear it.
     */
    private GifGridView currentGrid;

    GifTabPagerAdapter(EmojiGifView gifView) {
        this.gifView = gifView;
    }

    @Override
    public final boolean isViewFromObject(View view, Object o) {
        return view == o;
    }

    @Override
    public final int getCount() {
        // Must match the switch in instantiateItem and the lengths of tabIconsOn and
        // tabIconsOff.
        return 4;
    }

    @Override
    public final int getIconResId(int index) {
        return EmojiGifView.tabIconsOn[index];
    }

    @Override
    public final Object instantiateItem(ViewGroup container, int position) {
        // Inflated with no parent ViewGroup; the inflated root is the GifGridView returned as the
        // page.
        GifGridView gridView = (GifGridView) LayoutInflater.from(gifView.context).inflate(R.layout.emoji_gif_grid_layout, null);
        if (gridView.getParent() != null) {
            ((ViewGroup) (gridView.getParent())).removeView(gridView);
        }

        GifGridAdapter gridAdapter;
        switch (position) {
            case 0:
                gridAdapter = (GifGridAdapter) gridView.getAdapter();
                // Header entry titled Recent, which GifGridAdapter shows at index 0.
                Data header = new Data(String.valueOf(R.drawable.emoji_tab_recent), "", "", 0, 0, Integer.MAX_VALUE, "Recent");

                List<Data> savedGifs = GifStorage.loadSavedGifs(gifView.context);
                // A null or empty result leaves recentList as it was. With three saved GIFs it
                // becomes the header plus those three, four entries in all.
                if (savedGifs != null && !savedGifs.isEmpty()) {
                    gifView.recentList.clear();
                    gifView.recentList.add(header);
                    gifView.recentList.addAll(savedGifs);
                }
                if (gridAdapter == null) {
                    gridAdapter = new GifGridAdapter(gifView.context, gifView.clickListener);
                    // setData copies recentList, so later changes to it appear only after another
                    // setData, as refreshRecent does.
                    gridAdapter.setData(gifView.recentList);
                    gridView.setAdapter(gridAdapter);
                } else {
                    gridAdapter.setData(gifView.recentList);
                    gridAdapter.notifyDataSetChanged();
                }
                currentGrid = gridView;

                // Resource id 0 removes the grid's background; every tab does this.
                gridView.setBackgroundResource(0);
                break;

            case 1:
                // A new EmojiGifCategoryAdapter receives the results. For three category names
                // this makes three searches, each limited to one GIF and keyed by the category
                // name that onSuccess matches.
                if (gridView.getAdapter() == null) {
                    EmojiGifCategoryAdapter categoryAdapter = new EmojiGifCategoryAdapter(gifView, gridView);
                    gridView.setAdapter(categoryAdapter);

                    //preload the first element
                    for (int i = 0; i < gifView.categoryNames.length; i++) {
                        HashMap<String, String> params = new HashMap<String, String>();
                        params.put("api_key", ConfigUtils.getValue(gifView.context, "GIPHY_API_KEY"));
                        params.put("q", gifView.categoryNames[i]);
                        params.put("limit", "1");
                        params.put("rating", "g");
                        gifView.gifLoader.requestAsync(new Handler(), gifView.context, categoryAdapter
                                , GifData.class, "https://api.giphy.com/v1/gifs/search"
                                , gifView.categoryNames[i], params);
                    }
                }

                gridView.setBackgroundResource(0);
                break;

            case 2:
                //preload the hot gif category
                if (gridView.getAdapter() == null) {
                    gridView.setAdapter(new GifGridAdapter(gifView.context, gifView.clickListener));
                    HashMap<String, String> params = new HashMap<String, String>();
                    params.put("api_key", ConfigUtils.getValue(gifView.context, "GIPHY_API_KEY"));
                    params.put("limit", "41");
                    params.put("rating", "g");
                    // Trending needs no query; the request is keyed Hot.
                    gifView.gifLoader.requestAsync(new Handler(), gifView.context, gridView
                            , GifData.class, "https://api.giphy.com/v1/gifs/trending"
                            , "Hot", params);
                }

                gridView.setBackgroundResource(0);
                break;
            case 3:
                gridAdapter = (GifGridAdapter) gridView.getAdapter();
                // Unlike tab 0, this list is rebuilt on each instantiation and always starts with
                // its Mine header. With no local GIFs, the grid shows only the header.
                Data mineData = new Data(String.valueOf(R.drawable.emoji_tab_recent), "", "", 0, 0, Integer.MAX_VALUE, "Mine");
                List<Data> localGifs = new ArrayList<>();
                localGifs.add(mineData);
                List<Data> subLocalGifs = GifStorage.getLocalGifs(gifView.context);
                if (subLocalGifs != null && !subLocalGifs.isEmpty()) {
                    localGifs.addAll(subLocalGifs);
                }
                if (gridAdapter == null) {
                    gridAdapter = new GifGridAdapter(gifView.context, gifView.clickListener);
                    gridAdapter.setData(localGifs);
                    gridView.setAdapter(gridAdapter);
                } else {
                    gridAdapter.setData(localGifs);
                    gridAdapter.notifyDataSetChanged();
                }

                gridView.setBackgroundResource(0);
                break;
        }

        container.addView(gridView);
        return gridView;
    }

    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {
        if (object instanceof View) {
            container.removeView((View) object);
        }
        if (object instanceof GifGridView) {
            ((GifGridView) object).recycleImages();
        }
    }

    @Override
    public final int getIndicatorColor(int i) {
        int color;
        // Mode 0 and unknown modes use the dab pair of colors, and mode 1 uses the light pair;
        // within a pair, the current page gets the first color. For example, in mode 1 with page 2
        // showing, tab 2 gets indicator_fill_light and the other tabs get
        // indicator_fill_light_normal.
        switch (gifView.indicatorMode) {
            case 0:
                color = i == gifView.viewPager.getCurrentItem()
                        ? gifView.getResources().getColor(R.color.indicator_emoji_gif_dab)
                        : gifView.getResources().getColor(R.color.indicator_emoji_gif_dab_normal);
                break;
            case 1:
                color = i == gifView.viewPager.getCurrentItem()
                        ? gifView.getResources().getColor(R.color.indicator_fill_light)
                        : gifView.getResources().getColor(R.color.indicator_fill_light_normal);
                break;
            default:
                color = i == gifView.viewPager.getCurrentItem()
                        ? gifView.getResources().getColor(R.color.indicator_emoji_gif_dab)
                        : gifView.getResources().getColor(R.color.indicator_emoji_gif_dab_normal);
                break;
        }
        return color;
    }


    /**
     * Off-state icon for a tab, paired with getIconResId's on-state icon at the same index.
     */
    @Override
    public final int getAlternateIconResId(int index) {
        return EmojiGifView.tabIconsOff[index];
    }

    /**
     * Rebuilds tab 0's contents from the saved GIFs, the same way instantiateItem does for
     * position 0. It does nothing until that tab has been created.
     */
    public final void refreshRecent() {
        if (currentGrid != null) {
            GifGridAdapter gridAdapter = (GifGridAdapter) currentGrid.getAdapter();
            Data header = new Data(String.valueOf(R.drawable.emoji_tab_recent), "", "", 0, 0, Integer.MAX_VALUE, "Recent");
            List<Data> saveGifs = GifStorage.loadSavedGifs(gifView.context);
            if (saveGifs != null && !saveGifs.isEmpty()) {
                gifView.recentList.clear();
                gifView.recentList.add(header);
                gifView.recentList.addAll(saveGifs);
            }
            if (gridAdapter == null) {
                gridAdapter = new GifGridAdapter(gifView.context, gifView.clickListener);
                gridAdapter.setData(gifView.recentList);
                currentGrid.setAdapter(gridAdapter);
            } else {
                gridAdapter.setData(gifView.recentList);
                gridAdapter.notifyDataSetChanged();
            }
        }
    }
}
