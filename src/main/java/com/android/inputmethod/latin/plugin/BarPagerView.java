/*
 * Hosts the main toolbar and plugin bars in a looping ViewPager with a row of page-indicator dots.
 * The constructor picks the shared bar color, builds the page list, draws the dots and attaches
 * the adapter. onPageSelected then jumps from the padding copies at either end back to the
 * matching real page and moves the dot highlight. Preference changes rebuild the pages and reset
 * paging to the first real page, and showPageByName selects a page by plugin type.
 */
package com.android.inputmethod.latin.plugin;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.android.inputmethod.latin.LatinIME;
import com.android.inputmethod.latin.settings.EmojiPrefs;
import com.android.inputmethod.latin.settings.PluginPagerAdapter;
import com.lantavel.smiley.R;

import java.util.ArrayList;
import java.util.List;

public final class BarPagerView extends FrameLayout implements ViewPager.OnPageChangeListener {

    private Context context;
    EmojiToolbarView mainBar;
    PluginPagerAdapter adapter;
    ViewPager pager;
    /**
     * Real bars in order, main toolbar first; its size is the dot count.
     */
    private ArrayList<View> bars = new ArrayList<>();
    /**
     * Pages handed to the adapter: with several bars, one padding page before and one after the
     * real bars, so its size is pageCount + 2.
     */
    private ArrayList<View> pageViews = new ArrayList<>();
    private boolean pageChanging = false;
    private ViewGroup dotContainer;
    /**
     * Pager position of the current real page; real pages occupy 1..pageCount when there is more
     * than one bar.
     */
    private int pageIndex = 1;
    protected ImageView[] dots;
    private int pageCount = 0;
    /**
     * Index of the highlighted dot; it starts at 0 to match the first dot, which updateDots draws
     * bright.
     */
    private int selectedDot;
    /**
     * When set, the next page selection reloads the keyboard through LatinIME and clears the flag.
     */
    public static boolean refreshPending = false;
    private List<Refreshable> refreshables = new ArrayList<>();
    /**
     * Static, so bars built later, such as SelectorBarView, tint their icons with the color chosen
     * by the latest constructor.
     */
    public static int barColor;

    public BarPagerView(Context context, AttributeSet attrs, int defStyle,
                           View mainBar) {
        super(context);

        refreshPending = false;
        this.context = context;
        this.mainBar = (EmojiToolbarView) mainBar;

        LayoutInflater.from(context).inflate(R.layout.bars_view, this);
        // Color precedence: the loaded theme, then the custom color string when custom colors are
        // enabled, then the BarsView style attribute with 0 as fallback.
        if (EmojiPrefs.theme != null) {
            barColor = EmojiPrefs.theme.getColor(28, 0);
        } else if (EmojiPrefs.customColor != null && EmojiPrefs.useCustomColor) {
            // Throws NumberFormatException if the stored string is not a decimal integer.
            barColor = Integer.parseInt(EmojiPrefs.customColor);
        } else {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.BarsView,
                    defStyle, R.style.BarsView);
            barColor = a.getColor(4, 0);
            a.recycle();
        }

