/*
 * Runs the meme page: a ViewPager of sticker grids fed by MemePagerAdapter, plus a detail view for
 * one resolved sticker. Sticker views report back through onPathResolved, which drops the pager's
 * adapter and swaps the grid for the detail view and a back bar. The back bar's onClick and
 * attachListeners return to the grid, where showGrid builds a fresh adapter when none is attached.
 * detachListeners clears the image loader's memory cache, releases the pager's sticker views and
 * resets the detail view while the page is hidden.
 */
package com.bralerix.inputmethod.keyboard.emoji;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.inputmethod.latin.settings.EmojiPrefs;
import com.lantavel.smiley.R;
import com.bralerix.inputmethod.keyboard.sticker.DetailStickerView;
import com.bralerix.inputmethod.keyboard.sticker.StickerPathListener;
import com.bralerix.inputmethod.keyboard.sticker.StickerView;
import com.bralerix.utils.BitmapLoader;
import com.nostra13.universalimageloader.core.ImageLoader;

public class EmojiMemeView extends EmojiBaseView implements View.OnClickListener, StickerPathListener {
    /**
     * Icon ids for the single meme tab, returned by getDefaultIconIds and getAlternateIconIds;
     * both lists hold the same drawable.
     */
    private static final int[] defaultIconIds = {
            R.drawable.meme_tab_dinosaur
    };
    private static final int[] alternateIconIds = {
        R.drawable.meme_tab_dinosaur
    };
    
    /**
     * Chosen in the constructors from theme colour 28 first, then the custom colour when custom
     * icons are on, then attribute 4. It colours the title text and tints the back arrow.
     */
    public int titleColor;
    private LinearLayout backLayout;
    private TextView titleView;
    private DetailStickerView detailView;
    private FrameLayout gridFrame;

