/*
 * Shows the signed-in user's profile (name, avatar and frame, phone, email, WeChat binding,
 * address, password, face record, remark) and lets each item be changed. The presenter fetches the
 * user info on every resume and calls back showInfo, which fills the rows and binds their click
 * listeners. Edits come back through onActivityResult and are written into tmpUserInfo with
 * hasModified set; from then on, showInfo returns early so a refresh cannot overwrite them, and
 * onBack uploads tmpUserInfo before finishing. Avatar changes go from the camera or album to a
 * crop screen, then the cropped file is shown locally and handed to the presenter. WeChat binding
 * data arrives as a local broadcast, which the receiver forwards to the presenter.
 */
package com.galmetra.android.defaults.me.ui;

import android.Manifest;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.afollestad.materialdialogs.MaterialDialog;
import com.billy.cc.core.component.CC;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.galmetra.android.defaults.MainApplication;
import com.galmetra.android.defaults.R;
import com.galmetra.android.defaults.app.business.base.BaseMVPActivity;
import com.galmetra.android.defaults.app.business.comp.TbcMenuDialog;
import com.galmetra.android.defaults.app.business.constants.AppEnvConstants;
import com.galmetra.android.defaults.app.business.constants.GlobalH5UrlDefine;
import com.galmetra.android.defaults.app.business.domain.AppErrorInfo;
import com.galmetra.android.defaults.app.mapper.UserInfo;
import com.galmetra.android.defaults.app.utils.ActivityUtils;
import com.galmetra.android.defaults.app.utils.AppPathUtil;
import com.galmetra.android.defaults.app.utils.ImageLoader;
import com.galmetra.android.defaults.app.utils.ResourcesUtils;
import com.galmetra.android.defaults.me.presenter.MeDetailInfoPresenter;
import com.galmetra.android.defaults.me.util.MeUtil;
import com.galmetra.android.defaults.me.view.MeDetailInfoView;
import com.galmetra.android.defaults.uc.repository.ContactsLocalDataSource;
import com.galmetra.android.defaults.wxapi.util.WxLoginUtil;
import com.galmetra.android.mc.character.StringUtils;
import com.galmetra.lib.base.ExtensionsKt;
import com.galmetra.lib.base.GlobalData;
import com.galmetra.lib.base.bean.FaceRecognitionType;
import com.galmetra.lib.base.constant.LoginBizConstant;
import com.galmetra.lib.base.glide.ImageLoaderUtils;
import com.galmetra.lib.base.utils.FaceVerificationUtils;
import com.galmetra.lib.base.utils.FunctionName;
import com.galmetra.lib.base.utils.FunctionReleaseUtils;
import com.galmetra.lib.base.utils.MaterialDialogUtils;
import com.galmetra.lib.base.utils.ResUtils;
import com.galmetra.lib.base.utils.StringFormatUtils;

import java.io.File;
import java.util.UUID;

/**
 * <p>Description: 修改个人信息</p>
 */
public class MeDetailInfoActivity extends BaseMVPActivity<MeDetailInfoPresenter> implements MeDetailInfoView {

    /**
     * Request codes passed to ActivityCompat.requestPermissions in onHeadClick; the two only need
     * to differ from each other.
     */
    private static final int MY_PERMISSIONS_REQUEST_CAMERA = 2; //请求访问照相机权限请求参数
    private static final int MY_PERMISSIONS_REQUEST_READ_EXTERNAL_STORAGE = 3; //请求读取外部存储权限请求参数
    /**
     * Set just before the camera is launched and read when the camera result comes back, so it is
     * also saved in onSaveInstanceState to survive the activity being recreated while the camera
     * app is in front.
     */
    private String mPhotoFilePath; // 拍照生成的图片路徑
    private Context mContext;
    private Activity mActivity;

    private ImageView headIv;
    private ImageView headBg;
    private TextView phoneTv;
    private TextView emailTv;
    private TextView qqTv;
    private TextView wechatTv;
    private TextView remarkTv;
    private ImageView ivMeDetailWechatArrow;

    /**
     * Either the last user info passed to showInfo or a working copy holding local edits; null
     * until one of those happens, and the object uploaded by onBack.
     */
    private UserInfo tmpUserInfo;
    /**
     * Created in initData and used for loading, avatar upload, the first-fill check, WeChat
     * unbinding and the final upload.
     */
    private MeDetailInfoPresenter mMeDetailInfoPresenter;

