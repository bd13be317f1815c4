/*
 * Shows emoji-art pages in a tabbed pager. `initialize` runs from the base class's
 * `onFinishInflate`, so `viewPager` and `tabIndicator` already exist there. It loads the pages
 * from the `EmojiTextLibrary` singleton, keeps their resource ids and rows, and wires a new
 * `EmojiArtPagerAdapter` into the pager and tab indicator, registering this view for page changes.
 * `detachListeners` unhooks the adapter and `attachListeners` re-hooks it, restoring the tab
 * recorded in `currentPage`.
 */
package com.bralerix.inputmethod.keyboard.emoji;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.widget.AbsListView;

import com.lantavel.smiley.R;

import java.util.HashMap;
import java.util.List;

public class EmojiArtView extends EmojiUnicodeBaseView implements ViewPager.OnPageChangeListener {
    private static final String TAG = EmojiArtView.class.getSimpleName();
    private static final int[] iconsSelected = {2130837800, 2130837806, 2130837812, 2130837818};
    private static final int[] iconsNormal = {2130837799, 2130837805, 2130837811, 2130837817};
    /**
     * Each of the four entries pairs by index with `iconsDisabled`, in the tab order love,
     * animals, party, faces.
     */
    static final int[] iconsFocused = {R.drawable.emoji_art_tab_love, R.drawable.emoji_art_tab_animals, R.drawable.emoji_art_tab_party, R.drawable.emoji_art_tab_faces};
    static final int[] iconsDisabled = {R.drawable.emoji_art_tab_love_selected, R.drawable.emoji_art_tab_animals_selected, R.drawable.emoji_art_tab_party_selected, R.drawable.emoji_art_tab_faces_selected};
    private final String resourceType = "resources";
    private final String rowTag = "EmojiPuzzleRow";
    private final String blockTag = "EmojiBlock";
    private final String itemTag = "EmojiItem";
    private String resourcePackage = "com.emoji.coolkeyboard.emojipuzzle";
    EmojiArtGridAdapter adapter;
    int[] puzzleIds;
    /**
     * This starts as an empty map, so it is non-null before `initialize` replaces it with the
     * library's rows keyed by resource string.
     */
    HashMap<String, List<String>> puzzleRows = new HashMap<>();
    int keyboardWidth;
    private AbsListView.OnScrollListener artScrollListener = new EmojiArtScrollListener(this);

    public EmojiArtView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public EmojiArtView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
    }

    @Override
    public final void onPageSelected(int i) {
        // The current page is read back from the pager rather than taken from the argument.
        currentPage = viewPager.getCurrentItem();
    }

    @Override
    public final void onPageScrolled(int i, float f2, int i2) {
    }

    @Override
    public final void attachListeners() {
        if (viewPager != null && pagerAdapter != null) {
            viewPager.setAdapter(pagerAdapter);
        }
        // `currentPage` comes from `onPageSelected`, so reattaching returns the indicator to the
        // last page shown.
        tabIndicator.setCurrentItem(currentPage);
    }

    @Override
    public final void onPageScrollStateChanged(int i) {
        if (i == 0) {
            // State 0 is the pager's idle state; a collection is requested each time scrolling
            // settles.
            System.gc();
        }
    }

    @Override
    public final void detachListeners() {
        if (pagerAdapter != null && viewPager != null) {
            // Clearing the adapter while detached releases the pager's pages until
            // `attachListeners` sets it again.
            viewPager.setAdapter((PagerAdapter) null);
        }
    }

    @Override
    protected final void initialize() {
        // The base version has an empty body.
        super.initialize();
        EmojiTextLibrary.getInstance().loadPages(context.getResources());
        // Pages must be loaded before the ids and row map are read from the library.
        puzzleIds = EmojiTextLibrary.getInstance().getResourceIds();
        puzzleRows = EmojiTextLibrary.getInstance().getPagesByResourceString();
        pagerAdapter = new EmojiArtPagerAdapter(this);
        viewPager.setAdapter(pagerAdapter);
        tabIndicator.setViewPager(viewPager);
        tabIndicator.setOnPageChangeListener(this);
    }
}
