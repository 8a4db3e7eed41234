/*
 * Loads and shows pages of courses that match a fixed keyword. updateData starts a worker thread
 * that calls loadData for a blocking SearchService request. handleCourseData then downloads each
 * cover image to measure it and stores a display width and height on the course. The page is
 * posted to the base class's load handler, or null when it is empty or the request failed. When
 * rows are drawn, bindViewlHolder uses the stored sizes to choose between a horizontal and a
 * vertical cover view.
 */
package com.galmetra.android.defaults.search.adapter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.galmetra.android.defaults.R;
import com.galmetra.android.defaults.app.core.net.util.ServiceManager;
import com.galmetra.android.defaults.app.mapper.ElsCourseInfo;
import com.galmetra.android.defaults.app.utils.ImageLoader;
import com.galmetra.android.defaults.app.utils.LogUtil;
import com.galmetra.android.defaults.app.utils.ResourcesUtils;
import com.galmetra.android.defaults.els.util.ElsNativeUtil;
import com.galmetra.android.defaults.search.api.SearchService;
import com.galmetra.android.mc.comp.listview.BaseListViewAdapter;
import com.galmetra.android.mc.comp.listview.Page;
import com.galmetra.android.mc.comp.listview.TbcListView;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

import retrofit2.Call;

public class SearchMainViewMoreCourseAdapter extends BaseListViewAdapter<ElsCourseInfo> {

    private LayoutInflater mInflater;
    private Activity mActivity;
    /**
     * Sent with every page request; it cannot change after construction.
     */
    private String keyword;

    public SearchMainViewMoreCourseAdapter(TbcListView listView, Activity activity, String keyword) {
        super(listView);
        this.mInflater = LayoutInflater.from(activity);
        this.mActivity = activity;
        this.keyword = keyword;
    }

