/*
 * Two-level category browser. The presenter loads a category tree and calls showElsCategoryData.
 * That method fills the first list with the root's children and the second list with the children
 * of the first one. Tapping a first-level item marks it selected, swaps the second list to that
 * item's children and rebinds the header click. A header click opens ElsCategoriesActivity for the
 * currently chosen first-level category. showElsCategoryData uses views found in initView, so it
 * depends on the data arriving after initView has run.
 */
package com.galmetra.android.defaults.els.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.galmetra.android.defaults.R;
import com.galmetra.android.defaults.app.business.base.BaseMVPActivity;
import com.galmetra.android.defaults.app.utils.AppCommonUtil;
import com.galmetra.android.defaults.els.adapter.ElsFirstClassifyAdapter;
import com.galmetra.android.defaults.els.adapter.ElsSecondaryClassifyAdapter;
import com.galmetra.android.defaults.els.constants.ElsCategory;
import com.galmetra.android.defaults.els.presenter.ElsClassifyPresenter;
import com.galmetra.android.defaults.els.view.ElsClassifyView;

/** 
 * @Description: 线上学习分类
 */

public class ElsClassifyActivity extends BaseMVPActivity<ElsClassifyPresenter> implements ElsClassifyView {


    private ListView els_classify_first_class;
    private ListView els_classify_secondary;
    private TextView els_classify_secondary_text;
    private LinearLayout els_classify_secondary_ll;
    private ElsFirstClassifyAdapter mElsFirstClassifyAdapter;
    private ElsSecondaryClassifyAdapter mElsSecondaryClassifyAdapter;
    /**
     * Root of the loaded tree, set in showElsCategoryData. The item click listener reads it, so
     * clicks depend on data having been loaded.
     */
    public ElsCategory mElsCategory;
    public static final String CLASSIFY = "CLASSIFY";
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppCommonUtil.addWindowFlagSecure(getWindow(), "up_my_course");
        setContentView(R.layout.els_classify_activity);
        initData();
        initView();

    }
    

    
    private void initView() {
        initFinishBtn(R.id.return_btn);
        els_classify_secondary_ll = (LinearLayout) findViewById(R.id.els_classify_secondary_ll);
        els_classify_first_class = (ListView) findViewById(R.id.els_classify_first_class);
        els_classify_secondary = (ListView) findViewById(R.id.els_classify_secondary);
        els_classify_secondary_text = (TextView) findViewById(R.id.els_classify_secondary_text);

        itemOnclick();
    }


    /**
     * 设置点击事件
     */
    public void itemOnclick(){

        // Both the scrollbar and fast scrolling are turned off for the first-level list.
        els_classify_first_class.setVerticalScrollBarEnabled(false);
        els_classify_first_class.setFastScrollEnabled(false);
        els_classify_first_class.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View view, int postion, long arg3) {
                // The selected index is given to the adapter first, then the list is invalidated
                // so every row redraws with the new selection state.
                mElsFirstClassifyAdapter.setSelectItem(postion);
                mElsFirstClassifyAdapter.notifyDataSetInvalidated();

                showSecondText(mElsCategory, postion);

                // A fresh adapter is built for the tapped index. For example, tapping position 2
                // shows the children of the root's third child.
                mElsSecondaryClassifyAdapter = new ElsSecondaryClassifyAdapter(
                        ElsClassifyActivity.this, mElsCategory.getChildCategories().get(postion).getChildCategories());
                els_classify_secondary.setAdapter(mElsSecondaryClassifyAdapter);

            }
        });
        
    }
    @Override
    protected ElsClassifyPresenter initPresenter() {

        // The presenter is given this activity as its view, and it reports back through
        // showElsCategoryData.
        return new ElsClassifyPresenter(this);
    }


    private void initData(){
        mPresenter.loadData();
    }

    /**
     * 设置二级分类栏的点击跳转
     * @param elsCategory
     * @param i
     */
    public void showSecondText(final  ElsCategory  elsCategory,final int i){
        // Each call replaces the previous listener. The header therefore always opens the index
        // passed last, which starts at 0 and changes with each first-level tap.
        els_classify_secondary_ll.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                // The extras categorytitle and categoryId match what
                // ElsCategoriesActivity.initData reads. No childcategories extra is sent, so that
                // activity's list field gets null.
                intent.putExtra("categorytitle",
                        elsCategory.getChildCategories().get(i).getCategoryName());
                intent.putExtra("categoryId",
                        elsCategory.getChildCategories().get(i).getCategoryId());
                intent.setClass(ElsClassifyActivity.this, ElsCategoriesActivity.class);
                startActivity(intent);
            }
        });
    }


    @Override
    public void showElsCategoryData(ElsCategory elsCategory) {
        // The second list is filled from index 0 below; with no top-level child it stays empty.
        mElsFirstClassifyAdapter = new ElsFirstClassifyAdapter(
                ElsClassifyActivity.this, elsCategory.getChildCategories());
        els_classify_first_class.setAdapter(mElsFirstClassifyAdapter);
        // The root is stored before the empty check, so item clicks still see the current tree.
        mElsCategory = elsCategory;
        // With no top-level children, the second list keeps its previous adapter and the header
        // gets no click listener.
        if (elsCategory.getChildCategories().isEmpty()) {
            return;
        }
        mElsSecondaryClassifyAdapter = new ElsSecondaryClassifyAdapter(
                ElsClassifyActivity.this, elsCategory.getChildCategories().get(0).getChildCategories());
        els_classify_secondary.setAdapter(mElsSecondaryClassifyAdapter);

        //默认打开第一个一级分类
        showSecondText(elsCategory,0);
    }



}
