/*
 * Stand-in for recyclerview-v7's DefaultItemAnimator (see RecyclerView, which animates nothing).
 */
package android.support.v7.widget;

public class DefaultItemAnimator extends RecyclerView.ItemAnimator {
}
