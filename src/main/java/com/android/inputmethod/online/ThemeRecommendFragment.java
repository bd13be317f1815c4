/*
 * Shows recommended keyboard themes from JSON: parseThemeList turns each "data" item into an
 * entry, classifyEntries splits banners (type 3) from the rest, refreshBanner fills the
 * auto-cycling slider in the list header, and filterInstalledEntries trims installed themes from
 * gridEntries. ThemeRecommendGridAdapter reads gridEntries directly, so each change to it ends
 * with notifyDataSetChanged. onDataReceived and onDataUpdated drive the parse, while the lifecycle
 * methods stop and restart cycling and detach the adapter between onStop and onResume.
 */
package com.android.inputmethod.online;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.android.inputmethod.online.domain.ThemeOnlineRecommendEntry;
import com.daimajia.slider.library.SliderLayout;
import com.bralerix.theme.InstalledThemeManager;
import com.bralerix.theme.ThemeChangeListener;
import com.bralerix.theme.ThemeInstallManager;
import com.lantavel.smiley.R;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import android.content.SharedPreferences;

public final class ThemeRecommendFragment extends OnlineListFragment implements ThemeChangeListener{
	protected LayoutInflater inflater;

	protected ListView listView;
	protected View headerView;
	protected ThemeRecommendGridAdapter adapter;

	/**
	 * Replaced as a whole by parseThemeList once every item has parsed, never edited in place.
	 */
	protected List<ThemeOnlineRecommendEntry> allEntries = new LinkedList();
	protected List<ThemeOnlineRecommendEntry> bannerEntries = new LinkedList();
	/**
	 * What the adapter shows: a copy of listEntries that filterInstalledEntries may prune.
	 */
	protected List<ThemeOnlineRecommendEntry> gridEntries = new LinkedList();
	/**
	 * Every non-banner entry in server order, the source each filter pass rebuilds the grid from.
	 */
	protected List<ThemeOnlineRecommendEntry> listEntries = new LinkedList();

	protected List<BannerSliderView> bannerSlides = new ArrayList<BannerSliderView>();

    private SliderLayout bannerSlider;

    protected SharedPreferences preferences;

    /**
     * Rows of two to show, at most two, recomputed whenever the grid lists change; being static,
     * it is shared by every instance.
     */
    private static int maxVisibleItems = 2;

    /**
     * 将数据分成Banner图片和列表两部分
     */
    private void classifyEntries(){
        // With no entries the previous banner and grid lists are left as they were, not cleared.
        if (allEntries == null || allEntries.size() == 0) {
            return;
        }
        bannerEntries.clear();
        gridEntries.clear();
        listEntries.clear();
        int count = allEntries.size();
        int i;
        for (i = 0; i < count; i++) {
            ThemeOnlineRecommendEntry entry = allEntries.get(i);
            if (entry.getType() == 3) {
                bannerEntries.add(entry);
            } else {
                listEntries.add(entry);
            }
        }
        gridEntries.addAll(listEntries);
        // E.g. 1 entry gives (1 + 1) / 2 = 1 row, 2 give 1, and 3 or more give 2.
        if (listEntries.size() < 3) {
            maxVisibleItems = (listEntries.size() + 1) / 2;
        } else {
            maxVisibleItems = 2;
        }
    }

    private void refreshBanner() {
        if (bannerSlider == null) {
            return;
        }
        // Old slides are removed first, so repeated calls from onResume or onDataUpdated never
        // stack duplicates.
        bannerSlider.removeAllSliders();
        bannerSlider.stopAutoCycle();
        bannerSlides.clear();
        if (bannerSlider != null && bannerEntries != null && bannerEntries.size() != 0){
            for (int i = 0; i < bannerEntries.size(); i++) {
                ThemeOnlineRecommendEntry member = bannerEntries.get(i);
                BannerSliderView textSliderView = new BannerSliderView(getActivity());
                textSliderView.setImageUrl(member.getmCycleImgUrl());
                textSliderView.setOnSliderClickListener(new ThemeBannerClickListener(this, member, i + 1));
                bannerSlides.add(textSliderView);
            }
        }
        for (BannerSliderView slide : bannerSlides) {
            bannerSlider.addSlider(slide);
        }
        bannerSlider.startAutoCycle(5000L, 5000L, true);
    }

