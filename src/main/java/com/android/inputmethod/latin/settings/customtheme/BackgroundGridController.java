/*
 * Handles taps on the background grid and keeps the theme item's background in step with them. The
 * constructor inflates a GridView backed by BackgroundGridAdapter, and each cell's GridViewHolder
 * tag carries its position. onClick maps that position to an action: camera, album, the wallpaper
 * entry or a built-in background. Choosing a built-in background clears any custom photo, stores
 * the index and notifies the listener. wallpaperApplied is set from outside and decides both the
 * wallpaper icon and what tapping it does.
 */
package com.android.inputmethod.latin.settings.customtheme;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.GridView;

import com.lantavel.smiley.R;
import com.android.inputmethod.latin.imagepicker.ImagePickerUtils;
import com.bralerix.inputmethod.analytics.EventLogger;
import com.bralerix.ikeyboarduirestruct.animation.ViewAnimations;
import com.bralerix.utils.BrowserUtils;

import java.io.File;

final class BackgroundGridController implements View.OnClickListener {
    boolean wallpaperApplied;
    private BaseAdapter adapter;
    final Activity activity;
    final int columnCount;
    final OnThemeChangeListener listener;
    final CustomThemeItemNew item;
    /**
     * The inflated GridView that the host places on screen; it is already bound to the adapter.
     */
    View gridView;

    BackgroundGridController(Activity activity, CustomThemeItemNew item, OnThemeChangeListener listener) {
        this.wallpaperApplied=false;
        this.columnCount=2;
        this.adapter=new BackgroundGridAdapter(this);
        this.activity = activity;
        this.listener = listener;
        this.item = item;
        GridView grid = (GridView)LayoutInflater.from(activity).inflate(R.layout.custom_theme_tab_bg, null);
        this.gridView=grid;
        grid.setAdapter(this.adapter);
    }

    public final void setWallpaperApplied(boolean applied) {
        // The grid is refreshed only when the flag really changes, so repeated calls with the same
        // value do not rebind the cells.
        if (this.wallpaperApplied != applied && this.adapter != null) {
            this.adapter.notifyDataSetChanged();
        }

        this.wallpaperApplied = applied;
    }

    public final void onClick(View view) {
        Object tag = view.getTag();

        if (tag != null && tag instanceof GridViewHolder) {
            ViewAnimations.playBounce(view);
            GridViewHolder gridViewHolder = (GridViewHolder) tag;

            switch (gridViewHolder.position) {
                case 0:
                    ImagePickerUtils.openCamera(this.activity);
                    EventLogger.logEvent(this.activity, "theme_cstm_bg", "camera");

                    break;

                case 1:
                    ImagePickerUtils.openAlbum(this.activity);
                    EventLogger.logEvent(this.activity, "theme_cstm_bg", "album");

                    break;

                case 7:
                    // When the flag is set, the wallpaper app is opened; otherwise a store listing
                    // is opened in the browser.
                    if (this.wallpaperApplied) {
                        ImagePickerUtils.openWallpaperApp(this.activity);
                        EventLogger.logParamEvent(this.activity, "theme_cstm_bg", "wallpaper_icon_apply", "n", "0");
                    } else {
                        EventLogger.logParamEvent(this.activity, "theme_cstm_bg", "wallpaper_icon_download", "n", "0");
                        BrowserUtils.openUrl(this.activity, "https://play.google.com/store/apps/details?id=com.kika.wallpaper&referrer=utm_source%3Dsample%2520app");
                    }

                    break;

                default:
                    // A photo file is deleted only when the item currently uses a custom photo
                    // (negative bgResIdx and a non-empty path); switching between built-in
                    // backgrounds leaves files untouched.
                    boolean pathExtend = this.item.bgResIdx < 0 && !TextUtils.isEmpty(this.item.backGroundPhotoPath);

                    if (pathExtend) {
                        File file = new File(this.item.backGroundPhotoPath);

                        if (file.exists()) {
                            file.delete();
                        }
                    }

                    this.item.backGroundPhotoPath = null;
                    this.item.kikaresIdx = -1;
                    // Position 2 maps to bgResIdx 0 and position 3 to 1; the logged value adds one
                    // back, so a tap on position 2 logs "1".
                    this.item.bgResIdx = gridViewHolder.position - 2;
                    this.listener.onItemChanged(this.item, ChangeType.BACKGROUND);
                    EventLogger.logParamEvent(this.activity, "theme_cstm_bg", "color", "i", this.item.bgResIdx + 1 + "");
            }

            // Runs after every handled tap so the selection border and the wallpaper icon are
            // rebound from the current state.
            this.adapter.notifyDataSetChanged();
        }
    }
}
