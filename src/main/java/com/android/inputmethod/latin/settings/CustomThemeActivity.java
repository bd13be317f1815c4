/*
 * Lets the user build a custom keyboard theme from three parts: a base theme, a background photo
 * and a text colour. The base theme comes from intent extras or a default preset. The photo is
 * picked from the gallery or camera and cropped. onCreate resolves the timestamp being edited and
 * the base theme id, then paints the preview panel. onActivityResult chains gallery (1001) and
 * camera (1003) results into the crop activity and shows the cropped file when it returns (10000).
 * Every image file name derives from the static themeTimestamp, so onCreate must set it before any
 * pick, save or share. saveCustomTheme then stores the theme record and a snapshot of
 * previewContainer.
 */
package com.android.inputmethod.latin.settings;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.android.inputmethod.latin.utils.BackgroundImagePicker;
import com.lantavel.smiley.R;
import com.bralerix.cropimage.CropImageActivity;
import com.bralerix.theme.ThemeChangeListener;
import com.bralerix.theme.ThemeInstallManager;
import com.bralerix.theme.ThemeSettings;
import com.bralerix.utils.BitmapLoader;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Random;

public class CustomThemeActivity extends Activity implements ThemeChangeListener {

    private HListView themeList;
    ThemePreviewHelper colorPanel;
    /**
     * Text colour stored as the decimal string of an ARGB int, written with String.valueOf and
     * read back with Integer.parseInt. Color.WHITE yields "-1".
     */
    String colorValue;
    String themePackage;
    /**
     * Static, so it is shared by all instances and readable from the static saveCustomTheme. A
     * timestamp of 123 gives the background file temp_123.jpg and the preview file 123_prev.jpg.
     */
    static String themeTimestamp;
    boolean colorChanged;
    int colorProgress;
    /**
     * Absolute theme id in ThemeInstallManager. For presets it equals the preset offset plus
     * themeIndex.
     */
    int themeId = 0;
    /**
     * Index among the built-in presets. It is -1 when an installed theme package is the base.
     */
    int themeIndex = -1;
    String themeName;
    SeekBar colorSeekBar;
    private ImageView photoButton;
    ThemeGalleryAdapter themeAdapter;
    private Button saveButton;
    private Button cancelButton;
    View previewContainer;

    private String dialogTitle;
    private String dialogMessage;

    private SharedPreferences prefs;

    /**
     * Same value as the literal crop request code checked in onActivityResult.
     */
    private final int requestCode = 10000;
    /**
     * Set only in onCreate. It makes showShareDialog choose the question texts over the image
     * texts.
     */
    private boolean isNewUser = false;
    /**
     * Parsed with dateFormat in onCreate. The MM field also accepts the one-digit month written
     * here.
     */
    private String cutoffDate = "2015-2-16";
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

    /**
     * Exactly six message ids. showShareDialog indexes this array with nextInt(6), so the bound
     * must stay equal to the array length.
     */
    private int[] dialogImageIds = new int[]{R.string.dialog_message_image_question1,R.string.dialog_message_image_question2,
    R.string.dialog_message_image_question3,R.string.dialog_message_image_question4,R.string.dialog_message_image_question5,
            R.string.dialog_message_image_question6};

    /**
     * Twenty-five opaque colours in #aarrggbb form. The list starts with greys and then runs
     * through a sequence of hues that ends back at red.
     */
    final String[] colorPresets = new String[]{
            "#ff000000",
            "#ff373838",
            "#ff797979",
            "#ffbbbcbc",
            "#fffff5f5",
            "#ffff0012",
            "#ffff005d",
            "#ffff00b1",
            "#fff300f3",
            "#ffb300ff",
            "#ff5f00ff",
            "#ff1806ff",
            "#ff003dff",
            "#ff008fff",
            "#ff00e3ff",
            "#ff00ffd4",
            "#ff00ff7c",
            "#ff00ff25",
            "#ff28ff02",
            "#ff75ff00",
            "#ffc9ff00",
            "#fffce500",
            "#ffff9900",
            "#ffff5100",
            "#ffff0111",
    };

