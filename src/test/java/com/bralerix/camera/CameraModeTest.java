/*
 * Runs the keyboard's camera mode under Robolectric with native graphics, so bitmaps really encode
 * and decode. The Sensor shadow answers takePicture with a JPEG the size of the preview, and a
 * @Before clears CameraMode's singleton. Each test binds an ImeHost and clicks the toolbar's
 * camera button. One test follows a session from preview to photo to the theme editor's intent,
 * then back to the keys. The other hides the keyboard while the camera is opening and checks that
 * no preview or camera is left once the opening threads end.
 */
package com.bralerix.camera;

import static com.lantavel.smiley.Background.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.hardware.Camera;
import android.text.InputType;
import android.view.View;

import com.android.inputmethod.latin.settings.customtheme.CustomThemeActivity2;
import com.android.inputmethod.latin.suggestions.SuggestionStripView;
import com.lantavel.smiley.ImeHost;
import com.lantavel.smiley.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayOutputStream;
import java.io.File;

import keyboard.camera.camera.CameraManager;

/**
 * The keyboard's camera from the toolbar's buttons: its preview stands where the keys were, a photo
 * opens the theme editor on it, and turning the camera off brings the keys back.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = CameraModeTest.Sensor.class)
public class CameraModeTest {

    /** The device's sensor, which Robolectric's camera lacks: a photo of the preview's size. */
    @Implements(Camera.class)
    public static class Sensor extends ShadowCamera {
        /**
         * Builds a solid ARGB bitmap as large as the preview size in the current parameters. It
         * compresses the bitmap to JPEG at quality 90 and hands the bytes to the jpeg callback on
         * the calling thread, with a null Camera argument; the shutter and raw callbacks are never
         * called.
         */
        @Implementation
        @Override
        protected void takePicture(Camera.ShutterCallback shutter, Camera.PictureCallback raw, Camera.PictureCallback jpeg) {
            // Because the photo takes the preview's size, the later check that the saved width is
            // a third of this width follows from this line.
            Camera.Size size = getParameters().getPreviewSize();
            Bitmap photo = Bitmap.createBitmap(size.width, size.height, Bitmap.Config.ARGB_8888);
            photo.eraseColor(Color.rgb(40, 120, 200));
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            photo.compress(Bitmap.CompressFormat.JPEG, 90, out);
            jpeg.onPictureTaken(out.toByteArray(), null);
        }
    }

    @Before
    public void freshCamera() {
        // The field is set by its name, so renaming CameraMode's "instance" field breaks this line
        // at run time, not at compile time.
        ReflectionHelpers.setStaticField(CameraMode.class, "instance", null);
    }

    @Test
    public void photoOpensTheEditorOnItAndCameraOffShowsTheKeys() throws InterruptedException {
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.orientation = 90;
        // Registers camera 0 with a 90-degree orientation, giving the camera code a device to
        // find.
        ShadowCamera.addCameraInfo(0, back);
        ImeHost host = ImeHost.bind(InputType.TYPE_CLASS_TEXT);
        View keys = host.inputView.findViewById(R.id.keyboard_view);
        View hint = host.inputView.findViewById(R.id.tap_room_hint);
        View toolbar = ((SuggestionStripView) host.inputView.findViewById(R.id.suggestion_strip_view)).toolbar;

        toolbar.findViewById(R.id.camera_button).performClick();
        // Straight after the click the keys are already hidden and the hint shows, before the
        // preview is up; waitFor then polls until the hint goes.
        assertTrue(!keys.isShown() && hint.isShown());
        waitFor(() -> !hint.isShown());
        assertTrue(CameraMode.cameraActive && host.inputView.findViewById(R.id.camera_view).isShown());

        toolbar.findViewById(R.id.take_photo_button).performClick();
        // The take-photo click runs Sensor.takePicture, so the editor's intent is already queued
        // when it is read here.
        Intent editor = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(CustomThemeActivity2.class.getName(), editor.getComponent().getClassName());
        assertTrue(editor.getBooleanExtra("need_crop", false));
        assertTrue(new File(editor.getStringExtra("wallpaper_path")).getName().equals("camera_photo.jpg")
                && new File(editor.getStringExtra("wallpaper_path")).length() > 0);
        // The photo is decoded at a third of the sensor's size.
        BitmapFactory.Options saved = new BitmapFactory.Options();
        // With inJustDecodeBounds, decodeFile only fills outWidth and outHeight and loads no
        // pixels.
        saved.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(editor.getStringExtra("wallpaper_path"), saved);
        // Reads CameraManager's private mCamera to get the same preview size that Sensor used. For
        // example, a 640-pixel-wide preview must give a saved width of 213, by integer division.
        Camera camera = ReflectionHelpers.getField(CameraManager.getInstance(), "mCamera");
        assertEquals(camera.getParameters().getPreviewSize().width / 3, saved.outWidth);

        toolbar.findViewById(R.id.camera_button).performClick();
        // The second click on the camera button turns the camera off; idling the main looper runs
        // the work it posts before the checks.
        ShadowLooper.idleMainLooper();
        assertTrue(keys.isShown());
        assertFalse(host.inputView.findViewById(R.id.camera_view).isShown() || CameraMode.cameraActive);
    }

    @Test
    public void hidingTheKeyboardWhileTheCameraOpensStartsNoPreviewAndNoRetry() throws InterruptedException {
        // A default CameraInfo is enough here, since no photo is taken.
        ShadowCamera.addCameraInfo(0, new Camera.CameraInfo());
        ImeHost host = ImeHost.bind(InputType.TYPE_CLASS_TEXT);
        // The camera is slow to open: the keyboard hides before it is.
        synchronized (CameraManager.getInstance()) {
            ((SuggestionStripView) host.inputView.findViewById(R.id.suggestion_strip_view)).toolbar
                    .findViewById(R.id.camera_button).performClick();
            // This runs while the test thread still holds CameraManager's monitor, so any code
            // synchronized on that manager waits until the keyboard is hidden, and the hide comes
            // first in every run.
            host.ime.onWindowHidden();
        }
        // Joins every live CameraStartThread in the JVM, so the checks below run after the open
        // attempt ends; a thread that has already finished is not listed and needs no join.
        for (Thread opening : Thread.getAllStackTraces().keySet()) {
            if (opening instanceof CameraStartThread) {
                opening.join();
            }
        }
        assertFalse(CameraMode.cameraActive);
        ShadowLooper.idleMainLooper();
        assertTrue(host.inputView.findViewById(R.id.keyboard_view).isShown());
        // A null mCamera shows that the camera opened after the hide was released or never kept.
        assertNull(ReflectionHelpers.getField(CameraManager.getInstance(), "mCamera"));
    }
}
