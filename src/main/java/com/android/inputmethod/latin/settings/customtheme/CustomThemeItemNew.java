/*
 * Holds one custom keyboard theme: background source, key edge style, colours, size, font and
 * preview file path. It moves between screens via Java serialization and is stored via toJSON and
 * fromJSON. The editor reads its fields to paint a live preview, and it can build the key
 * drawables, render the preview to a JPEG, delete its own files and show a share dialog. A static
 * initializer builds the default gradient backgrounds from application resources when the class is
 * loaded, so the application instance must exist before first use.
 */
package com.android.inputmethod.latin.settings.customtheme;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.lantavel.smiley.R;
import com.android.inputmethod.latin.settings.EmojiPrefs;
import com.android.inputmethod.latin.settings.ThemePreviewHelper;
import com.android.inputmethod.latin.utils.BackgroundImagePicker;
import com.bralerix.application.IMEApplication;
import com.bralerix.download.log.DownloadLogger;
import com.bralerix.font.FontItem;

import java.io.File;
import java.io.FileOutputStream;
import java.io.Serializable;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONObject;

public class CustomThemeItemNew implements Serializable {

    public String backGroundPhotoPath; // custom
    public FontItem font;

    public long timeStamp = 0;

    public int btnEdgeStyle = EdgeStyle.SMALL_ROUND; //default


    // JSONObjects are converted directly
    public static CustomThemeItemNew fromJSON(JSONObject obj) {
        // Fields absent from the JSON get defaults. A missing timeStamp makes getLong throw, so
        // the error is logged and null is returned.
        try {
            CustomThemeItemNew ctin = new CustomThemeItemNew();
            ctin.btnFillColor = obj.optInt("btnFillColor", 1090519039);
            ctin.btnTxtColor = obj.optInt("btnTxtColor", -1);

            ctin.btnEdgeColor = obj.optInt("btnEdgeColor", 1526726655);

            // isNull is true for a missing key as well as a JSON null, so the font comes out null
            // in both cases.
            ctin.font = obj.isNull("font") ? null : FontItem.fromJson(obj.getJSONObject("font"));
            ctin.timeStamp = obj.getLong("timeStamp");
            ctin.backGroundPhotoPath = obj.has("backGroundPhotoPath") && !obj.isNull("backGroundPhotoPath") ? obj.optString("backGroundPhotoPath") : null;
            ctin.previewPath = obj.has("previewPath") && !obj.isNull("previewPath") ? obj.optString("previewPath") : null;
            ctin.bgResIdx = obj.optInt("bgResIdx", 0);
            // Edge style and key size are stored as offsets (value minus one). They are read back
            // by indexing values(), and an out-of-range index falls back to SQUARE - 1 or NORMAL -
            // 1.
            int eidx = obj.optInt("btnEdgeStyle", EdgeStyle.SQUARE - 1);
            if (eidx < 0 || eidx >= EdgeStyle.values().length)
                eidx = EdgeStyle.SQUARE - 1;
            ctin.btnEdgeStyle = EdgeStyle.values()[eidx];

            int sidx = obj.optInt("btnSize", KeySize.NORMAL - 1);
            if (sidx < 0 || sidx >= KeySize.values().length)
                sidx = KeySize.NORMAL - 1;
            ctin.btnSize = KeySize.values()[sidx];

            return ctin;
        } catch (Exception e) {
            DownloadLogger.logException(e);
            return null;
        }
    }

    /**
     * A null string or malformed JSON gives null, without logging.
     */
    public static CustomThemeItemNew fromJSON(String obj) {
        try {
            if (obj != null) {
                JSONObject o = new JSONObject(obj);
                return fromJSON(o);
            }

        } catch (Exception e) {
        }
        return null;
    }

    public JSONObject toJSON() {
        try {
            JSONObject obj = new JSONObject();
            obj.put("timeStamp", timeStamp);
            // put with a null value leaves the key out, which fromJSON handles through its has and
            // isNull checks.
            obj.put("backGroundPhotoPath", backGroundPhotoPath);
            obj.put("previewPath", previewPath);
            obj.put("bgResIdx", bgResIdx);
            obj.put("btnEdgeStyle", btnEdgeStyle - 1);
            obj.put("btnEdgeColor", btnEdgeColor);
            obj.put("btnFillColor", btnFillColor);
            obj.put("btnTxtColor", btnTxtColor);
            if (font != null)
                obj.put("font", font.toJson());
            obj.put("btnSize", btnSize - 1);
            return obj;
        } catch (Exception e) {
            DownloadLogger.logException(e);
        }
        return null;
    }

