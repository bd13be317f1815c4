package com.android.inputmethod.latin;

import android.content.res.Configuration;
import android.inputmethodservice.InputMethodService;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.EditText;

import com.android.inputmethod.latin.settings.EmojiPrefs;
import com.android.inputmethod.latin.settings.FontManager;
import com.bralerix.inputmethod.keyboard.Key;
import com.bralerix.inputmethod.keyboard.KeyboardAction;
import com.bralerix.inputmethod.keyboard.KeyboardLayoutSet;
import com.bralerix.inputmethod.keyboard.KeyboardSwitcher;
import com.bralerix.inputmethod.keyboard.internal.KeyboardSwitchState;
import com.bralerix.sound.SoundType;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;
import java.util.List;

/**
 * The input method service the host binds when a text field is focused. Key events from the key
 * view and the emoji pages arrive through KeyboardAction and are committed to the current
 * InputConnection; layout keys are handed to KeyboardSwitcher.
 */
public class LatinIME extends InputMethodService implements KeyboardAction {

    /** Sent when a dictionary was installed or turned on or off. */
    public static final String ACTION_DICT_UPDATED = "com.lantavel.smiley.dictionarypack.aosp.newdict";
    /** The running service, or null; set in onCreate, cleared in onDestroy. */
    public static LatinIME instance;
    /** Set by the one-hand toggle: the next onStartInputView rebuilds the keyboards. */
    public static boolean sOneHandModeChanged;

    /**
     * Kept current by onConfigurationChanged.
     */
    public int mOrientation;
    /** The package of the app being typed in, which stickers and GIFs are sent to. */
    public String currentPackageName;
    public boolean mForceDefaultSubtype;
    /**
     * Keeps the last non-null host connection; onStartInputView replaces it only when the host
     * gives one.
     */
    private final InputConnectionHolder mInputConnectionHolder = new InputConnectionHolder();
    private EditText mSearchEditText;
    /**
     * One EditorInfo is reused: the search field fills it in on every connection it creates, and
     * the Enter key reads its imeOptions.
     */
    private final EditorInfo mSearchEditorInfo = new EditorInfo();
    /** The switch state a reload starts in (0: the letters). */
    public int keyboardState;
    private final List<KeyboardLifecycleListener> mLifecycleListeners = new ArrayList<>();

    /** The connection the keys write to: the host's, or the emoji search field while it is open. */
    public static final class InputConnectionHolder {
        private InputConnection mConnection;

        public void setInputConnection(InputConnection connection) {
            mConnection = connection;
        }

        public InputConnection getInputConnection() {
            return mConnection;
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        mOrientation = getResources().getConfiguration().orientation;
        KeyboardSwitcher.init(this);
        // A new process has only the saved settings: the keys play and draw as they say.
        SoundFeedbackManager.getInstance().loadSettings(this);
        EmojiPrefs.loadTypeface(this);
        FontManager.getInstance().initFontMaps();
    }

    @Override
    public View onCreateInputView() {
        return KeyboardSwitcher.getInstance().createInputView(isHardwareAccelerated());
    }

    private boolean isHardwareAccelerated() {
        // The window may not exist yet; this checks both levels and returns false when either is
        // missing.
        return getWindow() != null && getWindow().getWindow() != null
                && (getWindow().getWindow().getAttributes().flags
                & WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED) != 0;
    }

    public void initLayoutController() {
        KeyboardSwitcher.getInstance().setLayoutController(new LayoutController());
    }

    @Override
    public void onStartInputView(EditorInfo editorInfo, boolean restarting) {
        super.onStartInputView(editorInfo, restarting);
        currentPackageName = editorInfo.packageName;
        // The flag is cleared when the cache is, so one toggle causes one rebuild.
        if (sOneHandModeChanged) {
            sOneHandModeChanged = false;
            KeyboardLayoutSet.clearKeyboardCache();
        }
        // Sound settings reload only when a settings page has marked them changed.
        if (EmojiPrefs.prefsChanged) {
            EmojiPrefs.prefsChanged = false;
            SoundFeedbackManager.getInstance().loadSettings(this);
        }
        InputConnection ic = getCurrentInputConnection();
        // A null connection leaves the previous one in the holder.
        if (ic != null) {
            mInputConnectionHolder.setInputConnection(ic);
        }
        // Runs last, so it sees the new connection and any cleared cache.
        KeyboardSwitcher.getInstance().startInput(editorInfo, SubtypeSettings.getInstance().getCurrent());
    }

