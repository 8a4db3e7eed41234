/*
 * Loads the user's studied courses page by page for a list view and binds each course into a row.
 * updateData starts a background thread that calls loadData, which makes a blocking network
 * request. The thread passes the resulting page, or null when there are no rows, to the base
 * adapter's handler, with what set to 1 for a refresh and 0 for loading more. The filters given to
 * the constructor are sent with every request. Rows reuse their views through a ViewHolder, and
 * fillHolderWithData sets every field it manages on every path, so a recycled row keeps nothing
 * from its previous course.
 */
package com.galmetra.android.defaults.me.adapter;

import android.content.Context;
import android.graphics.Color;
import android.os.Message;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.SpanUtils;
import com.galmetra.android.defaults.R;
import com.galmetra.android.defaults.app.core.net.domain.ResponseModel;
import com.galmetra.android.defaults.app.core.net.util.ServiceManager;
import com.galmetra.android.defaults.app.utils.ImageLoader;
import com.galmetra.android.defaults.app.utils.LogUtil;
import com.galmetra.android.defaults.me.api.MeService;
import com.galmetra.android.defaults.me.constants.MeQueryCondition;
import com.galmetra.android.defaults.me.domain.MyCourseStudy;
import com.galmetra.android.defaults.me.util.MeCourseUtil;
import com.galmetra.android.mc.character.StringUtils;
import com.galmetra.android.mc.comp.listview.BaseListViewAdapter;
import com.galmetra.android.mc.comp.listview.Page;
import com.galmetra.android.mc.comp.listview.TbcListView;
import com.galmetra.lib.base.utils.ResUtils;

/**
 * 我的课程列表适配器
 */
public class MeLastStudyAdapter extends BaseListViewAdapter<MyCourseStudy> {
  private LayoutInflater mLayoutInflater;
  /**
   * Used as the page's sort name in loadData.
   */
  private String studyType;
  /**
   * Sent as the course status in the query condition.
   */
  private String studySchedule;
  /**
   * Sent through setGetWay in the query condition.
   */
  private String courseStudyType;

  public MeLastStudyAdapter(TbcListView listView, Context ctx, String studyType,
      String studySchedule, String courseStudyType) {
    super(listView);
    mLayoutInflater = LayoutInflater.from(ctx);
    this.studyType = studyType;
    this.studySchedule = studySchedule;
    this.courseStudyType = courseStudyType;
  }

  @Override
  public void updateData(final boolean freshDataFlag) {
    //如果是刷新，改变加载更多footer的状态
    if (freshDataFlag) {
      if (listView.getFooterViewsCount() > 0) {
        listView.removeFooterView(listView.footerView);
      }
      // The footer is removed only when one is attached, so the list switches to its loading state
      // with no load-more footer before the new request starts.
      listView.updateState(TbcListView.State.LOADING);
    }

    // loadData blocks on execute(), so it runs on a new thread, and the result reaches the UI
    // through a handler Message instead of touching views here.
    new Thread(() -> {
      Page<MyCourseStudy> resultPage = loadData(getPage(freshDataFlag));
      // A page with null or empty rows becomes null, so the handler receives null for both a
      // failed load and an empty load.
      if (resultPage != null && resultPage.getRows() != null && resultPage.getRows().size() > 0) {
      } else {
        resultPage = null;
      }
      Message message = Message.obtain();
      message.obj = resultPage;
      // 1 marks a refresh and 0 marks a load-more page.
      message.what = freshDataFlag ? 1 : 0;
      getLoadDataHandler().sendMessage(message);
    }).start();
  }

  @Override
  protected void updateMainView(Message msg) {

  }

  @Override
  public Page<MyCourseStudy> loadData(Page<MyCourseStudy> page) {
    // Every request asks for 10 rows, clears any rows left in the page object, and sorts by the
    // studyType given to the constructor.
    page.setPageSize(10);
    page.setRows(null);
    page.setSortName(studyType);
    MeQueryCondition meQueryCondition = new MeQueryCondition();
    meQueryCondition.setCourseStatus(studySchedule);
    meQueryCondition.setGetWay(courseStudyType);
    try {
      MeService myCourseService = ServiceManager.getCallService(
          MeService.class);
      ResponseModel<Page<MyCourseStudy>> response = myCourseService
          .myStudyCourseList(page, meQueryCondition, "").execute().body();
      if (response != null) {
        // A page is returned only when the code is 1001 and there is at least one row. Any other
        // code is logged at debug level, and a null body, empty rows or a thrown exception also
        // lead to null.
        if (response.getCode() == 1001) {
          Page<MyCourseStudy> resultPage = response.getResult();
          if (resultPage != null && resultPage.getRows() != null
              && resultPage.getRows().size() > 0) {
            return resultPage;
          }
        } else {
          LogUtil.debug("获取我的学习课程列表失败，接口为：myStudyCourseList", response.getMsg());
        }
      }
    } catch (Exception e) {
      LogUtil.error("获取我的学习课程列表失败，接口为：myStudyCourseList", e);
    }
    return null;
  }

