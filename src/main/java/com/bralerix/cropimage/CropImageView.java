/*
 * Draws a bitmap fitted into the view, with a frame of fixed aspect laid over it, and lets a drag
 * move that frame. getCroppedImage then cuts out the framed part at the bitmap's own resolution.
 * setImage and onSizeChanged both call placeFrame, so the frame is placed by whichever of them
 * comes last, once the image and the view's size both exist. imageRect and frame are the shared
 * state that onDraw, onTouchEvent and getCroppedImage read.
 */
package com.bralerix.cropimage;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * The crop screen's picture: the image fitted into the view with a frame of a fixed shape over
 * it; dragging moves the frame.
 */
public class CropImageView extends View {
    private final Rect imageRect = new Rect();
    private final Rect frame = new Rect();
    private final Paint shade = new Paint();
    private final Paint border = new Paint();
    private Bitmap bitmap;
    /** The frame's width over its height. */
    private float aspect;
    /**
     * The previous touch point. It is updated on every event, including the down event, so the
     * first move is measured from where the finger pressed.
     */
    private float lastX, lastY;

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        shade.setColor(0x99000000);
        border.setColor(0xFFFFFFFF);
        border.setStyle(Paint.Style.STROKE);
        border.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
    }

    public void setImage(Bitmap bitmap, float aspect) {
        this.bitmap = bitmap;
        this.aspect = aspect;
        placeFrame(getWidth(), getHeight());
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        placeFrame(w, h);
    }

    /** Fits the image into the view and the largest frame into the image, both centred. */
    private void placeFrame(int w, int h) {
        // Returns early when the image or the view's size is missing. If setImage runs before
        // layout, the frame stays empty until onSizeChanged arrives.
        if (bitmap == null || w == 0 || h == 0) {
            return;
        }
        // Example: a 1080x1200 view and a 2000x1000 bitmap give scale min(0.54, 1.2) = 0.54, an
        // image of 1080x540 and imageRect (0, 330, 1080, 870). With aspect 1.5 the height would be
        // 720, which is more than 540, so the frame becomes 810x540.
        float scale = Math.min((float) w / bitmap.getWidth(), (float) h / bitmap.getHeight());
        int iw = (int) (bitmap.getWidth() * scale), ih = (int) (bitmap.getHeight() * scale);
        imageRect.set((w - iw) / 2, (h - ih) / 2, (w + iw) / 2, (h + ih) / 2);
        int fw = iw, fh = (int) (iw / aspect);
        if (fh > ih) {
            fh = ih;
            fw = (int) (ih * aspect);
        }
        // Right and bottom are then derived from left plus the size, so an odd width or height is
        // kept exactly rather than being halved twice.
        frame.set(imageRect.centerX() - fw / 2, imageRect.centerY() - fh / 2, 0, 0);
        frame.right = frame.left + fw;
        frame.bottom = frame.top + fh;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (bitmap == null) {
            return;
        }
        canvas.drawBitmap(bitmap, null, imageRect, null);
        // Four bands shade the area around the frame: full width above it and below it, then left
        // and right only between its top and bottom. The bands never overlap, so no area is
        // darkened twice.
        canvas.drawRect(imageRect.left, imageRect.top, imageRect.right, frame.top, shade);
        canvas.drawRect(imageRect.left, frame.bottom, imageRect.right, imageRect.bottom, shade);
        canvas.drawRect(imageRect.left, frame.top, frame.left, frame.bottom, shade);
        canvas.drawRect(frame.right, frame.top, imageRect.right, frame.bottom, shade);
        canvas.drawRect(frame, border);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            int dx = (int) (event.getX() - lastX), dy = (int) (event.getY() - lastY);
            // Clamps the step to the frame's distance from each image edge, so the frame cannot
            // leave the picture. For example, with frame.left at 135 and imageRect.left at 0, dx
            // is never below -135.
            dx = Math.max(imageRect.left - frame.left, Math.min(imageRect.right - frame.right, dx));
            dy = Math.max(imageRect.top - frame.top, Math.min(imageRect.bottom - frame.bottom, dy));
            frame.offset(dx, dy);
            invalidate();
        }
        lastX = event.getX();
        lastY = event.getY();
        // Returning true for every event, including the down event, makes the view receive the
        // move events that follow.
        return true;
    }

    /** The part of the image inside the frame, at the image's own size; null before layout. */
    public Bitmap getCroppedImage() {
        // The frame is empty until placeFrame has run with both an image and a size.
        if (frame.isEmpty()) {
            return null;
        }
        // Maps view pixels back to bitmap pixels: 2000 / 1080 is about 1.85, so a frame left of
        // 135 gives x = 250. The min calls keep rounding from reaching past the bitmap's edge.
        float scale = (float) bitmap.getWidth() / imageRect.width();
        int x = (int) ((frame.left - imageRect.left) * scale), y = (int) ((frame.top - imageRect.top) * scale);
        int w = Math.min((int) (frame.width() * scale), bitmap.getWidth() - x);
        int h = Math.min((int) (frame.height() * scale), bitmap.getHeight() - y);
        return Bitmap.createBitmap(bitmap, x, y, w, h);
    }
}
