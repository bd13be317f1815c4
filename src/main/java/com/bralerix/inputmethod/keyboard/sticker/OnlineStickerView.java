/*
 * Sticker page filled by a StickerRecommendLoader, which runs on the thread pool each time
 * loadContent is called. release first runs the base release, then clears the thumbnail of every
 * visible OnlineStickerHolder and detaches the grid's adapter.
 */
package com.bralerix.inputmethod.keyboard.sticker;

import android.content.Context;
import android.os.AsyncTask;
import android.util.AttributeSet;
import android.view.View;

public class OnlineStickerView extends StickerView {
   Context context;

   public OnlineStickerView(Context context, AttributeSet attr) {
      super(context, attr);
      this.context = context;
   }

   public OnlineStickerView(Context context, AttributeSet attr, int defStyle) {
      super(context, attr, defStyle);
      this.context = context;
   }

   @Override
   public final void loadContent() {
      // Nothing is cached here, so each call starts a new load.
      StickerRecommendLoader loader = new StickerRecommendLoader(this, (byte)0);
      loader.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
   }

   @Override
   public final void release() {
      super.release();

      for(int i = 0; i < this.gridView.getChildCount(); ++i) {
         View childView = this.gridView.getChildAt(i);
         if(childView != null && childView.getTag() != null && childView.getTag() instanceof OnlineStickerHolder) {
            OnlineStickerHolder holder = (OnlineStickerHolder)childView.getTag();
            holder.thumbnail.setImageDrawable(null);
         }
      }

      // With the adapter detached, the grid stays empty until loadContent fills it again.
      this.gridView.setAdapter(null);
   }
}
