/*
 * Lists sticker categories as grid rows, each with a thumbnail, a title in the plugin icon color
 * and a hidden badge. Rows are recycled through a LocalStickerHolder kept in the view tag, which
 * also carries the row's category so the shared click listener can find it. The thumbnail comes
 * from a bundled icon, from the first file of the category's sticker directory, or from the
 * category's icon URL through ImageLoader, with a default icon showing meanwhile.
 */
package com.bralerix.inputmethod.keyboard.sticker;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.inputmethod.latin.plugin.PluginColors;
import com.bralerix.model.sticker.StickerCategoryData;
import com.bralerix.utils.BitmapLoader;
import com.lantavel.smiley.R;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

final class LocalStickerAdapter extends BaseAdapter
{
  /**
   * Empty until setCategories, which keeps the caller's list itself rather than a copy.
   */
  private List<StickerCategoryData> categories = new ArrayList();
  private LocalStickerClickListener clickListener;
  final LocalStickerView owner;

  public LocalStickerAdapter(LocalStickerView paramLocalStickerView)
  {
    this.owner = paramLocalStickerView;
  }

  @Override
  public final int getCount()
  {
    return this.categories.size();
  }

  @Override
  public final Object getItem(int position)
  {
    return this.categories.get(position);
  }

  @Override
  public final long getItemId(int position)
  {
    return position;
  }

  @Override
  public final View getView(int position, View paramView, ViewGroup paramViewGroup)
  {
    LocalStickerHolder localStickerHolder;
    Bitmap bitmap = null;
    if (paramView == null)
    {
      paramView = LayoutInflater.from(this.owner.context).inflate(R.layout.sticker_category_item_view, paramViewGroup, false);
      localStickerHolder = new LocalStickerHolder(this.owner);
      localStickerHolder.thumbnail = ((ImageView)paramView.findViewById(R.id.sticker_icon));
      localStickerHolder.thumbnail.setFocusable(false);
      localStickerHolder.title = ((TextView)paramView.findViewById(R.id.sticker_category_title));
      localStickerHolder.badge = ((ImageView)paramView.findViewById(R.id.item_badge));
      paramView.setTag(localStickerHolder);
    }
    else
    {
      localStickerHolder = (LocalStickerHolder)paramView.getTag();
    }
    // A recycled row keeps its old state, so the badge, listener, color, category, title and icon
    // are all set again for each position.
    localStickerHolder.badge.setVisibility(View.GONE);
    if (this.clickListener != null) {
      paramView.setOnClickListener(this.clickListener);
    }
    localStickerHolder.title.setTextColor(PluginColors.iconColor);
    StickerCategoryData category = (StickerCategoryData) this.categories.get(position);
    localStickerHolder.setCategory(category);
    localStickerHolder.title.setText(category.stickerName);
    localStickerHolder.badge.setImageResource(category.icon);
    // A stickericon of 0 skips the bundled and directory icons and goes straight to the URL load
    // at the end.
    if (category.stickericon != 0) {
      // A load a recycled row started for another category would later replace this icon.
      ImageLoader.getInstance().cancelDisplayTask(localStickerHolder.thumbnail);
      // The last two categories show their bundled icon
      if (position > getCount() - 3)
      {
        localStickerHolder.thumbnail.setImageResource(category.stickericon);
        return paramView;
      }
      try
      {
        // getStickerDir returns null for a position with no directory entry; new File(null) then
        // throws NullPointerException, which the catch below swallows, and the row falls through
        // to the URL load.
        File localFile = new File(StickerPaths.getStickerDir(position));
        if ( localFile.exists() )
        {
          if (localFile.listFiles().length > 0)
          {
            // Uses whichever entry listFiles returns first; an empty or missing directory shows
            // the default icon instead.
            bitmap = BitmapFactory.decodeFile(localFile.listFiles()[0].toString());
            localStickerHolder.thumbnail.setImageBitmap(bitmap);
          } else {
            localStickerHolder.thumbnail.setImageResource(R.drawable.default_category_icon);
          }
        } else {
          localStickerHolder.thumbnail.setImageResource(R.drawable.default_category_icon);
        }
        // Returning here skips the URL load, so a directory lookup that doesn't throw always wins
        // over stickerIconUrl.
        return paramView;
      } catch (Exception localLoadThumbException)
      {

      }
    }
    // The default icon stays until ImageLoader finishes loading stickerIconUrl with BitmapLoader's
    // display options.
    localStickerHolder.thumbnail.setImageResource(R.drawable.default_category_icon);
    ImageLoader.getInstance().displayImage(category.stickerIconUrl, localStickerHolder.thumbnail, BitmapLoader.getDisplayOptions());
    return paramView;
  }

  public final void setCategories(List<StickerCategoryData> paramList)
  {
    this.categories = paramList;
  }

  public final void setClickListener(LocalStickerClickListener paramLocalStickerClickListener)
  {
    this.clickListener = paramLocalStickerClickListener;
  }
}
