/*
 * Drives the app from log-in to the MINE tab and into the web screen, then acts as the page's
 * bridge script and checks what the app sends back. pageSends calls the web view's registered
 * native interface, the same entry the page's script uses, and the app answers by evaluating
 * JavaScript that the tests read from the web view's shadow. The QR tests work the same way.
 * showQrCode draws a QR code into a camera preview frame, and backendCall reads the PC log-in
 * state straight from the backend over HTTP, so the test checks the server side as well as the
 * screens. mineTab and pageSends are also used by the other web tests.
 */
package com.galmetra.android.defaults;

import static com.galmetra.android.defaults.StartJobsTest.logIn;
import static com.galmetra.android.defaults.StartJobsTest.nextScreen;
import static com.galmetra.android.defaults.StartJobsTest.open;
import static com.galmetra.android.defaults.StartJobsTest.settle;
import static com.galmetra.android.defaults.StartJobsTest.shownFragment;
import static com.galmetra.android.defaults.StartJobsTest.toMainScreen;
import static com.galmetra.android.defaults.StartJobsTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.view.View;
import android.widget.TextView;

import com.galmetra.android.defaults.app.business.constants.AppEnvConstants;
import com.galmetra.android.defaults.els.widget.ElsShareDialog;
import com.galmetra.android.defaults.uc.ui.LoginActivity;
import com.galmetra.android.defaults.qrc.ui.QRCodeMainActivity;
import com.galmetra.biz.login.ui.LoginQRCodeResultActivity;
import com.galmetra.biz.mine.ui.MineIndexFragment;
import com.galmetra.biz.web.ui.TbcWebActivity;
import com.galmetra.lib.jsbridge.BridgeWebView;
import com.google.gson.Gson;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.next.easynavigation.view.EasyNavigationBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/** H5 pages and the native bridge, from the main screen, against the stand-in backend. */
@RunWith(RobolectricTestRunner.class)
public class WebJobsTest extends BackendTest {

    /** Logs zhangsan in and opens the MINE tab of the main screen. */
    static Activity mineTab() throws Exception {
        // Every test starts from a fresh log-in, because the main screen is reached only through
        // LoginActivity and logIn.
        Activity login = open(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
        Activity main = toMainScreen(logIn(login, "galmetra", "zhangsan", "Study@2024", false));
        EasyNavigationBar tabs = main.findViewById(R.id.navIndexTab);
        // Tries tabs from index 0 upward, settling after each, rather than assuming where the MINE
        // tab sits; the loop ends as soon as the shown fragment is the mine fragment.
        for (int tab = 0; !(shownFragment(main) instanceof MineIndexFragment); tab++) {
            tabs.selectTab(tab);
            settle();
        }
        return main;
    }

    /** What the page's bridge script sends to the app: one JSON message. */
    static void pageSends(BridgeWebView webView, String message) {
        // Looks up the object the web view registered under the bridge's interface name; this is
        // what the page's script would call.
        Object receiver = ((ShadowWebView) shadowOf(webView)).getJavascriptInterface("WebViewJavascriptBridgeNative");
        // Calling send reflectively delivers one raw JSON message, exactly as the page's script
        // would post it, without depending on the receiver's declared type.
        ReflectionHelpers.callInstanceMethod(receiver, "send", ClassParameter.from(String.class, message));
    }

    /**
     * Clicking the certification row must open the web screen with that row's title and a URL
     * under the app's host, and the page's bridge calls must be answered.
     */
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
        // The callbackId js_cb_1 is what the app echoes back as responseId, so the answer can be
        // matched to this call.
        pageSends(webView, "{\"handlerName\":\"jsOpenModule\",\"callbackId\":\"js_cb_1\",\"data\":"
                + "{\"componentName\":\"biz_mine\",\"actionName\":\"mine_user_tbc_coin_count\"}}");
        // String.valueOf turns a missing script into the text "null", so the poll keeps waiting
        // instead of failing before any answer is evaluated.
        waitFor("the app's answer to the page", () -> String.valueOf(page.getLastEvaluatedJavascript()).contains("\"responseId\":\"js_cb_1\""));
        String answer = page.getLastEvaluatedJavascript();
        // The coin count comes back as a JSON string, "120", not as a number.
        assertTrue(answer, answer.contains("\"responseId\":\"js_cb_1\",\"responseData\":\"120\""));
    }

