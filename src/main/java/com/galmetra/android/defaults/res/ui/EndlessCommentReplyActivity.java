/*
 * Shows one top-level comment with its replies, lets the user page through more replies, add a
 * reply and delete their own replies, and hands the edited comment back when the screen closes.
 * The comment arrives as a serializable intent extra. Its existing replies fill the list at once,
 * and an automatic refresh then replaces them with page 1 from the presenter. User actions go to
 * the presenter. Its callbacks for a page result, a saved reply and a deleted reply edit the
 * shared replyList and the reply total in bean, then refresh the adapter. finish writes replyList
 * back into bean so the caller receives the updated comment.
 */
package com.galmetra.android.defaults.res.ui;

import android.graphics.Color;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.galmetra.android.defaults.MainApplication;
import com.galmetra.android.defaults.R;
import com.galmetra.android.defaults.app.business.base.BaseAppCompatActivity;
import com.galmetra.android.defaults.app.utils.ImageLoader;
import com.galmetra.android.defaults.app.utils.ResourcesUtils;
import com.galmetra.android.defaults.app.utils.SpacesItemDecoration;
import com.galmetra.biz.endless.mvp.contract.EndlessCommentReplyContract;
import com.galmetra.biz.endless.mvp.model.bean.CommentInfoBean;
import com.galmetra.biz.endless.mvp.presenter.EndlessCommentReplyPresenter;
import com.galmetra.biz.endless.ui.adapter.EndlessCommentReplyAdapter;
import com.galmetra.biz.endless.ui.popup.BottomActionSheetPopup;
import com.galmetra.biz.endless.ui.popup.InputEditPopup;
import com.galmetra.lib.base.bean.PageBean;
import com.galmetra.lib.base.utils.LoadingUtils;
import com.galmetra.lib.base.utils.MaterialDialogUtils;
import com.galmetra.lib.base.utils.StringFormatUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * comment: 无限评论，更多回复
 */
public class EndlessCommentReplyActivity extends BaseAppCompatActivity implements EndlessCommentReplyContract.View {

    /**
     * Title bar text showing the reply total; it is kept in step with the header's count after
     * each add or delete.
     */
    @BindView(R.id.tvEndlessCommentReplyTitle)
    TextView tvEndlessCommentReplyTitle;
    @BindView(R.id.refreshEndlessCommentReply)
    SmartRefreshLayout refreshEndlessCommentReply;
    @BindView(R.id.rvEndlessCommentReply)
    RecyclerView rvEndlessCommentReply;

    /**
     * Page currently requested: reset to 1 on refresh and incremented on load-more. The result
     * callback reads it again to tell a refresh from a load-more.
     */
    private int pageNo = 1;
    /**
     * Created on first use and reused for every later reply box.
     */
    private InputEditPopup inputEditPopup;

    /**
     * Backing list shared with replyAdapter; every change is followed by notifyDataSetChanged, and
     * finish returns it inside bean.
     */
    List<CommentInfoBean.CommentListBean.AllReplyListBean.ReplyListBean> replyList;
    private EndlessCommentReplyAdapter replyAdapter;
    private HeaderViewHolder headerViewHolder;
    /**
     * The comment being shown, read from the intent; its reply total is changed in place and it is
     * returned as the activity result.
     */
    CommentInfoBean.CommentListBean bean;

    private final EndlessCommentReplyPresenter mPresenter = new EndlessCommentReplyPresenter();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Attached before any request is made; detached again in onDestroy.
        mPresenter.attachView(this);
        setContentView(R.layout.endless_comment_reply_act);
        ButterKnife.bind(this);

        // Must be present, because the lines below dereference bean and its reply list without
        // null checks.
        bean = (CommentInfoBean.CommentListBean) getIntent().getSerializableExtra("CommentListBean");
        initFinishBtn(R.id.return_btn);

        tvEndlessCommentReplyTitle.setText(ResourcesUtils.getString(R.string.comment_reply_with_count, bean.getAllReplyList().getReplyTotal()));
        replyList = new ArrayList<>();
        replyAdapter = new EndlessCommentReplyAdapter(replyList, bean.getCommentId());
        rvEndlessCommentReply.setLayoutManager(new LinearLayoutManager(this));
        rvEndlessCommentReply.addItemDecoration(new SpacesItemDecoration(SizeUtils.dp2px(1), this));
        rvEndlessCommentReply.setAdapter(replyAdapter);

        View headerView = View.inflate(this, R.layout.endless_comment_reply_header_layout, null);
        // Added as an adapter header so the original comment scrolls together with its replies.
        replyAdapter.addHeaderView(headerView);
        headerViewHolder = new HeaderViewHolder(headerView);

