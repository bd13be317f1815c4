/*
 * Draws a Keyboard by painting each key as an inset rounded rectangle, or with a custom theme's
 * key drawable, and then centring its label. Colours come from styled attributes, and the custom
 * theme, key face and font are read once, in the constructor, so a theme change needs a new view.
 * Subclasses change a key's text through labelOf. setKeyboard requests layout as well as a redraw
 * because the measured size is the keyboard's occupied size plus padding.
 */
package com.bralerix.inputmethod.keyboard;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import com.android.inputmethod.latin.settings.EmojiPrefs;
import com.android.inputmethod.latin.settings.customtheme.CustomThemeItemNew;
import com.lantavel.smiley.R;

/**
 * Draws a Keyboard: a rounded face per key with its label, in the theme's colours, or, with a
 * custom theme in use, in that theme's key shape, label colour and font.
 */
public class KeyboardView extends View {
    protected Keyboard mKeyboard;
    protected final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * When the style leaves these unset, the defaults are grey keys, darker function keys and
     * white text.
     */
    protected final int mKeyColor, mFunctionalKeyColor, mKeyTextColor;
    protected final int mBackgroundResId;
    private final RectF mRect = new RectF();
    private final CustomThemeItemNew mCustomTheme;
    private Drawable mCustomKeyFace;
    private Typeface mCustomFont;

    public KeyboardView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public KeyboardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MainKeyboardView,
                defStyleAttr, R.style.MainKeyboardView);
        mBackgroundResId = a.getResourceId(R.styleable.MainKeyboardView_keyboardBackground, 0);
        mKeyColor = a.getColor(R.styleable.MainKeyboardView_keyColor, 0xff444444);
        mFunctionalKeyColor = a.getColor(R.styleable.MainKeyboardView_functionalKeyColor, 0xff333333);
        mKeyTextColor = a.getColor(R.styleable.MainKeyboardView_keyTextColor, 0xffffffff);
        a.recycle();
        mPaint.setTextAlign(Paint.Align.CENTER);
        mCustomTheme = EmojiPrefs.sCustomTheme;
        if (mCustomTheme != null) {
            // Only the first drawable from createKeyBackground is used, and this one Drawable is
            // re-bounded and drawn for every key.
            mCustomKeyFace = mCustomTheme.createKeyBackground()[0];
            mCustomFont = mCustomTheme.font == null ? Typeface.DEFAULT : mCustomTheme.font.createTypeface();
        }
    }

    public void setKeyboard(Keyboard keyboard) {
        mKeyboard = keyboard;
        requestLayout();
        invalidate();
    }

    public Keyboard getKeyboard() {
        return mKeyboard;
    }

    /** Redraws after the key's state changed. */
    public void invalidateKey(Key key) {
        // The whole view is invalidated; the key does not narrow the redrawn area.
        invalidate();
    }

    public int getBackgroundResource() {
        return mBackgroundResId;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (mKeyboard == null) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        setMeasuredDimension(mKeyboard.mOccupiedWidth + getPaddingLeft() + getPaddingRight(),
                mKeyboard.mOccupiedHeight + getPaddingTop() + getPaddingBottom());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mKeyboard == null) {
            return;
        }
        for (Key key : mKeyboard.mKeys) {
            drawKey(canvas, key, labelOf(key));
        }
    }

    /** The text drawn on a key; the main view changes the space bar's. */
    protected String labelOf(Key key) {
        return key.getLabel();
    }

    private void drawKey(Canvas canvas, Key key, String label) {
        // The gap is 6% of key height and serves both as the inset on every side and as the corner
        // radius; a 100 px high, 200 px wide key at (0,0) gets the rect (6,6)-(194,94) with 6 px
        // corners.
        float gap = key.mHeight * 0.06f;
        mRect.set(key.mX + gap, key.mY + gap, key.mX + key.mWidth - gap, key.mY + key.mHeight - gap);
        if (mCustomTheme != null) {
            mCustomKeyFace.setBounds((int) mRect.left, (int) mRect.top, (int) mRect.right, (int) mRect.bottom);
            mCustomKeyFace.draw(canvas);
        } else {
            // Negative codes and action keys get the function colour, and every other key gets the
            // key colour.
            mPaint.setColor(key.getCode() < 0 || key.isActionKey() ? mFunctionalKeyColor : mKeyColor);
            canvas.drawRoundRect(mRect, gap, gap, mPaint);
        }
        if (label != null) {
            mPaint.setColor(mCustomTheme != null ? mCustomTheme.btnTxtColor : mKeyTextColor);
            // The custom theme's font, else the font page's choice; null draws the default font.
            mPaint.setTypeface(mCustomTheme != null ? mCustomFont : EmojiPrefs.getTypeface());
            // Text is 45% of key height for one-character labels and 30% for longer ones, for
            // example 45 px against 30 px on a 100 px key.
            mPaint.setTextSize(key.mHeight * (label.length() > 1 ? 0.3f : 0.45f));
            // Subtracting half of ascent plus descent moves the baseline so the middle of the
            // glyphs, not the baseline, sits at the rect's centre.
            canvas.drawText(label, mRect.centerX(), mRect.centerY() - (mPaint.ascent() + mPaint.descent()) / 2, mPaint);
        }
    }
}
