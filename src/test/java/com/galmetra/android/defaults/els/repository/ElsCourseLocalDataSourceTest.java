/*
 * Checks the course local data source against the database that the MainApplication sets up. It
 * saves one course and three SCOs (two in c1, one in c2), reads them back by id and by course,
 * then deletes c1 and checks that its SCOs went with it while c2's SCO stayed.
 */
package com.galmetra.android.defaults.els.repository;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.galmetra.android.defaults.MainApplication;
import com.galmetra.android.defaults.app.core.db.DaoSessionUtil;
import com.galmetra.android.defaults.app.mapper.ElsCourseInfo;
import com.galmetra.android.defaults.app.mapper.ElsScoInfo;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import rx.plugins.RxJavaPlugins;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class)
public class ElsCourseLocalDataSourceTest {

    @After
    public void closeDatabase() {
        // Releases the database session after each test, so the next test starts with a new one.
        DaoSessionUtil.releaseDaoSession();
        // MainApplication.onCreate registers RxJava 1's process-wide error handler, once per process
        RxJavaPlugins.getInstance().reset();
    }

    @Test
    public void aCourseIsSavedReadBackAndDeletedWithItsScos() {
        ElsCourseInfo course = new ElsCourseInfo("c1");
        course.setCourseTitle("Safety basics");
        ElsCourseLocalDataSource.saveElsCourseInfo(course);
        // s3 belongs to course c2, so it shows whether reads and deletes are limited to the course
        // id given.
        ElsCourseLocalDataSource.saveScoList(Arrays.asList(
                new ElsScoInfo("s1", "c1", "Intro", null, null, 60, false, "1"),
                new ElsScoInfo("s2", "c1", "Rules", null, null, 120, false, "2"),
                new ElsScoInfo("s3", "c2", "Other course", null, null, 30, false, "1")));

        assertEquals("Safety basics", ElsCourseLocalDataSource.getElsCourseInfoById("c1").getCourseTitle());
        // Only s1 and s2 are returned; s3 is left out because its course is c2.
        assertEquals(2, ElsCourseLocalDataSource.getScoListByCourseId("c1").size());

        ElsCourseLocalDataSource.deleteElsCourseInfo("c1");

        assertNull(ElsCourseLocalDataSource.getElsCourseInfoById("c1"));
        assertTrue(ElsCourseLocalDataSource.getScoListByCourseId("c1").isEmpty());
        assertNull(ElsCourseLocalDataSource.getElsScoInfoById("s1"));
        // Deleting c1 leaves c2's SCO in place.
        assertNotNull(ElsCourseLocalDataSource.getElsScoInfoById("s3"));
    }
}
