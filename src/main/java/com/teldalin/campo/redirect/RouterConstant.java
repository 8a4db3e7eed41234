/*
 * String constants for the redirect router: scheme prefixes, route paths in module/path form for
 * matching against a URL's path, the extra keys Router fills from path segments, and query
 * parameter names and fragments.
 */
package com.teldalin.campo.redirect;

public class RouterConstant {
    //hybrid 协议公共头
    public static final String HYBRID_ROUTER_COMMON = "hybrid://";

    //native 协议公共头
    public static final String NATIVE_ROUTER_COMMON = "native://";

    //两个参数
    public static final String URL_MODULE_ID = "router_modeulid"; //模块ID  chat, setting, mainframe,etc.
    public static final String URL_PATH = "router_path"; //模块下的某个path

    public static final String MAINFRAME_ACTIVITY = "main/main";


    public static final String MAINFRAME_TAB = "tab";

    public static final String MAINFRAME_MSG = "msg";
    public static final String MAINFARAME_ORG = "org";
    public static final String MAINFRAME_APP = "app";
    public static final String MAINFRAME_WORKBRENCH = "work";
    public static final String MAINFRAME_ME = "me";

    public static final String ENC_ADD = "enc/add";

    public static final String IXRAREL_ASSISTANT = "ixrarelAssistant";

    public static final String COMPANY_INVITE_NOTIFICATION = "comany/notification"; //加入企业通知
    public static final String GROUP_NOTIFY_ACTIVITY = "groupNotify/list";  //加入群通知
    public static final String UNOIN_NOTIFICATION = "union/notification"; //加入我的工会通知


    public static final String FRIEND_NOTIFY_MY_MAIN_ACTIVITY = "friendNotify/detail"; //我的好友抄送主界面
    public static final String ADD_FRIEND = "addFriends";  //加好友
    /**
     * Router.intentFor returns null for this path, compared ignoring case, even when a route for
     * it has been mapped.
     */
    public static final String GROUP_CREATE = "group/create";  //创建组

    public final static String UION_DETAIL_ACITIVITY = "union/detail";  //工会详情
    /**
     * Parameter name, not a route; the detail route is certCorp/detail below.
     */
    public final static String CERTCORP_DETAIL_PARAM = "certCorp"; //企业号
    public final static String CERTCORP_DETAIL_ACTIVITY = "certCorp/detail"; //企业公告

    public final static String SYSMSG_DETAIL_ACTIVITY = "sysMsg/detail"; //系统通知
    public final static String SYSMSG_DETAIL_PARAM = "sysMsg";

    public final static String NETDISK_MAIN_ACTIVITY = "netdisk/main"; //网盘

    /**
     * Query parameter names; Router copies each query pair into an extra under its own name.
     */
    public static final String WORKLOG_JID_PARAM = "jid";
    public static final String WORKLOG_NAME_PARAM = "name";
    public static final String WORKLOG_DATA_PARAM = "date";
    public static final String WORKLOG_VER_PARAM = "ver";

    public static final String CHAT_MUC_ACTIVITY = "chat/muc"; //聊天界面
    public static final String CHAT_SUC_ACTIVITY = "chat/suc"; //单聊

    /**
     * Bare type strings, distinct from the chat/... route paths above, which are what Router
     * matches.
     */
    public static final String CHAT_MUC_TYPE = "muc"; //聊天界面
    public static final String CHAT_SUC_TYPE = "suc"; //单聊

    public static final String CHAT_GROUP_ACITIVIYT = "chat/group"; //群聊界面
    public static final String CHAT_GROUP_TYPE = "group"; //群聊界面

    public static final String CHAT_INITIATE = "chat/initiate"; //创建我的会话
    public static final String CHAT_ACTIVITY_ID = "id";
    public static final String MESSAGE_DETAIL_MID = "mid";

    public static final String BROADCAST_LIST = "brt/list"; //广播主页
    public static final String SEND_BROADCAST = "brt/send"; //发送广播
    public static final String BRT_DETAIL_ACTIVITY = "brt/detail"; //查看某条广播


    public static final String FRIEND_ADD_NOTIFY = "friendNotify/list"; //好友抄送通知界面


    public static final String CHECKIN_MAIN_MY_ACTIVITY = "checkin/main";

    /**
     * Single-segment route: splitting it on "/" gives one component, so Router stores only the
     * module id extra and no path extra.
     */
    public static final String SCAN_QRCODE = "scan-qr"; //扫一扫


    public static final String NATIVE_FOR_WAP = "wap";

    public static final String WORKLOG_MY_MAIN_ACTIVITY = "worklog/myDetail";
    public static final String WORKLOG_OTHER_MAIN_ACTIVITY = "worklog/otherDetail";

    public static final String GROUP_FILE_ACITIVIYT = "group/gsfiles";  //组文件

    /**
     * Fragments for building query strings: MAINFRAME_ACTIVITY + URL_TAB_PARAM + MAINFRAME_MSG
     * gives "main/main?tab=msg", whose path main/main matches that route and whose query becomes
     * the extra tab=msg.
     */
    public static final String URL_TAB_PARAM = "?tab=";
    public static final String URL_PARAM_TAG = "=";
    public static final String URL_ID_PARAM = "?id=";

}
