/*
 * Builds the seven keyboards of one editor from space-separated row strings and turns each token
 * into a Key. Key widths come from weights, and each row is laid out centred. getKeyboard keeps
 * one keyboard per element for the life of this set. loadKeyboard also shares built keyboards
 * across all sets through a static cache. Both shifted letter elements reuse the letter rows,
 * upper-cased, and a failed build is rethrown with its KeyboardId.
 */
package com.bralerix.inputmethod.keyboard;

import android.view.inputmethod.InputMethodSubtype;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

/**
 * The keyboards for one editor: letters, symbols, their shifted forms and the phone pads, built
 * in code from row strings. Element ids: 0 letters, 1 symbols, 2 symbols shifted, 3 letters
 * shifted, 4 letters shift-locked, 5 phone, 6 phone symbols.
 */
public final class KeyboardLayoutSet {
    public static final int ELEMENT_ALPHABET = 0, ELEMENT_SYMBOLS = 1, ELEMENT_SYMBOLS_SHIFTED = 2,
            ELEMENT_ALPHABET_SHIFTED = 3, ELEMENT_ALPHABET_SHIFT_LOCKED = 4, ELEMENT_PHONE = 5,
            ELEMENT_PHONE_SYMBOLS = 6;

    /**
     * Indexed by element id; entries 3 and 4 are null because build maps both shifted letter
     * elements to row set 0. SHIFT, DEL, ENTER, SPACE, SYM, ABC, EMOJI and LANG become function
     * keys in makeKey, and every other token becomes a character key.
     */
    private static final String[][] ROWS = {
            {"q w e r t y u i o p", "a s d f g h j k l", "SHIFT z x c v b n m DEL", "SYM EMOJI LANG , SPACE . ENTER"},
            {"1 2 3 4 5 6 7 8 9 0", "@ # $ % & - + ( )", "SHIFT * \" ' : ; ! ? DEL", "ABC EMOJI , SPACE . ENTER"},
            {"~ ` | • √ π ÷ × ¶ ∆", "£ ¢ € ¥ ^ ° = { }", "SHIFT \\ © ® ™ ℅ [ ] DEL", "ABC EMOJI < SPACE > ENTER"},
            null, null,
            {"1 2 3 +", "4 5 6 ,", "7 8 9 DEL", "SHIFT 0 . ENTER"},
            {"( ) N /", "* # ; -", "+ , . DEL", "SHIFT SPACE ENTER"},
    };

    /**
     * Static, so it is shared by every set in the process until clearKeyboardCache; loadKeyboard
     * stores each new build here whether or not useCache is set.
     */
    private static final HashMap<String, Keyboard> sCache = new HashMap<>();

    private final InputMethodSubtype mSubtype;
    private final int mWidth, mHeight;
    private final boolean mSwitchKey, mEmojiKey;
    /**
     * getKeyboard needs an element id from 0 to 6, the length of this array.
     */
    private final Keyboard[] mKeyboards = new Keyboard[7];

    KeyboardLayoutSet(InputMethodSubtype subtype, int width, int height, boolean switchKey, boolean emojiKey) {
        mSubtype = subtype;
        mWidth = width;
        mHeight = height;
        mSwitchKey = switchKey;
        mEmojiKey = emojiKey;
    }

    public int getWidth() {
        return mWidth;
    }

    public int getHeight() {
        return mHeight;
    }

    public static void clearKeyboardCache() {
        sCache.clear();
    }

    public Keyboard getKeyboard(int elementId) {
        if (mKeyboards[elementId] == null) {
            mKeyboards[elementId] = loadKeyboard(elementId, true);
        }
        return mKeyboards[elementId];
    }

    /** Builds the keyboard, or takes it from the process-wide cache when useCache is set. */
    public Keyboard loadKeyboard(int elementId, boolean useCache) {
        // Every input that changes the layout is in the key; for example, symbols at 1080x600 with
        // the language key but no emoji key give "en_US/1/1080x600/truefalse".
        String cacheKey = mSubtype.getLocale() + "/" + elementId + "/" + mWidth + "x" + mHeight
                + "/" + mSwitchKey + mEmojiKey;
        Keyboard keyboard = useCache ? sCache.get(cacheKey) : null;
        if (keyboard == null) {
            try {
                keyboard = build(elementId);
            } catch (RuntimeException e) {
                // Only RuntimeExceptions from build are wrapped, and because the put comes after
                // the try, a failed keyboard is never cached.
                throw new KeyboardLayoutSetException(e, new KeyboardId(mSubtype, elementId));
            }
            sCache.put(cacheKey, keyboard);
        }
        return keyboard;
    }

