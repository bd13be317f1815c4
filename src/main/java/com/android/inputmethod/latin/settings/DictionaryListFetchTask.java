/*
 * Fetches the online dictionary list in the background and hands it to a callback on the UI
 * thread. The background step posts the timestamp and device details to the list endpoint. It
 * stores the response body, or on any exception stores null and the message, in fields.
 * onPostExecute reads those fields rather than its argument. The callback runs only when the body
 * is non-empty and yields a "data" value.
 */
package com.android.inputmethod.latin.settings;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.android.inputmethod.latin.utils.DeviceUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class DictionaryListFetchTask extends AsyncTask {
	protected Context context;
	protected DictionaryListCallback callback;
	protected Map<String, String> params;
	protected String timeStamp;

	private String errorMessage;
	private String result;

	public DictionaryListFetchTask(Context context, DictionaryListCallback callback, String timestamp) {
		this.params = new HashMap<String, String>();
		this.context = context;
		this.timeStamp = timestamp;
		this.callback = callback;
	}

	/**
	 * Returns the "data" value, or null for empty input, input that is not JSON, or a missing key.
	 */
	public static String extractData(String json) {
		String result = null;
		if (!TextUtils.isEmpty(json)) {
			try {
				JSONObject obj = new JSONObject(json);
				result = obj.getString("data");
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return result;
	}

	private Void fetchDictionaryList() {
		// The params map is a field, so each run overwrites the same four keys.
		this.params.put("timeStamp", timeStamp);
		this.params.put("app_version", DeviceUtils.getAppVersion(this.context));
		this.params.put("phone_model", DeviceUtils.getPhoneModel());
		this.params.put("phone_language", DeviceUtils.getPhoneLanguage(this.context.getResources()));
		this.result = null;
		try {
			this.result = com.bralerix.net.HttpUtils.post(this.context, "https://api.example/dic_list.php", this.params);
		} catch (Exception e) {
			this.result = null;
			this.errorMessage = e.getMessage();
		}
		return null;
	}

	@Override
	protected final void onPostExecute(Object result) {
		if (!TextUtils.isEmpty(this.result)) {
			String conent = extractData(this.result);
			if (conent != null) {
				this.callback.onDictionaryListLoaded(this.result);
			}
		}
	}

	@Override
	protected final Object doInBackground(Object[] params)
	{
		return fetchDictionaryList();
	}
}
