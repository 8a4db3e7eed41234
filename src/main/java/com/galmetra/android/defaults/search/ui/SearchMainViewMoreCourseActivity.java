/*
 * Lists the courses found for the "keyWord" intent extra through SearchMainViewMoreCourseAdapter.
 * Tapping a row asks ElsService whether the user may load that course, and the answer is posted to
 * a Handler. The Handler opens ElsDetailNewActivity with the course id, a detail link and a title
 * only when access is granted. Request errors become a short toast, while a denial shows nothing
 * at all.
 */
package com.galmetra.android.defaults.search.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.galmetra.android.defaults.R;
import com.galmetra.android.defaults.app.business.base.BaseAppCompatActivity;
import com.galmetra.android.defaults.app.business.domain.AppErrorInfo;
import com.galmetra.android.defaults.app.core.net.domain.ResponseModel;
import com.galmetra.android.defaults.app.core.net.util.ServiceManager;
import com.galmetra.android.defaults.app.core.engine.util.ThrowableUtil;
import com.galmetra.android.defaults.app.mapper.ElsCourseInfo;
import com.galmetra.android.defaults.app.utils.ActivityUtils;
import com.galmetra.android.defaults.app.utils.LinkUtil;
import com.galmetra.android.defaults.app.core.net.util.RxJavaUtil;
import com.galmetra.android.defaults.els.api.ElsService;
import com.galmetra.android.defaults.els.domain.ElsCourseVerification;
import com.galmetra.android.defaults.els.ui.ElsDetailNewActivity;
import com.galmetra.android.defaults.els.util.ElsNativeUtil;
import com.galmetra.android.defaults.search.adapter.SearchMainViewMoreCourseAdapter;
import com.galmetra.android.defaults.square.util.MobileAppUtil;
import com.galmetra.android.mc.comp.listview.TbcListView;

import rx.Observable;
import rx.Observer;

public class SearchMainViewMoreCourseActivity extends BaseAppCompatActivity {

    /**
     * Created along with the activity on the main thread, so its messages are handled there and it
     * can start activities.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            String courseId = (String) msg.obj;
            // what is 1 only when the check returned hasAuth true; any other message is dropped.
            boolean checkUserCanLoadCourse = msg.what == 1;
            if (checkUserCanLoadCourse) {
                // The detail link for the "up_my_course" module is tagged with the "SEARCH" source
                // before it is sent as the "url" extra.
                String url = MobileAppUtil.getModelDetailLink("up_my_course", courseId);
                url = LinkUtil.getFormatLink(url, "SEARCH");
                String title = MobileAppUtil.getAppName("up_my_course");
                Intent intent_toCourseDetail = new Intent(SearchMainViewMoreCourseActivity.this, ElsDetailNewActivity.class);
                intent_toCourseDetail.putExtra("courseId", courseId);
                intent_toCourseDetail.putExtra("url", url);
                intent_toCourseDetail.putExtra("title", title);
                startActivity(intent_toCourseDetail);
            }

        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.search_main_view_more);
        this.initTitle();
        this.initListView();
        this.initFinishBtn(R.id.return_btn);
    }

    private void initTitle() {
        TextView textView = (TextView) findViewById(R.id.search_main_view_more_type_name);
        textView.setText("课程");
    }

    private void initListView() {
        // May be null when the extra is missing; the value is passed on unchanged.
        String keyWord = getIntent().getStringExtra("keyWord");
        TbcListView listView = (TbcListView) findViewById(R.id.search_main_view_more_list_view);
        final SearchMainViewMoreCourseAdapter adapter = new SearchMainViewMoreCourseAdapter(listView, this, keyWord);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ElsCourseInfo elsCourseInfo = (ElsCourseInfo) parent.getAdapter().getItem(position);
                //校验用户是否有权限可以加载课程
                checkUserCanLoadCourse(
                        ElsNativeUtil.getCheckUserCanLoadCourse(elsCourseInfo.getCourseStatus()),
                        elsCourseInfo.getId());
            }
        });
        // The first load starts only after the adapter and the click listener are in place; true
        // clears the list and shows the loading state.
        adapter.updateData(true);
    }

    /**
     * Sends the access check for courseId. RxJavaUtil supplies the scheduling and error handling,
     * and the outcome reaches the handler as a message.
     */
    public void checkUserCanLoadCourse(boolean checkUserCanLoadCourse, final String courseId) {
        //判断用户是否有权限加载课程
        Observable<ResponseModel<ElsCourseVerification>> courseVerification = ServiceManager.getService(ElsService.class)
                .checkUserCanLoadCourseForMobile(courseId, null);
        courseVerification.compose(RxJavaUtil.<ElsCourseVerification>applySchedulersAndHandleError())
                .subscribe(new Observer<ElsCourseVerification>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The error is converted to AppErrorInfo and only its cause text is shown.
                        AppErrorInfo appErrorInfo = ThrowableUtil.throwableToAppErrorInfo(e);
                        ActivityUtils.showShortToast(SearchMainViewMoreCourseActivity.this,
                                appErrorInfo.getCause());
                    }

                    @Override
                    public void onNext(ElsCourseVerification elsCourseVerification) {
                        // The access decision travels in what and the course id in obj, the two
                        // values handleMessage reads.
                        Message msg = new Message();
                        msg.what = elsCourseVerification.getHasAuth() ? 1 : 0;
                        msg.obj = courseId;
                        handler.sendMessage(msg);
                    }
                });
    }
}
