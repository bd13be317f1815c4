/*
 * Shows every keyboard sound that SoundSettingsFragment knows in one grid, reading all its data
 * from the fragment's fields on each call. Positions run through three blocks in order: default
 * sounds, then online sounds, then extra sounds. A position is mapped into its array by
 * subtracting the sizes of the blocks before it. Each cell shows the sound's title, colored by
 * whether it is the current choice, plus an icon from the fragment's soundIcons list. A click is
 * handled by a SoundItemClickListener built for that position.
 */
package com.android.inputmethod.latin.settings;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lantavel.smiley.R;

public final class SoundAdapter extends BaseAdapter {
    final SoundSettingsFragment fragment;
    Context context;
    private ImageView iconView;
    private TextView titleView;

    public SoundAdapter(SoundSettingsFragment soundSettingsFragment, Context context1) {
        fragment = soundSettingsFragment;
        context = context1;
    }

    @Override
    public final int getCount() {
        // Null arrays count as empty; for example, 2 default, 5 online and 3 extra names give 10
        // cells.
        int i = 0;
        if (fragment.defaultSoundNames != null)
            i = 0 + fragment.defaultSoundNames.length;
        if (fragment.soundNames != null)
            i += fragment.soundNames.length;
        if (fragment.extraSoundNames != null)
            i += fragment.extraSoundNames.length;
        return i;
    }

    @Override
    public final Object getItem(int i) {
        return Integer.valueOf(i);
    }

    @Override
    public final long getItemId(int i) {
        return (long) i;
    }

    @Override
    public final View getView(int i, View view, ViewGroup viewgroup) {
        // Only a new cell is inflated. A recycled cell keeps its views and is rebound below.
        if (view == null)
            view = LayoutInflater.from(context).inflate(2130903147, null);
        // iconView and titleView are instance fields overwritten on every call, so they hold only
        // the views of the cell being bound right now.
        iconView = (ImageView) view.findViewById(2131690054);
        titleView = (TextView) view.findViewById(2131690055);
        int defN;
        int soundN;
        String name;
        String fname;
        int extraN;
        if (fragment.defaultSoundNames != null)
            defN = fragment.defaultSoundNames.length;
        else
            defN = 0;
        if (fragment.soundNames != null)
            soundN = fragment.soundNames.length;
        else
            soundN = 0;
        if (fragment.extraSoundNames != null)
            extraN = fragment.extraSoundNames.length;
        else
            extraN = 0;
        name = "";
        fname = null;
        // With defN 2 and soundN 5, position 4 is online index 2 and position 8 is extra index 1.
        // fname is set only for online sounds, and a position past all three blocks gets an empty
        // title.
        if (i < defN) {
            name = fragment.defaultSoundNames[i];
        } else if (i >= defN && i < defN + soundN) {
            name = fragment.soundNames[i - defN];
            fname = fragment.soundFileNames[i - defN];
        } else if (i >= defN + soundN && i < defN + soundN + extraN) {
            name = fragment.extraSoundNames[i - defN - soundN];
        }
        titleView.setText(name);
        boolean selected;
        // An online sound is selected when its file name equals selectedSoundFile. A default or
        // extra sound is selected when no file is selected and its name equals selectedSoundName.
        if (fragment.selectedSoundFile != null && fragment.selectedSoundFile.equals(fname)
                    || fragment.selectedSoundFile == null && fname == null
                            && fragment.selectedSoundName.equals(name))
        {
            selected = true;
        } else
        {
            selected = false;
        }
        if (selected) {
            // The first default name stands for no sound, and it gets its own selected color.
            if (fragment.selectedSoundName.equals(fragment.defaultSoundNames[0])
                            && fragment.selectedSoundFile == null)
            {
                // none
                titleView.setTextColor(fragment.getResources().getColor(R.color.sound_title_none));
            } else
            {
                // others
                titleView.setTextColor(fragment.getResources().getColor(R.color.sound_title_selected));
            }
            iconView.setSelected(true);
        } else
        {
            titleView.setTextColor(fragment.getResources().getColor(R.color.sound_title_normal));
            iconView.setSelected(false);
        }
        // The icon is set only when soundIcons has an entry for this position; otherwise a
        // recycled view keeps its previous icon. The download icon below is set after this one so
        // that it overrides it.
        if (fragment.soundIcons.size() > i)
            iconView.setImageResource(
                    ((Integer) fragment.soundIcons.get(i)).intValue());
        // online sound not downloaded yet
        if (i >= defN && i < defN + soundN && !fragment.soundDownloaded[i - defN])
            iconView.setImageResource(2130838165);
        // A new listener is made on each bind so that it captures this position, replacing any
        // listener left from the cell's earlier position.
        view.setOnClickListener(new SoundItemClickListener(this, i));

        return view;
    }
}
