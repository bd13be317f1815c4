/*
 * Shows the list of downloadable dictionaries on a settings page, with a row that opens the
 * language settings. When no list has been shown yet and no load is pending, onResume starts a
 * DictionaryLoadTask. That task reads the cached list JSON and its timeStamp into this fragment's
 * fields, shows the cache when there is one, and, when online, calls startParse to fetch a newer
 * list through DictionaryListFetchTask. The fetch reports back in onDictionaryListLoaded, which
 * shows the new list and, when the timeStamp changed, saves the raw JSON to the cache with a
 * DictionaryJsonWriteTask.
 */
package com.android.inputmethod.latin.settings;

import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.inputmethod.latin.dictionary.DictionaryInfoUtils;
import com.lantavel.smiley.R;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;
import com.bralerix.inputmethod.analytics.EventLogger;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.json.JSONException;
import org.json.JSONObject;

public final class DictionaryFragment extends Fragment implements DictionaryListCallback {
    /**
     * Set by DictionaryLoadTask once a cached list has been shown; onResume then just reveals the
     * list instead of loading again.
     */
    protected boolean jsonLoaded;
    /**
     * Raw cached JSON, read by DictionaryLoadTask on a background thread; null or empty when
     * nothing is cached.
     */
    protected String dictionaryJson;
    /**
     * Timestamp of the list now shown. DictionaryLoadTask sets it to "0" when the cache has none,
     * startParse passes it to the fetch, and onDictionaryListLoaded compares it with the fetched
     * one.
     */
    protected String timeStamp;
    public SharedPreferences preferences;
    TextView languageText;
    /**
     * Set by the language row's click listener; onResume logs the returned language only while
     * this is true.
     */
    boolean languageChanged;
    private DictionaryListFetchTask parseTask;
    private ListView dictionaryList;
    private RelativeLayout languageLayout;
    private DictionaryListAdapter listAdapter;
    /**
     * True when the cache held no JSON; startParse then shows the loading view while the fetch
     * runs.
     */
    protected boolean jsonMissing;
    private DictionaryJsonWriteTask writeTask;
    LanguageSelector languageSelector;
    private LinearLayout loadingLayout;
    /**
     * Non-null while a load is pending; onPause cancels and clears it so that the next onResume
     * starts a new one.
     */
    private DictionaryLoadTask loadTask;

    public DictionaryFragment() {
        super();
        this.languageChanged = false;
        this.jsonLoaded = false;
    }

