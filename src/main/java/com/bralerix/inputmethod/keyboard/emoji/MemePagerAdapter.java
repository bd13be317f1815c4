package com.bralerix.inputmethod.keyboard.emoji;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.bralerix.inputmethod.keyboard.sticker.StickerView;
import com.bralerix.viewpagerindicator.IconPagerAdapter;

/**
 * Pager adapter for EmojiMemeView: page i is the view's sticker grid i, filled as it is added; one
 * page per tab icon.
 */
final class MemePagerAdapter extends PagerAdapter implements IconPagerAdapter {

    final EmojiMemeView memeView;

    MemePagerAdapter(EmojiMemeView memeView) {
        this.memeView = memeView;
    }

    /** Rebuilds the pages, after the adapter is set again. */
    public void reload() {
        // This re-reads the count. Pages already made stay, because getItemPosition keeps its
        // default.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // The default icon ids fix the page count, and the alternate ids need at least as many.
        return memeView.getDefaultIconIds().length;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The page is filled before it joins the container. It is itself the key object, which
        // isViewFromObject compares by identity.
        StickerView page = memeView.createStickerView(position);
        page.loadContent();
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object view) {
        container.removeView((View) view);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public int getIconResId(int position) {
        return memeView.getDefaultIconIds()[position];
    }

    @Override
    public int getAlternateIconResId(int position) {
        return memeView.getAlternateIconIds()[position];
    }

    @Override
    public int getIndicatorColor(int position) {
        return memeView.titleColor;
    }
}
