/*
 * Runs a front-camera screen that either captures a face photo for entry or checks a live face
 * against a stored one. The intent extra read into layoutType picks the mode. In the entry flow,
 * handler messages then switch layoutType between taking a picture and confirming it, and the
 * surface callbacks, handler and face detection listener all read it. Each capture is mirrored,
 * rotated and saved to one file, then either uploaded through the presenter or base64-encoded and
 * sent for comparison. Results go back to the component caller named by faceCCData.ccCallId:
 * success on a pass or a finished entry, error on back press.
 */
package com.galmetra.biz.face.ui

import android.content.Intent
import android.hardware.Camera
import android.os.Message
import android.view.Surface
import android.view.SurfaceHolder
import android.view.SurfaceView
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.billy.cc.core.component.CC
import com.billy.cc.core.component.CCResult
import com.blankj.utilcode.util.EncodeUtils
import com.blankj.utilcode.util.FileIOUtils
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.ImageUtils
import com.blankj.utilcode.util.ToastUtils
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import com.orhanobut.logger.Logger
import com.galmetra.biz.face.BizFaceComponent
import com.galmetra.biz.face.R
import com.galmetra.biz.face.mvp.contract.FaceCameraContract
import com.galmetra.biz.face.mvp.presenter.FaceCameraPresenter
import com.galmetra.lib.base.GlobalData
import com.galmetra.lib.base.base.BaseMvpActivity
import com.galmetra.lib.base.bean.UserInfoBean
import com.galmetra.lib.base.constant.CommonConstant
import com.galmetra.lib.base.utils.AnimUtils
import com.galmetra.lib.base.utils.FastClickUtil
import com.galmetra.lib.base.utils.ImageCompressUtils
import com.galmetra.lib.base.utils.OSSObjectKeyModule
import com.galmetra.lib.base.utils.getWeakData
import com.galmetra.lib.base.utils.ossUploadFile

class FaceCameraActivity : BaseMvpActivity<FaceCameraPresenter>(), FaceCameraContract.View {

    companion object {

        /**
         * Intent extra key for the starting layoutType; a missing extra means
         * FACE_INFO_ENTRY_TAKE_PIC.
         */
        const val LAYOUT_TYPE = "layout_type"

        private const val TAG = "FaceDetector"

        private const val ONE_SECOND = 1000L
        /**
         * Seconds-left threshold at or below which detector mode shows the manual capture button;
         * from a start of 60 that is after 15 ticks.
         */
        private const val FACE_DETECTOR_WAIT_TIME = 45
        /**
         * Every capture overwrites this one file, whose path is PIC_FILEPATH and PIC_FILENAME
         * joined by plain concatenation.
         */
        private const val PIC_FILENAME = "face-pic.jpg"

        internal val PIC_FILEPATH = CommonConstant.TBC_DIR

        /**
         * These three values are both layoutType states and handler message codes, so sending one
         * switches the screen into that state.
         */
        const val FACE_DETECTOR = 0
        const val FACE_INFO_ENTRY_TAKE_PIC = 1
        const val FACE_INFO_ENTRY_CONFIRM = 2

        /**
         * Countdown message code, kept apart from the layout codes above.
         */
        const val COUNTDOWN_MSG_ID = 10001
    }

    /**
     * Held camera, or null when released; destroyedCamera nulls it so surfaceCreated and
     * createdCamera can open it again.
     */
    internal var mCamera: Camera? = null

    private val mHolder: SurfaceHolder by lazy {
        findViewById<SurfaceView>(R.id.surfaceFaceCameraPreview).holder
    }
    /**
     * Supplies the precision threshold that faceCompareResult needs the score to exceed.
     */
    private val faceInfo: UserInfoBean.FaceInfoBean? by lazy {
        GlobalData.getInstance().userInfo?.faceInfo
    }
    /**
     * Reference face compared against each capture; read once on first use, and a null value makes
     * the comparison step return without calling the presenter.
     */
    internal val faceImageBase64 by lazy {
        GlobalData.getInstance().faceImageBase64
    }

    /**
     * Current mode; the surface callbacks skip all camera work while it is
     * FACE_INFO_ENTRY_CONFIRM, so the camera stays released during review.
     */
    private var layoutType = FACE_INFO_ENTRY_TAKE_PIC

