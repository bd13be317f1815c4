/*
 * Drives the keyboard service end to end through an ImeHost bound to an EditText. start() binds
 * the host and keeps its field and input view. tap, press and type send touch events to key
 * centres on MainKeyboardView, and each press ends with a host layout. The emoji helpers search
 * the page container for a grid that is shown and not empty. A @Before clears SubtypeManager's
 * singleton and EmojiView's shared cache. The tests check the committed text, the layout element
 * ids, the sound's volume, the paint's typeface, the skin-tone popup and the panel's layout rules.
 */
package com.bralerix.inputmethod.keyboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.media.SoundPool;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.support.v4.view.ViewPager;
import android.text.InputType;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.android.inputmethod.latin.LatinIME;
import com.android.inputmethod.latin.SoundFeedbackManager;
import com.android.inputmethod.latin.dictionary.InputTypeUtils;
import com.android.inputmethod.latin.dictionary.TextInputHelper;
import com.android.inputmethod.latin.settings.EmojiPrefs;
import com.bralerix.inputmethod.keyboard.emoji.EmojiView;
import com.bralerix.subtype.SubtypeManager;
import com.lantavel.smiley.ImeHost;
import com.lantavel.smiley.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.util.concurrent.TimeUnit;

/**
 * The keyboard service bound to a host's text field: typing, layouts and the emoji panel.
 */
@RunWith(RobolectricTestRunner.class)
public class KeyboardTest {
    /**
     * Set by start(), so every helper that reads field, inputView or host needs start() to have
     * run first.
     */
    private EditText field;
    private View inputView;

    /** The app's singletons outlive a test in Robolectric's sandbox: start each test afresh. */
    @Before
    public void freshState() throws Exception {
        // The singleton is cleared by its field name, so the next getInstance builds a manager
        // with only the default subtypes.
        ReflectionHelpers.setStaticField(SubtypeManager.class, "instance", null);
        EmojiView.clearSharedCache();
    }

    private ImeHost host;

    /**
     * Returns the bound LatinIME so tests can read its editor info.
     */
    private LatinIME start(int inputType) {
        host = ImeHost.bind(inputType);
        field = host.field;
        inputView = host.inputView;
        return host.ime;
    }

    private MainKeyboardView keys() {
        // The view is looked up on each call, so callers get the keyboard view after any relayout.
        return (MainKeyboardView) inputView.findViewById(R.id.keyboard_view);
    }

    private void tap(int code) {
        // With a 0 ms hold the down and up events share one timestamp and no delayed work runs
        // between them.
        press(code, 0);
    }

    /** Touches the key of {@code code} for {@code millis} ms. */
    private void press(int code, long millis) {
        Key key = keys().getKeyboard().getKey(code);
        // Aims at the key's centre: a key at mX 100 with mWidth 80 is touched at x 140.
        float x = key.mX + key.mWidth / 2f, y = key.mY + key.mHeight / 2f;
        long t = SystemClock.uptimeMillis();
        keys().dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // Advances the main looper by millis between down and up, so handlers posted with a delay,
        // such as key repeat, fire as if the key were held.
        ShadowLooper.idleMainLooper(millis, TimeUnit.MILLISECONDS);
        keys().dispatchTouchEvent(MotionEvent.obtain(t, t + millis, MotionEvent.ACTION_UP, x, y, 0));
        host.layout();
    }

    private void type(String text) {
        for (int i = 0; i < text.length(); i++) {
            // Each char's value is used as the key code, so the char must be on the layout shown
            // at that moment.
            tap(text.charAt(i));
        }
    }

    @Test
    public void typesWithShiftAndSymbols() {
        start(InputType.TYPE_CLASS_TEXT);
        // The input view holds the translation view and the emoji search bar, both hidden at start.
        assertTrue(!inputView.findViewById(R.id.translation_view).isShown()
                && inputView.findViewById(R.id.emoji_search_bar_view).getVisibility() == View.GONE);
        // One shift capitalizes only the next letter, so "Kayak " comes out with a single capital.
        tap(Key.CODE_SHIFT);
        type("Kayak ");
        tap(Key.CODE_SWITCH_ALPHA_SYMBOL);
        type("42!");
        assertEquals("Kayak 42!", field.getText().toString());
    }

