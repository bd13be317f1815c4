/*
 * Shows sticker packs in a ListFragment. Every resume loads the entries from
 * StickerRecommendLoader into a new adapter. Tapping a row sends that row's entry to
 * StickerOnlineDetailActivity under the extra "sticker_data". Each row shows the pack's name and
 * its icon, which ImageLoader loads.
 */
package com.android.inputmethod.latin.settings;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.ListFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bralerix.inputmethod.keyboard.sticker.StickerRecommendLoader;
import com.bralerix.model.sticker.StickerOnLineEntry;
import com.lantavel.smiley.R;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * The home's sticker page: the sticker packs the keyboard's sticker tab lists (StickerRecommendLoader:
 * the installed ones first, then those of the sticker list). A row opens the pack's detail.
 */
public class StickerStoreFragment extends ListFragment {

    @Override
    public void onResume() {
        super.onResume();
        // The adapter is rebuilt on every resume, so the list reflects packs that changed while
        // another screen, such as the detail screen, was in front.
        setListAdapter(new PackAdapter(getActivity(), StickerRecommendLoader.loadEntries(getActivity())));
    }

    @Override
    public void onListItemClick(ListView list, View row, int position, long id) {
        Intent intent = new Intent(getActivity(), StickerOnlineDetailActivity.class);
        // The cast holds because PackAdapter holds only StickerOnLineEntry items.
        intent.putExtra("sticker_data", (StickerOnLineEntry) list.getItemAtPosition(position));
        startActivity(intent);
    }

    /** A row: the pack's icon and name. */
    private static final class PackAdapter extends ArrayAdapter<StickerOnLineEntry> {

        PackAdapter(Context context, List<StickerOnLineEntry> packs) {
            super(context, R.layout.sticker_list_item, packs);
        }

        @Override
        public View getView(int position, View row, ViewGroup parent) {
            // A recycled row is reused, and only its name and icon are set again below.
            if (row == null) {
                row = LayoutInflater.from(getContext()).inflate(R.layout.sticker_list_item, parent, false);
            }
            StickerOnLineEntry pack = getItem(position);
            ((TextView) row.findViewById(R.id.stickername)).setText(pack.stickerName);
            // Rows are recycled, so each call points the row's ImageView at whichever pack the row
            // now shows.
            ImageLoader.getInstance().displayImage(pack.stickerIcon, (ImageView) row.findViewById(R.id.stickericon));
            return row;
        }
    }
}
