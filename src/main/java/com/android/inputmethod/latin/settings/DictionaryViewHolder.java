/*
 * Holds one row's views and the download URL that row currently shows. Equality compares only that
 * URL, so the adapter's holder list treats two holders with the same URL as one. The url must be
 * set before a holder is compared.
 */
package com.android.inputmethod.latin.settings;

import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

final class DictionaryViewHolder {
	public ImageButton button;
	public ImageView icon;
	public ProgressBar progress;
	public TextView title;
	public String url;
	final DictionaryListAdapter adapter;

	DictionaryViewHolder(DictionaryListAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public final boolean equals(Object o) {
		boolean flag;
		if (this != o) {
			if (o != null && getClass() == o.getClass()) {
				DictionaryViewHolder holder = (DictionaryViewHolder) o;
				if (this.url.equals(holder.url)) {
					flag = true;
				} else {
					flag = false;
				}
			} else {
				flag = false;
			}
		} else {
			flag = true;
		}
		return flag;
	}
}
