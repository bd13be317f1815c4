/*
 * Keyboard panel for GIFs, made of a tab pager of GIF sections, a category pager with dot
 * indicators, and a single result grid for searches. initialize wires up the views, listeners,
 * accent-coloured search bar and saved recent list; it must run before onSearch, onClick or
 * detachListeners, which use the views it finds. onSearch hides the tab and category content,
 * shows the result grid and starts an asynchronous request whose results arrive in GifGridView's
 * callbacks. Tapping the category bar reverses this and restores the tab pager through
 * attachListeners. Recent picks are kept in a bounded deque that is persisted on each addition and
 * reflected in the tab adapter.
 */
package com.bralerix.inputmethod.keyboard.gif;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.android.inputmethod.latin.LatinIME;
import com.android.inputmethod.latin.plugin.SearchListener;
import com.android.inputmethod.latin.settings.EmojiPrefs;
import com.android.inputmethod.latin.utils.StickerSerializer;
import com.lantavel.smiley.R;
import com.bralerix.inputmethod.analytics.EventLogger;
import com.bralerix.inputmethod.keyboard.emoji.EmojiBaseView;
import com.bralerix.inputmethod.keyboard.KeyboardSwitcher;
import com.bralerix.model.gif.Data;
import com.bralerix.model.gif.GifData;
import com.bralerix.utils.BitmapLoader;
import com.bralerix.utils.ConfigUtils;
import com.bralerix.utils.NetworkRequester;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

