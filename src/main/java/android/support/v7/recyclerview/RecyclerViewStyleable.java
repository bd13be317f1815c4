package android.support.v7.recyclerview;

/**
 * The styleable of RecyclerView: android:orientation, then the view's own four attributes;
 * LAYOUT_MANAGER is the index of the first of them, layoutManager.
 */
public final class RecyclerViewStyleable {

    public static final int LAYOUT_MANAGER;

    static {
        // Always 1 once the class is loaded.
        LAYOUT_MANAGER = 1;
    }

    /**
     * Order matters: LAYOUT_MANAGER indexes into this array, so the entry at 1 must follow
     * android:orientation at 0.
     */
    public static final int[] ATTRS = new int[]{
            android.R.attr.orientation,
            2130772358,
            2130772359,
            2130772360,
            2130772361
    };
}
