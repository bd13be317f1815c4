/*
 * Handles a tap on the main image of a paired (picType "0") category row. It logs a
 * "theme_category" event with the entry's name and 1-based row number, then starts
 * CategoryDetailActivity with the entry's id and name and with the names of every category now in
 * the fragment's rows. The body matches CategoryItemClickListener line for line; only the view it
 * is attached to differs.
 */
package com.android.inputmethod.online;

import android.content.Intent;
import android.view.View;

import com.android.inputmethod.online.domain.CategoryEntry;
import com.bralerix.inputmethod.analytics.EventLogger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * {@link com.android.inputmethod.online.CategoryAdapter}'s banner click listener
 */
final class CategoryBannerClickListener implements View.OnClickListener {

    final CategoryAdapter adapter;
    final CategoryEntry entry;
    final int position;

    CategoryBannerClickListener(CategoryAdapter adapter, CategoryEntry item, int i) {
        this.adapter = adapter;
        this.entry = item;
        this.position = i;
    }

    @Override
    public final void onClick(View v) {
        // With a null entry the tap does nothing: no event is logged and nothing is started.
        if (entry != null) {
            Map<String, String> eventMap = new HashMap<>();
            eventMap.put("n", entry.getName());
            // The row index is shifted to start at 1, so a tap on the first row logs "1".
            eventMap.put("i", "" + (position + 1));
            EventLogger.logEvent(adapter.fragment.getActivity(), "theme_category", "category_name", eventMap);
            Intent data = new Intent(adapter.fragment.getActivity(), CategoryDetailActivity.class);
            data.putExtra("category_id", entry.getId());
            data.putExtra("category_name", entry.getName());
            // Collects every category name in row order and passes them as an array.
            List<String> names = new ArrayList<>();
            // The names are gathered at tap time from both single and paired rows, in row order.
            // If there are no rows, an empty array is still sent.
            if (adapter.fragment.categoryRows != null && adapter.fragment.categoryRows.size() > 0) {
                List<List<CategoryEntry>> categoryRows = adapter.fragment.categoryRows;
                for (int i = 0; i < categoryRows.size(); i++) {
                    for (int n = 0; n < categoryRows.get(i).size(); n++) {
                        names.add(categoryRows.get(i).get(n).getName());
                    }
                }
            }
            data.putExtra("categoryNames", names.toArray(new String[0]));
            adapter.fragment.startActivity(data);
        }
    }
}
