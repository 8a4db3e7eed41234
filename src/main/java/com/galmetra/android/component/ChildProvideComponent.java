/*
 * Exposes account, WeChat, sharing, event-logging, image-viewer and app-presence actions to other
 * modules through the CC component bus under one component name. onCall switches on the action
 * name and hands each case to a private helper, which reads its input from the call's parameters
 * (often one JSON string under the no-key slot) and answers with CC.sendCCResult keyed by the call
 * id. The WeChat profile and binding helpers answer later from a callback, so onCall returns true
 * for them and false for the rest. Helpers that need the caller's context first pass a CCUtils
 * guard.
 */
package com.galmetra.android.component;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.billy.cc.core.component.CC;
import com.billy.cc.core.component.CCResult;
import com.billy.cc.core.component.IComponent;
import com.billy.cc.core.component.IMainThread;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.StringUtils;
import com.galmetra.android.defaults.app.core.engine.util.ThrowableUtil;
import com.galmetra.android.defaults.app.core.net.util.RxJavaUtil;
import com.galmetra.android.defaults.app.core.net.util.ServiceManager;
import com.galmetra.android.defaults.app.mapper.EventCollection;
import com.galmetra.android.defaults.app.utils.AppCommonUtil;
import com.galmetra.android.defaults.ck.util.CkEventCollectionUtil;
import com.galmetra.android.defaults.els.widget.ElsShareDialog;
import com.galmetra.android.defaults.live.util.LiveShare;
import com.galmetra.android.defaults.square.util.MobileAppUtil;
import com.galmetra.android.defaults.tam.ui.CommonShowImageActivity;
import com.galmetra.android.defaults.uc.api.UcService;
import com.galmetra.lib.base.bean.ShareDataBean;
import com.galmetra.lib.base.utils.CCUtils;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareConfig;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import rx.Observer;

public class ChildProvideComponent implements IComponent, IMainThread {

    /** The share shows its dialog, so an asynchronous call (an H5 page's) runs it on the main thread. */
    @Override
    public boolean shouldActionRunOnMainThread(String actionName, CC cc) {
        return "child_share_socialize_provide".equals(actionName);
    }
    
    /**
     * Returns true only for the two actions whose result is sent later from a callback; every
     * other branch sends its result before returning false, except when a helper's guard returns
     * true, in which case the helper sends nothing itself.
     */
    @Override
    public boolean onCall(CC cc) {
        String actionName = cc.getActionName();
        Context context = cc.getContext();
        switch (actionName) {
            case "child_intent_login_provide":
                intentLoginActivity(cc, context);
                break;
            case "provide_action_child_platform_info_wechat":
                getPlatformInfoWeChat(cc, context);
                return true;
            case "provide_action_child_bind_wechat":
                bindWeChat(cc);
                return true;
            case "child_share_socialize_provide":
                shareSocialize(cc, context);
                break;
            case "child_event_statistics_provide":
                eventStatistics(cc);
                break;
            case "child_event_view_big_picture_provide":
                viewBigPicture(cc, context);
                break;
            case "child_check_app_exist_provide":
                // The app code arrives as the no-key parameter, and the boolean answer goes back
                // as the no-key result.
                boolean isExist = MobileAppUtil.appIsExistByAppCode(cc.getParamItemWithNoKey(""));
                CC.sendCCResult(cc.getCallId(), CCResult.successWithNoKey(isExist));
                break;
            default:
                // Unknown action names get the framework's unsupported-action error, so the caller
                // is not left waiting for a result.
                CC.sendCCResult(cc.getCallId(), CCResult.errorUnsupportedActionName());
                break;
        }
        return false;
    }

    /**
     * 退出登录
     */
    private void intentLoginActivity(CC cc, Context context) {
        // The same guard opens every helper that uses the caller's context; when it returns true
        // nothing further runs here.
        if (CCUtils.checkContextInstanceOfActivity(cc)) {
            return;
        }
        AppCommonUtil.logoutApp(context);
        CC.sendCCResult(cc.getCallId(), CCResult.success());
    }
    
