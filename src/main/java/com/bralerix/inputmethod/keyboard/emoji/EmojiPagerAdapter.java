/*
 * Pages the emoji categories. Each page is a GridView created on demand, with an EmojiGridAdapter
 * for the keyboard at that position in EmojiCategory.categoryKeyboards. The grid itself serves as
 * the page key, so isViewFromObject compares identity and destroyItem removes that grid from the
 * container. Tab icons come from EmojiCategory's icon arrays at the same position, and the
 * indicator colour depends on the view's indicatorMode and on whether the position is the current
 * page.
 */
package com.bralerix.inputmethod.keyboard.emoji;

import android.support.v4.view.ViewPager;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.bralerix.inputmethod.keyboard.Keyboard;
import com.bralerix.viewpagerindicator.IconPagerAdapter;

final class EmojiPagerAdapter extends PagerAdapter
        implements IconPagerAdapter {

    private final EmojiCategory dataSource;
    final EmojiView view;

    public EmojiPagerAdapter(EmojiView view, EmojiCategory dataSource) {
        this.view = view;
        this.dataSource = dataSource;
    }

    @Override
    public final int getCount() {
        // The page count comes from the static category list, so it stays in step with the
        // keyboards that instantiateItem() looks up by position.
        return EmojiCategory.categoryKeyboards.size();
    }

    @Override
    public final boolean isViewFromObject(View view, Object o) {
        return view == o;
    }

    @Override
    public final Object instantiateItem(ViewGroup viewGroup, int position) {
        // The column count and the scroll listener come from the owning view, so every category
        // grid lays out and scrolls the same way.
        GridView grid = new GridView(view.context);
        grid.setNumColumns(EmojiView.columnCount);
        ViewPager.LayoutParams params = new ViewPager.LayoutParams();
        params.width = GridView.LayoutParams.FILL_PARENT;
        params.height = GridView.LayoutParams.FILL_PARENT;
        grid.setLayoutParams(params);

        Keyboard category = EmojiCategory.categoryKeyboards.get(
                position);
        EmojiGridAdapter adapter = new EmojiGridAdapter(
                view, category);
        grid.setAdapter(adapter);
        // The tag lets a page's grid be found again by tag; for example, position 3 is tagged
        // "gridview3".
        grid.setTag("gridview" + position);
        grid.setOnScrollListener(view.scrollListener);
        viewGroup.addView(grid);
        return grid;
    }

    @Override
    public final void destroyItem(ViewGroup container, int position,
                                  Object object) {
        // Only View keys are removed, which matches what instantiateItem() returns.
        if (object instanceof View)
            container.removeView((View) object);
    }

    @Override
    public final int getIconResId(int position) {
        // Both icon arrays need an entry for each category page, or an out-of-range position
        // throws.
        return EmojiCategory.pageIconIds[position];
    }

    @Override
    public final int getAlternateIconResId(int position) {
        return EmojiCategory.pageIconColorIds[position];
    }

    @Override
    public final int getIndicatorColor(int position) {
        int tabColor;
        // Mode 0 and any unknown mode share one pair of colours, and mode 1 uses another. Within
        // each pair, the first colour marks the current page and the second marks the rest.
        switch (view.indicatorMode) {
            case 0:
                tabColor = position == view.viewPager.getCurrentItem() ?
                        view.getResources().getColor(2131624374) :
                        view.getResources().getColor(2131624373);
                break;
            case 1:
                tabColor = position == view.viewPager.getCurrentItem() ?
                        view.getResources().getColor(2131624372) :
                        view.getResources().getColor(2131624371);
                break;
            default:
                tabColor = position == view.viewPager.getCurrentItem() ?
                        view.getResources().getColor(2131624374) :
                        view.getResources().getColor(2131624373);
                break;
        }
        return tabColor;
    }
}
