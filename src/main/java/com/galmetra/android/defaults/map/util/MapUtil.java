/*
 * Static helpers for the study map. The two icon methods build a drawable name and resolve it at
 * runtime through getIdentifier, which returns 0 when no drawable has that name.
 * navigateToMapDetail asks the server whether the map must be purchased. It then either shows a
 * purchase notice or opens the map's web detail page, and it shows a loading indicator while the
 * request runs.
 */
package com.galmetra.android.defaults.map.util;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.blankj.utilcode.util.ToastUtils;
import com.galmetra.android.defaults.R;
import com.galmetra.android.defaults.app.core.engine.util.ThrowableUtil;
import com.galmetra.android.defaults.app.core.net.util.RxJavaUtil;
import com.galmetra.android.defaults.app.core.net.util.ServiceManager;
import com.galmetra.android.defaults.els.widget.TbcShowDialog;
import com.galmetra.android.defaults.map.api.MapService;
import com.galmetra.android.defaults.map.domain.MapStageDetail;
import com.galmetra.android.mc.comp.listview.TbcFastClickUtil;
import com.galmetra.lib.base.ExtensionsKt;
import com.galmetra.lib.base.constant.WebBizConstant;
import com.galmetra.lib.base.utils.LoadingUtils;
import com.galmetra.lib.base.utils.WebUrlUtils;

import rx.Observer;
import rx.functions.Action0;

public class MapUtil {

    /**
     * Returns the grey icon for an unfinished stage, and the current stage always uses index 10.
     * For example, index 3 gives map_icon_level3_grey, while index 3 with isCurrentIcon gives
     * map_icon_level10_grey.
     */
    public static int getStageUnfinishedIconByIndex(int index, boolean isCurrentIcon, Context ctx) {
        index = isCurrentIcon ? 10 : index;
        String iconPath = "map_icon_level" + index + "_grey";
        int resId = ctx.getResources().getIdentifier(iconPath, "drawable", ctx.getPackageName());
        return resId ;
    }

    /**
     * Returns the coloured icon for a finished stage, and the last stage uses index 10. When
     * isCurrentIcon is false, the name is map_icon_levelN_normal. When it is true, the name is
     * map_second_now if the process equals CURRENT, and map_second_levelN_normal otherwise. For
     * example, index 2, not the last stage, current icon, with any process other than CURRENT,
     * gives map_second_level2_normal.
     */
    public static int getStageFinishedIconByIndex(int index, MapStageDetail mapStageDetail,boolean isCurrentIcon, Context ctx){
        index = mapStageDetail.isLastStage() ? 10 : index;
        String iconPath = "map_icon_level" + index + "_normal";
        String  secondLevel = "map_second_level" + index + "_normal";
        String thirdLevel = "map_second_now";
        String process = mapStageDetail.getProcess();
        if (isCurrentIcon) {
            if (process.compareTo("CURRENT") == 0) {
                iconPath = thirdLevel;
            } else {
                iconPath = secondLevel;
            }
        }
        int resId = ctx.getResources().getIdentifier(iconPath, "drawable", ctx.getPackageName());
        return resId;
    }

    public static void navigateToMapDetail(String projectName, String projectId, String mobileMapTemplate, Activity activity) {
        // The loading indicator appears when the request is subscribed and is removed after it
        // ends in either success or error; an error is shown as a short toast of its cause.
        ServiceManager.getService(MapService.class).userNeedByMap(projectId)
                .compose(RxJavaUtil.applySchedulersAndHandleError()).doOnSubscribe(new Action0() {
            @Override
            public void call() {
                LoadingUtils.INSTANCE.showLoading(activity);
            }
        }).doAfterTerminate(new Action0() {
            @Override
            public void call() {
                LoadingUtils.INSTANCE.dismissLoading();
            }
        }).subscribe(new Observer<Boolean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                ToastUtils.showShort(ThrowableUtil.throwableToAppErrorInfo(e).getCause());
            }

            @Override
            public void onNext(Boolean needPurchase) {
                // Nothing happens when no activity was given. A true answer opens the purchase
                // notice, while false or null opens the map detail in the in-app web view with a
                // transparent status bar.
                if (activity != null) {
                    if (needPurchase != null && needPurchase) {
                        showNeedPurchaseDialog(activity);
                    } else {
                        String url = WebUrlUtils.INSTANCE.getStudyMapDetailUrl(projectName, projectId, mobileMapTemplate);
                        ExtensionsKt.intent2TbcWeb(activity, projectName, url,
                                WebBizConstant.WebType.TRANSPARENT_STATUS_BAR
                        );
                    }
                }
            }
        });
    }

    /**
     * Builds the purchase notice, where each of the two buttons only dismisses the dialog; the
     * delete button also ignores rapid repeated taps.
     */
    public static void showNeedPurchaseDialog(final Activity mContext) {
        String cont = mContext.getString(R.string.map_need_purchase_tip);
        final TbcShowDialog tbcShowDialog = new TbcShowDialog(mContext, cont, mContext.getString(R.string.i_know_that_2));
        tbcShowDialog.show();
        tbcShowDialog.canDialog.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                tbcShowDialog.dismiss();
            }
        });
        tbcShowDialog.deleteTv.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if(TbcFastClickUtil.isFastDoubleClick()) {
                    return ;
                }
                tbcShowDialog.dismiss();
            }
        });

    }
}
