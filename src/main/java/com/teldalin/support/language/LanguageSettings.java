/*
 * Tracks the app's chosen language in static state and keeps java.util.Locale's default in step
 * with it. languageChange takes a new system locale and, through a registered LanageCheckDB,
 * either follows it or reapplies the saved app language; setAppLanage records the choice and
 * notifies registered listeners. getLanageByLocale and getLocaleByLanguage translate between
 * Locale and the fixed Support languages, falling back by flavor, and configLocale pushes a
 * language into a Resources configuration.
 */
package com.teldalin.support.language;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;

import com.teldalin.support.app.AppConfig;
import com.lib.utilities.log.JLog;

import java.util.Locale;
import java.util.Vector;

public class LanguageSettings {

    public static final String                TAG        = "lanage";

    /**
     * Evaluated once at class load, so AppConfig.initConfig must run before this class is first
     * used or the default flavor is fixed here.
     */
    private static final boolean                isColumbus = AppConfig.isFlavorForName(AppConfig.Flavor.COLUMBUS);

    private static Language                     appLanguage;

    static {
        appLanguage = isColumbus ? Support.EN_US : Support.ZH_CH;
    }

    /**
     * Null until languageChange or setAppLanage runs; getSysLanage needs it set.
     */
    private static Locale                     systemLocale;

    private static Vector<LanageChangeListener> sChangeListeners = new Vector<LanageChangeListener>(6);

    private static LanageCheckDB                sLanageCheckDB   = null;

    public interface LanageCheckDB {
        public boolean checkSave();
    }

    public static class Support {
        public static final Language DEFAULT    = new Language(0, "", "", "");

        public static final Language ZH_CH      = new Language(1, "zh_CN", "chs", "zh-cn");

        public static final Language ZH_TW_HK   = new Language(2, "zh_TW", "cht", "zh-tw");

        public static final Language EN_US      = new Language(3, "en_US", "en", "en-us");
    }

    public interface LanageChangeListener {
        public void lanagechange(Language newLanage);
    }

    /**
     * Without a registered LanageCheckDB, only the locale is recorded. If checkSave is false, the
     * app follows the system language and notifies listeners; if it is true, the current app
     * language is reapplied as the default Locale without notifying.
     */
    public static void languageChange(Locale systemLocal) {
        systemLocale = systemLocal;
        if (sLanageCheckDB == null) {
            JLog.v("languageSettings  not set LanguageCheckDB listener");
            return;
        }

        if (!sLanageCheckDB.checkSave()) {
            final Language currentSystemLanage = getLanageByLocale(systemLocal);
            setAppLanage(currentSystemLanage, true);
        } else {
            setDefaultLocal(getLocaleByLanguage(appLanguage));
        }
    }

    //配置当前的语言
    public static void configLocale(Resources resources, Language language) {
        // Changes only this Resources configuration, not Locale.getDefault; SDK 17 and later use
        // setLocale, older ones the public locale field.
        Configuration config = resources.getConfiguration();
        Locale languageLocale = getLocaleByLanguage(language);
        JLog.i(TAG, " config locale language = " + languageLocale);
        if (Build.VERSION.SDK_INT >= 17) {
            config.setLocale(languageLocale);
        } else {
            config.locale = languageLocale;
        }
        resources.updateConfiguration(config, resources.getDisplayMetrics());
    }

    //设置app的当前区域
    private static void setDefaultLocal(Locale local) {
        Locale.setDefault(local);
    }

    public static String getCurLanageString() {
        return appLanguage.getLanage();
    }

    public static String getCurLanageUaString() {
        return appLanguage.getUaStr();
    }

    public static Language getSysLanage(){
        // Example: a zh_TW system locale gives tag "zh_TW", short string "TW", user-agent string
        // "zh-tw" and id Integer.MAX_VALUE, which getLanageById never matches; getLocaleByLanguage
        // maps it to the flavor default because it is not a Support instance.
        String language = systemLocale.getLanguage();
        String country = systemLocale.getCountry();
        String languageTag = String.format("%s_%s",language,country);
        String uaStr = String.format("%s-%s", language.toLowerCase(),
            country.toLowerCase());
        return new Language(Integer.MAX_VALUE,languageTag,country,uaStr);
    }

