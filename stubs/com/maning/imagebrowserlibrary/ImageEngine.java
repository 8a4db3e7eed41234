// Stand-in for MNImageBrowser's ImageEngine (the library is not served here): loads one image of
// the browser into its view.
package com.maning.imagebrowserlibrary;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

public interface ImageEngine {
    void loadImage(Context context, String url, ImageView imageView, View progressView, View failView);
}
