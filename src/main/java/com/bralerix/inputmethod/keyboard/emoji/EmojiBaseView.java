/*
 * Base layout for emoji tab views. The constructor resolves the tab styles and indicator colors,
 * taking colors from `EmojiPrefs.theme` when one is set and from styled attributes otherwise.
 * `onFinishInflate` then looks up the pager and tab indicator, applies the selected and unselected
 * colors, and calls the `initialize` hook last, so subclasses can use both views. Subclasses
 * supply `attachListeners` and `detachListeners` to hook and unhook their adapter.
 */
package com.bralerix.inputmethod.keyboard.emoji;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.widget.AbsListView;
import android.widget.LinearLayout;

import com.android.inputmethod.latin.settings.EmojiPrefs;
import com.lantavel.smiley.R;
import com.bralerix.viewpagerindicator.EmojiTabPageIndicator;

public abstract class EmojiBaseView extends LinearLayout {
    private static final String TAG = EmojiBaseView.class.getSimpleName();
    public Context context;
    public int indicatorMode;
    public ViewPager viewPager;
    protected int currentPage = 0;
    /**
     * This is final, so each constructor branch assigns it exactly once.
     */
    protected final int dividerColor;
    protected int selectedColor = 1442840575;
    protected int selectedStyleRes;
    protected android.support.v4.view.PagerAdapter pagerAdapter;
    protected AbsListView.OnScrollListener scrollListener = new EmojiScrollListener(this);
    protected EmojiTabPageIndicator tabIndicator;
    protected int tabStyleRes;
    protected int tabTextColor = -1;
    protected ColorStateList textColors;
    protected int unselectedColor = 1442775040;

    public EmojiBaseView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, R.attr.emojiViewStyle);
    }

    public EmojiBaseView(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
        this.context = context;
        // Attributes are resolved against `defStyle`, with `R.style.KeyboardView` as the fallback
        // style.
        TypedArray tabAttrs = context.obtainStyledAttributes(attributeSet, R.styleable.EmojiTabStyle, defStyle, R.style.KeyboardView);
        tabStyleRes = tabAttrs.getResourceId(0, 0);
        selectedStyleRes = tabAttrs.getResourceId(2, 0);
        if (selectedStyleRes == 0) {
            // The selected tab style falls back to the normal tab style when no separate one is
            // given.
            selectedStyleRes = tabStyleRes;
        }
        // Each `TypedArray` is recycled only after its last read; reading after `recycle` would
        // not be valid.
        tabAttrs.recycle();
        // This array is obtained and recycled on both paths, although the theme branch reads
        // nothing from it.
        TypedArray indicatorAttrs = context.obtainStyledAttributes(attributeSet, R.styleable.EmojiTabPageIndicator, defStyle, R.style.EmojiPalettesView);
        // When EmojiPrefs.theme is set, theme colors override the styled attributes.
        if (EmojiPrefs.theme != null) {
            indicatorMode = EmojiPrefs.theme.getColor(3, 0);
            // Black or fully transparent theme colors use mode 0, all others mode 1
            if (indicatorMode == -16777216 || indicatorMode == 0 || indicatorMode == 1044480 || indicatorMode == 4080) {
                // Only the four listed values map to mode 0; any other theme color gives mode 1.
                indicatorMode = 0;
            } else {
                indicatorMode = 1;
            }
            selectedColor = EmojiPrefs.theme.getColor(42, -1);
            unselectedColor = EmojiPrefs.theme.getColor(43, -7829368);
            textColors = EmojiPrefs.theme.getColorStateList(2);
            // Theme color 37 overrides the text color, falling back to the default color of the
            // theme's state list.
            tabTextColor = EmojiPrefs.theme.getColor(37, textColors.getDefaultColor());
            dividerColor = EmojiPrefs.theme.getColor(1, -1);
        } else {
            indicatorMode = indicatorAttrs.getInt(2, 0);
            selectedColor = indicatorAttrs.getColor(7, 0);
            unselectedColor = indicatorAttrs.getColor(8, 0);
            textColors = indicatorAttrs.getColorStateList(0);
            // Without a theme, the tab text color is always the state list's default color.
            tabTextColor = textColors.getDefaultColor();
            dividerColor = indicatorAttrs.getColor(1, -1);
        }
        indicatorAttrs.recycle();
    }

    public abstract void attachListeners();

    public abstract void detachListeners();

    protected void initialize() {
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        viewPager = (ViewPager) findViewById(R.id.emoji_pager);
        // These pager settings are applied before `initialize`, so adapters set by subclasses
        // start with them. A persistent drawing cache of 0 keeps no child drawing caches.
        viewPager.setOffscreenPageLimit(0);
        viewPager.setPersistentDrawingCache(0);
        tabIndicator = (EmojiTabPageIndicator) findViewById(R.id.tab_indicator);
        tabIndicator.setHorizontalScrollBarEnabled(false);
        // The colors resolved in the constructor are pushed to the indicator before `initialize`.
        tabIndicator.setSelectedColor(selectedColor);
        tabIndicator.setUnselectedColor(unselectedColor);
        // The hook runs last, after both views are found, because subclasses dereference
        // `viewPager` and `tabIndicator` in it.
        initialize();
    }
}
