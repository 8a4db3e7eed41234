/*
 * Declares the view and presenter pair for the face camera screen: the presenter runs face
 * comparison and saving a detection result, then reports back through the view's callbacks.
 */
package com.galmetra.biz.face.mvp.contract

import com.galmetra.lib.base.base.IBaseView
import com.galmetra.lib.base.base.IPresenter

interface FaceCameraContract {

    interface View : IBaseView {

        fun faceCompareResult(score: Double?)

        fun saveFaceDetectResult(success: Boolean, errorMsg: String?)
    }

    interface Presenter : IPresenter<View> {

        fun faceCompare(faceSupplier: String, image_base64_1: String, image_base64_2: String)

        fun saveFaceDetect(faceSupplier: String, imgPath: String)
    }
}
