/*
 * Loads images into an ImageView with Glide. Most methods build RequestOptions with
 * defaultOptions, optionally add a circle crop or a center crop with rounded corners, and pass
 * them to load. Which Glide.with overload is used decides whose lifecycle the request follows. The
 * NoDefault variants skip the shared options entirely.
 */
package com.galmetra.android.defaults.app.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.galmetra.android.defaults.R;

/**
 * Image loading with Glide. A null or failing url shows the given default image.
 */
public class ImageLoader {

    /**
     * Corner radius of {@link #setRoundCornerCoverImage}, in dp.
     */
    private static final int COVER_CORNER_RADIUS_DP = 4;

    public static void setImageView(ImageView imageView, String url, int defaultResId, Context context) {
        // With an activity context the request follows that activity's lifecycle, and with the
        // application context it follows the application's.
        load(Glide.with(context), imageView, url, defaultOptions(defaultResId));
    }

    /**
     * For a fragment: the load follows the lifecycle of the activity that holds the image view.
     */
    public static void setImageView(ImageView imageView, String url, int defaultResId,
                                    androidx.fragment.app.Fragment fragment) {
        load(Glide.with(imageView), imageView, url, defaultOptions(defaultResId));
    }

    /**
     * Round (circle cropped) image.
     */
    public static void setRoundImageView(ImageView imageView, String url, int defaultResId, Context context) {
        // circleCrop is added on top of the default placeholder, error and fallback images.
        load(Glide.with(context), imageView, url, defaultOptions(defaultResId).circleCrop());
    }

    /**
     * See {@link #setImageView(ImageView, String, int, androidx.fragment.app.Fragment)}.
     */
    public static void setRoundImageView(ImageView imageView, String url, int defaultResId,
                                         androidx.fragment.app.Fragment fragment) {
        load(Glide.with(imageView), imageView, url, defaultOptions(defaultResId).circleCrop());
    }

    /**
     * Round user head image, with the default head image.
     */
    public static void setHeadRoundImageView(ImageView imageView, String url, Context context) {
        // Goes through the Context overload, so the load follows the given context's lifecycle.
        setRoundImageView(imageView, url, R.drawable.user_head_img_default_cover, context);
    }

    /**
     * Image without placeholder or error image.
     */
    public static void setImageViewNoDefault(ImageView imageView, String url, Context context) {
        // Has no placeholder, so the view shows no default image while loading or when the url is
        // null or fails.
        Glide.with(context).load(url).into(imageView);
    }

    public static void setImageViewNoDefault(ImageView imageView, int resId, Context context) {
        Glide.with(context).load(resId).into(imageView);
    }

    /**
     * Center-cropped cover with rounded corners; loads with the image view's own context.
     */
    public static void setRoundCornerCoverImage(ImageView imageView, String url, int defaultResId) {
        // Converts dp to pixels. For example, at density 2.75, 4 dp gives 11 px, and at density
        // 1.5 it gives 6 px.
        int radius = Math.round(COVER_CORNER_RADIUS_DP
                * imageView.getResources().getDisplayMetrics().density);
        // CenterCrop runs before RoundedCorners, so the corners are rounded on the cropped image
        // that fills the view.
        load(Glide.with(imageView), imageView, url,
                defaultOptions(defaultResId).transform(new CenterCrop(), new RoundedCorners(radius)));
    }

    private static RequestOptions defaultOptions(int defaultResId) {
        // The same image serves as the placeholder while loading, the error image when the load
        // fails, and the fallback image when the url is null.
        return new RequestOptions().placeholder(defaultResId).error(defaultResId).fallback(defaultResId);
    }

    private static void load(RequestManager requestManager, ImageView imageView, String url,
                             RequestOptions options) {
        // into replaces any earlier Glide request on the same view, so a reused view such as a
        // list item shows only the latest url.
        requestManager.load(url).apply(options).into(imageView);
    }
}
