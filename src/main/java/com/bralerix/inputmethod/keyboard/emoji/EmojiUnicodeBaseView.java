/*
 * Gives text-producing pages a delete key and a KeyboardAction to write through. initialize tags
 * the delete key with the delete code, routes its clicks to UnicodeKeyClickListener and picks its
 * icon. commitText and sendKey forward output to whichever action setKeyboardAction last stored.
 */
package com.bralerix.inputmethod.keyboard.emoji;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.android.inputmethod.latin.settings.EmojiPrefs;
import com.bralerix.inputmethod.keyboard.Key;
import com.bralerix.inputmethod.keyboard.KeyboardAction;
import com.bralerix.utils.BitmapLoader;
import com.lantavel.smiley.R;

/**
 * Base for pages that send text or key codes to the keyboard; the keyboard stays EMPTY until
 * setKeyboardAction is called.
 */
public abstract class EmojiUnicodeBaseView extends EmojiBaseView {
	@SuppressWarnings("unused")
    private static final String className = EmojiUnicodeBaseView.class
			.getSimpleName();

	protected KeyboardAction keyboard = KeyboardAction.EMPTY;

	public EmojiUnicodeBaseView(Context context, AttributeSet attrs) {
		this(context, attrs, R.attr.emojiViewStyle);
	}

	public EmojiUnicodeBaseView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);

	}

	/**
	 * The icon is chosen in order: a tinted bitmap when a custom colour and custom icons are set,
	 * otherwise theme drawable 6, otherwise the light icon when indicatorMode is 0 and the dark
	 * one for any other value.
	 */
	@Override
	protected void initialize() {
		ImageView deleteKey = (ImageView) this
				.findViewById(R.id.emoji_keyboard_delete);
		// The delete key sends the delete code.
		deleteKey.setTag(Key.CODE_DELETE);
		deleteKey.setOnClickListener(new UnicodeKeyClickListener(this));

		if (EmojiPrefs.customColor != null && EmojiPrefs.useCustomIcons) {
			int accent = Integer.parseInt(EmojiPrefs.customColor);
			deleteKey.setImageBitmap(BitmapLoader.loadTinted(
					getResources(), R.drawable.emoji_delete_tinted, accent));
		}
		else {
			Drawable iconDrawable = null;
			if (EmojiPrefs.theme != null)
				iconDrawable = EmojiPrefs.theme.getDrawable(6);
			if (iconDrawable == null) {
				if (indicatorMode == 0)
					iconDrawable = getResources().getDrawable(R.drawable.emoji_delete_light);
				else
					iconDrawable = getResources().getDrawable(R.drawable.emoji_delete_dark);
			}
			deleteKey.setImageDrawable(iconDrawable);
		}		
	}

	/**
	 * Replaces the action used by both commitText and sendKey; pages start with EMPTY.
	 */
	public final void setKeyboardAction(KeyboardAction k) {
		keyboard = k;
	}

	public final void commitText(String text) {
		keyboard.onText(text);
	}

	/**
	 * Sends the same press, code and release sequence as the container, with -1 coordinates.
	 */
	protected final void sendKey(int key) {
		keyboard.onPress(key, 0, true);
		keyboard.onCode(key, -1, -1);
		keyboard.onRelease(key, false);
	}
}
