/*
 * Shows one course's cover, title and downloadable items, and lets the user delete all of that
 * course's downloads. Data comes from the launching intent's "elsCourseAndScoInfo" extra. If that
 * extra is absent, the presenter loads it and calls back showCourseAndScoList. A list of
 * TaskHolder, one per item, is shared with CourseDownloadDetailAdapter. It is returned to the
 * caller with result code 305 and an "allDelete" flag whenever the screen closes through the
 * return button, the back key or clearing. The adapter is registered with DownloadManager when the
 * list is shown and unregistered in onDestroy.
 */
package com.galmetra.android.defaults.dm.ui;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.galmetra.android.defaults.R;
import com.galmetra.android.defaults.app.business.base.BaseMVPActivity;
import com.galmetra.android.defaults.app.business.comp.TbcDialog;
import com.galmetra.android.defaults.app.mapper.ElsCourseInfo;
import com.galmetra.android.defaults.app.mapper.ElsScoInfo;
import com.galmetra.android.defaults.app.utils.ResourcesUtils;
import com.galmetra.android.defaults.dm.adapter.CourseDownloadDetailAdapter;
import com.galmetra.android.defaults.dm.presenter.CourseDownloadDetailPresenter;
import com.galmetra.android.defaults.dm.repository.DmCourseLocalDataSource;
import com.galmetra.android.defaults.dm.util.DownloadManager;
import com.galmetra.android.defaults.dm.view.CourseDownloadDetailView;
import com.galmetra.android.defaults.els.domain.ElsCourseAndScoInfo;
import com.galmetra.android.defaults.els.domain.TaskHolder;
import com.galmetra.android.defaults.home.util.ListUtil;
import com.galmetra.android.mc.comp.textview.TbcDrawableTextView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * @Description : 课程详情页
 */
