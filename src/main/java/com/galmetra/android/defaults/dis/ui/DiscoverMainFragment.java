/*
 * Builds the discover tab: it inflates its layout, shows or hides each entry tile by release flags
 * and corp code, and sends taps to components, activities or web pages. The presenter is asked for
 * the workmate circle, the banner list and the top ranks, and answers through the show callbacks,
 * which fill the badge and avatar, a looping banner pager and the three rank tiles. The banner
 * pager treats its first and last pages as wrap-around pages, with one indicator dot per real
 * page. Auto-play is a chain of delayed handler messages that is paused when the tab is hidden and
 * restarted when it is shown.
 */
package com.galmetra.android.defaults.dis.ui;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.billy.cc.core.component.CC;
import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.gyf.immersionbar.ImmersionBar;
import com.galmetra.android.defaults.MainApplication;
import com.galmetra.android.defaults.R;
import com.galmetra.android.defaults.app.business.base.BaseMVPFragment;
import com.galmetra.android.defaults.app.business.constants.AppEnvConstants;
import com.galmetra.android.defaults.app.business.constants.GlobalH5UrlDefine;
import com.galmetra.android.defaults.app.business.domain.AppErrorInfo;
import com.galmetra.android.defaults.app.utils.LinkUtil;
import com.galmetra.android.defaults.app.utils.ResourcesUtils;
import com.galmetra.android.defaults.ck.util.CkEventCollectionUtil;
import com.galmetra.android.defaults.dis.domain.WorkmateCircle;
import com.galmetra.android.defaults.dis.presenter.DiscoverMainPresenter;
import com.galmetra.android.defaults.dis.util.QtkRouter;
import com.galmetra.android.defaults.dis.view.DiscoverMainView;
import com.galmetra.android.defaults.home.domain.RankList;
import com.galmetra.android.defaults.link.ui.LinkMainActivity;
import com.galmetra.android.defaults.live.ui.LiveMainActivity;
import com.galmetra.android.defaults.res.adapter.DisBannerPagerAdapter;
import com.galmetra.android.defaults.res.ui.DisBannerBarFragment;
import com.galmetra.android.defaults.see.ui.SeeMainActivity;
import com.galmetra.android.defaults.tam.domain.ActInfo;
import com.galmetra.android.mc.util.AppInfoUtil;
import com.galmetra.lib.base.ExtensionsKt;
import com.galmetra.lib.base.bean.CloudSettingBean;
import com.galmetra.lib.base.utils.FunctionName;
import com.galmetra.lib.base.utils.FunctionReleaseUtils;
import com.galmetra.lib.base.utils.ResUtils;

import java.util.ArrayList;
import java.util.List;

/**
 *<h5>classDesc</h5>
 *<p>classFuncDesc:发现模块</p>
 */
public class DiscoverMainFragment extends BaseMVPFragment<DiscoverMainPresenter> implements DiscoverMainView, View.OnClickListener {

    /**
     * Rank type tags appended as the rankType query value when a rank tile opens its web page;
     * tile indexes 0, 1 and 2 use ACTIVE, STUDY and RICH.
     */
    public static final String RANK_ACTIVE = "RANK_ACTIVE";
    public static final String RANK_STUDY = "RANK_STUDY";
    public static final String RANK_RICH = "RANK_RICH";

    /**
     * Root view inflated in onCreateView; every later view lookup, including those in presenter
     * callbacks, goes through it.
     */
    private View mfragmentView;
    private Context mContext;
    /**
     * Banner indicator dots, rebuilt by showExtensionPots on every banner load; null until banners
     * arrive, which changeExtensionPotsState checks for.
     */
    private ImageView[] pots;
    /**
     * Default is true and nothing here changes it, so auto-play depends only on the banner count.
     */
    private boolean mIsBannerAutoPlay = true;
    /**
     * Set only in showBannerBoard and false until then, so the visibility callbacks never start or
     * pause the banner handler before a banner adapter exists.
     */
    private boolean mAllowBannerAutoPlay = false;
    private RelativeLayout timeLightRelativeLayout;
    // Link入口
    private LinearLayout link_discover;
    // 构建轮播view
    private RelativeLayout mBannerRl;

    private DisBannerPagerAdapter mBannerAdapter;

    /**轮播ViewPager**/
    private ViewPager mBannerViewPager;

