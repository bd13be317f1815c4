/*
 * Builds the font tab: a size panel with a seek bar and a text-color picker, switched by two tabs,
 * sit above a horizontal font list served by FontListAdapter. The list shows the built-in fonts
 * made by loadFonts, followed by user fonts that a FontLoadTask delivers later through
 * onFontsLoaded. Seek bar moves, color edits and font taps each write into the shared theme item.
 * Each then tells the listener which aspect changed: KEY_SIZE, TEXT_COLOR or FONT. The static
 * fontColorChanged flag records that the text color was edited.
 */
package com.android.inputmethod.latin.settings.customtheme;

import android.app.Activity;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SeekBar;
import android.widget.TextView;

import com.lantavel.smiley.R;
import com.android.inputmethod.latin.settings.EmojiPrefs;
import com.android.inputmethod.latin.settings.FontLoadListener;
import com.android.inputmethod.latin.settings.FontLoadTask;
import com.android.inputmethod.latin.settings.HListView;
import com.bralerix.font.FontItem;
import com.bralerix.customview.colorpicker.ColorPickerView;
import com.bralerix.customview.colorpicker.OnColorChangedListener;
import com.bralerix.ikeyboarduirestruct.animation.ViewAnimations;
import com.bralerix.inputmethod.analytics.EventLogger;
import app.archive.ArchiveCache;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

final class FontPickerController implements View.OnClickListener, SeekBar.OnSeekBarChangeListener, FontLoadListener, OnColorChangedListener {
    public static boolean fontColorChanged = false;
    private int selectedIndex = -1;
    /**
     * Replaced by an ArrayList in loadFonts; the adapter reads whichever list is current.
     */
    List<FontItem> fonts= new LinkedList<>();
    List<FontItem> userFonts=new LinkedList<>();
    private FontLoadTask fontLoader = null;
    /**
     * Created in a field initializer with this controller; the adapter only stores the reference,
     * so the unset fields are not read yet.
     */
    private BaseAdapter adapter = new FontListAdapter(this);
    final Activity activity;
    final OnThemeChangeListener listener;
    final CustomThemeItemNew item;
    View root;
    private View sizeContainer;
    private ColorPickerView colorPicker;
    private SeekBar sizeSeekBar;
    private View[] panels;
    private TextView[] tabs;

    FontPickerController(Activity activity, CustomThemeItemNew item, OnThemeChangeListener listener) {
        this.activity = activity;
        this.listener = listener;
        this.item = item;
        this.root = LayoutInflater.from(activity).inflate(R.layout.custom_theme_tab_font, null);
        this.sizeContainer = this.root.findViewById(R.id.font_container);
        this.colorPicker = (ColorPickerView) this.root.findViewById(R.id.color_pick_view);
        this.colorPicker.setPaletteContainer((ViewGroup) this.root.findViewById(R.id.scroll_view));
        this.colorPicker.setOnColorChangedListener(this);
        // Starts hidden; selectTab(0) then shows the size panel, leaving the picker gone until the
        // color tab is chosen.
        this.colorPicker.setVisibility(View.GONE);
        this.sizeSeekBar = (SeekBar) this.sizeContainer.findViewById(R.id.seek_bar);
        this.sizeSeekBar.setOnSeekBarChangeListener(this);
        // Because the listener is registered first, this initial setProgress can itself fire
        // onProgressChanged and report a KEY_SIZE change.
        this.sizeSeekBar.setProgress(item.btnSize - 1);
        // Panel order matches the tabs: index 0 is the size panel and index 1 the color picker.
        this.panels = new View[]{this.sizeContainer, this.colorPicker};
        this.tabs = new TextView[]{(TextView) this.root.findViewById(R.id.tv1), (TextView) this.root.findViewById(R.id.tv2)};
        int length = this.tabs.length;
        int i = 0;

        while (i < length) {
            this.tabs[i].setOnClickListener(this);
            ++i;
        }

        ((HListView) this.root.findViewById(R.id.listview)).setListAdapter(this.adapter);
        this.selectTab(0);
        // Runs after the adapter is attached; the list shows the new built-in fonts once it next
        // asks the adapter for data.
        this.loadFonts();
        this.fontLoader = new FontLoadTask(activity, this, null, null);
        // The loader runs on the thread-pool executor, so it is not queued behind other
        // AsyncTasks; its result arrives through onFontsLoaded.
        this.fontLoader.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
    }

