package com.lantavel.smiley;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnectionWrapper;
import android.view.inputmethod.InputMethod;
import android.widget.EditText;

import com.android.inputmethod.latin.LatinIME;
import com.bralerix.inputmethod.keyboard.Key;
import com.bralerix.inputmethod.keyboard.MainKeyboardView;
import com.bralerix.inputmethod.keyboard.emoji.EmojiBaseView;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;

/**
 * The host's part of showing the keyboard, which Robolectric can't bind whole: LatinIME is bound
 * to a focused text field of a screen, and its input view stands over the screen at its bottom.
 */
public final class ImeHost {

    public final LatinIME ime;
    public final EditText field;
    public final View inputView;

    private ImeHost(int inputType) {
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        field = new EditText(screen);
        field.setInputType(inputType);
        screen.setContentView(field);
        field.requestFocus();
        EditorInfo editorInfo = new EditorInfo();
        // The platform names the app being typed in.
        editorInfo.packageName = screen.getPackageName();
        ime = Robolectric.buildService(LatinIME.class).create().get();
        ((InputMethod) ime.onCreateInputMethodInterface())
                .startInput(new InputConnectionWrapper(field.onCreateInputConnection(editorInfo), true) {
                    // The platform hands the IME's keys to the field in turn with its other calls.
                    @Override
                    public boolean sendKeyEvent(KeyEvent event) {
                        return field.dispatchKeyEvent(event);
                    }
                }, editorInfo);
        // The input view is created and added to the screen before onStartInputView, as the system
        // does for a shown keyboard.
        inputView = ime.onCreateInputView();
        screen.addContentView(inputView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        ime.onStartInputView(editorInfo, false);
        // Until layout the views have no size, so key positions and getWidth read 0.
        layout();
    }

    /** Binds a new LatinIME to a new field of {@code inputType}. */
    public static ImeHost bind(int inputType) {
        return new ImeHost(inputType);
    }

    /** Lays the input view out at a phone's width, as the host's window does. */
    public void layout() {
        // The width is exactly 1080; the height is whatever the keyboard asks for, up to 1600.
        inputView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.AT_MOST));
        inputView.layout(0, 0, 1080, inputView.getMeasuredHeight());
        // Idling runs the work that layout posted.
        ShadowLooper.idleMainLooper();
    }

    /** Taps the key of {@code code} on the keys, as a finger does. */
    public void tap(int code) {
        MainKeyboardView keys = (MainKeyboardView) inputView.findViewById(R.id.keyboard_view);
        Key key = keys.getKeyboard().getKey(code);
        long t = SystemClock.uptimeMillis();
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            // One pixel in from the key's corner lands inside the key, and equal times for down
            // and up make a tap, not a long press.
            keys.dispatchTouchEvent(MotionEvent.obtain(t, t, action, key.mX + 1, key.mY + 1, 0));
        }
        // A key may change the keyboard shown, so the view is laid out again.
        layout();
    }

    /** Touches a tab of the emoji panel (tabs open on touch down), then a page tab of its page. */
    public EmojiBaseView openEmojiTab(int panelTab, int page) {
        long t = SystemClock.uptimeMillis();
        // Point (1,1) lies inside the tab, and touch down alone opens it.
        inputView.findViewById(panelTab).dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
        layout();
        ViewGroup pages = (ViewGroup) inputView.findViewById(R.id.emoji_page_container);
        EmojiBaseView shown = null;
        for (int i = 0; i < pages.getChildCount(); i++) {
            // The last shown page wins; if none is shown, shown stays null and settle throws.
            if (pages.getChildAt(i).isShown()) {
                shown = (EmojiBaseView) pages.getChildAt(i);
            }
        }
        settle(shown);
        return showPage(shown, page);
    }

    /** Touches a page tab of {@code panel} and lets its pager scroll there. */
    public EmojiBaseView showPage(EmojiBaseView panel, int page) {
        ((ViewGroup) ((ViewGroup) panel.findViewById(R.id.tab_indicator)).getChildAt(0)).getChildAt(page).performClick();
        layout();
        settle(panel);
        return panel;
    }

    /** Lets the pager of {@code panel} scroll to its page, as it does while the host's frames draw. */
    public static void settle(EmojiBaseView panel) {
        // 40 steps of 20 ms give the pager 800 ms of looper time, each followed by computeScroll
        // as a drawn frame would call it.
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            panel.viewPager.computeScroll();
        }
    }
}
