/*
 * Category page. It parses the server's category JSON into two lists sorted by priority, single
 * tiles (picType "1") and paired tiles (picType "0"), and merges them into categoryRows, which
 * CategoryAdapter and its click listeners read through this fragment. Content from the base class
 * arrives through onDataReceived or onDataUpdated and normally goes to parseCategories, which
 * rebuilds the rows and notifies the adapter. The RecyclerView is created in initContentView and
 * added to the base class's refreshLayout; its adapter is detached on stop and on destroy and
 * reattached on resume.
 */
package com.android.inputmethod.online;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.android.inputmethod.online.domain.CategoryEntry;
import com.bralerix.inputmethod.keyboard.ScrollPauseListener;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public final class ThemeCategoryFragment extends OnlineListFragment {

    private LayoutInflater layoutInflater;

    /**
     * Entries with picType "1"; each becomes a row by itself.
     */
    private List<CategoryEntry> topCategories = new LinkedList<>();
    /**
     * Entries with picType "0"; consecutive pairs share a row.
     */
    private List<CategoryEntry> bottomCategories = new LinkedList<>();
    /**
     * Rows of one or two entries. buildRows clears and refills this same list object, so readers
     * that reach it through the fragment see the new rows.
     */
    List<List<CategoryEntry>> categoryRows = new LinkedList<>();

    private RecyclerView recyclerView;
    private CategoryAdapter adapter;

    ///////////////////////////////////// biz logic ///////////////////////////////////////////////////

    private void notifyAdapter() {
        // Also refreshes with no rows, so the list never asks for rows an empty result dropped.
        if (categoryRows != null) {
            // The adapter is null until initContentView runs, so notifications before then are
            // skipped.
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }

    // 组合数据
    private void buildRows() {
        // A new comparator is made for each build; both lists end up sorted from highest to lowest
        // priority.
        CategoryPriorityComparator comparator = new CategoryPriorityComparator(this);
        if (topCategories.size() != 0) {
            Collections.sort(topCategories, comparator);
        }
        if (bottomCategories.size() != 0) {
            Collections.sort(bottomCategories, comparator);
        }

        // Clearing first keeps repeated parses from adding duplicate rows.
        if (categoryRows.size() != 0) {
            categoryRows.clear();
        }

        // The number of paired rows, rounded up: 5 entries give 3 rows (0-1, 2-3, then 4 alone),
        // and 4 entries give 2.
        int bottomPicTypeNum = (bottomCategories.size() % 2 == 1) ? bottomCategories.size() / 2 + 1 : bottomCategories.size() / 2;
        int topIndex = 0;
        int bottomIndex = 0;
        while (true) {
            // The merge compares the next single entry with the first entry of the next pair, and
            // continues while both sides have entries left.
            if ((topIndex >= topCategories.size()) || (bottomIndex >= bottomPicTypeNum)) {
                break;
            }
            // parseInt throws NumberFormatException on an empty or non-numeric priority, even
            // though the comparator treats an empty priority as 0. parseCategories catches the
            // exception and leaves categoryRows as far as it had been built.
            int topPrio = Integer.parseInt(topCategories.get(topIndex).getPriority());
            int bottomPrio = Integer.parseInt(bottomCategories.get(bottomIndex * 2).getPriority());
            List<CategoryEntry> row = new LinkedList<>();
            // Ties go to the single entry. For example, singles [9, 3] and pairs [8, 7, 2] give
            // the rows [9], [8, 7], [3], and then [2] from the trailing loop.
            if (topPrio >= bottomPrio) {
                row.add(topCategories.get(topIndex));
                topIndex += 1;
            } else if (bottomIndex * 2 + 1 < bottomCategories.size()) {
                row.add(bottomCategories.get(bottomIndex * 2));
                row.add(bottomCategories.get(bottomIndex * 2 + 1));
                bottomIndex += 1;
            } else {
                break;
            }

            if (!row.isEmpty()) {
                categoryRows.add(row);
            }
        }

        // 保证顶部先添加完
        for (int i = topIndex; i < topCategories.size(); ++i) {
            // Any single entries left after the merge each get their own row, ahead of the
            // remaining pairs.
            List<CategoryEntry> row = new LinkedList<>();
            row.add(topCategories.get(i));
            categoryRows.add(row);
        }

        // 添加底部的
        for (int j = bottomIndex; j < bottomPicTypeNum; ++j) {
            List<CategoryEntry> row = new LinkedList<>();
            // With an odd count, the last j has only one entry, and that row holds it alone.
            if (j*2+1 < bottomCategories.size()) {
                row.add(bottomCategories.get(j*2));
                row.add(bottomCategories.get(j*2+1));
            } else {
                row.add(bottomCategories.get(j*2));
            }
            categoryRows.add(row);
        }
    }

    private void parseCategories(String content) {
        // Empty content leaves the views and the rows as they were.
        if (!TextUtils.isEmpty(content)) {
            // The content area is shown before parsing, so it stays visible even if the parse
            // fails.
            emptyLayout.setVisibility(View.GONE);
            refreshLayout.setVisibility(View.VISIBLE);
            try {
                // Only the source lists are cleared here. categoryRows keeps its old rows until
                // buildRows runs, so a JSON error before that point leaves the previous rows on
                // screen.
                topCategories.clear();
                bottomCategories.clear();
                JSONObject resultData = new JSONObject(content);
                // "data" and "type" are read as strings and parsed again. This works whether they
                // hold nested JSON or JSON-encoded strings, because optString turns an object or
                // array into its JSON text.
                String data = resultData.optString("data");
                if (!TextUtils.isEmpty(data)) {
                    JSONObject dataJson = new JSONObject(data);
                    String typeArray = dataJson.optString("type");
                    if (!TextUtils.isEmpty(typeArray)) {
                        JSONArray jsonArray = new JSONArray(typeArray);
                        for (int i = 0; i < jsonArray.length(); ++i) {
                            CategoryEntry entry = new CategoryEntry();
                            // An element that is not a JSON object throws ClassCastException,
                            // which the catch below handles.
                            JSONObject itemJson = (JSONObject) jsonArray.get(i);
                            // Missing fields become empty strings, so no setter receives null.
                            String id = itemJson.optString("id", "");
                            String name = itemJson.optString("name", "");
                            String priority = itemJson.optString("priority", "");
                            String picUrl = itemJson.optString("pic", "");
                            String imagetype = itemJson.optString("picType", "");
                            entry.setId(id);
                            entry.setName(name);
                            entry.setPriority(priority);
                            entry.setPicUrl(picUrl);
                            entry.setImagetype(imagetype);

                            // An entry whose picType is neither "1" nor "0" is parsed but left out
                            // of both lists.
                            if (imagetype.equals("1")) {
                                topCategories.add(entry);
                            } else if (imagetype.equals("0")) {
                                bottomCategories.add(entry);
                            }
                        }
                    }
                }
                buildRows();
                notifyAdapter();
            } catch (Exception e) {
                e.printStackTrace();
                // The rows built before the failure are the ones shown.
                notifyAdapter();
            }
        }
    }

    /** Logs the tap on a category and opens its detail, as the category's own tile does. */
    final void launchDetail(CategoryEntry entry, int position) {
        // The view is passed as null because CategoryItemClickListener.onClick never reads it.
        new CategoryItemClickListener(adapter, entry, position).onClick(null);
    }

    ///////////////////////////////////// fragment lifecycle ///////////////////////////////////////////

    @Override
    protected final void initRequestParams() {
        requestUrl = "http://api.store.example/type.kb.php";
        // The cache slot used by the base class's saveCache and loadCache.
        cacheKey = "theme_category_json";
    }

    @Override
    protected final void initContentView() {
        //LayoutInflater
        layoutInflater = LayoutInflater.from(getActivity());

        //adapter
        if (adapter == null) {
            // An existing adapter is kept, so a rebuilt view shows the same adapter and rows.
            adapter = new CategoryAdapter(this, getActivity());
        }

        //RecyclerView
        LinearLayoutManager layoutManager = new LinearLayoutManager();
        recyclerView = new RecyclerView(getActivity());
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(layoutManager);
        //图片加载器监听+滑动监听
        CategoryScrollListener categoryScrollListener = new CategoryScrollListener(this, layoutManager);
        ScrollPauseListener onScrollListener = new ScrollPauseListener(ImageLoader.getInstance(), categoryScrollListener);
        recyclerView.setOnScrollListener(onScrollListener);

        // refreshLayout is already bound, because the base class's onCreateView binds it before
        // calling this method.
        refreshLayout.addView(recyclerView);
    }

    @Override
    protected final void onDataReceived(String content) {
        parseCategories(content);
    }

    @Override
    protected final void onDataUpdated(String content) {
        // Compares the whole content string with timeStamp. If they are equal, the existing rows
        // are only redrawn; otherwise the content is parsed again.
        if (!TextUtils.isEmpty(timeStamp) && content.equals(timeStamp)) {
            notifyAdapter();
        } else {
            parseCategories(content);
        }
    }

    @Override
    public final void onResume() {
        // Reattaches the adapter that was detached in onStop() before the base class decides what to
        // load.
        if (recyclerView.getAdapter() == null) {
            recyclerView.setAdapter(adapter);
        }
        super.onResume();
    }

    @Override
    public final void onStop() {
        // Detaching the adapter on stop lets onResume() know it must reattach.
        recyclerView.setAdapter(null);

        super.onStop();
    }

    @Override
    public final void onDestroyView() {
        // Detaches the adapter before clearing the field. After this, onResume() would fail on the
        // null recyclerView.
        recyclerView.setAdapter(null);
        recyclerView = null;
        super.onDestroyView();
    }
}
