/*
 * Starts or cancels the download for one dictionary row when its button is tapped. The shared
 * download manager is asked for a task under the holder's URL. If there is no task and the entry's
 * status is not 1, it builds a target file under the cache root and marks the language as
 * downloading. It then creates and queues a task with the adapter as listener, so row state
 * follows the download. If a task already exists, it clears the downloading flag and removes the
 * task.
 */
package com.android.inputmethod.latin.settings;

import android.view.View;

import com.android.inputmethod.online.domain.DictionaryOnlineEntry;
import com.bralerix.download.DownloadManager;
import com.bralerix.download.DownloadTask;
import com.bralerix.inputmethod.analytics.EventLogger;
import com.bralerix.utils.CacheUtils;

import java.io.File;
import java.io.IOException;

final class DictionaryClickListener
	implements android.view.View.OnClickListener
{

	final DictionaryListAdapter adapter;
	final DictionaryOnlineEntry entry;
	final DictionaryViewHolder holder;

	DictionaryClickListener(DictionaryListAdapter adapter, DictionaryViewHolder holder, DictionaryOnlineEntry entry)
	{
		this.adapter = adapter;
		this.holder = holder;
		this.entry = entry;
	}

	@Override
	public final void onClick(View v)
	{
		DownloadTask task = DownloadManager.getInstance().getTask(holder.url);
		String destPath;
		// Status 1 with no task matches neither branch, so the tap does nothing.
		if (entry.status != 1 && task == null)
		{
			String cachePath = CacheUtils.getCacheRoot(v.getContext());
			// The name is appended straight onto the cache root, so a root of "/c/" and language
			// "fr" gives "/c/main_fr.mp3.bak". On completion the adapter drops the last extension
			// and renames the file to "/c/main_fr.mp3".
			destPath = (new StringBuilder()).append(cachePath).append("main_").append(entry.lan).append(".mp3").append(".bak").toString();
			// The language code comes from the entry, so the canonical target must stay under the
			// cache root. If it does not, the tap returns before any flag is set or any task is
			// queued.
			if (!isInsideDirectory(cachePath, destPath))
			{
				return;
			}
			EmojiPrefs.setDictionaryDownloading(adapter.context, entry.lan, true);
			task = DownloadManager.getInstance().createTask(entry.downloadurl, destPath);
			// The info is reset and the adapter added as listener before the task reaches the
			// manager, so the adapter can see its first state changes.
			task.prepare();
			task.getInfo().reset();
			task.addListener(adapter);
			DownloadManager.getInstance().addTask(task);
			EventLogger.logEvent(adapter.context, "settings_lang_dict", "lang_dict_download", "n", entry.name);
		} else
		if (task != null)
		{
			EmojiPrefs.setDictionaryDownloading(adapter.context, entry.lan, false);
			DownloadManager.getInstance().removeTask(task);
			return;
		}
	}

	/**
	 * Compares canonical paths, so "." and ".." segments are resolved before the prefix test. A
	 * trailing separator is added to the base so "/cache" does not match "/cache2/x". A null base
	 * resolves as the current directory. Any IOException from canonicalisation returns false.
	 */
	private static boolean isInsideDirectory(String base, String path)
	{
		try
		{
			String basePath = new File(base == null ? "" : base).getCanonicalPath();
			String targetPath = new File(path).getCanonicalPath();
			String prefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
			return targetPath.startsWith(prefix);
		}
		catch (IOException e)
		{
			return false;
		}
	}
}
