/*
 * Cursor and selection bar for the current editor, reached through LatinIME's input connection.
 * Selection mode starts by saving the caret position and sending a left shift key-down. It ends by
 * collapsing the selection back to that position and sending shift-up. The select button tells
 * single from double taps with tap counters shared with SelectorHandler and a delayed message.
 * Copy, cut, paste and cursor moves go straight to the input connection, and hideOtherViews and
 * showOtherViews swap the controls for a looping animation.
 */
package com.android.inputmethod.latin.plugin;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputConnection;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.android.inputmethod.latin.LatinIME;
import com.lantavel.smiley.R;
import com.bralerix.application.IMEApplication;
import com.bralerix.inputmethod.analytics.EventLogger;
import com.bralerix.utils.BitmapLoader;

/**
 * Cursor bar layout
 *
 */
public final class SelectorBarView extends LinearLayout implements View.OnClickListener, BarCallback {
    /**
     * True between the shift key-down sent by toggleSelect and the shift key-up sent by
     * clearSelection; it also decides which select icon is shown.
     */
    private boolean selecting = false;
    /**
     * Length of the text before the cursor when selection started, used by clearSelection to put
     * the caret back.
     */
    private int cursorOffset;

    /**
     * Tap state shared with SelectorHandler: clickCount counts taps since the last reset, and
     * doubleTapped tells the pending single-tap message to do nothing.
     */
    int clickCount = 0;
    long firstClickTime = 0;
    long secondClickTime = 0;
    boolean doubleTapped = false;

    private View leftButton;
    private View rightButton;
    private TouchImageView moveButton;
    private ImageView selectButton;
    private ImageView copyButton;
    private ImageView pasteButton;
    private ImageView cutButton;
    private ImageView animationView;

    private Bitmap selectBitmap;
    private Bitmap selectingBitmap;

    /**
     * View hidden while the animation shows; BarPagerView passes its dot row here.
     */
    private View pointerView;

    private AnimationDrawable mAnimationDrawable;

    /**
     * Message code for the delayed single-tap message; SelectorHandler ignores any other.
     */
    int messageWhat = 1;
    /**
     * Created with the view, so it uses the Looper of the thread that constructs the bar.
     */
    final Handler handler = new SelectorHandler(this);

    /**
     * Drops the event when no input connection exists.
     */
    private static void sendKeyEvent(KeyEvent event) {
        if (getInputConnection() != null) {
            getInputConnection().sendKeyEvent(event);
        }
    }

