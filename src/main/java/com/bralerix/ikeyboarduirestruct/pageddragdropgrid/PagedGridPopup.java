package com.bralerix.ikeyboarduirestruct.pageddragdropgrid;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The more-options grid the toolbar's grid button opens over the keys: pages of the keyboard's
 * features (the cool fonts, the utility panel); a tap opens the feature in a popup of its own.
 */
public final class PagedGridPopup {
    private static final int PAGE_SIZE = 8;
    private static final int COOL_FONTS = 0;

    private final Context context;
    private final PopupWindow window;
    private MainKeyboardView anchor;

    private PagedGridPopup(Context context, final SuggestionStripView strip) {
        this.context = context;
        final List<String> features = Arrays.asList(context.getString(R.string.more_option_cool_fonts),
                context.getString(R.string.more_option_utility_panel));
        final List<View> pages = new ArrayList<>();
        for (int start = 0; start < features.size(); start += PAGE_SIZE) {
            final int first = start;
            GridView page = new GridView(context);
            page.setNumColumns(PAGE_SIZE / 2);
            page.setAdapter(new ArrayAdapter<>(context, R.layout.more_option_item,
                    features.subList(start, Math.min(start + PAGE_SIZE, features.size()))));
            page.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    open(first + position);
                }
            });
            pages.add(page);
        }
        ViewPager pager = new ViewPager(context);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pages.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                container.addView(pages.get(position));
                return pages.get(position);
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        window = popup(pager);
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
        popup.setBackgroundDrawable(new ColorDrawable());
        popup.setOutsideTouchable(true);
        return popup;
    }

    private void show(PopupWindow popup) {
        popup.setWidth(anchor.getWidth());
        popup.setHeight(anchor.getHeight());
        popup.showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
    }

    private void open(int feature) {
        window.dismiss();
        if (feature == COOL_FONTS) {
            View fonts = LayoutInflater.from(context).inflate(R.layout.cool_font_layout, null);
            final PopupWindow popup = popup(fonts);
            FontPagerAdapter adapter = new FontPagerAdapter(context);
            adapter.setPopupWindow(popup);
            adapter.setLatinIme(LatinIME.instance);
            ((ViewPager) fonts.findViewById(R.id.cool_fonts_viewpager)).setAdapter(adapter);
            fonts.findViewById(R.id.cool_font_back).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popup.dismiss();
                }
            });
            show(popup);
        } else {
            UtilPanelView panel = new UtilPanelView(context);
            panel.popupWindow = popup(panel);
            panel.inputMethod = LatinIME.instance;
            show(panel.popupWindow);
        }
    }
}
