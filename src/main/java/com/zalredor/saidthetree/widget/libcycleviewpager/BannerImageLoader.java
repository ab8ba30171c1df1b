/*
 * Makes banner page views one at a time; each call returns a new ImageView whose picture loads
 * asynchronously.
 */
package com.zalredor.saidthetree.widget.libcycleviewpager;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * Page views for CycleViewPager.
 */
public final class BannerImageLoader {

    private BannerImageLoader() {
    }

    /**
     * A full-size, centre-cropped ImageView that loads the picture at url.
     */
    public static ImageView getImageView(Activity activity, String url) {
        ImageView imageView = new ImageView(activity);
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Glide.with(activity) ties the request to the activity's lifecycle, and the view is
        // returned before the picture has arrived.
        Glide.with(activity).load(url).into(imageView);
        return imageView;
    }
}
