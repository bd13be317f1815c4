/*
 * Sticker panel of the emoji keyboard with two modes: a tabbed ViewPager of sticker pages, and a
 * detail mode that shows one folder's images under a title. initialize wires the pager and tab
 * indicator, finds the child views, reads the default preferences and restores the saved tab.
 * attachListeners rebuilds the pager if it was dropped and restores the tab; detachListeners
 * clears the image loader's memory cache, releases every page and goes back to pager mode.
 * onPathResolved enters detail mode, and a click on the sticker_empty view leaves it. Recent
 * stickers are kept in a deque of at most 12, locked on the view and saved to preferences as JSON
 * on each addition.
 */
package com.bralerix.inputmethod.keyboard.sticker;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.preference.PreferenceManager;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.inputmethod.latin.settings.EmojiPrefs;
import com.android.inputmethod.latin.utils.StickerSerializer;
import com.lantavel.smiley.R;
import com.bralerix.inputmethod.keyboard.emoji.EmojiBaseView;
import com.bralerix.inputmethod.analytics.EventLogger;
import com.bralerix.model.sticker.BaseStickerDate;
import com.bralerix.utils.BitmapLoader;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;

public class EmojiStickerView extends EmojiBaseView implements View.OnClickListener, StickerPathListener {
   /**
    * The two icon arrays are parallel, one entry per tab, nine each; restoreTabIndex treats their
    * length as the tab count.
    */
   static final int[] TAB_ICONS = new int[]{R.drawable.sticker_tab_recent, R.drawable.sticker_tab_panda, R.drawable.sticker_tab_duck, R.drawable.sticker_tab_kitten, R.drawable.sticker_tab_cat, R.drawable.sticker_tab_dog, R.drawable.sticker_tab_christmas,
           R.drawable.sticker_tab_folders, R.drawable.sticker_tab_packs};
   static final int[] TAB_ICONS_SELECTED = new int[]{R.drawable.sticker_tab_recent_selected, R.drawable.sticker_tab_panda_selected, R.drawable.sticker_tab_duck_selected, R.drawable.sticker_tab_kitten_selected, R.drawable.sticker_tab_cat_selected, R.drawable.sticker_tab_dog_selected, R.drawable.sticker_tab_christmas_selected,
           R.drawable.sticker_tab_folders_selected, R.drawable.sticker_tab_packs_selected};
   public int textColor;
   final List<BaseStickerDate> recentList;
   /**
    * Newest first; addRecentSticker keeps it to at most 12 entries.
    */
   final ArrayDeque<BaseStickerDate> recentStickers;
   RecentStickerView recentView;
   private DetailStickerView detailView;
   private FrameLayout detailContainer;
   private TextView titleView;
   private LinearLayout emptyView;
   private SharedPreferences prefs;
   protected ViewPager.OnPageChangeListener pageChangeListener;

   public EmojiStickerView(Context context, AttributeSet attr) {
      super(context, attr);
      this.recentStickers = new ArrayDeque<>();
      this.recentList = new ArrayList<>();
      this.pageChangeListener = new EmojiPageChangeListener(this);
      // The text colour is chosen in order: a loaded theme, then a custom colour string when
      // custom icons are on, then attribute 4 of the style.
      if(EmojiPrefs.theme != null) {
         this.textColor = EmojiPrefs.theme.getColor(28, 0);
      } else if(EmojiPrefs.customColor != null && EmojiPrefs.useCustomIcons) {
         // The custom colour must be a base-10 integer string such as "-1"; anything else throws
         // NumberFormatException out of the constructor.
         this.textColor = Integer.parseInt(EmojiPrefs.customColor);
      } else {
         TypedArray typedArray = context.obtainStyledAttributes(attr, R.styleable.EmojiPluginView, R.attr.emojiPluginViewStyle, R.style.SuggestionStripView);
         this.textColor = typedArray.getColor(4, 0);
         typedArray.recycle();
      }

   }

   public EmojiStickerView(Context context, AttributeSet attr, int defStyle) {
      super(context, attr, defStyle);
      this.recentStickers = new ArrayDeque<>();
      this.recentList = new ArrayList<>();
      this.pageChangeListener = new EmojiPageChangeListener(this);
      if(EmojiPrefs.theme != null) {
         this.textColor = EmojiPrefs.theme.getColor(28, 0);
      } else if(EmojiPrefs.customColor != null && EmojiPrefs.useCustomIcons) {
         this.textColor = Integer.parseInt(EmojiPrefs.customColor);
      } else {
         // Unlike the two-argument constructor, this reads the style from the caller's defStyle
         // instead of emojiPluginViewStyle.
         TypedArray typedArray = context.obtainStyledAttributes(attr, R.styleable.EmojiPluginView, defStyle, R.style.SuggestionStripView);
         this.textColor = typedArray.getColor(4, 0);
         typedArray.recycle();
      }

   }

   // moves the sticker to the front of the recent list (at most 12) and saves it
   static void addRecentSticker(EmojiStickerView view, BaseStickerDate date) {
      if(date != null) {
         // Locking on the view keeps concurrent additions from mixing their removal, trim and save
         // steps.
         synchronized(view) {
            // Each remove deletes one equal element, so the loop drops every copy before the
            // sticker goes back in at the front; equality is whatever BaseStickerDate.equals
            // defines.
            while(view.recentStickers.remove(date)) {
            }

            view.recentStickers.addFirst(date);

            // E.g. a new sticker added to 12 entries makes 13, and the oldest one is dropped.
            while(view.recentStickers.size() > 12) {
               view.recentStickers.removeLast();
            }

            // Copies the deque in order, newest first, because the serializer takes a list.
            ArrayList<BaseStickerDate> list = new ArrayList<>();
            for(BaseStickerDate sticker : view.recentStickers) {
               list.add(sticker);
            }

            String json = StickerSerializer.serializeStickers(list);
            // The whole recent list is rewritten on every addition.
            EmojiPrefs.setRecentStickersJson(PreferenceManager.getDefaultSharedPreferences(view.context), json);
            if(view.recentView != null) {
               view.recentView.reloadStickers();
            }
         }
      }
   }

