/*
 * Stand-in for recyclerview-v7's LinearLayoutManager (see RecyclerView): the orientation the
 * RecyclerView stand-in lays its items out in, and the visible positions of its platform list.
 */
package android.support.v7.widget;

import android.widget.AbsListView;

public class LinearLayoutManager extends RecyclerView.LayoutManager {

    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;

    private int orientation = VERTICAL;

    public void setOrientation(int orientation) {
        this.orientation = orientation;
        if (recyclerView != null) {
            recyclerView.rebuild();
        }
    }

    public int getOrientation() {
        return orientation;
    }

    public int findFirstVisibleItemPosition() {
        AbsListView list = list();
        return list == null ? 0 : list.getFirstVisiblePosition();
    }

    public int findLastVisibleItemPosition() {
        AbsListView list = list();
        return list == null ? -1 : list.getLastVisiblePosition();
    }

    private AbsListView list() {
        if (recyclerView != null && recyclerView.getHost() instanceof AbsListView) {
            return (AbsListView) recyclerView.getHost();
        }
        return null;
    }
}
