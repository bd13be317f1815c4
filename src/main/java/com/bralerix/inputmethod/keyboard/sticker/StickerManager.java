/*
 * Single shared store of downloaded sticker entries, kept as JSON in the default shared
 * preferences through EmojiPrefs. loadStickers parses the stored JSON again on every call, and
 * addSticker reloads first so a new entry is appended to what is saved, then writes back the whole
 * list. Both methods lock the instance.
 */
package com.bralerix.inputmethod.keyboard.sticker;

import android.preference.PreferenceManager;

import com.android.inputmethod.latin.settings.EmojiPrefs;
import com.android.inputmethod.latin.utils.StickerSerializer;
import com.bralerix.application.IMEApplication;
import com.bralerix.model.sticker.StickerOnLineEntry;

import java.util.ArrayList;
import java.util.List;

public final class StickerManager {

    private static StickerManager instance = null;

    private List<StickerOnLineEntry> stickers = new ArrayList<>();

    private StickerManager() {
    }

    public static synchronized StickerManager getInstance() {
        if (instance == null) {
            instance = new StickerManager();
        }
        return instance;
    }

    public final synchronized void addSticker(StickerOnLineEntry sticker) {

        loadStickers();
        // Presence is decided by equals; an entry already listed is neither added nor written.
        if (!stickers.contains(sticker)) {
            stickers.add(sticker);
            String json = StickerSerializer.stickersToJson(stickers);
            EmojiPrefs.saveOnlineStickers(PreferenceManager.getDefaultSharedPreferences(IMEApplication.getContext()), json);
        }

    }

    public final synchronized List<StickerOnLineEntry> loadStickers() {

        String json = EmojiPrefs.getOnlineStickers(PreferenceManager.getDefaultSharedPreferences(IMEApplication.getContext()));
        List<StickerOnLineEntry> fromJson = StickerSerializer.jsonToStickers(json);

        // When the stored JSON parses to null or an empty list, the cached list is kept and that
        // null or empty result is returned instead, so callers must handle null.
        if (fromJson != null && fromJson.size() != 0) {
            stickers.clear();
            stickers.addAll(fromJson);
            return stickers;
        }
        return fromJson;
    }
}
