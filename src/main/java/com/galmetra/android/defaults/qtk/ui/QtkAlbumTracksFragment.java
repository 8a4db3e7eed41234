/*
 * Lists an album's tracks and starts playing them. onCreateView reads the album from the arguments
 * and asks the presenter for its tracks, through getChargeAlbumTrackList when the album is paid
 * and bought and through getTrackListById otherwise. The presenter answers through showTrackList,
 * which gives each track without an album this album's id and title and hands the list to the
 * adapter. A tap passes a copy of the list and the tapped position both to QtkPlayService, which
 * plays it, and to QtkPlayActivity, which opens on it.
 */
package com.galmetra.android.defaults.qtk.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.galmetra.android.defaults.app.business.base.BaseMVPFragment;
import com.galmetra.android.defaults.app.utils.ActivityUtils;
import com.galmetra.android.defaults.qtk.adapter.QtkAlbumTracksFragmentAdapter;
import com.galmetra.android.defaults.qtk.presenter.QtkAlbumTracksPresenter;
import com.galmetra.android.defaults.qtk.service.QtkPlayService;
import com.galmetra.android.defaults.qtk.view.QtkAlbumTracksView;
import com.ximalaya.ting.android.opensdk.model.album.Album;
import com.ximalaya.ting.android.opensdk.model.album.SubordinatedAlbum;
import com.ximalaya.ting.android.opensdk.model.track.Track;

import java.util.ArrayList;
import java.util.List;

/**
 * The album detail's track tab: the album's tracks, from Ximalaya, or for a paid album the user
 * has bought from the company's server. A tapped track plays, with the album's others, in
 * QtkPlayActivity; a paid album not bought plays nothing.
 */
public class QtkAlbumTracksFragment extends BaseMVPFragment<QtkAlbumTracksPresenter> implements QtkAlbumTracksView,
        QtkAlbumTracksFragmentAdapter.RecyclerViewItemClickListener {

    private static final String ALBUM = "album";

    private static final String DIMENSION = "dimension";

    private static final String IS_BUY = "isBuy";

    private Album album;

    private RecyclerView mRecyclerView;

    private QtkAlbumTracksFragmentAdapter mAdapter;

    /**
     * Starts empty so the adapter has a list before any answer; showTrackList replaces it, and
     * taps copy whatever it holds then.
     */
    private List<Track> mTrackList = new ArrayList<>();

    public static QtkAlbumTracksFragment newInstance(Album album, String dimension, boolean isBuy) {
        QtkAlbumTracksFragment fragment = new QtkAlbumTracksFragment();
        Bundle args = new Bundle();
        args.putSerializable(ALBUM, album);
        args.putString(DIMENSION, dimension);
        args.putBoolean(IS_BUY, isBuy);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected QtkAlbumTracksPresenter initPresenter() {
        return new QtkAlbumTracksPresenter(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Read here rather than earlier, so album is set only once the view exists; showTrackList
        // and onClick both use it.
        album = (Album) getArguments().getSerializable(ALBUM);
        mRecyclerView = new RecyclerView(getContext());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new QtkAlbumTracksFragmentAdapter(this, mTrackList);
        mRecyclerView.setAdapter(mAdapter);
        // With no album the list stays empty and no request is made.
        if (album != null) {
            // Only a bought paid album goes to the charge list; a paid album not bought still
            // loads through getTrackListById, so its tracks show but onClick refuses to play them.
            if (album.isPaid() && getArguments().getBoolean(IS_BUY)) {
                mPresenter.getChargeAlbumTrackList(album.getId(), album.getIncludeTrackCount());
            } else {
                mPresenter.getTrackListById(album.getId(), album.getIncludeTrackCount());
            }
        }
        return mRecyclerView;
    }

    @Override
    public void showTrackList(List<Track> trackList) {
        mTrackList = trackList;
        // the company's server gives a paid album's tracks without their album
        SubordinatedAlbum subordinatedAlbum = new SubordinatedAlbum();
        // One shared SubordinatedAlbum carrying only the album's id and title, so a track given it
        // has no other album fields.
        subordinatedAlbum.setAlbumId(album.getId());
        subordinatedAlbum.setAlbumTitle(album.getAlbumTitle());
        for (Track track : trackList) {
            // Tracks that already name their album keep it.
            if (track.getAlbum() == null) {
                track.setAlbum(subordinatedAlbum);
            }
        }
        mAdapter.setTrackList(trackList);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View view) {
        // Checked before the position, so a paid album not bought only shows a toast; for a free
        // album IS_BUY does not matter.
        if (album.isPaid() && !getArguments().getBoolean(IS_BUY)) {
            ActivityUtils.showShortToast(getContext(), "您暂无播放权限哦");
            return;
        }
        // The tapped row's adapter position; NO_POSITION when the row is no longer tied to one,
        // and the tap is then dropped.
        int position = mRecyclerView.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        // An ArrayList copy, as putParcelableArrayListExtra needs one; the service and the play
        // screen get this copy, not mTrackList itself.
        ArrayList<Track> tracks = new ArrayList<>(mTrackList);
        // A static field, so there is one value for the whole service: whichever album screen
        // started play last sets it, before playList is called.
        QtkPlayService.dimension = getArguments().getString(DIMENSION);
        QtkPlayService.getInstance().playList(tracks, position);
        Intent intent = new Intent(getActivity(), QtkPlayActivity.class);
        // POS and TRACKLIST carry the same position and list the service was just given.
        intent.putExtra(QtkPlayActivity.POS, position);
        intent.putParcelableArrayListExtra(QtkPlayActivity.TRACKLIST, tracks);
        startActivity(intent);
        mAdapter.notifyDataSetChanged();
    }
}
