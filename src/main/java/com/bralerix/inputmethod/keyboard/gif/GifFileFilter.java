/*
 * Lets directory listings keep only files whose names end in ".gif", with case counting.
 */
package com.bralerix.inputmethod.keyboard.gif;

import java.io.File;
import java.io.FileFilter;

final class GifFileFilter implements FileFilter {
   @Override
   public final boolean accept(File file) {
      return GifStorage.isGifFile(file.getName());
   }
}
