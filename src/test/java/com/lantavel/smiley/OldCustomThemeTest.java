/*
 * Tests the old CustomThemeActivity editor, reached both through HomeMenu.oldCustomThemeEditor and
 * by building it directly. Its photos are one-colour 400x300 JPEGs. JPEG is lossy, so photo
 * colours are checked with assertGreen's thresholds rather than exact values. The first test saves
 * a theme and checks the share intent, the stored fields, and how a freshly bound keyboard draws
 * its background and the q label. The second follows the gallery pick and the crop screen back to
 * the editor's background image.
 */
package com.lantavel.smiley;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.text.InputType;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.android.inputmethod.latin.settings.CustomThemeActivity;
import com.android.inputmethod.latin.settings.customtheme.CustomThemeItemNew;
import com.bralerix.cropimage.CropImageActivity;
import com.bralerix.ikeyboarduirestruct.NavigationActivity;
import com.bralerix.inputmethod.keyboard.Key;
import com.bralerix.inputmethod.keyboard.MainKeyboardView;
import com.bralerix.theme.ThemeInstallManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;

/** The old custom theme editor (CustomThemeActivity). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OldCustomThemeTest {

    private static File photo(File file, int color) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Even at quality 100, JPEG changes pixel values slightly, so the photo colour is
            // never compared exactly.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
        return file;
    }

    private static void assertGreen(int pixel) {
        // Green must be above 150 and red below 120, and the pixel's hex value becomes the failure
        // message.
        assertTrue(Integer.toHexString(pixel), Color.green(pixel) > 150 && Color.red(pixel) < 120);
    }

    @Test
    public void savedThemeIsStoredWithItsColourAndPhotoAndTheKeyboardDrawsIt() throws Exception {
        // Reached from the Local tab's custom themes header, which stays open, with a gallery photo.
        File picked = photo(new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.jpg"), 0xFF4CAF50);
        NavigationActivity home = HomeMenu.open("theme");
        CustomThemeActivity editor = HomeMenu.oldCustomThemeEditor(home, picked);
        // The custom themes header, group 1, must still be expanded after the editor opens.
        assertTrue(((ExpandableListView) home.findViewById(R.id.theme_list_view)).isGroupExpanded(1));

        // The third built-in theme colours the preview's keys; then the colour bar's last colour.
        ((ViewGroup) editor.findViewById(R.id.theme_list)).getChildAt(2).performClick();
        TextView key = (TextView) ((ViewGroup) ((ViewGroup) editor.findViewById(R.id.theme_preview_keys)).getChildAt(0)).getChildAt(0);
        // Child 2 is the third preset, so the first preview key takes preset_key_text_3.
        assertEquals(editor.getColor(R.color.preset_key_text_3), key.getCurrentTextColor());
        SeekBar colors = (SeekBar) editor.findViewById(R.id.sb_color);
        // Maximum progress selects the colour at the bar's end.
        colors.setProgress(colors.getMax());
        editor.findViewById(R.id.saveButton).performClick();
        // Idling lets the save's posted work show the share dialog.
        ShadowLooper.idleMainLooper();

        // The first save shows the share dialog, whose button sends the preview.
        Dialog share = ShadowDialog.getLatestDialog();
        assertTrue(share.isShowing());
        share.findViewById(R.id.button_ok).performClick();
        // The share button starts a chooser whose EXTRA_INTENT holds the send intent.
        Intent sent = shadowOf(editor).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertTrue(new File(((Uri) sent.getParcelableExtra(Intent.EXTRA_STREAM)).getPath()).isFile());

        CustomThemeItemNew saved = (CustomThemeItemNew) ThemeInstallManager.getInstance(editor).getTheme(0);
        // The stored button text colour is the exact value chosen at the bar's end.
        assertEquals(0xFFFF0111, saved.btnTxtColor);
        // The background path and the crop file both carry the temp_ prefix.
        assertTrue(new File(saved.backGroundPhotoPath).getName().startsWith("temp_"));
        assertTrue(new File(saved.previewPath).isFile());

        ImeHost host = ImeHost.bind(InputType.TYPE_CLASS_TEXT);
        // The pixel at (10, 10) of the keyboard container's background must show the green photo.
        assertGreen(((BitmapDrawable) host.inputView.findViewById(R.id.keyboard_container).getBackground()).getBitmap().getPixel(10, 10));
        MainKeyboardView keys = (MainKeyboardView) host.inputView.findViewById(R.id.keyboard_view);
        Bitmap drawn = Bitmap.createBitmap(keys.getWidth(), keys.getHeight(), Bitmap.Config.ARGB_8888);
        keys.draw(new Canvas(drawn));
        Key q = keys.getKeyboard().getKey('q');
        // Exact matches with the text colour are counted inside the q key's rectangle.
        // Anti-aliased edges blend, so the test only needs one or more matching pixels.
        int labelPixels = 0;
        for (int x = q.mX; x < q.mX + q.mWidth; x++) {
            for (int y = q.mY; y < q.mY + q.mHeight; y++) {
                labelPixels += drawn.getPixel(x, y) == 0xFFFF0111 ? 1 : 0;
            }
        }
        assertTrue(labelPixels > 0);
    }

    @Test
    public void galleryPickComesBackThroughTheCropScreenAsTheBackground() throws Exception {
        File picked = photo(new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.jpg"), 0xFF4CAF50);
        CustomThemeActivity editor = Robolectric.buildActivity(CustomThemeActivity.class).setup().get();

        // The photo button opens a dialog, and item 0 leads to the gallery pick.
        editor.findViewById(R.id.btn_photo).performClick();
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(0);
        ShadowActivity.IntentForResult gallery = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, gallery.intent.getAction());
        assertEquals(1001, gallery.requestCode);
        // The picked file's Uri is handed back as the gallery result, and the editor then starts
        // the crop screen for a result.
        shadowOf(editor).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));

        ShadowActivity.IntentForResult crop = shadowOf(editor).getNextStartedActivityForResult();
        CropImageActivity cropScreen = Robolectric.buildActivity(CropImageActivity.class, crop.intent).setup().get();
        cropScreen.findViewById(R.id.crop_save).performClick();
        // The crop screen's result code and intent are passed to the editor unchanged.
        shadowOf(editor).receiveResult(crop.intent, shadowOf(cropScreen).getResultCode(), shadowOf(cropScreen).getResultIntent());

        ImageView background = (ImageView) editor.findViewById(R.id.select_background);
        assertGreen(((BitmapDrawable) background.getDrawable()).getBitmap().getPixel(10, 10));
        // The crop's save-path names a file with the temp_ prefix.
        assertTrue(new File(crop.intent.getStringExtra("save-path")).getName().startsWith("temp_"));
    }
}