    @Test
    public void shiftTwiceLocksCapitals() {
        start(InputType.TYPE_CLASS_TEXT);
        tap(Key.CODE_SHIFT);
        // A second shift in a row must lock capitals, so both letters of "OK" come out upper case.
        tap(Key.CODE_SHIFT);
        type("OK");
        assertEquals("OK", field.getText().toString());
    }

    @Test
    public void deleteTapRemovesOneCharacterAndHoldingRepeats() {
        start(InputType.TYPE_CLASS_TEXT);
        type("abcdefghijklmnop");
        // A 100 ms hold must delete exactly one character, taking 16 to 15.
        press(Key.CODE_DELETE, 100);
        assertEquals("abcdefghijklmno", field.getText().toString());
        // A 1000 ms hold must leave fewer than 13, which needs at least three more deletions by
        // repeat.
        press(Key.CODE_DELETE, 1000);
        assertTrue(field.getText().length() < 13);
    }

    @Test
    public void newKeyboardPlaysTheSavedSoundAtTheSavedVolumeAndDrawsTheSavedFont() {
        Context app = RuntimeEnvironment.getApplication();
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
        EmojiPrefs.setSoundEnabled(prefs, true);
        EmojiPrefs.setSoundName(prefs, "Gun");
        EmojiPrefs.setSoundVolume(prefs, 0.8f);
        EmojiPrefs.setFontIndex(prefs, 2);
        // A new process: the keyboard holds no player and no font yet.
        SoundFeedbackManager.getInstance().setSoundEffect(null);
        EmojiPrefs.setTypeface(null);
        start(InputType.TYPE_CLASS_TEXT);
        tap(Key.CODE_SPACE);
        SoundPool pool = ReflectionHelpers.getField(SoundFeedbackManager.getInstance(), "soundPool");
        // The test expects a left volume of 0.2 for the saved 0.8, within 0.0001, on the first
        // playback of the raw resource gun_space.
        assertEquals(0.2f, Shadows.shadowOf(pool).getResourcePlaybacks(R.raw.gun_space).get(0).leftVolume, 0.0001f);
        // Drawing onto a 1080 by 800 bitmap makes the view prepare its paint, which is then read
        // from the private mPaint.
        keys().draw(new Canvas(Bitmap.createBitmap(1080, 800, Bitmap.Config.ARGB_8888)));
        Paint paint = ReflectionHelpers.getField(keys(), "mPaint");
        // The typeface must be the very object held by EmojiPrefs, compared by reference, not just
        // any typeface.
        assertTrue(paint.getTypeface() != null && paint.getTypeface() == EmojiPrefs.getTypeface());
    }

    @Test
    public void phoneFieldGetsThePhoneLayout() {
        start(InputType.TYPE_CLASS_PHONE);
        assertEquals(KeyboardLayoutSet.ELEMENT_PHONE, keys().getKeyboard().mId.mElementId);
        type("12");
        tap(Key.CODE_SHIFT);
        // On the phone layout, shift switches to the phone symbols element instead of capitals.
        assertEquals(KeyboardLayoutSet.ELEMENT_PHONE_SYMBOLS, keys().getKeyboard().mId.mElementId);
        type("#");
        assertEquals("12#", field.getText().toString());
    }

    private View emojiPanel() {
        return inputView.findViewById(R.id.emoji_container);
    }