    /**
     * Rebuilds gridEntries from listEntries without already installed themes, but only when some
     * theme is installed and there are more than three list entries; every path past the first
     * guard notifies the adapter.
     */
    private void filterInstalledEntries() {
        if (gridEntries == null || gridEntries.size() == 0 || adapter == null) {
            return;
        }

        ArrayList<String> pkgs;
        if (InstalledThemeManager.getInstance(getActivity()) != null && (pkgs = InstalledThemeManager.getInstance(getActivity()).getInstalledThemePackages()) != null && pkgs.size() > 0) {
            if (listEntries.size() <= 3) {
                adapter.notifyDataSetChanged();
                return;
            }
            gridEntries.clear();
            int len = listEntries.size();
            for (int i = 0; i < len; i++) {
                String packageName = listEntries.get(i).getThemePkgName();
                // An installed theme is skipped unless it is among the last four entries and the
                // grid still holds fewer than four, so the tail backfills the grid up to four.
                // With six entries all installed, indexes 0 and 1 are dropped and 2 to 5 kept.
                if ((i < len - 4 || gridEntries.size() >= 4) && pkgs.contains(packageName)) {
                    continue;
                }
                gridEntries.add(listEntries.get(i));
            }
            // Row count follows the pruned grid, e.g. two items left give (2 + 1) / 2 = 1.
            if (gridEntries.size() < 3) {
                maxVisibleItems = (gridEntries.size() + 1) / 2;
            } else {
                maxVisibleItems = 2;
            }
        }
        if (this.adapter != null) {
        	adapter.notifyDataSetChanged();
		}
    }

    private void checkEntriesEmpty() {
        if (allEntries != null && allEntries.size() == 0) {
        }
    }

    @Override
    protected final void initRequestParams() {
    	requestUrl = "http://preapi.themes.example/kbrecommend.kb.php";
    	cacheKey = "theme_recommend_json";
    }

