package com.bralerix.inputmethod.keyboard.emoji;

import android.view.View;

import com.android.inputmethod.latin.LatinIME;
import com.bralerix.inputmethod.keyboard.gif.GifStorage;
import com.bralerix.inputmethod.keyboard.sticker.StickerImageHolder;

/**
 * A tap on a sticker of EmojiMemeView's folder view: shares the sticker's file with the app being
 * typed in, as a tap on the meme grid does.
 */
final class MemeDetailListener implements View.OnClickListener {

    final EmojiMemeView memeView;

    MemeDetailListener(EmojiMemeView memeView, String stickerName) {
        this.memeView = memeView;
    }

    @Override
    public void onClick(View view) {
        // The tag must be a StickerImageHolder or null. A null tag, or a holder without a sticker,
        // does nothing. The file goes to the app being typed in.
        StickerImageHolder holder = (StickerImageHolder) view.getTag();
        if (holder != null && holder.getSticker() != null) {
            GifStorage.shareImage(memeView.context, LatinIME.instance.currentPackageName,
                    holder.getSticker().stickerLocalPath);
        }
    }
}
