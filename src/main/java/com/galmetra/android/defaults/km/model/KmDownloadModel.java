/*
 * Issues the knowledge requests through ServiceManager, applying RxJavaUtil's scheduler and error
 * transformer to each. loadKnowledge is the only instance call: it reports the loaded document, or
 * the failure converted to AppErrorInfo, to the presenter given at construction. The two static
 * calls need no model instance, keep no subscription and ignore both their result and any error.
 */
package com.galmetra.android.defaults.km.model;

import com.galmetra.android.defaults.app.business.base.BaseMVPModel;
import com.galmetra.android.defaults.app.core.engine.util.ThrowableUtil;
import com.galmetra.android.defaults.app.core.net.util.RxJavaUtil;
import com.galmetra.android.defaults.app.core.net.util.ServiceManager;
import com.galmetra.android.defaults.km.api.KnowledgeService;
import com.galmetra.android.defaults.km.domain.KmKnowledgeDetail;
import com.galmetra.android.defaults.km.presenter.KnowledgePresenter;

import rx.Observer;

/**
 * The knowledge download screen's requests: the document, and after a download starts its
 * download count and its author's coins.
 */
public class KmDownloadModel extends BaseMVPModel {

    /**
     * The callback target of loadKnowledge; the static calls never use it.
     */
    private final KnowledgePresenter mPresenter;

    public KmDownloadModel(KnowledgePresenter presenter) {
        mPresenter = presenter;
    }

    public void loadKnowledge(String knowledgeId) {
        // Stored in the inherited mSubscription, replacing any earlier subscription held there.
        mSubscription = ServiceManager.getService(KnowledgeService.class).downloadKm(knowledgeId)
                .compose(RxJavaUtil.<KmKnowledgeDetail>applySchedulersAndHandleError())
                .subscribe(new Observer<KmKnowledgeDetail>() {
                    // Nothing happens on completion; the presenter reacts only to onNext or
                    // onError.
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors reach the presenter only after ThrowableUtil converts them to
                        // AppErrorInfo.
                        mPresenter.loadDataFailed(ThrowableUtil.throwableToAppErrorInfo(e));
                    }

                    @Override
                    public void onNext(KmKnowledgeDetail knowledgeDetail) {
                        mPresenter.loadDataSuccess(knowledgeDetail);
                    }
                });
    }

    /** Counts one more download of the document; a failure is only left unsaid. */
    public static void addNumber(String knowledgeId) {
        // Sent without a subscription kept anywhere, so it cannot be cancelled and nothing learns
        // whether it succeeded.
        ServiceManager.getService(KnowledgeService.class).addDownloadNumber(knowledgeId)
                .compose(RxJavaUtil.<Boolean>applySchedulersAndHandleError())
                .subscribe(ok -> { }, error -> { });
    }

    /** Gives the document's author the coins of a download by another user. */
    public static void addGuangCoin(String userId, String knowledgeId) {
        // Same pattern as addNumber: the Boolean result and any error are both discarded.
        ServiceManager.getService(KnowledgeService.class).addGuangCoin(userId, knowledgeId)
                .compose(RxJavaUtil.<Boolean>applySchedulersAndHandleError())
                .subscribe(ok -> { }, error -> { });
    }
}
