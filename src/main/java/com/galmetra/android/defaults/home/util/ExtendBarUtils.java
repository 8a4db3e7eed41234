/*
 * Opens the detail screen for a tapped extension bar item by switching on its type string. Each
 * branch routes to a web page, a native screen or another module's helper, and reads only the
 * arguments it needs. Link types use url, title and linkParam, while most content types build
 * their target from id. A type that matches no branch does nothing.
 */
package com.galmetra.android.defaults.home.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.galmetra.android.defaults.R;
import com.galmetra.android.defaults.app.business.constants.AppEnvConstants;
import com.galmetra.android.defaults.app.business.constants.GlobalH5UrlDefine;
import com.galmetra.android.defaults.app.utils.LinkUtil;
import com.galmetra.android.defaults.dis.ui.DisTopicDetailActivity;
import com.galmetra.android.defaults.els.util.ElsNativeUtil;
import com.galmetra.android.defaults.live.util.CircleToLiveUtil;
import com.galmetra.android.defaults.square.util.MobileAppUtil;
import com.galmetra.android.defaults.tam.util.TamUtil;
import com.galmetra.android.defaults.tdlist.util.TaskUtil;
import com.galmetra.lib.base.ExtensionsKt;
import com.galmetra.lib.base.constant.WebBizConstant;
import com.galmetra.lib.base.utils.ResUtils;

public class ExtendBarUtils {
    /**
     * 板块模块处理
     *
     * @param context
     * @param type
     * @param url
     * @param title
     * @param linkParam
     * @param id
     */
    public static void intentExtendBarDetail(Context context, String type, String url, String title, String linkParam,
                                             String id) {
        // For these two types url must be non-null, since contains is called on it directly. Mall
        // category and goods detail pages only get the "android_banner" tag. The annual bill page
        // passes the raw url with its own web type. Every other link is tagged, then given the
        // "BANNER" source and linkParam.
        if ("LINK".equals(type) || "POPULARIZE_SDGH".equals(type)) {
            if (url.contains("/imall/") && (url.contains("/mobileCategory.do") || url.contains("/goodsDetail.do"))) {
                ExtensionsKt.intent2TbcWeb(context, title, LinkUtil.getFormatLink(url, "android_banner"), null);
            } else if (url.contains("universal-h5-system/annualBill/index")) {
                ExtensionsKt.intent2TbcWeb(context, title, url, WebBizConstant.WebType.ANNUAL_BILL);
            } else {
                ExtensionsKt.intent2TbcWeb(context, title, LinkUtil.getLinkUrl(LinkUtil.getFormatLink(url,
                        "android_banner"), "BANNER", linkParam), null);
            }
        } else if ("COURSE".equals(type)) {// 课程
            // The cast requires context to be an Activity here; any other Context throws
            // ClassCastException.
            ElsNativeUtil.checkUserCanLoadCourse(id, (Activity) context);
        } else if ("ACTIVITY".equals(type)) {
            // The page address is protocol plus host plus a fixed path, with id appended to the
            // fragment, so id "42" ends the url with "#/activity_detail/42".
            ExtensionsKt.intent2TbcWeb(context, ResUtils.INSTANCE.getString(R.string.tam_action_detail),
                    GlobalH5UrlDefine.wxProtocol + AppEnvConstants.host + "/mobile/html/mobile/trainActivity" +
                            ".index.do?activityOrigin=extension#/activity_detail/" + id, null);
        } else if ("MICRO_COURSE".equals(type) || "MICRO_WEBSITE".equals(type)) {
            ExtensionsKt.intent2TbcWeb(context, null,
                    LinkUtil.getFormatLink(TamUtil.getMircoActivityLink(type, null, id, null), "android_banner"), null);
        } else if ("SUBJECT".equals(type)) {
            // The subject page title and detail link are both looked up by the
            // "els_subject_manage" module key, and the link is then tagged like the other banner
            // links.
            ExtensionsKt.intent2TbcWeb(context, MobileAppUtil.getAppDefaultName("els_subject_manage", null
            ),
                    LinkUtil.getFormatLink(MobileAppUtil.getModelDetailLink("els_subject_manage", id),
                            "android_banner"), null);
        } else if ("SURVEY".equals(type) || "EXAM".equals(type)) {
            // Survey and exam share one task helper, which receives the type itself together with
            // id, the "android_banner" tag and title.
            TaskUtil.navigateToTaskDetail(type, id, "android_banner", title, context);
        } else if ("RACE".equals(type)) {// 竞赛
            // The race id travels as a query parameter, so id "7" ends the url with "?raceId=7".
            ExtensionsKt.intent2TbcWeb(context, null,
                    GlobalH5UrlDefine.wxProtocol + AppEnvConstants.host + GlobalH5UrlDefine.raceDetailUrl + "?raceId=" + id,
                    null);
        } else if ("LIVE".equals(type)) {
            //直播
            CircleToLiveUtil.enterLiveDetailActivity(id, context);
        } else if ("COLL".equals(type)) {
            // Topic collections open a native screen directly, passing id under the "topicId"
            // extra.
            Intent intent = new Intent(context, DisTopicDetailActivity.class);
            intent.putExtra("topicId", id);
            context.startActivity(intent);
        }
    }
}