    /**
     * 获取微信信息
     * */
    private void getPlatformInfoWeChat(CC cc, Context context) {
        if (CCUtils.checkContextInstanceOfActivity(cc)) {
            return;
        }
        // Authorization on user-info requests is switched on before the request is made, and the
        // cast to Activity relies on the guard above.
        UMShareAPI api = UMShareAPI.get(context);
        api.setShareConfig(new UMShareConfig().isNeedAuthOnGetUserInfo(true));
        api.getPlatformInfo((Activity) context, SHARE_MEDIA.WEIXIN,
                new UMAuthListener() {
            /** 授权开始的回调 */
            @Override
            public void onStart(SHARE_MEDIA platform) {
            }

            /** 授权成功的回调 */
            @Override
            public void onComplete(SHARE_MEDIA platform, int action,
                                   Map<String, String> data) {
                // The profile map is sent back as one JSON string. onStart sends nothing, so
                // exactly one of complete, error or cancel ends the call.
                CC.sendCCResult(cc.getCallId(), CCResult.successWithNoKey(GsonUtils.toJson(data)));
            }

            /** 授权失败的回调信息 */
            @Override
            public void onError(SHARE_MEDIA platform, int action, Throwable t) {
                CC.sendCCResult(cc.getCallId(), CCResult.error("授权失败"));
            }

            /** 授权取消的回调 */
            @Override
            public void onCancel(SHARE_MEDIA platform, int action) {
                CC.sendCCResult(cc.getCallId(), CCResult.error("授权取消"));
            }
        });
    }
    
