/*
 * Fetches one page of a category's courses for ElsListAdapter, which calls loadData off the main
 * thread, so the blocking execute is allowed here.
 */
package com.galmetra.android.defaults.els.adapter;

import android.app.Activity;

import com.galmetra.android.defaults.app.core.net.domain.ResponseModel;
import com.galmetra.android.defaults.app.core.net.util.ServiceManager;
import com.galmetra.android.defaults.app.mapper.ElsCourseInfo;
import com.galmetra.android.defaults.app.utils.LogUtil;
import com.galmetra.android.defaults.els.api.ElsService;
import com.galmetra.android.mc.comp.listview.Page;
import com.galmetra.android.mc.comp.listview.TbcListView;

/**
 * The courses of a category, a page at a time, in the given sort order.
 */
public class ElsCategoriesListAdapter extends ElsListAdapter {

    private final String sortName;
    private final String categoryId;

    public ElsCategoriesListAdapter(TbcListView listView, Activity activity, String sortName, String categoryId) {
        super(listView, activity);
        this.sortName = sortName;
        this.categoryId = categoryId;
    }

    @Override
    public Page<ElsCourseInfo> loadData(Page<ElsCourseInfo> page) {
        // Clears the rows left from the last load, so the page sent as a query parameter carries
        // no courses back to the server.
        page.setRows(null);
        page.setSortName(sortName);
        try {
            ResponseModel<Page<ElsCourseInfo>> response = ServiceManager.getCallService(ElsService.class)
                    .listCourseByCategory(categoryId, page).execute().body();
            // Only code 1001 is accepted; any other code, an empty body or an exception gives
            // null, which ElsListAdapter treats as no data.
            return response != null && response.getCode() == 1001 ? response.getResult() : null;
        } catch (Exception e) {
            LogUtil.error("listCourseByCategory", e);
            return null;
        }
    }
}
