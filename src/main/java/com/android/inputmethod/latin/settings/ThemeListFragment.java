/*
 * Shows installed themes in an expandable list and refreshes it when the app-scan broadcast
 * arrives or the ThemeChangeListener callback refreshAdapter runs. The ThemeListAdapter exists
 * only from onResume to onStop, so code that reads themeAdapter must allow for null. The receiver
 * registered in onCreate is removed in onDetach. Making a background chains activity results: a
 * picked image (1001) or a camera shot (1003) goes to CropImageActivity, and its result (1000)
 * opens CustomThemeActivity with the timestamp kept in lastTimestamp.
 */
package com.android.inputmethod.latin.settings;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.android.inputmethod.latin.utils.BackgroundImagePicker;
import com.bralerix.application.IMEApplication;
import com.bralerix.cropimage.CropImageActivity;
import com.bralerix.scan.AppScanStarter;
import com.bralerix.scan.FontListMode;
import com.bralerix.theme.ThemeChangeListener;
import com.bralerix.theme.ThemeInstallManager;
import com.bralerix.theme.ThemeListAdapter;
import com.lantavel.smiley.R;

public final class ThemeListFragment extends Fragment implements ThemeChangeListener {
    private FloatingActionButton fab;
    /**
     * Package-visible so CustomThemeClickListener and ThemeChangeReceiver can check it; it is null
     * outside onResume to onStop.
     */
    ThemeListAdapter themeAdapter;
    private ExpandableListView listView;
    private ProgressBar progressBar;
    /**
     * Static, so the timestamp set before cropping is shared by every instance and is still there
     * when the crop result arrives.
     */
    private static String lastTimestamp;
    private BroadcastReceiver themeChangeReceiver = new ThemeChangeReceiver(this);

    private void expandAllGroups() {
        if (listView != null) {
            // Callers need a non-null themeAdapter; only listView is checked here.
            for (int i = 0; i < themeAdapter.getGroupCount(); i++) {
                listView.expandGroup(i);
            }
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                                   Bundle savedInstanceState) {
        View localView = inflater.inflate(R.layout.theme_list_view, container, false);
        listView = ((ExpandableListView) localView.findViewById(R.id.theme_list_view));
        progressBar = ((ProgressBar) localView.findViewById(R.id.progress_bar));
        fab = ((FloatingActionButton) localView.findViewById(R.id.details_fab));
        fab.setOnClickListener(new CustomThemeClickListener(this));
        return localView;
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any non-OK result, for any request code, shows the cancel toast, and any exception while
        // doing so is discarded.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 1001) {
                // Current milliseconds name the temporary crop file as temp_<millis>.jpg in the
                // theme directory.
                lastTimestamp = System.currentTimeMillis() + "";
                if (data != null) {
                    Uri sourcePath = data.getData();
                    Intent cropIntent = new Intent(getActivity(), CropImageActivity.class);
                    // Uses the resolved file path when getPathFromUri gives one, and otherwise the
                    // URI's own path.
                    if (BackgroundImagePicker.getPathFromUri(getActivity(), sourcePath) != null) {
                        cropIntent.putExtra("image-path", BackgroundImagePicker.getPathFromUri(getActivity(), sourcePath));
                    } else {
                        cropIntent.putExtra("image-path", sourcePath.getPath());
                    }
                    cropIntent.putExtra("save-path", BackgroundImagePicker.getThemeDirectory() + "temp_" + lastTimestamp + ".jpg");
                    // Started through the activity with request code 1000, so the crop result
                    // reaches the activity's onActivityResult first.
                    getActivity().startActivityForResult(cropIntent, 1000);
                }
            } else if (requestCode == 1003) {
                lastTimestamp = System.currentTimeMillis() + "";
                // Ignores data and reads the shot from getCameraFile().
                Uri sourcePath1 = Uri.fromFile(BackgroundImagePicker.getCameraFile());
                Intent cropIntent = new Intent(getActivity(), CropImageActivity.class);
                cropIntent.putExtra("image-path", sourcePath1.getPath());
                cropIntent.putExtra("save-path", BackgroundImagePicker.getThemeDirectory() + "temp_" + lastTimestamp + ".jpg");
                getActivity().startActivityForResult(cropIntent, 1000);
            } else if (requestCode == 1000) {
                if (data != null) {
                    // Opens the editor for the cropped image with the saved timestamp and fixed
                    // defaults; FLAG_ACTIVITY_CLEAR_TOP drops activities above an existing
                    // instance of it.
                    Intent intent1 = new Intent(getActivity(), CustomThemeActivity.class);
                    intent1.putExtra("timestamp_to_edit", lastTimestamp);
                    intent1.putExtra("color_to_edit", "");
                    intent1.putExtra("color_progress", 0);
                    intent1.putExtra("theme_index", 0);
                    intent1.putExtra("theme_name", "Gorgeous");
                    intent1.putExtra("theme_package", "");
                    intent1.putExtra("theme_color_changed", false);
                    intent1.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent1);
                }
            }
        } else {
            try {
                Toast.makeText(getActivity(), getResources().getText(R.string.action_cancel), Toast.LENGTH_LONG)
                        .show();
            } catch (Exception e) {

            }
        }
    }


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered on the application-wide LocalBroadcastManager, so it stays active from
        // onCreate until onDetach, beyond the view's lifetime.
        LocalBroadcastManager.getInstance(IMEApplication.getInstance())
                .registerReceiver(themeChangeReceiver, new IntentFilter(AppScanStarter.ACTION_APPS_SCANNED));
    }

    @Override
    public final void refreshAdapter() {
        // Skipped when getActivity() returns null, and any exception during the refresh is discarded.
        if (getActivity() != null) {
            try {
                // The list is shown and the progress bar hidden even when themeAdapter is null.
                listView.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
                if (themeAdapter != null) {
                    ThemeListAdapter adapter = themeAdapter;
                    // reloadThemes runs before notifyDataSetChanged, so the redraw follows the
                    // reload.
                    ThemeInstallManager.reloadThemes();
                    adapter.notifyDataSetChanged();
                    expandAllGroups();
                }
            } catch (Exception e) {
            }
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The adapter is created lazily here and cleared in onStop(), so every onResume() after
        // onStop() builds a new one.
        if (themeAdapter == null) {
            themeAdapter = new ThemeListAdapter(getActivity(), this, listView);
        }
        // While loading, only the progress bar shows; refreshAdapter is what makes the list
        // visible again.
        if (themeAdapter.getLoadState() == FontListMode.LOADING) {
            progressBar.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
            listView.setAdapter(themeAdapter);
        } else {
            progressBar.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
            listView.setAdapter(themeAdapter);
            expandAllGroups();
        }
    }

    @Override
    public final void onStop() {
        super.onStop();
        listView.setAdapter((ExpandableListAdapter) null);
        // While this is null, ThemeChangeReceiver skips refreshes and CustomThemeClickListener
        // skips the limit check.
        themeAdapter = null;
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public final void onDestroyView() {
        // onStop has already cleared themeAdapter, so the still-registered receiver skips
        // refreshes once these views are gone.
        listView.setAdapter((ExpandableListAdapter) null);
        listView = null;
        progressBar = null;
        fab = null;
        super.onDestroyView();
    }

    @Override
    public final void onDetach() {
        super.onDetach();
        // Balances the registration made in onCreate.
        LocalBroadcastManager.getInstance(IMEApplication.getInstance
                ()).unregisterReceiver(themeChangeReceiver);
    }
}
