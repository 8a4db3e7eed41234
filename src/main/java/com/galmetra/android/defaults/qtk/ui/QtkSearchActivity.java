/*
 * Album search screen: as the user types, the keyword box filters a saved search history, and a
 * submitted keyword runs an album search whose results open album details. loadData asks the
 * presenter for hot words and the stored history, which arrive through updateHotSearchList and
 * updateSearchHistory. From then on mHistoryList is the shared history: search, row deletion and
 * clear-all each change it, then save it as JSON under SEARCH_HISTORY_QTK. The screen switches
 * among three areas: the hot/history layout, the result list and the no-result view. Typing brings
 * the hot/history layout back when it is hidden. The ISSHOW extra received on entry is passed on
 * to the album detail screen.
 */
package com.galmetra.android.defaults.qtk.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.KeyboardUtils;
import com.google.gson.Gson;
import com.galmetra.android.defaults.R;
import com.galmetra.android.defaults.app.business.base.BaseMVPActivity;
import com.galmetra.android.defaults.app.utils.ActivityUtils;
import com.galmetra.android.defaults.ck.util.CkEventColectionUtil;
import com.galmetra.android.defaults.home.util.ListUtil;
import com.galmetra.android.defaults.qtk.adapter.QtkHotSearchListAdapter;
import com.galmetra.android.defaults.qtk.adapter.QtkSearchAdapter;
import com.galmetra.android.defaults.qtk.adapter.QtkSearchHistoryListAdapter;
import com.galmetra.android.defaults.qtk.presenter.QtkSearchPresenter;
import com.galmetra.android.defaults.qtk.util.QtkSearchUtil;
import com.galmetra.android.defaults.qtk.view.QtkSearchView;
import com.galmetra.android.mc.character.StringUtils;
import com.galmetra.android.mc.storage.TbcSharedpreferences;
import com.ximalaya.ting.android.opensdk.model.customized.CustomizedSearch;
import com.ximalaya.ting.android.opensdk.model.customized.CustomizedSearchList;

import java.util.ArrayList;
import java.util.List;