        // barColor and dotContainer must be set before buildPages, since each SelectorBarView
        // tints with barColor and takes dotContainer as the view it hides and shows.
        pager = (ViewPager) findViewById(R.id.pager);
        dotContainer = (LinearLayout) findViewById(R.id.text_editor_dotcontainer);
        adapter = new PluginPagerAdapter();
        buildPages();
        adapter.setViews(pageViews);
        pager.setOffscreenPageLimit(3);
        updateDots();
        pager.setAdapter(adapter);
        // Position 1 is the first real page, skipping the leading padding copy.
        pager.setCurrentItem(pageIndex);
        pager.setOnPageChangeListener(this);
    }

    private void updateDots() {
        if (pager == null || adapter == null) {
            return;
        }

        // One dot per real bar; a single bar hides the row.
        int size = pageCount;
        if (size <= 1) {
            dotContainer.setVisibility(View.GONE);
        } else {
            dotContainer.setVisibility(View.VISIBLE);
        }

        dots = new ImageView[size];
        dotContainer.removeAllViews();
        for (int i = 0; i < size; ++i) {
            Context context = getContext();
            ImageView view = new ImageView(context);
            // Dots are 12 by 2 pixels with 4 pixel side margins, colored barColor; alpha 225 marks
            // the selected dot and 45 the rest, with dot 0 selected at first.
            LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(12, 2);
            llp.setMargins(4, 0, 4, 0);
            view.setLayoutParams(llp);

            Drawable backdrop = null;

            view.setBackgroundColor(barColor);
            if (i == 0) {
                backdrop = view.getBackground();
                backdrop.setAlpha(225);
            } else {
                backdrop = view.getBackground();
                backdrop.setAlpha(45);
            }

            dotContainer.addView(view);
            dots[i] = view;
        }
    }

    private void buildPages() {
        pageViews.clear();
        bars.clear();

        bars.add(mainBar);

        refreshables.clear();

        // Only a "Selector" entry creates a bar here; the other recognised names and unknown names
        // add nothing.
        for (String name : EmojiPrefs.getPluginNames()) {
            View view = null;
            if ("Search".equals(name)) {
                view = null;
            } else if ("Selector".equals(name)) {
                view = new SelectorBarView(context, dotContainer);
            } else if ("Number Bar".equals(name)) {
                view = null;
            } else if ("Emoji Bar".equals(name)) {
                view = null;
            }

            if (view != null) {
                bars.add(view);
            }
        }

        // Example: names [Selector] give bars [main, selector], pageCount 2 and pageViews
        // [selector copy, main, selector, new toolbar].
        pageCount = bars.size();

        if (pageCount == 1) {
            pageViews.add(bars.get(0));
        } else {
            // A copy of the last bar goes in front so the pager can wrap around.
            View lastBarCopy = bars.get(pageCount - 1);
            // A SelectorBarView gets a fresh instance; any other last bar is reused as the same
            // object.
            if (!(lastBarCopy instanceof SearchBarView)) {
                if (lastBarCopy instanceof SelectorBarView) {
                    lastBarCopy = new SelectorBarView(context, dotContainer);
                }
            }

            if (lastBarCopy != null) {
                pageViews.add(lastBarCopy);
            }

            for (View bar : bars) {
                pageViews.add(bar);
            }
            // The trailing page is a new EmojiToolbarView built from the main bar's attributes and
            // suggestion strip, standing in for the first real page.
            pageViews.add(new EmojiToolbarView(context, mainBar.getAttrs(),
                    R.attr.mainBarStyle, mainBar.getSuggestionStrip()));
        }
    }

    public final void refreshCurrentPage() {
        // Only a SearchBarView page reacts, by showing its hint; an out-of-range position leaves
        // currentPage null and does nothing.
        int page = pager.getCurrentItem();

        View currentPage = null;
        if (pageViews.size() > page) {
            currentPage = pageViews.get(page);
        }

        if (currentPage instanceof SearchBarView) {
            ((SearchBarView) currentPage).showHint();
        }
    }

    @Override
    public final void onPageSelected(int i) {
        // Every registered Refreshable is reset on each page selection, including the wrap jumps
        // below.
        for (Refreshable r : refreshables) {
            r.refresh();
        }
        pageChanging = true;
        // Wrap mapping: with pageCount 2, selecting the trailing page 3 jumps to 1 and selecting
        // the leading page 0 jumps to 2; the jump uses no animation.
        if (i > pageCount) {
            pageIndex = 1;
        } else if (i <= 0) {
            pageIndex = pageCount;
        } else {
            pageIndex = i;
        }
        pager.setCurrentItem(pageIndex, false);

        if (refreshPending && LatinIME.instance != null) {
            LatinIME.instance.reloadKeyboard();
            refreshPending = false;
        }

        // Dot i belongs to pager page i + 1; only the old and new dots change alpha.
        int dotIndex = pageIndex - 1;
        if (dotIndex >= 0 && dotIndex <= pageViews.size() - 1) {
            if (selectedDot != dotIndex) {
                View currentDot = dotContainer.getChildAt(dotIndex);
                currentDot.getBackground().setAlpha(225);

                currentDot = dotContainer.getChildAt(selectedDot);
                if (currentDot != null) {
                    currentDot.getBackground().setAlpha(45);
                }

                selectedDot = dotIndex;
            }
        }
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset,
                                        int positionOffsetPixels) {
        // nothing
    }

    public final void onPreferenceChanged(String key) {
        // Rebuilding resets paging to the first real page and dot 0, which is the dot updateDots
        // highlights; old page views leave the pager before the adapter gets the new list.
        if ("pref_plugin_setting".equals(key)) {
            buildPages();
            pageIndex = 1;
            selectedDot = 0;
            pager.removeAllViews();
            adapter.setViews(pageViews);
            updateDots();
            adapter.notifyDataSetChanged();
            // With a single page there is no leading copy, so position 1 is not selected.
            if (pageViews.size() != 1) {
                pager.setCurrentItem(pageIndex);
            }
        } else if ("emoji_recent_keys".equals(key)) {
            for (View view : pageViews) {
                if (view instanceof DictionaryDownloadView) {
                    ((DictionaryDownloadView) view).updateWords();
                }
            }
        }
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
        if (pageChanging) {
            // nothing to do here
            pageChanging = false;
        }
    }

    public final void showPageByName(String name) {
        // Returns without action when no pages exist, when the pager shows another adapter, or
        // when the name is empty.
        if (adapter == null || adapter.getCount() == 0) {
            return;
        }

        if (pager == null || pager.getAdapter() != adapter) {
            return;
        }

        if (TextUtils.isEmpty(name)) {
            return;
        }

        // The first matching position wins, so the leading padding copy can be chosen: with pages
        // [selector copy, main, selector, toolbar], "Selector" selects 0 and onPageSelected then
        // jumps to 2. A null page ends the search.
        for (int pos = 0; pos < adapter.getCount(); pos++) {
            View view = adapter.getViewAt(pos);
            if (view == null) {
                return;
            }

            if (view instanceof SearchBarView) {
                if (name.equals("Search")) {
                    pager.setCurrentItem(pos);
                    return;
                }
            } else if (view instanceof SelectorBarView) {
                if (name.equals("Selector")) {
                    pager.setCurrentItem(pos);
                    return;
                }
            } else if (view instanceof NumberBarView) {
                if (name.equals("Number Bar")) {
                    pager.setCurrentItem(pos);
                    return;
                }
            } else if (view instanceof DictionaryDownloadView) {
                if (name.equals("Emoji Bar")) {
                    pager.setCurrentItem(pos);
                    return;
                }
            }
        }
    }
}
