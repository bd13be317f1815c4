/*
 * Shows one theme category screen as a single scrolling list that holds every category, and
 * scrolls to the category named in its arguments. Downloaded JSON is parsed with Gson, themes are
 * grouped by type name in first-seen order, and the groups are flattened into items: a header
 * string followed by rows that pair the themes two at a time. CategoryDetailAdapter reads items
 * and the two view-type values directly, and CategoryDetailScrollListener reads listView to report
 * which category is on screen. initContentView must run before data arrives, since parsing
 * refreshes the adapter and moves the list.
 */
package com.android.inputmethod.online;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.android.inputmethod.online.domain.CategoryDetailThemeNameEntry;
import com.android.inputmethod.online.domain.ThemeOnlineRecommendEntry;
import com.google.gson.Gson;
import com.bralerix.model.category.ThemeCategoryDetailEntry;
import com.bralerix.theme.ThemeChangeListener;
import com.bralerix.theme.ThemeInstallManager;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;

import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

public final class CategoryDetailFragment extends OnlineListFragment implements ThemeChangeListener{
	protected LayoutInflater inflater;
	protected CategoryDetailAdapter adapter;
	protected ListView listView;

	private String categoryId;
	protected String categoryName;
	/**
	 * Mixed list of String headers and CategoryDetailThemeNameEntry rows; it is replaced as a
	 * whole on each successful parse, never edited in place.
	 */
	protected List<Object> items = new LinkedList<Object>();

	protected SharedPreferences preferences;

	/**
	 * These two values must stay 0 and 1, distinct and below the adapter's view type count of 2.
	 */
	protected int headerViewType = 0;
	protected int itemViewType = 1;

	/**
	 * Only refreshes the adapter; a null item list leaves the list view untouched.
	 */
	private void notifyAdapter() {
		if(items == null)
			return;
		if(adapter != null){
			adapter.notifyDataSetChanged();
		}
	}

