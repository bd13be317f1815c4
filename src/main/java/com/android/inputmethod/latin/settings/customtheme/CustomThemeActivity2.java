/*
 * Runs the screen where a user builds or edits a custom keyboard theme. One CustomThemeItemNew is
 * loaded: an existing theme by position, a saved instance, or a new item with an optional cropped
 * wallpaper. Three tab controllers edit that item and report back through onItemChanged, which
 * repaints the live preview held by ThemePreviewHelper, while selectTab swaps the matching
 * controller view into the content container. Background picks from the gallery, the camera and
 * the cropper all return through onActivityResult, which chains pick, then crop, then preview
 * update. The hasEdits flag decides whether saving captures a new preview through
 * SavePreviewRunnable and whether leaving asks for confirmation first.
 */
package com.android.inputmethod.latin.settings.customtheme;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lantavel.smiley.R;
import com.android.inputmethod.latin.settings.ThemePreviewHelper;
import com.android.inputmethod.latin.utils.BackgroundImagePicker;
import com.android.inputmethod.latin.utils.DialogHelper;
import com.bralerix.cropimage.CropImageActivity;
import com.bralerix.ikeyboarduirestruct.animation.DeviceUtils;
import com.bralerix.inputmethod.analytics.EventLogger;
import com.bralerix.theme.ThemeInstallManager;
import com.bralerix.utils.BitmapLoader;

