/*
 * Builds the emoji panel. The constructor resolves colours and icons from the loaded EmojiPrefs
 * theme or from styled attributes. onFinishInflate wires the tab bar and inflates the six pages
 * into the page container, and touches on the tabs go through selectTab to change which page is
 * visible. Switching hides the outgoing page and calls its detachListeners before the incoming
 * page gets attachListeners and is shown, so only the visible page is attached. Key codes from the
 * close button, and from any tab tag the switch does not handle, reach the keyboard through
 * sendKey. setKeyboard passes one KeyboardAction to the delete listener and the three text pages.
 */
package com.bralerix.inputmethod.keyboard.emoji;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.android.inputmethod.latin.settings.EmojiPrefs;
import com.android.inputmethod.latin.utils.KeyboardSizeUtils;
import com.lantavel.smiley.R;
import com.bralerix.inputmethod.analytics.EventLogger;
import com.bralerix.inputmethod.keyboard.KeyboardAction;
import com.bralerix.utils.BitmapLoader;
import com.bralerix.utils.ColorUtils;

/**
 * Hosts the emoji, kaomoji, symbol, sticker, meme and gif pages in one container and switches
 * between them from the tab bar; exactly one page is visible at a time.
 */
public class EmojiContainerView extends LinearLayout implements View.OnClickListener, View.OnTouchListener {
	
	/**
	 * Static, so all instances share it. Each constructor sets it from themeMode and then forces
	 * it true when a custom colour is set, so it holds the value left by the most recently
	 * constructed container.
	 */
	public static boolean isDarkTheme;
	
	private static final String TAG = EmojiContainerView.class.getSimpleName();
	
	/**
	 * The page now shown. deselectTab hides it without clearing it, so selectDefaultTab can bring
	 * back the last page rather than the emoji page.
	 */
	private EmojiBaseView currentView;
	
	private EmojiUnicodeBaseView unicodeEmojiView;
    private EmojiBaseView gifView;
    private EmojiBaseView memeView;
    private EmojiBaseView stickerView;
    
    protected ImageButton selectedTab;
    
    protected EmojiLayoutParams layoutParams;
    protected LinearLayout pageBar;
    
    
    protected ImageButton emojiTab;
    protected ImageButton kaomojiTab;
    protected ImageButton symbolTab;
	protected ImageButton stickerTab;
	protected ImageButton gifTab;
	protected ImageButton memeTab;
	
	private LinearLayout pageContainer;
	
	protected int tintColor = -1;
	protected int fallbackColor = Color.WHITE;
	/**
	 * Accent used when the resolved accentColor is transparent; it is -1 when neither the theme
	 * nor the attributes supply colour 1.
	 */
	protected final int fallbackAccent;
	
	private EmojiUnicodeBaseView unicodeKaomojiView;
	private EmojiUnicodeBaseView unicodeSymbolView;
	
	public EmojiContainerView(Context context, AttributeSet attrs) {
		this(context, attrs, R.attr.emojiViewStyle);
	}

	public EmojiContainerView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		
		this.setBackgroundColor(Color.TRANSPARENT);

		TypedArray a = context.obtainStyledAttributes(attrs,
				R.styleable.EmojiView, defStyle, R.style.KeyboardView);
		
		// The style at index 2 wins; when it is absent (0), the one at index 0 is used instead.
		defaultStyleRes = a.getResourceId(0, 0);
		styleRes = a.getResourceId(2, 0);
		if (styleRes == 0)
			styleRes = defaultStyleRes;
		a.recycle();
		
		a = context.obtainStyledAttributes(attrs, R.styleable.IndicatorView, defStyle, R.style.EmojiPalettesView);
		// With a theme loaded, the text colours and the fallback accent come from it; otherwise
		// they come from the IndicatorView attributes.
		if (EmojiPrefs.theme != null) {
			textColorStates = EmojiPrefs.theme.getColorStateList(2);
			tintColor = EmojiPrefs.theme.getColor(37, textColorStates.getDefaultColor());
			fallbackAccent = EmojiPrefs.theme.getColor(1, -1);
		}
		else {
			textColorStates = a.getColorStateList(0);
			tintColor = textColorStates.getDefaultColor();
			fallbackAccent = a.getColor(1, -1);
		}
		
