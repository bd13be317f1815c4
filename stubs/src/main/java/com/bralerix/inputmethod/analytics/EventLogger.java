/*
 * Stand-in for the app's analytics service, which sends events to no server here: each call
 * writes one log line with its name and arguments. One method per name the app calls.
 */
package com.bralerix.inputmethod.analytics;

import android.util.Log;

import java.util.Arrays;

public final class EventLogger {

    private static final String TAG = "EventLogger";

    private EventLogger() {
    }

    private static void write(String name, Object[] args) {
        Log.i(TAG, name + " " + Arrays.deepToString(args));
    }

    public static void log(Object... args) { write("log", args); }
    public static void logAction(Object... args) { write("logAction", args); }
    public static void logBackClick(Object... args) { write("logBackClick", args); }
    public static void logClick(Object... args) { write("logClick", args); }
    public static void logEmojiShown(Object... args) { write("logEmojiShown", args); }
    public static void logError(Object... args) { write("logError", args); }
    public static void logEvent(Object... args) { write("logEvent", args); }
    public static void logEventWithExtra(Object... args) { write("logEventWithExtra", args); }
    public static void logEventWithValue(Object... args) { write("logEventWithValue", args); }
    public static void logException(Object... args) { write("logException", args); }
    public static void logFinishInput(Object... args) { write("logFinishInput", args); }
    public static void logIme(Object... args) { write("logIme", args); }
    public static void logKeyboardShown(Object... args) { write("logKeyboardShown", args); }
    public static void logParamEvent(Object... args) { write("logParamEvent", args); }
    public static void logRecommendShown(Object... args) { write("logRecommendShown", args); }
    public static void logStartInput(Object... args) { write("logStartInput", args); }
    public static void logValue(Object... args) { write("logValue", args); }
    public static void reportError(Object... args) { write("reportError", args); }
    public static void reportException(Object... args) { write("reportException", args); }
    public static void track(Object... args) { write("track", args); }
}
