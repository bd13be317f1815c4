/*
 * Sticker grid that shows one meme category unpacked from a bundled zip in external storage.
 * loadContent builds the sticker list on its first call only. When storage is mounted, it creates
 * the folder, extracts the zip if the category folder is absent, and lists that folder's files;
 * later calls reuse the list. Paths and resource ids come from getProvider, which subclasses
 * replace with their own folder and arrays.
 */
package com.bralerix.inputmethod.keyboard.emoji;

import android.content.Context;
import android.os.Environment;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.lantavel.smiley.R;
import com.bralerix.inputmethod.keyboard.sticker.StickerItemClickListener;
import com.bralerix.inputmethod.keyboard.sticker.StickerView;
import com.bralerix.utils.CacheUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import app.archive.ZipUtils;

public class LocalMemeView extends StickerView {
	
	public static final String[] memeNames = {
	    "dinosaur"
    };
	public static final int[] memeIconIds = {
	    2131099652
    };
	
	/**
	 * Read once at class load; DefaultMemeProvider builds its absolute paths from this root.
	 */
	static String externalStorageRoot = Environment.getExternalStorageDirectory().toString();
	
	/**
	 * Example: with R's package name p this is "/p/meme/", so category 0 lives at root +
	 * "/p/meme/dinosaur".
	 */
	protected static final String memeDir = File.separator 
        + R.class.getPackage().getName() + File.separator + "meme" + File.separator;
	
	protected List<LocalSticker> stickers;
	StickerItemClickListener stickerClickListener;
	
	Context context;
	
	private int categoryIndex = 0;
	
	public LocalMemeView(Context ctx, int categoryIndex) {
		super(ctx);
		this.context = ctx;
		gridView.setNumColumns(getColumnCount());
		
		this.categoryIndex = categoryIndex;
		
	}
	
	/**
	 * Unlike the other constructor, leaves the grid's column count as the superclass sets it.
	 */
	public LocalMemeView(Context context, AttributeSet attrs, int categoryIndex) {
		super(context, attrs);
		this.context = context;
		
		this.categoryIndex = categoryIndex;
	}
	
	protected int getColumnCount() {
		return 3;
	}
	
	protected void adjustItemHeight(View view) {
		ViewGroup.LayoutParams lp = view.getLayoutParams();
		WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		// Example: on a 1080 px wide display each item is 360 px tall, matching three equal
		// columns.
		lp.height = wm.getDefaultDisplay().getWidth() / 3;
		view.setLayoutParams(lp);
	}
	
	public final void setStickerClickListener(StickerItemClickListener listener) {
		this.stickerClickListener = listener;
	}
	
	/**
	 * Built during field initialisation, after the superclass constructor, and bypassed by
	 * subclasses that override getProvider.
	 */
	private MemePathProvider pathProvider = new DefaultMemeProvider(this);
	protected MemePathProvider getProvider() {
		return pathProvider;
	}
	
	@Override
	public final void loadContent() {
		// The list becomes non-null before any storage check, so unmounted storage or a failed
		// extraction is not retried on later calls.
		if (stickers == null) {
			stickers = new ArrayList<>();
			// initialize our meme folders if necessary
			if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
				File folder = new File(getProvider().getDirectory());
				if (!folder.exists()) {
					folder.mkdirs();
				}
				
				File one = new File(getProvider().getItemPath(categoryIndex));
				// The zip is saved next to the category folder rather than inside it, so it is not
				// listed with the extracted files.
				if (!one.isDirectory()) {
					try {
						// first copy the bundled zip file into the local folder
						CacheUtils.saveToFile(getResources().openRawResource(getProvider().getItemResId(categoryIndex)), getProvider().getItemPath(categoryIndex) + ".zip");
						
						// unzip to this folder
						ZipUtils.unzip(getProvider().getItemPath(categoryIndex) + ".zip", getProvider().getItemPath(categoryIndex));
						
						// collect the extracted files, skipping share images
						File ff = new File(getProvider().getItemPath(categoryIndex));
						for (int i = 0; i < ff.listFiles().length; i++) {
							String stickerPath = ff.listFiles()[i].getAbsolutePath();
							if (stickerPath.contains("_share.png")) {
								continue;
							}
							LocalSticker sticker = new LocalSticker(stickerPath);
							stickers.add(sticker);
						}	
					} catch (IOException ex) {
						// An IOException leaves whatever stickers were added before it in the
						// list.
						ex.printStackTrace();
					}
				} else {
					for (int i = 0; i < one.listFiles().length; i++) {
						String stickerPath = one.listFiles()[i].getAbsolutePath();
						if (stickerPath.contains("_share.png")) {
							continue;
						}
						LocalSticker sticker = new LocalSticker(stickerPath);
						stickers.add(sticker);
					}
				}
				
			}
		}
		
		StickerGridAdapter gridAdapter = new StickerGridAdapter(this);
		gridAdapter.setStickers(stickers);
		gridView.setAdapter(gridAdapter);
		gridView.setVisibility(View.VISIBLE);
		loadingContainer.setVisibility(View.GONE);
	}
	
	protected int getLayoutResId() {
		return R.layout.emoji_sticker_item;
	}
	
}
