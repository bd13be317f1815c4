/*
 * Groups a title text view with thumbnail and badge image views.
 */
package com.bralerix.inputmethod.keyboard.sticker;

import android.widget.ImageView;
import android.widget.TextView;

public class StickerItemHolder  {
	public TextView title;
	public ImageView thumbnail;
	public ImageView badge;
}
