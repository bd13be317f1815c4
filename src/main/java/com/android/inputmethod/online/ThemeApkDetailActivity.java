/*
 * Shows the details of a theme that is an installed app package, reading its name, author, size,
 * mark, description and icon from that package's own string and drawable resources. onCreate binds
 * the action views first, because loadThemeInfo writes the action label. It then loads the theme
 * data, styles the toolbar and fills the other views from the loaded fields. The shared layout's
 * progress bar and picture and recommendation lists are hidden. onResume reloads the data and sets
 * the action label again, based on whether the package is installed and current or has an activity
 * or address form. Clicks on the expand button and the two social buttons come back to onClick.
 */
package com.android.inputmethod.online;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Menu;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.inputmethod.latin.settings.EmojiPrefs;
import com.lantavel.smiley.R;
import com.bralerix.customview.ScrollListenerView;
import com.bralerix.inputmethod.analytics.EventLogger;
import com.bralerix.utils.BrowserUtils;
import com.bralerix.utils.ColorUtils;
import com.bralerix.ikeyboarduirestruct.animation.DeviceUtils;

import java.util.HashMap;

public class ThemeApkDetailActivity extends Activity implements View.OnClickListener {
    private Resources resources;

    private Context context;

    /**
     * Static, so every instance shares it. onCreate sets it to this app's own package name, not
     * the theme's.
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

    protected FrameLayout previewContainer;

    protected LinearLayout actionContainer;

    protected TextView actionText;

    protected View separatorView;

    protected String themePackageName;

    protected String size;

    protected String description;

    protected Drawable themeIcon;

    /**
     * Set true whenever the theme package is installed, and false only in onResume's download
     * branch. The activity and address branches keep whatever value they find.
     */
    protected boolean applied;

    protected SharedPreferences preferences;

    protected String themeName;

    protected String author;

    protected String mark;

    /**
     * False means the description is collapsed to two lines with an ellipsis. onClick flips it.
     */
    private boolean expanded = false;

    protected HashMap<String, String> valueMap = new HashMap<String, String>();

    /**
     * Reads the theme package name from the intent and sets the action label. An installed theme
     * that is already current gets a disabled button. Details then come from the theme package's
     * own resources, which the package manager gives. Only
     * NameNotFoundException is caught. When the package is missing, the fields keep their earlier
     * values, which are null on the first call.
     */
    private void loadThemeInfo() {
        this.themePackageName = this.getIntent().getStringExtra("theme_package_name");

        // When the package is not installed, the label is left as it is and onResume chooses it
        // later.
        if (DeviceUtils.isPackageInstalled(this, this.themePackageName)) {
            if (EmojiPrefs.getCurrentTheme(this.preferences, "").equals(this.themePackageName)) {
                this.actionText.setText(R.string.theme_applied);
                this.actionContainer.setEnabled(false);
            } else {
                this.actionText.setText(R.string.theme_apply);
            }

            this.applied = true;
        }

        try {
            // Each value is looked up by resource name inside the theme package. A name the
            // package lacks gives id 0, and getString or getDrawable on id 0 throws
            // Resources.NotFoundException.
            Resources resources = this.getPackageManager().getResourcesForApplication(themePackageName);
            author = resources.getString
                    (resources.getIdentifier("author", "string", this.themePackageName));
            themeName = resources.getString
                    (resources.getIdentifier("name", "string", this.themePackageName));
            this.size = resources.getString
                    (resources.getIdentifier("size", "string", this.themePackageName));
            this.mark = resources.getString
                    (resources.getIdentifier("mark", "string", this.themePackageName));
            this.description = resources.getString
                    (resources.getIdentifier("description", "string", this.themePackageName));
            // The preview icon is the drawable with this fixed name in the theme package.
            themeIcon = resources.getDrawable
                    (resources.getIdentifier("indigomoon", "drawable", this.themePackageName));
        } catch (PackageManager.NameNotFoundException e) {
            /* ignore */
        }
    }

