/*
 * Builds emoticon cells from griditem_emoticon and caches each cell's TextView in an
 * EmoticonViewHolder tag, so recycled cells only get new text. Color, background and the click
 * listener are set once, when a cell is inflated.
 */
package com.bralerix.inputmethod.keyboard.emoji;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.android.inputmethod.latin.settings.EmojiPrefs;
import com.lantavel.smiley.R;

import java.util.ArrayList;

/**
 * Grid adapter listing one category's emoticon strings; clicks commit the text through listener.
 */
final class EmoticonGridAdapter extends BaseAdapter {

	final EmoticonView emoticonView;
	EmoticonView listener;
	/**
	 * Replaced by the constructor's list, which the adapter keeps and reads directly; a null list
	 * makes getCount throw.
	 */
	private ArrayList<String> items = new ArrayList<>();
	
	public EmoticonGridAdapter(EmoticonView emoticonView, EmoticonView emoticonListener, ArrayList<String> items) {
		this.emoticonView = emoticonView;
		this.listener = emoticonListener;
		this.items = items;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int arg0) {
		return items.get(arg0);
	}

	@Override
	public long getItemId(int arg0) {
		return arg0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		EmoticonViewHolder holder;
		if (convertView == null) {
			holder = new EmoticonViewHolder(emoticonView);
			convertView = LayoutInflater.from(emoticonView.context).inflate(R.layout.griditem_emoticon, null);
			TextView textView = (TextView) convertView.findViewById(R.id.text);
			
			// set text color
			if (EmojiPrefs.customTextColor != null && EmojiPrefs.customTextColorEnabled) {
				// The custom color is stored as a string holding a decimal int and parsed here; it
				// only reaches newly inflated cells, since recycled ones skip this block.
				textView.setTextColor(Integer.parseInt(EmojiPrefs.customTextColor));
			} else {
				textView.setTextColor(emoticonView.tabTextColor);
			}
			// setOnClickListener below marks the view clickable again, so clicks still reach
			// EmoticonClickListener.
			convertView.setClickable(false);
			textView.setBackgroundResource(2130838183);
			convertView.setOnClickListener(new EmoticonClickListener(this));
			holder.textView = (TextView) convertView.findViewById(R.id.text);
			convertView.setTag(holder);
		} else {
			holder = (EmoticonViewHolder) convertView.getTag();
		}

		holder.textView.setText(items.get(position));
		return convertView;
	}

}
