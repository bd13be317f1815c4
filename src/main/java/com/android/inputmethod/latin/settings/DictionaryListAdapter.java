/*
 * Backs the dictionary download list, with one row per online entry. Each row's button look comes
 * from a live download task's state when one exists, or otherwise from the entry's stored status.
 * The adapter also listens to download events and sends each one through updateRowState, which
 * redraws the bound rows whose URL matches the event. A list of bound holders is pruned on view
 * recycling and copied before each redraw. On completion the file is renamed, the entry gets
 * status 1 and its version is written to the dictionary config. An intent is broadcast through the
 * running input method instance when there is one.
 */
package com.android.inputmethod.latin.settings;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.lantavel.smiley.R;
import com.android.inputmethod.latin.LatinIME;
import com.android.inputmethod.latin.dictionary.DictionaryInfoUtils;
import com.android.inputmethod.online.domain.DictionaryOnlineEntry;
import com.bralerix.download.DownloadInfo;
import com.bralerix.download.DownloadListener;
import com.bralerix.download.DownloadManager;
import com.bralerix.download.DownloadTask;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DictionaryListAdapter extends BaseAdapter
	implements DownloadListener, ViewRecycleListener
{
	private static final String TAG = DictionaryListAdapter.class.getSimpleName();

	/**
	 * When false, download events are ignored by updateRowState; pauseUpdates and resumeUpdates
	 * toggle it.
	 */
	private boolean enabled;
	Context context;
	public SharedPreferences preferences;

	/**
	 * Replaced wholesale by setEntries; list positions index into it.
	 */
	private List<DictionaryOnlineEntry> entries = new ArrayList<DictionaryOnlineEntry>();
	/**
	 * Maps a language code to an icon resource; every code here maps to the same id.
	 */
	private Map<String, Integer> languageIcons = new HashMap<String, Integer>();
	private String[] audioUrls  = {
			"http://dict-files.example/main_e_en.mp3",
			"http://dict-files.example/main_e_fr.mp3 "
	};

	/**
	 * Holders currently bound to rows. Event handling iterates over a copy, and recycling removes
	 * from it under the list's lock.
	 */
	private List<DictionaryViewHolder> holders;

	public DictionaryListAdapter(Context context)
	{
		this.enabled = true;
		this.holders = new ArrayList<DictionaryViewHolder>();
		this.context = context;
		this.preferences = PreferenceManager.getDefaultSharedPreferences(this.context);
		this.languageIcons.put("de", 2130837914);
		this.languageIcons.put("en", 2130837914);
		this.languageIcons.put("fr", 2130837914);
		this.languageIcons.put("it", 2130837914);
		this.languageIcons.put("ru", 2130837914);
		this.languageIcons.put("pt_br", 2130837914);
		this.languageIcons.put("es", 2130837914);
		this.languageIcons.put("ar", 2130837914);
		this.languageIcons.put("pt_pt", 2130837914);
		this.languageIcons.put("cs", 2130837914);
		this.languageIcons.put("da", 2130837914);
		this.languageIcons.put("el", 2130837914);
		this.languageIcons.put("fi", 2130837914);
		this.languageIcons.put("hr", 2130837914);
		this.languageIcons.put("iw", 2130837914);
		this.languageIcons.put("lt", 2130837914);
		this.languageIcons.put("lv", 2130837914);
		this.languageIcons.put("nb", 2130837914);
		this.languageIcons.put("nl", 2130837914);
		this.languageIcons.put("pl", 2130837914);
		this.languageIcons.put("si", 2130837914);
		this.languageIcons.put("sr", 2130837914);
		this.languageIcons.put("sv", 2130837914);
		this.languageIcons.put("tr", 2130837914);
		this.languageIcons.put("bar", 2130837914); 
	}

	/****************************************
	 * Adapter requred method
	 ****************************************/
	@Override
	public int getCount()
	{
		return entries.size();
	}

	@Override
	public Object getItem(int position)
	{
		return position;
	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		// The task is found by the entry's download URL, the same key the click listener and the
		// events use.
		DictionaryOnlineEntry entry = this.entries.get(position);
		DownloadTask task = DownloadManager.getInstance().getTask(entry.downloadurl);
		DictionaryViewHolder holder;
		// A new row gets its views found once and stored as the view tag; a recycled row reuses
		// that tag.
		if (convertView == null){
			holder = new DictionaryViewHolder(this);
			LayoutInflater inflater = LayoutInflater.from(this.context);
			convertView = inflater.inflate(R.layout.dict_setting_item, null);
			holder.icon = (ImageView) convertView.findViewById(R.id.dict_language_icon);
			holder.title = (TextView) convertView.findViewById(R.id.dict_setting_item_name);
			holder.button = (ImageButton) convertView.findViewById(R.id.dict_setting_item_check);
			holder.progress = (ProgressBar) convertView.findViewById(R.id.dict_download_progressbar);
			convertView.setTag(holder);
		} else {
			holder = (DictionaryViewHolder)convertView.getTag();
		}

		// Set before the contains check because holder equality compares only the URL. A holder is
		// added only when no holder with the same URL is already listed.
		holder.url = entry.downloadurl;
		if (!this.holders.contains(holder)) {
			this.holders.add(holder);
		}

		holder.title.setText(entry.name);
		holder.title.setSingleLine();
		if (!TextUtils.isEmpty(entry.icon)) {
			ImageLoader.getInstance().displayImage(entry.icon, holder.icon);
		}

		// With a live task, states 0, 1 and 3 show the progress bar at 0, and state 2 shows the
		// task's progress. States 4 to 6 hide the bar with their own button looks. Any other state
		// leaves the button as it was.
		if (task != null) {
			switch (task.getInfo().getState()) {
				case 0:
				case 1:
				case 3:
					holder.button.setBackgroundResource(2130837706);
					holder.button.setImageResource(2130837705);
					holder.progress.setVisibility(View.VISIBLE);
					holder.progress.setProgress(0);
					break;
				case 2:
					holder.button.setBackgroundResource(2130837706);
					holder.button.setImageResource(2130837705);
					holder.progress.setVisibility(View.VISIBLE);
					holder.progress.setProgress(task.getInfo().getProgress());
					break;
				case 4:
					holder.button.setBackgroundResource(2130837708);
					holder.button.setImageResource(2130837707);
					holder.progress.setVisibility(View.INVISIBLE);
					break;
				case 5:
					holder.button.setBackgroundResource(2130837713);
					holder.button.setImageResource(2130837712);
					holder.progress.setVisibility(View.INVISIBLE);
					break;
				case 6:
					holder.button.setBackgroundResource(2130837711);
					holder.button.setImageResource(2130837710);
					holder.progress.setVisibility(View.INVISIBLE);
					break;
			}
		} else {
			// With no task, statuses 1, 2 and 3 each have a look, and any other status gets the
			// default look.
			switch (entry.status) {
				case 1:
					holder.button.setBackgroundResource(2130837713);
					holder.button.setImageResource(2130837712);
					holder.progress.setVisibility(View.INVISIBLE);
					break;
				case 2:
					holder.button.setBackgroundResource(2130837713);
					holder.button.setImageResource(2130837715);
					holder.progress.setVisibility(View.INVISIBLE);
					break;
				case 3:
					holder.button.setBackgroundResource(2130837711);
					holder.button.setImageResource(2130837710);
					holder.progress.setVisibility(View.INVISIBLE);
					break;
				default:
					holder.button.setBackgroundResource(2130837708);
					holder.button.setImageResource(2130837707);
					holder.progress.setVisibility(View.INVISIBLE);
			}
		}

		// A fresh listener is attached on every bind, so a tap acts on the entry currently shown
		// in this recycled view.
		holder.button.setOnClickListener(new DictionaryClickListener(this, holder, entry));
		return convertView;
	}

	/****************************************
	 * Public methods
	 ****************************************/
	public final void setEntries(List<DictionaryOnlineEntry> entries) {
		// Entries are copied into the adapter's own list, and notifyDataSetChanged triggers a
		// rebind of every visible row.
		this.entries.clear();
		this.entries.addAll(entries);
		this.notifyDataSetChanged();
	}

	/****************************************
	 * Public methods
	 ****************************************/
	public final void pauseUpdates() {
		// Until resumeUpdates, every download event leaves the rows untouched.
		this.enabled = false;
	}

	/**
	 * Re-registers this adapter on each existing task for the listed entries, then enables
	 * redraws, so the next event repaints the rows.
	 */
	public final void resumeUpdates() {
		for (int i = 0; i < this.entries.size(); i++) {
			DownloadTask task = DownloadManager.getInstance().getTask(this.entries.get(i).downloadurl);
			if (task != null) {
				task.addListener(this);
			}
		}
		this.enabled = true;
	}

	/****************************************
	 * Private methods
	 ****************************************/

	private void updateRowState(DownloadInfo task) {
		if (this.enabled) {
			// Iterates over a copy so a holder removed by onViewRecycled during the loop does not
			// disturb iteration.
			List<DictionaryViewHolder> holders = snapshotHolders();
			holders:
			for (DictionaryViewHolder holder : holders) {
				// Only rows whose URL equals the event's URL are redrawn, with the same
				// state-to-look mapping as getView.
				if (holder.url.equals(task.getUrl())) {
					if (task == null) {
						break holders;
					}
					switch (task.getState()) {
						case 0:
						case 1:
						case 3:
							holder.button.setBackgroundResource(2130837706);
							holder.button.setImageResource(2130837705);
							holder.progress.setVisibility(View.VISIBLE);
							holder.progress.setProgress(0);
							break;
						case 2:
							holder.button.setBackgroundResource(2130837706);
							holder.button.setImageResource(2130837705);
							holder.progress.setVisibility(View.VISIBLE);
							holder.progress.setProgress(task.getProgress());
							break;
						case 4:
							holder.button.setBackgroundResource(2130837708);
							holder.button.setImageResource(2130837707);
							holder.progress.setVisibility(View.INVISIBLE);
							break;
						case 5:
							holder.button.setBackgroundResource(2130837713);
							holder.button.setImageResource(2130837712);
							holder.progress.setVisibility(View.INVISIBLE);
							break;
						case 6:
							holder.button.setBackgroundResource(2130837711);
							holder.button.setImageResource(2130837710);
							holder.progress.setVisibility(View.INVISIBLE);
							// State 6 also shows a long toast, once for each matching holder.
							Toast.makeText(holder.adapter.context, "Dictionary downloading failed, please download again.", Toast.LENGTH_LONG).show();
					}
				}
			}
		}
	}

	/**
	 * Copies the list under its lock so callers can iterate without holding it.
	 */
	private List<DictionaryViewHolder> snapshotHolders() {
		synchronized (this.holders) {
			return new ArrayList<DictionaryViewHolder>(this.holders);
		}
	}


	@Override
	public final void onViewRecycled(View view) {
		if (view != null) {
			Object tag = view.getTag();

			if (tag instanceof DictionaryViewHolder) {
				DictionaryViewHolder holder = (DictionaryViewHolder) tag;

				synchronized (this.holders) {
					this.holders.remove(holder);
				}
			}
		}
	}


	@Override
	public final void onStatusChanged(DownloadInfo task) {
		updateRowState(task);
	}

	@Override
	public final void onStarted(DownloadTask source, DownloadInfo task) {
		updateRowState(task);
	}

	@Override
	public final void onProgressUpdated(DownloadInfo task) {
		updateRowState(task);
	}

	@Override
	public final void onStopped(DownloadTask source, DownloadInfo task) {
		// Clears the downloading flag for the first entry with the event's URL, then redraws.
		for (int i = 0; i < this.entries.size(); i++) {
			DictionaryOnlineEntry entry = this.entries.get(i);
			if (entry.downloadurl.equals(task.getUrl())) {
				EmojiPrefs.setDictionaryDownloading(this.context, entry.lan, false);
				break;
			}
		}
		updateRowState(task);
	}

	@Override
	public final void onQueued(DownloadInfo task) {
		updateRowState(task);
	}

	@Override
	public final void onFailed(DownloadTask source, DownloadInfo task) {
		for (int i = 0; i < this.entries.size(); i++) {
			DictionaryOnlineEntry entry = this.entries.get(i);
			if (entry.downloadurl.equals(task.getUrl())) {
				// Status 3 gives the failure look on the next bind without a task, and lets a
				// later tap start the download again.
				entry.status = 3;
				EmojiPrefs.setDictionaryDownloading(this.context, entry.lan, false);
				break;
			}
		}
		updateRowState(task);
	}

	@Override
	public final void onCompleted(DownloadTask source, DownloadInfo task) {
		// Stays null when no entry matches the URL; then nothing is renamed or recorded and no
		// broadcast is sent.
		DictionaryOnlineEntry newEntry = null;
		for (int i = 0; i < this.entries.size(); i++) {
			DictionaryOnlineEntry candidate = this.entries.get(i);
			if (candidate.downloadurl.equals(task.getUrl())) {
				newEntry = candidate;
				EmojiPrefs.setDictionaryDownloading(this.context, newEntry.lan, false);
				// Drop the temporary extension and move the downloaded file into place
				String storePath = task.getFilePath().substring(0, task.getFilePath().lastIndexOf("."));
				File key = new File(storePath);
				// Any earlier copy is deleted first so the rename has a free target.
				if (key.exists()) {
					key.delete();
				}
				new File(task.getFilePath()).renameTo(key);
				// With status 1 and no task, a later tap on this row does nothing.
				newEntry.status = 1;
				Map<String, Integer> currentDictionaries;
				// The config is a JSON map from language to version. This language's version is
				// added or overwritten, and the map is written back.
				currentDictionaries = DictionaryInfoUtils.parseDictStatusJson(EmojiPrefs.getDictionaryConfig(preferences));
				currentDictionaries.put(newEntry.lan, newEntry.version);
				EmojiPrefs.setDictionaryConfig(preferences, DictionaryInfoUtils.toJson(currentDictionaries));
				break;
			}
		}
		// Redraws after the status change so the row shows the completed look.
		updateRowState(task);
		Intent localIntent = new Intent("com.lantavel.smiley.dictionarypack.aosp.newdict");
		// Broadcasts only when an input method instance exists and an entry matched.
		if ((LatinIME.instance != null) && (newEntry != null)) {
			LatinIME.instance.sendBroadcast(localIntent);
		}
	}
}
