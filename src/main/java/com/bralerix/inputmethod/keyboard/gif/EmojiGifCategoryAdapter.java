/*
 * Feeds the category tab's grid with one tile per category name, each tile showing the first GIF
 * from that category's search. The tab pager creates this adapter and then issues one request per
 * category, with this adapter as the callback. onSuccess stores the URLs in the matching Data
 * entry and pushes the image into any visible cell bound to that category. getView binds cells
 * from dataList, so a cell scrolled in later picks up a result that is already stored. Tapping a
 * tile hands its position to CategoryClickListener.
 */
package com.bralerix.inputmethod.keyboard.gif;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bralerix.inputmethod.analytics.EventLogger;
import com.bralerix.model.gif.Data;
import com.bralerix.model.gif.GifData;
import com.bralerix.utils.BitmapLoader;
import com.bralerix.utils.CacheUtils;
import com.bralerix.utils.GifCallback;
import com.bralerix.utils.LoadType;
import com.bralerix.utils.UrlUtils;
import com.bralerix.widget.ProgressWheel;
import com.lantavel.smiley.R;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import pl.droidsonroids.gif.GifImageView;

final class EmojiGifCategoryAdapter extends BaseAdapter implements GifCallback {
    final EmojiGifView gifView;
    /**
     * The grid this adapter feeds. onSuccess walks its attached children, whose tags are the
     * GifLoadListener holders made in getView.
     */
    private GifGridView gridView;
    private List<Data> dataList;
    /**
     * Counts the binds getView has done; zero means no cell has been bound yet.
     */
    private int loadCount = 0;

    public EmojiGifCategoryAdapter(EmojiGifView gifView, GifGridView gridView) {
        this.gifView = gifView;
        this.gridView = gridView;
        dataList = new ArrayList<>();

        // One Data per name, in categoryNames order, so a list index and a grid position name the
        // same category.
        for (String categoryName : gifView.categoryNames) {
            Data gifData = new Data(categoryName);
            dataList.add(gifData);
        }

    }

    @Override
    public final void onStart(String url) {

    }

    @Override
    public final void onSuccess(String url, String filePath, Object object, LoadType loadType) {
        GifData data = (GifData) object;
        try {
            // each category shows only the first gif of its result
            for (Data gifData : dataList) {
                // filePath is compared with categoryKeyword to find the category a result belongs
                // to, and with each cell's gif path to find the cells showing it.
                if (TextUtils.equals(gifData.categoryKeyword, filePath)) {
                    if (data != null && data.getData() != null) {
                        GifData.DataEntity.ImagesEntity.Fixed_widthEntity fWidthEntity = data.getData().get(0).getImages().getFixed_width();
                        GifData.DataEntity.ImagesEntity.OriginalEntity originalEntity = data.getData().get(0).getImages().getOriginal();
                        gifData.gifUrl = fWidthEntity.getUrl();
                        gifData.mp4Url = originalEntity.getMp4();
                        gifData.gifSourceUrl = originalEntity.getUrl();

                        // Only cells attached to the grid right now are refreshed here. Other
                        // cells read the stored gifUrl the next time getView binds them.
                        for (int index = 0; index < gridView.getChildCount(); index++) {
                            View view = gridView.getChildAt(index);
                            GifLoadListener listener = (GifLoadListener) view.getTag();
                            if (TextUtils.equals(filePath, listener.getGifPath())) {
                                listener.setGifData(gifData);
                                ImageLoader.getInstance().displayImage(gifData.gifUrl, listener.gifImageView, BitmapLoader.getDisplayOptions(), listener, listener);
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            // Any exception in the loop lands here, such as get(0) on an empty result list. It is
            // reported together with whether the response and the list were null.
            EventLogger.reportError(gifView.getContext(), "EmojiGifCategoryAdapter.onGetSuccess " + e.toString()
                    + "\ndata = null?" + (data == null)
                    + " mDataList=null?" + (dataList == null)
                    + "\nurl" + url);

            // A failed result that was read from cache is removed under the url's cache key. A
            // result of any other load type leaves the cache untouched.
            if (loadType != null && LoadType.Cache.equals(loadType) && !TextUtils.isEmpty(url)) {
                CacheUtils.deleteCache(UrlUtils.getCacheKey(url));
            }
        }

    }

    @Override
    public int getCount() {
        return gifView.categoryNames.length;
    }

    @Override
    public Object getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        GifLoadListener listener;

        if (convertView == null) {
            convertView = LayoutInflater.from(gifView.context).inflate(R.layout.emoji_gif_item, parent, false);
            listener = new GifLoadListener();
            listener.gifImageView = (GifImageView) convertView.findViewById(R.id.gif_image);
            listener.titleView = (TextView) convertView.findViewById(R.id.tv_title);
            listener.progressWheel = (ProgressWheel) convertView.findViewById(R.id.gif_progressWheel);
            convertView.setTag(listener);
        } else {
            listener = (GifLoadListener) convertView.getTag();
        }
        // position 0 is bound only on the first call, or when handed a view of another category
        if (loadCount != 0 && position == 0 && gifView.categoryNames[0].equals(listener.getGifPath())) {
            return convertView;
        }
        loadCount++;

        Data gifData = dataList.get(position);
        listener.setGifPath(gifView.categoryNames[position]);

        // Until onSuccess has filled gifUrl, the image view is cleared, because resource id 0 sets
        // no drawable.
        if (TextUtils.isEmpty(gifData.gifUrl)) {
            listener.gifImageView.setImageResource(0);
        } else {
            listener.setGifData(gifData);
            ImageLoader.getInstance().displayImage(gifData.gifUrl, listener.gifImageView, BitmapLoader.getDisplayOptions(), listener, listener);
        }

        listener.titleView.setText("#" + gifView.categoryNames[position]);

        // The tile's image view carries the tap, not the whole cell. Each bind replaces the
        // listener with one for the current position.
        listener.gifImageView.setOnClickListener(new CategoryClickListener(this, position));
        return  convertView;
    }
}
