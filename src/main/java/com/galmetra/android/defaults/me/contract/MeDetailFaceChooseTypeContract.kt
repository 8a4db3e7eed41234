/*
 * Pairs the avatar-frame screen with its presenter: the presenter loads the frame info and hands
 * it to getQueryFaceFrameInfoResult, and saveUserFaceFrame wears a frame by its stored file id.
 */
package com.galmetra.android.defaults.me.contract

import com.galmetra.android.defaults.me.api.bean.QueryFaceFrameInfoBean
import com.galmetra.lib.base.base.IBaseView
import com.galmetra.lib.base.base.IPresenter

interface MeDetailFaceChooseTypeContract {

    interface View : IBaseView {

        fun getQueryFaceFrameInfoResult(queryFaceFrameInfoBean: QueryFaceFrameInfoBean)
    }

    interface Presenter : IPresenter<View> {

        fun getQueryFaceFrameInfo()

        fun saveUserFaceFrame(storeFileId: String)
    }
}
