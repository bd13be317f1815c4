/*
 * Base layout for emoji keyboard views. Its constructor reads key backgrounds and tab and icon
 * colors once, then calls init so subclasses can build on those values. Colors come from
 * EmojiPrefs.theme when it is set, otherwise from the KeyboardTheme styled attributes. Every touch
 * that reaches this view is consumed.
 */
package com.android.inputmethod.latin.plugin;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import com.android.inputmethod.latin.settings.EmojiPrefs;
import com.lantavel.smiley.R;
import com.bralerix.viewpagerindicator.EmojiTabPageIndicator;

public class KeyboardBaseView extends RelativeLayout {

    protected EmojiTabPageIndicator mIndicator;
    protected ViewPager mPager;
    protected Context mContext;

    /**
     * These defaults are always overwritten by the constructor, from either the theme or the
     * attributes.
     */
    protected int TAB_ICON_NORMAL_COLOR = 0x55FFFFFF;
    protected int TAB_ICON_SELECTED_COLOR = 0x55FF0000;

    protected int mIconStyle;
    protected int mFunctionalColor;

    protected int mEmojiFunctionalKeyBackgroundId;

    protected int mKeyBackgroundId;

    public KeyboardBaseView(final Context context, final AttributeSet attrs) {
        this(context, attrs, R.attr.emojiViewStyle);
    }

    public KeyboardBaseView(final Context context, final AttributeSet attrs,
                            final int defStyle) {
        super(context, attrs, defStyle);
        final TypedArray keyAttrs = context.obtainStyledAttributes(attrs, R.styleable.EmojiKeyboardView,
            defStyle, R.style.KeyboardView);
        mKeyBackgroundId = keyAttrs.getResourceId(0, 0);
        mEmojiFunctionalKeyBackgroundId = keyAttrs.getResourceId(2, 0);
        // Falls back to the normal key background when no functional key background is given.
        if (mEmojiFunctionalKeyBackgroundId == 0) {
            mEmojiFunctionalKeyBackgroundId = mKeyBackgroundId;
        }
        keyAttrs.recycle();

        TypedArray themeAttrs = context.obtainStyledAttributes(attrs, R.styleable.KeyboardTheme, defStyle,
            R.style.EmojiPalettesView);
        // With a theme, mIconStyle becomes 0 for black, 0 or either of the two listed values, and
        // 1 for any other color; without a theme, the attribute value is used as read.
        if (EmojiPrefs.theme != null) {
            mIconStyle = EmojiPrefs.theme.getColor(3, 0);
            if (mIconStyle == Color.BLACK || mIconStyle == 0 || mIconStyle == 0x000FF000
                || mIconStyle == 0x00000FF0) {
                mIconStyle = 0;
            } else {
                mIconStyle = 1;
            }
            TAB_ICON_NORMAL_COLOR = EmojiPrefs.theme.getColor(42, 0xFFFFFFFF);
            TAB_ICON_SELECTED_COLOR = EmojiPrefs.theme.getColor(43, 0xFF888888);
            mFunctionalColor = EmojiPrefs.theme.getColor(1, 0xFFFFFFFF);
        } else {
            mIconStyle = themeAttrs.getInt(2, 0);
            TAB_ICON_NORMAL_COLOR = themeAttrs.getColor(7, 0);
            TAB_ICON_SELECTED_COLOR = themeAttrs.getColor(8, 0);
            mFunctionalColor = themeAttrs.getColor(1, Color.WHITE);

        }
        // init runs while themeAttrs is still open and before the subclass constructor body, so
        // subclass fields set in their declarations are not assigned yet inside init.
        init(attrs, defStyle);

        themeAttrs.recycle();
    }

    protected void init(final AttributeSet attrs, final int defStyle) {

    }


    /**
     * Returning true keeps touches that land on this view from passing to views behind it.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // consume all touch events
        return true;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }
}
