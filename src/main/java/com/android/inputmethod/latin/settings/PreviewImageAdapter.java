/*
 * Supplies the preview images of the sticker shown in StickerOnlineDetailActivity, one cell per
 * entry in the sticker's preImgs list. Each cell view carries a PreviewImageLoadListener as its
 * tag; that object holds the cell's image and spinner views and also receives the image loader's
 * callbacks for that cell. A non-empty address is handed to the universal image loader, and an
 * empty one shows a placeholder drawable.
 */
package com.android.inputmethod.latin.settings;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.lantavel.smiley.R;
import com.bralerix.utils.BitmapLoader;
import com.bralerix.widget.ProgressWheel;
import com.nostra13.universalimageloader.core.ImageLoader;

import pl.droidsonroids.gif.GifImageView;

final class PreviewImageAdapter extends BaseAdapter {
    final StickerOnlineDetailActivity activity;
    private Context context;

    public PreviewImageAdapter(StickerOnlineDetailActivity stickerOnlineDetailActivity, Context context1) {
        activity = stickerOnlineDetailActivity;
        context = context1;
    }

    @Override
    public final int getCount() {
        // The list size is read on every call, so the activity's sticker and its preImgs list must
        // be set before the adapter is attached.
        return activity.sticker.preImgs.size();
    }

    @Override
    public final Object getItem(int i) {
        // The item is only the position boxed as an Integer; getView reads the image address from
        // the activity directly.
        return Integer.valueOf(i);
    }

    @Override
    public final long getItemId(int i) {
        return (long) i;
    }

    @Override
    public final View getView(int position, View view, ViewGroup viewgroup) {
        PreviewImageLoadListener previewImageLoadListener;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.emoji_sticker_item, viewgroup, false);
            previewImageLoadListener = new PreviewImageLoadListener(activity);
            previewImageLoadListener.imageView = (GifImageView) view.findViewById(R.id.emoji_sticker_item);
            previewImageLoadListener.progressWheel = (ProgressWheel) view.findViewById(R.id.pw_spinner);
            view.setTag(previewImageLoadListener);
        } else {
            // A recycled view already carries its holder. Clearing its drawable keeps the previous
            // cell's image from showing while the new one loads.
            previewImageLoadListener = (PreviewImageLoadListener) view.getTag();
            previewImageLoadListener.imageView.setImageDrawable(null);
        }
        if (!TextUtils.isEmpty(activity.sticker.preImgs.get(position))) {
            // The holder is passed both as the loading listener and as the progress listener, so
            // its callbacks update this cell's spinner and image.
            ImageLoader.getInstance().displayImage((String) activity.sticker.preImgs
                            .get(position), previewImageLoadListener.imageView,
                    BitmapLoader.getDisplayOptions(), previewImageLoadListener,
                    previewImageLoadListener);
            previewImageLoadListener.progressWheel.stopSpinning();
        } else {
            previewImageLoadListener.imageView
                    .setImageResource(R.drawable.sticker_preview_placeholder);
        }
        return view;
    }
}
