/*
 * Shows the signed-in user's course list with two header dropdowns: one picks the sort order
 * (recent study, allocation or expiry) and one picks a status filter (all, completed, not started,
 * underway). Each dropdown choice builds a new MeLastStudyAdapter from the sort key and the status
 * string, which MeUtil derives from the header labels' text, then attaches it and reloads. Tapping
 * a course stores its id and a new ElsCourseInfo in fields and asks ElsNativeUtil whether the user
 * may load it; the answer comes back through checkUserCanLoadCourse, which reads those fields. On
 * return from the course detail screen with a deselection result, the course is dropped from the
 * adapter's live data.
 */
package com.galmetra.android.defaults.me.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galmetra.lib.base.GlobalData;
import com.galmetra.android.defaults.R;
import com.galmetra.android.defaults.app.business.base.BaseMVPActivity;
import com.galmetra.android.defaults.app.business.domain.AppErrorInfo;
import com.galmetra.android.defaults.app.mapper.ElsCourseInfo;
import com.galmetra.android.defaults.app.utils.ActivityUtils;
import com.galmetra.android.defaults.app.utils.AppCommonUtil;
import com.galmetra.android.defaults.els.domain.ElsCourseVerification;
import com.galmetra.android.defaults.els.presenter.ElsCourseInfoPresenter;
import com.galmetra.android.defaults.els.ui.ElsDetailNewActivity;
import com.galmetra.android.defaults.search.ui.SearchMainActivity;
import com.galmetra.android.defaults.els.util.ElsNativeUtil;
import com.galmetra.android.defaults.els.view.ElsCourseInfoView;
import com.galmetra.android.defaults.me.adapter.MeLastStudyAdapter;
import com.galmetra.android.defaults.me.domain.MyCourseStudy;
import com.galmetra.android.defaults.me.util.MeUtil;
import com.galmetra.android.mc.comp.listview.TbcFastClickUtil;
import com.galmetra.android.mc.comp.listview.TbcListView;

import java.util.List;

/**
 * 我的课程
 */
