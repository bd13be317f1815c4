/*
 * Turns touches on the shown Keyboard into calls on a KeyboardAction listener and tracks one
 * KeyPress per pointer id from down to up. Non-repeatable keys are sent on release. Repeatable
 * keys are sent on press and, if still held after the long-press timeout, are handed to the key
 * timer to repeat. Previews are TextViews cached per key id, laid out above the key and painted by
 * onDraw on top of the keys. The space bar shows mSpacebarText, which updateSpacebar sets to the
 * language name.
 */
package com.bralerix.inputmethod.keyboard;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.inputmethod.latin.settings.SettingsValues;
import com.android.inputmethod.latin.utils.SubtypeLocaleUtils;
import com.lantavel.smiley.R;

/**
 * The key view of the input view: turns touches into key presses for the input method, with key
 * previews, key repeat and the language name on the space bar.
 */
public class MainKeyboardView extends KeyboardView {
    /** What the space bar shows once the language name has faded. */
    public static final String NO_PREVIEW_TEXT = "";
    /**
     * This is the window, in ms, in which isKeyTimerActive reports true after startKeyTimer.
     */
    private static final int DOUBLE_TAP_TIMEOUT = 300;
    private static final int SPACEBAR_TEXT_DURATION = 1200;

    /**
     * Preview views are cached by KeyPress.keyId and reused across presses; this view measures,
     * lays out and draws them itself.
     */
    final SparseArray<TextView> previewViewMap = new SparseArray<>();
    ObjectAnimator fadeOutAnimator, fadeInAnimator;
    private final KeyTimer mKeyTimer;
    private final KeyboardViewHandler mViewHandler;
    private KeyboardAction mListener = KeyboardAction.EMPTY;
    /**
     * Active presses keyed by pointer id, so several fingers can hold keys at once.
     */
    private final SparseArray<KeyPress> mPresses = new SparseArray<>();
    private boolean mPreviewEnabled = true;
    private int mPreviewDismissDelay;
    private boolean mSuppressed;
    private long mKeyTimerStart;
    private String mSpacebarText = NO_PREVIEW_TEXT;
    private int mPreviewAlpha = 255;

