/*
 * Shows one banner picture that opens its link on a tap. newInstance packs all six values into the
 * arguments, and onCreateView reads the picture address, link and link title back from there, so
 * they survive the fragment being recreated.
 */
package com.galmetra.android.defaults.res.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.galmetra.lib.base.ExtensionsKt;

/**
 * One banner of the DISCOVER tab: its picture; a tap opens its link, under its link title.
 */
public class DisBannerBarFragment extends Fragment {

    public static DisBannerBarFragment newInstance(String sourceType, String linkTitle, String imageUrl,
                                                   String resourceId, String linkUrl, String popularizeId) {
        Bundle arguments = new Bundle();
        arguments.putString("sourceType", sourceType);
        arguments.putString("linkTitle", linkTitle);
        arguments.putString("imageUrl", imageUrl);
        arguments.putString("resourceId", resourceId);
        arguments.putString("linkUrl", linkUrl);
        arguments.putString("popularizeId", popularizeId);
        DisBannerBarFragment fragment = new DisBannerBarFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Throws if the fragment was made without arguments, such as without newInstance, instead
        // of failing later on a null bundle.
        Bundle arguments = requireArguments();
        ImageView banner = new ImageView(inflater.getContext());
        // CENTER_CROP fills the banner's box, cutting off whichever sides of the picture overflow
        // it.
        banner.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Glide is tied to this fragment, so the load follows the fragment's lifecycle.
        Glide.with(this).load(arguments.getString("imageUrl")).into(banner);
        String linkUrl = arguments.getString("linkUrl");
        // An empty or missing link leaves the banner without a click listener, so a tap on it does
        // nothing.
        if (!TextUtils.isEmpty(linkUrl)) {
            banner.setOnClickListener(v -> ExtensionsKt.intent2TbcWeb(v.getContext(), arguments.getString("linkTitle"), linkUrl, null));
        }
        return banner;
    }
}
