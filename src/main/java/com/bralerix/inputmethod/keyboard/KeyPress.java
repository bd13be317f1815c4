package com.bralerix.inputmethod.keyboard;

/**
 * One finger on the key view: the key it pressed, where it is, and its repeats.
 */
public final class KeyPress {
    /** Key of this press's preview in MainKeyboardView.previewViewMap. */
    public final int keyId;
    private final MainKeyboardView mView;
    private final Key mKey;
    int mX, mY;
    int mRepeatCount;

    KeyPress(MainKeyboardView view, Key key, int x, int y) {
        mView = view;
        mKey = key;
        // The same Key object always maps to the same id.
        keyId = System.identityHashCode(key);
        mX = x;
        mY = y;
    }

    public Key getKey() {
        return mKey;
    }

    public void setPosition(int x, int y) {
        mX = x;
        mY = y;
    }

    /** Called by the repeat timer: the held key fires once more. */
    public void setTime(long time) {
        // Counted before sending, so the view sees 1 on the first repeat.
        mRepeatCount++;
        mView.sendKey(this);
    }
}