    public MainKeyboardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MainKeyboardView,
                0, R.style.MainKeyboardView);
        mKeyTimer = new KeyTimerHandler(this, a);
        a.recycle();
        mViewHandler = new KeyboardViewHandler(this);
        // ObjectAnimator drives the "previewAlpha" property through setPreviewAlpha, so that
        // method must keep its public name and int parameter.
        fadeOutAnimator = ObjectAnimator.ofInt(this, "previewAlpha", 255, 96);
        fadeInAnimator = ObjectAnimator.ofInt(this, "previewAlpha", 96, 255);
    }

    public void setInputMethod(KeyboardAction listener) {
        mListener = listener;
    }

    public void setHardwareAcceleratedDrawingEnabled(boolean enabled) {
        setLayerType(enabled ? View.LAYER_TYPE_HARDWARE : View.LAYER_TYPE_NONE, null);
    }

    public void setKeyPreviewPopupEnabled(boolean enabled, int dismissDelay) {
        mPreviewEnabled = enabled;
        mPreviewDismissDelay = dismissDelay;
    }

    /** A suppressed view ignores touches until the next input session. */
    public void setSuppressed(boolean suppressed) {
        mSuppressed = suppressed;
    }

    public void applySettings(SettingsValues settingsValues) {
        invalidate();
    }

    /** Shows the language on the space bar for a moment when the language changed. */
    public void updateSpacebar(boolean subtypeChanged, boolean hasMultipleLanguages, int formatType) {
        // All four must hold: a subtype change, more than one language, a non-zero format type,
        // and a keyboard to read the subtype from.
        if (subtypeChanged && hasMultipleLanguages && formatType != 0 && mKeyboard != null) {
            showPreviewText(SubtypeLocaleUtils.getSubtypeLocaleDisplayName(mKeyboard.mId.mSubtype));
            // Removing a pending message 1 first restarts the full 1200 ms on each change, so an
            // earlier message cannot cut the new name short.
            mViewHandler.removeMessages(1);
            mViewHandler.sendMessageDelayed(mViewHandler.obtainMessage(1), SPACEBAR_TEXT_DURATION);
        }
    }

    public void showPreviewText(String text) {
        mSpacebarText = text;
        invalidate();
    }

    @Override
    protected String labelOf(Key key) {
        return key.getCode() == Key.CODE_SPACE ? mSpacebarText : key.getLabel();
    }

    public void setPreviewAlpha(int alpha) {
        mPreviewAlpha = alpha;
        invalidate();
    }

    public boolean isKeyboardShown() {
        return isShown() && mKeyboard != null;
    }

    public void showKeyboard() {
        setVisibility(View.VISIBLE);
    }

    public void hideKeyboard() {
        setVisibility(View.INVISIBLE);
    }

    public void cancelAllPointers() {
        for (int i = 0; i < mPresses.size(); i++) {
            // Runnables posted with a press as token, such as a pending repeat start, are removed
            // before the map is cleared.
            mViewHandler.removeCallbacksAndMessages(mPresses.valueAt(i));
        }
        mKeyTimer.cancelAllRepeatTimers();
        mKeyTimer.cancelKeyTimers();
        mPresses.clear();
    }

    public void closing() {
        for (int i = 0; i < previewViewMap.size(); i++) {
            previewViewMap.valueAt(i).setVisibility(View.INVISIBLE);
        }
        invalidate();
    }

    public void release() {
        cancelAllPointers();
        previewViewMap.clear();
    }

    public void startKeyTimer() {
        mKeyTimerStart = SystemClock.uptimeMillis();
    }

    public void cancelKeyTimer() {
        mKeyTimerStart = 0;
    }

    /** True within the double-tap time after startKeyTimer. */
    public boolean isKeyTimerActive() {
        // For example, if started at uptime 1000, this is true at 1250 and false from 1300 on; a
        // value of 0 means never started or cancelled.
        return mKeyTimerStart != 0 && SystemClock.uptimeMillis() - mKeyTimerStart < DOUBLE_TAP_TIMEOUT;
    }

    static void dismissPreview(MainKeyboardView view, KeyPress keyPress) {
        view.mViewHandler.sendMessage(view.mViewHandler.obtainMessage(0, keyPress));
        view.invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent me) {
        // Returning false leaves the gesture unconsumed, so a suppressed or empty view gets no
        // further events of it.
        if (mSuppressed || mKeyboard == null) {
            return false;
        }
        // getActionIndex picks the pointer that changed, so for a second finger's down or up the
        // id and coordinates are that finger's.
        final int index = me.getActionIndex();
        final int id = me.getPointerId(index);
        final int x = (int) me.getX(index), y = (int) me.getY(index);
        switch (me.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_POINTER_DOWN: {
                Key key = KeyDetector.detect(mKeyboard, x, y);
                // A touch between keys is consumed but records no press, so its release finds
                // nothing in mPresses and sends nothing.
                if (key == null) {
                    return true;
                }
                KeyPress press = new KeyPress(this, key, x, y);
                mPresses.put(id, press);
                // The last argument is true only when this is the sole active press.
                mListener.onPress(key.getCode(), 0, mPresses.size() == 1);
                showPreview(press);
                if (key.isRepeatable()) {
                    // The runnable is posted with the press as its token, which lets the release
                    // remove it through removeCallbacksAndMessages.
                    sendKey(press);
                    // A held key starts repeating after the long-press time, so a tap sends it once.
                    mViewHandler.postAtTime(() -> mKeyTimer.startRepeatTimer(press), press,
                            SystemClock.uptimeMillis() + ViewConfiguration.getLongPressTimeout());
                }
                return true;
            }
            case MotionEvent.ACTION_MOVE:
                // Moves are ignored: the key chosen at down is the one sent, however far the
                // finger slides.
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_POINTER_UP: {
                KeyPress press = mPresses.get(id);
                mPresses.remove(id);
                if (press != null) {
                    mViewHandler.removeCallbacksAndMessages(press);
                    mKeyTimer.cancelRepeatTimer(press);
                    mKeyTimer.startDismissPreviewTimer(press, mPreviewDismissDelay);
                    // Repeatable keys were already sent on the down, so only the others are sent
                    // here, on release.
                    if (!press.getKey().isRepeatable()) {
                        sendKey(press);
                    }
                    mListener.onRelease(press.getKey().getCode(), false);
                    mKeyTimer.startTypingTimer(press.getKey());
                }
                return true;
            }
            case MotionEvent.ACTION_CANCEL:
                // Previews are dismissed for every press while mPresses still holds them, and
                // cancelAllPointers then empties it.
                for (int i = 0; i < mPresses.size(); i++) {
                    dismissPreview(this, mPresses.valueAt(i));
                }
                cancelAllPointers();
                return true;
            default:
                return true;
        }
    }

    /** Sends the pressed key once: its text, or its code. */
    void sendKey(KeyPress press) {
        Key key = press.getKey();
        // Before each repeat, a count above 0 first reports a fresh press with that count.
        if (press.mRepeatCount > 0) {
            mListener.onPress(key.getCode(), press.mRepeatCount, true);
        }
        // Keys with CODE_OUTPUT_TEXT commit their output text; all others send their code and the
        // down position.
        if (key.getCode() == Key.CODE_OUTPUT_TEXT) {
            mListener.onText(key.getOutputText());
        } else {
            mListener.onCode(key.getCode(), press.mX, press.mY);
        }
    }

    private void showPreview(KeyPress press) {
        Key key = press.getKey();
        // Skipped keys return before the dismiss timer is cancelled, so an earlier preview still
        // hides on schedule.
        if (!mPreviewEnabled || key.getCode() < 0 || key.getCode() == Key.CODE_SPACE
                || key.getCode() == Key.CODE_ENTER) {
            return;
        }
        mKeyTimer.cancelDismissPreviewTimer();
        TextView preview = previewViewMap.get(press.keyId);
        if (preview == null) {
            preview = new TextView(getContext());
            preview.setGravity(Gravity.CENTER);
            preview.setBackgroundColor(mFunctionalKeyColor);
            preview.setTextColor(mKeyTextColor);
            // Setting the text again relayouts the view, which reads its layout params.
            preview.setLayoutParams(new ViewGroup.LayoutParams(key.mWidth, key.mHeight));
            previewViewMap.put(press.keyId, preview);
        }
        preview.setText(key.getLabel());
        preview.setTextSize(TypedValue.COMPLEX_UNIT_PX, key.mHeight * 0.5f);
        int w = key.mWidth, h = key.mHeight;
        preview.measure(MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY));
        // The preview sits one key height above the key, clamped to the view's top; for example, a
        // key at y 0 gets its preview over itself.
        int top = Math.max(0, key.mY - h);
        preview.layout(key.mX, top, key.mX + w, top + h);
        preview.setVisibility(View.VISIBLE);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (int i = 0; i < previewViewMap.size(); i++) {
            TextView preview = previewViewMap.valueAt(i);
            if (preview.getVisibility() == View.VISIBLE) {
                canvas.save();
                // Each preview draws from its own origin, so the canvas is moved to the preview's
                // laid-out position and restored afterwards.
                canvas.translate(preview.getLeft(), preview.getTop());
                preview.setAlpha(mPreviewAlpha / 255f);
                preview.draw(canvas);
                canvas.restore();
            }
        }
    }
}
