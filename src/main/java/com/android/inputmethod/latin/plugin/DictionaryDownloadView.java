/*
 * Shows a row of five tappable word slots and runs a background download of a dictionary file into
 * the cache root, one download at a time. startDownload keeps its DownloadThread in a static
 * field, so every instance of the view sees the same download state. While the view is attached, a
 * DownloadReceiver turns the thread's local broadcasts into progress text and the toggle icon.
 * Tapping the toggle flips a preference and sends a global broadcast, tapping the download area
 * starts a download, and tapping a word slot sends its tag to the keyboard as a key code or as
 * text.
 */
package com.android.inputmethod.latin.plugin;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.preference.PreferenceManager;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.inputmethod.latin.LatinIME;
import com.android.inputmethod.latin.settings.EmojiPrefs;
import com.android.inputmethod.latin.utils.StickerSerializer;
import com.bralerix.application.IMEApplication;
import com.bralerix.download.log.DownloadLogger;
import com.bralerix.inputmethod.keyboard.KeyboardAction;
import com.bralerix.inputmethod.analytics.EventLogger;
import com.bralerix.utils.CacheUtils;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

public class DictionaryDownloadView extends LinearLayout implements View.OnClickListener {
    private static final String TAG = DictionaryDownloadView.class.getSimpleName();
    /**
     * Shared by every instance and by DownloadThread, which sets it back to null when its run
     * ends; isDownloading reads it from here.
     */
    static DownloadThread downloadThread;

    /**
     * Intent action for DownloadThread's local progress broadcasts; it is built from the class
     * name, so receivers must filter on this exact string.
     */
    final static String downloadAction = DictionaryDownloadView.class.getName() + ".sDownloadDicAction";

    /**
     * Number of word slots the constructor builds, and the bound the updateWords loops use.
     */
    private final static int DICT_WORD_COUNT = 5;

    /**
     * Computed once, when the class is first loaded, from the application context at that time;
     * the file name is appended with no separator added here.
     */
    public static final String dictPath = CacheUtils.getCacheRoot(IMEApplication.getAppContext()) + "main_e_en.dict";


    /**
     * This will download a dictionary for a predefined language.
     *
     * @return true if a download was triggered as a result of this method.
     */
    public static boolean startDownload() {
        // Guards against a second thread: while the previous thread is still alive, the call only
        // logs and returns false.
        if (isDownloading()) {
            DownloadLogger.log(TAG + " is already downloading");
            return false;
        }

        // The thread is stored before start, so isDownloading sees it as soon as start returns;
        // Toast.makeText needs a thread with a Looper, so callers such as onClick run this on the
        // UI thread.
        downloadThread = new DownloadThread();
        downloadThread.start();
        Toast.makeText(IMEApplication.getAppContext(), 2131165362, Toast.LENGTH_SHORT).show();
        return true;
    }

    /**
     * Returns false while a download runs, even if a file already sits at dictPath, so the toggle
     * is not offered mid-download.
     */
    public static boolean dictionaryExists() {
        return (!isDownloading()
                && new File(dictPath).exists());
    }

    /**
     * Captured when the instance is created; if LatinIME.instance is null at that moment, taps on
     * slots with Integer tags send nothing.
     */
    private KeyboardAction keyboard = LatinIME.instance;

    /**
     * toggleButton, downloadLayout and statusText are also read and changed directly by
     * DownloadReceiver.
     */
    ImageView toggleButton;
    View downloadLayout;
    TextView statusText;

    /**
     * A new one is made on every attach and unregistered on detach.
     */
    private BroadcastReceiver receiver;

    /**
     * Built on the application's context, with one word slot per recent word shown.
     */
    protected DictionaryDownloadView() {
        super(IMEApplication.getAppContext());
        // Each slot uses this view as its click listener; onClick tells slots apart from the
        // toggle and download views by identity and then reads the slot's tag.
        wordViews = new TextView[DICT_WORD_COUNT];
        for (int i = 0; i < wordViews.length; i++) {
            wordViews[i] = new TextView(getContext());
            wordViews[i].setOnClickListener(this);
            addView(wordViews[i]);
        }
    }

