/*
 * Tests the bridge handlers with which H5 pages open native screens, place and pay WeChat orders
 * and open the mall, plus the race page's share interface. Each test first loads a MINE-tab page
 * through webPage, then posts bridge messages with pageSends or pageCalls; answerTo waits until
 * the web view's last evaluated script carries the matching responseId. The WeChat and mall tests
 * set system properties that point their hosts at the test server's port, and they must do so
 * before the page or the mall is opened. pageCalls is also used by WebJobsTest.
 */
package com.galmetra.android.defaults;

import static com.galmetra.android.defaults.EndlessJobsTest.tap;
import static com.galmetra.android.defaults.EndlessJobsTest.toastText;
import static com.galmetra.android.defaults.StartJobsTest.nextScreen;
import static com.galmetra.android.defaults.StartJobsTest.open;
import static com.galmetra.android.defaults.StartJobsTest.waitFor;
import static com.galmetra.android.defaults.WebJobsTest.mineTab;
import static com.galmetra.android.defaults.WebJobsTest.pageSends;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.galmetra.android.defaults.els.ui.ElsScoPlayerActivity;
import com.galmetra.android.defaults.km.ui.KnowledgeDownloadActivity;
import com.galmetra.android.defaults.race.ui.RaceWebViewActivity;
import com.galmetra.android.defaults.tmc.ui.TmcCourseMultitaskAndDetailsActivity;
import com.galmetra.android.defaults.vip.detail.VipCourseDetailActivity;
import com.galmetra.android.defaults.wxapi.WXPayEntryActivity;
import com.galmetra.lib.base.constant.CommonConstant;
import com.galmetra.lib.jsbridge.BridgeWebView;
import com.teldalin.IxrarelMall;
import com.teldalin.api.UserInfo;
import com.teldalin.campo.view.TemplateActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.util.Base64;

/** What H5 pages ask of biz_web_provide (screens, WeChat Pay), and the race page, against the stand-in backend. */
@RunWith(RobolectricTestRunner.class)
public class WebProvideJobsTest extends BackendTest {

    /** A page of the MINE tab, loaded in the web screen. */
    static BridgeWebView webPage() throws Exception {
        // Opens the certification page from the MINE tab of a freshly logged-in user.
        mineTab().findViewById(R.id.llMineIndexCertification).performClick();
        BridgeWebView webView = open(nextScreen()).findViewById(R.id.bridgeWebView);
        ShadowWebView page = shadowOf(webView);
        // Reports the page as loaded before handing it back, the same order the other bridge tests
        // follow before sending any message.
        page.getWebViewClient().onPageFinished(webView, page.getLastLoadedUrl());
        return webView;
    }

    /** The page's call of the bridge handler, and the app's answer to it (the page's last script). */
    static String pageCalls(BridgeWebView webView, String handler, String callbackId, String data) throws Exception {
        // The data is spliced in raw, so callers pass valid JSON: an object, or a string with its
        // quotes.
        pageSends(webView, "{\"handlerName\":\"" + handler + "\",\"callbackId\":\"" + callbackId + "\",\"data\":" + data + "}");
        return answerTo(webView, callbackId);
    }

    /** The page's last script once it is the app's answer to the call. */
    private static String answerTo(BridgeWebView webView, String callbackId) throws InterruptedException {
        // Polls until the last evaluated script answers this callbackId; an answer to an earlier
        // call does not count.
        waitFor("the app's answer to the page's " + callbackId, () -> String.valueOf(shadowOf(webView)
                .getLastEvaluatedJavascript()).contains("\"responseId\":\"" + callbackId + "\""));
        return shadowOf(webView).getLastEvaluatedJavascript();
    }

    /**
     * Both ids from the message must reach the course detail screen, shown one per line.
     */
    @Test
    public void aPageOpensAPurchasedVipCourse() throws Exception {
        BridgeWebView webView = webPage();
        pageSends(webView, "{\"handlerName\":\"toVipCourseDetail\",\"callbackId\":\"js_cb_1\","
                + "\"data\":{\"goodsId\":\"g1001\",\"orderItemId\":\"o77\"}}");
        Activity course = open(nextScreen());
        assertTrue(course instanceof VipCourseDetailActivity);
        assertEquals("g1001\no77", ((TextView) course.findViewById(R.id.tvModuleDetail)).getText().toString());
    }

    @Test
    public void aPageEntersAMicroCourseChosenThroughTheBackend() throws Exception {
        BridgeWebView webView = webPage();
        pageSends(webView, "{\"handlerName\":\"enterTinyCourse\",\"callbackId\":\"js_cb_1\","
                + "\"data\":{\"courseId\":\"tm2\",\"isSelected\":false}}");
        Activity course = open(nextScreen());
        // chosen now, none of its three tasks done yet
        assertTrue(course instanceof TmcCourseMultitaskAndDetailsActivity);
        assertEquals("0/3", ((TextView) course.findViewById(R.id.tvModuleDetail)).getText().toString());
    }

