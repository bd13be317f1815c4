/*
 * Base page of the sticker panel. Every constructor inflates the shared layout into this frame and
 * keeps its grid and loading views for subclasses. loadContent and release do nothing here;
 * subclasses override them to fill and clear the grid, and listener receives the paths picked on
 * pages that report them.
 */
package com.bralerix.inputmethod.keyboard.sticker;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.lantavel.smiley.R;

public class StickerView extends FrameLayout
{
    protected StickerGridView gridView;
    protected FrameLayout loadingContainer;
    protected LinearLayout loadingLayout;
    protected ImageView loadingIcon;
    protected StickerPathListener listener;

    public StickerView(Context paramContext)
    {
        super(paramContext);
        initViews(paramContext);
    }

    public StickerView(Context paramContext, AttributeSet paramAttributeSet)
    {
        super(paramContext, paramAttributeSet);
        initViews(paramContext);
    }

    public StickerView(Context paramContext, AttributeSet paramAttributeSet, int paramInt)
    {
        super(paramContext, paramAttributeSet, paramInt);
        initViews(paramContext);
    }

    private void initViews(Context paramContext)
    {
        // Inflating with this as root attaches the layout as children, so the lookups below find
        // them; the grid id must hold a StickerGridView or the cast fails.
        LayoutInflater.from(paramContext).inflate(R.layout.sticker_gif_view, this);
        this.gridView = ((StickerGridView)findViewById(R.id.sticker_grid));
        this.loadingContainer = ((FrameLayout)findViewById(R.id.sticker_loading_container));
        this.loadingLayout = ((LinearLayout)findViewById(R.id.sticker_loading));
        this.loadingIcon = ((ImageView)findViewById(R.id.sticker_loading_icon));
    }

    public final void setListener(StickerPathListener paramStickerPathListener)
    {
        this.listener = paramStickerPathListener;
    }

    public void loadContent()
    {
    }

    public void release()
    {
    }
}
