/*
 * Lists the most studied courses of the current category, using the "popularity" key and the
 * category id from the static field of ElsCategoriesResultMainActivity. That id must be set before
 * onCreateView runs. A tap stores the course and its id, gives the host activity this list's
 * adapter so a returned selection state lands in this tab, and starts
 * ElsNativeUtil.checkUserCanLoadCourse. The ElsCourseInfoView callbacks that follow open the
 * course with its resource protocol, open the detail page or show a no-permission toast.
 */
package com.galmetra.android.defaults.els.ui.category.index;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.galmetra.lib.base.GlobalData;
import com.galmetra.android.defaults.R;
import com.galmetra.android.defaults.app.business.base.BaseMVPFragment;
import com.galmetra.android.defaults.app.business.domain.AppErrorInfo;
import com.galmetra.android.defaults.app.mapper.ElsCourseInfo;
import com.galmetra.android.defaults.app.utils.ActivityUtils;
import com.galmetra.android.defaults.els.adapter.ElsCategoriesAdapter;
import com.galmetra.android.defaults.els.domain.ElsCourseVerification;
import com.galmetra.android.defaults.els.presenter.ElsCourseInfoPresenter;
import com.galmetra.android.defaults.els.ui.ElsDetailNewActivity;
import com.galmetra.android.defaults.els.ui.category.ElsCategoriesResultMainActivity;
import com.galmetra.android.defaults.els.util.ElsNativeUtil;
import com.galmetra.android.defaults.els.view.ElsCourseInfoView;
import com.galmetra.android.mc.comp.listview.TbcFastClickUtil;
import com.galmetra.android.mc.comp.listview.TbcListView;

/**
 * 最多学习fragment
 */
public class ElsMostStudyFragment extends BaseMVPFragment<ElsCourseInfoPresenter> implements ElsCourseInfoView {

    private TbcListView listView;//课程列表
    private ElsCategoriesAdapter adapter;
    /**
     * Holds this fragment so the anonymous listener and the callbacks can reach it and its
     * activity.
     */
    private Fragment mFragment;
    /**
     * The course from the last tap, which checkUserCanLoadCourse depends on. It stays null until a
     * course is tapped.
     */
    private ElsCourseInfo elsCourseInfo;
    /**
     * Static, so it is shared by every instance of this fragment and holds the id of the last
     * tapped course.
     */
    private static String courseId;

    public static ElsMostStudyFragment newInstance() {
        return new ElsMostStudyFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.most_study_fragment, container, false);
        initData();
        initView(view);
        return view;
    }

    private void initData() {
        mFragment = this;
    }

    /**
     * 初始化视图
     *
     * @param view 父视图
     */
    private void initView(View view) {
        listView = (TbcListView) view.findViewById(R.id.category_result_most_study_courses_list);
        String categoryId = ElsCategoriesResultMainActivity.getCategoryId();
        adapter = new ElsCategoriesAdapter(listView, getContext(), "popularity", categoryId);
        listView.setAdapter(adapter);
        // The update is requested right after the adapter is bound, so the list fills when the
        // view is created.
        adapter.updateData(true);
        openNewPage();
    }

    /**
     * 跳转到营销页面
     */
    private void openNewPage() {
        listView.setOnItemClickListener(new TbcFastClickUtil() {
            @Override
            protected void onNoDoubleClick(AdapterView<?> parent, View view, int position, long id) {
                elsCourseInfo = (ElsCourseInfo) parent.getItemAtPosition(position);
                // A null item is skipped. For a course, the host's adapter field now points at
                // this tab's adapter before the check begins, and the cast assumes the host is
                // ElsCategoriesResultMainActivity.
                if (elsCourseInfo != null) {
                    courseId = elsCourseInfo.getId();
                    ((ElsCategoriesResultMainActivity) getActivity()).adapter = adapter;
                    String courseStatus = elsCourseInfo.getCourseStatus();
                    ElsNativeUtil.checkUserCanLoadCourse(elsCourseInfo.getId(), ElsNativeUtil.getCheckUserCanLoadCourse(courseStatus), mFragment.getActivity());
                }
            }
        });
    }

    @Override
    public void showCourseInfo(ElsCourseInfo courseInfo) {
        // The detail page receives the course as a Serializable under "courseinfo" and is started
        // from this fragment.
        Intent intent = new Intent();
        intent.setClass(mFragment.getActivity(), ElsDetailNewActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("courseinfo", courseInfo);
        intent.putExtras(bundle);
        mFragment.startActivity(intent);
    }

    @Override
    public void showOpenPhoneCourseStudyRecord(ElsCourseInfo courseInfo) {

    }

    @Override
    public void checkUserCanLoadCourse(ElsCourseVerification elsCourseVerification) {
        // hasAuth is false when the verification carries no value.
        boolean hasAuth = elsCourseVerification.getHasAuth() == null ? false : elsCourseVerification.getHasAuth().booleanValue();
        // Only in the isZoDZCorp case does hasAuth decide between a toast and opening the course.
        // Otherwise the same check is started again for the stored course.
        if (GlobalData.getInstance().getAppBaseInfo().isZoDZCorp()) {
            if (!hasAuth)
                ActivityUtils.showShortToast(getContext(), R.string.have_no_permission);
            else {
                ElsNativeUtil.openElsMainActivity(mFragment, elsCourseInfo, elsCourseVerification.getResourceProtocol());
            }
        } else {
            ElsNativeUtil.checkUserCanLoadCourse(elsCourseInfo.getId(), ElsNativeUtil.getCheckUserCanLoadCourse(elsCourseInfo.getCourseStatus()), mFragment.getActivity());
        }
    }

    @Override
    public void showApplyCourse() {

    }

    @Override
    public void showErrorMessage(AppErrorInfo appErrorInfo) {
        // Matches by substring of the error code. A match shows the short no-permission toast, and
        // any other error falls through to the base class.
        if (appErrorInfo.getErrorCode().contains("user has no privilege with this course"))
            ActivityUtils.showShortToast(getContext(), R.string.have_no_permission);
        else
            super.showErrorMessage(appErrorInfo);
    }

    @Override
    protected ElsCourseInfoPresenter initPresenter() {
        return new ElsCourseInfoPresenter(this);
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
