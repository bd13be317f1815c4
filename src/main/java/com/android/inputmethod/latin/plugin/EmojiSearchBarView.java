/*
 * Inflates a search bar with a text field and send, back and clear buttons, colors it from the
 * current theme or custom color, and passes queries to a SearchListener. attachListeners hands the
 * text field to LatinIME and stores the listener; detachListeners clears LatinIME's field and
 * removes this view as click and editor listener. A query from the send button or the keyboard's
 * search action is trimmed, the emoji panel is reopened, and then the listener receives the query.
 */
package com.android.inputmethod.latin.plugin;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.inputmethod.latin.LatinIME;
import com.android.inputmethod.latin.settings.EmojiPrefs;
import com.lantavel.smiley.R;
import com.bralerix.ikeyboarduirestruct.view.SearchEditText;
import com.bralerix.inputmethod.keyboard.KeyboardSwitcher;
import com.bralerix.utils.BitmapLoader;

/**
 * Widget which displays a search bar in the emoji keyboard
 */
public class EmojiSearchBarView extends LinearLayout implements
        View.OnClickListener,
        TextView.OnEditorActionListener {

    /**
     * Color read from the theme, a parsed custom color or the style attribute, in that order of
     * precedence; it becomes PluginColors.iconColor, which tints the icons below.
     */
    public int iconColor;

    private SearchEditText searchEditText;
    private ImageView sendButton;
    /**
     * Null until attachListeners is called; while it is null, a submitted query still reopens the
     * emoji panel but goes nowhere.
     */
    private SearchListener listener;
    private ImageView optionsButton;
    private ImageView clearButton;
    private View separatorView;

    public EmojiSearchBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The two-argument constructor uses the emojiPluginViewStyle attribute as its default
        // style.
        initViews(context, attrs, R.attr.emojiPluginViewStyle);
    }

    public EmojiSearchBarView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews(context, attrs, defStyle);
    }

    private void initViews(Context context, AttributeSet attrs, int defStyle) {

        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated into this view itself, so the findViewById calls below search the new children.
        inflater.inflate(R.layout.gif_sticker_search_bar_view, this);

        searchEditText = (SearchEditText) findViewById(R.id.search_keyword);
        sendButton = (ImageView) findViewById(R.id.search_button);
        optionsButton = (ImageView) findViewById(R.id.back_button);
        clearButton = (ImageView) findViewById(R.id.search_cancle);
        separatorView = findViewById(R.id.search_keyword_view);

        // These null checks cover the listeners only; the icon and color steps further down need
        // all four views to exist in the layout.
        if (searchEditText != null) {
            searchEditText.setOnEditorActionListener(this);
        }
        if (sendButton != null) {
            sendButton.setOnClickListener(this);
        }
        if (optionsButton != null) {
            optionsButton.setOnClickListener(this);
        }
        if (clearButton != null) {
            clearButton.setOnClickListener(this);
        }

        // A theme color wins over the custom color, which wins over the styled attribute; the
        // custom color string is parsed as a decimal integer, so a non-numeric value throws
        // NumberFormatException.
        if (EmojiPrefs.theme != null) {
            iconColor = EmojiPrefs.theme.getColor(28, Color.TRANSPARENT);
        } else if (EmojiPrefs.customColor != null && EmojiPrefs.useCustomColor) {
            iconColor = Integer.parseInt(EmojiPrefs.customColor);
        } else {
            // Reads index 4 of the EmojiPluginView styleable, with SuggestionStripView as the
            // fallback style, and recycles the array right after.
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.EmojiPluginView, defStyle, R.style.SuggestionStripView);
            iconColor = ta.getColor(4, Color.TRANSPARENT);
            ta.recycle();
        }
        // Stored in the shared PluginColors field, so other views such as TouchImageView tint with
        // the color of the search bar built last.
        PluginColors.iconColor = iconColor;

        //set background of search bar
        if (EmojiPrefs.backgroundImage != null) {
            // With a background image set, this view's own background is removed.
            setBackgroundDrawable(null);
        } else {
            // Otherwise, a theme or a custom color clears the background, and a theme drawable
            // replaces it only when no custom color is set.
            if (EmojiPrefs.theme != null || EmojiPrefs.customColor != null) {
                setBackgroundColor(Color.TRANSPARENT);
            }
            if (EmojiPrefs.theme != null) {
                Drawable db = EmojiPrefs.theme.getDrawable(11);
                if (db != null && EmojiPrefs.customColor == null) {
                    setBackgroundDrawable(db);
                }
            }
        }

        //set images and text color
        // get icons for buttons
        Bitmap theSendIcon = BitmapLoader.loadTinted(getResources(), R.drawable.emoji_search_send, PluginColors.iconColor);
        // Each icon is loaded tinted with the shared icon color, so the buttons match the text and
        // border set below.
        sendButton.setImageBitmap(theSendIcon);
        Bitmap theOptionsIcon = BitmapLoader.loadTinted(getResources(), R.drawable.emoji_search_back, PluginColors.iconColor);
        optionsButton.setImageBitmap(theOptionsIcon);
        Bitmap theclearIcon = BitmapLoader.loadTinted(getResources(), R.drawable.emoji_search_clear, PluginColors.iconColor);
        clearButton.setImageBitmap(theclearIcon);

        searchEditText.setTextColor(PluginColors.iconColor);
        int color;
        // The field gets a transparent fill with a 2-pixel border and 4-pixel corners in the icon
        // color.
        color = Color.parseColor("#00000000");
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(color);
        gradientDrawable.setStroke(2, PluginColors.iconColor);
        gradientDrawable.setCornerRadius(4.0f);
        searchEditText.setBackgroundDrawable(gradientDrawable);


    }

    /**
     * Undoes attachListeners; the stored listener is kept, but with the view listeners removed it
     * can no longer be reached from here.
     */
    public final void detachListeners() {
        if(LatinIME.instance != null)
            LatinIME.instance.clearSearchEditText();
        if (searchEditText != null) {
            searchEditText.setOnEditorActionListener(null);
        }
        if (sendButton != null) {
            sendButton.setOnClickListener(null);
        }
        if (optionsButton != null) {
            optionsButton.setOnClickListener(null);
        }
        if (clearButton != null) {
            clearButton.setOnClickListener(null);
        }
    }

    /**
     * Registers this view again on the same widgets; this matters after detachListeners, since
     * initViews has already done it once.
     */
    public final void attachListeners(SearchListener listener) {
        if(LatinIME.instance != null)
            LatinIME.instance.setSearchEditText(searchEditText);
        this.listener = listener;
        if (searchEditText != null) {
            searchEditText.setOnEditorActionListener(this);
        }
        if (sendButton != null) {
            sendButton.setOnClickListener(this);
        }
        if (optionsButton != null) {
            optionsButton.setOnClickListener(this);
        }
        if (clearButton != null) {
            clearButton.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {

        // Send reopens the emoji panel before calling the listener with the trimmed text; back
        // only reopens the panel, and clear empties the field.
        switch(v.getId()){
        case R.id.search_button:
            if(searchEditText.getText() != null){
                String query = searchEditText.getText().toString().trim();
                KeyboardSwitcher.getInstance().openEmojiPanel();
                if(listener != null){
                    listener.onSearch(query);
                }
            }
            break;
        case R.id.back_button:
            KeyboardSwitcher.getInstance().openEmojiPanel();
            break;
        case R.id.search_cancle:
            searchEditText.setText("");
            break;
        }
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

        // Returns true, consuming the event, only for the search action with non-null text; any
        // other action falls through to default handling.
        if(actionId == EditorInfo.IME_ACTION_SEARCH){
            if(searchEditText.getText() != null){
                String query = searchEditText.getText().toString().trim();
                KeyboardSwitcher.getInstance().openEmojiPanel();
                if(listener != null){
                    listener.onSearch(query);
                }
                return true;
            }
        }
        return false;
    }

}