  @Override
  protected View getItemView(int curPosition, View curView, ViewGroup parent) {
    // Each row view is inflated once, and its child views are cached in a ViewHolder stored as the
    // view's tag, so recycled rows skip the lookups.
    ViewHolder holder = null;
    if (curView == null) {
      curView = mLayoutInflater.inflate(R.layout.els_my_courses_item, parent, false);
      holder = new ViewHolder();
      holder.courseTip = (TextView) curView.findViewById(R.id.els_course_tip);
      holder.courseName = (TextView) curView.findViewById(R.id.native_course_name);
      holder.courseCover = (ImageView) curView.findViewById(R.id.native_course_cover);
      holder.selectText = (TextView) curView.findViewById(R.id.els_have_select_text);
      holder.currentStep = (TextView) curView.findViewById(R.id.els_course_step);
      holder.finishCondition = (TextView) curView.findViewById(R.id.els_course_condition);
      curView.setTag(holder);
    } else {
      holder = (ViewHolder) curView.getTag();
    }
    MyCourseStudy item = itemList.get(curPosition);
    fillHolderWithData(holder, item);
    return curView;
  }

  private void fillHolderWithData(ViewHolder holder, MyCourseStudy item) {
    holder.courseName.setText(item.getCourseName());
    ImageLoader.setRoundCornerCoverImage(holder.courseCover, item.getCouserImage(),
        R.drawable.els_cover_default_transverse_img);

    // Without course info, only the name and cover are filled in and the other fields are cleared.
    if (item.getCourseInfo() == null) {
      holder.currentStep.setText("");
      holder.finishCondition.setText("");
      holder.courseTip.setVisibility(View.GONE);
      holder.selectText.setText("");
      // Setting resource 0 removes any background that a recycled row still carries.
      holder.selectText.setBackgroundResource(0);
      return;
    }

    // A score time means the course is complete, so the step line shows the completion text;
    // otherwise, it shows the current step followed by a progress description.
    if (item.getGetScoreTime() != null) {
      holder.currentStep.setText(
          ResUtils.INSTANCE.getString(R.string.els_course_step,
              ResUtils.INSTANCE.getString(R.string.my_course_complete)));
    } else {
      // SpanUtils applies setForegroundColor to the segment appended last, so only the progress
      // description is red, not the step label.
      SpannableStringBuilder builder = new SpanUtils()
          .append(
              ResUtils.INSTANCE.getString(R.string.els_course_step,
                  MeCourseUtil.getCourseStep("" + item.getCurrentStep())))
          .append(
              MeCourseUtil.getCourseStudyDesc(item.getCurrentStep(), item.getCurrentStepRate()))
          .setForegroundColor(Color.parseColor("#FF504A")).create();
      holder.currentStep.setText(builder);
    }

    holder.finishCondition.setText(ResUtils.INSTANCE.getString(R.string.els_complete_condition,
        MeCourseUtil.getCourseStep("" + item.getFinishCondition())));
    StringBuilder stringBuilder = new StringBuilder();
    stringBuilder.append(ResUtils.INSTANCE.getString(R.string.els_complete_condition,
        MeCourseUtil.getCourseStep("" + item.getFinishCondition())));
    // A valid time of -1 adds a pending-check note, and a value of 0 or more is appended as it is,
    // so 12 gives " 有效学时：12". Any other negative value adds nothing.
    if (item.getValidTime().intValue() == -1) {
      stringBuilder.append(" 有效学时：待校验");
    } else if (item.getValidTime().intValue() >= 0) {
      stringBuilder.append(" 有效学时：");
      stringBuilder.append(item.getValidTime());
    }
    holder.finishCondition.setText(stringBuilder);
    // The tip is shown when the terminal value is empty or does not contain ANDROID, and it is
    // hidden only when ANDROID appears in it.
    if (StringUtils.isEmpty(item.getTerminal()) || !item.getTerminal().contains("ANDROID")) {
      holder.courseTip.setVisibility(View.VISIBLE);
    } else {
      holder.courseTip.setVisibility(View.GONE);
    }

    // Each known study type sets its own background and label, and any other type falls back to
    // the elective background with the generic selected label.
    switch (item.getCourseStudyType()) {
      case "SELECTIVE":
        holder.selectText.setBackgroundResource(R.drawable.els_course_selective_selected_bg);
        holder.selectText.setText(ResUtils.INSTANCE.getString(R.string.els_course_elective));
        break;
      case "MUST":
        holder.selectText.setBackgroundResource(R.drawable.els_course_must_selected_bg);
        holder.selectText.setText(ResUtils.INSTANCE.getString(R.string.els_course_required));
        break;
      case "SELF":
        holder.selectText.setBackgroundResource(R.drawable.els_course_self_selected_bg);
        holder.selectText.setText(ResUtils.INSTANCE.getString(R.string.els_course_optional));
        break;
      default:
        holder.selectText.setBackgroundResource(R.drawable.els_course_selective_selected_bg);
        holder.selectText.setText(ResUtils.INSTANCE.getString(R.string.els_course_selected));
        break;
    }
  }

  /**
   * Holds the cached child views of one row and is stored as that row view's tag.
   */
  private static class ViewHolder {

    TextView courseTip;
    TextView courseName;
    ImageView courseCover;
    TextView selectText;
    TextView currentStep;
    TextView finishCondition;
  }

}
