package com.galmetra.lib.base.bean

/**
 * What to share, as sent to "child_share_socialize_provide" (built natively or returned by the
 * H5 page's getShareData).
 *
 * socialType: 0 ask with the share dialog, 1 colleague circle, 2 WeChat friend, 3 WeChat moments,
 * 4 WeChat mini program. type: 0 an image (image is a path, URL or Base64), otherwise a link.
 */
data class ShareDataBean(
        val socialType: Int = 0,
        val type: Int = 0,
        val image: String? = null,
        val title: String? = null,
        val desc: String? = null,
        val detailUrl: String? = null,
        val tbcResType: String? = null,
        val tbcResId: String? = null,
        val miniProgramPath: String? = null,
        val miniProgramUserName: String? = null
)
