/*
 * Shows the entry screen for face data and picks one of three layouts. The choice depends on
 * whether a stored face image exists and on whether the component call asks for detection. The
 * shared start button takes its label from the chosen layout; in the info layout, the user's face
 * info also decides whether it is enabled. Pressing it requests camera permission, opens the
 * camera screen with a layout type and closes this screen. Leaving by back, including after a
 * refused permission, sends an error to the waiting component call when a call id exists.
 */
package com.galmetra.biz.face.ui

import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.billy.cc.core.component.CC
import com.billy.cc.core.component.CCResult
import com.blankj.utilcode.util.EncodeUtils
import com.blankj.utilcode.util.ImageUtils
import com.blankj.utilcode.util.ToastUtils
import com.galmetra.biz.face.BizFaceComponent
import com.galmetra.biz.face.R
import com.galmetra.lib.base.GlobalData
import com.galmetra.lib.base.base.BaseActivity
import com.galmetra.lib.base.bean.UserInfoBean
import com.galmetra.lib.base.utils.DateUtils
import com.galmetra.lib.base.utils.PermissionUtils
import com.galmetra.lib.base.utils.ResUtils

/**
 * 人脸识别信息入口 指引页面
 */

class FaceInfoAndGuideActivity : BaseActivity() {
	
	override fun layoutId(): Int {
		return R.layout.biz_face_info_and_guide_activity
	}
	
	/**
	 * This is read lazily once, so later changes to the global user info do not reach this screen.
	 */
	private val faceInfo:UserInfoBean.FaceInfoBean? by lazy {
		GlobalData.getInstance().getUserInfo()?.faceInfo
	}
	
	val faceImageBase64:String? by lazy {
		GlobalData.getInstance().faceImageBase64
	}
	
	
	override fun initView() {
		setLeftViewShowAndListener()
		// With no stored image, the entry layout is shown even when detection was requested.
		if (faceImageBase64.isNullOrEmpty()) {
			setActTitle(R.string.biz_face_info_entry)
			this@FaceInfoAndGuideActivity.findViewById<LinearLayout>(R.id.llFaceGuideInfoEntryLayout).visibility =
				View.VISIBLE
			this@FaceInfoAndGuideActivity.findViewById<Button>(R.id.btnFaceGuideStart).apply {
				text = ResUtils.getString(R.string.biz_face_info_entry_start)
			}
		} else {
			if (BizFaceComponent.faceCCData.isDetector) {
				setActTitle(R.string.biz_face_detector)
				this@FaceInfoAndGuideActivity.findViewById<LinearLayout>(R.id.llFaceGuideDetectorLayout).visibility =
					View.VISIBLE
				this@FaceInfoAndGuideActivity.findViewById<Button>(R.id.btnFaceGuideStart).apply {
					text = ResUtils.getString(R.string.start)
				}
			} else {
				setActTitle(R.string.biz_face_info)
				this@FaceInfoAndGuideActivity.findViewById<ConstraintLayout>(R.id.clFaceInfoLayout).visibility =
					View.VISIBLE
				
				this@FaceInfoAndGuideActivity.findViewById<TextView>(R.id.tvFaceInfoUpdateTime).text =
					ResUtils.getString(R.string.biz_face_info_update_time) + DateUtils.transferLongToDate(
						"yyyy/MM/dd HH:mm",
						faceInfo?.lastModifyTime
					)
				
				this@FaceInfoAndGuideActivity.findViewById<ImageView>(R.id.ivFaceInfoImage).setImageBitmap(
					ImageUtils.bytes2Bitmap(
						EncodeUtils.base64Decode(faceImageBase64)
					)
				)
				
				this@FaceInfoAndGuideActivity.findViewById<Button>(R.id.btnFaceGuideStart).apply {
					// Remaking is allowed only when isShoot is true; a null face info leaves the
					// button dimmed and disabled.
					this.alpha = if (faceInfo?.isShoot == true) 1F else 0.6F
					this.isEnabled = faceInfo?.isShoot == true
					text = ResUtils.getString(R.string.biz_face_info_remake)
				}
			}
		}
		
		this@FaceInfoAndGuideActivity.findViewById<Button>(R.id.btnFaceGuideStart).setOnClickListener {
			// The layout type is 0 only when detection is requested and an image exists. For
			// example, detection with no stored image still sends 1.
			PermissionUtils.requestCamera(requestCameraSuccess = {
				startActivity(
					Intent(this@FaceInfoAndGuideActivity, FaceCameraActivity::class.java)
						.apply {
							//1 进入录入页面，0 进入识别页面
							putExtra(
								"layout_type",
								if (BizFaceComponent.faceCCData.isDetector && !faceImageBase64.isNullOrEmpty()) 0 else 1
							)
						}
				)
				finish()
			}, requestCameraFailed = {
				ToastUtils.showShort("拒绝授予相关权限，无法开启人脸验证")
				onBackPressedSupport()
				
			})
		}
	}
	
	override fun onBackPressedSupport() {
		super.onBackPressedSupport()
		// This runs after the base back handling; with a null call id, no result is sent.
		BizFaceComponent.faceCCData.ccCallId?.let {
			CC.sendCCResult(it, CCResult.error("人脸验证失败"))
		}
	}
}