    /**
     * Index into sDefBGs, used only when there is no custom photo and kikaresIdx is -1. A fresh
     * item uses 3, while fromJSON falls back to 0.
     */
    public int bgResIdx = 3;
    public int kikaresIdx = -1; // drawable resource id, -1 if unused

    public static final Drawable[] sDefBGs;
    public static final Drawable[] sDefBGPreviews;


    static { //init default bgs
        Resources res = IMEApplication.getInstance().getResources();
        List<Drawable> l = new LinkedList<Drawable>();
        List<Drawable> k = new LinkedList<Drawable>();
        int[][] pix = {{0xFF00C8A4, 0xFF009178}, {0xFFFF679D, 0xFFD84673},
                {0xFF1DF7E7, 0xFF2EB6D0}, {0xFFA297FE, 0xFF816DD1},
                {0xFFFE9F67, 0xFFCA67C9, 0xFF328DDE}};
        // Five gradients are built, each top to bottom; the last entry blends three colours
        // instead of two.
        for (int[] p : pix) {
            // Two separate drawables are made from the same colors: sDefBGs is full-size with
            // square corners, and sDefBGPreviews is rounded for the grid cells. Sharing one
            // instance would share its corner state.
            GradientDrawable b = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, p);
            b.setGradientType(GradientDrawable.LINEAR_GRADIENT);
            l.add(b);
            b = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, p);

