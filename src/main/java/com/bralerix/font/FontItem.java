/*
 * Describes one font, loaded from the app's assets, another package's assets or a file, and
 * converts it to and from JSON and to a Typeface. The inherited enabled flag is stored under the
 * key mIsEmpty, and toJson and fromJson use the same keys. createTypeface falls back to the
 * default typeface when the path is empty, no app context exists or loading throws. equals
 * compares all five fields plus the flag.
 */
package com.bralerix.font;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;

import com.bralerix.application.IMEApplication;

import org.json.JSONObject;

public final class FontItem extends SerializableFlag {
    // 字体名称
    public String fontName;
    // 应用（字体包）名称
    public String appName;
    // 字体路径
    public String path;
    // 字体所属包名
    public String packageName;
    // 该字体是否在assets目录下
    public boolean fromAssets;

    /**
     * The argument order differs from the field order: path comes before appName.
     */
    public FontItem(String fontName, String path, String appName, String packageName,
            boolean fromAssets) {
        this.fontName = fontName;
        this.appName = appName;
        this.path = path;
        this.packageName = packageName;
        this.fromAssets = fromAssets;
    }

    public final JSONObject toJson() {
        JSONObject json = null;
        try {
            json = new JSONObject();
            // The enabled flag goes under mIsEmpty and fromJson reads the same key, so renaming it
            // on one side alone would lose the flag.
            json.put("mIsEmpty", enabled);
            json.put("mFontName", fontName);
            json.put("mAppName", appName);
            json.put("mPath", path);
            json.put("mPackageName", packageName);
            json.put("isFromAssets", fromAssets);
        } catch (Exception e) {
            e.printStackTrace();
            json = null;
        }
        // Null when any put throws.
        return json;
    }

    /**
     * Missing or JSON-null string keys become null rather than text; missing booleans default to
     * false. A null argument throws inside the try, so the method returns null.
     */
    public static FontItem fromJson(JSONObject json) {
        FontItem item = null;
        try {
            boolean fromAssets = json.optBoolean("isFromAssets", false);
            boolean enabled = json.optBoolean("mIsEmpty", false);
            String font = (json.has("mFontName") && !json.isNull("mFontName"))
                    ? json.optString("mFontName") : null;
            String app = (json.has("mAppName") && !json.isNull("mAppName"))
                    ? json.optString("mAppName") : null;
            String path = (json.has("mPath") && !json.isNull("mPath"))
                    ? json.optString("mPath") : null;
            String packageName = (json.has("mPackageName") && !json.isNull("mPackageName"))
                    ? json.optString("mPackageName") : null;
            item = new FontItem(font, path, app, packageName, fromAssets);
            item.enabled = enabled;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return item;
    }

    public final Typeface createTypeface() {
        String fontPath = path;
        String packageName = this.packageName;
        Context appContext = IMEApplication.getAppContext();
        Typeface tf = Typeface.DEFAULT;

        if (!TextUtils.isEmpty(fontPath) && appContext != null) {
            try {
                Context packageContext = appContext;
                // Only the asset branch uses the package context; a file path is loaded directly,
                // and a package that cannot be found throws into the catch below.
                if (!TextUtils.isEmpty(packageName)) {
                    packageContext = appContext.createPackageContext(packageName,
                            Context.CONTEXT_IGNORE_SECURITY);
                }
                if (fromAssets) {
                    tf = Typeface.createFromAsset(packageContext.getAssets(), fontPath);
                } else {
                    tf = Typeface.createFromFile(fontPath);
                }
            } catch (Exception e) {
                // Any failure leaves tf as the default typeface.
                e.printStackTrace();
            }
        }

        return tf;
    }

    @Override
    public final boolean equals(Object o) {
        boolean result = true;
        if (this != o) {
            // Any object that is not a FontItem compares unequal; strings compare with
            // TextUtils.equals, so two nulls match.
            if (o != null && o instanceof FontItem) {
                FontItem other = (FontItem) o;
                if (!TextUtils.equals(other.fontName, fontName)
                        || !TextUtils.equals(other.appName, appName)
                        || !TextUtils.equals(other.path, path)
                        || !TextUtils.equals(other.packageName, packageName)
                        || fromAssets != other.fromAssets
                        || enabled != other.enabled) {
                    result = false;
                }
            } else {
                result = false;
            }
        }
        return result;
    }
}
