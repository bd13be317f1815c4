package com.bralerix.inputmethod.keyboard.gif;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.os.FileUriExposedException;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.widget.Toast;

import com.android.inputmethod.latin.LatinIME;
import com.android.inputmethod.latin.utils.StickerSerializer;
import com.android.inputmethod.latin.settings.EmojiPrefs;
import com.bralerix.inputmethod.analytics.EventLogger;
import com.bralerix.model.gif.Data;
import com.bralerix.model.sticker.BaseStickerDate;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class GifStorage {
   /**
    * Column order matters: queryGalleryGifs reads index 0 as the file path and index 1 as the
    * modification time in seconds.
    */
   private static final String[] PROJECTION = new String[]{"_data", "date_modified"};

   public static List<Data> loadSavedGifs(Context ctx) {
      String str = EmojiPrefs.getSavedGifsJson(PreferenceManager.getDefaultSharedPreferences(ctx));
      return StickerSerializer.parseGifs(str);
   }

   public static void shareGif(Context ctx, String gifUrl) {
      // An empty URL or no live input method instance ends in a toast rather than a commit.
      if(TextUtils.isEmpty(gifUrl) || LatinIME.instance == null) {
         Toast.makeText(ctx, "Share text failed", Toast.LENGTH_SHORT).show();
      } else {
         LatinIME.instance.onText("Share Gif: " + gifUrl);
      }

   }

   /**
    * Acts only when pktName equals the package the input method is typing into; an empty package,
    * a null instance or any other package returns silently, with no toast.
    */
   public static void shareVideo(Context ctx, String pktName, String path) {
      if(!TextUtils.isEmpty(pktName) && LatinIME.instance != null) {
         // only share into the app that is currently being typed in
         if(pktName.equals(LatinIME.instance.currentPackageName)) {
            if(TextUtils.isEmpty(path)) {
               Toast.makeText(ctx, "Share video failed", Toast.LENGTH_SHORT).show();
            } else {
               File file = new File(path);
               if(file.exists()) {
                  Intent intent;
                  try {
                     intent = new Intent("android.intent.action.SEND");
                     // Starts with a file URI; startSend swaps in a content URI if the platform
                     // throws FileUriExposedException.
                     intent.putExtra("android.intent.extra.STREAM", Uri.fromFile(file));
                     // FLAG_ACTIVITY_NEW_TASK is what startActivity needs when ctx may
                     // not be an Activity.
                     intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                     intent.setType("video/*");
                     intent.setPackage(pktName);
                     // ActivityNotFoundException from either attempt inside startSend propagates
                     // up to the catch here.
                     startSend(ctx, intent, file);
                  } catch (ActivityNotFoundException e) {
                     Toast.makeText(ctx, "The app doesn\'t support gif.", Toast.LENGTH_SHORT).show();
                  }

               } else {
                  Toast.makeText(ctx, "Share video failed", Toast.LENGTH_SHORT).show();
               }
            }
         }
      }
   }

   /**
    * Starts the send of a file URI; where the platform refuses file URIs (API 24 on), the app
    * serves the file by a content URI the receiver may read.
    */
   private static void startSend(Context ctx, Intent intent, File file) {
      try {
         ctx.startActivity(intent);
      } catch (FileUriExposedException e) {
         // Overwrites the earlier stream extra; the same intent, with its flags, type and package,
         // is reused for the second attempt.
         intent.putExtra(Intent.EXTRA_STREAM, ShareFileProvider.getUri(ctx, file));
         intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
         ctx.startActivity(intent);
      }
   }

   public static boolean isGifFile(String fileName) {
      // The suffix test is case-sensitive, so "a.GIF" is rejected; a null name throws
      // NullPointerException.
      return fileName.endsWith(".gif");
   }

   /**
    * Times come from File.lastModified in milliseconds; a missing or unlistable directory makes
    * listFiles return null, which gives an empty list.
    */
   private static ArrayList<GifFile> listGifFiles(String directory) {
      ArrayList<GifFile> result = new ArrayList<>();
      File dir = new File(directory);
      File[] files = dir.listFiles(new GifFileFilter());
      if(files != null) {
         for(int i = 0; i < files.length; ++i) {
            File file = files[i];
            GifFile gifFile = new GifFile(file.getPath(), file.lastModified());
            result.add(gifFile);
         }
      }

      return result;
   }

   public static List<BaseStickerDate> loadSavedStickers(Context ctx) {
      String str = EmojiPrefs.getSavedStickersJson(PreferenceManager.getDefaultSharedPreferences(ctx));
      return StickerSerializer.parseStickers(str);
   }

   /**
    * Unlike shareVideo, this does not check pktName against the package currently being typed in.
    */
   public static void shareImage(Context ctx, String pktName, String path) {
      if(TextUtils.isEmpty(path)) {
         Toast.makeText(ctx, "Share image failed", Toast.LENGTH_SHORT).show();
      } else {
         File file = new File(path);
         if(file.exists()) {
            Intent intent;
            try {
               intent = new Intent("android.intent.action.SEND");
               intent.putExtra("android.intent.extra.STREAM", Uri.fromFile(file));
               intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
               intent.setType("image/*");
               intent.setPackage(pktName);
               startSend(ctx, intent, file);
            } catch (ActivityNotFoundException e) {
               Toast.makeText(ctx, "The app doesn\'t support gif.", Toast.LENGTH_SHORT).show();
            }

         } else {
            Toast.makeText(ctx, "Share image failed", Toast.LENGTH_SHORT).show();
         }
      }
   }

   /**
    * Returns null, not an empty list, when ctx is null or no gif is found anywhere, so callers
    * must check for null.
    */
   public static List<Data> getLocalGifs(Context ctx) {
      List<Data> result = null;
      if(ctx != null) {
         // Only the Gif subfolder under this fixed hidden folder on external storage is listed.
         String dirPath = Environment.getExternalStorageDirectory().toString() + "/.KikaGif";
         List<GifFile> list = listGifFiles(dirPath + "/Gif");
         List<GifFile> galleryList = queryGalleryGifs(ctx);
         // The two sources are concatenated with no removal of duplicate paths.
         list.addAll(galleryList);
         if(!list.isEmpty()) {
            // newest first
            Collections.sort(list);
            result = new ArrayList<>();

            for(GifFile f : list) {
               Data data = new Data("file://" + f.path, "", "file://" + f.path, 0, 0, 0, null);
               result.add(data);
            }
         }
      }

      return result;
   }

   private static List<GifFile> queryGalleryGifs(Context ctx) {
      List<GifFile> result = new ArrayList<>();
      if(ctx != null) {
         // progress markers reported when the media query fails
         boolean position1 = false;
         boolean position2 = false;
         boolean position3 = false;
         boolean position5 = false;

         try {
            // Queries external images with the two-column projection; a null cursor gives an empty
            // list.
            Cursor cursor = MediaStore.Images.Media.query(ctx.getContentResolver(), MediaStore.Images.Media.EXTERNAL_CONTENT_URI, PROJECTION);
            if(cursor == null) {
               return result;
            }

            while(cursor.moveToNext()) {
               // Each flag is set just after the step before it succeeds and cleared at the end of
               // every row, so a report shows how far the failing row got.
               position1 = true;
               String path = cursor.getString(0);
               position2 = true;
               String time = cursor.getString(1);
               position3 = true;
               // Skips empty paths, names without the .gif suffix and any path containing
               // "cacheImage".
               if(!TextUtils.isEmpty(path) && isGifFile(path) && !path.contains("cacheImage")) {
                  try {
                     // date_modified is in seconds, parsed as an int. A null or non-numeric value
                     // is dropped by the catch below.
                     GifFile gifFile = new GifFile(path, Integer.parseInt(time) * 1000L);
                     result.add(gifFile);
                  } catch (Exception ignored) {
                  }
               }

               position1 = false;
               position2 = false;
               position3 = false;
            }

            // Set only after every row has been read; if an exception is thrown, close is skipped.
            position5 = true;
            cursor.close();
         } catch (NullPointerException e) {
            // Only NullPointerException is caught, and position4 is always reported as false.
            EventLogger.reportException(ctx, "getPhotoAlbum\nposition1 =" + position1 + "\nposition2 =" + position2 + "\nposition3 =" + position3 + "\nposition4 =false\nposition5 =" + position5, e);
         }
      }

      return result;
   }
}