            b.setGradientType(GradientDrawable.LINEAR_GRADIENT);
            int roundCorner = res.getDimensionPixelSize(R.dimen.theme_customized_grid_corner);
            b.setCornerRadius(roundCorner);
            k.add(b);
        }

        sDefBGs = l.toArray(new Drawable[0]);
        sDefBGPreviews = k.toArray(new Drawable[0]);
    }

    /**
     * Scales a key height by the active custom theme's size: LARGE ×1.1, LARGEST ×1.2, SMALL ×0.9,
     * SMALLEST ×0.8. For example, 100 becomes 110 for LARGE. With no custom theme, or any other
     * size, the height is returned unchanged.
     */
    public static float updateThemeSize(float originHeight) {
        if (EmojiPrefs.sCustomTheme != null) {
            if (EmojiPrefs.sCustomTheme.btnSize == KeySize.LARGE) {
                return originHeight *= 1.1f;
            }
            if (EmojiPrefs.sCustomTheme.btnSize == KeySize.LARGEST) {
                return originHeight *= 1.2f;
            }
            if (EmojiPrefs.sCustomTheme.btnSize == KeySize.SMALL) {
                return originHeight *= 0.9f;
            }
            if (EmojiPrefs.sCustomTheme.btnSize == KeySize.SMALLEST) {
                return originHeight *= 0.8f;
            }
        }
        return originHeight;
    }

    public static final int sDefEdgeColor = 0x5AFFFFFF;
    public static final int sDefFillColor = 0x40ffffff;
    public static final int sDefTxtColor = 0xffffffff;

    public int btnEdgeColor = sDefEdgeColor;
    public int btnFillColor = sDefFillColor;
    public int btnTxtColor = sDefTxtColor;
    public int btnSize = KeySize.NORMAL;


    public String previewPath; // preview file path

    /**
     * Returns {normal, pressed} drawables. Corner radius follows the edge style: 0, 12, 24 or 36.
     * NONE gives a transparent key with no stroke, and any other style value returns null.
     */
    public GradientDrawable[] createKeyBackground() {
        float r = 0;

        GradientDrawable bg = new GradientDrawable();

        // pressed state: inverted fill color at 20% alpha
        GradientDrawable pr = new GradientDrawable();
        // Each RGB channel is inverted. For example, a white fill gives black at alpha 51.
        pr.setColor(Color.argb(51, 255 - Color.red(btnFillColor), 255 - Color.green(btnFillColor), 255 - Color.blue(btnFillColor)));
        pr.setStroke(0, 0);

        if (btnEdgeStyle == EdgeStyle.SQUARE) {
            // square corners
        } else if (btnEdgeStyle == EdgeStyle.SMALL_ROUND) {
            r = 12;
        } else if (btnEdgeStyle == EdgeStyle.MEDIUM_ROUND) {
            r = 24;
        } else if (btnEdgeStyle == EdgeStyle.LARGE_ROUND) {
            r = 36;
        } else if (btnEdgeStyle == EdgeStyle.NONE) {
            pr.setCornerRadius(0);
            bg.setCornerRadius(0);
            bg.setColor(0);
            bg.setStroke(0, 0);

            return new GradientDrawable[]{bg, pr};
        } else {
            return null;
        }

        // Always true here, because the NONE case has already returned.
        if (btnEdgeStyle != EdgeStyle.NONE) {
            pr.setCornerRadius(r);
            bg.setCornerRadius(r);
            bg.setStroke(2, btnEdgeColor);
            bg.setColor(btnFillColor);
        }
        return new GradientDrawable[]{bg, pr};
    }

    /**
     * Renders the preview view at half size into an RGB_565 bitmap and saves it as a JPEG. For
     * example, a 1080×800 view gives a 540×400 file named after timeStamp with "_prev.jpg". The
     * view is returned whenever the bitmap could be created, even if writing the file failed, and
     * previewPath is set only on a successful write.
     */
    public View createPreviewFile(ThemePreviewHelper helper) {
        // remove last preview
        if (previewPath != null) {
            File f = new File(previewPath);
            if (f.exists()) f.delete();
        }
        previewPath = null;

        FileOutputStream out = null;

        View s = helper.getPreviewView();
        int w = s.getWidth(), h = s.getHeight();
        w >>= 1;
        h >>= 1;

        Bitmap b = null;
        try {
            // A view with zero width or height makes createBitmap throw; the Throwable catch then
            // leads to a null return.
            b = Bitmap.createBitmap(w, h, Bitmap.Config.RGB_565);
        } catch (Throwable t) {
        }

        if (b != null) {
            Canvas c = new Canvas();
            // The view is switched to a software layer before it is drawn onto the bitmap-backed
            // canvas.
            s.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            c.setBitmap(b);
            // Matches the halved bitmap size, so the whole view fits.
            c.scale(0.5f, 0.5f);
            s.draw(c);
            try {
                String u = BackgroundImagePicker.getThemeDirectory() + timeStamp + "_prev.jpg";
                File f = new File(u);
                f.createNewFile();
                out = new FileOutputStream(f);
                b.compress(Bitmap.CompressFormat.JPEG, 100, out);
                out.close();
                previewPath = u;
            } catch (Exception e) {
                DownloadLogger.logException(e);
            }

            try {
                b.recycle();
            } catch (Exception e) {
            }

            return s;
        }

        return null;
    }

    /**
     * Removes the background photo and the preview file. Either path may be null or may point to a
     * missing file.
     */
    public void onDelete() {
        String[] s = new String[]{backGroundPhotoPath, previewPath};
        for (String ss : s) {
            if (ss != null) {
                File f = new File(ss);
                if (f.exists())
                    f.delete();
            }
        }
    }

    public void shareMe(Activity activity) {
        activity.getString(R.string.ime_name);
        Bitmap b = BitmapFactory.decodeFile(previewPath);
        View dialog = activity.getLayoutInflater().inflate(R.layout.dialog_recv_share, null);
        ImageView iv = (ImageView) dialog.findViewById(R.id.recv_share_image);
        iv.setImageBitmap(b);

        TextView tv = (TextView) dialog.findViewById(R.id.recv_share_message);
        int[] strIds = new int[]{R.string.share_message_kika1, R.string.share_message_kika2, R.string.share_message_kika3, R.string.share_message_kika4, R.string.share_message_kika5, R.string.share_message_kika6};
        // The current time modulo 6 picks one of the share messages as a cheap random choice.
        int sid = strIds[(int) (System.currentTimeMillis() % strIds.length)];
        tv.setText(sid);


        Dialog d = new AlertDialog.Builder(activity, R.style.Dialog).create();
        // Shown first, so the builder's own layout, installed on first show, does not replace the
        // custom view set next.
        d.show();
        Window w = d.getWindow();
        w.setContentView(dialog);

        Display display = activity.getWindowManager().getDefaultDisplay();

        WindowManager.LayoutParams params = w.getAttributes();

        // The dialog is 90% of the display width and centred vertically.
        params.width = (int) (display.getWidth() * 0.9);
        w.setGravity(Gravity.CENTER_VERTICAL);
        w.setAttributes(params);

        View.OnClickListener ocl = new ShareItemClickListener(this, activity);
        TextView tSend = (TextView) dialog.findViewById(R.id.recv_share_send_btn),
                tCancel = (TextView) dialog.findViewById(R.id.recv_share_cancel_btn);

        tSend.setOnClickListener(ocl);
        tCancel.setOnClickListener(new DismissFinishClickListener(this, d, activity));
    }
}