    @Override
    public void onFinishInput() {
        super.onFinishInput();
        // Listeners are told only when the main keyboard view exists.
        if (KeyboardSwitcher.getInstance().getMainKeyboardView() != null) {
            KeyboardSwitcher.getInstance().onFinishInput();
            for (KeyboardLifecycleListener listener : mLifecycleListeners) {
                listener.onFinishInput();
            }
        }
    }

    @Override
    public void onWindowShown() {
        super.onWindowShown();
        for (KeyboardLifecycleListener listener : mLifecycleListeners) {
            listener.onWindowShown();
        }
    }

    @Override
    public void onWindowHidden() {
        super.onWindowHidden();
        for (KeyboardLifecycleListener listener : mLifecycleListeners) {
            listener.onWindowHidden();
        }
    }

    /** Registers a listener told when the window hides and shows and when the input finishes. */
    public void addLifecycleListener(KeyboardLifecycleListener listener) {
        mLifecycleListeners.add(listener);
    }

    @Override
    public void onDestroy() {
        // The keyboard is torn down while instance still points at this service.
        KeyboardSwitcher.getInstance().onDestroyKeyboard();
        instance = null;
        super.onDestroy();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Stored before the super call, so anything that call triggers reads the new orientation.
        mOrientation = newConfig.orientation;
        super.onConfigurationChanged(newConfig);
    }

    /** Called by KeyboardSwitcher once the layouts for the editor are built. */
    public void onKeyboardLayoutSet() {
        EditorInfo ei = getCurrentInputEditorInfo();
        // Phone fields get the phone layout; the flag passed is the opposite of phone.
        boolean phone = ei != null
                && (ei.inputType & EditorInfo.TYPE_MASK_CLASS) == EditorInfo.TYPE_CLASS_PHONE;
        KeyboardSwitcher.getInstance().setSwitchState(
                phone ? KeyboardSwitchState.MODE_PHONE : KeyboardSwitchState.MODE_TEXT, !phone);
    }

    /** Builds the keys again when a setting they show changed, and starts the input view afresh. */
    public void reloadKeyboard() {
        // A false flag means a setting shown on the keys changed; the cache is cleared once and
        // the flag reset.
        if (!EmojiPrefs.keyboardValid) {
            EmojiPrefs.keyboardValid = true;
            KeyboardLayoutSet.clearKeyboardCache();
        }
        // Nothing restarts until there is both an editor and a keyboard view.
        if (getCurrentInputEditorInfo() != null && KeyboardSwitcher.getInstance().getMainKeyboardView() != null) {
            onStartInputView(getCurrentInputEditorInfo(), true);
        }
    }

    /** Turns the keys' input off while a bar's handle is dragged, and on again. */
    public void setInputEnabled(boolean enabled) {
        KeyboardSwitcher.getInstance().setInputViewEnabled(enabled);
    }

    /** The number of installed dictionaries ([{"en":3},...] in the dictionary settings). */
    public int getDictionaryCount() {
        String config = EmojiPrefs.getDictionaryConfig(PreferenceManager.getDefaultSharedPreferences(this));
        try {
            // For example, [{"en":3},{"fr":1}] gives 2; a missing or malformed config gives 0.
            return config == null ? 0 : new JSONArray(config).length();
        } catch (JSONException e) {
            return 0;
        }
    }

    public InputConnectionHolder getInputConnectionHolder() {
        return mInputConnectionHolder;
    }

    /** Where typed text goes: the emoji search field while it is attached, else the editor. */
    public InputConnection getInputConnection() {
        if (mSearchEditText != null) {
            // Each call makes a new connection from the search field.
            return mSearchEditText.onCreateInputConnection(mSearchEditorInfo);
        }
        return mInputConnectionHolder.getInputConnection();
    }

    public void setSearchEditText(EditText editText) {
        mSearchEditText = editText;
    }

    public void clearSearchEditText() {
        mSearchEditText = null;
    }

