/*
 * Builds an Intent that opens a module's H5 page. getRedirectIntent requires a client registered
 * for the page's module ID. redirectH5WithQuery formats the URL, appends the caller's args and
 * wraps the result in a RedirectBundle. startCampoActivity then adds the client's basic query
 * params and asks that client for the Intent. Each step returns null when input is missing or no
 * client is found, and getRedirectIntent logs any exception and returns null instead of throwing.
 */
package com.teldalin.redirect;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.teldalin.campo.CampoClient;
import com.teldalin.campo.CampoManager;
import com.teldalin.campo.CampoUrlUtil;
import com.teldalin.campo.redirect.RedirectBundle;
import com.teldalin.campo.redirect.TargetPage;
import com.lib.utilities.log.JLog;

/**
 * 页面跳转路由
 */
public class RouterManager
{

    /**
     * page must not be null, because its module ID is read before any null check.
     */
    public static Intent getRedirectIntent(Context context, TargetPage page, boolean isShowCloseBtn, boolean newTask, String... args)
    {
        CampoClient client = CampoManager.findClient(page.getModuleID());

        if(client != null){
            Intent result = null;
            try {
                // The callee takes newTask before isShowCloseBtn, the reverse of this method's
                // parameter order.
                result = redirectH5WithQuery(context,page,newTask, isShowCloseBtn,args);
            } catch (Exception e) {
                JLog.e(e);
            }
            return result;
        }else {
            return null;
        }

    }

    private static Intent redirectH5WithQuery(Context context,TargetPage page, boolean newTask, boolean isShowCloseBtn, String... args)throws Exception
    {
        if(page != null &&!TextUtils.isEmpty(page.getModuleID())){
            // Caller args are appended after the page URL is formatted, so they end up in the
            // bundle's redirect URL.
            String url = CampoUrlUtil.addQueryParams(CampoUrlUtil.formatH5Url(page),args);
            RedirectBundle redirectBundle = new RedirectBundle.Builder(page.getModuleID())
                    .setRedirectUrl(url)
                    .setH5Redirect(true)
                    .setShowCloseIcon(isShowCloseBtn)
                    .setTitle(page.getTitle())
                    .build();
            return startCampoActivity(context, redirectBundle, newTask);
        }
        return null;
    }

    private static Intent startCampoActivity(Context context,RedirectBundle redirectBundle, boolean newTask)
    {
        if(context != null && redirectBundle != null && !TextUtils.isEmpty(redirectBundle.getModuleID())){
            JLog.i(" start CampoActivity  url = ", redirectBundle.getRedirectUrl());
            // Forces the H5 flag on whatever bundle is passed in, not only on those built with it.
            redirectBundle.setH5Redirect(true);
            CampoClient client = CampoManager.findClient(redirectBundle.getModuleID());
            if(client != null)
            {
                // handlerBasicQueryParams rewrites the bundle's URL in place before the client
                // builds the Intent.
                return client.redirectPage(context, handlerBasicQueryParams(redirectBundle), newTask);
            }
        }

        return null;
    }

    /**
     * 网页中添加SDK的基本参数。
     * @param redirectBundle
     * @return redirectBundle
     */
    private static RedirectBundle handlerBasicQueryParams(RedirectBundle redirectBundle)
    {
        String moduleId = redirectBundle.getModuleID();
        String url = redirectBundle.getRedirectUrl();
        try {
            String newUrl = addBasicQueryParams(moduleId,url);
            redirectBundle.setRedirectUrl(newUrl);
        } catch (Exception e) {
            // On failure the bundle keeps its earlier URL, so the redirect still proceeds without
            // the basic params.
            JLog.e(e);
        }
        return redirectBundle;
    }

    /**
     * 添加基本的SDK的参数
     * @param moduleId
     * @param url
     * @return
     */
    private static String addBasicQueryParams(String moduleId ,String url) {
        String h5Url = url;
        CampoClient client = CampoManager.findClient(moduleId);

        // With no client for the module, the URL is returned unchanged.
        if(client != null){
            h5Url = client.addH5BasicQueryParams(url);
        }
        return h5Url;
    }


}
