/*
 * A GLSurfaceView that opens a device camera, feeds its preview into a GPUImage pipeline for
 * filtering and publishing, and sizes itself inside its parent by draw mode. The constructors
 * build the GPUImage, the camera helper and the inner CameraLoader. init(pixel_type, activity)
 * must then run before resume, setDrawMode or watermarking, because these read mActivity and the
 * preview size it sets. CameraLoader holds the Camera instance: resume opens and configures it,
 * pause releases it, and switchCamera cycles the id. setFilter keeps one current filter together
 * with an adjuster built for it.
 */
package com.pelvador.vhalllive;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.hardware.Camera;
import android.hardware.Camera.Parameters;
import android.media.ThumbnailUtils;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.pelvador.gpuimage.GPUImage;
import com.pelvador.gpuimage.GPUImageRenderer;
import com.pelvador.gpuimage.PelvadorFilterAdjuster;
import com.pelvador.gpuimage.camera.CameraHelper;
import com.pelvador.gpuimage.gpuimagefilter.GPUImageAlphaBlendFilter;
import com.pelvador.gpuimage.gpuimagefilter.GPUImageFilter;
import com.pelvador.gpuimage.gpuimagefilter.PelvadorBeautyFilter;
import com.pelvador.vhalllive.common.CameraInterface;

import java.util.List;

public class CameraFilterView extends GLSurfaceView implements Constants, CameraInterface {
    private static final String TAG = "CameraFilterView";

    /**
     * Resolution preset. Only 1, 2 or 3 are stored, and LiveParam turns the preset into the
     * preview width and height.
     */
    private int pixel_type = 1;

    /**
     * Preview size in landscape terms; portrait code swaps width and height wherever it uses them.
     */
    protected int mPreviewWidth = 640;

    protected int mPreviewHeight = 480;

    /**
     * Parent size recorded by the last layout that setDrawMode posted.
     */
    private int mPWidth = 0;

    private int mPHeight = 0;

    private CameraLoader mCamera;
    public boolean mIsPreviewing = false;
    private boolean publishing = false;

    private GPUImage mGPUImage;
    private GPUImageFilter mFilter;
    private PelvadorFilterAdjuster mFilterAdjuster;
    private CameraHelper mCameraHelper;

    // 当前摄像头是否可用闪光灯
    private boolean mFlashEnbale = true;
    /**
     * Supplies the requested orientation that decides every width/height swap in this class, so it
     * must be set before those paths run.
     */
    protected Activity mActivity = null;


    // 闪光灯是否打开
    private boolean mFlashLightOn = false;
    private int mCameraId;
    private boolean isFirstFrameSaved = false;
    private int[] supportPreFrameRange = null;
    protected int deviation = 10;
    private int mDrawMode = 0;// 绘制模式

    public CameraFilterView(Context context) {
        super(context);
        init();
    }

    public CameraFilterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public int getPixel_type() {
        return pixel_type;
    }

    public int getCurrentCamerId() {
        // Returns 0 when no loader exists.
        return mCamera != null ? mCamera.mCurrentCameraId : 0;
    }

