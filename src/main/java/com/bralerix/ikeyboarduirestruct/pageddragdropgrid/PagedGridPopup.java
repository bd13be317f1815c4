/*
 * Shows a four-column grid of two feature names in a popup the size of the keyboard view, and
 * swaps it for the chosen feature's own popup of the same size. show must run before a feature is
 * opened, because open sizes and places its popup from the anchor stored there. Closing the grid,
 * by a tap outside or by opening a feature, resets the toolbar's grid button rotation.
 */
package com.bralerix.ikeyboarduirestruct.pageddragdropgrid;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.PopupWindow;

import com.android.inputmethod.latin.LatinIME;
import com.android.inputmethod.latin.settings.FontPagerAdapter;
import com.android.inputmethod.latin.suggestions.SuggestionStripView;
import com.bralerix.inputmethod.keyboard.MainKeyboardView;
import com.bralerix.inputmethod.utilitypanel.UtilPanelView;
import com.lantavel.smiley.R;

/**
 * The more-options grid the toolbar's grid button opens over the keys: the keyboard's features (the
 * cool fonts, the utility panel); a tap opens the feature in a popup of its own.
 */
public final class PagedGridPopup {
    /**
     * Grid position of the cool-fonts item; any other position opens the utility panel.
     */
    private static final int COOL_FONTS = 0;

    private final Context context;
    private final PopupWindow window;
    /**
     * Keyboard view the popups cover; set by show and reused for each feature popup.
     */
    private MainKeyboardView anchor;

    private PagedGridPopup(Context context, final SuggestionStripView strip) {
        this.context = context;
        GridView grid = new GridView(context);
        grid.setNumColumns(4);
        // The item order fixes the positions that open checks: cool fonts at 0, utility panel at
        // 1.
        grid.setAdapter(new ArrayAdapter<>(context, R.layout.more_option_item, new String[] {
                context.getString(R.string.more_option_cool_fonts), context.getString(R.string.more_option_utility_panel)}));
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                open(position);
            }
        });
        window = popup(grid);
        window.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                strip.toolbar.resetGridButtonRotation();
            }
        });
    }

    public static PagedGridPopup create(Context context, SuggestionStripView strip) {
        return new PagedGridPopup(context, strip);
    }

    public boolean isShowing() {
        return window.isShowing();
    }

    public void dismiss() {
        window.dismiss();
    }

    /** Shows the grid over the keys of {@code keyboardView}. */
    public void show(MainKeyboardView keyboardView) {
        anchor = keyboardView;
        show(window);
    }

    /** A popup over the keys that a tap outside closes. */
    private PopupWindow popup(View content) {
        content.setBackgroundColor(context.getResources().getColor(R.color.keyboard_background_dark));
        PopupWindow popup = new PopupWindow(content);
        // PopupWindow needs a background drawable for setOutsideTouchable to close it on older
        // platform releases.
        popup.setBackgroundDrawable(new ColorDrawable());
        popup.setOutsideTouchable(true);
        return popup;
    }

    private void show(PopupWindow popup) {
        // Size follows the keyboard view at the time of showing, and BOTTOM gravity with zero
        // offsets pins the popup to the bottom of the anchor's window.
        popup.setWidth(anchor.getWidth());
        popup.setHeight(anchor.getHeight());
        popup.showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
    }

    private void open(int feature) {
        // Closing the grid first also runs its dismiss listener, so the grid button resets before
        // the feature popup opens in the same place.
        window.dismiss();
        if (feature == COOL_FONTS) {
            View fonts = LayoutInflater.from(context).inflate(R.layout.cool_font_layout, null);
            final PopupWindow popup = popup(fonts);
            FontPagerAdapter adapter = new FontPagerAdapter(context);
            adapter.setPopupWindow(popup);
            adapter.setLatinIme(LatinIME.instance);
            ((ViewPager) fonts.findViewById(R.id.cool_fonts_viewpager)).setAdapter(adapter);
            // The back button closes only the fonts popup; the grid does not reopen.
            fonts.findViewById(R.id.cool_font_back).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popup.dismiss();
                }
            });
            show(popup);
        } else {
            UtilPanelView panel = new UtilPanelView(context);
            // The panel holds its own popup and input method, assigned here after construction.
            panel.popupWindow = popup(panel);
            panel.inputMethod = LatinIME.instance;
            show(panel.popupWindow);
        }
    }
}