    /**
     * Chooses between the unbind dialog and the bind dialog in showWXdialog; set from the nickname
     * in showInfo and updated by the bind and unbind callbacks.
     */
    private boolean isBindWX = false;
    /**
     * Set by any edit result or new avatar URL and never cleared in this class; while true,
     * showInfo skips refreshing and onBack uploads tmpUserInfo.
     */
    private boolean hasModified = false;

    private LocalBroadcastReceiver localReceiver;

    /**
     * Local broadcast action whose intent carries the WeChat extras openid, nickname, headimgurl
     * and unionid that LocalBroadcastReceiver reads.
     */
    public static final String RELATEDWXACTION = "related_wx_action";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the pending camera file path under the same key written in onSaveInstanceState,
        // so a camera result that arrives after recreation can still open the crop step.
        if (savedInstanceState != null) {
            mPhotoFilePath = savedInstanceState.getString("photo_file_path");
        }
        setContentView(R.layout.me_detail_info_activity);
        // initData must run first: it creates the presenter that loadData uses in onResume, which
        // follows onCreate.
        initData();
        initComponents();
        // Registered here and unregistered in onDestroy, so the receiver lives exactly as long as
        // the activity.
        initBroadCast();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Key must match the one read back in onCreate.
        outState.putString("photo_file_path", mPhotoFilePath);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The user info is fetched again on every resume, so the screen refreshes after returning
        // from the edit, crop, face or password screens. showInfo rebuilds the listeners and
        // replaces tmpUserInfo unless local changes are still pending.
        loadData();
    }

    private void initData() {
        mContext = this;
        mActivity = this;
        mMeDetailInfoPresenter = new MeDetailInfoPresenter(this);
        // Runs once per creation; the check reads the application-wide user info, not the screen's
        // data.
        isFillInformation();
    }

    private void initComponents() {
        ImageView returnBtn = (ImageView) findViewById(R.id.return_btn);
        // Null-checked, so a layout without this button still inflates and works without a return
        // action.
        if (returnBtn != null) {
            returnBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBack();
                }
            });
        }
    }

    /**
     * 初始化广播
     */
    private void initBroadCast() {
        localReceiver = new LocalBroadcastReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(RELATEDWXACTION);
        // LocalBroadcastManager only delivers broadcasts sent inside this process.
        LocalBroadcastManager.getInstance(this).registerReceiver(localReceiver, intentFilter);
    }

    private void loadData() {
        mMeDetailInfoPresenter.getUserInfo();
    }

    /**
     * 头像点击事件
     */
    private void onHeadClick() {
        // The camera permission gates the whole menu, including the album item; without it the
        // permission is requested and the menu is not shown for that tap.
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.CAMERA}, MY_PERMISSIONS_REQUEST_CAMERA);
        } else {
            // 显示菜单对话框
            new TbcMenuDialog.Builder()
                    .context(mActivity).title(ResourcesUtils.getString(R.string.me_menu_change_head_img))
                    .items(ResourcesUtils.getString(R.string.app_menu_select_from_camera), ResourcesUtils.getString(R.string.app_menu_select_from_alum))
                    .itemSelectedListener(new TbcMenuDialog.ItemSelectedListener() {
                        @Override
                        public void itemSelected(String item, int position) {
                            // Positions follow the order passed to items(): 0 is the camera entry,
                            // 1 the album entry.
                            if (position == 0) {
                                // 设置拍照图片文件名
                                String headImgName = UUID.randomUUID().toString().replace("-", "") + ".png";
                                File headImg = new File(AppPathUtil.getImageDiskCacheDir(MainApplication.getInstance()), headImgName);
                                // Stored before launching so onActivityResult can pass the same
                                // path to the crop screen.
                                mPhotoFilePath = headImg.getPath();
                                MeUtil meUtil = new MeUtil();
                                meUtil.openCamera(mActivity, mPhotoFilePath);
                            } else if (position == 1) {
                                // The album needs the storage permission in addition to the camera
                                // permission already checked above.
                                if (ContextCompat.checkSelfPermission(MeDetailInfoActivity.this,
                                        Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                                    ActivityCompat.requestPermissions(MeDetailInfoActivity.this,
                                            new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, MY_PERMISSIONS_REQUEST_READ_EXTERNAL_STORAGE);
                                } else {
                                    // 打开系统相册
                                    MeUtil meUtil = new MeUtil();
                                    meUtil.openSystemAlbum(mActivity);
                                }
                            }
                        }
                    }).build().show();
        }
    }

    /**
     * 打开相机
     */
    private void openCamara() {
        // 设置拍照图片文件名
        String headImgName = UUID.randomUUID().toString().replace("-", "") + ".png";
        // Same steps as the camera menu item; used when the user leaves the crop screen asking to
        // take a new photo, and each call makes a fresh file name.
        File headImg = new File(AppPathUtil.getImageDiskCacheDir(MainApplication.getInstance()), headImgName);
        mPhotoFilePath = headImg.getPath();
        MeUtil meUtil = new MeUtil();
        meUtil.openCamera(mActivity, mPhotoFilePath);
    }

    @Override
    public void showInfo(UserInfo userInfo) {
        TextView nameTv;
        RelativeLayout headLayout;
        RelativeLayout phoneLayout;
        RelativeLayout emailLayout;
        RelativeLayout wechatLayout;
        RelativeLayout addressLayout;
        RelativeLayout passwordLayout;
        RelativeLayout face_detector_layout;
        RelativeLayout remarkLayout;
        RelativeLayout chooseFaceTypeLayout;

        // Once local edits exist, a refresh from onResume is ignored entirely so fetched values
        // cannot replace unsent changes; on the first call tmpUserInfo is null, so the rows are
        // always filled once unless an edit result arrived first.
        if (hasModified && tmpUserInfo != null) {
            return;
        }
        // Any non-null nickname, including an empty one, counts as bound.
        isBindWX = (userInfo.getWxNickName() != null);
        // 姓名展示
        nameTv = (TextView) findViewById(R.id.me_detail_name_tv);
        nameTv.setText(userInfo.getUserName());
        // 设置头像布局的点击事件
        headLayout = (RelativeLayout) findViewById(R.id.me_detail_head_layout);
        headLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onHeadClick();
            }
        });
        showHeadImg(userInfo);

        chooseFaceTypeLayout = findViewById(R.id.me_detail_head_layout_choose_type);
        chooseFaceTypeLayout.setOnClickListener((view)->startActivity(new Intent(mContext, MeDetailFaceChooseType.class)));

        // 手机号展示
        phoneLayout = (RelativeLayout) findViewById(R.id.me_detail_phone_layout);
        // A disabled view does not deliver clicks, so the edit listener bound below only acts if
        // this row is enabled elsewhere; setOnClickListener makes it clickable but does not enable
        // it.
        phoneLayout.setEnabled(false);
        phoneTv = (TextView) findViewById(R.id.me_detail_phone_tv);
        showPhone(userInfo);
        phoneLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The current text travels in the view's tag, and navigateToEditActivity sends it
                // as the starting value; the row's content description names the field.
                v.setTag(phoneTv.getText());
                navigateToEditActivity(v);
            }
        });
        // 邮箱展示
        emailLayout = (RelativeLayout) findViewById(R.id.me_detail_email_layout);
        // Same as the phone row: disabled, so its listener only fires if the row is enabled
        // elsewhere.
        emailLayout.setEnabled(false);
        emailTv = (TextView) findViewById(R.id.me_detail_email_tv);
        showEmail(userInfo);
        emailLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.setTag(emailTv.getText());
                navigateToEditActivity(v);
            }
        });
        // 微信号
        wechatLayout = (RelativeLayout) findViewById(R.id.me_detail_wechat_layout);
        wechatTv = (TextView) findViewById(R.id.me_detail_wechat_tv);
        ivMeDetailWechatArrow = (ImageView) findViewById(R.id.ivMeDetailWechatArrow);
        // The WeChat row is shown and tappable only when that feature is released; otherwise it is
        // hidden and showWechat is not called.
        if (FunctionReleaseUtils.isReleaseFunction(FunctionName.WECHAT_LOGIN)) {
            showWechat(userInfo);
            wechatLayout.setVisibility(View.VISIBLE);
            wechatLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showWXdialog();
                }
            });
        } else {
            wechatLayout.setVisibility(View.GONE);
        }
        addressLayout = (RelativeLayout) findViewById(R.id.me_detail_address_layout);
        // The address row is likewise tied to the welfare feature flag.
        if (FunctionReleaseUtils.isReleaseFunction(FunctionName.WELFARE)) {
            addressLayout.setVisibility(View.VISIBLE);
            addressLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    navigateToAddressActivity();
                }
            });
        } else {
            addressLayout.setVisibility(View.GONE);
        }
        // 修改密码
        passwordLayout = (RelativeLayout) findViewById(R.id.me_detail_password_layout);
        passwordLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                navigateToModifyPwActivity();
            }
        });

        face_detector_layout = findViewById(R.id.rlMeDetailFaceDetectorInfo);
        face_detector_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts face capture for the app user's record; no callback is passed.
                FaceVerificationUtils.callFace(mContext, FaceRecognitionType.FaceRecognitionAppUserRecord, null);
            }
        });

        // 备注
        remarkLayout = (RelativeLayout) findViewById(R.id.me_detail_remark_layout);
        remarkTv = (TextView) findViewById(R.id.me_detail_remark_tv);
        showRemark(userInfo);
        remarkLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.setTag(remarkTv.getText());
                navigateToEditActivity(v);
            }
        });
        // Saved last, so tmpUserInfo becomes the fetched object itself and later edits mutate it
        // directly.
        this.tmpUserInfo = userInfo;
    }

    /**
     * 页面跳转到修改个人信息界面
     */
    private void navigateToEditActivity(View v) {
        Intent intent = new Intent(mContext, MeEditActicity.class);
        // The field type is the row's content description, which onActivityResult compares with
        // the me_info_* string resources, so the layout's descriptions must equal those strings
        // for an edit to be applied.
        intent.putExtra("USER_INFO_TYPE", v.getContentDescription());
        intent.putExtra("USER_INFO_VALUE", v.getTag().toString());
        // Request code 100 is the one handled as an edit result in onActivityResult.
        startActivityForResult(intent, 100);
    }

    /**
     * 页面跳转到我的地址界面
     */
    private void navigateToAddressActivity() {
        String title = ResUtils.INSTANCE.getString(R.string.me_info_address);
        // Built from the protocol constant, the environment host and a fixed path, and opened in
        // the in-app web page with the address title.
        String url = GlobalH5UrlDefine.wxProtocol + AppEnvConstants.host + "/imall/html/user/mobile/cardAddress.do";
        ExtensionsKt.intent2TbcWeb(mContext,title,url,null);
    }

    /**
     * 页面跳转到修改密码界面
     */
    private void navigateToModifyPwActivity() {
        // Needs the user info from showInfo for the corp code and login name; before that the tap
        // does nothing.
        if (tmpUserInfo != null) {
            Bundle bundle = new Bundle();
            bundle.putInt("data_name_modify_pwd_type", LoginBizConstant.ModifyPwdType.MODIFY_PWD_TYPE_CHANGE.getValue());
            bundle.putString("data_name_modify_pwd_corp_code", tmpUserInfo.getCorpCode());
            bundle.putString("data_name_modify_pwd_login_name", tmpUserInfo.getLoginName());
            // Opens the password screen through the CC component call "biz_login", passing the
            // change-password type with the user's corp code and login name.
            CC.obtainBuilder("biz_login")
                    .setActionName("login_intent_modify_password")
                    .setContext(mContext)
                    .addParam("login_intent_pwd_data", bundle)
                    .build()
                    .call();
        }
    }

    /**
     * 显示用户头像
     */
    @Override
    public void showHeadImg(UserInfo userInfo) {
        headIv = (ImageView) findViewById(R.id.me_detail_head_iv);
        headBg = (ImageView) findViewById(R.id.me_detail_head_bg);

        // 相框
        if (StringUtils.isNotBlank(userInfo.getFrameUrl())) {
            // 如果相框不为空
            ImageLoaderUtils.INSTANCE.loadImage(this, headBg, userInfo.getFrameUrl(), null, null);
        } else {
            // A blank frame URL passes null instead.
            ImageLoaderUtils.INSTANCE.loadImage(this, headBg, null, null, null);
        }
        // A local path is used only when no face URL is set; after cropping, a UserInfo holding
        // only the local path goes down this branch, so the new avatar appears before any upload
        // finishes. If both are null, the image view is left as it was.
        if (userInfo.getFaceUrl() == null && userInfo.getLocalHeadImgPath() != null) {
            Glide.with(this).asBitmap()
                    .load(new File(userInfo.getLocalHeadImgPath())).apply(new RequestOptions().centerCrop())
                    .into(new BitmapImageViewTarget(headIv) {
                        @Override
                        protected void setResource(Bitmap resource) {
                            // Wraps the centre-cropped bitmap in a circular drawable so the avatar
                            // shows as a circle.
                            RoundedBitmapDrawable circularBitmapDrawable =
                                    RoundedBitmapDrawableFactory.create(mContext.getResources(), resource);
                            circularBitmapDrawable.setCircular(true);
                            headIv.setImageDrawable(circularBitmapDrawable);
                        }
                    });
        } else if (userInfo.getFaceUrl() != null) {
            Glide.with(this).asBitmap()
                    .load(userInfo.getFaceUrl()).apply(new RequestOptions().centerCrop())
                    .into(new BitmapImageViewTarget(headIv) {
                        @Override
                        protected void setResource(Bitmap resource) {
                            RoundedBitmapDrawable circularBitmapDrawable =
                                    RoundedBitmapDrawableFactory.create(mContext.getResources(), resource);
                            circularBitmapDrawable.setCircular(true);
                            headIv.setImageDrawable(circularBitmapDrawable);
                        }
                    });
        }
    }

    /**
     * 微信开关
     */
    private void showWXdialog() {
        // When bound and the subsidy switch is on, the tap does nothing; showWechat hides the
        // arrow in that case.
        if (isBindWX) {
            //判断是否为补贴  如果为补贴的话则不能解绑微信
            if (!GlobalData.getInstance().getAppBaseInfo().getSubsidySwitch()) {
                new MaterialDialogUtils(mContext).message(R.string.wechat_bind_account_remove).positiveButton(StringFormatUtils.formatColorCharSequence(R.string.app_ok, R.color.red_remind), new MaterialDialogUtils.DialogCallback4Java() {
                    @Override
                    public void invoke(MaterialDialog materialDialog) {
                        // The result comes back through unRelatedWx.
                        mMeDetailInfoPresenter.unRelatedWx();
                    }
                }.createDialogCallback()).negativeButton(StringFormatUtils.formatColorCharSequence(R.string.app_cancel, R.color.gray_9)).show();
            }
        } else {
            new MaterialDialogUtils(mContext).message(R.string.wechat_open_wechat).positiveButton(StringFormatUtils.formatColorCharSequence(R.string.open, R.color.red_remind), new MaterialDialogUtils.DialogCallback4Java() {
                @Override
                public void invoke(MaterialDialog materialDialog) {
                    // The binding is completed later, when the RELATEDWXACTION broadcast reaches
                    // the receiver and the presenter's relatedWx is called.
                    new WxLoginUtil(MeDetailInfoActivity.this).wxLogin("related_wx_state");
                }
            }.createDialogCallback()).negativeButton(StringFormatUtils.formatColorCharSequence(R.string.app_cancel, R.color.gray_9)).show();
        }
    }

    /**
     * 根据本地头像地址获取头像服务器地址
     *
     * @param localHeadImgPath 本地头像地址（绝对路径）
     */
    private void getHeadImgServerPath(String localHeadImgPath) {
        // Receives the absolute path of the cropped image returned by the crop screen.
        mMeDetailInfoPresenter.getHeadImgServerPath(localHeadImgPath);
    }

    private void isFirstImprovePersonalData() {
        mMeDetailInfoPresenter.isFirstImprovePersonalData();
    }

    @Override
    public void showPhone(UserInfo userInfo) {
        // The only setter shown for phoneTv is showInfo, so this must run after it;
        // onActivityResult relies on that too.
        phoneTv.setText(userInfo.getMobile());
    }

    @Override
    public void showEmail(UserInfo userInfo) {
        emailTv.setText(userInfo.getEmail());
    }

    @Override
    public void showQQ(UserInfo userInfo) {
        // qqTv is not assigned anywhere in this class.
        qqTv.setText(userInfo.getQq());
    }

    @Override
    public void showWechat(UserInfo userInfo) {
        // A non-null nickname is treated as bound, the same rule showInfo uses for isBindWX.
        if (userInfo.getWxNickName() != null) {
            wechatTv.setText(userInfo.getWxNickName());
            wechatTv.setTextColor(ResourcesUtils.getColor(R.color.app_content_text_color));
            // The arrow is hidden when the subsidy switch is on, matching showWXdialog, which then
            // ignores taps.
            ivMeDetailWechatArrow.setVisibility(GlobalData.getInstance().getAppBaseInfo().getSubsidySwitch() ? View.GONE : View.VISIBLE);
        } else {
            wechatTv.setText(ResourcesUtils.getString(R.string.wechat_bind_account_not_bind));
            wechatTv.setTextColor(ResourcesUtils.getColor(R.color.themeColor));
            ivMeDetailWechatArrow.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showRemark(UserInfo userInfo) {
        remarkTv.setText(userInfo.getRemark());
    }

    @Override
    public void updateHeadImgInfo(String userHeaderImgUrl) {
        // Marks the avatar as a pending change, so onBack uploads tmpUserInfo with the new face
        // URL.
        hasModified = true;
        if (tmpUserInfo == null) {
            tmpUserInfo = new UserInfo();
        }
        tmpUserInfo.setFaceUrl(userHeaderImgUrl);
        // Also updates the locally stored contact's face URL right away, keyed by the user id held
        // in tmpUserInfo.
        ContactsLocalDataSource.updateFaceUrl(tmpUserInfo.getUserId(), userHeaderImgUrl);
    }

    @Override
    public void showErrorMessage(AppErrorInfo appErrorInfo) {
        ActivityUtils.showLongToast(mContext, appErrorInfo.getCause());
    }

    @Override
    public void returnBackAfterModify() {
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    public void unRelatedWx(boolean status) {
        // status true means the unbind succeeded, so the account is no longer bound; on failure
        // isBindWX becomes true.
        this.isBindWX = !status;
        if (status) {
            showToast(ResourcesUtils.getString(R.string.wechat_remove_bind_account_success));
            wechatTv.setText(ResourcesUtils.getString(R.string.wechat_bind_account_not_bind));
            wechatTv.setTextColor(ResourcesUtils.getColor(R.color.themeColor));
        } else {
            showToast(ResourcesUtils.getString(R.string.wechat_remove_bind_account_fail));
        }
    }

    @Override
    public void isRelatedWx(boolean status, String name, String face_url) {
        // Only the label and avatar change here; the arrow visibility set by showWechat is left as
        // is.
        isBindWX = status;
        if (status) {
            wechatTv.setText(name);
            wechatTv.setTextColor(ResourcesUtils.getColor(R.color.app_text_black));
            // The avatar view is replaced with the WeChat face image.
            ImageLoader.setHeadRoundImageView(headIv, face_url, this);
            showToast(ResourcesUtils.getString(R.string.wechat_bind_account_success));
        } else {
            showToast(ResourcesUtils.getString(R.string.wechat_bind_account_fail));
        }
    }

    private void isFillInformation() {
        // The first-fill check runs only when face URL, mobile and email are all non-null; if any
        // is null nothing happens.
        if (MainApplication.getUserInfo().getFaceUrl() == null || MainApplication.getUserInfo().getMobile() == null || MainApplication.getUserInfo().getEmail() == null) {
            //如果有一项信息为空则不成立
        } else {
            isFirstImprovePersonalData();//判断是否是第一次完善个人资料
        }
    }

    @Override
    public Context getContext() {
        return mContext;
    }

    @Override
    protected MeDetailInfoPresenter initPresenter() {
        return new MeDetailInfoPresenter(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results are handled; a cancelled camera, album, crop or edit step leaves
        // the screen unchanged.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 200) {
                // 拍照返回结果 并打开图片裁切Activity
                MeUtil meUtil = new MeUtil();
                // The camera wrote to mPhotoFilePath, so the same path is passed to the crop
                // screen.
                meUtil.openCropActivity(mActivity, mPhotoFilePath);
            } else if (requestCode == 300) {
                // 相册返回结果 并打开图片裁切Activity
                if (data != null) {
                    MeUtil meUtil = new MeUtil();
                    // The album result's intent is passed on for the crop screen.
                    meUtil.systemAlbumJumpToCropActivity(mActivity, data);
                }
            } else if (requestCode == 500) {
                if (data != null) {
                    Bundle bundle = data.getExtras();
                    String modifyHeadImgPath = bundle.getString("MODIFY_PORTRAIT");
                    String returnType = bundle.getString("RETURN_TYPE");
                    // A null RETURN_TYPE with a path means the crop was confirmed; SYSTEM_ALBUM or
                    // CAMERA means the user left the crop screen and the matching picker is opened
                    // again.
                    if (returnType == null) {
                        if (modifyHeadImgPath != null) {
                            // 用户在裁切页面点击√返回
                            UserInfo userInfo = new UserInfo();
                            userInfo.setLocalHeadImgPath(modifyHeadImgPath);
                            // A fresh UserInfo with only the local path takes the local-file
                            // branch of showHeadImg, then the same path is sent to the presenter.
                            showHeadImg(userInfo);
                            getHeadImgServerPath(modifyHeadImgPath);
                        }
                    } else if (returnType.equals("SYSTEM_ALBUM")) {
                        // 用户在裁切页面点击返回按钮，跳转到相册选择图片
                        MeUtil meUtil = new MeUtil();
                        meUtil.openSystemAlbum(mActivity);
                    } else if (returnType.equals("CAMERA")) {
                        // 用户在裁切页面点击返回按钮，跳转到拍照选择图片
                        openCamara();
                    }
                }
            } else if (requestCode == 100) {
                if (data != null) {
                    // Any edit result marks the screen as modified, even if its type matches none
                    // of the branches below.
                    hasModified = true;
                    if (tmpUserInfo == null) {
                        tmpUserInfo = new UserInfo();
                    }
                    // 根据类型修改相应的值
                    Bundle bundle = data.getExtras();
                    String infoType = bundle.getString("USER_INFO_TYPE");
                    String infoValue = bundle.getString("USER_INFO_VALUE");
                    // Each type is matched against the same string resources that the layout rows
                    // use as content descriptions; e.g. an infoType equal to me_info_email updates
                    // the email and redraws only that row.
                    if (ResourcesUtils.getString(R.string.me_info_phone).equals(infoType)) {
                        tmpUserInfo.setMobile(infoValue);
                        showPhone(tmpUserInfo);
                    } else if (ResourcesUtils.getString(R.string.me_info_email).equals(infoType)) {
                        tmpUserInfo.setEmail(infoValue);
                        showEmail(tmpUserInfo);
                    } else if (ResourcesUtils.getString(R.string.me_info_qq).equals(infoType)) {
                        tmpUserInfo.setQq(infoValue);
                        showQQ(tmpUserInfo);
                    } else if (ResourcesUtils.getString(R.string.me_info_wechat).equals(infoType)) {
                        tmpUserInfo.setWxNickName(infoValue);
                        showWechat(tmpUserInfo);
                    } else if (ResourcesUtils.getString(R.string.me_info_password).equals(infoType)) {
                        // The password is stored for upload but not shown anywhere.
                        tmpUserInfo.setPassword(infoValue);
                    } else if (ResourcesUtils.getString(R.string.me_info_remark).equals(infoType)) {
                        tmpUserInfo.setRemark(infoValue);
                        showRemark(tmpUserInfo);
                    }
                }
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the key-down of Back is intercepted and consumed, so the upload in onBack runs once
        // per press instead of the default finish.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            onBack();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    private void onBack() {
        if (hasModified) {
            // The upload is started, and the activity finishes right after without waiting for it.
            mMeDetailInfoPresenter.upLoadUserInfo(tmpUserInfo);
        }
        finish(); // 系统自带方法
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Mirrors the registration in initBroadCast.
        if (localReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(localReceiver);
        }
    }

    private class LocalBroadcastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Only the WeChat binding action is handled; other actions are ignored.
            if (RELATEDWXACTION.equals(intent.getAction())) {
                String openId = intent.getStringExtra("openid");
                String nickName = intent.getStringExtra("nickname");
                String headImgUrl = intent.getStringExtra("headimgurl");
                String unionId = intent.getStringExtra("unionid");
                // The extras are forwarded in the order openId, unionId, nickName, headImgUrl,
                // which differs from the order in which they are read above.
                mPresenter.relatedWx(openId, unionId, nickName, headImgUrl);
            }
        }

    }
}
