/*
 * Feeds a paged list view with activities in the LIVING state and renders each one as a card.
 * updateData is the entry point: on reload it removes the footer and shows a loading state, then a
 * background thread calls loadData. loadData requests one page from PelvaDorLiveService and
 * returns it only when the page holds rows. The page, or null, is posted to the base adapter's
 * load-data handler. getItemView separately binds each entry of itemList through a recycled
 * ViewHolder.
 */
package com.galmetra.android.defaults.live.adapter;

import android.content.Context;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.galmetra.android.defaults.MainApplication;
import com.galmetra.android.defaults.R;
import com.galmetra.android.defaults.app.core.net.domain.ResponseModel;
import com.galmetra.android.defaults.app.core.net.util.ServiceManager;
import com.galmetra.android.defaults.app.utils.ImageLoader;
import com.galmetra.android.defaults.app.utils.LogUtil;
import com.galmetra.android.defaults.app.utils.ResourcesUtils;
import com.galmetra.android.defaults.live.api.PelvaDorLiveService;
import com.galmetra.android.defaults.live.domain.PelvaDorActivityInfo;
import com.galmetra.android.defaults.live.util.RatioImageView;
import com.galmetra.android.defaults.live.util.RoundTransformation;
import com.galmetra.android.mc.character.StringUtils;
import com.galmetra.android.mc.comp.listview.BaseListViewAdapter;
import com.galmetra.android.mc.comp.listview.Page;
import com.galmetra.android.mc.comp.listview.TbcListView;
import com.galmetra.android.mc.util.DateUtil;
import com.galmetra.lib.base.utils.ResUtils;

/**
 * 直播列表适配器
 */

public class LiveBroadcastAdapter extends BaseListViewAdapter<PelvaDorActivityInfo> {
    /**
     * Sort order, sent unchanged as the second argument of every loadActivityInfo request.
     */
    private int mOrderValue;
    /**
     * Used to inflate rows, start Glide requests and look up strings.
     */
    private Context mContext;

    public LiveBroadcastAdapter(TbcListView listView, Context context, int orderValue) {
        super(listView);
        mContext = context;
        mOrderValue = orderValue;
    }

    /**
     * Makes a blocking network call, so it is meant to run off the main thread, as updateData
     * does. It returns null when the body is missing, the code is not 1001, the page is null or
     * has no rows, or an exception is thrown. Failures are only logged, so the caller cannot tell
     * an error from an empty page.
     */
    @Override
    public Page<PelvaDorActivityInfo> loadData(Page<PelvaDorActivityInfo> paramPage) {
        Page<PelvaDorActivityInfo> result = null;
        // Rows are cleared on the request page before it is passed to loadActivityInfo, so the
        // page handed to the service carries no previously held items.
        paramPage.setRows(null);
        try {
            ResponseModel<Page<PelvaDorActivityInfo>> responseModel = ServiceManager.getCallService(PelvaDorLiveService.class)
                    .loadActivityInfo(getStatus(), mOrderValue, paramPage, MainApplication.getUserId_2(), MainApplication.getCorpCode())
                    .execute()
                    .body();
            // A missing body, such as on an HTTP error status, ends the load with null.
            if (responseModel == null) {
                return null;
            }
            // Only code 1001 is treated as success. Any other code logs the server message and
            // falls through to return null.
            if (responseModel.getCode() == 1001) {
                Page<PelvaDorActivityInfo> resultTemp = responseModel.getResult();
                if (resultTemp != null && resultTemp.getRows() != null && resultTemp.getRows().size() > 0) {
                    result = resultTemp;
                }
            } else {
                LogUtil.debug("\u83b7\u53d6\u6b63\u5728\u76f4\u64ad\u7684\u4fe1\u606f\u5931\u8d25\uff0c\u63a5\u53e3\u4e3a\uff1aloadActivityInfo", responseModel.getMsg());
            }
        } catch (Exception e) {
            // Exceptions from the call are caught here, so they do not escape the worker thread
            // and the handler still receives a null page.
            LogUtil.error("\u83b7\u53d6\u6b63\u5728\u76f4\u64ad\u7684\u4fe1\u606f\u5931\u8d25\uff0c\u63a5\u53e3\u4e3a\uff1aloadActivityInfo", e);
        }

        return result;
    }

    /**
     * The state of the activities this list loads.
     */
    protected String getStatus() {
        // Sent as the first argument of loadActivityInfo. A subclass can override this method to
        // load another state with the same binding code.
        return "LIVING";
    }

