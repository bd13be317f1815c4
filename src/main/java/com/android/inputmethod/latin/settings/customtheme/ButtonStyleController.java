/*
 * Drives the key-style tab. Two text tabs choose whether the shared color picker edits the key
 * edge color (tab 0) or the fill color (tab 1), and five shape views set the edge style. Every
 * color or shape change is written straight into the theme item and reported to the listener as
 * KEY_STYLE. updateShapeSelection mirrors item.btnEdgeStyle into a selected border on the matching
 * shape view and hides the picker for the none style. The static flags record across instances
 * that a color was edited.
 */
package com.android.inputmethod.latin.settings.customtheme;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lantavel.smiley.R;
import com.bralerix.customview.colorpicker.ColorPickerView;
import com.bralerix.customview.colorpicker.OnColorChangedListener;
import com.bralerix.ikeyboarduirestruct.animation.ViewAnimations;
import com.bralerix.inputmethod.analytics.EventLogger;

final class ButtonStyleController implements View.OnClickListener, OnColorChangedListener {
    /**
     * These are static, so they stay set after this controller is gone; nothing here resets them.
     */
    public static boolean fillColorChanged = false;
    public static boolean edgeColorChanged = false;
    /**
     * Stays -1 until the constructor calls selectTab(0), so that first call always takes effect.
     */
    private int selectedIndex = -1;
    final Activity activity;
    final OnThemeChangeListener listener;
    final CustomThemeItemNew item;
    View root;
    private ColorPickerView colorPicker;
    private TextView[] tabs;
    private View[] shapeViews;
    // Edge styles are 1-based; 0 means no shape is highlighted yet.
    private int selectedShape = 0;


    ButtonStyleController(Activity activity, CustomThemeItemNew item, OnThemeChangeListener listener) {
        this.activity = activity;
        this.listener = listener;
        this.item = item;
        this.root = LayoutInflater.from(activity).inflate(R.layout.custom_theme_tab_button, null);
        this.colorPicker = (ColorPickerView) this.root.findViewById(R.id.color_pick_view);
        this.colorPicker.setOnColorChangedListener(this);
        this.colorPicker.setPaletteContainer((ViewGroup) this.root.findViewById(R.id.scroll_view));
        // Index 0 is the edge tab and index 1 the fill tab; selectedIndex indexes this array.
        this.tabs = new TextView[]{(TextView) this.root.findViewById(R.id.tv1), (TextView) this.root.findViewById(R.id.tv2)};
        int length = this.tabs.length;
        int i = 0;

        while (i < length) {
            this.tabs[i].setOnClickListener(this);
            i++;
        }

        // The order matters: the view at index k stands for edge style k+1, as read by
        // updateShapeSelection.
        this.shapeViews = new View[]{this.root.findViewById(R.id.btn1), this.root.findViewById(R.id.btn2),
                this.root.findViewById(R.id.btn3), this.root.findViewById(R.id.btn4),
                this.root.findViewById(R.id.btn5)};
        length = this.shapeViews.length;
        i = 0;

        while (i < length) {
            this.shapeViews[i].setOnClickListener(this);
            i++;
        }

        // selectTab(0) loads the edge color into the picker, and updateShapeSelection then applies
        // the stored style; starting from selectedShape 0, it acts unless btnEdgeStyle is also 0.
        this.selectTab(0);
        this.updateShapeSelection();
    }

    private void updateShapeSelection() {
        int edgeStyle = this.item.btnEdgeStyle;
        // Nothing changes when the stored style already matches. Otherwise the old highlight is
        // cleared first; for example, moving from style 2 to 4 clears shapeViews[1] and highlights
        // shapeViews[3].
        if (edgeStyle != this.selectedShape) {
            if (this.selectedShape != 0) {
                this.shapeViews[this.selectedShape - 1].setBackgroundResource(0);
            }

            this.selectedShape = edgeStyle;
            // A btnEdgeStyle outside 1..5 would index past the end of shapeViews.
            this.shapeViews[this.selectedShape - 1].setBackgroundResource(R.drawable.custom_theme_cell_selected);

            if (this.selectedShape == EdgeStyle.NONE) {
                // INVISIBLE, not GONE, keeps the picker's space in the layout; only the VISIBLE
                // and INVISIBLE states are toggled here.
                if (this.colorPicker.getVisibility() == View.VISIBLE) {
                    this.colorPicker.setVisibility(View.INVISIBLE);
                }
            } else if (this.colorPicker.getVisibility() == View.INVISIBLE) {
                this.colorPicker.setVisibility(View.VISIBLE);
            }
        }
    }

