/*
 * Pairs a gif's file path with its last-modified time, and orders instances so that sorting puts
 * the newest time first.
 */
package com.bralerix.inputmethod.keyboard.gif;

final class GifFile implements Comparable {
   String path;
   long lastModified;

   GifFile(String path, long lastModified) {
      this.path = path;
      this.lastModified = lastModified;
   }

   // sorts newer files first
   @Override
   public final int compareTo(Object o) {
      return Long.compare(((GifFile)o).lastModified, this.lastModified);
   }
}
