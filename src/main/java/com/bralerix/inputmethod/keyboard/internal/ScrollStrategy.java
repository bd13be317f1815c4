package com.bralerix.inputmethod.keyboard.internal;

/**
 * How a scrolling keyboard view scrolls; ScrollKeyboardView keeps one and calls nothing on it.
 */
interface ScrollStrategy {
}
