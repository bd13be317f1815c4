/*
 * Drives the newer custom theme editor (CustomThemeActivity2) and the keyboard under Robolectric,
 * and checks the pixels that views and saved files really hold. editorWithCroppedPhoto writes a
 * one-colour 400x400 PNG, opens the editor with need_crop, runs the crop screen the editor starts
 * for a result, and hands that result back, so two tests begin from an editor that holds a cropped
 * photo. After a save, the theme is read back through ThemeInstallManager, and a newly bound
 * ImeHost keyboard is drawn to check the background and key colour. The emoji test adds themes
 * directly and lays out and draws the input view itself, and the font test feeds hand-built touch
 * events and idles the main looper so scrolls and clicks settle.
 */
package com.lantavel.smiley;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.SystemClock;
import android.text.InputType;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.inputmethod.latin.InputView;
import com.android.inputmethod.latin.settings.EmojiPrefs;
import com.android.inputmethod.latin.settings.customtheme.CustomThemeActivity2;
import com.android.inputmethod.latin.settings.customtheme.CustomThemeItemNew;
import com.bralerix.cropimage.CropImageActivity;
import com.bralerix.inputmethod.keyboard.Key;
import com.bralerix.inputmethod.keyboard.KeyboardSwitcher;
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
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

/**
 * Robolectric's native graphics mode makes Bitmap, Canvas, PNG encoding and View.draw produce real
 * pixels, and every getPixel assertion below depends on that.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CustomThemeTest {

    /** The editor opened on a 400x400 photo with need_crop, after the crop screen saved. */
    private static CustomThemeActivity2 editorWithCroppedPhoto(File[] cropped) throws Exception {
        // The fixed name in the app's cache directory means each call rewrites the same file.
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.png");
        // A single-colour photo makes every pixel of any crop the same colour, so later checks
        // don't depend on which region the crop keeps.
        Bitmap square = Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888);
        square.eraseColor(0xFF2196F3);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            square.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Intent start = new Intent(RuntimeEnvironment.getApplication(), CustomThemeActivity2.class)
                .putExtra("wallpaper_path", photo.getPath()).putExtra("need_crop", true);
        CustomThemeActivity2 editor = Robolectric.buildActivity(CustomThemeActivity2.class, start).setup().get();
        // Setting up the editor with need_crop must have started the crop screen for a result. Its
        // intent carries the save-path extra, which is where the crop is written.
        ShadowActivity.IntentForResult crop = shadowOf(editor).getNextStartedActivityForResult();
        // The array is an out parameter: the helper returns the editor and passes the crop file
        // back through element 0.
        cropped[0] = new File(crop.intent.getStringExtra("save-path"));
        // The crop screen is built from the exact intent the editor sent, so it sees the same
        // extras, save-path included.
        CropImageActivity cropScreen = Robolectric.buildActivity(CropImageActivity.class, crop.intent).setup().get();
        cropScreen.findViewById(R.id.crop_save).performClick();
        // Checking the result code here makes a failed crop show up at this point rather than
        // later as a missing preview.
        assertEquals(Activity.RESULT_OK, shadowOf(cropScreen).getResultCode());
        // Robolectric doesn't pass results between activities, so the crop screen's result intent
        // is fed to the editor's onActivityResult by hand, matched to the original request intent.
        shadowOf(editor).receiveResult(crop.intent, Activity.RESULT_OK, shadowOf(cropScreen).getResultIntent());
        return editor;
    }

    @Test
    public void photoWithNeedCropIsCroppedToTheKeyboardShapeAndShownInThePreview() throws Exception {
        File[] cropped = new File[1];
        CustomThemeActivity2 editor = editorWithCroppedPhoto(cropped);

        Bitmap saved;
        try (FileInputStream in = new FileInputStream(cropped[0])) {
            saved = BitmapFactory.decodeStream(in);
        }
        // The crop keeps the full 400 px width and cuts the height, so the result is wider than it
        // is tall.
        assertEquals(400, saved.getWidth());
        assertTrue(saved.getHeight() < 400);
        ImageView background = (ImageView) editor.findViewById(R.id.previewbg);
        Bitmap shown = ((BitmapDrawable) background.getDrawable()).getBitmap();
        // The preview shows a bitmap of the saved crop's height. The centre sample, at (200,
        // height / 2), must equal the photo colour because the photo is one colour.
        assertEquals(saved.getHeight(), shown.getHeight());
        assertEquals(0xFF2196F3, shown.getPixel(200, saved.getHeight() / 2));
    }

    @Test
    public void cancelDeletesTheNewThemesPhotoAndStoresNothing() throws Exception {
        File[] cropped = new File[1];
        CustomThemeActivity2 editor = editorWithCroppedPhoto(cropped);

        // Going back from an editor that holds an unsaved photo raises a dialog, and
        // theme_customized_pop_ok confirms leaving.
        editor.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.theme_customized_pop_ok).performClick();

        assertTrue(editor.isFinishing());
        // The cancel must remove the crop file, store no theme at index 0, and leave the static
        // EmojiPrefs.sCustomTheme null.
        assertFalse(cropped[0].exists());
        assertNull(ThemeInstallManager.getInstance(editor).getTheme(0));
        assertNull(EmojiPrefs.sCustomTheme);
    }

    @Test
    public void savedThemeDrawsTheKeyboardWithItsBackgroundAndKeyStyle() throws Exception {
        CustomThemeActivity2 editor = Robolectric.buildActivity(CustomThemeActivity2.class).setup().get();
        // The fourth background cell is the second built-in gradient.
        GridView backgrounds = (GridView) ((ViewGroup) editor.findViewById(R.id.theme_customized_contents_container)).getChildAt(0);
        backgrounds.getChildAt(3).performClick();
        editor.findViewById(R.id.tab_button).performClick();
        editor.findViewById(R.id.btn3).performClick();
        editor.findViewById(R.id.tv2).performClick();
        View red = null;
        // After the taps on tab_button, btn3 and tv2, the first child of scroll_view holds
        // swatches whose tags are Integer colours. If a tag isn't an Integer the cast throws, and
        // if a tag is null the unboxing throws.
        ViewGroup swatches = (ViewGroup) ((ViewGroup) editor.findViewById(R.id.scroll_view)).getChildAt(0);
        for (int i = 0; i < swatches.getChildCount(); i++) {
            if ((Integer) swatches.getChildAt(i).getTag() == 0xFFF44336) {
                red = swatches.getChildAt(i);
            }
        }
        // If no swatch carries the colour, red stays null and this throws, which fails the test.
        red.performClick();
        editor.findViewById(R.id.theme_customized_save).performClick();
        // Idling the main looper lets the work that the save posts run, so the saved dialog is
        // showing.
        ShadowLooper.idleMainLooper();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // The saved preview is the whole preview at half size (not its top-left quarter).
        View whole = editor.findViewById(R.id.theme_customized_whole);
        // The whole preview is rendered at its laid-out size to give the reference image.
        Bitmap full = Bitmap.createBitmap(whole.getWidth(), whole.getHeight(), Bitmap.Config.ARGB_8888);
        whole.draw(new Canvas(full));
        Bitmap half = BitmapFactory.decodeFile(((CustomThemeItemNew) ThemeInstallManager.getInstance(editor).getTheme(0)).previewPath);
        // The saved preview is half the width of the live one, by integer division: a 1080 px wide
        // preview must give 540.
        assertEquals(whole.getWidth() / 2, half.getWidth());
        // The full render is scaled with filtering to the saved size, so the two images can be
        // compared pixel by pixel.
        Bitmap expected = Bitmap.createScaledBitmap(full, half.getWidth(), half.getHeight(), true);
        // The sum of absolute RGB differences ignores alpha. It is kept in a long, and the limit
        // is a mean of 40 per pixel across the three channels, so a 540x300 picture passes below
        // 6,480,000.
        long off = 0;
        for (int x = 0; x < half.getWidth(); x++) {
            for (int y = 0; y < half.getHeight(); y++) {
                int p = half.getPixel(x, y), e = expected.getPixel(x, y);
                off += Math.abs(Color.red(p) - Color.red(e)) + Math.abs(Color.green(p) - Color.green(e)) + Math.abs(Color.blue(p) - Color.blue(e));
            }
        }
        assertTrue("mean difference " + off / (half.getWidth() * half.getHeight()), off < 40L * half.getWidth() * half.getHeight());
        // The saved dialog's share button sends its picture.
        ShadowDialog.getLatestDialog().findViewById(R.id.share_fb).performClick();
        ShadowLooper.idleMainLooper();
        // The share button starts a chooser, and the actual send intent travels in its
        // EXTRA_INTENT.
        Intent sent = shadowOf(editor).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        // The EXTRA_STREAM Uri must name a file that exists on disk.
        assertTrue(new File(((Uri) sent.getParcelableExtra(Intent.EXTRA_STREAM)).getPath()).isFile());
        assertTrue(editor.isFinishing());

        // A newly bound IME has to show the theme saved above, not the one the editor held.
        ImeHost host = ImeHost.bind(InputType.TYPE_CLASS_TEXT);
        // assertSame demands the very drawable object in CustomThemeItemNew.sDefBGs[1], which is
        // the gradient the fourth cell chose.
        assertSame(CustomThemeItemNew.sDefBGs[1], host.inputView.findViewById(R.id.keyboard_container).getBackground());
        MainKeyboardView keys = (MainKeyboardView) host.inputView.findViewById(R.id.keyboard_view);
        Bitmap drawn = Bitmap.createBitmap(keys.getWidth(), keys.getHeight(), Bitmap.Config.ARGB_8888);
        keys.draw(new Canvas(drawn));
        Key q = keys.getKeyboard().getKey('q');
        // The sample point lies in the lower-left quarter of the q key. For example, a 100x160 key
        // at (0, 0) is sampled at (25, 120), and that pixel must have the swatch colour.
        assertEquals(0xFFF44336, drawn.getPixel(q.mX + q.mWidth / 4, q.mY + q.mHeight * 3 / 4));
    }

    @Test
    public void emojiPanelShowsTheBlurredPhotoOfTheThemeInUse() throws Exception {
        ImeHost host = ImeHost.bind(InputType.TYPE_CLASS_TEXT);
        // Two themes are put in use one after another with different colours, so the second check
        // shows that the panel follows the current theme and not the first one loaded.
        assertEquals(0xFFF44336, emojiPanelBackground(host, 0xFFF44336));
        assertEquals(0xFF2196F3, emojiPanelBackground(host, 0xFF2196F3));
    }

    /** Puts in use a theme of a plain {@code color} photo; the new keyboard draws, then opens its emoji panel. */
    private static int emojiPanelBackground(ImeHost host, int color) throws Exception {
        // The file is named after the colour value, so each call writes its own photo.
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), color + ".png");
        Bitmap plain = Bitmap.createBitmap(100, 50, Bitmap.Config.ARGB_8888);
        plain.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            plain.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        CustomThemeItemNew theme = new CustomThemeItemNew();
        // Using the colour as timeStamp gives the two themes distinct timeStamp values.
        theme.timeStamp = color;
        theme.backGroundPhotoPath = photo.getPath();
        ThemeInstallManager.getInstance(host.ime).addCustomTheme(theme);
        // The climb starts from the switcher's current main keyboard view rather than from
        // host.inputView, and goes up the parents to the enclosing InputView. If no InputView is
        // found, the climb fails on a null or non-View parent.
        View window = KeyboardSwitcher.getInstance().getMainKeyboardView();
        while (!(window instanceof InputView)) {
            window = (View) window.getParent();
        }
        // This uses the same sizing as ImeHost.layout: exactly 1080 wide and at most 1600 tall.
        window.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.AT_MOST));
        window.layout(0, 0, 1080, window.getMeasuredHeight());
        // The bitmap is thrown away; only the draw pass matters, and it runs before the emoji key.
        window.draw(new Canvas(Bitmap.createBitmap(1080, window.getMeasuredHeight(), Bitmap.Config.ARGB_8888)));
        // The emoji key code is sent as a key press, with -1 as both coordinates.
        host.ime.onCode(Key.CODE_EMOJI, -1, -1);
        Bitmap shown = ((BitmapDrawable) window.findViewById(R.id.keyboard_container).getBackground()).getBitmap();
        // The centre pixel of the container's background bitmap is read. A plain-colour photo
        // keeps its colour when blurred, so an exact comparison holds.
        return shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2);
    }

    @Test
    public void fontStripScrollsAndATapChoosesTheFontOfThePreviewKeys() throws Exception {
        CustomThemeActivity2 editor = Robolectric.buildActivity(CustomThemeActivity2.class).setup().get();
        editor.findViewById(R.id.tab_text).performClick();
        // Idling lets the text tab fill the font strip before it is read.
        ShadowLooper.idleMainLooper();
        ViewGroup strip = (ViewGroup) editor.findViewById(R.id.listview);
        // The first item is the default font.
        assertSame(Typeface.DEFAULT, ((TextView) strip.getChildAt(0).findViewById(R.id._tv)).getTypeface());
        // The drag runs along the strip's vertical middle. It goes down at x=300, makes seven
        // moves from 280 to 40 in 40 px steps, 10 ms apart, and lifts at 40, a 260 px drag to the
        // left.
        int y = strip.getHeight() / 2;
        long t = SystemClock.uptimeMillis();
        strip.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 300, y, 0));
        for (int x = 280; x >= 40; x -= 40) {
            t += 10;
            strip.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        strip.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_UP, 40, y, 0));
        // One second of looper time lets the scroll or fling finish.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // The first child has changed font, which shows that the strip scrolled and its rows were
        // rebound.
        assertNotSame(Typeface.DEFAULT, ((TextView) strip.getChildAt(0).findViewById(R.id._tv)).getTypeface());

        TextView key = (TextView) ((ViewGroup) ((ViewGroup) editor.findViewById(R.id.theme_preview_keys)).getChildAt(0)).getChildAt(0);
        assertSame(Typeface.DEFAULT, key.getTypeface());
        // Tapping the second visible row, which is past the default after the scroll, must change
        // the font of the first preview key.
        strip.getChildAt(1).performClick();
        assertNotSame(Typeface.DEFAULT, key.getTypeface());
    }
}