public class CustomThemeActivity2 extends Activity
        implements View.OnClickListener, OnThemeChangeListener {

    /**
     * Holds only the content view of the selected tab; selectTab empties it before adding another.
     */
    private ViewGroup themeContainer;
    ThemePreviewHelper previewHelper;

    private BackgroundGridController bgHelper;
    private FontPickerController fontHelper;
    private ButtonStyleController buttonHelper;

    /**
     * Indexed by tab number: 0 background, 1 button style, 2 font, matching the ids handled in
     * onClick.
     */
    private PreviewStateViews[] tabs;

    /**
     * True when the intent carries a theme position, so the item already belongs to the manager
     * and its files must not be deleted on exit.
     */
    private boolean editingExisting = false;
    Dialog successDialog, exitDialog;
    ThemeInstallManager themeManager;
    CustomThemeItemNew themeItem;
    private DialogHelper exitDialogPanel;

    /**
     * Decides whether back asks for confirmation and whether save captures a new preview; onCreate
     * sets it true for new themes.
     */
    private boolean hasEdits = false;
    /**
     * -1 means no tab has been selected yet, which makes the first selectTab call reset every tab.
     */
    private int selectedTab = -1;

    /**
     * Selecting the tab that is already selected does nothing, so repeated clicks don't rebuild
     * the container.
     */
    private void selectTab(int which) {
        // On the first call, every tab is reset to its text-only look so that only the newly
        // selected tab is highlighted.
        if (selectedTab < 0) {
            for (PreviewStateViews s : tabs) {
                s.showTextOnly();
            }
        }

        if (which != selectedTab) {
            // The container holds one controller view at a time, so the old one is removed before
            // the new one is added.
            themeContainer.removeAllViews();
            if (selectedTab >= 0)
                tabs[selectedTab].showTextOnly();
            selectedTab = which;
            PreviewStateViews t = tabs[selectedTab];
            t.contentView.setVisibility(View.VISIBLE);
            t.progressView.setVisibility(View.VISIBLE);
            t.messageView.setVisibility(View.GONE);
            t.imageView.setVisibility(View.VISIBLE);

            View v = tabs[selectedTab].contentView;
            if (v != null)
                themeContainer.addView(v);

        }
    }

    /**
     * Chooses one background source by precedence: a readable custom photo file first, then the
     * drawable resource id in kikaresIdx, then the gradient at bgResIdx if that index fits
     * sDefBGs. If none applies, the preview keeps its current image. Load failures are swallowed
     * for the same reason.
     */
    private void applyBackground(CustomThemeItemNew item) {
        String u = item.backGroundPhotoPath;
        if (BitmapLoader.isValidFile(u)) { // custom
            try {
                ImageView bgView = (ImageView) previewHelper.getPreviewView().findViewById(R.id.previewbg);
                Drawable d = Drawable.createFromPath(u);
                bgView.setImageDrawable(d);
            } catch (Exception e) {
            }
        } else if (themeItem.kikaresIdx != -1) {
            try {
                ImageView bgView = (ImageView) previewHelper.getPreviewView().findViewById(R.id.previewbg);
                bgView.setImageResource(themeItem.kikaresIdx);
            } catch (Exception e) {
            }

        } else if (themeItem.bgResIdx >= 0 && themeItem.bgResIdx < CustomThemeItemNew.sDefBGs.length) {
            // default gradient background
            try {
                ImageView bgView = (ImageView) previewHelper.getPreviewView().findViewById(R.id.previewbg);
                Drawable d = CustomThemeItemNew.sDefBGs[themeItem.bgResIdx];
                bgView.setImageDrawable(d);
            } catch (Exception e) {
            }
        }
    }


    /**
     * Only the normal-state drawable at index 0 reaches the preview. The helper is put into mode 2
     * before it receives the key background.
     */
    private void applyKeyStyle(CustomThemeItemNew item) {
        GradientDrawable[] d = item.createKeyBackground();
        GradientDrawable gi = d[0];
        previewHelper.setMode(2);
        previewHelper.setKeyBackground(gi);
    }

    @Override
    public final void onItemChanged(CustomThemeItemNew item, int changeType) {
        // Any callback counts as an edit, including the ChangeType.ALL call onCreate makes;
        // onCreate then resets the flag itself.
        hasEdits = true;
        // Each branch refreshes only the preview parts its change touches and then rebuilds the
        // key background. An unknown change type only sets the edit flag.
        if (changeType == ChangeType.ALL) {
            applyBackground(item);
            previewHelper.setKeyTextColor(item.btnTxtColor);
            previewHelper.setHintTextColor(item.btnTxtColor);
            previewHelper.setIconColor(item.btnTxtColor);
            applyKeyStyle(item);
            previewHelper.setKeySize(item.btnSize);
            previewHelper.setFont(item.font);
        } else if (changeType == ChangeType.KEY_STYLE) {
            applyKeyStyle(item);
        } else if (changeType == ChangeType.BACKGROUND) {
            applyBackground(item);
            applyKeyStyle(item);
        } else if (changeType == ChangeType.KEY_SIZE) {
            previewHelper.setKeySize(item.btnSize);
            applyKeyStyle(item);
        } else if (changeType == ChangeType.TEXT_COLOR) {
            previewHelper.setKeyTextColor(item.btnTxtColor);
            previewHelper.setHintTextColor(item.btnTxtColor);
            previewHelper.setIconColor(item.btnTxtColor);
            applyKeyStyle(item);
        } else if (changeType == ChangeType.FONT) {
            previewHelper.setFont(item.font);
            applyKeyStyle(item);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // This request code comes from the crop that onCreate starts when a wallpaper arrives with
        // need_crop.
        if (requestCode == 5541322) {
            if (resultCode == Activity.RESULT_OK) {
                // The cropper writes to the same temp path onCreate gave it, e.g. timeStamp 12345
                // gives the theme directory plus "temp_12345.jpg".
                String u = BackgroundImagePicker.getThemeDirectory() + "temp_" + themeItem.timeStamp + ".jpg";
                if (BitmapLoader.isValidFile(u)) {
                    themeItem.backGroundPhotoPath = u;
                    applyBackground(themeItem);
                } else {
                    // If no cropped file appeared, the new item's files are removed and the editor
                    // closes, since it has no usable background.
                    themeItem.onDelete();
                    finish();
                }
            } else {
                // A cancelled crop closes the editor only when the caller asked for cropping;
                // otherwise editing goes on with the original wallpaper.
                if (getIntent().getBooleanExtra("need_crop", false)) {
                    finish();
                }
            }
        } else {
            // The remaining codes belong to the background controller's pick flow: 1001 returns a
            // picked content Uri, 1003 means the camera file is ready, and 1000 is the cropper's
            // result.
            BackgroundGridController helper = bgHelper;
            if (resultCode == Activity.RESULT_OK) {
                if (requestCode == 1001) {
                    if (data != null) {
                        Uri uri = data.getData();
                        Intent crop = new Intent(helper.activity, CropImageActivity.class);
                        // When the Uri can't be resolved to a file path, its raw path is passed to
                        // the cropper instead.
                        if (BackgroundImagePicker.getPathFromUri(helper.activity, uri) != null) {
                            crop.putExtra("image-path", BackgroundImagePicker.getPathFromUri(helper.activity, uri));
                        } else {
                            crop.putExtra("image-path", uri.getPath());
                        }
                        // The background path is set before cropping so the item already points at
                        // the file the cropper will write.
                        helper.item.backGroundPhotoPath = BackgroundImagePicker.getThemeDirectory() + "temp_" + helper.item.timeStamp + ".jpg";
                        crop.putExtra("save-path", helper.item.backGroundPhotoPath);
                        helper.activity.startActivityForResult(crop, 1000);
                    }
                } else if (requestCode == 1003) {
                    Uri uri = Uri.fromFile(BackgroundImagePicker.getCameraFile());
                    Intent crop = new Intent(helper.activity, CropImageActivity.class);
                    crop.putExtra("image-path", uri.getPath());
                    crop.putExtra("save-path", BackgroundImagePicker.getThemeDirectory() + "temp_" + helper.item.timeStamp + ".jpg");
                    helper.activity.startActivityForResult(crop, 1000);
                } else if (requestCode == 1000 && data != null) {
                    // cropped image is ready
                    String u = BackgroundImagePicker.getThemeDirectory() + "temp_" + helper.item.timeStamp + ".jpg";
                    if (BitmapLoader.isValidFile(u)) {
                        helper.item.backGroundPhotoPath = u;
                        // The controller's listener is this activity, so the preview repaints
                        // through onItemChanged with BACKGROUND.
                        helper.listener.onItemChanged(helper.item, ChangeType.BACKGROUND);
                    }
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        if (hasEdits) {
            // The confirmation dialog is built once and then reused; later presses only reset its
            // message and show it again.
            if (exitDialog == null) {
                exitDialog = new Dialog(this, android.R.style.Theme_Translucent_NoTitleBar);
                View popContent = LayoutInflater.from(this).inflate(R.layout.dialog_content, null);
                // A touch on the dialog's content view closes it, acting as a cancel.
                popContent.setOnTouchListener(new PopupCancelTouchListener(this));
                popContent.setPadding(10, 10, 10, 10);
                View vg = popContent.findViewById(R.id.theme_customized_pop_center);
                // One dimension resource sets the height of both the OK and the No button.
                int x = (int) this.getResources().getDimension(R.dimen.theme_customized_pop_btn_dh);

                vg.setBackgroundResource(R.drawable.pop_bg_drawable);
                vg.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
                exitDialog.setContentView(popContent);
                exitDialogPanel = new DialogHelper(null, popContent);
                exitDialogPanel.setTitle("Exit");
                TextView yes = (TextView) popContent.findViewById(R.id.theme_customized_pop_ok);
                TextView no = (TextView) popContent.findViewById(R.id.theme_customized_pop_cancel);
                yes.setText(android.R.string.ok);
                no.setText(android.R.string.no);
                yes.getLayoutParams().height = x;
                no.getLayoutParams().height = x;

                yes.setBackgroundResource(R.drawable.button_pos_backgrond);
                no.setBackgroundResource(R.drawable.button_pos_backgrond);
            }
            EventLogger.logEvent(this, "theme_cstm_popup", "pop");
            exitDialogPanel.setMessage(R.string.leave_confirm, this);
            exitDialog.show();
        } else {
            // With nothing changed there is nothing to lose, so back exits at once.
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (R.id.theme_customized_pop_cancel == id) {
            if (exitDialog != null) {
                exitDialog.dismiss();
                EventLogger.logEvent(v.getContext(), "theme_cstm_popup", "cancel");
            }
        } else if (R.id.theme_customized_pop_ok == id) {
            // Confirming exit on a new theme deletes its background and preview files; an existing
            // theme keeps its files.
            if (!editingExisting) {
                EventLogger.logEvent(v.getContext(), "theme_cstm_popup", "ok");
                themeItem.onDelete();
            }
            if (exitDialog != null && exitDialog.isShowing()) exitDialog.dismiss();
            finish();
        } else if (R.id.theme_customized_return == id) {
            // The return button goes through the same confirm-or-finish logic as the system back
            // key.
            onBackPressed();
        } else if (R.id.tab_background == id) {
            selectTab(0);
            EventLogger.logEvent(v.getContext(), "theme_customized", "bg");
        } else if (R.id.tab_text == id) {
            // The text tab is index 2 and the button tab is index 1, following the order of the
            // tabs array.
            selectTab(2);
            EventLogger.logEvent(v.getContext(), "theme_customized", "font");
        } else if (R.id.tab_button == id) {
            selectTab(1);
            EventLogger.logEvent(v.getContext(), "theme_customized", "btn");
        } else if (R.id.theme_customized_save == id) {
            if (hasEdits) {
                // Capture mode is switched on first, and the capture runs as a posted task on the
                // preview view instead of inline.
                previewHelper.setCaptureMode(true);
                previewHelper.getPreviewView().post(new SavePreviewRunnable(this, v));
            } else {
                // not edit
                ThemeInstallManager.getInstance(this).applyTheme(themeItem);
                finish();
            }
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent i = getIntent();

        // The position extra alone selects edit mode; a negative or missing position, or a theme
        // at that position that isn't a custom theme, closes the screen at once.
        editingExisting = i.hasExtra("sKeyEditThemePos");
        if (editingExisting) {
            int pos = i.getIntExtra("sKeyEditThemePos", -1);
            if (pos < 0) {
                finish();
                return;
            }
            Object o = ThemeInstallManager.getInstance(this).getTheme(pos);
            if (o == null || !(o instanceof CustomThemeItemNew)) {
                finish();
                return;
            }
            themeItem = (CustomThemeItemNew) o;
        } else {
            // Saved state is used only for new themes, so a recreated activity keeps the unsaved
            // item and its timestamp.
            if (savedInstanceState != null && savedInstanceState.getSerializable("outitem") != null) {
                themeItem = (CustomThemeItemNew) savedInstanceState.getSerializable("outitem");
            } else {
                themeItem = new CustomThemeItemNew();
                // The timestamp names this theme's temp background and preview files, so it must
                // be set before any crop starts.
                themeItem.timeStamp = System.currentTimeMillis();
                boolean needCrop = i.hasExtra("need_crop");
                if (i.hasExtra("wallpaper_path")) {
                    themeItem.backGroundPhotoPath = i.getStringExtra("wallpaper_path");
                    // An unreadable wallpaper path is cleared, so applyBackground falls back to
                    // the resource and gradient backgrounds.
                    if (BitmapLoader.isValidFile(themeItem.backGroundPhotoPath)) {
                        if (needCrop) {
                            Intent intent = new Intent();
                            intent.setClass(this, CropImageActivity.class);
                            intent.putExtra("image-path", themeItem.backGroundPhotoPath);
                            intent.putExtra("save-path", BackgroundImagePicker.getThemeDirectory() + "temp_" + themeItem.timeStamp + ".jpg");
                            // The crop result is handled in onActivityResult under this same
                            // request code.
                            startActivityForResult(intent, 5541322);
                        }
                    } else {
                        themeItem.backGroundPhotoPath = null;
                    }
                }
            }
        }


        setContentView(R.layout.theme_customized);
        previewHelper = new ThemePreviewHelper(findViewById(R.id.theme_customized_whole));
        previewHelper.setCaptureMode(false);

        themeContainer = (ViewGroup) findViewById(R.id.theme_customized_contents_container);

        int[] ids = new int[]{R.id.tab_background,
                R.id.tab_button, R.id.tab_text, R.id.theme_customized_save, R.id.theme_customized_return};
        for (int x : ids) {
            findViewById(x).setOnClickListener(this);
        }

        // The controllers must exist before the tabs array, because each tab takes its
        // controller's view as content.
        bgHelper = new BackgroundGridController(this, themeItem, this);
        buttonHelper = new ButtonStyleController(this, themeItem, this);
        fontHelper = new FontPickerController(this, themeItem, this);

        tabs = new PreviewStateViews[]
                {
                        new PreviewStateViews(findViewById(R.id.tab_background_pre),
                                bgHelper.gridView, (TextView) findViewById(R.id.tab_background_text),
                                (ImageView) findViewById(R.id.tab_background_icon)),
                        new PreviewStateViews(findViewById(R.id.tab_button_pre),
                                buttonHelper.root, (TextView) findViewById(R.id.tab_button_text),
                                (ImageView) findViewById(R.id.tab_button_icon)),
                        new PreviewStateViews(findViewById(R.id.tab_text_pre),
                                fontHelper.root, (TextView) findViewById(R.id.tab_text_text),
                                (ImageView) findViewById(R.id.tab_text_icon))
        };

        // Runs after tabs is built, because selectTab reads it.
        selectTab(0);

        themeManager = ThemeInstallManager.getInstance(this);

        // Paints the whole preview from the item once at startup. It also sets hasEdits, which the
        // next line overrides.
        onItemChanged(themeItem, ChangeType.ALL);

        // A new theme counts as edited, so back asks for confirmation and save captures a preview;
        // an existing theme starts unedited.
        hasEdits = !editingExisting;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismissed here so its window is not left attached to a destroyed activity.
        if (successDialog != null && successDialog.isShowing())
            successDialog.dismiss();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        EventLogger.logEvent(this, "theme_customized", "show");
    }

    @Override
    protected void onSaveInstanceState(Bundle b) {
        super.onSaveInstanceState(b);
        // Read back in onCreate under the same key when a new theme's activity is recreated.
        b.putSerializable("outitem", themeItem);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // bgHelper is still null when onCreate finished early. The package check runs on every
        // start, so an install made while the screen was hidden is picked up.
        if (bgHelper != null) {
            bgHelper.setWallpaperApplied(DeviceUtils.isPackageInstalled(this, "com.kika.wallpaper"));
        }
    }

    @Override
    protected void onStop() {
        super.onStop();

        if (exitDialog != null && exitDialog.isShowing()) {
            exitDialog.dismiss();
        }
    }
}