public class CourseDownloadDetailActivity extends BaseMVPActivity<CourseDownloadDetailPresenter> implements CourseDownloadDetailView {
    /**
     * Intent extra key for the course id, also used by CourseDownloadFragmentAdapter when it
     * starts this screen.
     */
    public static final String COURSEID = "courseId";
    private RecyclerView mRecyclerview;
    private ImageView courseCoverImageView;
    private TextView courseNameTextView;
    private TextView mEditTextView;
    private TbcDrawableTextView returnBtn;
    CourseDownloadDetailAdapter adapter;
    String courseId;
    /**
     * One holder per item, with pos set to the item index. It is either passed in through the
     * intent or built in showCourseAndScoList, and it is handed back in the result.
     */
    private List<TaskHolder> taskHolders;
    //是否删除课程
    private boolean isClear = false;
    //课程与标准课程列表
    private ElsCourseAndScoInfo elsCourseAndScoInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.course_download_detail);
        // initView must run before initData, because initData may call showCourseAndScoList right
        // away and that fills the views. initEditTextView also needs mEditTextView from initView.
        initView();
        initReturnBtn();
        initData();
        initEditTextView();
    }

    /**
     * [返回]
     */
    private void initReturnBtn(){
        returnBtn = (TbcDrawableTextView) findViewById(R.id.return_btn);
        returnBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                // Sends the same result as the back key and the clear action: the holders, the
                // clear flag and code 305.
                intent.putExtra("taskHolder", (Serializable) taskHolders);
                intent.putExtra("allDelete", isClear);
                setResult(305, intent);
                finish();
            }
        });
    }

    /**
     * [清空操作]
     */
    private void initEditTextView() {
        mEditTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // adapter stays null until showCourseAndScoList has run, so a tap before the data
                // arrives does nothing.
                if(null != adapter){
                    TbcDialog tbcDialog = new TbcDialog.Builder()
                                                    .context(CourseDownloadDetailActivity.this)
                                                    .setContent(R.string.dm_delete_all_tip)
                                                    .setBtnList(new String[]{ResourcesUtils.getString(R.string.cancel), ResourcesUtils.getString(R.string.ok)})
                                                    .setBtnSelectListener(new TbcDialog.BtnSelectListener() {
                                                        @Override
                                                        public void itemSelected(String text, int position, Dialog dialog) {
                                                            //删除
                                                            if (position == 1) {
                                                                //清空后刷新列表
                                                                DmCourseLocalDataSource.deleteDmScoSumByCourseId(courseId);
                                                                // Index 1 is the second entry of the button list,
                                                                // "ok". The course's local download records are
                                                                // deleted first. Then the flag is passed to the
                                                                // adapter and every row is redrawn.
                                                                isClear = true;
                                                                adapter.setIsClear(isClear);
                                                                adapter.notifyDataSetChanged();
                                                                // taskHolders cannot be null here, because adapter
                                                                // exists only after showCourseAndScoList has filled
                                                                // it. Each holder is reset to download id 0, no size
                                                                // and not complete, so the caller sees no downloads
                                                                // for this course.
                                                                for(TaskHolder taskHolder : taskHolders){
                                                                    taskHolder.setDonwloadId(0);
                                                                    taskHolder.setSize(null);
                                                                    taskHolder.setComplete(false);
                                                                }
                                                                Intent intent = new Intent();
                                                                intent.putExtra("taskHolder", (Serializable) taskHolders);
                                                                intent.putExtra("allDelete", isClear);
                                                                setResult(305, intent);
                                                                finish();
                                                            }
                                                            // Runs for both buttons. After "ok" the activity is
                                                            // already finishing, but the dialog is still
                                                            // dismissed.
                                                            dialog.dismiss();
                                                        }
                                                    })
                                                    .setShadow(true)
                                                    .build();
                    tbcDialog.show();
                }
            }
        });
    }

    /**
     * [数据获取]
     */
    private void initData() {

        Intent intent = getIntent();
        courseId = intent.getStringExtra(COURSEID);
        // The cast is unchecked. A missing extra leaves taskHolders null, and showCourseAndScoList
        // then builds a fresh list.
        taskHolders = (List<TaskHolder>) intent.getSerializableExtra("taskHolder");
        elsCourseAndScoInfo = (ElsCourseAndScoInfo) intent.getSerializableExtra("elsCourseAndScoInfo");
        // Without prepared data, the presenter loads by course id and later delivers the result to
        // showCourseAndScoList through the view interface.
        if(elsCourseAndScoInfo == null){
            mPresenter.loadData(courseId);
        } else {
            showCourseAndScoList(elsCourseAndScoInfo);
        }
    }

    /**
     * [控件初始化]
     */
    private void initView() {
        courseCoverImageView = (ImageView) findViewById(R.id.course_download_detail_course_cover);
        courseNameTextView = (TextView) findViewById(R.id.course_download_detail_course_name);
        mRecyclerview = (RecyclerView) findViewById(R.id.course_download_detail_recyclerview);
        mEditTextView = (TextView) findViewById(R.id.course_download_detail_course_edit);
    }

    @Override
    protected CourseDownloadDetailPresenter initPresenter() {
        // The presenter is created with this activity as its view, which is how loaded data
        // returns to showCourseAndScoList.
        return new CourseDownloadDetailPresenter(this);
    }

    /**
     * [课程与课程列表页面赋值]
     *
     * @param elsCourseAndScoInfo
     */
    @Override
    public void showCourseAndScoList(ElsCourseAndScoInfo elsCourseAndScoInfo) {
        // Holders are built only when none were passed in or the passed list is empty: one per
        // item, with pos set to the index and download id 0. For example, three items give pos 0,
        // 1 and 2. A non-empty passed-in list is reused as it is.
        if (ListUtil.isEmptyList(taskHolders)) {
            taskHolders = new ArrayList<>();
            for (int i = 0; i < elsCourseAndScoInfo.getElsScoInfoList().size(); i++) {
                TaskHolder taskHolder = new TaskHolder();
                taskHolder.setPos(i);
                taskHolder.setDonwloadId(0);
                taskHolders.add(taskHolder);
            }
        }
        ElsCourseInfo elsCourseInfo = elsCourseAndScoInfo.getElsCourseInfo();
        List<ElsScoInfo> elsScoInfoList = elsCourseAndScoInfo.getElsScoInfoList();

        // A null course leaves the cover and title untouched, but the item list is still shown.
        if (elsCourseInfo != null) {
            Glide.with(this).load(elsCourseInfo.getCoverPath())
                    .placeholder(R.drawable.els_cover_default_img)
                    .into(courseCoverImageView);
            courseNameTextView.setText(elsCourseInfo.getCourseTitle());
        }
        // The adapter gets the current clear flag and the shared holder list, so changes it makes
        // to holders are what the result later returns.
        adapter = new CourseDownloadDetailAdapter(this);
        adapter.setElsScoInfoList(elsScoInfoList,taskHolders);
        adapter.setIsClear(isClear);
        mRecyclerview.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerview.setItemAnimator(new DefaultItemAnimator());
        mRecyclerview.setAdapter(adapter);

        // Registration lets DownloadManager push download progress into the rows. It is undone in
        // onDestroy.
        DownloadManager.getImpl().addUpdater(adapter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the adapter so DownloadManager stops updating views of this destroyed
        // screen.
        DownloadManager.getImpl().removeUpdater(adapter);
    }

    /**
     * [点击返回按钮]
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed so the caller gets the same holders-and-flag result as with the
        // return button, instead of a plain cancel.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            Intent intent = new Intent();
            intent.putExtra("taskHolder", (Serializable) taskHolders);
            intent.putExtra("allDelete", isClear);
            setResult(305, intent);
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
