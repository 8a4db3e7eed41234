/*
 * Turns app-square entries into navigation and builds their links, names and icons. openApp
 * dispatches on the app type: DEFAULT apps go to openDefaultApp, which picks by code between a
 * native activity, a CC component call, a router or the in-app web view opened through
 * ExtensionsKt.intent2TbcWeb. Other types open an installed app, a light-app page, a material page
 * or the discover screen. Link builders join GlobalH5UrlDefine.wxProtocol, AppEnvConstants.host,
 * fixed paths and often MeUtil's language cookie. The class has no fields, and single-sign-on
 * light apps receive their URL asynchronously through a callback.
 */
package com.galmetra.android.defaults.square.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;

import com.billy.cc.core.component.CC;
import com.blankj.utilcode.util.StringUtils;
import com.galmetra.android.defaults.MainApplication;
import com.galmetra.android.defaults.R;
import com.galmetra.android.defaults.app.business.comp.TbcDialog;
import com.galmetra.android.defaults.app.business.constants.AppEnvConstants;
import com.galmetra.android.defaults.app.business.constants.GlobalH5UrlDefine;
import com.galmetra.android.defaults.app.core.net.util.RxJavaUtil;
import com.galmetra.android.defaults.app.core.net.util.ServiceManager;
import com.galmetra.android.defaults.app.mapper.MobileApp;
import com.galmetra.android.defaults.app.utils.ActivityUtils;
import com.galmetra.android.defaults.app.utils.ApplicationUtil;
import com.galmetra.android.defaults.app.utils.LinkUtil;
import com.galmetra.android.defaults.app.utils.LogUtil;
import com.galmetra.android.defaults.app.utils.ResourcesUtils;
import com.galmetra.android.defaults.dis.util.QtkRouter;
import com.galmetra.android.defaults.eim.util.EimUtil;
import com.galmetra.android.defaults.els.ui.ElsClassifyActivity;
import com.galmetra.android.defaults.exam.ui.ExamIndexActivity;
import com.galmetra.android.defaults.link.ui.LinkMainActivity;
import com.galmetra.android.defaults.live.ui.LiveMainActivity;
import com.galmetra.android.defaults.me.util.MeUtil;
import com.galmetra.android.defaults.square.api.SquareService;
import com.galmetra.android.defaults.square.repository.MobileAppLocalDataSource;
import com.galmetra.android.defaults.tam.domain.MaterialInfo;
import com.galmetra.android.defaults.tam.ui.TamMainFragment;
import com.galmetra.android.defaults.tam.util.TamUtil;
import com.galmetra.android.defaults.tmc.ui.TmcMainActivity;
import com.galmetra.android.defaults.vip.VipCourseListActivity;
import com.galmetra.android.defaults.vm.ui.VmActivity;
import com.galmetra.android.mc.storage.TbcSharedpreferences;
import com.galmetra.android.mc.util.AppInfoUtil;
import com.galmetra.lib.base.ExtensionsKt;
import com.galmetra.lib.base.GlobalData;
import com.galmetra.lib.base.utils.FunctionName;
import com.galmetra.lib.base.utils.FunctionReleaseUtils;
import com.galmetra.lib.base.utils.ResUtils;
import com.galmetra.lib.base.utils.WebUrlUtils;

import java.util.List;

import rx.Observer;

/**
 * app 应用工具类
 */
public class MobileAppUtil {
    /**
     * Callback that getLigthUrl uses to hand back a light-app URL. It runs synchronously for
     * non-SSO apps and from the request's onNext for SSO apps. It is not invoked when that request
     * fails.
     */
    public interface GetUrlComplete {
        void onComplete(String url);
    }