    @Override
    public void updateData(final boolean clear) {
        if (clear) {
            // A fresh search drops the footer and shows the loading state before any request
            // starts.
            if (listView.getFooterViewsCount() > 0) {
                listView.removeFooterView(listView.footerView);
            }
            listView.updateState(TbcListView.State.LOADING);
        }
        // The request and the image downloads stay off the main thread; the result comes back only
        // through the handler message.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Page<ElsCourseInfo> courses = loadData(getPage(clear));
                if (courses != null && courses.getRows() != null && courses.getRows().size() > 0) {
                    List<ElsCourseInfo> courseInfoList = courses.getRows();
                    handleCourseData(courseInfoList);
                } else {
                    // An empty page becomes null, so the handler sees one value for both "no rows"
                    // and a failed request.
                    courses = null;
                }
                Message msg = Message.obtain();
                msg.obj = courses;
                // 1 marks a clearing reload and 0 an appended page, matching the flag given to
                // getPage.
                msg.what = clear ? 1 : 0;
                getLoadDataHandler().sendMessage(msg);
            }
        }).start();
    }

    /**
     * 获得图片并计算图片高宽放到ElsCourseInfo中
     */
    private void handleCourseData(List<ElsCourseInfo> courseInfoList) {
        // Runs on the worker thread and makes one blocking download per course, so the wait for a
        // page grows with its number of rows.
        for (ElsCourseInfo elsCourseInfo : courseInfoList) {
            try {
                URL url = new URL(elsCourseInfo.getCoverImgUrl());
                HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                conn.setDoInput(true);
                conn.connect();
                InputStream is = conn.getInputStream();
                //decode the input stream to bitmap.
                Bitmap bitmap = BitmapFactory.decodeStream(is);
                // The real size is stored in dp before the zero check. If decoding fails, the
                // bitmap is null, the exception is caught below, and the course keeps no sizes, so
                // bindViewlHolder falls back to 135 by 75.
                float coverImageHeight = ElsNativeUtil.px2dip(mActivity, bitmap.getHeight());
                float coverImageWidth = ElsNativeUtil.px2dip(mActivity, bitmap.getWidth());
                elsCourseInfo.setCoverRealHeight(coverImageHeight);
                elsCourseInfo.setCoverRealWidth(coverImageWidth);
                // A zero side would make the ratio divide by zero, so such a course keeps only its
                // real size.
                if (coverImageHeight == 0 || coverImageWidth == 0) {
                    continue;
                }
                // Wide covers are fitted to a width of 135 and tall ones to a height of 75. For
                // example, 270 by 180 gives ratio 1.5, height 90 and width 135; 100 by 200 gives
                // ratio 0.5, height 75 and width 37.5; 100 by 100 gives ratio 1 and 135 by 135.
                float proportion = coverImageWidth / coverImageHeight;
                if (proportion >= 1) {
                    coverImageHeight = 135 / proportion;
                    coverImageWidth = 135;
                } else {
                    coverImageHeight = 75;
                    coverImageWidth = 75 * proportion;
                }
                // A height at or below 75 is raised to 75 and the width is scaled by the same
                // factor. For example, 400 by 100 has ratio 4 and first becomes 135 by 33.75, then
                // width 135 × 75 / 33.75 = 300 at height 75.
                if (coverImageHeight <= 75) {
                    coverImageWidth = coverImageWidth * (75 / coverImageHeight);
                    coverImageHeight = 75;
                }
                // The int cast drops fractions, so a width of 37.5 is stored as 37.
                elsCourseInfo.setCoverHeight((int) coverImageHeight);
                elsCourseInfo.setCoverWidth((int) coverImageWidth);
                is.close();
            } catch (Exception e) {
                // A failure on one course is logged and the loop moves on to the next.
                e.printStackTrace();
            }
        }
    }

    @Override
    public Page<ElsCourseInfo> loadData(Page<ElsCourseInfo> page) {
        // Clears any rows held by the page object before the page is passed into the request.
        page.setRows(null);
        Page<ElsCourseInfo> result = null;
        try {
            SearchService searchService = ServiceManager.getCallService(SearchService.class);
            Call<Page<ElsCourseInfo>> call = searchService.searchCourseInfoByKeyword(page, keyword);
            // Runs synchronously on the caller's thread. Any exception is logged and null is
            // returned, which updateData treats as no data.
            result = call.execute().body();
        } catch (Exception e) {
            LogUtil.error("搜索课程失败：searchCourseInfoByKeyword", e);
        }
        return result;
    }

    @Override
    protected void updateMainView(Message msg) {
    }

    @Override
    protected View getItemView(int position, View convertView, ViewGroup parent) {
        ViewlHolder viewHolder = null;
        // Rows are recycled: a new view stores its holder as the tag, and a reused view reads the
        // holder back.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.search_main_recycler_view_item_course_new, parent, false);
            viewHolder = this.createViewlHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewlHolder) convertView.getTag();
        }
        this.bindViewlHolder(viewHolder, position);
        return convertView;
    }

    private ViewlHolder createViewlHolder(View convertView) {
        ViewlHolder viewlHolder = new ViewlHolder();
        viewlHolder.coverImageView = (ImageView) convertView
                .findViewById(R.id.search_main_recycler_view_item_course_cover);
        viewlHolder.coverVerticalImageView = (ImageView) convertView
                .findViewById(R.id.search_main_recycler_view_item_course_vertical_cover);
        viewlHolder.courseNameTextView = (TextView) convertView
                .findViewById(R.id.search_main_recycler_view_item_course_name);
        viewlHolder.teacherTextView = (TextView) convertView
                .findViewById(R.id.search_main_recycler_view_item_course_teacher);
        viewlHolder.categoryTextView = (TextView) convertView
                .findViewById(R.id.search_main_recycler_view_item_course_category);
        return viewlHolder;
    }

    private void bindViewlHolder(ViewlHolder viewlHolder, int position) {
        ElsCourseInfo elsCourseInfo = itemList.get(position);
        // Missing sizes default to 135 by 75, which counts as wide.
        Integer coverWidth = elsCourseInfo.getCoverWidth() == null ? 135 : elsCourseInfo.getCoverWidth();
        Integer coverHeight = elsCourseInfo.getCoverHeight() == null ? 75 : elsCourseInfo.getCoverHeight();
        // Only covers that are strictly wider use the horizontal view; a square cover such as 135
        // by 135 uses the vertical one. Both views use the same placeholder image.
        if (coverWidth > coverHeight) {
            viewlHolder.coverImageView.setVisibility(View.VISIBLE);
            viewlHolder.coverVerticalImageView.setVisibility(View.GONE);
            ImageLoader.setImageView(viewlHolder.coverImageView, elsCourseInfo.getCoverImgUrl(),
                    R.drawable.els_cover_default_transverse_img, mActivity);
        } else {
            viewlHolder.coverVerticalImageView.setVisibility(View.VISIBLE);
            viewlHolder.coverImageView.setVisibility(View.GONE);
            ImageLoader.setImageView(viewlHolder.coverVerticalImageView, elsCourseInfo.getCoverImgUrl(),
                    R.drawable.els_cover_default_transverse_img, mActivity);
        }
        viewlHolder.courseNameTextView.setText(elsCourseInfo.getCourseTitle());
        // The teacher line falls back to the els_have_no_teacher string when the course has no
        // teacher.
        viewlHolder.teacherTextView.setText(ResourcesUtils.getString(R.string.search_main_recycler_view_item_course_teacher,
                elsCourseInfo.getTeacher() != null ? elsCourseInfo.getTeacher() : ResourcesUtils.getString(R.string.els_have_no_teacher)));
        viewlHolder.categoryTextView.setText(ResourcesUtils.getString(R.string.search_main_recycler_view_item_course_category, elsCourseInfo.getCategoryName()));
    }

    /**
     * Caches a row's views so that recycled rows skip findViewById.
     */
    private static class ViewlHolder {
        ImageView coverImageView;
        ImageView coverVerticalImageView;
        TextView courseNameTextView;
        TextView teacherTextView;
        TextView periodTextView;
        TextView categoryTextView;
        TextView scoreTextView;
    }
}
