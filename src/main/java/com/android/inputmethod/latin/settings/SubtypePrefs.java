package com.android.inputmethod.latin.settings;

/**
 * The stored custom input styles that a SubtypePreferenceHost hands out; nothing in the app
 * creates a host, so nothing reads it.
 */
final class SubtypePrefs {
}
