/*
 * Builds the "me" tab: a pull-to-zoom page with a custom cover image, the user's avatar, name and
 * department, a row of learning-statistics tiles and a grid of app shortcuts. On view creation it
 * builds the zoomable layout, wires the avatar and settings buttons, and asks MeMainPresenter for
 * the grid list once; each time the tab is resumed while visible it asks for score and base info
 * again. The presenter answers through the MeMainView callbacks (showUserBaseInfo,
 * showUserScoreInfo, showAppGridView, showUserLevel), which fill views found through
 * mfragmentView. Changing the cover runs through a menu dialog, a permission check, camera or
 * album, then crop, and the crop result is uploaded.
 */
package com.galmetra.android.defaults.me.ui;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.ecloud.pulltozoomview.PullToZoomScrollViewEx;
import com.galmetra.android.defaults.MainApplication;
import com.galmetra.android.defaults.R;
import com.galmetra.android.defaults.app.business.base.AppWebViewActivity;
import com.galmetra.android.defaults.app.business.base.BaseMVPFragment;
import com.galmetra.android.defaults.app.business.comp.HomeAppsGridView;
import com.galmetra.android.defaults.app.business.comp.TbcMenuDialog;
import com.galmetra.android.defaults.app.business.domain.AppErrorInfo;
import com.galmetra.android.defaults.app.mapper.MobileApp;
import com.galmetra.android.defaults.app.mapper.UserInfo;
import com.galmetra.android.defaults.app.utils.ActivityUtils;
import com.galmetra.android.defaults.app.utils.AppPathUtil;
import com.galmetra.android.defaults.app.utils.ImageLoader;
import com.galmetra.android.defaults.app.utils.LinkUtil;
import com.galmetra.android.defaults.app.utils.ResourcesUtils;
import com.galmetra.android.defaults.ck.util.CkEventColectionUtil;
import com.galmetra.android.defaults.dm.ui.DmMainActivity;
import com.galmetra.android.defaults.me.adapter.MeMainAppGridViewAdapter;
import com.galmetra.android.defaults.me.domain.UserStatistics;
import com.galmetra.android.defaults.me.presenter.MeMainPresenter;
import com.galmetra.android.defaults.me.util.MeUtil;
import com.galmetra.android.defaults.me.view.MeMainView;
import com.galmetra.android.defaults.square.util.MobileAppUtil;
import com.galmetra.android.defaults.tmc.constants.TmcConstants;
import com.galmetra.android.defaults.tmc.ui.TmcMainActivity;
import com.galmetra.android.mc.character.StringUtils;
import com.galmetra.android.mc.util.DensityUtils;
import com.galmetra.biz.course.ui.MyCourseActivity;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.text.DecimalFormat;
import java.util.List;
import java.util.UUID;

/**
 * Acts as the click listener for the statistics tiles; showUserScoreInfo attaches it only to tiles
 * whose value is present.
 */
