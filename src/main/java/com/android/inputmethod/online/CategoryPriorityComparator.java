/*
 * Orders category entries by their numeric priority string, highest first, for the sorts in
 * ThemeCategoryFragment.buildRows. A non-CategoryEntry argument, or an entry with a null or empty
 * priority, counts as 0. A non-numeric priority makes Integer.parseInt throw NumberFormatException
 * out of the sort.
 */
package com.android.inputmethod.online;

import android.text.TextUtils;

import com.android.inputmethod.online.domain.CategoryEntry;

import java.util.Comparator;

/**
 * 分类的优先级比较器
 */
final class CategoryPriorityComparator implements Comparator<Object> {

    final ThemeCategoryFragment fragment;

    CategoryPriorityComparator(ThemeCategoryFragment owner) {
        this.fragment = owner;
    }

    @Override
    public final int compare(Object s0, Object s1) {
        Integer i0 = 0;
        Integer i1 = 0;
        if (s0 instanceof CategoryEntry) {
            String pri0 = ((CategoryEntry) s0).getPriority();
            if (pri0 != null && !TextUtils.isEmpty(pri0)) {
                i0 = Integer.parseInt(pri0);
            }
        }

        if (s1 instanceof CategoryEntry) {
            String pri1 = ((CategoryEntry) s1).getPriority();
            if (pri1 != null && !TextUtils.isEmpty(pri1)) {
                i1 = Integer.parseInt(pri1);
            }
        }
        // Negating the ascending result gives descending order: priorities 5 and 2 give 1 * -1 =
        // -1, so 5 sorts first. compareTo returns only -1, 0 or 1 here, so the negation cannot
        // overflow.
        return i0.compareTo(i1) * (-1);
    }
}
