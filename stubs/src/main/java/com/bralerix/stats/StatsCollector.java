/*
 * Stand-in for the statistics popup the keyboard's third icon-bar button opens; the service it
 * reports to is not part of the app. It writes a log line when opened and dismissed.
 */
package com.bralerix.stats;

import android.util.Log;

import com.android.inputmethod.latin.LatinIME;
import com.bralerix.inputmethod.keyboard.MainKeyboardView;

public final class StatsCollector {
    public StatsCollector(LatinIME latinIme, MainKeyboardView view) {
        Log.i("StatsCollector", "open");
    }

    public void dismiss() {
        Log.i("StatsCollector", "dismiss");
    }
}
