/*
 * Builds the settings About screen. onCreateView inflates the layout, fills in the developer line
 * and the installed version name, and registers the fragment itself as the click listener on six
 * menu rows. onClick then dispatches by view id: it shares a store link, opens the follow page,
 * the store page, a business e-mail draft or a thanks page, and logs an "about" analytics event
 * for each. onResume logs a show event each time the screen comes to the foreground. The only
 * state the fragment keeps is the fixed share text prefix.
 */
package com.android.inputmethod.latin.settings;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lantavel.smiley.R;
import com.bralerix.inputmethod.analytics.EventLogger;
import com.bralerix.utils.BrowserUtils;
import com.bralerix.utils.ShareUtils;

public final class AboutFragment extends Fragment implements View.OnClickListener{

    /**
     * Prefix of the shared message. onClick appends the app's own package name to the trailing id=
     * parameter, so the text ends in the store details URL for this app.
     */
    private final String appShareText =
            "Join with in enjoying this amazing Nama Keyboard！\n"
            + "https://play.google.com/store/apps/details?id=";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_about, container, false);
        LinearLayout shareLayout = (LinearLayout) view.findViewById(R.id.menu_item_share);
        LinearLayout followLayout = (LinearLayout) view.findViewById(R.id.menu_item_follow_us);
        LinearLayout updateLayout = (LinearLayout) view.findViewById(R.id.menu_item_update);
        LinearLayout businessLayout = (LinearLayout) view.findViewById(R.id.menu_item_business);
        LinearLayout thanksLayout = (LinearLayout) view.findViewById(R.id.menu_item_thanks);
        LinearLayout versionLayout = (LinearLayout) view.findViewById(R.id.menu_item_version);
        TextView versionTextView = (TextView) view.findViewById(R.id.menu_item_version_text);
        TextView themeNameView = (TextView) view.findViewById(R.id.theme_developed_by);
        // Joins the pref_title_dev and english_ime_name string resources with a single space
        // between them.
        themeNameView.setText(getResources().getString(R.string.pref_title_dev)+" "+getResources().getString(R.string.english_ime_name));
        try {
            Context context = getActivity();
            // Flag 0 requests no extra package details, because only versionName is read. If the
            // app's own package is not found, the exception is printed and the version text stays
            // as inflated.
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            getActivity().getTitle().toString();
            versionTextView.setText(packageInfo.versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // All six rows share this fragment as their listener, so onClick must tell them apart by
        // view id. A row id without a case falls to default and does nothing.
        shareLayout.setOnClickListener(this);
        followLayout.setOnClickListener(this);
        updateLayout.setOnClickListener(this);
        businessLayout.setOnClickListener(this);
        thanksLayout.setOnClickListener(this);
        versionLayout.setOnClickListener(this);
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Logged in onResume rather than onCreateView, so returning to this screen from another
        // activity counts as another show.
        EventLogger.logEvent(getActivity(), "about", "show");
    }


    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.menu_item_share:
                try {
                    String shareText = appShareText + getActivity().getPackageName();
                    intent = new Intent(Intent.ACTION_SEND);
                    intent.setType("text/plain");
                    intent.putExtra(Intent.EXTRA_TEXT, shareText);
                    // The flag is set on the inner send intent. The chooser built from it is what
                    // gets started, and it takes the host activity's title.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    Intent activityChooser = Intent.createChooser(intent, getActivity().getTitle());
                    startActivity(activityChooser);
                    // The share event is logged only after startActivity returns normally. Any
                    // exception skips the log, is printed, and still ends the case through the
                    // break in the catch.
                    EventLogger.logEvent(getActivity(), "about", "share");
                    break;
                }catch (Exception e){
                    e.printStackTrace();
                    break;
                }
            case R.id.menu_item_follow_us:
                ShareUtils.openFollowPage(v.getContext());
                EventLogger.logEvent(getActivity(), "about", "followus");
                break;
            case R.id.menu_item_update:
                // A detached fragment gets null from getActivity(). This case then skips both the
                // store page and the event.
                if (getActivity() != null) {
                    BrowserUtils.openStorePage(getActivity(), getActivity().getPackageName());
                    EventLogger.logEvent(getActivity(), "about", "update");
                }
                break;
            case R.id.menu_item_business:
                //business
                try {
                    // ACTION_SENDTO takes its target from the URI parsed from the business_mail
                    // resource, with the subject from another resource and an empty body.
                    intent = new Intent(Intent.ACTION_SENDTO);
                    intent.setData(Uri.parse(getResources().getString(R.string.business_mail)));
                    intent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.business_mail_subject));
                    intent.putExtra(Intent.EXTRA_TEXT, "");
                    // The event is logged before startActivity. It is therefore recorded even when
                    // no app handles the intent, startActivity throws, and the toast is shown
                    // instead.
                    EventLogger.logEvent(getActivity(), "about", "business");
                    startActivity(intent);
                } catch (Exception e) {
                    Toast.makeText(getActivity(), "There is no E-mail Client.", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.menu_item_thanks:
                BrowserUtils.openUrl(getActivity(), "http://www.typing-app.example/thanks.html");
                EventLogger.logEvent(getActivity(), "about", "thanks");
                break;
            case R.id.menu_item_version:
                // The version row only records an analytics event and opens nothing.
                EventLogger.logEvent(getActivity(), "about", "version");
                break;
            default:
                break;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

}
