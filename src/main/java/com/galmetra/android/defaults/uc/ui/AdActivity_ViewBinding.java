/*
 * Connects AdActivity to its layout. The constructor finds the ad image and the skip button in the
 * source view, stores the image in ivAdImage, and routes clicks on both views to
 * AdActivity.onClick through debouncing listeners. unbind undoes this and may run only once; a
 * second call throws IllegalStateException.
 */
package com.galmetra.android.defaults.uc.ui;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galmetra.android.defaults.R;

public class AdActivity_ViewBinding implements Unbinder{
    private AdActivity target;

    private View adImgView;
    private View skipBtnView;

    public AdActivity_ViewBinding(AdActivity target) {
        // Binds from the window's decor view, so the activity's content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public AdActivity_ViewBinding(final AdActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails with the quoted description when the id is not in the layout.
        view = Utils.findRequiredView(source, R.id.uc_ad_img, "field 'ivAdImage' and method 'onClick'");
        target.ivAdImage = Utils.castView(view, R.id.uc_ad_img, "field 'ivAdImage'", ImageView.class);
        adImgView = view;
        // The debouncing listener lets a quick double tap reach onClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.uc_ad_skip_btn, "method 'onClick'");
        skipBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        AdActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes any later unbind hit the exception above.
        this.target = null;

        target.ivAdImage = null;

        // Removing the listeners releases the anonymous classes that hold a reference to target.
        adImgView.setOnClickListener(null);
        adImgView = null;
        skipBtnView.setOnClickListener(null);
        skipBtnView = null;
    }
}
