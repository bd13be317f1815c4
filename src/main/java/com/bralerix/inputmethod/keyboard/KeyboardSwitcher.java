/*
 * Builds the keyboard's input view and switches what it shows: letter, symbol and phone keyboards,
 * the emoji panel and its search bar, and the camera preview, all through one shared instance.
 * init() stores the service, preferences, settings and themed context; createInputView() inflates
 * the views, wires the icon bars and picks the background; startInput() builds a KeyboardLayoutSet
 * for the editor and lets KeyboardSwitchState load a keyboard, which calls back into the
 * SwitchActions setters. Every setter except setEmojiKeyboard() ends in setKeyboard(), which hides
 * the emoji panel, restores the stored background and one-hand layout, then hands the keyboard to
 * MainKeyboardView. One-hand layout depends on preferences and on static strip heights shared with
 * SuggestionStripView.
 */
package com.bralerix.inputmethod.keyboard;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.android.inputmethod.latin.InputMethodState;
import com.android.inputmethod.latin.InputView;
import com.android.inputmethod.latin.LatinIME;
import com.android.inputmethod.latin.LayoutController;
import com.android.inputmethod.latin.SubtypeSettings;
import com.android.inputmethod.latin.plugin.EmojiSearchBarView;
import com.android.inputmethod.latin.plugin.EmojiToolbarView;
import com.android.inputmethod.latin.plugin.SearchListener;
import com.android.inputmethod.latin.settings.EmojiPrefs;
import com.android.inputmethod.latin.settings.SettingsValues;
import com.android.inputmethod.latin.settings.customtheme.CustomThemeItemNew;
import com.android.inputmethod.latin.suggestions.SuggestionStripView;
import com.android.inputmethod.latin.utils.KeyboardSizeUtils;
import com.bralerix.inputmethod.analytics.EventLogger;
import com.bralerix.inputmethod.keyboard.emoji.EmojiContainerView;
import com.bralerix.inputmethod.keyboard.internal.KeyboardSwitchState;
import com.bralerix.inputmethod.keyboard.internal.SwitchActions;
import com.bralerix.inputmethod.view.KeyboardViewRegistry;
import com.bralerix.stats.StatsCollector;
import com.bralerix.translation.TranslationKeyboardView;
import com.bralerix.utils.BlurUtils;
import com.bralerix.utils.OneHandUtils;
import com.lantavel.smiley.R;

import app.archive.FileUtils;
import keyboard.camera.camera.preview.CameraSurfaceView;

public final class KeyboardSwitcher implements SwitchActions {
    private final static String TAG = KeyboardSwitcher.class.getSimpleName();
    /**
     * True until setKeyboard() first applies the one-hand adjustment to the suggestion container;
     * after that the adjustment runs only when the recorded strip height differs from its default.
     */
    public static boolean sFirstLayout = true;
    /**
     * Themes by preference index, 0 and 1; loadThemeFromPreferences() picks one and applyTheme()
     * compares them by mThemeId.
     */
    private final static KeyboardTheme[] THEMES = new KeyboardTheme[] {
            new KeyboardTheme(1, R.style.KeyboardTheme_Dark_Core_ICS),
            new KeyboardTheme(2, R.style.KeyboardTheme_LXX_Light),
    };
    LatinIME mLatinIme;
    private boolean mRestoring;
    private KeyboardLayoutSet mKeyboardLayoutSet;
    private SubtypeSettings mSettings;
    private LayoutController mLayoutController;
    MainKeyboardView mMainKeyboardView;
    InputView mInputView;
    RelativeLayout mKeyboardContainer;
    /**
     * Wraps the service with the current theme's style; views and keyboard layouts are inflated or
     * built with it, and applyTheme() replaces it only when it is null or the theme id changes.
     */
    Context mThemedContext;
    private KeyboardSwitchState mSwitchState;
    private SharedPreferences mPrefs;
    private View mSuggestionContainer;
    EmojiContainerView mEmojiContainer;
    private TranslationKeyboardView mTranslationView;
    LinearLayout mLeftIconBar, mRightIconBar;
    /**
     * mBackground is the container background chosen in createInputView(), put back by
     * applyBackground() after the emoji panel's blur or the camera's plain color;
     * mCurrentBackground only holds the candidate while choosing it.
     */
    private Drawable mBackground, mCurrentBackground = null;
    /**
     * Blurred third-size copy of mBackground for the emoji panel, built lazily by
     * getScaledBackground().
     */
    private BitmapDrawable mCachedBackground;
    private KeyboardTheme mCurrentTheme = THEMES[0];
    private int mIconStyle = 0;
    private static boolean sPendingFlag = false;
    private static boolean sEnabled = false;
    private View mCameraHint, mCameraContainer;
    private CameraSurfaceView mCameraView;
    /**
     * mCameraMode shows the camera container and photo button; mCameraPreviewReady hides the tap
     * hint; refreshCameraState() combines the two.
     */
    private boolean mCameraMode, mCameraPreviewReady;

    /**
     * The one instance; its fields stay unset until init() and createInputView() run.
     */
    private static final KeyboardSwitcher INSTANCE = new KeyboardSwitcher();

    Resources mResources;

    private KeyboardSwitcher() {
    }

    /**
     * Does nothing before createInputView() has stored a background, so the container keeps what
     * it has.
     */
    private void applyBackground() {
        if (mBackground != null) {
            mKeyboardContainer.setBackgroundDrawable(mBackground);
        }
    }

    StatsCollector mStatsCollector;

