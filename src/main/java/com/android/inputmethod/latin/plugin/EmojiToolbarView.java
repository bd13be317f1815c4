/*
 * Builds the emoji keyboard toolbar from a layout and loads each button icon through
 * ThemeImageLoader, using a theme resource read from styled attributes. Each button is wired to
 * its own listener class, and all of them share this toolbar. Those listeners read and write
 * package-visible fields such as gridPopup, gridButton, keyboardView and latinIme, so
 * setKeyboardView must be called before the grid button can open its popup. The close button is
 * handled here and hides the input window.
 */
package com.android.inputmethod.latin.plugin;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.preference.PreferenceManager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import com.android.inputmethod.latin.LatinIME;
import com.android.inputmethod.latin.settings.EmojiPrefs;
import com.android.inputmethod.latin.suggestions.SuggestionStripView;
import com.lantavel.smiley.R;
import com.bralerix.camera.CameraMode;
import com.bralerix.inputmethod.keyboard.KeyboardSwitcher;
import com.bralerix.inputmethod.keyboard.MainKeyboardView;
import com.bralerix.inputmethod.analytics.EventLogger;
import com.bralerix.theme.ThemeSettings;
import com.bralerix.utils.ThemeImageLoader;

/**
 * Toolbar of the emoji keyboard with close, grid, translation, take-photo and camera buttons
 */

public final class EmojiToolbarView extends RelativeLayout implements View.OnClickListener {

    /**
     * Resource id read from styled attribute index 16 and passed to every icon load; 0 when
     * absent.
     */
    int themeResId = 0;
    private ImageButton translationButton;

    ImageButton cameraButton;

    /**
     * Kept together with attrs, so later icon loads such as the translation button's use the same
     * attributes and style as the constructor.
     */
    private int defStyleAttr;

    private ImageButton takePhotoButton;

    private AttributeSet attrs;

    private SuggestionStripView suggestionStrip;
    /**
     * Created lazily by GridButtonClickListener and cleared by closeGridPopup, so null means no
     * popup exists.
     */
    com.bralerix.ikeyboarduirestruct.pageddragdropgrid.PagedGridPopup gridPopup;
    /**
     * Stored as the close button's tag; onClick itself goes by view id.
     */
    private final int closeCode = 0xFF01;
    private ImageButton closeButton;

    MainKeyboardView keyboardView;

    ImageButton gridButton;

    /**
     * Captured once at construction; if it is null, the close button does nothing.
     */
    LatinIME latinIme = null;

    CameraMode cameraMode;

