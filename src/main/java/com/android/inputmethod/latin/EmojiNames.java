package com.android.inputmethod.latin;

/**
 * Drawable names of an emoji style package: "emoji_&lt;hex code&gt;", with the style's prefix.
 */
public final class EmojiNames {
    private EmojiNames() {
    }

    public static String fromCode(int code, String style) {
        // The hex is lowercase and unpadded: code 0x1F600 with style "s1" gives "s1_emoji_1f600",
        // and with a null style "emoji_1f600".
        return (style == null ? "" : style + "_") + "emoji_" + Integer.toHexString(code);
    }
}