    /**
     * Handles both a reload (reload true) and a later page (reload false). On reload it first
     * removes the footer and switches the list to LOADING on the calling thread, which therefore
     * has to be the UI thread.
     */
    @Override
    public void updateData(final boolean reload) {
        if (reload) {
            if (listView.getFooterViewsCount() > 0) {
                listView.removeFooterView(listView.footerView);
            }
            listView.updateState(TbcListView.State.LOADING);
        }

        // Each call starts a new plain thread. getPage(reload) picks the page to fetch, and the
        // outcome goes back through the handler instead of touching views from this thread.
        new Thread(() -> {
            Page<PelvaDorActivityInfo> page = loadData(getPage(reload));

            // Repeats loadData's empty check, so the handler only ever receives null or a page
            // with at least one row.
            if (page == null || page.getRows() == null ||
                    page.getRows().size() <= 0) {
                page = null;
            }
            // Message.obtain reuses a pooled Message. The what field carries the reload flag as 1
            // or 0, and obj carries the page, for the base adapter's handler to read.
            Message message = Message.obtain();
            message.obj = page;
            message.what = reload ? 1 : 0;
            getLoadDataHandler().sendMessage(message);
        }).start();
    }

    @Override
    protected void updateMainView(Message msg) {

    }

    /**
     * Uses convertView recycling: a row is inflated and given a ViewHolder only when no recycled
     * view is passed in; otherwise the holder stored in the tag is reused. For that reason
     * bindViewHolder must reset every view it may have changed for an earlier item.
     */
    @Override
    protected View getItemView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder = null;
        if (view == null) {
            view = View.inflate(mContext, R.layout.live_broadcast_item, null);
            holder = initViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        //取得数据
        PelvaDorActivityInfo pelvaDorActivityInfo = itemList.get(i);
        bindViewHolder(pelvaDorActivityInfo, holder);
        return view;
    }

    /**
     * Every visibility is set in both branches because the holder may still carry state from a
     * different item.
     */
    private void bindViewHolder(PelvaDorActivityInfo pelvaDorActivityInfo, ViewHolder holder) {

        // A blank poster URL loads the bundled default cover with the same rounding, so both cases
        // look alike. The error drawable also covers URLs that fail to load.
        if (StringUtils.isNotBlank(pelvaDorActivityInfo.getPosterUrl())) {
            Glide.with(mContext).load(pelvaDorActivityInfo.getPosterUrl()).apply(new RequestOptions().transform(new RoundTransformation(10)).
                    error(R.drawable.live_list_item_default_cover)).into(holder.posterImageView);
        } else {
            Glide.with(mContext).load(R.drawable.live_list_item_default_cover).apply(new RequestOptions().transform(new RoundTransformation(10)).
                    error(R.drawable.live_list_item_default_cover)).into(holder.posterImageView);
        }

        holder.maskingLl.setVisibility(View.VISIBLE);

        // With startAuth true, the broadcast logo shows and the score is hidden. With startAuth
        // false or null, a score of 5 and enableGain true show the credits label followed by 5.
        if (pelvaDorActivityInfo.getStartAuth() != null && pelvaDorActivityInfo.getStartAuth()) {
            holder.broadcastLogoTextView.setVisibility(View.VISIBLE);
            holder.scoreTextView.setVisibility(View.GONE);
        } else {
            holder.broadcastLogoTextView.setVisibility(View.GONE);
            if (pelvaDorActivityInfo.getScore() != null && pelvaDorActivityInfo.getEnableGain()) {
                holder.scoreTextView.setVisibility(View.VISIBLE);
                holder.scoreTextView.setText(ResUtils.INSTANCE.getString(R.string.live_credits) + pelvaDorActivityInfo.getScore());
            } else {
                holder.scoreTextView.setVisibility(View.GONE);
            }
        }

        ImageLoader.setRoundImageView(holder.anchorPortraitImageView, pelvaDorActivityInfo.getAnchorFaceUrl(), R.drawable.user_head_img_default_cover, mContext);

        holder.anchorNameTextView.setText(pelvaDorActivityInfo.getAnchorName());
        holder.nameTextView.setText(pelvaDorActivityInfo.getActivityName());

        // A null online count is shown as 0 in the same format string, so a recycled row does not
        // keep an earlier count.
        if (pelvaDorActivityInfo.getOnLine() != null) {
            holder.watchCountTextView.setText(
                    ResourcesUtils.getString(R.string.live_main_recycler_view_item_watch_count, pelvaDorActivityInfo.getOnLine()));
        } else {
            holder.watchCountTextView.setText(
                    ResourcesUtils.getString(R.string.live_main_recycler_view_item_watch_count, 0));
        }
        // A paid item wins over a private one. Amount 2 shows the coin icon even when the item is
        // PRIVATE, PRIVATE with amount 0 shows the lock, and free non-private items hide the icon.
        if ("PRIVATE".equals(pelvaDorActivityInfo.getViewType()) || pelvaDorActivityInfo.getAmount() > 0) {
            holder.lockImageView.setVisibility(View.VISIBLE);
            if (pelvaDorActivityInfo.getAmount() > 0) {
                holder.lockImageView.setBackgroundResource(R.drawable.live_coin_icon);
            } else {
                holder.lockImageView.setBackgroundResource(R.drawable.live_lock_icon);
            }
        } else {
            holder.lockImageView.setVisibility(View.GONE);
        }
        // The date pattern is read from string resources on every bind and applied to startTime.
        String format = mContext.getString(R.string.live_format);
        String formDate = DateUtil.formatDate(pelvaDorActivityInfo.getStartTime(), format);
        holder.broadcastTimeTextView.setText(formDate);

        //根据validTime显示有效学时
        int effective = -2;//设置默认值，避免后面空指针抛异常
        // A null validTime leaves -2, which falls into the hidden branch. The value -1 shows a
        // fixed pending label, and 0 or more shows the label plus the value (validTime 3 gives the
        // label then 3). Any other negative, such as -5, also hides the field.
        if (pelvaDorActivityInfo.getValidTime() != null) {
            effective = pelvaDorActivityInfo.getValidTime();
        }

        if (effective == -1) {
            holder.tvLiveBroadcastItemValidTime.setText("\u6709\u6548\u5b66\u65f6\uff1a\u5f85\u6821\u9a8c");
            holder.tvLiveBroadcastItemValidTime.setVisibility(View.VISIBLE);
        } else if (effective >= 0) {
            holder.tvLiveBroadcastItemValidTime.setText("\u6709\u6548\u5b66\u65f6\uff1a" + pelvaDorActivityInfo.getValidTime());
            holder.tvLiveBroadcastItemValidTime.setVisibility(View.VISIBLE);
        } else {
            holder.tvLiveBroadcastItemValidTime.setVisibility(View.GONE);
        }
    }

