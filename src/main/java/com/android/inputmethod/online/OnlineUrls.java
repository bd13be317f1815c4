/*
 * Holds request endpoint addresses as static fields. The dictionary language URL and the store
 * page URL are built once, when the class is first loaded, from the app's current locale and from
 * the default emoji style package.
 */
package com.android.inputmethod.online;

import android.text.TextUtils;

import com.android.inputmethod.latin.settings.EmojiStyleFragment;
import com.bralerix.application.IMEApplication;

import java.util.Locale;

/**
 * API addresses
 * 
 */
public final class OnlineUrls {

    public static final String dicLangUrl;
    public static final String playStoreUrl;

    public static String pushRegisterUrl = "http://api.imeservice.example/push/register.php";
    public static String emojiPushRegisterUrl = "http://api.imeservice.example/emojipush/register.php";

    static {
        StringBuilder sb = new StringBuilder("http://api.imeservice.example/dic_e_lang.php?lang=");
        Locale locale = IMEApplication.getInstance().getResources().getConfiguration().locale;
        String language;
        // An empty language code falls back to EN; for example, a locale with language fr yields
        // lang=fr. Because this runs in a static initializer, a later locale change does not
        // update dicLangUrl.
        if (locale.getLanguage() == null) {
            language = "";
        } else {
            language = locale.getLanguage();
        }
        if (TextUtils.isEmpty(language)) {
            sb.append("EN");
        } else {
            sb.append(locale.getLanguage());
        }
        dicLangUrl = sb.toString();
        playStoreUrl = "https://play.google.com/store/apps/details?id="
                + EmojiStyleFragment.STYLE_PACKAGES[EmojiStyleFragment.defaultStyleIndex];

    }
}
