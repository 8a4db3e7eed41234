/*
 * Runs the camera preview and decodes its frames until one holds a QR code. startLoad opens the
 * camera and makes this activity its preview callback, while surfaceCreated attaches the preview
 * surface once that surface exists. onPause releases the camera and sets paused; onResume then
 * reopens it and attaches the surface itself if that surface lasted through the pause. The shared
 * scanned flag lets only the first decoded frame reach onScanned, and each route that onScanned
 * takes finishes the screen once it has been answered.
 */
package com.galmetra.android.defaults.qrc.ui

import android.hardware.Camera
import android.view.SurfaceHolder
import android.view.SurfaceView
import com.billy.cc.core.component.CC
import com.billy.cc.core.component.CCResult
import com.billy.cc.core.component.IComponentCallback
import com.blankj.utilcode.util.ToastUtils
import com.galmetra.android.defaults.R
import com.galmetra.android.defaults.qrc.model.QRCodeModel
import com.galmetra.lib.base.base.BaseActivity
import com.google.zxing.BinaryBitmap
import com.google.zxing.ReaderException
import com.google.zxing.PlanarYUVLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader

/**
 * Scans a QR code from the camera's preview frames. Opened with "CC_CallId", the content goes back
 * to that component call (a page's scan); else a sign-in code is reported and confirmed through
 * [QRCodeModel] (with the "optType" extra as its type), and any other code is taken for a PC log-in
 * and handed to `biz_login`.
 */
class QRCodeMainActivity : BaseActivity(), SurfaceHolder.Callback, Camera.PreviewCallback {

    private var camera: Camera? = null
    /**
     * Set by the first frame that decodes and never cleared, so every later frame returns at once,
     * even after a pause and resume.
     */
    private var scanned = false
    /**
     * Lets onResume reopen the camera only after onPause has released it, so a resume without a
     * pause leaves the camera as it is.
     */
    private var paused = false

    override fun layoutId() = R.layout.qrc_main_activity

    override fun initView() {
        setActTitle(R.string.qrc_scan_title)
        setLeftViewShowAndListener()
        findViewById<SurfaceView>(R.id.qrcSurfaceView).holder.addCallback(this)
    }

    override fun startLoad() {
        // Camera.open gives the first back-facing camera, or null when there is none, and throws a
        // RuntimeException when the camera can't be opened; both failures leave camera null.
        camera = try {
            Camera.open()
        } catch (e: RuntimeException) {
            null
        }
        // run yields startPreview's Unit, which is never null, so the toast shows only when no
        // camera was opened.
        camera?.run {
            setPreviewCallback(this@QRCodeMainActivity)
            startPreview()
        } ?: showToast(R.string.qrc_camera_unavailable)
    }

    override fun surfaceCreated(holder: SurfaceHolder) {
        // Does nothing while no camera is open; after a pause, onResume attaches the holder itself
        // if its surface is still valid.
        camera?.setPreviewDisplay(holder)
    }

    override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
    }

    override fun surfaceDestroyed(holder: SurfaceHolder) {
    }

    /** A preview frame (NV21: its first width x height bytes are the luminance). */
    override fun onPreviewFrame(data: ByteArray, camera: Camera) {
        if (scanned) return
        // With a 640 x 480 preview, the decoder reads the first 307200 bytes of data as the grey
        // image, cropped to the whole frame and not mirrored.
        val size = camera.parameters.previewSize
        val source = PlanarYUVLuminanceSource(data, size.width, size.height, 0, 0, size.width, size.height, false)
        val content = try {
            // Every failure to find or read a code is a ReaderException: the frame is dropped with
            // scanned still false, so the next frame is tried.
            QRCodeReader().decode(BinaryBitmap(HybridBinarizer(source))).text
        } catch (e: ReaderException) {
            return
        }
        // Set before onScanned, so frames that arrive while its asynchronous calls are pending are
        // ignored.
        scanned = true
        onScanned(content)
    }

    private fun onScanned(code: String) {
        val callId = intent.getStringExtra("CC_CallId")
        if (callId != null) {
            CC.sendCCResult(callId, CCResult.successWithNoKey(code))
            finish()
            return
        }
        QRCodeModel.scanQrCodeNotify(code) { isSignCode, _ ->
            if (isSignCode) {
                QRCodeModel.scanQrConfirmSign(code, intent.getStringExtra("optType").orEmpty()) { signed, msg ->
                    if (signed) ToastUtils.showShort(R.string.qrc_sign_success) else ToastUtils.showShort(msg.orEmpty())
                    finish()
                }
            } else {
                CC.obtainBuilder("biz_login")
                    .setActionName("action_login_intent_qrcode_result")
                    .setContext(this)
                    .setParamWithNoKey(code)
                    .build()
                    .callAsyncCallbackOnMainThread(IComponentCallback { _, _ -> finish() })
            }
        }
    }

    override fun onPause() {
        camera?.run {
            // The callback is cleared before release so that no frame is delivered for a released
            // camera, and camera is nulled so that nothing uses it afterwards.
            setPreviewCallback(null)
            stopPreview()
            release()
        }
        camera = null
        paused = true
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        if (paused) {
            paused = false
            startLoad()
            val holder = findViewById<SurfaceView>(R.id.qrcSurfaceView).holder
            // A surface that survived the pause won't call surfaceCreated again, so it is attached
            // here; a recreated surface is attached by surfaceCreated instead.
            if (holder.surface.isValid) camera?.setPreviewDisplay(holder)
        }
    }

    override fun onDestroy() {
        camera?.run {
            setPreviewCallback(null)
            stopPreview()
            release()
        }
        camera = null
        super.onDestroy()
    }
}
