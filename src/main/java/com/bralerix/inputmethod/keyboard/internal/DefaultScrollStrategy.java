package com.bralerix.inputmethod.keyboard.internal;

/**
 * The scroll strategy ScrollKeyboardView starts with.
 */
final class DefaultScrollStrategy implements ScrollStrategy {
}
