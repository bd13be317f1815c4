/*
 * Reacts to page changes in an EmojiGifView's category pager. On selection it shows that page's
 * category name in the title, redraws the grids in the pager's child pages and moves the
 * highlighted dot to the new page. When scrolling settles it requests a garbage collection.
 */
package com.bralerix.inputmethod.keyboard.gif;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.GridView;

import com.lantavel.smiley.R;

final class GifPageChangeListener
        implements ViewPager.OnPageChangeListener {
    final EmojiGifView gifView;

    GifPageChangeListener(EmojiGifView emojiGifView) {
        gifView = emojiGifView;
    }

    @Override
    public final void onPageSelected(int position) {
        int index;
        // Nothing happens while the pager has no child pages.
        if (position <= gifView.categoryNames.length && gifView.categoryPager != null && gifView.categoryPager
                .getChildCount() != 0) {
            if (gifView.titleView != null) {
                gifView.titleView.setText(gifView.categoryNames[position]);
            }

            for (index = 0; index < gifView.categoryPager.getChildCount(); index++) {
                View view = gifView.categoryPager.getChildAt(index);
                if (view != null) {
                    View gridView = view.findViewById(R.id.gif_grid_view);
                    if (gridView != null && gridView instanceof GridView) {
                        ((GridView) gridView).invalidateViews();
                    }
                }
            }

            // The selected dot is set on each pass and every other dot is reset, so exactly one
            // dot ends up highlighted. dots must hold at least position + 1 entries.
            for (index = 0; index < gifView.dots.length; index++) {
                int bgResId;
                gifView.dots[position].setBackgroundResource(R.drawable.gif_page_dot_selected);
                if (position != index) {
                    bgResId = R.drawable.gif_page_dot;
                    gifView.dots[index].setBackgroundResource(bgResId);
                }
            }
        }
    }

    @Override
    public final void onPageScrolled(int position, float offset, int offsetPxs) {
    }

    @Override
    public final void onPageScrollStateChanged(int pageStatus) {

        // State 0 is the pager's idle state.
        if (pageStatus == 0) {
            System.gc();
        }
    }
}