    /** The editor's caps mode at the cursor (0 when the field asks for none). */
    public int getAutoCapsState() {
        InputConnection ic = getInputConnection();
        EditorInfo ei = getCurrentInputEditorInfo();
        // An inputType of 0 means the field wants plain key events, so no caps mode applies.
        if (ic == null || ei == null || ei.inputType == 0) {
            return 0;
        }
        return ic.getCursorCapsMode(ei.inputType);
    }

    public int getRecapitalizeState() {
        // Always 0.
        return 0;
    }

    @Override
    public void onPress(int primaryCode, int repeatCount, boolean isSinglePointer) {
        // The saved sound settings set the player; with sound off, keys are silent.
        if (repeatCount > 0) {
            // Repeats of a held key stay silent; only the first press makes a sound.
            return;
        }
        int type;
        switch (primaryCode) {
            case Key.CODE_DELETE: type = SoundType.DELETE; break;
            case Key.CODE_ENTER: type = SoundType.ENTER; break;
            case Key.CODE_SPACE: type = SoundType.SPACE; break;
            default: type = SoundType.OTHER; break;
        }
        SoundFeedbackManager.getInstance().playSound(type);
    }

    @Override
    public void onCode(int primaryCode, int x, int y) {
        InputConnection ic = getInputConnection();
        switch (primaryCode) {
            case Key.CODE_DELETE:
                if (ic != null) {
                    // If there is a selection, committing empty text removes it.
                    CharSequence selected = ic.getSelectedText(0);
                    if (!TextUtils.isEmpty(selected)) {
                        ic.commitText("", 1);
                    } else {
                        CharSequence before = ic.getTextBeforeCursor(2, 0);
                        // An emoji such as U+1F600 is a surrogate pair of two chars, so both are
                        // deleted; any other case deletes one char.
                        int n = before != null && before.length() == 2
                                && Character.isSurrogatePair(before.charAt(0), before.charAt(1)) ? 2 : 1;
                        ic.deleteSurroundingText(n, 0);
                    }
                }
                break;
            case Key.CODE_ENTER:
                if (ic != null) {
                    // The search field asks for its own action (search).
                    EditorInfo ei = mSearchEditText != null ? mSearchEditorInfo : getCurrentInputEditorInfo();
                    // The action is in the low bits of imeOptions; if it is NONE or lower, or the
                    // no-enter flag is set, Enter inserts a newline.
                    int action = ei == null ? EditorInfo.IME_ACTION_UNSPECIFIED
                            : ei.imeOptions & EditorInfo.IME_MASK_ACTION;
                    if (ei != null && action > EditorInfo.IME_ACTION_NONE
                            && (ei.imeOptions & EditorInfo.IME_FLAG_NO_ENTER_ACTION) == 0) {
                        ic.performEditorAction(action);
                    } else {
                        ic.commitText("\n", 1);
                    }
                }
                break;
            case Key.CODE_LANGUAGE_SWITCH:
                SubtypeSettings.getInstance().switchToNextSubtype(this);
                // Restarts the input view so the keys show the new language; the early return
                // means the switcher is not told of this code.
                onStartInputView(getCurrentInputEditorInfo(), true);
                return;
            default:
                // Zero and negative codes are function keys that put no text in the field.
                if (primaryCode > 0 && ic != null) {
                    // Letters come out in the chosen cool font style.
                    int code = FontManager.getInstance().resolveStyledCode(this, primaryCode);
                    // Character.toChars yields two chars for codes above U+FFFF.
                    ic.commitText(new String(Character.toChars(code)), 1);
                }
                break;
        }
        // The switcher is told of every code except the language switch, whether or not text was
        // committed.
        KeyboardSwitcher.getInstance().onCodeInput(primaryCode);
    }

    @Override
    public void onRelease(int primaryCode, boolean withSliding) {
    }

    @Override
    public void onText(String text) {
        InputConnection ic = getInputConnection();
        if (ic != null && text != null) {
            ic.commitText(text, 1);
        }
        // Reported even when nothing was committed.
        KeyboardSwitcher.getInstance().onCodeInput(Key.CODE_OUTPUT_TEXT);
    }

    /** The delete key held down on the emoji pages. */
    @Override
    public void performRepeatAction() {
        // The -1 coordinates mean there is no touch position.
        onCode(Key.CODE_DELETE, -1, -1);
    }
}