    private void loadFonts() {
        this.fonts = new ArrayList<>();
        // The Default entry has no file path and always sits at position 0, which FontListAdapter
        // treats as selected when item.font is null.
        FontItem defaultFont = new FontItem("Default", null, null, null, false);
        this.fonts.add(defaultFont);
        for (String fontName : EmojiPrefs.fontNames) {
            // Each named font points to <extracted dir of fonts.7z>/<name>.ttf.
            FontItem font = new FontItem(fontName, ArchiveCache.getInstance(this.activity).getExtractedPath("fonts.7z") + File.separator + fontName + ".ttf", null, null, false);
            this.fonts.add(font);
        }
    }

    private void selectTab(int i) {
        if (this.selectedIndex != i) {
            int selectedColor = this.root.getResources().getColor(R.color.custom_theme_tab_text_selected);
            int normalColor = this.root.getResources().getColor(R.color.custom_theme_tab_text_normal);

            if (this.selectedIndex >= 0) {
                // The previous panel is hidden and its tab reset before the new one is shown, so
                // exactly one panel is visible.
                this.panels[this.selectedIndex].setVisibility(View.GONE);
                this.tabs[this.selectedIndex].setTextColor(normalColor);
            }

            this.selectedIndex = i;
            this.tabs[this.selectedIndex].setTextColor(selectedColor);
            this.panels[this.selectedIndex].setVisibility(View.VISIBLE);
            if (this.selectedIndex == 1) {
                this.colorPicker.setColor(this.item.btnTxtColor);
            }
        }
    }

    @Override
    public final void onColorChanged(int newColor) {
        this.item.btnTxtColor = newColor;
        this.listener.onItemChanged(this.item, ChangeType.TEXT_COLOR);
        fontColorChanged = true;
    }

    @Override
    public final void onFontsLoaded(List<FontItem> loadedFonts) {
        // A null result empties the user fonts; otherwise the list reference is swapped, and the
        // refresh makes the adapter read it.
        if (loadedFonts == null) {
            this.userFonts.clear();
        } else {
            this.userFonts = loadedFonts;
        }

        this.adapter.notifyDataSetChanged();
    }

    @Override
    public final void onFontIndexFound(int fontIndex) {
    }

    public final void onClick(View v) {
        int id = v.getId();

        if (R.id.tv1 == id) {
            EventLogger.logEvent(this.activity, "theme_cstm_font", "size");
            this.selectTab(0);
        } else if (R.id.tv2 == id) {
            EventLogger.logEvent(this.activity, "theme_cstm_font", "color");
            this.selectTab(1);
        } else {
            Object tag = v.getTag();

            if (tag != null && tag instanceof FontViewHolder) {
                ViewAnimations.playBounce(v);

                // The font choice is logged under the size event or the color event, depending on
                // the open tab.
                if (this.selectedIndex == 0) {
                    EventLogger.logParamEvent(this.activity, "theme_cstm_font_size", "font_size_font", "n", ((FontViewHolder) v.getTag()).font.fontName);
                } else if (this.selectedIndex == 1) {
                    EventLogger.logParamEvent(this.activity, "theme_cstm_font_color", "font_color_font", "n", ((FontViewHolder) v.getTag()).font.fontName);
                }

                FontViewHolder fontViewHolder = (FontViewHolder) tag;
                // The refresh moves the highlight to the tapped font before the listener is told
                // about the change.
                this.item.font = fontViewHolder.font;
                this.adapter.notifyDataSetChanged();
                this.listener.onItemChanged(this.item, ChangeType.FONT);
            }
        }
    }

    /**
     * progress indexes into KeySize.values() and is called for programmatic changes too.
     */
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // The seek bar's maximum must not exceed the last index of KeySize.values(), or this
        // lookup fails.
        this.item.btnSize = KeySize.values()[progress];
        this.listener.onItemChanged(this.item, ChangeType.KEY_SIZE);
    }

    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    public final void onStopTrackingTouch(SeekBar seekBar) {
    }
}
