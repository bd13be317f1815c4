/*
 * Drives the keyboard's toolbar through an input-method host that is bound anew to a plain text
 * field before each test. Each test clicks or taps the toolbar, the bar pager or a popup panel,
 * then reads the host's text field. The setup finds the toolbar inside the suggestion strip and
 * takes the bar pager two parents above it. The more-options grid and each feature it opens appear
 * as popup windows, so latestPopup idles the looper and gives each popup a size before its
 * children are used.
 */
package com.android.inputmethod.latin.plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.preference.PreferenceManager;
import android.text.InputType;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethod;
import android.widget.GridView;
import android.widget.PopupWindow;

import com.android.inputmethod.latin.suggestions.SuggestionStripView;
import com.lantavel.smiley.ImeHost;
import com.lantavel.smiley.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

/**
 * The keyboard's toolbar above the keys: its bar pager, the selector bar, and the more-options
 * grid's cool fonts and utility panel.
 */
@RunWith(RobolectricTestRunner.class)
public class ToolbarTest {
    private ImeHost host;
    private EmojiToolbarView toolbar;
    private BarPagerView bars;

    @Before
    public void bind() {
        // A new binding for every test gives each test an empty field and a fresh input view, so
        // text left by one test cannot reach the next.
        host = ImeHost.bind(InputType.TYPE_CLASS_TEXT);
        toolbar = ((SuggestionStripView) host.inputView.findViewById(R.id.suggestion_strip_view)).toolbar;
        // The toolbar sits two levels below the bar pager, so this cast fails if that nesting
        // changes.
        bars = (BarPagerView) toolbar.getParent().getParent();
    }

    private void type(String text) {
        for (char c : text.toCharArray()) {
            // Each character goes through the keyboard's own key handling rather than straight
            // into the field, so an active font style changes what is typed.
            host.tap(c);
        }
    }

    /** The popup shown last, laid out at the keyboard's size. */
    private static View latestPopup() {
        // Pending main-thread work runs first, so the popup opened by the preceding click exists
        // before it is fetched.
        ShadowLooper.idleMainLooper();
        PopupWindow popup = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        View content = popup.getContentView();
        // Without a real window the popup has no size; a fixed 1080 by 800 layout lets the grid
        // and pager create their children so that clicks reach them.
        content.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        content.layout(0, 0, 1080, 800);
        return content;
    }

    /** Opens feature {@code position} of the more-options grid. */
    private View openFeature(int position) {
        toolbar.gridButton.performClick();
        GridView grid = (GridView) latestPopup();
        // The position doubles as the item id, and the clicked view is null.
        grid.performItemClick(null, position, position);
        // The chosen feature opens its own popup, which replaces the grid as the latest one.
        return latestPopup();
    }

    private static void tapFont(View fonts, int position) {
        // Only the pager's first attached page is used, so only fonts on that page can be tapped.
        GridView page = (GridView) ((ViewGroup) fonts.findViewById(R.id.cool_fonts_viewpager)).getChildAt(0);
        page.getAdapter().getView(position, null, page).performClick();
    }

    @Test
    public void barPagerWrapsFromTheLastBarToTheMainBar() {
        // Index 2 is the selector bar, and index 3, one past the last bar, must show the main
        // toolbar again.
        bars.pager.setCurrentItem(2);
        assertEquals(SelectorBarView.class, bars.adapter.getViewAt(bars.pager.getCurrentItem()).getClass());
        bars.pager.setCurrentItem(3);
        assertSame(toolbar, bars.adapter.getViewAt(bars.pager.getCurrentItem()));
    }

    @Test
    public void selectorBarCutTakesTheSelectionAndPastePutsItBack() {
        host.field.setText("hello world");
        // Selects " world" (characters 5 to 11), so cutting leaves "hello" and pasting restores
        // the whole text.
        host.field.setSelection(5, 11);
        View selector = bars.adapter.getViewAt(2);
        selector.findViewById(R.id.smiley_cut).performClick();
        assertEquals("hello", host.field.getText().toString());
        selector.findViewById(R.id.smiley_paste).performClick();
        assertEquals("hello world", host.field.getText().toString());
    }

    @Test
    public void selectorBarButtonsDoNothingOnceNoEditorIsBound() {
        // Input restarts with a null connection, so no editor is bound, and every selector button
        // must then leave this text as it is.
        host.field.setText("hello");
        ((InputMethod) host.ime.onCreateInputMethodInterface()).startInput(null, new EditorInfo());
        View selector = bars.adapter.getViewAt(2);
        for (int id : new int[] {R.id.smiley_copy, R.id.smiley_paste, R.id.smiley_cut, R.id.smiley_select, R.id.smiley_select}) {
            selector.findViewById(id).performClick();
        }
        assertEquals("hello", host.field.getText().toString());
    }

    @Test
    public void wordBarShowsTheRecentEmojiAndTypesTheTappedOnes() {
        // The stored value holds two comma-separated recent entries, and the first has two
        // space-separated parts, so tapping both rows types three characters in stored order.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("emoji_recent_keys", "1f44b 1f3fc,1f600").commit();
        DictionaryDownloadView words = new DictionaryDownloadView();
        words.updateWords();
        words.getChildAt(0).performClick();
        words.getChildAt(1).performClick();
        assertEquals("\uD83D\uDC4B\uD83C\uDFFC\uD83D\uDE00", host.field.getText().toString());
    }

    @Test
    public void coolFontStyleTypesStyledLettersAndDefaultTurnsItOff() {
        // Font 3 maps "ab" to the styled pair asserted below, while font 0 is the default and
        // appends plain letters after them.
        tapFont(openFeature(0), 3);
        type("ab");
        assertEquals("\u24d0\u24d1", host.field.getText().toString());
        tapFont(openFeature(0), 0);
        type("ab");
        assertEquals("\u24d0\u24d1ab", host.field.getText().toString());
    }

    @Test
    public void utilityPanelSelectAllThenDeleteEmptiesTheField() {
        host.field.setText("good morning");
        View panel = openFeature(1);
        panel.findViewById(R.id.action_selectAll).performClick();
        panel.findViewById(R.id.action_delete).performClick();
        assertEquals("", host.field.getText().toString());
    }

    @Test
    public void utilityPanelCutOrDeleteOfALeftwardSelectionLeavesTheCursorAtTheGap() {
        String text = "hello big world again";
        for (int button : new int[] {R.id.action_cut, R.id.action_delete}) {
            host.field.setText(text);
            // The caret is at 9, just after "hello big", and select mode plus one left-arrow moves
            // the selection's free end left of it.
            host.field.setSelection(9);
            View panel = openFeature(1);
            panel.findViewById(R.id.action_select).performClick();
            panel.findViewById(R.id.action_left).performClick();
            // Where the selection's moving end went, left of where select mode began.
            int gap = host.field.getSelectionEnd();
            panel.findViewById(button).performClick();
            // Cut and delete must each remove only the characters between gap and 9, and leave the
            // caret at gap.
            assertEquals(text.substring(0, gap) + text.substring(9), host.field.getText().toString());
            assertEquals(gap, host.field.getSelectionStart());
        }
    }
}
