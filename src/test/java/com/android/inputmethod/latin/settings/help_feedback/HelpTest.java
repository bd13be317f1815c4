/*
 * Opens the help centre from the home's menu and checks its three tabs, the address each tab's web
 * view loads, and the feedback mail. The Background rule gives the server address that the pages
 * are expected to load from. Each test builds a fresh activity through open.
 */
package com.android.inputmethod.latin.settings.help_feedback;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.lantavel.smiley.Background;
import com.lantavel.smiley.HomeMenu;
import com.lantavel.smiley.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class HelpTest {

    @Rule
    public final Background background = new Background();

    /** Opens the help centre from the home's menu, as the user does. */
    private static HelpFeedBackNews open() {
        return Robolectric.buildActivity(HelpFeedBackNews.class, HomeMenu.choose(R.string.help_title)).setup().get();
    }

    private static int shown(HelpFeedBackNews help, int id) {
        return help.findViewById(id).getVisibility();
    }

    @Test
    public void opensFromTheHomeWithThreeTabsAndSelectingOneMovesTheIndicator() {
        HelpFeedBackNews help = open();
        // At start Tutorial is selected, so only its indicator shows.
        assertEquals("Tutorial", ((TextView) help.findViewById(R.id.titleTutorial)).getText().toString());
        assertEquals("FAQ", ((TextView) help.findViewById(R.id.titleFAQ)).getText().toString());
        assertEquals("News", ((TextView) help.findViewById(R.id.titleNews)).getText().toString());
        assertEquals(View.VISIBLE, shown(help, R.id.indicatorTutorial));
        assertEquals(View.GONE, shown(help, R.id.indicatorFAQ));

        // Selecting News hides the other two indicators and gives unselected titles the grey
        // colour.
        help.findViewById(R.id.titleNews).performClick();
        assertEquals(View.GONE, shown(help, R.id.indicatorTutorial));
        assertEquals(View.GONE, shown(help, R.id.indicatorFAQ));
        assertEquals(View.VISIBLE, shown(help, R.id.indicatorNews));
        assertEquals(help.getResources().getColor(R.color.grey_55),
                ((TextView) help.findViewById(R.id.titleTutorial)).getCurrentTextColor());
    }

    @Test
    @Config(qualifiers = "es-rES")
    public void eachPageAsksForItsTypeInTheDevicesLanguage() {
        HelpFeedBackNews help = open();
        String[] types = {"tutorials", "faq", "news"};
        // Each of the three web views is checked in tab order, and each must ask for its own type.
        for (int i = 0; i < 3; i++) {
            Uri asked = Uri.parse(shadowOf(help.webViews[i]).getLastLoadedUrl());
            // Scheme, authority and path are rebuilt from the URI, so the query is left out of
            // this comparison.
            assertEquals(background.server.address() + "/assets/getAssets", asked.getScheme() + "://" + asked.getAuthority() + asked.getPath());
            assertEquals(types[i], asked.getQueryParameter("type"));
            assertEquals("es", asked.getQueryParameter("lang"));
            assertEquals("ES", asked.getQueryParameter("country"));
            assertEquals(help.getPackageName(), asked.getQueryParameter("packageName"));
        }
    }

    @Test
    public void theFeedbackButtonWritesAMailToTheFeedbackAddress() {
        HelpFeedBackNews help = open();
        help.findViewById(R.id.btnTopRight).performClick();
        Intent mail = shadowOf(help).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        // The mail's target and subject both come from string resources.
        assertEquals(Uri.parse(help.getString(R.string.feedback_mail)), mail.getData());
        assertEquals(help.getString(R.string.feedback_hint_subject), mail.getStringExtra(Intent.EXTRA_SUBJECT));
    }
}
