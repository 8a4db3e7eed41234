/*
 * Connects the face-frame screen to its model. Each call subscribes to a model stream, and any
 * error message is shown as a short toast. Query results are passed on to the attached view, while
 * the save call ignores its success value. Every subscription is handed to addSubscription so the
 * base presenter keeps track of it.
 */
package com.galmetra.android.defaults.me.presenter

import com.blankj.utilcode.util.ToastUtils
import com.galmetra.android.defaults.me.contract.MeDetailFaceChooseTypeContract
import com.galmetra.android.defaults.me.model.MeDetailFaceChooseTypeModel
import com.galmetra.lib.base.base.BasePresenter

class MeDetailFaceChooseTypePresenter : BasePresenter<MeDetailFaceChooseTypeContract.View>(), MeDetailFaceChooseTypeContract.Presenter {

    private val meDetailFaceChooseTypeModel by lazy {
        MeDetailFaceChooseTypeModel()
    }

    /**
     * 查询头像挂件
     */
    override fun getQueryFaceFrameInfo() {
        // Results reach the view only while mRootView is set, and a detached view simply drops
        // them.
        val subscription = meDetailFaceChooseTypeModel.queryFaceFrameInfo()
                .doOnSubscribe {
                }
                .doFinally {
                }
                .subscribe({ result ->
                    mRootView?.getQueryFaceFrameInfoResult(result)
                }, {
                    ToastUtils.showShort(it.message)
                })

        addSubscription(subscription)
    }

    /**
     * 保存用户头像挂件
     */
    override fun saveUserFaceFrame(storeFileId: String) {
        val subscription = meDetailFaceChooseTypeModel.saveUserFaceFrame(storeFileId)
                .subscribe({
                }, { ToastUtils.showShort(it.message) })

        addSubscription(subscription)
    }

}
