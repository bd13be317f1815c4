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

  private StickerRecommendLoader(OnlineStickerView paramOnlineStickerView)
  {
    this.owner = paramOnlineStickerView;
  }

  StickerRecommendLoader(OnlineStickerView paramOnlineStickerView, byte marker)
  {
    this(paramOnlineStickerView);
  }

  /**
   * Reads the bundled JSON asset in 10 KB chunks and decodes it with the platform default charset.
   * It returns null on an I/O error.
   */
  private static String readRecommendJson(Context context)
  {
    String str = null;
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

  /**
   * Installed packs come first. Recommended packs follow in JSON order, and only those with
   * is_recommend == 1 that contains() does not already find are added.
   */
  private static List<StickerOnLineEntry> parseStickerList(String paramString)
  {
    LinkedList localLinkedList = new LinkedList();
    List<StickerOnLineEntry> installed = StickerManager.getInstance().loadStickers();
    // Empty or null text returns an empty list, without the installed packs.
    if (!TextUtils.isEmpty(paramString)) {
      try
      {
        JSONObject localJSONObject1 = new JSONObject(paramString).getJSONObject("data");
        JSONArray localJSONArray = localJSONObject1.getJSONArray("stickerList");
        localLinkedList.addAll(installed);
        for (int i = 0; i < localJSONArray.length(); i++)
        {
          StickerOnLineEntry localStickerOnLineEntry = new StickerOnLineEntry();
          JSONObject localJSONObject2 = (JSONObject)localJSONArray.get(i);
          localStickerOnLineEntry.id = localJSONObject2.optInt("id", 0);
          localStickerOnLineEntry.stickerName = localJSONObject2.optString("name", "");
          localStickerOnLineEntry.stickerAuthor = localJSONObject2.optString("author", "");
          localStickerOnLineEntry.stickerSize = localJSONObject2.optString("size", "");
          localStickerOnLineEntry.stickerDesc = localJSONObject2.optString("desc", "");
          localStickerOnLineEntry.stickerIcon = localJSONObject2.optString("icon", "");
          localStickerOnLineEntry.stickerDownloadUrl = localJSONObject2.optString("package", "");
          int k = localJSONObject2.optInt("is_recommend", 0);
          // A missing previewImgs array throws a JSONException. Parsing then stops and the entries
          // added so far are kept.
          JSONArray localJSONArray2 = localJSONObject2.getJSONArray("previewImgs");
          localStickerOnLineEntry.preImgs = new ArrayList();
          for (int m = 0; m < localJSONArray2.length(); m++) {
            localStickerOnLineEntry.preImgs.add((String)localJSONArray2.getString(m));
          }
          if ((!localLinkedList.contains(localStickerOnLineEntry)) && (k == 1)) {
            localLinkedList.add(localStickerOnLineEntry);
          }
        }
      }
      catch (JSONException localJSONException) {
        localJSONException.printStackTrace();
      }
    }
    return localLinkedList;
  }

  /** The installed packs, then the recommended packs of the sticker list. */
  public static List<StickerOnLineEntry> loadEntries(Context context)
  {
    String cachedJson = CacheUtils.readCache(context, "sticker_recommend_json");
    // The cached JSON wins. The bundled asset is read only when the cache is empty.
    String paramString = TextUtils.isEmpty(cachedJson) ? readRecommendJson(context) : cachedJson;
    return parseStickerList(paramString);
  }

  @Override
  protected final Object doInBackground(Object[] paramArrayOfObject)
  {
    this.entries = loadEntries(this.owner.context);
    return null;
  }

  @Override
  protected final void onPostExecute(Object paramObject)
  {
    // The trailing entry with id -1 is always appended last. The adapter and click listener treat
    // it as a link to the app's sticker page.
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
    // Runs on the main thread before the background work. It shows the loading layout without its
    // icon.
    this.owner.gridView.setVisibility(View.GONE);
    this.owner.loadingContainer.setVisibility(View.VISIBLE);
    this.owner.loadingLayout.setVisibility(View.VISIBLE);
    this.owner.loadingIcon.setVisibility(View.GONE);
  }
}
