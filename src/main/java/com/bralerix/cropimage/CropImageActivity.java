package com.bralerix.cropimage;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;

import com.android.inputmethod.latin.utils.KeyboardSizeUtils;
import com.lantavel.smiley.R;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Crops the image at the extra {@code image-path} to the keyboard's shape: the user moves the
 * frame, and Save writes the part inside it as a JPEG to the extra {@code save-path} and returns
 * RESULT_OK with that path (extra {@code path}). An image that can't be read returns
 * RESULT_CANCELED at once.
 */
public class CropImageActivity extends Activity implements View.OnClickListener {
    private CropImageView cropView;
    private String savePath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bitmap image = null;
        try (FileInputStream in = new FileInputStream(getIntent().getStringExtra("image-path"))) {
            image = BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            // An unreadable file: no image.
        }
        savePath = getIntent().getStringExtra("save-path");
        if (image == null) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        setContentView(R.layout.activity_cropimage);
        cropView = (CropImageView) findViewById(R.id.crop_image);
        // The frame takes the keyboard's width over its height. For example, 1080 by 720 gives
        // 1.5.
        float keyboardAspect = (float) KeyboardSizeUtils.getFullKeyboardWidth(getResources())
                / KeyboardSizeUtils.getKeyboardHeight(this);
        cropView.setImage(image, keyboardAspect);
        findViewById(R.id.crop_save).setOnClickListener(this);
        findViewById(R.id.crop_discard).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.crop_save) {
            Bitmap cropped = cropView.getCroppedImage();
            // A null crop (before layout) leaves the screen open, so Save can be pressed again.
            if (cropped == null) {
                return;
            }
            try (FileOutputStream out = new FileOutputStream(savePath)) {
                // JPEG at quality 90 of 100. JPEG keeps no alpha, so transparent pixels are not
                // preserved.
                cropped.compress(Bitmap.CompressFormat.JPEG, 90, out);
            } catch (IOException e) {
                // A failed write reports RESULT_CANCELED, the same result as Discard.
                setResult(RESULT_CANCELED);
                finish();
                return;
            }
            setResult(RESULT_OK, new Intent().putExtra("path", savePath));
        } else {
            // Any other click, Discard included, cancels.
            setResult(RESULT_CANCELED);
        }
        finish();
    }
}
