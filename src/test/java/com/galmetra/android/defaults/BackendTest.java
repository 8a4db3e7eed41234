/*
 * Base class for Robolectric tests that talk to an HTTP backend. Each test class gets one server
 * on a free port, and before each test the app's host settings are pointed at it. After each test,
 * the static state of the process is cleared, because statics outlive the application that
 * Robolectric rebuilds for the next test. JUnit runs the class hooks around the per-test hooks, so
 * the port is always known before pointAppAtBackend reads it.
 */
package com.galmetra.android.defaults;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;

import com.galmetra.android.defaults.app.business.constants.AppEnvConstants;
import com.galmetra.android.defaults.app.core.db.DaoSessionUtil;
import com.galmetra.lib.base.GlobalData;
import com.galmetra.lib.base.api.UrlConstant;
import com.galmetra.lib.base.bean.UserInfoBean;
import com.galmetra.lib.base.utils.FastClickUtil;
import com.galmetra.lib.base.utils.TbcSPUtils;
import com.galmetra.standin.StandInServer;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.nio.file.Paths;

/** Runs a test class against the stand-in backend on this machine, from a clean process state. */
public abstract class BackendTest {

    protected static StandInServer server;
    static int port;

    @BeforeClass
    public static void startBackend() throws Exception {
        // Port 0 lets the server pick any free port. The port returned by start is then used for
        // every url built below.
        server = new StandInServer(Paths.get("stubs/server/data.json"), 0);
        port = server.start();
        // the face-compare services are reached through this setting, on the stand-in backend
        System.setProperty("face.host", "http://127.0.0.1:" + port);
    }

    @AfterClass
    public static void stopBackend() {
        server.stop();
    }

    @Before
    public void pointAppAtBackend() {
        // baseUrl keeps plain http and the /open/ path, while BASE_URL below is built with https
        // from the same host and port.
        AppEnvConstants.host = "127.0.0.1:" + port;
        AppEnvConstants.baseUrl = "http://127.0.0.1:" + port + "/open/";
        // as the app does when its host changes
        UrlConstant.INSTANCE.setBASE_URL("https://" + AppEnvConstants.host);
        // the user has granted the permissions the app asks for
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @After
    public void resetProcessState() {
        // Closing and nulling the static Room instance makes the next test's first database access
        // build it again on that test's own application.
        DaoSessionUtil.releaseDaoSession();
        // the Room database is opened once, on the application of the test that first asks for it
        com.galmetra.lib.base.dao.AppRemoteDatabase room = ReflectionHelpers.getStaticField(com.galmetra.lib.base.dao.AppRemoteDatabase.class, "instance");
        // Null when the test never touched the Room database, in which case there is nothing to
        // close.
        if (room != null) {
            room.close();
            ReflectionHelpers.setStaticField(com.galmetra.lib.base.dao.AppRemoteDatabase.class, "instance", null);
        }
        // the preferences and the user they hold are cached in statics, which outlive a test's application
        GlobalData.getInstance().setUserInfo((UserInfoBean) null);
        GlobalData.getInstance().setFaceImageBase64(null);
        TbcSPUtils.getSP().clear();
        // Clears any RxJava hooks a test registered, so they cannot affect the next test.
        rx.plugins.RxJavaPlugins.getInstance().reset();
        // the last accepted tap outlives a test, while each test's clock starts again
        ReflectionHelpers.setStaticField(FastClickUtil.class, "lastClickTime", 0L);
        ReflectionHelpers.setStaticField(com.galmetra.android.mc.comp.listview.TbcFastClickUtil.class, "lastClickTime", 0L);
        // the job services' schedulers are cached per service, each the first test application's
        ((java.util.Map<?, ?>) ReflectionHelpers.getStaticField(androidx.core.app.JobIntentService.class,
                "sClassWorkEnqueuer")).clear();
    }
}