public class MeMainAppFragment extends BaseMVPFragment<MeMainPresenter> implements
        MeMainView, View.OnClickListener {

    /**
     * Pull-to-zoom container; loadViewForCode supplies its header, zoom and content views.
     */
    private PullToZoomScrollViewEx scrollView;
    /**
     * The avatar image view, looked up again in showUserBaseInfo before each image load.
     */
    private ImageView headView;
    /**
     * Root of the inflated layout; every findViewById in the show callbacks goes through it, so
     * they rely on onCreateView having run.
     */
    private View mfragmentView;
    
    /**
     * Request code for the camera permission, matched in onRequestPermissionsResult.
     */
    private static final int CAMERA_REQUESTPERMISSIONCODE = 1;
    /**
     * Request code for the storage permission; it isn't matched in onRequestPermissionsResult and
     * goes to the superclass there.
     */
    private static final int MY_PERMISSIONS_REQUEST_READ_EXTERNAL_STORAGE = 3;
    /**
     * Target file of the last photo capture, shared by openCamara, the permission callback and the
     * camera branch of onActivityResult.
     */
    private String mPhotoFilePath;
    
    /**
     * Presenter used for every data request and upload in this class; created in initData.
     */
    private MeMainPresenter mMeMainPresenter;
    
    /**
     * Cover image inside the zoom view; tapping it opens the change-cover menu and showCustomBg
     * draws into it.
     */
    private ImageView customBgIv;
    
    /**
     * 是否正常显示界面
     */
    private boolean mIsShowing = true;
    
    /**
     * Extra key read by MeStudyWebActivity; onClick puts the detail type of the tapped tile under
     * it.
     */
    public static final String STUDY_TYPE = "studyType";

    public static MeMainAppFragment newInstance() {
        return new MeMainAppFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment returns the view and the framework attaches
        // it.
        mfragmentView = inflater.inflate(R.layout.me_fragment_main,
                container, false);
        scrollView = (PullToZoomScrollViewEx) mfragmentView.findViewById(R.id
                .scroll_view);
        // Sets the header, zoom and content views first, so the lookups in initComponents run
        // against the full tree.
        loadViewForCode();
        int mScreenWidth = DensityUtils.getScreenWidth(getActivity());
        // The header keeps a 16:9 ratio to screen width; for a 1080 px screen, 9 × (1080 / 16.0) =
        // 607.5, cast to 607 px tall.
        LinearLayout.LayoutParams headerLayoutParams = new LinearLayout
                .LayoutParams(mScreenWidth, (int) (9 * (mScreenWidth /
                16.0f)));
        scrollView.setHeaderLayoutParams(headerLayoutParams);
        scrollView.setParallax(false);
        // initData must come before loadData, because loadData calls the presenter that initData
        // creates.
        initData();
        initComponents();
        loadData();

        return mfragmentView;
    }
    
    /**
     * Keeps its own presenter reference alongside the one returned by initPresenter; all calls in
     * this class go through mMeMainPresenter.
     */
    private void initData(){
        mMeMainPresenter = new MeMainPresenter(this);
    }

    private void initComponents(){
        headView = (ImageView) mfragmentView.findViewById(R.id.me_main_head_view_iv);
        headView.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                onHeadImgClick();
            }
        });
        TextView settingBtn = (TextView) mfragmentView.findViewById(R.id.me_main_setting_btn);
        settingBtn.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), MeSettingActivity.class);
                startActivity(intent);
            }
        });
    }

    /**
     * Runs once per view creation; the grid list is not reloaded on resume.
     */
    private void loadData() {
        mMeMainPresenter.getGridViewAppList();
    }
    
    /**
     * Called from onResume only while the tab is visible, so score and profile data refresh each
     * time the user returns to it.
     */
    private void loadRefreshData() {
        mMeMainPresenter.getUserScoreInfo();
        mMeMainPresenter.getUserBaseInfo();
    }

    /**
     * Inflates the three parts of the pull-to-zoom page with no parent and hands them to
     * scrollView, which attaches them.
     */
    private void loadViewForCode() {
        // This local headView is the header layout and shadows the avatar field of the same name.
        View headView = LayoutInflater.from(getActivity()).inflate(R.layout.me_fragment_head_view, null);
        View zoomView = LayoutInflater.from(getActivity()).inflate(R.layout.me_fragment_zoom_view, null);
        View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.me_fragment_content_view, null);
        
        customBgIv = (ImageView) zoomView.findViewById(R.id.me_main_custom_cover_iv);
        customBgIv.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                onCustomBgClick();
            }
        });
        
        scrollView.setHeaderView(headView);
        scrollView.setZoomView(zoomView);
        scrollView.setScrollContentView(contentView);
    }
    
    /**
     * For the two corp codes listed, a tap on the avatar does nothing; otherwise the detail screen
     * opens.
     */
    private void onHeadImgClick(){
        if(MainApplication.getCorpCode().equals("fotonglobal")||MainApplication.getCorpCode().equals("globalfoton")){
            return; 
        }
        Intent intent = new Intent(getActivity(), MeDetailInfoActivity.class);
        // Request code 150 is matched in onActivityResult, which then reloads the base info so
        // edits made on the detail screen show here.
        startActivityForResult(intent, 150);
    }
    
    /**
     * Offers two choices, and the chosen position picks the source: 0 takes a photo, 1 opens the
     * album; any other position does nothing.
     */
    private void onCustomBgClick(){
        TbcMenuDialog menuDialog = new TbcMenuDialog.Builder().context(getActivity()).title(ResourcesUtils.getString(R.string.me_menu_change_custom_bg))
        .items(ResourcesUtils.getString(R.string.app_menu_select_from_camera), ResourcesUtils.getString(R.string.app_menu_select_from_alum)).itemSelectedListener(new TbcMenuDialog.ItemSelectedListener(){
            @Override
            public void itemSelected(String itemTitle, int position) {
                if(position ==0){//拍照
                    openCamara();
                }else if(position ==1){//相册
                    // With no storage permission, only the permission request is made and the
                    // album isn't opened; the user has to choose the item again.
                    if (ContextCompat.checkSelfPermission(getActivity(),
                            Manifest.permission.READ_EXTERNAL_STORAGE)
                            != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(getActivity(),
                                new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                                MY_PERMISSIONS_REQUEST_READ_EXTERNAL_STORAGE);
                    } else {
                        new MeUtil().openSystemAlbum(getActivity());
                    }
                }
            }
        }).build();
        menuDialog.show();
    }
    
    /**
     * Picks a fresh file in the image disk cache for the photo, then either asks for the camera
     * permission or starts the capture right away.
     */
    private void openCamara() {
        // A random UUID with dashes removed gives a 32-hex-character name plus ".png", so repeated
        // captures don't overwrite each other.
        String fileName = UUID.randomUUID().toString().replace("-", "") + ".png";
        File picFile = new File(AppPathUtil.getImageDiskCacheDir(MainApplication.getInstance()), fileName);
        // Stored before the permission check because both the permission callback and the camera
        // result read this path later.
        mPhotoFilePath = picFile.getPath();
        //检查拍照权限
        if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.CAMERA},
                    CAMERA_REQUESTPERMISSIONCODE);
        } else {
            new MeUtil().openCamera(getActivity(), mPhotoFilePath);
        }
    }

    /**
     * Only the camera code is handled here: when it is granted the capture starts with the saved
     * path, otherwise a short toast is shown.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == CAMERA_REQUESTPERMISSIONCODE) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                new MeUtil().openCamera(getActivity(), mPhotoFilePath);
            } else {
                Toast.makeText(getContext(),
                        "Permission Denied",
                        Toast.LENGTH_SHORT)
                        .show();
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
    
    /**
     * Fills avatar, name and department from the presenter's user info, then draws the cover
     * through showCustomBg.
     */
    @Override
    public void showUserBaseInfo(UserInfo userInfo){
        headView = (ImageView) mfragmentView.findViewById(R.id.me_main_head_view_iv);
        // The default cover drawable is passed as the placeholder for the round avatar image.
        ImageLoader.setRoundImageView(headView, userInfo.getFaceUrl(), R.drawable.user_head_img_default_cover, this);
        
        TextView userNameTv = (TextView) mfragmentView.findViewById(R.id.me_main_username_tv);
        userNameTv.setText(userInfo.getUserName());
        
        TextView departmentTv = (TextView) mfragmentView.findViewById(R.id.me_main_department_tv);
        departmentTv.setText(userInfo.getOrganizeName());

        showCustomBg(userInfo);
    }

    /**
     * A remote cover URL wins over a local file path; if both are empty the cover view is left as
     * it is.
     */
    @Override
    public void showCustomBg(UserInfo userInfo) {
        String customBgUrl = userInfo.getCustomBgUrl();
        String localbgPath = userInfo.getLocalCustomBgPath();
        if(StringUtils.isNotEmpty(customBgUrl)){
            // Glide loads with a cross-fade and falls back to the built-in cover drawable if the
            // URL fails.
            Glide.with(this)
                    .load(customBgUrl)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .error(R.drawable.me_main_custom_cover)
                    .into(customBgIv);
        }else if(StringUtils.isNotEmpty(localbgPath)){
            // Local path branch: the file is decoded on the calling thread.
            FileInputStream fis = null;
            Bitmap bitmap = null;
            try {
                fis = new FileInputStream(localbgPath);
                bitmap = BitmapFactory.decodeStream(fis);      
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
            // If the file is missing, bitmap stays null and the cover view is cleared rather than
            // left with the old image.
            customBgIv.setImageBitmap(bitmap);
            if(fis!=null){
                try {
                    fis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
    
    /**
     * Hands the cropped image path to the presenter; called only from the crop result branch of
     * onActivityResult.
     */
    private void uploadCustomBg(String path){
        mMeMainPresenter.uploadCustomBg(path);
    }

    /**
     * Each statistic that is null hides its tile; a present one shows its value and becomes
     * clickable, with onClick opening its detail page.
     */
    @Override
    public void showUserScoreInfo(final UserStatistics userStatistics) {

        RelativeLayout finishPeriodLayout = (RelativeLayout) mfragmentView.findViewById(R.id.me_main_finish_period_layout);
        RelativeLayout studyScoreLayout = (RelativeLayout) mfragmentView.findViewById(R.id.me_main_study_score_layout);
        RelativeLayout learnTimeLayout = (RelativeLayout) mfragmentView.findViewById(R.id.me_main_learn_time_layout);
        RelativeLayout creditCanUseLayout = (RelativeLayout) mfragmentView.findViewById(R.id.me_main_credit_canuse_layout);
        RelativeLayout creditTotalLayout = (RelativeLayout) mfragmentView.findViewById(R.id.me_main_credit_total_layout);
        RelativeLayout guagnhuaCoinLayout = (RelativeLayout) mfragmentView.findViewById(R.id.me_main_guang_hua_coin_layout);

        TextView finishPeriodTv = (TextView) mfragmentView.findViewById(R.id.me_main_finish_period_tv);
        TextView studyScoreTv = (TextView) mfragmentView.findViewById(R.id.me_main_study_score_tv);
        TextView learnTimeTv = (TextView) mfragmentView.findViewById(R.id.me_main_learn_time_tv);
        TextView creditCanUseTv = (TextView) mfragmentView.findViewById(R.id.me_main_credit_canuse_tv);
        TextView creditTotalTv = (TextView) mfragmentView.findViewById(R.id.me_main_credit_total_tv);
		TextView guanghuaCoinTv = (TextView) mfragmentView.findViewById(R.id.me_main_guang_hua_coin_tv);
        ImageView firstDivider =  (ImageView) mfragmentView.findViewById(R.id.me_main_first_divider);

        // One decimal place with at least one integer digit, e.g. 12.34 gives "12.3" and 7 gives
        // "7.0".
        DecimalFormat df = new DecimalFormat("#0.0");

		Double finishPeriod = userStatistics.getFinishPeriod();
		// The first divider is hidden together with the first tile, so no stray divider remains at
		// the row's start.
		if(finishPeriod == null){
			finishPeriodLayout.setVisibility(View.GONE);
			firstDivider.setVisibility(View.GONE);
		}else{
			finishPeriodTv.setText(df.format(finishPeriod));

			finishPeriodLayout.setOnClickListener(this);
		}
		Double studyScore = userStatistics.getStudyScore();
		if(studyScore == null){
			studyScoreLayout.setVisibility(View.GONE);
		}else{
			studyScoreTv.setText(df.format(studyScore));
			studyScoreLayout.setOnClickListener(this);
		}
		Double learnTime = userStatistics.getLearnTime();
		if(learnTime == null){
			learnTimeLayout.setVisibility(View.GONE);
		}else{
			learnTimeTv.setText(df.format(learnTime));
			learnTimeLayout.setOnClickListener(this);
		}
		Double creditCanUse = userStatistics.getCreditCanUse();
		if(creditCanUse == null){
			creditCanUseLayout.setVisibility(View.GONE);
		}else{
			creditCanUseTv.setText(df.format(creditCanUse));
			creditCanUseLayout.setOnClickListener(this);
		}
		Double creditTotal = userStatistics.getCreditTotal();
		if(creditTotal == null){
			creditTotalLayout.setVisibility(View.GONE);
		}else{
			creditTotalTv.setText(df.format(creditTotal));
			creditTotalLayout.setOnClickListener(this);
		}
		Integer coinAmount = userStatistics.getCoinAmount();
		// The coin tile also needs the application-wide flag; with that flag off it stays hidden
		// even when an amount exists.
		if(coinAmount == null || !MainApplication.isIsShowCurrent()){
			guagnhuaCoinLayout.setVisibility(View.GONE);
		}else{
			// Shown as a plain integer, without the one-decimal format of the other tiles.
			guanghuaCoinTv.setText(coinAmount + "");
			guagnhuaCoinLayout.setOnClickListener(this);
		}
    }
    
    /** This tab has no sign-in button and no notice counts. */
    @Override
    public void updateSignInState(boolean isSignIn) {
    }

    @Override
    public void getDefaultNoticeCount(int defaultNoticeCount) {
    }

    @Override
    public void getEimNoticeCount(int eimNoticeCount) {
    }

    /**
     * Shows the error's cause as a long toast.
     */
    @Override
    public void showErrorMessage(AppErrorInfo appErrorInfo) {
        ActivityUtils.showLongToast(getActivity(), appErrorInfo.getCause());
    }

    /**
     * Supplies the presenter to BaseMVPFragment; the methods of this class use the separate one
     * created in initData.
     */
    @Override
    protected MeMainPresenter initPresenter() {
        return new MeMainPresenter(this);
    }

    /**
     * Builds a new adapter from the presenter's list each time and sends taps by app code to web
     * or native screens; codes not listed do nothing.
     */
    @Override
    public void showAppGridView(List<MobileApp> list){
        HomeAppsGridView gridView = (HomeAppsGridView) mfragmentView.findViewById(R.id.me_fragment_content_gridview);
        // Not focusable, so the grid doesn't take focus inside the scroll view.
        gridView.setFocusable(false);
        MeMainAppGridViewAdapter adapter = new MeMainAppGridViewAdapter(list, this);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The item comes from the adapter at the tapped position, so the tap follows the
                // adapter's order.
                MobileApp app = (MobileApp) parent.getAdapter().getItem(position);
                String appCode = app.getAppCode();
                // Web entries of this kind open MeFunctionWebViewActivity with the link and title
                // that MeUtil gives for the code, formatted by LinkUtil with "ME".
                if("sign_center".equals(appCode)){//签到管理
                    Intent intent = new Intent(getActivity(), MeFunctionWebViewActivity.class);
                    String url = LinkUtil.getFormatLink(MeUtil.getFunctionLink("sign_center"), "ME");
                    String title = MeUtil.getFunctionTitle("sign_center");
                    intent.putExtra("url", url);
                    intent.putExtra("title", title);
                    startActivity(intent);
                }else if("my_card".equals(appCode)){//我的牌卡
					new CkEventColectionUtil().pushMyCardsEnterData();
                    Intent intent = new Intent(getActivity(), MeFunctionWebViewActivity.class);
                    String url = LinkUtil.getFormatLink(MeUtil.getFunctionLink("my_card"), "ME");
                    String title = MeUtil.getFunctionTitle("my_card");
                    intent.putExtra("url", url);
                    intent.putExtra("title", title);
                    startActivity(intent);
                }else if("is_store_user".equals(appCode)){
                    Intent intent = new Intent();
                    intent.setClass(getActivity(), AppWebViewActivity.class);
                    intent.putExtra("title", app.getAppName());
                    String url = LinkUtil.getFormatLink(MobileAppUtil.getModelLink(appCode), "ME");
                    intent.putExtra("url", url);
                    startActivity(intent);
                }else if("my_level".equals(appCode)){//我的等级
                    Intent intent = new Intent(getActivity(), MeFunctionWebViewActivity.class);
                    String url = LinkUtil.getFormatLink(MeUtil.getFunctionLink("my_level"), "ME");
                    String title = MeUtil.getFunctionTitle("my_level");
                    intent.putExtra("url", url);
                    intent.putExtra("title", title);
                    startActivity(intent);
                } else if("download_manager".equals(appCode)) { //下载管理
                    Intent intent = new Intent();
                    intent.setClass(getActivity(), DmMainActivity.class);
                    startActivity(intent);
                }else if("my_collection".equals(appCode)){//我的收藏
                    Intent intent = new Intent(getActivity(), MeFunctionWebViewActivity.class);
                    String url = LinkUtil.getFormatLink(MeUtil.getFunctionLink("my_collection"), "ME");
                    String title = MeUtil.getFunctionTitle("my_collection");
                    intent.putExtra("url", url);
                    intent.putExtra("title", title);
                    startActivity(intent);
                }else if("up_my_course".equals(appCode)){//我的课程

                    Intent intent = new Intent();
                    intent.setClass(getActivity(), MyCourseActivity.class);
                    startActivity(intent);
                }else if("els_course_center".equals(appCode)){//课程中心

                    Intent intent = new Intent();
                    // The course centre is opened as a mode of TmcMainActivity, chosen by the
                    // entrance-type extra.
                    intent.putExtra(TmcConstants.ENTRANCE_TYPE, "course_centre");
                    intent.setClass(getActivity(), TmcMainActivity.class);
                    startActivity(intent);
                } else if("km_user".equals(appCode)){
                    Intent intent = new Intent();
                    intent.setClass(getActivity(), AppWebViewActivity.class);
                    intent.putExtra("title", app.getAppName());
                    String url = LinkUtil.getFormatLink(MobileAppUtil.getModelLink(appCode), "ME");
                    intent.putExtra("url", url);
                    startActivity(intent);
                }
                else if("imall_exchange_record".equals(appCode)){ //兑换记录
                    Intent intent = new Intent(getActivity(), MeFunctionWebViewActivity.class);
                    String url = LinkUtil.getFormatLink(MeUtil.getFunctionLink("imall_exchange_record"), "ME");
                    String title = MeUtil.getFunctionTitle("imall_exchange_record");
                    intent.putExtra("url", url);
                    intent.putExtra("title", title);
                    startActivity(intent);
                }else if("my_publish".equals(appCode)){//我的发帖
                    Intent intent = new Intent(getActivity(), MeFunctionWebViewActivity.class);
                    String url = LinkUtil.getFormatLink(MeUtil.getFunctionLink(appCode), "ME");
                    String title = MeUtil.getFunctionTitle(appCode);
                    intent.putExtra("url", url);
                    intent.putExtra("title", title);
                    startActivity(intent);
                }else if("my_comment".equals(appCode)){//我的评论
                    Intent intent = new Intent(getActivity(), MeFunctionWebViewActivity.class);
                    String url = LinkUtil.getFormatLink(MeUtil.getFunctionLink(appCode), "ME");
                    String title = MeUtil.getFunctionTitle(appCode);
                    intent.putExtra("url", url);
                    intent.putExtra("title", title);
                    startActivity(intent);
                }else if("guang_hua_fulishe".equals(appCode)){
                    Intent intent = new Intent(getActivity(), MeFunctionWebViewActivity.class);
                    String url = LinkUtil.getFormatLink(MeUtil.getFunctionLink(appCode), "ME");
                    String title = MeUtil.getFunctionTitle(appCode);
                    intent.putExtra("url", url);
                    intent.putExtra("title", title);
                    startActivity(intent);
                }else if("my_task".equals(appCode)) {//我的任务
                    Intent intent = new Intent(getActivity(), MeMyTaskActivity.class);
                    startActivity(intent);
                }else if("my_learning_file".equals(appCode)){//我的学习档案
                    Intent intent = new Intent(getActivity(), MeFunctionWebViewActivity.class);
                    String url = LinkUtil.getFormatLink(MeUtil.getFunctionLink(appCode), "ME");
                    String title = MeUtil.getFunctionTitle(appCode);
                    intent.putExtra("url", url);
                    intent.putExtra("title", title);
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * Shows the level line only for a real level; null and -1 both hide it, and nothing happens if
     * the layout has no level view.
     */
    @Override
    public void showUserLevel(Integer levelNumber){
        TextView levelTv = (TextView) mfragmentView.findViewById(R.id.me_main_level_tv);
        if(levelTv != null){
            if(levelNumber != null && -1 != levelNumber){
                levelTv.setVisibility(View.VISIBLE);
                levelTv.setText(ResourcesUtils.getString(R.string.me_main_level_text, levelNumber));
            }else{
                levelTv.setVisibility(View.GONE);
            }
        }

    }

    /**
     * Only OK results are handled; a cancelled camera, album, crop or detail screen leaves
     * everything as it was.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(resultCode==Activity.RESULT_OK){
            if(requestCode==200){//相机
                // Crops the file chosen in openCamara, so mPhotoFilePath must still hold that
                // path.
                new MeUtil().openCropActivity(getActivity(), mPhotoFilePath);
            }else if(requestCode==300){//系统相册
                // Album result: the returned intent carries the picked image and goes to the crop
                // screen; a null intent is ignored.
                if(data!=null){
                    new MeUtil().systemAlbumJumpToCropActivity(getActivity(), data);
                }
            }else if (requestCode == 500) {
                if(data!=null){
                    Bundle bundle = data.getExtras();
                    String path = bundle.getString("MODIFY_PORTRAIT");
                    //从个人中心重拍或者换一张，继续上传自定义图片
                    String returnType = bundle.getString("RETURN_TYPE");
                    if (returnType == null) {
                        if (path != null) {
                            uploadCustomBg(path);
                        }
                    } else if (returnType.equals("SYSTEM_ALBUM")) {
                        new MeUtil().openSystemAlbum(getActivity());
                    } else if (returnType.equals("CAMERA")) {
                        // Going through openCamara again makes a new file path and checks the
                        // permission again, rather than reusing the last photo file.
                        openCamara();
                    }
                }
            }else if (requestCode == 150) {
                // The avatar detail screen opened in onHeadImgClick has closed with OK, so the
                // profile is fetched again.
                mMeMainPresenter.getUserBaseInfo();
            }
        }
    }

    /**
     * Show and hide don't pause or resume the fragment, so the lifecycle calls are made by hand
     * and mIsShowing records whether the tab is visible.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            mIsShowing = false;
            onPause();
        } else {
            mIsShowing = true;
            onResume();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // A resume while the tab is hidden, such as the activity coming back with another tab
        // shown, skips the network refresh.
        if (mIsShowing) {
            loadRefreshData();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

	@Override
	public void onClick(View v) {
		// Each tile logs its own collection event first, then opens MeStudyWebActivity with its
		// detail type under STUDY_TYPE; other ids are ignored.
		switch(v.getId()){
			case R.id.me_main_finish_period_layout:
				new CkEventColectionUtil().pushFinishPeriod();
				Intent intent = new Intent(getActivity(), MeStudyWebActivity.class);
				intent.putExtra(STUDY_TYPE, "finishPeriodDetail");
				startActivity(intent);
				break;
			case R.id.me_main_study_score_layout:
				new CkEventColectionUtil().pushScoreDetail();
				Intent scoreIntent = new Intent(getActivity(), MeStudyWebActivity.class);
				scoreIntent.putExtra(STUDY_TYPE, "scoreDetail");
				startActivity(scoreIntent);
				break;
			case R.id.me_main_learn_time_layout:
				new CkEventColectionUtil().pushLearningPeriod();
				Intent timeIntent = new Intent(getActivity(), MeStudyWebActivity.class);
				timeIntent.putExtra(STUDY_TYPE, "studyPeriodDetail");
				startActivity(timeIntent);
				break;
			case R.id.me_main_credit_canuse_layout:
                new CkEventColectionUtil().pushAvailablePoint();
				Intent creditIntent = new Intent(getActivity(), MeStudyWebActivity.class);
				creditIntent.putExtra(STUDY_TYPE, "userCredit");
				startActivity(creditIntent);
				break;
			case R.id.me_main_credit_total_layout:
                new CkEventColectionUtil().pushTotalPoint();
				Intent totalIntent = new Intent(getActivity(), MeStudyWebActivity.class);
				totalIntent.putExtra(STUDY_TYPE, "creditDetail");
				startActivity(totalIntent);
				break;
			case R.id.me_main_guang_hua_coin_layout:
                new CkEventColectionUtil().pushMeCoins();
				Intent coinIntent = new Intent(getActivity(), MeStudyWebActivity.class);
				coinIntent.putExtra(STUDY_TYPE, "accountCoinDetails");
				startActivity(coinIntent);
				break;
			default:
				break;
		}

	}
}