    /**
     * Reads theme colour index 15 as the hint and font colour (default black) and index 1 as the
     * key text colour (default white). The font colour is also stored in colorValue, so a later
     * save keeps it. The panel then restyles keys, icons and background from the same settings.
     */
    final void applyColorTheme(ThemeSettings themeSettings) {
        int fontColor = themeSettings.getColor(15, Color.BLACK);
        colorValue = String.valueOf(fontColor);
        int keyColor = themeSettings.getColor(1, Color.WHITE);
        colorPanel.setHintTextColor(fontColor);
        colorPanel.setKeyTextColor(keyColor);
        colorPanel.applyKeyStyle(themeSettings);
        colorPanel.applyIconStyle(themeSettings);
        colorPanel.applyBackground(themeSettings);
    }

    /**
     * Stores the edited theme together with a snapshot of the preview and
     * returns the preview file name.
     */
    static String saveCustomTheme(CustomThemeActivity activity) {
        // Every name below is derived from the static themeTimestamp, so this must run after
        // onCreate has set it.
        String timestamp = themeTimestamp;
        String backgroundPath = "temp_" + themeTimestamp + ".jpg";
        String previewPath = themeTimestamp + "_prev.jpg";
        String textColor = activity.colorValue;
        CustomThemeItem item = new CustomThemeItem();
        item.setTimeStamp(timestamp);
        item.setBackGroundPhotoPath(backgroundPath);
        item.setPreviewPhotoPath(previewPath);
        item.setTextcolor(textColor);
        item.setProgress(activity.colorProgress);
        // Recovers the preset index by subtracting the preset offset, which inverts onCreate's
        // offset + themeIndex. For a themeId of 12 with an offset of 10, the stored index is 2.
        item.setThemePreassembleIndex(activity.themeId - ThemeInstallManager.getPresetThemeOffset());
        item.setThemeChooseName(ThemeInstallManager.getInstance(activity).getThemeName(activity.themeId));
        item.setThemePackageName(ThemeInstallManager.getInstance(activity).getThemePackageName(activity.themeId));
        item.setThemeColorChange(activity.colorChanged);
        // The record is saved first, then the preview bitmap is written under previewPath, and
        // only then is the theme registered. The background path is recorded by name even if no
        // temp photo was ever cropped.
        ThemeInstallManager.getInstance(activity).save(item);
        BitmapLoader.saveViewToFile(activity, activity.previewContainer, previewPath);
        ThemeInstallManager.getInstance(activity).addCustomTheme(item);
        return previewPath;
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_theme_custom);
        colorPanel = new ThemePreviewHelper(findViewById(R.id.theme_color_view));
        // The preference instance is read here. showShareDialog fetches its own editor separately.
        prefs = PreferenceManager.getDefaultSharedPreferences(CustomThemeActivity.this);
        backgroundView = (ImageView) findViewById(R.id.select_background);
        getActionBar().setHomeButtonEnabled(true);
        getActionBar().setTitle(getResources().getString(R.string.ct_title));
        final ThemeInstallManager themeInstallManager
                = ThemeInstallManager.getInstance(this);
        Intent intent = getIntent();