    // Draws the background at a third of its size and blurs it; the result is cached.
    private BitmapDrawable getScaledBackground() {
        // The cache stays until clearBackgroundCache() is called, as a new input view does.
        if (mCachedBackground == null) {
            Drawable bg = mBackground;
            // Only bitmap and nine-patch backgrounds are blurred; a color or plugin background
            // gives null and the caller keeps the current background.
            if (bg == null || !(bg instanceof BitmapDrawable || bg instanceof NinePatchDrawable)) {
                return null;
            }
            final int w = mKeyboardContainer.getWidth();
            final int h = mKeyboardContainer.getHeight();
            // A container that has not been measured yet gives null and caches nothing, so a later
            // call tries again.
            if (w == 0 || h == 0) {
                return null;
            }
            // Example: a 1080x900 container gives a 360x300 bitmap; scaling the canvas by one
            // third lets the drawable, whose bounds match the full container, fill it exactly.
            final float scale = 1.0f / 3;
            final int sw = (int) (w * scale);
            final int sh = (int) (h * scale);
            // A failure while drawing or blurring leaves the cache null, so the caller keeps the
            // current background and the next call retries.
            try {
                Bitmap b = Bitmap.createBitmap(sw, sh, Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(b);
                canvas.scale(scale, scale);
                bg.draw(canvas);
                Bitmap blurred = BlurUtils.blur(mLatinIme, b);
                mCachedBackground = new BitmapDrawable(blurred);
                b.recycle();
            } catch (Exception e) {
            }

        }

        return mCachedBackground;

    }

    public static KeyboardSwitcher getInstance() {
        return INSTANCE;
    }

    /**
     * Returns the theme at the stored index when it lies within THEMES; otherwise a set theme
     * image forces THEMES[0], and any other value falls back to the resource default index with a
     * warning.
     */
    private static KeyboardTheme loadThemeFromPreferences(Context context, SharedPreferences prefs) {
        final Resources res = context.getResources();
        final int defaultThemeIndex = res.getInteger(R.integer.default_theme_index);
        int index = EmojiPrefs.getThemeIndex(prefs, defaultThemeIndex);
        try {
            if (index >= 0 && index < THEMES.length) {
                return THEMES[index];
            }
            if (EmojiPrefs.sThemeImagePath != null) {
                return THEMES[0];
            }
            index = defaultThemeIndex;
        } catch (NumberFormatException e) {
            Log.e("KeyboardSwith", "theme index out");
        }

        Log.w(TAG, "Illegal keyboard theme in preference: " + index
                + ", default to " + defaultThemeIndex);
        return THEMES[defaultThemeIndex];
    }

    /**
     * Returns early when the same theme already has a live themed context, so repeated
     * createInputView() calls keep cached keyboards; on a change it makes a new wrapper and clears
     * the shared keyboard cache.
     */
    private void applyTheme(Context context, KeyboardTheme theme) {
        if (mThemedContext != null && mCurrentTheme.mThemeId == theme.mThemeId)
            return;

        mCurrentTheme = theme;
        mThemedContext = new ContextThemeWrapper(context, theme.mStyleId);
        KeyboardLayoutSet.clearKeyboardCache();
    }

    /**
     * Slides the view horizontally from fromX to toX over 300 ms, starting at once with no
     * vertical movement; the listener receives the animation's events.
     */
    public static void startSlideAnimation(View targetView, float fromX, float toX,
            Animation.AnimationListener listener) {
        TranslateAnimation animation = new TranslateAnimation(fromX, toX, 0.0f, 0.0f);
        animation.setDuration(300);
        animation.setStartOffset(0);
        animation.setAnimationListener(listener);
        targetView.startAnimation(animation);
    }

    /**
     * Requires createInputView() to have run: the casts expect the keyboard container to sit in a
     * LinearLayout and the emoji and suggestion containers in RelativeLayouts.
     */
    public void updateLayoutParams() {
        LinearLayout.LayoutParams lp = (android.widget.LinearLayout.LayoutParams)mKeyboardContainer.getLayoutParams();
        RelativeLayout.LayoutParams emojiParam = (android.widget.RelativeLayout.LayoutParams)mEmojiContainer.getLayoutParams();
        RelativeLayout.LayoutParams suggestionParam = (android.widget.RelativeLayout.LayoutParams)mSuggestionContainer.getLayoutParams();
        // Each branch adds its own alignment rule and removes the other side's.
        if (EmojiPrefs.isOneHandMode(mThemedContext)) {
            // Side 2 docks the keyboard and emoji panel right; any other side value docks them
            // left.
            if (EmojiPrefs.getOneHandSide(mThemedContext) == 2) {
                lp.gravity = Gravity.RIGHT | Gravity.BOTTOM;
                emojiParam.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                emojiParam.addRule(RelativeLayout.ALIGN_PARENT_LEFT, 0);
            } else { // default is left
                lp.gravity = Gravity.LEFT | Gravity.BOTTOM;
                emojiParam.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                emojiParam.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 0);
            }
            suggestionParam.addRule(RelativeLayout.CENTER_HORIZONTAL, 0);
            // With suggestions shown the width leaves room for one icon bar, e.g. 900 px keys plus
            // a 60 px bar give 960 px; with them hidden both bars go and the width is the keys
            // alone.
            if (mSuggestionContainer.getVisibility() == View.VISIBLE) {
                lp.width = KeyboardSizeUtils.getKeyboardWidth(mThemedContext.getResources(), mThemedContext) + mThemedContext.getResources().getDimensionPixelSize(R.dimen.bar_width);
            } else {
                lp.width = KeyboardSizeUtils.getKeyboardWidth(mThemedContext.getResources(), mThemedContext);
                mLeftIconBar.setVisibility(View.GONE);
                mRightIconBar.setVisibility(View.GONE);
            }
        } else {
            // Two-handed mode centers the strip and uses the full screen width.
            suggestionParam.addRule(RelativeLayout.CENTER_HORIZONTAL);
            lp.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
            lp.width = KeyboardSizeUtils.getFullKeyboardWidth(mThemedContext.getResources());
        }
        // Height is the same in every mode, keys plus suggestion strip; setLayoutParams() makes
        // the container take the new width, gravity and height.
        lp.height = KeyboardSizeUtils.getKeyboardHeight(mThemedContext) + SuggestionStripView.getStripHeight(mThemedContext);
        mKeyboardContainer.setLayoutParams(lp);
    }

