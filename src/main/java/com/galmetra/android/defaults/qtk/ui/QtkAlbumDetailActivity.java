/*
 * Shows one album on screen. The presenter loads the album by the id in the intent and then calls
 * back through QtkAlbumDetailView. showAlbumDetail fills the header and starts the price lookup.
 * showAlbumPrice settles isBuy and shows the track list. The like callbacks restyle the like
 * button. Two tabs swap an intro fragment and a track fragment into one shared container. A
 * floating player fragment is added on create when the intent asks for it, or on resume while a
 * track is playing. When the screen was opened with a FROMPAGE extra, leaving it also stops
 * playback.
 */
package com.galmetra.android.defaults.qtk.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galmetra.android.defaults.MainApplication;
import com.galmetra.android.defaults.R;
import com.galmetra.android.defaults.app.business.base.BaseMVPActivity;
import com.galmetra.android.defaults.app.utils.ActivityUtils;
import com.galmetra.android.defaults.app.utils.DeviceInfoUtil;
import com.galmetra.android.defaults.app.utils.ImageLoader;
import com.galmetra.android.defaults.app.utils.ResourcesUtils;
import com.galmetra.android.defaults.dis.domain.ColleagueShare;
import com.galmetra.android.defaults.dis.ui.DisColleagueSendShareActivity;
import com.galmetra.android.defaults.home.util.ListUtil;
import com.galmetra.android.defaults.me.ui.MeFunctionWebViewActivity;
import com.galmetra.android.defaults.qtk.presenter.QtkAlbumDetailPresenter;
import com.galmetra.android.defaults.qtk.service.QtkPlayService;
import com.galmetra.android.defaults.qtk.view.QtkAlbumDetailView;
import com.galmetra.android.defaults.uc.repository.WelcomeLocalDataSource;
import com.galmetra.android.mc.character.StringUtils;
import com.galmetra.android.mc.num.RoundTool;
import com.galmetra.android.mc.util.AppInfoUtil;
import com.ximalaya.ting.android.opensdk.model.album.Album;

import java.math.BigDecimal;
import java.util.List;

public class QtkAlbumDetailActivity extends BaseMVPActivity<QtkAlbumDetailPresenter> implements QtkAlbumDetailView {
    /**
     * Tag under which the floating player fragment is added, so onResume can tell whether it is
     * already attached.
     */
    private static final String FRAGMENTTAG = QtkAlbumDetailActivity.class.getName();
    /**
     * album id
     */
    public static final String ALBUM_ID = "album_id";

    /**
     * Intent extra key for the tag that is passed on to the favourite call and the track fragment.
     */
    public static final String DIMENSION = "dimension";

    /**
     * Intent extra key; when it is true, the floating player is shown straight away in onCreate.
     */
    public static final String ISSHOW = "isShow";

    /**
     * 专辑详情
     */
    private Album album;

    private ImageView albumCoverImageView;

    private ImageView vipLogoImageView;

    private TextView albumTitleTextView;

    private TextView albumPlayCountTextView;

    private LinearLayout likeLinearLayout;

    private ImageView likeIconImageView;

    private TextView likeStatusTextView;

    private TextView priceTextView;

    private ImageView leftCursor;

    private ImageView rightCursor;

    private LinearLayout leftScope;

    private LinearLayout rightScope;

    private TextView introScope;

    private TextView tracksScope;

    /**
     * 当前专辑是否已收藏
     */
    private boolean isLike = false;
    /**
     * Starts out true so a track fragment can be built before any price is known; showAlbumPrice
     * sets it false only for a real price other than -1.
     */
    boolean isBuy = true;

    private String dimension;

