/*
 * Handles taps on a local category row. It reads the category from the row's LocalStickerHolder
 * tag, passes the category's directory path and name to the owning view's path listener, and logs
 * an event with the name. A row without a holder or category is ignored.
 */
package com.bralerix.inputmethod.keyboard.sticker;

import android.view.View;

import com.bralerix.inputmethod.analytics.EventLogger;
import com.bralerix.model.sticker.StickerCategoryData;

final class LocalStickerClickListener
  implements View.OnClickListener
{
  final LocalStickerView owner;

  LocalStickerClickListener(LocalStickerView paramLocalStickerView)
  {
    this.owner = paramLocalStickerView;
  }

  @Override
  public final void onClick(View paramView)
  {
    LocalStickerHolder localStickerHolder = (LocalStickerHolder)paramView.getTag();
    if (null != localStickerHolder)
    {
      StickerCategoryData category = localStickerHolder.getCategory();
      if (null != category)
      {
        this.owner.listener.onPathResolved(category.dirPath, category.stickerName);
        this.owner.getContext();
        EventLogger.logEvent("n", category.stickerName);
      }
    }
  }
}
