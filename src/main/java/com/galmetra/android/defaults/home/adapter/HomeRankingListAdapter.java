/*
 * Binds ranking boards into a RecyclerView, one row per RankingInfo, showing the board's name and
 * its champion user's name and round head image. Each bind reads the champion from its RankingInfo
 * and writes into view references the holder cached when it was created.
 */
package com.galmetra.android.defaults.home.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.galmetra.android.defaults.R;
import com.galmetra.android.defaults.app.mapper.UserInfo;
import com.galmetra.android.defaults.app.utils.ImageLoader;
import com.galmetra.android.defaults.ranking.domain.RankingInfo;

import java.util.List;

public class HomeRankingListAdapter extends RecyclerView.Adapter<HomeRankingListAdapter.RankingViewHolder>{

    /**
     * May be null; getItemCount then reports zero rows.
     */
    private List<RankingInfo> mRankingInfoList;
    /**
     * Passed to ImageLoader when loading champion head images.
     */
    private Context mContext;

    public HomeRankingListAdapter(List<RankingInfo> rankingInfoList, Context context){
        mContext = context;
        mRankingInfoList = rankingInfoList;
    }


    @Override
    public RankingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_ranking_item, null);
        return new RankingViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RankingViewHolder holder, int position) {
        RankingInfo rankingInfo = mRankingInfoList.get(position);
        // A board may have no champion; the null case is handled below.
        UserInfo user = rankingInfo.getChampionUser();
        // With no champion user, the name and head are cleared, so a recycled holder does not keep
        // the previous row's champion.
        if(user != null){
            holder.championNameTv.setText(user.getUserName());
            ImageLoader.setHeadRoundImageView(holder.championHeadIv, user.getFaceUrl(), mContext);
        } else {
            holder.championNameTv.setText("");
            ImageLoader.setHeadRoundImageView(holder.championHeadIv, null, mContext);
        }
        // The board name is set in both cases, after the champion fields.
        holder.boardNameTv.setText(rankingInfo.getRankingName());

    }

    @Override
    public int getItemCount() {
        return mRankingInfoList == null ? 0 : mRankingInfoList.size();
    }


    /**
     * Caches the three row views once in the constructor, so each bind only sets values.
     */
    public class RankingViewHolder extends RecyclerView.ViewHolder{

        TextView championNameTv;
        ImageView championHeadIv;
        TextView boardNameTv;

        public RankingViewHolder(View view){
            super(view);
            // The layout must declare each id with the type it is cast to; a mismatch throws
            // ClassCastException when a holder is created.
            championNameTv = (TextView) view.findViewById(R.id.home_ranking_board_item_user_name_iv);
            championHeadIv = (ImageView) view.findViewById(R.id.home_ranking_board_item_head_iv);
            boardNameTv = (TextView) view.findViewById(R.id.home_ranking_board_item_name);
        }
    }
}