    /**
     * Uses the 2130837758 icon only when the keyboard reports at least one dictionary, the
     * preference is on, and the file exists with no download running; every other case, including
     * a null LatinIME.instance, gets 2130837757.
     */
    final void updateToggleIcon() {
        final int suggestionsCount = LatinIME.instance == null ? 0 : LatinIME.instance.getDictionaryCount();
        final boolean shouldEnable = EmojiPrefs.isDictEnabled();
        if ((suggestionsCount > 0) && (shouldEnable) && dictionaryExists()) {
            toggleButton.setImageResource(2130837758);
        } else {
            toggleButton.setImageResource(2130837757);
        }
    }

    /**
     * True only while a thread has been started and has not yet finished; a thread that was never
     * created or has ended counts as idle.
     */
    private static boolean isDownloading() {
        return downloadThread != null && downloadThread.isAlive();
    }

    /**
     * Slots in display order; each tag holds an Integer code, a String word, or 0 for a cleared
     * slot.
     */
    private TextView[] wordViews;

    /**
     * Fills the slots from the recent-words preference, with k walking the saved list while i
     * walks the slots. For example, with saved [A, A, "hi"] where A is an Integer: slot 0 shows A,
     * slot 1 skips the repeated A and shows "hi", and slots 2 to 4 fall back to
     * defaultWords[2..4]; any of those slots is cleared if its code was already shown.
     */
    public final void updateWords() {
        final String wlStr = EmojiPrefs.getRecentWords(PreferenceManager.getDefaultSharedPreferences(IMEApplication.getAppContext()));

        List<Object> words = StickerSerializer.parseCodes(wlStr);

        // Fallback codes: they become the whole list when nothing is saved, and they fill slots
        // one by one once the saved list runs out.
        Integer[] defaultWords = {0x1F60A, 0x1F60B, 0x1F60E, 0x1F61B, 0x1F61E};

        if (words == null || words.size() == 0) {
            words = new LinkedList<Object>();
            words.addAll(Arrays.asList(defaultWords));
        }

        String word;
        int code;
        int k = 0;

        // Only Integer codes are recorded here, so repeated codes are skipped but repeated String
        // words are shown again.
        Set<Integer> filterRepeatCodes = new HashSet<Integer>();

        for (int i = 0; i < wordViews.length; i++) {
            // Repeats until this slot is filled or cleared; each continue moves k past an entry
            // that could not be used.
            while (true) {
                Object o = null;
                // past the end of the saved words: use the defaults for the first slots, clear the rest
                if (words == null || k >= words.size()) {
                    if (i >= DICT_WORD_COUNT) {
                        wordViews[i].setText("");
                        wordViews[i].setTag(0);
                        break;
                    }
                    o = defaultWords[i];
                }

                if (o == null)
                    o = words.get(k);

                if (o instanceof Integer) {
                    code = (Integer) o;
                    // A code already shown is never displayed twice; while saved entries remain,
                    // the next one is tried for this same slot.
                    if (filterRepeatCodes.contains(code)) {
                        if (k >= words.size()) {
                            // the default is already shown: leave this slot empty
                            wordViews[i].setText("");
                            wordViews[i].setTag(0);
                            break;
                        }
                        k++;
                        continue;
                    }
                    wordViews[i].setTag(code);
                    wordViews[i].setText(StickerSerializer.codeToString(code));
                    filterRepeatCodes.add(code);
                } else {
                    // Entries that are neither Integer nor String are skipped without using up a
                    // slot.
                    if (!(o instanceof String)) {
                        k++;
                        continue;
                    }
                    word = (String) o;
                    wordViews[i].setTag(o);
                    wordViews[i].setText(word);
                }
                break;
            }

            // Moves past the entry just used; once slots come from defaultWords, k keeps growing
            // past the end, so later slots stay on the defaults.
            k++;
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();

        final int count = LatinIME.instance == null ? 0 : LatinIME.instance.getDictionaryCount();
        // Picks one of three states. A running download gives a blank, disabled status and a
        // hidden toggle. An existing file shows the toggle. No file shows the enabled status with
        // its prompt text.
        if (isDownloading()) {
            downloadLayout.setVisibility(View.VISIBLE);
            statusText.setEnabled(false);
            statusText.setText(null);
            toggleButton.setVisibility(View.GONE);
        } else if (new File(dictPath).exists()) {
            downloadLayout.setVisibility(View.GONE);
            toggleButton.setVisibility(View.VISIBLE);
            toggleButton.setImageResource(EmojiPrefs.isDictEnabled() ? 2130837758 : 2130837757);
        } else {
            downloadLayout.setVisibility(View.VISIBLE);
            statusText.setEnabled(true);
            statusText.setText(2131165363);
            toggleButton.setVisibility(View.GONE);
        }
        // The icon set from the preference alone is refined by updateToggleIcon, which also
        // requires a dictionary count above zero.
        if (toggleButton.getVisibility() == View.VISIBLE) {
            updateToggleIcon();
        }

        // A new receiver is made for each attach, so every registration pairs with the unregister
        // in onDetachedFromWindow; it listens for both download progress and dictionary updates.
        receiver = new DownloadReceiver(this);
        LocalBroadcastManager lb = LocalBroadcastManager.getInstance(getContext());

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(downloadAction);
        intentFilter.addAction(LatinIME.ACTION_DICT_UPDATED);
        lb.registerReceiver(receiver, intentFilter);
    }

    @Override
    public void onClick(final View v) {
        final Context appContext = IMEApplication.getAppContext();
        // Toggle tap: if no dictionaries are reported, only a toast is shown. Otherwise, and only
        // when the file exists with no download running, the preference is flipped, a global
        // broadcast announces it, and the toast and log report the new state.
        if (toggleButton == v) {
            final int count = LatinIME.instance == null ? 0 : LatinIME.instance.getDictionaryCount();
            if (count <= 0) {
                Toast.makeText(appContext, 2131165361, Toast.LENGTH_SHORT).show();
            } else if (dictionaryExists()) {
                final boolean enabled = EmojiPrefs.isDictEnabled();
                EmojiPrefs.setDictEnabled(!enabled);
                Intent intent = new Intent("com.lantavel.smiley.dictionarypack.aosp.newdict");
                appContext.sendBroadcast(intent);
                Toast.makeText(appContext, enabled ? 2131165364 : 2131165365, Toast.LENGTH_SHORT).show();

                EventLogger.logValue("n", enabled ? "off" : "on");
            }
        } else if (downloadLayout == v) {
            // The status is blanked and disabled only if a thread really started, so a tap during
            // a running download keeps the current progress text; the event is logged either way.
            final boolean downloadStarted = startDownload();
            if (downloadStarted) {
                statusText.setText(null);
                statusText.setEnabled(false);
            }
            EventLogger.log();
        } else {
            // Word slot tap: an Integer tag is sent as a press, code and release sequence, a
            // String tag is sent as text, and a null tag is ignored.
            final Object code = v.getTag();
            if (code == null) return;

            if (code instanceof Integer) {
                final int c = (Integer) code;

                EventLogger.logValue("n", String.valueOf(c));

                if (keyboard != null) {
                    keyboard.onPress(c, 0, true);
                    keyboard.onCode(c, -1, -1);
                    keyboard.onRelease(c, false);
                }

            } else if (code instanceof String) {
                final String word = (String) code;

                EventLogger.logValue("n", word);

                keyboard.onText(word);
            }

        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Unregisters the receiver made in onAttachedToWindow, so it stops updating this detached
        // view.
        if (receiver != null) {
            LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(receiver);
        }
    }
}
