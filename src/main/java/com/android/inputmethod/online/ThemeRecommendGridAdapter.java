/*
 * Fills a ListView with two themes per row, reading the owning fragment's gridEntries live on
 * every call, so the fragment must call notifyDataSetChanged after each change to that list. Each
 * half shows the icon through the fragment's imageLoader, a shortened name, the rating and a
 * status badge from bindStatusIcons, and gets a click listener carrying the item's 1-based
 * position.
 */
package com.android.inputmethod.online;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.inputmethod.online.domain.ThemeOnlineRecommendEntry;
import com.bralerix.theme.ThemeInstallManager;
import com.bralerix.utils.BitmapLoader;
import com.lantavel.smiley.R;

/**
 * Shows gridEntries two per row: even indexes fill the left view and odd indexes fill the right
 * view.
 */
final class ThemeRecommendGridAdapter extends BaseAdapter {

	
	private Context context;
    /**
     * Source of gridEntries, imageLoader and the activity used to look up install status.
     */
    final ThemeRecommendFragment owner;
	public ThemeRecommendGridAdapter(ThemeRecommendFragment owner, Context context) {
		super();
		this.owner = owner;
		this.context = context;
	}

    /**
     * Status 2 (applied) and 1 (installed) get their own icon on the pressed background; status 0
     * shows the type badge: none for 0, new for 1, hot for 2 or 3. Any other status leaves both
     * views as a recycled row had them.
     */
    private void bindStatusIcons(final ImageView iconImage,
                                 final ImageView background, final ThemeOnlineRecommendEntry item) {
        final String packageName = item.getThemePkgName();
        int status = ThemeInstallManager.getInstance(owner.getActivity()).getThemeStatus(packageName);
        switch (status) {
            case 2: {
                iconImage.setImageResource(R.drawable.ic_theme_applied);
                background.setBackgroundResource(R.drawable.tag_bg_press);
                break;
            }
            case 1: {
                iconImage.setImageResource(R.drawable.ic_theme_apply);
                background.setBackgroundResource(R.drawable.tag_bg_press);
                break;
            }
            case 0: {
                int type = item.getType();
                item.getShareMark();
                if (type == 0) {
                    iconImage.setImageDrawable(null);
                } else if (type == 1) {
                    iconImage.setImageResource(R.drawable.ic_theme_new);
                } else if (type == 2
                        || type == 3) {
                    iconImage.setImageResource(R.drawable.ic_theme_hot);
                }
                background.setBackgroundResource(R.drawable.tag_bg);
                break;
            }
            default:
                break;
        }
    }
    
	@Override
	public int getCount() {
		// Rows are the entry count halved, rounded up: 5 entries give 5 % 2 + 5 / 2 = 1 + 2 = 3
		// rows.
		return owner.gridEntries.size()%2 + owner.gridEntries.size()/2;
	}

	@Override
	public Object getItem(int arg0) {
		// Items are just row indexes; getView looks the entries up itself.
		return arg0;
	}

	@Override
	public long getItemId(int arg0) {
		return arg0;
	}

