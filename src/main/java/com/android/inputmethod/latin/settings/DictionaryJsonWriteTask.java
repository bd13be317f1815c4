/*
 * Runs CacheUtils.write with the stored context and both paths once on the AsyncTask background
 * thread, and returns null. Any params passed to execute are ignored.
 */
package com.android.inputmethod.latin.settings;

import android.content.Context;
import android.os.AsyncTask;

import com.bralerix.utils.CacheUtils;

public final class DictionaryJsonWriteTask extends AsyncTask {
    private String sourcePath;
    private String destPath;
    private Context context;

    public DictionaryJsonWriteTask(Context context, String sourcePath, String destPath) {
        this.context = context;
        this.sourcePath = sourcePath;
        this.destPath = destPath;
    }

    @Override
    protected final Object doInBackground(Object[] params) {
        CacheUtils.write(context, sourcePath, destPath);
        return null;
    }
}
