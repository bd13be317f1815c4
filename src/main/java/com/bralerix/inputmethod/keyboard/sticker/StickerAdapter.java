/*
 * Supplies sticker cells to a grid: setStickers refills an internal list, and getView inflates or
 * reuses a cell, keeps a StickerImageHolder in the cell's tag and asks the shared ImageLoader to
 * draw the sticker. The holder is passed as both the loading and the progress listener, so it
 * receives the load results for its own cell. A sticker's local file is loaded when its path is
 * set; otherwise its URL is loaded.
 */
package com.bralerix.inputmethod.keyboard.sticker;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.bralerix.model.sticker.BaseStickerDate;
import com.bralerix.utils.BitmapLoader;
import com.lantavel.smiley.R;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.download.ImageDownloader;

import java.util.ArrayList;
import java.util.List;

import pl.droidsonroids.gif.GifImageView;

public final class StickerAdapter extends BaseAdapter {
	private Context context;
	private List<BaseStickerDate> stickers;
    View.OnClickListener clickListener;

	public StickerAdapter(Context context, View.OnClickListener clickL) {
		this.context = context;
		stickers = new ArrayList<>();
        clickListener = clickL;
	}

	/**
	 * The list built in the constructor is cleared and refilled rather than replaced, so the
	 * adapter never holds the caller's list object; a null argument makes addAll throw.
	 */
	public final void setStickers(List<BaseStickerDate> stickers) {
		this.stickers.clear();
		this.stickers.addAll(stickers);
	}

	@Override
	public final int getCount() { return stickers.size(); }

	@Override
	public final Object getItem(int position) { return stickers.get(position); }

	/**
	 * The id is the position, so after setStickers it follows the slot, not the sticker.
	 */
	@Override
	public final long getItemId(int position) { return position; }

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
        StickerImageHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.emoji_sticker_item, parent, false);
            holder = new StickerImageHolder();
			holder.gifView = (GifImageView) convertView.findViewById(R.id.emoji_sticker_item);
            convertView.setTag(holder);
        }
        else {
            holder = (StickerImageHolder) convertView.getTag();
            // Clears the recycled cell's image so the previous sticker is not shown while the new
            // one loads.
            holder.gifView.setImageDrawable(null);
        }

        if (clickListener != null) {
            convertView.setOnClickListener(clickListener);
        }

        BaseStickerDate sticker = stickers.get(position);
        // The holder now names the current sticker, and StickerImageHolder uses it to ignore late
        // results for a sticker this cell showed earlier.
        holder.sticker = sticker;
        holder.gifView.setTag(sticker);

        if (!TextUtils.isEmpty(sticker.stickerLocalPath)) {
            String filePath = ImageDownloader.Scheme.FILE.wrap(sticker.stickerLocalPath);
            ImageLoader.getInstance().displayImage(filePath, holder.gifView, BitmapLoader.getDisplayOptions(), holder, holder);
        }
        else {
            ImageLoader.getInstance().displayImage(sticker.stickerUrl, holder.gifView, BitmapLoader.getDisplayOptions(), holder, holder);
        }

		return convertView;
	}
}
