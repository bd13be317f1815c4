/*
 * Has two modes. While spinning, each onDraw draws a quarter arc at angle, moves it 10 degrees and
 * asks for the next frame, so it keeps turning until stopSpinning. Otherwise it draws progress as
 * an arc running clockwise from the top.
 */
package com.bralerix.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A loading spinner: an arc that turns while spinning, or a download's progress as a part of the
 * circle.
 */
public class ProgressWheel extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private boolean spinning;
    private float angle;
    private int progress;

    public ProgressWheel(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(6f);
        paint.setColor(Color.GRAY);
    }

    public boolean isSpinning() {
        return spinning;
    }

    public void spin() {
        spinning = true;
        invalidate();
    }

    public void stopSpinning() {
        spinning = false;
        invalidate();
    }

    /** Shows {@code percent} of the circle. */
    public void setProgress(int percent) {
        progress = percent;
        invalidate();
    }

    public void resetProgress() {
        setProgress(0);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Inset by the 6 px stroke width so the stroke is not clipped at the view's edges.
        bounds.set(6f, 6f, getWidth() - 6f, getHeight() - 6f);
        if (!spinning) {
            // -90 degrees is the top of the circle, and each percent is 3.6 degrees, so 25 sweeps
            // 90 degrees.
            canvas.drawArc(bounds, -90f, progress * 3.6f, false, paint);
            return;
        }
        canvas.drawArc(bounds, angle, 90f, false, paint);
        // Wraps at 360 so the angle stays in range: 350 becomes 0.
        angle = (angle + 10f) % 360f;
        postInvalidateOnAnimation();
    }
}
