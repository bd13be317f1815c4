/*
 * StickerGridAdapter creates one per bound cell, so the stored position always matches that cell's
 * current binding.
 */
package com.bralerix.inputmethod.keyboard.emoji;

import android.view.View;

import com.android.inputmethod.latin.LatinIME;
import com.bralerix.inputmethod.keyboard.gif.GifStorage;

/**
 * Shares the clicked sticker's local file with the app being typed in.
 */
final class StickerClickHandler implements View.OnClickListener {
    final int position;

    final StickerGridAdapter adapter;

    StickerClickHandler(StickerGridAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        // Reads the target package at click time from the IME's static instance, so it follows
        // whichever app is focused at that moment.
        String packageName = LatinIME.instance.currentPackageName;
        GifStorage.shareImage(this.adapter.memeView.context, packageName,
                this.adapter.stickers.get(this.position).stickerLocalPath);
    }
}