	/**
	 * Empty data returns before the empty layout is hidden, so the previous screen state stays. A
	 * parse exception leaves items unchanged because the new list is assigned only at the end, yet
	 * the list is still scrolled to the requested category.
	 */
	private void parseThemeList(String data){
		if(TextUtils.isEmpty(data))
			return;
		emptyLayout.setVisibility(View.GONE);
		refreshLayout.setVisibility(View.VISIBLE);
		try {
			// LinkedHashMap keeps categories in the order their first theme appears in the
			// response.
			LinkedHashMap<String, List<ThemeOnlineRecommendEntry>> map = new LinkedHashMap<String, List<ThemeOnlineRecommendEntry>>();
			Gson gson = new Gson();
			ThemeCategoryDetailEntry themeCategoryEntry = gson.fromJson(data, ThemeCategoryDetailEntry.class);
			if(themeCategoryEntry != null){
				List<ThemeCategoryDetailEntry.ThemeEntity> themeList = themeCategoryEntry.getData().getTheme();
				if(themeList != null && themeList.size() > 0){
					for(int i=0; i<themeList.size(); i++){
						ThemeCategoryDetailEntry.ThemeEntity recommendOnlineThemeEntry = themeList.get(i);
						int themeId = recommendOnlineThemeEntry.getThemeId();
						String themeName = recommendOnlineThemeEntry.getThemeName();
						String themePkgName = recommendOnlineThemeEntry.getThemePkgName();
						String themeAuthName = recommendOnlineThemeEntry.getThemeAuthName();
						String themeSize = recommendOnlineThemeEntry.getThemeSize();
						String themeDesc = recommendOnlineThemeEntry.getThemeDesc();
						String themeIconUrl = recommendOnlineThemeEntry.getThemeIcon();
						int priority = recommendOnlineThemeEntry.getPriority();

						String resType = "default";

						int type= 0;

						if("new".equals(resType)){
							type = 1;
						}
						else if("hot".equals(resType)){
							type = 2;
						}
						else if("scroll".equals(resType)){
							type = 3;
						}
						else{
							type= 0;
						}
						String countStr = "1000+";
						if("null".equals(countStr)){
							countStr = "1000+";
						}
						String typeName = recommendOnlineThemeEntry.getName();
						ThemeOnlineRecommendEntry themeOnlineRecommendEntry = new ThemeOnlineRecommendEntry();
						themeOnlineRecommendEntry.setThemeId(themeId);
						themeOnlineRecommendEntry.setThemeName(themeName);
						themeOnlineRecommendEntry.setThemePkgName(themePkgName);
						themeOnlineRecommendEntry.setAuthorName(themeAuthName);
						themeOnlineRecommendEntry.setThemeSize(themeSize);
						themeOnlineRecommendEntry.setThemeDesc(themeDesc);
						themeOnlineRecommendEntry.setThemeIconUrl(themeIconUrl);
						themeOnlineRecommendEntry.setPriority(priority);
						themeOnlineRecommendEntry.setDownLoadNum(countStr);
						themeOnlineRecommendEntry.setRate(4.6f);
						themeOnlineRecommendEntry.setTypeName(typeName);
						themeOnlineRecommendEntry.setmCycleImgUrl("");
						themeOnlineRecommendEntry.setType(type);
						// A theme counts as installed when its status is 1 or 2; status 0 gives
						// false.
						int status = ThemeInstallManager.getInstance(getActivity()).getThemeStatus(themePkgName);
						if(status == 2 || status == 1){
							themeOnlineRecommendEntry.setIsInstall(true);
						}else{
							themeOnlineRecommendEntry.setIsInstall(false);
						}

						List<ThemeCategoryDetailEntry.ThemeEntity.PreviewImgsEntity> picUrlList = recommendOnlineThemeEntry.getPreviewImgs();
						if(picUrlList != null){
							for(int pIndex = 0; pIndex<picUrlList.size(); pIndex++){
								themeOnlineRecommendEntry.addPreviewImgUrl(picUrlList.get(pIndex).getImg());
							}
						}
						// Themes without a type name are dropped, since there is no header to
						// place them under.
						if(!TextUtils.isEmpty(typeName)){
							if(map.keySet().contains(typeName)){
								map.get(typeName).add(themeOnlineRecommendEntry);
							}else{
								List<ThemeOnlineRecommendEntry> mList = new LinkedList<ThemeOnlineRecommendEntry>();
								map.put(typeName, mList);
								mList.add(themeOnlineRecommendEntry);
							}
						}
					}
				}
			}

			List<Object> newItems = new LinkedList<Object>();

			Set<String> keys = map.keySet();
			for(String key: keys){
				List<ThemeOnlineRecommendEntry> categoryList = map.get(key);
				newItems.add(key);
				// each row holds two themes side by side
				int categorySize = 0;
				// Row count is the pair count rounded up: 5 themes give 5/2 + 1 = 3 rows, pairing
				// indexes (0,1), (2,3) and (4, none).
				if(categoryList.size()%2 == 0)
					categorySize = categoryList.size()/2;
				else
					categorySize = categoryList.size()/2 + 1;
				for(int i=0; i<categorySize; i++){
					CategoryDetailThemeNameEntry entry = new CategoryDetailThemeNameEntry();
					entry.setThemeOnlineRecommendEntryleft(categoryList.get(2*i));
					// The size check runs first, so the odd last theme never reads past the end:
					// with 5 themes and i = 2, 2*(2+1) = 6 > 5 and the right side stays unset.
					if(2*(i+1) > categoryList.size() || categoryList.get(2*i + 1) == null){

					}else{
						entry.setThemeOnlineRecommendEntryright(categoryList.get(2*i + 1));
					}
					newItems.add(entry);
				}
			}
			// The adapter reads this field directly, so the new list becomes visible only after
			// the notify below.
			items = newItems;
			notifyAdapter();
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Runs after every non-empty parse attempt, restoring the position of the category
		// requested in the arguments.
		if(listView != null){
			listView.setSelection(findCategoryPosition(categoryName));
		}
	}

	@Override
	protected void onDataReceived(String data) {
		parseThemeList(data);
	}

	@Override
	protected void onDataUpdated(String data) {
		// Parses only when no timeStamp is held or the data differs from it; otherwise the current
		// items are simply redrawn.
		if(TextUtils.isEmpty(timeStamp) || !data.equals(timeStamp)){
			parseThemeList(data);
		}else{
			notifyAdapter();
		}
	}

	@Override
	public void refreshAdapter() {
		if(adapter != null)
			adapter.notifyDataSetChanged();
	}

	public void scrollToCategory(String categoryName){
		// Before data has loaded, items may still be empty or stale, so the request is ignored.
		if(listView != null && dataLoaded){
			listView.setSelection(findCategoryPosition(categoryName));
		}
	}

	/**
	 * Returns the index of the first header equal to the name, or 0 when none matches. "All"
	 * always maps to 0, and a match at index 0 also gives 0, which is the same position. For items
	 * ["Cute", row, "Love", row], "Love" gives 2.
	 */
	private int findCategoryPosition(String categoryName){
		for(int i=0; i<items.size(); i++){
			if(items.get(i) != null){
				if(items.get(i) instanceof String){

					if(!"All".equals(categoryName) && categoryName.equals(items.get(i)) && i > 0){
						return i ;
					}
				}
			}
		}
		return 0;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view =  super.onCreateView(inflater, container, savedInstanceState);
		return view;
	}

	@Override
	protected void initRequestParams() {
		categoryId = "0";
		extraParams.put("type_id", categoryId);
		// Without a category_name argument the screen shows every category from the top.
		categoryName = getArguments().getString("category_name", "All");
		requestUrl = "http://preapi.themes.example/type_theme_new.kb.php";
		cacheKey = "theme_category_detail_json";
	}

	@Override
	protected void initContentView() {
		inflater = LayoutInflater.from(getActivity());
		if(adapter == null)
			adapter = new CategoryDetailAdapter(this, getActivity());
		listView = new ListView(getActivity());
		listView.setAdapter(adapter);
		listView.setDivider(null);
		final CategoryDetailScrollListener listener = new CategoryDetailScrollListener(this);
		// PauseOnScrollListener pauses image loading only while flinging, not during a slow
		// scroll, and forwards each scroll event to the listener that tracks the current category.
		listView.setOnScrollListener(new PauseOnScrollListener(ImageLoader.getInstance(), false, true, listener));
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		refreshLayout.addView(listView, lp);

		preferences = PreferenceManager.getDefaultSharedPreferences(getActivity());
	}

	@Override
	public void onResume() {
		super.onResume();
		// Redraws only after data has loaded since the last onPause, refreshing install badges
		// that may have changed while the screen was hidden.
		if (dataLoaded) {
			notifyAdapter();
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		// Cleared so a later onResume() will not redraw until data loads again.
		dataLoaded = false;
	}
}
