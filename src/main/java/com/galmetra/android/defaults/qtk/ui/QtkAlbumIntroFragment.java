/*
 * Shows an album's introduction in a bare TextView built in code. newInstance stores the text in
 * the arguments under INTRO and onCreateView reads it back from there, so the text survives the
 * fragment being recreated.
 */
package com.galmetra.android.defaults.qtk.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.galmetra.android.defaults.app.business.base.BaseMVPFragment;
import com.galmetra.android.defaults.qtk.presenter.QtkAlbumIntroPresenter;
import com.galmetra.android.defaults.qtk.view.QtkAlbumIntroView;

/**
 * The album detail's introduction tab: the album's introduction as the album detail passes it.
 */
public class QtkAlbumIntroFragment extends BaseMVPFragment<QtkAlbumIntroPresenter> implements QtkAlbumIntroView {

    private static final String INTRO = "intro";

    public static QtkAlbumIntroFragment newInstance(String intro) {
        QtkAlbumIntroFragment fragment = new QtkAlbumIntroFragment();
        Bundle args = new Bundle();
        args.putString(INTRO, intro);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected QtkAlbumIntroPresenter initPresenter() {
        return new QtkAlbumIntroPresenter(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        TextView introView = new TextView(getContext());
        // Relies on the fragment being made through newInstance: without arguments getArguments
        // returns null and this throws. A null intro shows as empty text.
        introView.setText(getArguments().getString(INTRO));
        return introView;
    }
}
