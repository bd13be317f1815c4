package android.support.v7.b.a;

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
public class c extends Drawable {

    private static final float b = (float) Math.toRadians(45.0f);
    private final Paint a = new Paint();

    private final Path h = new Path();
    private float k_2;
    private boolean g;
    private float f;
    private final int i;
    private boolean j = false;
    private int m = 2;
    private float l_2;
    private float d;
    private float c;
    private float e;

    public c(Context context) {
        a.setStyle(Paint.Style.STROKE);
        a.setStrokeJoin(Paint.Join.MITER);
        a.setStrokeCap(Paint.Cap.BUTT);
        a.setAntiAlias(true);

        final TypedArray ta = context.getTheme().obtainStyledAttributes(null,
                R.styleable.DrawerArrowToggle,
                R.attr.drawerArrowStyle,
                R.style.Base_Widget_AppCompat_DrawerArrowToggle);

        int color = ta.getColor(R.styleable.DrawerArrowToggle_color, 0);
        if (color != a.getColor()) {
            a.setColor(color);
            invalidateSelf();
        }
        float thickness = ta.getDimension(R.styleable.DrawerArrowToggle_thickness, 0);
        if (a.getStrokeWidth() != thickness) {
            a.setStrokeWidth(thickness);
            // half the stroke width projected onto the 45 degree arrow direction
            l_2 = (float) (thickness / 2.0f * Math.cos(b));
            invalidateSelf();
        }
        boolean spinEnabled = ta.getBoolean(R.styleable.DrawerArrowToggle_spinBars, true);
        if (g != spinEnabled) {
            g = spinEnabled;
            invalidateSelf();
        }

        // Gap and sizes d and c are rounded to whole pixels so bars stay crisp.
        float gapSize = Math.round(ta.getDimension(R.styleable.DrawerArrowToggle_gapBetweenBars, 0));
        if (gapSize != f) {
            f = gapSize;
            invalidateSelf();
        }
        i = ta.getDimensionPixelSize(R.styleable.DrawerArrowToggle_drawableSize, 0);

        d = Math.round(ta.getDimension(R.styleable.DrawerArrowToggle_barLength, 0));
        c = Math.round(ta.getDimension(R.styleable.DrawerArrowToggle_arrowHeadLength, 0));
        e = ta.getDimension(R.styleable.DrawerArrowToggle_arrowShaftLength, 0);

        ta.recycle();
    }

    /**
     * Flips the rotation direction while spinning.
     */
    public final void a(boolean s) {
        // Invalidates only on a real change to avoid needless redraws.
        if (this.j != s) {
            this.j = s;
            invalidateSelf();
        }
    }

    /**
     * @param value the value between [0, 1] used to interpolate between the
     *              arrow and hamburger.
     */
    public final void b(float value) {
        // Progress is stored as given; the interpolation assumes it lies in [0, 1].
        if (k_2 != value) {
            k_2 = value;
            invalidateSelf();
        }
    }

    @Override
    public void draw(Canvas canvas) {
        final Rect bounds = getBounds();
        // whether the drawing is turned by 180 degrees, depending on the layout direction
        boolean flipToPi;
        // m 0 never flips, 1 always flips, 3 flips for layout direction 0 and any other value
        // flips for direction 1.
        switch (m) {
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

        final float bigArrowDimensions = (float) Math.sqrt(c * c * 2);
        // At progress 0 the middle bar has length d; at 1 it reaches the diagonal of a square of
        // side c, c·√2 (c = 10 gives about 14.1).
        final float middleBarLength = d + (bigArrowDimensions - d) * k_2;
        final float endBarLength = d + (e - d) * k_2;

        // Arrow head angle grows linearly from 0 to 45 degrees in radians as progress goes from 0
        // to 1.
        final float cornerAngle = b * k_2;

        // Shortens each end of the middle bar by up to l_2 so its butt caps do not poke past the
        // arrow head's stroke.
        float state = 0 + (l_2 - 0) * k_2;
        final float canvasRotate = Math.round(state);

        final float pathParallelOffset;
        if (flipToPi) {
            pathParallelOffset = 0;
        } else {
            pathParallelOffset = -180f;
        }
        final float pathParallelRadians;
        if (flipToPi) {
            pathParallelRadians = 180f;
        } else {
            pathParallelRadians = 0;
        }
        // Rotation in degrees runs from -180 to 0 when not flipped and from 0 to 180 when flipped,
        // so the end state differs by a half turn.
        final float pathParallelOffsetRadians = pathParallelOffset + (pathParallelRadians - pathParallelOffset) * k_2;

        final float arrowEdge = -endBarLength / 2f;
        final float topBarX = (float) Math.round(middleBarLength * Math.cos(cornerAngle));
        final float topBarY = (float) Math.round(middleBarLength * Math.sin(cornerAngle));

        h.rewind();

        final float barDistance = f + a.getStrokeWidth();
        // Upper and lower bars start one gap plus one stroke away from the middle and meet at -l_2
        // when the arrow is complete.
        final float toY = barDistance + (-l_2 - barDistance) * k_2;

        // middle bar, then the upper and the lower bar
        h.moveTo(arrowEdge + canvasRotate, 0);
        h.rLineTo(endBarLength - canvasRotate * 2, 0);
        h.moveTo(arrowEdge, toY);
        h.rLineTo(topBarX, topBarY);

        h.moveTo(arrowEdge, -toY);
        h.rLineTo(topBarX, -topBarY);
        h.close();

        canvas.save();
        final float strokeWidth = a.getStrokeWidth();
        // Free vertical space left after three strokes and two gaps; the int cast and the later
        // integer division snap the center to whole pixels.
        int heightDiff = (int) (bounds.height() - 3 * strokeWidth - f * 2);

        // vertical center of the three bars
        float v = (float) ((float) (heightDiff / 4 * 2) + (strokeWidth * 1.5 + f));

        canvas.translate(bounds.centerX(), v);

        // With spin on, the canvas turns with progress and j or the flip reverses the sense;
        // without spin only a fixed half turn is applied for the flipped case.
        if (g) {
            canvas.rotate(pathParallelOffsetRadians * ((flipToPi ^ j) ? -1 : 1));
        } else if (flipToPi) {
            canvas.rotate(180f);
        }

        canvas.drawPath(h, a);
        canvas.restore();
    }

    @Override
    public int getIntrinsicHeight() {
        return i;
    }

    @Override
    public int getIntrinsicWidth() {
        return i;
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public void setAlpha(int alpha) {
        if (alpha != a.getAlpha()) {
            a.setAlpha(alpha);
            invalidateSelf();
        }
    }

    @Override
    public void setColorFilter(ColorFilter cf) {
        a.setColorFilter(cf);
        invalidateSelf();
    }
}