public class EmojiGifView extends EmojiBaseView
        implements View.OnClickListener, SearchListener {

    /**
     * Fallback queries: a search with an empty word picks one of these at random.
     */
    public static String[] keywords = new String[]{
            "Hi", "hello", "Yes", "No",
            "OH", "Happy", "Sad", "LOL",
            "Thank you", "cheers", "funny",
            "sorry", "kisses", "hug", "baby"
    };

    static final int[] tabIconsOn = new int[]{
            R.drawable.sticker_tab_recent,
            R.drawable.gif_tab_categories,
            R.drawable.gif_tab_trending,
            R.drawable.gif_tab_mine
    };
    static final int[] tabIconsOff = new int[]{
            R.drawable.sticker_tab_recent_selected,
            R.drawable.gif_tab_categories_selected,
            R.drawable.gif_tab_trending_selected,
            R.drawable.gif_tab_mine_selected
    };
    public static String lastSearch = "";
    private ImageView searchIcon, closeIcon;
    private ImageButton searchButton, clearButton;
    private PopupWindow popup;
    /**
     * Accent colour for the search bar outline, the icons and the title, chosen in the
     * constructor.
     */
    public int accentColor;
    /**
     * Titles for the category pager pages; GifPageChangeListener indexes this array by page
     * position.
     */
    String[] categoryNames = new String[]{
            "Chat", "Emotions", "Actions",
            "Decades", "Gaming", "Memes", "Music"
    };
    LinearLayout categoryBar;
    TextView titleView;
    GifGridView gridView;
    FrameLayout searchContainer;
    FrameLayout emojiContainer;
    boolean loading;
    /**
     * Recent picks, newest first. addRecentGif changes the deque while holding this object's
     * monitor.
     */
    final ArrayDeque<Data> recentGifs = new ArrayDeque<>();
    final List<Data> recentList = new ArrayList<>();
    ViewPager categoryPager;
    protected LinearLayout dotsLayout;
    protected ImageView[] dots;
    public View.OnClickListener clickListener;
    public ArrayList<String> priorityPackages = new ArrayList<>();
    public ArrayList<String> secondaryPackages = new ArrayList<>();
    NetworkRequester gifLoader = NetworkRequester.getInstance();
    /**
     * Each listener is created once per view and holds a reference to it, so it reads fields such
     * as dotsLayout and dots when an event fires.
     */
    protected AbsListView.OnScrollListener categoryScrollListener = new GifScrollListener(this);


    protected ViewPager.OnPageChangeListener categoryPageListener = new GifPageChangeListener(this);

    protected ViewPager.OnPageChangeListener pageSelectListener = new GifPageSelectListener(this);

    public EmojiGifView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Accent colour priority: a loaded theme comes first. Next is the custom colour string, if
        // enabled, parsed as a decimal int, so "-16777216" gives opaque black and a non-numeric
        // string throws from the constructor. Last is index 4 of the styled attributes, which
        // defaults to 0.
        if (EmojiPrefs.theme != null) {
            this.accentColor = EmojiPrefs.theme.getColor(28, 0);
        } else if (EmojiPrefs.customColor != null && EmojiPrefs.useCustomColor) {
            this.accentColor = Integer.parseInt(EmojiPrefs.customColor);
        } else {
            TypedArray typedArray = context
                    .obtainStyledAttributes(attrs, R.styleable.EmojiPluginView, R.attr.emojiPluginViewStyle, R.style.SuggestionStripView);
            this.accentColor = typedArray.getColor(4, 0);
            typedArray.recycle();
        }
    }

    /**
     * The colour rules match the two-argument constructor, except that the given defStyle replaces
     * the default style attribute.
     */
    public EmojiGifView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        if (EmojiPrefs.theme != null) {
            this.accentColor = EmojiPrefs.theme.getColor(28, 0);
        } else if (EmojiPrefs.customColor != null && EmojiPrefs.useCustomColor) {
            this.accentColor = Integer.parseInt(EmojiPrefs.customColor);
        } else {
            TypedArray typedArray = context
                    .obtainStyledAttributes(attrs, R.styleable.EmojiPluginView, defStyle, R.style.SuggestionStripView);
            this.accentColor = typedArray.getColor(4, 0);
            typedArray.recycle();
        }
    }

    final void addRecentGif(Data data) {
        synchronized (this) {
            // Every earlier entry equal to data is removed first, so picking a GIF again moves it
            // to the front instead of duplicating it.
            while (recentGifs.remove(data)) {
            }
            recentGifs.addFirst(data);
            // keep at most 11 recent gifs, newest first
            while (recentGifs.size() > 11) {
                recentGifs.removeLast();
            }
            // entries without a real category are not saved
            ArrayList<Data> savedGifs = new ArrayList<>();
            for (Data recent : recentGifs) {
                int categoryIndex = recent.getCategoryIndex();
                if (categoryIndex != -1 && categoryIndex != Integer.MAX_VALUE) {
                    savedGifs.add(recent);
                }
            }
            // The filtered list is serialized and written to the default shared preferences while
            // the lock is still held, so concurrent additions cannot interleave their saves.
            String serialized = StickerSerializer.serialize(savedGifs);
            EmojiPrefs.saveRecentGifs(PreferenceManager.getDefaultSharedPreferences(context), serialized);
        }
        // The tab adapter is refreshed outside the lock. The refresh is skipped when no adapter is
        // set, for example after recycleCategoryGrids.
        if (viewPager != null && viewPager.getAdapter() != null) {
            ((GifTabPagerAdapter) viewPager.getAdapter()).refreshRecent();
        }
    }

    final void recycleCategoryGrids() {
        // Every child of the tab pager must be a GifGridView, as the casts require. Images are
        // dropped before the adapter is detached.
        int childCount = this.viewPager.getChildCount();
        for (int index = 0; index < childCount; ++index) {
            GridView child = (GridView) this.viewPager.getChildAt(index);

            if (child != null) {
                ((GifGridView) child).recycleImages();
            }
        }
        viewPager.setAdapter((PagerAdapter) null);
    }

    private void recyclePagerGrids() {
        // Does the same for the category pager, which leaves that pager without an adapter until a
        // new one is set.
        int childCount = this.categoryPager.getChildCount();
        for (int index = 0; index < childCount; index++) {
            GridView child = (GridView) this.categoryPager.getChildAt(index);
            if (child != null) {
                ((GifGridView) child).recycleImages();
            }
        }
        this.categoryPager.setAdapter((PagerAdapter) null);
    }

    @Override
    protected final void initialize() {

        GifTabPagerAdapter pagerAdapter = new GifTabPagerAdapter(this);
        viewPager.setAdapter(pagerAdapter);
        tabIndicator.setViewPager(viewPager);
        tabIndicator.setOnPageChangeListener(pageSelectListener);
        // Page 1 is selected first; attachListeners does the same when it rebuilds the adapter.
        viewPager.setCurrentItem(1);

        // The search bar is transparent, with a 2 px accent outline and 4 px corners.
        int baseColor = Color.parseColor("#00000000");
        GradientDrawable searchBarDrawable = new GradientDrawable();
        searchBarDrawable.setColor(baseColor);
        searchBarDrawable.setStroke(2, accentColor);
        searchBarDrawable.setCornerRadius(4);
        LinearLayout searchBar = (LinearLayout) findViewById(R.id.search_bar);
        searchBar.setBackgroundDrawable(searchBarDrawable);
        searchBar.setOnClickListener(this);

        this.searchButton = (ImageButton) findViewById(R.id.result_search_button);
        // The search, back and send icons are all tinted with the accent colour through
        // BitmapLoader.loadTinted.
        Bitmap searchIcon = BitmapLoader.loadTinted(getResources(), R.drawable.gif_search_button, accentColor);
        this.searchButton.setImageBitmap(searchIcon);

        this.clearButton = (ImageButton) findViewById(R.id.result_clear_button);

        this.searchButton.setOnClickListener(this);
        this.clearButton.setOnClickListener(this);

        this.categoryBar = (LinearLayout) findViewById(R.id.category_bar);
        this.categoryBar.setOnClickListener(this);

        this.titleView = (TextView) findViewById(R.id.category_title);
        this.titleView.setTextColor(accentColor);

        this.searchContainer = (FrameLayout) findViewById(R.id.search_result_root);
        this.categoryPager = (ViewPager) findViewById(R.id.gif_category);
        this.categoryPager.setOnPageChangeListener(categoryPageListener);
        this.dotsLayout = (LinearLayout) findViewById(R.id.dot_indicator);
        this.emojiContainer = (FrameLayout) findViewById(R.id.content_layout);

        this.gridView = (GifGridView) findViewById(R.id.gif_grid);
        this.searchIcon = (ImageView) findViewById(R.id.result_search_icon);
        Bitmap searchBarIcon = BitmapLoader.loadTinted(getResources(), R.drawable.emoji_search_back, accentColor);
        this.searchIcon.setImageBitmap(searchBarIcon);
        this.closeIcon = (ImageView) findViewById(R.id.result_search_close);
        Bitmap closeBarIcon = BitmapLoader.loadTinted(getResources(), R.drawable.emoji_search_send, accentColor);
        this.closeIcon.setImageBitmap(closeBarIcon);

        TextView searchTextView = (TextView) findViewById(R.id.search_text);
        searchTextView.setTextColor(accentColor);

        // Saved recents are appended in the order GifStorage returns them, so the deque keeps that
        // order.
        for (Data data : GifStorage.loadSavedGifs(context)) {
            recentGifs.addLast(data);
        }

        // The item click listener is created once here and handed to the result adapter in
        // onSearch.
        clickListener = new GifItemClickListener(this);

        priorityPackages.add("com.google.android.apps.messaging");
        priorityPackages.add("com.facebook.orca");
        priorityPackages.add("com.google.android.apps.plus");
        priorityPackages.add("com.twitter.android");
        priorityPackages.add("com.google.android.talk");
        priorityPackages.add("com.tencent.mobileqq");

        secondaryPackages.add("com.whatsapp");
        secondaryPackages.add("com.skype.raider");
        secondaryPackages.add("com.facebook.katana");
        secondaryPackages.add("com.tencent.mms");
        secondaryPackages.add("com.tencent.mm");

    }

    @Override
    public final void onSearch(String word) {

        String query = word;
        // An empty or null word is replaced with a random keyword, so every search sends a query.
        // The title shows the query actually used, while the analytics event logs the original
        // word.
        if (TextUtils.isEmpty(query) || query.length() == 0) {
            final Random randomKeyword = new Random();
            query = keywords[randomKeyword.nextInt(keywords.length)];
        }
        // Switching to results hides the search input area, the tab content and the tab pager, and
        // shows the category bar with its title. Both pagers drop their grids to free images.
        this.searchContainer.setVisibility(GONE);
        this.categoryBar.setVisibility(VISIBLE);
        this.titleView.setText(query);
        this.emojiContainer.setVisibility(GONE);
        this.viewPager.setVisibility(GONE);
        this.recyclePagerGrids();
        this.recycleCategoryGrids();
        this.updateDots();

        this.gridView.setVisibility(VISIBLE);
        GifGridAdapter gifGridAdapter = (GifGridAdapter) this.gridView.getAdapter();
        // The result adapter is created once and reused by later searches; GifGridView's callbacks
        // fill it.
        if (gifGridAdapter == null) {
            gifGridAdapter = new GifGridAdapter(
                    context, clickListener);

            this.gridView.setAdapter(gifGridAdapter);
        }
        // The parameters are the API key read from app config, the query, at most 41 results and
        // the "g" rating. With 41 results the grid ends up with 43 entries once its two
        // placeholders are added. new Handler() binds to the calling thread's looper, so this must
        // run on a looper thread.
        HashMap<String, String> params = new HashMap<>();
        params.put("api_key", ConfigUtils.getValue(context, "GIPHY_API_KEY"));
        params.put("q", query);
        params.put("limit", "41");
        params.put("rating", "g");
        gifLoader.requestAsync(new Handler(), context, gridView, GifData.class, "https://api.giphy.com/v1/gifs/search", query, params);
        getContext();
        EventLogger.logEvent("n", word);
    }

    @Override
    public final void attachListeners() {

        // Shows the tab pager and rebuilds its adapter only when the adapter was detached. The
        // pager and the indicator both move to page 1 so that they agree.
        if (this.viewPager != null) {
            this.viewPager.setVisibility(View.VISIBLE);
            if (this.viewPager.getAdapter() == null) {
                GifTabPagerAdapter pagerAdapter = new GifTabPagerAdapter(this);
                this.viewPager.setAdapter(pagerAdapter);
                pagerAdapter.notifyDataSetChanged();
                viewPager.setCurrentItem(1);
                tabIndicator.setCurrentItem(1);
            }
        }
    }

    @Override
    public final void detachListeners() {

        // The image loader's memory cache is cleared before the grids are torn down, so no images
        // stay cached in memory after the panel is detached.
        ImageLoader.getInstance().clearMemoryCache();

        // remove from screen
        this.recycleCategoryGrids();

        if (this.popup != null && this.popup.isShowing()) {
            this.popup.dismiss();
        }
        this.popup = null;

        // Visibility is reset to the same state that a category bar click produces, so the next
        // showing starts on the tab content. The tab pager adapter stays detached until
        // attachListeners runs.
        this.emojiContainer.setVisibility(View.VISIBLE);
        this.viewPager.setVisibility(View.VISIBLE);
        this.searchContainer.setVisibility(View.GONE);
        this.categoryBar.setVisibility(View.GONE);
        this.gridView.setVisibility(View.GONE);
        this.gridView.recycleImages();
        this.recyclePagerGrids();
    }

    protected final void updateDots() {

        int dotId;
        // Rebuilds one dot per category page with the first dot highlighted and 4 px side margins.
        // Nothing happens while the category pager has no adapter.
        if (this.categoryPager != null && this.categoryPager.getAdapter() != null) {
            // dots is replaced as a whole, so GifPageChangeListener indexes a fresh array sized to
            // the page count.
            this.dots = new ImageView[this.categoryPager.getAdapter().getCount()];
            this.dotsLayout.removeAllViews();

            for (int i = 0; i < this.categoryPager.getAdapter()
                    .getCount(); i++) {
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.setMargins(4, 0, 4, 0);
                ImageView imageView = new ImageView(this.getContext());
                imageView.setLayoutParams(new LinearLayout.LayoutParams(4, 4));
                if (i == 0) {
                    dotId = R.drawable.gif_page_dot_selected;
                } else {
                    dotId = R.drawable.gif_page_dot;
                }
                imageView.setBackgroundResource(dotId);
                this.dots[i] = imageView;
                this.dotsLayout.addView(this.dots[i],
                        layoutParams);
                this.dotsLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onClick(View view) {

        // A search bar click opens the emoji search keyboard with this view as its listener. A
        // category bar click leaves the results and returns to the tab view. Clicks from the
        // search and clear buttons reach the default branch and are ignored here.
        switch (view.getId()) {
            case R.id.search_bar: {
                KeyboardSwitcher.getInstance().showEmojiSearch(this);
                LatinIME ime = LatinIME.instance;
                EventLogger.logAction();
                break;
            }
            case R.id.category_bar: {
                this.emojiContainer.setVisibility(View.VISIBLE);
                this.attachListeners();
                this.viewPager.invalidate();
                this.searchContainer.setVisibility(View.GONE);
                this.categoryBar.setVisibility(View.GONE);
                this.gridView.setVisibility(View.GONE);
                this.gridView.recycleImages();
                this.recyclePagerGrids();
                LatinIME ime = LatinIME.instance;
                EventLogger.logAction();
                break;
            }
            default:
                break;
        }
    }
}
