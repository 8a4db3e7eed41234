/*
 * Keeps one process-wide registry of TargetPage objects, preloaded with a default page, a test
 * page and the H5PageConst and WapPageConst pages. Every store and lookup builds its key with
 * genKey, which joins module id and page key, or the page value when there is no key, with a
 * hyphen. Storing under a key already present replaces the earlier page. getTargetPage returns the
 * static DEFAULT for an empty module id and otherwise reads the map, giving null when nothing
 * matches.
 */
package com.teldalin.campo.redirect;

import android.text.TextUtils;

import com.teldalin.campo.redirect.pageconst.H5PageConst;
import com.teldalin.campo.redirect.pageconst.WapPageConst;
import com.lib.utilities.log.JLog;

import java.util.Collection;
import java.util.HashMap;

public class RedirectPageManager {


    /**
     * 默认的页面，可通过这个key来获取
     */
    public static final String DEFAULT_KEY = "index";

    /**
     * 默认的跳转页面
     */
    public static final String DEFAULT_REDIRECT_PAGE = "index.html";

    /**
     * 默认的{@link TargetPage}
     */
    public static final TargetPage DEFAULT = new TargetPage("", DEFAULT_KEY, DEFAULT_REDIRECT_PAGE);

    /**
     * Same key and page as DEFAULT but under module "plugintest", so it is stored as
     * "plugintest-index" beside DEFAULT's "-index".
     */
    public static final TargetPage H5TEST = new TargetPage("plugintest", DEFAULT_KEY, DEFAULT_REDIRECT_PAGE);


    /**
     * Created when the class loads, which runs addPreValue; DEFAULT and H5TEST are declared above
     * it, so static initialization has already set them when addPage reads them. Moving this line
     * above them would hand addPage a null.
     */
    private static RedirectPageManager INSTANCE = new RedirectPageManager();

    public String TAG = "Campo";
    /**
     * 存储当前拥有的页面
     */
    private HashMap<String, TargetPage> havPageKeyMap;

    private RedirectPageManager() {
        // The capacity of 10 is only a sizing hint; addPreValue adds 34 pages and the map grows as
        // needed.
        havPageKeyMap = new HashMap<String, TargetPage>(10);
        addPreValue();
    }

    public static RedirectPageManager get() {
        return INSTANCE;
    }

    /**
     * 增加预制值
     */
    private void addPreValue() {
        // Order matters only when two constants yield the same generated key, in which case the
        // later one replaces the earlier.
        addPage(DEFAULT);
        addPage(H5TEST);
        addPage(H5PageConst.ORG_DEPTMANAGEMENT);
        addPage(H5PageConst.ORG_USERDEPTEDIT);
        addPage(H5PageConst.ORG_USERTITLEEDIT);
        addPage(H5PageConst.ORG_USERPHONEEDIT);
        addPage(H5PageConst.CORP_HOME);
        addPage(H5PageConst.CORP_RESULT);
        addPage(H5PageConst.PAY_HOME);
        addPage(H5PageConst.PAY_RESULT);
        addPage(H5PageConst.PERSIONALACCOUNT_REGISTER);
        addPage(H5PageConst.PERSIONALACCOUNT_CREATE_ENTERPRISE);
        addPage(H5PageConst.PERSIONALACCOUNT_PASSWORDVERIFY);
        addPage(H5PageConst.PERSIONALACCOUNT_MODIFY_CAMPANYNAME);
        addPage(H5PageConst.PERSIONALACCOUNT_MODIFY_CAMPANYAREA);
        addPage(H5PageConst.PERSIONALACCOUNT_MODIFY_CAMPANYINDUSTRY);
        addPage(H5PageConst.PERSIONALACCOUNT_MINE);
        addPage(H5PageConst.PERSIONALACCOUNT_BINDPHONE);
        addPage(H5PageConst.PERSIONALACCOUNT_UNBINDPHONE);
        addPage(H5PageConst.PERSIONALACCOUNT_MODIFY_PHONENUM);
        addPage(H5PageConst.PERSIONALACCOUNT_CREATE_ENTERPRISE_UNBINDPHONE);
        addPage(H5PageConst.PERSIONALACCOUNT_BINDEMAIL);
        addPage(H5PageConst.PERSIONALACCOUNT_MODIFY_EMAIL);
        addPage(H5PageConst.PERSIONALACCOUNT_ENTERPRISE_BINDEMAIL);
        addPage(H5PageConst.PERSIONALACCOUNT_ENTERPRISE_MODIFY_EMAIL);
        addPage(H5PageConst.PERSIONALACCOUNT_JOIN_COMPANY);
        addPage(H5PageConst.PERSIONALACCOUNT_REQUEST_COMPANIES_LIST);
        addPage(H5PageConst.VIP_PRICEINFO);
        addPage(WapPageConst.HELP);
        addPage(WapPageConst.INDUSTRY);
        addPage(WapPageConst.INVITEUSE);
        addPage(WapPageConst.ADDUSER);
        addPage(WapPageConst.SECRECYTREATY);
        addPage(WapPageConst.SERVICETREATY);
    }

