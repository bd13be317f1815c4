/*
 * Settings screen for choosing the keyboard's key-press sound and its volume. onCreate reads the
 * four name arrays from resources, builds the icon list and works out the current choice from
 * preferences. onStart opens a SoundPool and AudioManager, recomputes the choice and starts a
 * SoundLoadTask to fill the sounds list. The adapter and listener classes read and write this
 * fragment's package-private fields directly, so those fields are the screen's shared state.
 * onStop saves the enabled flag and, when the choice changed, hands the chosen player to
 * SoundFeedbackManager and saves its name or file; the pool is released either way.
 */
package com.android.inputmethod.latin.settings;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;

import com.lantavel.smiley.R;
import com.android.inputmethod.latin.SoundFeedbackManager;
import com.bralerix.download.log.DownloadLogger;
import com.bralerix.inputmethod.analytics.EventLogger;
import com.bralerix.sound.SoundEffectPlayer;
import com.bralerix.ikeyboarduirestruct.animation.DeviceUtils;

import java.util.ArrayList;

public final class SoundSettingsFragment extends Fragment {

    /**
     * Holds one player per grid position, in default, online, extra order. SoundLoadTask fills it
     * and releaseSoundPool empties it.
     */
    ArrayList<SoundEffectPlayer> sounds = new ArrayList<SoundEffectPlayer>();

    /**
     * The first default name means no sound and the second means the standard sound. soundNames
     * and soundFileNames are parallel: online sound i is titled soundNames[i] and identified by
     * soundFileNames[i].
     */
    String[] defaultSoundNames;
    String[] soundNames;
    String[] soundFileNames;
    String[] extraSoundNames;

    LinearLayout volumePanel;
    SeekBar volumeBar;
    /**
     * Holds the volume as a whole percent, 0 to 100, used by the previews and the seek bar.
     */
    int volumePercent;

    /**
     * Parallel to soundFileNames and rebuilt on each refreshSelection.
     */
    boolean[] soundDownloaded;
    /**
     * Whether key sounds are on; onStop saves it to preferences.
     */
    boolean soundEnabled;

    GridView soundGrid;
    ProgressBar progressBar;
    SoundAdapter soundAdapter;
    private static int[] soundIds = new int[] {
            2131099654, 2131099655, 2131099656, 2131099657, 2131099665, 2131099666, 2131099667,
            2131099668,
    };
    /**
     * Holds one drawable id per grid position, appended in grid order in onCreate.
     */
    ArrayList<Integer> soundIcons = new ArrayList<Integer>();

    private AsyncTask<Void, Void, Void> loadTask;

    SharedPreferences prefs;
    private SoundFeedbackManager feedbackManager;

    private int soundIndex = 0;
    /**
     * These keep the choice as it was loaded, and onStop compares them with the current choice to
     * decide whether it changed.
     */
    private String lastSoundName;
    private String lastSoundFile;

    /**
     * Set by the seek bar when the user drags it, and read only in onStop for logging.
     */
    boolean volumeChanged = false;
    String selectedSoundName;  // selected default or online sound name
    String selectedSoundFile;  // selected online sound file
    /**
     * The player for the current choice. It is null when sound is off or before a player is
     * matched. It is used for previews and handed to SoundFeedbackManager on stop.
     */
    SoundEffectPlayer selectedSound;

    SoundPool soundPool;
    AudioManager audioManager;

    /**
     * Returns the first index whose entry equals name. It returns -1 when the array is null, when
     * name is null or empty, or when nothing matches.
     */
    private static int indexOfSound(String name, String[] sounds) {
        if (sounds != null && !TextUtils.isEmpty(name)) {
            for (int i = 0; i < sounds.length; i++) {
                if (sounds[i].equals(name)) {
                    return i;
                }
            }
        }

        return -1;
    }

    private void loadSoundIcons(String[] array) {
        if (array != null && array.length > 0) {
            Resources res = getResources();
            for (String item : array) {
                // Builds the icon name by lower-casing the sound name and dropping its spaces, so
                // "Soft Click" looks up the drawable "sound_softclick".
                String[] split = item.toLowerCase().split(" ");
                String pack = "";
                for (String strSplit : split) {
                    pack += strSplit;
                }

                int id = res.getIdentifier("sound_" + pack, "drawable", getActivity().getPackageName());
                // getIdentifier returns 0 when no drawable has that name. The fallback keeps
                // exactly one icon per item, so indexes stay aligned with grid positions.
                if (id == 0) {
                    // default sound icon
                    id = 2130838161;
                }

                soundIcons.add(id);
            }
        }
    }