   private void showDetailPanel() {
      if(this.viewPager != null) {
         if(this.detailContainer != null) {
            this.detailContainer.setVisibility(View.VISIBLE);
         }

         if(this.emptyView != null) {
            this.emptyView.setVisibility(View.GONE);
         }

         // A new adapter is built only when none is set, which is after hideDetailPanel cleared
         // it; otherwise the existing pages stay.
         if(this.viewPager != null && this.viewPager.getAdapter() == null) {
            this.viewPager.setVisibility(View.VISIBLE);
            EmojiStickerPagerAdapter adapter = new EmojiStickerPagerAdapter(this);
            this.viewPager.setAdapter(adapter);
            adapter.notifyDataSetChanged();
         }
      }

   }

   private void hideDetailPanel() {
      if(this.viewPager != null) {
         this.viewPager.setVisibility(View.GONE);
         int childCount = this.viewPager.getChildCount();

         for(int i = 0; i < childCount; ++i) {
            // Every pager child is cast to StickerView; any other child type would throw
            // ClassCastException.
            StickerView stickerView = (StickerView)this.viewPager.getChildAt(i);
            if(stickerView != null) {
               stickerView.release();
            }
         }

         // Clearing the adapter is what makes the next showDetailPanel build fresh pages.
         this.viewPager.setAdapter((PagerAdapter)null);
      }

   }

   private void restoreTabIndex() {
      int index = EmojiPrefs.getStickerTabIndex(this.prefs);
      // An index outside the tabs, e.g. 9 or more with nine tabs, falls back to the first tab; the
      // corrected index is then written back.
      if(index >= TAB_ICONS_SELECTED.length) {
         index = 0;
      }

      this.viewPager.setCurrentItem(index);
      this.tabIndicator.setCurrentItem(index);
      EmojiPrefs.setStickerTabIndex(this.prefs, index);
   }

   @Override
   protected final void initialize() {
      EmojiStickerPagerAdapter adapter = new EmojiStickerPagerAdapter(this);
      this.viewPager.setAdapter(adapter);
      this.tabIndicator.setViewPager(this.viewPager);
      this.tabIndicator.setOnPageChangeListener(this.pageChangeListener);
      this.emptyView = (LinearLayout)this.findViewById(R.id.sticker_empty);
      this.emptyView.setOnClickListener(this);
      this.titleView = (TextView)this.findViewById(R.id.sticker_title);
      this.titleView.setTextColor(this.textColor);
      this.detailView = (DetailStickerView)this.findViewById(R.id.sticker_detail_view);
      this.detailContainer = (FrameLayout)this.findViewById(R.id.emoji_sticker_cnt);
      this.prefs = PreferenceManager.getDefaultSharedPreferences(this.context);
      // restoreTabIndex reads this.prefs, so it has to run after the prefs assignment above.
      this.restoreTabIndex();
      ImageView emptyIcon = (ImageView)this.findViewById(R.id.sticker_empty_img);
      // The back icon is tinted with the same colour as the title.
      Bitmap bmp = BitmapLoader.loadTinted(this.getResources(), R.drawable.emoji_search_back, this.textColor);
      emptyIcon.setImageBitmap(bmp);
   }

   @Override
   public final void onPathResolved(String path, String pkgName) {
      // Each resolved path installs a new listener carrying its package name; detailView.reset
      // clears it again when detail mode ends.
      this.detailView.setItemClickListener(new StickerItemClickListener(this, pkgName));
      this.detailView.onPathResolved(path, pkgName);
      // Detail mode hides the pager and releases its pages; emptyView then acts as the control
      // that leads back.
      this.detailContainer.setVisibility(View.GONE);
      this.hideDetailPanel();
      this.titleView.setText(pkgName);
      this.emptyView.setVisibility(View.VISIBLE);
      this.detailView.setVisibility(View.VISIBLE);
   }

   @Override
   public final void attachListeners() {
      this.showDetailPanel();
      this.restoreTabIndex();
   }

   @Override
   public final void detachListeners() {
      // Leaving the panel drops cached bitmaps, releases the pages and restores the pager layout,
      // so the next attach starts in pager mode; System.gc only asks for a collection.
      ImageLoader.getInstance().clearMemoryCache();
      this.hideDetailPanel();
      this.detailContainer.setVisibility(View.VISIBLE);
      this.viewPager.setVisibility(View.VISIBLE);
      this.emptyView.setVisibility(View.GONE);
      this.detailView.setVisibility(View.GONE);
      this.detailView.reset();
      System.gc();
   }

   @Override
   public void onClick(View view) {
      switch(view.getId()) {
      // sticker_empty works as the back control out of detail mode: it rebuilds the pager if
      // needed, returns to the tab the indicator still shows, and resets the detail grid.
      case R.id.sticker_empty:
         this.showDetailPanel();
         this.viewPager.setCurrentItem(this.tabIndicator.getSelectedTab());
         this.detailContainer.setVisibility(View.VISIBLE);
         this.emptyView.setVisibility(View.GONE);
         this.detailView.setVisibility(View.GONE);
         this.detailView.reset();
         EventLogger.logBackClick();
      default:
      }
   }
}
