/*
 * Runs the emoji grid page. It builds a keyboard layout for the current subtype and shares one
 * EmojiCategoryStore across instances through a static field guarded by cacheLock. The pager shows
 * one grid per category through EmojiPagerAdapter. showEmojiMenu either opens the variant popup or
 * calls commitEmoji, which pushes the key to the front of the recents grid, saves it and then
 * emits text or a key code. attachListeners and detachListeners set and clear the pager adapter,
 * and attaching restores the page the store remembers.
 */
package com.bralerix.inputmethod.keyboard.emoji;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.preference.PreferenceManager;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;

import com.android.inputmethod.latin.LatinIME;
import com.bralerix.subtype.SubtypeManager;
import com.android.inputmethod.latin.settings.EmojiPrefs;
import com.android.inputmethod.latin.utils.KeyboardSizeUtils;
import com.android.inputmethod.latin.utils.StickerSerializer;
import com.bralerix.inputmethod.keyboard.Key;
import com.bralerix.utils.PrefUtils;
import com.lantavel.smiley.R;

public final class EmojiView extends EmojiUnicodeBaseView implements ViewPager.OnPageChangeListener {

	private static final String className = EmojiView.class.getSimpleName();

	private com.bralerix.inputmethod.keyboard.KeyboardLayoutSet emojiKeyboard;
	private EmojiPagerAdapter gridAdapter;
	
	private EmojiLayoutParams layoutParams;

	static com.bralerix.inputmethod.keyboard.internal.DynamicKeyGrid keyboardLayout;
	/**
	 * Shared by every EmojiView. It is created by the first constructor, updated by later ones
	 * under cacheLock, and reset to null by clearSharedCache.
	 */
	static EmojiCategoryStore sharedController = null;
	static int columnCount;

	private int pendingPage = 0;

	private static Object cacheLock = new Object();

	View.OnClickListener emojiClickListener = new EmojiClickListener(this);
	
	View.OnLongClickListener emojiLongClickListener = new EmojiLongClickListener(this);

	public EmojiView(Context context, AttributeSet attrs) {
		this(context, attrs, R.attr.emojiViewStyle);
	}

	public EmojiView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		// The layout uses the four options passed as false; the category store reads its keys from
		// the built keyboard.
		com.bralerix.inputmethod.keyboard.KeyboardLayoutSetBuilder builder = new com.bralerix.inputmethod.keyboard.KeyboardLayoutSetBuilder(this.context, null);
		
		Resources resources = this.context.getResources();
		layoutParams = new EmojiLayoutParams(resources, getContext());
		
		builder.setSubtype(SubtypeManager.getInstance(this.context).getCurrentSubtype());

		// emoji keyboard geometry: full keyboard width, emoji panel height
		builder.setKeyboardGeometry(KeyboardSizeUtils.getKeyboardWidth(resources, getContext()), layoutParams.keyboardHeight);

		builder.setOptions(false, false, false, false);

		emojiKeyboard = builder.build();

