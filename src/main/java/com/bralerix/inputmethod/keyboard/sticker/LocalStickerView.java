/*
 * Grid of local sticker categories: bundled packs unpacked to external storage, followed by two
 * fixed app image folders. loadContent builds the category list only once per view. When external
 * storage is mounted, it creates the root folder, and for each of the first
 * StickerPaths.selectedIndex packs whose folder is missing it copies a raw resource to a .zip
 * beside it and unzips it there. The list always ends with the Messenger and WhatsApp folders.
 * Every call gives the grid a new LocalStickerAdapter and hides the loading view.
 */
package com.bralerix.inputmethod.keyboard.sticker;

import android.content.Context;
import android.os.Environment;
import android.util.AttributeSet;
import android.view.View;

import com.bralerix.model.sticker.StickerCategoryData;
import com.bralerix.utils.CacheUtils;
import com.lantavel.smiley.R;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import app.archive.ZipUtils;

public class LocalStickerView extends StickerView {
   Context context;
   protected List<StickerCategoryData> categories;

   public LocalStickerView(Context context, AttributeSet attr) {
      super(context, attr);
      this.context = context;
   }

   public LocalStickerView(Context context, AttributeSet attr, int defStyle) {
      super(context, attr, defStyle);
      this.context = context;
   }

   @Override
   public final void loadContent() {
      // Once built, the list is reused, so later calls only rebind the adapter and don't look at
      // storage again.
      if(this.categories == null) {
         this.categories = new ArrayList<>();
         if(Environment.getExternalStorageState().equals("mounted")) {
            File file = new File(StickerPaths.getStickerRootDir());
            if(!file.exists()) {
               file.mkdirs();
            }

            // E.g. a selectedIndex of 3 sets up packs 0, 1 and 2, taking counts[i] as the raw
            // resource and names[i] as the label.
            for(int i = 0; i < StickerPaths.selectedIndex; ++i) {
               File categoryFile = new File(StickerPaths.getStickerDir(i));
               // Only missing folders are unpacked. An IOException is printed and the category is
               // still added, so its folder may hold no images.
               if(!categoryFile.isDirectory()) {
                  // unpack the bundled sticker archive on first use
                  try {
                     CacheUtils.saveToFile(this.getResources().openRawResource(StickerPaths.counts[i]), StickerPaths.getStickerDir(i) + ".zip");
                     // The .zip copy is left beside the unpacked folder.
                     ZipUtils.unzip(StickerPaths.getStickerDir(i) + ".zip", StickerPaths.getStickerDir(i));
                  } catch (IOException e) {
                     e.printStackTrace();
                  }
               }

               StickerCategoryData category = new StickerCategoryData(R.drawable.sticker_folder_messenger, StickerPaths.names[i], StickerPaths.getStickerDir(i));
               this.categories.add(category);
            }
         }

         // These literal folder paths are added even when external storage is not mounted.
         StickerCategoryData folder = new StickerCategoryData(R.drawable.sticker_folder_messenger, "Messenger", "/sdcard/Pictures/Messenger/");
         folder.icon = R.drawable.sticker_folder_messenger;
         this.categories.add(folder);
         folder = new StickerCategoryData(R.drawable.sticker_folder_whatsapp, "WhatsApp", "/sdcard/WhatsApp/Media/WhatsApp Images/Sent/");
         folder.icon = R.drawable.sticker_folder_whatsapp;
         this.categories.add(folder);
      }

      LocalStickerAdapter adapter = new LocalStickerAdapter(this);
      adapter.setCategories(this.categories);
      adapter.setClickListener(new LocalStickerClickListener(this));
      this.gridView.setAdapter(adapter);
      this.gridView.setVisibility(View.VISIBLE);
      this.loadingContainer.setVisibility(View.GONE);
   }
}