    /** The first cell of the shown grid of a page of the panel. */
    private View firstCell(String pageClass) {
        // Pages are matched by their class's simple name. A name that matches no page throws an
        // AssertionError carrying that name.
        ViewGroup pages = (ViewGroup) inputView.findViewById(R.id.emoji_page_container);
        for (int i = 0; i < pages.getChildCount(); i++) {
            View page = pages.getChildAt(i);
            if (page.getClass().getSimpleName().equals(pageClass)) {
                // If the page holds no grid that is shown and has children, findGrid returns null
                // and the next line throws.
                GridView grid = findGrid(page);
                return grid.getChildAt(0);
            }
        }
        throw new AssertionError(pageClass);
    }

    private static GridView findGrid(View view) {
        // Searches depth first and returns the first GridView that is shown and has at least one
        // child, or null when none is found.
        if (view instanceof GridView && view.isShown() && ((GridView) view).getChildCount() > 0) {
            return (GridView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                GridView grid = findGrid(((ViewGroup) view).getChildAt(i));
                if (grid != null) {
                    return grid;
                }
            }
        }
        return null;
    }

    @Test
    public void emojiTapCommitsItAndPutsItInRecents() {
        start(InputType.TYPE_CLASS_TEXT);
        tap(Key.CODE_EMOJI);
        assertEquals(View.VISIBLE, emojiPanel().getVisibility());
        firstCell("EmojiView").performClick();
        assertEquals("\uD83D\uDE00", field.getText().toString());
        ViewPager pager = (ViewPager) inputView.findViewById(R.id.emoji_page_container).findViewById(R.id.emoji_pager);
        // After the pager is moved to item 0 and laid out again, that page's first cell must
        // commit the same emoji once more, so the first tap's emoji heads that page.
        pager.setCurrentItem(0);
        host.layout();
        firstCell("EmojiView").performClick();
        assertEquals("\uD83D\uDE00\uD83D\uDE00", field.getText().toString());
    }

    /** The emoji panel's tabs open their page on touch down. */
    private void openTab(int tabId) {
        long t = SystemClock.uptimeMillis();
        // Only ACTION_DOWN is sent, at (1, 1), since the tabs react on touch down.
        inputView.findViewById(tabId).dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
        host.layout();
    }

    @Test
    public void kaomojiTapCommitsItsTextAndAbcReturnsToLetters() {
        start(InputType.TYPE_CLASS_TEXT);
        tap(Key.CODE_EMOJI);
        openTab(R.id.emoji_tab_kaomojis);
        firstCell("EmoticonView").performClick();
        assertEquals("(^_^)", field.getText().toString());
        // Closing the panel must hide it and bring back the alphabet layout, not the symbols.
        inputView.findViewById(R.id.emoji_tab_close).performClick();
        host.layout();
        assertEquals(View.GONE, emojiPanel().getVisibility());
        assertEquals(KeyboardLayoutSet.ELEMENT_ALPHABET, keys().getKeyboard().mId.mElementId);
        assertTrue(keys().isShown());
    }

