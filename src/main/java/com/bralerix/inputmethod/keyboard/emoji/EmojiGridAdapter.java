/*
 * Supplies the cells of one emoji page grid from the keys of a Keyboard. getView builds or reuses
 * an ImageView for keys that are EmojiKey instances with a nonzero icon resource, and a TextView
 * for every other key. The key array comes from the keyboard passed to the constructor or to
 * setCategory, and getCount, getItem and getView all index into it. Image cells load their
 * pictures from the resources of EmojiPrefs.emojiContext when that context is set, looking tone
 * variants up by name, and fall back to the key's own icon resource otherwise.
 */
package com.bralerix.inputmethod.keyboard.emoji;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.inputmethod.latin.EmojiNames;
import com.android.inputmethod.latin.settings.EmojiPrefs;
import com.android.inputmethod.latin.utils.StickerSerializer;
import com.bralerix.inputmethod.keyboard.Key;
import com.bralerix.inputmethod.keyboard.Keyboard;

final class EmojiGridAdapter extends BaseAdapter {

    /**
     * Owning emoji view. It supplies the context, resources, pressed-state drawable, text colour
     * and long-click listener for the cells, and EmojiItemClickListener reaches it through this
     * field.
     */
    final EmojiView emojiView;
    /**
     * Keys of the current category in grid order. The array is replaced as a whole when the
     * category changes, so positions refer to the latest keyboard.
     */
    public Key[] items = null;
    private Keyboard category = null;

    public EmojiGridAdapter(EmojiView view, Keyboard category) {
        this.emojiView = view;
        this.category = category;
        this.items = this.category.getKeys();
    }

    /**
     * Swaps the page to another keyboard. Nothing here calls notifyDataSetChanged, so the caller
     * must do that for the grid to redraw.
     */
    public void setCategory(Keyboard category) {
        this.category = category;
        this.items = this.category.getKeys();
    }

    @Override
    public int getCount() {
        // The count is the key array length, so an empty keyboard gives an empty grid.
        int count = items.length;
        return count;
    }