		synchronized (cacheLock) {
			if (sharedController == null) {
				sharedController = new EmojiCategoryStore(
						PreferenceManager.getDefaultSharedPreferences(this.context),
						this.context, emojiKeyboard);
			} else {
				sharedController.update(this.context, emojiKeyboard);
			}
		}

	}

	/**
	 * Moves the key to the front of the recents grid (index 0) and persists it before committing.
	 * The existing recents grid view is refreshed only when another page is current. A variant
	 * position above EmojiVariantPopup.defaultVariant commits the label plus that variant's
	 * suffix; other keys apart from -4 are sent as key codes.
	 */
	void commitEmoji(Key e, int position) {
		com.bralerix.inputmethod.keyboard.internal.DynamicKeyGrid cat = sharedController
				.getKeyGrid(KeyboardSizeUtils.getKeyboardWidth(getContext().getResources(), getContext()),
						0);
		cat.addKeyFirst(e);
		cat.persist();
		if (viewPager.getCurrentItem() != 0) {
			GridView gridView = (GridView) viewPager
					.findViewWithTag("gridview0");
			if (gridView != null) {
				EmojiGridAdapter adapter = (EmojiGridAdapter) gridView
						.getAdapter();
				adapter.setCategory(cat);
				adapter.notifyDataSetChanged();
			}
		}
		sharedController.saveRecents();
		int key = e.getCode();
		if (key == -4) {
			// multi-code key: commit its output text, or its label when there is none
			if (StickerSerializer.isBlank(e
					.getOutputText()))
				commitText(e.getLabel());
			else
				commitText(e.getOutputText());
		}
		else if (position > EmojiVariantPopup.defaultVariant)
			commitText(e.getLabel()
					+ StickerSerializer.variantSuffix(position));
		else
			sendKey(key);
	}

	/**
	 * Clears the category grids only when a store exists, so the next EmojiView constructor builds
	 * a new store.
	 */
	public static void clearSharedCache() {
		if (sharedController != null) {
			EmojiCategoryStore.keyGrids.clear();
			sharedController = null;
		}
	}

	@Override
	protected final void initialize() {
		super.initialize();

		// The pager adapter is created once here and reused by attachListeners.
		gridAdapter = new EmojiPagerAdapter(this, sharedController);
		viewPager.setOffscreenPageLimit(0);
		viewPager.setAdapter(gridAdapter);
		tabIndicator.setViewPager(viewPager);
		tabIndicator.setOnPageChangeListener(this);
	}

	@Override
	public final void onPageSelected(int index) {
		sharedController.setCurrentCategory(index);
	}

	@Override
	public final void onPageScrollStateChanged(int state) {
		// Requests garbage collection once scrolling settles at state 0, ViewPager's idle state.
		if (state == 0)
			System.gc();
	}

	@Override
	public final void onPageScrolled(int position, float positionOffset,
			int positionOffsetPixels) {
	}

	/**
	 * Commits at position 0 without a popup for keys that are not EmojiKey or have a negative
	 * variant index, or when no skin-tone data exists. Otherwise the preference key is
	 * PREF_EMOJI_MASK_KEYS plus the code, e.g. PREF_EMOJI_MASK_KEYS128075 for code 128075. While
	 * that key is absent, the variant popup opens, plus a reminder unless its flag is set; once
	 * present, the variant stored in selectedVariants for the key's variant index is committed.
	 */
	public final void showEmojiMenu(View me, Key e) {
		if (!(e instanceof EmojiKey) || ((EmojiKey) e).getVariantIndex() < 0 || EmojiPrefs.skinToneData == null) {
			commitEmoji(e, 0);
			return;
		}
		
		String eName = "PREF_EMOJI_MASK_KEYS" + e.getCode();

		boolean firstState = true;
		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
		if (sp != null && !TextUtils.isEmpty(eName))
			firstState = !sp.contains(eName);

		if (firstState) {
			EmojiVariantPopup.show(context, me, e.getCode(), emojiClickListener);
			if (!PrefUtils.getBoolean(LatinIME.instance, "EMOJIONE_DOWNLOAD_REMINDER_IN_WHATSAPP"))
				EmojiVariantPopup.showReminder(LatinIME.instance);
		}
		else {
			int def = EmojiVariantPopup.selectedVariants.get(((EmojiKey) e).getVariantIndex());
			commitEmoji(e, def);
		}
	}
	
	/**
	 * Reattaches the same adapter built in initialize and jumps to the category the store
	 * remembers.
	 */
	@Override
	public final void attachListeners() {
		viewPager.setOffscreenPageLimit(0);
		viewPager.setAdapter(gridAdapter);
        viewPager.setCurrentItem(sharedController.getCurrentPage());
	}

	/**
	 * Removing the adapter removes the pager's grid pages while this page is hidden.
	 */
	@Override
	public final void detachListeners() {
		viewPager.setAdapter((PagerAdapter) null);
	}

}
