/*
 * Static helpers for course screens: asking the server whether a user may open a course and
 * routing to the right screen, building and opening the course's web page, updating selection
 * status in list adapters, and small display and formatting conversions. The check sends the app
 * version and an Android OS flag and shows a loading indicator for the request's lifetime. On
 * success it either opens the web page through openElsMainActivity and getLink or starts
 * ElsDetailNewActivity. saveScormCoursePercent reports progress and caches the returned score,
 * trans amount and coin amount in shared preferences. No fields are kept; state lives in the
 * passed adapters, activities and shared preferences.
 */
package com.galmetra.android.defaults.els.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.galmetra.android.defaults.R;
import com.galmetra.android.defaults.app.business.domain.AppErrorInfo;
import com.galmetra.android.defaults.app.core.engine.util.ThrowableUtil;
import com.galmetra.android.defaults.app.core.net.util.RxJavaUtil;
import com.galmetra.android.defaults.app.core.net.util.ServiceManager;
import com.galmetra.android.defaults.app.mapper.ElsCourseInfo;
import com.galmetra.android.defaults.app.utils.ActivityUtils;
import com.galmetra.android.defaults.app.utils.LinkUtil;
import com.galmetra.android.defaults.els.adapter.ElsCategoriesListAdapter;
import com.galmetra.android.defaults.els.adapter.ElsListAdapter;
import com.galmetra.android.defaults.els.api.ElsService;
import com.galmetra.android.defaults.els.domain.ElsCourseVerification;
import com.galmetra.android.defaults.els.domain.OpenPhoneCourseStudyRecord;
import com.galmetra.android.defaults.els.ui.ElsDetailNewActivity;
import com.galmetra.android.defaults.square.util.MobileAppUtil;
import com.galmetra.android.defaults.uc.domain.AppClientInfo;
import com.galmetra.android.mc.storage.TbcSharedpreferences;
import com.galmetra.android.mc.util.AppInfoUtil;
import com.galmetra.lib.base.ExtensionsKt;
import com.galmetra.lib.base.GlobalData;
import com.galmetra.lib.base.utils.LoadingUtils;

import java.util.List;

import rx.Observer;
import rx.functions.Action0;

/**
 * 原生的工具类
 */
public class ElsNativeUtil {

    /**
     * Whether the course needs the check: one not chosen yet ("UNCHECKED").
     */
    public static boolean getCheckUserCanLoadCourse(String courseStatus) {
        // Comparing from the literal means a null status returns false instead of throwing.
        return "UNCHECKED".equals(courseStatus);
    }

    /**
     * The older form: the flag is not used, the server's answer alone decides whether the course opens.
     */
    public static void checkUserCanLoadCourse(String courseId, Boolean check, Activity activity) {
        checkUserCanLoadCourse(courseId, activity);
    }

