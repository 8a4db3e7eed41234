/*
 * Feeds a paged list view with activities in the RECORD state, following the same flow as the live
 * list. On reload, updateData clears the footer, then loads one page from PelvaDorLiveService on a
 * background thread through loadData and hands the page or null to the base adapter's load-data
 * handler. getItemView inflates live_finish_item rows through a single LayoutInflater and binds
 * them with a recycled ViewHolder. Binding differs from the live card in three ways: there is no
 * broadcast logo, the score depends only on score and enableGain, and the watch count uses the
 * watched-count string.
 */
package com.galmetra.android.defaults.live.adapter;

import android.content.Context;
import android.os.Message;
import android.view.LayoutInflater;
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

public class LiveFinishAdapter extends BaseListViewAdapter<PelvaDorActivityInfo> {
    /**
     * Sort order, sent as the second argument of every loadActivityInfo call.
     */
    private int mOrderValue;
    private Context mContext;
    /**
     * Created once in the constructor from mContext and reused for every inflated row.
     */
    private LayoutInflater mLayoutInflater;

    public LiveFinishAdapter(TbcListView listView, Context context, int orderValue) {
        super(listView);
        mContext = context;
        mOrderValue = orderValue;

        mLayoutInflater = LayoutInflater.from(mContext);
    }

    /**
     * Blocking request that updateData runs on a worker thread. It yields a page only when the
     * body is present, the code is 1001 and the page has at least one row. A null body, another
     * code, an empty page or a thrown exception all give null; errors are logged but not rethrown.
     */
    @Override
    public Page<PelvaDorActivityInfo> loadData(Page<PelvaDorActivityInfo> paramPage) {
        Page<PelvaDorActivityInfo> result = null;
        // Clears the request page's rows, so the object handed to the service carries no
        // previously loaded items.
        paramPage.setRows(null);
        try {
            ResponseModel<Page<PelvaDorActivityInfo>> responseModel = ServiceManager.getCallService(PelvaDorLiveService.class)
                    .loadActivityInfo(getStatus(), mOrderValue, paramPage, MainApplication.getUserId_2(), MainApplication.getCorpCode())
                    .execute()
                    .body();
            if (responseModel == null) {
                return null;
            }
            // Any code other than 1001 logs the server message and leaves result null.
            if (responseModel.getCode() == 1001) {
                Page<PelvaDorActivityInfo> resultTemp = responseModel.getResult();
                if (resultTemp != null && resultTemp.getRows() != null && resultTemp.getRows().size() > 0) {
                    result = resultTemp;
                }
            } else {
                LogUtil.debug("\u83b7\u53d6\u6b63\u5728\u76f4\u64ad\u7684\u4fe1\u606f\u5931\u8d25\uff0c\u63a5\u53e3\u4e3a\uff1aloadActivityInfo", responseModel.getMsg());
            }
        } catch (Exception e) {
            // Catching here keeps exceptions from escaping the worker thread, so the handler still
            // receives a message.
            LogUtil.error("\u83b7\u53d6\u6b63\u5728\u76f4\u64ad\u7684\u4fe1\u606f\u5931\u8d25\uff0c\u63a5\u53e3\u4e3a\uff1aloadActivityInfo", e);
        }

        return result;
    }