    /**
     * Skips the emptiness check that saveTargetPage applies, so every preset is stored; a null
     * constant throws NullPointerException at the first getter.
     */
    private void addPage(TargetPage targetPage) {
        havPageKeyMap.put(genKey(targetPage.getModuleID(), targetPage.getKey(), targetPage.getPage()), targetPage);
    }

    /**
     * 生成对应的key
     *
     * @param moduleId  模块的ID
     * @param pageKey   页面的key
     * @param pageValue 页面的值
     * @return 模块ID与页面key（无key时为页面的值）组成的key
     */
    private String genKey(String moduleId, String pageKey, String pageValue) {
        // A missing page value falls back to index.html, and empty or null module ids and keys
        // become "", so the format never prints "null". Examples: ("m1", "", "a.html") gives
        // "m1-a.html", ("m1", "index", "a.html") gives "m1-index", and (null, null, null) gives
        // "-index.html".
        if (TextUtils.isEmpty(pageValue)) {
            pageValue = DEFAULT_REDIRECT_PAGE;
        }
        if (TextUtils.isEmpty(pageKey)) {
            pageKey = "";
        }
        if (TextUtils.isEmpty(moduleId)) {
            moduleId = "";
        }
        // The key wins over the page value, so two pages with the same module and key overwrite
        // each other whatever their page values.
        if (TextUtils.isEmpty(pageKey)) {
            return String.format("%s-%s", moduleId, pageValue);
        }
        return String.format("%s-%s", moduleId, pageKey);
    }

    /**
     * 创建一个默认的 {@link TargetPage} 并存储
     *
     * @return 返回默认的页面
     */
    public TargetPage createDefault(String moduleId) {
        // Stored under "moduleId-index", replacing any page there; with an empty moduleId
        // saveTargetPage still accepts it because DEFAULT_KEY is non-empty, so it replaces the
        // preset entry under "-index", though the static DEFAULT field is untouched.
        TargetPage targetPage = new TargetPage(moduleId, DEFAULT_KEY, DEFAULT_REDIRECT_PAGE);
        saveTargetPage(targetPage);
        return targetPage;
    }


    public TargetPage createTargetPage(String moduleId, String pageKey, String page) {
        // Returns the page even when saveTargetPage rejected it, which happens when both moduleId
        // and pageKey are empty, so a non-null result doesn't prove it was stored.
        TargetPage targetPage = new TargetPage(moduleId, pageKey, page);
        saveTargetPage(targetPage);
        return targetPage;
    }

    public TargetPage createTargetPage(String pageKey, String page) {
        // With no module id it is stored only when pageKey is non-empty, under "-pageKey", the key
        // that getTargetPage(pageKey) looks up.
        TargetPage targetPage = new TargetPage(null, pageKey, page);
        saveTargetPage(targetPage);
        return targetPage;
    }

    /**
     * 查找对应的页面，模块ID为空时返回 {@link #DEFAULT}，找不到则返回null
     *
     * @param moduleId  模块的ID
     * @param pageKey   页面的key，如果没有则根据 pageValue 获取
     * @param pageValue 页面的值
     * @return 找到的页面
     */
    public TargetPage getTargetPage(String moduleId, String pageKey,
                                    String pageValue) {
        // An empty module id returns the static DEFAULT without reading the map. Otherwise the key
        // is built the same way as when storing, so pageValue matters only when pageKey is empty.
        JLog.i(TAG, "Get target page: " + moduleId + "  " + pageValue);
        if (TextUtils.isEmpty(moduleId)) {
            return DEFAULT;
        }
        return havPageKeyMap.get(genKey(moduleId, pageKey, pageValue));
    }

    /**
     * 查找对应的页面，如果找不到而返回null
     *
     * @param pageKey 页面key
     * @return 找到的页面
     */
    public TargetPage getTargetPage(String pageKey) {

        // Looks under "-pageKey", matching pages saved with no module id; an empty pageKey looks
        // up "-index.html", not DEFAULT's "-index".
        return havPageKeyMap.get(genKey(null, pageKey, null));
    }

    /**
     * 保存 {@link TargetPage}
     *
     * @param targetPage 需要存储的页面
     */
    public boolean saveTargetPage(TargetPage targetPage) {
        // Rejects a page only when both module id and key are empty, returning false and storing
        // nothing; a page with either one set is accepted. A null page throws NullPointerException
        // at the first getter.
        if (TextUtils.isEmpty(targetPage.getModuleID())
                && TextUtils.isEmpty(targetPage.getKey())) {
            return false;
        }
        havPageKeyMap.put(genKey(targetPage.getModuleID(), targetPage.getKey(),
                targetPage.getPage()), targetPage);
        return true;
    }

    /**
     * 存储多个 {@link TargetPage}
     *
     * @param targetPages 需要存储的页面
     */
    public boolean saveTargetPages(HashMap<String, TargetPage> targetPages) {
        // Returns false for null or empty input and true otherwise, even if saveTargetPage rejects
        // some pages; the map's own keys are ignored and each page's key is rebuilt by genKey.
        if (targetPages == null || targetPages.isEmpty()) {
            return false;
        }
        Collection<TargetPage> targetPageList = targetPages.values();
        for (TargetPage tp : targetPageList) {
            saveTargetPage(tp);
        }
        return true;
    }

}