    /**
     * Must run before createInputView() or startInput(), which read the service, preferences,
     * settings and themed context stored here.
     */
    public static void init(LatinIME latinIme) {
        final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(latinIme);
        INSTANCE.mLatinIme = latinIme;
        INSTANCE.mResources = latinIme.getResources();
        INSTANCE.mPrefs = prefs;
        INSTANCE.mSettings = SubtypeSettings.getInstance();
        // The state machine calls back into this instance through SwitchActions.
        INSTANCE.mSwitchState = new KeyboardSwitchState(INSTANCE);
        // A new service gets a new themed context: the old one wraps the service that was destroyed.
        INSTANCE.mThemedContext = null;
        KeyboardTheme keyboardTheme = loadThemeFromPreferences(latinIme, prefs);
        INSTANCE.applyTheme(latinIme, keyboardTheme);
    }

    private boolean mSuppressed;

    /**
     * mLayoutController must be non-null after initLayoutController(), since the next line uses it
     * unchecked.
     */
    public void setInputViewInternal() {
        if (mLayoutController == null) {
            mLatinIme.initLayoutController();
        }
        mLayoutController.setInputView(mInputView);
    }

    /**
     * In one-hand mode the bar on the side away from the keyboard shows: side 2 docks the keyboard
     * right, so the left bar shows. Bar height is keys plus the primary strip height.
     */
    public void updateIconBarVisibility() {
        LinearLayout.LayoutParams lp = (android.widget.LinearLayout.LayoutParams)mKeyboardContainer.getLayoutParams();
        if (EmojiPrefs.isOneHandMode(mThemedContext)) {
            if (EmojiPrefs.getOneHandSide(mThemedContext) == 2) {
                RelativeLayout.LayoutParams leftIconParam = (android.widget.RelativeLayout.LayoutParams)mLeftIconBar.getLayoutParams();
                leftIconParam.height = KeyboardSizeUtils.getKeyboardHeight(mThemedContext) + mThemedContext.getResources().getDimensionPixelSize(R.dimen.primary_suggestion_strip_height);
                mLeftIconBar.setVisibility(View.VISIBLE);
                mRightIconBar.setVisibility(View.GONE);
            } else {
                RelativeLayout.LayoutParams rightIconParam = (android.widget.RelativeLayout.LayoutParams)mRightIconBar.getLayoutParams();
                rightIconParam.height = KeyboardSizeUtils.getKeyboardHeight(mThemedContext) + mThemedContext.getResources().getDimensionPixelSize(R.dimen.primary_suggestion_strip_height);
                mRightIconBar.setVisibility(View.VISIBLE);
                mLeftIconBar.setVisibility(View.GONE);
            }
            // Hiding the suggestion container also hides both bars and drops the bar width,
            // matching updateLayoutParams().
            if (mSuggestionContainer.getVisibility() == View.VISIBLE) {
                lp.width = KeyboardSizeUtils.getKeyboardWidth(mThemedContext.getResources(), mThemedContext) + mThemedContext.getResources().getDimensionPixelSize(R.dimen.bar_width);
            } else {
                lp.width = KeyboardSizeUtils.getKeyboardWidth(mThemedContext.getResources(), mThemedContext);
                mRightIconBar.setVisibility(View.GONE);
                mLeftIconBar.setVisibility(View.GONE);
            }
        } else {
            // Two-handed mode never shows the bars here; only showIconBars() shows both.
            mLeftIconBar.setVisibility(View.GONE);
            mRightIconBar.setVisibility(View.GONE);
        }
    }

    /**
     * The emoji panel is hidden and its tab deselected, the suggestions return, and the stored
     * background replaces the emoji blur or camera color.
     */
    private void setKeyboard(Keyboard keyboard) {
        if (mEmojiContainer != null) {
            mEmojiContainer.setVisibility(View.GONE);
            mEmojiContainer.deselectTab();
        }

        mSuggestionContainer.setVisibility(View.VISIBLE);
        applyBackground();

        // Before init() and createInputView() have run the one-hand and icon bar steps are
        // skipped.
        if (mLatinIme == null || mThemedContext == null || mSuggestionContainer == null) {
        } else {
            if (OneHandUtils.isEnabled()) {
                // The first layout always adjusts the suggestion container to the strip height
                // startInput() recorded for the orientation; later ones only when that height
                // differs from its default. Example: portrait 720 px against a 680 px default
                // triggers the adjustment.
                if (sFirstLayout) {
                    if (mLatinIme.mOrientation == Configuration.ORIENTATION_PORTRAIT) {
                        OneHandUtils.prepare(mThemedContext);
                        OneHandUtils.adjustView(mThemedContext, mSuggestionContainer, SuggestionStripView.sPortraitHeight);
                    } else if (mLatinIme.mOrientation == Configuration.ORIENTATION_LANDSCAPE) {
                        OneHandUtils.prepare(mThemedContext);
                        OneHandUtils.adjustView(mThemedContext, mSuggestionContainer, SuggestionStripView.sLandscapeHeight);
                    }
                    sFirstLayout = false;
                } else if ((SuggestionStripView.sPortraitHeight != SuggestionStripView.sPortraitDefaultHeight)
                        && mLatinIme.mOrientation == Configuration.ORIENTATION_PORTRAIT) {
                    OneHandUtils.prepare(mThemedContext);
                    OneHandUtils.adjustView(mThemedContext, mSuggestionContainer, SuggestionStripView.sPortraitHeight);
                } else if ((SuggestionStripView.sLandscapeHeight != SuggestionStripView.sLandscapeDefaultHeight)
                        && mLatinIme.mOrientation == Configuration.ORIENTATION_LANDSCAPE) {
                    OneHandUtils.prepare(mThemedContext);
                    OneHandUtils.adjustView(mThemedContext, mSuggestionContainer, SuggestionStripView.sLandscapeHeight);
                }
            }
            updateIconBarVisibility();
        }

        final MainKeyboardView mainKeyboardView = mMainKeyboardView;
        final Keyboard oldKeyboard = mainKeyboardView.getKeyboard();
        mainKeyboardView.setKeyboard(keyboard);
        mInputView.setLayoutMode(keyboard.mLayoutMode);
        // Key preview and suppression are reapplied to each new keyboard from preferences and
        // mSuppressed.
        mainKeyboardView.setKeyPreviewPopupEnabled(EmojiPrefs.isKeyPreviewEnabled(mPrefs, mResources),
                EmojiPrefs.getKeyPreviewDismissDelay(mPrefs, mResources));
        mainKeyboardView.setSuppressed(mSuppressed);
        mainKeyboardView.applySettings(mSettings.getCurrent());
        // True for the first keyboard or when the new keyboard's subtype differs from the old one;
        // the spacebar label is refreshed with it.
        final boolean subtypeChanged = oldKeyboard == null
                || !keyboard.mId.mSubtype
                        .equals(oldKeyboard.mId.mSubtype);
        SubtypeSettings.onSubtypeUsed(keyboard.mId.mSubtype);
        final int languageOnSpacebarFormatType = mSettings.getLanguageDisplayMode();
        final boolean hasMultipleEnabledIMEsOrSubtypes = InputMethodState
                .getInstance().hasMultipleEnabledImesOrSubtypes();
        mainKeyboardView.updateSpacebar(subtypeChanged, hasMultipleEnabledIMEsOrSubtypes,
                languageOnSpacebarFormatType);
    }

