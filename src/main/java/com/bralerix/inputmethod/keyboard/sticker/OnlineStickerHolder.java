/*
 * Row holder for the online pack grid; it adds the entry the row shows, set by
 * OnlineStickerAdapter.getView and read back by OnlineStickerClickListener to choose what a tap
 * does.
 */
package com.bralerix.inputmethod.keyboard.sticker;

import com.bralerix.model.sticker.StickerOnLineEntry;

final class OnlineStickerHolder extends StickerItemHolder
{
  private StickerOnLineEntry entry;
  final OnlineStickerView owner;

  OnlineStickerHolder(OnlineStickerView paramOnlineStickerView)
  {
    this.owner = paramOnlineStickerView;
  }

  public final StickerOnLineEntry getEntry()
  {
    return this.entry;
  }

  public final void setEntry(StickerOnLineEntry paramStickerOnLineEntry)
  {
    this.entry = paramStickerOnLineEntry;
  }
}