    @Test
    public void deleteOfAnEmojiPageRemovesOneCharacter() {
        start(InputType.TYPE_CLASS_TEXT);
        type("ab");
        tap(Key.CODE_EMOJI);
        View delete = inputView.findViewById(R.id.emoji_page_container).findViewById(R.id.emoji_keyboard_delete);
        long t = SystemClock.uptimeMillis();
        // Down and up share one timestamp, so this is a single tap with no repeat, taking "ab" to
        // "a".
        delete.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
        delete.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 1, 1, 0));
        host.layout();
        assertEquals("a", field.getText().toString());
    }

    @Test
    public void skinToneIsAskedOnceThenKept() {
        start(InputType.TYPE_CLASS_TEXT);
        tap(Key.CODE_EMOJI);
        GridView grid = findGrid(inputView.findViewById(R.id.emoji_page_container));
        int wave = 79;
        // setSelection scrolls that position into view; the layout that follows creates its cell.
        grid.setSelection(wave);
        host.layout();
        // A child's index is its adapter position minus the first visible position: if position 72
        // is first visible, position 79 is child 7.
        grid.getChildAt(wave - grid.getFirstVisiblePosition()).performClick();
        PopupWindow tones = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(tones.isShowing());
        ((ViewGroup) tones.getContentView()).getChildAt(2).performClick();
        host.layout();
        // The second tap on the same cell must commit at once, with no popup, giving the same text
        // twice in a row.
        grid.getChildAt(wave - grid.getFirstVisiblePosition()).performClick();
        assertEquals("\uD83D\uDC4B\uD83C\uDFFC\uD83D\uDC4B\uD83C\uDFFC", field.getText().toString());
    }

    @Test
    public void languageKeySwitchesToTheNextLanguage() {
        SubtypeManager manager = SubtypeManager.getInstance(RuntimeEnvironment.getApplication());
        // Adds the input method's subtype at index 1 to the enabled list, so the language key has
        // a next language to move to.
        manager.addSubtype(manager.getInputMethodInfo().getSubtypeAt(1));
        start(InputType.TYPE_CLASS_TEXT);
        tap(Key.CODE_LANGUAGE_SWITCH);
        assertEquals("es", keys().getKeyboard().mId.mSubtype.getLocale());
        assertEquals("es", manager.getCurrentSubtype().getLocale());
        // The space key's label must follow the new subtype.
        assertEquals("Spanish", keys().labelOf(keys().getKeyboard().getKey(Key.CODE_SPACE)));
    }

    @Test
    public void oneHandSideChangeMovesTheEmojiPanelToThatSideOnly() {
        Context app = RuntimeEnvironment.getApplication();
        EmojiPrefs.setOneHandMode(app, true);
        start(InputType.TYPE_CLASS_TEXT);
        // The assertions reuse this LayoutParams object, read before the clicks, so they pass only
        // if the side change edits this object in place.
        RelativeLayout.LayoutParams panel = (RelativeLayout.LayoutParams) emojiPanel().getLayoutParams();
        assertEquals(RelativeLayout.TRUE, panel.getRule(RelativeLayout.ALIGN_PARENT_LEFT));
        EmojiPrefs.setOneHandSideRight(app);
        // Clicks the right-side button twice after the side pref has been set to right.
        inputView.findViewById(R.id.icon_drawpad_right).performClick();
        inputView.findViewById(R.id.icon_drawpad_right).performClick();
        assertEquals(RelativeLayout.TRUE, panel.getRule(RelativeLayout.ALIGN_PARENT_RIGHT));
        // ALIGN_PARENT_LEFT must be cleared to 0, not merely joined by the right rule.
        assertEquals(0, panel.getRule(RelativeLayout.ALIGN_PARENT_LEFT));
    }

    @Test
    public void emojiArtTapCommitsTheArt() {
        start(InputType.TYPE_CLASS_TEXT);
        tap(Key.CODE_EMOJI);
        openTab(R.id.emoji_tab_symbol);
        // The click goes to the cell's puzzle_bg child, not to the cell itself.
        firstCell("EmojiArtView").findViewById(R.id.puzzle_bg).performClick();
        assertEquals(inputView.getResources().getStringArray(R.array.emoji_art_love)[0], field.getText().toString());
    }

    @Test
    public void sentTextKeepsItsEmojiWhole() {
        start(InputType.TYPE_CLASS_TEXT);
        TextInputHelper.sendString("a\uD83D\uDE00", 0, 0);
        // The code point is above U+FFFF, so it must reach the field as a surrogate pair and stay
        // whole.
        TextInputHelper.sendCodePoint(0x1F60A, 0, 0);
        assertEquals("a\uD83D\uDE00\uD83D\uDE0A", field.getText().toString());
    }

    @Test
    public void aWebEditFieldIsSeenAsOne() {
        LatinIME ime = start(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_WEB_EDIT_TEXT);
        assertTrue(InputTypeUtils.isWebEditInputType(ime.getCurrentInputEditorInfo().inputType));
        // The same check must reject a visible-password variation, so only the web-edit variation
        // passes.
        assertTrue(!InputTypeUtils.isWebEditInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD));
    }
}
