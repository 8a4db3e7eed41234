package com.galmetra.android.defaults;

import static com.galmetra.android.defaults.StartJobsTest.logIn;
import static com.galmetra.android.defaults.StartJobsTest.nextScreen;
import static com.galmetra.android.defaults.StartJobsTest.open;
import static com.galmetra.android.defaults.StartJobsTest.settle;
import static com.galmetra.android.defaults.StartJobsTest.shownFragment;
import static com.galmetra.android.defaults.StartJobsTest.toMainScreen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.galmetra.android.defaults.app.business.constants.AppEnvConstants;
import com.galmetra.android.defaults.uc.ui.LoginActivity;
import com.galmetra.biz.mine.ui.MineIndexFragment;
import com.galmetra.biz.web.ui.TbcWebActivity;
import com.galmetra.lib.jsbridge.BridgeWebView;
import com.next.easynavigation.view.EasyNavigationBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/** H5 pages and the native bridge, from the main screen, against the stand-in backend. */
@RunWith(RobolectricTestRunner.class)
public class WebJobsTest extends BackendTest {

    /** Logs zhangsan in and opens the MINE tab of the main screen. */
    static Activity mineTab() throws Exception {
        Activity login = open(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
        Activity main = toMainScreen(logIn(login, "galmetra", "zhangsan", "Study@2024", false));
        EasyNavigationBar tabs = main.findViewById(R.id.navIndexTab);
        for (int tab = 0; !(shownFragment(main) instanceof MineIndexFragment); tab++) {
            tabs.selectTab(tab);
            settle();
        }
        return main;
    }

    /** What the page's bridge script sends to the app: one JSON message. */
    static void pageSends(BridgeWebView webView, String message) {
        Object receiver = ((ShadowWebView) shadowOf(webView)).getJavascriptInterface("WebViewJavascriptBridgeNative");
        ReflectionHelpers.callInstanceMethod(receiver, "send", ClassParameter.from(String.class, message));
    }

    @Test
    public void aPageOfTheMineTabOpensInTheWebScreenAndItsBridgeCallsReachTheComponents() throws Exception {
        Activity main = mineTab();
        main.findViewById(R.id.llMineIndexCertification).performClick();
        Activity web = open(nextScreen());
        assertTrue(web instanceof TbcWebActivity);
        assertEquals(web.getString(R.string.biz_mine_certification),
                ((TextView) web.findViewById(R.id.tvTbcWebTitle)).getText().toString());
        BridgeWebView webView = web.findViewById(R.id.bridgeWebView);
        ShadowWebView page = shadowOf(webView);
        assertTrue(page.getLastLoadedUrl(), page.getLastLoadedUrl().startsWith(
                "https://" + AppEnvConstants.host + "/wxIndex/#/certificate"));

        // the page loads, then asks biz_mine for the user's coins through the bridge
        page.getWebViewClient().onPageFinished(webView, page.getLastLoadedUrl());
        pageSends(webView, "{\"handlerName\":\"jsOpenModule\",\"callbackId\":\"js_cb_1\",\"data\":"
                + "{\"componentName\":\"biz_mine\",\"actionName\":\"mine_user_tbc_coin_count\"}}");
        settle();
        String answer = page.getLastEvaluatedJavascript();
        assertTrue(answer, answer.contains("\"responseId\":\"js_cb_1\",\"responseData\":\"120\""));
    }
}
