/*
 * Feeds a TbcListView with the knowledge documents that match one keyword, which is fixed when the
 * adapter is built, fetching each page on a thread of its own. updateData() runs loadData() off
 * the UI thread and posts the result to the base class's load handler. getItemView() then draws
 * each loaded Knowledge as a single text row and reuses recycled rows.
 */
package com.galmetra.android.defaults.search.adapter;

import android.app.Activity;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galmetra.android.defaults.R;
import com.galmetra.android.defaults.app.core.net.util.ServiceManager;
import com.galmetra.android.defaults.app.utils.LogUtil;
import com.galmetra.android.defaults.search.api.SearchService;
import com.galmetra.android.defaults.search.domain.Knowledge;
import com.galmetra.android.mc.comp.listview.BaseListViewAdapter;
import com.galmetra.android.mc.comp.listview.Page;
import com.galmetra.android.mc.comp.listview.TbcListView;

/**
 * The knowledge documents whose name holds the keyword, a page at a time: each row their name.
 */
public class SearchMainViewMoreKnowledgeAdapter extends BaseListViewAdapter<Knowledge> {

    private final Activity activity;
    private final String keyword;

    public SearchMainViewMoreKnowledgeAdapter(TbcListView listView, Activity activity, String keyword) {
        super(listView);
        this.activity = activity;
        this.keyword = keyword;
    }

    @Override
    public void updateData(final boolean reload) {
        // Only a reload switches the list to its loading state. A next-page load leaves the list
        // as it is while the fetch runs.
        if (reload) {
            listView.updateState(TbcListView.State.LOADING);
        }
        new Thread(() -> {
            Message message = Message.obtain();
            // getPage(reload) picks the page to request, and the blocking network call runs on
            // this thread, not the UI thread.
            message.obj = loadData(getPage(reload));
            // what carries the reload flag to the handler the base class provides: 1 for a reload,
            // 0 otherwise.
            message.what = reload ? 1 : 0;
            getLoadDataHandler().sendMessage(message);
        }).start();
    }

    @Override
    public Page<Knowledge> loadData(Page<Knowledge> page) {
        try {
            // execute() blocks until the server answers, so this must run off the UI thread, as
            // updateData() arranges.
            return ServiceManager.getCallService(SearchService.class)
                    .searchKnowledgeByKeyword(page, keyword).execute().body();
        } catch (Exception e) {
            LogUtil.error("searchKnowledgeByKeyword", e);
            // On any failure the error is logged and null is posted in place of a page.
            return null;
        }
    }

    @Override
    protected void updateMainView(Message msg) {
    }

    @Override
    protected View getItemView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as it is and only its text changes, because every row shares
        // one layout.
        View row = convertView != null ? convertView
                : activity.getLayoutInflater().inflate(R.layout.search_main_view_more_knowledge_item, parent, false);
        ((TextView) row.findViewById(R.id.search_main_view_more_knowledge_name)).setText(itemList.get(position).getKnowledgeName());
        return row;
    }
}
