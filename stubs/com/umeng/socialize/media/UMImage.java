// Stand-in for the Umeng share SDK (com.umeng.socialize), which no registry serves here: an image to
// share, with the smaller image shown as its preview.
package com.umeng.socialize.media;

import android.content.Context;
import android.graphics.Bitmap;

public class UMImage {

    private final Bitmap bitmap;
    private UMImage thumb;

    public UMImage(Context context, Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    /** An image fetched from a URL when shared; null as a bitmap until then. */
    public UMImage(Context context, String url) {
        this.bitmap = null;
    }

    public UMImage(Context context, int drawableId) {
        this(context, android.graphics.BitmapFactory.decodeResource(context.getResources(), drawableId));
    }

    public void setThumb(UMImage thumb) {
        this.thumb = thumb;
    }
}