    /**
     * A fresh row is inflated and given a holder. A recycled row keeps its holder in the tag and
     * is fully rebound, which is why every branch in bindViewHolder sets its views.
     */
    @Override
    protected View getItemView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder = null;
        if (view == null) {
            view = mLayoutInflater.inflate(R.layout.live_finish_item, null);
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
     * The state of the activities this list loads.
     */
    protected String getStatus() {
        // RECORD is sent as the status argument. Overriding this method reuses the adapter for
        // another state.
        return "RECORD";
    }

    /**
     * With reload true, it resets the footer and the LOADING state on the calling UI thread before
     * fetching. With false, it fetches whatever page getPage(false) returns, without those UI
     * resets.
     */
    @Override
    public void updateData(final boolean reload) {
        if (reload) {
            if (listView.getFooterViewsCount() > 0) {
                listView.removeFooterView(listView.footerView);
            }
            listView.updateState(TbcListView.State.LOADING);
        }

        // A new thread per call keeps the blocking request off the UI thread. Results reach views
        // only through the handler.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Page<PelvaDorActivityInfo> page = loadData(getPage(reload));

                // Turns an empty page into null, so the handler sees either null or at least one
                // row.
                if (page == null || page.getRows() == null || page.getRows().size() <= 0) {
                    page = null;
                }

                Message message = Message.obtain();
                message.obj = page;
                // The what field is 1 for a reload and 0 otherwise; obj is the page or null.
                message.what = reload ? 1 : 0;
                getLoadDataHandler().sendMessage(message);
            }
        }).start();
    }

    @Override
    protected void updateMainView(Message msg) {
    }

    /**
     * Each view's state is set on every call, because the holder may have been bound to a
     * different item.
     */
    private void bindViewHolder(PelvaDorActivityInfo pelvaDorActivityInfo, ViewHolder holder) {

        // A blank URL loads the bundled default cover with the same rounding, and the error
        // drawable covers URLs that fail to load. The overlay is shown either way.
        if (StringUtils.isNotBlank(pelvaDorActivityInfo.getPosterUrl())) {
            Glide.with(mContext).load(pelvaDorActivityInfo.getPosterUrl()).apply(new RequestOptions().transform(new RoundTransformation(10)).
                    error(R.drawable.live_list_item_default_cover)).into(holder.posterImageView);
            holder.maskingLl.setVisibility(View.VISIBLE);
        } else {
            Glide.with(mContext).load(R.drawable.live_list_item_default_cover).apply(new RequestOptions().transform(new RoundTransformation(10)).
                    error(R.drawable.live_list_item_default_cover)).into(holder.posterImageView);
            holder.maskingLl.setVisibility(View.VISIBLE);
        }

        ImageLoader.setRoundImageView(holder.anchorPortraitImageView, pelvaDorActivityInfo.getAnchorFaceUrl(), R.drawable.user_head_img_default_cover, mContext);

        holder.anchorNameTextView.setText(pelvaDorActivityInfo.getAnchorName());
        holder.nameTextView.setText(pelvaDorActivityInfo.getActivityName());

        // A null online count falls back to 0, so a recycled row does not keep an earlier count.
        if (pelvaDorActivityInfo.getOnLine() != null) {
            holder.watchCountTextView.setText(
                    ResourcesUtils.getString(R.string.live_main_recycler_view_item_watched_count, pelvaDorActivityInfo.getOnLine()));
        } else {
            holder.watchCountTextView.setText(
                    ResourcesUtils.getString(R.string.live_main_recycler_view_item_watched_count, 0));
        }
        // pelvaDorActivityInfo has already been dereferenced above, so this check never sees null.
        if (pelvaDorActivityInfo != null) {
            // An amount above 0 selects the coin icon even for PRIVATE items. PRIVATE with amount
            // 0 shows the lock, and other items hide the icon.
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
        }
        // Unlike the live list, there is no startAuth check. A score of 8 with enableGain true
        // shows the credits label followed by 8; a null score or false enableGain hides it.
        if (pelvaDorActivityInfo.getScore() != null && pelvaDorActivityInfo.getEnableGain()) {
            holder.scoreTextView.setVisibility(View.VISIBLE);
            holder.scoreTextView.setText(mContext.getString(R.string.live_credits) + pelvaDorActivityInfo.getScore());
        } else {
            holder.scoreTextView.setVisibility(View.GONE);
        }
        // The pattern is read from string resources on each bind and applied to startTime.
        String format = mContext.getString(R.string.live_format);
        String formDate = DateUtil.formatDate(pelvaDorActivityInfo.getStartTime(), format);
        holder.broadcastTimeTextView.setText(formDate);

        //根据validTime显示有效学时
        int effective = -2;//设置默认值，避免后面空指针抛异常
        // A null validTime stays -2 and hides the field. The value -1 shows a fixed pending label,
        // and 0 or more, such as 2, shows the label followed by 2. Other negatives, such as -3,
        // also hide it.
        if (pelvaDorActivityInfo.getValidTime() != null) {
            effective = pelvaDorActivityInfo.getValidTime();
        }

        if (effective == -1) {
            holder.tvLiveFinishItemValidTime.setText("\u6709\u6548\u5b66\u65f6\uff1a\u5f85\u6821\u9a8c");
            holder.tvLiveFinishItemValidTime.setVisibility(View.VISIBLE);
        } else if (effective >= 0) {
            holder.tvLiveFinishItemValidTime.setText("\u6709\u6548\u5b66\u65f6\uff1a" + pelvaDorActivityInfo.getValidTime());
            holder.tvLiveFinishItemValidTime.setVisibility(View.VISIBLE);
        } else {
            holder.tvLiveFinishItemValidTime.setVisibility(View.GONE);
        }
    }

    /**
     * Resolves every child once per inflated row. The ids must exist in live_finish_item.
     */
    private ViewHolder initViewHolder(View view) {
        ViewHolder holder = new ViewHolder();
        holder.posterImageView = (RatioImageView) view.findViewById(R.id.live_finish_item_live_poster);
        holder.maskingLl = (LinearLayout) view.findViewById(R.id.live_finish_item_live_masking_ll);
        holder.anchorPortraitImageView = (ImageView) view.findViewById(R.id.live_finish_item_creater_photo);
        holder.anchorNameTextView = (TextView) view.findViewById(R.id.live_finish_item_creater_name);
        // The finish-time view is stored in broadcastTimeTextView, and bindViewHolder writes the
        // formatted start time into it.
        holder.broadcastTimeTextView = (TextView) view.findViewById(R.id.live_finish_item_finish_time);
        holder.nameTextView = (TextView) view.findViewById(R.id.live_finish_item_live_title);
        holder.watchCountTextView = (TextView) view.findViewById(R.id.live_finish_item_watch_count);
        holder.lockImageView = (ImageView) view.findViewById(R.id.live_finish_item_lock_logo);
        holder.scoreTextView = (TextView) view.findViewById(R.id.live_list_item_live_score);
        holder.tvLiveFinishItemValidTime = view.findViewById(R.id.tvLiveFinishItemValidTime);
        return holder;
    }

    /**
     * Static, so it keeps no reference to the adapter. Each row stores one instance in its tag.
     */
    private static class ViewHolder {
        public RatioImageView posterImageView;
        public LinearLayout maskingLl;
        public ImageView anchorPortraitImageView;
        public TextView anchorNameTextView;
        public TextView broadcastTimeTextView;
        public TextView nameTextView;
        public TextView watchCountTextView;
        public ImageView lockImageView;
        public TextView scoreTextView;
        public TextView tvLiveFinishItemValidTime;//有效学时
    }
}
