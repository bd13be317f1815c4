/*
 * Lists online sticker packs as grid rows, reusing the category row layout with an
 * OnlineStickerHolder in each view's tag. getView binds one StickerOnLineEntry per row. A negative
 * status shows the badge, and a negative id turns the row into an icon-only tile; any other row
 * shows the pack name and loads the pack icon by URL.
 */
package com.bralerix.inputmethod.keyboard.sticker;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.inputmethod.latin.plugin.PluginColors;
import com.bralerix.model.sticker.StickerOnLineEntry;
import com.lantavel.smiley.R;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

final class OnlineStickerAdapter extends BaseAdapter
{
  private View.OnClickListener clickListener;
  /**
   * Empty until setEntries, which keeps the caller's list itself rather than a copy.
   */
  private List<StickerOnLineEntry> entries = new ArrayList();
  final OnlineStickerView owner;

  public OnlineStickerAdapter(OnlineStickerView paramOnlineStickerView)
  {
    this.owner = paramOnlineStickerView;
  }

  @Override
  public final int getCount()
  {
    return this.entries.size();
  }

  @Override
  public final Object getItem(int position)
  {
    return this.entries.get(position);
  }

  @Override
  public final long getItemId(int position)
  {
    return position;
  }

  @Override
  public final View getView(int position, View paramView, ViewGroup paramViewGroup)
  {
    OnlineStickerHolder onlineStickerHolder;
    if (paramView == null)
    {
      paramView = LayoutInflater.from(this.owner.context).inflate(R.layout.sticker_category_item_view, paramViewGroup, false);
      onlineStickerHolder = new OnlineStickerHolder(this.owner);
      onlineStickerHolder.thumbnail = ((ImageView)paramView.findViewById(R.id.sticker_icon));
      onlineStickerHolder.thumbnail.setFocusable(false);
      onlineStickerHolder.title = ((TextView)paramView.findViewById(R.id.sticker_category_title));
      onlineStickerHolder.badge = ((ImageView)paramView.findViewById(R.id.item_badge));
      paramView.setTag(onlineStickerHolder);
    }
    else
    {
      onlineStickerHolder = (OnlineStickerHolder)paramView.getTag();
    }
    // One listener serves every row and tells rows apart by the entry in the tag, which setEntry
    // below updates before the row is shown.
    if (this.clickListener != null) {
      paramView.setOnClickListener(this.clickListener);
    }
    onlineStickerHolder.title.setTextColor(PluginColors.iconColor);
    StickerOnLineEntry entry = this.entries.get(position);
    onlineStickerHolder.setEntry(entry);
    // The badge is decided first and then forced off for an id below zero, so that tile never
    // shows one, whatever its status.
    if (entry.status < 0) {
      onlineStickerHolder.badge.setVisibility(View.VISIBLE);
    } else {
      onlineStickerHolder.badge.setVisibility(View.GONE);
    }
    if (entry.id < 0)
    {
      // INVISIBLE keeps the title's space in the layout, so this tile stays the same size as the
      // others.
      onlineStickerHolder.title.setVisibility(View.INVISIBLE);
      onlineStickerHolder.thumbnail.setImageResource(2130838014);
      onlineStickerHolder.badge.setVisibility(View.GONE);
    }
    else
    {
      // A recycled row may have been the icon-only tile, so its title is made visible again.
      onlineStickerHolder.title.setVisibility(View.VISIBLE);
      onlineStickerHolder.title.setText(entry.stickerName);
      onlineStickerHolder.thumbnail.setImageResource(R.drawable.default_category_icon);
      ImageLoader.getInstance().displayImage(entry.stickerIcon, onlineStickerHolder.thumbnail);
    }
    return paramView;
  }

  public final void setClickListener(View.OnClickListener paramOnClickListener)
  {
    this.clickListener = paramOnClickListener;
  }

  public final void setEntries(List<StickerOnLineEntry> paramList)
  {
    this.entries = paramList;
  }
}
