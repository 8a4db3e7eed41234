/*
 * Checks the local stores for the last login user and the cloud setting under Robolectric with
 * MainApplication. The login test saves two users and expects the later-saved one back, even
 * though its login time is lower. The settings test reads the defaults before any save, then saves
 * a setting and reads its flags and help URL back.
 */
package com.galmetra.android.defaults.uc.repository;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.galmetra.android.defaults.MainApplication;
import com.galmetra.android.defaults.app.core.db.DaoSessionUtil;
import com.galmetra.android.defaults.app.mapper.CloudSetting;
import com.galmetra.android.defaults.app.mapper.UserInfo;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import rx.plugins.RxJavaPlugins;

@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class)
public class UcLocalDataSourceTest {

    @After
    public void closeDatabase() {
        // Released after every test because both tests begin by asserting that nothing has been
        // saved yet.
        DaoSessionUtil.releaseDaoSession();
        // MainApplication.onCreate registers RxJava 1's process-wide error handler, once per process
        RxJavaPlugins.getInstance().reset();
    }

    @Test
    public void onlyTheLastLoginUserIsKept() {
        // Precondition: no user has been saved in this test yet.
        assertNull(LoginLocalDataSource.getLastLoginUser());
        UserInfo first = new UserInfo("u1");
        first.setLoginName("alice");
        first.setLastLoginTime(1000L);
        LoginLocalDataSource.saveUserInfo(first);
        UserInfo second = new UserInfo("u2");
        second.setLoginName("bob");
        // The second user's login time, 500, is below the first's, 1000, yet it is the one read
        // back. So the user kept is the one saved last, not the one with the latest time.
        second.setLastLoginTime(500L);
        LoginLocalDataSource.saveUserInfo(second);

        assertEquals("bob", LoginLocalDataSource.getLastLoginUser().getLoginName());
    }

    @Test
    public void theCloudSettingIsReadBackAndMissingFlagsAreOff() {
        // Nothing saved yet: the help URL reads back empty and the sign flag off.
        assertEquals("", WelcomeLocalDataSource.getHelpUrl());
        assertFalse(WelcomeLocalDataSource.getEnableSign());

        CloudSetting setting = new CloudSetting("corp");
        setting.setSign(true);
        setting.setHelpUrl("http://127.0.0.1/help");
        WelcomeLocalDataSource.saveCloudSetting(setting);

        assertTrue(WelcomeLocalDataSource.getEnableSign());
        // The AR flag was never set on the saved setting, so it reads back off.
        assertFalse(WelcomeLocalDataSource.getEnableAR());
        assertEquals("http://127.0.0.1/help", WelcomeLocalDataSource.getHelpUrl());
    }
}
