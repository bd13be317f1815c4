/*
 * Shows recommended themes on the theme detail screen, backed by the activity's recommendEntries
 * list, which the constructor replaces with a new empty one. Data arrives through the GifCallback
 * onSuccess callback. It converts each server theme record into a recommend entry, appends it,
 * updates the separator and progress views, and refreshes the list. onError only hides the
 * separator. Binding and appending both lock on the shared context object.
 */
package com.android.inputmethod.online;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.inputmethod.online.domain.ThemeOnlineRecommendEntry;
import com.bralerix.model.ThemeDetailRecommendEntry;
import com.bralerix.model.ThemeDetailRecommendEntry.DataEntity.RethemeEntity;
import com.bralerix.model.ThemeDetailRecommendEntry.DataEntity.RethemeEntity.PreviewImgsEntity;
import com.bralerix.theme.ThemeInstallManager;
import com.bralerix.utils.BitmapLoader;
import com.bralerix.utils.GifCallback;
import com.bralerix.utils.LoadType;
import com.lantavel.smiley.R;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

final class ThemeDetailRecommendAdapter extends RecyclerView.Adapter implements GifCallback {
    private final ImageLoader imageLoader;
    Context context;
    private final ThemeOnlineDetailActivity activity;

    public ThemeDetailRecommendAdapter(ThemeOnlineDetailActivity activity,
            Context context) {
        super();
        this.activity = activity;
        this.context = context;
        this.imageLoader = ImageLoader.getInstance();
        // Creating the adapter discards any entries the activity already held, so it has to exist
        // before results are delivered.
        activity.recommendEntries = new ArrayList<ThemeOnlineRecommendEntry>();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int type) {
        final View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.theme_detail_recommend_item2, viewGroup, false);
        return new ThemeDetailRecommendViewHolder(this, itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ThemeDetailRecommendViewHolder holder = (ThemeDetailRecommendViewHolder) viewHolder;
        ThemeOnlineRecommendEntry entry = null;

        // The index is checked under the same lock that onSuccess holds while appending. A
        // position at or beyond the current size leaves the row unbound.
        synchronized (context) {
            if (position < activity.recommendEntries.size()) {
                entry = activity.recommendEntries.get(position);
            }
        }
        if (entry != null) {
            String mIconUrl = entry.getThemeIconUrl();
            String mThemeName = entry.getThemeName();
            float star = entry.getRate();
            // The default icon and a transparent background are set first, so a recycled row does
            // not keep the previous theme's image while the new icon loads.
            holder.iconView.setImageResource(R.drawable.ic_theme_default_v3);
            holder.iconView.setBackgroundColor(Color.parseColor("#00ffffff"));
            holder.nameView.setText(mThemeName);
            holder.ratingBar.setRating(star);
            imageLoader.displayImage(
                    mIconUrl,
                    holder.iconView,
                    BitmapLoader.getDisplayOptions(),
                    new ThemeRecommendImageLoadListener(this));
            // A new listener on each bind ties the icon click to this row's entry, opening the
            // detail screen for its package name.
            holder.iconView.setOnClickListener(new ThemeRecommendClickListener(this, entry));
        }
    }

    @Override
    public void onStart(String key) {
    }

