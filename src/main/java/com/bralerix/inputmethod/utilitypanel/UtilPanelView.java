/*
 * Editing panel whose buttons act on a text field through the current input connection of
 * inputMethod. Arrow buttons send D-pad key events; the select button enters a mode that sends a
 * shift key-down, so arrows extend a selection, and remembers the cursor offset for leaving that
 * mode. Cut, copy, paste, delete and select all use context menu actions or key events and then
 * leave select mode. When there is no input connection, a showing popupWindow is dismissed
 * instead; inputMethod must be set before any click, since each handler reads it.
 */
package com.bralerix.inputmethod.utilitypanel;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.android.inputmethod.latin.LatinIME;
import com.lantavel.smiley.R;

public class UtilPanelView extends LinearLayout implements View.OnClickListener, View.OnLongClickListener {

	/**
	 * Set from outside and may be null; the panel dismisses it whenever no input connection
	 * exists.
	 */
	public PopupWindow popupWindow;
    /**
     * True from the shift key-down sent on entering select mode until exitSelectMode; it also lets
     * left and right send keys at the ends of the text.
     */
    private boolean selectMode = false;
    public LatinIME inputMethod;
    private ImageButton upButton;
    private ImageButton rightButton;
    private ImageButton leftButton;
    private ImageButton downButton;
    private ImageButton selectButton;
    private ImageButton selectAllButton;
    private Button cutButton;
    private Button copyButton;
    private Button pasteButton;
    private Button deleteButton;
    private TextView modeLabel;
    private TextView hintLabel;
    private ImageView modeIcon;
    private View dismissArea;
    /**
     * Count of characters before the cursor when select mode began, used as both ends of
     * setSelection on exit.
     */
    private int savedCursorPosition;
    private Context context;
    /**
     * Field initializers run after the LinearLayout constructor, so getResources already works
     * here.
     */
    private Resources resources = getResources();

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public UtilPanelView(Context context, AttributeSet attributeSet) {
        super(context,attributeSet);
        this.context = context;
        // Inflating with this view as root adds the layout's children here, so the lookups below
        // find them.
        inflate(context, R.layout.utility_panel, this);
        upButton = (ImageButton) findViewById(R.id.action_up);
        upButton.setOnClickListener(this);
        rightButton = (ImageButton) findViewById(R.id.action_right);
        rightButton.setOnClickListener(this);
        leftButton = (ImageButton) findViewById(R.id.action_left);
        leftButton.setOnClickListener(this);
        downButton = (ImageButton) findViewById(R.id.action_down);
        downButton.setOnClickListener(this);
        selectButton = (ImageButton) findViewById(R.id.action_select);
        selectButton.setOnClickListener(this);
        selectAllButton = (ImageButton) findViewById(R.id.action_selectAll);
        selectAllButton.setOnClickListener(this);
        cutButton = (Button) findViewById(R.id.action_cut);
        cutButton.setOnClickListener(this);
        copyButton = (Button) findViewById(R.id.action_copy);
        copyButton.setOnClickListener(this);
        pasteButton = (Button) findViewById(R.id.action_paste);
        pasteButton.setOnClickListener(this);
        deleteButton = (Button) findViewById(R.id.action_delete);
        deleteButton.setOnClickListener(this);
        modeLabel = (TextView) findViewById(R.id.mode_label);
        hintLabel = (TextView) findViewById(R.id.hint_label);
        modeIcon = (ImageView) findViewById(R.id.function_icon);
        dismissArea = findViewById(R.id.dismiss_area);
        // Taps on the dismiss area go to a DismissListener holding this panel.
        dismissArea.setOnClickListener(new DismissListener(this));
    }

	public UtilPanelView(Context context) {
		this(context, null);
	}

