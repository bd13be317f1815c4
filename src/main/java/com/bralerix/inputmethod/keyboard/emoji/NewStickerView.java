/*
 * Sticker tab host whose pages are LocalStickerViews, one per category index, with tab icons from
 * two three-entry arrays that all name one drawable.
 */
package com.bralerix.inputmethod.keyboard.emoji;

import android.content.Context;
import android.util.AttributeSet;

import com.bralerix.inputmethod.keyboard.sticker.StickerView;
import com.lantavel.smiley.R;

public class NewStickerView extends EmojiMemeView {
	
	private static final int[] stickerIcons= {
		R.drawable.meme_tab_dinosaur, R.drawable.meme_tab_dinosaur, R.drawable.meme_tab_dinosaur
	};
	private static final int[] stickerIconsAlt = {
		R.drawable.meme_tab_dinosaur, R.drawable.meme_tab_dinosaur, R.drawable.meme_tab_dinosaur
	};	
	
	public NewStickerView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	/**
	 * The category index passes through to LocalStickerView, which uses it to pick a sticker pack
	 * name and its zip resource.
	 */
	@Override
	protected final StickerView createStickerView(int categoryIndex) {
		return new LocalStickerView(getContext(), categoryIndex);
	}
	
	@Override
	protected final int[] getDefaultIconIds() {
		return stickerIcons;
	}
	
	@Override
	protected final int[] getAlternateIconIds() {
		return stickerIconsAlt;
	}
	
}
