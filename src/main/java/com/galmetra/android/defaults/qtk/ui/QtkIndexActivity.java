/*
 * Activity for a two-tab index screen whose header toggles the shared container between the square
 * and favorite lists, marking the chosen tab with text colors and a visible cursor. On creation it
 * asks the presenter for the user's last play record. The presenter answers through
 * showUserPlayRecord, which stores the sound id and requests that album's track list.
 * showTrackList then finds the stored track's position, hands the list to QtkPlayService and shows
 * the floating play bar. Leaving through the return button or back releases the play service.
 */
package com.galmetra.android.defaults.qtk.ui;

import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galmetra.android.defaults.R;
import com.galmetra.android.defaults.app.business.base.BaseMVPActivity;
import com.galmetra.android.defaults.app.utils.ResourcesUtils;
import com.galmetra.android.defaults.qtk.domain.UserPlayRecord;
import com.galmetra.android.defaults.qtk.presenter.QtkIndexPresenter;
import com.galmetra.android.defaults.qtk.service.QtkPlayService;
import com.galmetra.android.defaults.qtk.util.XimalayaInitUtil;
import com.galmetra.android.defaults.qtk.view.QtkIndexView;
import com.galmetra.android.mc.character.StringUtils;
import com.ximalaya.ting.android.opensdk.model.track.Track;
import com.ximalaya.ting.android.opensdk.model.track.TrackList;

import java.util.List;

/**
 * @description 亲听课首页
 */
public class QtkIndexActivity extends BaseMVPActivity<QtkIndexPresenter> implements QtkIndexView {
    /**
     * Tag given only to the floating play bar so onConnect can look it up and skip re-adding it
     * when it is already attached.
     */
    private static final String FRAGMENTTAG = "com.galmetra.android.defaults.qtk.ui.QtkIndexActivity";
    private LinearLayout leftScope;
    private LinearLayout rightScope;

    private ImageView leftCursor;
    private ImageView rightCursor;

    private TextView squareScope;
    private TextView favoriteScope;

    /**
     * Null until showUserPlayRecord receives a non-null record. It decides the search screen's
     * isShow flag and is matched against each track id in showTrackList.
     */
    private String lastRecordTrackId;
    private ImageView searchBtn;