    @Test
    public void aPageDownloadsADocumentAndPlaysACourseUnitFromTheBackend() throws Exception {
        BridgeWebView webView = webPage();
        pageSends(webView, "{\"handlerName\":\"downloadResources\",\"callbackId\":\"js_cb_1\","
                + "\"data\":{\"type\":0,\"resId\":\"km-001\"}}");
        // Only the intent is checked here: its target is the knowledge download screen and it
        // carries the resource id as knowledgeId.
        Intent download = nextScreen();
        assertEquals(KnowledgeDownloadActivity.class.getName(), download.getComponent().getClassName());
        assertEquals("km-001", download.getStringExtra("knowledgeId"));

        pageSends(webView, "{\"handlerName\":\"playSco\",\"callbackId\":\"js_cb_2\","
                + "\"data\":{\"courseId\":\"c-m01\",\"scoId\":\"c-m01-s1\"}}");
        Activity player = open(nextScreen());
        assertTrue(player instanceof ElsScoPlayerActivity);
        // The unit's title is filled only after its data arrives, so the test waits for non-empty
        // text before comparing.
        waitFor("the unit's title", () -> ((TextView) player.findViewById(R.id.els_video_player_title)).length() > 0);
        assertEquals("Why teams need leaders", ((TextView) player.findViewById(R.id.els_video_player_title)).getText().toString());
    }

    /** Pays the order prepaid as the answer's prepay_id; the page's answer to the payment. */
    private static String payWithWeChat(BridgeWebView webView, String orderAnswer, String callbackId) throws Exception {
        // The order answer holds the backend reply as an escaped JSON string, so its quotes appear
        // as backslash-quote; the pattern matches those and keeps the id beginning with wx.
        String prepayId = orderAnswer.replaceAll(".*\\\\\"prepay_id\\\\\":\\\\\"(wx[0-9a-f]+).*", "$1");
        // The prepay id is sent as a JSON string, not as an object.
        pageSends(webView, "{\"handlerName\":\"wechatPay\",\"callbackId\":\"" + callbackId + "\",\"data\":\"" + prepayId + "\"}");
        // Paying must lead to WeChat's result entry screen; the page's answer is awaited only
        // after that screen has been opened.
        Intent back = nextScreen();
        assertEquals(WXPayEntryActivity.class.getName(), back.getComponent().getClassName());
        open(back);
        return answerTo(webView, callbackId);
    }

    /**
     * A fixed order body in which only out_trade_no changes, so the two orders in the test differ
     * only by number.
     */
    private static String order(String outTradeNo) {
        return "{\"attach\":\"course\",\"body\":\"VIP course\",\"detail\":\"One VIP course\","
                + "\"notify_url\":\"http://127.0.0.1/notify\",\"out_trade_no\":\"" + outTradeNo + "\","
                + "\"spbill_create_ip\":\"127.0.0.1\",\"total_fee\":9900}";
    }

    /**
     * Places two orders: one is never paid and its payment must fail, and the other is marked paid
     * on the server before paying and must succeed.
     */
    @Test
    public void aWeChatOrderIsPlacedAndOnlyAPaidOneEndsInSuccess() throws Exception {
        // Points WeChat Pay calls at the test server before the page is opened.
        System.setProperty("wxpay.host", "http://127.0.0.1:" + port);
        BridgeWebView webView = webPage();
        String unpaid = pageCalls(webView, "wechatOrder", "js_cb_1", order("T1001"));
        // The success flag sits inside the escaped reply, hence the backslashes in the match.
        assertTrue(unpaid, unpaid.contains("\\\"result_code\\\":\\\"SUCCESS\\\""));
        // the order is not paid: the payment fails
        String failed = payWithWeChat(webView, unpaid, "js_cb_2");
        // A failed payment is answered with the responseId alone and no responseData.
        assertTrue(failed, failed.contains("\"responseId\":\"js_cb_2\"") && !failed.contains("responseData"));

        String paid = pageCalls(webView, "wechatOrder", "js_cb_3", order("T1002"));
        // Marks only T1002 as paid on the server, so the same payment path gives the opposite
        // result from T1001.
        server.payWxOrder("T1002");
        String succeeded = payWithWeChat(webView, paid, "js_cb_4");
        // A successful payment answers with the string "0".
        assertTrue(succeeded, succeeded.contains("\"responseId\":\"js_cb_4\",\"responseData\":\"0\""));
    }

    /** The mall's page, opened from an H5 page's openIxrarelMall. */
    private static Activity mall(BridgeWebView webView) throws Exception {
        // Both mall hosts are redirected to the test server before the mall is opened.
        System.setProperty("janus.url", "http://127.0.0.1:" + port);
        System.setProperty("mall.url", "http://127.0.0.1:" + port);
        // the mall's tokens of an earlier test are gone with its process
        UserInfo.getUser().setAccessToken(null);
        UserInfo.getUser().setToken(null);
        // The company id and login name go to the mall as the user it opens for.
        pageSends(webView, "{\"handlerName\":\"openIxrarelMall\",\"callbackId\":\"js_cb_1\","
                + "\"data\":{\"companyId\":1001,\"loginName\":\"zhangsan\"}}");
        Activity mall = open(nextScreen());
        assertTrue(mall instanceof TemplateActivity);
        return mall;
    }

