/*
 * Lists the user's recently played tracks and turns a tap on one of them into playback of that
 * track's whole album. initViews asks the presenter to load data, and the presenter answers
 * through showRecentPlayList. A tapped row stores its track id in trackId and requests the album
 * detail. showAlbumDetail then either asks whether the paid album's tracks are charged or requests
 * its track list, and showTrackList finds the stored id, starts QtkPlayService on the list and
 * opens QtkPlayActivity. A floating play fragment lives in qtk_play_float_container; it is shown
 * at creation when the ISSHOW extra is true, and added in onResume when none exists and a track is
 * playing.
 */
package com.galmetra.android.defaults.qtk.ui;

import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.FragmentTransaction;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galmetra.android.defaults.R;
import com.galmetra.android.defaults.app.business.base.BaseMVPActivity;
import com.galmetra.android.defaults.app.business.comp.TbcMenuDialog;
import com.galmetra.android.defaults.home.util.ListUtil;
import com.galmetra.android.defaults.qtk.adapter.QtkRecentPlayAdapter;
import com.galmetra.android.defaults.qtk.domain.UserPlayRecord;
import com.galmetra.android.defaults.qtk.presenter.QtkRecentPlayPresenter;
import com.galmetra.android.defaults.qtk.service.QtkPlayService;
import com.galmetra.android.defaults.qtk.view.QtkRecentPlayView;
import com.ximalaya.ting.android.opensdk.model.album.Album;
import com.ximalaya.ting.android.opensdk.model.album.SubordinatedAlbum;
import com.ximalaya.ting.android.opensdk.model.track.Track;

import java.util.List;

public class QtkRecentPlayActivity extends BaseMVPActivity<QtkRecentPlayPresenter> implements QtkRecentPlayView {
    /**
     * 是否显示浮窗的标识
     */
    public static final String ISSHOW = "isShow";
    /**
     * Fragment标志
     */
    private static final String FRAGMENTTAG = QtkRecentPlayActivity.class.getName();

    /**
     * Shown only when the list has data; mEmptyLinearLayout below is always given the opposite
     * visibility.
     */
    RecyclerView mRecyclerView;
    LinearLayout mEmptyLinearLayout;
    private TextView mEmptyRecommendBtn;
    /**
     * 音集详情
     */
    Album mAlbum;
    /**
     * 需要播放的音频的id
     */
    long trackId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initData, because showFloaPlayFragment looks up the float
        // container by id.
        setContentView(R.layout.qtk_recent_play);

