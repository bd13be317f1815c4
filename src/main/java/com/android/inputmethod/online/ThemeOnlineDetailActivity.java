/*
 * Shows the details of an online theme from a bundle that the starter puts in the intent under
 * theme_data. The bundle holds the name, package, picture addresses, author, size, description,
 * download count, mark and category. onCreate loads the bundle and styles the toolbar. It shows
 * the first picture as the preview and all pictures in a horizontal strip when there are several,
 * and it starts an asynchronous request whose reply feeds the recommendation list. onResume
 * reloads the bundle and picks the action label from whether the theme package is installed and
 * current or has an activity or address form. The share button sends the cached preview image to
 * another app through shareTheme, and openThemeDetail starts this screen from any context.
 */
package com.android.inputmethod.online;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Menu;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.inputmethod.latin.settings.EmojiPrefs;
import com.android.inputmethod.online.domain.ThemeOnlineRecommendEntry;
import com.lantavel.smiley.R;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.bralerix.customview.ScrollListenerView;
import com.bralerix.download.log.DownloadLogger;
import com.bralerix.inputmethod.analytics.EventLogger;
import com.bralerix.inputmethod.keyboard.gif.ShareFileProvider;
import com.bralerix.model.ThemeDetailRecommendEntry;
import com.bralerix.utils.BrowserUtils;
import com.bralerix.utils.ColorUtils;
import com.bralerix.utils.NetworkRequester;
import com.bralerix.ikeyboarduirestruct.animation.DeviceUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class ThemeOnlineDetailActivity extends Activity implements View.OnClickListener {
    private Resources resources;

    private Context context;

    /**
     * Static and shared by every instance. onCreate sets it to this app's package name, which the
     * recommendation request then sends as cate_id.
     */
    protected static String packageName;

    protected Toolbar toolbar;

    protected ImageView previewImage;

    protected LinearLayout infoLayout;

    protected TextView markText;

    protected RatingBar ratingBar;

    protected TextView authorText;

    protected TextView sizeText;

    protected TextView expandText;

    protected RelativeLayout expandButton;

    protected TextView descriptionText;

    protected RelativeLayout facebookButton;

    protected RelativeLayout twitterButton;

    protected FrameLayout headerLayout;

    protected LinearLayout actionContainer;

    protected TextView actionText;

    protected View separatorView;

    protected ProgressBar progressBar;

    protected RecyclerView picturesList;

    protected RecyclerView recommendList;

    protected int themeId;

    /**
     * Picture addresses. The first one is the preview and also the disk-cache key that shareTheme
     * looks up.
     */
    protected ArrayList<String> picIds;

    protected String themeName;

    protected String themePackageName;

    protected String picId;

    protected String size;

    protected String description;

    protected String author;

    /**
     * Holds the count with its last three characters cut off, as loadThemeData leaves it.
     */
    protected String downloadCount;

    protected String mark;

    /**
     * Set at the end of onCreate to this app's store page. shareTheme adds it to the shared text.
     */
    protected String storeLink;

    protected boolean applied;

    protected SharedPreferences preferences;

    protected HashMap<String, String> valueMap;

    private String categoryId;

    protected List<ThemeOnlineRecommendEntry> recommendEntries;

    private boolean expanded = false;

    public ThemeOnlineDetailActivity() {
        this.valueMap = new HashMap<String, String>();
    }

    /**
     * Fills the theme fields from the theme_data bundle and uses defaults for missing keys.
     * onCreate runs it, and so does every onResume, which resets any change made to these fields
     * in between.
     */
    private void loadThemeData() {
        Intent intent = this.getIntent();
        if (intent != null) {
            Bundle bundle = intent.getBundleExtra("theme_data");
            this.themeId = bundle.getInt("theme_themeid");
            this.themeName = bundle.getString("theme_name");
            this.picIds = bundle.getStringArrayList("theme_pic_id");
            this.themePackageName = bundle.getString("theme_package_name", "");
            this.author = bundle.getString("author", "Sample Studio");
            this.size = bundle.getString("theme_size", "1MB");
            // The four leading spaces indent the first line, which is why onCreate trims before
            // measuring the length.
            this.description = "    " + bundle.getString("theme_package_desc");
            this.downloadCount = bundle.getString("download_count", "1000");

            try {
                // Cuts the last three characters: the default "1000" becomes "1" and "12345"
                // becomes "12". A value under three characters makes substring throw, and the
                // count falls back to "1000" without being cut.
                this.downloadCount = this.downloadCount
                        .substring(0, this.downloadCount.length() - 3);
            } catch (Exception e) {
                DownloadLogger.log("bad download count: " + this.downloadCount);
                this.downloadCount = "1000";
            }

            // onCreate parses the mark into the star rating, so the default "4.0" shows four
            // stars.
            this.mark = bundle.getString("theme_mark", "4.0");
            this.categoryId = bundle.getString("cate_id", "All");
        }
    }

    /**
     * Shares the cached picture stored under previewPicId along with text holding the theme and
     * keyboard store links. An installed targetPackageName receives it directly, an empty one
     * sends it through a chooser, and any other target gets a dialog saying the app is missing. If
     * there is no cache, no cached file, no path or the file is gone, a toast is shown instead.
     */
    final void shareTheme(String targetPackageName, String previewPicId) {
        ImageLoader imageLoader = ImageLoader.getInstance();
        if (imageLoader != null && imageLoader.getDiskCache() != null) {
            // Only the disk cache is checked. A picture that is still loading or was never loaded
            // gives no file, which leads to the not-loaded toast.
            File filepath = imageLoader.getDiskCache().get(previewPicId);
            if (filepath != null && filepath.exists() && filepath.isFile()) {
                String absolutePath = filepath.getAbsolutePath();
                if (!TextUtils.isEmpty(absolutePath)) {
                    Intent intent = new Intent("android.intent.action.SEND");
                    File imgFile = new File(absolutePath);
                    if (imgFile.exists() && imgFile.isFile()) {
                        intent.setType("image/*");
                        // A content URI: the platform refuses file URIs (API 24 on).
                        intent.putExtra("android.intent.extra.STREAM", ShareFileProvider.getUri(this, imgFile));
                        String link = "https://play.google.com/store/apps/details?id=" + this.themePackageName;
                        // The theme link is built from the themePackageName field, not from the
                        // parameter, which only names the app that receives the share.
                        intent.putExtra("android.intent.extra.TEXT", "Check out this Amaaaazing theme for Acme Typer\uff01 theme:" + link + " keyboard:" + this.storeLink);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        // Lets the receiving app read the content URI. Without this grant it could
                        // not open the image.
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        // An installed target is checked before an empty one. Only an empty target
                        // reaches the chooser.
                        if (DeviceUtils.isPackageInstalled(this, targetPackageName)) {
                            intent.setPackage(targetPackageName);
                            this.startActivity(intent);
                        } else if (TextUtils.isEmpty(targetPackageName)) {
                            this.startActivity(Intent.createChooser(intent, "Share"));
                        } else {
                            AlertDialog.Builder builder = new AlertDialog.Builder(this);
                            builder.setMessage(this.getString(R.string.theme_share_app_missing)).setPositiveButton(this.getString(R.string.theme_ok), null);
                            builder.show();
                        }
                    } else {
                        Toast.makeText(this, this.getString(R.string.theme_share_failed), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(this, this.getString(R.string.theme_share_failed), Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(this, this.getString(R.string.theme_picture_not_loaded), Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(this, this.getString(R.string.theme_share_failed), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.share:
                // Passes no receiving app. The event is logged whether or not the share succeeds.
                this.shareTheme("", this.picId);
                EventLogger.logEvent(this, "theme_details", "share", "n", this.themeName);
                break;
            case R.id.expand_button:
                // Expanding allows five lines without the ellipsis. Collapsing returns to two
                // lines cut at the end, and the label always names the opposite action.
                if (!expanded) {
                    this.descriptionText.setEllipsize(null);
                    this.descriptionText.setMaxLines(5);
                    this.expandText.setText(R.string.theme_detail_less);
                    expanded = true;
                } else {
                    this.expandText.setText(R.string.theme_detail_more);
                    this.descriptionText.setMaxLines(2);
                    this.descriptionText.setEllipsize(TextUtils.TruncateAt.END);
                    expanded = false;
                }
                break;
            case R.id.facebook_button:
                // The app-scheme address is tried first. If startActivity throws, the web address
                // is tried next, and a toast appears only when both fail.
                try {
                    try {
                        Intent intent =
                                new Intent("android.intent.action.VIEW", Uri.parse
                                        ("fb://page/000000000000000"));
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        this.startActivity(intent);
                    } catch (Exception e) {
                        try {
                            Intent intent =
                                    new Intent("android.intent.action.VIEW", Uri.parse
                                            ("https://www.facebook.com/Sample.Typing"));
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            this.startActivity(intent);
                        } catch (Exception e2) {
                            Toast.makeText(this, "Error", Toast.LENGTH_SHORT).show();
                        }
                    }
                } catch (Throwable throwable) {
                    throw throwable;
                }
                break;
            case R.id.twitter_button:
                try {
                    try {
                        Intent intent = new Intent("android.intent.action.VIEW",
                                Uri.parse("https://twitter.com/intent/follow?screen_name=AcmeTyper"));
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        this.startActivity(intent);
                    } catch (Exception e) {
                        Toast.makeText(this, "error", Toast.LENGTH_SHORT).show();
                    }
                } catch (Throwable throwable) {
                    throw throwable;
                }
        }

    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_online_theme_item_details);
        this.preferences = PreferenceManager.getDefaultSharedPreferences(this);
        this.context = this.getApplicationContext();
        this.resources = this.getResources();
        packageName = this.context.getPackageName();
        this.actionContainer = (LinearLayout) this.findViewById(R.id.action_container);
        this.actionText = (TextView) this.findViewById(R.id.action_text);
        // Must run before any view is filled, because the title, pictures, mark and texts below
        // all read the fields it sets.
        this.loadThemeData();
        this.previewImage = (ImageView) this.findViewById(R.id.preview_image);
        this.infoLayout = (LinearLayout) this.findViewById(R.id.layout_info);
        this.headerLayout = (FrameLayout) this.findViewById(R.id.preview_container);
        this.markText = (TextView) this.findViewById(R.id.mark_text);
        this.ratingBar = (RatingBar) this.findViewById(R.id.rating_bar);
        // A theme without colorPrimary gives 0, which is transparent. The array is recycled right
        // after the read.
        TypedArray typedArray = this.obtainStyledAttributes(new int[] {android.R.attr.colorPrimary});
        int int_primary_color = typedArray.getColor(0, 0);
        typedArray.recycle();
        int int_accent_color = this.getResources().getColor(R.color.theme_detail_accent);
        this.toolbar = (Toolbar) this.findViewById(R.id.toolbar);
        // Replaced after the title is set below, so the title ends up in the full accent color.
        this.toolbar.setTitleTextColor(ColorUtils.adjustAlpha(0.2F, int_accent_color));
        // The back arrow is the layout's navigation icon; the menu is the toolbar's own.
        this.toolbar.inflateMenu(R.menu.custom_theme_menu);
        this.toolbar.setNavigationOnClickListener(new ThemeDetailBackClickListener(this));
        this.toolbar.setBackgroundColor(ColorUtils.adjustAlpha(0.9F, int_primary_color));
        this.toolbar.setOnMenuItemClickListener(new ThemeOnlineDetailMenuListener(this));
        ScrollListenerView scrollListenerView =
                (ScrollListenerView) this.findViewById(R.id.scroll_view);
        scrollListenerView.setScrollListener(new ThemeOnlineDetailScrollListener(this, int_primary_color,
                int_accent_color));
        this.authorText = (TextView) this.findViewById(R.id.author_text);
        this.sizeText = (TextView) this.findViewById(R.id.file_size_text);
        this.expandText = (TextView) this.findViewById(R.id.expand_text);
        this.descriptionText = (TextView) this.findViewById(R.id.description_content_text);
        this.expandButton = (RelativeLayout) this.findViewById(R.id.expand_button);
        this.expandButton.setOnClickListener(this);
        this.facebookButton = (RelativeLayout) this.findViewById(R.id.facebook_button);
        this.twitterButton = (RelativeLayout) this.findViewById(R.id.twitter_button);
        this.facebookButton.setOnClickListener(this);
        this.twitterButton.setOnClickListener(this);
        this.separatorView = this.findViewById(R.id.loading_separator);
        this.progressBar = (ProgressBar) this.findViewById(R.id.progress_bar);
        this.picturesList = (RecyclerView) this.findViewById(R.id.pictures_list);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager();
        // 0 is LinearLayoutManager.HORIZONTAL, so both strips scroll sideways.
        linearLayoutManager.setOrientation(0);
        this.picturesList.setLayoutManager(linearLayoutManager);
        this.picturesList.addItemDecoration(new ThemeDetailDividerDecoration(this, this));
        this.recommendList = (RecyclerView) this.findViewById(R.id.recommend_list);
        LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager();
        linearLayoutManager1.setOrientation(0);
        this.recommendList.setLayoutManager(linearLayoutManager1);
        this.recommendList.addItemDecoration(new ThemeDetailDividerDecoration(this, this));
        this.toolbar.setTitle(this.themeName);
        this.toolbar.setTitleTextColor(this.getApplicationContext().getResources().getColor
                (R.color.theme_detail_accent));
        // With no addresses, the preview stays empty and picId stays null, so a later share finds
        // no picture.
        if (this.picIds.size() > 0) {
            ImageLoader imageLoader = ImageLoader.getInstance();
            this.picId = this.picIds.get(0);
            imageLoader.displayImage(this.picId, this.previewImage);
        }

        // One picture already fills the preview, so the strip appears only from two on. Three
        // addresses, for example, give a strip of all three.
        if (this.picIds.size() > 1) {
            this.picturesList.setVisibility(View.VISIBLE);
            ThemePictureAdapter pictureAdapter =
                    new ThemePictureAdapter(this.picIds, this.picturesList);
            this.picturesList.setAdapter(pictureAdapter);
        } else {
            this.picturesList.setVisibility(View.GONE);
        }

        // The same adapter is passed as the receiver of the request's reply and set on the list
        // below. Results arrive later, after onCreate has returned.
        ThemeDetailRecommendAdapter recommendAdapter = new ThemeDetailRecommendAdapter(this, this.context);
        this.valueMap.put("cate_id", packageName);
        this.valueMap.put("timeStamp", String.valueOf(System.currentTimeMillis()));
        // The Handler is created here on the thread running onCreate, the main thread. The
        // timestamp is a new value on each call.
        NetworkRequester.getInstance().requestAsync(new Handler(), this.context, recommendAdapter,
                ThemeDetailRecommendEntry.class, "http://api.themes.example" +
                        "/kbrecommend_new.kb.php", null, this.valueMap);
        this.recommendList.setAdapter(recommendAdapter);
        this.markText.setText(this.mark);
        this.ratingBar.setRating(Float.parseFloat(this.mark));
        this.authorText.setText(this.author);
        this.sizeText.setText(this.size);
        this.descriptionText.setText(this.description);
        // Trimming removes the four added spaces. A 40-character text hides the more/less label,
        // while 150 characters shows it.
        if (!TextUtils.isEmpty(this.description) && this.description.trim().length() < 100) {
            this.expandText.setVisibility(View.GONE);
        } else {
            this.expandText.setVisibility(View.VISIBLE);
        }

        this.actionContainer.setOnClickListener(new ThemeDetailActionClickListener(this));
        // Assigned last. Only shareTheme reads it, and that runs from a click after onCreate has
        // finished.
        this.storeLink = "https://play.google.com/store/apps/details?id=" + this.getPackageName();
    }

    /**
     * Opens the detail of the theme app {@code themePackageName} from outside an activity (the
     * recommend strip hands the application's context): the detail of the package alone, its one
     * picture unknown (no address), so a share finds no picture to send.
     */
    public static void openThemeDetail(Context context, String themePackageName) {
        Bundle bundle = new Bundle();
        bundle.putString("theme_package_name", themePackageName);
        // Only the package and this one empty address are passed, so loadThemeData fills the rest
        // with defaults: a mark of four stars, size "1MB" and download count "1".
        bundle.putStringArrayList("theme_pic_id", new ArrayList<String>(Collections.singletonList("")));
        Intent intent = new Intent(context, ThemeOnlineDetailActivity.class).putExtra("theme_data", bundle);
        // Required because the caller's context may not be an activity, and starting an activity
        // from outside one needs a new task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        this.getMenuInflater().inflate(R.menu.custom_theme_menu, menu);
        return true;
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        EventLogger.logEvent(this, "theme_details", "show", "n", this.themeName);
        if (this.actionText != null) {
            // Reloading restores themePackageName from the intent, which brings back any prefix
            // stripped below.
            this.loadThemeData();
            // Re-enabled on each resume because an earlier visit may have disabled it. The check
            // below disables it again only while this theme is current.
            this.actionContainer.setEnabled(true);
            this.actionText.setBackgroundResource(R.drawable.theme_action_button_bg);
            this.actionText.setTextColor(this.getResources().getColor(R.color.theme_detail_accent));
            if (DeviceUtils.isPackageInstalled(this, this.themePackageName)) {
                if (EmojiPrefs.getCurrentTheme(this.preferences, "").equals(this.themePackageName)) {
                    this.actionText.setText(R.string.theme_applied);
                    this.actionContainer.setEnabled(false);
                } else {
                    this.actionText.setText(R.string.theme_apply);
                }

                this.applied = true;
            } else if (this.themePackageName.contains("themeactivity")) {
                this.actionText.setText(this.getString(R.string.theme_open_activity));
            } else if (this.themePackageName.contains("url:")) {
                this.actionText.setText(this.getString(R.string.theme_open_url));
            } else if (this.themePackageName.contains("url_without_detail:")) {
                // Example: url_without_detail: followed by an address leaves only the address.
                // That address is opened in a browser while this screen finishes.
                this.themePackageName = this.themePackageName
                        .replace("url_without_detail:", "");
                this.finish();
                BrowserUtils.openUrl(this, this.themePackageName);
            } else {
                this.actionText.setText(this.getString(R.string.theme_download));
                this.applied = false;
            }

        }
    }
}
