/*
 * Sends a tapped sticker to the app the keyboard is typing into and then adds it to the owner's
 * recent stickers. The sticker comes from the StickerImageHolder in the tapped view's tag. A PNG
 * is first copied to a "_share.png" file beside it and that copy is shared; any other file is
 * shared as it is. The construction label, such as "recent" or "sticker3", is logged with the file
 * name.
 */
package com.bralerix.inputmethod.keyboard.sticker;

import android.content.Context;
import android.view.View;

import com.android.inputmethod.latin.LatinIME;
import com.bralerix.inputmethod.analytics.EventLogger;
import com.bralerix.inputmethod.keyboard.gif.GifStorage;
import com.bralerix.model.sticker.BaseStickerDate;
import com.bralerix.utils.BitmapLoader;

import java.io.File;
import java.util.HashMap;

public final class StickerItemClickListener
        implements View.OnClickListener {
    private String label;
    final EmojiStickerView owner;

    public StickerItemClickListener(EmojiStickerView owner, String paramString) {
        this.owner = owner;
        this.label = paramString;
    }

    @Override
    public final void onClick(View paramView) {
        StickerImageHolder localStickerImageHolder = (StickerImageHolder) paramView.getTag();
        if (null != localStickerImageHolder) {
            BaseStickerDate localBaseStickerDate = localStickerImageHolder.getSticker();
            if (null != localBaseStickerDate) {
                String shareFileName;
                // The test is case-sensitive, so a path ending in "PNG" is shared without a copy.
                if (localBaseStickerDate.stickerLocalPath.endsWith("png")) {
                    shareFileName = localBaseStickerDate.stickerLocalPath + "_share.png";
                    BitmapLoader.copyImage(localBaseStickerDate.stickerLocalPath, shareFileName);
                } else {
                    shareFileName = localBaseStickerDate.stickerLocalPath;
                }
                LatinIME localLatinIME = LatinIME.instance;
                String packageName = localLatinIME.currentPackageName;
                GifStorage.shareImage(this.owner.context, packageName, shareFileName);
                try {
                    HashMap localHashMap = new HashMap();
                    localHashMap.put("n", "" + this.label);
                    // The file name is the text after the last separator, e.g. "/x/y/cat.png"
                    // gives "cat.png"; any exception while logging is swallowed so the recent list
                    // is still updated.
                    localHashMap.put("fn", localBaseStickerDate.stickerLocalPath.substring(1 + localBaseStickerDate.stickerLocalPath.lastIndexOf(File.separator)));
                    Context context = this.owner.context;
                    EventLogger.logEvent(localHashMap);
                } catch (Exception e) {
                }
                EmojiStickerView.addRecentSticker(owner, localBaseStickerDate);
            }
        }
    }

}