    // Shows the icon bars on both sides and widens the keyboard container by two bar widths.
    static void showIconBars(KeyboardSwitcher switcher) {
        // Bar height matches updateIconBarVisibility(): keys plus primary strip height.
        RelativeLayout.LayoutParams leftIconParam = (android.widget.RelativeLayout.LayoutParams)switcher.mLeftIconBar.getLayoutParams();
        leftIconParam.height = KeyboardSizeUtils.getKeyboardHeight(switcher.mThemedContext)
                + switcher.mThemedContext.getResources().getDimensionPixelSize(R.dimen.primary_suggestion_strip_height);
        RelativeLayout.LayoutParams rightIconParam = (android.widget.RelativeLayout.LayoutParams)switcher.mRightIconBar.getLayoutParams();
        rightIconParam.height = KeyboardSizeUtils.getKeyboardHeight(switcher.mThemedContext)
                + switcher.mThemedContext.getResources().getDimensionPixelSize(R.dimen.primary_suggestion_strip_height);
        // Example: 900 px keys with 60 px bars give a 1020 px container; only the width field of
        // the existing params is set.
        switcher.mLeftIconBar.setVisibility(View.VISIBLE);
        switcher.mRightIconBar.setVisibility(View.VISIBLE);
        ((android.widget.LinearLayout.LayoutParams)switcher.mKeyboardContainer.getLayoutParams()).width = KeyboardSizeUtils.getKeyboardWidth(
                switcher.mThemedContext.getResources(), switcher.mThemedContext)
                + switcher.mThemedContext.getResources().getDimensionPixelSize(R.dimen.bar_width) * 2;
        switcher.mLeftIconBar.setVisibility(View.VISIBLE);
        switcher.mRightIconBar.setVisibility(View.VISIBLE);
    }

    /**
     * Dismisses the stats popup when one exists and, once the emoji panel exists, calls the
     * panel's static update hook.
     */
    public void closeEmojiPanels() {
        if (mStatsCollector != null) {
            mStatsCollector.dismiss();
        }
        if (mEmojiContainer != null) {
            EmojiContainerView.onUpdate();
        }
    }

    public boolean isEmojiContainerShown() {
        return mEmojiContainer != null && mEmojiContainer.isShown();
    }

    /**
     * The emoji panel counts as covering the keys, so this is false while it shows even if the
     * main view reports shown.
     */
    public boolean isTextKeyboardShown() {
        if (isEmojiContainerShown())
            return false;
        return mMainKeyboardView.isKeyboardShown();
    }

    public View getCurrentView() {
        return isEmojiContainerShown() ? mEmojiContainer : mMainKeyboardView;
    }

    public MainKeyboardView getMainKeyboardView() {
        return mMainKeyboardView;
    }

    /**
     * Cancels pointers and closes the main view so no key stays pressed, then clears the emoji
     * tab; each step is skipped when its view does not exist yet.
     */
    public void resetKeyboard() {
        if (mMainKeyboardView != null) {
            mMainKeyboardView.cancelAllPointers();
            mMainKeyboardView.closing();
        }
        if (mEmojiContainer != null) {
            mEmojiContainer.deselectTab();
        }
    }

    public boolean isKeyboardVisible() {
        return (mMainKeyboardView != null && mMainKeyboardView.isShown()) || isEmojiContainerShown();
    }

    public void updateKeyboardSettings() {
        if (mMainKeyboardView != null) {
            mMainKeyboardView.applySettings(mSettings.getCurrent());
        }
    }

    public void clearBackgroundCache() {
        mCachedBackground = null;
    }

    /**
     * Search is reset first so the symbol bar is back and the search bar's listeners are detached
     * before the panel opens.
     */
    public void openEmojiPanel() {
        resetEmojiSearch();
        setEmojiKeyboard();
    }

