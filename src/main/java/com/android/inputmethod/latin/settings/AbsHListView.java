/*
 * Shows adapter views in one row and scrolls them by changing firstPosition and firstLeft and then
 * laying out again, so every layout moves all children into a scrap list and asks the adapter for
 * them anew. Touch handling is a state machine in touchMode: a down starts a tap check, a move
 * past the touch slop becomes a scroll that feeds finger deltas to trackMotionScroll, and an up
 * either clicks the item under the finger or hands the measured velocity to a FlingRunnable. The
 * view's own scrollX is moved through overScrollBy by the static helpers, and draw paints edge
 * glows that follow it.
 */
package com.android.inputmethod.latin.settings;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.widget.EdgeEffect;
import android.widget.ListAdapter;

import java.util.ArrayList;

/**
 * A list that lays its adapter's views out from left to right and scrolls them sideways by drag
 * and fling. Touch modes: -1 rest, 0 down, 1 tap, 2 done waiting, 3 scroll, 4 fling, 6 overfling.
 * Scroll states reported: 0 idle, 1 touch scroll, 2 fling.
 */
public abstract class AbsHListView extends ViewGroup {

    static final Interpolator linearInterpolator = new LinearInterpolator();

    /** Stops a smooth scroll to a position; this list starts none, so it stays null. */
    interface PositionScroller {
        void stop();
    }

    /**
     * obtain calls it without a null check; onTouchEvent reaches it only when a child lies under
     * the finger, which needs an adapter.
     */
    ListAdapter adapter;
    /**
     * Kept equal to the adapter's count by AdapterDataSetObserver; 0 after the adapter is
     * invalidated.
     */
    int itemCount;
    /**
     * Set by AdapterDataSetObserver and cleared at the start of every layout; while it is set, a
     * down starts no tap and a move lays out first.
     */
    boolean dataChanged;
    /**
     * Adapter position of child 0, so child i shows position firstPosition + i and an item's child
     * index is its position minus this.
     */
    int firstPosition;
    /** Left edge of the first shown item. */
    int firstLeft;
    /**
     * Views not on screen: all children before each layout, items measured only for their size,
     * and views the adapter replaced; obtain reuses the last one.
     */
    private final ArrayList<View> scrap = new ArrayList<View>();

    int touchMode = -1;
    /**
     * Position under the last down, or -1 when it hit no visible child; getChildAt(motionPosition
     * - firstPosition) then gives null.
     */
    int motionPosition;
    int motionViewOriginalLeft;
    private int motionX;
    /**
     * X of the last applied scroll step; Integer.MIN_VALUE until startScrollIfNeeded sets it.
     */
    private int lastX;
    int layoutMode;
    int selectedPosition = -1;
    long selectedRowId = Long.MIN_VALUE;
    /**
     * -1 outside a gesture; pointerX falls back to pointer 0 when this id is gone.
     */
    int activePointerId = -1;
    VelocityTracker velocityTracker;
    /**
     * Pixel values scaled for the screen by ViewConfiguration; velocities are in pixels per
     * second.
     */
    final int minimumVelocity, maximumVelocity, overflingDistance;
    private final int touchSlop;

    Drawable selector;
    /**
     * Removed once a scroll starts or a touch ends, so no long press fires after either.
     */
    CheckForLongPress pendingCheckForLongPress;
    private CheckForTap pendingCheckForTap;
    private FlingRunnable flingRunnable;
    PositionScroller positionScroller;
    final ViewHelper viewHelper;
    final EdgeEffect edgeGlowLeft, edgeGlowRight;
    /**
     * createScrollingCache turns child drawing caches on only while cachingStarted is false.
     */
    boolean cachingStarted, cachingActive;
    private Runnable clearScrollingCacheRunnable;