    @Override
    protected QtkIndexPresenter initPresenter() {
        return new QtkIndexPresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.qtk_index);
        initView();
        initQtkSquareFragment();
        // Called after initView, because the callbacks it triggers set lastRecordTrackId and
        // change the float container's visibility.
        mPresenter.getUserPlayRecord();
    }

    private void initView() {
        // 左侧返回按钮
        findViewById(R.id.return_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Releases the play service before finishing, the same steps onBackPressedSupport
                // takes.
                QtkPlayService.getInstance().releasePlayService();
                QtkIndexActivity.this.finish();
            }
        });
        // 右侧搜索按钮
        searchBtn = (ImageView) findViewById(R.id.right_btn);
        searchBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // False when no record has arrived yet, or when the stored id is null or blank.
                boolean isShow = StringUtils.isNotBlank(QtkIndexActivity.this.lastRecordTrackId);
                Intent intent = new Intent();
                intent.putExtra("isShow", isShow);
                intent.setClass(QtkIndexActivity.this, QtkSearchActivity.class);
                startActivity(intent);
            }
        });
        // 首页顶部滑动标签
        leftScope = (LinearLayout) findViewById(R.id.qtk_index_left_scope);
        rightScope = (LinearLayout) findViewById(R.id.qtk_index_right_scope);
        leftCursor = (ImageView) findViewById(R.id.qtk_index_left_cursor);
        rightCursor = (ImageView) findViewById(R.id.qtk_index_right_cursor);
        squareScope = (TextView) findViewById(R.id.qtk_index_square_scope);
        favoriteScope = (TextView) findViewById(R.id.qtk_index_favorite_scope);
        leftScope.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // These colors and cursor visibilities are the only record of the selected tab;
                // onConnect reads rightCursor's visibility to choose which list to reload.
                squareScope.setTextColor(ResourcesUtils.getColor(R.color.qtk_index_title));
                favoriteScope.setTextColor(ResourcesUtils.getColor(R.color.app_text_black));
                leftCursor.setVisibility(View.VISIBLE);
                rightCursor.setVisibility(View.INVISIBLE);
                initQtkSquareFragment();
            }
        });
        rightScope.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                squareScope.setTextColor(ResourcesUtils.getColor(R.color.app_text_black));
                favoriteScope.setTextColor(ResourcesUtils.getColor(R.color.qtk_index_title));
                leftCursor.setVisibility(View.INVISIBLE);
                rightCursor.setVisibility(View.VISIBLE);
                initQtkFavoriteFragment();
            }
        });
    }

    /**
     * @description 加载广场列表
     */
    private void initQtkSquareFragment() {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        // replace drops whatever list is in the container and adds a new instance, so each tap
        // reloads the list. Unlike the play bar, it gets no tag.
        transaction.replace(R.id.qtk_index_container, QtkSquareFragment.newInstance());
        transaction.commit();
    }

    /**
     * @description 加载收藏列表
     */
    private void initQtkFavoriteFragment() {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        transaction.replace(R.id.qtk_index_container, QtkFavoriteFragment.newInstance());
        transaction.commit();
    }

    /**
     * @description 加载悬浮播放控制条
     */
    private void initQtkFloatPlayFragment() {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        // Reuses the tag that onConnect's findFragmentByTag searches for.
        transaction.replace(R.id.qtk_index_play_float_container, QtkFloatPlayFragment.newInstance(), FRAGMENTTAG);
        transaction.commit();
    }

    /**
     * @description 显示上次播放记录
     */
    @Override
    public void showUserPlayRecord(UserPlayRecord userPlayRecord) {
        // A null record hides the play bar and requests no track list.
        if (userPlayRecord != null) {
            lastRecordTrackId = userPlayRecord.getSoundId();
            // 获取上次播放记录对应的播放列表
            mPresenter.getTrackListById(userPlayRecord.getAlbumId());
        } else {
            // Hides the floating play bar only; lastRecordTrackId keeps whatever value it already
            // had.
            findViewById(R.id.qtk_index_play_float_container).setVisibility(View.GONE);
        }
    }

    @Override
    public void showTrackList(TrackList trackList) {
        List<Track> trackPage = trackList.getTracks();
        // Defaults to 0, so if no track matches the stored id, playback starts at the first track.
        int index = 0;
        // The loop does not break, so the last match wins. For example, with track ids 11, 12, 13
        // and a stored id of "12", index ends at 1.
        for (int i = 0; i < trackPage.size(); i++) {
            // The track id is turned into a string because lastRecordTrackId holds the record's
            // sound id as a String.
            if (String.valueOf(trackPage.get(i).getDataId()).equals(lastRecordTrackId)) {
                index = i;
            }
        }
        // The play list is set before the bar is shown and attached, so the bar starts with a
        // current list in the service.
        QtkPlayService.getInstance().setPlayList(trackPage, index);
        findViewById(R.id.qtk_index_play_float_container).setVisibility(View.VISIBLE);
        initQtkFloatPlayFragment();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the first, so the connect listener below is registered
        // again each time.
        XimalayaInitUtil.init(this);
        XimalayaInitUtil.setConnectListener(new XimalayaInitUtil.PlayerManagerConnectListener() {
            @Override
            public void onConnect() {
                QtkFloatPlayFragment playFragment = (QtkFloatPlayFragment) getSupportFragmentManager().findFragmentByTag(FRAGMENTTAG);
                // The bar is added only when it is not already attached and the service has a
                // current track, for example after returning from another screen that started
                // playback.
                if (playFragment == null && QtkPlayService.getInstance().getCurrentTrack()!=null) {
                    QtkIndexActivity.this.findViewById(R.id.qtk_index_play_float_container).setVisibility(View.VISIBLE);
                    initQtkFloatPlayFragment();
                }
                // On every connect the list of the selected tab is reloaded, so returning to this
                // screen shows the fragment matching the tab header.
                if (rightCursor.getVisibility() == View.VISIBLE) {
                    initQtkFavoriteFragment();
                } else {
                    initQtkSquareFragment();
                }
            }
        });
    }

    /**
     * @description 重写返回方法，退出时解绑服务
     */
    @Override
    public void onBackPressedSupport() {
        // The service is released after the superclass handles back, and finish is then called
        // explicitly.
        super.onBackPressedSupport();
        QtkPlayService.getInstance().releasePlayService();
        this.finish();
    }

    /**
     * Returns null until a non-null play record has been received.
     */
    public String getLastRecordTrackId() {
        return lastRecordTrackId;
    }
}