    /**
     * A non-blank value means leaving the screen must stop playback; it is cleared after stopping,
     * so the stop happens only once.
     */
    private String fromPage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initData and initTab look up views; initTab binds
        // tracksScope, which initView later writes the track count into.
        setContentView(R.layout.qtk_album_detail);
        initData();
        initTab();
        initShareBtn();
    }

    /**
     * 分享到同事圈按钮
     */
    private void initShareBtn() {
        // The share button may be absent from the layout, so the listener is attached only when
        // the view exists.
        ImageView shareImageView = (ImageView) findViewById(R.id.right_btn);
        if (shareImageView != null) {
            shareImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //分享同事圈
                    if (album == null) {
                        // Taps that come before the album has loaded are ignored.
                        return;
                    }
                    // The share screen opens only when the colleague feature is enabled; otherwise
                    // a toast explains that it is not available.
                    if (WelcomeLocalDataSource.getEnabledColleague()) {
                        ColleagueShare cshare = new ColleagueShare();
                        cshare.setResourceType("QTK_ALBUM");
                        cshare.setResourceId(String.valueOf(album.getId()));
                        cshare.setImageUrl(album.getCoverUrlMiddle());
                        cshare.setShareTitle(album.getAlbumTitle());
                        cshare.setShareUrl("http://share.example");
                        Intent intent = new Intent(QtkAlbumDetailActivity.this, DisColleagueSendShareActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("shareKmDetail", cshare);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    } else {
                        ActivityUtils.showCenterShortToast(QtkAlbumDetailActivity.this, ResourcesUtils.getString(R.string.colleague_circle_unopened));
                    }
                }
            });
        }
    }

    private void initData() {
        fromPage = getIntent().getStringExtra("FROMPAGE");
        String albumId = getIntent().getStringExtra(ALBUM_ID);
        dimension = getIntent().getStringExtra(DIMENSION);
        // The result comes back through showAlbumDetail, or that method closes the screen when the
        // list is empty.
        mPresenter.loadData(albumId);
        showFloaPlayFragment();
    }

    private void showFloaPlayFragment(){
        // Defaults to false when the extra is absent, which hides the floating container.
        boolean isShow = getIntent().getBooleanExtra(ISSHOW, false);
        if(isShow){
            findViewById(R.id.qtk_album_detail_play_float_container).setVisibility(View.VISIBLE);
            initQtkFloatPlayFragment();
        }
        else {
            findViewById(R.id.qtk_album_detail_play_float_container).setVisibility(View.GONE);
        }
    }

    @Override
    protected QtkAlbumDetailPresenter initPresenter() {
        return new QtkAlbumDetailPresenter(this);
    }

    /**
     * 初始化界面
     */
    private void initView() {
        // initView is called only from showAlbumDetail after album is set, so album is non-null
        // throughout this method.
        findViewById(R.id.return_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(StringUtils.isNotBlank(fromPage)){
                    QtkPlayService.getInstance().stop();
                    fromPage = null;
                }
                QtkAlbumDetailActivity.this.finish();
            }
        });

        tracksScope.setText(ResourcesUtils.getString(R.string.qtk_album_detail_tab_track, String.valueOf(album.getIncludeTrackCount())));

        albumCoverImageView = (ImageView) this.findViewById(R.id.qtk_album_detail_album_cover);
        ImageLoader.setImageView(albumCoverImageView, album.getCoverUrlMiddle(), R.drawable.qtk_album_default_cover, this);

        vipLogoImageView = (ImageView) this.findViewById(R.id.qtk_album_detail_album_vip_logo);

        if (album.isPaid()) {
            vipLogoImageView.setVisibility(View.VISIBLE);
        } else {
            vipLogoImageView.setVisibility(View.GONE);
        }

        albumTitleTextView = (TextView) findViewById(R.id.qtk_album_detail_album_title);
        albumTitleTextView.setText(album.getAlbumTitle());

        albumPlayCountTextView = (TextView) findViewById(R.id.qtk_album_detail_album_play_count);
        long playCount = album.getPlayCount();
        String playCountStr = String.valueOf(playCount);
        // Counts of 10000 and above are shown in units of ten thousand, rounded half-up to one
        // decimal, so 123456 becomes 12.3. Smaller counts use the second string with the plain
        // number.
        if (playCount >= 10000) {
            playCountStr = ResourcesUtils.getString(R.string.qtk_album_detail_album_play_count_1, String.valueOf(RoundTool.roundFloat((float) playCount / 10000, 1, BigDecimal.ROUND_HALF_UP)));
        } else {
            playCountStr = ResourcesUtils.getString(R.string.qtk_album_detail_album_play_count_2, String.valueOf(playCountStr));
        }
        albumPlayCountTextView.setText(playCountStr);

        likeLinearLayout = (LinearLayout) findViewById(R.id.qtk_album_detail_album_like_ll);
        likeIconImageView = (ImageView) findViewById(R.id.qtk_album_detail_album_like_icon);
        likeStatusTextView = (TextView) findViewById(R.id.qtk_album_detail_album_like_status);
        likeLinearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isLike picks the presenter call, but the flag and the styling change only when
                // the presenter reports success.
                if (isLike) {
                    // Removal is keyed by user id and album id, while adding sends the album id,
                    // title and dimension.
                    mPresenter.removeMyFavorite(MainApplication.getUserId_2(), String.valueOf(album.getId()));
                } else {
                    mPresenter.addMyFavorite(String.valueOf(album.getId()), album.getAlbumTitle(), dimension);
                }
            }
        });

        // The answer arrives in showAlbumLikeStatus, which sets isLike and makes the like button
        // visible.
        mPresenter.checkIsExistByReferId(String.valueOf(album.getId()));
    }

    private void initTab() {
        leftScope = (LinearLayout) findViewById(R.id.qtk_album_detail_left_scope);
        rightScope = (LinearLayout) findViewById(R.id.qtk_album_detail_right_scope);
        leftCursor = (ImageView) findViewById(R.id.qtk_album_detail_left_cursor);
        rightCursor = (ImageView) findViewById(R.id.qtk_album_detail_right_cursor);
        introScope = (TextView) findViewById(R.id.qtk_album_detail_intro_scope);
        tracksScope = (TextView) findViewById(R.id.qtk_album_detail_tracks_scope);

        // Each tap recolours both tab labels, moves the cursor and replaces the container with a
        // new fragment instance.
        leftScope.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                introScope.setTextColor(ResourcesUtils.getColor(R.color.qtk_index_title));
                tracksScope.setTextColor(ResourcesUtils.getColor(R.color.app_text_black));
                leftCursor.setVisibility(View.VISIBLE);
                rightCursor.setVisibility(View.INVISIBLE);
                initQtkAlbumIntroFragment();
            }
        });

        rightScope.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                introScope.setTextColor(ResourcesUtils.getColor(R.color.app_text_black));
                tracksScope.setTextColor(ResourcesUtils.getColor(R.color.qtk_index_title));
                leftCursor.setVisibility(View.INVISIBLE);
                rightCursor.setVisibility(View.VISIBLE);
                initQtkAlbumTracksFragment();
            }
        });

        priceTextView = (TextView) findViewById(R.id.qtk_album_detail_price_tv);
    }

    @SuppressLint("CommitTransaction")
    private void initQtkAlbumIntroFragment() {
        FragmentTransaction transaction = getSupportFragmentManager()
                .beginTransaction();
        // Falls back to an empty intro when the tab is tapped before the album has loaded.
        transaction.replace(R.id.qtk_album_detail_container, QtkAlbumIntroFragment.newInstance(album != null ? album.getAlbumIntro() : ""));
        transaction.commit();
    }

    @SuppressLint("CommitTransaction")
    private void initQtkAlbumTracksFragment() {
        FragmentTransaction transaction = getSupportFragmentManager()
                .beginTransaction();
        // isBuy is fixed when the fragment is created, so a change in purchase state needs a new
        // fragment, as showAlbumPrice builds.
        transaction.replace(R.id.qtk_album_detail_container, QtkAlbumTracksFragment.newInstance(album, dimension,isBuy));
        transaction.commit();
    }

    @SuppressLint("CommitTransaction")
    private void initQtkFloatPlayFragment() {
        FragmentTransaction transaction = getSupportFragmentManager()
                .beginTransaction();
        // Added under FRAGMENTTAG so that showFloatPlayFragmentOnResume can find it and avoid
        // adding a second one.
        transaction.replace(R.id.qtk_album_detail_play_float_container, QtkFloatPlayFragment.newInstance(),FRAGMENTTAG);
        transaction.commit();
    }

    @Override
    public void showAlbumDetail(List<Album> albumList) {
        // Only the first album in the list is used; a null or empty list shows a failure toast and
        // closes the screen.
        if (ListUtil.isNotEmptyList(albumList)) {
            this.album = albumList.get(0);
            initView();
            // Price lookup starts only after the header is filled; its callback is what first
            // shows the track list.
            mPresenter.getAlbumPrice(album.getId());
        } else {
            ActivityUtils.showShortToast(this, "获取数据失败");
            finish();
        }
    }

    @Override
    public void showAlbumLikeStatus(boolean isLike) {
        this.isLike = isLike;
        likeLinearLayout.setVisibility(View.VISIBLE);
        if (isLike) {
            likeLinearLayout.setBackgroundResource(R.drawable.qtk_album_detail_like_bg_like);
            likeIconImageView.setImageResource(R.drawable.qtk_play_float_music_like);
            likeStatusTextView.setText("已喜欢");
            likeStatusTextView.setTextColor(ResourcesUtils.getColor(R.color.qtk_index_title));
        } else {
            likeLinearLayout.setBackgroundResource(R.drawable.qtk_album_detail_like_bg_unlike);
            likeIconImageView.setImageResource(R.drawable.qtk_play_float_music_unlike);
            likeStatusTextView.setText("喜欢");
            likeStatusTextView.setTextColor(ResourcesUtils.getColor(R.color.qtk_text_gray));
        }
    }

    @Override
    public void showAddMyFavoriteSuccess() {
        isLike = true;
        likeLinearLayout.setVisibility(View.VISIBLE);
        likeLinearLayout.setBackgroundResource(R.drawable.qtk_album_detail_like_bg_like);
        likeIconImageView.setImageResource(R.drawable.qtk_play_float_music_like);
        likeStatusTextView.setText("已喜欢");
        likeStatusTextView.setTextColor(ResourcesUtils.getColor(R.color.qtk_index_title));
    }

    @Override
    public void showRemoveMyFavoriteSuccess() {
        isLike = false;
        likeLinearLayout.setVisibility(View.VISIBLE);
        likeLinearLayout.setBackgroundResource(R.drawable.qtk_album_detail_like_bg_unlike);
        likeIconImageView.setImageResource(R.drawable.qtk_play_float_music_unlike);
        likeStatusTextView.setText("喜欢");
        likeStatusTextView.setTextColor(ResourcesUtils.getColor(R.color.qtk_text_gray));
    }

    /**
     * 用于显示专辑的价格，如果没有购买即显示购买专辑的按钮以及到达购买的方法
     */
    @Override
    public void showAlbumPrice(Double price) {
        // There are three cases. Null hides the badge and counts as bought. A value of -1 shows
        // the bought label. Any other value, such as 9.9, is shown in the price string, and
        // tapping it asks the presenter for the purchase address.
        if(price != null){
            if(price == -1){
                isBuy = true;
                priceTextView.setVisibility(View.VISIBLE);
                priceTextView.setText("已购买");
                priceTextView.setBackground(ResourcesUtils.getDrawable(R.drawable.qtk_album_detail_price_tv_bg_pay));
            }else {
                isBuy = false;
                priceTextView.setVisibility(View.VISIBLE);
                priceTextView.setText(ResourcesUtils.getString(R.string.qtk_album_detail_price_tv_text,String.valueOf(price)));
                priceTextView.setBackground(ResourcesUtils.getDrawable(R.drawable.qtk_album_detail_price_tv_bg_nopay));
                priceTextView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mPresenter.getChargeAlbumUrl(album.getId());
                    }
                });
            }
        }
        else {
            isBuy = true;
            priceTextView.setVisibility(View.GONE);
        }
        // Always ends by rebuilding the track fragment with the isBuy just decided.
        initQtkAlbumTracksFragment();
    }

    @Override
    public void buyChargeAlbum(String url) {
        // Every added part starts with &, so the app, terminal, corp, session, version, device and
        // OS parameters are joined onto whatever query string the given url already has.
        StringBuffer buffer = new StringBuffer();
        buffer.append(url);
        buffer.append("&app_id=CloudStudy&terminal=app&mobileType=android&channel=FIND");
        String corpCode ="&corp_code="+ MainApplication.getCorpCode();
        String sessionId = "&eln_session_id=" +  MainApplication.getSessionId();
        String clouldVersion = "&cloud_version=" + AppInfoUtil.getVersionName(getApplicationContext());
        String deviceInfo = "&device_info=" + DeviceInfoUtil.getDeviceInfo();
        String os_version = "&os_version=" + DeviceInfoUtil.getPhoneOsVersion();
        buffer.append(corpCode);
        buffer.append(sessionId);
        buffer.append(clouldVersion);
        buffer.append(deviceInfo);
        buffer.append(os_version);
        String newUrl = buffer.toString();
        // The purchase page opens in the in-app web view, with the built address and a fixed
        // title.
        Intent intent = new Intent(this,MeFunctionWebViewActivity.class);
        intent.putExtra("url",newUrl);
        intent.putExtra("title","购买轻听课专辑");
        startActivity(intent);
    }


    @Override
    protected void onResume() {
        super.onResume();
        showFloatPlayFragmentOnResume();
    }

    /**
     * 恢复是判断FloatPlayFragment是否存在，不存在则添加，存在不操作
     */
    private void showFloatPlayFragmentOnResume() {
        // Looks up the floating player by the tag used in initQtkFloatPlayFragment.
        QtkFloatPlayFragment fragment = (QtkFloatPlayFragment)getSupportFragmentManager().findFragmentByTag(FRAGMENTTAG);
        // Adds the player only when it is absent, a Track is current and playback is running, so a
        // paused track does not bring it back.
        if(fragment == null && QtkPlayService.getInstance().getCurrentTrack() != null && QtkPlayService.getInstance().isPlaying() ){
            findViewById(R.id.qtk_album_detail_play_float_container).setVisibility(View.VISIBLE);
            initQtkFloatPlayFragment();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the press of the back key is handled here; returning true stops default back
        // handling, and all other keys go to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            // Stops playback once, as the return button does, when the screen was opened with
            // FROMPAGE.
            if(StringUtils.isNotBlank(fromPage)){
                QtkPlayService.getInstance().stop();
                fromPage = null;
            }
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
