/*
 * Keyboard view inside a scrolling container that highlights a key on touch-down and clears the
 * highlight once the touch becomes a scroll or fling, or the container scrolls. Touch events go to
 * a GestureDetector with long press turned off. onDown highlights the key under the pointer and
 * remembers it in pressedKey; onScroll, onFling and onScrollChanged release it, and onSingleTapUp
 * releases the key under the tap. The key detector only finds keys after setKeyboard has passed it
 * the keyboard.
 */
package com.bralerix.inputmethod.keyboard.internal;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.Scroller;

import com.bralerix.inputmethod.keyboard.Key;
import com.bralerix.inputmethod.keyboard.KeyDetector;
import com.bralerix.inputmethod.keyboard.Keyboard;
import com.bralerix.inputmethod.keyboard.KeyboardView;
import com.lantavel.smiley.R;

public final class ScrollKeyboardView extends KeyboardView implements GestureDetector.OnGestureListener, ScrollListener {
   /**
    * One strategy instance is shared by every view of this class.
    */
   private static final ScrollStrategy DEFAULT_STRATEGY = new DefaultScrollStrategy();
   ScrollViewWithNotifier scrollView;
   private final KeyDetector keyDetector;
   private final GestureDetector gestureDetector;
   private Key pressedKey;
   private ScrollStrategy scrollStrategy;
   private final Runnable scrollRunnable;
   final Scroller scroller;

   public ScrollKeyboardView(Context ctx, AttributeSet aSet) {
      this(ctx, aSet, R.attr.scrollKeyboardViewStyle);
   }

   public ScrollKeyboardView(Context ctx, AttributeSet aSet, int defStyle) {
      super(ctx, aSet, defStyle);
      this.scrollStrategy = DEFAULT_STRATEGY;
      this.keyDetector = new KeyDetector();
      this.scrollRunnable = new ScrollRunnable(this);
      this.gestureDetector = new GestureDetector(ctx, this);
      // With long press off, holding still keeps onDown's highlight until a scroll, fling, tap-up
      // or slide onto another key clears it.
      this.gestureDetector.setIsLongpressEnabled(false);
      this.scroller = new Scroller(ctx);
   }

   private Key getKeyAt(MotionEvent motionEvent) {
      // Reads the coordinates of the pointer that caused this event, so a second finger going down
      // is looked up at its own position.
      int pointerIndex = motionEvent.getActionIndex();
      int x = (int)motionEvent.getX(pointerIndex);
      int y = (int)motionEvent.getY(pointerIndex);
      return this.keyDetector.detectKey(x, y);
   }

   private void dismissPressedKey() {
      if(this.pressedKey != null) {
         Key key = this.pressedKey;
         key.onReleased();
         this.invalidateKey(key);
         this.pressedKey = null;
      }

   }

   @Override
   public final void onScrollChanged() {
      this.dismissPressedKey();
   }

   @Override
   public final void setKeyboard(Keyboard newKeyboard) {
      super.setKeyboard(newKeyboard);
      this.keyDetector.setKeyboard(newKeyboard, 0.0F, 0.0F);
   }

   @Override
   public final boolean onDown(MotionEvent event) {
      Key keyAt = this.getKeyAt(event);
      this.dismissPressedKey();
      // Any previous key is released first, so at most one key is highlighted; a touch between
      // keys gives null and only clears the highlight.
      this.pressedKey = keyAt;
      if(keyAt != null) {
         keyAt.onPressed();
         this.invalidateKey(keyAt);
      }

      // Returning false leaves the down event unconsumed, so onTouchEvent also checks it; the key
      // found there equals pressedKey, so the highlight stays.
      return false;
   }

   @Override
   public final boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
      this.dismissPressedKey();
      return false;
   }

   @Override
   public final void onLongPress(MotionEvent e) {
   }

   @Override
   public final boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
      this.dismissPressedKey();
      return false;
   }

   @Override
   public final void onShowPress(MotionEvent e) {
   }

   @Override
   public final boolean onSingleTapUp(MotionEvent event) {
      boolean result = false;
      Key touchedKey = this.getKeyAt(event);
      this.dismissPressedKey();
      if(touchedKey != null) {
         touchedKey.onReleased();
         this.invalidateKey(touchedKey);
         // True reports the tap as handled to the gesture detector.
         result = true;
      }

      return result;
   }

   @Override
   public final boolean onTouchEvent(MotionEvent event) {
      // When the detector does not consume an event, such as a move that is not yet a scroll,
      // sliding onto a different key drops the highlight.
      if(!this.gestureDetector.onTouchEvent(event)) {
         Key touchedKey = this.getKeyAt(event);
         if(touchedKey != null && touchedKey != this.pressedKey) {
            this.dismissPressedKey();
         }
      }

      // Always true, so the view keeps receiving the rest of the gesture.
      return true;
   }
}
