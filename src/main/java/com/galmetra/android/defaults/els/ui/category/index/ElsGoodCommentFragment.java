/*
 * Lists the top rated courses of the current category and starts the course-opening flow when one
 * is tapped. The adapter is built with the "topRated" key and the category id from the static
 * field of ElsCategoriesResultMainActivity, so the host must have set that id before this view is
 * created. A tap records the course, gives the host this list's adapter, and passes the course id
 * and status to ElsNativeUtil.checkUserCanLoadCourse. The ElsCourseInfoView callbacks then open
 * the course, open its detail page or report a missing permission.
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
 * 热评好课fragment
 */
public class ElsGoodCommentFragment extends BaseMVPFragment<ElsCourseInfoPresenter> implements ElsCourseInfoView {

    private TbcListView listView;//课程列表
    /**
     * Holds this fragment so the anonymous click listener and the callbacks can reach it and its
     * activity.
     */
    private Fragment mFragment;
    private ElsCategoriesAdapter adapter;
    /**
     * The course from the last tap. checkUserCanLoadCourse reads it, so a tap must come before
     * that callback.
     */
    private ElsCourseInfo elsCourseInfo;

    public static ElsGoodCommentFragment newInstance() {
        return new ElsGoodCommentFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.good_comment_fragment, container, false);
        initData();
        initView(view);
        return view;
    }

    /**
     * 初始化数据
     */
    private void initData() {
        mFragment = this;
    }

    /**
     * 初始化视图
     *
     * @param view 父视图
     */
    private void initView(View view) {
        listView = (TbcListView) view.findViewById(R.id.category_result_good_comment_courses_list);
        String categoryId = ElsCategoriesResultMainActivity.getCategoryId();
        adapter = new ElsCategoriesAdapter(listView, getContext(), "topRated", categoryId);
        listView.setAdapter(adapter);
        // The adapter is asked to update right after it is bound to the list.
        adapter.updateData(true);
        openNewPage();
    }

    /**
     * 跳转营销页面
     */
    private void openNewPage() {
        listView.setOnItemClickListener(new TbcFastClickUtil() {
            @Override
            protected void onNoDoubleClick(AdapterView<?> parent, View view, int position, long id) {
                elsCourseInfo = (ElsCourseInfo) parent.getItemAtPosition(position);
                // For a non-null course, the host's adapter field is set to this list's adapter
                // before the check, so a later result refreshes this tab. The cast requires the
                // host to be ElsCategoriesResultMainActivity.
                if (elsCourseInfo != null) {
                    ((ElsCategoriesResultMainActivity) getActivity()).adapter = adapter;
                    String courseStatus = elsCourseInfo.getCourseStatus();
                    ElsNativeUtil.checkUserCanLoadCourse(elsCourseInfo.getId(), ElsNativeUtil.getCheckUserCanLoadCourse(courseStatus), mFragment.getActivity());
                }
            }
        });
    }

    @Override
    public void showCourseInfo(ElsCourseInfo courseInfo) {
        // Sends the course to ElsDetailNewActivity as a Serializable extra under "courseinfo",
        // starting it from this fragment.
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
        // A null hasAuth counts as no permission.
        boolean hasAuth = elsCourseVerification.getHasAuth() == null ? false : elsCourseVerification.getHasAuth().booleanValue();
        // In the isZoDZCorp case the answer is acted on here. Otherwise the check runs again
        // through ElsNativeUtil with the stored course's id and status.
        if (GlobalData.getInstance().getAppBaseInfo().isZoDZCorp()) {
            if (!hasAuth)
                ActivityUtils.showShortToast(getContext(), R.string.have_no_permission);
            else
                ElsNativeUtil.openElsMainActivity(mFragment, elsCourseInfo, elsCourseVerification.getResourceProtocol());
        } else {
            ElsNativeUtil.checkUserCanLoadCourse(elsCourseInfo.getId(), ElsNativeUtil.getCheckUserCanLoadCourse(elsCourseInfo.getCourseStatus()), mFragment.getActivity());
        }
    }

    @Override
    public void showApplyCourse() {

    }

    @Override
    public void showErrorMessage(AppErrorInfo appErrorInfo) {
        // Only an error code containing this text becomes the no-permission toast. Every other
        // error goes to the base class handling.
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