        //初始化数据
        initData();
        //初始化view并加载数据
        initViews();
    }

    private void initData() {
        showFloaPlayFragment();

    }

    /**
     * 显示浮窗
     */
    private void showFloaPlayFragment() {
        // 浮窗的显示
        boolean isShow = getIntent().getBooleanExtra(ISSHOW, false);
        // The extra defaults to false, so a launch without it keeps the float container hidden.
        if (isShow) {
            findViewById(R.id.qtk_play_float_container).setVisibility(View.VISIBLE);
            initQtkFloatPlayFragment();
        } else {
            findViewById(R.id.qtk_play_float_container).setVisibility(View.GONE);
        }

    }

    private void initViews() {

        //返回按钮
        initFinishBtn(R.id.return_btn);

        mRecyclerView = (RecyclerView) findViewById(R.id.qtk_recent_play_recyclerview);
        mEmptyLinearLayout = (LinearLayout) findViewById(R.id.qtk_recent_play_empty_ll);
        mEmptyRecommendBtn = (TextView) findViewById(R.id.qtk_recent_play_empty_recommend);

        // Runs after the three lookups above, because the presenter's callbacks change the
        // visibility of these views.
        mPresenter.loadData();

    }

    @Override
    protected QtkRecentPlayPresenter initPresenter() {
        return new QtkRecentPlayPresenter(this);
    }

    @Override
    public void showRecentPlayList(final List<Track> list, List<UserPlayRecord> userPlayRecords) {

        // Both lists must have entries; if either is empty, the empty view with its recommend
        // button is shown instead.
        if (ListUtil.isEmptyList(list) || ListUtil.isEmptyList(userPlayRecords)) {
            showEmptyView();
            return;
        }
        mEmptyLinearLayout.setVisibility(View.GONE);
        mRecyclerView.setVisibility(View.VISIBLE);

        // Each call builds a new adapter and layout manager, so repeated loads replace the list
        // rather than append to it.
        final QtkRecentPlayAdapter mAdapter = new QtkRecentPlayAdapter(list, this, userPlayRecords);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setAdapter(mAdapter);

        // 列表项点击事件，获取所属专辑后播放
        mAdapter.setOnItemClickListener(new QtkRecentPlayAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view) {
                int position = mRecyclerView.getChildAdapterPosition(view);
                // Ignores a click on a view that no longer maps to an adapter row.
                if (position == RecyclerView.NO_POSITION) {
                    return;
                }
                // The position indexes into the same list the adapter was built from, which this
                // listener captures as a final parameter.
                Track track = list.get(position);
                trackId = track.getDataId();

                // The album id is sent as a string; the reply comes back through showAlbumDetail.
                mPresenter.getAlbumDetail(String.valueOf(track.getAlbum().getAlbumId()));
            }
        });

        // 列表 更多项 点击事件
        mAdapter.setOnLongItemClickListener(new QtkRecentPlayAdapter.OnRecyclerViewMoreViewClickListener() {
            @Override
            public void onMoreViewClick(final int position) {
                TbcMenuDialog.Builder builder = new TbcMenuDialog.Builder();
                builder.context(QtkRecentPlayActivity.this).title(null);
                builder.items("\u5220\u9664").itemSelectedListener(new TbcMenuDialog.ItemSelectedListener() {
                    @Override
                    public void itemSelected(String items, int position) {
                    }
                }).build().show();
            }
        });


    }

    /**
     * 初始化Fragment，粘性浮窗
     */
    private void initQtkFloatPlayFragment() {
        FragmentTransaction transaction = this.getSupportFragmentManager().beginTransaction();
        // replace removes any fragment already in the container, so a second call does not stack
        // two float fragments under the same tag.
        transaction.replace(R.id.qtk_play_float_container, QtkFloatPlayFragment.newInstance(), FRAGMENTTAG);
        transaction.commit();
    }


    @Override
    protected void onResume() {
        super.onResume();

        showFloatPlayFragmentOnResume();


    }

    /**
     * 显示浮窗的fragment
     */
    private void showFloatPlayFragmentOnResume() {
        QtkFloatPlayFragment qtkFloatPlayFragment = (QtkFloatPlayFragment) this.getSupportFragmentManager().findFragmentByTag(FRAGMENTTAG);
        // The tag lookup skips this when a float fragment already exists, so each resume does not
        // add another; it also needs a current track that is playing.
        if (qtkFloatPlayFragment == null && QtkPlayService.getInstance().getCurrentTrack() != null && QtkPlayService.getInstance().isPlaying()) {
            findViewById(R.id.qtk_play_float_container).setVisibility(View.VISIBLE);
            initQtkFloatPlayFragment();
        }
    }

    @Override
    public void showAlbumDetail(List<Album> data) {
        if (ListUtil.isNotEmptyList(data)) {
            // Only the first album is used; a null or empty result does nothing, and no playback
            // starts.
            mAlbum = data.get(0);
            // 付费专辑先判断是否需要购买，否则直接获取声音列表
            if (mAlbum.isPaid()) {
                mPresenter.isChargeTrack(mAlbum.getId());
            } else {
                mPresenter.getTrackListById(mAlbum.getId());
            }
        }
    }

    @Override
    public void showTrackList(List<Track> tracks) {
        if (ListUtil.isNotEmptyList(tracks)) {
            // Defaults to the first track when trackId is not found. The loop does not break, so
            // the last match wins; for example, ids [5, 9, 7] with trackId 9 give position 1.
            int position = 0;
            for(int i = 0; i < tracks.size(); i++){
                Track track = tracks.get(i);
                if(trackId == track.getDataId()){
                   position = i;
                }
                // 声音没有专辑信息时，用当前专辑详情补上
                if (track.getAlbum() == null) {
                    // Builds the album info from the mAlbum set in showAlbumDetail, so each track
                    // handed to the player carries album title and covers.
                    SubordinatedAlbum subordinatedAlbum = new SubordinatedAlbum();
                    subordinatedAlbum.setAlbumId(mAlbum.getId());
                    subordinatedAlbum.setAlbumTitle(mAlbum.getAlbumTitle());
                    subordinatedAlbum.setCoverUrlLarge(mAlbum.getCoverUrlLarge());
                    subordinatedAlbum.setCoverUrlMiddle(mAlbum.getCoverUrlMiddle());
                    subordinatedAlbum.setCoverUrlSmall(mAlbum.getCoverUrlSmall());
                    subordinatedAlbum.setRecSrc(mAlbum.getRecommentSrc());
                    subordinatedAlbum.setUptoDateTime(mAlbum.getUpdatedAt());
                    track.setAlbum(subordinatedAlbum);
                }
            }
            // Playback starts before the play screen opens, so QtkPlayActivity finds the list
            // already queued.
            QtkPlayService.getInstance().playList(tracks,position);

            Intent intent = new Intent();
            intent.setClass(this, QtkPlayActivity.class);
            startActivity(intent);
        }
    }

    @Override
    public void showEmptyView() {
        mEmptyLinearLayout.setVisibility(View.VISIBLE);
        mRecyclerView.setVisibility(View.GONE);

        // 推荐按钮
        mEmptyRecommendBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(QtkRecentPlayActivity.this, QtkIndexActivity.class);
                startActivity(intent);

                finish();
            }
        });

    }
}
