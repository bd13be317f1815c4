package com.android.inputmethod.latin.settings;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lantavel.smiley.R;
import com.bralerix.font.FontItem;
import com.bralerix.font.SerializableFlag;
import com.bralerix.download.log.DownloadLogger;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter over a mixed list: FontItem rows use view type 2, any other SerializableFlag is a
 * divider row, type 0 when enabled and type 1 otherwise.
 */
public final class FontListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{
    private Context context;
    FontSelectionListener listener;
    private List<SerializableFlag> fonts = new ArrayList<>();

    final private String defaultFontLabel;
    final private String sampleText;
    final private String customFontLabel;

    public FontListAdapter(Context context, List<? extends SerializableFlag> fontList, FontSelectionListener listener)
    {
        // The caller's list is copied, so later changes to it do not reach the adapter.
        this.fonts.addAll(fontList);
        this.context = context;
        this.listener = listener;

        defaultFontLabel = context.getResources().getString(R.string.default_font_label);
        sampleText = "1234567890";
        customFontLabel = context.getResources().getString(R.string.label_custom_font);
    }

    /**
     * Returns null past the end instead of throwing, which getItemViewType then dereferences.
     */
    private SerializableFlag getItem(int position)
    {
        return position < this.fonts.size() ? this.fonts.get(position) : null;
    }

    /**
     * Get the number of items available in the data set held by the adapter.
     *
     * @return The number of items available in this adapter.
     */
    @Override
    public final int getItemCount()
    {
        // fonts is created at construction and never reassigned, so the null branch does not occur
        // here.
        return this.fonts == null ? 0 : this.fonts.size();
    }

    /**
     * Called when RecyclerView needs a new {@link RecyclerView.ViewHolder} of the given type to
     * represent an item.
     * <p>
     * This new ViewHolder should be constructed with a new View that can represent the items
     * of the given type. You can either create a new View manually or inflate it from an XML
     * layout file.
     *
     * @param parent   The ViewGroup into which the new View will be added after it is bound to an
     *                 adapter position.
     * @param viewType The view type of the new View.
     * @return A new ViewHolder that holds a View of the given view type.
     */
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
            RecyclerView.ViewHolder holder=null;

        // Only types 0, 1 and 2 build a holder; any other type returns null.
        if (viewType == 1)
        {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.font_select_case_item, parent, false);
            holder = new TitleViewHolder(this, view);
        }
        if (viewType == 2)
        {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.font_select_item, parent, false);
            holder = new FontViewHolder(this, view);
        }
        if (viewType == 0)
        {
            // Enabled flags get a blank invisible view that takes space but shows nothing.
            View view = new View(parent.getContext());
            view.setVisibility(View.INVISIBLE);
            holder = new EmptyViewHolder(this, view);
        }
        return holder;
    }

    /**
     * Called by RecyclerView to display the data at the specified position. This method should
     * update the contents of the holder's item view to reflect the item at
     * the given position.
     *
     * @param holder   The ViewHolder which should be updated to represent the contents of the
     *                 item at the given position in the data set.
     * @param position The position of the item within the adapter's data set.
     */
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        final int itemViewType = getItemViewType(position);

        // Only font rows are bound; title and blank rows keep their inflated content.
        if (itemViewType == 2)
        {
             final  FontViewHolder fontViewHolder = (FontViewHolder) holder;
            final FontItem font = (FontItem) getItem(position);
            Typeface typeface = Typeface.DEFAULT;

            // hasFonts() is true while the list scrolls: rows bound then show the custom label with
            // no preview, and FontScrollListener rebinds them once it stops.
            if (listener.hasFonts())
            {
                fontViewHolder.nameText.setText(customFontLabel);
                fontViewHolder.nameText.setTypeface(Typeface.DEFAULT);
                fontViewHolder.previewText.setText("");
            } else
            {
                typeface = font.createTypeface();
                fontViewHolder.nameText.setText(defaultFontLabel);
                fontViewHolder.nameText.setTypeface(typeface);
                fontViewHolder.previewText.setText(sampleText);
                fontViewHolder.previewText.setTypeface(typeface);
            }
            // Fonts from another app get the app name appended, e.g. "Foo(from Bar)".
            if (font.appName == null)
            {
                fontViewHolder.sourceText.setText(font.fontName);
            } else
            {
                fontViewHolder.sourceText.setText(font.fontName + "(from " + font.appName + ")");
            }

            // With a font setting present, selection is shown by equals against the stored font;
            // otherwise it is derived from font paths.
            if (EmojiPrefs.sCustomTheme != null)
            {
                FontItem cur = EmojiPrefs.sCustomTheme.font;
                boolean same = font.equals(cur);

                DownloadLogger.log(font.fontName + "  same? " + (cur==null?"NULL":cur.fontName)+ "  " + same);

                fontViewHolder.selectedIcon.setImageResource(same ? R.drawable.checkbox_on_bg_holo : R.drawable.none_checkbox_bg_holo);
            }
            else
            {
                if (listener.getFontPath() == null)
                {
                    // With no chosen path, only the path-less default row is checked, and only
                    // while no custom font path is set.
                    if (font.path == null && EmojiPrefs.getCustomFontPath() == null)
                    {
                        fontViewHolder.selectedIcon.setImageResource(R.drawable.checkbox_on_bg_holo);
                    }
                    else
                    {
                        fontViewHolder.selectedIcon.setImageResource(R.drawable.none_checkbox_bg_holo);
                    }
                }
                else
                {
                    // A set custom font path unchecks every row here.
                    if (EmojiPrefs.getCustomFontPath() == null && listener.getFontPath().equals(font.path))
                    {
                        fontViewHolder.selectedIcon.setImageResource(R.drawable.checkbox_on_bg_holo);
                    }
                    else
                    {
                        fontViewHolder.selectedIcon.setImageResource(R.drawable.none_checkbox_bg_holo);
                    }
                }
            }
            // Position is captured at bind time; the row is rebound after inserts, which refreshes
            // it.
            fontViewHolder.itemLayout.setOnClickListener(new FontClickListener(this, font,position ,fontViewHolder));
        }
    }

    public final void addItem(SerializableFlag font)
    {
        // Position is taken before the add so the notification covers the new last index.
        int viewPosition = this.fonts.size();
        this.fonts.add(font);
        notifyItemRangeInserted(viewPosition, 1);
    }

    public final void addItems(List<? extends SerializableFlag> fonts)
    {
        int start = this.fonts.size();
        this.fonts.addAll(fonts);
        // Notifies only the appended range, e.g. 7 rows plus 3 added notifies start 7, count 3.
        notifyItemRangeInserted(start, this.fonts.size() - start);
    }

    @Override
    public final int getItemViewType(int position)
    {
        SerializableFlag font = getItem(position);

        // A position at or past the end yields null and throws here, so positions must stay within
        // getItemCount().
        return (font instanceof FontItem) ? 2 : (font.isEnabled() ? 0 : 1);
    }

    public final void clear()
    {
        int size = this.fonts.size();
        if (size > 0)
        {
            // Removes from the front size times, emptying the list before one removal notification
            // for the whole range.
            for (int i = 0; i < size; i++)
            {
                this.fonts.remove(0);
            }
            notifyItemRangeRemoved(0, size);
        }
    }
}
