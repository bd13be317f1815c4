/*
 * Lists one category's text-art strings in a multi-column grid, sizing the text by the keyboard's
 * share of the screen width. The size is computed once in the constructor and applied to every
 * cell. Each cell's background click hands its string to an EmojiArtClickListener.
 */
package com.bralerix.inputmethod.keyboard.emoji;

import android.content.Context;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lantavel.smiley.R;

import java.util.List;

final class EmojiArtGridAdapter extends BaseAdapter {

	final EmojiArtView emojiArtView;
	
	private List<String> texts;
	private float scale;
	private int baseTextSize = 0;
	private int textSize;
	
	public EmojiArtGridAdapter(EmojiArtView emojiArtView, List<String> texts) {
		this.emojiArtView = emojiArtView;
		this.texts = texts;
		// Stores the keyboard width in the view as a side effect every time an adapter is built.
		emojiArtView.keyboardWidth = com.android.inputmethod.latin.utils.KeyboardSizeUtils.getKeyboardWidth(emojiArtView.context.getResources(), emojiArtView.context);
		baseTextSize = emojiArtView.context.getResources().getDimensionPixelSize(2131230912);
		DisplayMetrics dm = new DisplayMetrics();
		WindowManager wm = (WindowManager) emojiArtView.context.getSystemService(Context.WINDOW_SERVICE);
		wm.getDefaultDisplay().getMetrics(dm);
		int width = dm.widthPixels;
		// scale the text down when the keyboard is narrower than the screen
		scale = emojiArtView.keyboardWidth * 1.0f / width;
		// Example: a 900 px keyboard on a 1080 px screen gives a scale of about 0.833, so a 36 px
		// base becomes 30 px; the cast drops any fraction.
		textSize = (int) (baseTextSize * scale);
		// Caps the size at the base, so a keyboard wider than the screen never enlarges the text.
		textSize = textSize > baseTextSize ? baseTextSize : textSize;
	}
	
	@Override
	public int getCount() {
		return texts == null ? 0 : texts.size();
	}

	@Override
	public Object getItem(int arg0) {
		// Returns the position itself rather than the string at it.
		return arg0;
	}

	@Override
	public long getItemId(int arg0) {
		return arg0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// A recycled cell is fully rebound below, including a fresh click listener, so a click
			// never commits its previous string.
			convertView = LayoutInflater.from(emojiArtView.context).inflate(R.layout.emoji_art_water_fall_item, null);
		}
		
		TextView puzzleText = (TextView) convertView.findViewById(R.id.puzzle_text);
		final String puzzle = texts.get(position);
		puzzleText.setText(puzzle);
		puzzleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
		View puzzleBg = convertView.findViewById(R.id.puzzle_bg);
		puzzleBg.setOnClickListener(new EmojiArtClickListener(this, puzzle));
		
		return convertView;
	}

}
