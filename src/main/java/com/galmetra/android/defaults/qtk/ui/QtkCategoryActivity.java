/*
 * Shows the server's categories in a ListView built in code. onCreate sets the list as the content
 * and then asks the presenter to load; the presenter answers through showCategory, which gives the
 * list a new QtkCategoryAdapter each time, along with the selected id taken from the launching
 * intent.
 */
package com.galmetra.android.defaults.qtk.ui;

import android.os.Bundle;
import android.widget.ListView;

import com.galmetra.android.defaults.app.business.base.BaseMVPActivity;
import com.galmetra.android.defaults.qtk.adapter.QtkCategoryAdapter;
import com.galmetra.android.defaults.qtk.domain.CategoryDimensionInfo;
import com.galmetra.android.defaults.qtk.presenter.QtkCategoryPresenter;
import com.galmetra.android.defaults.qtk.view.QtkCategoryView;

import java.util.List;

/**
 * The square's category picker: the server's categories, each with its choices; picking one
 * returns it to the square (QtkCategoryAdapter). The choice shown now ("selected_catagory_id")
 * is marked.
 */
public class QtkCategoryActivity extends BaseMVPActivity<QtkCategoryPresenter>
        implements QtkCategoryView {

    private ListView mListView;

    @Override
    protected QtkCategoryPresenter initPresenter() {
        return new QtkCategoryPresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mListView = new ListView(this);
        setContentView(mListView);
        // Called after the list exists, since showCategory sets its adapter.
        mPresenter.loadData();
    }

    @Override
    public void showCategory(List<CategoryDimensionInfo> categoryList) {
        // The extra's key must be spelt exactly as the launching screen puts it; a missing extra
        // passes null to the adapter.
        mListView.setAdapter(new QtkCategoryAdapter(categoryList, getIntent().getStringExtra("selected_catagory_id"), this));
    }
}
