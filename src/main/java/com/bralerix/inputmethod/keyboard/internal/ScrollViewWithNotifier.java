package com.bralerix.inputmethod.keyboard.internal;

/**
 * The scroll container of a ScrollKeyboardView; the view keeps one and calls nothing on it.
 */
final class ScrollViewWithNotifier {
}
