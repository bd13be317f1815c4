/*
 * Supplies one slide to the slider library. setImageUrl stores an image address, and each getView
 * call inflates a new item layout, starts an asynchronous load of that address into its image
 * view, and passes the root view to the base class's bindEventAndShow. Call setImageUrl before the
 * slider asks for the view, or the load starts with a null address.
 */
package com.android.inputmethod.online;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.lantavel.smiley.R;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * {@link com.android.inputmethod.online.ThemeRecommendFragment}'s BannerView
 */
public final class BannerSliderView extends BaseSliderView {

    private String imageUrl;

    private ImageLoader imageLoader;

    protected BannerSliderView(Context context) {
        super(context);
        // Uses the image loader's process-wide instance, so every slide shares its caches and
        // configuration.
        imageLoader = ImageLoader.getInstance();
    }

    @Override
    public final View getView() {
        // The layout is inflated with no parent, so the slider is left to attach the returned
        // root.
        View root = LayoutInflater.from(getContext()).inflate(R.layout.theme_online_banner_item, null);
        ImageView bannerImage = (ImageView) root.findViewById(R.id.banner_image);
        //图片加载
        imageLoader.displayImage(imageUrl,
                        bannerImage,
                        new BannerImageListener(this));
        bindEventAndShow(root, null);
        return root;
    }


    public final void setImageUrl(String url) {
        imageUrl = url;
    }

}
