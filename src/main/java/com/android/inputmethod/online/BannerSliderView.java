package com.android.inputmethod.online;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.b.a.b.f_2;

/**
 * {@link com.android.inputmethod.online.ThemeRecommendFragment}'s BannerView
 */
public final class BannerSliderView extends com.daimajia.slider.library.b.a_2 {

    private String imageUrl;

    private f_2 imageLoader;

    protected BannerSliderView(Context context) {
        super(context);
        // Every slider view uses the shared image-loader instance.
        imageLoader = f_2.a();
    }

    @Override
    public final View a() {
        // Inflated with no parent, so the root's XML layout params are not applied.
        View root = LayoutInflater.from(c()).inflate(R.layout.theme_online_banner_item, null);
        ImageView bannerImage = (ImageView) root.findViewById(R.id.banner_image);
        //图片加载
        imageLoader.a(imageUrl,
                        bannerImage,
                        new BannerImageListener(this));
        a(root);
        return root;
    }


    public final void setImageUrl(String url) {
        imageUrl = url;
    }

}
