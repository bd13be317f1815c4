/*
 * Builds the pages and tab icons of the sticker panel's ViewPager from the owning
 * EmojiStickerView, whose TAB_ICONS length sets the page count. Page 0 is the recent page: it is
 * filled from GifStorage's saved stickers and stored on the owner as recentView. The last two
 * pages are the folder and pack lists, and each reports picks to the owner as its path listener.
 * Every page between them shows one fixed category. Each page runs loadContent before it joins the
 * container, and destroyItem removes it again.
 */
package com.bralerix.inputmethod.keyboard.sticker;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.bralerix.inputmethod.keyboard.gif.GifStorage;
import com.bralerix.model.sticker.BaseStickerDate;
import com.bralerix.viewpagerindicator.IconPagerAdapter;
import com.lantavel.smiley.R;

import java.util.List;

final class EmojiStickerPagerAdapter extends PagerAdapter
        implements IconPagerAdapter {
    final EmojiStickerView owner;

    EmojiStickerPagerAdapter(EmojiStickerView owner) {
        this.owner = owner;
    }

    @Override
    public final int getCount() {
        // getAlternateIconResId reads TAB_ICONS_SELECTED with the same positions, so that array
        // must be at least this long.
        return EmojiStickerView.TAB_ICONS.length;
    }

    @Override
    public final int getIconResId(int index) {
        return EmojiStickerView.TAB_ICONS[index];
    }

    @Override
    public final Object instantiateItem(ViewGroup containerView, int position) {
        StickerView stickerView;
        if (position == 0) {
            stickerView = new RecentStickerView(this.owner.context);
            List<BaseStickerDate> list = GifStorage.loadSavedStickers(this.owner.context);
            // The owner's recent lists are replaced only when storage returns stickers; on a null
            // or empty result they keep what they held.
            if ((list != null) && (!list.isEmpty())) {
                this.owner.recentList.clear();
                this.owner.recentList.addAll(list);
            }
            if ((list != null) && (!list.isEmpty())) {
                this.owner.recentStickers.clear();
                for (int i = 0; ; i++) {
                    if (i >= list.size()) {
                        break;
                    }
                    this.owner.recentStickers.add(list.get(i));
                }
            }
            RecentStickerView rstickerView = (RecentStickerView) stickerView;
            // setStickers copies recentList into the view's own list, so later edits to recentList
            // don't reach the page by themselves.
            rstickerView.setStickers(owner.recentList);
            rstickerView.setClickListener(new StickerItemClickListener(owner, "recent"));
            owner.recentView = (RecentStickerView) stickerView;
        } else if (position >= EmojiStickerView.TAB_ICONS.length - 2) {
            // The last two pages, the sticker folders and the sticker packs, open a folder or an
            // installed pack in the owner's detail view.
            stickerView = position == EmojiStickerView.TAB_ICONS.length - 2
                    ? new LocalStickerView(this.owner.context, null) : new OnlineStickerView(this.owner.context, null);
            stickerView.setListener(this.owner);
        } else {
            // Page numbers map to category indexes shifted by one, e.g. page 3 shows category 2,
            // and its click label is "sticker3".
            stickerView = new com.bralerix.inputmethod.keyboard.emoji.LocalStickerView(this.owner.getContext(), position - 1);
            ((com.bralerix.inputmethod.keyboard.emoji.LocalStickerView) stickerView).setStickerClickListener(new StickerItemClickListener(owner, "sticker" + position));
        }
        // addView throws IllegalStateException for a view that still has a parent, so any parent
        // is detached first.
        if (stickerView.getParent() != null) {
            ((ViewGroup) stickerView.getParent()).removeView(stickerView);
        }
        // For the recent page, loadContent builds its adapter with the click listener set above,
        // so setClickListener must come before this call.
        stickerView.loadContent();
        containerView.addView(stickerView);
        return stickerView;
    }

    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {
        if ((object instanceof View)) {
            container.removeView((View) object);
        }
    }

    @Override
    public final boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public final int getAlternateIconResId(int index) {
        return EmojiStickerView.TAB_ICONS_SELECTED[index];
    }

    @Override
    public final int getIndicatorColor(int position) {
        int color;
        // Mode 1 uses the tab colors, and mode 0 and any other mode use the tab-text colors. In
        // each, only the ViewPager's current page gets the selected color, e.g. with page 2
        // current every other position is unselected.
        switch (this.owner.indicatorMode) {
            case 0:
                if (position == owner.viewPager.getCurrentItem()) {
                    color = owner.getResources().getColor(R.color.sticker_indicator_tabText_selected);
                } else {
                    color = owner.getResources().getColor(R.color.sticker_indicator_tabText_unselected);
                }
                break;
            case 1:
                if (position == this.owner.viewPager.getCurrentItem()) {
                    color = owner.getResources().getColor(R.color.sticker_indicator_tabSelected);
                } else {
                    color = owner.getResources().getColor(R.color.sticker_indicator_tabUnselected);
                }
                break;
            default:
                if (position == owner.viewPager.getCurrentItem()) {
                    color = owner.getResources().getColor(R.color.sticker_indicator_tabText_selected);
                } else {
                    color = owner.getResources().getColor(R.color.sticker_indicator_tabText_unselected);
                }
                break;
        }
        return color;
    }
}
