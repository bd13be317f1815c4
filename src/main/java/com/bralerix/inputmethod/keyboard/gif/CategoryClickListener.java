/*
 * Switches the GIF panel from the category tile grid to a paged view of one category when a tile
 * is tapped. The adapter builds one listener per tile with its position, which indexes both
 * categoryNames and the pages of GifPagerAdapter.
 */
package com.bralerix.inputmethod.keyboard.gif;

import android.view.View;

import com.bralerix.inputmethod.analytics.EventLogger;

final class CategoryClickListener implements View.OnClickListener {
    final int position;
    final EmojiGifCategoryAdapter adapter;

    CategoryClickListener(EmojiGifCategoryAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        adapter.gifView.searchContainer.setVisibility(View.VISIBLE);
        // The pager gets its adapter only once, and before setCurrentItem, so the jump below has
        // pages to land on.
        if (adapter.gifView.categoryPager.getAdapter() == null) {
            adapter.gifView.categoryPager.setAdapter(new GifPagerAdapter(adapter.gifView));
        }
        adapter.gifView.categoryBar.setVisibility(View.VISIBLE);
        adapter.gifView.titleView.setText(adapter.gifView.categoryNames[position]);
        adapter.gifView.emojiContainer.setVisibility(View.GONE);
        adapter.gifView.viewPager.setVisibility(View.GONE);

        adapter.gifView.recycleCategoryGrids();
        adapter.gifView.gridView.setVisibility(View.GONE);
        adapter.gifView.updateDots();
        adapter.gifView.categoryPager.setCurrentItem(position);
        EventLogger.logEvent("n", adapter.gifView.categoryNames[position]);
    }
}
