/*
 * Lists the paid albums the user has bought in a RecyclerView built in code and opens
 * QtkAlbumDetailActivity on a tap. onCreate wires the view, adapter and presenter, then asks for
 * data. The presenter answers through showChargeAlbumList, and the adapter calls onClick back with
 * the tapped album. The dimension and isShow extras this screen was started with are passed on
 * unchanged.
 */
package com.galmetra.android.defaults.qtk.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.galmetra.android.defaults.app.business.base.BaseMVPActivity;
import com.galmetra.android.defaults.qtk.adapter.QtkChargeAlbumAdapter;
import com.galmetra.android.defaults.qtk.domain.OpenAlbumInfo;
import com.galmetra.android.defaults.qtk.presenter.QtkChargeAlbumPresenter;
import com.galmetra.android.defaults.qtk.view.QtkChargeAlbumView;

import java.util.List;

/**
 * The paid albums the user has bought; a tapped one opens its detail, with the "dimension" and
 * "isShow" (the floating play bar) this screen was opened with.
 */
public class QtkChargeAlbumActivity extends BaseMVPActivity<QtkChargeAlbumPresenter> implements QtkChargeAlbumView,
        QtkChargeAlbumAdapter.RecyclerViewItemClickListener {

    private RecyclerView mRecyclerView;

    private QtkChargeAlbumAdapter mAdapter;

    @Override
    protected QtkChargeAlbumPresenter initPresenter() {
        return new QtkChargeAlbumPresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mRecyclerView = new RecyclerView(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter gets this screen as its click listener and the RecyclerView as well.
        mAdapter = new QtkChargeAlbumAdapter(this, mRecyclerView);
        mRecyclerView.setAdapter(mAdapter);
        setContentView(mRecyclerView);
        mPresenter.loadData();
    }

    @Override
    public void showChargeAlbumList(List<OpenAlbumInfo> albumList) {
        // Every answer replaces the whole list and redraws all rows.
        mAdapter.setData(albumList);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(OpenAlbumInfo info) {
        Intent intent = new Intent(this, QtkAlbumDetailActivity.class);
        // The detail screen takes the album id as a string, so the long id goes as its decimal
        // text: 12345 becomes "12345".
        intent.putExtra(QtkAlbumDetailActivity.ALBUM_ID, String.valueOf(info.getId()));
        intent.putExtra(QtkAlbumDetailActivity.DIMENSION, getIntent().getStringExtra("dimension"));
        // Defaults to false when this screen was opened without isShow.
        intent.putExtra(QtkAlbumDetailActivity.ISSHOW, getIntent().getBooleanExtra("isShow", false));
        startActivity(intent);
    }
}