    private void selectTab(int i) {
        if (this.selectedIndex != i) {
            int selectedColor = this.root.getResources().getColor(R.color.custom_theme_tab_text_selected);
            int normalColor = this.root.getResources().getColor(R.color.custom_theme_tab_text_normal);

            if (this.selectedIndex >= 0) {
                this.tabs[this.selectedIndex].setTextColor(normalColor);
            }

            this.selectedIndex = i;
            this.tabs[this.selectedIndex].setTextColor(selectedColor);
            // The picker is loaded with the color of the active tab so that later onColorChanged
            // calls edit the same property.
            if (this.selectedIndex == 0) {
                this.colorPicker.setColor(this.item.btnEdgeColor);
            } else {
                this.colorPicker.setColor(this.item.btnFillColor);
            }
        }
    }

    @Override
    public final void onColorChanged(int newColor) {
        // The open tab decides which color the new value replaces; every call also notifies the
        // listener.
        if (this.selectedIndex == 0) {
            this.item.btnEdgeColor = newColor;
            edgeColorChanged = true;
        } else {
            this.item.btnFillColor = newColor;
            fillColorChanged = true;
        }

        this.listener.onItemChanged(this.item, ChangeType.KEY_STYLE);
    }

    public final void onClick(View view) {
        int id = view.getId();

        if (R.id.tv1 == id) {
            EventLogger.logEvent(this.activity, "theme_cstm_btn", "edge");
            this.selectTab(0);
        } else if (R.id.tv2 == id) {
            EventLogger.logEvent(this.activity, "theme_cstm_btn", "body");
            this.selectTab(1);
        } else {
            String shapeLabel = "shape";
            ViewAnimations.playBounce(view);

            if (R.id.btn1 == id) {
                this.item.btnEdgeStyle = EdgeStyle.NONE;
                // Choosing the none style also clears the fill color to 0.
                this.item.btnFillColor = 0;
                this.listener.onItemChanged(this.item, ChangeType.KEY_STYLE);
                this.updateShapeSelection();
                shapeLabel = shapeLabel + "1";
            } else if (R.id.btn2 == id) {
                this.item.btnEdgeStyle = EdgeStyle.SQUARE;
                this.listener.onItemChanged(this.item, ChangeType.KEY_STYLE);
                shapeLabel = shapeLabel + "2";
                this.updateShapeSelection();
            } else if (R.id.btn3 == id) {
                this.item.btnEdgeStyle = EdgeStyle.SMALL_ROUND;
                this.listener.onItemChanged(this.item, ChangeType.KEY_STYLE);
                shapeLabel = shapeLabel + "3";
                this.updateShapeSelection();
            } else if (R.id.btn4 == id) {
                this.item.btnEdgeStyle = EdgeStyle.MEDIUM_ROUND;
                this.listener.onItemChanged(this.item, ChangeType.KEY_STYLE);
                shapeLabel = shapeLabel + "4";
                this.updateShapeSelection();
            } else if (R.id.btn5 == id) {
                this.item.btnEdgeStyle = EdgeStyle.LARGE_ROUND;
                this.listener.onItemChanged(this.item, ChangeType.KEY_STYLE);
                this.updateShapeSelection();
                shapeLabel = shapeLabel + "5";
            }

            // The same shape choice is logged under either the edge event or the body event,
            // depending on which tab is open.
            if (this.selectedIndex == 0) {
                EventLogger.logParamEvent(this.activity, "theme_cstm_btn_edge", "btn_edge_shape", "n", shapeLabel);
            } else if (this.selectedIndex == 1) {
                EventLogger.logParamEvent(this.activity, "theme_cstm_btn_body", "btn_body_shape", "n", shapeLabel);
            }
        }
    }
}
