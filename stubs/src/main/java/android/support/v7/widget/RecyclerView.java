/*
 * Stand-in for recyclerview-v7's RecyclerView, which no registry serves as a jar: only the members
 * this app calls. It hands the work on to platform widgets: a ListView for a vertical
 * LinearLayoutManager, a GridView for a GridLayoutManager, and a horizontal row in a
 * HorizontalScrollView for a horizontal LinearLayoutManager. Items are not animated.
 */
package android.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListView;

public class RecyclerView extends FrameLayout {

    public static final int SCROLL_STATE_IDLE = 0;

    private Adapter adapter;
    private LayoutManager layoutManager;
    private OnScrollListener scrollListener;
    private int scrollState = SCROLL_STATE_IDLE;
    /** The platform widget the items are shown in: an AbsListView or a horizontal row. */
    private ViewGroup host;
    private final ItemsAdapter items = new ItemsAdapter();
    private final java.util.List<ItemDecoration> decorations = new java.util.ArrayList<ItemDecoration>();

    public RecyclerView(Context context) {
        this(context, null);
    }

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLayoutManager(LayoutManager layout) {
        layoutManager = layout;
        layout.recyclerView = this;
        rebuild();
    }

    public LayoutManager getLayoutManager() {
        return layoutManager;
    }

    public void setAdapter(Adapter newAdapter) {
        if (adapter != null) {
            adapter.recyclerView = null;
        }
        adapter = newAdapter;
        if (adapter != null) {
            adapter.recyclerView = this;
        }
        dataChanged();
    }

    public Adapter getAdapter() {
        return adapter;
    }

    /** Items change without animation here; the animator is kept by no one. */
    public void setItemAnimator(ItemAnimator animator) {
    }

    /** The decoration's offsets become each item's margins; a horizontal row holds them. */
    public void addItemDecoration(ItemDecoration decoration) {
        decorations.add(decoration);
        dataChanged();
    }

    public void setOnScrollListener(OnScrollListener listener) {
        scrollListener = listener;
    }

    public int getScrollState() {
        return scrollState;
    }

    public void scrollToPosition(int position) {
        if (host instanceof AbsListView) {
            ((AbsListView) host).setSelection(position);
        }
    }

    ViewGroup getHost() {
        return host;
    }

    void rebuild() {
        removeAllViews();
        if (layoutManager instanceof GridLayoutManager) {
            GridView grid = new GridView(getContext());
            grid.setNumColumns(((GridLayoutManager) layoutManager).getSpanCount());
            host = grid;
        } else if (layoutManager instanceof LinearLayoutManager
                && ((LinearLayoutManager) layoutManager).getOrientation() == LinearLayoutManager.HORIZONTAL) {
            LinearLayout row = new LinearLayout(getContext());
            row.setOrientation(LinearLayout.HORIZONTAL);
            HorizontalScrollView scroller = new HorizontalScrollView(getContext());
            scroller.addView(row);
            addView(scroller, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            host = row;
            dataChanged();
            return;
        } else {
            host = new ListView(getContext());
        }
        AbsListView list = (AbsListView) host;
        list.setAdapter(items);
        list.setOnScrollListener(new AbsListView.OnScrollListener() {
            private int lastFirst;

            @Override
            public void onScrollStateChanged(AbsListView view, int state) {
                // AbsListView's idle, touch-scroll and fling states have RecyclerView's numbers.
                scrollState = state;
                if (scrollListener != null) {
                    scrollListener.onScrollStateChanged(RecyclerView.this, state);
                }
            }

            @Override
            public void onScroll(AbsListView view, int first, int visible, int total) {
                int dy = first - lastFirst;
                lastFirst = first;
                if (scrollListener != null) {
                    scrollListener.onScrolled(RecyclerView.this, 0, dy);
                }
            }
        });
        addView(host, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    void dataChanged() {
        if (host instanceof AbsListView) {
            items.notifyDataSetChanged();
        } else if (host != null) {
            host.removeAllViews();
            for (int i = 0; adapter != null && i < adapter.getItemCount(); i++) {
                View item = items.getView(i, null, host);
                android.graphics.Rect offsets = new android.graphics.Rect();
                for (ItemDecoration decoration : decorations) {
                    android.graphics.Rect one = new android.graphics.Rect();
                    decoration.getItemOffsets(one, item, this, null);
                    offsets.set(offsets.left + one.left, offsets.top + one.top, offsets.right + one.right, offsets.bottom + one.bottom);
                }
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                params.setMargins(offsets.left, offsets.top, offsets.right, offsets.bottom);
                host.addView(item, params);
            }
        }
    }

    /** Shows the Adapter's items through a platform ListAdapter. */
    private final class ItemsAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return adapter == null ? 0 : adapter.getItemCount();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return adapter.getItemId(position);
        }

        @Override
        public int getItemViewType(int position) {
            // A holder is made for each view asked for, so the platform keeps none to reuse.
            return IGNORE_ITEM_VIEW_TYPE;
        }

        @Override
        @SuppressWarnings("unchecked")
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = adapter.onCreateViewHolder(parent, adapter.getItemViewType(position));
            adapter.onBindViewHolder(holder, position);
            return holder.itemView;
        }
    }

    public abstract static class Adapter<VH extends ViewHolder> {
        RecyclerView recyclerView;

        public abstract int getItemCount();

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public int getItemViewType(int position) {
            return 0;
        }

        public long getItemId(int position) {
            return -1;
        }

        public final void notifyDataSetChanged() {
            if (recyclerView != null) {
                recyclerView.dataChanged();
            }
        }

        public final void notifyItemChanged(int position) {
            notifyDataSetChanged();
        }

        public final void notifyItemRangeChanged(int start, int count) {
            notifyDataSetChanged();
        }

        public final void notifyItemRangeInserted(int start, int count) {
            notifyDataSetChanged();
        }

        public final void notifyItemRangeRemoved(int start, int count) {
            notifyDataSetChanged();
        }
    }

    public abstract static class ViewHolder {
        public final View itemView;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }
    }

    public abstract static class LayoutManager {
        RecyclerView recyclerView;
    }

    public abstract static class ItemAnimator {
    }

    /** Not kept: the offsets are read when the items are laid out. */
    public static class State {
    }

    public static class LayoutParams extends FrameLayout.LayoutParams {
        public LayoutParams(int width, int height) {
            super(width, height);
        }
    }

    /**
     * Spaces the items by getItemOffsets. The items sit in a platform widget inside this view, so
     * onDraw, which draws over this view's own children, is not called.
     */
    public abstract static class ItemDecoration {
        public void onDraw(android.graphics.Canvas c, RecyclerView parent) {
        }

        public void getItemOffsets(android.graphics.Rect outRect, View view, RecyclerView parent, State state) {
        }
    }

    public abstract static class OnScrollListener {
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        }

        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        }
    }
}