    /**
     * Reverses showEmojiSearch(): symbol bar shown, search bar hidden with its listeners detached;
     * nothing happens without an input view.
     */
    public void resetEmojiSearch() {
        if (mInputView != null) {
            FrameLayout bar = (FrameLayout)mInputView.findViewById(R.id.symbol_bar_container);
            if (bar != null) {
                bar.setVisibility(View.VISIBLE);
            }
            EmojiSearchBarView emojiSearchBarView = (EmojiSearchBarView)mInputView.findViewById(R.id.emoji_search_bar_view);
            if (emojiSearchBarView != null) {
                emojiSearchBarView.setVisibility(View.GONE);
                emojiSearchBarView.detachListeners();
            }
        }
    }

    public void hideTranslationPanel() {
        View oldTransView = mInputView.findViewById(R.id.translation_container);
        oldTransView.setVisibility(View.GONE);
    }

    public CameraSurfaceView getCameraView() {
        return mCameraView;
    }

    public void hideCameraHint() {
        mCameraHint.setVisibility(View.GONE);
    }

    public void showMainKeyboard() {
        mMainKeyboardView.showKeyboard();
    }

    public void hideMainKeyboard() {
        mMainKeyboardView.hideKeyboard();
    }

    public void setSuggestionStripEnabled() {
        if (mInputView != null) {
            SuggestionStripView stripView = (SuggestionStripView)mInputView.findViewById(R.id.suggestion_strip_view);
            if (stripView != null) {
                stripView.mStripController.setStripEnabled(true);
            }
        }
    }

    public TranslationKeyboardView getTranslationView() {
        return mTranslationView;
    }

    /**
     * The state machine gets the code together with the auto-caps state read from the service at
     * this moment.
     */
    public void onCodeInput(int primaryCode) {
        final int keyboardSwitchState = mLatinIme.getAutoCapsState();
        mSwitchState.onCodeInput(primaryCode, keyboardSwitchState);
    }

    public void onCodeInputRepeat(int primaryCode, boolean ifOperated) {
        final int keyboardSwitchState = mLatinIme.getAutoCapsState();
        mSwitchState.onKeyRepeat(primaryCode, ifOperated, keyboardSwitchState);
    }

    /**
     * Builds a fresh layout set for the editor and loads its first keyboard. The input view is
     * disabled first; setAlphabetKeyboard() enables it again, while the phone keyboard and emoji
     * panel keep it disabled.
     */
    public void startInput(EditorInfo editorInfo, SettingsValues settingsValues) {
        setInputViewEnabled(false);
        final KeyboardLayoutSetBuilder builder = new KeyboardLayoutSetBuilder(mThemedContext, editorInfo);
        final int keyboardWidth = KeyboardSizeUtils.getKeyboardWidth(mThemedContext.getResources(), mThemedContext);
        final int keyboardHeight = KeyboardSizeUtils.getKeyboardHeight(mThemedContext);
        // Records resized and default heights (keys plus strip) for this orientation only;
        // setKeyboard() and setEmojiKeyboard() compare them. Example: keys 600 px, default 560 px,
        // strip 120 px give 720 and 680.
        if (mLatinIme.mOrientation == Configuration.ORIENTATION_LANDSCAPE) {
            SuggestionStripView.sLandscapeHeight = keyboardHeight + SuggestionStripView.getStripHeight(mThemedContext);
            SuggestionStripView.sLandscapeDefaultHeight = KeyboardSizeUtils.getDefaultKeyboardHeight(mThemedContext.getResources())
                    + SuggestionStripView.getStripHeight(mThemedContext);
        } else {
            SuggestionStripView.sPortraitHeight = keyboardHeight + SuggestionStripView.getStripHeight(mThemedContext);
            SuggestionStripView.sPortraitDefaultHeight = KeyboardSizeUtils.getDefaultKeyboardHeight(mThemedContext.getResources())
                    + SuggestionStripView.getStripHeight(mThemedContext);
        }
        builder.setKeyboardGeometry(keyboardWidth, keyboardHeight);
        // A forced default uses the no-language subtype instead of the user's current one.
        if (mLatinIme.mForceDefaultSubtype) {
            builder.setSubtype(SubtypeSettings.getNoLanguageSubtype());
        } else {
            builder.setSubtype(mSettings.getCurrentSubtype());
        }
        builder.setOptions(settingsValues.isShortcutKeyEnabled(editorInfo), true, settingsValues.isSwitchKeyEnabled(),
                EmojiPrefs.isEmojiKeyEnabled(mPrefs));
        mKeyboardLayoutSet = builder.build();

        // Must follow build(), because onLoadKeyboard reads mKeyboardLayoutSet through the
        // setXxxKeyboard callbacks.
        mLatinIme.onKeyboardLayoutSet();
        // A load failure is logged, not thrown, and the start-input and shown events are then not
        // logged.
        try {
            mSwitchState.onLoadKeyboard();
            EventLogger.logStartInput(mLatinIme);
            EventLogger.logKeyboardShown();
        } catch (KeyboardLayoutSetException e) {
            Log.w(TAG, "loading keyboard failed: " + e.mKeyboardId, e.getCause());
        }
        return;
    }

    /**
     * Does nothing until a layout controller has been set.
     */
    public void setInputViewEnabled(boolean enabled) {
        if (mLayoutController != null) {
            mLayoutController.setEnabled(enabled);
        }
    }

    public void setLayoutController(LayoutController layoutController) {
        mLayoutController = layoutController;
    }

