/*
 * Holds process-wide flags loaded from a properties file in the app's assets: file and console
 * logging, crash upload, release mode, automated-test mode, resource location, URL-switch entry,
 * push and H5 test. get lazily publishes one instance with a compare-and-set loop. init(context)
 * must run before the getters reflect the file; until then, or if reading fails, every flag stays
 * false. Only setEnableGeTui changes a flag after loading, and a later init overwrites it again.
 */
package com.lib.utilities.pubdata;

import android.content.Context;

import com.lib.utilities.Util;
import com.lib.utilities.log.JLog;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;
import java.util.concurrent.atomic.AtomicReference;

/**
 * 配置设置：LogFile\LogConsole\UploadCrash 表示日志记录、输出、崩溃提交的配置
 *
 */
public class PropertiesProvider {
    private static final String PROPERTIES = "ixrarel.properties";

    private static final AtomicReference<PropertiesProvider> instance = new AtomicReference<PropertiesProvider>();

    private boolean isLogFile;
    private boolean isLogConsole;
    private boolean isRelease = false;//默认是测试版本
    private boolean isUploadCrash;
    private boolean isMonkey; //是否是猴子测试、自动化测试
    private boolean isResFromSDCard; //资源是否从SDcard上加载
    private boolean showEditUrl; //是否显示切换的Url入口
    private boolean enableGeTui; /*是否可用个推*/
    private boolean enableH5Test = false;


    public static PropertiesProvider get(){
        // If another thread wins the compareAndSet, this attempt's object is dropped and the next
        // pass returns the winner's; the constructor does nothing, so the extra instances hold no
        // state.
        for(;;){
            PropertiesProvider Cfg = instance.get();
            if(Cfg != null){
                return Cfg;
            }
            Cfg = new PropertiesProvider();
            if(instance.compareAndSet(null, Cfg)){
                return  Cfg;
            }
        }
    }

    private PropertiesProvider(){}

    public void init(Context context) throws Exception{
        initProperties(context);
    }

    /**
     * 初始化日志成员变量
     *
     * @param context
     */
    private void initProperties(Context context) {
        Properties properties = new Properties();
        InputStream inputStream = null;

        try {
            inputStream = context.getAssets().open(PROPERTIES);

            properties.load(inputStream);
            // Missing keys fall back to these defaults, so with an empty file crash upload,
            // release mode and push are on and the rest are off.
            String logOn = properties.getProperty("LogFile", "false");
            String echoOn = properties.getProperty("LogConsole", "false");
            String repOn = properties.getProperty("UploadCrash", "true");
            String reles = properties.getProperty("release", "true");
            // There is no default here: a missing monkey key gives null, which
            // Boolean.parseBoolean turns into false.
            String monkey = properties.getProperty("monkey");
            String onSdCard = properties.getProperty("resFromSDCard", "false");
            String showEditUrl = properties.getProperty("showEditUrl", "false"); //测试阶段使用，发布版本请判断是否满足发布条件
            String onGeTui = properties.getProperty("enableGeTui", "true");
            String h5Test = properties.getProperty("enableH5Test", "false");

            // parseBoolean accepts only "true", ignoring case; any other text, such as "yes" or
            // "1", yields false.
            isLogFile = Boolean.parseBoolean(logOn);
            isLogConsole = Boolean.parseBoolean(echoOn);
            isRelease = Boolean.parseBoolean(reles);
            isUploadCrash = Boolean.parseBoolean(repOn);
            isMonkey = Boolean.parseBoolean(monkey);
            isResFromSDCard = Boolean.parseBoolean(onSdCard);
            this.showEditUrl = Boolean.parseBoolean(showEditUrl);
            enableGeTui = Boolean.parseBoolean(onGeTui);
            enableH5Test = Boolean.parseBoolean(h5Test);
        } catch (IOException ex) {
            JLog.w("读取jingoal.properties配置失败！", ex);
        } finally {
            Util.closeQuietly(inputStream);
        }
    }

    public boolean isMonkey(){
        return isMonkey;
    }

    public boolean isRelease(){
        return isRelease;
    }

    public boolean isResFromSDCard(){
        return isResFromSDCard;
    }
    /**
     * 是否提交crash到服务器
     *
     * @return
     */
    public boolean isUploadCrash() {
        return isUploadCrash;
    }

    public boolean isLogFile() {
        return isLogFile;
    }

    public boolean isLogConsole() {
        return isLogConsole;
    }

    public boolean isShowEditUrl() {
        return showEditUrl;
    }

    public boolean isEnableGeTui(){ return enableGeTui;}

    public void setEnableGeTui(boolean enableGetui){ enableGeTui = enableGetui;}

    public boolean isEanbleH5Test(){
        return enableH5Test;
    }
}
