// Stand-in for MNImageBrowser (com.github.maning0303:MNImageBrowser, not served here): show()
// opens a full-screen dialog over the calling activity with the image at the current position,
// loaded by the given ImageEngine; a tap moves to the next image, a long press goes to the
// OnLongClickListener. No zoom or swipe.
package com.maning.imagebrowserlibrary;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;

import com.maning.imagebrowserlibrary.listeners.OnLongClickListener;

import java.util.ArrayList;

public final class MNImageBrowser {

    private final Context context;
    private int position;
    private ImageEngine imageEngine;
    private ArrayList<String> images = new ArrayList<>();
    private OnLongClickListener longClickListener;

    private MNImageBrowser(Context context) {
        this.context = context;
    }

    public static MNImageBrowser with(Context context) {
        return new MNImageBrowser(context);
    }

    public MNImageBrowser setCurrentPosition(int position) {
        this.position = position;
        return this;
    }

    public MNImageBrowser setImageEngine(ImageEngine imageEngine) {
        this.imageEngine = imageEngine;
        return this;
    }

    public MNImageBrowser setImageList(ArrayList<String> images) {
        this.images = images;
        return this;
    }

    public MNImageBrowser setOnLongClickListener(OnLongClickListener listener) {
        this.longClickListener = listener;
        return this;
    }

    public void show() {
        if (images == null || images.isEmpty()) {
            return;
        }
        // Shown as a dialog over the calling context; the library starts its own activity instead.
        Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        ImageView imageView = new ImageView(context);
        imageView.setBackgroundColor(Color.BLACK);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        showImage(imageView);
        imageView.setOnClickListener(v -> {
            position = (position + 1) % images.size();
            showImage(imageView);
        });
        imageView.setOnLongClickListener(v -> {
            if (longClickListener != null && context instanceof FragmentActivity) {
                longClickListener.onLongClick((FragmentActivity) context, imageView, position, images.get(position));
            }
            return true;
        });
        dialog.setContentView(imageView);
        dialog.show();
    }

    private void showImage(ImageView imageView) {
        position = Math.max(0, Math.min(position, images.size() - 1));
        if (imageEngine != null) {
            // Passes null for the progress and fail views, which the library fills with its own
            // views, so an engine used here must check them for null.
            imageEngine.loadImage(context, images.get(position), imageView, null, null);
        }
    }
}