    //工作圈
    private RelativeLayout disCircleOfWorkmate;
    private RelativeLayout disSee;
    private RelativeLayout disGhfl;
    private RelativeLayout disLive;
    private RelativeLayout disOfflineActivity;
    private RelativeLayout disEndlessRl;
    //dis_index_mobile_apps  bar
    private ImageView dis_index_mobile_apps;

    private RelativeLayout mRlDisLeaderboard;
    private RelativeLayout mRlDisSuperScholar;
    private RelativeLayout mRlDisLombard;
    private TextView mTvDisLeaderboard;
    private TextView mTvDisSuperScholar;
    private TextView mTvDisLombard;
    private LinearLayout mLlRankList;

    /**
     * Rank ids in the order the presenter returned them; intent2RankWebActivity reads indexes 0 to
     * 2. Entries are appended on each rank callback.
     */
    private List<String> rankListId= new ArrayList<>();
    /**
     * Only non-empty rank names are added; intent2RankWebActivity falls back to a string resource
     * when an index has no entry.
     */
    private List<String> rankListName= new ArrayList<>();
    /**
     * Kept so the Glide request and the anonymous bitmap target in showWorkmateCircle can reach
     * this fragment and its resources.
     */
    private Fragment mFragment;

    /**
     * Milliseconds between automatic banner page turns.
     */
    private static final long AUTOPLAY_DELAY = 3000;
    /**
     * Handler message codes: UPDATE_PAGE advances the banner, and STOP_UPDATE is ignored by
     * handleMessage.
     */
    private static final int UPDATE_PAGE = 100;
    private static final int STOP_UPDATE = 200;