    @Override
    public void onClick(final View view) {
        switch (view.getId()) {
            // Expanding drops the end ellipsis and allows five lines. Collapsing returns to two
            // lines cut with an ellipsis. The label always names the opposite action.
            case R.id.expand_button:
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
                // The app-scheme address is tried first. If no activity takes it, startActivity
                // throws and the web address is tried next. A toast reports only when both fail.
                try {
                    try {
                        Intent intent =
                                new Intent("android.intent.action.VIEW", Uri.parse
                                        ("fb://page/000000000000000"));
                        // addFlags here and setFlags on the fallback give the same result, because
                        // each intent is new and starts with no flags.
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
            // There is only one address here, so any failure goes straight to the toast.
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
        // The online detail activity uses this same layout. The parts that only that screen fills
        // are hidden further down.
        this.setContentView(R.layout.activity_online_theme_item_details);
        this.preferences = PreferenceManager.getDefaultSharedPreferences(this);
        this.context = this.getApplicationContext();
        this.resources = this.getResources();
        packageName = this.context.getPackageName();
        this.actionContainer = (LinearLayout) this.findViewById(R.id.action_container);
        this.actionText = (TextView) this.findViewById(R.id.action_text);
        // Must come after the two lookups above, because loadThemeInfo sets the action label and
        // may disable its container.
        this.loadThemeInfo();
        this.previewImage = (ImageView) this.findViewById(R.id.preview_image);
        this.infoLayout = (LinearLayout) this.findViewById(R.id.layout_info);
        this.previewContainer = (FrameLayout) this.findViewById(R.id.preview_container);
        this.markText = (TextView) this.findViewById(R.id.mark_text);
        this.ratingBar = (RatingBar) this.findViewById(R.id.rating_bar);
        // A theme without colorPrimary gives the default 0, which is fully transparent. recycle
        // must come after the read, since the array cannot be used once returned.
        TypedArray typedArray = this.obtainStyledAttributes(new int[] {android.R.attr.colorPrimary});
        int int_primary_color = typedArray.getColor(0, 0);
        typedArray.recycle();
        int int_accent_color = this.getResources().getColor(R.color.theme_detail_accent);
        this.toolbar = (Toolbar) this.findViewById(R.id.toolbar);
        // This color is replaced once the title is set further down, so the full accent color is
        // what finally shows.
        this.toolbar.setTitleTextColor(ColorUtils.adjustAlpha(0.2F, int_accent_color));
        // The back arrow is the layout's navigation icon; the menu is the toolbar's own.
        this.toolbar.inflateMenu(R.menu.custom_theme_menu);
        this.toolbar.setNavigationOnClickListener(new ThemeCloseClickListener(this));
        this.toolbar.setBackgroundColor(ColorUtils.adjustAlpha(0.9F, int_primary_color));
        // The toolbar's share entry is hidden here, while the online detail screen keeps it.
        this.toolbar.findViewById(R.id.share_button_container).setVisibility(View.GONE);
        this.toolbar.setOnMenuItemClickListener(new ThemeApkDetailMenuListener(this));
        ScrollListenerView scrollListenerView =
                (ScrollListenerView) this.findViewById(R.id.scroll_view);
        scrollListenerView.setScrollListener(new ThemeApkDetailScrollListener(this, int_primary_color,
                int_accent_color));
        this.authorText = (TextView) this.findViewById(R.id.author_text);
        this.sizeText = (TextView) this.findViewById(R.id.file_size_text);
        this.expandText = (TextView) this.findViewById(R.id.expand_text);
        this.expandButton = (RelativeLayout) this.findViewById(R.id.expand_button);
        this.descriptionText = (TextView) this.findViewById(R.id.description_content_text);
        this.expandButton.setOnClickListener(this);
        this.facebookButton = (RelativeLayout) this.findViewById(R.id.facebook_button);
        this.twitterButton = (RelativeLayout) this.findViewById(R.id.twitter_button);
        this.facebookButton.setOnClickListener(this);
        this.twitterButton.setOnClickListener(this);
        this.separatorView = this.findViewById(R.id.loading_separator);
        // Hidden along with the next three views. Nothing on this screen is loaded over the
        // network.
        this.separatorView.setVisibility(View.GONE);
        findViewById(R.id.progress_bar).setVisibility(View.GONE);
        findViewById(R.id.pictures_list).setVisibility(View.GONE);
        findViewById(R.id.recommend_list).setVisibility(View.GONE);
        this.toolbar.setTitle(this.themeName);
        this.toolbar.setTitleTextColor(this.getApplicationContext().getResources().getColor
                (R.color.theme_detail_accent));
        // These values come from loadThemeInfo. For a package that could not be read they are null
        // on first load, so the image and texts show empty.
        this.previewImage.setImageDrawable(this.themeIcon);
        this.markText.setText(this.mark);
        // mark comes from the theme package; a package that is not installed gives none, and no
        // rating. Float.parseFloat throws on non-numeric text.
        this.ratingBar.setRating(TextUtils.isEmpty(this.mark) ? 0 : Float.parseFloat(this.mark));
        this.authorText.setText(this.author);
        this.sizeText.setText(this.size);
        this.descriptionText.setText(this.description);
        // Example: a description that trims to 40 characters hides the more/less label. One of 150
        // characters, or no description at all, shows it.
        if (!TextUtils.isEmpty(this.description) && this.description.trim().length() < 100) {
            this.expandText.setVisibility(View.GONE);
        } else {
            this.expandText.setVisibility(View.VISIBLE);
        }
        this.actionContainer.setOnClickListener(new ThemeApplyClickListener(this));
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
        // Logged before the reload below, so it carries the name from the previous load.
        EventLogger.logEvent(this, "theme_details", "show", "n", this.themeName);
        if (this.actionText != null) {
            // Reloading picks up a theme installed while the user was away. It also reads the
            // package name from the intent again, which brings back any prefix stripped below.
            this.loadThemeInfo();
            // Re-enabled on each resume because an earlier visit may have disabled it. The check
            // below disables it again only if this theme is still current.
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
                // That address is opened in a browser while this activity finishes, so the detail
                // is never shown.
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