    /**
     * Returns the "timeStamp" string of the JSON object, or null when the input is null or empty,
     * is not a JSON object, or lacks that key, because getString throws a JSONException for a
     * missing key and it is caught.
     */
    static String parseTimeStamp(final String dictionaryJson) {
        String timeStamp = null;
        if (!TextUtils.isEmpty((CharSequence) dictionaryJson)) {
            try {
                final JSONObject jsonObject = new JSONObject(dictionaryJson);
                timeStamp = jsonObject.getString("timeStamp");
            }
            catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return timeStamp;
    }

    /**
     * Replaces the adapter's entries with the list parsed from s and swaps the loading view for
     * the list; does nothing once the fragment is detached, since the parse needs the activity.
     */
    void showDictionary(final String s) {
        if (this.getActivity() != null) {
            this.listAdapter.setEntries(DictionaryInfoUtils.parseOnlineDictionaryList(this.getActivity(), s));
            this.loadingLayout.setVisibility(View.GONE);
            this.dictionaryList.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Reads the bundled "dictionarydefault" asset in 10 KB chunks and decodes it with the platform
     * default charset; returns null if the asset cannot be opened or read.
     */
    final String readDefaultDictionary() {
        String s = null;
        try (final InputStream open = this.getActivity().getAssets().open("dictionarydefault")) {
            final ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            final byte[] array = new byte[10240];
            while (true) {
                final int read = open.read(array);
                if (read == -1) {
                    break;
                }
                byteArrayOutputStream.write(array, 0, read);
            }
            s = byteArrayOutputStream.toString();
        }
        catch (IOException e) {
            e.printStackTrace();
        }
        return s;
    }

    @Override
    public final View onCreateView(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final Bundle bundle) {
        final View view = layoutInflater.inflate(R.layout.fragment_dictionary, viewGroup, false);
        this.dictionaryList = (ListView)view.findViewById(R.id.dictionary_list);
        this.languageLayout = (RelativeLayout)view.findViewById(R.id.language_layout);
        this.languageSelector = new LanguageSelector(this.getActivity());
        (this.languageText = (TextView)view.findViewById(R.id.language_text)).setText(this.languageSelector.getLanguageName() + "");
        this.loadingLayout = (LinearLayout)view.findViewById(R.id.loading_layout);
        this.languageLayout.setOnClickListener(new LanguageClickListener(this));
        this.listAdapter = new DictionaryListAdapter(this.getActivity());
        this.dictionaryList.setAdapter(this.listAdapter);
        // The adapter also serves as the recycler listener, so it is told when a row view is moved
        // to the recycle heap.
        this.dictionaryList.setRecyclerListener(this.listAdapter);
        // Image loading pauses during flings but not during touch scrolls (the false, true flags),
        // and scroll state changes are also passed on to ScrollGcListener.
        this.dictionaryList.setOnScrollListener(new PauseOnScrollListener(ImageLoader.getInstance(), false, true, new ScrollGcListener(this)));
        return view;
    }

    @Override
    public final void onDictionaryListLoaded(final String s) {
        if (this.getActivity() != null) {
            this.showDictionary(DictionaryListFetchTask.extractData(s));
            // The cache is rewritten only when a timestamp is known and the fetched one differs.
            // For example, with a cached "0" and a fetched "17", the JSON is saved and timeStamp
            // becomes "17"; an equal stamp skips the write.
            if (!TextUtils.isEmpty((CharSequence)this.timeStamp) && !this.timeStamp.equals(parseTimeStamp(s))) {
                (this.writeTask = new DictionaryJsonWriteTask(this.getActivity(), "diction_json_file", s)).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
                this.timeStamp = parseTimeStamp(s);
            }
        }
    }

    @Override
    public final void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        this.preferences = PreferenceManager.getDefaultSharedPreferences(this.getActivity());
    }

    @Override
    public final void onResume() {
        // A list already shown from the cache is revealed again; otherwise a load starts unless
        // one is still pending.
        if (this.jsonLoaded) {
            this.loadingLayout.setVisibility(View.GONE);
            this.dictionaryList.setVisibility(View.VISIBLE);
        }
        else if (this.loadTask == null) {
            this.loadTask = new DictionaryLoadTask(this);
            this.loadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
        }
        this.listAdapter.notifyDataSetChanged();
        final String languageName = this.languageSelector.getLanguageName();
        // Logs only after the user returns from the language settings opened by the language row
        // and the name differs from the one still shown; the flag is cleared only in that case.
        if (this.languageChanged && !languageName.equals(this.languageText.getText().toString())) {
            EventLogger.logParamEvent(this.getActivity(), "settings_lang_dict", "input_lang_return", "n", languageName.toLowerCase());
            this.languageChanged = false;
        }
        // The label is updated after the comparison above, because that comparison reads the old
        // text.
        this.languageText.setText((CharSequence)languageName);
        this.listAdapter.resumeUpdates();
        super.onResume();
    }

    @Override
    public final void onPause() {
        // The pending load and write tasks are cancelled and cleared; because loadTask is then
        // null, the next onResume starts a new load.
        this.listAdapter.pauseUpdates();
        if (this.loadTask != null) {
            this.loadTask.cancel(true);
            this.loadTask = null;
        }
        if (this.writeTask != null) {
            this.writeTask.cancel(true);
            this.writeTask = null;
        }
        super.onPause();
    }

    /**
     * Starts a new DictionaryListFetchTask with the current timeStamp, cancelling any earlier one
     * first; with no cache, the loading view stays up until the result is shown.
     */
    protected final void startParse() {
        if (this.jsonMissing) {
            this.loadingLayout.setVisibility(View.VISIBLE);
            this.dictionaryList.setVisibility(View.GONE);
        }
        if (this.parseTask != null) {
            this.parseTask.cancel(true);
            this.parseTask = null;
        }
        if (this.parseTask == null) {
            (this.parseTask = new DictionaryListFetchTask(this.getActivity(), this, this.timeStamp)).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
        }
    }
}