    /**
     * 账号绑定微信
     * */
    private void bindWeChat(CC cc) {
        // Missing parameters become empty strings rather than null, so the request always gets
        // four values.
        String openId = cc.getParamItem("openId", "");
        String unionId = cc.getParamItem("unionId", "");
        String nickname = cc.getParamItem("nickname", "");
        String headImgUrl = cc.getParamItem("headImgUrl", "");
        ServiceManager.getService(UcService.class)
                .relatedWx(openId, unionId, nickname, headImgUrl)
                .compose(RxJavaUtil.applySchedulersAndHandleError())
                .subscribe(new Observer<Void>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // The error text is the cause that ThrowableUtil derives from the failure.
                        CC.sendCCResult(cc.getCallId(), CCResult.error(ThrowableUtil.throwableToAppErrorInfo(throwable).getCause()));
                    }

                    @Override
                    public void onNext(Void aVoid) {
                        // Success carries back the nickname that was sent in the request, not data
                        // from the response.
                        CC.sendCCResult(cc.getCallId(), CCResult.successWithNoKey(nickname));
                    }
                });
    }
    
    /**
     * 分享
     * */
    private void shareSocialize(CC cc, Context context) {
        if (CCUtils.checkContextInstanceOfActivity(cc)) {
            return;
        }
        Activity activity = (Activity) context;
        // The whole share request arrives as one JSON string in the no-key parameter.
        ShareDataBean shareDataBean = GsonUtils.fromJson(cc.getParamItemWithNoKey(""), ShareDataBean.class);
        LiveShare shareUtil = new LiveShare(activity);
        // socialType picks the route: 0 lets the user choose in a dialog, 1 calls the tsCircle
        // methods, 2 the wxFriend methods, 3 the wxCircle methods, and 4 only the mini-program
        // share. In routes 0 to 3, type 0 shares just the image and any other type shares a link
        // card.
        if (shareDataBean.getSocialType() == 0) {
            new ElsShareDialog(activity, tabIndex -> {
                // Tabs 0, 1 and 2 map to the same calls as socialType 2, 3 and 1; any other tab
                // index shares nothing.
                if (tabIndex == 0) {
                    if (shareDataBean.getType() == 0) {
                        shareUtil.wxFriendShareImage(shareDataBean.getImage());
                    } else {
                        // A link share from tab 0 becomes a mini-program share only when both path
                        // and user name are non-empty. For example, type 1 with an empty path
                        // falls back to wxFriendShare.
                        if (StringUtils.isEmpty(shareDataBean.getMiniProgramPath()) || 
                                StringUtils.isEmpty(shareDataBean.getMiniProgramUserName())) {
                            shareUtil.wxFriendShare(shareDataBean.getTitle(), shareDataBean.getDesc(),
                                    shareDataBean.getImage(), shareDataBean.getDetailUrl(), shareDataBean.getTbcResType());
                        } else {
                            shareUtil.wxMiniProgramShare(shareDataBean.getTitle(), shareDataBean.getDesc(),
                                    shareDataBean.getImage(), shareDataBean.getDetailUrl(), shareDataBean.getTbcResType(),
                                    shareDataBean.getMiniProgramPath(), shareDataBean.getMiniProgramUserName());
                        }
                    }
                } else if (tabIndex == 1) {
                    if (shareDataBean.getType() == 0) {
                        shareUtil.wxCircleShareImage(shareDataBean.getImage());
                    } else {
                        shareUtil.wxCircleShare(shareDataBean.getTitle(), shareDataBean.getDesc(),
                                shareDataBean.getImage(), shareDataBean.getDetailUrl(), shareDataBean.getTbcResType());
                    }
                } else if (tabIndex == 2) {
                    if (shareDataBean.getType() == 0) {
                        shareUtil.tsCircleShareImage(shareDataBean.getImage());
                    } else {
                        shareUtil.tsCircleShare(shareDataBean.getTbcResId(), shareDataBean.getImage(), shareDataBean.getTitle(),
                                shareDataBean.getDetailUrl(), shareDataBean.getDesc(), shareDataBean.getTbcResType());
                    }
                }

            }).show();
        } else if (shareDataBean.getSocialType() == 1) {
            if (shareDataBean.getType() == 0) {
                shareUtil.tsCircleShareImage(shareDataBean.getImage());
            } else {
                shareUtil.tsCircleShare(shareDataBean.getTbcResId(), shareDataBean.getImage(), shareDataBean.getTitle(),
                        shareDataBean.getDetailUrl(), shareDataBean.getDesc(), shareDataBean.getTbcResType());
            }
        } else if (shareDataBean.getSocialType() == 2){
            if (shareDataBean.getType() == 0) {
                shareUtil.wxFriendShareImage(shareDataBean.getImage());
            } else {
                shareUtil.wxFriendShare(shareDataBean.getTitle(), shareDataBean.getDesc(),
                        shareDataBean.getImage(), shareDataBean.getDetailUrl(), shareDataBean.getTbcResType());
            }
        } else if (shareDataBean.getSocialType() == 3){
            if (shareDataBean.getType() == 0) {
                shareUtil.wxCircleShareImage(shareDataBean.getImage());
            } else {
                shareUtil.wxCircleShare(shareDataBean.getTitle(), shareDataBean.getDesc(),
                        shareDataBean.getImage(), shareDataBean.getDetailUrl(), shareDataBean.getTbcResType());
            }
        } else if (shareDataBean.getSocialType() == 4){
            // Only type 1 with both mini-program fields set shares anything; any other combination
            // makes no share but still reports success below.
            if (shareDataBean.getType() == 1) {
                if (StringUtils.isEmpty(shareDataBean.getMiniProgramPath()) ||
                        StringUtils.isEmpty(shareDataBean.getMiniProgramUserName())) {

                } else {
                    shareUtil.wxMiniProgramShare(shareDataBean.getTitle(), shareDataBean.getDesc(),
                            shareDataBean.getImage(), shareDataBean.getDetailUrl(), shareDataBean.getTbcResType(),
                            shareDataBean.getMiniProgramPath(), shareDataBean.getMiniProgramUserName());
                }
            }
        }
        // Success is sent right after the dialog is shown or the share call is made. It reports
        // that the request was handled, not which tab the user picked or whether the share
        // finished.
        CC.sendCCResult(cc.getCallId(), CCResult.success());
    }
    
    /**
     * 事件收集统计
     * */
    private void eventStatistics(CC cc) {
        // JSON that parses to null is skipped, but the call still reports success.
        EventCollection eventCollection = GsonUtils.fromJson(cc.getParamItemWithNoKey(""), EventCollection.class);
        if (eventCollection != null) {
            CkEventCollectionUtil.saveEventCollection(eventCollection);
        }
        CC.sendCCResult(cc.getCallId(), CCResult.success());
    }
    
    /**
     * 查看大图
     * */
    private void viewBigPicture(CC cc, Context context) {
        if (CCUtils.checkContextInstanceOfActivity(cc)) {
            return;
        }
        // Gson fills the nested class from the keys images, canSave and position. The cast to
        // ArrayList holds because Gson builds List fields as ArrayList.
        ViewBigPictureData data = GsonUtils.fromJson(cc.getParamItemWithNoKey(""), ViewBigPictureData.class);
        Intent intent = new Intent(context, CommonShowImageActivity.class);
        intent.putStringArrayListExtra("url", (ArrayList<String>) data.images);
        intent.putExtra("save_img", data.canSave);
        intent.putExtra("position", data.position);
        context.startActivity(intent);
        CC.sendCCResult(cc.getCallId(), CCResult.success());
    }
    
    @Override
    public String getName() {
        // Callers address actions to this component by this name, so changing it breaks every CC
        // call routed here.
        return "child_provide";
    }

    /**
     * Keys missing from the payload leave the defaults null, false and 0.
     */
    private static class ViewBigPictureData {
        List<String> images;
        boolean canSave;
        int position;
    }
}
