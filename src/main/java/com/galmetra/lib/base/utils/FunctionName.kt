package com.galmetra.lib.base.utils

/**
 * 功能名
 */

enum class FunctionName{
    // 微视频
    SVIDEO,
    // 学习文件
    LEARNING_FILE,
    // 在线客服
    ONLINE_SERVICE,
    // 微信登陆
    WECHAT_LOGIN,
    // 微信分享
    WECHAT_SHARE,
    // 首页设置
    HOME_PAGE_SETTING,
    // 显示首页
    SHOW_HOME_PAGE,
    // AR
    AR,
    // 直播
    LIVE,
    // 沟通
    COMMUNICATION,
    // 授权中心
    AUTH_CENTER,
    // 工作中心
    WORK_CENTER,
    // 线下活动
    OFFLINE_ACTIVITY,
    // 福利
    WELFARE,
    // 同事圈
    COMMUNITY,
    // 听听看
    LISTEN_UP,
    // 无限
    ENDLESS,
    // Mix H5
    MIX_H5,
    //自定义首页
    CUSTOM_HOME_PAGE,
    // 外链
    LINK,
    // MC
    TBC_COIN,
    // MC-排行榜
    TBC_COIN_RANK,
    // MC-积分商城
    TBC_COIN_STORE,
    // MC-我的奖励
    TBC_COIN_REWARD,
    // MC-我的兑换
    TBC_COIN_MY_PURCHASES,
    // 授权相关功能
    AUTHORIZE_FUNCTION,

    // 启用新版问答
    ENABLE_NEW_QA,
    // 创建直播权限
    ENABLE_CREATE_LIVE
}