	@Override
	public View getView(int position, View view, ViewGroup vg) {
		ThemeOnlineRecommendEntry item1 = null;
		ThemeOnlineRecommendEntry item2 = null;
		// Row p shows entries 2p and 2p + 1; the last row of an odd count has no right item, e.g.
		// row 2 of 5 shows only entry 4.
		if(position*2 < owner.gridEntries.size()) {
			item1 = owner.gridEntries.get(position*2);
		}
		if(position*2+1 < owner.gridEntries.size()) {
			item2 = owner.gridEntries.get(position*2+1);
		}
		ThemeRecommendViewHolder viewHolder;
		// Recycled rows carry their holder as the tag, so the findViewById lookups run once per
		// inflated view.
		if (view != null && view.getTag() != null) {
			viewHolder = (ThemeRecommendViewHolder) view.getTag();
        } else {
        	viewHolder = new ThemeRecommendViewHolder(owner);
            view = LayoutInflater.from(context).inflate(R.layout.inflate_theme_recommend_item_view, null);
            viewHolder.leftImage = (ImageView) view.findViewById(R.id.item_image);
            viewHolder.leftName = (TextView) view.findViewById(R.id.item_name);
            viewHolder.rightImage = (ImageView) view.findViewById(R.id.item_new);
            viewHolder.rightName = (TextView) view.findViewById(R.id.tv_dl_title);
            viewHolder.leftLayout = (RelativeLayout) view.findViewById(R.id.item_root_view);
            viewHolder.rightLayout = (RelativeLayout) view.findViewById(R.id.item_title);
            viewHolder.leftRating = (RatingBar) view.findViewById(R.id.photo_rating);
            viewHolder.leftBadgeBackground = (ImageView) view.findViewById(R.id.item_hot);
            viewHolder.rightRating = (RatingBar) view.findViewById(R.id.dl_rating);
            viewHolder.rightBadgeBackground = (ImageView) view.findViewById(R.id.dl_banner_theme);
            viewHolder.leftBadge = (ImageView) view.findViewById(R.id.corner_tag);
            viewHolder.rightBadge = (ImageView)view.findViewById(R.id.iv_dl_theme);

            view.setTag(viewHolder);
        }
        if (item1 != null) {
        	final String imageUrl = item1.getThemeIconUrl();
			final String name = item1.getThemeName();
			final float rating = item1.getRate();

			owner.imageLoader.displayImage(imageUrl, viewHolder.leftImage, BitmapLoader.getDisplayOptions());
			viewHolder.leftImage.setBackgroundColor(Color.parseColor("#00ffffff"));
            // Positions are 1-based: row 0 passes 1 on the left and 2 on the right.
            viewHolder.leftLayout.setOnClickListener(new RecommendThemeClickListener(this,item1,position*2+1));
			viewHolder.leftName.setText(name);
			String nameT = name;
			// Names longer than 12 characters are cut to 11 plus "...": a 15-character name
			// becomes 14 characters, while one of exactly 12 is kept whole.
			if (TextUtils.isEmpty(name) || name.length() <= 0 || name.length() <= 12) {
            }else {
				nameT = name.substring(0, 11);
				nameT = nameT + "...";
            }
			// This replaces the full name set just above.
			viewHolder.leftName.setText(nameT);
			viewHolder.leftRating.setRating(rating);
			bindStatusIcons(viewHolder.leftBadge, viewHolder.leftBadgeBackground, item1);
        }
        // INVISIBLE keeps the right half's space, and a recycled row that hid it is made visible
        // again below.
        if (item2 == null) {
        	viewHolder.rightLayout.setVisibility(View.INVISIBLE);
        }else {
        	viewHolder.rightLayout.setVisibility(View.VISIBLE);
        	final String imageUrl = item2.getThemeIconUrl();
			final String name = item2.getThemeName();
			final float rating = item2.getRate();

    		owner.imageLoader.displayImage(imageUrl, viewHolder.rightImage, BitmapLoader.getDisplayOptions());
    		viewHolder.rightImage.setBackgroundColor(Color.parseColor("#00ffffff"));
            viewHolder.rightLayout.setOnClickListener(new RecommendThemeTapListener(this,item2,position*2+1 +1));
    		viewHolder.rightName.setText(name);
    		String nameT = name;
    		if (TextUtils.isEmpty(name) || name.length() <= 0 || name.length() <= 12) {
            }else {
            	nameT = name.substring(0, 11);
        		nameT = nameT + "...";
            }
			viewHolder.rightName.setText(nameT);
    		viewHolder.rightRating.setRating(rating);
            bindStatusIcons(viewHolder.rightBadge, viewHolder.rightBadgeBackground, item2);
		}
		return view;
	}

}
