/*
 * Grid that shows GIF search results and acts as the callback for network requests. onStart resets
 * the list to two placeholder entries while a request runs. onSuccess rebuilds the list as one
 * placeholder, one entry per result and a second placeholder, then pushes it into the attached
 * GifGridAdapter. With no adapter attached the list is kept but nothing is shown. recycleImages
 * drops the images held by the visible cells and detaches the adapter.
 */
package com.bralerix.inputmethod.keyboard.gif;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.GridView;

import com.bralerix.model.gif.Data;
import com.bralerix.model.gif.GifData;
import com.bralerix.utils.GifCallback;
import com.bralerix.utils.LoadType;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;

import java.util.ArrayList;
import java.util.List;

public class GifGridView extends GridView implements GifCallback {

    /**
     * Handed to the adapter on each update, and cleared and refilled in place rather than
     * replaced.
     */
    private List<Data> gifs = new ArrayList<>();

    protected AbsListView.OnScrollListener scrollListener = new GifGridScrollListener(this);

    public GifGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Both constructors install the same recycler and scroll listeners, since inflation may go
        // through either one.
        this.setRecyclerListener(new GifGridRecycleListener(this));
        this.setImageScrollListener(scrollListener);
    }

    public GifGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.setRecyclerListener(new GifGridRecycleListener(this));
        this.setImageScrollListener(scrollListener);
    }

    public final void recycleImages() {
        for (int i = 0; i < this.getChildCount(); i++) {
            View view = this.getChildAt(i);
            // Only cells whose tag is a GifLoadListener hold an image to release; cells with other
            // tags are skipped.
            if (view != null && view.getTag() != null && view.getTag() instanceof GifLoadListener) {
                GifLoadListener child = (GifLoadListener) view.getTag();
                child.gifImageView.setImageDrawable(null);
            }
        }
        this.setAdapter(null);
    }

    public final void setImageScrollListener(AbsListView.OnScrollListener onScrollListener) {
        // Wraps the given listener so that the image loader pauses during flings but keeps loading
        // during touch scrolls, and every scroll event is still forwarded to the wrapped listener.
        this.setOnScrollListener(new PauseOnScrollListener(ImageLoader.getInstance(), false, true, onScrollListener));
    }

    @Override
    public final void onStart(String categoryName) {

        this.gifs.clear();

        // placeholders;
        Data placeHolder1 = new Data(null, "", "", 0, 0, Integer.MAX_VALUE, categoryName);
        // Both placeholders use Integer.MAX_VALUE as their category index, which addRecentGif
        // skips when saving. The second placeholder uses a drawable URI as its preview.
        Data placeHolder2 = new Data("drawable://2130837930", "", "", 0, 0, Integer.MAX_VALUE, categoryName);

        this.gifs.add(placeHolder1);
        this.gifs.add(placeHolder2);

        GifGridAdapter adapter = (GifGridAdapter) this.getAdapter();

        if (adapter != null) {
            adapter.setData(this.gifs);
            adapter.notifyDataSetChanged();
        }
        this.setBackgroundResource(0);
    }

    @Override
    public final void onSuccess(String url, String categoryName, Object response, LoadType loadType) {

        GifData data = (GifData) response;

        // A null response or a null result list leaves the current list untouched; only the
        // background is cleared.
        if (data != null && data.getData() != null) {
            // clear cached gif which will automatically collected by gc
            this.gifs.clear();
            int gifCount = data.getData().size();

            // placeholders;
            Data placeHolder1 = new Data(null, "", "", 0, 0, Integer.MAX_VALUE, categoryName);
            Data placeHolder2 = new Data("drawable://2130837930", "", "", 0, 0, Integer.MAX_VALUE, categoryName);

            this.gifs.add(placeHolder1);

            for (int index = 0; index < gifCount; ++index) {

                GifData.DataEntity.ImagesEntity.Fixed_widthEntity fixedWidth = data.getData().get(index).getImages().getFixed_width();
                GifData.DataEntity.ImagesEntity.OriginalEntity original = data.getData().get(index).getImages().getOriginal();

                // Each result uses the fixed-width rendition as its preview, plus the original's
                // mp4 and URL. It stores its index in the results and category index 0, which
                // addRecentGif keeps when saving.
                Data gifData = new Data(fixedWidth.getUrl(), original.getMp4(), original.getUrl(), 0, index, 0, categoryName);
                this.gifs.add(gifData);
            }
            // With 3 results the list becomes 5 entries: placeholder, three results, placeholder.
            this.gifs.add(placeHolder2);

            GifGridAdapter adapter = (GifGridAdapter) this.getAdapter();

            if (adapter != null) {
                adapter.setData(this.gifs);
                adapter.notifyDataSetChanged();
            }
        }
        this.setBackgroundResource(0);
    }
}