        // A missing or empty extra means a new theme and gets a fresh currentTimeMillis timestamp
        // below. Otherwise the existing temp background is reloaded when its file exists.
        themeTimestamp = intent.getStringExtra("timestamp_to_edit");
        try {
            long cutoffTime = dateFormat.parse(cutoffDate).getTime();
            long currentTime = System.currentTimeMillis();
            // isNewUser becomes true only when the current time is before the parsed cutoff. A
            // ParseException leaves it false.
            if (currentTime < cutoffTime) {
                isNewUser = true;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }

        if(!TextUtils.isEmpty(themeTimestamp)){
            String imagePath = BackgroundImagePicker.getThemeDirectory() +"temp_"+ themeTimestamp + ".jpg";
            File imageFile = new File(imagePath);
            Uri imageUri = null;
            if(imageFile.exists()){ //If there is a temporary background image
                imageUri = Uri.fromFile(imageFile);
                // imagePath is set only when the temp file exists, so a missing file leaves it
                // null.
                this.imagePath = imagePath;
            }
            backgroundView.setImageBitmap(null);
            backgroundView.setImageURI(imageUri);
        }else{
            themeTimestamp=System.currentTimeMillis()+"";
            backgroundView.setImageBitmap(null);
        }

        colorSeekBar = (SeekBar) findViewById(R.id.sb_color);
        colorSeekBar.setOnSeekBarChangeListener(new ColorSeekBarListener(this));

        photoButton = (ImageView) findViewById(R.id.btn_photo);
        themeList = (HListView) findViewById(R.id.theme_list);
        themeAdapter = new ThemeGalleryAdapter(this, (byte) 0);
        themeIndex = intent.getIntExtra("theme_index", -1);
        themePackage = intent.getStringExtra("theme_package");
        themeName = intent.getStringExtra("theme_name");
        //首先默认主题索引
        if (!TextUtils.isEmpty(themePackage)) {
            themeIndex = -1;
            themeId = themeInstallManager.getThemeId(themePackage);
        } else if (themeIndex >= 0 && themeIndex < ThemeInstallManager.getPresetThemeCount()) {
            themeId = ThemeInstallManager.getPresetThemeOffset() + themeIndex;
            themePackage = null;
        } else {
            themeId = ThemeInstallManager.getPresetThemeOffset();
            themeIndex = 0;
            themeName = "Gorgeous";
            themePackage = null;
        }
        themeList.setListAdapter(themeAdapter);
        ThemeInstallManager cm = ThemeInstallManager.getInstance(CustomThemeActivity.this);
        // Installed package themes have a theme context and are painted from their ThemeSettings
        // in mode 2. Built-in presets have a resource id and get key drawables by preset index in
        // mode 0. When neither exists, the panel mode is left as it was.
        if (cm.getThemeContext(themeId) != null) {
            colorPanel.setMode(2);
            Context context = cm.getThemeContext(themeId);
            ThemeSettings themeSettings = new ThemeSettings(context);
            applyColorTheme(themeSettings);

        } else if (cm.getThemeResId(themeId) != 0) {
            int keyIndex = themeId - ThemeInstallManager.getPresetThemeOffset();
            colorPanel.setKeyDrawable(KeyResources.getKeyDrawable(keyIndex));
            colorPanel.setKeyDrawableAlt(KeyResources.getKeyDrawableAlt(keyIndex));

            colorPanel.setMode(0);
        }
        // Restores the colour of a theme being edited. The seek bar is moved only if the colour
        // had been changed.
        colorProgress = intent.getIntExtra("color_progress", 0);
        colorValue  = intent.getStringExtra("color_to_edit");
        colorChanged = intent.getBooleanExtra("theme_color_changed", false);
        if (colorChanged) {
            colorSeekBar.setProgress(colorProgress);
        }
        // A stored colour overrides the theme's own colours. Without one, the theme context
        // supplies them. If that is missing too, the panel uses white, recorded as "-1".
        if (!TextUtils.isEmpty(colorValue)) {
            // colorValue must be a decimal int string, as String.valueOf writes it. Any other text
            // makes parseInt throw.
            int color = Integer.parseInt(colorValue);
            colorPanel.setHintTextColor(color);
            colorPanel.setKeyTextColor(color);
        } else if (cm.getThemeContext(themeId) != null) {
            applyColorTheme(new ThemeSettings(cm.getThemeContext(themeId)));
        } else {
            colorPanel.setHintTextColor(Color.WHITE);
            colorPanel.setKeyTextColor(Color.WHITE);
            colorValue = "-1";
        }
        photoButton.setOnClickListener(new ThemeActionClickListener(this));
        saveButton = (Button) findViewById(R.id.saveButton);
        cancelButton = (Button) findViewById(R.id.cancelButton);
        previewContainer = findViewById(R.id.preview_container);

        saveButton.setOnClickListener(new SharePhotoClickListener(this));
        cancelButton.setOnClickListener(new CloseClickListener(this));
    }

    /**
     * Declared here but assigned at the start of onCreate. Both the reloaded temp image and each
     * crop result are shown through it.
     */
    private ImageView backgroundView;

