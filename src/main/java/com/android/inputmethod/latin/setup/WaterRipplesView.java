/*
 * Draws expanding concentric circles around a center point as an animation driven by a Handler.
 * Callers configure it through chained setters, then call start, which fills in defaults, derives
 * growth speed, acceleration and the alpha lines, and posts a frame Runnable. Each frame, roughly
 * every 16 ms, that Runnable adds a ring at minRadius when enough frames have passed, grows every
 * ring, drops the ones past maxRadius and invalidates. onDraw reads the same radii list on the UI
 * thread. stop clears the rings and cancels the next frame.
 */
package com.android.inputmethod.latin.setup;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.bralerix.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class WaterRipplesView extends View {
	static int sActiveIndex = -1;
	private Paint paint = null;
	/**
	 * Color channels, each used as 0 to 255 by Paint.setARGB in onDraw.
	 */
	private int colorR, colorG, colorB;
	private int strokeWidth = 3;
	/**
	 * A value of -1 makes start use the view's middle from its layout position and measured size.
	 */
	private int centerX = -1, centerY = -1;
	/** Growth of a ripple's radius per frame. */
	float speed;
	/**
	 * Per-frame change in growth; with the default values it comes out negative, so growth slows
	 * over time.
	 */
	float acceleration;
	/** The higher this value, the faster the ripples grow. */
	private float speedFactor = 2.5f;
	private int maxRadius = 100;
	/** The starting radius. */
	int minRadius = 40;
	/** The larger this value, the slower the ripples grow. */
	int period = 3 * 1000;
	int lifetime = 600;
	/** The larger this value, the closer together the ripples are. */
	int spacing = 20;
	/** Ripple radii collection. */
	List<Integer> radii;
	/** Frames since the last ripple was added. */
	int framesSinceRipple;
	/**
	 * Frames between new rings, derived in start as lifetime / spacing: 600 / 20 gives 30.
	 */
	int ringSpacing;
	/** Handle ripple animations. */
	Handler handler;
	private Runnable frameRunnable;
	private int splitRadius = 230;
	private int centerAlpha = 64;
	private int splitAlpha = 128;
	private int outerAlpha = 0;
	/** Alpha is interpolated linearly over the radius, on each side of splitRadius. */
	private float nearSlope, nearIntercept;
	private float farSlope, farIntercept;
    private boolean followTouch = false;

	public WaterRipplesView(Context context) {
		super(context);
	}

	public WaterRipplesView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public final WaterRipplesView setCenterX(int x) {
		centerX = x;
		return this;
	}

	public final WaterRipplesView setColor(int r, int g, int b) {
		colorR = r;
		colorG = g;
		colorB = b;
		return this;
	}

	/** Starts the ripple animation with the configured parameters. */
	public final void start() {
		// A zero maxRadius happens, for example, when setMaxRadius ran before layout and clamped
		// to getHeight() / 2 = 0.
		if (getContext() == null || maxRadius == 0) {
			stop();
			return;
		}
		if (paint == null) {
			paint = new Paint();
			paint.setStrokeWidth(strokeWidth);
			paint.setStyle(Paint.Style.STROKE);
			paint.setAntiAlias(true);
			paint.setFilterBitmap(true);
		}
		if (centerX < 0) {
			centerX = getLeft() + getMeasuredWidth() / 2;
		}
		if (centerY < 0) {
			centerY = getTop() + getMeasuredHeight() / 2;
		}
		// Zero would make the division below throw.
		if (spacing == 0)
			spacing = 25;
		ringSpacing = lifetime / spacing;
		if (radii == null)
			radii = new ArrayList<Integer>();
		if (period == 0)
			period = 30 * 60;
		// With the defaults (max 100, min 40, period 3000): speed = 60 / 3000 = 0.02, then times
		// 2.5 gives 0.05.
		speed = (maxRadius - minRadius) / (float) period;
		speed *= speedFactor;
	    // Continuing the example: 2 * (60 - 0.05 * 3000) / 3000^2 = 2 * (-90) / 9000000 =
	    // -0.00002.
	    acceleration = (float) (2.0f * ((maxRadius - minRadius) - speed * period) / Math.pow(period, 2));
	    // The default 230 lies outside 40 to 100, so the split becomes (int)(0.8 * 140 / 2) = 56.
	    if (splitRadius >= maxRadius || splitRadius < minRadius) {
	    	splitRadius = (int) (0.8 * (maxRadius + minRadius) / 2);
	    }
	    // Falls back to pixel sizes from 80 dp and 96 dp, with rings starting at the split.
	    if (splitRadius == 0 || maxRadius - splitRadius <= 0) {
	    	splitRadius = Utils.dpToPixel(getContext(), 80f);
	    	maxRadius = Utils.dpToPixel(getContext(), 96f);
	    	minRadius = splitRadius;
	    }
	    // Continuing the example: nearSlope = 64 / 56 = 1.14 and nearIntercept = 64, so alpha is
	    // centerAlpha at radius 0 and splitAlpha (128) at 56.
	    nearSlope = (splitAlpha - centerAlpha) / (float) splitRadius;
	    nearIntercept = splitAlpha - nearSlope * splitRadius;
	    // farSlope = -128 / 44 = -2.91 and farIntercept = 290.9, so alpha falls from 128 at 56 to
	    // outerAlpha (0) at 100.
	    farSlope = (outerAlpha - splitAlpha) / (float) (maxRadius - splitRadius);
	    farIntercept = splitAlpha - farSlope * splitRadius;

		if (handler == null) {
			handler = new Handler();
		}
		if (frameRunnable == null) {
			frameRunnable = new Runnable() {
				@Override
				public void run() {
					// Ensure the view is visible.
					if (getVisibility() != View.VISIBLE) {
						// Do not clear the radii but stop the animation when view is not visible.
						handler.removeCallbacks(frameRunnable);
						return;
					}

					// The size is taken before a new ring is added, so a fresh ring keeps
					// minRadius for its first frame.
					int size = radii.size();
					// Parallel animations.
					if (framesSinceRipple >= ringSpacing || radii.isEmpty()) {
						radii.add(minRadius);
						framesSinceRipple = 0;
					}
					// The acceleration term uses frames since the newest ring for every ring, and
					// each new radius is truncated to int.
					framesSinceRipple++;
					for (int i = 0; i < size; i++) {
                        int radius = radii.get(i);
						radii.set(i, (int) (radius + speed
                                + acceleration
								* framesSinceRipple));
					}
					// Matches are collected first because removing from radii inside the for-each
					// loop would throw ConcurrentModificationException; each collected value
					// removes one matching entry, so duplicate radii all go.
					List<Integer> toRemove = new ArrayList<Integer>();
					for (int r : radii) {
						if (r > maxRadius) {
							toRemove.add(r);
						}
					}
					for (int r : toRemove) {
						radii.remove(Integer.valueOf(r));
					}
					invalidate();
					// 1000 / 60 is 16 in integer math, about 60 frames a second.
					handler.postDelayed(frameRunnable, 1000 / 60);
				}
			};
		}
		// Start ripple simulation.
		handler.post(frameRunnable);
	}

	public final WaterRipplesView setCenterY(int y) {
		centerY = y;
		return this;
	}

	/** Stop ripples animation. */
	public final void stop() {
		// Does nothing before the first start, since start creates radii and handler.
		if (radii == null || handler == null)
			return;
		radii.clear();
		handler.removeCallbacks(frameRunnable);
	}

	public final WaterRipplesView setMaxRadius(int radius) {
		// Before layout getHeight() is 0, so any positive radius becomes 0 and start then stops at
		// once.
		if (radius > getHeight() / 2)
			maxRadius = getHeight() / 2;
		else
			maxRadius = radius;
		return this;
	}

	public final boolean hasRipples() {
		return radii != null && !radii.isEmpty();
	}

	public final WaterRipplesView resetStrokeWidth() {
		strokeWidth = 3;
		return this;
	}

	public final WaterRipplesView setMinRadius(int min) {
		minRadius = min;
		return this;
	}

	public final WaterRipplesView useSlowSpeed() {
		speedFactor = 2.2f;
		return this;
	}

	public final WaterRipplesView setSplitRadius(int split) {
		splitRadius = split;
		return this;
	}

	public final WaterRipplesView resetPeriod() {
		period = 30*60;
		return this;
	}

	public final WaterRipplesView resetLifetime() {
		lifetime = 600;
		return this;
	}

	public final WaterRipplesView resetSpacing() {
		spacing = 25;
		return this;
	}

	public final WaterRipplesView resetCenterAlpha() {
		centerAlpha = 64;
		return this;
	}

	public final WaterRipplesView resetSplitAlpha() {
		splitAlpha = 128;
		return this;
	}

	public final WaterRipplesView resetOuterAlpha() {
		outerAlpha = 0;
		return this;
	}

    public final WaterRipplesView disableFollowTouch() {
        followTouch = false;
        return this;
    }

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (radii == null)
			return;
		for (int r : radii) {
			if (r <= 0)
				continue;
			// Picks the near or far alpha line depending on which side of splitRadius the ring
			// lies; with the example values a ring at 56 gets alpha 128.
			int alpha = (int) ((r <= splitRadius) ? (nearSlope * r + nearIntercept)
					: (farSlope * r + farIntercept));
			// paint is non-null here because radii and paint are both created in start.
			paint.setARGB(alpha, colorR, colorG, colorB);
			canvas.drawCircle(centerX, centerY, r, paint);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
        if (followTouch) {
            centerX = (int) event.getX();
            centerY = (int) event.getY();
            postInvalidate();
        }
		// Returns true, so the view consumes every touch event whether or not the center follows
		// it.
		return true;
	}


}
