/*
 * Base class for the online theme list pages. It inflates a shared layout with an empty or error
 * panel and a SwipeRefreshLayout, and leaves the content and parsing to subclasses through four
 * abstract hooks. onCreate keeps the application context and calls initRequestParams; onCreateView
 * binds the views and then calls initContentView so a subclass can add its list to refreshLayout.
 * onResume starts an OnlineDataLoadTask until dataLoaded is set, loadData starts an
 * OnlineRequestTask, and onPause and onStop cancel them. Each state method shows either the
 * content or the panel and hides the other.
 */
package com.android.inputmethod.online;

import android.content.Context;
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

import com.bralerix.utils.CacheUtils;
import com.lantavel.smiley.R;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class OnlineListFragment extends Fragment implements AbsListView.OnScrollListener {
    protected ImageLoader imageLoader;

    /**
     * Set by the subclass in initRequestParams, which runs in onCreate.
     */
    protected String requestUrl;
    /**
     * The key under which saveCache writes and loadCache reads; initRequestParams sets it.
     */
    protected String cacheKey;
    protected LoadFailureListener failureListener;
    protected ResponseListener responseListener;
    /**
     * Starts as an empty map on each instance.
     */
    protected Map<String, String> extraParams = new HashMap<>();
    /**
     * When true, loadData shows the empty-state panel before starting the request.
     */
    protected boolean showPlaceholder;

    /**
     * ThemeCategoryFragment.onDataUpdated compares incoming content against this value.
     */
    protected String timeStamp;
    /**
     * Read by onResume: when true, the content is shown directly and no cache task is started.
     */
    protected boolean dataLoaded = false;

    /**
     * Non-null only while a task started by onResume is pending; onPause cancels it and clears the
     * field.
     */
    private OnlineDataLoadTask cacheTask;
    /**
     * Replaced on each loadData call and cancelled in onStop.
     */
    private OnlineRequestTask dataTask;
    /**
     * Package-private so code outside this class can assign it; onPause cancels it and clears the
     * field.
     */
    CacheWriteTask cacheWriteTask;

    /**
     * Static, so every instance shares it; each onCreate overwrites it with its activity's package
     * name.
     */
    protected static String appPackageName;
    /**
     * The application context outlives the activity, so saveCache and loadCache still have a
     * context after the page's activity is gone.
     */
    private Context appContext;

    /**
     * Called from onCreate before any view exists, so only fields such as requestUrl and cacheKey
     * should be set here.
     */
    protected abstract void initRequestParams();

    /**
     * Called last in onCreateView, after refreshLayout and the empty-state views are bound and
     * imageLoader is set.
     */
    protected abstract void initContentView();

    protected abstract void onDataReceived(String data);

    protected abstract void onDataUpdated(String data);

    protected LinearLayout emptyLayout;
    protected TextView emptyText;
    protected ImageView emptyImage;
    protected Button retryButton;
    protected SwipeRefreshLayout refreshLayout;
    protected Resources resources;
    protected String cachedContent;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        resources = getActivity().getResources();
        // Inflated without a parent, so the framework attaches the returned root.
        View rootView = inflater.inflate(R.layout.theme_online_content_layout, null);

        emptyLayout = (LinearLayout)rootView.findViewById(R.id.emptyLayout);
        emptyText = (TextView)rootView.findViewById(R.id.emptytext);
        emptyImage = (ImageView)rootView.findViewById(R.id.emptyImage);
        retryButton = (Button)rootView.findViewById(R.id.retry_button);
        // The retry button is hidden by showEmptyState and shown by the two failure states.
        retryButton.setOnClickListener(new OnlineRetryClickListener(this));

        imageLoader = ImageLoader.getInstance();
        refreshLayout = (SwipeRefreshLayout)rootView.findViewById(R.id.refreshLayout);
        // The refresh spinner cycles through a single color.
        refreshLayout.setColorSchemeColors(new int[]{getResources().getColor(R.color.banana_yellow)});
        refreshLayout.setOnRefreshListener(new OnlineRefreshListener(this));

        initContentView();
        return rootView;
    }

    /** The application's context: the tasks use it after this page is gone. */
    Context context() {
        return appContext;
    }

    protected final void saveCache(String result) {
        // Needs cacheKey from initRequestParams, so call this only after onCreate.
        CacheUtils.write(context(), cacheKey, result);
    }

    @Override
    public final void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);
        // getActivity() must be non-null here, which holds during onCreate.
        appPackageName = getActivity().getPackageName();
        appContext = getActivity().getApplicationContext();
        // Runs here so that requestUrl and cacheKey are set before onResume can start any task.
        initRequestParams();
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        switch (scrollState) {
            case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                // Asks for a garbage collection each time a list scroll comes to rest; other
                // scroll states do nothing.
                System.gc();
                break;
            default:break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // refreshLayout is null before onCreateView and after onDestroyView, so a resume at those
        // times does nothing.
        if (refreshLayout != null) {
            if (dataLoaded) {
                emptyLayout.setVisibility(View.GONE);
                refreshLayout.setVisibility(View.VISIBLE);
            } else {
                // The null check keeps a second resume from starting another task while one is
                // still pending. onPause clears the field, so the next resume starts a new task.
                if (cacheTask == null) {
                    cacheTask = new OnlineDataLoadTask(this, (byte) 0);
                    cacheTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                }
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (cacheTask != null) {
            // cancel(true) may interrupt the worker thread. Clearing the field lets the next
            // onResume start a new task.
            cacheTask.cancel(true);
            cacheTask = null;
        }

        if (cacheWriteTask != null) {
            cacheWriteTask.cancel(true);
            cacheWriteTask = null;
        }

        if (imageLoader != null) {
            // Dropping the decoded bitmaps means every image must be decoded or fetched again when
            // the page comes back.
            imageLoader.clearMemoryCache();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // The network task is cancelled only on stop, so a pause that does not reach onStop leaves
        // a request running.
        cancelDataTask();
    }

    @Override
    public void onDestroyView() {
        // Removes the views the subclass added in initContentView. Clearing the field then turns
        // the state methods and onResume into no-ops until a new view is created.
        refreshLayout.removeAllViews();
        refreshLayout = null;
        super.onDestroyView();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // getInstance() returns the singleton even before it is initialised, so the memory cache
        // is cleared only once the loader has been set up.
        if (ImageLoader.getInstance().isInited())
            ImageLoader.getInstance().clearMemoryCache();
    }

    private void cancelDataTask() {
        if (dataTask != null) {
            dataTask.cancel(true);
            dataTask = null;
        }
    }

    protected final void loadData() {
        // Each call creates new callback objects that replace the earlier ones before the request
        // starts.
        failureListener = new OnlineFirstLoadCallback(this);
        responseListener = new OnlineResponseHandler(this);
        if (showPlaceholder) {
            showEmptyState();
        }

        // After cancelDataTask the field is always null, so the next check always passes. Each
        // call therefore abandons any pending request and starts a new one.
        cancelDataTask();
        if (dataTask == null) {
            dataTask = new OnlineRequestTask(this);
            dataTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    }

    /**
     * The neutral "try refresh" state shows a loading image and hides the retry button.
     */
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
        // Unlike showNoNetworkState, this leaves the refresh spinner as it is.
        if (refreshLayout != null) {
            refreshLayout.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.VISIBLE);
            emptyText.setText(resources.getString(R.string.theme_load_failed));
            emptyImage.setImageResource(R.drawable.sticker_preview_placeholder);
            retryButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shows the same text and image as showLoadFailedState but also stops the refresh spinner.
     */
    void showNoNetworkState() {
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(false);
            refreshLayout.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.VISIBLE);
            emptyText.setText(resources.getString(R.string.theme_load_failed));
            emptyImage.setImageResource(R.drawable.sticker_preview_placeholder);
            retryButton.setVisibility(View.VISIBLE);
        }
    }

    // Keeps the current content visible and only reports the failure.
    void onRefreshFailed() {
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(false);
            refreshLayout.setVisibility(View.VISIBLE);
            emptyLayout.setVisibility(View.GONE);
            Toast.makeText(getActivity(), resources.getString(R.string.theme_refresh_failed), Toast.LENGTH_SHORT).show();
        }
    }

    protected final String loadCache() {
        // Reads what saveCache wrote under the same cacheKey, again through the application
        // context.
        return CacheUtils.readCache(context(), cacheKey);
    }

    /**
     * Looks for "timeStamp" at the top level first, then inside a "data" object. For example,
     * {"data":{"timeStamp":"7"}} gives "7". Empty input, invalid JSON, or a missing "data" object
     * give null. If "data" exists but has no "timeStamp", optString returns an empty string
     * instead of null.
     */
    static String readTimeStamp(String data) {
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
                // A parse failure is printed and falls through to return null.
                e.printStackTrace();
            }
        }
        return null;
    }

}
