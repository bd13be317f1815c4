/*
 * Loads the online pack list on a background thread. Installed packs from StickerManager come
 * first, followed by the recommended packs from a JSON list, which is read from the cache or else
 * from the bundled asset. onPostExecute appends the id -1 tile, then builds an
 * OnlineStickerAdapter with its click listener and shows the grid.
 */
package com.bralerix.inputmethod.keyboard.sticker;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.View;

import com.bralerix.model.sticker.StickerOnLineEntry;
import com.bralerix.utils.CacheUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builds the online grid on a background thread. The grid stays hidden behind the loading layout
 * until the entries are ready. The home's sticker page reads its list here too (loadEntries).
 */
public final class StickerRecommendLoader extends AsyncTask
{
  List<StickerOnLineEntry> entries;
  final OnlineStickerView owner;

  private StickerRecommendLoader(OnlineStickerView owner)
  {
    this.owner = owner;
  }

  StickerRecommendLoader(OnlineStickerView owner, byte marker)
  {
    this(owner);
  }

  private static String readRecommendJson(Context context)
  {
    String str = null;
    // try-with-resources closes the asset stream even when a read fails; on an IOException the
    // method returns null.
    try (InputStream localInputStream = context.getAssets().open("sticker_recommend_json"))
    {
      ByteArrayOutputStream localByteArrayOutputStream = new ByteArrayOutputStream();
      byte[] arrayOfByte = new byte[10240];
      while (true)
      {
        int i = localInputStream.read(arrayOfByte);
        if (i == -1) {
          break;
        }
        localByteArrayOutputStream.write(arrayOfByte, 0, i);
      }
      str = localByteArrayOutputStream.toString();
    }
    catch (IOException localIOException)
    {
      localIOException.printStackTrace();
    }
    return str;
  }

  private static List<StickerOnLineEntry> parseStickerList(String json)
  {
    LinkedList entries = new LinkedList();
    // Installed packs are added only once the JSON parses to a "data" object with a "stickerList",
    // so empty or invalid JSON yields an empty list.
    List<StickerOnLineEntry> installed = StickerManager.getInstance().loadStickers();
    if (!TextUtils.isEmpty(json)) {
      try
      {
        JSONObject data = new JSONObject(json).getJSONObject("data");
        JSONArray stickerList = data.getJSONArray("stickerList");
        entries.addAll(installed);
        for (int i = 0; i < stickerList.length(); i++)
        {
          StickerOnLineEntry entry = new StickerOnLineEntry();
          JSONObject item = (JSONObject)stickerList.get(i);
          // Missing scalar fields fall back to 0 or "", but a missing "previewImgs" array throws
          // and ends the loop, keeping the entries added so far.
          entry.id = item.optInt("id", 0);
          entry.stickerName = item.optString("name", "");
          entry.stickerAuthor = item.optString("author", "");
          entry.stickerSize = item.optString("size", "");
          entry.stickerDesc = item.optString("desc", "");
          entry.stickerIcon = item.optString("icon", "");
          entry.stickerDownloadUrl = item.optString("package", "");
          int recommend = item.optInt("is_recommend", 0);
          JSONArray previewImgs = item.getJSONArray("previewImgs");
          entry.preImgs = new ArrayList();
          for (int m = 0; m < previewImgs.length(); m++) {
            entry.preImgs.add(previewImgs.getString(m));
          }
          // An item is added only if its "is_recommend" is 1 and entries holds no equal entry, as
          // StickerOnLineEntry's equals decides.
          if ((!entries.contains(entry)) && (recommend == 1)) {
            entries.add(entry);
          }
        }
      }
      catch (JSONException e) {
        e.printStackTrace();
      }
    }
    return entries;
  }

  /** The installed packs, then the recommended packs of the sticker list. */
  public static List<StickerOnLineEntry> loadEntries(Context context)
  {
    // A non-empty cached copy wins over the bundled asset; both go by the name
    // "sticker_recommend_json".
    String cachedJson = CacheUtils.readCache(context, "sticker_recommend_json");
    String paramString = TextUtils.isEmpty(cachedJson) ? readRecommendJson(context) : cachedJson;
    return parseStickerList(paramString);
  }

  @Override
  protected final Object doInBackground(Object[] params)
  {
    this.entries = loadEntries(this.owner.context);
    return null;
  }

  @Override
  protected final void onPostExecute(Object result)
  {
    // Added after the loaded list, so it is always the final tile, which OnlineStickerAdapter
    // draws icon-only and OnlineStickerClickListener handles specially.
    StickerOnLineEntry stickerOnLineEntry = new StickerOnLineEntry();
    stickerOnLineEntry.id = -1;
    this.entries.add(stickerOnLineEntry);
    OnlineStickerAdapter onlineStickerAdapter = new OnlineStickerAdapter(this.owner);
    onlineStickerAdapter.setClickListener(new OnlineStickerClickListener(this.owner));
    onlineStickerAdapter.setEntries(this.entries);
    this.owner.gridView.setAdapter(onlineStickerAdapter);
    this.owner.gridView.setVisibility(View.VISIBLE);
    this.owner.loadingContainer.setVisibility(View.GONE);
  }

  @Override
  protected final void onPreExecute()
  {
    this.owner.gridView.setVisibility(View.GONE);
    this.owner.loadingContainer.setVisibility(View.VISIBLE);
    this.owner.loadingLayout.setVisibility(View.VISIBLE);
    this.owner.loadingIcon.setVisibility(View.GONE);
  }
}