    final void toggleSelect() {
        if (getInputConnection() != null) {
            // Starting needs the text before the cursor: a null read leaves selection off, so the
            // shift key-down is sent only once the offset is known. Example: with "hello" before
            // the caret, cursorOffset becomes 5.
            if (!selecting) {
                CharSequence chars = getInputConnection().getTextBeforeCursor(Integer.MAX_VALUE,
                        0);
                if (chars != null) {
                    cursorOffset = chars.length();
                    selecting = true;
                    selectButton.setImageBitmap(selectingBitmap);
                    sendKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_SHIFT_LEFT));
                }
            } else {
                clearSelection();
            }
        }
    }

    private void moveCursorLeft() {
        if (getInputConnection() != null) {
            CharSequence chars = getInputConnection().getTextBeforeCursor(Integer.MAX_VALUE, 0);
            if (chars != null) {
                // Sends a left arrow unless the caret is already at the start with no selection
                // active; while selecting, it is sent even at the start.
                if ((chars.length() != 0 || selecting) && LatinIME.instance != null) {
                    LatinIME.instance.sendDownUpKeyEvents(KeyEvent.KEYCODE_DPAD_LEFT);
                }
            }
        }
    }

    private void clearSelection() {
        if (selecting) {
            // The flag and icon reset even without an input connection; only the caret restore and
            // the shift-up need one.
            selecting = false;
            selectButton.setImageBitmap(selectBitmap);
            if (getInputConnection() != null) {
                // Collapses any selection to an empty range at the saved offset.
                getInputConnection().setSelection(cursorOffset, cursorOffset);
                sendKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_SHIFT_LEFT));
            }
        }
    }

    /**
     * Null when no LatinIME instance is running, which every caller checks for.
     */
    private static InputConnection getInputConnection() {
        return LatinIME.instance != null ? LatinIME.instance.getCurrentInputConnection() : null;
    }

    @Override
    public final void hideOtherViews() {
        // A caught NullPointerException is logged with one flag per view field, showing which ones
        // were null when hiding failed.
        try {
            selectButton.setVisibility(GONE);
            copyButton.setVisibility(GONE);
            pasteButton.setVisibility(GONE);
            cutButton.setVisibility(GONE);
            moveButton.setVisibility(GONE);
            leftButton.setVisibility(GONE);
            rightButton.setVisibility(GONE);
            animationView.setVisibility(View.VISIBLE);
            if (pointerView != null) {
                if (pointerView.getVisibility() == View.VISIBLE) {
                    pointerView.setVisibility(View.GONE);
                }
            }
            // The animation is started only if it is not already running.
            if (mAnimationDrawable != null && !mAnimationDrawable.isRunning()) {
                mAnimationDrawable.start();
            }
        } catch (NullPointerException e) {
            Context context = IMEApplication.getAppContext();
            EventLogger.logError(context,
                    "SelectorBarView hideOtherView" +
                            "selectorbutton == null ? " + (selectButton == null) +
                            "copybutton == null ? " + (copyButton == null) +
                            "pastebutton == null ? " + (pasteButton == null) +
                            "cutbutton == null ? " + (cutButton == null) +
                            "movebutton == null ? " + (moveButton == null) +
                            "left == null ? " + (leftButton == null) +
                            "right == null ? " + (rightButton == null) +
                            "pointview == null ? " + (pointerView == null) +
                            "frameAnim == null ? " + (mAnimationDrawable == null)

            );

        }

    }

    @Override
    public final void moveCursor(boolean isLeft) {
        if (isLeft) {
            moveCursorLeft();
        } else {
            if (getInputConnection() != null) {
                // Moving right reads one character after the caret: at the end of the text with no
                // selection active, no arrow is sent.
                CharSequence codes = getInputConnection().getTextAfterCursor(1, 0);
                if (codes != null) {
                    if (!(codes.length() == 0 && !selecting)) {
                        if (LatinIME.instance != null) {
                            LatinIME.instance.sendDownUpKeyEvents(KeyEvent.KEYCODE_DPAD_RIGHT);
                        }
                    }
                }
            }
        }
    }

    @Override
    public final void showOtherViews() {
        // Unlike hideOtherViews, this has no null guard, so it relies on the constructor having
        // found every view.
        selectButton.setVisibility(VISIBLE);
        copyButton.setVisibility(VISIBLE);
        pasteButton.setVisibility(VISIBLE);
        cutButton.setVisibility(VISIBLE);
        moveButton.setVisibility(VISIBLE);
        leftButton.setVisibility(VISIBLE);
        rightButton.setVisibility(VISIBLE);
        animationView.setVisibility(GONE);
        if (pointerView != null) {
            if (pointerView.getVisibility() == View.GONE) {
                pointerView.setVisibility(View.VISIBLE);
            }
        }
        if (mAnimationDrawable != null && mAnimationDrawable.isRunning()) {
            mAnimationDrawable.stop();
        }
    }

    @Override
    public final void onClick(View v) {
        final Context context;
        int id = v.getId();
        switch (id) {
            case R.id.smiley_copy :
                // Copy and cut run only when text is selected; paste always runs. With no editor
                // bound none of them does anything.
                if (getInputConnection() != null && getInputConnection().getSelectedText(0) != null) {
                    getInputConnection().performContextMenuAction(android.R.id.copy);
                    clearSelection();
                }
                context = getContext();
                EventLogger.logClick();
                break;
            case R.id.smiley_paste :
                // Paste runs whenever a connection exists and always leaves selection mode
                // afterwards.
                if (getInputConnection() != null) {
                    getInputConnection().performContextMenuAction(android.R.id.paste);
                }
                clearSelection();
                context = getContext();
                EventLogger.logClick();
                break;
            case R.id.smiley_cut :
                if (getInputConnection() != null && getInputConnection().getSelectedText(0) != null) {
                    getInputConnection().performContextMenuAction(android.R.id.cut);
                    clearSelection();
                }
                context = getContext();
                EventLogger.logClick();
                break;
            case R.id.smiley_select :
                // One tap toggles selection after a delay, a double tap selects all.
                clickCount++;
                if (clickCount == 1) {
                    doubleTapped = false;
                    firstClickTime = System.currentTimeMillis();
                    // The first tap posts a message carrying the tapped view, due in 500 ms;
                    // unless a second tap sets doubleTapped first, SelectorHandler toggles
                    // selection and resets the counters.
                    Message msg = handler.obtainMessage(messageWhat, v);
                    handler.sendMessageDelayed(msg, 500);
                } else if (clickCount == 2) {
                    secondClickTime = System.currentTimeMillis();
                    // Example: taps at 0 ms and 300 ms are 300 ms apart, so the caret moves to 0
                    // and the whole text is selected; the message arriving at 500 ms sees
                    // doubleTapped and does nothing.
                    if (secondClickTime - firstClickTime < 500 && getInputConnection() != null) {
                        doubleTapped = true;
                        getInputConnection().setSelection(0, 0);
                        try {
                            // Pauses the click thread for 200 ms between moving the caret and
                            // selecting all.
                            Thread.sleep(200);
                            getInputConnection().performContextMenuAction(android.R.id.selectAll);

                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        // Enters selection mode only if not already in it, so a double tap never
                        // turns selection off.
                        if (!selecting) {
                            toggleSelect();
                        }
                    }
                    // The counters reset after any second tap, even one that is too slow or has no
                    // connection, while doubleTapped keeps its value.
                    clickCount = 0;
                    firstClickTime = 0;
                    secondClickTime = 0;

                }
                context = getContext();
                EventLogger.logClick();
                break;
            // The move button reports clicks through TouchImageView's listener and moves the caret
            // one place left.
            case R.id.smiley_move_button :
                moveCursorLeft();
                context = getContext();
                EventLogger.logClick();
                break;
        }
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent event) {
        return super.onInterceptTouchEvent(event);
    }

    public SelectorBarView(Context context, View pointerView) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.smiley_select_bar, this);

        this.pointerView = pointerView;

        selectButton = (ImageView) findViewById(R.id.smiley_select);
        copyButton = (ImageView) findViewById(R.id.smiley_copy);
        moveButton = (TouchImageView) findViewById(R.id.smiley_move_button);
        pasteButton = (ImageView) findViewById(R.id.smiley_paste);
        cutButton = (ImageView) findViewById(R.id.smiley_cut);
        animationView = (ImageView) findViewById(R.id.smiley_animation_view);

        leftButton = findViewById(R.id.smiley_left);
        rightButton = findViewById(R.id.smiley_right);
        // The three animation frames are tinted with BarPagerView.barColor, so that color must be
        // set before this bar is built; each frame shows for 200 ms and the animation loops.
        Drawable d1 = new BitmapDrawable(
                BitmapLoader.loadTinted(getResources(), R.drawable.smiley_anim_frame1, BarPagerView.barColor));
        Drawable d2 = new BitmapDrawable(
                BitmapLoader.loadTinted(getResources(), R.drawable.smiley_anim_frame2, BarPagerView.barColor));
        Drawable d3 = new BitmapDrawable(
                BitmapLoader.loadTinted(getResources(), R.drawable.smiley_anim_frame3, BarPagerView.barColor));
        mAnimationDrawable = new AnimationDrawable();
        mAnimationDrawable.addFrame(d1, 200);
        mAnimationDrawable.addFrame(d2, 200);
        mAnimationDrawable.addFrame(d3, 200);
        mAnimationDrawable.setOneShot(false);
        animationView.setImageDrawable(mAnimationDrawable);

        selectButton.setOnClickListener(this);
        moveButton.setListener(this);
        copyButton.setOnClickListener(this);
        pasteButton.setOnClickListener(this);
        cutButton.setOnClickListener(this);

        // Both select icons are loaded here, so toggleSelect and clearSelection can swap them
        // without reloading.
        selectBitmap = BitmapLoader.loadTinted(getResources(), R.drawable.smiley_select,
                BarPagerView.barColor);
        selectingBitmap = BitmapLoader.loadTinted(getResources(), R.drawable.smiley_selecting,
                BarPagerView.barColor);

        selectButton.setImageBitmap(selectBitmap);
        copyButton.setImageBitmap(BitmapLoader.loadTinted(getResources(), R.drawable.copy_off,
                BarPagerView.barColor));
        moveButton.setImageBitmap(BitmapLoader.loadTinted(getResources(), R.drawable.smiley_move_button,
                BarPagerView.barColor));
        pasteButton.setImageBitmap(BitmapLoader.loadTinted(getResources(), R.drawable.paste_off,
                BarPagerView.barColor));
        cutButton.setImageBitmap(BitmapLoader.loadTinted(getResources(), R.drawable.cut_off,
                BarPagerView.barColor));
    }

}
