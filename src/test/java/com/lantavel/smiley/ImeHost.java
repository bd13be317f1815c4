package com.lantavel.smiley;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnectionWrapper;
import android.view.inputmethod.InputMethod;
import android.widget.EditText;

import com.android.inputmethod.latin.LatinIME;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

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
        inputView = ime.onCreateInputView();
        screen.addContentView(inputView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        ime.onStartInputView(editorInfo, false);
        layout();
    }

    /** Binds a new LatinIME to a new field of {@code inputType}. */
    public static ImeHost bind(int inputType) {
        return new ImeHost(inputType);
    }

    /** Lays the input view out at a phone's width, as the host's window does. */
    public void layout() {
        inputView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.AT_MOST));
        inputView.layout(0, 0, 1080, inputView.getMeasuredHeight());
        ShadowLooper.idleMainLooper();
    }
}