    /**
     * Looks up each child once per inflated row, so later binds skip findViewById. The ids must
     * exist in live_broadcast_item, or the fields stay null.
     */
    private ViewHolder initViewHolder(View view) {
        ViewHolder holder = new ViewHolder();
        holder.posterImageView = (RatioImageView) view.findViewById(R.id.live_broadcast_item_live_poster);
        holder.maskingLl = (LinearLayout) view.findViewById(R.id.live_broadcast_item_live_masking_ll);
        holder.anchorPortraitImageView = (ImageView) view.findViewById(R.id.live_broadcast_item_creater_photo);
        holder.anchorNameTextView = (TextView) view.findViewById(R.id.live_broadcast_item_creater_name);
        holder.broadcastTimeTextView = (TextView) view.findViewById(R.id.live_broadcast_item_broadcast_time);
        holder.nameTextView = (TextView) view.findViewById(R.id.live_broadcast_item_live_title);
        holder.watchCountTextView = (TextView) view.findViewById(R.id.live_broadcast_item_watch_count);
        holder.lockImageView = (ImageView) view.findViewById(R.id.live_broadcast_item_lock_logo);
        holder.broadcastLogoTextView = (TextView) view.findViewById(R.id.live_list_item_broadcast_logo);
        holder.scoreTextView = (TextView) view.findViewById(R.id.live_list_item_live_score);
        holder.tvLiveBroadcastItemValidTime =  view.findViewById(R.id.tvLiveBroadcastItemValidTime);

        return holder;
    }

    /**
     * Static, so it holds no reference to the adapter. Each row stores one instance in its tag.
     */
    private static class ViewHolder {
        public RatioImageView posterImageView;//直播海报
        /**
         * Overlay made visible on every bind.
         */
        public LinearLayout maskingLl;
        public ImageView anchorPortraitImageView;//主播头像
        public TextView anchorNameTextView;//主播名字
        public TextView broadcastTimeTextView;//开播时间
        public TextView nameTextView;//直播标题
        public TextView watchCountTextView;//观看人次
        public TextView broadcastLogoTextView;//"开播logo"
        public ImageView lockImageView;//锁
        /**
         * Shows the credits label and score. It is hidden whenever the broadcast logo is visible.
         */
        public TextView scoreTextView;
        public TextView tvLiveBroadcastItemValidTime;//有效学时
    }
}