public class MeMyCourseActivityOld extends BaseMVPActivity<ElsCourseInfoPresenter> implements 
ElsCourseInfoView,View.OnClickListener{
    
    /**
     * Header cell for the sort dropdown; tapping it shows linearLayoutRecentStudy and hides the
     * status panel, so at most one panel is open.
     */
    private RelativeLayout relativeLayoutRecentStudy;
    
    /**
     * Header cell for the status dropdown; it mirrors relativeLayoutRecentStudy, showing its own
     * panel and hiding the sort panel.
     */
    private RelativeLayout relativeLayoutStudySchedule;
    
    /**
     * Sort header label; onClick reads its text and passes it to MeUtil.getStudyType to rebuild
     * the sort key when only the status filter changes.
     */
    private TextView tvRecentStudy;
    
    /**
     * Status header label; its text is turned into a status list by MeUtil.getStudySchedule when
     * only the sort order changes.
     */
    private TextView tvStudySchedule;
    
    private TextView tvItemRecentStudy;
    
    private TextView tvItmeRecentAllocation;
    
    private TextView tvItmeRecentExpire;
    
    private TextView tvItemAllMyCourse;
    
    private TextView tvItemCompleteCourse;
    
    private TextView tvItemNoStudyCourse;
    
    private LinearLayout linearLayoutRecentStudy;
    
    private LinearLayout linearLayoutStudySchedule;
    
    private TextView tvItemUnderWayCourse;
    
    private TbcListView listview;
    
    /**
     * Replaced with a new instance on every dropdown choice; onActivityResult edits whichever
     * instance is attached at that moment.
     */
    private MeLastStudyAdapter meLastStudyAdapter;
    
    private ImageView imageLeft;
    
    private ImageView imageRight;
    
    /**
     * Overlay shown with the sort panel; tapping it only hides that panel.
     */
    private ImageView imageViewPop;
    
    private ImageView imageViewPopSchedule;
    
    /** 是否有选中课程 **/
    private boolean hasSelectCourse;
    /**
     * Snapshot of tvStudySchedule's text, taken before and after each dropdown choice.
     */
    private String scheduleStudy;
    private String recentStudy;
    
    /**
     * Underline under the active header; recentStudyViewMethod and viewMethod keep exactly one of
     * the two visible.
     */
    private ImageView cursorImvLeft;
    private ImageView cursorImvRight;
    /**
     * Set on each list tap and overwritten by the detail screen's result in onActivityResult.
     */
    private String courseId;
    
    /** els课程info**/
    private ElsCourseInfo elsCourseInfo;
    
    private LinearLayout searchBtn;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate, so the window is set up before any content view is attached.
        AppCommonUtil.addWindowFlagSecure(this.getWindow(), "els_mobile_my_course");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_els_main_old);
        // These init calls look up views, so they must follow setContentView or findViewById
        // returns null.
        initBtn();
        initSearchBtn();
        this.initView();
       
    }

    @Override
    protected ElsCourseInfoPresenter initPresenter() {
    	// The presenter is given this activity as its ElsCourseInfoView, so presenter results
    	// arrive in the show…/check… callbacks below.
    	return new ElsCourseInfoPresenter(this);
    }

    
    /**
     * 课程列表及筛选view初始化
     */
    private void initView(){
        
        relativeLayoutRecentStudy=(RelativeLayout)findViewById(R.id.relative_my_recent_study);
        relativeLayoutStudySchedule=(RelativeLayout)findViewById(R.id.relative_study_schedule);
        linearLayoutRecentStudy = (LinearLayout) findViewById(R.id.my_course_recent_study_linearlayout);
        linearLayoutStudySchedule = (LinearLayout) findViewById(R.id.my_course_study_schedule_linearlayout);
        tvRecentStudy=(TextView)findViewById(R.id.tv_recent_study);
        tvStudySchedule=(TextView)findViewById(R.id.tv_study_scheldue);
        tvItemRecentStudy=(TextView)findViewById(R.id.textview_item_recent_study);
        tvItmeRecentAllocation=(TextView)findViewById(R.id.textview_item_recent_allocation);
        tvItmeRecentExpire=(TextView)findViewById(R.id.textview_item_recent_expire);
      
        tvItemAllMyCourse=(TextView)findViewById(R.id.textview_item_all_my_course);
        tvItemCompleteCourse=(TextView)findViewById(R.id.textview_item_my_complete_study);
        tvItemNoStudyCourse=(TextView)findViewById(R.id.textview_item_my_no_study_course);
        tvItemUnderWayCourse=(TextView)findViewById(R.id.textview_item_my_underway_course);
        
        listview=(TbcListView)findViewById(R.id.my_course_listview);
        
        imageLeft = (ImageView)findViewById(R.id.image_recent_study);
        imageRight = (ImageView)findViewById(R.id.image_study_schedule);
        imageViewPop = (ImageView)findViewById(R.id.image_me_study_pop_img);
        imageViewPopSchedule = (ImageView)findViewById(R.id.image_me_study_pop_schedule);
        
        cursorImvLeft = (ImageView) findViewById(R.id.view_recent_study);
        cursorImvRight = (ImageView) findViewById(R.id.view_study_scheldue);
        
        // The sort header starts as the active one, which matches the STUDYTIME default of the
        // first adapter below.
        cursorImvLeft.setVisibility(View.VISIBLE);
        
        tvItemRecentStudy.setOnClickListener(this);
        tvItmeRecentAllocation.setOnClickListener(this);
        tvItmeRecentExpire.setOnClickListener(this);
        
        tvItemAllMyCourse.setOnClickListener(this);
        tvItemCompleteCourse.setOnClickListener(this);
        tvItemNoStudyCourse.setOnClickListener(this);
        tvItemUnderWayCourse.setOnClickListener(this);
      
        relativeLayoutRecentStudy.setOnClickListener(new View.OnClickListener() {
            
            @Override
            public void onClick(View v) {
                linearLayoutRecentStudy.setVisibility(View.VISIBLE);
                linearLayoutStudySchedule.setVisibility(View.GONE);
                imageViewPop.setVisibility(View.VISIBLE);
                // The arrow flips to the "up" icon while the panel is open; studyColorClean and
                // colorClean set it back to a "down" icon when an item is chosen.
                imageLeft.setImageResource(R.drawable.me_course_up_select_new);
            }
        });      
        relativeLayoutStudySchedule.setOnClickListener(new View.OnClickListener() {
            
            @Override
            public void onClick(View v) {
                linearLayoutRecentStudy.setVisibility(View.GONE);
                linearLayoutStudySchedule.setVisibility(View.VISIBLE);
                imageViewPopSchedule.setVisibility(View.VISIBLE);
                imageRight.setImageResource(R.drawable.me_course_up_select_new);
            }
        });
        // The initial list is sorted by STUDYTIME and filtered by MeUtil.getStudySchedule("全部"),
        // the status list for "all".
        meLastStudyAdapter = new MeLastStudyAdapter(listview,this,"STUDYTIME",MeUtil.getStudySchedule("全部"),"");
        
        listview.setAdapter(meLastStudyAdapter);
        // The first empty view uses my_course_have_no_data, while onClick later swaps in
        // tmc_main_learning_listview_empty after any filter change.
        View inflate = View.inflate(this, R.layout.my_course_have_no_data, null);
        listview.setEmptyView(inflate);
        meLastStudyAdapter.updateData(true);
        
        imageViewPop.setOnClickListener(new View.OnClickListener() {                     
            @Override
            public void onClick(View arg0) {
                linearLayoutRecentStudy.setVisibility(View.GONE);
            }
        });
        imageViewPopSchedule.setOnClickListener(new View.OnClickListener() {                     
            @Override
            public void onClick(View arg0) {
                linearLayoutStudySchedule.setVisibility(View.GONE);
            }
        });
        
        
        
        listview.setOnItemClickListener(new TbcFastClickUtil() {
            
            @Override
            protected void onNoDoubleClick(AdapterView<?> parent, View view, int position, long id) {
          
                // The adapter holds MyCourseStudy rows, so the cast depends on every item being of
                // that type.
                MyCourseStudy item = (MyCourseStudy) parent.getItemAtPosition(position);
                courseId =item.getCourseId();
                
                elsCourseInfo = new ElsCourseInfo();
                elsCourseInfo.setId(item.getCourseId());
                elsCourseInfo.setCourseTitle(item.getCourseName());
                elsCourseInfo.setCoverImgUrl(item.getCouserImage());
                if(item != null){
                    // Uses the static isAllow flag, which is true; the result comes back
                    // asynchronously to checkUserCanLoadCourse.
                    ElsNativeUtil.checkUserCanLoadCourse(courseId, isAllow, MeMyCourseActivityOld.this);
                }
                
            }
        });
    }
    /**
     * 返回按钮添加事件
     */
    private void initBtn() {
        findViewById(R.id.return_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               MeMyCourseActivityOld.this.finish();
            }
        });
    }
    
    /**
     * 搜索按钮点击事件
     */
    private void initSearchBtn() {
    	searchBtn = (LinearLayout)findViewById(R.id.els_search_course_ll);
    	    	searchBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the search screen with a plain intent; no result is expected back.
                Intent intent = new Intent(MeMyCourseActivityOld.this, SearchMainActivity.class);
                startActivity(intent);
               
            }
        });
    }
    
    @Override
    public void onClick(View v) {
        // Both labels are read before the switch, so a sort choice is combined with the current
        // status label and a status choice with the current sort label.
        scheduleStudy = tvStudySchedule.getText().toString();
       
        recentStudy = tvRecentStudy.getText().toString();
       
        
        switch (v.getId()){
            case R.id.textview_item_recent_study:
                // Resets the sort items to gray and the headers to the sort-active colors before
                // the chosen item is highlighted; the order matters, or the highlight would be
                // overwritten.
                studyColorClean();
                tvItemRecentStudy.setTextColor(getResources().getColor(R.color.themeColor));
                tvRecentStudy.setText(R.string.recent_study);
                recentStudyViewMethod();
                linearLayoutRecentStudy.setVisibility(View.GONE);
                // Example: choosing "recent study" while the status label reads "completed" gives
                // sort key STUDYTIME with MeUtil.getStudySchedule of that label.
                meLastStudyAdapter = new MeLastStudyAdapter(listview,this,"STUDYTIME",MeUtil.getStudySchedule(scheduleStudy),"");
                break;
            case R.id.textview_item_recent_allocation:
                studyColorClean();
                tvItmeRecentAllocation.setTextColor(getResources().getColor(R.color.themeColor));
                linearLayoutRecentStudy.setVisibility(View.GONE);
                tvRecentStudy.setText(R.string.recent_allocation);
                recentStudyViewMethod();
                meLastStudyAdapter = new MeLastStudyAdapter(listview,this,"TASKTIME",MeUtil.getStudySchedule(scheduleStudy),"");
                break;
            case R.id.textview_item_recent_expire:
                studyColorClean();
                tvItmeRecentExpire.setTextColor(getResources().getColor(R.color.themeColor));
                linearLayoutRecentStudy.setVisibility(View.GONE);
                tvRecentStudy.setText(R.string.recent_expire);
                recentStudyViewMethod();
                meLastStudyAdapter = new MeLastStudyAdapter(listview,this,"LIMITTIME",MeUtil.getStudySchedule(scheduleStudy),"");
                break;
            case R.id.textview_item_all_my_course:
                colorClean();
                tvItemAllMyCourse.setTextColor(getResources().getColor(R.color.themeColor));
                linearLayoutStudySchedule.setVisibility(View.GONE);
                tvStudySchedule.setText(R.string.my_all_study_course);
                viewMethod();
                // Status cases pass literal status lists; "all" joins four states, while underway
                // is STUDY plus HAS_EXPIRED.
                meLastStudyAdapter = new MeLastStudyAdapter(listview,this,MeUtil.getStudyType(recentStudy),"STUDY,NOT_STARTED,HAS_EXPIRED,HAS_ENDED","");
                break;
            case R.id.textview_item_my_complete_study:
                colorClean();
                tvItemCompleteCourse.setTextColor(getResources().getColor(R.color.themeColor));
                linearLayoutStudySchedule.setVisibility(View.GONE);
                tvStudySchedule.setText(R.string.my_course_complete);
                viewMethod();
                meLastStudyAdapter = new MeLastStudyAdapter(listview,this,MeUtil.getStudyType(recentStudy),"HAS_ENDED","");
                break;
            case R.id.textview_item_my_no_study_course:
                colorClean();
                tvItemNoStudyCourse.setTextColor(getResources().getColor(R.color.themeColor));
                linearLayoutStudySchedule.setVisibility(View.GONE);
                tvStudySchedule.setText(R.string.my_course_no_study);
                viewMethod();
                meLastStudyAdapter = new MeLastStudyAdapter(listview,this,MeUtil.getStudyType(recentStudy),"NOT_STARTED","");
                break;
            case R.id.textview_item_my_underway_course:
                colorClean();
                tvItemUnderWayCourse.setTextColor(getResources().getColor(R.color.themeColor));
                linearLayoutStudySchedule.setVisibility(View.GONE);
                tvStudySchedule.setText(R.string.my_course_underway);
                viewMethod();
                meLastStudyAdapter = new MeLastStudyAdapter(listview,this,MeUtil.getStudyType(recentStudy),"STUDY,HAS_EXPIRED","");
                break;
            default:
                break;
        }
        // Re-read after the switch so the fields hold the labels now on screen.
        scheduleStudy = tvStudySchedule.getText().toString();
        
        recentStudy = tvRecentStudy.getText().toString();
        
        // A click with no matching id falls to default and re-attaches the current adapter,
        // reloading the same list.
        listview.setAdapter(meLastStudyAdapter);
        View inflate = View.inflate(this, R.layout.tmc_main_learning_listview_empty, null);
        listview.setEmptyView(inflate);
        meLastStudyAdapter.updateData(true);
    }
    
    /**
     * Moves the underline to the sort header.
     */
    private void recentStudyViewMethod(){
        cursorImvLeft.setVisibility(View.VISIBLE);
        cursorImvRight.setVisibility(View.GONE);
        
    }
