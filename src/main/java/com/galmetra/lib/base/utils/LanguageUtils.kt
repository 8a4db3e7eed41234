/*
 * Chooses the app's display locale and applies it to a Context, for use from attachBaseContext.
 * The choice comes from the language string saved in TbcSPUtils, or from a code built from the
 * system locale when none is saved. That string is matched by substring to English, Japanese,
 * traditional Chinese for HK or TW, and simplified Chinese otherwise.
 */
package com.galmetra.lib.base.utils

import android.content.Context
import android.content.res.Configuration
import android.os.Build
import android.os.LocaleList
import androidx.annotation.RequiresApi
import java.util.Locale

/**
 * Function：多语言工具类
 */


object LanguageUtils {

    /**
     * 获取系统语言区域
     */

    public fun getSystemLanguage() : String   {
        val locale: Locale
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
            locale = android.os.LocaleList.getDefault()[0]
        } else {
            locale = Locale.getDefault()
        }

        // Country comes before language, so zh-CN gives CNzh and en-US gives USen; on API 24 and
        // above the first entry of the default locale list is used.
        return  locale.country + locale.language
    }

    /**
     * APP 显示的语言
     */

    private fun getLanguageLocale(): Locale {
        val systemLanguage = getSystemLanguage()
        val language = TbcSPUtils.getSP().getString("language",systemLanguage)
        var locale: Locale
        // Checks run in order and by substring: USen matches en, JPja matches ja, HKzh and TWzh
        // give Locale.TAIWAN, and CNzh or any value that matches nothing gives simplified Chinese.
        if (language.contains("en")) {
            locale = Locale.ENGLISH
        } else if (language.contains("ja")) {
            locale = Locale.JAPANESE
        } else if (language.contains("HK") || language.contains("TW")) {
            locale = Locale.TAIWAN
        } else {
            locale = Locale.SIMPLIFIED_CHINESE
        }
        return locale
    }

    fun setConfiguration(context: Context): Context {
        context.let {
            val resource = it.resources
            val configuration = resource.configuration
            configuration.setLocale(getLanguageLocale())
          context.createConfigurationContext(configuration)
        }
        return context
    }




    /**
     * 多语言
     */
    @RequiresApi(Build.VERSION_CODES.N)
    private fun createConfigurationResources(context: Context): Context {
        val resources = context.resources
        val configuration: Configuration = resources.configuration
        configuration.setLocale(getLanguageLocale())
        // Resources loaded through the returned context use the chosen locale.
        return context.createConfigurationContext(configuration)
    }



    /**
     * 初始化
     */
    fun attachBaseContext(context: Context): Context {
        // On API 24 and above the saved language preference, or the system language when none is
        // saved, is applied through a new configuration context.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            createConfigurationResources(context)
        } else {
           setConfiguration(context)
        }
    }
}
