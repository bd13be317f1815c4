package com.android.inputmethod.latin.settings;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.ListFragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.inputmethod.latin.utils.StickerSerializer;
import com.bralerix.inputmethod.keyboard.sticker.StickerManager;
import com.bralerix.model.sticker.StickerOnLineEntry;
import com.bralerix.utils.CacheUtils;
import com.lantavel.smiley.R;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * The home's sticker page: the sticker packs the app knows, the installed ones first, then those of
 * the sticker list (its cached copy, else the bundled asset of the same name). A row opens the
 * pack's detail.
 */
public class StickerStoreFragment extends ListFragment {

    private static final String STICKER_LIST = "sticker_recommend_json";

    @Override
    public void onResume() {
        super.onResume();
        setListAdapter(new PackAdapter(getActivity(), loadPacks()));
    }

    @Override
    public void onListItemClick(ListView list, View row, int position, long id) {
        Intent intent = new Intent(getActivity(), StickerOnlineDetailActivity.class);
        intent.putExtra("sticker_data", (StickerOnLineEntry) list.getItemAtPosition(position));
        startActivity(intent);
    }

    private List<StickerOnLineEntry> loadPacks() {
        List<StickerOnLineEntry> packs = new ArrayList<StickerOnLineEntry>(StickerManager.getInstance().loadStickers());
        String json = CacheUtils.readCache(getActivity(), STICKER_LIST);
        try {
            if (TextUtils.isEmpty(json)) {
                json = CacheUtils.readStream(getActivity().getAssets().open(STICKER_LIST));
            }
            String list = new JSONObject(json).getJSONObject("data").getJSONArray("stickerList").toString();
            for (StickerOnLineEntry pack : StickerSerializer.jsonToStickers(list)) {
                if (!packs.contains(pack)) {
                    packs.add(pack);
                }
            }
        } catch (IOException | JSONException e) {
            e.printStackTrace();
        }
        return packs;
    }

    /** A row: the pack's icon and name. */
    private static final class PackAdapter extends ArrayAdapter<StickerOnLineEntry> {

        PackAdapter(Context context, List<StickerOnLineEntry> packs) {
            super(context, R.layout.sticker_list_item, packs);
        }

        @Override
        public View getView(int position, View row, ViewGroup parent) {
            if (row == null) {
                row = LayoutInflater.from(getContext()).inflate(R.layout.sticker_list_item, parent, false);
            }
            StickerOnLineEntry pack = getItem(position);
            ((TextView) row.findViewById(R.id.stickername)).setText(pack.stickerName);
            ImageLoader.getInstance().displayImage(pack.stickerIcon, (ImageView) row.findViewById(R.id.stickericon));
            return row;
        }
    }
}