    /**
     * Starts ExamIndexActivity with an explicit intent. openDefaultApp routes the exact code
     * "ems_my_exam" here.
     */
    public static void openExamModule(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, ExamIndexActivity.class);
        context.startActivity(intent);
    }

    /**
     * Dispatches on MobileApp.getAppType(), compared case-sensitively. A type matching none of the
     * five values opens nothing, and mobileApp must be non-null. For DEFAULT, the name passed on
     * first goes through getAppDefaultName(code, name). A name still equal to the built-in Chinese
     * default is swapped for the localized string, and an unknown code yields "", which then
     * becomes the web title.
     */
    public static void openApp(Activity activity, MobileApp mobileApp, String visitScope) {
        String appType = mobileApp.getAppType();
        if ("DEFAULT".equals(appType)) {
            openDefaultApp(activity, mobileApp.getAppCode(), getAppDefaultName(mobileApp.getAppCode(), mobileApp.getAppName()), visitScope);
        } else if ("OTHER".equals(appType)) {
            openOtherApp(activity, mobileApp);
        } else if ("LIGHT_APP".equals(appType)) {
            openLightApp(activity, mobileApp);
        } else if ("MATERIAL".equals(appType)) {
            openMaterialApp(activity, mobileApp);
        } else if ("ALL".equals(appType)) {
            // "ALL" is the all-apps entry: it opens the discover screen through a CC call to
            // component "biz_discover" with action "discover_intent_activity".
            CC cc = CC.obtainBuilder("biz_discover")
                    .setActionName("discover_intent_activity")
                    .setContext(activity)
                    .build();
            cc.call();
        }
    }

    /**
     * Routes a DEFAULT app by its code. Branches that only set a class on the shared intent fall
     * through to startActivity at the end; every other branch navigates on its own and returns
     * first. Codes up to "els_study_mall" are matched ignoring case, while codes from
     * "ems_my_exam" on need exact case. A differently-cased one falls to the final else and opens
     * getModelLink's page. visitScope is used only where LinkUtil.getFormatLink wraps a link.
     */
    public static void openDefaultApp(Activity activity, String appCode, String appName, String visitScope) {
        // Created up front but launched only by branches that set a target class and do not
        // return.
        Intent intent = new Intent();
        // Chat goes through EimUtil and returns before the intent is touched.
        if ("im_information_manager".equalsIgnoreCase(appCode)) {
            EimUtil.navigateToChatListActivity(activity);
            return;
        } else if ("tam_activity_manage".equalsIgnoreCase(appCode)) {
            intent.setClass(activity, TamMainFragment.class);
        } else if ("els_course_center".equalsIgnoreCase(appCode)) {
            intent.setClass(activity, TmcMainActivity.class);
        } else if ("els_study_subject".equalsIgnoreCase(appCode)
                || "els_subject_manage".equalsIgnoreCase(appCode)
                || "quick_my_subject".equalsIgnoreCase(appCode)) {
            // Three subject codes share this branch, but getModelLink gives "mySubject" for the
            // first two and "quickMySubject" for quick_my_subject. The page therefore differs even
            // though the branch is the same.
            ExtensionsKt.intent2TbcWeb(activity, appName, LinkUtil.getFormatLink(getModelLink(appCode), visitScope), null);
            return;
        } else if ("els_my_road_map".equalsIgnoreCase(appCode)) {
            // Same CC action as "els_mobile_my_course" below, plus an unnamed parameter 1 set
            // through setParamWithNoKey. That value is the only difference between the two calls.
            CC.obtainBuilder("name_course")
                    .setActionName("action_course_intent_my_course_activity")
                    .setContext(activity)
                    .setParamWithNoKey(1)
                    .build()
                    .call();
            return;
        } else if ("up_my_course".equalsIgnoreCase(appCode)) {
            CC.obtainBuilder("name_course")
                    .setActionName("action_course_intent_index_activity")
                    .setContext(activity)
                    .build()
                    .call();
            return;
        } else if ("ems_race_manage".equalsIgnoreCase(appCode)) {
            // The race link is built from appName, not appCode, so the title shown in the web view
            // is also sent as the titleName query value.
            ExtensionsKt.intent2TbcWeb(activity, appName, LinkUtil.getFormatLink(getRaceModelLink(appName), visitScope), null);
            return;
        } else if ("vm_user".equalsIgnoreCase(appCode)) {
            intent.setClass(activity, VmActivity.class);
        } else if ("wb_user".equalsIgnoreCase(appCode)) {
            ExtensionsKt.intent2TbcWeb(activity, appName, LinkUtil.getFormatLink(getModelLink(appCode), visitScope), null);
            return;
        } else if ("live_user".equalsIgnoreCase(appCode)) {
            intent.setClass(activity, LiveMainActivity.class);
            // live_user hands the display name to LiveMainActivity under the extra key
            // "model_name".
            intent.putExtra("model_name", appName);
        } else if ("els_mobile_my_course".equalsIgnoreCase(appCode)) {
            CC.obtainBuilder("name_course")
                    .setActionName("action_course_intent_my_course_activity")
                    .setContext(activity)
                    .build()
                    .call();
            return;
        } else if ("erm_my_erm".equalsIgnoreCase(appCode)) {
            ExtensionsKt.intent2TbcWeb(activity, appName, LinkUtil.getFormatLink(getModelLink(appCode), visitScope), null);
            return;
        } else if ("els_vip_course".equalsIgnoreCase(appCode)) {
            intent.setClass(activity, VipCourseListActivity.class);
        } else if ("els_study_mall".equalsIgnoreCase(appCode)) {
            ExtensionsKt.intent2TbcWeb(activity, appName, LinkUtil.getFormatLink(getModelLink(appCode), visitScope), null);
            return;
        } else if ("ems_my_exam".equals(appCode)) {
            openExamModule(activity);
            return;
        } else if ("link_link".equals(appCode)) {
            // link_link opens only when FunctionName.LINK is released. Otherwise a centered short
            // toast is shown and nothing starts.
            if (!FunctionReleaseUtils.isReleaseFunction(FunctionName.LINK)) {
                ActivityUtils.showCenterShortToast(activity, "请在pc端激活时光易见");
                return;
            }
            // When released, this falls through to the startActivity call at the end.
            intent.setClass(activity, LinkMainActivity.class);

        } else if ("qtk".equals(appCode) || "micro_listen".equals(appCode)) {
            // "qtk" and "micro_listen" share one route: QtkRouter fetches the link and navigates
            // by itself.
            QtkRouter.getLinkAndNavigate(activity);
            return;
        } else if ("els_course_classification".equals(appCode)) {
            intent.setClass(activity, ElsClassifyActivity.class);
        } else if ("qlf_manage".equals(appCode)) {
            // These web branches take the title from MobileAppLocalDataSource by a fixed code
            // instead of appName. Their URLs come from WebUrlUtils, and visitScope is not added.
            ExtensionsKt.intent2TbcWeb(activity, MobileAppLocalDataSource.getMobileAppName("qlf_manage"), WebUrlUtils.INSTANCE.getAuthCenterURL(), null);
            return;
        } else if ("asm_manage".equals(appCode)) {
            // The work-center title comes from string resources rather than the local data source.
            ExtensionsKt.intent2TbcWeb(activity, ResUtils.INSTANCE.getString(R.string.app_work_center), WebUrlUtils.INSTANCE.getWorkCenterURL(), null);
            return;
        } else if ("svm_manage".equals(appCode)) {
            // svm_manage and im_colleague_manage open through CC components and return without
            // using the intent.
            CC cc = CC.obtainBuilder("biz_endless").setActionName("endless_intent_endless_video").setContext(activity).build();
            cc.call();
            return;
        } else if ("im_colleague_manage".equals(appCode)) {
            CC cc = CC.obtainBuilder("biz_community").setActionName("community_intent_activity").setContext(activity).build();
            cc.call();
            return;
        } else if ("imall_user".equals(appCode)) {
            // imall_user passes a null title and builds the URL by hand: protocol + host + the
            // mobile index path with channel=FIND. visitScope is not added.
            ExtensionsKt.intent2TbcWeb(activity, null, GlobalH5UrlDefine.wxProtocol + AppEnvConstants.host + "/imall/html/user/mobile/mobileIndex.do?channel=FIND", null);
            return;
        } else if ("mix_h5".equals(appCode)) {
            ExtensionsKt.intent2TbcWeb(activity, MobileAppLocalDataSource.getMobileAppName("mix_h5"), WebUrlUtils.INSTANCE.getMixH5Url(), null);
            return;
        } else if ("cmg_user".equals(appCode)) {
            ExtensionsKt.intent2TbcWeb(activity, MobileAppLocalDataSource.getMobileAppName("cmg_user"), WebUrlUtils.INSTANCE.getLearnClockUrl(), null);
            return;
        } else if ("cmc_integral".equals(appCode)) {
            ExtensionsKt.intent2TbcWeb(activity, MobileAppLocalDataSource.getMobileAppName("cmc_integral"), WebUrlUtils.INSTANCE.getCareerURL(), null);
            return;
        } else if ("km_user".equals(appCode)) {
            // km_user here opens the "/wxKnowledge/#/" page, not the "myKm" route that
            // getModelLink builds for the same code.
            ExtensionsKt.intent2TbcWeb(activity, appName, GlobalH5UrlDefine.wxProtocol + AppEnvConstants.host + "/wxKnowledge/#/", null);
            return;
        } else if ("cpm_manage".equals(appCode)) {
            ExtensionsKt.intent2TbcWeb(activity, MobileAppLocalDataSource.getMobileAppName("cpm_manage"), WebUrlUtils.INSTANCE.getPeopleIcon(), null);
            return;
        } else if ("qsm_user".equals(appCode)) {
            ExtensionsKt.intent2TbcWeb(activity, appName, WebUrlUtils.INSTANCE.getSurveyURL(), null);
            return;
        } else {
            // Fallback for every remaining code. "qa_wenda" with ENABLE_NEW_QA released uses the
            // new QA URL as is. Otherwise getModelLink's output is formatted with visitScope. For
            // an unknown code getModelLink returns only protocol plus host, and that is what gets
            // formatted and opened.
            ExtensionsKt.intent2TbcWeb(activity, appName, ("qa_wenda".equals(appCode) && FunctionReleaseUtils.isReleaseFunction(FunctionName.ENABLE_NEW_QA)) ? WebUrlUtils.INSTANCE.getQAUrl() : LinkUtil.getFormatLink(getModelLink(appCode), visitScope), null);
            return;
        }
        // Reached only by the branches that set a class: TamMainFragment, TmcMainActivity,
        // VmActivity, LiveMainActivity, VipCourseListActivity, LinkMainActivity and
        // ElsClassifyActivity.
        activity.startActivity(intent);
    }

    /**
     * Launches the installed app for the apk id. If ApplicationUtil reports it missing, the user
     * is asked whether to download it.
     */
    private static void openOtherApp(final Activity activity, final MobileApp mobileApp) {
        String apkId = mobileApp.getApkId();
        if (ApplicationUtil.isExistApp(apkId, activity)) {
            ApplicationUtil.openApp(mobileApp.getApkId(), activity);
        } else {
            // Modal prompt with cancel and ok buttons and a shadow. The listener captures activity
            // and mobileApp, which is why both parameters are final.
            new TbcDialog.Builder()
                    .context(activity)
                    .setTitle("提示")
                    .setContent("您还没有安装该应用，是否下载？")
                    .setBtnList(new int[]{R.string.app_cancel, R.string.app_ok})
                    .setBtnSelectListener(new TbcDialog.BtnSelectListener() {
                        @Override
                        public void itemSelected(String buttonText, int buttonNumber, Dialog dialog) {
                            // Only buttonNumber 1 downloads from getApkDownloadUrl(). Every
                            // button, that one included, dismisses the dialog afterwards.
                            if (buttonNumber == 1) {
                                ActivityUtils.downloadFile(activity, mobileApp.getApkDownloadUrl());
                            }
                            dialog.dismiss();
                        }
                    })
                    .setShadow(true)
                    .build()
                    .show();
        }
    }

    /**
     * Resolves the URL through getLigthUrl, then opens it in the web view titled with the app
     * name.
     */
    private static void openLightApp(final Activity activity, final MobileApp mobileApp) {
        getLigthUrl(mobileApp, new GetUrlComplete() {
            @Override
            public void onComplete(String url) {
                // An empty or null URL opens nothing.
                if (!StringUtils.isEmpty(url)) {
                    // 非单点登录的地址需要补上访问来源参数
                    url = mobileApp.getSingleSignOn() ? url : LinkUtil.getFormatLink(url, "SQUARE");
                    ExtensionsKt.intent2TbcWeb(activity, mobileApp.getAppName(), url, null);
                }
            }
        });
    }

    /**
     * For a non-SSO app the URL is the stored getApkDownloadUrl() value, delivered before this
     * method returns. For SSO it is fetched from SquareService.singleSignUrl by app id and
     * delivered from onNext after this method has returned.
     */
    private static void getLigthUrl(MobileApp mobileApp, final GetUrlComplete complete) {
        if (!mobileApp.getSingleSignOn()) {
            complete.onComplete(mobileApp.getApkDownloadUrl());
        } else {
            // The compose step applies RxJavaUtil's scheduler and error handling before
            // subscribing.
            ServiceManager.getService(SquareService.class).singleSignUrl(mobileApp.getAppId())
                    .compose(RxJavaUtil.applySchedulersAndHandleError())
                    .subscribe(new Observer<String>() {
                        @Override
                        public void onCompleted() {
                        }

                        // A failed request ends here with no action, so complete is not called and
                        // the caller opens nothing.
                        @Override
                        public void onError(Throwable e) {
                        }

                        @Override
                        public void onNext(String url) {
                            // Each emitted value is forwarded, so complete runs once per onNext.
                            complete.onComplete(url);
                        }
                    });
        }
    }

    /**
     * Fields set on the MobileApp itself take priority; each empty one falls back to the same
     * field of MaterialInfo when that object exists. Example: sourceType "" with a MaterialInfo
     * sourceType "X" gives "X", while a materialId "42" is kept even if MaterialInfo holds another
     * id. The pair then goes to TamUtil.getMircoActivityLink with the other two arguments null.
     */
    private static void openMaterialApp(Activity activity, MobileApp mobileApp) {
        String sourceType = mobileApp.getSourceType();
        String materialId = mobileApp.getMaterialId();
        MaterialInfo materialInfo = mobileApp.getMaterialInfo();
        if (materialInfo != null) {
            sourceType = StringUtils.isEmpty(sourceType) ? materialInfo.getSourceType() : sourceType;
            materialId = StringUtils.isEmpty(materialId) ? materialInfo.getMaterialId() : materialId;
        }
        String mircoActivityLink = TamUtil.getMircoActivityLink(sourceType, null, materialId, null);
        ExtensionsKt.intent2TbcWeb(activity, mobileApp.getAppName(), mircoActivityLink, null);
    }

    /**
     * Opens a user-center page: the URL is getUserCenterModuleLink formatted with visitScope, and
     * the title comes from getMeFunctionTitle. A code known to only one of those helpers yields a
     * bare host URL or an empty title.
     */
    public static void openUserCenterModule(String moudleCode, String visitScope, Activity activity) {
        String userCenterModuleLink = LinkUtil.getFormatLink(getUserCenterModuleLink(moudleCode), visitScope);
        ExtensionsKt.intent2TbcWeb(activity, getMeFunctionTitle(moudleCode), userCenterModuleLink, null);
    }

    /**
     * Maps a code to a drawable, matching case-insensitively. An unmatched or null code keeps
     * app_default_normal, so a new app code shows the generic icon until it is added here.
     */
    public static int getAppDefaultIcon(String appCode) {
        int resId = R.drawable.app_default_normal;
        if ("up_my_course".equalsIgnoreCase(appCode)) {
            resId = R.drawable.new_course_center;
        } else if ("ems_my_exam".equalsIgnoreCase(appCode)) {
            resId = R.drawable.app_ems_normal;
        } else if ("qsm_user".equalsIgnoreCase(appCode)) {
            resId = R.drawable.app_qsm_normal;
        } else if ("wb_user".equalsIgnoreCase(appCode)) {
            resId = R.drawable.app_wb_normal;
        } else if ("qa_wenda".equalsIgnoreCase(appCode)) {
            resId = R.drawable.app_qa_normal;
        } else if ("im_information_center".equalsIgnoreCase(appCode)) {
            resId = R.drawable.app_nc_normal;
        } else if ("uc_personal_manage".equalsIgnoreCase(appCode)) {
            resId = R.drawable.app_shp_normal;
        } else if ("km_user".equalsIgnoreCase(appCode)) {
            resId = R.drawable.app_km_normal;
        } else if ("els_subject_manage".equalsIgnoreCase(appCode)) {
            resId = R.drawable.app_els_subject_normal;
        } else if ("ems_race_manage".equalsIgnoreCase(appCode)) {
            resId = R.drawable.app_ems_race_normal;
        } else if ("im_information_manager".equalsIgnoreCase(appCode)) {
            resId = R.drawable.app_im_manager_normal;
        } else if ("tam_activity_manage".equalsIgnoreCase(appCode)) {
            resId = R.drawable.app_tam_activity_normal;

        } else if ("els_course_center".equalsIgnoreCase(appCode)) {
            resId = R.drawable.app_micro_course_center_normal;
        } else if ("wp_oa".equalsIgnoreCase(appCode)) {
            resId = R.drawable.app_oa_normal;
        } else if ("els_my_road_map".equalsIgnoreCase(appCode)) {
            resId = R.drawable.app_map_normal;
        } else if ("oem_user".equalsIgnoreCase(appCode)) {
            resId = R.drawable.app_oem_normal;
        } else if ("cmsinner_user".equalsIgnoreCase(appCode)) {
            resId = R.drawable.app_cms_normal;
        } else if ("ems_marking_center".equalsIgnoreCase(appCode)) {
            resId = R.drawable.app_ems_judge_normal;
        } else if ("af_my_approveflow".equalsIgnoreCase(appCode)) {
            resId = R.drawable.app_af_normal;
        } else if ("is_store_user".equalsIgnoreCase(appCode)) {
            resId = R.drawable.app_is_normal;
        } else if ("vm_user".equalsIgnoreCase(appCode)) {
            resId = R.drawable.app_vm_normal;
        } else if ("ALL".equalsIgnoreCase(appCode)) {
            // "ALL" has an icon here too; it is the same string openApp treats as an app type.
            resId = R.drawable.app_square_normal_new;
        } else if ("live_user".equalsIgnoreCase(appCode)) {
            resId = R.drawable.app_live_normal;
        } else if ("els_mobile_my_course".equalsIgnoreCase(appCode)) {
            resId = R.drawable.me_main_app_my_course;
        } else if ("tms_my_tms".equalsIgnoreCase(appCode)) {
            resId = R.drawable.app_my_tms;
        } else if ("erm_my_erm".equalsIgnoreCase(appCode)) {
            resId = R.drawable.app_my_erm;
        } else if ("els_vip_course".equalsIgnoreCase(appCode)) {
            resId = R.drawable.app_vip_course;
        } else if ("els_study_mall".equalsIgnoreCase(appCode)) {
            resId = R.drawable.app_study_mall;
        } else if ("link_link".equalsIgnoreCase(appCode)) {
            resId = R.drawable.my_link;
        } else if ("is_neigou_user".equalsIgnoreCase(appCode)) {
            resId = R.drawable.is_neigou_user;
        } else if ("qtk".equalsIgnoreCase(appCode)) {
            resId = R.drawable.time_light_listen_img;
        } else if ("qlf_manage".equalsIgnoreCase(appCode)) {
            resId = R.drawable.ic_auth_center;
        } else if ("asm_manage".equalsIgnoreCase(appCode)) {
            resId = R.drawable.ic_work_center;
        } else if ("els_course_classification".equalsIgnoreCase(appCode)) {
            resId = R.drawable.app_els_course_classification;
        }else if ("imall_user".equalsIgnoreCase(appCode)){
            resId =R.drawable.app_square_imall_user;
        }else if ("im_colleague_manage".equalsIgnoreCase(appCode)){
            resId =R.drawable.app_square_im_colleague_manage;
        }else if ("svm_manage".equalsIgnoreCase(appCode)){
            resId =R.drawable.app_square_svm_manage;
        }else if ("micro_listen".equalsIgnoreCase(appCode)){
            resId =R.drawable.app_square_micro_listen;
        }else if ("mix_h5".equalsIgnoreCase(appCode)){
            resId =R.drawable.app_square_mix_h5;
        }else if ("cmg_user".equalsIgnoreCase(appCode)){
            resId =R.drawable.app_square_learn_clock;
        }else if ("cpm_manage".equalsIgnoreCase(appCode)){
            resId =R.drawable.app_square_cpm_manage;
        }
        else if ("cmc_integral".equalsIgnoreCase(appCode)){
            resId =R.drawable.app_career;
        }
        return resId;
    }

    public static String getModelLink(String appCode) {
        StringBuilder url = new StringBuilder();
        if ("wp_oa".equals(appCode)) {
            url.append("https://")
                    .append(AppEnvConstants.host)
                    .append("/oa/html/workflowInstanceMobile/workflowInstanceMobile.toBudgetab.do?elsSign=")
                    .append(MainApplication.getSessionId());
            return url.toString();
        }
        // wp_oa has already returned, so the builder is still empty here and this leaves it empty.
        url.delete(0, url.length());
        url.append(GlobalH5UrlDefine.wxProtocol);
        url.append(AppEnvConstants.host);
        // Only qa_wenda, km_user, im_information_center, oem_user and ems_my_exam put "?" and the
        // language cookie before the hash. The other routes have no query.
        if ("qa_wenda".equals(appCode)) {
            url.append("/wx/html/front");
            url.append("/index.do");
            url.append("?");
            url.append(MeUtil.appendLanguageCookie());
            url.append("#/");
            url.append("myQa");
        } else if ("km_user".equals(appCode)) {
            url.append("/wx/html/front");
            url.append("/index.do");
            url.append("?");
            url.append(MeUtil.appendLanguageCookie());
            url.append("#/");
            url.append("myKm");
        } else if ("im_information_center".equals(appCode)) {
            url.append("/wx/html/front");
            url.append("/index.do");
            url.append("?");
            url.append(MeUtil.appendLanguageCookie());
            url.append("#/");
            url.append("myMsg");
        } else if ("els_my_road_map".equals(appCode)) {
            // The road map uses the separate selectMap.do page with no query.
            url.append("/wx/html/front");
            url.append("/elsMap/selectMap.do");
            url.append("#/");
            url.append("myLeanRoadMap");
        } else if ("oem_user".equals(appCode)) {
            url.append("/wx/html/front");
            url.append("/index.do");
            url.append("?");
            url.append(MeUtil.appendLanguageCookie());
            url.append("#/");
            url.append("myOem");
        } else if ("els_study_subject".equals(appCode)) {
            url.append("/wx/html/front");
            url.append("/index.do");
            url.append("#/");
            url.append("mySubject");
        } else if ("cmsinner_user".equals(appCode)) {
            url.append("/wx/html/front");
            url.append("/index.do");
            url.append("#/");
            url.append("myNews");
        } else if ("af_my_approveflow".equals(appCode)) {
            url.append("/wx/html/front");
            url.append("/index.do");
            url.append("#/");
            url.append("myAf");
        } else if ("ems_marking_center".equals(appCode)) {
            url.append("/wx/html/front");
            url.append("/index.do");
            url.append("#/");
            url.append("myJudge");
        } else if ("is_store_user".equals(appCode)) {
            url.append("/wx/html/front");
            url.append("/index.do");
            url.append("#/");
            url.append("myIsStore");
        } else if ("wb_user".equals(appCode)) {
            url.append("/wx/html/front");
            url.append("/index.do");
            url.append("#/");
            url.append("myWb");
        } else if ("up_my_course".equals(appCode)) {
            url.append("/wx/html/front");
            url.append("/index.do");
            url.append("#/");
            url.append("myCourse");
        } else if ("ems_my_exam".equals(appCode)) {
            url.append("/wx/html/front");
            url.append("/index.do");
            url.append("?");
            url.append(MeUtil.appendLanguageCookie());
            url.append("#/");
            url.append("myExam");
        } else if ("els_subject_manage".equals(appCode)) {
            url.append("/wx/html/front");
            url.append("/index.do");
            url.append("#/");
            url.append("mySubject");
        } else if ("quick_my_subject".equals(appCode)) {
            url.append("/wx/html/front");
            url.append("/index.do");
            url.append("#/");
            url.append("quickMySubject");
        } else if ("ems_race_manage".equals(appCode)) {
            // ems_race_manage shares the "mySubject" route here, though openDefaultApp opens that
            // code through getRaceModelLink instead.
            url.append("/wx/html/front");
            url.append("/index.do");
            url.append("#/");
            url.append("mySubject");
        } else if ("tms_my_tms".equals(appCode)) {
            url.append("/wx/html/front");
            url.append("/index.do");
            url.append("#/");
            url.append("myTms");
        } else if ("erm_my_erm".equals(appCode)) {
            url.append("/wx/html/front");
            url.append("/index.do");
            url.append("#/");
            url.append("myErm");
        } else if ("els_study_mall".equals(appCode)) {
            // The study mall returns early with a static index page, so it skips the debug log
            // below.
            url.append("/xmall/mobile/index");
            url.append("/index.html");
            return url.toString();
        } else if ("is_neigou_user".equals(appCode)) {
            // The page takes a plain query string of session id, corp code, app version and a
            // fixed mobileType, each appended as it is.
            url.append("/is/html/neigou/neigou.user.do");
            url.append("?eln_session_id=" + MainApplication.getSessionId());
            url.append("&corp_code=" + MainApplication.getCorpCode());
            url.append("&cloud_version=" + AppInfoUtil.getVersionName());
            url.append("&mobileType=android");
        }
        // Logs the final URL for every branch except wp_oa and els_study_mall, which returned
        // earlier.
        LogUtil.debug("okhttpUrl==", url.toString());
        return url.toString();
    }


    /**
     * Builds the race page link with the given title as titleName. The language cookie text
     * follows the title directly, so any separator comes from MeUtil.appendLanguageCookie.
     */
    public static String getRaceModelLink(String title) {
        StringBuilder url = new StringBuilder();
        url.append(GlobalH5UrlDefine.wxProtocol);
        url.append(AppEnvConstants.host);
        url.append("/race-mobile/mobile/index.do?titleName=" + title);
        url.append(MeUtil.appendLanguageCookie());
        return url.toString();
    }

    /**
     * 构造服务号模块内容详情链接
     *
     * @param code       服务号模块code
     * @param moudleUUid 服务号模块内容Uuid，可选第二项为内容类型
     */
    public static String getModelDetailLink(String code, String... moudleUUid) {
        // Reads the optional varargs: no extra argument gives contentUuid "", and only one gives
        // contentType "". Example: ("km_user", "abc", "MP4") sets uuid "abc" and type "MP4".
        String contentUuid = moudleUUid.length > 0 ? moudleUUid[0] : "";
        String contentType = moudleUUid.length > 1 ? moudleUUid[1] : "";
        // qsm_user skips the builder: it returns the survey list URL when there is no uuid and the
        // detail URL otherwise.
        if ("qsm_user".equals(code)) {
            if (StringUtils.isEmpty(contentUuid)) {
                return WebUrlUtils.INSTANCE.getSurveyURL();
            } else {
                return WebUrlUtils.INSTANCE.getSurveyDetailURL(contentUuid);
            }
        }
        // Every other code shares the prefix protocol + host + "/wx/html/front". An unmatched code
        // returns just that prefix.
        StringBuilder url = new StringBuilder();
        url.append(GlobalH5UrlDefine.wxProtocol);
        url.append(AppEnvConstants.host);
        url.append("/wx/html/front");
        // Example: ("qa_wenda", "abc") gives the prefix + "/index.do?" + cookie +
        // "#/toQuestionDetail/abc".
        if ("qa_wenda".equals(code)) {
            url.append("/index.do");
            url.append("?");
            url.append(MeUtil.appendLanguageCookie());
            url.append("#/toQuestionDetail/");
            url.append(contentUuid);
        } else if ("km_user".equals(code)) {
            // Media items (mp3 or mp4, any case) open the knowledge view route ending in "/0".
            // Other items open kmView.do with the uuid as knowledgeId. Both then get "&corpcode="
            // and the corp code.
            if ("mp4".equalsIgnoreCase(contentType) || "mp3".equalsIgnoreCase(contentType)) {
                url.append("/index.do");
                url.append("?");
                url.append(MeUtil.appendLanguageCookie());
                url.append("#/toKnowledgeView/");
                url.append(contentUuid);
                url.append("/0");
            } else {
                url.append("/km/kmView.do?knowledgeId=");
                url.append(contentUuid);
                url.append(MeUtil.appendLanguageCookie());
            }
            url.append("&corpcode=");
            url.append(MainApplication.getCorpCode());
        } else if ("im_information_center".equals(code)) {
            // im_information_center, cmsinner_user, is_store_user, wb_user, ems_race_manage,
            // tms_my_tms and erm_my_erm append only a fixed route name and ignore contentUuid.
            url.append("myMsg");
        } else if ("els_my_road_map".equals(code)) {
            url.append("/elsMap/difStage.do?rmProjectId=");
            url.append(contentUuid);
            // The road map reads languageCookie from shared preferences, defaulting to "zh_CN",
            // and sends it as local_ instead of calling appendLanguageCookie.
            String languageCookie = TbcSharedpreferences.get("languageCookie", "zh_CN");
            url.append("&");
            url.append("local_=");
            url.append(languageCookie);
        } else if ("oem_user".equals(code)) {
            url.append("/oem/objectList.do?projectId=");
            url.append(contentUuid);
            url.append(MeUtil.appendLanguageCookie());
        } else if ("els_study_subject".equals(code)) {
            url.append("/index.do#/subjectDetail/");
            url.append(contentUuid);
        } else if ("cmsinner_user".equals(code)) {
            url.append("myNews");
        } else if ("af_my_approveflow".equals(code)) {
            url.append("/index.do#/myAf/");
            url.append(contentUuid);
        } else if ("ems_marking_center".equals(code)) {
            url.append("/index.do#/toMarking/");
            url.append(contentUuid);
        } else if ("is_store_user".equals(code)) {
            url.append("myIsStore");
        } else if ("wb_user".equals(code)) {
            url.append("myWb");
        } else if ("up_my_course".equals(code)) {
            // up_my_course puts corpCode in the query before the "#/courseInfo/" route and the
            // uuid.
            url.append("/index.do?");
            url.append("corpCode=");
            url.append(MainApplication.getCorpCode());
            url.append("#/courseInfo/");
            url.append(contentUuid);
        } else if ("ems_my_exam".equals(code)) {
            url.append("/index.do#/myExam/examTrans/");
            url.append(contentUuid);
            url.append(MeUtil.appendLanguageCookie());
        } else if ("els_subject_manage".equals(code)) {
            url.append("/index.do#/subjectDetail/");
            url.append(contentUuid);
        } else if ("ems_race_manage".equals(code)) {
            url.append("mySubject");
        } else if ("tms_my_tms".equals(code)) {
            url.append("myTms");
        } else if ("erm_my_erm".equals(code)) {
            url.append("myErm");
        } else if ("is_neigou_user".equals(code)) {
            // For is_neigou_user the language cookie text is appended before the page path.
            url.append(MeUtil.appendLanguageCookie());
            url.append("/is/html/neigou/neigou.user.do");
        }
        return url.toString();
    }

    public static String getUserCenterModuleLink(String moudleCode) {
        StringBuilder url = new StringBuilder();
        url.append("https://")
                .append(AppEnvConstants.host);

        if ("sign_center".equals(moudleCode)) {
            url.append("/wx/html/front")
                    .append("/index.do")
                    .append("?")
                    .append("#/")
                    .append("mySign");
        } else if ("mobileCards".equals(moudleCode)) {
            url.append("/imall/html/user/mobile")
                    .append("/mobileCards.do");
        } else if ("mobileCouponList".equals(moudleCode)) {
            url.append("/imall/html/user/mobile")
                    .append("/mobileCouponList.do");
        } else if ("shipping_address".equals(moudleCode)) {
            url.append("/imall/html/user/mobile")
                    .append("/cardAddress.do");
        }
        return url.toString();
    }

    /**
     * Prefers the name stored locally for the code. Only when that is empty does it call
     * getAppDefaultName(code, appName), which for an empty name returns the localized name, or ""
     * for an unknown code.
     */
    public static String getAppName(String mobileAppCode) {
        String appName = MobileAppLocalDataSource.getMobileAppName(mobileAppCode);
        if (StringUtils.isEmpty(appName)) {
            appName = getAppDefaultName(mobileAppCode, appName);
        }
        return appName;
    }

    /**
     * Returns newName when the current name is empty or equals the built-in default; otherwise
     * keeps currentName. Example: ("课程中心", "课程中心", localized) returns localized, ("My courses",
     * "课程中心", localized) returns "My courses", and (null, …) returns localized.
     */
    private static String getAppDefaultNameChange(String currentName, String defaultname, String newName) {
        if (StringUtils.isEmpty(currentName)) {
            return newName;
        }
        return (currentName.equals(defaultname) ? newName : currentName);
    }

    /**
     * Returns fixed Chinese names with no localization or override, and "" for an unknown code. It
     * covers fewer codes than the two-argument form; for example "quick_my_subject" and
     * "els_course_classification" are absent.
     */
    public static String getAppDefaultName(String mobileAppCode) {
        String appName = "";
        if ("up_my_course".equals(mobileAppCode)) {
            appName = "课程中心";
        } else if ("ems_my_exam".equals(mobileAppCode)) {
            appName = "考试中心";
        } else if ("qsm_user".equals(mobileAppCode)) {
            appName = "调查中心";
        } else if ("wb_user".equals(mobileAppCode)) {
            appName = "微博";
        } else if ("qa_wenda".equals(mobileAppCode)) {
            appName = "问答";
        } else if ("vm_user".equals(mobileAppCode)) {
            appName = "视频直播";
        } else if ("im_information_center".equals(mobileAppCode)) {
            appName = "消息中心";
        } else if ("uc_personal_manage".equals(mobileAppCode)) {
            appName = "寻求帮助";
        } else if ("km_user".equals(mobileAppCode)) {
            appName = "资料中心";
        } else if ("els_subject_manage".equals(mobileAppCode) || "els_study_subject".equals(mobileAppCode)) {
            appName = "学习专题";
        } else if ("ems_race_manage".equals(mobileAppCode)) {
            appName = "竞赛";
        } else if ("im_information_manager".equals(mobileAppCode)) {
            appName = "沟通";
        } else if ("tam_activity_manage".equals(mobileAppCode)) {
            appName = "线下活动";
        } else if ("els_course_center".equals(mobileAppCode)) {
            appName = "微课";
        } else if ("wp_oa".equals(mobileAppCode)) {
            appName = "我的OA";
        } else if ("ALL".equals(mobileAppCode)) {
            appName = "全部应用";
        } else if ("ems_marking_center".equals(mobileAppCode)) {
            appName = "评卷中心";
        } else if ("els_my_road_map".equals(mobileAppCode)) {
            appName = "学习地图";
        } else if ("oem_user".equals(mobileAppCode)) {
            appName = "我的评估";
        } else if ("cmsinner_user".equals(mobileAppCode)) {
            appName = "我的资讯";
        } else if ("af_my_approveflow".equals(mobileAppCode)) {
            appName = "审核中心";
        } else if ("is_store_user".equals(mobileAppCode)) {
            // The conversion_mall string is formatted with the current credit from GlobalData, so
            // this name changes with the user's credit.
            appName = ResUtils.INSTANCE.getString(R.string.conversion_mall, GlobalData.getInstance().getCredit());
        } else if ("live_user".equals(mobileAppCode)) {
            appName = "我的直播";
        } else if ("els_mobile_my_course".equals(mobileAppCode)) {
            appName = "我的课程";
        } else if ("tms_my_tms".equals(mobileAppCode)) {
            appName = "我的面授";
        } else if ("erm_my_erm".equals(mobileAppCode)) {
            appName = "报名中心";
        } else if ("els_vip_course".equals(mobileAppCode)) {
            appName = "新课速递";
        } else if ("els_study_mall".equals(mobileAppCode)) {
            appName = "学习商城";
        } else if ("link_link".equals(mobileAppCode)) {
            appName = "易见";
        } else if ("is_neigou_user".equals(mobileAppCode)) {
            appName = "光华商城";
        } else if ("qtk".equals(mobileAppCode)) {
            appName = "时光轻听";
        }

        return appName;
    }

    /**
     * Localizes a name per code, matched exactly. The passed name is replaced by the localized
     * resource string only if it is empty or still equals the built-in Chinese default; a custom
     * name is kept. An unknown code returns "" whatever name was passed.
     */
    public static String getAppDefaultName(String mobileAppCode, String defaultname) {
        if ("up_my_course".equals(mobileAppCode)) {
            defaultname = getAppDefaultNameChange(defaultname, "课程中心", ResourcesUtils.getString(R.string.course_center));
        } else if ("ems_my_exam".equals(mobileAppCode)) {
            defaultname = getAppDefaultNameChange(defaultname, "考试中心", ResourcesUtils.getString(R.string.exam_center));
        } else if ("qsm_user".equals(mobileAppCode)) {
            defaultname = getAppDefaultNameChange(defaultname, "调查中心", ResourcesUtils.getString(R.string.investigation_center));
        } else if ("wb_user".equals(mobileAppCode)) {
            defaultname = getAppDefaultNameChange(defaultname, "微博", ResourcesUtils.getString(R.string.weibo));
        } else if ("qa_wenda".equals(mobileAppCode)) {
            defaultname = getAppDefaultNameChange(defaultname, "问答", ResourcesUtils.getString(R.string.home_common_model_qa));
        } else if ("vm_user".equals(mobileAppCode)) {
            // vm_user, link_link, is_neigou_user and els_course_classification pass the same
            // literal as default and new name. An empty name becomes that literal, and any other
            // name is kept.
            defaultname = getAppDefaultNameChange(defaultname, "视频直播", "视频直播");
        } else if ("im_information_center".equals(mobileAppCode)) {
            defaultname = getAppDefaultNameChange(defaultname, "消息中心", ResourcesUtils.getString(R.string.message_center));
        } else if ("uc_personal_manage".equals(mobileAppCode)) {
            defaultname = getAppDefaultNameChange(defaultname, "寻求帮助", ResUtils.INSTANCE.getString(R.string.ask_for_help));
        } else if ("km_user".equals(mobileAppCode)) {
            defaultname = getAppDefaultNameChange(defaultname, "资料中心", ResourcesUtils.getString(R.string.reference_center));
        } else if ("els_subject_manage".equals(mobileAppCode) || "els_study_subject".equals(mobileAppCode) || "quick_my_subject".equals(mobileAppCode)) {
            defaultname = getAppDefaultNameChange(defaultname, "学习专题", ResourcesUtils.getString(R.string.res_index_topics));
        } else if ("ems_race_manage".equals(mobileAppCode)) {
            defaultname = getAppDefaultNameChange(defaultname, "竞赛", ResourcesUtils.getString(R.string.home_task_race));
        } else if ("im_information_manager".equals(mobileAppCode)) {
            defaultname = getAppDefaultNameChange(defaultname, "沟通", ResourcesUtils.getString(R.string.eim_model_default_name));
        } else if ("tam_activity_manage".equals(mobileAppCode)) {
            defaultname = getAppDefaultNameChange(defaultname, "线下活动", ResourcesUtils.getString(R.string.tam_main_title_text));
        } else if ("els_course_center".equals(mobileAppCode)) {
            defaultname = getAppDefaultNameChange(defaultname, "微课", ResourcesUtils.getString(R.string.home_task_micro));
        } else if ("wp_oa".equals(mobileAppCode)) {
            defaultname = getAppDefaultNameChange(defaultname, "我的OA", ResourcesUtils.getString(R.string.my_oa));
        } else if ("ALL".equals(mobileAppCode)) {
            defaultname = getAppDefaultNameChange(defaultname, "全部应用", ResourcesUtils.getString(R.string.home_all_app));
        } else if ("ems_marking_center".equals(mobileAppCode)) {
            defaultname = getAppDefaultNameChange(defaultname, "评卷中心", ResourcesUtils.getString(R.string.grading_center));
        } else if ("els_my_road_map".equals(mobileAppCode)) {
            defaultname = getAppDefaultNameChange(defaultname, "学习地图", ResourcesUtils.getString(R.string.learning_map));
        } else if ("oem_user".equals(mobileAppCode)) {
            defaultname = getAppDefaultNameChange(defaultname, "我的评估", ResourcesUtils.getString(R.string.my_evaluation));
        } else if ("cmsinner_user".equals(mobileAppCode)) {
            defaultname = getAppDefaultNameChange(defaultname, "我的资讯", ResourcesUtils.getString(R.string.my_information));
        } else if ("af_my_approveflow".equals(mobileAppCode)) {
            defaultname = getAppDefaultNameChange(defaultname, "审核中心", ResourcesUtils.getString(R.string.verifying_center));
        } else if ("is_store_user".equals(mobileAppCode)) {
            // is_store_user compares the name with conversion_mall formatted through ResUtils with
            // the current credit. A match, or an empty name, is replaced by the version formatted
            // through ResourcesUtils.
            String conversion = ResourcesUtils.getString(R.string.conversion_mall, GlobalData.getInstance().getCredit());
            defaultname = getAppDefaultNameChange(defaultname, ResUtils.INSTANCE.getString(R.string.conversion_mall, GlobalData.getInstance().getCredit()), conversion);
        } else if ("live_user".equals(mobileAppCode)) {
            defaultname = getAppDefaultNameChange(defaultname, "我的直播", ResourcesUtils.getString(R.string.my_live));
        } else if ("els_mobile_my_course".equals(mobileAppCode)) {
            defaultname = getAppDefaultNameChange(defaultname, "我的课程", ResourcesUtils.getString(R.string.els_main_title));
        } else if ("tms_my_tms".equals(mobileAppCode)) {
            defaultname = getAppDefaultNameChange(defaultname, "我的面授", ResourcesUtils.getString(R.string.offline_courses));
        } else if ("erm_my_erm".equals(mobileAppCode)) {
            defaultname = getAppDefaultNameChange(defaultname, "报名中心", ResourcesUtils.getString(R.string.my_erm));
        } else if ("els_vip_course".equals(mobileAppCode)) {
            defaultname = getAppDefaultNameChange(defaultname, "新课速递", ResourcesUtils.getString(R.string.vip_course));
        } else if ("els_study_mall".equals(mobileAppCode)) {
            defaultname = getAppDefaultNameChange(defaultname, "学习商城", ResourcesUtils.getString(R.string.els_study_mall));
        } else if ("link_link".equals(mobileAppCode)) {
            defaultname = getAppDefaultNameChange(defaultname, "易见", "易见");
        } else if ("is_neigou_user".equals(mobileAppCode)) {
            defaultname = getAppDefaultNameChange(defaultname, "光华商城", "光华商城");
        } else if ("qtk".equals(mobileAppCode)) {
            defaultname = getAppDefaultNameChange(defaultname, "时光轻听", ResourcesUtils.getString(R.string.res_index_time_light_listen));
        } else if ("els_course_classification".equals(mobileAppCode)) {
            defaultname = getAppDefaultNameChange(defaultname, "课程分类", "课程分类");
        }
        else if ("imall_user".equals(mobileAppCode)) {
            defaultname = getAppDefaultNameChange(defaultname, "福利社", ResUtils.INSTANCE.getString(R.string.discover_guanghua_fuli));
        }else if ("im_colleague_manage".equals(mobileAppCode)) {
            defaultname = getAppDefaultNameChange(defaultname, "同事圈", ResUtils.INSTANCE.getString(R.string.discover_circle_workmate));
        }else if ("svm_manage".equals(mobileAppCode)) {
            defaultname = getAppDefaultNameChange(defaultname, "刷课", ResUtils.INSTANCE.getString(R.string.discover_endless));
        }else if ("micro_listen".equals(mobileAppCode)) {
            defaultname = getAppDefaultNameChange(defaultname, "时光轻听", ResUtils.INSTANCE.getString(R.string.qtk_index_title));
        }else if ("mix_h5".equals(mobileAppCode)) {
            defaultname = getAppDefaultNameChange(defaultname, "时光易培", ResUtils.INSTANCE.getString(R.string.mix_h5));
        }else if ("cmg_user".equals(mobileAppCode)) {
            defaultname = getAppDefaultNameChange(defaultname, "打卡学习", ResUtils.INSTANCE.getString(R.string.learn_clock));
        }else if ("cpm_manage".equals(mobileAppCode)) {
            defaultname = getAppDefaultNameChange(defaultname, "人岗画像", ResUtils.INSTANCE.getString(R.string.people_icon));
        }else if ("cmc_integral".equals(mobileAppCode)) {
            defaultname = getAppDefaultNameChange(defaultname, "职业生涯", ResUtils.INSTANCE.getString(R.string.app_career));
        } else {
            // An unknown code discards the passed name.
            defaultname = "";
        }
        return defaultname;
    }

    /**
     * Maps a function code on the "me" page to its localized title, returning "" for an unknown
     * code. Of these codes only sign_center also has a link in getUserCenterModuleLink.
     */
    public static String getMeFunctionTitle(String code) {
        String functionTitle = "";
        if ("sign_center".equals(code)) {
            functionTitle = ResourcesUtils.getString(R.string.me_main_function_sign);
        } else if ("my_card".equals(code)) {
            functionTitle = ResourcesUtils.getString(R.string.me_main_function_card);
        } else if ("my_level".equals(code)) {
            functionTitle = ResourcesUtils.getString(R.string.me_main_function_level);
        } else if ("imall_exchange_record".equals(code)) {
            functionTitle = ResourcesUtils.getString(R.string.me_main_function_exchange_record);
        } else if ("my_cos".equals(code)) {
            functionTitle = ResourcesUtils.getString(R.string.me_main_function_service);
        } else if ("my_collection".equals(code)) {
            functionTitle = ResourcesUtils.getString(R.string.me_main_function_my_collection);
        } else if ("my_publish".equals(code)) {
            functionTitle = ResourcesUtils.getString(R.string.me_main_function_my_publish);
        } else if ("my_comment".equals(code)) {
            functionTitle = ResourcesUtils.getString(R.string.me_main_function_my_comment);
        } else if ("guang_hua_fulishe".equals(code)) {
            functionTitle = ResourcesUtils.getString(R.string.me_main_function_fulishe);
        } else if ("my_learning_file".equals(code)) {
            functionTitle = ResourcesUtils.getString(R.string.me_main_function_learning_file);
        }
        return functionTitle;
    }

    /**
     * 广场数据是否存在
     */
    public static boolean appIsExistByAppCode(String appCode) {
        // True whenever the local data source returns an entry for the code, whatever that entry's
        // fields hold.
        MobileApp squareApp = MobileAppLocalDataSource.getMobileAppByAppCode(appCode);
        if (squareApp == null) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Copies sourceType and materialId from each item's MaterialInfo onto the item itself, in
     * place, overwriting its own values. Items without MaterialInfo are untouched. A null list
     * does nothing, but every element must be non-null. openMaterialApp reads these fields first,
     * falling back to MaterialInfo only when they are empty.
     */
    public static void saveMaterialInfo(List<MobileApp> datas) {
        if (datas != null) {
            MobileApp mobileApp;
            for (int i = 0; i < datas.size(); i++) {
                mobileApp = datas.get(i);
                if (mobileApp.getMaterialInfo() != null) {
                    mobileApp.setSourceType(mobileApp.getMaterialInfo().getSourceType());
                    mobileApp.setMaterialId(mobileApp.getMaterialInfo().getMaterialId());
                }
            }
        }
    }

}
