/*
 * Row holder for the local category grid; besides the views from StickerItemHolder it carries the
 * row's category, set on every getView and read back by LocalStickerClickListener on tap.
 */
package com.bralerix.inputmethod.keyboard.sticker;

import com.bralerix.model.sticker.StickerCategoryData;

final class LocalStickerHolder extends StickerItemHolder
{
  private StickerCategoryData category;
  final LocalStickerView owner;

  LocalStickerHolder(LocalStickerView paramLocalStickerView)
  {
    this.owner = paramLocalStickerView;
  }

  public final StickerCategoryData getCategory()
  {
    return this.category;
  }

  public final void setCategory(StickerCategoryData paramStickerCategoryData)
  {
    this.category = paramStickerCategoryData;
  }
}
