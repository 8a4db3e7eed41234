/*
 * Rounds bitmaps through Glide's TransformationUtils and gives Glide a cache identity built from
 * the radius. Images rounded with different radii are therefore cached apart, and the same radius
 * reuses entries.
 */
package com.galmetra.android.defaults.live.util;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * Glide transformation that rounds an image's corners by the given radius in pixels.
 */
public class RoundTransformation extends BitmapTransformation {

    private final int radius;

    public RoundTransformation(int radius) {
        this.radius = radius;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        return TransformationUtils.roundedCorners(pool, toTransform, radius);
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // The key bytes name the class and the radius; radius 8, for example, gives
        // "RoundTransformation8". Changing this text makes earlier disk entries miss.
        messageDigest.update(("RoundTransformation" + radius).getBytes(StandardCharsets.UTF_8));
    }

    @Override
    public boolean equals(Object o) {
        // Equality and the hash depend on the radius alone, as Glide's memory cache needs in order
        // to match transformations.
        return o instanceof RoundTransformation && ((RoundTransformation) o).radius == radius;
    }

    @Override
    public int hashCode() {
        return 31 * RoundTransformation.class.hashCode() + radius;
    }
}
