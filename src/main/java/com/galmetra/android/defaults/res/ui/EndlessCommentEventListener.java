/*
 * Forwards comment actions from the comment popup to the owning video fragment. Saving goes
 * straight to the fragment's presenter. Deleting first asks for confirmation and calls the
 * presenter only when OK is pressed. Viewing all replies opens the reply screen for a result,
 * which comes back to the fragment's onActivityResult.
 */
package com.galmetra.android.defaults.res.ui;

import android.content.Intent;

import com.galmetra.android.defaults.R;
import com.galmetra.android.defaults.res.domain.CommentInfoBean;
import com.galmetra.lib.base.utils.MaterialDialogUtils;
import com.galmetra.lib.base.utils.StringFormatUtils;

/**
 * [无限视频页评论事件监听器]
 */
class EndlessCommentEventListener implements EndlessCommentPopup.OnCommentEventListener {
    final EndlessVideoFragment fragment;

    EndlessCommentEventListener(EndlessVideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void saveComment(String modelId, String commentId, String commentContent,
                            String replyUserId, String replyUserName, String replyContent) {
        fragment.mPresenter.saveComment(modelId, commentId, commentContent,
                replyUserId, replyUserName, replyContent);
    }

    @Override
    public void deleteComment(String commentId, String replyId) {
        // Without a context the dialog cannot be built, so the delete request is dropped with no
        // feedback.
        if(fragment.mContext != null) {
            new MaterialDialogUtils(fragment.mContext)
                    .message(R.string.ugc_audio_micro_make_delete_picture_confirm)
                    .positiveButton(StringFormatUtils.formatColorCharSequence(R.string.app_ok,R.color.red_remind),
                            (dialog, action) -> fragment.mPresenter.deleteComment(commentId,replyId))
                    .negativeButton(StringFormatUtils.formatColorCharSequence(R.string.app_cancel,R.color.gray_9))
                    .show();
        }
    }

    @Override
    public void viewAllReply(CommentInfoBean.CommentListBean commentItem) {
        Intent intent = new Intent(fragment.mContext, EndlessCommentReplyActivity.class);
        // The fragment reads the updated comment back under this same key, so the two must match.
        intent.putExtra("CommentListBean", commentItem);
        // request code of the fragment's all-replies result
        fragment.startActivityForResult(intent, 10001);
    }
}
