package com.android.inputmethod.online;

import android.content.res.Resources;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.b.a.b.f_2;
import com.bralerix.utils.CacheUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Base for the online list screens. Subclasses set requestUrl and cacheKey in initRequestParams
 * and fill refreshLayout in initContentView. The first visible resume with no loaded data starts a
 * cache-load task.
 */
public abstract class OnlineListFragment extends Fragment implements AbsListView.OnScrollListener {
    protected f_2 imageLoader;

    protected String requestUrl;
    protected String cacheKey;
    protected ContentLoadListener contentListener;
    protected ErrorStateListener errorListener;
    protected Map<String, String> extraParams = new HashMap<>();
    protected boolean showPlaceholder;

    protected String timeStamp;
    protected boolean dataLoaded = false;

    private OnlineDataLoadTask cacheTask;
    private OnlineRequestTask dataTask;
    ContentLoadTask pendingTask;

    protected static String appPackageName;

    protected abstract void initRequestParams();

    protected abstract void initContentView();

    protected abstract void onDataReceived(String data);

    protected abstract void onDataUpdated(String data);

    protected LinearLayout emptyLayout;
    protected TextView emptyText;
    protected ImageView emptyImage;
    protected Button retryButton;
    protected SwipeRefreshLayout refreshLayout;
    protected Resources resources;
    protected String pageTitle;

    @Override
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so the layout params in the root XML are not applied against
        // a container.
        super.a(inflater, container, savedInstanceState);
        resources = c().getResources();
        View rootView = inflater.inflate(R.layout.theme_online_content_layout, null);

        emptyLayout = (LinearLayout)rootView.findViewById(R.id.emptyLayout);
        emptyText = (TextView)rootView.findViewById(R.id.emptytext);
        emptyImage = (ImageView)rootView.findViewById(R.id.emptyImage);
        retryButton = (Button)rootView.findViewById(R.id.retry_button);
        retryButton.setOnClickListener(new OnlineRetryClickListener(this));

        imageLoader = f_2.a();
        refreshLayout = (SwipeRefreshLayout)rootView.findViewById(R.id.refreshLayout);
        refreshLayout.a(new int[]{d().getColor(R.color.banana_yellow)});
        refreshLayout.a(new OnlineRefreshListener(this));

        // Runs after refreshLayout and the empty-state views are assigned, so subclasses can add
        // their list to refreshLayout here.
        initContentView();
        return rootView;
    }

    protected final void saveCache(String result) {
        CacheUtils.writeCache(c(), cacheKey, result);
    }

    @Override
    public final void b(Bundle savedInstance) {
        super.b(savedInstance);
        // Stored in a static field, so every fragment of this type shares the last package name
        // set.
        appPackageName = c().getPackageName();
        initRequestParams();
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        switch (scrollState) {
            case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                System.gc();
                break;
            default:break;
        }
    }

    @Override
    public void o() {
        super.o();
        if (refreshLayout != null) {
            // Once data has been shown, resuming only restores visibility and does not reload.
            if (dataLoaded) {
                emptyLayout.setVisibility(View.GONE);
                refreshLayout.setVisibility(View.VISIBLE);
            } else {
                // The null check keeps repeated resumes from starting a second cache task while
                // one is still held.
                if (cacheTask == null) {
                    cacheTask = new OnlineDataLoadTask(this);
                    cacheTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                }
            }
        }
    }

    @Override
    public void p() {
        super.p();
        // Tasks are cancelled and cleared on pause, so the next resume with no data starts a fresh
        // cache load.
        if (cacheTask != null) {
            cacheTask.cancel(true);
            cacheTask = null;
        }

        if (pendingTask != null) {
            pendingTask.cancel(true);
            pendingTask = null;
        }

        if (imageLoader != null) {
            imageLoader.c();
        }
    }

    @Override
    public void q() {
        super.q();
        // The network task survives pause and is cancelled only here.
        cancelDataTask();
    }

    @Override
    public void r() {
        // Views are removed before the field is cleared. The state methods check refreshLayout for
        // null, so they do nothing after this point.
        refreshLayout.removeAllViews();
        refreshLayout = null;
        super.r();
    }

    @Override
    public final void s() {
        super.s();
        if (f_2.a().b())
            f_2.a().c();
    }

    private void cancelDataTask() {
        if (dataTask != null) {
            dataTask.cancel(true);
            dataTask = null;
        }
    }

    protected final void loadData() {
        contentListener = new OnlineFirstLoadCallback(this);
        errorListener = new OnlineResponseHandler(this);
        if (showPlaceholder) {
            showEmptyState();
        }

        // Any running request is cancelled first, so only the newest request can deliver a result.
        // That makes the following null check always true.
        cancelDataTask();
        if (dataTask == null) {
            dataTask = new OnlineRequestTask(this);
            dataTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    }

    protected final void showEmptyState() {
        if (refreshLayout != null) {
            refreshLayout.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.VISIBLE);
            emptyText.setText(resources.getString(R.string.try_refresh));
            emptyImage.setImageResource(R.drawable.ic_loading_empty);
            retryButton.setVisibility(View.GONE);
        }
    }

    // Shows the failure page with a retry button.
    void showLoadFailedState() {
        if (refreshLayout != null) {
            refreshLayout.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.VISIBLE);
            emptyText.setText(resources.getString(2131165477));
            emptyImage.setImageResource(2130838035);
            retryButton.setVisibility(View.VISIBLE);
        }
    }

    void stopRefreshAndShowFailedState() {
        if (refreshLayout != null) {
            // Stops the refresh spinner before the failure page replaces the list.
            refreshLayout.a();
            refreshLayout.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.VISIBLE);
            emptyText.setText(resources.getString(2131165477));
            emptyImage.setImageResource(2130838035);
            retryButton.setVisibility(View.VISIBLE);
        }
    }

    // Keeps the current content visible and only reports the failure.
    void stopRefreshAndShowToast() {
        if (refreshLayout != null) {
            refreshLayout.a();
            refreshLayout.setVisibility(View.VISIBLE);
            emptyLayout.setVisibility(View.GONE);
            Toast.makeText(c(), resources.getString(2131165554), Toast.LENGTH_SHORT).show();
        }
    }

    protected final String loadCache() {
        return CacheUtils.readCache(c(), cacheKey);
    }

    /**
     * Reads "timeStamp" at the top level first, then inside "data". Returns null for empty input,
     * for invalid JSON, or when there is no "data" object. It returns "" when "data" exists
     * without a timeStamp.
     */
    static String parseTimeStamp(String data) {
        if (!TextUtils.isEmpty(data)) {
            try {
                JSONObject json = new JSONObject(data);
                String timeStamp = json.optString("timeStamp");
                if (TextUtils.isEmpty(timeStamp)) {
                    JSONObject jsonData = json.optJSONObject("data");
                    if (jsonData != null) {
                        return jsonData.optString("timeStamp");
                    } else {
                        return null;
                    }
                } else {
                    return timeStamp;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

}
