/*
 * Keeps link navigation inside the help WebViews and shows a toast when a page fails to load.
 */
package com.android.inputmethod.latin.settings.help_feedback;

import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

final class NewsWebViewClient extends WebViewClient {
	final HelpFeedBackNews activity;

	NewsWebViewClient(HelpFeedBackNews activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
	}

	@Override
	public final void onReceivedError(WebView webview, int errorCode, String description, String failingUrl) {
		super.onReceivedError(webview, errorCode, description, failingUrl);
		// A long toast appears for each reported error, so one page with several failing resources
		// can show it several times.
		Toast.makeText(activity, "loading failed", Toast.LENGTH_LONG).show();
	}
	
	@Override
	public final boolean shouldOverrideUrlLoading(WebView view, String url) {
		// Loads the link in the same WebView and returns true to mark the URL as handled, so no
		// other app is launched for it.
		view.loadUrl(url);
		return true;
	}
}
