package android.support.v7.graphics.drawable;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import com.lantavel.smiley.R;

/**
 * Draws three bars that turn into an arrow as the progress goes from 0 to 1.
 */
public class DrawerArrowDrawable extends Drawable {

    /**
     * 45 degrees in radians; both the arrow head's final angle and maxCutForBarSize derive from
     * it.
     */
    private static final float ARROW_HEAD_ANGLE = (float) Math.toRadians(45.0f);
    private final Paint paint = new Paint();

    private final Path path = new Path();
    private float progress;
    private boolean spin;
    private float barGap;
    private final int size;
    private boolean verticalMirror = false;
    /**
     * Nothing in this class changes this value, so draw always takes the default branch: it flips
     * only when the layout direction is 1 (right to left).
     */
    private int direction = 2;
    private float maxCutForBarSize;
    private float barLength;
    private float arrowHeadLength;
    private float arrowShaftLength;

    public DrawerArrowDrawable(Context context) {
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeJoin(Paint.Join.MITER);
        paint.setStrokeCap(Paint.Cap.BUTT);
        paint.setAntiAlias(true);

        // Values come from the theme's drawerArrowStyle and fall back to the base style; the array
        // must be recycled once read.
        final TypedArray ta = context.getTheme().obtainStyledAttributes(null,
                R.styleable.DrawerArrowToggle,
                R.attr.drawerArrowStyle,
                R.style.Base_Widget_AppCompat_DrawerArrowToggle);

        // If the attribute is missing the color is 0, which is fully transparent.
        int color = ta.getColor(R.styleable.DrawerArrowToggle_color, 0);
        if (color != paint.getColor()) {
            paint.setColor(color);
            invalidateSelf();
        }
        float thickness = ta.getDimension(R.styleable.DrawerArrowToggle_thickness, 0);
        if (paint.getStrokeWidth() != thickness) {
            paint.setStrokeWidth(thickness);
            // half the stroke width projected onto the 45 degree arrow direction
            maxCutForBarSize = (float) (thickness / 2.0f * Math.cos(ARROW_HEAD_ANGLE));
            invalidateSelf();
        }
        boolean spinEnabled = ta.getBoolean(R.styleable.DrawerArrowToggle_spinBars, true);
        if (spin != spinEnabled) {
            spin = spinEnabled;
            invalidateSelf();
        }

        // The gap, the bar length and the arrow head length are rounded to whole pixels so bars
        // stay crisp.
        float gapSize = Math.round(ta.getDimension(R.styleable.DrawerArrowToggle_gapBetweenBars, 0));
        if (gapSize != barGap) {
            barGap = gapSize;
            invalidateSelf();
        }
        // Serves as both the intrinsic width and the intrinsic height.
        size = ta.getDimensionPixelSize(R.styleable.DrawerArrowToggle_drawableSize, 0);

        barLength = Math.round(ta.getDimension(R.styleable.DrawerArrowToggle_barLength, 0));
        arrowHeadLength = Math.round(ta.getDimension(R.styleable.DrawerArrowToggle_arrowHeadLength, 0));
        // Unlike the bar and head lengths, the shaft length is not rounded.
        arrowShaftLength = ta.getDimension(R.styleable.DrawerArrowToggle_arrowShaftLength, 0);

        ta.recycle();
    }

    /**
     * Flips the rotation direction while spinning.
     */
    public final void setVerticalMirror(boolean mirror) {
        // Invalidates only on a real change to avoid needless redraws.
        if (this.verticalMirror != mirror) {
            this.verticalMirror = mirror;
            invalidateSelf();
        }
    }

    /**
     * @param value the value between [0, 1] used to interpolate between the
     *              arrow and hamburger.
     */
    public final void setProgress(float value) {
        // Progress is stored as given; the interpolation assumes it lies in [0, 1].
        if (progress != value) {
            progress = value;
            invalidateSelf();
        }
    }