    public static String getCurShortString() {
        return appLanguage.getShortStr();
    }

    public static void setAppLanage(Language newLanage, boolean update) {
        if (newLanage != null) {
            appLanguage = newLanage;
            // Reads the default locale before the next line overwrites it, so systemLocale keeps
            // the previous default.
            systemLocale = Locale.getDefault();
            setDefaultLocal(getLocaleByLanguage(newLanage));
            if (update) {
                notifyObserver(newLanage);
            }
        }
    }

    /**
     * Unknown ids, including 0 for Support.DEFAULT, return the current app language.
     */
    public static Language getLanageById(int id) {
        if (id == Support.EN_US.getId()) {
            return Support.EN_US;
        } else if (id == Support.ZH_CH.getId()) {
            return Support.ZH_CH;
        } else if (id == Support.ZH_TW_HK.getId()) {
            return Support.ZH_TW_HK;
        }
        return appLanguage;
    }

    public static Language getLanageByLocale(Locale defaultlocale) {
        if (defaultlocale == null) {
            return appLanguage;
        }
        String language = defaultlocale.getLanguage();
        String country = defaultlocale.getCountry();
        JLog.i(TAG + " getCountry = " + defaultlocale.getCountry() + " language = " + language);
        Language resultLanguage = appLanguage;
        // Example: zh_HK and zh_TW map to ZH_TW_HK, and zh_CN maps to ZH_CH. Another Chinese
        // region such as zh_SG keeps the current language, and any non-Chinese locale maps to
        // EN_US for the Columbus flavor, otherwise ZH_CH.
        if ("zh".equalsIgnoreCase(language)) {
            if ("HK".equalsIgnoreCase(country) || "TW".equalsIgnoreCase(country)) {
                resultLanguage = Support.ZH_TW_HK;
                JLog.i(TAG + " change = " + resultLanguage);
            } else if ("CN".equalsIgnoreCase(country)) {
                resultLanguage = Support.ZH_CH;
                JLog.i(TAG + " change = " + resultLanguage);
            }
        } else {
            if (isColumbus){
                resultLanguage = Support.EN_US;
            } else {
                resultLanguage = Support.ZH_CH;
            }
            JLog.i(TAG + " change = " + resultLanguage);
        }
        return resultLanguage;
    }

    public static Locale getLocaleByLanguage(Language language) {
        // Matches by reference; Support.DEFAULT, null or any other Language gives Locale.US for
        // the Columbus flavor and simplified Chinese otherwise, and the flavor is rechecked on
        // each call.
        Locale localeLanguage = Locale.SIMPLIFIED_CHINESE;
        if (language == Support.EN_US) {
            localeLanguage = Locale.US;
        } else if (language == Support.ZH_TW_HK) {
            localeLanguage = Locale.TRADITIONAL_CHINESE;
        } else if (language == Support.ZH_CH) {
            localeLanguage = Locale.SIMPLIFIED_CHINESE;
        } else {
            if (AppConfig.isFlavorForName(AppConfig.Flavor.COLUMBUS)) {
                localeLanguage = Locale.US;
            }
        }
        return localeLanguage;
    }

    public static Language getAppLanage(){
        return appLanguage;
    }

    /**
     * Duplicates are kept and notified once per registration; deregisterObserver removes one
     * occurrence.
     */
    public static void registerObserver(LanageChangeListener listener) {
        sChangeListeners.add(listener);
    }

    public static void deregisterObserver(LanageChangeListener listener) {
        sChangeListeners.remove(listener);
    }

    public static void registerLanageCheckDB(LanageCheckDB db) {
        sLanageCheckDB = db;
    }

    private static void notifyObserver(Language language) {
        JLog.i(TAG, " language change notify " + language);
        // An exception from a listener is caught and logged so later listeners still run;
        // registering or deregistering during this loop makes the Vector's fail-fast iterator
        // throw outside that catch.
        for (LanageChangeListener changeListener : sChangeListeners) {
            try {
                changeListener.lanagechange(language);
            } catch (Exception e){
                JLog.e(TAG, " notify error at [" + changeListener.getClass().getName() + "]");
            }
        }
    }

}
