/*
 * Variant of LocalMemeView for sticker packs: it keeps the same load-and-extract flow but swaps in
 * a provider rooted at a "local_sticker" folder, shows four columns and keeps each item's layout
 * height.
 */
package com.bralerix.inputmethod.keyboard.emoji;

import android.content.Context;
import android.os.Environment;
import android.view.View;

import com.lantavel.smiley.R;

import java.io.File;

public final class LocalStickerView extends LocalMemeView {
	
	/**
	 * Parallel with STICKER_RES_IDS: categoryIndex picks one name and its bundled zip resource.
	 */
	public static final String[] STICKER_NAMES = new String[]{
    	"Cute Panda",
    	"Super Duck",
    	"Black Kitten",
    	"Power Cat",
    	"Tail Waggers",
        "Christmas" };
    public static final int[] STICKER_RES_IDS = new int[]{
    	2131099651,
        2131099663,
        2131099648,
        2131099658,
        2131099664,
        2131099649
    };
	
	private MemePathProvider provider;
	static String externalStorageRoot = Environment.getExternalStorageDirectory()
	    .toString();
	protected static final String STICKER_DIR = File.separator + R.class
	    .getPackage().getName()
	    + File.separator + "local_sticker" + File.separator;
	
	public LocalStickerView(Context ctx, int categoryIndex) {
		super(ctx, categoryIndex);
		// Assigned only after the superclass constructor returns, so getProvider has a value once
		// construction completes.
		provider = new LocalStickerProvider(this);
	}
	
	@Override
	protected final int getColumnCount() {
		return 4;
	}
	
	@Override
	protected final void adjustItemHeight(View view) {
	}
	
	@Override
	protected final MemePathProvider getProvider() {
		return provider;
	}
	
	@Override
	protected final int getLayoutResId() {
		return R.layout.emoji_sticker_item;
	}
}