    public static DiscoverMainFragment newInstance() {
        return new DiscoverMainFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected DiscoverMainPresenter initPresenter() {
        return new DiscoverMainPresenter(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        mfragmentView = inflater.inflate(R.layout.discover_main_new, container, false);
        mContext = mfragmentView.getContext();
        // initComponents must run before loadData, because loadData sets the visibility of
        // mLlRankList and the presenter callbacks use the views looked up there.
        initData();
        initComponents();
        loadData();
        return mfragmentView;
    }

    private void initData() {
        mFragment = DiscoverMainFragment.this;
        // Result arrives through showWorkmateCircle, which fills the badge and avatar;
        // onSupportVisible asks again each time the tab is shown.
        mPresenter.getWorkmateCircle();
    }

    private void loadData() {
        //获取banner列表
        mPresenter.getDiscoveryInfos();
        // Ranks are requested only when ranking is enabled; otherwise the whole rank row stays
        // hidden and the rank tiles are never filled.
        if(MainApplication.isShowRanking()){
            mPresenter.getTopThreeRanksByType();
            mLlRankList.setVisibility(View.VISIBLE);
        }else {
            mLlRankList.setVisibility(View.GONE);
        }

    }

    /**
     * Looks up the tiles, chooses each one's visibility from its release flag, and registers this
     * fragment as the click handler. Clicks go to onClick, which dispatches on view id.
     */
    private void initComponents() {
        mRlDisLeaderboard = mfragmentView.findViewById(R.id.rlDisLeaderboard);
        mRlDisSuperScholar = mfragmentView.findViewById(R.id.rlDisSuperScholar);
        mRlDisLombard = mfragmentView.findViewById(R.id.rlDisLombard);
        mLlRankList = mfragmentView.findViewById(R.id.llRankList);
        mRlDisLeaderboard.setOnClickListener(this);
        mRlDisSuperScholar.setOnClickListener(this);
        mRlDisLombard.setOnClickListener(this);
        //工作圈
        disCircleOfWorkmate = mfragmentView.findViewById(R.id.discover_work_of_workmate_layout);
        //线下活动
        disOfflineActivity = mfragmentView.findViewById(R.id.discover_offline_activity_layout);
        //点击跳转到手机应用
        dis_index_mobile_apps = mfragmentView.findViewById(R.id.dis_index_mobile_apps);
        //无边界活动
        disEndlessRl = mfragmentView.findViewById(R.id.discover_endless_activity_layout);
        // 排行榜标题
        mTvDisLeaderboard = mfragmentView.findViewById(R.id.tvDisLeaderboard);
        mTvDisSuperScholar = mfragmentView.findViewById(R.id.tvDisSuperScholar);
        mTvDisLombard = mfragmentView.findViewById(R.id.tvDisLombard);
        // banner
        mBannerRl = mfragmentView.findViewById(R.id.dis_index_bar_pager_rl);
        dis_index_mobile_apps.setOnClickListener(this);
        disEndlessRl.setOnClickListener(this);
        // banner 滚动栏
        mBannerViewPager = mfragmentView.findViewById(R.id.dis_index_bar_pager);
        // The offline-activity tile is hidden for these two corp codes whatever its release flag
        // says.
        if (!"fotonglobal".equals(MainApplication.getCorpCode()) && !"globalfoton".equals(MainApplication.getCorpCode())) {
            if (FunctionReleaseUtils.isReleaseFunction(FunctionName.OFFLINE_ACTIVITY)) {
                disOfflineActivity.setVisibility(View.VISIBLE);
                disOfflineActivity.setOnClickListener(this);
            } else {
                disOfflineActivity.setVisibility(View.GONE);
            }
        } else {
            disOfflineActivity.setVisibility(View.GONE);
        }
        // Link入口
        link_discover = mfragmentView.findViewById(R.id.link_discover);
        showLink(FunctionReleaseUtils.isReleaseFunction(FunctionName.LINK));
        // This listener is set whatever the branch above chose; a GONE view gets no taps, so it
        // only fires while the tile is shown.
        disOfflineActivity.setOnClickListener(this);
        link_discover.setOnClickListener(this);
        if (FunctionReleaseUtils.isReleaseFunction(FunctionName.COMMUNITY)) {
            disCircleOfWorkmate.setVisibility(View.VISIBLE);
            disCircleOfWorkmate.setOnClickListener(this);
        } else {
            disCircleOfWorkmate.setVisibility(View.GONE);
        }
        //ar
        if (FunctionReleaseUtils.isReleaseFunction(FunctionName.AR)) {
            // The AR tile is looked up and given a listener in both branches; only its visibility
            // depends on the flag.
            disSee = mfragmentView.findViewById(R.id.discover_see_layout);
            disSee.setVisibility(View.VISIBLE);
            disSee.setOnClickListener(this);
        } else {
            disSee = mfragmentView.findViewById(R.id.discover_see_layout);
            disSee.setVisibility(View.GONE);
            disSee.setOnClickListener(this);
        }
        disGhfl = mfragmentView.findViewById(R.id.discover_guanghuafuli_layout);
        if(FunctionReleaseUtils.isReleaseFunction(FunctionName.WELFARE)){
            disGhfl.setVisibility(View.VISIBLE);
            disGhfl.setOnClickListener(this);
        }else{
            disGhfl.setVisibility(View.GONE);
        }
        // When LIVE is not released, disLive is never looked up and stays null, and the tile keeps
        // the visibility the layout gives it.
        if (FunctionReleaseUtils.isReleaseFunction(FunctionName.LIVE)) {
            disLive = mfragmentView.findViewById(R.id.discover_live_layout);
            disLive.setVisibility(View.VISIBLE);
            disLive.setOnClickListener(this);
        }
        timeLightRelativeLayout = mfragmentView.findViewById(R.id.discover_time_light_layout);
        if(FunctionReleaseUtils.isReleaseFunction(FunctionName.LISTEN_UP)){
            timeLightRelativeLayout.setVisibility(View.VISIBLE);
            timeLightRelativeLayout.setOnClickListener(this);
        }else{
            timeLightRelativeLayout.setVisibility(View.GONE);
        }

        // Daily-recommendation tile is always hidden here; its handler logs an event, builds a
        // link URL with the android_discover tag through LinkUtil and opens it in the web page.
        RelativeLayout mrtj = mfragmentView.findViewById(R.id.discover_mrtj_layout);
        mrtj.setVisibility(View.GONE);
        mrtj.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CkEventCollectionUtil.pushFindRecommendPoint();
                String url = LinkUtil.getLinkUrl("https://api.botbrain.ai/view/v2/YOUR_APP_ID/index", "android_discover", null);
                String title = ResourcesUtils.getString(R.string.dis_mrtj_title);
                ExtensionsKt.intent2TbcWeb(mContext,title, url, null);
            }
        });
    }

    /**
     * Dispatches taps by view id: some tiles call a CC component by name and action, some start an
     * activity directly, and the welfare and rank tiles open a web page through intent2TbcWeb.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.discover_work_of_workmate_layout:
                CC.obtainBuilder("biz_community").setActionName("community_intent_activity").setContext(mContext).build().call();
                break;
            case R.id.dis_index_mobile_apps:
                CC.obtainBuilder("biz_discover").setActionName("discover_intent_activity").setContext(getContext()).build().call();
                break;
            case R.id.discover_endless_activity_layout:
                CkEventCollectionUtil.pushFindSVMPoint();
                CC.obtainBuilder("biz_endless").setActionName("endless_intent_endless_video").setContext(mContext).build().call();
                break;
            case R.id.discover_offline_activity_layout:
                startActivity(new Intent(mContext, DisOfflineActivity.class));
                break;
            case R.id.link_discover:
                startActivity(new Intent(mContext, LinkMainActivity.class));
                break;
            case R.id.discover_guanghuafuli_layout:
                // Welfare URL is the web protocol prefix, then the app host, then the mall path,
                // then channel=FIND marking the discover tab as the entry point.
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append(GlobalH5UrlDefine.wxProtocol)
                        .append(AppEnvConstants.host)
                        .append("/imall/html/user/mobile/mobileIndex.do")
                        .append("?channel=FIND");
                String url = stringBuilder.toString();
                ExtensionsKt.intent2TbcWeb(mContext,null,url, null);
                break;
            case R.id.discover_live_layout:
                startActivity(new Intent(mContext, LiveMainActivity.class));
                break;
            case R.id.rlDisLeaderboard:
                // Tile index selects the rank id and name loaded by showRankListMessage; the
                // string resource is the fallback title.
                this.intent2RankWebActivity(0, R.string.active_list, RANK_ACTIVE);
                break;
            case R.id.rlDisSuperScholar:
                this.intent2RankWebActivity(1, R.string.super_scholar_list, RANK_STUDY);
                break;
            case R.id.rlDisLombard:
                this.intent2RankWebActivity(2, R.string.lombard_list, RANK_RICH);
                break;
            case R.id.discover_time_light_layout:
                QtkRouter.getLinkAndNavigate(mContext);
                break;
            case R.id.discover_see_layout:
                // Without camera permission the tap only starts a permission request with request
                // code 1; the AR screen opens only on a tap made while the permission is already
                // granted.
                if ( ContextCompat.checkSelfPermission(mContext, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {

                    requestPermissions(new String[]{Manifest.permission.CAMERA},
                            1);

                } else {
                    CkEventCollectionUtil.pushFindARPoint();
                    Intent intent = new Intent(mContext,SeeMainActivity.class);
                    intent.putExtra("enter_from", "FIND");
                    startActivity(intent);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Builds the rank web URL for one of the three tiles. Each list lookup is wrapped in
     * try/catch, so a tap before the ranks load, or with fewer ranks than the index, leaves the id
     * or name empty instead of crashing. Example: with two ranks loaded, tapping the Lombard tile
     * (index 2) catches IndexOutOfBoundsException for both lists, uses R.string.lombard_list as
     * the title, and the URL ends with &rankType=RANK_RICH&rankId=.
     */
    private void intent2RankWebActivity(int index, int titleResId, String rankType){
        String rankId="";
        String rankName="";
        String title="";
        try {
            rankId = rankListId.get(index);
        }catch (Exception mE){
            mE.printStackTrace();
        }
        try {
            rankName = rankListName.get(index);
        }catch (Exception mE){
            mE.printStackTrace();
        }
        if(StringUtils.isEmpty(rankName)){
            title = ResUtils.INSTANCE.getString(titleResId);
        } else {
            title = rankName;
        }

        // The corp code, session id, app version name and the homePage source go into the
        // formatted base URL; the rank type and rank id are appended after it.
        String url = GlobalH5UrlDefine.formatH5Url(GlobalH5UrlDefine.rankActiveUrl,
                true, MainApplication.getCorpCode(), MainApplication.getSessionId(), AppInfoUtil.getVersionName(), "homePage")
                +"&rankType="+rankType+"&rankId="+rankId;
        ExtensionsKt.intent2TbcWeb(mContext,title,url, null);
    }
    /**
     * Badge rules: a null, "" or "0" count hides the badge, a count above 99 shows 99+, and
     * anything else shows the raw string; for example 150 shows 99+ and 7 shows 7. A non-numeric
     * count makes Integer.parseInt throw NumberFormatException. Avatar rules: an empty face hides
     * it, the NO_FACE_URL marker shows the default head image, and any other value is loaded as a
     * center-cropped bitmap and drawn as a circle.
     */
    @Override
    public void showWorkmateCircle(WorkmateCircle workmateCircle) {
        TextView disCircleOfWorkmateBadgeTv = mfragmentView.findViewById(R.id.dis_news_badge_tv);
        final ImageView nickNameWorkmate = mfragmentView.findViewById(R.id.dis_new_republic_face_img);
        if ((workmateCircle.getCount() == null)
                || (workmateCircle.getCount().equals(""))
                || (workmateCircle.getCount().equals("0"))) {
            disCircleOfWorkmateBadgeTv.setVisibility(View.GONE);
        } else {
            if (Integer.parseInt(workmateCircle.getCount()) > 99) {
                disCircleOfWorkmateBadgeTv.setVisibility(View.VISIBLE);
                disCircleOfWorkmateBadgeTv.setText("99+");
            } else {
                disCircleOfWorkmateBadgeTv.setVisibility(View.VISIBLE);
                disCircleOfWorkmateBadgeTv.setText(workmateCircle.getCount());
            }

        }
        if(StringUtils.isEmpty(workmateCircle.getFace())){
            nickNameWorkmate.setVisibility(View.GONE);
        }else  if("NO_FACE_URL".equals(workmateCircle.getFace())){
            nickNameWorkmate.setVisibility(View.VISIBLE);
            Glide.with(this).load(R.drawable.user_head_img_default_cover).into(nickNameWorkmate);
        }else {
            nickNameWorkmate.setVisibility(View.VISIBLE);
            Glide.with(mFragment).asBitmap()
                    .load(workmateCircle.getFace())
                    .apply(new RequestOptions().centerCrop())
                    .into(new BitmapImageViewTarget(nickNameWorkmate) {
                        @Override
                        protected void setResource(Bitmap bitmap) {
                            // super sets the square bitmap first; the circular drawable built from
                            // the same bitmap then replaces it.
                            super.setResource(bitmap);
                            RoundedBitmapDrawable circularBitmapDrawable =
                                    RoundedBitmapDrawableFactory.create(mFragment.getResources(), bitmap);
                            circularBitmapDrawable.setCircular(true);
                            nickNameWorkmate.setImageDrawable(circularBitmapDrawable);
                        }
                    });
        }

    }

    @Override
    public void showDiscoverActList(List<ActInfo> actInfoList) {

    }

    @Override
    public void showLink(Boolean isShow) {
        // isShow is unboxed, so a null argument would throw NullPointerException.
        if (isShow) {
            link_discover.setVisibility(View.VISIBLE);
        } else {
            link_discover.setVisibility(View.GONE);
        }
    }

    @Override
    public void showBannerBoard(final List<CloudSettingBean.PopularizeBean> bannerList) {
        mBannerRl.setVisibility(View.VISIBLE);
        //当首页存在多条推广信息时，允许自动播放，默认开启自动播放
        mAllowBannerAutoPlay = (mIsBannerAutoPlay && (bannerList.size() > 1));

        final List<Fragment> fragments = new ArrayList<Fragment>();
        for (int i = 0; i < bannerList.size(); i++) {
            String url = "";
            CloudSettingBean.PopularizeBean banner = bannerList.get(i);
            String address = bannerList.get(i).getFileUrl();
            if (!StringUtils.isEmpty(address)) {
                String subFileName3 = banner.getSubFileName3();
                // When subFileName3 is set, the last path segment of the file URL is replaced by
                // it. Example: .../img/a.png with a_s.png becomes .../img/a_s.png. String.replace
                // swaps every occurrence of that segment, and an address with no slash is replaced
                // whole because lastIndexOf gives -1 and the start index becomes 0.
                if (!StringUtils.isEmpty(subFileName3)) {
                    // 用subFileName3替换地址中的文件名部分
                    String download = address.substring(address.lastIndexOf("/") + 1);
                    url = address.replace(download, subFileName3);
                } else {
                    url = address;
                }
            } else {
                url = address;
            }
            DisBannerBarFragment fragment = DisBannerBarFragment.newInstance(bannerList.get(i).getSourceType(),
                    bannerList.get(i).getLinkTitle(), url, bannerList.get(i).getResourceId(), bannerList.get(i).getLinkUrl(),
                    bannerList.get(i).getPopularizeId());

            fragments.add(fragment);
        }
        // A single banner gets one dot; otherwise the first and last pages are wrap pages and get
        // no dot. Example: 5 fragments give 3 dots.
        int potSize = fragments.size() == 1 ? 1 : fragments.size() - 2;
        this.showExtensionPots(potSize);
        mBannerAdapter = new DisBannerPagerAdapter(getChildFragmentManager(), fragments);
        mBannerViewPager.setAdapter(mBannerAdapter);
        // Index 1 is the first real page when wrap pages exist; a single banner starts at 0.
        int currentItem = (fragments.size() == 1 ? 0 : 1);
        mBannerViewPager.setCurrentItem(currentItem);

        mBannerViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }
            @Override
            public void onPageSelected(int position) {
                // Maps the pager index to a dot index through getRealPosition, so landing on a
                // wrap page lights the dot of the page it stands for.
                changeExtensionPotsState(getRealPosition(fragments.size(), position));
                if (mAllowBannerAutoPlay) {
                    // Removing any pending UPDATE_PAGE before posting keeps a single timer, so a
                    // manual swipe restarts the 3000 ms wait and the chain of page turns continues
                    // from each selection.
                    if (mBannerScrollHandler.hasMessages(UPDATE_PAGE)) {
                        mBannerScrollHandler.removeMessages(UPDATE_PAGE);
                    }
                    mBannerScrollHandler.sendEmptyMessageDelayed(UPDATE_PAGE, AUTOPLAY_DELAY);
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {
                // Once scrolling settles on a wrap page, the pager jumps without animation to the
                // real page it mirrors. Example with 5 fragments: landing on index 4 jumps to 1,
                // and landing on index 0 jumps to 3.
                if (fragments.size() > 1) {
                    if (i == ViewPager.SCROLL_STATE_IDLE) {
                        if (mBannerViewPager.getCurrentItem() == fragments.size() - 1) {
                            mBannerViewPager.setCurrentItem(1, false);
                        }
                        if (mBannerViewPager.getCurrentItem() == 0) {
                            mBannerViewPager.setCurrentItem(fragments.size() - 2, false);
                        }
                    }
                }
            }
        });
        // Posts only the first page turn; later turns are posted from onPageSelected.
        if (mAllowBannerAutoPlay) {
            startAutoPlayBanner();
        }
    }

    @Override
    public void showRankListMessage(List<RankList> rankListArr) {
        String rankStatus = "";
        for(int i=0;i<rankListArr.size();i++){
            RankList rankList = rankListArr.get(i);
            rankListId.add(rankList.getRankId());
            // Overwritten on each pass, so the status check below always tests the current rank.
            rankStatus = rankListArr.get(i).getRankStatus();
            if(i==0 && rankList.getRankId() != null && rankList.getRankName() != null){
                String rankListName = rankListArr.get(0).getRankName();
                mTvDisLeaderboard.setText(rankListName);
            }else if (i==1 && rankList.getRankId() != null && rankList.getRankName() != null){
                String rankListName = rankListArr.get(1).getRankName();
                mTvDisSuperScholar.setText(rankListName);
            }else if(i==2 && rankList.getRankId() != null && rankList.getRankName() != null){
                String rankListName = rankListArr.get(2).getRankName();
                mTvDisLombard.setText(rankListName);
            }

            if("UNDER_CONSTRUCTION".compareTo(rankStatus)==0){
                if(i==0){
                    mRlDisLeaderboard.setVisibility(View.GONE);
                }else if (i==1){
                    mRlDisSuperScholar.setVisibility(View.GONE);
                }else {
                    // Any index past 1, not just 2, reaches this branch and hides the Lombard
                    // tile.
                    mRlDisLombard.setVisibility(View.GONE);
                }
            }

            if(!StringUtils.isEmpty(rankList.getRankName())){
                rankListName.add(rankList.getRankName());
            }

        }
        if(!FunctionReleaseUtils.isReleaseFunction(FunctionName.TBC_COIN_RANK)){
            mRlDisLombard.setVisibility(View.GONE);
        }

    }

    @Override
    public void showRankListMessageError(AppErrorInfo mAppErrorInfo) {
        // On a rank load error the whole rank row is hidden, so no rank tile can be tapped with
        // empty data.
        mLlRankList.setVisibility(View.GONE);
    }

    //banner 滚动栏
    Handler mBannerScrollHandler = new Handler(){
        // Runs on the looper of the thread that built the fragment. STOP_UPDATE is dropped;
        // UPDATE_PAGE turns the banner one page with animation, and the onPageSelected that
        // follows posts the next turn, keeping the chain alive.
        @Override
        public void handleMessage(Message msg) {
            if (STOP_UPDATE == msg.what) return;
            if (UPDATE_PAGE == msg.what) {
                if (mBannerScrollHandler.hasMessages(UPDATE_PAGE)) {
                    mBannerScrollHandler.removeMessages(UPDATE_PAGE);
                }
                // Going past the last real page lands on the trailing wrap page, and
                // onPageScrollStateChanged then moves the pager back to index 1.
                mBannerViewPager.setCurrentItem(mBannerViewPager.getCurrentItem() + 1);
            }
            super.handleMessage(msg);
        }
    };

    /**
     * Posts the first delayed page turn; it does not remove a turn that is already pending.
     */
    private void startAutoPlayBanner() {
        mBannerScrollHandler.sendEmptyMessageDelayed(UPDATE_PAGE, AUTOPLAY_DELAY);
    }

    /**
     * Removing the pending UPDATE_PAGE is what halts the chain; the STOP_UPDATE message sent next
     * is ignored by handleMessage.
     */
    private void pauseAutoPlay() {
        if (mBannerScrollHandler.hasMessages(UPDATE_PAGE)) {
            mBannerScrollHandler.removeMessages(UPDATE_PAGE);
        }
        mBannerScrollHandler.sendEmptyMessage(STOP_UPDATE);
    }
    /**
     * Marks the dot at currentItem as selected and every other dot as normal; it does nothing
     * until pots has been built.
     */
    private void changeExtensionPotsState(int currentItem) {
        if (pots != null) {
            for (int i = 0; i < pots.length; i++) {
                pots[currentItem].setBackgroundResource(R.drawable.banner_selected);
                if (currentItem != i) {
                    pots[i].setBackgroundResource(R.drawable.banner_normal);
                }
            }
        }
    }

    /**
     * Clears the dot container and adds count dots, each with a 15-pixel left margin, then selects
     * the first dot to match the first real page the pager starts on.
     */
    private void showExtensionPots(int count) {
        LinearLayout linearLayout = mfragmentView.findViewById(R.id.dis_extend_bar_sliding_pot_layout);
        linearLayout.removeAllViews();
        pots = new ImageView[count];
        for (int i = 0; i < count; i++) {
            ImageView imageView = new ImageView(mContext);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(15, 0, 0, 0);
            imageView.setLayoutParams(layoutParams);
            imageView.setBackgroundResource(R.drawable.banner_normal);
            linearLayout.addView(imageView);
            pots[i] = imageView;
        }
        pots[0].setBackgroundResource(R.drawable.banner_selected);
    }
    /**
     * 获取真实位置(因为循环滚动,所以index=0为最后一个,index=list.size-1为第一个),切换到粘性状态时需要使用
     * @param count    数量
     * @param realPosition 当前页位置
     * @return 真实位置
     */
    private int getRealPosition(int count, int realPosition) {
        // Example with count 5, where indexes 1 to 3 are real: index 0 maps to dot 2, index 4 maps
        // to dot 0, and index 2 maps to dot 1.
        if (realPosition == 0) {
            return count - 3;
        } else if (realPosition == count - 1) {
            return 0;
        }
        return realPosition - 1;
    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
        if (mAllowBannerAutoPlay) {
            pauseAutoPlay();
        }
    }

    @Override
    public void onSupportVisible() {
        // Applies the status bar style, shows or hides the endless tile by its flag, reloads the
        // workmate circle, and resumes auto-play each time the tab becomes visible.
        super.onSupportVisible();
        // Uses the llRelative view as the title bar for the immersive status bar and switches the
        // status bar to dark text and icons.
        ImmersionBar.with(this).titleBar(R.id.llRelative).
                statusBarDarkFont(true).init();
        if (FunctionReleaseUtils.isReleaseFunction(FunctionName.ENDLESS)) {
            disEndlessRl.setVisibility(View.VISIBLE);
        } else {
            disEndlessRl.setVisibility(View.GONE);
        }
        mPresenter.getWorkmateCircle();
        if (mAllowBannerAutoPlay) {
            startAutoPlayBanner();
        }
    }
}
