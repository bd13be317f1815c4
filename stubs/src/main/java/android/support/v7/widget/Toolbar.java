/*
 * Stand-in for appcompat-v7's Toolbar, which no registry serves as a jar: the platform Toolbar,
 * whose members have the names the app calls.
 */
package android.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Only the inflation constructor, unlike appcompat's.
 */
public class Toolbar extends android.widget.Toolbar {

    public Toolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
