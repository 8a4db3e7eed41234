/*
 * Handles replying in a course discussion and deleting replies. Each request goes to
 * ElsDisCussDetailModel first and only then shows the view's progress indicator. The result
 * methods pass the reply or the positions to ElsDiscussDetailView and hide the indicator. A
 * reply's success method takes a CommentConfig alongside the reply, and deleteReplySuccess takes
 * the same pair of positions that deleteReply accepts.
 */
package com.galmetra.android.defaults.els.presenter;

import com.galmetra.android.defaults.app.business.base.BaseMVPPresenter;
import com.galmetra.android.defaults.app.business.domain.AppErrorInfo;
import com.galmetra.android.defaults.dis.domain.CommentConfig;
import com.galmetra.android.defaults.els.domain.ElsCourseCommentReply;
import com.galmetra.android.defaults.els.model.ElsDisCussDetailModel;
import com.galmetra.android.defaults.els.view.ElsDiscussDetailView;

public class ElsDiscussDetailPresenter extends BaseMVPPresenter<ElsDiscussDetailView, ElsDisCussDetailModel> {

    @Override
    protected ElsDisCussDetailModel initModel() {
        return new ElsDisCussDetailModel(ElsDiscussDetailPresenter.this);
    }

    public ElsDiscussDetailPresenter(ElsDiscussDetailView view) {
        attachView(view);
    }


    /**
     * 回复
     * @param curImage
     * @param config
     * @param replyContent
     */

    public void addReplyCourse(
            String curImage
            ,CommentConfig config
            ,String replyContent) {
        mModel.replyCourse(curImage, config, replyContent);
        mView.showProgress();
    }

    public void addReplyCourseSuccess(ElsCourseCommentReply result, CommentConfig commentConfig) {
        // Here the view is updated before progress is hidden, the reverse of the order in
        // addReplyCourseFailed.
        mView.commentReplySuccess(result, commentConfig);
        mView.hideProgress();
    }

    public void addReplyCourseFailed(AppErrorInfo errorInfo) {
        mView.hideProgress();
        mView.showErrorMessage(errorInfo);
    }

    /**
     * 删除回复
     * @param courseId
     * @param position
     * @param commentPos
     */
    public void deleteReply(String courseId, int position, int commentPos) {
        mModel.deleteDiscuss(courseId, position, commentPos);
        mView.showProgress();
    }

    public void deleteReplySuccess(int position, int commentPos) {
        mView.deleteReplySuccess(position, commentPos);
        mView.hideProgress();
    }
}