    public void showEmojiSearch(SearchListener listener) {
        // The query is typed on the letters, under the search bar.
        setAlphabetKeyboard();
        FrameLayout bar = (FrameLayout)mInputView.findViewById(R.id.symbol_bar_container);
        if (bar != null) {
            bar.setVisibility(View.GONE);
        }
        // The search bar is only shown while the service instance exists; if the layout has no
        // search bar the symbol bar is shown again.
        if (LatinIME.instance != null) {
            EmojiSearchBarView emojiSearchBarView = (EmojiSearchBarView)mInputView.findViewById(R.id.emoji_search_bar_view);
            if (emojiSearchBarView != null) {
                emojiSearchBarView.setVisibility(View.VISIBLE);
                emojiSearchBarView.attachListeners(listener);
            } else {
                bar.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * The camera's solid color replaces the background while the preview shows; hiding it restores
     * mBackground.
     */
    public void setCameraVisible(boolean b) {
        if (b) {
            mCameraView.setVisibility(View.VISIBLE);
            mKeyboardContainer.setBackgroundColor(mThemedContext.getResources().getColor(R.color.camera_background));
        } else {
            mCameraView.setVisibility(View.GONE);
            applyBackground();
        }
    }

    public void showCameraView() {
        setCameraVisible(true);
    }

    public void hideCameraView() {
        setCameraVisible(false);
    }

    /**
     * Order matters: updateIconBarVisibility() runs last, so its bar visibility is what remains in
     * one-hand mode.
     */
    public void updateLayout() {
        updateLayoutParams();
        updateIconBarVisibility();
    }

    /** In camera mode the preview stands where the main keys were. */
    public void setCameraMode(boolean cameraMode) {
        mCameraMode = cameraMode;
        if (cameraMode) {
            hideMainKeyboard();
        } else {
            showMainKeyboard();
        }
        refreshCameraState();
    }

    /** Each camera step ends here: the toolbar's camera buttons take taps again. */
    public void setCameraPreviewReady(boolean ready) {
        mCameraPreviewReady = ready;
        refreshCameraState();
        toolbar().setButtonsEnabled(true);
    }

    /**
     * Assumes the input view holds a suggestion strip; every camera step that touches the toolbar
     * goes through here.
     */
    private EmojiToolbarView toolbar() {
        return ((SuggestionStripView) mInputView.findViewById(R.id.suggestion_strip_view)).toolbar;
    }

    /**
     * The camera's container and the toolbar's photo button show in camera mode, and the tap hint
     * until the preview is ready.
     */
    public void refreshCameraState() {
        mCameraContainer.setVisibility(mCameraMode ? View.VISIBLE : View.GONE);
        toolbar().setTakePhotoButtonVisible(mCameraMode);
        // The hint covers the gap between entering camera mode and the preview becoming ready.
        if (mCameraMode && !mCameraPreviewReady) {
            mCameraHint.setVisibility(View.VISIBLE);
        } else {
            hideCameraHint();
        }
    }

    /**
     * Builds the view tree for the service after releasing any previous main view. The theme is
     * reloaded since it may have changed since init(), and every view is inflated with the themed
     * context. Most other methods use the fields stored here, so this must run before them.
     */
    public View createInputView(boolean isHardwareAcceleratedDrawingEnabled) {
        if (mMainKeyboardView != null)
            mMainKeyboardView.release();

        mRestoring = isHardwareAcceleratedDrawingEnabled;
        KeyboardTheme keyboardTheme = loadThemeFromPreferences(mLatinIme, mPrefs);
        applyTheme(mLatinIme, keyboardTheme);
        mInputView = (InputView)LayoutInflater.from(mThemedContext).inflate(R.layout.input_view, null);
        mKeyboardContainer = (RelativeLayout)mInputView.findViewById(R.id.keyboard_container);
        mEmojiContainer = (EmojiContainerView)mInputView.findViewById(R.id.emoji_container);
        mEmojiContainer.setKeyboard(mLatinIme);
        mTranslationView = (TranslationKeyboardView)mInputView.findViewById(R.id.translation_view);
        mSuggestionContainer = mInputView.findViewById(R.id.suggestion_container);
        mLeftIconBar = (LinearLayout)mInputView.findViewById(R.id.left_icon_bar);
        mRightIconBar = (LinearLayout)mInputView.findViewById(R.id.right_icon_bar);
        // One listener serves all six icons, three on each bar.
        ToolbarClickListener listener = new ToolbarClickListener(this);
        ImageButton icon1 = (ImageButton)mLeftIconBar.findViewById(R.id.icon_clipboard);
        ImageButton icon2 = (ImageButton)mLeftIconBar.findViewById(R.id.icon_drawpad);
        ImageButton icon3 = (ImageButton)mLeftIconBar.findViewById(R.id.icon_ime);
        ImageButton icon4 = (ImageButton)mRightIconBar.findViewById(R.id.icon_clipboard_right);
        ImageButton icon5 = (ImageButton)mRightIconBar.findViewById(R.id.icon_drawpad_right);
        ImageButton icon6 = (ImageButton)mRightIconBar.findViewById(R.id.icon_ime_right);
        new StringBuilder("mIconStyle ").append(mIconStyle);

        icon1.setOnClickListener(listener);
        icon2.setOnClickListener(listener);
        icon3.setOnClickListener(listener);
        icon4.setOnClickListener(listener);
        icon5.setOnClickListener(listener);
        icon6.setOnClickListener(listener);
        // Bars and container params follow the one-hand preferences before the keyboard view is
        // bound.
        updateIconBarVisibility();
        updateLayoutParams();

        if (mLayoutController == null) {
            mLatinIme.initLayoutController();
        }
        mLayoutController.setInputView(mInputView);

        mMainKeyboardView = (MainKeyboardView)mInputView.findViewById(R.id.keyboard_view);
        mMainKeyboardView.setHardwareAcceleratedDrawingEnabled(isHardwareAcceleratedDrawingEnabled);
        mMainKeyboardView.setInputMethod(mLatinIme);
        // The toolbar is bound to the new main view, replacing any released one.
        toolbar().setKeyboardView(mMainKeyboardView);
        // Background choice, first match wins: a custom theme's photo file, else its predefined
        // background, else black; then a theme image file; then the theme plugin; then the main
        // view's own background resource.
        if (EmojiPrefs.sCustomTheme != null) {
            final String path = EmojiPrefs.sCustomTheme.backGroundPhotoPath;
            if (FileUtils.exists(path)) {
                try {
                    mCurrentBackground = Drawable.createFromPath(path);
                } catch (Exception e) {
                    mCurrentBackground = null;
                }
            } else {
                // An index outside sDefBGs falls back to the first entry; example: index 7 with
                // five backgrounds uses 0.
                int predefinedBgIdx = EmojiPrefs.sCustomTheme.bgResIdx;
                if (predefinedBgIdx >= 0
                        && predefinedBgIdx < CustomThemeItemNew.sDefBGs.length) {
                } else {
                    predefinedBgIdx = 0;
                }
                try {
                    mCurrentBackground = CustomThemeItemNew.sDefBGs[predefinedBgIdx];
                } catch (Exception e) {
                    mCurrentBackground = null;
                }
            }
            // Black whenever the custom theme yields no drawable.
            if (mCurrentBackground == null) {
                mCurrentBackground = new ColorDrawable(0xff000000);
            }
        } else if (EmojiPrefs.sThemeImagePath != null) {
            // createFromPath gives null when the file cannot be decoded, which leads to the plugin
            // or view default below.
            try {
                mCurrentBackground = Drawable.createFromPath(EmojiPrefs.sThemeImagePath);
            } catch (Exception e) {
                Log.e(TAG, "file " + EmojiPrefs.sThemeImagePath + " not found");
            }
        } else {
            mCurrentBackground = null;
        }
        if (mCurrentBackground != null)
            mKeyboardContainer.setBackgroundDrawable(mCurrentBackground);
        else {
            if (EmojiPrefs.sThemePlugin != null)
                EmojiPrefs.sThemePlugin.applyBackground(mKeyboardContainer, 5);
            else {
                mKeyboardContainer.setBackgroundResource(mMainKeyboardView.getBackgroundResource());
            }
        }
        // Whatever was just applied becomes the background restored after the emoji and camera
        // views, and the emoji panel's blurred copy is made from it afresh.
        mBackground = mKeyboardContainer.getBackground();
        clearBackgroundCache();

        // The keys draw on a transparent view so the container background shows through.
        mMainKeyboardView.setBackgroundColor(0);
        KeyboardViewRegistry.getInstance().register(mMainKeyboardView);
        // The camera parts live inside the keyboard container and are looked up after its
        // background is set.
        mCameraContainer = mKeyboardContainer.findViewById(R.id.camera_container);
        mCameraView = (CameraSurfaceView)mCameraContainer.findViewById(R.id.camera_view);
        mCameraHint = mCameraContainer.findViewById(R.id.tap_room_hint);

        return mInputView;
    }

    public EmojiContainerView getEmojiContainer() {
        return mEmojiContainer;
    }

    public void setInputViewVisibility(int visibility) {
        if (mInputView != null) {
            mInputView.setVisibility(visibility);
        }
    }

    public void setSwitchState(int state, boolean isAlphabetMode) {
        mSwitchState.setState(state, isAlphabetMode);
    }

    /**
     * Notifies the state machine only when a keyboard or the emoji panel exists to hide.
     */
    public void closeKeyboardPanels() {
        if (getCurrentKeyboard() != null || isEmojiContainerShown()) {
            mSwitchState.onHideKeyboard();
        }
    }

    /**
     * Stored even without a view so setKeyboard() applies it to the next keyboard; the view is
     * told only on a change.
     */
    public void setSuppressed(boolean suppressed) {
        if (mSuppressed != suppressed) {
            mSuppressed = suppressed;
            if (mMainKeyboardView != null) {
                mMainKeyboardView.setSuppressed(suppressed);
            }
        }
    }

    /**
     * Clears the flag only; the main view keeps its last state until setSuppressed() or
     * setKeyboard() runs.
     */
    public void resetSuppressed() {
        mSuppressed = false;
    }

    public void setSuggestionsEnabled(boolean enabled) {
        if (mInputView != null) {
            SuggestionStripView stripView = (SuggestionStripView)mInputView.findViewById(R.id.suggestion_strip_view);
            if (stripView != null) {
                stripView.mStripController.setSuggestionsEnabled(enabled);
            }
        }
    }

    /**
     * Ends an editing session: suppression cleared, emoji panels closed, strip shown and
     * translation hidden for the next input, and the input connection released. Failures in these
     * steps are logged rather than thrown.
     */
    public void onFinishInput() {
        EventLogger.logFinishInput(mLatinIme);
        mSuppressed = false;
        closeEmojiPanels();
        try {
            if (mInputView != null) {
                SuggestionStripView stripView = (SuggestionStripView)mInputView.findViewById(R.id.suggestion_strip_view);
                if (stripView != null) {
                    stripView.setVisibility(View.VISIBLE);
                }

                View transView = mInputView.findViewById(R.id.translation_container);
                if (transView != null) {
                    transView.setVisibility(View.GONE);
                }
            }

            if (LatinIME.instance != null) {
                if (LatinIME.instance.getInputConnectionHolder() != null) {
                    LatinIME.instance.getInputConnectionHolder().setInputConnection((InputConnection) null);
                }
            }
        } catch (Exception e) {
            EventLogger.logException(LatinIME.instance, e);
        }
    }

    public Keyboard getCurrentKeyboard() {
        if (mMainKeyboardView != null) {
            return mMainKeyboardView.getKeyboard();
        } else {
            return null;
        }
    }

    /**
     * Same call as requestUpdatingShiftState(): the state machine gets fresh auto-caps and
     * recapitalize states.
     */
    public void refreshKeyboardState() {
        mSwitchState.onUpdateShiftState(mLatinIme.getAutoCapsState(), mLatinIme.getRecapitalizeState());
    }

    public void onDestroyKeyboard() {
        mSwitchState.onDestroyKeyboard();
    }

    public void cancelRepeat() {
        mSwitchState.cancelRepeat();
    }

    public void cancelKeyPress() {
        mSwitchState.cancelKeyPress();
    }

    public boolean isShiftLocked() {
        return mSwitchState.isShiftLocked();
    }

    /**
     * Letters are the only keyboard that enables the input view; the phone keyboard and emoji
     * panel disable it.
     */
    @Override
    public void setAlphabetKeyboard() {
        setInputViewEnabled(true);
        setKeyboard(mKeyboardLayoutSet.getKeyboard(KeyboardLayoutSet.ELEMENT_ALPHABET));
    }

    /**
     * False until startInput() has built a layout set.
     */
    public boolean isSwitchPending() {
        if (mKeyboardLayoutSet != null && mKeyboardLayoutSet != null) {
            return mKeyboardLayoutSet.hasPendingSwitch();
        }
        return false;
    }

    @Override
    public void setSymbolsKeyboard() {
        setKeyboard(mKeyboardLayoutSet.getKeyboard(KeyboardLayoutSet.ELEMENT_SYMBOLS));
    }

    @Override
    public void setSymbolsShiftedKeyboard() {
        setKeyboard(mKeyboardLayoutSet.getKeyboard(KeyboardLayoutSet.ELEMENT_SYMBOLS_SHIFTED));
    }

    @Override
    public void setAlphabetShiftedKeyboard() {
        setKeyboard(mKeyboardLayoutSet.getKeyboard(KeyboardLayoutSet.ELEMENT_ALPHABET_SHIFTED));
    }

    @Override
    public void setAlphabetShiftLockedKeyboard() {
        setKeyboard(mKeyboardLayoutSet.getKeyboard(KeyboardLayoutSet.ELEMENT_ALPHABET_SHIFT_LOCKED));

    }

    @Override
    public void setPhoneKeyboard() {
        // Phone keys disable the input view, as the emoji panel does.
        setInputViewEnabled(false);
        setKeyboard(mKeyboardLayoutSet.loadKeyboard(KeyboardLayoutSet.ELEMENT_PHONE, false));
    }

    public void updateSuggestionState() {
        if (mLayoutController != null) {
            mLayoutController.updateSuggestions();
        }
    }

    /**
     * Also true before createInputView(), when there is no container.
     */
    public boolean isSuggestionHidden() {
        return mSuggestionContainer == null || mSuggestionContainer.getVisibility() == View.GONE;
    }

    @Override
    public void notifyEmojiShown() {
        // Ignored until init() and createInputView() have run.
        if (mLatinIme == null || mThemedContext == null || mEmojiContainer == null) {
        } else {
            EmojiContainerView.onShow();
        }
    }

    @Override
    public void setEmojiKeyboard() {
        // Does nothing until init() and createInputView() have run; otherwise the blurred
        // background replaces the current one when it can be built, and the suggestions give way
        // to the panel.
        if (mLatinIme == null || mThemedContext == null || mEmojiContainer == null) {
        } else {
            BitmapDrawable bd = getScaledBackground();
            if (bd != null) {
                mKeyboardContainer.setBackgroundDrawable(bd);
            }
            mSuggestionContainer.setVisibility(View.GONE);
            mEmojiContainer.selectDefaultTab();
            mEmojiContainer.setVisibility(View.VISIBLE);

            // When the keyboard was resized for one-hand use, the panel is adjusted to the default
            // height for the orientation, not the resized one.
            if (OneHandUtils.isEnabled()) {
                if ((SuggestionStripView.sPortraitHeight != SuggestionStripView.sPortraitDefaultHeight)
                        && mLatinIme.mOrientation == Configuration.ORIENTATION_PORTRAIT) {
                    OneHandUtils.prepare(mThemedContext);
                    OneHandUtils.adjustView(mThemedContext, mEmojiContainer, SuggestionStripView.sPortraitDefaultHeight);
                } else if ((SuggestionStripView.sLandscapeHeight != SuggestionStripView.sLandscapeDefaultHeight)
                        && mLatinIme.mOrientation == Configuration.ORIENTATION_LANDSCAPE) {
                    OneHandUtils.prepare(mThemedContext);
                    OneHandUtils.adjustView(mThemedContext, mEmojiContainer, SuggestionStripView.sLandscapeDefaultHeight);
                }
            }
            mEmojiContainer.initPager();
            // Both bars are hidden, and with the suggestion container now gone
            // updateIconBarVisibility() keeps them hidden and narrows the one-hand width to the
            // keys alone.
            mLeftIconBar.setVisibility(View.GONE);
            mRightIconBar.setVisibility(View.GONE);
            setInputViewEnabled(false);
            updateIconBarVisibility();
            EventLogger.logEmojiShown();
        }
    }

    @Override
    public void setPhoneSymbolsKeyboard() {
        setKeyboard(mKeyboardLayoutSet.loadKeyboard(KeyboardLayoutSet.ELEMENT_PHONE_SYMBOLS, false));
    }

    /**
     * The SwitchActions form of refreshKeyboardState().
     */
    @Override
    public void requestUpdatingShiftState() {
        mSwitchState.onUpdateShiftState(mLatinIme.getAutoCapsState(), mLatinIme.getRecapitalizeState());

    }

    @Override
    public void startKeyTimer() {
        // Key timer calls are ignored, or report false, before the main view exists.
        MainKeyboardView mainKeyboardView = mMainKeyboardView;
        if (mainKeyboardView != null) {
            mainKeyboardView.startKeyTimer();
        }
    }

    @Override
    public void cancelKeyTimer() {
        MainKeyboardView mainKeyboardView = mMainKeyboardView;
        if (mainKeyboardView != null) {
            mainKeyboardView.cancelKeyTimer();
        }
    }

    @Override
    public boolean isKeyTimerActive() {
        return mMainKeyboardView != null && mMainKeyboardView.isKeyTimerActive();
    }
}
