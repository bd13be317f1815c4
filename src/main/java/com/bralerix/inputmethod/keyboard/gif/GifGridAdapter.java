/*
 * Binds a list of Data to GIF grid cells, treating index 0 as a titled header and every later
 * index as a tappable GIF. setData copies the list into the adapter's own list. Callers must
 * therefore call notifyDataSetChanged afterwards, and later edits to their own list show only
 * after another setData. Each cell's tag is its GifLoadListener, and for GIF cells the image
 * view's tag is the Data; the shared click listener reads both back.
 */
package com.bralerix.inputmethod.keyboard.gif;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bralerix.model.gif.Data;
import com.bralerix.utils.BitmapLoader;
import com.bralerix.widget.ProgressWheel;
import com.lantavel.smiley.R;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import pl.droidsonroids.gif.GifImageView;

public final class GifGridAdapter extends BaseAdapter {
    private Context context;
    private List<Data> dataList;
    View.OnClickListener itemClickListener;


    public GifGridAdapter(Context context, View.OnClickListener listener) {
        this.context = context;
        this.dataList = new ArrayList<>();
        itemClickListener = listener;
    }

    public final void setData(List<Data> list) {
        dataList.clear();
        dataList.addAll(list);
    }

    @Override
    public final int getCount() {
        return dataList.size();
    }

    @Override
    public final Object getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        GifLoadListener listener;

        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.emoji_gif_item, parent, false);
            listener = new GifLoadListener();
            listener.gifImageView = (GifImageView) convertView.findViewById(R.id.gif_image);
            listener.progressWheel = (ProgressWheel) convertView.findViewById(R.id.gif_progressWheel);
            listener.titleView = (TextView) convertView.findViewById(R.id.tv_title);
            convertView.setTag(listener);
        } else {
            listener = (GifLoadListener) convertView.getTag();
            // A reused cell drops its old drawable, so the previous GIF is not shown while the new
            // one loads.
            listener.gifImageView.setImageDrawable(null);
        }

        // Alpha runs from 0 to 255, so 77 leaves the cell background about 30% opaque. It is set
        // again on every bind.
        convertView.getBackground().setAlpha(77);

        Data data = dataList.get(position);

        // the first item is the list header showing its title
        if (position == 0) {
            // A null uri makes ImageLoader cancel any load still bound to this image view and show
            // the options' empty-uri image. This keeps a reused GIF cell's pending load from
            // landing on the header.
            ImageLoader.getInstance().displayImage(null, listener.gifImageView, BitmapLoader.getDisplayOptions(), listener, listener);
            // A recycled GIF cell drops its tap, so the header sends nothing.
            convertView.setOnClickListener(null);

            listener.titleView.setText(data.categoryKeyword);
            listener.titleView.setVisibility(View.VISIBLE);
        } else {
            // GifItemClickListener reads this tag to know which GIF was tapped.
            listener.gifImageView.setTag(data);

            convertView.setOnClickListener(itemClickListener);

            if (TextUtils.isEmpty(data.gifUrl)) {
                listener.gifImageView.setImageResource(0);
            } else {
                listener.setGifData(data);
                ImageLoader.getInstance().displayImage(data.gifUrl, listener.gifImageView, BitmapLoader.getDisplayOptions(), listener, listener);
            }

            listener.titleView.setVisibility(View.GONE);
        }

        return convertView;
    }
}
