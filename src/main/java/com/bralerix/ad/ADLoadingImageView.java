/*
 * Draws an image view that, while its loading flag is set, replaces its normal image with a
 * background drawable inset from the edges and a full-size spinner drawable rotated about the
 * view's center. Each constructor loads both drawables from resources, onSizeChanged sets their
 * bounds, and onDraw schedules another redraw after each loading frame, so the rotation animates
 * until setLoading(false) hands drawing back to ImageView.
 */
package com.bralerix.ad;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

public class ADLoadingImageView extends ImageView {
    /**
     * Milliseconds for one full turn of the spinner; getLoadingProgress maps the time within this
     * cycle onto 0 to 359 degrees.
     */
    private static final int LOADING_CYCLE = 1500;
    /**
     * Delay in milliseconds between redraws while loading, about 20 frames per second.
     */
    private static final int LOADING_REFRESH_RATE = 50;

    private Drawable spinnerDrawable = null;
    private Drawable backgroundDrawable = null;
    private boolean loading = false;
    /**
     * Time of the first loading frame; a negative value means unset, so the first draw starts the
     * rotation at zero degrees.
     */
    private long startTime = -1;

    public ADLoadingImageView(Context context) {
        super(context);
        loadDrawables();
    }

    public ADLoadingImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        loadDrawables();
    }

    public ADLoadingImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        loadDrawables();
    }

    /** While loading, the spinning icon is drawn over the background instead of the image. */
    public void setLoading(boolean loading) {
        this.loading = loading;
        invalidate();
    }

    private void loadDrawables() {
        Resources res = getContext().getResources();

        //加载全局loading旋转图标
        spinnerDrawable = res.getDrawable(2130837983);

        //加载背景图，为背景图片增加随机性，在两张背景图中随机获取
        int[] background_ids = {2130837928,
                2130837929};

        // Picks a background from the current time modulo the array length; the following check
        // falls back to index 0 if the remainder is out of range.
        int rnd = (int) (System.currentTimeMillis() % background_ids.length);
        if (rnd < 0 || rnd >= background_ids.length) {
            rnd = 0;
        }

        //随机获得一张背景图
        backgroundDrawable = res.getDrawable(background_ids[rnd]);
    }

    @Override
    public void onDraw(Canvas canvas) {

        // Needs both drawables and the flag, otherwise ImageView draws the image as usual; the
        // drawables get their bounds only in onSizeChanged.
        if (backgroundDrawable != null && spinnerDrawable != null && loading) {

            int cx = getWidth() >> 1;
            int cy = getHeight() >> 1;
            int angle = getLoadingProgress(LOADING_CYCLE, 1);

            // 绘制背景图
            backgroundDrawable.draw(canvas);

            // 绘制旋转图标
            canvas.save();
            // The rotation stays between save and restore, so the background and any later drawing
            // are not rotated.
            canvas.rotate(angle, cx, cy);
            spinnerDrawable.draw(canvas);
            canvas.restore();

            // 刷新绘制
            postInvalidateDelayed(LOADING_REFRESH_RATE);
        } else {

            //默认绘制图片逻辑
            super.onDraw(canvas);
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // 设置屏幕尺寸变化
        if (spinnerDrawable != null && backgroundDrawable != null) {

            //设置旋转图标，铺满整个视图
            Rect fullBounds = new Rect(0, 0, w, h);
            spinnerDrawable.setBounds(fullBounds);

            //设置背景图的位置，四周留出宽度1/7的边距
            int padding = w / 7;
            // Example: width 700 and height 500 give padding 100 and bounds (100,100,600,400); the
            // padding comes from the width for both axes.
            Rect insetBounds = new Rect(padding, padding, w - padding, h - padding);
            backgroundDrawable.setBounds(insetBounds);
        }
    }

    private int getLoadingProgress(long cycle, long total) {
        long now = System.currentTimeMillis();

        // Resets the start time when it is unset or when the clock has gone backwards, which keeps
        // delta non-negative.
        if (startTime < 0 || startTime > now) {
            // 初始化
            startTime = now;
        }

        long delta = (now - startTime) % cycle;

        // Example: 750 ms into a 1500 ms cycle with total 1 gives 360*750/1500 = 180 degrees;
        // total sets how many turns fit in one cycle.
        return (int) (total * 360 * delta / cycle);
    }
}
