/*
 * Shows the built-in fonts, then a divider row and the fonts FontLoadTask finds, and keeps the
 * chosen font until the screen pauses. onCreate builds the built-in entries and onActivityCreated
 * attaches the adapter. Each onResume reads the saved choice from arguments or preferences, loads
 * its typeface and starts a load while the list is hidden behind a progress bar; the task reports
 * the saved font's position, then the list that replaces the adapter's rows. Row clicks come back
 * through onFontSelected, and onPause cancels any load, writes the choice to preferences and
 * applies the typeface when the font changed.
 */
package com.android.inputmethod.latin.settings;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.lantavel.smiley.R;

import app.archive.ArchiveCache;
import com.bralerix.font.FontItem;
import com.bralerix.font.SerializableFlag;
import com.bralerix.inputmethod.analytics.EventLogger;
import com.bralerix.theme.ThemeInstallManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * "Fonts" settings sub screen.
 * <p/>
 * This settings sub screen handles the following font preferences.
 * <li> Select local font files and/or a font provided by an external package
 */
public final class FontSettingsFragment extends Fragment
        implements FontSelectionListener, FontLoadListener
{

    /**
     * Set to this in onCreate and passed to FontLoadTask as its listener.
     */
    private FontSettingsFragment fragment = null;
    /**
     * Built-in entries: index 0 is a Default item with no path, then one per EmojiPrefs.fontNames
     * in order.
     */
    private List<FontItem> fonts;
    private String fontName;
    private String fontPackage;
    /**
     * FontListAdapter compares this with each row's path to draw the check mark.
     */
    private String fontPath;
    private String defaultFontName;
    private String defaultPackage;

    private SharedPreferences prefs;
    private RecyclerView recyclerView;
    private FontListAdapter adapter;
    /**
     * Typeface of the current choice, passed to EmojiPrefs.applyFont on pause when the font
     * changed.
     */
    private Typeface typeface = Typeface.DEFAULT;
    /**
     * Adapter position of the checked row, also stored as the font index preference.
     */
    private int selectedIndex;
    /**
     * Index read at the last resume; onPause compares against it to detect a new choice.
     */
    private int savedIndex;
    /** The saved font's index among the found fonts (onFontIndexFound), or -1. */
    private int foundIndex = -1;
    private ProgressBar progressBar;
    private FontLoadTask loadTask;
    /**
     * Written by FontScrollListener to detect the change to idle.
     */
    int scrollState = 0;
    /**
     * Folder of the extracted fonts archive that the built-in paths are built from.
     */
    private String fontsDir = null;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View rootView = inflater.inflate(R.layout.font_settings, container, false);
        progressBar = (ProgressBar) rootView.findViewById(R.id.progressBar);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.list);
        recyclerView.setLayoutManager(new GridLayoutManager());
        recyclerView.setOnScrollListener(new FontScrollListener(this));
        return rootView;
    }

    @Override
    public final void onFontSelected(FontItem font, int index, Typeface t)
    {
        // Picks are ignored while a load task runs; onFontsLoaded clears and refills the rows when
        // it ends.
        if (loadTask == null || loadTask.getStatus() != AsyncTask.Status.RUNNING)
        {
            if (EmojiPrefs.sCustomTheme != null)
            {
                // With a custom theme the font is saved into the theme; picking the theme's
                // current font again returns without change.
                if (EmojiPrefs.sCustomTheme.font == null || !EmojiPrefs.sCustomTheme.font.equals(font))
                {
                    EmojiPrefs.sCustomTheme.font = font;
                    ThemeInstallManager.getInstance(getActivity()).save(EmojiPrefs.sCustomTheme);
                }
                else
                {
                    return;
                }
            }
            // Both the old and new positions are refreshed so the check mark moves from one row to
            // the other.
            adapter.notifyItemChanged(selectedIndex);
            fontPackage = font.packageName;
            fontName = font.fontName;
            fontPath = font.path;
            selectedIndex = index;
            typeface = t;
            adapter.notifyItemChanged(selectedIndex);
            // The same threshold of 6 separates rows in onFontIndexFound and onPause.
            if(index<6)
            {
                EventLogger.logEvent(getActivity(),"font_local","font_local_font","n",font.fontName);
            }
            else
            {
                EventLogger.logEvent(getActivity(),"font_local","font_downloaded","n",font.fontName);
            }
        }
    }

    @Override
    public final void onFontsLoaded(List<FontItem> extendFonts)
    {
        // Rows are rebuilt from scratch: built-in fonts, then a divider and the found fonts only
        // when any were found.
        adapter.clear();
        System.gc();
        adapter.addItems(fonts);
        if (extendFonts != null && !extendFonts.isEmpty())
        {
            adapter.addItem(new SerializableFlag());
            // Computed before the found fonts are added, while getItemCount counts built-ins plus
            // divider: with 5 built-ins (count 6), 3 found fonts and foundIndex 0, the row is 6 +
            // 3 - 1 - 0 = 8, the last one.
            if (foundIndex >= 0)
            {
                // The found fonts follow the divider in reverse order.
                selectedIndex = adapter.getItemCount() + extendFonts.size() - 1 - foundIndex;
            }
            Collections.reverse(extendFonts);
            adapter.addItems(extendFonts);
        }
        // Clearing the task lets the next onResume start a fresh load and lets onFontSelected
        // accept picks again.
        loadTask = null;
        progressBar.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onFontIndexFound(int index)
    {
        // Runs on the task's worker thread before onFontsLoaded reads foundIndex.
        foundIndex = index;
        // A negative index means the saved package and name matched no found font; only a
        // selection at position 6 or beyond is then cleared back to Default.
        if (index < 0)
        {
            if (selectedIndex >= 6)
            {
                // no match found.  reset
                selectedIndex = 0;
                typeface = Typeface.DEFAULT;
                fontName = null;
                fontPackage = null;
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        fragment = this;
        prefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
        fontsDir = ArchiveCache.getInstance(getActivity()).getExtractedPath("fonts.7z");
        fonts = new ArrayList<FontItem>();
        // Default has no path, which FontListAdapter shows as checked when no font path and no
        // custom path are set.
        FontItem defaultFont = new FontItem("Default", null, null, null, false);
        fonts.add(defaultFont);
        for (String fontname : EmojiPrefs.fontNames)
        {
            FontItem font = new FontItem(fontname, fontsDir + "/" + fontname + ".ttf", null, null, false);
            fonts.add(font);
        }
    }

    @Override
    public final boolean hasFonts()
    {
        boolean flag;
        // Non-zero states are dragging and settling; before onCreateView sets recyclerView this
        // returns false.
        if (recyclerView != null && recyclerView.getScrollState() != 0)
        {
            flag = true;
        } else
        {
            flag = false;
        }
        return flag;
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
        adapter = new FontListAdapter(getActivity(), fonts, this);
        // Until the load finishes, the list shows the built-in fonts and one SerializableFlag row,
        // shown as an empty or title row according to its isEnabled.
        adapter.addItem(new SerializableFlag());
        recyclerView.setAdapter(adapter);
    }

    @Override
    public final String getFontPath()
    {
        return fontPath;
    }

    @Override
    public final void onResume()
    {
        super.onResume();
        defaultPackage = EmojiPrefs.getDefaultPackage(prefs);
        defaultFontName = EmojiPrefs.getDefaultFontName(prefs);
        Bundle args = getArguments();
        // getArguments must be non-null here; the arguments are used only when both fontPath and
        // fontName are non-empty.
        fontPath = args.getString("fontPath");
        fontName = args.getString("fontName");
        if (!TextUtils.isEmpty(fontPath) && !TextUtils.isEmpty(fontName))
        {
            // An argument font is taken as this app's own, matching how FontLoadTask tags
            // meta-file fonts.
            fontPackage = getActivity().getPackageName();
        } else
        {
            fontPackage = defaultPackage;
            fontName = defaultFontName;
            fontPath = EmojiPrefs.getDefaultFontPath(prefs);
        }

        // check custom font
        try
        {
            // When the file cannot be loaded, fontPath is tried as an asset path inside
            // fontPackage, as asset fonts store it.
            typeface = Typeface.createFromFile(fontPath);
        } catch (Exception e)
        {
            if (fontPackage != null)
            {
                try
                {
                    Context remoteContext = getActivity().createPackageContext(fontPackage, Context.CONTEXT_IGNORE_SECURITY);
                    typeface = Typeface.createFromAsset(remoteContext.getAssets(), fontPath);
                } catch (Exception ex)
                {
                    Log.e("SettingValues", "Can`t use customized font. unknown error:" + e.toString());
                }
            }
            Log.e("SettingValues", "Can`t use customized font. null error:" + e.toString());
        }

        // Index 0 is Default, so a saved index i from 1 to fontNames.length maps to fontNames[i -
        // 1]; e.g. 2 loads fontNames[1], replacing the typeface loaded above.
        selectedIndex = EmojiPrefs.getFontIndex(prefs);
        savedIndex = selectedIndex;
        if (savedIndex > 0 && savedIndex <= EmojiPrefs.fontNames.length)
        {
            try
            {
                typeface = Typeface.createFromFile(fontsDir + "/" + EmojiPrefs.fontNames[savedIndex - 1] + ".ttf");
            } catch (Exception e)
            {
                Log.e("SettingValues", "Can`t use customized font. error:" + e.toString());
                // A built-in file that cannot be loaded resets both the preference and the
                // selection to Default.
                EmojiPrefs.setFontIndex(prefs, 0);
                selectedIndex = 0;
            }
        }
        progressBar.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
        // A running task is kept; onPause clears it, so each resume after a pause starts one new load.
        if (loadTask == null)
        {
            // The thread pool executor lets this load run alongside other AsyncTasks instead of
            // queueing behind them on the serial default.
            loadTask = new FontLoadTask(getActivity(), fragment, fontPackage, fontName);
            loadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
        }
    }


    @Override
    public final void onPause()
    {
        super.onPause();
        // A cancelled task never reaches onPostExecute, so onFontsLoaded does not run for it,
        // though onFontIndexFound may already have.
        if (loadTask != null)
        {
            loadTask.cancel(true);
            loadTask = null;
        }
        EmojiPrefs.setFontIndex(prefs, selectedIndex);
        EmojiPrefs.setFontPackage(prefs, fontPackage);
        EmojiPrefs.setFontName(prefs, fontName);
        EmojiPrefs.setFontPath(prefs, fontPath);
        // A built-in position that differs from the one read at resume, or a position of 6 or more
        // holding a package or font name other than the default, marks a change; savedIndex moves
        // so the first clause does not fire again for the same choice.
        if ((selectedIndex <= EmojiPrefs.fontNames.length && savedIndex != selectedIndex)
                || (selectedIndex >= 6 && ((fontPackage != null && fontName != null && fontPackage.equals(defaultPackage) == false) || (fontName.equals(defaultFontName) == false))))
        {
            savedIndex = selectedIndex;
            EmojiPrefs.fontChanged = true;
        }
        // fontChanged can also have been set by FontClickListener while a custom font path
        // existed.
        if (EmojiPrefs.fontChanged)
        {
            EmojiPrefs.applyFont(typeface);
        }
    }

    @Override
    public final void onDestroyView()
    {
        recyclerView.setAdapter(null);
        adapter = null;
        super.onDestroyView();
    }
}
