/*
 * Draws each page title of the pager centred in an equal slice of the view's width. The title at
 * currentPage is coloured and bold, with a 4-pixel bar under it. setViewPager reads only the
 * pager's current item. The highlight follows swipes only after setOnPageChangeListener, which
 * installs a wrapper on that pager and so must come after setViewPager. A tap picks the page whose
 * slice the finger lifts in.
 */
package com.bralerix.viewpagerindicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A row of the pager's page titles, the current one highlighted and underlined; a tap on a title
 * shows its page. Once given a page listener, it follows the pager's page and tells the listener.
 */
public class TitlePageIndicator extends View {
    private static final int SELECTED_COLOR = 0xFF1E88E5;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ViewPager viewPager;
    private int currentPage;

    public TitlePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextSize(16 * getResources().getDisplayMetrics().scaledDensity);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setViewPager(ViewPager pager) {
        viewPager = pager;
        currentPage = pager.getCurrentItem();
        invalidate();
    }

    public void setOnPageChangeListener(final ViewPager.OnPageChangeListener listener) {
        // This replaces any listener already on the pager. viewPager must be set first, or this
        // throws a NullPointerException.
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Moves the highlight before the outside listener hears of the change.
                setCurrentItem(position);
                listener.onPageSelected(position);
            }

            @Override
            public void onPageScrolled(int position, float offset, int offsetPixels) {
                listener.onPageScrolled(position, offset, offsetPixels);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                listener.onPageScrollStateChanged(state);
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        PagerAdapter adapter = viewPager == null ? null : viewPager.getAdapter();
        if (adapter != null && adapter.getCount() > 0 && event.getAction() == MotionEvent.ACTION_UP) {
            // The slice comes from the touch x: with 4 pages on a 400 px view, lifting at x=250
            // gives 250*4/400 = 2. The max guards against a zero width.
            viewPager.setCurrentItem((int) (event.getX() * adapter.getCount() / Math.max(1, getWidth())));
        }
        // Returning true whenever there is an adapter keeps the gesture coming so ACTION_UP
        // arrives. With no adapter it returns false, and no further events of the gesture reach
        // the view.
        return adapter != null;
    }

    public void setCurrentItem(int item) {
        currentPage = item;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height is 2.5 times the text size, for example 40 px for 16 px text. resolveSize
        // lets the parent's spec cap or override it.
        int height = (int) (paint.getTextSize() * 2.5f);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        PagerAdapter adapter = viewPager == null ? null : viewPager.getAdapter();
        if (adapter == null || adapter.getCount() == 0) {
            return;
        }
        int count = adapter.getCount();
        float width = getWidth() / (float) count;
        // The ascent is negative, so subtracting half of descent plus ascent puts the baseline
        // below the middle and centres the glyphs vertically.
        float baseline = getHeight() / 2f - (paint.descent() + paint.ascent()) / 2f;
        for (int i = 0; i < count; i++) {
            CharSequence title = adapter.getPageTitle(i);
            paint.setColor(i == currentPage ? SELECTED_COLOR : Color.GRAY);
            paint.setFakeBoldText(i == currentPage);
            canvas.drawText(title == null ? "" : title.toString(), width * i + width / 2, baseline, paint);
        }
        paint.setColor(SELECTED_COLOR);
        // The underline covers the current slice along the bottom 4 pixels, in the selected colour
        // set just above.
        canvas.drawRect(width * currentPage, getHeight() - 4, width * (currentPage + 1), getHeight(), paint);
    }
}
