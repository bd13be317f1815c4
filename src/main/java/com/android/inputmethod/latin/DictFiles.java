package com.android.inputmethod.latin;

import android.content.Context;
import android.content.res.AssetFileDescriptor;

import com.android.inputmethod.latin.dictionary.DictionaryInfoUtils;
import com.bralerix.utils.CacheUtils;

import java.io.File;
import java.io.IOException;
import java.util.List;

/** Where dictionaries lie: the cached files of a locale, and raw resources in the app's package. */
public final class DictFiles {

    private DictFiles() {
    }

    /** The dictionary files cached for {@code locale}: files/dicts/<locale, encoded>/. */
    public static List<File> getLocaleFiles(String locale, Context context) {
        // The locale is encoded so that it forms a single directory name under the app's files
        // directory.
        return CacheUtils.listFiles(new File(context.getFilesDir(), "dicts" + File.separator
                + DictionaryInfoUtils.encodeToSafeFileName(locale)).getPath(), "");
    }

    /** The range of the app's package that holds raw resource {@code resId}, or null. */
    public static DictFileRef openRawResource(Context context, int resId) {
        // Only the offset and length are taken from the descriptor, which is closed here; the
        // reference points into the package file at sourceDir, and readers open it themselves.
        try (AssetFileDescriptor fd = context.getResources().openRawResourceFd(resId)) {
            return new DictFileRef(context.getApplicationInfo().sourceDir, fd.getStartOffset(), fd.getLength());
        } catch (IOException e) {
            // Only closing the descriptor throws IOException here; the built reference is then
            // dropped.
            return null;
        }
    }
}
