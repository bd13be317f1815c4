package com.bralerix.inputmethod.keyboard.emoji;

import android.content.Context;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import com.bralerix.inputmethod.keyboard.KeyboardAction;

/**
 * Fires an action at once on press and keeps repeating it, timed by a background thread, until
 * release or cancel.
 */
final class LongPressTouchListener implements View.OnTouchListener {
	
	/**
	 * Starts as EMPTY so a touch before setKeyboardAction does not hit a null.
	 */
	private KeyboardAction keyboardAction = KeyboardAction.EMPTY;
	private LongPressThread repeatThread;
    private final int color;
    final long initialDelay;
    final long repeatInterval;
    
    /**
     * Reads the repeat delay and interval from resources.
     */
    public LongPressTouchListener(Context context) {
    	Resources resources = context.getResources();
    	color = resources.getColor(2131624029);
    	// Both values are milliseconds, as LongPressThread passes them to Thread.sleep.
    	initialDelay = resources.getInteger(2131296296);
    	repeatInterval = resources.getInteger(2131296295);
    }
    
    /**
     * Performs the keyboard action once, on the main thread.
     */
    public void fire() {
    	mainHandler.post(repeatAction);
    }

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Runnable repeatAction = new Runnable() {
        @Override
        public void run() {
            keyboardAction.performRepeatAction();
        }
    };
    
    public void setKeyboardAction(KeyboardAction action) {
    	this.keyboardAction = action;
    }
    
    /**
     * Fires and starts repeating on press, stops repeating on release.
     */
    @Override
    public boolean onTouch(View v, MotionEvent ev) {
        switch (ev.getAction()) {
        
        case MotionEvent.ACTION_DOWN:
            fire();
            startRepeat();
            return true;
        case MotionEvent.ACTION_UP:
        case MotionEvent.ACTION_CANCEL:
        	stopRepeat();
        	return true;
        }
        return false;
    }
    
    /**
     * Starts the repeating in another thread.
     */
    private synchronized void startRepeat() {
    	// A second press replaces the running thread rather than adding another.
    	if (repeatThread != null) {
    		stopRepeat();
    	}
    	repeatThread = new LongPressThread(this);
    	repeatThread.start();
    }
    
    /**
     * Stops the repeating - sets the stop flag in the thread.
     */
    private synchronized void stopRepeat() {
    	repeatThread.stopRequested = true;
    	repeatThread = null;
    }
    
}