        ImageLoader.setHeadRoundImageView(headerViewHolder.ivEndlessCommentReplyHeaderAvatar, bean.getCommentUserPic(), this);
        headerViewHolder.tvEndlessCommentReplyHeaderNickname.setText(bean.getCommentUserName());
        headerViewHolder.tvEndlessCommentReplyHeaderTime.setText(bean.getBeforeTime());
        headerViewHolder.tvEndlessCommentReplyHeader.setText(bean.getComment());
        headerViewHolder.tvEndlessCommentReplyCount.setText(ResourcesUtils.getString(R.string.comment_reply_with_count, bean.getAllReplyList().getReplyTotal()));

        //直接填充原来的回复数据
        replyList.clear();
        // Shows the replies already carried by the comment until the automatic refresh below
        // returns page 1, which clears them.
        replyList.addAll(bean.getAllReplyList().getReplyList());
        replyAdapter.notifyDataSetChanged();

        replyAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                CommentInfoBean.CommentListBean.AllReplyListBean.ReplyListBean bean = replyList.get(position);
                // A reply whose creator id equals the current user's id gets a reply-or-delete
                // sheet; anyone else's reply opens the reply box directly.
                if (bean.getCreateBy().equals(MainApplication.getUserId_2())) {
                    chooseDeleteOrReply(new BottomActionSheetPopup.OnActionClickListener() {
                        @Override
                        public void onActionClick(String text, int position) {
                            // Matches on the label text added in chooseDeleteOrReply, so the two
                            // sets of strings must stay identical.
                            switch (text) {
                                case "回复":
                                    // Reply target is the top-level comment id plus the tapped
                                    // reply's author and reply id; the hint puts @ before the
                                    // author's name.
                                    showInputEditPopup("@" + bean.getCreateUserName(), EndlessCommentReplyActivity.this.bean.getCommentId(), bean.getCreateBy(), bean.getReplyId());
                                    break;
                                case "删除":
                                    // Deletion happens only after the confirm button is pressed;
                                    // the presenter reports success through deleteCommentResult.
                                    new MaterialDialogUtils(EndlessCommentReplyActivity.this.mContext)
                                            .message(R.string.ugc_audio_micro_make_delete_picture_confirm)
                                            .positiveButton(StringFormatUtils.formatColorCharSequence(R.string.app_ok, R.color.red_remind)
                                                    , (dialog, action) -> mPresenter.deleteComment(bean.getReplyId(), "REPLY"))
                                            .negativeButton(StringFormatUtils.formatColorCharSequence(R.string.app_cancel, R.color.gray_9))
                                            .show();
                                    break;
                            }
                        }
                    });

                } else {
                    showInputEditPopup("@" + bean.getCreateUserName(), EndlessCommentReplyActivity.this.bean.getCommentId(), bean.getCreateBy(), bean.getReplyId());
                }
            }
        });
        refreshEndlessCommentReply.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh always restarts from page 1, which makes the result callback clear the
                // list before appending.
                pageNo = 1;
                mPresenter.getMoreReplyCommentList(new PageBean(20, pageNo), EndlessCommentReplyActivity.this.bean.getCommentId());
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Advances before the request so getMoreReplyCommentListResult sees the page that
                // was just asked for.
                pageNo++;
                mPresenter.getMoreReplyCommentList(new PageBean(20, pageNo), EndlessCommentReplyActivity.this.bean.getCommentId());
            }
        });
        // Triggers onRefresh above, so page 1 is requested as soon as the screen opens.
        refreshEndlessCommentReply.autoRefresh();
    }

    @OnClick(R.id.flEndlessCommentReplyEdit)
    public void onViewClicked() {
        // Replies to the top-level comment itself: its author is the reply user, and its own id
        // doubles as the replied-to id.
        showInputEditPopup(ResourcesUtils.getString(R.string.comment_hint2), bean.getCommentId(), bean.getCommentUserId(), bean.getCommentId());
    }

    @Override
    public void getMoreReplyCommentListResult(CommentInfoBean.CommentListBean.AllReplyListBean allReplyListBean) {
        // a full page of 20 replies means more may follow
        boolean hasMore = allReplyListBean.getReplyList() != null && allReplyListBean.getReplyList().size() == 20;
        // The 20 here must match the PageBean size in onRefresh and onLoadMore. For example, a
        // load-more that returns 7 replies gives hasMore false, disables load-more and ends with
        // the no-more-data footer, while a refresh that returns 20 keeps load-more enabled.
        refreshEndlessCommentReply.setEnableLoadMore(hasMore);
        // pageNo 1 means this answers a refresh, so the old rows are dropped first; a null list on
        // page 1 leaves the list empty.
        if (pageNo == 1) {
            replyList.clear();
            refreshEndlessCommentReply.finishRefresh();
        } else {
            if (hasMore) {
                refreshEndlessCommentReply.finishLoadMore();
            } else {
                refreshEndlessCommentReply.finishLoadMoreWithNoMoreData();
            }
        }
        if (allReplyListBean.getReplyList() != null) {
            replyList.addAll(allReplyListBean.getReplyList());
        }
        replyAdapter.notifyDataSetChanged();
    }

    @Override
    public void saveCommentResult(CommentInfoBean.CommentListBean.AllReplyListBean.ReplyListBean replyListBean) {
        // Bumps the stored total so the title, the header count and the bean returned by finish
        // all show the new number.
        bean.getAllReplyList().setReplyTotal(bean.getAllReplyList().getReplyTotal() + 1);
        tvEndlessCommentReplyTitle.setText(ResourcesUtils.getString(R.string.comment_reply_with_count, bean.getAllReplyList().getReplyTotal()));
        headerViewHolder.tvEndlessCommentReplyCount.setText(ResourcesUtils.getString(R.string.comment_reply_with_count, bean.getAllReplyList().getReplyTotal()));
        // The new reply goes to the top, and the list then scrolls there so it is visible.
        replyList.add(0, replyListBean);

        replyAdapter.notifyDataSetChanged();
        rvEndlessCommentReply.smoothScrollToPosition(0);
    }

    @Override
    public void deleteCommentResult(String replyId) {
        // Mirrors saveCommentResult: the total drops by one in bean and in both count labels.
        bean.getAllReplyList().setReplyTotal(bean.getAllReplyList().getReplyTotal() - 1);
        tvEndlessCommentReplyTitle.setText(ResourcesUtils.getString(R.string.comment_reply_with_count, bean.getAllReplyList().getReplyTotal()));
        headerViewHolder.tvEndlessCommentReplyCount.setText(ResourcesUtils.getString(R.string.comment_reply_with_count, bean.getAllReplyList().getReplyTotal()));
        // Removes only the first reply with a matching id; breaking right after remove avoids
        // iterating on over a modified list, which would throw.
        for (CommentInfoBean.CommentListBean.AllReplyListBean.ReplyListBean listBean : replyList) {
            if (replyId.equals(listBean.getReplyId())) {
                replyList.remove(listBean);
                break;
            }
        }
        replyAdapter.notifyDataSetChanged();
    }

    /**
     * Opens the shared input popup aimed at one reply target. The submit listener is replaced on
     * every call, so a submit always uses the ids passed most recently. Empty text is ignored, and
     * anything else is sent to the presenter as a reply on bean's content.
     */
    final void showInputEditPopup(String hint, final String commentId, final String replyUserId, final String replyCommentId) {
        if (null == inputEditPopup) {
            inputEditPopup = new InputEditPopup(this);
        }

        inputEditPopup.setInputEditHint(hint);
        inputEditPopup.setSubmitCommentListener(new InputEditPopup.SubmitCommentListener() {
            @Override
            public void onSubmitComment(CharSequence text) {
                if (StringUtils.isEmpty(text)) {
                    return;
                }

                mPresenter.saveComment(bean.getContentId(), text.toString(), "REPLY", commentId, replyUserId, replyCommentId);
            }
        });

        inputEditPopup.showPopupWindow();
    }

    /**
     * Bottom sheet with a reply action and a red delete action; the label that is tapped is passed
     * to listenter.
     */
    final void chooseDeleteOrReply(BottomActionSheetPopup.OnActionClickListener listenter) {
        new BottomActionSheetPopup.Builder(this)
                .addItem("回复").addItem("删除", Color.parseColor("#ff0000"))
                .setOnActionClickListener(listenter).build().showPopupWindow();
    }

    @Override
    public void finish() {
        // Writes the current list back so the caller sees added and deleted replies; the incoming
        // intent is reused, so the extra is replaced under the same key.
        bean.getAllReplyList().setReplyList(replyList);
        setResult(RESULT_OK, getIntent().putExtra("CommentListBean", bean));
        super.finish();
    }

    @Override
    public void showLoading() {
        LoadingUtils.INSTANCE.showLoading(this, true);
    }

    @Override
    public void dismissLoading() {
        LoadingUtils.INSTANCE.dismissLoading();
    }

    @Override
    public void showMessage(@NonNull String msg) {
        showToast(msg);
    }

    @Override
    protected void onDestroy() {
        // Releases the view that was attached in onCreate before the activity is torn down.
        mPresenter.detachView();
        super.onDestroy();
    }

    /**
     * Holds the header row's avatar, name, time, comment text and reply count, bound from the
     * inflated header view.
     */
    static class HeaderViewHolder {
        @BindView(R.id.ivEndlessCommentReplyHeaderAvatar)
        ImageView ivEndlessCommentReplyHeaderAvatar;
        @BindView(R.id.tvEndlessCommentReplyHeaderNickname)
        TextView tvEndlessCommentReplyHeaderNickname;
        @BindView(R.id.tvEndlessCommentReplyHeaderTime)
        TextView tvEndlessCommentReplyHeaderTime;
        @BindView(R.id.tvEndlessCommentReplyHeader)
        TextView tvEndlessCommentReplyHeader;
        @BindView(R.id.tvEndlessCommentReplyCount)
        TextView tvEndlessCommentReplyCount;

        HeaderViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
