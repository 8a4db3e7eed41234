/*
 * Drives the face camera view through two actions. One runs a face comparison through the model
 * and reports the score. The other hands the supplier and image path to another component's upload
 * action and reports whether it succeeded. Both actions show loading before the work starts and
 * dismiss it afterwards. Every view call goes through the nullable view reference and is skipped
 * while that reference is null.
 */
package com.galmetra.biz.face.mvp.presenter

import com.billy.cc.core.component.CC
import com.billy.cc.core.component.IComponentCallback
import com.galmetra.biz.face.mvp.contract.FaceCameraContract
import com.galmetra.biz.face.mvp.model.FaceCameraModel
import com.galmetra.lib.base.base.BasePresenter

class FaceCameraPresenter : BasePresenter<FaceCameraContract.View>(),
	FaceCameraContract.Presenter {
	
	private val faceCameraModel = FaceCameraModel()
	
	/**
	 * 人脸识别比对
	 */
	override fun faceCompare(faceSupplier:String, image_base64_1:String, image_base64_2:String) {
		val compareResult = faceCameraModel.faceCompare(faceSupplier, image_base64_1, image_base64_2)
			.doOnSubscribe { mRootView?.showLoading() }
			.doFinally { mRootView?.dismissLoading() }
			.subscribe({
				mRootView?.faceCompareResult(it.score)
			}, {
				// Any error is passed to the view as a null score.
				mRootView?.faceCompareResult(null)
			})
		addSubscription(compareResult)
	}
	
	/**
	 * 保存 数据, 这里走模块间通信
	 */
	override fun saveFaceDetect(faceSupplier:String, imgPath:String) {
		mRootView?.showLoading()
		CC.obtainBuilder("biz_mine")
			.setActionName("mine_face_info_upload")
			.addParam("faceSupplier", faceSupplier)
			.addParam("imgPath", imgPath)
			.build()
			.callAsyncCallbackOnMainThread(IComponentCallback { cc, result ->
				mRootView?.apply {
					dismissLoading()
					// The component result's success flag and error message go to the view
					// unchanged.
					saveFaceDetectResult(result.isSuccess, result.errorMessage)
				}
			})
	}
}
