/*
 * Album grid for one category, hosted in QtkIndexActivity. Loading waits for the player
 * connection: if XmPlayerManager is already connected the presenter loads at once, otherwise after
 * XimalayaInitUtil's connect callback. showColumnAlbumItemGridView fills the grid, and a tapped
 * album opens QtkAlbumDetailActivity. The category label opens QtkCategoryActivity for a result.
 * The category it returns sets the dimension field and triggers a reload, and dimension is then
 * passed to the detail screen.
 */
package com.galmetra.android.defaults.qtk.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.galmetra.android.defaults.R;
import com.galmetra.android.defaults.app.business.base.BaseMVPFragment;
import com.galmetra.android.defaults.app.utils.ResourcesUtils;
import com.galmetra.android.defaults.qtk.adapter.QtkSquareAdapter;
import com.galmetra.android.defaults.qtk.presenter.QtkSquarePresenter;
import com.galmetra.android.defaults.qtk.util.XimalayaInitUtil;
import com.galmetra.android.defaults.qtk.view.QtkSquareView;
import com.galmetra.android.mc.character.StringUtils;
import com.ximalaya.ting.android.opensdk.model.customized.ColumnAlbumItem;
import com.ximalaya.ting.android.opensdk.model.customized.CustomizedAlbumColumnDetail;
import com.ximalaya.ting.android.opensdk.player.XmPlayerManager;

public class QtkSquareFragment extends BaseMVPFragment<QtkSquarePresenter> implements
        QtkSquareView {

    /**
     * null means all categories; otherwise it holds the full category string returned by the
     * picker, which is also passed to loadData.
     */
    private String dimension;

    private GridView mGridView;
    private TextView categoryTextView;

    /**
     * Set in onAttach; its last record track id decides the float-window flag passed to album
     * detail.
     */
    QtkIndexActivity qtkIndexActivity;

    @Override
    protected QtkSquarePresenter initPresenter() {
        return new QtkSquarePresenter(this);
    }

    public static QtkSquareFragment newInstance() {
        return new QtkSquareFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // The cast makes QtkIndexActivity a required host; any other context throws
        // ClassCastException.
        qtkIndexActivity = (QtkIndexActivity) context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.qtk_square, container, false);

        mGridView = (GridView) view.findViewById(R.id.qtk_square_album_gridview);
        categoryTextView = (TextView) view.findViewById(R.id.qtk_square_category);
        categoryTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(getActivity(), QtkCategoryActivity.class);
                // The current label text is sent as the selected category id.
                intent.putExtra("selected_catagory_id", categoryTextView.getText().toString());
                // Request code 1; onActivityResult acts on RESULT_OK without checking the code.
                startActivityForResult(intent, 1);
            }
        });

        // Data is loaded only once the SDK player is connected, either right away or from the
        // connect callback.
        if (XmPlayerManager.getInstance(getContext()).isConnected()) {
            //加载数据
            mPresenter.loadData(null);
        } else {
            // 初始化喜马拉雅
            XimalayaInitUtil.init(getContext());

            // 喜马拉雅播放器 连接成功
            XimalayaInitUtil.setConnectListener(new XimalayaInitUtil.PlayerManagerConnectListener() {
                @Override
                public void onConnect() {
                    //加载数据
                    mPresenter.loadData(null);
                }
            });
        }


        return view;

    }


    @Override
    public void showColumnAlbumItemGridView(CustomizedAlbumColumnDetail data) {
        // Each response builds a new adapter from the column items and sets the click listener
        // again.
        QtkSquareAdapter qtkSquareAdapter = new QtkSquareAdapter(data.getColumnItemses(), getActivity());
        mGridView.setAdapter(qtkSquareAdapter);

        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ColumnAlbumItem album = (ColumnAlbumItem) parent.getItemAtPosition(position);

                // 当前是否有播放记录在播放
                boolean isShow = false;
                // The flag is false when the host is not attached or has a blank last record track
                // id.
                if (StringUtils.isNotBlank(qtkIndexActivity != null ? qtkIndexActivity.getLastRecordTrackId() : null)) {
                    isShow = true;
                }

                Intent intent = new Intent();
                intent.putExtra("album_id", String.valueOf(album.getId()));
                intent.putExtra("dimension", dimension);
                intent.putExtra(QtkRecentPlayActivity.ISSHOW, isShow);
                intent.setClass(getActivity(), QtkAlbumDetailActivity.class);

                getActivity().startActivity(intent);


            }
        });
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            String category = data.getStringExtra("category");
            // "ALL" resets the filter: dimension becomes null, the label shows the all-category
            // text, and the data reloads unfiltered.
            if ("ALL".equals(category)) {
                dimension = null;
                categoryTextView.setText(ResourcesUtils.getString(R.string.qtk_all_category));
                mPresenter.loadData(null);
            } else {
                dimension = category;
                // The label shows the part after the first colon, so "12:Music" shows "Music"
                // while loadData receives "12:Music". A category with no colon throws
                // ArrayIndexOutOfBoundsException.
                String[] dimensionAttributes = category.split(":");
                categoryTextView.setText(dimensionAttributes[1]);
                mPresenter.loadData(category);
            }
        }
    }

}