    @Override
    public void draw(Canvas canvas) {
        final Rect bounds = getBounds();
        // whether the drawing is turned by 180 degrees, depending on the layout direction
        boolean flipToPi;
        // direction 0 never flips, 1 always flips, 3 flips for layout direction 0 and any other
        // value flips for layout direction 1.
        switch (direction) {
            case 0:
                flipToPi = false;
                break;
            case 1:
                flipToPi = true;
                break;
            case 3:
                flipToPi = getLayoutDirection() == 0;
                break;
            default:
                flipToPi = getLayoutDirection() == 1;
        }

        final float arrowHeadDiagonal = (float) Math.sqrt(arrowHeadLength * arrowHeadLength * 2);
        // At progress 0 the upper and lower bars have the bar length; at 1 they reach the diagonal
        // of a square of side arrowHeadLength, arrowHeadLength·√2 (10 gives about 14.1).
        final float arrowHeadBarLength = barLength + (arrowHeadDiagonal - barLength) * progress;
        // The middle bar grows or shrinks from the bar length at progress 0 to the shaft length at
        // 1.
        final float shaftLength = barLength + (arrowShaftLength - barLength) * progress;

        // Arrow head angle grows linearly from 0 to 45 degrees in radians as progress goes from 0
        // to 1.
        final float cornerAngle = ARROW_HEAD_ANGLE * progress;

        // Shortens each end of the middle bar by up to maxCutForBarSize so its butt caps do not
        // poke past the arrow head's stroke.
        final float shaftCut = Math.round(0 + (maxCutForBarSize - 0) * progress);

        final float startRotation;
        if (flipToPi) {
            startRotation = 0;
        } else {
            startRotation = -180f;
        }
        final float endRotation;
        if (flipToPi) {
            endRotation = 180f;
        } else {
            endRotation = 0;
        }
        // Rotation in degrees runs from -180 to 0 when not flipped and from 0 to 180 when flipped,
        // so the end state differs by a half turn.
        final float rotation = startRotation + (endRotation - startRotation) * progress;

        // All bars start at the middle bar's left end, centered on x = 0; for example, a shaft of
        // 16 puts that end at -8.
        final float arrowEdge = -shaftLength / 2f;
        // At progress 0 the corner angle is 0, so the bars stay level: topBarX equals the bar
        // length and topBarY is 0.
        final float topBarX = (float) Math.round(arrowHeadBarLength * Math.cos(cornerAngle));
        final float topBarY = (float) Math.round(arrowHeadBarLength * Math.sin(cornerAngle));

        // Clears the previous frame's path but keeps its storage.
        path.rewind();

        // For example, a gap of 3 and a stroke of 2 put the outer bars 5 from the middle.
        final float barDistance = barGap + paint.getStrokeWidth();
        // Upper and lower bars start one gap plus one stroke away from the middle and meet at
        // -maxCutForBarSize when the arrow is complete.
        final float toY = barDistance + (-maxCutForBarSize - barDistance) * progress;

        // middle bar, then the upper and the lower bar
        path.moveTo(arrowEdge + shaftCut, 0);
        path.rLineTo(shaftLength - shaftCut * 2, 0);
        path.moveTo(arrowEdge, toY);
        path.rLineTo(topBarX, topBarY);

        // The lower bar mirrors the upper one across y = 0.
        path.moveTo(arrowEdge, -toY);
        path.rLineTo(topBarX, -topBarY);
        path.close();

        // The save and restore pair keeps the translate and rotate calls off the caller's canvas.
        canvas.save();
        final float strokeWidth = paint.getStrokeWidth();
        // Free vertical space left after three strokes and two gaps; the int cast and the later
        // integer division snap the center to whole pixels.
        int heightDiff = (int) (bounds.height() - 3 * strokeWidth - barGap * 2);

        // vertical center of the three bars
        float centerY = (float) ((float) (heightDiff / 4 * 2) + (strokeWidth * 1.5 + barGap));

        // For example, height 24, stroke 2 and gap 3 give heightDiff 12, then 12 / 4 * 2 = 6, and
        // centerY = 6 + 3 + 3 = 12.
        canvas.translate(bounds.centerX(), centerY);

        // With spin on, the canvas turns with progress and the vertical mirror or the flip
        // reverses the sense; without spin only a fixed half turn is applied for the flipped case.
        if (spin) {
            // When neither flipped nor mirrored, the angle runs from -180 at progress 0 to 0 at
            // progress 1: a half turn while the arrow forms.
            canvas.rotate(rotation * ((flipToPi ^ verticalMirror) ? -1 : 1));
        } else if (flipToPi) {
            canvas.rotate(180f);
        }

        canvas.drawPath(path, paint);
        canvas.restore();
    }

    @Override
    public int getIntrinsicHeight() {
        return size;
    }

    @Override
    public int getIntrinsicWidth() {
        return size;
    }

    @Override
    public int getOpacity() {
        // The bars leave most of the bounds uncovered and their anti-aliased edges are partly
        // transparent.
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public void setAlpha(int alpha) {
        if (alpha != paint.getAlpha()) {
            paint.setAlpha(alpha);
            invalidateSelf();
        }
    }

    @Override
    public void setColorFilter(ColorFilter cf) {
        // Invalidates on every call, even when the filter is unchanged.
        paint.setColorFilter(cf);
        invalidateSelf();
    }
}