    public AbsHListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
        minimumVelocity = configuration.getScaledMinimumFlingVelocity();
        maximumVelocity = configuration.getScaledMaximumFlingVelocity();
        overflingDistance = configuration.getScaledOverflingDistance();
        viewHelper = ViewHelperFactory.create(this);
        edgeGlowLeft = new EdgeEffect(context);
        edgeGlowRight = new EdgeEffect(context);
        TypedArray a = context.obtainStyledAttributes(new int[]{android.R.attr.listSelector});
        selector = a.getDrawable(0);
        a.recycle();
        // Without this a ViewGroup may skip draw, and the edge glows painted there would not
        // appear.
        setWillNotDraw(false);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = MeasureSpec.getSize(heightMeasureSpec);
        // Only a non-exact height is derived: a first item 40 px high with 8 px padding top and
        // bottom wants 56; AT_MOST 48 gives 48, UNSPECIFIED gives 56. With no items the spec's
        // size is kept.
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY && itemCount > 0) {
            // As high as the first item, within what the parent allows.
            View first = obtain(0, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            // The measured first item goes to scrap, so the next layout can hand it back to the
            // adapter for reuse.
            scrap.add(first);
            int wanted = first.getMeasuredHeight() + getPaddingTop() + getPaddingBottom();
            height = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.AT_MOST ? Math.min(height, wanted) : wanted;
        }
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // The new bounds are not passed on: layoutChildren reads getWidth and getHeight, which are
        // already set.
        layoutChildren();
    }

    /** The adapter's view for {@code position}, reusing a scrapped one, measured. */
    private View obtain(int position, int heightSpec) {
        // Pops the most recently scrapped view as the adapter's convert view; if the adapter
        // returns another view, the old one goes back to scrap. Needs a non-null adapter.
        View old = scrap.isEmpty() ? null : scrap.remove(scrap.size() - 1);
        View child = adapter.getView(position, old, this);
        if (old != null && old != child) {
            scrap.add(old);
        }
        LayoutParams lp = child.getLayoutParams();
        if (lp == null) {
            lp = generateDefaultLayoutParams();
            child.setLayoutParams(lp);
        }
        // A fixed width is kept exactly; MATCH_PARENT and WRAP_CONTENT are negative and both
        // measure unconstrained, so the item takes its natural width.
        int widthSpec = lp.width >= 0 ? MeasureSpec.makeMeasureSpec(lp.width, MeasureSpec.EXACTLY)
                : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        // Height follows the list's spec through the child's LayoutParams height, with no padding
        // subtracted.
        child.measure(widthSpec, getChildMeasureSpec(heightSpec, 0, lp.height));
        return child;
    }

    /** Lays the items out from firstPosition at firstLeft, keeping the strip within its ends. */
    void layoutChildren() {
        // Every child is scrapped first, so each layout rebuilds the row from the adapter.
        for (int i = 0; i < getChildCount(); i++) {
            scrap.add(getChildAt(i));
        }
        removeAllViewsInLayout();
        dataChanged = false;
        int start = getPaddingLeft();
        int end = getWidth() - getPaddingRight();
        // Nothing to show or no room: the position resets so a later layout begins from item 0 at
        // the start edge.
        if (adapter == null || itemCount == 0 || end <= start) {
            firstPosition = 0;
            firstLeft = start;
            return;
        }
        int top = getPaddingTop();
        int heightSpec = MeasureSpec.makeMeasureSpec(getHeight() - top - getPaddingBottom(), MeasureSpec.EXACTLY);
        // Keeps the first position valid after the adapter shrank.
        firstPosition = Math.min(firstPosition, itemCount - 1);
        for (int pass = 0; pass < 2; pass++) {
            // Earlier items come in while the first one leaves room before it.
            while (firstLeft > start && firstPosition > 0) {
                // Backfilled items are only measured for their width and scrapped; the forward
                // loop obtains them again to place them.
                View before = obtain(--firstPosition, heightSpec);
                firstLeft -= before.getMeasuredWidth();
                scrap.add(before);
            }
            // Item 0 never starts after the start edge, which stops a scroll past the beginning.
            if (firstPosition == 0 && firstLeft > start) {
                firstLeft = start;
            }
            int left = firstLeft;
            int position = firstPosition;
            while (position < itemCount && left < end) {
                View child = obtain(position++, heightSpec);
                int right = left + child.getMeasuredWidth();
                if (right <= start) {
                    // Gone out at the start.
                    firstPosition = position;
                    // The skipped item's right edge is where the next item starts, so firstLeft
                    // stays the left edge of the new first position.
                    firstLeft = right;
                    scrap.add(child);
                } else {
                    addViewInLayout(child, -1, child.getLayoutParams(), true);
                    child.layout(left, top, right, top + child.getMeasuredHeight());
                }
                left = right;
            }
            // The last item ends at the end unless the whole strip fits.
            if (pass > 0 || position < itemCount || left >= end || (firstPosition == 0 && firstLeft >= start)) {
                return;
            }
            for (int i = 0; i < getChildCount(); i++) {
                scrap.add(getChildAt(i));
            }
            removeAllViewsInLayout();
            // Example: width 300, items 100 wide, 5 items, firstPosition 3 at firstLeft 0 leaves a
            // 100 px gap; firstLeft becomes 100, the second pass backfills item 2 at 0, and items
            // 2 to 4 fill 0 to 300.
            firstLeft += end - left;
        }
    }

    /**
     * Moves the items by {@code incrementalDeltaX} (positive: toward the start). Returns true when
     * an end stopped the move.
     */
    boolean trackMotionScroll(int deltaX, int incrementalDeltaX) {
        // With no children there is nothing to move, and the move counts as stopped.
        if (getChildCount() == 0) {
            return true;
        }
        int oldFirst = firstPosition;
        int oldLeft = firstLeft;
        // A positive step moves firstLeft right, so the items follow a finger moving right;
        // layoutChildren then clamps at either end.
        firstLeft += incrementalDeltaX;
        layoutChildren();
        invalidate();
        // True only when the layout undid the whole step: at item 0 with firstLeft 0, +20 gives
        // 20, clamped back to 0, so true; from -10, +20 is clamped to 0, which differs, so false.
        return firstPosition == oldFirst && firstLeft == oldLeft;
    }

    /** Places the selector over the pressed item. */
    void positionSelector(int position, View sel) {
        if (selector != null) {
            // The selector covers the pressed child's frame and takes the list's drawable state,
            // such as pressed.
            selector.setBounds(sel.getLeft(), sel.getTop(), sel.getRight(), sel.getBottom());
            selector.setState(getDrawableState());
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Drawn before the children so it sits beneath them, and only while the list is pressed
        // during a tap (modes 1 and 2).
        if (selector != null && isPressed() && (touchMode == 1 || touchMode == 2)) {
            selector.draw(canvas);
        }
        super.dispatchDraw(canvas);
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        // An EdgeEffect draws along its top edge, so the canvas is rotated to lay that edge on the
        // left (270) or right (90) side and shifted by any overscroll; a true draw means the glow
        // is still animating and asks for another frame.
        if (!edgeGlowLeft.isFinished()) {
            int restore = canvas.save();
            canvas.rotate(270);
            canvas.translate(-height - getPaddingTop(), Math.min(0, getScrollX()));
            edgeGlowLeft.setSize(height, getWidth());
            if (edgeGlowLeft.draw(canvas)) {
                postInvalidateOnAnimation();
            }
            canvas.restoreToCount(restore);
        }
        if (!edgeGlowRight.isFinished()) {
            int restore = canvas.save();
            canvas.rotate(90);
            canvas.translate(-getPaddingTop(), -(Math.max(0, getScrollX()) + getWidth()));
            edgeGlowRight.setSize(height, getWidth());
            if (edgeGlowRight.draw(canvas)) {
                postInvalidateOnAnimation();
            }
            canvas.restoreToCount(restore);
        }
    }

    boolean performLongPress(View child, int position, long id) {
        // The haptic pulse plays only when a context menu was shown for the child.
        boolean handled = showContextMenuForChild(child);
        if (handled) {
            performHapticFeedback(android.view.HapticFeedbackConstants.LONG_PRESS);
        }
        return handled;
    }

    /** A change of the scroll state (0 idle, 1 touch scroll, 2 fling); no one listens to it here. */
    void reportScrollStateChange(int newState) {
    }

    private void createScrollingCache() {
        if (!cachingStarted && !viewHelper.isHardwareAccelerated()) {
            setChildrenDrawnWithCacheEnabled(true);
            setChildrenDrawingCacheEnabled(true);
            cachingStarted = cachingActive = true;
        }
    }

    void clearScrollingCache() {
        // Posted rather than run now, so it runs after the current event; one ScrollStateRunnable
        // is created and reused.
        if (!viewHelper.isHardwareAccelerated()) {
            if (clearScrollingCacheRunnable == null) {
                clearScrollingCacheRunnable = new ScrollStateRunnable(this);
            }
            post(clearScrollingCacheRunnable);
        }
    }

    int windowAttachCount() {
        return getWindowAttachCount();
    }

    private int pointToPosition(int x) {
        // Scans from the last child back and returns -1 for a point in padding or a gap.
        for (int i = getChildCount() - 1; i >= 0; i--) {
            View child = getChildAt(i);
            if (child.getVisibility() == VISIBLE && x >= child.getLeft() && x < child.getRight()) {
                return firstPosition + i;
            }
        }
        return -1;
    }

    private void startMotion(MotionEvent ev, int x) {
        activePointerId = ev.getPointerId(0);
        motionX = x;
        // Marks that no scroll step has been applied yet in this gesture.
        lastX = Integer.MIN_VALUE;
        motionPosition = pointToPosition(x);
        View child = getChildAt(motionPosition - firstPosition);
        motionViewOriginalLeft = child != null ? child.getLeft() : 0;
    }

    private int pointerX(MotionEvent ev) {
        int index = ev.findPointerIndex(activePointerId);
        // The tracked pointer is gone: pointer 0 is adopted so the gesture goes on.
        if (index == -1) {
            index = 0;
            activePointerId = ev.getPointerId(0);
        }
        return (int) ev.getX(index);
    }

    /** A move past the touch slop starts a scroll. */
    private boolean startScrollIfNeeded(int x) {
        if (Math.abs(x - motionX) <= touchSlop) {
            return false;
        }
        createScrollingCache();
        touchMode = 3;
        removeCallbacks(pendingCheckForLongPress);
        // A scroll is no tap, so the pressed look of the list and of the touched child is cleared.
        setPressed(false);
        View motionView = getChildAt(motionPosition - firstPosition);
        if (motionView != null) {
            motionView.setPressed(false);
        }
        reportScrollStateChange(1);
        if (getParent() != null) {
            // Keeps an enclosing scroller from taking the rest of this gesture.
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        // Starts the scroll at the slop edge so the slop distance is not scrolled: down at 100,
        // slop 8, move to 115 gives lastX 108 and a first step of 7 px.
        lastX = motionX + (x > motionX ? touchSlop : -touchSlop);
        scrollIfNeeded(x);
        return true;
    }

    private void scrollIfNeeded(int x) {
        // Repeated moves at the same x do no layout.
        if (x != lastX) {
            trackMotionScroll(x - motionX, x - lastX);
            lastX = x;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            int x = (int) ev.getX();
            startMotion(ev, x);
            // A down during a fling (4) or overfling (6) keeps that mode; any other down starts
            // fresh in mode 0.
            if (touchMode != 4 && touchMode != 6) {
                touchMode = 0;
                clearScrollingCache();
            }
            trackVelocity(ev);
            // A touch that catches a fling belongs to the list.
            return touchMode == 4 || touchMode == 6;
        } else if (action == MotionEvent.ACTION_MOVE) {
            if (touchMode == 0) {
                trackVelocity(ev);
                // Returning true once the slop is passed takes the rest of the gesture from the
                // child under the finger.
                return startScrollIfNeeded(pointerX(ev));
            }
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            touchMode = -1;
            activePointerId = -1;
            recycleVelocityTracker();
            reportScrollStateChange(0);
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!isEnabled()) {
            // A disabled list still consumes touches when clickable or long-clickable, but acts on
            // none of them.
            return isClickable() || isLongClickable();
        }
        // Every event feeds the velocity tracker, created lazily and recycled on up and cancel.
        trackVelocity(ev);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: {
                int x = (int) ev.getX();
                if (touchMode == 6) {
                    // Catching an overfling ends it and turns the touch into a drag at once.
                    flingRunnable.endFling();
                    startMotion(ev, x);
                    touchMode = 3;
                    reportScrollStateChange(1);
                } else if (touchMode == 4) {
                    // The fling goes on while the finger follows it.
                    startMotion(ev, x);
                    createScrollingCache();
                    touchMode = 3;
                    flingRunnable.scheduleVelocityCheck();
                } else {
                    startMotion(ev, x);
                    // A tap is tracked only on an enabled item with no pending data change;
                    // otherwise touchMode is left as it was.
                    if (!dataChanged && motionPosition >= 0 && adapter.isEnabled(motionPosition)) {
                        touchMode = 0;
                        if (pendingCheckForTap == null) {
                            pendingCheckForTap = new CheckForTap(this);
                        }
                        postDelayed(pendingCheckForTap, ViewConfiguration.getTapTimeout());
                    }
                }
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                int x = pointerX(ev);
                if (dataChanged) {
                    // Lays out first so child indices match adapter positions before any scroll
                    // step.
                    layoutChildren();
                }
                // A finger that leaves the slop during a tap turns it into a scroll.
                if (touchMode == 0 || touchMode == 1 || touchMode == 2) {
                    startScrollIfNeeded(x);
                } else if (touchMode == 3) {
                    scrollIfNeeded(x);
                }
                break;
            }
            case MotionEvent.ACTION_UP: {
                if (touchMode == 0 || touchMode == 1 || touchMode == 2) {
                    View child = getChildAt(motionPosition - firstPosition);
                    // A child with focusable content gets no performClick from the list.
                    if (child != null && !child.hasFocusable()) {
                        child.performClick();
                    }
                    endTouch();
                } else if (touchMode == 3) {
                    // Pixels per second, capped at maximumVelocity; a finger moving left at 2000
                    // px/s gives -2000, and the fling starts with +2000.
                    velocityTracker.computeCurrentVelocity(1000, maximumVelocity);
                    int velocity = (int) velocityTracker.getXVelocity(activePointerId);
                    // No fling when the finger was slow, the list is empty, or every item already
                    // fits; the list then returns to rest.
                    if (Math.abs(velocity) > minimumVelocity && getChildCount() > 0 && !contentFits(this)) {
                        if (flingRunnable == null) {
                            flingRunnable = new FlingRunnable(this);
                        }
                        reportScrollStateChange(2);
                        flingRunnable.startFling(-velocity);
                    } else {
                        touchMode = -1;
                        reportScrollStateChange(0);
                        clearScrollingCache();
                    }
                }
                activePointerId = -1;
                recycleVelocityTracker();
                break;
            }
            case MotionEvent.ACTION_CANCEL:
                endTouch();
                clearScrollingCache();
                activePointerId = -1;
                recycleVelocityTracker();
                break;
            default:
                break;
        }
        return true;
    }

    private void endTouch() {
        touchMode = -1;
        // Drops pending tap and long-press checks so neither fires after the finger is gone.
        removeCallbacks(pendingCheckForTap);
        removeCallbacks(pendingCheckForLongPress);
        setPressed(false);
        View child = getChildAt(motionPosition - firstPosition);
        if (child != null) {
            child.setPressed(false);
        }
        invalidate();
    }

    private void trackVelocity(MotionEvent ev) {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(ev);
    }

    private void recycleVelocityTracker() {
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }

    @Override
    protected void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY) {
        // Applied through viewHelper and redrawn only when the scroll really changed.
        if (getScrollX() != scrollX) {
            viewHelper.setScrollX(scrollX);
            invalidate();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops any fling and pending checks so no callback runs on a detached view.
        if (flingRunnable != null) {
            flingRunnable.endFling();
        }
        removeCallbacks(pendingCheckForTap);
        removeCallbacks(pendingCheckForLongPress);
    }

    /** Moves the view's scroll by {@code deltaX}, at most {@code maxOverScroll} past its place. */
    static void overScrollX(AbsHListView view, int deltaX, int scrollX, int maxOverScroll) {
        // The scroll range is 0, so any scroll off 0 is overscroll bounded by maxOverScroll:
        // scrollX 0, deltaX 50, max 30 ends at 30.
        view.overScrollBy(deltaX, 0, scrollX, 0, 0, 0, maxOverScroll, 0, false);
    }

    /** As overScrollX; true when the move was cut at {@code maxOverScroll}. */
    static boolean overScrollXClamped(AbsHListView view, int deltaX, int scrollX, int maxOverScroll) {
        // overScrollBy reports the clamp, so the same example returns true.
        return view.overScrollBy(deltaX, 0, scrollX, 0, 0, 0, maxOverScroll, 0, false);
    }

    /** True when every item is shown within the list's ends. */
    static boolean contentFits(AbsHListView view) {
        int count = view.getChildCount();
        if (count == 0) {
            return true;
        }
        // A count equal to itemCount means every item is a child; both end children must also lie
        // inside the padding.
        return count == view.itemCount && view.getChildAt(0).getLeft() >= view.getPaddingLeft()
                && view.getChildAt(count - 1).getRight() <= view.getWidth() - view.getPaddingRight();
    }

    /** After a fling: the view's scroll goes back from any overscroll. */
    static void clearOverScroll(AbsHListView view) {
        // With every value 0 the new scroll is 0, which onOverScrolled applies.
        view.overScrollBy(0, 0, 0, 0, 0, 0, 0, 0, false);
    }

    static void disableChildrenDrawnWithCache(AbsHListView view) {
        view.setChildrenDrawnWithCacheEnabled(false);
    }

    static void disableChildrenDrawingCache(AbsHListView view) {
        view.setChildrenDrawingCacheEnabled(false);
    }
}