		// Only the theme path collapses the value to 0 or 1. The attribute path keeps whatever
		// integer is stored, and later code only tests it against 0.
		if (EmojiPrefs.theme != null) {
			themeType = EmojiPrefs.theme.getColor(3, 0);
			
			// the known theme values map to 0, any other value to 1
			if (themeType != -16777216 &&
					themeType != 0 &&
					themeType != 1044480 &&
					themeType != 4080)
				themeType = 1;
			else
				themeType = 0;
		}
		else 
			themeType = a.getInt(2, 0);
		
		// themeMode is derived the same way from theme colour 38. isDarkTheme below is true only
		// when it equals exactly 1, so an attribute value such as 2 leaves it false.
		if (EmojiPrefs.theme != null) {
			themeMode = EmojiPrefs.theme.getColor(38, 0);
			
			// the known theme values map to 0, any other value to 1
			if (themeMode != -16777216 &&
					themeMode != 0 &&
					themeMode != 1044480 &&
					themeMode != 4080)
				themeMode = 1;
			else
				themeMode = 0;
		}
		else 
			themeMode = a.getInt(3, 0);
		
        isDarkTheme = (themeMode == 1);
		
		// Theme defaults differ from attribute defaults: under a theme a missing pressed colour
		// becomes white and a missing disabled colour gray, while the attribute path uses
		// transparent for both.
		if (EmojiPrefs.theme != null) {
			highlightColor = EmojiPrefs.theme.getColor(39, Color.TRANSPARENT);
			accentColor = EmojiPrefs.theme.getColor(40, Color.TRANSPARENT);
			selectedBackgroundColor = EmojiPrefs.theme.getColor(41, Color.TRANSPARENT);
			pressedColor = EmojiPrefs.theme.getColor(42, Color.WHITE);
			disabledColor = EmojiPrefs.theme.getColor(43, Color.GRAY);
		}
		else {
			highlightColor = a.getColor(4, Color.TRANSPARENT);
			accentColor = a.getColor(5, Color.TRANSPARENT);
			selectedBackgroundColor = a.getColor(6, Color.TRANSPARENT);
			pressedColor = a.getColor(7, Color.TRANSPARENT);
			disabledColor = a.getColor(8, Color.TRANSPARENT);
		}		
		
		// Transparent counts as unset. If theme colour 40 is missing, getColor returns TRANSPARENT
		// and accentColor becomes fallbackAccent, which is itself -1 when colour 1 is also
		// missing.
		if (accentColor == Color.TRANSPARENT)
			accentColor = fallbackAccent;
		// An unset selected-tab background falls back to the fixed value 0xdd333333.
		if (selectedBackgroundColor == Color.TRANSPARENT)
			selectedBackgroundColor = 0xdd333333;
		
		a.recycle();
		
		a = context.obtainStyledAttributes(attrs, R.styleable.EmojiIcons, R.attr.emojiIconsStyle,
				R.style.Keyboard);
		
		// Theme drawables 6 and 7 take priority; either may be null and then falls back below.
		if (EmojiPrefs.theme != null) {
			defaultDrawable = EmojiPrefs.theme.getDrawable(6);
			iconDrawable = EmojiPrefs.theme.getDrawable(7);
		}
		
		// themeType 0 picks the light delete icon; any other value picks the dark one.
		if (defaultDrawable == null) {
			if (themeType == 0)
				defaultDrawable = getResources().getDrawable(R.drawable.emoji_delete_light);
			else
				defaultDrawable = getResources().getDrawable(R.drawable.emoji_delete_dark);
		}

		if (iconDrawable == null)
			iconDrawable = a.getDrawable(29);
		