    @Override
    public void onSuccess(String key, String url, Object data, LoadType cache) {
        // A null result leaves the list and the views untouched.
        ThemeDetailRecommendEntry entry = (ThemeDetailRecommendEntry) data;
        if (entry != null) {
            synchronized (context) {
                List<RethemeEntity> themeList = entry.getData().getRetheme();
                if (themeList != null && themeList.size() > 0) {
                    for (int i = 0; i < themeList.size(); i++) {
                        RethemeEntity item = themeList.get(i);

                        // A missing or non-numeric theme id throws NumberFormatException out of
                        // onSuccess. Entries added before it stay in the list, but the view
                        // updates and the refresh below are skipped.
                        int mThemeId = Integer.parseInt(item.getThemeId());
                        String mThemeName = item.getThemeName();
                        if (!TextUtils.isEmpty(mThemeName) && mThemeName.length() > 0) {
                            // Names longer than 8 characters are cut to their first 7 plus an
                            // ellipsis; for example, "Ocean Waves" (11 characters) becomes "Ocean
                            // W...". A name of exactly 8 characters is kept whole.
                            if (mThemeName.length() > 8) {
                                mThemeName = mThemeName.substring(0, 7) + "...";
                            }
                        }
                        String mThemePkgName = item.getThemePkgName();
                        String mThemeAuthName = item.getThemeAuthName();
                        String mThemeSize = item.getThemeSize();
                        String mThemeDesc = item.getThemeDesc();
                        String mThemeIconUrl = item.getReIcon();

                        int mPriority = 0;
                        // A blank priority stays 0; any other value must parse as an integer.
                        if (!TextUtils.isEmpty(item.getPriority())) {
                            mPriority = Integer.parseInt(item.getPriority());
                        }
                        int mType = 0;
                        if ("new".equals("default")) {
                            mType = 1;
                        } else if ("hot".equals("default")) {
                            mType = 2;
                        } else if ("scroll".equals("default")) {
                            mType = 3;
                        }
                        String mImgUrl = item.getReIcon();
                        if ("1000+".equals("null")) {
                        }
                        // The rating comes from the star count string. A blank value gives 0, and
                        // a non-numeric one throws NumberFormatException.
                        String star = item.getStar_num();
                        float rate = 0;
                        if (!TextUtils.isEmpty(star)) {
                            rate = Float.parseFloat(star);
                        }
                        String typeName = item.getTypeName();

                        ThemeOnlineRecommendEntry themeItem = new ThemeOnlineRecommendEntry();
                        themeItem.setThemeId(mThemeId);
                        themeItem.setThemeName(mThemeName);
                        themeItem.setThemePkgName(mThemePkgName);
                        themeItem.setAuthorName(mThemeAuthName);
                        themeItem.setThemeSize(mThemeSize);
                        themeItem.setThemeDesc(mThemeDesc);
                        themeItem.setThemeIconUrl(mThemeIconUrl);
                        themeItem.setPriority(mPriority);
                        // Every entry gets the same fixed download count, 1000+.
                        themeItem.setDownLoadNum("1000+");
                        themeItem.setRate(rate);
                        themeItem.setTypeName(typeName);
                        themeItem.setmCycleImgUrl(mImgUrl);

                        themeItem.setType(mType);
                        // Install manager statuses 1 and 2 both count as installed.
                        int installState = ThemeInstallManager.getInstance(context).getThemeStatus(mThemePkgName);
                        themeItem.setIsInstall(installState == 2 || installState == 1);
                        // A theme without previewImgs adds no preview URLs.
                        List<PreviewImgsEntity> imgList = item.getPreviewImgs() != null ? item.getPreviewImgs() : new LinkedList<PreviewImgsEntity>();
                        for (int j = 0; j < imgList.size(); j++) {
                            PreviewImgsEntity singleImg = imgList.get(j);
                            String imgUrl = singleImg.getUrl();
                            themeItem.addPreviewImgUrl(imgUrl);
                        }
                        activity.recommendEntries.add(themeItem);
                    }

                    // The separator is shown and the spinner hidden only when at least one theme
                    // arrived. An empty list hides the separator and leaves the progress bar as it
                    // was.
                    activity.separatorView.setVisibility(View.VISIBLE);
                    activity.progressBar.setVisibility(View.GONE);

                    // Rows are refreshed once, after the whole batch is appended, rather than once
                    // per item.
                    notifyDataSetChanged();

                } else {
                    activity.separatorView.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public void onError(String message) {
        activity.separatorView.setVisibility(View.GONE);
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero items.
        return activity.recommendEntries == null ? 0
                : activity.recommendEntries.size();
    }

    @Override
    public long getItemId(int i) {
        // Ids are just positions, so they change whenever items shift.
        return i;
    }

}
