/*
 * Shows recently used stickers in the inherited grid, drawn from GifStorage's saved stickers.
 * setClickListener must be called before loadContent, which builds the StickerAdapter with that
 * listener and this view's list. reloadStickers then refreshes the same adapter, and release
 * clears the rows' images and detaches it.
 */
package com.bralerix.inputmethod.keyboard.sticker;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.bralerix.inputmethod.keyboard.gif.GifStorage;
import com.bralerix.model.sticker.BaseStickerDate;

import java.util.ArrayList;
import java.util.List;

public class RecentStickerView extends StickerView
{
    StickerAdapter adapter;
    private Context context;
    private StickerItemClickListener clickListener;
    /**
     * One list for the view's lifetime: every refresh clears and refills it, and this same list is
     * what the adapter receives.
     */
    private final List<BaseStickerDate> stickers = new ArrayList<BaseStickerDate>();

    public RecentStickerView(Context paramContext)
    {
        super(paramContext);
        this.context = paramContext;
    }

    public RecentStickerView(Context paramContext, AttributeSet paramAttributeSet)
    {
        super(paramContext, paramAttributeSet);
        this.context = paramContext;
    }

    public RecentStickerView(Context paramContext, AttributeSet paramAttributeSet, int paramInt)
    {
        super(paramContext, paramAttributeSet, paramInt);
        this.context = paramContext;
    }

    public final void setClickListener(StickerItemClickListener paramStickerItemClickListener)
    {
        this.clickListener = paramStickerItemClickListener;
    }

    public final void setStickers(List<BaseStickerDate> paramList)
    {
        this.stickers.clear();
        this.stickers.addAll(paramList);
    }

    public final void reloadStickers()
    {
        List<BaseStickerDate> list = GifStorage.loadSavedStickers(this.context);
        // A null or empty load keeps the current stickers, though the adapter is still notified.
        if ((list != null) && (!list.isEmpty())) {
            this.stickers.clear();
            this.stickers.addAll(list);
        }
        // adapter stays null until loadContent runs, so an earlier reload only updates the list.
        if (this.adapter != null)
        {
            adapter.setStickers(stickers);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public final void loadContent()
    {
        // A new adapter is built on each call and takes clickListener as it is now, so a listener
        // set later doesn't reach it.
        this.adapter = new StickerAdapter(this.context, this.clickListener);
        List<BaseStickerDate> list = GifStorage.loadSavedStickers(this.context);
        if ((list != null) && (!list.isEmpty())) {
            stickers.clear();
            stickers.addAll(list);
        }
        this.adapter.setStickers(this.stickers);
        this.gridView.setAdapter(this.adapter);
        this.loadingContainer.setVisibility(View.GONE);
        this.gridView.setVisibility(View.VISIBLE);
    }

    @Override
    public final void release()
    {
        super.release();
        // Walks only the grid's current child rows and clears the GIF drawable of each sticker row
        // before the adapter is detached.
        int i = 0;
        while (true)
        {
            if (i >= this.gridView.getChildCount())
            {
                this.gridView.setAdapter(null);
                return;
            }
            View view = this.gridView.getChildAt(i);
            if ((view != null) && (view.getTag() != null) && ((view.getTag() instanceof StickerImageHolder)))
            {
                ((StickerImageHolder)view.getTag()).gifView.setImageDrawable(null);
            }
            i++;
        }
    }
}