    /** The mall page's request of its index through the app (AndroidNativeClient); the app's answer to the page. */
    private static String mallIndex(Activity mall) throws Exception {
        // The mall page lives in a Cordova web view, so its Android WebView is taken from there.
        WebView page = (WebView) ((TemplateActivity) mall).getCordovaWebView().getView();
        Object nativeClient = ((ShadowWebView) shadowOf(page)).getJavascriptInterface("AndroidNativeClient");
        // The request names its success and error callbacks; the app answers by calling one of
        // them, and the headers travel as JSON text inside the JSON.
        ReflectionHelpers.callInstanceMethod(nativeClient, "post", ClassParameter.from(String.class,
                "{\"method\":\"GET\",\"url\":\"/mall/v1/index\",\"heads\":\"{\\\"janus-rest-action\\\":\\\"index\\\"}\","
                        + "\"success\":\"indexLoaded\",\"error\":\"indexRefused\"}"));
        // Waits for any MobiClient.callback; which callback was called is checked by the callers.
        waitFor("the app's answer to the mall page", () -> String.valueOf(shadowOf(page).getLastEvaluatedJavascript()).contains("MobiClient.callback"));
        return shadowOf(page).getLastEvaluatedJavascript();
    }

    @Test
    public void theMallOpensFromAPageAndItsIndexComesWithAJanusToken() throws Exception {
        Activity mall = mall(webPage());
        WebView page = (WebView) ((TemplateActivity) mall).getCordovaWebView().getView();
        // The mall loads its page from a local index file, not from the server.
        assertTrue(shadowOf(page).getLastLoadedUrl(), shadowOf(page).getLastLoadedUrl().startsWith("http://localhost/301/index.html?"));
        String answer = mallIndex(mall);
        assertTrue(answer, answer.contains("MobiClient.callback('indexLoaded'"));
        // The reply body is wrapped in atob('...') as Base64; the pattern takes that text and
        // decodes it as UTF-8.
        String index = new String(Base64.getDecoder().decode(answer.replaceAll(".*atob\\('([^']*)'.*", "$1")), "UTF-8");
        // The index must carry the user's login name and the server's item list.
        assertTrue(index, index.contains("\"loginName\":\"zhangsan\"") && index.contains("Notebook"));
    }

    @Test
    public void aWrongClientSecretIsRefusedTheMallsToken() throws Exception {
        Activity mall = mall(webPage());
        // Opening the mall again with a wrong client secret means the index request has no valid
        // token.
        IxrarelMall.open(mall, CommonConstant.IXRAREL_REFRESH_TOKEN, CommonConstant.IXRAREL_CLIENT_ID,
                "not-the-secret", 1001, "zhangsan");
        String answer = mallIndex(mall);
        // The refusal reaches the page through the error callback with status 401.
        assertTrue(answer, answer.contains("MobiClient.callback('indexRefused',{\"status\":401"));
    }

    @Test
    public void theRacePagesShareReachesWeChatsShare() throws Exception {
        mineTab();
        // The race screen is built directly with its URL and title extras, after a log-in.
        Activity race = Robolectric.buildActivity(RaceWebViewActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                RaceWebViewActivity.class).putExtra("url", "http://127.0.0.1:" + port + "/race").putExtra("title", "Race")).setup().get();
        // The race page talks to the app through the interface registered as android.
        Object raceInterface = ((ShadowWebView) shadowOf((android.webkit.WebView) race.findViewById(R.id.raceWebView))).getJavascriptInterface("android");
        // Calls shareToOther with six string arguments in the order it declares, among them the
        // title, description and link of the share.
        ReflectionHelpers.callInstanceMethod(raceInterface, "shareToOther",
                ClassParameter.from(String.class, "Safety quiz"), ClassParameter.from(String.class, "Round one"),
                ClassParameter.from(String.class, "http://127.0.0.1/race/1"), ClassParameter.from(String.class, ""),
                ClassParameter.from(String.class, "1"), ClassParameter.from(String.class, "race"));
        // Waits until the share dialog is both the latest dialog and showing.
        waitFor("the share dialog", () -> ShadowDialog.getLatestDialog() instanceof com.galmetra.android.defaults.els.widget.ElsShareDialog
                && ShadowDialog.getLatestDialog().isShowing());
        Dialog share = ShadowDialog.getLatestDialog();
        assertTrue(share.isShowing());
        tap(share.findViewById(R.id.els_share_wx_friend));
        // WeChat is not installed here: the share stand-in reports the failure to the race page's listener
        assertEquals(race.getString(R.string.live_share_failed), toastText());
    }
}
