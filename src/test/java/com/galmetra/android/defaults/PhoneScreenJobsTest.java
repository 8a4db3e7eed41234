package com.galmetra.android.defaults;

import static com.galmetra.android.defaults.StartJobsTest.launch;
import static com.galmetra.android.defaults.StartJobsTest.nextScreen;
import static com.galmetra.android.defaults.StartJobsTest.open;
import static com.galmetra.android.defaults.StartJobsTest.shownFragment;
import static com.galmetra.android.defaults.StartJobsTest.waitWithFrames;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.PopupWindow;
import android.widget.ScrollView;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galmetra.android.defaults.els.ui.ElsDetailNewActivity;
import com.galmetra.android.defaults.res.ui.ResIndexFragment;
import com.galmetra.android.defaults.uc.ui.AnnouncementActivity;
import com.galmetra.android.defaults.uc.ui.HelpActivity;
import com.galmetra.android.defaults.uc.ui.LoginActivity;
import com.galmetra.biz.home.ui.HomeIndexFragment;
import com.galmetra.biz.index.ui.IndexTabActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The way in from the start, by touch, on a phone of 360 x 740 dp: on each screen, every control
 * shown has a size, lies on the screen (or in what scrolls) and is the view that a touch on its
 * centre reaches.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h740dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhoneScreenJobsTest extends BackendTest {

    @Test
    public void fromTheStartEachControlIsOnTheScreenAndTakesATouch() throws Exception {
        Activity help = launch();
        assertTrue(help instanceof HelpActivity);
        check(help.getWindow().getDecorView());
        tap(help.findViewById(R.id.uc_help_skip_btn));
        Activity login = open(nextScreen());
        assertTrue(login instanceof LoginActivity);
        check(login.getWindow().getDecorView());
        for (int field : new int[] {R.id.uc_login_corp_code_edit, R.id.uc_login_name_edit, R.id.uc_login_password_edit}) {
            tap(login.findViewById(field));
        }
        ((EditText) login.findViewById(R.id.uc_login_corp_code_edit)).setText("galmetra");
        ((EditText) login.findViewById(R.id.uc_login_name_edit)).setText("zhangsan");
        ((EditText) login.findViewById(R.id.uc_login_password_edit)).setText("Study@2024");
        tap(login.findViewById(R.id.uc_login_btn));
        Activity announcement = open(nextScreen());
        assertTrue(announcement instanceof AnnouncementActivity);
        check(announcement.getWindow().getDecorView());
        tap(announcement.findViewById(R.id.iv_announcement_bg));
        Activity main = open(nextScreen());
        assertTrue(main instanceof IndexTabActivity);

        // the tab bar (below the pages) and its five tabs, each a touch away
        ViewGroup tabBar = (ViewGroup) ((ViewGroup) main.findViewById(R.id.navIndexTab)).getChildAt(1);
        assertEquals(5, tabBar.getChildCount());
        Fragment previous = null;
        for (int i = 0; i < tabBar.getChildCount(); i++) {
            tap(tabBar.getChildAt(i));
            Fragment before = previous;
            waitWithFrames("the tab's page", () -> shownFragment(main) != before);
            previous = shownFragment(main);
            check(main.getWindow().getDecorView());
        }

        // the home tab's add button opens its popup, whose entries take a touch too
        tap(tabBar.getChildAt(0));
        waitWithFrames("the home page", () -> shownFragment(main) instanceof HomeIndexFragment);
        tap(main.findViewById(R.id.ivHomeUgc));
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        View content = popup.getContentView();
        assertTrue(content.findViewById(R.id.llIndexAddPopupCommunity) != null);
        check(content);
        tap(content.findViewById(R.id.ivIndexAddPopupClose));
        waitWithFrames("the popup closed", () -> !popup.isShowing());

        // a list's entries, a touch each: the resources tab's course centre, then its first course
        tap(tabBar.getChildAt(2));
        waitWithFrames("the resources page", () -> shownFragment(main) instanceof ResIndexFragment);
        ArrayList<View> entries = new ArrayList<>();
        main.getWindow().getDecorView().findViewsWithText(entries, main.getString(R.string.course_center),
                View.FIND_VIEWS_WITH_TEXT);
        tap((View) entries.get(0).getParent());
        Activity courses = open(nextScreen());
        // the list is in the page of the first category, which comes with the backend's answer;
        // until its courses come, the list shows its empty view
        RecyclerView[] list = new RecyclerView[1];
        waitWithFrames("the course list", () -> (list[0] = courses.findViewById(R.id.rcCourseIndexFragment)) != null
                && list[0].getChildCount() > 0
                && list[0].getChildViewHolder(list[0].getChildAt(0)).getItemViewType() != BaseQuickAdapter.EMPTY_VIEW);
        check(courses.getWindow().getDecorView());
        tap(list[0].getChildAt(0));
        Activity course = open(nextScreen());
        assertTrue(course instanceof ElsDetailNewActivity);
        waitWithFrames("the course page", () -> true);
        check(course.getWindow().getDecorView());
    }

    /** Touches the centre of a control that the screen shows, as a finger would; fails where the control can't be touched. */
    static void tap(View control) throws InterruptedException {
        assertEquals("a control that can't be touched", "", faults(Collections.singletonList(control)));
        int[] at = new int[2];
        control.getLocationInWindow(at);
        float x = at[0] + control.getWidth() / 2f;
        float y = at[1] + control.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        View window = control.getRootView();
        window.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        StartJobsTest.settle();
    }

    /** Fails naming each control that a view shows and that is 0 px, off the screen or under another view. */
    static void check(View content) {
        List<View> found = new ArrayList<>();
        controls(content, found);
        assertEquals("controls that can't be touched on " + content.getContext(), "", faults(found));
    }

    static String faults(List<View> found) {
        StringBuilder faults = new StringBuilder();
        for (View control : found) {
            View window = control.getRootView();
            int width = window.getResources().getDisplayMetrics().widthPixels;
            int height = window.getResources().getDisplayMetrics().heightPixels;
            int[] at = new int[2];
            control.getLocationOnScreen(at);
            int x = at[0] + control.getWidth() / 2;
            int y = at[1] + control.getHeight() / 2;
            String fault = null;
            if (control.getWidth() == 0 || control.getHeight() == 0) {
                fault = "0 px";
            } else if (x < 0 || y < 0 || x >= width || y >= height) {
                fault = scrolls(control) ? null : "off the screen";
            } else {
                int[] origin = new int[2];
                window.getLocationOnScreen(origin);
                View reached = touched(window, x - origin[0], y - origin[1]);
                if (reached != null && !within(reached, control) && !within(control, reached)) {
                    fault = "under " + name(reached);
                }
            }
            if (fault != null) {
                faults.append('\n').append(name(control)).append(": ").append(fault);
            }
        }
        return faults.toString();
    }

    /** The clickable views that a window shows, outermost first. */
    static void controls(View view, List<View> found) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view.isClickable() && view.isEnabled()) {
            found.add(view);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                controls(group.getChildAt(i), found);
            }
        }
    }

    /**
     * The view that a touch at a point of a window goes to: children before their parent, the last
     * drawn first, and only a view that handles touches (clickable, or a list or scroll view) takes it.
     */
    static View touched(View view, int x, int y) {
        if (view.getVisibility() != View.VISIBLE || x < 0 || y < 0 || x >= view.getWidth() || y >= view.getHeight()) {
            return null;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View child = group.getChildAt(i);
                View reached = touched(child, x + view.getScrollX() - child.getLeft(), y + view.getScrollY() - child.getTop());
                if (reached != null) {
                    return reached;
                }
            }
        }
        return view.isClickable() || view.isLongClickable() || scroller(view) ? view : null;
    }

    static boolean within(View view, View ancestor) {
        for (Object at = view; at instanceof View; at = ((View) at).getParent()) {
            if (at == ancestor) {
                return true;
            }
        }
        return false;
    }

    /** Whether the control lies in a list, pager or scroll view, which brings it onto the screen. */
    static boolean scrolls(View control) {
        for (Object at = control.getParent(); at instanceof View; at = ((View) at).getParent()) {
            if (scroller(at)) {
                return true;
            }
        }
        return false;
    }

    /** A list, pager or scroll view: it takes the touches that its children leave, and brings them onto the screen. */
    static boolean scroller(Object view) {
        return view instanceof ScrollView || view instanceof NestedScrollView || view instanceof HorizontalScrollView
                || view instanceof AbsListView || view instanceof RecyclerView || view instanceof ViewPager;
    }

    static String name(View view) {
        String id = view.getId() > 0 ? view.getResources().getResourceEntryName(view.getId()) : "";
        return view.getClass().getSimpleName() + (id.isEmpty() ? "" : " " + id);
    }
}
