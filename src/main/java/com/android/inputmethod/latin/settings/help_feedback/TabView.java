/*
 * Pairs a tab title with its indicator view and can switch both to the highlighted look.
 */
package com.android.inputmethod.latin.settings.help_feedback;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.lantavel.smiley.R;

public final class TabView {

	Context context;
	TextView title;
	View indicator;
	
	public TabView(TextView title, View indicator, Context context) {
		this.title = title;
		this.indicator = indicator;
		this.context = context;
	}
	
	/**
	 * Only turns the highlight on; NewsPageChangeListener resets the title color and hides the
	 * indicator when another tab is chosen.
	 */
	public final void activate() {
		title.setTextColor(context.getResources().getColor(R.color.keyhint_help_feedback));
		indicator.setBackgroundColor(0xFFFCC21B);
		indicator.setVisibility(View.VISIBLE);
	}
}
