/*
 * Shows a three-page help screen (tutorial, FAQ, news), each page a WebView loading a URL built
 * from the package name, locale, country, app version and manufacturer. onCreate builds the URLs,
 * wires the toolbar and tab titles to onClick, inflates the pages and gives them to a
 * NewsPagerAdapter. The tabs, webViews and urls arrays share one index order with the pager
 * positions: 0 is the tutorial, 1 the FAQ and 2 the news. NewsPageChangeListener and
 * NewsPagerAdapter read these package-visible fields directly.
 */
package com.android.inputmethod.latin.settings.help_feedback;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lantavel.smiley.R;
import com.bralerix.inputmethod.analytics.EventLogger;
import com.android.inputmethod.latin.utils.DeviceUtils;
import com.bralerix.net.HttpUtils;
import com.bralerix.utils.SystemUtils;

import java.util.ArrayList;

public class HelpFeedBackNews extends Activity implements View.OnClickListener {
	private TabView tutorialTab;
	private TabView faqTab;
	private TabView newsTab;
	TabView[] tabs;
	/**
	 * Index of the highlighted tab, or -1 when none is highlighted; NewsPageChangeListener skips
	 * dimming a previous tab while it is -1.
	 */
	int currentIndex = -1;
	private ViewPager viewPager;
	private ArrayList<View> pages;
	
	WebView[] webViews;
	String[] urls;
	
	/**
	 * Applies the settings and the NewsWebViewClient before calling loadUrl, so the first request
	 * already runs with JavaScript on and its errors reach the client; the URL passes through
	 * HttpUtils.resolve first.
	 */
	public final void setupWebView(WebView webview, String url) {
        WebSettings webSettings = webview.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDefaultFixedFontSize(13);
        webSettings.setDefaultTextEncodingName("UTF-8");
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setSupportZoom(true);
        webSettings.setSaveFormData(false);
        webview.setWebViewClient(new NewsWebViewClient(this));
        webview.loadUrl(HttpUtils.resolve(url));
	}

	@Override
	public void onClick(View v) {
		int viewId = v.getId();
		
		switch (viewId) {
		case R.id.btnTopLeft:
			finish();
			break;
		case R.id.btnTopRight:
			EventLogger.logEvent(getBaseContext(), "app_toolbar_helpcenter", "email");
			// ACTION_SENDTO takes its address from a string resource; if startActivity throws
			// because no app handles it, the catch shows a toast instead of crashing the screen.
			try{
				Intent it = new Intent(Intent.ACTION_SENDTO);
				it.setData(Uri.parse(getResources().getString(R.string.feedback_mail)));
				it.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.feedback_hint_subject));
				it.putExtra(Intent.EXTRA_TEXT, "");
				startActivity(it);
			} catch (Exception ex) {
				Toast.makeText(HelpFeedBackNews.this, "There is no E-mail Client.", Toast.LENGTH_SHORT).show();
			}
			break;
		// Tab titles only move the pager; the tab highlighting is updated in
		// NewsPageChangeListener.onPageSelected.
		case R.id.titleTutorial:
			viewPager.setCurrentItem(0, true);
			break;
		case R.id.titleFAQ:
			viewPager.setCurrentItem(1, true);
			break;
		case R.id.titleNews:
			viewPager.setCurrentItem(2, true);
			break;
		default:
			break;
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		String language = getResources().getConfiguration().locale.getLanguage();
		String country = SystemUtils.getCountry(this);
		String packageName = getPackageName();
		String vc = DeviceUtils.getAppVersion(this);
		String phone = "&phone=" + android.os.Build.MANUFACTURER;
		
		// The shared query string ends with type= so that each URL below only appends its own
		// type: news, faq or tutorials.
		String args = "?packageName=" + packageName + "&lang=" + language + "&country=" + country + "&version=" + vc + phone + "&type=";
		String newsURL = "http://api.helpcenter.example/assets/getAssets" + args + "news";
		String FAQURL = "http://api.helpcenter.example/assets/getAssets" + args + "faq";
		String tutorialURL = "http://api.helpcenter.example/assets/getAssets" + args + "tutorials";
		
		// The order must match the pager positions and the tabs and webViews arrays: tutorial,
		// then FAQ, then news.
		urls = new String[] {tutorialURL, FAQURL, newsURL};
		
		setContentView(R.layout.news);
		
		LinearLayout sectionTitle = (LinearLayout) findViewById(R.id.btnTopLeft);
		sectionTitle.setOnClickListener(this);
	
		ImageView FeedBackLogo = (ImageView) findViewById(R.id.btnTopRight);
		FeedBackLogo.setOnClickListener(this);
	
		TextView tabTutorial = (TextView) findViewById(R.id.titleTutorial);
		tabTutorial.setOnClickListener(this);
	
		TextView tabFAQ = (TextView) findViewById(R.id.titleFAQ);
		tabFAQ.setOnClickListener(this);
		
		TextView tabNews = (TextView) findViewById(R.id.titleNews);
		tabNews.setOnClickListener(this);
		
		tutorialTab = new TabView(tabTutorial, findViewById(R.id.indicatorTutorial), this);
        newsTab = new TabView(tabNews, findViewById(R.id.indicatorNews), this);
        faqTab = new TabView(tabFAQ, findViewById(R.id.indicatorFAQ), this);
        // Built in pager order even though the TabViews are created in a different order above.
        tabs = new TabView[] {tutorialTab, faqTab, newsTab};
        
        viewPager = (ViewPager) findViewById(R.id.pagerSection);
        pages = new ArrayList<View>();
		LayoutInflater mLi = getLayoutInflater();
		// Pages are inflated without a parent; the adapter attaches each one to the ViewPager when
		// it instantiates that position.
		View tutorialPage = mLi.inflate(R.layout.news_content, null);
		WebView tuorialView = (WebView)tutorialPage.findViewById(R.id.webview);
		pages.add(tutorialPage);
		setupWebView(tuorialView, urls[0]);
		View faqPage = mLi.inflate(R.layout.faq, null);
        WebView faqView = (WebView)faqPage.findViewById(R.id.faqwebview);
        pages.add(faqPage);
        setupWebView(faqView, urls[1]);
        View newsPage = mLi.inflate(R.layout.newsview, null);
        WebView newsView = (WebView) newsPage.findViewById(R.id.newswebview);
        pages.add(newsPage);
        setupWebView(newsView, urls[2]);
		
        webViews = new WebView[] {tuorialView, faqView, newsView};
        
        NewsPagerAdapter pageAdapter = new NewsPagerAdapter(this, pages);
        viewPager.setAdapter(pageAdapter);
        viewPager.setOnPageChangeListener(new NewsPageChangeListener(this));
        viewPager.setCurrentItem(0, true);
        // Tab 0 is highlighted by hand and currentIndex is set to 0, so the next onPageSelected
        // dims the tutorial tab.
        tabs[0].activate();
        currentIndex = 0;
	}
}