    /**
     * Seconds left in the detection countdown; a camera restart does not reset it, so a retry
     * continues from the remaining time.
     */
    private var detectorCountdownTime = 60

    override fun createPresenter(): FaceCameraPresenter {
        return FaceCameraPresenter()
    }

    override fun layoutId(): Int {
        return R.layout.biz_face_camera_activity
    }

    override fun initImmersionBar() {
        ImmersionBar.with(this)
                .titleBar(findViewById<FrameLayout>(R.id.flFaceCameraTitle))
                .hideBar(BarHide.FLAG_HIDE_BAR)
                .init()
    }

    override fun initData() {
        // Only registers surface callbacks; the camera is opened later, when the surface is
        // created.
        openSurfaceView()
        layoutType = intent.getIntExtra(LAYOUT_TYPE, FACE_INFO_ENTRY_TAKE_PIC)
    }

    override fun initView() {
        // Only detector mode changes the layout: scan line and tips shown, entry controls hidden;
        // other modes keep the layout's defaults.
        when (layoutType) {
            FACE_DETECTOR -> {
                findViewById<ImageView>(R.id.ivFaceCameraDetectorScan).visibility = View.VISIBLE
                findViewById<FrameLayout>(R.id.flFaceCameraDetectorTips).visibility = View.VISIBLE
                findViewById<FrameLayout>(R.id.flFaceCameraEntry).visibility = View.GONE
                AnimUtils.viewAnimTranslateY(findViewById<ImageView>(R.id.ivFaceCameraDetectorScan))
            }
        }
        // The countdown follows the isDetector flag, not layoutType, so it also runs on the entry
        // screen of a detector flow, and expiry there leaves with a failure.
        if (BizFaceComponent.faceCCData.isDetector) {
            findViewById<TextView>(R.id.tvFaceCameraDetectorCountdown).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tvFaceCameraDetectorCountdown).text = detectorCountdownTime.toString()
            mHandler.sendEmptyMessageDelayed(COUNTDOWN_MSG_ID, ONE_SECOND)
        }
        findViewById<ImageView>(R.id.ivFaceCameraClose).setOnClickListener {
            onBackPressedSupport()
        }
        findViewById<ImageView>(R.id.ivFaceCameraEntryTakePic).setOnClickListener {
            if (FastClickUtil.isFastClick()) return@setOnClickListener
            try {
                // The JPEG bytes are decoded, mirrored by the -1 x scale, rotated by degrees to
                // match the preview, then saved compressed and shown; the CONFIRM message then
                // releases the camera and swaps to the upload/retake panel.
                mCamera?.takePicture(null, null) { data, _ ->
                    val bitmap = ImageUtils.rotate(ImageUtils.scale(ImageUtils.bytes2Bitmap(data), -1f, 1f, true), degrees, 0f, 0f)
                    ImageCompressUtils.saveAndCompressImage(mContext, ImageUtils.bitmap2Bytes(bitmap), PIC_FILEPATH, PIC_FILENAME)
                    findViewById<ImageView>(R.id.ivFaceCameraPreview).setImageBitmap(bitmap)
                    mHandler.sendEmptyMessage(FACE_INFO_ENTRY_CONFIRM)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        findViewById<Button>(R.id.btnFaceCameraEntryUpload).setOnClickListener {
            confirmUploadFaceInfo()
        }
        findViewById<Button>(R.id.btnFaceCameraEntryRe).setOnClickListener {
            // Retake deletes the saved file and clears the preview, then the TAKE_PIC message
            // reopens the camera and restores the capture panel.
            FileUtils.delete(PIC_FILEPATH + PIC_FILENAME)
            findViewById<ImageView>(R.id.ivFaceCameraPreview).setImageBitmap(null)
            mHandler.sendEmptyMessage(FACE_INFO_ENTRY_TAKE_PIC)
        }
    }

    /**
     * Handles the codes this class sends to mHandler: the two layout codes switch the entry state,
     * and COUNTDOWN_MSG_ID drives a one-second tick.
     */
    override fun handleMessage(msg: Message) {
        when (msg.what) {
            FACE_INFO_ENTRY_TAKE_PIC -> {
                layoutType = FACE_INFO_ENTRY_TAKE_PIC
                // createdCamera opens and attaches the camera; restartCamera then applies
                // parameters and starts the preview.
                createdCamera()
                restartCamera()
                findViewById<LinearLayout>(R.id.llFaceCameraEntryPrepare).visibility = View.VISIBLE
                findViewById<LinearLayout>(R.id.llFaceCameraEntryConfirm).visibility = View.GONE
            }
            FACE_INFO_ENTRY_CONFIRM -> {
                layoutType = FACE_INFO_ENTRY_CONFIRM
                // Released here; the surface callbacks won't reopen it while layoutType is
                // CONFIRM.
                destroyedCamera()
                findViewById<LinearLayout>(R.id.llFaceCameraEntryPrepare).visibility = View.GONE
                findViewById<LinearLayout>(R.id.llFaceCameraEntryConfirm).visibility = View.VISIBLE
            }
            COUNTDOWN_MSG_ID -> {
                // Dropping pending ticks before scheduling the next keeps a single tick chain even
                // when initView and restartCamera both queued one.
                mHandler.removeMessages(COUNTDOWN_MSG_ID)
                when {
                    // Example: from 60 the display shows 59 after the first tick and 0 after the
                    // sixtieth; the 61st tick lands here, shows the failure toast and backs out,
                    // which also reports an error to the caller.
                    detectorCountdownTime <= 0 -> {
                        ToastUtils.showShort("人脸识别不通过")
                        onBackPressedSupport()
                    }
                    else -> {
                        findViewById<TextView>(R.id.tvFaceCameraDetectorCountdown).text = (--detectorCountdownTime).toString()
                        if (layoutType == FACE_DETECTOR && detectorCountdownTime <= FACE_DETECTOR_WAIT_TIME) {
                            // Checking for GONE shows the button and sets its listener only once;
                            // later ticks find it visible and skip.
                            when (findViewById<ImageView>(R.id.ivFaceCameraDetectorTakePic).visibility) {
                                View.GONE -> {
                                    findViewById<ImageView>(R.id.ivFaceCameraDetectorTakePic).visibility = View.VISIBLE
                                    findViewById<ImageView>(R.id.ivFaceCameraDetectorTakePic).setOnClickListener {
                                        startFaceCompare()
                                    }
                                }
                            }
                        }
                        mHandler.sendEmptyMessageDelayed(COUNTDOWN_MSG_ID, ONE_SECOND)
                    }
                }
            }
        }
    }

    private fun confirmUploadFaceInfo() {
        // With onlyTakePic the saved file is left for the caller and success is reported without
        // upload; otherwise the presenter uploads it and answers through saveFaceDetectResult.
        if (BizFaceComponent.faceCCData.onlyTakePic) {
            BizFaceComponent.faceCCData.ccCallId?.let { CC.sendCCResult(it, CCResult.success()) }
            finish()
        } else {
            mPresenter.saveFaceDetect(BizFaceComponent.faceCCData.faceSupplier, PIC_FILEPATH + PIC_FILENAME)
        }
    }

    override fun saveFaceDetectResult(success: Boolean, errorMsg: String?) {
        when (success) {
            true -> {
                // After a successful entry in a detector flow, the next screen is the guide or a
                // fresh instance of this activity in FACE_DETECTOR mode; this one finishes either
                // way.
                if (BizFaceComponent.faceCCData.isDetector) {
                    if (BizFaceComponent.faceCCData.guide) {
                        startActivity(Intent(this, FaceInfoAndGuideActivity::class.java))
                    } else {
                        startActivity(Intent(this, FaceCameraActivity::class.java).putExtra(LAYOUT_TYPE, FACE_DETECTOR))
                    }
                }
                ToastUtils.showShort("录入成功")
                finish()
            }
            false -> {
                ToastUtils.showShort(errorMsg)
                // On failure the retake button is clicked in code, posted so it runs after this
                // callback, to delete the file and reopen the camera.
                findViewById<Button>(R.id.btnFaceCameraEntryRe).post {
                    findViewById<Button>(R.id.btnFaceCameraEntryRe).performClick()
                }
            }
        }
    }

    /**
     * Reached from the manual capture button or from the face detection listener's single-face
     * streak.
     */
    private fun startFaceCompare() {
        try {
            mCamera?.takePicture(null, null) { data, _ ->
                val bitmap = ImageUtils.rotate(ImageUtils.scale(ImageUtils.bytes2Bitmap(data), -1f, 1f, true), degrees, 0f, 0f)
                ImageCompressUtils.saveAndCompressImage(mContext, ImageUtils.bitmap2Bytes(bitmap), PIC_FILEPATH, PIC_FILENAME)
                findViewById<ImageView>(R.id.ivFaceCameraPreview).setImageBitmap(bitmap)
                // Hiding the countdown and clearing every handler message stops the expiry timer
                // while the comparison is pending; restartCamera starts it again after a failed
                // compare.
                findViewById<TextView>(R.id.tvFaceCameraDetectorCountdown).visibility = View.GONE
                findViewById<FrameLayout>(R.id.flFaceCameraDetectorTips).visibility = View.GONE
                findViewById<ImageView>(R.id.ivFaceCameraDetectorTakePic).visibility = View.GONE
                mHandler.removeCallbacksAndMessages(null)
                // After 1200 ms the saved file is read back and base64-encoded, so the compressed
                // file, not the in-memory bitmap, is what gets compared.
                mHandler.postDelayed({
                    val faceBitmapBase64 = faceImageBase64 ?: return@postDelayed

                    val takePicBitmapFile = FileIOUtils.readFile2BytesByStream(PIC_FILEPATH + PIC_FILENAME)
                    val takePicBitmapBase64 = EncodeUtils.base64Encode2String(takePicBitmapFile)

                    mPresenter.faceCompare(BizFaceComponent.faceCCData.faceSupplier, faceBitmapBase64, takePicBitmapBase64)

                    // Only for this scene the same file is also uploaded under a key built from
                    // the course id kept in weak data; the upload result is ignored.
                    if ("FaceRecognitionAppCoursePunch" == BizFaceComponent.faceCCData.fromScene) {
                        val oss = OSSObjectKeyModule.courseFaceCompare("${getWeakData<Any>("courseFaceCompare_courseId")}")
                        ossUploadFile(PIC_FILEPATH + PIC_FILENAME, oss, callback = { _, _ -> })
                    }
                }, 1200)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun faceCompareResult(score: Double?) {
        val precision = faceInfo?.precision

        // Passing needs both values and a strictly greater score: with precision 0.8, a score of
        // 0.81 passes and 0.8 fails.
        if (precision != null && score != null && score > precision) {
            ToastUtils.showShort("人脸识别通过")
            BizFaceComponent.faceCCData.ccCallId?.let { CC.sendCCResult(it, CCResult.success()) }
            finish()
        } else {
            ToastUtils.showShort("人脸识别未通过")
            if (BizFaceComponent.faceCCData.failExit) {
                onBackPressedSupport()
            } else {
                // Recreating the camera also builds a new detection listener with its streak
                // reset, and restartCamera resumes the countdown from its remaining value.
                destroyedCamera()
                createdCamera()
                restartCamera()
            }
        }
    }

    /**
     * Every back path, including countdown expiry and failExit, reports an error to the caller
     * after the base handling; the success paths call finish and skip this.
     */
    override fun onBackPressedSupport() {
        super.onBackPressedSupport()
        BizFaceComponent.faceCCData.ccCallId?.let { CC.sendCCResult(it, CCResult.error("人脸识别未通过")) }
    }

    /**
     * 初始化 预览视图
     */
    private fun openSurfaceView() {
        mHolder.addCallback(object : SurfaceHolder.Callback {
            override fun surfaceCreated(holder: SurfaceHolder) {
                Logger.t(TAG).d("surfaceCreated")
                // The null check avoids opening a second camera when one is already held.
                if (layoutType != FACE_INFO_ENTRY_CONFIRM && mCamera == null) createdCamera()
            }

            override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
                Logger.t(TAG).d("surfaceChanged")
                if (layoutType != FACE_INFO_ENTRY_CONFIRM) restartCamera()
            }

            override fun surfaceDestroyed(holder: SurfaceHolder) {
                Logger.t(TAG).d("surfaceDestroyed")
                if (layoutType != FACE_INFO_ENTRY_CONFIRM) destroyedCamera()
            }
        })
    }

    /**
     * 打开相机
     */
    private fun createdCamera() {
        // Loops over all cameras and opens each front-facing one; the result is the last front
        // camera that opened, or null when none did.
        val cameraId = Camera.CameraInfo().run {
            var camera: Camera? = null
            for (i in 0 until Camera.getNumberOfCameras()) {
                Camera.getCameraInfo(i, this)
                if (facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                    try {
                        camera = Camera.open(i)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
            camera
        }

        mCamera = cameraId

        cameraId?.setFaceDetectionListener(object : Camera.FaceDetectionListener {
            // Streak state is per camera: each createdCamera call makes a new listener with the
            // streak at zero and capture allowed.
            private var faceDetectorSum = 0
            private var canTakePicture = true

            override fun onFaceDetection(faces: Array<out Camera.Face>?, camera: Camera?) {
                if (layoutType == FACE_DETECTOR && canTakePicture) {
                    when {
                        // Counts consecutive callbacks with exactly one face; no face or several
                        // faces reset the streak.
                        faces != null && faces.size == 1 -> faceDetectorSum++
                        else -> faceDetectorSum = 0
                    }
                    // The 31st consecutive single-face callback triggers one automatic comparison;
                    // canTakePicture then blocks further triggers for this camera.
                    if (faceDetectorSum > 30) {
                        canTakePicture = false
                        startFaceCompare()
                    }
                }
            }
        })
        cameraId?.setPreviewDisplay(mHolder)
        startFaceDetection()
    }

    /**
     * 重新载入相机
     */
    private fun restartCamera() {
        // Without a surface there is nothing to preview on, so the camera is left as is and the
        // detector countdown is not restarted.
        if (mHolder.surface == null) {
            // preview surface does not exist
            Logger.t(TAG).d("mHolder.getSurface() == null")
            return
        }

        mCamera?.run {
            // stop preview before making changes
            stopPreview()
            // set preview size and make any resize, rotate or
            // reformatting changes here
            // start preview with new settings
            setPreviewDisplay(mHolder)
            setCameraParams(mCamera)
            startPreview()
        }

        startFaceDetection()

        // In detector mode a restart is a new attempt: the old picture and preview are cleared and
        // the tips and countdown shown again.
        if (layoutType == FACE_DETECTOR) {
            FileUtils.delete(PIC_FILEPATH + PIC_FILENAME)
            findViewById<ImageView>(R.id.ivFaceCameraPreview).setImageBitmap(null)
            findViewById<TextView>(R.id.tvFaceCameraDetectorCountdown).visibility = View.VISIBLE
            findViewById<FrameLayout>(R.id.flFaceCameraDetectorTips).visibility = View.VISIBLE
            mHandler.sendEmptyMessageDelayed(COUNTDOWN_MSG_ID, ONE_SECOND)
        }
    }

    /**
     * 销毁相机
     */
    private fun destroyedCamera() {
        mCamera?.run {
            stopPreview()
            release()
        }
        // Nulling the field makes later mCamera calls no-ops until createdCamera runs.
        mCamera = null
    }

    /**
     * 开始人脸检测
     */
    private fun startFaceDetection() {
        val parameters = mCamera?.parameters
        // With no camera, parameters is null and the call below does nothing; a device reporting
        // zero detectable faces gets a toast instead.
        if (parameters != null && parameters.maxNumDetectedFaces <= 0) {
            ToastUtils.showShort("设备不支持人脸检测")
        } else {
            // Try starting Face Detection
            try {
                // Exceptions are printed and swallowed, leaving manual capture as the only way to
                // compare.
                mCamera?.startFaceDetection()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * 设置相机参数
     * @param camera 相机
     */
    private fun setCameraParams(camera: Camera?) {
        if (camera == null) return
        val parameters = camera.parameters
        // Captures are 640x480 at full JPEG quality; continuous focus is set only where the device
        // lists it.
        parameters.setPictureSize(640, 480)
        parameters.jpegQuality = 100
        if (parameters.supportedFocusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
            parameters.focusMode = Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE // 连续对焦
        }
        camera.cancelAutoFocus()
        // The same degrees value also rotates captured bitmaps, so preview and saved picture
        // match.
        camera.setDisplayOrientation(degrees)
        camera.parameters = parameters
    }

    /**
     * Maps display rotation to camera display orientation, e.g. ROTATION_0 gives 90, and 360 for
     * any other value; computed once, so later rotation changes are not picked up.
     */
    internal val degrees by lazy {
        when (windowManager.defaultDisplay.rotation) {
            Surface.ROTATION_0 -> 90
            Surface.ROTATION_90 -> 0
            Surface.ROTATION_180 -> 270
            Surface.ROTATION_270 -> 180
            else -> 360
        }
    }
}
