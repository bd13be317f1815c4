/*
 * Detail screen for one online sticker pack, passed in the intent as the serialized "sticker_data"
 * extra. onCreate picks one of three states. When status equals 5 and the local directory exists,
 * it shows the done icon. When DownloadManager already has a task for the pack's URL, it shows
 * progress and attaches a listener. Otherwise it shows the download button. Clicking that button
 * creates, prepares and queues a download into the sticker cache directory. onPause clears the
 * preview grid, and onResume rebuilds the views through initViews.
 */
package com.android.inputmethod.latin.settings;

import android.app.Activity;
import android.content.Intent;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lantavel.smiley.R;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;
import com.bralerix.download.DownloadManager;
import com.bralerix.download.DownloadTask;
import com.bralerix.inputmethod.analytics.EventLogger;
import com.bralerix.model.sticker.StickerOnLineEntry;
import com.bralerix.utils.CacheUtils;
import com.bralerix.utils.ColorUtils;
import com.bralerix.utils.UrlUtils;

import java.io.File;

public class StickerOnlineDetailActivity extends Activity implements View.OnClickListener {

    StickerOnLineEntry sticker;

    private Toolbar toolbar;
    private TextView nameView;
    private TextView descView;
    private ImageView iconView;
    private GridView stickerGridView;
    Button downloadButton;
    ProgressBar progressBar;
    ImageView doneIcon;
    RelativeLayout progressLayout;
    TextView progressText;
    protected ImageLoader imageLoader;
    private DownloadTask downloadTask;

