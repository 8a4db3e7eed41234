/*
 * Channel type constants: mostly int codes, two long codes, and several string names for sections
 * identified by text rather than by number. The class is final and declares no methods.
 */
package com.teldalin.campo.jsobject;

public final class CHANNEL_TYPE {
    /**
     * Value 0 is the undefined code.
     */
    public static final int CHANNELTYPE_UNDEFINED = 0;
    /**
     * The numeric codes fall into bands: 1000 and 3000 to 3001 here, a 1xx band below, 10001 to
     * 10002 for fixed types, and 133 and 203 at the end.
     */
    public static final int CHANNELTYPE_DYN_MGTPLATFORM = 1000;
    public static final int CHANNELTYPE_DYN_ECIRCLE = 3000;
    
    /**
     * The string constants below are names, not numbers, so they are compared as text.
     */
    public static final int CHANNELTYPE_DYN_WORKBENCH = 3001;
    // 企业通讯录
    public static final String CHANNELTYPE_ORG = "organization";
    // 企业证书，单独列为一项，和其他证书页面区别开
    public static final String CHANNELTYPE_CORPCERT = "corpCert";
    // 移动通讯手机本地通讯录
    public static final String CHANNELTYPE_MOBILESEARCH = "MobileSearch";
    // 个人户口相关
    public static final String CHANNELTYPE_PERSIONACCOUNT = "personalAccount";
    // 增值服务相关
    public static final String CHANNELTYPE_VIP = "vip";
    
	/**
	 * The 1xx band has gaps: 101, 103, 114 and 130 to 132 have no constant in this class.
	 */
	public static final int CHANNELTYPE_DYN_FORUM = 104;
	public static final int CHANNELTYPE_DYN_ONLINESERVICE = 102;
	public static final int CHANNELTYPE_DYN_DOCUMENT = 105;
	public static final int CHANNELTYPE_DYN_MYPLAN = 106;
    public static final int CHANNELTYPE_DYN_PROJECT = 107;
    public static final int CHANNELTYPE_DYN_EMAIL = 108;
    public static final int CHANNELTYPE_DYN_MYWORK = 109;
	public static final int CHANNELTYPE_DYN_AFFAIR = 110;
	public static final int CHANNELTYPE_DYN_WEBIM = 111;
	public static final int CHANNELTYPE_DYN_KNOWLEDGE = 112;
	public static final int CHANNELTYPE_DYN_TASK = 113;
    public static final int CHANNELTYPE_DYN_DISCUSS = 115;
    public static final int CHANNELTYPE_DYN_MAINLINE = 116;
    public static final int CHANNELTYPE_DYN_MEMO = 117;
    public static final int CHANNELTYPE_DYN_WORKLOG = 118;
    public static final int CHANNELTYPE_DYN_AUDITING = 119;
    public static final int CHANNELTYPE_DYN_INFOADDRESS = 120;
    public static final int CHANNELTYPE_DYN_ATTENTION = 121;
    public static final int CHANNELTYPE_DYN_SYSNOTIFICATION = 122;
    public static final int CHANNELTYPE_DYN_UNION = 123;
    public static final int CHANNELTYPE_DYN_WORKTRACK = 124;
    public static final int CHANNELTYPE_DYN_WEIBO = 125;
    public static final int CHANNELTYPE_DYN_ATTENDANCE = 126;
    public static final int CHANNELTYPE_DYN_BUSINESS = 127;
    /**
     * These two codes are long, so comparing them with an int channel value widens the int. A
     * switch on an int cannot use them as case labels.
     */
    public static final long CHANNELTYPE_DYN_PURCHASE = 128;
    public static final long CHANNELTYPE_DYN_FILECAB = 129;

    /**
     * Kept as a String, so it matches text channel ids and not the numeric codes.
     */
    public static final String CHANNELTYPE_PAYMENT = "128";             // 财务管理
    
    public static final int  CHANNELTYPE_FIX_WORKLOG = 10001;           // @任务公告
    public  int  CHANNELTYPE_FIX_WEBJINGOAL = 10002;

    public static final int  CHANNELTYPE_DYN_CLIENT = 133;              // 客户
	public static final int CHANNELTYPE_DYN_CALENDAR = 203;             // 日程
}