    public EmojiMemeView(Context context, AttributeSet attrs) {
        super(context, attrs);

        if (EmojiPrefs.theme != null)
            titleColor = EmojiPrefs.theme.getColor(28, 0x0);
        else if (EmojiPrefs.customColor != null && EmojiPrefs.useCustomIcons)
        	titleColor = Integer.parseInt(EmojiPrefs.customColor);
        else {
        	// Unlike the three-argument constructor, this one resolves the attribute against
        	// emojiPluginViewStyle instead of a passed style.
        	TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.EmojiPluginView, R.attr.emojiPluginViewStyle,
                    R.style.SuggestionStripView);
	        titleColor = a.getColor(4, 0x0);
	        a.recycle();
        }
    }

    public EmojiMemeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        if (EmojiPrefs.theme != null)
            titleColor = EmojiPrefs.theme.getColor(28, 0x0);
        else if (EmojiPrefs.customColor != null && EmojiPrefs.useCustomIcons)
        	titleColor = Integer.parseInt(EmojiPrefs.customColor);
        else {
        	TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.EmojiPluginView, defStyle, R.style.SuggestionStripView);
	        titleColor = a.getColor(4, 0x0);
	        a.recycle();
        }
    }

    /**
     * Does nothing when the pager is missing. It creates and reloads a new adapter only when none
     * is attached, so the grid is rebuilt after clearStickers, while an attached adapter is left
     * as is.
     */
    private void showGrid() {
    	if (viewPager == null)
    		return;
    	if (gridFrame != null)
            gridFrame.setVisibility(View.VISIBLE);
        if (backLayout != null)
            backLayout.setVisibility(View.GONE);
        if (viewPager != null && viewPager.getAdapter() == null) {
            viewPager.setVisibility(View.VISIBLE);
            MemePagerAdapter adapter = new MemePagerAdapter(this);
    		viewPager.setAdapter(adapter);
            adapter.reload();
        }
    }
    
    /**
     * Every pager child is cast to StickerView, so the adapter must add only those; the views are
     * released before the adapter is detached.
     */
    private void clearStickers() {
    	if (viewPager == null)
    		return;
    	viewPager.setVisibility(View.GONE);
        int n = viewPager.getChildCount();
        for ( int i = 0; i < n; i++) { 
        	StickerView view = (StickerView) viewPager.getChildAt(i);
        	if (view != null)
        		view.release();
        }
    	viewPager.setAdapter((PagerAdapter) null);
    }

    /**
     * Each sticker view gets this page as its listener, which is how onPathResolved is reached.
     */
    protected StickerView createStickerView(int i) {
    	StickerView sticker = new LocalMemeView(context, i); 
        sticker.setListener(this);
        return sticker;
    }
    
    /**
     * Starts both the pager and the indicator on item 1, and tints the back arrow with titleColor.
     */
    @Override
    protected final void initialize() {
    	MemePagerAdapter adapter = new MemePagerAdapter(this);
		viewPager.setAdapter(adapter);
		tabIndicator.setViewPager(viewPager);
        tabIndicator.setOnPageChangeListener(pageListener);
    	
        backLayout = (LinearLayout) findViewById(R.id.stickers_back_layout);
        backLayout.setOnClickListener(this);
        titleView = (TextView) findViewById(R.id.stickers_current_category);
        titleView.setTextColor(titleColor);

        detailView = (DetailStickerView) findViewById(R.id.stickers_detail_view);
        detailView.forceLayout();
        
        gridFrame = (FrameLayout) findViewById(R.id.emoji_grid_frame);
        viewPager.setCurrentItem(1);
        tabIndicator.setCurrentItem(1);
        ImageView back = (ImageView) findViewById(R.id.stickers_back_image);
        back.setImageBitmap(BitmapLoader.loadTinted(getResources(),
                R.drawable.emoji_search_back, titleColor));
    }
    
    /**
     * Hands the detail view a listener for this sticker before loading it, then clears the grid so
     * that only the detail view and the back bar with the sticker name remain.
     */
    @Override
    public final void onPathResolved(String path, String stickerName) {
        detailView.setItemClickListener(new MemeDetailListener(this, stickerName));
        detailView.onPathResolved(path, stickerName);
        gridFrame.setVisibility(View.GONE);
        clearStickers();
        titleView.setText(stickerName);
        backLayout.setVisibility(View.VISIBLE);
        detailView.setVisibility(View.VISIBLE);
    }
    
    protected ViewPager.OnPageChangeListener pageListener = new MemePageChangeListener(this);

	/**
	 * Rebuilds the grid if detachListeners or onPathResolved dropped the adapter, then returns the
	 * pager and the indicator to item 1.
	 */
	@Override
	public final void attachListeners() {
		showGrid();
		viewPager.setCurrentItem(1);
        tabIndicator.setCurrentItem(1);

	}

	/**
	 * Leaves the views in grid mode for the next attach: the adapter is detached, the detail view
	 * is hidden and reset, the cache is cleared and a garbage collection is requested.
	 */
	@Override
	public final void detachListeners() {
		ImageLoader.getInstance().clearMemoryCache();
		clearStickers();
		
		gridFrame.setVisibility(View.VISIBLE);
		viewPager.setVisibility(View.VISIBLE);
		backLayout.setVisibility(View.GONE);
        detailView.setVisibility(View.GONE);
        detailView.reset();
        System.gc();
	}

	protected int[] getDefaultIconIds() {
		return defaultIconIds;
	}

	protected int[] getAlternateIconIds() {
		return alternateIconIds;
	}

	/**
	 * Only the back bar is handled. showGrid rebuilds the adapter that onPathResolved cleared, and
	 * the pager moves to the indicator's selected tab rather than item 1.
	 */
	@Override
	public void onClick(View v) {
		switch(v.getId()){
        case R.id.stickers_back_layout:
            showGrid();
            viewPager.setCurrentItem(tabIndicator.getSelectedTab());            
            gridFrame.setVisibility(View.VISIBLE);
            backLayout.setVisibility(View.GONE);
            detailView.setVisibility(View.GONE);
            detailView.reset();
            
            break;
        }
	}
}
