package com.galmetra.biz.task;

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
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.galmetra.android.defaults.BackendTest;
import com.galmetra.android.defaults.R;
import com.galmetra.android.defaults.els.ui.ElsDetailNewActivity;
import com.galmetra.android.defaults.exam.ui.ExamDetailActivity;
import com.galmetra.android.defaults.uc.ui.LoginActivity;
import com.galmetra.biz.task.mvp.model.bean.TaskModuleBean;
import com.galmetra.biz.task.ui.TaskIndexFragment;
import com.galmetra.biz.task.ui.adapter.TaskModuleAdapter;
import com.galmetra.lib.base.GlobalData;
import com.galmetra.lib.base.bean.MobileAppBean;
import com.blankj.utilcode.util.GsonUtils;
import com.next.easynavigation.view.EasyNavigationBar;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.jvm.functions.Function2;

/** The TASK tab: the user's tasks by type from the backend, and opening them. */
@RunWith(RobolectricTestRunner.class)
public class TaskJobsTest extends BackendTest {

    /** The TASK tab of a user's main screen, once its lists have come. */
    private static TaskIndexFragment taskTab(String name, String password) throws Exception {
        Activity login = open(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
        Activity main = toMainScreen(logIn(login, "galmetra", name, password, false));
        ((EasyNavigationBar) main.findViewById(R.id.navIndexTab)).selectTab(1);
        for (int i = 0; i < 10; i++) {
            settle();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        Fragment task = shownFragment(main);
        assertTrue(task instanceof TaskIndexFragment);
        return (TaskIndexFragment) task;
    }

    private static TaskModuleAdapter modules(Fragment task) {
        RecyclerView list = task.requireView().findViewById(R.id.rvTaskIndexTaskList);
        return (TaskModuleAdapter) list.getAdapter();
    }

    /** The modules shown, by type, with the number of tasks in each. */
    private static Map<String, Integer> shown(Fragment task) {
        Map<String, Integer> shown = new LinkedHashMap<>();
        for (TaskModuleBean module : modules(task).getData()) {
            shown.put(module.getType(), module.getData().size());
        }
        return shown;
    }

    /** The company's released apps, as the app square keeps them. */
    private static void released(String... appCodes) {
        List<MobileAppBean> apps = new ArrayList<>();
        for (String appCode : appCodes) {
            apps.add(GsonUtils.fromJson("{\"appCode\":\"" + appCode + "\"}", MobileAppBean.class));
        }
        GlobalData.getInstance().setAllMobileAppList(apps);
    }

    /** GlobalData keeps the released apps past a test's preferences. */
    @After
    public void noAppsReleased() {
        released();
    }

    /** A tap on a task's row, as the module's list hands it to the tab. */
    @SuppressWarnings("unchecked")
    private static Activity tap(Fragment task, String type, int row) throws Exception {
        for (TaskModuleBean module : modules(task).getData()) {
            if (module.getType().equals(type)) {
                Function2<String, Object, ?> listener = (Function2<String, Object, ?>)
                        ReflectionHelpers.getField(modules(task), "onTaskItemClickListener");
                listener.invoke(type, module.getData().get(row));
            }
        }
        return open(nextScreen());
    }

    @Test
    public void theTaskTabListsTheUsersTasksOfEachTypeWithTheCountsLeft() throws Exception {
        released("mix_h5", "ems_my_exam", "qsm_user", "oem_user", "els_my_road_map");
        Fragment task = taskTab("zhangsan", "Study@2024");
        Map<String, Integer> expected = new LinkedHashMap<>();
        // only what is left to do, of each type, in the modules' order
        expected.put("mix_h5", 1);
        expected.put("exam", 2);
        expected.put("survey", 1);
        expected.put("evaluation", 1);
        expected.put("study_map", 1);
        expected.put("issued_course", 1);
        expected.put("optional_course", 2);
        assertEquals(expected, shown(task));
    }

    @Test
    public void anotherUserSeesOnlyTheTypesHeHasTasksOf() throws Exception {
        released();
        Fragment task = taskTab("lisi", "Li#si-789");
        Map<String, Integer> expected = new LinkedHashMap<>();
        expected.put("issued_course", 1);
        assertEquals(expected, shown(task));
    }

    @Test
    public void aCourseTaskOpensItsCoursePageAndAnExamTaskItsExamDetail() throws Exception {
        released("ems_my_exam");
        Fragment task = taskTab("zhangsan", "Study@2024");
        Activity course = tap(task, "optional_course", 1);
        assertTrue(course instanceof ElsDetailNewActivity);
        Activity exam = tap(task, "exam", 0);
        assertTrue(exam instanceof ExamDetailActivity);
        assertTrue(exam.getIntent().getStringExtra("examId").startsWith("exam-"));
    }
}
