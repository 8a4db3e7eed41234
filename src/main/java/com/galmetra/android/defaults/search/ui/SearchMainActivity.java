/*
 * Runs a keyword search from the keyword box's editor action. search() trims and checks the
 * keyword, then fetches both kinds of result on a worker thread, and show() redraws the two short
 * lists on the UI thread. The last non-empty keyword is kept in a field so that the two "more"
 * buttons can pass it to their full-list screens. Tapping a course row goes through
 * ElsNativeUtil's course check, and tapping a document row goes through open(), which builds the
 * document's web page link.
 */
package com.galmetra.android.defaults.search.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galmetra.android.defaults.R;
import com.galmetra.android.defaults.app.business.base.AppWebViewActivity;
import com.galmetra.android.defaults.app.business.base.BaseAppCompatActivity;
import com.galmetra.android.defaults.app.core.net.util.ServiceManager;
import com.galmetra.android.defaults.app.mapper.ElsCourseInfo;
import com.galmetra.android.defaults.app.utils.LinkUtil;
import com.galmetra.android.defaults.app.utils.LogUtil;
import com.galmetra.android.defaults.els.util.ElsNativeUtil;
import com.galmetra.android.defaults.search.api.SearchService;
import com.galmetra.android.defaults.search.domain.Knowledge;
import com.galmetra.android.defaults.square.util.MobileAppUtil;
import com.galmetra.android.mc.comp.listview.Page;

import java.util.Collections;
import java.util.List;

import retrofit2.Call;

/**
 * The search screen (the task tab's search button, the catalogue's search box), in its plainest
 * form: the keyword's first courses and knowledge documents, each kind with its "more" row that
 * lists them all; an empty keyword searches nothing.
 */
public class SearchMainActivity extends BaseAppCompatActivity {

    /** How many of each kind are listed here. */
    private static final int FIRST = 3;

    /**
     * Null until the first non-empty search, so a "more" tap before any search starts the list
     * screen with a null keyWord extra.
     */
    private String keyWord;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.search_main_activity);
        ((TextView) findViewById(R.id.search_main_keyword)).setOnEditorActionListener((view, actionId, event) -> {
            search(view.getText().toString().trim());
            return true;
        });
        findViewById(R.id.search_main_course_more).setOnClickListener(view -> more(SearchMainViewMoreCourseActivity.class));
        findViewById(R.id.search_main_knowledge_more).setOnClickListener(view -> more(SearchMainViewMoreKnowledgeActivity.class));
    }

    private void search(String keyWord) {
        // The text was trimmed first, so a keyword of only spaces also searches nothing and leaves
        // the previous keyword in place.
        if (keyWord.isEmpty()) {
            return;
        }
        this.keyWord = keyWord;
        // The two calls run one after the other on this thread. The lambda uses the parameter, not
        // the field.
        new Thread(() -> {
            SearchService service = ServiceManager.getCallService(SearchService.class);
            // Page(1, FIRST) asks for the first page with FIRST rows.
            List<ElsCourseInfo> courses = rows(service.searchCourseInfoByKeyword(new Page<>(1, FIRST), keyWord));
            List<Knowledge> documents = rows(service.searchKnowledgeByKeyword(new Page<>(1, FIRST), keyWord));
            // Views may be touched only on the UI thread, so both lists are handed back through
            // runOnUiThread.
            runOnUiThread(() -> show(courses, documents));
        }).start();
    }

    /** The rows of the page the call answers; none when it fails. */
    private static <T> List<T> rows(Call<Page<T>> call) {
        try {
            Page<T> page = call.execute().body();
            // A null body makes this line throw, and the catch turns it into an empty list, the
            // same as a failed call.
            if (page.getRows() != null) {
                return page.getRows();
            }
        } catch (Exception e) {
            LogUtil.error("search", e);
        }
        return Collections.emptyList();
    }

    private void show(List<ElsCourseInfo> courses, List<Knowledge> documents) {
        LinearLayout courseRows = findViewById(R.id.search_main_course_rows);
        // The old rows are removed first, so a new search replaces the previous rows instead of
        // adding to them.
        courseRows.removeAllViews();
        for (ElsCourseInfo course : courses) {
            row(courseRows, course.getCourseTitle())
                    .setOnClickListener(view -> ElsNativeUtil.checkUserCanLoadCourse(course.getId(), this));
        }
        LinearLayout documentRows = findViewById(R.id.search_main_knowledge_rows);
        documentRows.removeAllViews();
        for (Knowledge knowledge : documents) {
            row(documentRows, knowledge.getKnowledgeName()).setOnClickListener(view -> open(knowledge));
        }
        // A kind with no rows hides its whole group. The empty notice shows only when both kinds
        // came back empty.
        findViewById(R.id.search_main_course_group).setVisibility(courses.isEmpty() ? View.GONE : View.VISIBLE);
        findViewById(R.id.search_main_knowledge_group).setVisibility(documents.isEmpty() ? View.GONE : View.VISIBLE);
        findViewById(R.id.search_main_empty).setVisibility(
                courses.isEmpty() && documents.isEmpty() ? View.VISIBLE : View.GONE);
    }

    private TextView row(LinearLayout rows, String text) {
        TextView row = new TextView(this);
        row.setText(text);
        // The padding comes from a dimension resource, so it is already in pixels for this screen.
        int padding = getResources().getDimensionPixelSize(R.dimen.search_main_row_padding);
        row.setPadding(padding, padding, padding, padding);
        rows.addView(row);
        return row;
    }

    /** A document opens in its page, as in its full list. */
    private void open(Knowledge knowledge) {
        // The link is the km_user module's detail link for this document's id and file type, and
        // below it is formatted with the "SEARCH" scope.
        String url = MobileAppUtil.getModelDetailLink("km_user", knowledge.getKnowledgeId(), knowledge.getFileType());
        Intent intent = new Intent(this, AppWebViewActivity.class);
        intent.putExtra("url", LinkUtil.getFormatLink(url, "SEARCH"));
        // The title is the module's default name, so it is the same for every document.
        intent.putExtra("title", MobileAppUtil.getAppDefaultName("km_user", null));
        startActivity(intent);
    }

    private void more(Class<? extends Activity> list) {
        // The keyword passed is the last one searched, whatever the box holds at the time of the
        // tap.
        startActivity(new Intent(this, list).putExtra("keyWord", keyWord));
    }
}