		// customColor is parsed as a decimal int, so a non-numeric value throws
		// NumberFormatException out of the constructor.
		if (EmojiPrefs.customColor != null && EmojiPrefs.useCustomIcons) {
			int accent = Integer.parseInt(EmojiPrefs.customColor);
			customIcon = BitmapLoader.loadTinted(getResources(), R.drawable.emoji_close_tinted, accent);
			customIconAlt = BitmapLoader.loadTinted(getResources(), R.drawable.emoji_delete_tinted, accent);
		}
		
		// Applied after all theme and attribute values, so a custom colour overrides them. The
		// accent and disabled colours become it, the pressed colour is it passed through
		// ColorUtils.adjustAlpha with 0.8, and selected tabs get a transparent fill.
		if (EmojiPrefs.customColor != null) {			
			isDarkTheme = true;
			
			int accent = Integer.parseInt(EmojiPrefs.customColor);
			accentColor = accent;
			pressedColor = ColorUtils.adjustAlpha(0.8f, accent);
			disabledColor = accent;
			highlightColor = 0x55555555;
			selectedBackgroundColor = Color.TRANSPARENT;
		}
		
		a.recycle();
		
		// Created without a keyboard action; setKeyboard later passes it the one that long-press
		// deletes go to.
		deleteKeyListener = new LongPressTouchListener(context);
	}

	/**
	 * Sends one full stroke for the code: press, then the code with -1 coordinates, then release.
	 * It goes to the action set by setKeyboard, which is EMPTY before that call.
	 */
	private void sendKey(int key) {
		keyboardAction.onPress(key, 0, true);
		keyboardAction.onCode(key, -1, -1);
		keyboardAction.onRelease(key, false);
	}
	
	/**
	 * Hides and detaches the old page before attaching and showing the new one. A null view or
	 * button leaves nothing shown or selected, and picking the current page again detaches and
	 * reattaches it.
	 */
	private void selectTab(EmojiBaseView view, ImageButton button) {
		if (currentView != null) {
			currentView.setVisibility(View.GONE);
			currentView.detachListeners();
		}
		if (selectedTab != null)
			selectedTab.setSelected(false);
		currentView = view;
		selectedTab = button;
		if (selectedTab != null)
			selectedTab.setSelected(true);

		if (currentView != null) {
			currentView.attachListeners();
			currentView.setVisibility(View.VISIBLE);
		}
	}
	
	/**
	 * Builds two StateListDrawables for a tab. The icon uses the pressed drawable when selected or
	 * pressed and the normal one otherwise; the background uses selectedBackgroundColor in those
	 * states and the cell background otherwise. StateListDrawable uses the first matching state in
	 * the order added, so the empty state set must stay last as the catch-all.
	 */
	private void setupTabButton(Context context, ImageButton button,
			int drawableNormal, int drawablePressed) {
		Resources res = context.getResources();
		BitmapDrawable bmpNormal = new BitmapDrawable(res, BitmapLoader.loadTinted(
				res, drawableNormal, accentColor));
		BitmapDrawable bmpSelected = new BitmapDrawable(res,
				BitmapLoader.loadTinted(res, drawablePressed, accentColor));

		StateListDrawable d = new StateListDrawable();
		d.addState(new int[] { android.R.attr.state_selected },
				res.getDrawable(drawablePressed));
		d.addState(new int[] { android.R.attr.state_pressed },
				res.getDrawable(drawablePressed));
		d.addState(new int[] {}, res.getDrawable(drawableNormal));
		button.setImageDrawable(d);

		d = new StateListDrawable();
		ColorDrawable c = new ColorDrawable(selectedBackgroundColor);
		d.addState(new int[] { android.R.attr.state_selected }, c);
		d.addState(new int[] { android.R.attr.state_pressed }, c);
		d.addState(new int[] {}, res.getDrawable(R.drawable.emoji_cell_background));

		button.setBackgroundDrawable(d);
	}
	
	public static void onShow() {
		
	}


	public static void onHide() {
	}

	public static void onUpdate() {
	}

	/**
	 * pageBar is assigned in onFinishInflate, so this must follow inflation.
	 */
	public final void initPager() {
		layoutParams = new EmojiLayoutParams(getContext().getResources(), getContext());
		layoutParams.applyTo(pageBar);
	}
	
	/**
	 * Skips pages that have not been inflated yet.
	 */
	private static void applyKeyboardTo(EmojiUnicodeBaseView v, KeyboardAction kb) {
		if (v != null) v.setKeyboardAction(kb);
	}

	/**
	 * Starts as EMPTY so that sendKey works before setKeyboard is called.
	 */
	protected KeyboardAction keyboardAction = KeyboardAction.EMPTY;
	
	protected boolean selectionLocked = false;
	/**
	 * These starting colours are overwritten by the constructor body, which runs after the field
	 * initializers.
	 */
	protected int highlightColor = Color.parseColor("#55ff0000");
	protected int accentColor = 0xff00ff00;
	protected int selectedBackgroundColor = 0xffffff00;
	protected int pressedColor = Color.parseColor("#55ffffff");
	protected int disabledColor = Color.parseColor("#55ff0000");
	private int themeMode = 0;
	
	/**
	 * Field initializers run after the View super constructor, so getContext and getResources
	 * already work here; baseContext is used to inflate the pages.
	 */
	protected Context baseContext = getContext();
	protected Resources baseResources = getResources();
	
	protected Drawable defaultDrawable;
	protected Drawable iconDrawable;
	protected Bitmap customIcon;
	protected Bitmap customIconAlt;
	protected int themeType;
	    
	protected int defaultStyleRes;
	protected int styleRes;
	protected ColorStateList textColorStates;
    protected final LongPressTouchListener deleteKeyListener;
    
	/**
	 * The pages are created in onFinishInflate. If this runs earlier, applyKeyboardTo skips them
	 * and they keep EMPTY until this is called again.
	 */
	public final void setKeyboard(KeyboardAction k) {
		keyboardAction = k;
		deleteKeyListener.setKeyboardAction(keyboardAction);
		applyKeyboardTo(unicodeEmojiView, keyboardAction);
		applyKeyboardTo(unicodeSymbolView, keyboardAction);
		applyKeyboardTo(unicodeKaomojiView, keyboardAction);
	}

	/**
	 * Unlike selectTab, it keeps currentView and selectedTab, which selectDefaultTab later uses to
	 * restore the same page.
	 */
	public final void deselectTab() {
		if (currentView != null) {
			currentView.setVisibility(View.GONE);
			currentView.detachListeners();
		}
		if (selectedTab != null)
			selectedTab.setSelected(false);
	}
	
	/**
	 * Falls back to the emoji page only when no page has been chosen yet; otherwise it re-shows
	 * the page left by deselectTab or the close button.
	 */
	public final void selectDefaultTab() {
		if (currentView == null) {
			currentView = unicodeEmojiView;
			selectedTab = emojiTab;
		}

		if (currentView != null) {
			currentView.setVisibility(View.VISIBLE);
			currentView.attachListeners();
		}

		if (selectedTab != null)
			selectedTab.setSelected(true);
	}

	/**
	 * Only views tagged with an Integer are handled. Close (-3) sends its code and then hides the
	 * page as deselectTab does, keeping currentView for selectDefaultTab; every other tag is sent
	 * as a key code.
	 */
	@Override
	public void onClick(View v) {
		if (v.getTag() == null || !(v.getTag() instanceof Integer))
			return;
		int k = (Integer) v.getTag();
		switch (k) {
		case -3: // close
			sendKey(k);
			if (currentView != null) {
				currentView.setVisibility(View.GONE);
				currentView.detachListeners();
			}
			if (selectedTab != null)
				selectedTab.setSelected(false);
			getContext();
			EventLogger.track();
			break;
		default:
			sendKey(k);
			break;
		}
	}

	/**
	 * Order matters. The tabs get tags, listeners and drawables first; then the six pages are
	 * inflated, hidden, added to pageContainer and given the long-press delete listener. Only then
	 * is the emoji page selected.
	 */
	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		Resources resources = getResources();
		layoutParams = new EmojiLayoutParams(resources, getContext());
		
		pageBar = (LinearLayout) this.findViewById(R.id.emoji_page_bar);
		layoutParams.applyTo(pageBar);
		pageBar.setBackgroundColor(highlightColor);

		ImageView close = (ImageView) this
				.findViewById(R.id.emoji_tab_close);
		// Touches on the container also reach onTouch, which ignores them unless the view carries
		// an Integer tag.
		this.setOnTouchListener(this);
		
		pageContainer = (LinearLayout) this.findViewById(R.id.emoji_page_container);

		emojiTab = (ImageButton) this.findViewById(R.id.emoji_tab_emoji);
		kaomojiTab = (ImageButton) this.findViewById(R.id.emoji_tab_kaomojis);
		symbolTab = (ImageButton) this.findViewById(R.id.emoji_tab_symbol);
		
		stickerTab = (ImageButton) this.findViewById(R.id.emoji_tab_stickers);
		memeTab = (ImageButton) this.findViewById(R.id.emoji_tab_meme);
		gifTab = (ImageButton) this.findViewById(R.id.emoji_tab_gifs);
		
		// The tags are the codes that onClick and onTouch switch on. Close reacts to a click,
		// while the tabs use the touch listener and switch on finger down.
		close.setTag(-3);
		close.setOnClickListener(this);

		emojiTab.setTag(-11);
		emojiTab.setOnTouchListener(this);
		
		symbolTab.setTag(-15);
		symbolTab.setOnTouchListener(this);
		kaomojiTab.setTag(-14);
		kaomojiTab.setOnTouchListener(this);
		gifTab.setTag(-21);
		gifTab.setOnTouchListener(this);

		stickerTab.setTag(-17);
		stickerTab.setOnTouchListener(this);
		memeTab.setTag(-20);
		memeTab.setOnTouchListener(this);

		// For the six tabs, this background is replaced by setupTabButton below; only the close
		// button keeps it.
		close.setBackgroundResource(R.drawable.emoji_cell_background);
		emojiTab.setBackgroundResource(R.drawable.emoji_cell_background);
		symbolTab.setBackgroundResource(R.drawable.emoji_cell_background);
		kaomojiTab.setBackgroundResource(R.drawable.emoji_cell_background);
		stickerTab.setBackgroundResource(R.drawable.emoji_cell_background);
		gifTab.setBackgroundResource(R.drawable.emoji_cell_background);
		memeTab.setBackgroundResource(R.drawable.emoji_cell_background);

		// A custom colour with custom icons gives the close button a tinted bitmap; otherwise it
		// shows the iconDrawable resolved in the constructor.
		if (EmojiPrefs.customColor != null && EmojiPrefs.useCustomIcons) {
			int accent = Integer.parseInt(EmojiPrefs.customColor);
			close.setImageBitmap(BitmapLoader.loadTinted(
					getResources(), R.drawable.emoji_close_tinted, accent));
		}
		else
			close.setImageDrawable(iconDrawable);
		
		setupTabButton(getContext(), emojiTab, R.drawable.emoji_tab_emoji_normal,
				R.drawable.emoji_tab_emoji_pressed);
		setupTabButton(getContext(), symbolTab, R.drawable.emoji_tab_symbol_normal,
				R.drawable.emoji_tab_symbol_pressed);
		setupTabButton(getContext(), kaomojiTab, R.drawable.emoji_tab_kaomoji_normal,
				R.drawable.emoji_tab_kaomoji_pressed);
		
		setupTabButton(getContext(), stickerTab, R.drawable.emoji_tab_sticker_normal,
				R.drawable.emoji_tab_sticker_pressed);
		setupTabButton(getContext(), memeTab, R.drawable.emoji_tab_meme_normal,
				R.drawable.emoji_tab_meme_pressed);
		setupTabButton(getContext(), gifTab, R.drawable.emoji_tab_gif_normal,
				R.drawable.emoji_tab_gif_pressed);
		
		// Each page is inflated with no parent, so the root layout_ attributes of each layout are
		// not applied; addView below gives each page the container's default layout parameters.
		unicodeEmojiView = (EmojiUnicodeBaseView) LayoutInflater.from(baseContext).inflate(R.layout.emoji_palettes_layout, null);
		unicodeKaomojiView = (EmojiUnicodeBaseView) LayoutInflater.from(baseContext).inflate(R.layout.emoticon_layout, null);
		unicodeSymbolView = (EmojiUnicodeBaseView) LayoutInflater.from(baseContext).inflate(R.layout.emoji_art_layout, null);
        memeView = (EmojiBaseView) LayoutInflater.from(baseContext).inflate(R.layout.emoji_meme_layout, null);
		gifView = (EmojiBaseView) LayoutInflater.from(baseContext).inflate(R.layout.emoji_gif_layout, null);
		stickerView = (EmojiBaseView) LayoutInflater.from(baseContext).inflate(R.layout.emoji_sticker_layout, null);
		
		// All pages start hidden so that selectTab leaves exactly one visible.
		unicodeEmojiView.setVisibility(View.GONE);
        unicodeKaomojiView.setVisibility(View.GONE);
        unicodeSymbolView.setVisibility(View.GONE);
        memeView.setVisibility(View.GONE);
        gifView.setVisibility(View.GONE);
        stickerView.setVisibility(View.GONE);
        
        pageContainer.addView(unicodeEmojiView);
        pageContainer.addView(unicodeKaomojiView);
        pageContainer.addView(unicodeSymbolView);
        pageContainer.addView(memeView);
        pageContainer.addView(gifView);
        pageContainer.addView(stickerView);
        // The delete key of the text pages deletes on press and repeats while held.
        unicodeEmojiView.findViewById(R.id.emoji_keyboard_delete).setOnTouchListener(deleteKeyListener);
        unicodeKaomojiView.findViewById(R.id.emoji_keyboard_delete).setOnTouchListener(deleteKeyListener);
        unicodeSymbolView.findViewById(R.id.emoji_keyboard_delete).setOnTouchListener(deleteKeyListener);
        
        // currentView is still null on first inflation, so this only attaches and shows the emoji
        // page.
        selectTab(unicodeEmojiView, emojiTab);
	}

	/**
	 * Ignores the parent's measure specs and sizes the panel from KeyboardSizeUtils. For example,
	 * a keyboard 1080 wide and 700 high with a 120 suggestion strip and no padding measures 1080
	 * by 820.
	 */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		Resources res = getContext().getResources();
		int keyboardWidth = KeyboardSizeUtils.getKeyboardWidth(res, getContext())
				+ getPaddingLeft() + getPaddingRight();
		int h = KeyboardSizeUtils.getKeyboardHeight(getContext()) + res.getDimensionPixelSize(R.dimen.suggestions_strip_height)
				+ getPaddingTop() + getPaddingBottom();
		setMeasuredDimension(keyboardWidth, h);

	}

	/**
	 * Acts only on ACTION_DOWN and returns true to consume it; other actions and untagged views
	 * return false. Known tab codes switch pages, and any other Integer tag is sent as a key code.
	 * Because the down event is consumed, the button's own onTouchEvent does not run for it.
	 */
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (v.getTag() == null || !(v.getTag() instanceof Integer))
			return false;
		int k = (Integer) v.getTag();

		if (event.getAction() == MotionEvent.ACTION_DOWN) {
		
			switch (k) {
			case -11: // emoji
				selectTab(unicodeEmojiView, emojiTab);
				
				getContext();
				EventLogger.track();
				break;
				
			case -15: // symbols
				selectTab(unicodeSymbolView, symbolTab);
				break;
			case -14: // kaomojis
				selectTab(unicodeKaomojiView, kaomojiTab);
				break;
			case -21: // gifs
				selectTab(gifView, gifTab);
				break;
			case -17: // stickers
				selectTab(stickerView, stickerTab);
				break;
			case -20: // meme
				selectTab(memeView, memeTab);
				break;
				
			default:
				sendKey(k);
				break;
			}
			return true;
		}
		return false;

	}

}
