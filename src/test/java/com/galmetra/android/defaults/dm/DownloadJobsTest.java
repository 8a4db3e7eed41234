/*
 * Logs in through the start-up helpers and then drives the screens that download a course chapter
 * or a knowledge document. The course test binds the downloader's service by hand, waits for the
 * chapter's stored record to reach completed, and compares the saved file byte for byte with the
 * file under stubs/server/files. It then follows that download through the downloads screen, its
 * detail list and the player, and deletes it there. The document test downloads from its own
 * screen, checks the result the screen hands back, and checks that its list is dropped from the
 * download manager's updaters once the screen is destroyed. Both tests find list rows by forcing a
 * layout of a fixed size.
 */
package com.galmetra.android.defaults.dm;

import static com.galmetra.android.defaults.StartJobsTest.logIn;
import static com.galmetra.android.defaults.StartJobsTest.nextScreen;
import static com.galmetra.android.defaults.StartJobsTest.open;
import static com.galmetra.android.defaults.StartJobsTest.waitFor;
import static com.galmetra.android.defaults.StartJobsTest.waitWithFrames;
import static com.galmetra.android.defaults.StartJobsTest.toMainScreen;
import static com.galmetra.android.defaults.StartJobsTest.shownFragment;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.os.IBinder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.fragment.app.FragmentTabHost;

import com.galmetra.android.defaults.BackendTest;
import com.galmetra.android.defaults.R;
import com.galmetra.android.defaults.app.mapper.DmSco;
import com.galmetra.android.defaults.app.mapper.ElsCourseInfo;
import com.galmetra.android.defaults.dm.repository.DmCourseLocalDataSource;
import com.galmetra.android.defaults.dm.ui.CourseDownloadDetailActivity;
import com.galmetra.android.defaults.dm.ui.DmMainActivity;
import com.galmetra.android.defaults.dm.util.FileDownloadManager;
import com.galmetra.android.defaults.els.ui.ElsDownloadNewActivity;
import com.galmetra.android.defaults.els.ui.ElsVideoPlayerActivity;
import com.galmetra.android.defaults.km.ui.KnowledgeDownloadActivity;
import com.galmetra.android.defaults.uc.ui.LoginActivity;
import com.liulishuo.filedownloader.model.FileDownloadStatus;
import com.liulishuo.filedownloader.services.FileDownloadService;
import com.next.easynavigation.view.EasyNavigationBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;

/** Course and knowledge downloads, from the screens that start them, against the stand-in backend. */
@RunWith(RobolectricTestRunner.class)
public class DownloadJobsTest extends BackendTest {

    /**
     * Each test logs in afresh from the login screen and passes the announcement or ad.
     */
    private static Activity mainScreen() throws Exception {
        Activity login = open(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
        return toMainScreen(logIn(login, "galmetra", "zhangsan", "Study@2024", false));
    }

    /** The course downloader's service, bound as the system would bind it (Robolectric binds none by itself). */
    private static void runTheDownloaderService() {
        // Building the service and calling onBind directly yields its binder; the manager's later
        // bindService calls get this binder once it is registered, so this must run before any
        // download starts.
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, FileDownloadService.SeparateProcessService.class);
        IBinder binder = Robolectric.buildService(FileDownloadService.SeparateProcessService.class, intent)
                .create().get().onBind(intent);
        shadowOf(app).setComponentNameAndServiceForBindService(intent.getComponent(), binder);
    }

    /** The list's row at position, once the list is laid out with it (its rows may come from the backend). */
    private static View row(Activity screen, int listId, int position) throws InterruptedException {
        // The list is measured and laid out again on every poll, so rows that the adapter gained
        // from a backend reply get views.
        waitFor("row " + position + " of the list", () -> laidOut(screen, listId).getChildAt(position) != null);
        return laidOut(screen, listId).getChildAt(position);
    }