    private void moveCursorUp() {
        sendKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_UP));
    }

    private void moveCursorDown() {
        sendKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_DOWN));
    }

    private void moveCursorLeft() {
        // Reads one character before the cursor: null means the editor returned no text and
        // nothing is sent, while an empty result means the cursor is at the start, where left is
        // sent only in select mode. For example, with the cursor at offset 0 and select mode off,
        // no key goes out.
        CharSequence before = inputMethod.getCurrentInputConnection().getTextBeforeCursor(1, 0);
        if (before == null)
            return;
        else if (before.length() != 0 || this.selectMode)
            sendKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_LEFT));
    }

    private void moveCursorRight() {
        // Same rule at the other end, using the character after the cursor; the connection is
        // asked twice.
        if (inputMethod.getCurrentInputConnection().getTextAfterCursor(1, 0) == null)
            return;
        else if (inputMethod.getCurrentInputConnection().getTextAfterCursor(1, 0).length() != 0 || this.selectMode)
            sendKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT));
    }

    /**
     * The connection is read on every call; without one the event is dropped and a showing popup
     * is dismissed.
     */
    private void sendKeyEvent(KeyEvent keyEvent) {
        if (inputMethod.getCurrentInputConnection() != null) {
            inputMethod.getCurrentInputConnection().sendKeyEvent(keyEvent);
        }else if (this.popupWindow != null && this.popupWindow.isShowing()) {
            this.popupWindow.dismiss();
        }
    }

    private void toggleSelectMode() {
        if (inputMethod.getCurrentInputConnection() == null) {
            if (this.popupWindow != null && this.popupWindow.isShowing()) {
                this.popupWindow.dismiss();
            }
            return;
        }
        if (!this.selectMode) {
            // The length of all text before the cursor is its offset; with the cursor just after
            // "hello", 5 is saved.
            CharSequence before = inputMethod.getCurrentInputConnection().getTextBeforeCursor(Integer.MAX_VALUE, 0);
            if (before == null)
                return;
            // Remember the cursor so leaving select mode can put it back
            this.savedCursorPosition = before.length();
            this.selectMode = true;
            // The arrow and select buttons switch to highlighted images and backgrounds while
            // select mode is on; exitSelectMode restores the standard ones.
            selectButton.setImageResource(R.drawable.selection_released_btn_hl);
            leftButton.setImageResource(R.drawable.selection_left_btn_hl);
            upButton.setImageResource(R.drawable.selection_up_btn_hl);
            rightButton.setImageResource(R.drawable.selection_right_btn_hl);
            downButton.setImageResource(R.drawable.selection_down_btn_hl);
            selectButton.setBackgroundResource(R.drawable.hl_button_bkg);
            leftButton.setBackgroundResource(R.drawable.hl_button_bkg);
            this.upButton.setBackgroundResource(R.drawable.hl_button_bkg);
            this.rightButton.setBackgroundResource(R.drawable.hl_button_bkg);
            this.downButton.setBackgroundResource(R.drawable.hl_button_bkg);
            this.modeLabel.setTextColor(this.resources.getColor(R.color.white_90_opacity));
            this.modeIcon.setImageResource(R.drawable.selection_btn_hl);
            // Sent after the mode is set; the shift key stays down until exitSelectMode sends the
            // matching key-up, so D-pad moves in between extend the selection.
            sendKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_SHIFT_LEFT));
        } else {
            exitSelectMode();
        }
    }

    /**
     * Does nothing outside select mode, which lets each edit button call it unconditionally. The
     * buttons are reset first, and the selection and shift key are handled only if a connection
     * still exists.
     */
    void exitSelectMode() {
        if (this.selectMode) {
            this.selectMode = false;
            this.selectButton.setImageResource(R.drawable.selection_released_btn);
            this.leftButton.setImageResource(R.drawable.selection_left_btn);
            this.upButton.setImageResource(R.drawable.selection_up_btn);
            this.rightButton.setImageResource(R.drawable.selection_right_btn);
            this.downButton.setImageResource(R.drawable.selection_down_btn);
            this.selectButton.setBackgroundResource(R.drawable.standard_button_bkg);
            this.leftButton.setBackgroundResource(R.drawable.standard_button_bkg);
            this.upButton.setBackgroundResource(R.drawable.standard_button_bkg);
            this.rightButton.setBackgroundResource(R.drawable.standard_button_bkg);
            this.downButton.setBackgroundResource(R.drawable.standard_button_bkg);
            this.modeLabel.setTextColor(this.resources.getColor(R.color.white_50_opacity));
            this.modeIcon.setImageResource(R.drawable.cursor_btn);
            if (inputMethod.getCurrentInputConnection() == null) {
                if (this.popupWindow != null && this.popupWindow.isShowing()) {
                    this.popupWindow.dismiss();
                }
            } else {
                // A selection still held drops back to where select mode began; after a cut, delete
                // or paste the cursor stays where the edit left it.
                if (inputMethod.getCurrentInputConnection().getSelectedText(0) != null)
                    inputMethod.getCurrentInputConnection().setSelection(this.savedCursorPosition, this.savedCursorPosition);
                // Releases the shift key pressed on entering select mode.
                sendKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_SHIFT_LEFT));
            }
        }
    }

	@Override
	public void onClick(View v) {
        // With no connection, the pressed button is ignored and a showing popup is dismissed.
        if (inputMethod.getCurrentInputConnection() == null){
            if (this.popupWindow != null && this.popupWindow.isShowing()) {
                this.popupWindow.dismiss();
            }
        }else
		switch (v.getId()) {
            case R.id.action_select:
                toggleSelectMode();
                break;
            case R.id.action_up:
                moveCursorUp();
                break;
            case R.id.action_down:
                moveCursorDown();
                break;
            case R.id.action_left:
                moveCursorLeft();
                break;
            case R.id.action_right:
                moveCursorRight();
                break;
            case R.id.action_copy:
                // Without a selection, copy returns at once and select mode stays on; cut below
                // follows the same rule.
                if (inputMethod.getCurrentInputConnection().getSelectedText(0) == null)
                    return;
                else {
                    inputMethod.getCurrentInputConnection().performContextMenuAction(android.R.id.copy);
                    Toast.makeText(inputMethod, resources.getString(R.string.text_copied), Toast.LENGTH_SHORT).show();
                    exitSelectMode();
                    return;
                }
            case R.id.action_paste:
                // Paste runs with or without a selection, then select mode is left.
                inputMethod.getCurrentInputConnection().performContextMenuAction(android.R.id.paste);
                exitSelectMode();
                break;
            case R.id.action_cut:
                if (inputMethod.getCurrentInputConnection().getSelectedText(0) == null)
                    return;
                else {
                    inputMethod.getCurrentInputConnection().performContextMenuAction(android.R.id.cut);
                    Toast.makeText(inputMethod, resources.getString(R.string.text_cut), Toast.LENGTH_SHORT).show();
                    exitSelectMode();
                    return;
                }
            case R.id.action_delete:
                // A backspace key-down goes to the editor, then select mode is left.
                sendKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
                exitSelectMode();
                break;
            case R.id.action_selectAll:
                // Collapses any selection to the start, waits 200 ms on the calling thread, then
                // asks the editor to select all.
                inputMethod.getCurrentInputConnection().setSelection(0, 0);
                try {
                    Thread.sleep(200L);
                    inputMethod.getCurrentInputConnection().performContextMenuAction(android.R.id.selectAll);
                } catch (InterruptedException e) {
                    // If the wait is interrupted, select all is skipped but select mode is still
                    // entered below.
                    e.printStackTrace();
                }
                // Entering select mode here records the cursor offset as it stands after select
                // all and presses shift.
                if (!this.selectMode) {
                    toggleSelectMode();
                }
            }
	}

	@Override
	public boolean onLongClick(View v) {
        switch (v.getId()) {
            case R.id.action_up:
                moveCursorUp();
                break;
            case R.id.action_right:
                moveCursorRight();
                break;
            case R.id.action_left:
                moveCursorLeft();
                break;
            case R.id.action_down:
                moveCursorDown();
        }
		return false;
	}
}