public class QtkSearchActivity extends BaseMVPActivity<QtkSearchPresenter> implements
        QtkSearchView, QtkSearchAdapter.RecyclerViewItemClickListener {

    /**
     * Serves both as the preferences key for every save and as the argument the presenter uses to
     * load the history.
     */
    private static final String SEARCH_HISTORY_QTK = "search_history_qtk";
    private TextView mClearAllHistoryBtn;
    private RecyclerView mHotSearchListview;
    private ListView mHistoryListview;
    private RecyclerView mResultListview;
    private QtkSearchAdapter mResultListAdapter;
    private LinearLayout mHistoryAndHotLayout;
    private RelativeLayout mNoResultView;
    private QtkSearchHistoryListAdapter mHistoryListAdapter;
    private QtkHotSearchListAdapter mHotSearchListAdapter;
    EditText mKeywordEditText;
    /**
     * Starts empty and is replaced by the presenter's list in updateSearchHistory; every later
     * change edits that list in place.
     */
    private List<String> mHistoryList = new ArrayList<String>();
    /**
     * 是否显示float layout的标识
     */
    boolean isShow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Layout first, because initViews looks up every view by id.
        setContentView(R.layout.qtk_search);

        //初始化数据
        initData();

        // 初始化视图
        initViews();

        //加载数据
        loadData();
    }

    private void loadData() {
        // 加载热词
        mPresenter.listHotSearch();

        // 加载历史搜索记录
        mPresenter.getUserSearchHistory(SEARCH_HISTORY_QTK);
    }

    /**
     * Reads the float-window flag only to pass it on in onClick.
     */
    private void initData() {
        // 判断是否显示浮窗
        isShow = getIntent().getBooleanExtra(QtkRecentPlayActivity.ISSHOW, false);
    }



    private void initViews() {
        // 返回按钮
        ((TextView) findViewById(R.id.qtk_search_cancel_btn)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mKeywordEditText = (EditText) findViewById(R.id.qtk_search_keyword_edittext);
        mKeywordEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action starts a search; returning false leaves the
                // event unconsumed.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search();
                }
                return false;
            }
        });

        // 历史搜索记录根据输入信息来筛选
        mKeywordEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                 // After a search has hidden the hot/history layout, the first keystroke restores
                 // it and hides both result areas; the check skips these calls while it is already
                 // visible.
                 if (mHistoryAndHotLayout.getVisibility() != View.VISIBLE){
                    // 热门和历史结果
                    setHotAndHistoryLayoutVisibility(true);
                    // 搜索结果
                    setSearchResultVisibility(false);
                    // 无结果
                    setNoResultViewVisibility(false);
                }

                // Rebuilds the shown history from the full mHistoryList on each change, and bases
                // the clear button on the filtered rows, so it hides when nothing matches.
                List<String> searchHistory = QtkSearchUtil.filterHistoryData(charSequence.toString(), mHistoryList);
                mHistoryListAdapter.updateData(searchHistory);

                setClearBtnVisibility(searchHistory);
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

        // 热门搜索网格
        mHotSearchListview = (RecyclerView) findViewById(R.id.qtk_search_hot_key_recycler_view);
        mHotSearchListview.setFocusable(false);
        // Hot words are laid out four per row.
        mHotSearchListview.setLayoutManager(new GridLayoutManager(this, 4));
        mHotSearchListAdapter = new QtkHotSearchListAdapter();
        mHotSearchListview.setAdapter(mHotSearchListAdapter);
        mHotSearchListAdapter.setItemClickListener(new QtkHotSearchListAdapter.ItemClickListener() {
            @Override
            public void onItemClick(String hotWord) {
                // setText triggers the TextWatcher first, which restores the hot/history layout
                // and filters history before search() runs.
                mKeywordEditText.setText(hotWord);
                search();
            }
        });

        // 历史搜索列表
        mHistoryListview = (ListView) findViewById(R.id.qtk_search_history_listview);
        mHistoryListview.setFocusable(false);
        View mFooterView = LayoutInflater.from(this).inflate(R.layout.qtk_search_clear_history_footer_view, null);
        mHistoryListview.addFooterView(mFooterView);
        mHistoryListAdapter = new QtkSearchHistoryListAdapter(this);
        mHistoryListview.setAdapter(mHistoryListAdapter);
        mHistoryListAdapter.setHistoryClickListener(new QtkSearchHistoryListAdapter.OnHistoryClickListener() {
            @Override
            public void onHistoryClick(String historyWord) {
                mKeywordEditText.setText(historyWord);
                search();
            }

            @Override
            public void onDeleteBtnClick(int position) {
                // position counts rows in the adapter, which shows the list filtered by the
                // current text, so the entry is looked up in that filtered list.
                String keyText = mKeywordEditText.getText().toString();
                // Removing by value drops the first equal entry in mHistoryList. The save comes
                // right after, so the stored JSON matches the list, and the rows are then filtered
                // again from it.
                mHistoryList.remove(QtkSearchUtil.filterHistoryData(keyText, mHistoryList).get(position));
                TbcSharedpreferences.save(SEARCH_HISTORY_QTK, new Gson().toJson(mHistoryList));
                List<String> shownHistory = QtkSearchUtil.filterHistoryData(keyText, mHistoryList);
                mHistoryListAdapter.updateData(shownHistory);

                setClearBtnVisibility(shownHistory);
            }
        });

        // 清空搜索记录
        mClearAllHistoryBtn = (TextView) findViewById(R.id.qtk_search_history_clear_item_layout);
        mClearAllHistoryBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears the list in place, so the same object the adapter receives is the empty
                // one that is saved.
                mHistoryList.clear();
                TbcSharedpreferences.save(SEARCH_HISTORY_QTK, new Gson().toJson(mHistoryList));
                mHistoryListAdapter.updateData(mHistoryList);

                setClearBtnVisibility(mHistoryList);
            }
        });

        // 搜索结果列表
        mResultListview = (RecyclerView) findViewById(R.id.qtk_search_recycler_view);

        // 热门和历史布局
        mHistoryAndHotLayout = (LinearLayout) findViewById(R.id.qtk_history_hot_layout);

        // 搜索无数据时布局
        mNoResultView = (RelativeLayout) findViewById(R.id.qtk_search_no_result_layout);
    }

    @Override
    protected QtkSearchPresenter initPresenter() {
        return new QtkSearchPresenter(this);
    }

    /**
     * 搜索
     */
    private void search() {
        // The keyboard hides even when the keyword turns out blank.
        KeyboardUtils.hideSoftInput(this);

        Editable editable = mKeywordEditText.getText();
        // A null or blank keyword shows a toast and stops, so the history is not changed and no
        // search is sent.
        if (editable == null || StringUtils.isBlank(editable.toString())) {
            ActivityUtils.showShortToast(this, "\u5173\u952e\u8bcd\u4e0d\u80fd\u4e3a\u7a7a");
            return;
        }
        String keyWord = editable.toString();

        // 搜索历史的更新
        if (mHistoryList.contains(keyWord)) {
            mHistoryList.remove(keyWord);
        }
        mHistoryList.add(0, keyWord);
        // Caps the history at 10 by dropping the oldest entry. Adding an eleventh keyword gives
        // size 11, and the last one is removed. A repeated keyword keeps the size unchanged.
        if (mHistoryList.size() > 10) {
            mHistoryList.remove(mHistoryList.size() - 1);
        }
        // Saved before the search request, so the history update stands whatever the search
        // returns.
        TbcSharedpreferences.save(SEARCH_HISTORY_QTK, new Gson().toJson(mHistoryList));

        mPresenter.searchAlbumByKeyWord(keyWord);

    }

    @Override
    public void updateSearchResult(CustomizedSearchList customizedSearchList) {
        // The list may be null, which the count below allows for; it is handed to the adapter as
        // is.
        List<CustomizedSearch> data = customizedSearchList.getCustomizedSearches();
        // 搜索结果适配器
        mResultListAdapter = new QtkSearchAdapter(QtkSearchActivity.this, mResultListview);
        mResultListview.setLayoutManager(new LinearLayoutManager(QtkSearchActivity.this));
        mResultListview.setAdapter(mResultListAdapter);
        mResultListAdapter.setData(data);
        mResultListAdapter.notifyDataSetChanged();

        // 搜索结果数量统计
        long totalCount = 0;
        if (data != null) {
            // The count is the size of the returned page, not a server-side total; a null list
            // counts as 0.
            totalCount = data.size();
        }

        CkEventColectionUtil ckEventColectionUtil = new CkEventColectionUtil();
        // The keyword is read from the edit box when the result arrives, not from the value that
        // was submitted.
        ckEventColectionUtil.qtkSearchKeyWordData("XM_ABLUM", mKeywordEditText.getText().toString(), totalCount);

    }

    @Override
    public void updateHotSearchList(List<String> hotWordsData) {
        mHotSearchListAdapter.updateData(hotWordsData);
    }

    @Override
    public void updateSearchHistory(List<String> historyKeywordList) {
        // Takes over the presenter's list rather than copying it; later search, delete and clear
        // calls change this list.
        mHistoryList = historyKeywordList;
        mHistoryListAdapter.updateData(mHistoryList);
    }

    @Override
    public void setClearBtnVisibility(List<String> data) {
        if (ListUtil.isEmptyList(data)) {
            mClearAllHistoryBtn.setVisibility(View.GONE);
        } else {
            mClearAllHistoryBtn.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setHotAndHistoryLayoutVisibility(boolean isVisibility) {
        mHistoryAndHotLayout.setVisibility(isVisibility ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setSearchResultVisibility(boolean isVisibility) {
        mResultListview.setVisibility(isVisibility ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setNoResultViewVisibility(boolean isVisibility) {
        mNoResultView.setVisibility(isVisibility ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(CustomizedSearch customizedSearch) {
        Intent intent = new Intent();
        intent.putExtra("album_id", String.valueOf(customizedSearch.getId()));
        intent.putExtra("dimension", "");
        intent.putExtra(QtkRecentPlayActivity.ISSHOW, isShow);
        intent.setClass(this, QtkAlbumDetailActivity.class);
        startActivity(intent);
    }
}