/**
 * Moves the underline to the status header.
 */
private void viewMethod(){
    cursorImvLeft.setVisibility(View.GONE);
    cursorImvRight.setVisibility(View.VISIBLE);
    
}
    /**
     * Marks the sort header as active: its arrow and text use the selected look, the status header
     * uses the unselected look, and all three sort items turn gray.
     */
    private void studyColorClean(){
        imageLeft.setImageResource(R.drawable.me_course_down_select_new);
        imageRight.setImageResource(R.drawable.me_course_down_not_select_new);
        tvRecentStudy.setTextColor(getResources().getColor(R.color.themeColor));
        tvStudySchedule.setTextColor(getResources().getColor(R.color.native_els_center));
        tvItemRecentStudy.setTextColor(getResources().getColor(R.color.app_text_gray));
        tvItmeRecentAllocation.setTextColor(getResources().getColor(R.color.app_text_gray));
        tvItmeRecentExpire.setTextColor(getResources().getColor(R.color.app_text_gray));
    }
 
    /**
     * Mirror of studyColorClean for the status header and its four items.
     */
    private void colorClean(){
      
        imageRight.setImageResource(R.drawable.me_course_down_select_new);
        imageLeft.setImageResource(R.drawable.me_course_down_not_select_new);
        tvStudySchedule.setTextColor(getResources().getColor(R.color.themeColor));
        tvRecentStudy.setTextColor(getResources().getColor(R.color.native_els_center));
        tvItemAllMyCourse.setTextColor(getResources().getColor(R.color.app_text_gray));
        tvItemCompleteCourse.setTextColor(getResources().getColor(R.color.app_text_gray));
        tvItemNoStudyCourse.setTextColor(getResources().getColor(R.color.app_text_gray));
        tvItemUnderWayCourse.setTextColor(getResources().getColor(R.color.app_text_gray));
    }
    

    @Override
    public void showCourseInfo(ElsCourseInfo elsCourseInfo) {
    	// Opens the course detail screen with the course info serialized under the "courseinfo"
    	// key.
    	Intent intent = new Intent();
        intent.setClass(this,ElsDetailNewActivity.class );
        Bundle bundle = new Bundle();
        bundle.putSerializable("courseinfo", elsCourseInfo);
        intent.putExtras(bundle);
        startActivity(intent);
		
	}
    
    /**
     * Left empty: opening a study record needs no action on this screen.
     */
    @Override
    public void showOpenPhoneCourseStudyRecord(ElsCourseInfo courseInfo) {}
    
    /**
     * Static and not reassigned in this class, so every list tap passes true.
     */
    private static boolean isAllow = true;
    
    @Override
    public void checkUserCanLoadCourse(ElsCourseVerification elsCourseVerification) {
        // A null hasAuth counts as no permission, so a check that returns no flag shows the toast
        // rather than opening the course.
        boolean hasAuth = elsCourseVerification.getHasAuth() == null
                ? false
                : elsCourseVerification.getHasAuth().booleanValue();

        // In the isZoDZCorp configuration, the check result decides directly; with hasAuth true
        // the course opens with the resource protocol from the check.
        if (GlobalData.getInstance().getAppBaseInfo().isZoDZCorp()) {
            if (!hasAuth) { // 无权限
                ActivityUtils.showShortToast(this, R.string.have_no_permission);
            }
            else { // 有权限
	  		   ElsNativeUtil.openElsMainActivity(this,
                			elsCourseInfo, elsCourseVerification.getResourceProtocol());
            }
        }
        else {
            // In other configurations the check is sent again for the stored course with a null
            // flag instead of isAllow.
            ElsNativeUtil.checkUserCanLoadCourse(elsCourseInfo.getId(), null, this);
        }
    }
    
    @Override
    public void showErrorMessage(AppErrorInfo errorInfo) {
        String fullErrorCode = errorInfo.getErrorCode();
        String errorCode = "user has no privilege with this course";
        // A substring match on the error code: any code containing the no-privilege text becomes
        // the short permission toast, and the base handler is skipped.
        if(fullErrorCode.contains(errorCode)){
            ActivityUtils.showShortToast(this, R.string.have_no_permission);
            return ;
        }
        // All other errors go to the base activity's default handling.
        super.showErrorMessage(errorInfo);
    }
    
    @Override
    public void showApplyCourse() {
    }
    
    @Override
    protected void onResume() {
        // Only delegates; the list is not reloaded on resume, so changes made elsewhere appear
        // only through onActivityResult or a new filter choice.
        super.onResume();
    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code TOUPDATESTATUS with extras "hasSelectCourse" and "courseId" marks a return
        // where a course may have been deselected; any other result, or a null intent, leaves the
        // list untouched.
        if (resultCode == ElsDetailNewActivity.TOUPDATESTATUS && data != null) {
            hasSelectCourse = data.getBooleanExtra("hasSelectCourse", false);
            courseId = data.getStringExtra("courseId");
            // Works on the adapter's own list, so removals change what is shown once
            // notifyDataSetChanged runs.
            List<MyCourseStudy> currData = meLastStudyAdapter.getData();
            for(int i = 0; i < currData.size(); i++){
                // hasSelectCourse does not change inside the loop, so when it is true nothing is
                // removed.
                if(currData.get(i).getCourseId().equals(courseId) && !hasSelectCourse){
                    currData.remove(i);
                }
            }
            // Needed because the list was changed in place without going through the adapter.
            meLastStudyAdapter.notifyDataSetChanged();
        }
    }
  
}
