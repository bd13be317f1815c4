/*
 * Reads the cached dictionary-list JSON off the main thread and then decides what
 * DictionaryFragment shows. doInBackground writes the fragment's dictionaryJson, jsonMissing and
 * timeStamp fields directly. onPostExecute runs on the main thread: it shows the cached list when
 * there is one, and when the network is available it also calls startParse. Offline with no cache,
 * the bundled default list is shown instead.
 */
package com.android.inputmethod.latin.settings;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.bralerix.network.NetworkUtils;
import com.bralerix.utils.CacheUtils;

final class DictionaryLoadTask extends AsyncTask {
    final DictionaryFragment fragment;

    DictionaryLoadTask(final DictionaryFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    protected final Object doInBackground(final Object[] array) {
        this.fragment.dictionaryJson = CacheUtils.readCache(this.fragment.getActivity(), "diction_json_file");
        this.fragment.jsonMissing = TextUtils.isEmpty((CharSequence) this.fragment.dictionaryJson);
        this.fragment.timeStamp = DictionaryFragment.parseTimeStamp(this.fragment.dictionaryJson);
        // A missing timestamp becomes "0", which onDictionaryListLoaded still treats as known, so
        // the first fetched list gets cached.
        if (TextUtils.isEmpty((CharSequence) this.fragment.timeStamp)) {
            this.fragment.timeStamp = "0";
        }
        return null;
    }

    @Override
    protected final void onPostExecute(final Object o) {
        if (this.fragment.getActivity() != null) {
            if (!NetworkUtils.isNetworkAvailable(this.fragment.getActivity())) {
                if (!this.fragment.jsonMissing) {
                    this.fragment.showDictionary(DictionaryListFetchTask.extractData(this.fragment.dictionaryJson));
                    this.fragment.jsonLoaded = true;
                }
                else {
                    // The default list is shown without setting jsonLoaded, so the next onResume
                    // runs this load again.
                    this.fragment.showDictionary(DictionaryListFetchTask.extractData(this.fragment.readDefaultDictionary()));
                }
            }
            else {
                if (!this.fragment.jsonMissing) {
                    this.fragment.showDictionary(DictionaryListFetchTask.extractData(this.fragment.dictionaryJson));
                    this.fragment.jsonLoaded = true;
                }
                this.fragment.startParse();
            }
        }
    }

    @Override
    protected final void onPreExecute() {
    }
}