    private static ViewGroup laidOut(Activity screen, int listId) {
        ViewGroup list = screen.findViewById(listId);
        // The size is a fixed 1080 x 1920 px, set exactly and not taken from the screen; a
        // recycling list makes views only for rows that fit in that height, so a row placed lower
        // never appears as a child.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    /**
     * The view under the id has to be a TextView, or the cast fails.
     */
    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private static Activity downloads(Activity main) throws Exception {
        ((EasyNavigationBar) main.findViewById(R.id.navIndexTab)).selectTab(4);
        waitFor("the MINE tab", () -> shownFragment(main) instanceof com.galmetra.biz.mine.ui.MineIndexFragment);
        // requireView throws if the shown fragment has no view yet, so the wait above comes first.
        shownFragment(main).requireView().findViewById(R.id.llMineIndexOfflineDownload).performClick();
        Activity downloads = open(nextScreen());
        assertTrue(downloads instanceof DmMainActivity);
        return downloads;
    }

    @Test
    public void aChapterDownloadedFromTheCoursePageIsListedInTheDownloadsAndPlaysOffline() throws Exception {
        Activity main = mainScreen();
        runTheDownloaderService();
        // the course page's "download" opens the download screen with the course it shows
        ElsCourseInfo course = new ElsCourseInfo();
        // The course object and extras are set as the course page would hand them to the download
        // screen.
        course.setId("c-m01");
        course.setCourseTitle("Leading a team");
        Intent intent = new Intent(main, ElsDownloadNewActivity.class);
        intent.putExtra("courseInfo", course);
        intent.putExtra("courseId", "c-m01");
        intent.putExtra("from", "ELS_DETAIL");
        Activity download = open(intent);
        // The first chapter row appears only once the course's units have come in.
        View chapter = row(download, R.id.els_download_recyclerview, 0);
        assertEquals("Why teams need leaders", text(chapter, R.id.els_download_tv));
        // Clicking the row starts that chapter's download through the bound service.
        chapter.findViewById(R.id.els_download_ll).performClick();
        // the downloader hands its reports to the main thread in batches, a few milliseconds apart
        waitWithFrames("the chapter downloaded", () -> DmCourseLocalDataSource.getDmSco("c-m01-s1") != null
                && Byte.valueOf(FileDownloadStatus.completed).equals(DmCourseLocalDataSource.getDmSco("c-m01-s1").getStatus()));
        // The record the wait found completed, read once more; its path is the saved file.
        DmSco dmSco = DmCourseLocalDataSource.getDmSco("c-m01-s1");
        File file = new File(dmSco.getPath());
        // The file lies under external storage.
        assertTrue(file.getPath().startsWith(Environment.getExternalStorageDirectory().getPath()));
        // The bytes have to match the file under stubs/server/files exactly.
        assertArrayEquals(Files.readAllBytes(Paths.get("stubs/server/files/course-c-m01-s1.mp4")),
                Files.readAllBytes(file.toPath()));

        Activity downloads = downloads(main);
        // Row 0 is the only downloaded course, so the first row is the one just downloaded.
        View listed = row(downloads, R.id.dm_fragment_recyclerview, 0);
        assertEquals("Leading a team", text(listed, R.id.course_download_fragment_course_name));
        // Only one of the course's units has been downloaded, which this count shows.
        assertEquals("1 downloaded", text(listed, R.id.course_download_fragment_course_sco_sum));
        listed.performClick();
        Activity detail = open(nextScreen());
        assertTrue(detail instanceof CourseDownloadDetailActivity);
        // Row 0 is the unit just downloaded; row 1, its sibling, was never downloaded.
        View unit = row(detail, R.id.course_download_detail_recyclerview, 0);
        assertEquals("Downloaded", text(unit, R.id.course_download_detail_item_download_status));
        assertEquals("Not downloaded", text(row(detail, R.id.course_download_detail_recyclerview, 1),
                R.id.course_download_detail_item_download_status));
        unit.performClick();
        Activity player = open(nextScreen());
        assertTrue(player instanceof ElsVideoPlayerActivity);
        VideoView video = player.findViewById(R.id.els_video_player_view);
        // The player is given the local file's path, so it plays without the network.
        assertEquals(file.getPath(), shadowOf(video).getVideoPath());

        // the button of a downloaded unit removes its file and its download
        unit.findViewById(R.id.course_download_detail_item_action_btn).performClick();
        // Deleting the unit removes both the file and its stored record.
        assertFalse(file.exists());
        assertNull(DmCourseLocalDataSource.getDmSco("c-m01-s1"));
        // It was the course's only download, so the course leaves the downloads list too.
        assertTrue(DmCourseLocalDataSource.getDownloadCourseList().isEmpty());

        // a course with a chapter: its download screen lists the two units, not the chapter heading
        Activity withChapter = open(new Intent(main, ElsDownloadNewActivity.class).putExtra("courseId", "c-c01"));
        // The course c-c01 has a chapter heading above its units.
        View first = row(withChapter, R.id.els_download_recyclerview, 0);
        assertEquals("Why a code", text(first, R.id.els_download_tv));
        // The list holds two rows, the units alone, so the chapter heading gets no row.
        assertEquals(2, ((ViewGroup) first.getParent()).getChildCount());
    }

    @Test
    public void aKnowledgeDocumentDownloadsInItsScreenAndIsListedInTheDownloads() throws Exception {
        Activity main = mainScreen();
        // as the H5 page's "download" does once the backend has the document
        Intent intent = new Intent(main, KnowledgeDownloadActivity.class);
        // The screen gets only the document's id and loads the rest itself.
        intent.putExtra(KnowledgeDownloadActivity.KNOWLEDGEID, "km-001");
        // The controller is kept to take the screen through the end of its lifecycle later.
        ActivityController<KnowledgeDownloadActivity> shown = Robolectric.buildActivity(KnowledgeDownloadActivity.class, intent).setup();
        Activity screen = shown.get();
        // The name appears only after the backend's answer, so an empty name means it has not come
        // yet.
        waitFor("the document", () -> ((TextView) screen.findViewById(R.id.km_download_detail_km_name)).length() > 0);
        assertEquals("Sales handbook", ((TextView) screen.findViewById(R.id.km_download_detail_km_name)).getText().toString());
        // The first row's action button starts the document's download.
        row(screen, R.id.km_download_detail_recyclerview, 0).findViewById(R.id.km_download_detail_item_action_btn).performClick();
        // The path where the downloaded document is expected to be saved.
        File file = new File(Environment.getExternalStorageDirectory(), "FileDownloader/km-sales-handbook.pdf");
        // Both the file on disk and the row's status have to show the download, with the list laid
        // out again on each poll.
        waitFor("the document downloaded", () -> file.isFile() && "Downloaded".equals(
                text(laidOut(screen, R.id.km_download_detail_recyclerview).getChildAt(0), R.id.km_download_detail_item_status)));
        assertEquals("Downloaded", text(row(screen, R.id.km_download_detail_recyclerview, 0), R.id.km_download_detail_item_status));
        assertArrayEquals(Files.readAllBytes(Paths.get("stubs/server/files/km-sales-handbook.pdf")),
                Files.readAllBytes(file.toPath()));
        // leaving after a download tells the page so (its novice task)
        screen.findViewById(R.id.return_btn).performClick();
        // Returning after a download sets RESULT_OK as the screen's result.
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        // the closed screen's list no longer follows the downloads
        shown.pause().stop().destroy();
        // Reads the manager's private updaters list and the screen's private adapter by field
        // name, so renaming either field breaks this check; the adapter must no longer be
        // registered.
        assertFalse(((List<?>) ReflectionHelpers.getField(FileDownloadManager.getImpl(), "updaters"))
                .contains(ReflectionHelpers.getField(screen, "adapter")));

        Activity downloads = downloads(main);
        ((FragmentTabHost) downloads.findViewById(R.id.tab)).setCurrentTab(1);
        View listed = row(downloads, R.id.dm_fragment_recyclerview, 0);
        // The listed name is the saved file's name.
        assertEquals("km-sales-handbook.pdf", text(listed, R.id.dm_document_item_name));
        assertEquals("Downloaded", text(listed, R.id.dm_document_item_status));
    }
}
