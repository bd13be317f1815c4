/*
 * Grid panel that shows the images of one sticker folder. onPathResolved clears the shared static
 * folder list and starts a StickerFolderScanTask on the thread pool with this view as its
 * listener. onStickerSelected then puts one BaseStickerDate per image path into a new
 * StickerAdapter that carries the current click listener, or falls back to the loading state when
 * there are no paths. reset clears each visible holder's image, drops the adapter and listener,
 * and shows the loading layout, so setItemClickListener must be called again before the next
 * folder.
 */
package com.bralerix.inputmethod.keyboard.sticker;

import android.content.Context;
import android.os.AsyncTask;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Adapter;

import com.bralerix.model.sticker.BaseStickerDate;

import java.util.ArrayList;
import java.util.List;

public class DetailStickerView extends StickerView implements StickerEventListener, StickerPathListener {
   private Context context;
   private View.OnClickListener itemClickListener;

   public DetailStickerView(Context context) {
      super(context);
      this.context = context;
   }

   public DetailStickerView(Context context, AttributeSet attr) {
      super(context, attr);
      this.context = context;
   }

   public DetailStickerView(Context context, AttributeSet attr, int style) {
      super(context, attr, style);
      this.context = context;
   }

   @Override
   public final void loadContent() {
   }

   @Override
   public final void onStickerDataChanged() {
      // Only an empty or adapterless grid is switched to the loading icon; a filled grid is left
      // as it is.
      if(this.gridView != null) {
         boolean shouldShowLoadingIcon = false;
         Adapter adapter = this.gridView.getAdapter();
         if(adapter == null || adapter.getCount() == 0) {
            shouldShowLoadingIcon = true;
         }

         if(shouldShowLoadingIcon) {
            this.loadingContainer.setVisibility(View.VISIBLE);
            this.loadingIcon.setVisibility(View.VISIBLE);
            this.loadingLayout.setVisibility(View.GONE);
            this.gridView.setVisibility(View.GONE);
         }
      }

   }

   public final void setItemClickListener(View.OnClickListener listener) {
      this.itemClickListener = listener;
   }

   @Override
   public final void onStickerSelected(StickerFolder folder) {
      if(folder != null) {
         // A folder with imageCount 0 changes nothing and leaves the current grid; the empty-list
         // fallback below covers only a positive count with no paths.
         if(folder.imageCount > 0) {
            // The adapter gets the listener set at this moment; it is null after reset until
            // setItemClickListener runs again.
            StickerAdapter stickerAdapter = new StickerAdapter(this.context, this.itemClickListener);
            List<BaseStickerDate> stickers = new ArrayList<>();

            for(String path : folder.imagePaths) {
               BaseStickerDate st = new BaseStickerDate();
               st.stickerLocalPath = path;
               stickers.add(st);
            }

            if(stickers.size() == 0) {
               this.onStickerDataChanged();
            } else {
               stickerAdapter.setStickers(stickers);
               this.gridView.setAdapter(stickerAdapter);
               this.gridView.setVisibility(View.VISIBLE);
               this.loadingContainer.setVisibility(View.GONE);
            }
         }
      }
   }

   @Override
   public final void onPathResolved(String path, String pkgName) {
      StickerFolderScanner scanner = new StickerFolderScanner();
      // stickerFolders is static, so clearing it drops earlier scan results for every user of the
      // class, not only this scanner.
      StickerFolderScanner.stickerFolders.clear();
      StickerFolderScanTask task = new StickerFolderScanTask(scanner, this, path);
      task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
   }

   public final void reset() {
      // Clears the gif drawable of each visible child before the adapter is dropped, so the views
      // no longer hold those images.
      for(int i = 0; i < this.gridView.getChildCount(); ++i) {
         View childView = this.gridView.getChildAt(i);
         if(childView != null && childView.getTag() != null && childView.getTag() instanceof StickerImageHolder) {
            StickerImageHolder holder = (StickerImageHolder)childView.getTag();
            holder.gifView.setImageDrawable(null);
         }
      }

      this.gridView.setAdapter(null);
      this.itemClickListener = null;
      // Shows the loading layout with the icon hidden, the opposite of the state
      // onStickerDataChanged sets.
      this.loadingContainer.setVisibility(View.VISIBLE);
      this.loadingLayout.setVisibility(View.VISIBLE);
      this.loadingIcon.setVisibility(View.GONE);
   }
}