    /**
     * The work is posted to the parent so its measured size is read later on the UI thread. If
     * that size has a zero side, both adjust methods return a 0x0 rect. Layout params of the
     * parent's kind are rebuilt from the result; any other kind of params is left as it is.
     */
    public void setDrawMode(int mode) {
        mParentViewGroup = (ViewGroup) getParent();
        if (mParentViewGroup != null) {
            mParentViewGroup.post(new Runnable() {

                @Override
                public void run() {
                    int pWidth = mParentViewGroup.getMeasuredWidth();
                    int pHeight = mParentViewGroup.getMeasuredHeight();
                    mDrawMode = mode;
                    LogManager.e(TAG, "width:" + pWidth + "height:" + pHeight);
                    mPWidth = pWidth;
                    mPHeight = pHeight;
                    int sWidth = 0;
                    int sHeight = 0;
                    // The source frame is oriented to match the screen; for example, a 640x480
                    // preview becomes 480x640 in portrait.
                    if (mActivity.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                        sWidth = mPreviewWidth;
                        sHeight = mPreviewHeight;
                    } else {
                        sWidth = mPreviewHeight;
                        sHeight = mPreviewWidth;
                    }
                    CGRectUtil.CGRect rect = null;
                    // Example: a 480x640 frame in a 1080x1920 parent. Fit gives 1080x1440 with
                    // y=240; fill gives 1440x1920 with x=-180. Any other mode makes the view
                    // exactly the parent's size.
                    if (mode == DrawMode.kPelvaDorDrawModeAspectFit.getValue()) {
                        rect = CGRectUtil.adjustFitScreenFrame(new CGRectUtil.CGRect(0.0f, 0.0f, sWidth, sHeight),
                                new CGRectUtil.CGRect(0.0f, 0.0f, pWidth, pHeight));
                    } else if (mode == DrawMode.kPelvaDorDrawModeAspectFill.getValue()) {
                        rect = CGRectUtil.adjustFullScreenFrame(new CGRectUtil.CGRect(0.0f, 0.0f, sWidth, sHeight),
                                new CGRectUtil.CGRect(0.0f, 0.0f, pWidth, pHeight));
                    } else {
                        rect = new CGRectUtil.CGRect(0.0f, 0.0f, pWidth, pHeight);
                    }
                    ViewGroup.LayoutParams vLayoutParams = getLayoutParams();
                    if (vLayoutParams instanceof RelativeLayout.LayoutParams) {
                        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                                (int) rect.width, (int) rect.height);
                        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                        // x becomes the left and right margins and y the top and bottom margins.
                        // With centering this keeps the frame centered; in fill mode the margins
                        // are negative so the view overflows the parent.
                        layoutParams.setMargins((int) rect.x, (int) rect.y, (int) rect.x, (int) rect.y);
                        setLayoutParams(layoutParams);
                    } else if (vLayoutParams instanceof FrameLayout.LayoutParams) {
                        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                                (int) rect.width, (int) rect.height);
                        layoutParams.setMargins((int) rect.x, (int) rect.y, (int) rect.x, (int) rect.y);
                        layoutParams.gravity = Gravity.CENTER;
                        setLayoutParams(layoutParams);
                    } else if (vLayoutParams instanceof LinearLayout.LayoutParams) {
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                                (int) rect.width, (int) rect.height);
                        layoutParams.setMargins((int) rect.x, (int) rect.y, (int) rect.x, (int) rect.y);
                        layoutParams.gravity = Gravity.CENTER;
                        setLayoutParams(layoutParams);
                    }
                }
            });
        }
    }

    /**
     * Only changes the id used the next time the camera opens. The flash counts as available only
     * for id 0.
     */
    public void setCurrentCamerId(int id) {
        if (mCamera != null) {
            mCamera.mCurrentCameraId = id;
            if (id == 0) {
                mFlashEnbale = true;
            } else {
                mFlashEnbale = false;
            }
        }
    }

    public Activity getActivity() {
        return mActivity;
    }

    public static int getNumberOfCameras() {
        return Camera.getNumberOfCameras();
    }

    private ViewGroup mParentViewGroup;

    private void setPixel_type(int pixel_type) {
        //1 2 3
        if (pixel_type == 1 || pixel_type == 2
                || pixel_type == 3) {
            this.pixel_type = pixel_type;
        } else {
            this.pixel_type = 1;
        }
        mPreviewWidth = LiveParam.getVideoWidth(pixel_type);
        mPreviewHeight = LiveParam.getVideoHeight(pixel_type);
        // The surface buffer is fixed to the preview size, swapped in portrait, so the GL surface
        // has the same orientation as the frame; mActivity must already be set.
        if (mActivity.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            getHolder().setFixedSize(mPreviewWidth, mPreviewHeight);
        } else {
            getHolder().setFixedSize(mPreviewHeight, mPreviewWidth);
        }
        
    }

    /**
     * Runs from both constructors and wires the GPUImage to this view and the native pusher before
     * any camera is opened.
     */
    private void init() {
        mGPUImage = new GPUImage(getContext());
        mGPUImage.setNativeLive(NativeLiveHelper.getNativeLivePush());
        mGPUImage.setGLSurfaceView(this);
        mCameraHelper = new CameraHelper(getContext());
        mCamera = new CameraLoader();
    }

    public void init(int pixel_type, Activity activity) {
        init(pixel_type, activity, null);
    }

    /**
     * Resets the preview, publish and flash flags, applies the preset, and caches the parent,
     * which is null if the view is not yet attached.
     */
    private void init(int pixel_type, Activity activity, ViewGroup.LayoutParams params) {
        mActivity = activity;
        mIsPreviewing = false;
        publishing = false;
        mFlashLightOn = false;
        setPixel_type(pixel_type);
        mParentViewGroup = (ViewGroup) getParent();
    }

    public void setAutoCloseFilterCallback(GPUImageRenderer.AutoCloseFilterListener autoCloseFilterCallback) {
        if (mGPUImage != null)
            mGPUImage.setAutoCloseFilterCallback(autoCloseFilterCallback);
    }

    @Override
    public void startPublish() {
        publishing = true;
        mGPUImage.startPublish();
    }

    @Override
    public void stopPublish() {
        publishing = false;
        mGPUImage.stopPublish();
    }

    public void changeCamera() {
        mCamera.switchCamera();
    }

    public boolean changeFlash() {
        return mCamera.changeFlash();
    }

    /**
     * Releases the camera; resume opens it again with the same id.
     */
    public void pause() {
        mCamera.onPause();
    }

    /**
     * Returns false if the camera could not be opened or its parameters were rejected.
     */
    public boolean resume() {
        return mCamera.onResume();
    }

    public void setFilter(GPUImageFilter filter) {
        setFilter(filter, null, false);
    }

    /**
     * A null filter is ignored. A filter of the same class as the current one is also ignored
     * unless isEnforced is true. Otherwise the filter replaces the current one, is handed to
     * GPUImage, and gets a fresh adjuster. The bitmap is applied only to alpha-blend filters.
     */
    public void setFilter(GPUImageFilter filter, Bitmap bitmap, boolean isEnforced) {
        if (filter != null) {
            if (mFilter == null) {
                mFilter = filter;
                if (mFilter instanceof GPUImageAlphaBlendFilter && bitmap != null) {
                    GPUImageAlphaBlendFilter blendFilter = (GPUImageAlphaBlendFilter) mFilter;
                    blendFilter.setBitmap(bitmap);
                }
            } else {
                // Class equality, not instance identity, decides a change. The watermark path
                // forces the change so a new bitmap replaces an existing blend filter.
                if (!mFilter.getClass().equals(filter.getClass()) || isEnforced) {
                    mFilter = filter;
                    if (mFilter instanceof GPUImageAlphaBlendFilter && bitmap != null) {
                        GPUImageAlphaBlendFilter blendFilter = (GPUImageAlphaBlendFilter) mFilter;
                        blendFilter.setBitmap(bitmap);
                    }
                } else {
                    return;
                }
            }
            mGPUImage.setFilter(mFilter);
            mFilterAdjuster = new PelvadorFilterAdjuster(mFilter);
        }
    }

    /**
     * Progress is applied only while the current filter is a PelvadorBeautyFilter.
     */
    public void setFilterAdjuster(int progress) {
        // An adjuster exists only once a filter has been set.
        if (mFilterAdjuster != null) {
            if (mFilter != null && mFilter instanceof PelvadorBeautyFilter) {
                mFilterAdjuster.adjust(progress);
            }

        }
    }

    public boolean canFilterAdjuster() {
        return mFilterAdjuster != null;
    }

    public void setFirstFrameCallback(GPUImageRenderer.FirstFrameCallback firstFrameCallback) {
        mGPUImage.setFirstFrameCallback(firstFrameCallback);
    }

    public static int getStatusBarHeight(Context context) {
        int result = 0;
        // Looks up the platform's status_bar_height dimension by name and returns 0 if no such
        // resource id is found.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    /**
     * Holds the Camera instance and the id to open. setCameraParameter opens and configures it,
     * and releaseCamera closes it and clears the field.
     */
    private class CameraLoader {
        private Camera mCameraInstance;
        private int mCurrentCameraId = 0;
        /**
         * Time of the last accepted switch, used to throttle switching.
         */
        private long preTS = 0;

        public boolean onResume() {
            return setCameraParameter(mCurrentCameraId);
        }

        public void onPause() {
            releaseCamera();
        }

        public void switchCamera() {
            long curTS = System.currentTimeMillis();
            // Switches within 2 seconds of the last one are ignored. A negative difference (the
            // clock moved back) is let through so the throttle cannot lock up. For example, with
            // preTS at 10000, a call at 11500 is ignored and one at 12100 proceeds.
            if (curTS - preTS > 2000 || curTS - preTS < 0) {
                releaseCamera();
                // The current camera is released first, then ids cycle modulo the camera count;
                // with two cameras, 0 goes to 1 and 1 goes back to 0.
                mCurrentCameraId = (mCurrentCameraId + 1) % mCameraHelper.getNumberOfCameras();
                if (mCurrentCameraId == 0) {
                    mFlashEnbale = true;
                } else {
                    mFlashEnbale = false;
                }
                setCameraParameter(mCurrentCameraId);
                preTS = curTS;
            }
        }

        /**
         * Toggles torch mode. With no camera, or the flash disabled for this id, the state is
         * unchanged. The return value is the resulting on/off state.
         */
        public boolean changeFlash() {
            if (mFlashLightOn) {
                if (mCameraInstance != null && mFlashEnbale) {
                    Parameters camPara = mCameraInstance.getParameters();
                    camPara.setFlashMode(Parameters.FLASH_MODE_OFF);
                    mCameraInstance.setParameters(camPara);
                    mFlashLightOn = false;
                }
            } else {
                if (mCameraInstance != null && mFlashEnbale) {
                    Parameters camPara = mCameraInstance.getParameters();
                    camPara.setFlashMode(Parameters.FLASH_MODE_TORCH);
                    mCameraInstance.setParameters(camPara);
                    mFlashLightOn = true;
                }

            }
            return mFlashLightOn;
        }

        /*
         * 设置预览
         */
        private boolean setCameraParameter(int cameraId) {
            Parameters parameters = null;
            boolean isCanUse = true;
            try {
                // If the camera cannot be opened, getCameraInstance returns null and getParameters
                // throws. That is caught below, so the method returns false without touching
                // GPUImage.
                mCameraInstance = getCameraInstance(cameraId);
                parameters = mCameraInstance.getParameters();
                parameters.setPreviewSize(mPreviewWidth, mPreviewHeight);
                parameters.setWhiteBalance(Parameters.WHITE_BALANCE_AUTO);

            } catch (Exception e) {
                isCanUse = false;
            }
            if (isCanUse) {
                List<String> supportFocusModes = parameters.getSupportedFocusModes();
                LogManager.d("pelvadorSDK", "supportFocusModes --> " + supportFocusModes);
                // Continuous video focus is set only when the device lists it.
                if (supportFocusModes != null && supportFocusModes.contains(Parameters.FOCUS_MODE_CONTINUOUS_VIDEO)) {
                    parameters.setFocusMode(Parameters.FOCUS_MODE_CONTINUOUS_VIDEO);
                }

                try {
                    mCameraInstance.setParameters(parameters);
                } catch (RuntimeException ex) {
                    LogManager.e("pelvadorSDK", "Camera parameters is failed");
                    return false;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Orientation and facing are read for mCurrentCameraId rather than the argument.
                // Both callers pass that same field, so the two agree.
                int orientation = mCameraHelper.getCameraDisplayOrientation(mActivity, mCurrentCameraId);
                CameraHelper.CameraInfo2 cameraInfo = new CameraHelper.CameraInfo2();
                mCameraHelper.getCameraInfo(mCurrentCameraId, cameraInfo);
                boolean flipHorizontal = cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT;
                boolean flipVertical = mActivity.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
                // A front camera in landscape gets a fixed 180 degrees instead of the computed
                // orientation. flipVertical only selects this case; GPUImage always receives false
                // for vertical flipping.
                if (flipVertical && flipHorizontal) {
                    orientation = 180;
                }
                Log.d(TAG, "cameraid: " + mCurrentCameraId + " flipHorizontal: " + flipHorizontal + " flipVertical: "
                        + flipVertical + " orientation: " + orientation);
                mGPUImage.setUpCamera(mCameraInstance, orientation, flipHorizontal, false);
            }

            return isCanUse;
        }

        /** A safe way to get an instance of the Camera object. */
        private Camera getCameraInstance(int cameraId) {
            Camera c = null;
            try {
                c = mCameraHelper.openCamera(cameraId); // attempt to get a Camera instance
            } catch (Exception e) {
                e.printStackTrace();
                // Camera is not available (in use or does not exist)
            }
            return c; // returns null if camera is unavailable
        }

        private void releaseCamera() {
            // Preview callbacks are detached and preview stopped before release. Nulling the field
            // makes later releases and flash toggles see no camera.
            if (mCameraInstance != null) {
                mCameraInstance.setPreviewCallbackWithBuffer(null);
                mCameraInstance.setPreviewCallback(null);
                mCameraInstance.stopPreview();
                // release the camera for other applications
                mCameraInstance.release();
                mCameraInstance = null;
            }
        }
    }

    // 水印处理
    public void changeFilterWithBitmap(Bitmap leftBit, Bitmap rightBit, String score) {
        // Builds the watermark bitmap and installs it through a new alpha-blend filter. The call
        // is forced so it replaces an existing blend filter.
        GPUImageAlphaBlendFilter f = new GPUImageAlphaBlendFilter();
        Bitmap bm = makeMarkView(leftBit, rightBit, score);
        setFilter(f, bm, true);
    }

    private Bitmap makeMarkView(Bitmap leftImg, Bitmap rightImg, String score) {

        // extractThumbnail crops and scales each image to 100x100, which matches the width - 100
        // offset used below.
        Bitmap leftImage = ThumbnailUtils.extractThumbnail(leftImg, 100, 100);
        Bitmap rightImage = ThumbnailUtils.extractThumbnail(rightImg, 100, 100);
        // 获取真实的宽、高
        int width = 0;
        int height = 0;

        // The canvas takes the oriented preview size. For example, a 640x480 preview in portrait
        // gives 480x640, so the right image starts at x=380 and the text is centered at x=240.
        if (mActivity.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            width = mPreviewWidth;
            height = mPreviewHeight;

        } else {
            width = mPreviewHeight;
            height = mPreviewWidth;
        }

        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setStyle(Paint.Style.FILL);
        canvas.drawBitmap(leftImage, 0, 0, mPaint);
        canvas.drawBitmap(rightImage, width - 100, 0, mPaint);

        Typeface font = Typeface.create(Typeface.DEFAULT, Typeface.NORMAL);
        mPaint.setTypeface(font);// 设置字体
        mPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.setTextSize(50);
        // With center alignment, x marks the middle of the text and y=50 is its baseline, so the
        // 50px text sits along the top edge.
        canvas.drawText(score, width / 2, 50, mPaint); // 设置坐标
        return bitmap;

    }

}
