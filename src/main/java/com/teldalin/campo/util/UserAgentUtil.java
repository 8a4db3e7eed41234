/*
 * Rewrites a WebView's user agent by using the current agent string as a format template.
 */
package com.teldalin.campo.util;

import android.content.Context;
import android.webkit.WebSettings;

import com.teldalin.support.language.LanguageSettings;
import com.lib.utilities.device.MobileUtil;

/**
 * function: 便于获取添加设备相关的UA信息
 */
public class UserAgentUtil
{
    /**
     * The existing agent must hold four placeholders, in order, for Campo version, UI language,
     * Android version and system language. With no placeholders it is set back unchanged, while an
     * unmatched specifier makes format throw.
     */
    public static void setUA(WebSettings webSettings, Context context) {

        //首先先获取原有的UA
        String userAgentOld = webSettings.getUserAgentString();
        //原有UA作为格式模板，填入Campo版本、语言、Android版本号、系统语言
        String userAgentNew = String.format(userAgentOld,
            GlobalNoticeManager.CAMPO_VER,
            LanguageSettings.getCurLanageUaString(),
            MobileUtil.getInstance(context).getMobileSystemVersion(),
            LanguageSettings.getSysLanage().getUaStr());
        webSettings.setUserAgentString(userAgentNew);

    }
}
