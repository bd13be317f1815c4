/*
 * A sticker grid that also acts as a GifCallback for a GIF load. onStart empties the grid, and
 * onSuccess replaces its stickers with each result's fixed-width image URL. Both hand the list to
 * the StickerAdapter, if one is set, and notify it. Each constructor sets a recycler listener,
 * plus ImageLoader's PauseOnScrollListener, which pauses loads only during a fling and passes
 * events on to StickerGridScrollListener.
 */
package com.bralerix.inputmethod.keyboard.sticker;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

import com.bralerix.model.gif.GifData;
import com.bralerix.model.sticker.BaseStickerDate;
import com.bralerix.utils.GifCallback;
import com.bralerix.utils.LoadType;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;

import java.util.ArrayList;
import java.util.List;

public class StickerGridView extends GridView
        implements GifCallback {
    private List<BaseStickerDate> stickers;

    public StickerGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.stickers = new ArrayList<>();
        setRecyclerListener(new StickerGridRecycleListener(this));
        setOnScrollListener(new PauseOnScrollListener(ImageLoader.getInstance(), false, true, new StickerGridScrollListener(this)));
    }

    public StickerGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.stickers = new ArrayList<>();
        setRecyclerListener(new StickerGridRecycleListener(this));
        setOnScrollListener(new PauseOnScrollListener(ImageLoader.getInstance(), false, true, new StickerGridScrollListener(this)));
    }

    @Override
    public void onSuccess(String tag, String id, Object object, LoadType type) {
        GifData gifData = (GifData) object;
        // A null result or one without data leaves the current stickers untouched, but the
        // background is still cleared.
        if (gifData != null
                && gifData.getData() != null) {
            this.stickers.clear();
            int size = gifData.getData().size();
            GifData.DataEntity.ImagesEntity.Fixed_widthEntity fixedWidthEntity;
            for (int i = 0; i < size; i++) {
                fixedWidthEntity = ((GifData.DataEntity) gifData
                        .getData().get(i))
                        .getImages().getFixed_width();
                // Only stickerUrl is set on each new entry.
                BaseStickerDate sticker = new BaseStickerDate();
                sticker.stickerUrl = fixedWidthEntity
                        .getUrl();
                this.stickers.add(sticker);
            }
            StickerAdapter adapter = (StickerAdapter) getAdapter();
            if (adapter != null) {
                adapter.setStickers(this.stickers);
                adapter.notifyDataSetChanged();
            }
        }
        setBackgroundResource(0);
    }

    @Override
    public void onStart(String key) {
        // The same list object is cleared and passed again, so the adapter shows nothing while the
        // load runs.
        this.stickers.clear();
        StickerAdapter adapter = (StickerAdapter) getAdapter();
        if (adapter != null) {
            adapter.setStickers(this.stickers);
            adapter.notifyDataSetChanged();
        }
        setBackgroundResource(0);
    }
}