    @Override
    public Object getItem(int position) {
        return items[position];
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so they do not stay stable across setCategory.
        return (long) position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // When the key array is missing or the slot is null, the recycled view is handed back
        // unchanged, and it may be null.
        if (items != null && items.length >= position && items[position] != null) {
            final Keyboard category = this.category;
            final Keyboard emojiCategory = category;
            final Key item = items[position];
            final int keySize = EmojiView.keyboardLayout.getKeySize();
            // Sizes follow the shared layout's key size. For a 100 px key the padding is 17 px on
            // each side (0.175 × 100 = 17.5, truncated) and the text size is 55 px.
            final int keyPadding = (int) (0.175F * keySize);
            final int keySizeIcon = (int) (keySize * 0.55);
            // Every cell is a keySize square, so the grid rows line up.
            final AbsListView.LayoutParams params = new AbsListView.LayoutParams(keySize, keySize);
            View v = convertView;
            // Only emoji keys that carry a real icon resource are drawn as images. All other keys,
            // including emoji keys whose icon is 0, become text cells.
            if (item instanceof EmojiKey
                    && ((EmojiKey) item).getIconResId() != 0) {
                // A recycled view is reused only when it is already an ImageView. A TextView from
                // the text branch is discarded, and a new image cell is made with the
                // pressed-state background.
                if (v == null || !(v instanceof ImageView)) {
                    v = new ImageView(emojiView.context);
                    v.setLayoutParams(params);
                    StateListDrawable drawable2 = new StateListDrawable();
                    drawable2.addState(new int[]{android.R.attr.state_pressed},
                            emojiView.getResources().getDrawable(emojiView.tabStyleRes));
                    int icon = 2130838267;
                    drawable2.addState(new int[]{}, emojiView.getResources()
                            .getDrawable(icon));
                    v.setBackgroundDrawable(drawable2);
                }
                // The long-click listener is cleared before rebinding, because a recycled cell may
                // still carry the one that was attached to a tone-capable key.
                v.setOnLongClickListener(null);
                ImageView imageView = (ImageView) v;
                if (item instanceof EmojiKey) {
                    // When an emoji resource context is available, the background is rebuilt on
                    // every bind so that its default state can depend on the key, and the icon is
                    // loaded from that context.
                    if (EmojiPrefs.emojiContext != null && EmojiPrefs.emojiContext.getResources() != null) {
                        StateListDrawable drawable = new StateListDrawable();
                        drawable.addState(new int[]{android.R.attr.state_pressed}, emojiView.getResources()
                                .getDrawable(emojiView.tabStyleRes));
                        // Any failure while resolving or loading the icon, such as a resource
                        // missing from the emoji context, falls back to the key's icon id resolved
                        // through the image view's own resources.
                        try {
                            int emojiRes = ((EmojiKey) item).getIconResId();
                            // A non-negative tone index selects a stored code from
                            // EmojiTones.codes, and only codes above EmojiTones.defaultCode
                            // trigger a variant lookup. With a stored code of 255 the suffix is
                            // "_ff". An identifier of 0 means no such drawable exists, and the
                            // base icon is kept.
                            if (((EmojiKey) item).getToneIndex() >= 0) {
                                int vEmoji = EmojiTones.codes.get(((EmojiKey) item).getToneIndex());
                                // a variant drawable is named after the key code and the stored code
                                if (vEmoji > EmojiTones.defaultCode) {
                                    String emojiName = EmojiNames.fromCode(item.getCode(), EmojiPrefs.emojiStyle) + '_' + Integer.toHexString(vEmoji);
                                    int emojiId = EmojiPrefs.emojiContext.getResources()
                                            .getIdentifier(emojiName, "drawable", EmojiPrefs.emojiContext.getPackageName());
                                    if (emojiId != 0) {
                                        emojiRes = emojiId;
                                    }
                                }
                                // Only keys with a tone index get their key code set as the view
                                // tag.
                                v.setTag(item.getCode());
                                // Pages with 40 or more keys use a different default background
                                // and enable long-press on tone-capable keys. Smaller pages get
                                // the plain background and no long-press.
                                if (items.length >= 40) {
                                    drawable.addState(new int[]{}, emojiView.getResources()
                                            .getDrawable(2130838008));
                                    v.setOnLongClickListener(emojiView.emojiLongClickListener);
                                } else {
                                    drawable.addState(new int[]{}, emojiView.getResources()
                                            .getDrawable(2130838267));
                                }
                            } else {
                                drawable.addState(new int[]{}, emojiView.getResources()
                                        .getDrawable(2130838267));
                            }
                            Drawable icon1 = EmojiPrefs.emojiContext.getResources().getDrawable(emojiRes);
                            imageView.setImageDrawable(icon1);
                        } catch (Exception e) {
                            imageView.setImageResource(((EmojiKey) item).getIconResId());
                        }
                        // The background is applied after the try block, so the rebuilt drawable
                        // is used even when the icon load fell back.
                        v.setBackgroundDrawable(drawable);
                    } else {
                        // Without the emoji context, the old drawable is cleared first and the
                        // icon comes from the key's resource id. The background built when the
                        // cell was created is left in place.
                        imageView.setImageDrawable(null);
                        imageView.setImageResource(((EmojiKey) item).getIconResId());
                    }
                } else {
                    imageView.setImageDrawable(
                            item.getIcon(emojiCategory.iconsSet, 255));
                }
                // Padding and FIT_XY are reapplied on each bind, so the icon stretches to fill the
                // square minus 17.5% on each side.
                imageView.setPadding(keyPadding, keyPadding, keyPadding, keyPadding);
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            } else {
                // Text cells mirror the image case: a recycled view is kept only if it is a
                // TextView, otherwise a new one is created with the same square size and
                // pressed-state background.
                if (v == null || !(v instanceof TextView)) {
                    v = new TextView(emojiView.context);
                    v.setLayoutParams(params);
                    StateListDrawable drawable = new StateListDrawable();
                    drawable.addState(new int[]{android.R.attr.state_pressed}, emojiView.getResources()
                            .getDrawable(emojiView.tabStyleRes));
                    drawable.addState(new int[]{}, emojiView.getResources()
                            .getDrawable(2130838267));
                    v.setBackgroundDrawable(drawable);
                }
                TextView textView = (TextView) v;
                textView.setGravity(17);
                // Text is sized in raw pixels to 55% of the key, e.g. 55 px for a 100 px key, to
                // match the padded icon cells.
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, keySizeIcon);
                textView.setTextColor(emojiView.tabTextColor);
                String text = "";
                // Keys with code -4 show their label or their output text, chosen by
                // StickerSerializer.shouldShowLabel applied to the output text, and stay blank
                // when there is no output text. Other keys show their label or an empty string,
                // which also clears text left over in a recycled cell.
                if (item.getCode() == -4) {
                    if (item.getOutputText() != null) {
                        text = StickerSerializer.shouldShowLabel(item.getOutputText()) ? item.getLabel() : item.getOutputText();
                    }
                } else if (item.getLabel() != null) {
                    text = item.getLabel();
                }
                textView.setText(text);
            }
            // A new listener is attached on each bind, so a recycled cell never fires for the key
            // it showed before.
            v.setOnClickListener(new EmojiItemClickListener(this, item));
            return v;
        } else {
            return convertView;
        }
    }
}
