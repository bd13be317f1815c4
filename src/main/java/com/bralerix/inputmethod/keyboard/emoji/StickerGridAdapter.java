/*
 * Binds LocalSticker entries to GIF-capable image cells for a LocalMemeView. Each bind clears the
 * cell's drawable, sets the click target and starts an ImageLoader request with the holder as
 * listener. It then also sets a drawable straight from the file: a GifDrawable for ".gif" paths,
 * otherwise a decoded Drawable. The owning view supplies the layout, the optional click listener
 * and the item height.
 */
package com.bralerix.inputmethod.keyboard.emoji;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.lantavel.smiley.R;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.download.ImageDownloader;
import com.bralerix.utils.BitmapLoader;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

 final class StickerGridAdapter extends BaseAdapter {
	
	final LocalMemeView memeView;
	/**
	 * Starts empty and is replaced by setStickers, which stores the caller's list itself, so later
	 * changes to that list show here once the view rebinds.
	 */
	List<LocalSticker> stickers;
	
	public StickerGridAdapter(LocalMemeView stickerView) {
		this.stickers = new ArrayList<>();
		this.memeView = stickerView;
	}
	
	public void setStickers(List<LocalSticker> stickers) {
		this.stickers = stickers;
	}
	
	@Override
	public int getCount() {
		return stickers.size();
	}

	@Override
	public Object getItem(int position) {
		return stickers.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		StickerViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(memeView.context).inflate(
					memeView.getLayoutResId(), parent, false);
			holder = new StickerViewHolder(memeView);
			holder.gifView = (GifImageView) convertView.findViewById(R.id.emoji_sticker_item);
			holder.gifView.setFocusable(false);
			convertView.setTag(holder);
		} else {
			holder = (StickerViewHolder) convertView.getTag();
			// Clearing the old drawable keeps a recycled cell from showing its previous sticker
			// while the new one loads.
			holder.gifView.setImageDrawable(null);
		}
		
		// A listener set on the owning view serves every cell; otherwise each bind gets a handler
		// for its own position.
		if (memeView.stickerClickListener != null) {
			convertView.setOnClickListener(memeView.stickerClickListener);
		} else {
			convertView.setOnClickListener(new StickerClickHandler(this, position));
		}

		LocalSticker sticker = stickers.get(position);
		holder.setSticker(sticker);
		holder.gifView.setTag(sticker);
		String uri = ImageDownloader.Scheme.FILE.wrap(stickers.get(position).stickerUrl);
        ImageLoader.getInstance().displayImage(uri, holder.gifView, BitmapLoader.getDisplayOptions(), holder, holder);
        if (sticker.stickerLocalPath.endsWith(".gif")) {
	        try {
				GifDrawable gifDrawable;
				gifDrawable = new GifDrawable(sticker.stickerLocalPath);
				holder.gifView.setImageDrawable(gifDrawable);
            } catch (IOException e) {
            	e.printStackTrace();
            	new StringBuilder("sticker ").append(e.getMessage());
            }
        } else {
        	try {
        		holder.gifView.setImageDrawable(Drawable.createFromPath(sticker.stickerLocalPath));
        	} catch (OutOfMemoryError err) {
        		// An out-of-memory decode leaves the cell empty after requesting a collection.
        		System.gc();
        		new StringBuilder("sticker ").append(err.getMessage());
        	}
        	
        }
		memeView.adjustItemHeight(convertView);
		return convertView;
	}
	
}