    /** Keyboards are built on request, so no switch ever waits for a build. */
    public boolean hasPendingSwitch() {
        return false;
    }

    private Keyboard build(int elementId) {
        // Both shifted letter elements read the letter rows and pass shifted to makeKey, which
        // upper-cases the characters and picks the shift label.
        boolean shifted = elementId == ELEMENT_ALPHABET_SHIFTED || elementId == ELEMENT_ALPHABET_SHIFT_LOCKED;
        String[] rows = ROWS[shifted ? ELEMENT_ALPHABET : elementId];
        Keyboard keyboard = new Keyboard(new KeyboardId(mSubtype, elementId), mWidth, mHeight);
        // Integer division gives every row the same height, and any remainder stays empty at the
        // bottom; for example, a height of 601 over 4 rows gives 150 per row and leaves 1 pixel.
        int rowHeight = mHeight / rows.length;
        for (int r = 0; r < rows.length; r++) {
            String[] tokens = rows[r].split(" ");
            ArrayList<Key> row = new ArrayList<>();
            float weights = 0;
            for (String token : tokens) {
                Key key = makeKey(token, elementId, shifted);
                if (key != null) {
                    row.add(key);
                    weights += weightOf(key);
                }
            }
            // The unit is the width divided by the larger of this row's weight and the first row's
            // key count, so light rows keep full-size keys and heavy rows shrink. With both
            // optional keys, the letters' bottom row weighs 1.5+1+1+1+4+1+1.5 = 11, so at width
            // 1000 the unit is about 90.9 instead of 100.
            float unit = mWidth / Math.max(weights, rows[0].split(" ").length);
            // This centres the row: the home row weighs 9, so at width 1000 it starts at (1000 -
            // 900) / 2 = 50.
            float x = (mWidth - unit * weights) / 2;
            for (Key key : row) {
                // Each position is truncated on its own while x keeps the float sum, so rounding
                // does not build up along a row.
                key.mX = (int) x;
                key.mY = r * rowHeight;
                key.mWidth = (int) (unit * weightOf(key));
                key.mHeight = rowHeight;
                x += unit * weightOf(key);
                keyboard.mKeys.add(key);
            }
        }
        return keyboard;
    }

    private static float weightOf(Key key) {
        switch (key.getCode()) {
            case Key.CODE_SPACE: return 4f;
            case Key.CODE_SHIFT: case Key.CODE_DELETE: case Key.CODE_ENTER: case Key.CODE_SWITCH_ALPHA_SYMBOL: return 1.5f;
            default: return 1f;
        }
    }

    private Key makeKey(String token, int elementId, boolean shifted) {
        switch (token) {
            case "SHIFT":
                // On letters the label shows the shift state: ⇧ unshifted, ⬆ shifted and ⇪
                // shift-locked. The symbol and phone pads get text labels instead.
                String label = elementId == ELEMENT_SYMBOLS ? "=\\<" : elementId == ELEMENT_SYMBOLS_SHIFTED ? "?123"
                        : elementId == ELEMENT_PHONE ? "*#(" : elementId == ELEMENT_PHONE_SYMBOLS ? "123"
                        : elementId == ELEMENT_ALPHABET_SHIFT_LOCKED ? "⇪" : shifted ? "⬆" : "⇧";
                return new Key(Key.CODE_SHIFT, label, null, 0);
            case "DEL": return new Key(Key.CODE_DELETE, "⌫", null, 0);
            case "ENTER": return new Key(Key.CODE_ENTER, "⏎", null, 0);
            case "SPACE": return new Key(Key.CODE_SPACE, "", null, 0);
            case "SYM": return new Key(Key.CODE_SWITCH_ALPHA_SYMBOL, "?123", null, 0);
            case "ABC": return new Key(Key.CODE_SWITCH_ALPHA_SYMBOL, "ABC", null, 0);
            case "EMOJI": return mEmojiKey ? new Key(Key.CODE_EMOJI, "☺", null, 0) : null;
            case "LANG": return mSwitchKey ? new Key(Key.CODE_LANGUAGE_SWITCH, "🌐", null, 0) : null;
            default:
                // Locale.ROOT keeps upper-casing independent of the device locale, and the key's
                // code is the first code point of the resulting text.
                String text = shifted ? token.toUpperCase(Locale.ROOT) : token;
                return new Key(text.codePointAt(0), text, null, 0);
        }
    }
}
