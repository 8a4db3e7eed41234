/*
 * Activity that lists the courses of one category. The category title and id arrive as intent
 * extras. A tap on a course asks ElsNativeUtil whether the user may load it. The course-selection
 * result coming back to this screen is handed on to update the adapter. The error for a course the
 * user has no privilege for is shown as a short toast, and all other errors go to the base class.
 */
package com.galmetra.android.defaults.els.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.galmetra.android.defaults.R;
import com.galmetra.android.defaults.app.business.base.BaseAppCompatActivity;
import com.galmetra.android.defaults.app.business.domain.AppErrorInfo;
import com.galmetra.android.defaults.app.mapper.ElsCourseInfo;
import com.galmetra.android.defaults.app.utils.ActivityUtils;
import com.galmetra.android.defaults.app.utils.AppCommonUtil;
import com.galmetra.android.defaults.els.adapter.ElsCategoriesListAdapter;
import com.galmetra.android.defaults.els.constants.ElsCategory;
import com.galmetra.android.defaults.els.util.ElsNativeUtil;
import com.galmetra.android.mc.comp.listview.TbcFastClickUtil;
import com.galmetra.android.mc.comp.listview.TbcListView;

import java.util.List;

public class ElsCategoriesActivity extends BaseAppCompatActivity {

    private TextView mTextView;
    private List<ElsCategory> list;
    private String categoryId;
    private String title;
    private TbcListView mTbcListView;
    /**
     * These two hold the latest selection feedback read in onActivityResult. The id starts as an
     * empty string rather than null.
     */
    private boolean hasSelectCourse;
    private String courseId = "";
    private ElsCategoriesListAdapter mElsCategoriesListAdapter;
    /**
     * Static, so the last tapped course is shared by all instances of this activity and outlives
     * any one of them.
     */
    private static ElsCourseInfo elsCourseInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppCommonUtil.addWindowFlagSecure(getWindow(), "up_my_course");
        setContentView(R.layout.els_categories_activity);
        // initData must run before initView, because initView reads title and categoryId when it
        // sets the header text and builds the adapter.
        initData();
        initView();
        initbtn();
    }

    private void initView() {
        mTextView = (TextView) findViewById(R.id.els_categories_title);
        mTextView.setText(title);
        mTbcListView = (TbcListView) findViewById(R.id.els_categories_listview);

        // The adapter receives the list view, this activity, the string "publishDate" and the
        // category id taken from the intent.
        mElsCategoriesListAdapter = new ElsCategoriesListAdapter(mTbcListView ,this,
                "publishDate", categoryId);


        mTbcListView.setAdapter(mElsCategoriesListAdapter);
        View viewEmpty = View.inflate(this, R.layout.my_course_have_no_data, null);
        // When the adapter holds no items, the list shows the no-data layout instead.
        mTbcListView.setEmptyView(viewEmpty);
        mElsCategoriesListAdapter.updateData(true);
        mTbcListView.setOnItemClickListener(new TbcFastClickUtil() {

            @Override
            protected void onNoDoubleClick(AdapterView<?> parent, View view, int position,
                    long id) {
                // The tapped item is cast to a course and kept in the static field. A null item is
                // skipped, so no permission check runs for it.
                elsCourseInfo = (ElsCourseInfo) parent.getItemAtPosition(position);
                if (elsCourseInfo != null) {
                    ElsNativeUtil.checkUserCanLoadCourse(elsCourseInfo.getId(),
                            ElsCategoriesActivity.this);
                }



            }
        });


    }

    private void initData() {
        Intent i = getIntent();
        title = i.getStringExtra("categorytitle");
        list = (List<ElsCategory>) i.getSerializableExtra("childcategories");
        categoryId = i.getStringExtra("categoryId");

    }

    private void initbtn() {
        findViewById(R.id.return_btn).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();

            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 选课反馈
        if (data != null) {

            // Only result code TOUPDATESTATUS carries the course-selection feedback; other results
            // are ignored.
            if (resultCode == ElsDetailNewActivity.TOUPDATESTATUS) {
                // The flag defaults to false when the extra is missing. courseId can become null
                // if the extra is absent.
                hasSelectCourse = data.getBooleanExtra("hasSelectCourse", false);
                courseId = data.getStringExtra("courseId");
                ElsNativeUtil.changeStatus(hasSelectCourse, courseId,mElsCategoriesListAdapter);
            }
        }
    }

    @Override
    public void showErrorMessage(AppErrorInfo appErrorInfo) {
        // Matches by substring of the error code. Any code that does not contain this text falls
        // through to the base handler.
        if (appErrorInfo.getErrorCode().contains("user has no privilege with this course")) {
            ActivityUtils.showShortToast(this, R.string.have_no_permission);
        } else {
            super.showErrorMessage(appErrorInfo);
        }
    }


}