    /**
     * Covers both routes to the share dialog: the title bar's right button, and the page's own
     * shareSocialize call.
     */
    @Test
    public void aPagesShareButtonOffersTheShareDialogThroughChildProvide() throws Exception {
        mineTab().findViewById(R.id.llMineIndexCertification).performClick();
        Activity web = open(nextScreen());
        BridgeWebView webView = web.findViewById(R.id.bridgeWebView);
        ShadowWebView page = shadowOf(webView);
        page.getWebViewClient().onPageFinished(webView, page.getLastLoadedUrl());
        // Data 1 makes the title bar show its right button; settle lets that reach the view before
        // the click.
        pageSends(webView, "{\"handlerName\":\"setTitleRightBtn\",\"data\":1}");
        settle();
        web.findViewById(R.id.ivTbcWebRight).performClick();
        // the app asks the page for what to share; the page answers it
        String asked = page.getLastEvaluatedJavascript();
        assertTrue(asked, asked.contains("\"handlerName\":\"getShareData\""));
        // Pulls the app's own callback id out of its getShareData call, for example native_cb_3.
        // If the pattern does not match, replaceAll leaves the whole script unchanged, and the
        // page's answer below would then carry the wrong id.
        String callbackId = asked.replaceAll(".*\"callbackId\":\"(native_cb_[0-9]+)\".*", "$1");
        // The page answers under the app's callback id, so the app treats this message as the
        // reply to its getShareData request.
        pageSends(webView, "{\"responseId\":\"" + callbackId + "\",\"responseData\":{\"socialType\":0,\"type\":1,"
                + "\"title\":\"Certificates\",\"detailUrl\":\"https://example.invalid/c\"}}");
        waitFor("the share dialog", () -> ShadowDialog.getLatestDialog() instanceof ElsShareDialog);
        assertTrue(ShadowDialog.getLatestDialog() instanceof ElsShareDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        // the page's own share call (shareSocialize), with its data an object or JSON text: the
        // dialog again, and child_provide's answer
        String share = "{\"socialType\":0,\"type\":1,\"title\":\"Certificates\"}";
        // The second form is the same object sent as quoted JSON text, because Gson escapes its
        // quotes. The handler must accept both.
        for (String data : new String[] {share, new Gson().toJson(share)}) {
            // Dismissing first means the isShowing check below can pass only if a new dialog is
            // shown for this call.
            ShadowDialog.getLatestDialog().dismiss();
            // The callback id uses the data's length, which differs between the two forms because
            // of the quoting, so each call gets its own id.
            String answer = WebProvideJobsTest.pageCalls(webView, "shareSocialize", "js_share_" + data.length(), data);
            assertTrue(data, answer != null);
            assertTrue(ShadowDialog.getLatestDialog() instanceof ElsShareDialog);
            assertTrue(ShadowDialog.getLatestDialog().isShowing());
        }
    }

    /** Shows the QR code of [content] to the scanner's camera, as a preview frame (NV21). */
    static void showQrCode(Activity scanner, String content) throws Exception {
        // Reads the scanner's private camera field, so the frame matches the preview size the
        // scanner set up.
        Camera camera = ReflectionHelpers.getField(scanner, "camera");
        Camera.Size size = camera.getParameters().getPreviewSize();
        // Encoding at the preview size gives one matrix entry per pixel of the frame.
        BitMatrix code = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, size.width, size.height);
        // An NV21 frame is a full-size luma plane followed by interleaved chroma at a quarter of
        // the pixels, so 640x480 needs 307200 + 153600 = 460800 bytes.
        byte[] frame = new byte[size.width * size.height * 3 / 2];
        // 128 is neutral chroma, so the chroma part of the frame carries no colour and only the
        // luma plane matters.
        Arrays.fill(frame, (byte) 128);
        for (int y = 0; y < size.height; y++) {
            for (int x = 0; x < size.width; x++) {
                // Only the luma plane is written. Dark modules are 0 and light ones are 255, which
                // is stored as the signed byte -1 but read by the decoder as unsigned 255.
                frame[y * size.width + x] = code.get(x, y) ? 0 : (byte) 255;
            }
        }
        ((ShadowCamera) shadowOf(camera)).invokePreviewCallback(frame);
    }

    /** What the stand-in backend says of a PC log-in code: waiting, scanned, confirmed, cancelled or expired. */
    static String qrLoginState(String qrCode) throws Exception {
        // Keeps only the lowercase state word from the status reply, such as scanned or confirmed.
        return backendCall("uc/qrCodeLogin/status.do", "qrCode=" + qrCode).replaceAll(".*\"state\":\"([a-z]+)\".*", "$1");
    }

    /**
     * Makes a plain GET to the backend's base URL and reads the whole body as UTF-8; an empty
     * query still leaves a trailing question mark.
     */
    static String backendCall(String path, String query) throws Exception {
        URL url = new URL(AppEnvConstants.baseUrl + path + "?" + query);
        // try-with-resources closes the stream even when reading fails.
        try (InputStream in = url.openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /**
     * The code's state on the backend must move from scanned to confirmed as the phone scans it
     * and then confirms.
     */
    @Test
    public void scanningAPcLogInCodeAndConfirmingLogsThePcIn() throws Exception {
        // The scanner is built directly, but a logged-in user must exist first, so the MINE tab is
        // reached beforehand.
        mineTab();
        // Asks the backend for a new PC log-in code and keeps its hex value.
        String qrCode = backendCall("uc/qrCodeLogin/issue.do", "").replaceAll(".*\"qrCode\":\"([0-9A-Fa-f]+)\".*", "$1");
        Activity scanner = Robolectric.buildActivity(QRCodeMainActivity.class).setup().get();
        showQrCode(scanner, qrCode);
        Activity confirm = open(nextScreen());
        assertTrue(confirm instanceof LoginQRCodeResultActivity);
        // Scanning alone already reports the code as scanned on the backend, before anything is
        // confirmed.
        assertEquals("scanned", qrLoginState(qrCode));
        confirm.findViewById(R.id.btnLoginQrcodeResult).performClick();
        // The confirm screen finishes once the backend has accepted the confirmation, which the
        // state check below then reads.
        waitFor("the PC log-in confirmed", confirm::isFinishing);
        assertEquals("confirmed", qrLoginState(qrCode));
        assertTrue(confirm.isFinishing());
    }

    /**
     * A code with this content leads to a result screen with a retry button and no cancel button.
     */
    @Test
    public void anExpiredPcLogInCodeOffersToScanAgain() throws Exception {
        mineTab();
        Activity scanner = Robolectric.buildActivity(QRCodeMainActivity.class).setup().get();
        showQrCode(scanner, "pc-login-expired");
        Activity expired = open(nextScreen());
        assertTrue(expired instanceof LoginQRCodeResultActivity);
        assertEquals(expired.getString(R.string.biz_login_scan_retry),
                ((TextView) expired.findViewById(R.id.btnLoginQrcodeResult)).getText().toString());
        assertEquals(View.GONE, expired.findViewById(R.id.btnLoginQrcodeCancel).getVisibility());
    }
}