    // load the default and current selected sound
    private void refreshSelection() {
        selectedSoundFile = null;  // default no sound file selected

        soundEnabled = EmojiPrefs.isSoundEnabled(prefs, getResources());
        float v = EmojiPrefs.getSoundVolume(prefs, getActivity().getResources());
        // A stored value of -1 is read as half volume, so volumePercent starts at 50.
        if (v == -1) v = 0.5f;
        volumePercent = (int) (v * 100);

        soundDownloaded = new boolean[soundFileNames.length];
        for (int i = 0; i < soundFileNames.length; i++) {
            String f = soundFileNames[i];
            // An online sound counts as downloaded when a package named by its file name is
            // installed.
            soundDownloaded[i] = DeviceUtils.isPackageInstalled(getActivity(), f);
        }

        // With sound off, the choice is the first default name, which stands for no sound.
        if (!soundEnabled) {
            selectedSoundName = defaultSoundNames[0];
            lastSoundName = selectedSoundName;
            if (volumePanel != null) {
                volumePanel.setVisibility(View.GONE);
            }
        } else {
            if (volumePanel != null) {
                volumePanel.setVisibility(View.VISIBLE);
            }

            if (defaultSoundNames != null && defaultSoundNames.length >= 2) {
                // The saved value is a name for default and extra sounds and a file name for
                // online sounds, matching what onStop writes.
                String snd = EmojiPrefs.getSoundName(prefs, defaultSoundNames[1]);
                if (snd.equals(defaultSoundNames[0])) {
                    snd = defaultSoundNames[1];  // treat None as the default sound
                }
                if (indexOfSound(snd, defaultSoundNames) >= 0
                        || indexOfSound(snd, extraSoundNames) >= 0) {
                    // default sound
                    selectedSoundName = snd;
                    lastSoundName = selectedSoundName;
                    lastSoundFile = null;
                    selectedSoundFile = null;
                } else {
                    // online sound
                    int soundIndex = indexOfSound(snd, soundFileNames);
                    // An online sound is restored only if it is installed. Otherwise lastSoundName
                    // is set to empty, so onStop sees a change and saves the standard sound.
                    if (soundIndex >= 0 && soundDownloaded[soundIndex]) {
                        // downloaded online sound
                        selectedSoundFile = soundFileNames[soundIndex];
                        selectedSoundName = soundNames[soundIndex];
                        lastSoundName = selectedSoundName;
                        lastSoundFile = selectedSoundFile;
                    } else {
                        // unknown or not downloaded, fall back to the default sound
                        selectedSoundName = defaultSoundNames[1];
                        lastSoundName = "";
                        lastSoundFile = null;
                        selectedSoundFile = null;
                    }
                }
            } else {
                Log.e("Acme", "mDefaultSoundNames == null, should initSoundRes first");
                selectedSoundName = "Default";
                lastSoundName = selectedSoundName;
            }
        }
    }

    /**
     * Must run only after onStart() has created the pool, because soundPool is dereferenced here without
     * a null check.
     */
    private void releaseSoundPool() {
        selectedSound = null;

        // Clearing the list drops the players built on this pool, so a later onStart must run
        // SoundLoadTask again before taps can index sounds.
        sounds.clear();

        soundPool.setOnLoadCompleteListener(null);
        soundPool.release();
        soundPool = null;
        audioManager = null;
    }

