package com.bralerix.inputmethod.keyboard.gif;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.bralerix.model.gif.Data;
import com.bralerix.utils.BitmapLoader;
import com.bralerix.widget.ProgressWheel;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.ImageLoadingProgressListener;

import java.io.File;
import java.io.IOException;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

public final class GifLoadListener implements ImageLoadingListener, ImageLoadingProgressListener {
   public ProgressWheel progressWheel;
   public TextView titleView;
   public GifImageView gifImageView;
   /**
    * Only stored and returned for callers; none of the loader callbacks read it.
    */
   private String gifPath;
   private Data gifData;

   public final String getGifPath() {
      return this.gifPath;
   }

   public final void setGifData(Data data) {
      this.gifData = data;
   }

   public final void setGifPath(String path) {
      this.gifPath = path;
   }

   // loading started: show the spinning progress wheel
   @Override
   public final void onLoadingStarted(String imageUri, View view) {
      // The wheel spins only when the current data carries a non-empty gif URL, and spin is
      // skipped if it is already turning.
      if(imageUri != null && view != null && this.gifData != null && !TextUtils.isEmpty(this.gifData.gifUrl)) {
         this.progressWheel.setVisibility(View.VISIBLE);
         if(!this.progressWheel.isSpinning()) {
            this.progressWheel.spin();
         }
      }

   }

   @Override
   public final void onLoadingFailed(String imageUri, View view, FailReason failReason) {
   }

   @Override
   public final void onLoadingCancelled(String imageUri, View view) {
   }

   @Override
   public final void onProgressUpdate(String imageUri, View view, int current, int total) {
   }

   /** A loaded address's image: the file the loader cached it in (a local file is read in place). */
   @Override
   public final void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
      onLoadingComplete(imageUri, view, loadedImage, BitmapLoader.cachedFile(imageUri));
   }

   // loading finished: show the gif from the cached or local file
   private void onLoadingComplete(String imageUri, View view, Bitmap loadedImage, File cacheFile) {
      if(view != null) {
         // A null address hides the wheel and clears the view; a view that is not a GifImageView
         // throws ClassCastException, which the catch absorbs.
         if(imageUri == null) {
            this.progressWheel.stopSpinning();
            this.progressWheel.setVisibility(View.GONE);

            try {
               ((GifImageView)view).setImageDrawable(null);
            } catch (Exception e) {
               e.printStackTrace();
            }
         } else if(cacheFile != null || imageUri.startsWith("file://")) {
            String path = null;
            if(cacheFile != null) {
               path = cacheFile.getAbsolutePath();
            } else {
               path = imageUri.substring("file://".length());
            }

            // A completion for any address other than the current data's gif URL is ignored, so a
            // result for an address set earlier cannot replace the one now shown.
            if(this.gifData != null && !TextUtils.isEmpty(this.gifData.gifUrl) && imageUri.equals(this.gifData.gifUrl)) {
               this.progressWheel.stopSpinning();
               this.progressWheel.setVisibility(View.GONE);
               // Writes the resolved path into the shared Data object, so anyone holding that
               // object sees it.
               this.gifData.gifCacheFilePath = path;

               try {
                  GifImageView gifView = (GifImageView)view;
                  if(gifView != null) {
                     // GifDrawable throws IOException when the file is unreadable or not a gif;
                     // the wheel is already hidden by then.
                     gifView.setImageDrawable(new GifDrawable(path));
                  }
               } catch (IOException e) {
                  e.printStackTrace();
               } catch (ClassCastException e) {
                  e.printStackTrace();
               }
            }
         }
      }

   }
}
