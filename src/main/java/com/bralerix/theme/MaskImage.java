/*
 * ImageView that must be inflated from XML with both a mask and a content image resource;
 * otherwise construction throws. On every draw it decodes the content image and paints it through
 * a lighting color filter onto a new ARGB_8888 bitmap of the same size. It sets that bitmap as its
 * image, then lets ImageView draw it centred and unscaled.
 */
package com.bralerix.theme;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.LightingColorFilter;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.lantavel.smiley.R;

public class MaskImage extends ImageView {
	private RuntimeException configError;
	private int contentResId = 0;
	private int filterColor;
	private int maskResId = 0;
	private Paint paint;

	public MaskImage(Context context, AttributeSet attributeSet) {
		super(context, attributeSet);

		TypedArray typedArray = getContext().obtainStyledAttributes(
				attributeSet, R.styleable.MaskImage, 0, 0);

		this.maskResId = typedArray.getResourceId(R.styleable.MaskImage_maskImage, 0);
		this.contentResId = typedArray.getResourceId(R.styleable.MaskImage_contentImage, 0);
		// The error is built only when an attribute is missing and is thrown right away, so a
		// wrongly declared view fails at inflation, not at draw time.
		if ((this.maskResId == 0) || (this.contentResId == 0))
			this.configError = new IllegalArgumentException(
					typedArray.getPositionDescription()
							+ ": The content attribute is required and must refer to a valid image.");
		if (this.configError != null)
			throw this.configError;
		setScaleType(ImageView.ScaleType.CENTER);
		this.filterColor = -1;
		Paint newPaint = new Paint();
		newPaint.setAntiAlias(true);
		newPaint.setFilterBitmap(true);
		newPaint.setDither(true);
		this.paint = newPaint;
		// A filter color of -1 is opaque white, so the multiply step keeps every channel as it is,
		// and the add value 1 raises only blue by one.
		this.paint.setColorFilter(new LightingColorFilter(this.filterColor, 1));
		typedArray.recycle();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		Bitmap sourceBitmap = BitmapFactory.decodeResource(getResources(),
				this.contentResId);
		Bitmap filteredBitmap = Bitmap.createBitmap(sourceBitmap.getWidth(),
				sourceBitmap.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas bitmapCanvas = new Canvas(filteredBitmap);
		bitmapCanvas.drawBitmap(sourceBitmap, 0.0F, 0.0F, this.paint);
		setImageBitmap(filteredBitmap);
		super.onDraw(canvas);
	}
}
