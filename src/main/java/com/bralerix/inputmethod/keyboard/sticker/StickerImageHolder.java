package com.bralerix.inputmethod.keyboard.sticker;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;

import com.bralerix.model.sticker.BaseStickerDate;
import com.bralerix.utils.BitmapLoader;

import java.io.File;
import java.io.IOException;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

public class StickerImageHolder implements com.b.a.b.f.a_2, com.b.a.b.f.b_2 {
    public BaseStickerDate sticker;
    public GifImageView gifView;

    public BaseStickerDate getSticker() {
        return sticker;
    }

    @Override
    public final void a(String imageUri, View view) {
        if (imageUri != null && view != null && sticker != null) {
            if (!TextUtils.isEmpty(sticker.stickerUrl)
                    || !TextUtils.isEmpty(sticker.stickerLocalPath)) {
                gifView.setImageResource(R.drawable.bg_img_stroke_place_holder);
            }
        }
    }

    @Override
    public final void a(String imageUri, View view, com.b.a.b.a.b_2 failReason) {

    }

    @Override
    public final void a(String imageUri, View view, Bitmap loadedImage, File file) {
        if (view == null) {
            return;
        }
        if (imageUri == null) {
            try {
                GifImageView imageView = (GifImageView) view;
                imageView.setImageDrawable(null);
            }
            catch (Exception err) {
                err.printStackTrace();
            }
            return;
        }

        if (sticker != null
                && (!TextUtils.isEmpty(sticker.stickerUrl)
                || !TextUtils.isEmpty(sticker.stickerLocalPath))) {
            String fileUri = com.b.a.b.d.d.FILE.b(sticker.stickerLocalPath);
            // Ignore results for an image that no longer belongs to this sticker
            if (!imageUri.equals(sticker.stickerUrl) && !imageUri.equals(fileUri)) {
                return;
            }

            String imagePath = sticker.stickerLocalPath;
            if (file != null && file.getPath() != null) {
                imagePath = file.getAbsolutePath();
            }

            if (imagePath.endsWith(".gif")) {
                try {
                    gifView.setImageDrawable(new GifDrawable(imagePath));
                }
                catch (IOException e) {
                    e.printStackTrace();
                }
            }
            else {
                try {
                    Bitmap bitmap = BitmapLoader.decodeBitmap(imagePath);
                    gifView.setImageBitmap(bitmap);
                }
                catch (Exception e) {
                    System.gc();
                }
            }

            sticker.stickerLocalPath = imagePath;
        }
    }
}