    /*
     启动CropImageActivity
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // A non-OK result for any request code shows the photo error toast.
        if (resultCode == RESULT_OK) {
            if (requestCode == 1001) {//从相册返回
                if (data != null) {
                    Uri mImageCaptureUri = data.getData();
                    Intent cropIntent = new Intent(this, CropImageActivity.class);
                    // Resolves the gallery URI to a file path when possible and falls back to the
                    // URI's own path. The crop output always goes to temp_<timestamp>.jpg in the
                    // theme directory.
                    if(BackgroundImagePicker.getPathFromUri(this, mImageCaptureUri)!=null){
                        cropIntent.putExtra("image-path", BackgroundImagePicker.getPathFromUri(this, mImageCaptureUri));
                    }else {
                        cropIntent.putExtra("image-path", mImageCaptureUri.getPath());
                    }
                    cropIntent.putExtra("save-path", BackgroundImagePicker.getThemeDirectory()+"temp_"+themeTimestamp+".jpg");
                    startActivityForResult(cropIntent, 10000);
                }
            } else if (requestCode == 1003) {//从相机返回
                // The camera result carries no data. The photo is read from the file returned by
                // getCameraFile and sent to the same crop step.
                Uri mImageCaptureUri = Uri.fromFile(BackgroundImagePicker.getCameraFile());
                Intent cropIntent = new Intent(this, CropImageActivity.class);
                cropIntent.putExtra("image-path", mImageCaptureUri.getPath());
                cropIntent.putExtra("save-path", BackgroundImagePicker.getThemeDirectory()+"temp_"+themeTimestamp+".jpg");
                startActivityForResult(cropIntent, 10000);
            } else if (requestCode == 10000 && data != null) {//裁剪后的图片的返回处理
                //裁剪后图片存在不同的地方
                imagePath = data.getStringExtra("path");
                // The crop activity returns its file under "path" or, failing that, "path_down".
                // The background is updated only if either one is present, and load errors are
                // swallowed.
                if (imagePath == null) {
                    imagePath = data.getStringExtra("path_down");
                }
                if (imagePath != null) {
                    try {
                        final File file = new File(imagePath);
                        backgroundView.setImageBitmap(null);
                        Uri uri = Uri.fromFile(file);
                        backgroundView.setImageURI(uri);
                    } catch (Exception e) {
                    }

                }
            }
        } else {
            try {
                Toast.makeText(CustomThemeActivity.this, getResources().getText(R.string.select_photo_error), Toast.LENGTH_LONG).show();
            } catch (Exception e) {

            }
        }

    }

    /**
     * Path of the current background file. It is set in onCreate when a temp file exists and again
     * from each crop result.
     */
    String imagePath;

    /***
     * 显示分享弹窗
     *
     * @param imagePath
     */
    public final void showShareDialog(String imagePath, final boolean isFirstTime) {
        if(isNewUser){
            dialogTitle = getString(R.string.dialog_title_question);
            int idx = new Random().nextInt(6);
            dialogMessage = getString(dialogImageIds[idx]);
        }else {
            dialogTitle = getString(R.string.dialog_title_image);
            dialogMessage = getString(R.string.dialog_message_image);
        }
        Bitmap bitmap = BitmapFactory.decodeFile(imagePath);
        LayoutInflater inflater = getLayoutInflater();
        final View layout = inflater.inflate(R.layout.custom_dialog, null);
        ImageView imageView = (ImageView) layout.findViewById(R.id.image);
        imageView.setImageBitmap(bitmap);
        TextView msgView = (TextView) layout.findViewById(R.id.dialog_button_message);
        msgView.setText(dialogMessage);
        final Dialog dialog = new AlertDialog.Builder(CustomThemeActivity.this, R.style.Dialog).create();
        dialog.show();
        Window window = dialog.getWindow();
        window.setContentView(layout);
        getWindowManager().getDefaultDisplay();
        android.view.WindowManager.LayoutParams lp = window.getAttributes();
        window.setGravity(Gravity.CENTER_VERTICAL);
        window.setAttributes(lp);
        TextView share = (TextView) layout.findViewById(R.id.button_ok);
        TextView cancel = (TextView) layout.findViewById(R.id.button_cancel);
        share.setOnClickListener(new SharePreviewClickListener(this, layout));
        cancel.setOnClickListener(new DismissDialogClickListener(this, dialog, isFirstTime));

        if (isFirstTime) {
            SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(this).edit();
            editor.putBoolean("isFirstTimeShareLove", false);
            editor.commit();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.theme, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home finishes the activity and is consumed. The share item saves a fresh preview
        // snapshot under <timestamp>_prev.jpg and opens the dialog with isFirstTime false. It is
        // not marked consumed, so it also reaches super.
        boolean consumed = false;
        if (item.getItemId() == android.R.id.home) {
            finish();
            consumed = true;
        } else if (item.getItemId() == R.id.action_share) {
            String prevPath = themeTimestamp + "_prev.jpg";
            String path = BitmapLoader.saveViewToFile(this,previewContainer,prevPath);
            showShareDialog(path, false);
        }
        if (!consumed) {
            consumed = super.onOptionsItemSelected(item);
        }
        return consumed;
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Releases the install manager every time the activity leaves the foreground. Other code
        // here fetches it again through getInstance when it is needed.
        ThemeInstallManager.getInstance(this).release();
    }

    @Override
    public void refreshAdapter() {

    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