    @Override
    protected final void initContentView() {
		inflater = LayoutInflater.from(getActivity());
		listView = new ListView(getActivity());
		// Image loading pauses while the list flings but not during a slow scroll, and scroll
		// events are also passed on to this fragment.
		listView.setOnScrollListener(new PauseOnScrollListener(ImageLoader.getInstance(), false, true, this));
		// adapter is null again after onDestroyView, so a recreated view gets a fresh one bound to
		// this fragment.
		if (adapter == null) {
			adapter = new ThemeRecommendGridAdapter(this,getActivity());
		}
        headerView = inflater.inflate(R.layout.header_theme_recommend_slider_view, null);
        bannerSlider = (SliderLayout) headerView.findViewById(R.id.banner_slider_layout);
        listView.addHeaderView(headerView);
		listView.setAdapter(adapter);
		listView.setDivider(null);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		refreshLayout.addView(listView,params);

        bannerSlider.setSwipeRefreshLayout(refreshLayout);
        preferences = PreferenceManager.getDefaultSharedPreferences(getActivity());
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
	protected final void onDataReceived(String jsonData) {
    	parseThemeList(jsonData);
    }
    
    /**
     * Parses the "data" array into entries and refreshes every view from them; an empty string
     * changes nothing, and the empty layout is hidden before parsing, even if parsing then fails.
     */
    private void parseThemeList(String jsonData){
        if (!TextUtils.isEmpty(jsonData)) {
            emptyLayout.setVisibility(View.GONE);
            refreshLayout.setVisibility(View.VISIBLE);
	        try {
                List<ThemeOnlineRecommendEntry> entriesGet = new LinkedList();
	            // A missing "data" array or a non-object item throws here, the catch below
	            // swallows it, and the previously shown entries stay in place.
	            JSONObject jsonObject = new JSONObject(jsonData);
	            JSONArray jsonArray = jsonObject.getJSONArray("data");
	            for (int i = 0, len = jsonArray.length(); i < len; ++i) {
	                ThemeOnlineRecommendEntry item = new ThemeOnlineRecommendEntry();
	                JSONObject object = (JSONObject) jsonArray.get(i);
	                int themeId = object.optInt("themeId", 0);
	                String themeName = object.optString("themeName", "");
	                String themePkgName = object.optString("themePkgName", "");
	                String authorName = object.optString("themeAuthName", "");
	                String themeSize = object.optString("themeSize", "");
	                String themeDesc = object.optString("themeDesc", "");
	                String themeIconUrl = object.optString("themeIcon", "");
	                int priority = object.optInt("priority", 0);
	                // The server type is mapped to the codes the adapter reads: "new" 1, "hot" 2,
	                // "scroll" 3 (banner), anything else or missing 0.
	                String type = object.optString("type", "default");
	                int themeType;
	                if("new".equals(type)){
	                    themeType = 1;
	                }else if("hot".equals(type)){
	                    themeType = 2;
	                }else if("scroll".equals(type)){
                        themeType = 3;
	                }else{
                        themeType = 0;
	                }

                    String mCycleImgUrl = object.optString("kbRecommendPic","");
	                String downNum = object.optString("downNum", "1000+");
	                // A download count sent as the text "null" is shown as the same "1000+" used
	                // when the field is absent.
	                if (downNum.equals("null"))downNum = "1000+";
	                float rate = (float)object.optDouble("star_num", 4.0);
	                String typeName = object.optString("typeName", "All");
	                item.setThemeId(themeId);
	                item.setThemeName(themeName);
	                item.setThemePkgName(themePkgName);
	                item.setAuthorName(authorName);
	                item.setThemeSize(themeSize);
	                item.setThemeDesc(themeDesc);
	                item.setThemeIconUrl(themeIconUrl);
	                item.setPriority(priority);
	                item.setDownLoadNum(downNum);
	                item.setRate(rate);
	                item.setTypeName(typeName);
                    item.setmCycleImgUrl(mCycleImgUrl);
                    item.setType(themeType);

	                // Status 1 or 2 counts as installed; the adapter shows 2 as applied and 1 as
	                // ready to apply.
	                final int status = ThemeInstallManager.getInstance(getActivity()).getThemeStatus(themePkgName);
	                item.setIsInstall((status == 2)
	                        || (status == 1));

	                // Unlike the other fields, "previewImgs" is required: an item without it, or
	                // with a non-string element, aborts the whole parse.
	                JSONArray previewImgs = object.getJSONArray("previewImgs");
	                for(int j = 0, pisize = previewImgs.length(); j < pisize; ++j) {
	                	item.addPreviewImgUrl((String) previewImgs.get(j));
		            }
	                entriesGet.add(item);
	            }
                // The list is swapped only after every item parsed, so a failure midway keeps the
                // old entries.
                allEntries = entriesGet;

                // Order matters: classifyEntries fills the banner and grid lists that
                // refreshBanner and filterInstalledEntries then read.
                classifyEntries();
                checkEntriesEmpty();
                refreshBanner();
	            filterInstalledEntries();

	        } catch (Exception e) {
	            e.printStackTrace();
	        }
        }
    }

    @Override
	protected final void onDataUpdated(String jsonData) {
    	// When the update equals the stored timeStamp, the current entries are kept and only the
    	// banner and installed-theme filter are redone; any other payload is parsed in full.
    	if (!TextUtils.isEmpty(timeStamp) && jsonData.equals(timeStamp)) {
        } else {
        	parseThemeList(jsonData);
        	return;
        }
		checkEntriesEmpty();
    	refreshBanner();
        filterInstalledEntries();
	}

    /** Opens the detail of a theme of the list. */
    static void onEntryClicked(ThemeRecommendFragment fragment, ThemeOnlineRecommendEntry entry) {
        fragment.startActivity(detailIntent(fragment.getActivity(), entry));
    }

    /** The detail of {@code entry}: the activity reads every field from the one "theme_data" bundle. */
    static Intent detailIntent(Context context, ThemeOnlineRecommendEntry entry) {
        Intent intent = new Intent();
        intent.setClass(context, ThemeOnlineDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("theme_name", entry.getThemeName());
        bundle.putStringArrayList("theme_pic_id", entry.getPreviewImgUrlList());
        String theme_pkg_name = entry.getThemePkgName();
        String theme_pkg_describe = entry.getThemeDesc();
        bundle.putInt("theme_themeid", entry.getThemeId());
        bundle.putString("theme_package_name", theme_pkg_name);
        bundle.putString("theme_package_desc", theme_pkg_describe);
        bundle.putString("author", entry.getAuthorName());
        bundle.putString("theme_size", entry.getThemeSize());
        bundle.putString("download_count", entry.getDownLoadNum());
        bundle.putString("theme_mark", String.valueOf(entry.getRate()));
        bundle.putString("cate_id", entry.getTypeName());
        intent.putExtra("theme_data", bundle);
        return intent;
    }

    /**
     * Redraws the grid so badges, which the adapter reads from ThemeInstallManager at bind time,
     * follow an install or apply change.
     */
    @Override
    public final void refreshAdapter() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
    }

    @Override
    public final void onResume() {
        // Reattaches the adapter that onStop detached; an attached but empty adapter is set again
        // too.
        if (listView.getAdapter() == null || listView.getAdapter().isEmpty()) {
            listView.setAdapter(adapter);
        }

        super.onResume();
        // Installed themes may have changed while away, so banner and grid are rebuilt once data
        // has loaded.
        if (dataLoaded && bannerSlider != null) {
            checkEntriesEmpty();
            refreshBanner();
            filterInstalledEntries();
            bannerSlider.startAutoCycle(5000L, 5000L, true);
        }
    }

    @Override
    public final void onPause() {
        if (bannerSlider != null){
           bannerSlider.stopAutoCycle();
        }
        super.onPause();
    }

    @Override
    public final void onStop() {
        listView.setAdapter(null);
        super.onStop();
    }

    @Override
    public final void onDestroyView() {
        // Drops the view, header, slider and adapter references; the entry lists are kept, and
        // initContentView builds a new adapter next time.
        listView.setAdapter(null);
        if (adapter != null) {
            adapter = null;
        }
        listView = null;
        headerView = null;
        if (bannerSlider != null) {
            bannerSlider.removeAllSliders();
            bannerSlider.stopAutoCycle();
            bannerSlider = null;
        }
        bannerSlides.clear();
        super.onDestroyView();
    }

}