    /**
     * 检查课程是否可学习
     */
    public static void checkUserCanLoadCourse(String courseId, final Activity activity) {

        // Tells the server the installed version name and the "and" OS flag.
        AppClientInfo appClient = new AppClientInfo();
        appClient.setClientVersion(AppInfoUtil.getVersionName());
        appClient.setOsFlag("and");
        // The loading indicator appears on subscribe and is dismissed after termination, so it
        // goes away on both success and error.
        ServiceManager.getService(ElsService.class).checkUserCanLoadCourseForMobile(courseId, appClient)
                .compose(RxJavaUtil.applySchedulersAndHandleError())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        LoadingUtils.INSTANCE.showLoading(activity);
                    }
                })
                .doAfterTerminate(new Action0() {
                    @Override
                    public void call() {
                        LoadingUtils.INSTANCE.dismissLoading();
                    }
                })
                .subscribe(new Observer<ElsCourseVerification>() {
                    @Override
                    public void onCompleted() {
                        //NOOP
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The error is turned into an AppErrorInfo whose cause is shown as a
                        // centered toast; without an activity nothing is shown.
                        AppErrorInfo errorInfo = ThrowableUtil.throwableToAppErrorInfo(e);
                        if (activity != null) {
                            ActivityUtils.showCenterShortToast(activity, errorInfo.getCause());
                        }
                    }

                    @Override
                    public void onNext(ElsCourseVerification verification) {
                        if (activity == null) {
                            //DO NOTHING
                        } else {
                            // A null hasAuth counts as no permission, so only an explicit true
                            // opens the course.
                            if (verification.getHasAuth() == null ? true : !verification.getHasAuth()) {
                                ActivityUtils.showShortToast(activity, R.string.have_no_permission);
                            } else {
                                ElsCourseInfo courseInfo = new ElsCourseInfo();
                                courseInfo.setId(courseId);
                                // When the global app info reports isZoDZCorp, every standard
                                // except ONLINEVIDEOCOURSE opens as a web page using the server's
                                // resource protocol; otherwise the native detail screen opens.
                                if (GlobalData.getInstance().getAppBaseInfo().isZoDZCorp() && !"ONLINEVIDEOCOURSE".equals(verification.getCourseStandard())) {
                                    openElsMainActivity(activity, courseInfo, verification.getResourceProtocol());
                                } else {
                                    Intent intent = new Intent();
                                    //新详情页面
                                    intent.setClass(activity, ElsDetailNewActivity.class);
                                    intent.putExtra("courseId", courseInfo.getId());
                                    // Request code 513 lets the calling activity recognise this
                                    // result in onActivityResult.
                                    activity.startActivityForResult(intent, 513);
                                }
                            }
                        }
                    }
                });

    }


    /**
     * Delegates using the fragment's host activity.
     */
    public static void openElsMainActivity(Fragment fragment, ElsCourseInfo courseInfo, String protocol) {
        openElsMainActivity(fragment.getActivity(), courseInfo, protocol);
    }

    /**
     * The link is built in three steps: the up_my_course model detail link for this course id,
     * then LinkUtil formatting with the android_banner tag, then a scheme swap by protocol. The
     * result opens in the web container titled with the up_my_course app name.
     */
    public static void openElsMainActivity(Activity activity, ElsCourseInfo courseInfo, String protocol) {

        String userCourseModelDetailPath = MobileAppUtil.getModelDetailLink("up_my_course",
                courseInfo.getId());

        userCourseModelDetailPath = LinkUtil.getFormatLink(userCourseModelDetailPath,
                "android_banner");

        userCourseModelDetailPath = getLink(userCourseModelDetailPath, protocol);


        ExtensionsKt.intent2TbcWeb(activity,
                MobileAppUtil.getAppName("up_my_course"), userCourseModelDetailPath, null);
    }



    /**
     * 修改列表中对应课程的选课状态并刷新列表
     */
    public static void changeStatus(boolean keepStatus, String courseId, ElsListAdapter elsListAdapter) {
        // A missing adapter or data list makes this a no-op.
        if (elsListAdapter == null || elsListAdapter.getData() == null) {
            return;
        }
        List<ElsCourseInfo> courseInfoList = elsListAdapter.getData();
        String courseStatusTemp = "";
        // True marks the course SELECTED; false marks it UNCHECKED, the value
        // getCheckUserCanLoadCourse treats as needing a check.
        if (keepStatus == true) {
            courseStatusTemp = "SELECTED";
        } else {
            courseStatusTemp = "UNCHECKED";
        }
        // Every entry with the id is updated, not just the first, and each entry's id must be
        // non-null; the adapter is then refreshed once.
        for (ElsCourseInfo courseInfo : courseInfoList) {
            if (courseInfo.getId().equals(courseId)) {
                courseInfo.setCourseStatus(courseStatusTemp);
            }
        }
        elsListAdapter.notifyDataSetChanged();

    }

    /**
     * Same update for the categories adapter, which here must be non-null along with its data.
     */
    public static void changeStatus(boolean keepStatus, String courseId, ElsCategoriesListAdapter elsCategoriesListAdapter) {
        List<ElsCourseInfo> courseInfoList = elsCategoriesListAdapter.getData();
        String courseStatusTemp = "";
        if (keepStatus == true) {
            courseStatusTemp = "SELECTED";
        } else {
            courseStatusTemp = "UNCHECKED";
        }
        for (ElsCourseInfo courseInfo : courseInfoList) {
            if (courseInfo.getId().equals(courseId)) {
                courseInfo.setCourseStatus(courseStatusTemp);
            }
        }
        elsCategoriesListAdapter.notifyDataSetChanged();

    }


    private static String getLink(String link, String protocol) {
        if ("http".equals(protocol)) {
            link = link.replaceFirst("https://",
                    protocol + "://");
        } else if ("https".equals(protocol)) {
            link = link.replaceFirst("http://",
                    protocol + "://");
        }
        return link;
    }


    /**
     * 根据手机的分辨率从 px 的单位转成为 dp
     */
    public static float px2dip(Context context, float pxValue) {
        // Divides by display density. Example: 90 px at density 3.0 gives 30 dp.
        final float scale = context.getResources().getDisplayMetrics().density;
        return (float) (pxValue / scale);
    }


    /**
     * A selected choice gets the selected background with white text, others the normal background
     * with black text; resources come from the passed view.
     */
    public static void checkElsEvaluateChoiceBg(View view, TextView choiceContentTV, boolean isChoice) {
        if (isChoice) {
            choiceContentTV.setBackground(view.getResources().getDrawable(R.drawable.els_evaluate_choice_selected));
            choiceContentTV.setTextColor(view.getResources().getColor(R.color.white));
        } else {
            choiceContentTV.setBackground(view.getResources().getDrawable(R.drawable.els_evaluate_choice_normal));
            choiceContentTV.setTextColor(view.getResources().getColor(R.color.app_text_black));
        }
    }

    public static String getScore(String firstGrade) {
        // Trims only when a '.' appears after the first character: trailing zeros go first, then a
        // dangling dot. Example: "85.50" becomes "85.5" and "90.00" becomes "90". A string without
        // a dot, such as "100", keeps its zeros.
        return firstGrade.indexOf(".") > 0 ? firstGrade.replaceAll("0+?$", "").replaceAll("[.]$", "") : firstGrade;

    }


    public static void saveScormCoursePercent(String courseId, String percent) {
        // Reports progress without feedback: errors are ignored and nothing is returned to the
        // caller.
        ElsService elsService = ServiceManager.getService(ElsService.class);
        elsService.saveScormCoursePercent(courseId, percent)
                .compose(RxJavaUtil.applySchedulersAndHandleError())
                .subscribe(new Observer<OpenPhoneCourseStudyRecord>() {
                    @Override
                    public void onCompleted() {
                        //NOOP
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(OpenPhoneCourseStudyRecord openPhoneCourseStudyRecord) {
                        // Score, trans amount and coin amount are each parsed from their string
                        // form to float and saved under their own key only when present. An absent
                        // value leaves any previously saved one in place.
                        if (null != openPhoneCourseStudyRecord) {
                            if (null != openPhoneCourseStudyRecord.getScore()) {
                                TbcSharedpreferences.save("ELS_SHARE_INTERFACE_SCORE",
                                        Float.parseFloat(openPhoneCourseStudyRecord.getScore().toString()));
                            }

                            if (null != openPhoneCourseStudyRecord.getTransAmount()) {
                                TbcSharedpreferences.save("ELS_SHARE_INTERFACE_TRANS_AMOUNT",
                                        Float.parseFloat(openPhoneCourseStudyRecord.getTransAmount().toString()));
                            }

                            if (null != openPhoneCourseStudyRecord.getCoinAmount()) {
                                TbcSharedpreferences.save("ELS_SHARE_INTERFACE_COIN_AMOUNT",
                                        Float.parseFloat(openPhoneCourseStudyRecord.getCoinAmount().toString()));
                            }
                        }

                    }
                });

    }
}
