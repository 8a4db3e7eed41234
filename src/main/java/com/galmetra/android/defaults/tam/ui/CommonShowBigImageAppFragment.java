/*
 * Shows one picture from the "url" argument, scaled to fit. newInstance() packs the url and the
 * two flags into the fragment's arguments, and onCreateView() reads them back. A tap on the
 * picture calls the host activity's isShowWindow() only when deletion is on and the activity
 * implements the listener.
 */
package com.galmetra.android.defaults.tam.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.galmetra.android.defaults.app.utils.ImageLoader;

/**
 * One picture of a big-picture pager, shown whole. Where pictures may be deleted, a tap on it asks
 * the screen ({@link DeleteImageListener}) to show its delete bar.
 */
public class CommonShowBigImageAppFragment extends Fragment {

    /** The screen that hosts pictures which may be deleted. */
    public interface DeleteImageListener {
        void isShowWindow();
    }

    /**
     * Unlike fields set in a constructor, the arguments are restored along with the fragment when
     * the system recreates it.
     */
    public static CommonShowBigImageAppFragment newInstance(String url, boolean saveImg, boolean deleteImage) {
        Bundle args = new Bundle();
        args.putString("url", url);
        args.putBoolean("save_img", saveImg);
        args.putBoolean("delete_image", deleteImage);
        CommonShowBigImageAppFragment fragment = new CommonShowBigImageAppFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ImageView imageView = new ImageView(inflater.getContext());
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // The picture is loaded with the inflater's context.
        ImageLoader.setImageViewNoDefault(imageView, getArguments().getString("url"), inflater.getContext());
        // Unless both conditions hold, the picture has no tap handler and a tap does nothing. The
        // activity is fetched again and cast at tap time.
        if (getArguments().getBoolean("delete_image") && getActivity() instanceof DeleteImageListener) {
            imageView.setOnClickListener(v -> ((DeleteImageListener) getActivity()).isShowWindow());
        }
        return imageView;
    }
}
