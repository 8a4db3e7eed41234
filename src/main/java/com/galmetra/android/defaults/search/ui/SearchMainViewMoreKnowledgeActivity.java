/*
 * Lists the knowledge items found for the "keyWord" intent extra, using the same layout as the
 * course results screen. Tapping a row opens AppWebViewActivity on that item's detail link, with
 * no access check first.
 */
package com.galmetra.android.defaults.search.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.galmetra.android.defaults.R;
import com.galmetra.android.defaults.app.business.base.AppWebViewActivity;
import com.galmetra.android.defaults.app.business.base.BaseAppCompatActivity;
import com.galmetra.android.defaults.app.utils.LinkUtil;
import com.galmetra.android.defaults.search.adapter.SearchMainViewMoreKnowledgeAdapter;
import com.galmetra.android.defaults.search.domain.Knowledge;
import com.galmetra.android.defaults.square.util.MobileAppUtil;
import com.galmetra.android.mc.comp.listview.TbcListView;

public class SearchMainViewMoreKnowledgeActivity extends BaseAppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.search_main_view_more);
        initTitle();
        initListView();
        initFinishBtn(R.id.return_btn);
    }

    private void initTitle() {
        TextView textView = (TextView) findViewById(R.id.search_main_view_more_type_name);
        // Fixed heading for this type of result.
        textView.setText("资料");
    }

    private void initListView() {
        String keyWord = getIntent().getStringExtra("keyWord");
        TbcListView listView = (TbcListView) findViewById(R.id.search_main_view_more_list_view);
        final SearchMainViewMoreKnowledgeAdapter adapter = new SearchMainViewMoreKnowledgeAdapter(listView, this,
                keyWord);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Knowledge knowledge = (Knowledge) parent.getAdapter().getItem(position);
                // The link is built from the item's id and file type for the "km_user" module,
                // then tagged with the "SEARCH" source.
                String url = MobileAppUtil.getModelDetailLink("km_user", knowledge.getKnowledgeId(),knowledge.getFileType());
                url = LinkUtil.getFormatLink(url, "SEARCH");
                // The screen title is the module's default app name.
                String title = MobileAppUtil.getAppDefaultName("km_user",null);
                Intent intent_toCourseDetail = new Intent(SearchMainViewMoreKnowledgeActivity.this,
                        AppWebViewActivity.class);
                intent_toCourseDetail.putExtra("url", url);
                intent_toCourseDetail.putExtra("title", title);
                startActivity(intent_toCourseDetail);
            }
        });
        // Starts the first load as a fresh search once the click listener is set.
        adapter.updateData(true);
    }

}
