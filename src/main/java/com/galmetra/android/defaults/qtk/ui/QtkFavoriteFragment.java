/*
 * Shows the user's favorite tracks and albums in an expandable list, with two counters for
 * recently played and charged albums above it. When the view is created, it asks the presenter for
 * both counts and for the list. The presenter answers through the QtkFavoriteView callbacks, which
 * fill the counters, copy the data into mTracks and mAlbums, and set a new adapter with every
 * group expanded. Tapping a child plays a free track, asks the presenter to resolve a paid one
 * before playing, or opens an album's detail page. The adapter's item callback opens a menu to
 * remove a favorite or view a track's album, and a confirmed removal prunes the stored copies by
 * id and redraws the list.
 */
package com.galmetra.android.defaults.qtk.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galmetra.android.defaults.MainApplication;
import com.galmetra.android.defaults.R;
import com.galmetra.android.defaults.app.business.base.BaseMVPFragment;
import com.galmetra.android.defaults.app.business.comp.TbcMenuDialog;
import com.galmetra.android.defaults.qtk.adapter.QtkFavoriteExpandableAdapter;
import com.galmetra.android.defaults.qtk.domain.OpenTrackInfo;
import com.galmetra.android.defaults.qtk.presenter.QtkFavoritePresenter;
import com.galmetra.android.defaults.qtk.service.QtkPlayService;
import com.galmetra.android.defaults.qtk.util.OpenTrackInfoToTrackUtil;
import com.galmetra.android.defaults.qtk.view.QtkFavoriteView;
import com.galmetra.android.mc.character.StringUtils;
import com.ximalaya.ting.android.opensdk.model.album.Album;
import com.ximalaya.ting.android.opensdk.model.album.SubordinatedAlbum;
import com.ximalaya.ting.android.opensdk.model.track.Track;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class QtkFavoriteFragment extends BaseMVPFragment<QtkFavoritePresenter> implements QtkFavoriteView, QtkFavoriteExpandableAdapter.ItemClickListener{
    TextView mRecentPlayCountTextView;
    TextView mChargeAlbumCountTextView;
    ExpandableListView mTrackListView;
    QtkFavoriteExpandableAdapter adapter;

    /**
     * Copies of the last loaded favorites. showRemoveMyFavoriteSuccess deletes from these and
     * rebuilds the adapter from them, so showMyFavoriteList refills both on every load.
     */
    private ArrayList<Track> mTracks = new ArrayList<Track>();
    private ArrayList<Album> mAlbums = new ArrayList<Album>();
    /**
     * Host activity, read only for its last recorded track id, which sets the isShow extra passed
     * to the screens this fragment opens.
     */
    private QtkIndexActivity qtkIndexActivity;
    @Override
    protected QtkFavoritePresenter initPresenter() {
        return new QtkFavoritePresenter(this);
    }

    public static QtkFavoriteFragment newInstance() {
        QtkFavoriteFragment fragment = new QtkFavoriteFragment();
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException if the fragment is attached to any activity other
        // than QtkIndexActivity.
        qtkIndexActivity = (QtkIndexActivity) context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.qtk_favorite, container, false);
        mTrackListView = (ExpandableListView) view.findViewById(R.id.qtk_my_track_exlistview);
        mRecentPlayCountTextView = (TextView) view.findViewById(R.id.qtk_my_track_recent_play_count);
        mChargeAlbumCountTextView = (TextView) view.findViewById(R.id.qtk_my_track_charge_album_count);
        // The three presenter requests run only after the views are looked up, because their
        // callbacks write to the two counter views and to mTrackListView.
        mPresenter.getRecentPlayCount();
        mPresenter.getChargeAlbumCount();
        mPresenter.loadData();

        RelativeLayout recentPlay = (RelativeLayout) view.findViewById(R.id.qtk_my_track_recent_play_rl);
        recentPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isShow comes from the host activity's last recorded track id. When no activity
                // is stored, null is checked instead of calling it.
                boolean isPlaying = StringUtils.isNotBlank(qtkIndexActivity != null
                        ? qtkIndexActivity.getLastRecordTrackId() : null);
                Intent intent = new Intent();
                intent.putExtra("isShow",isPlaying);
                intent.setClass(getActivity(),QtkRecentPlayActivity.class);
                startActivity(intent);
            }
        });
        RelativeLayout chargeAlbume = (RelativeLayout) view.findViewById(R.id.qtk_my_track_charge_album_rl);
        chargeAlbume.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean isPlaying = StringUtils.isNotBlank(qtkIndexActivity != null
                        ? qtkIndexActivity.getLastRecordTrackId() : null);
                Intent intent = new Intent();
                intent.putExtra("dimension","");
                intent.putExtra("isShow",isPlaying);
                intent.setClass(getActivity(),QtkChargeAlbumActivity.class);
                startActivity(intent);
            }
        });

        return view;
    }

    @Override
    public void showMyFavoriteList(List<Track> tracks, List<Album> albums) {

        // Clearing and then adding keeps the fragment's own list objects rather than holding the
        // presenter's lists. A null argument leaves the matching copy empty.
        if (this.mTracks!=null) {
            this.mTracks.clear();
        }
        if (tracks!=null) {
            this.mTracks.addAll(tracks);
        }
        if (this.mAlbums!=null) {
            this.mAlbums.clear();
        }
        if (albums!=null) {
            this.mAlbums.addAll(albums);
        }

        // Each load sets a fresh adapter. Its groups all start collapsed, so getCount on the
        // ExpandableListView equals the number of groups, and the loop expands each one.
        adapter = new QtkFavoriteExpandableAdapter(tracks,albums,QtkFavoriteFragment.this);
        mTrackListView.setAdapter(adapter);
        int groupCount = mTrackListView.getCount();
        for (int i = 0; i < groupCount; i++) {
            mTrackListView.expandGroup(i);
        }

        mTrackListView.setOnChildClickListener(
                new ExpandableListView.OnChildClickListener() {

                    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition,
                                                int childPosition, long id) {
                        // The child object decides the action: a Track is played or resolved, and
                        // an Album opens its detail page. Any other object does nothing, yet
                        // returning true still marks the click as handled.
                        Object item= adapter.getChild(groupPosition, childPosition);
                        if (item instanceof Track) {
                            Track track = (Track)item;
                            System.out.println("是否付费------->"+track.isPaid());
                            System.out.println("是否免费------->"+track.isFree());
                            // The album is printed only when the favorite track has one.
                            if (track.getAlbum() != null) {
                                System.out.println("---------->"+track.getAlbum().getAlbumTitle());
                                System.out.println("---------->"+track.getAlbum().getAlbumId());
                            }
                            // Only a track that is paid and not marked free goes through the
                            // presenter, which replies through showChargeTrack. A track with
                            // isPaid true and isFree true is played directly here.
                            if (track.isPaid() && !track.isFree()) {
                                mPresenter.getChargeTrackInfo(track);
                            } else {
                                // A one-element list goes to the play service at index 0 and to
                                // the player activity as the TrackList extra with pos 0. Both
                                // therefore point at the same single track.
                                ArrayList<Track> tracks = new ArrayList<Track>();
                                tracks.add(track);
                                QtkPlayService.getInstance().playList(tracks,0);
                                Intent intent = new Intent();
                                intent.setClass(getActivity(), QtkPlayActivity.class);
                                intent.putExtra("pos", 0);
                                intent.putParcelableArrayListExtra("TrackList", tracks);
                                getActivity().startActivity(intent);
                            }
                        } else if(item instanceof Album) {
                            Album album = (Album)item;
                            boolean isPlaying = false;
                            String trackId = null;
                            if (qtkIndexActivity!=null) {
                                trackId = qtkIndexActivity.getLastRecordTrackId();
                            }
                            if (StringUtils.isNotBlank(trackId)) {
                                isPlaying=true;
                            }
                            Intent intent = new Intent();
                            // The album's numeric id travels as a string extra, read by
                            // QtkAlbumDetailActivity.
                            intent.putExtra("album_id",String.valueOf(album.getId()));
                            intent.putExtra("dimension","");
                            intent.putExtra("isShow",isPlaying);
                            intent.setClass(getActivity(),QtkAlbumDetailActivity.class);
                            getActivity().startActivity(intent);
                        }

                        return true;
                    }
                });
    }

    @Override
    public void showRemoveMyFavoriteSuccess(String dataId) {
        // The same dataId string is matched against track data ids and against album ids. Every
        // entry in either list whose id text equals it is removed, and Iterator.remove lets
        // entries be dropped during the loop without a ConcurrentModificationException.
        if (this.mTracks!=null) {
            Iterator<Track> iterator = this.mTracks.iterator();
            while (iterator.hasNext()) {
                Track track = iterator.next();
                if (dataId.equals(String.valueOf(track.getDataId()))) {
                    iterator.remove();
                }
            }
        }

        if (this.mAlbums!=null) {
            Iterator<Album> iterator = this.mAlbums.iterator();
            while (iterator.hasNext()) {
                Album album = iterator.next();
                if (dataId.equals(String.valueOf(album.getId()))) {
                    iterator.remove();
                }
            }
        }
        // The list is rebuilt from the pruned copies and every group is expanded again, so a
        // removal keeps the same fully expanded layout.
        adapter = new QtkFavoriteExpandableAdapter(mTracks,mAlbums,QtkFavoriteFragment.this);
        mTrackListView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        int groupCount = mTrackListView.getCount();
        for (int i = 0; i < groupCount; i++) {
            mTrackListView.expandGroup(i);
        }
    }

    @Override
    public void onClick(final Object item) {
        // Called by the adapter for a favorite item. It builds a menu without a title whose
        // entries depend on the item type: two for a track, one for an album. Any other object
        // gets no dialog.
        TbcMenuDialog.Builder builder = new TbcMenuDialog.Builder();
        builder.context(getActivity()).title(null);
        if (item instanceof Track) {
            builder.items("删除","查看专辑").itemSelectedListener(new TbcMenuDialog.ItemSelectedListener() {
                @Override
                public void itemSelected(String s, int position) {
                    // Position 0 asks the presenter to remove the track's data id for the current
                    // user, and the list changes only when showRemoveMyFavoriteSuccess is called
                    // back. Position 1 opens the detail page of the track's album.
                    switch (position) {
                        case 0:
                            String userId = MainApplication.getUserId_2();
                            Track track = (Track)item;
                            mPresenter.removeMyFavorite(userId,String.valueOf(track.getDataId()));
                            break;
                        case 1:
                            Track tr = (Track)item;
                            // The album id comes from the track's SubordinatedAlbum. If the track
                            // has no album, nothing is opened.
                            SubordinatedAlbum album = tr.getAlbum();
                            if (album == null) {
                                break;
                            }
                            boolean isPlaying = false;
                            String trackId = null;
                            if (qtkIndexActivity!=null) {
                                trackId = qtkIndexActivity.getLastRecordTrackId();
                            }
                            if (StringUtils.isNotBlank(trackId)) {
                                isPlaying=true;
                            }
                            Intent intent = new Intent();
                            intent.putExtra("album_id",String.valueOf(album.getAlbumId()));
                            intent.putExtra("dimension","");
                            intent.putExtra("isShow",isPlaying);
                            intent.setClass(getActivity(),QtkAlbumDetailActivity.class);
                            getActivity().startActivity(intent);
                            break;
                    }
                }
            }).build().show();
        } else if (item instanceof Album){
            builder.items("删除").itemSelectedListener(new TbcMenuDialog.ItemSelectedListener() {
                @Override
                public void itemSelected(String s, int position) {
                    switch (position) {
                        case 0:
                            // An album is removed by its album id, which is the value the album
                            // loop in showRemoveMyFavoriteSuccess compares against.
                            String userId = MainApplication.getUserId_2();
                            Album album = (Album)item;
                            mPresenter.removeMyFavorite(userId,String.valueOf(album.getId()));
                            break;
                    }
                }
            }).build().show();
        }
    }

    @Override
    public void showRecentPlayAlbumCount(int count) {
        // The count is shown as its decimal text, so 12 appears as "12".
        mRecentPlayCountTextView.setText(String.valueOf(count));
    }

    @Override
    public void showChargeAlbumCount(int count) {
        mChargeAlbumCountTextView.setText(String.valueOf(count));
    }

    @Override
    public void showChargeTrack(OpenTrackInfo openTrackInfo,Track track) {
        // Reply to getChargeTrackInfo. The fetched info is converted into a Track and given the
        // clicked track's album. It is then played as a one-element list, the same way as a free
        // track. A null info or a failed conversion leaves everything unchanged.
        if (openTrackInfo!=null) {
            Track newTrack = OpenTrackInfoToTrackUtil.openTrackInfoToTrack(openTrackInfo);
            if (newTrack!=null) {
                newTrack.setAlbum(track.getAlbum());
            }
            if (newTrack==null) {
                return;
            }
            ArrayList<Track> list = new ArrayList<Track>();
            list.add(newTrack);
            QtkPlayService.getInstance().playList(list,0);
            Intent intent = new Intent();
            intent.setClass(getActivity(), QtkPlayActivity.class);
            intent.putExtra("pos", 0);
            intent.putParcelableArrayListExtra("TrackList", list);
            getActivity().startActivity(intent);
        }
    }
}
