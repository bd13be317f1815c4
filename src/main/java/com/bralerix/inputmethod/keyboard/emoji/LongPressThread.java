/*
 * Repeat timer for LongPressTouchListener: each pass sleeps repeatInterval and adds it to delay,
 * firing once delay exceeds initialDelay, and the loop ends on stopRequested or at 30000.
 */
package com.bralerix.inputmethod.keyboard.emoji;

final class LongPressThread extends Thread {
	public volatile boolean stopRequested = false;
	final LongPressTouchListener handler;
	
	LongPressThread(LongPressTouchListener handler) {
		super();
		this.handler = handler;
	}
	
    @Override
    public final void run() {
    	int delay = 0;
        while (true) {
        	if (delay >= 30000) {
        		break;
        	}
        	if (stopRequested) {
        		break;
        	}
        	// Example: initialDelay 400 with interval 50 gives the first repeat when delay reaches
        	// 450.
        	if (delay > handler.initialDelay) {
        		handler.fire();
        	}
        	delay += handler.repeatInterval;
			try {
				Thread.sleep(handler.repeatInterval);
			} catch (InterruptedException e) {
			}
        }
    }
}
