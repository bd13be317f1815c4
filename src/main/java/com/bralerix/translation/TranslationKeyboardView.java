/*
 * Keyboard panel that translates the whole text of the current input field into a language chosen
 * on a wheel, and can replace that text with the result. init inflates and themes the layout,
 * wires the click and wheel handlers, starts the language-list request and shows the loading state
 * until it answers. Choosing a language on the wheel, or show() restoring the saved one, calls
 * translate, which stores the choice, reads the field through LatinIME's InputConnection and
 * switches mode on the result. setMode is the one place that decides which of the wheel, the
 * result with its send button, the failure icon or the progress view is visible.
 */
package com.bralerix.translation;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.method.ScrollingMovementMethod;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.inputmethod.latin.LatinIME;
import com.android.inputmethod.latin.plugin.KeyboardBaseView;
import com.android.inputmethod.latin.settings.EmojiPrefs;
import com.bralerix.theme.ThemeSettings;
import com.bralerix.utils.ConfigUtils;
import com.bralerix.utils.ThemeImageLoader;
import com.lantavel.smiley.R;

import java.io.File;
import java.util.List;

public class TranslationKeyboardView extends KeyboardBaseView
        implements View.OnClickListener {
    /**
     * Progress view, visible only in MODE_LOADING.
     */
    private View mPb;
    /**
     * Translation result
     */
    public TextView translateText;

    private ImageButton sendButton;
    private ImageView failedView;
    private SharedPreferences sharedPreferences;
    public static final int MODE_LANGUAGE_SELECT = 0x0;
    public static final int MODE_TRANSLATION = 0x1;
    public static final int MODE_FAILED = 0x2;
    public static final int MODE_LOADING = 0x3;
    public TextView default_language_text;
    /**
     * Language last chosen or restored; it stays null until the wheel selects one or show()
     * restores one, and the failure icon needs it to retry.
     */
    LanguageItem.DataEntity.LanguagesEntity currentItem;
    public WheelView wheelView;
    List<LanguageItem.DataEntity.LanguagesEntity> languageList;

    public TranslationKeyboardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private void setLoading(boolean loading) {
        if (loading) {
            mPb.setVisibility(VISIBLE);
        } else {
            mPb.setVisibility(GONE);
        }
    }

    /**
     * Each known mode hides all the other views; an unknown value changes nothing. The send button
     * appears only together with a translated result.
     */
    final void setMode(int mode) {
        switch (mode) {
            case MODE_LANGUAGE_SELECT:
                setLoading(false);
                wheelView.setVisibility(VISIBLE);
                translateText.setVisibility(GONE);
                sendButton.setVisibility(GONE);
                failedView.setVisibility(GONE);
                break;
            case MODE_TRANSLATION:
                setLoading(false);
                wheelView.setVisibility(GONE);
                translateText.setVisibility(VISIBLE);
                sendButton.setVisibility(VISIBLE);
                failedView.setVisibility(GONE);
                break;
            case MODE_FAILED:
                setLoading(false);
                wheelView.setVisibility(GONE);
                translateText.setVisibility(GONE);
                sendButton.setVisibility(GONE);
                failedView.setVisibility(VISIBLE);
                break;
            case MODE_LOADING:
                setLoading(true);
                wheelView.setVisibility(GONE);
                translateText.setVisibility(GONE);
                sendButton.setVisibility(GONE);
                failedView.setVisibility(GONE);
                break;
        }
    }

    final void translate(LanguageItem.DataEntity.LanguagesEntity item) {
        // The stored key is code, separator, name; on Android, code "fr" and name "French" give
        // "fr/French". show() splits on the same separator, so the name must not contain it to
        // come back as exactly two parts.
        String key = item.getLanguage() + File.separator + item.getName();
        EmojiPrefs.setTranslationLanguage(sharedPreferences, key);
        String text = "";
        // The text is everything before the cursor followed by everything after it, up to 65536
        // characters on each side. Any selected text lies between the two and is not included.
        if (LatinIME.instance != null && LatinIME.instance.getInputConnection() != null) {
            CharSequence after = LatinIME.instance.getInputConnection().getTextAfterCursor(65536, 0);
            CharSequence before = LatinIME.instance.getInputConnection().getTextBeforeCursor(65536, 0);
            if (before != null) {
                text += before.toString();
            }
            if (after != null) {
                text += after.toString();
            }
        }
        // If the field is empty, getTranslation calls onFailed synchronously, so the panel moves
        // straight from loading to MODE_FAILED.
        setMode(MODE_LOADING);
        Translation translation = Translation.getInstance(getContext());
        // Volley delivers these callbacks on the main thread, so they update the views directly.
        translation.getTranslation(text, item.getLanguage(), new Translation.RequestListener() {
            @Override
            void onSuccess(String result) {
                translateText.setText(result);
                setMode(MODE_TRANSLATION);
            }

            @Override
            void onFailed() {
                setMode(MODE_FAILED);
            }
        });
    }

    public void hide() {
        setVisibility(GONE);
    }

    @Override
    protected void init(AttributeSet attrs, int defStyle) {
        super.init(attrs, defStyle);
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getContext());
        LayoutInflater.from(getContext()).inflate(R.layout.translation_keyboard_view, this);

        // This one candidate color tints the close, change, failed and send icons, and it also
        // fills the send button's background.
        int color = getResources().getColor(R.color.candidate_rect_color);

        mPb = findViewById(R.id.tr_loading_pb);
        ImageButton close = (ImageButton) findViewById(R.id.close);
        ThemeImageLoader.loadButtonIcon(getContext(), attrs, defStyle, close, R.drawable.translation_close, color, ThemeSettings.closeIconStyle);
        close.setOnClickListener(this);
        ImageButton change = (ImageButton) findViewById(R.id.change);
        ThemeImageLoader.loadImageIcon(getContext(), attrs, defStyle, change, R.drawable.translation_change, color, ThemeSettings.defaultIconStyle);
        change.setOnClickListener(this);
        failedView = (ImageView) findViewById(R.id.failed_iv);
        ThemeImageLoader.loadImageIcon(getContext(), attrs, defStyle, failedView, R.drawable.translation_failed, color, ThemeSettings.defaultIconStyle);
        failedView.setOnClickListener(this);
        translateText = (TextView) findViewById(R.id.translated_text);
        translateText.setMovementMethod(ScrollingMovementMethod.getInstance());
        ThemeImageLoader.applyTextStyle(getContext(), attrs, defStyle, translateText);
        default_language_text = (TextView) findViewById(R.id.default_language);
        default_language_text.setOnClickListener(this);
        ThemeImageLoader.applyTextStyle(getContext(), attrs, defStyle, default_language_text);
        sendButton = (ImageButton) findViewById(R.id.send_button);
        ThemeImageLoader.loadButtonIcon(getContext(), attrs, defStyle, sendButton, R.drawable.translation_send, color, ThemeSettings.defaultIconStyle);
        sendButton.setBackgroundColor(getResources().getColor(R.color.candidate_rect_color));
        sendButton.setOnClickListener(this);
        wheelView = (WheelView) findViewById(R.id.wheel_view);
        // The wheel takes the translated text's color after applyTextStyle has themed that text,
        // so both match.
        wheelView.setColor(translateText.getCurrentTextColor());
        wheelView.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
            @Override
            public void onSelected(int position, LanguageItem.DataEntity.LanguagesEntity item) {
                // An entry without a code cannot be translated, and an entry without a name cannot
                // be stored as a key, so either one shows the failure state.
                if (ConfigUtils.isEmpty(item.getLanguage())
                        || ConfigUtils.isEmpty(item.getName())) {
                    setMode(MODE_FAILED);
                    return;
                }
                currentItem = item;
                default_language_text.setText(item.getName());
                translate(item);
            }
        });
        // The list arrives later through the queue, so the loading state set at the end of init
        // stays until finish or onFailed switches the mode.
        Translation translation = Translation.getInstance(getContext());
        translation.getLanguageList(new Translation.LanguageListRequestListener() {
            @Override
            void onFailed() {
                setMode(MODE_FAILED);
            }

            @Override
            public void finish(List<LanguageItem.DataEntity.LanguagesEntity> languages) {

                // languages is null when the parsed data has no languages field, whether it came
                // from the network or from the stored copy.
                if (languages == null) {
                    setMode(MODE_FAILED);
                } else {
                    setMode(MODE_LANGUAGE_SELECT);
                    languageList = languages;
                    wheelView.setItems(languageList);
                }
            }
        });
        setMode(MODE_LOADING);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.close:
                hide();
                break;
            case R.id.change:
                setMode(MODE_LANGUAGE_SELECT);
                break;
            case R.id.default_language:
                setMode(MODE_LANGUAGE_SELECT);
                break;
            case R.id.failed_iv:
                // Retrying needs a language already chosen, from the wheel or restored in show();
                // before that the wheel is shown to choose one.
                if (currentItem == null) {
                    setMode(MODE_LANGUAGE_SELECT);
                    break;
                }
                setMode(MODE_LOADING);
                translate(currentItem);
                break;
            case R.id.send_button:
                if (LatinIME.instance != null && LatinIME.instance.getInputConnection() != null) {
                    // This removes up to 65536 characters on each side of the cursor, which clears
                    // the field's text around it. The translation is then committed with the
                    // cursor placed after it.
                    LatinIME.instance.getInputConnection().deleteSurroundingText(65536, 65536);
                    LatinIME.instance.getInputConnection().commitText(translateText.getText().toString(), 1);
                }
                break;
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    public void show() {
        // KeyboardSwitcher hides the panel's container when an input finishes.
        ((View) getParent()).setVisibility(VISIBLE);
        setVisibility(VISIBLE);
        // The saved value has the form "code/name" written by translate. When it is null (nothing
        // saved yet), the wheel is shown. Otherwise it is split back into code and name, for
        // example "fr/French" gives "fr" and "French", and translation starts at once.
        String last = EmojiPrefs.getTranslationLanguage(sharedPreferences);

        if (last == null) {
            setMode(MODE_LANGUAGE_SELECT);
        } else {
            // String.split takes a regular expression; the Android separator "/" has no special
            // meaning in one.
            String[] parts = last.split(File.separator);
            LanguageItem.DataEntity.LanguagesEntity entity = new LanguageItem.DataEntity.LanguagesEntity(parts[0], parts[1]);
            default_language_text.setText(entity.getName());
            currentItem = entity;
            translate(entity);
        }
    }
}