    public EmojiToolbarView(final Context context, final AttributeSet attrs, final int defStyle, final SuggestionStripView stripView) {
        super(context, attrs, defStyle);
        this.defStyleAttr = defStyle;
        final LayoutInflater inflater = LayoutInflater.from(context);
        this.suggestionStrip = stripView;
        this.attrs = attrs;
        latinIme = LatinIME.instance;
        // The layout must be inflated before any findViewById call; themeAttrs stays open until
        // the end of the constructor.
        inflater.inflate(R.layout.suggestions_strip_menu, this);

        final TypedArray themeAttrs = context.obtainStyledAttributes(attrs, R.styleable.EmojiPluginView, defStyle, R.style.SuggestionStripView);
        themeResId = themeAttrs.getResourceId(16, 0);

        closeButton = (ImageButton) findViewById(R.id.hide_keyboard);

        ThemeImageLoader.loadIcon(context, attrs, defStyle, closeButton, R.drawable.toolbar_hide_keyboard, themeResId, 8);

        closeButton.setTag(closeCode);
        closeButton.setOnClickListener(this);

        gridButton = (ImageButton) findViewById(R.id.more_option_button);
        ThemeImageLoader.loadIcon(context, attrs, defStyle, gridButton, R.drawable.toolbar_more_options, themeResId, 34);
        // The listener keeps the context and strip passed here so it can build the popup later.
        gridButton.setOnClickListener(new GridButtonClickListener(this, context, stripView));

        translationButton = (ImageButton) findViewById(R.id.translation_button);
        int translationIconId;
        // The icon shows whether a translation language is saved: with none saved it is
        // translation_change, otherwise translation_saved.
        if (EmojiPrefs.getTranslationLanguage(PreferenceManager.getDefaultSharedPreferences(getContext())) == null) {
            translationIconId = R.drawable.translation_change;
        } else {
            translationIconId = R.drawable.translation_saved;
        }

        ThemeImageLoader.loadIcon(getContext(), this.attrs, this.defStyleAttr, translationButton, translationIconId, themeResId, ThemeSettings.defaultIconStyle);
        translationButton.setOnClickListener(new TranslationButtonClickListener(this));

        takePhotoButton = (ImageButton) findViewById(R.id.take_photo_button);
        ThemeImageLoader.loadIcon(getContext(), attrs, defStyle, takePhotoButton, R.drawable.toolbar_take_photo, themeResId, ThemeSettings.defaultIconStyle);
        takePhotoButton.setOnClickListener(new TakePhotoClickListener(this));

        cameraButton = (ImageButton) findViewById(R.id.camera_button);

        // cameraMode has no initializer, so in a new instance it is null here and the shared
        // CameraMode instance is always fetched.
        if (cameraMode == null) {
            cameraMode = CameraMode.getInstance();
        }
        //set icon image resource
        final int iconResId = !CameraMode.cameraActive ? R.drawable.toolbar_camera : R.drawable.toolbar_camera_off;

        // The icon reflects CameraMode.cameraActive as it stands at construction.
        ThemeImageLoader.loadIcon(context, attrs, defStyle, cameraButton, iconResId, themeResId, ThemeSettings.defaultIconStyle);

        cameraButton.setOnClickListener(new CameraButtonClickListener(this, context, attrs, defStyle));

        // Recycling comes last, so themeAttrs stays valid for every read above.
        setBackgroundColor(Color.TRANSPARENT);
        themeAttrs.recycle();

    }

    public final AttributeSet getAttrs() {
        return attrs;
    }

    public final void setKeyboardView(final MainKeyboardView view) {
        keyboardView = view;
    }

    /**
     * Affects only the camera and take-photo buttons; TakePhotoClickListener disables them before
     * a photo is taken.
     */
    public final void setButtonsEnabled(boolean enabled) {
        cameraButton.setEnabled(enabled);
        takePhotoButton.setEnabled(enabled);
    }

    public final SuggestionStripView getSuggestionStrip() {
        return suggestionStrip;
    }

    public final void setTakePhotoButtonVisible(boolean show) {
        if (show)
            takePhotoButton.setVisibility(View.VISIBLE);
        else
            takePhotoButton.setVisibility(View.GONE);

    }

    /**
     * Dismisses and drops the popup, so the next grid tap creates a new one.
     */
    public final void closeGridPopup() {
        if (gridPopup != null) {
            gridPopup.dismiss();
            gridPopup = null;
        }
    }

    /**
     * Reverses the 45-degree turn made when the popup opened, rotating about the button's center
     * over 250 ms and keeping the end state.
     */
    public final void resetGridButtonRotation() {
        RotateAnimation ra = new RotateAnimation(45, 0, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        ra.setDuration(250);
        ra.setInterpolator(new LinearInterpolator());
        ra.setFillAfter(true);
        gridButton.clearAnimation();
        gridButton.startAnimation(ra);
    }

    @Override
    public final void onClick(View v) {
        switch (v.getId()) {
            case R.id.hide_keyboard: //close button
                // Ignored while the suggestion strip is hidden; otherwise the input window is
                // hidden and the event is logged.
                if (!KeyboardSwitcher.getInstance().isSuggestionHidden()) {
                    if (latinIme != null) {
                        latinIme.hideWindow();
                        getContext();
                        EventLogger.log();
                    }
                }
                break;
        }
    }
}