    /**
     * Changes the volume by 0.1 for each volume key press, but only while the panel is visible,
     * and keeps it within 0.0 to 1.0. For example, 0.95 becomes 1.0.
     */
    public final void adjustVolume(int keyCode) {
        final float vStep = 0.1f;
        if (volumePanel.getVisibility() == View.VISIBLE) {
            switch (keyCode) {
            case KeyEvent.KEYCODE_VOLUME_UP:
                float vu = EmojiPrefs.getSoundVolume(prefs, getActivity().getResources());
                // A stored -1 is treated as 0.5, so a first volume-up press gives 0.6 and
                // volumePercent 60. Any key other than volume up or down changes nothing.
                if (vu == -1) {
                    vu = 0.5f;
                }
                if (vu < 1.0f) {
                    vu = Math.min(1.0f, vu + vStep);
                }
                EmojiPrefs.setSoundVolume(prefs, vu);
                volumePercent = (int) (100 * vu);
                // This progress change comes from code, so SoundSeekBarListener does not save it
                // again or set volumeChanged.
                volumeBar.setProgress(volumePercent);
                break;
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                float vd = EmojiPrefs.getSoundVolume(prefs, getActivity().getResources());
                if (vd == -1) {
                    vd = 0.5f;
                }
                if (vd > 0.0f) {
                    vd = Math.max(0.0f, vd - vStep);
                }
                EmojiPrefs.setSoundVolume(prefs, vd);
                volumePercent = (int) (100 * vd);
                volumeBar.setProgress(volumePercent);
                break;
            }
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates the layout and wires the grid, the volume bar and the four preview buttons.
        // soundAdapter must exist before onStart() runs, because onStart() calls notifyDataSetChanged on it.
        View root = inflater.inflate(2130903143, container, false);
        soundGrid = (GridView) root.findViewById(2131690041);
        progressBar = (ProgressBar) root.findViewById(2131690040);
        volumePanel = (LinearLayout) root.findViewById(2131690042);

        ImageButton btn1 = (ImageButton) root.findViewById(2131690045);
        ImageButton btn2 = (ImageButton) root.findViewById(2131690046);
        ImageButton btn3 = (ImageButton) root.findViewById(2131690047);
        ImageButton btn4 = (ImageButton) root.findViewById(2131690048);
        volumeBar = (SeekBar) volumePanel.findViewById(2131690043);

        // setup volume bar
        volumeBar.setMax(100);
        volumeBar.setOnSeekBarChangeListener(new SoundSeekBarListener(this));

        // setup test button listeners
        SoundButtonClickListener btnListener = new SoundButtonClickListener(this);
        btn1.setOnClickListener(btnListener);
        btn2.setOnClickListener(btnListener);
        btn3.setOnClickListener(btnListener);
        btn4.setOnClickListener(btnListener);

        // setup grid view
        soundAdapter = new SoundAdapter(this, getActivity());
        soundGrid.setAdapter(soundAdapter);
        soundGrid.setOnTouchListener(new VolumePanelTouchListener(this));
        soundGrid.setOnScrollListener(new SoundGridScrollListener(this));
        // Touches on the panel are consumed by it, while a drag on the grid hides the panel.
        volumePanel.setOnTouchListener(new ConsumeTouchListener(this));

        return root;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // onCreate runs before onCreateView, so volumePanel is still null during this first
        // refreshSelection, which checks for that.
        prefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
        feedbackManager = SoundFeedbackManager.getInstance();
        defaultSoundNames = getResources().getStringArray(R.array.default_sound_names);
        soundNames = getResources().getStringArray(R.array.sound_names);
        soundFileNames = getResources().getStringArray(R.array.sound_file_names);
        extraSoundNames = getResources().getStringArray(R.array.extra_sound_names);

        // Clearing the list first and then appending in default, online, extra order keeps each
        // icon index equal to its grid position.
        soundIcons.clear();
        loadSoundIcons(defaultSoundNames);
        loadSoundIcons(soundNames);
        loadSoundIcons(extraSoundNames);

        refreshSelection();
    }

    @Override
    public final void onStart() {
        long start = System.currentTimeMillis();
        super.onStart();

        // load sound pool
        soundPool = new SoundPool(2, AudioManager.STREAM_SYSTEM, 0);
        // The pool and audio manager are created anew on every start because onStop releases them.
        // The pool plays at most two streams at once, on the system stream.
        audioManager = (AudioManager) getActivity().getSystemService(Context.AUDIO_SERVICE);

        // The choice is recomputed here as well as in onCreate. This picks up sounds installed
        // while the screen was stopped and resets any unsaved choice to the saved one.
        refreshSelection();
        soundAdapter.notifyDataSetChanged();
        volumeBar.setProgress(volumePercent);
        loadTask = new SoundLoadTask(this);
        // The thread-pool executor lets the load run alongside other AsyncTasks instead of
        // queueing behind them on the serial executor.
        loadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

        DownloadLogger.log("load sound cost1: " + (System.currentTimeMillis() - start));
    }

    @Override
    public final void onResume() {
        super.onResume();

        EventLogger.logEvent(getActivity(), "sound", "show");
    }

    @Override
    public final void onStop() {
        super.onStop();

        // The load task is cancelled before the pool it uses is released below.
        if (loadTask != null) {
            loadTask.cancel(true);
            loadTask = null;
        }

        EmojiPrefs.setSoundEnabled(prefs, soundEnabled);

        // The choice counts as unchanged when no file was loaded and the name is the same, or when
        // the loaded file is still the selected file. For example, switching from one online file
        // to another takes the save path.
        if (!(lastSoundName.equals(selectedSoundName) && lastSoundFile == null)
                && !(lastSoundFile != null && lastSoundFile.equals(selectedSoundFile))) {
            // The player is handed over before releaseSoundPool sets selectedSound to null.
            feedbackManager.setSoundEffect(selectedSound);

            releaseSoundPool();

            // change sound pref
            EmojiPrefs.prefsChanged = true;  // notify preference changed
            lastSoundName = selectedSoundName;
            String soundSave = selectedSoundName;
            if (selectedSoundFile != null) {  // if not the default sounds
                soundSave = selectedSoundFile;
            }
            // An online sound is saved by its file name and any other sound by its name, matching
            // how refreshSelection reads them back.
            EmojiPrefs.setSoundName(prefs, soundSave);

            if (volumeChanged) {
                EventLogger.logEvent(getActivity(), "sound_preview", "sound_volumn", "n", selectedSoundName);
            }
        } else {
            releaseSoundPool();
            // The volume may have changed alone.
            EmojiPrefs.prefsChanged = true;
        }
    }

    @Override
    public final void onDestroyView() {
        // Drops the grid, adapter and panel so the fragment holds no views once its view is gone.
        // onCreateView builds them again.
        if (loadTask != null) {
            loadTask.cancel(true);
            loadTask = null;
        }

        // clear grid view
        soundGrid.setAdapter(null);
        soundAdapter = null;
        soundGrid = null;

        volumePanel = null;

        super.onDestroyView();
    }

    @Override
    public final void onDestroy() {
        // The next onCreate rebuilds the icons after clearing the list again.
        soundIcons.clear();

        super.onDestroy();
    }
}