    private StickerDownloadListener downloadListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_sticker_store_detail);
        imageLoader = ImageLoader.getInstance();
        Intent intent = getIntent();
        if (intent != null) {
            // The extra is required, because initViews and the checks below read sticker's fields
            // without a null test.
            sticker = (StickerOnLineEntry) intent.getSerializableExtra("sticker_data");
        }
        initViews();
        // Looks up the task by download URL, so reopening this screen mid-download reattaches to
        // the running task instead of starting a new one.
        downloadTask = DownloadManager.getInstance().getTask(sticker.stickerDownloadUrl);
        if (sticker.status == 5
                && !TextUtils.isEmpty(sticker.localDirPath)
                && new File(sticker.localDirPath).exists()) {
            downloadButton.setVisibility(View.GONE);
            doneIcon.setVisibility(View.VISIBLE);
            progressLayout.setVisibility(View.GONE);
        } else {
            //a download is already running
            if (downloadTask != null) {
                downloadButton.setVisibility(View.GONE);
                doneIcon.setVisibility(View.GONE);
                progressLayout.setVisibility(View.VISIBLE);
                // The listener is created at most once per activity and reused by onClick.
                // onDestroy can then remove that same instance.
                if(downloadListener == null) {
                    downloadListener = new StickerDownloadListener(this);
                }
                downloadTask.addListener(downloadListener);
            }
            //download the sticker
            else {
                downloadButton.setVisibility(View.VISIBLE);
                doneIcon.setVisibility(View.GONE);
                progressLayout.setVisibility(View.GONE);
            }
        }
        if(sticker!=null) {
            EventLogger.logEventWithExtra(this, "sticker_details", "sticker_details_show","n",sticker.stickerName);
        }
    }

    private void initViews() {
        stickerGridView = (GridView) findViewById(R.id.sticker_grid_view);
        iconView = (ImageView) findViewById(R.id.iv_sticker);
        nameView = (TextView) findViewById(R.id.tv_sticker_name);
        descView = (TextView) findViewById(R.id.tv_sticker_desc);
        imageLoader.displayImage(sticker.stickerIcon, iconView);
        nameView.setText(sticker.stickerName);
        descView.setText(sticker.stickerDesc);
        // A one-element attribute array, so the colour is read at index 0.
        int[] colorPrimaryKey = {android.R.attr.colorPrimary};
        TypedArray typedArray = obtainStyledAttributes(colorPrimaryKey);
        // The theme's primary colour, with 0 as the fallback.
        int colorPrimary = typedArray.getColor(0, 0);
        typedArray.recycle();
        int colorWhite = getResources().getColor(R.color.white_alpha_100);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        // The title colour is set again at the end of this method, and that later call decides the
        // final colour.
        toolbar.setTitleTextColor(ColorUtils.adjustAlpha(0.2f, colorWhite));
        // The back arrow is the layout's navigation icon.
        toolbar.setNavigationOnClickListener(new FinishClickListener(StickerOnlineDetailActivity.this));
        // Uses the theme's primary colour passed through adjustAlpha with 0.9f. It falls back to 0
        // when the theme has no colorPrimary.
        toolbar.setBackgroundColor(ColorUtils.adjustAlpha(0.9f, colorPrimary));
        toolbar.setTitle(sticker.stickerName);
        toolbar.setTitleTextColor(getApplicationContext().getResources().getColor(R.color.white_alpha_100));

        stickerGridView.setVisibility(View.VISIBLE);

        PreviewImageAdapter adapter = new PreviewImageAdapter(this,this);
        stickerGridView.setAdapter(adapter);
        // With these flags the loader keeps loading during normal scrolling and pauses only on
        // fling. Scroll events are still forwarded to StickerScrollListener.
        stickerGridView.setOnScrollListener(new PauseOnScrollListener(ImageLoader.getInstance(), false, true, new StickerScrollListener(StickerOnlineDetailActivity.this)));

        downloadButton = (Button) findViewById(R.id.btn_download);
        downloadButton.setOnClickListener(this);
        doneIcon = (ImageView) findViewById(R.id.btn_done);
        progressBar = (ProgressBar) findViewById(R.id.update_progress);
        progressText = (TextView) findViewById(R.id.tv_percent);
        progressLayout = (RelativeLayout) findViewById(R.id.progress_container);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_download:
                if (sticker != null) {
                    EventLogger.logEventWithExtra(StickerOnlineDetailActivity.this, "sticker_details", "sticker_details_download","n",sticker.stickerName);
                }
                StickerOnLineEntry entry = sticker;
                downloadButton.setVisibility(View.GONE);
                doneIcon.setVisibility(View.GONE);
                progressLayout.setVisibility(View.VISIBLE);
                // The zip goes to <stickerDir><fileName>.zip. localDirPath is set on the entry to
                // the same path without .zip before the entry is attached to the task.
                String dir = CacheUtils.getStickerDir(StickerOnlineDetailActivity.this) + UrlUtils.toFileName(entry.stickerDownloadUrl) + ".zip";
                entry.localDirPath = CacheUtils.getStickerDir(StickerOnlineDetailActivity.this) + UrlUtils.toFileName(entry.stickerDownloadUrl);
                downloadTask = DownloadManager.getInstance().createTask(entry.stickerDownloadUrl, dir);
                downloadTask.getInfo().setExtra(entry);
                // The task is prepared and both listeners are attached before its info is reset
                // and it is handed to DownloadManager, so neither listener can miss events once
                // the manager runs it.
                downloadTask.prepare();
                // The pack's own listener stays registered after this screen closes. Only the
                // screen's own listener is removed in onDestroy.
                downloadTask.addListener(new com.bralerix.inputmethod.keyboard.sticker.StickerDownloadListener());
                if (downloadListener == null) {
                    downloadListener = new StickerDownloadListener(StickerOnlineDetailActivity.this);
                }
                downloadTask.addListener(downloadListener);
                downloadTask.getInfo().reset();
                DownloadManager.getInstance().addTask(downloadTask);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(downloadTask != null) {
            if(downloadListener != null) {
                // Detaches only this screen's listener, so a task that keeps running no longer
                // updates views of a destroyed activity.
                downloadTask.removeListener(downloadListener);
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (stickerGridView != null) {

            // Release the preview images held by the grid cells
            GridView gridView = stickerGridView;
            if (gridView != null) {
                gridView.setVisibility(View.GONE);
                // Cells whose tag is a PreviewImageLoadListener have their image drawable cleared.
                // Detaching the adapter then drops the remaining cells.
                for (int i = 0; i < gridView.getChildCount(); i++) {
                    View view = gridView.getChildAt(i);
                    if (view != null) {
                        Object src = view.getTag();
                        if (src != null && src instanceof PreviewImageLoadListener) {
                            ((PreviewImageLoadListener)src).imageView.setImageDrawable(null);
                        }
                    }
                }
                gridView.setAdapter(null);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // initViews runs again here, reassigning every view, making the grid visible and attaching
        // a new adapter. This undoes onPause. Because onCreate also calls initViews, the first
        // start builds the views twice.
        initViews();
    }
}
