/*
 * Stand-in for recyclerview-v7's GridLayoutManager (see RecyclerView): the RecyclerView stand-in
 * shows its items in a GridView of this many columns.
 */
package android.support.v7.widget;

public class GridLayoutManager extends LinearLayoutManager {

    private final int spanCount;

    public GridLayoutManager() {
        this(1);
    }

    public GridLayoutManager(int spanCount) {
        this.spanCount = spanCount;
    }

    public int getSpanCount() {
        return spanCount;
    }
}
