/*
 * Runs an android.hardware.Camera on its own HandlerThread and passes each preview frame to the
 * IVideoCapture delegate. Frames go one of two ways: as an OES texture through onFrameAvailable
 * and CameraGPURotater, or as NV21 bytes through onPreviewFrame and CameraRotater. start builds
 * the thread and handler, then startCapture posts the open, configure and preview steps to that
 * thread and waits on a latch for up to seven seconds; stop posts teardown the same way and then
 * quits the thread. The shared isCameraRunning flag is set before work is posted and gates every
 * later post.
 */
package com.zego.camera;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.opengl.EGLContext;
import android.opengl.Matrix;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.SystemClock;
import android.view.Surface;
import android.view.WindowManager;

import com.zego.avatar.ZegoAvatarService;
import com.zego.avatar.bean.ZegoImageFormat;
import com.zego.avatar.bean.ZegoImageParam;
import com.zego.avatar.bean.ZegoTextureFormat;
import com.zego.avatar.bean.ZegoTextureParam;
import com.zego.core.ZALog;
import com.zego.core.ZegoAvatarUtil;
import com.zego.debug.KiwiDebug;
import com.zego.gl.EglCore;
import com.zego.gl.GlUtil;
import com.zego.gl.OffscreenSurface;
import com.zego.util.NV21ToBitmap;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.Timer;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

public class KiwiCPUCamera
        implements Camera.PreviewCallback, SurfaceTexture.OnFrameAvailableListener {
    private static final String TAG = "KiwiCameraCPU";
    /**
     * The number of byte arrays that createBufferPool registers with addCallbackBuffer; in byte
     * mode the camera writes frames only into these.
     */
    private static final int NUMBER_OF_CAPTURE_BUFFERS = 3;
    /**
     * Used as the latch wait limit for both starting and stopping, not only for stopping.
     */
    private static final int CAMERA_STOP_TIMEOUT_MS = 7000;
    private final IVideoCapture mDelegate;
    private CameraRotater mCameraRotater;
    private CameraGPURotater mGPUCameraRotater;
    private int mCameraWidth = 0;
    private int mCameraHeight = 0;
    private int mPreferWidth = 0;
    private int mPreferHeight = 0;
    private android.hardware.Camera mCamera = null;
    private android.hardware.Camera.CameraInfo mCamInfo = null;
    public boolean mFront = true;
    public int mFrameRate = 20;
    private int mImageRotation;
    private boolean mOutputTexture;
    private int mInputTextureId;
    private EGLContext mSharedContext;
    private OffscreenSurface mEglSurface;
    private SurfaceTexture mTexture = null;
    /**
     * byte[] does not override equals or hashCode, so this set matches arrays by identity;
     * onPreviewFrame uses it to accept only arrays from the pool.
     */
    private final Set<byte[]> queuedBuffers = new HashSet<>();
    private HandlerThread mThread = null;
    /**
     * Volatile because the caller's thread reads it in maybePostOnCameraThread while the camera
     * thread uses it to check its own identity.
     */
    private volatile Handler cameraThreadHandler = null;
    private final AtomicBoolean isCameraRunning = new AtomicBoolean();
    private Timer mKiwiCameraCheckTimer;
    private float[] mTextureMatrix;

    private volatile ByteBuffer yuvBuffer = null;

    private NV21ToBitmap nv21ToBitmap = null;

    public KiwiCPUCamera(IVideoCapture delegate) {
        mDelegate = delegate;
    }

    /**
     * Checks that this class is accessed from the camera thread.
     */
    private void checkIsOnCameraThread() {
        // With no handler yet, this only logs and does not throw, so calls made before start pass
        // the check.
        if (cameraThreadHandler == null) {
            ZALog.e(TAG, "Camera is not initialized - can't check thread.");
        } else if (Thread.currentThread() != cameraThreadHandler.getLooper().getThread()) {
            throw new IllegalStateException("Wrong thread");
        }
    }

    private void createBufferPool() {
        ZALog.i(TAG, "createBufferPool");
        queuedBuffers.clear();
        // An NV21 frame is width*height luma bytes plus half that again for interleaved chroma.
        // For example, 1280x720 gives 921600 + 460800 = 1382400 bytes.
        int frameSize = mCameraWidth * mCameraHeight * 3 / 2;
        for (int i = 0; i < NUMBER_OF_CAPTURE_BUFFERS; i++) {
            final ByteBuffer buffer = ByteBuffer.allocateDirect(frameSize);
            // The same array is both remembered and handed to the camera, so frames returned in it
            // can be recognised later.
            queuedBuffers.add(buffer.array());
            mCamera.addCallbackBuffer(buffer.array());
        }
    }

    /**
     * Opens the camera device and applies its parameters.
     */
    private boolean createCamOnCameraThread() {
        checkIsOnCameraThread();
        final String errorMsg;
        // A false flag here means stop cleared it between posting and running, so this falls
        // through to the final log and returns false.
        if (!isCameraRunning.get()) {
            errorMsg = "startCaptureOnCameraThread: Camera is stopped";
        } else {
            try {
                // openCamera returns false when a camera is already held or none opens; that case
                // is reported with code -30. An exception from opening maps to -31, and a failure
                // while setting parameters maps to -32.
                if (!openCamera()) {
                    ZALog.e(TAG, "未检测到摄像头");
                    ZegoAvatarService.onError(-30, "未检测到摄像头");
                    return false;
                }
            } catch (Exception e) {
                ZegoAvatarService.onError(-31, "打开摄像头失败");
                errorMsg = "openCamera Exection: " + e.getMessage();
                ZALog.e(TAG, errorMsg);
                return false;
            }
            try {
                setupCameraParams();
                return true;
            } catch (Exception e) {
                ZegoAvatarService.onError(-32, "设置摄像头参数失败");
                errorMsg = "setupCameraParams Exection: " + e.getMessage();
                ZALog.e(TAG, errorMsg);
                return false;
            }
        }
        ZALog.e(TAG, errorMsg);
        return false;
    }

    private int mFrameCount = 0;
    private void frameLog(String tag, String msg) {
        // The counter, which callers increment before logging, wraps to zero past 100000 to stay
        // bounded.
        if (mFrameCount > 100000) {
            mFrameCount = 0;
        }
        ZALog.s(tag, mFrameCount, msg);
    }

    private int getDisplayRotation() {
        Context ctx = ZegoAvatarUtil.getContext();
        if (ctx == null) {
            return 0;
        }
        WindowManager wmManager = (WindowManager) ctx.getSystemService(Context.WINDOW_SERVICE);
        if (wmManager == null) {
            return 0;
        }
        int result = 0;
        // Maps the display rotation to signed degrees for setupCameraParams: ROTATION_90 becomes
        // -90 and ROTATION_270 becomes 90.
        switch (wmManager.getDefaultDisplay().getRotation()) {
            case Surface.ROTATION_0:
                result = 0;
                break;
            case Surface.ROTATION_90:
                result = -90;
                break;
            case Surface.ROTATION_180:
                result = 180;
                break;
            case Surface.ROTATION_270:
                result = 90;
                break;
        }
        return result;
    }

    private boolean openCamera() {
        // 1 and 0 match CameraInfo.CAMERA_FACING_FRONT and CAMERA_FACING_BACK.
        int facing = mFront ? 1 : 0;
        // An already-open camera makes this return false, and createCamOnCameraThread reports that
        // as no camera found.
        if (mCamera != null) {
            return false;
        }
        mCamInfo = new android.hardware.Camera.CameraInfo();

        final int numberOfCameras = android.hardware.Camera.getNumberOfCameras();
        for (int i = 0; i < numberOfCameras; ++i) {
            android.hardware.Camera.getCameraInfo(i, mCamInfo);
            if (mCamInfo.facing == facing) {
                mCamera = android.hardware.Camera.open(i);
                break;
            }
        }

        if (mCamera == null) {
            ZALog.i(TAG, "[WARNING] no camera found, try default\n");
            // Camera.open() with no argument opens the first back-facing camera and returns null
            // if there is none.
            mCamera = android.hardware.Camera.open();
            if (mCamera == null) {
                ZALog.i(TAG, "[ERROR] no camera found\n");
                return false;
            }
        }
        return true;
    }

    private void releaseCamera() {
        if (mCamera != null) {
            mCamera.release();
            mCamera = null;
        }
        mCamInfo = null;
    }

    private void setupCameraParams() {
        int display_rotation = getDisplayRotation();
        int rotation;
        // Example for a front camera: orientation 270 with ROTATION_0 gives 270 + 0 - 180 = 90.
        // For a back camera, orientation 90 with ROTATION_90 (-90) gives (90 + 90 + 360) % 360 =
        // 180. The front-camera result is not reduced mod 360.
        if (mCamInfo.facing == android.hardware.Camera.CameraInfo.CAMERA_FACING_FRONT) {
            rotation = mCamInfo.orientation + display_rotation - 180;
        } else
            rotation = (mCamInfo.orientation - display_rotation + 360) % 360;
        mImageRotation = rotation;
        try {
            mCamera.setDisplayOrientation(rotation);
            ZALog.d(TAG, "setupCameraParams: ImageRotation:" + mImageRotation);
        } catch (Exception e) {
            ZALog.e(TAG, "setupCameraParams: ImageRotation:" + mImageRotation + ", error: " + e.getMessage());
            mImageRotation = (mCamInfo.orientation + 180) % 360;
            ZALog.e(TAG, "setupCameraParams: ImageRotation fallback to :" + mImageRotation);
        }

        android.hardware.Camera.Parameters cam_params = mCamera.getParameters();

        List<Camera.Size> previewSizes = cam_params.getSupportedPreviewSizes();
        // The preferred height is passed before the preferred width. The chosen size then sets
        // mCameraWidth and mCameraHeight, which size the buffer pool, the EGL surface and every
        // frame's parameters.
        android.hardware.Camera.Size optimalSize = CameraUtil.getOptimalPreviewSize(previewSizes, mPreferHeight, mPreferWidth);
        mCameraWidth = optimalSize.width;
        mCameraHeight = optimalSize.height;
        ZALog.i(TAG, "setupCameraParams: camera width=" + mCameraWidth + ", height=" + mCameraHeight);
        cam_params.setPreviewSize(optimalSize.width, optimalSize.height);

        List<int[]> supportedFpsRanges = cam_params.getSupportedPreviewFpsRange();
        for (int[] entry : supportedFpsRanges) {
            // Only a fixed range equal to the requested rate is chosen; for 20 fps that is [20000,
            // 20000]. Otherwise the camera's current range stays.
            if (entry[0] == entry[1] && entry[0] == mFrameRate * 1000) {
                cam_params.setPreviewFpsRange(entry[0], entry[1]);
                break;
            }
        }
        int[] fpsarr = new int[2];
        cam_params.getPreviewFpsRange(fpsarr);

        int max_fps = fpsarr[1];
        int min_fps = fpsarr[0];
        // The reported rate comes from the range actually set. A fixed [20000, 20000] gives 20,
        // and a variable [15000, 30000] gives 30000 / 2 / 1000 = 15.
        if (min_fps == max_fps) {
            mFrameRate = fpsarr[0] / 1000;
        } else {
            mFrameRate = (fpsarr[1] / 2) / 1000;
        }
        ZALog.i(TAG, "setupCameraParams: mFrameRate: " + mFrameRate);

        cam_params.setRecordingHint(false);
        boolean result = false;
        List<String> avail_focus_modes = cam_params.getSupportedFocusModes();
        for (String focus_mode : avail_focus_modes) {
            // compareTo returning 0 means the strings are equal. Only continuous-video focus is
            // tried, and the loop stops at the first mode that sets without throwing.
            if (focus_mode.compareTo(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO) == 0) {
                try {
                    cam_params.setFocusMode(focus_mode);
                    result = true;
                    break;
                } catch (Exception e) {
                    ZALog.i(TAG, "[WARNING] vcap: set focus mode error (stack trace followed)!!!\n");
                    e.printStackTrace();
                }
            }
        }
        if (!result) {
            ZALog.i(TAG, "[WARNING] vcap: focus mode left unset !!\n");
        }
        // A failure here is only logged, and capture goes on with whatever parameters the device
        // keeps.
        try {
            mCamera.setParameters(cam_params);
        } catch (Exception ex) {
            ZALog.i(TAG, "vcap: set camera parameters error with exception\n");
            ex.printStackTrace();
        }
    }

    /**
     * Starts capture using specified settings.
     */
    private void startCamOnCameraThread() {
        checkIsOnCameraThread();
        if (!isCameraRunning.get() || mCamera == null) {
            ZALog.e(TAG, "startPreviewOnCameraThread: Camera is stopped");
            return;
        }

        // The EGL context is created sharing mSharedContext, so the caller's GL context can see
        // texture IDs sent to the delegate. Making the surface current on the camera thread lets
        // the later GL calls here and in onFrameAvailable run on this thread.
        mEglSurface = new OffscreenSurface(new EglCore(mSharedContext, 2), mCameraWidth, mCameraHeight);
        mEglSurface.makeCurrent();

        mInputTextureId = GlUtil.createOESTextureObject();
        mTextureMatrix = new float[16];
        Matrix.setIdentityM(mTextureMatrix, 0);

        // The camera fills this SurfaceTexture, which is bound to the OES texture, and each new
        // frame triggers onFrameAvailable.
        mTexture = new SurfaceTexture(mInputTextureId);
        mTexture.setOnFrameAvailableListener(this);
        try {
            // A failure is reported through onError, but the method still goes on to register
            // buffers and start the preview.
            mCamera.setPreviewTexture(mTexture);
        } catch (IOException e) {
            ZALog.e(TAG, "Camera.setPreviewTexture error :" + e.getMessage());
            ZegoAvatarService.onError(-34, "Camera.setPreviewTexture error :" + e.getMessage());
        }

        // The buffer pool and byte callback exist only in byte mode; in texture mode
        // onPreviewFrame is never registered.
        if (!mOutputTexture) {
            createBufferPool();
            mCamera.setPreviewCallbackWithBuffer(this);
        }

        try {
            mCamera.startPreview();
        } catch (Exception err) {
            ZALog.e(TAG, "startPreview Exection: " + err.getMessage());
            ZegoAvatarService.onError(-35, "Camera.startPreview error :" + err.getMessage());
        }
        ZALog.i(TAG, "startCamOnCameraThread done");
    }

    private int startCapture() {
        // getAndSet makes a second start a no-op. It also sets the flag before posting, because
        // maybePostOnCameraThread refuses to post while the flag is false.
        if (isCameraRunning.getAndSet(true)) {
            ZALog.e(TAG, "Camera has already been started.");
            return 0;
        }
        if (mKiwiCameraCheckTimer != null) {
            mKiwiCameraCheckTimer.cancel();
        }
        final CountDownLatch barrier = new CountDownLatch(1);
        final boolean didPost = maybePostOnCameraThread(() -> {
            if (createCamOnCameraThread()) {
                startCamOnCameraThread();
            } else {
                ZALog.e(TAG, "Calling createCamOnCameraThread(), error!!!");
            }
            // The rotaters are created even when opening the camera failed, and the latch is
            // released either way.
            mCameraRotater = new CameraRotater();
            mGPUCameraRotater = new CameraGPURotater();
            barrier.countDown();
        });
        if (!didPost) {
            ZALog.e(TAG, "Calling startCapture(), camera thread not created!!!");
            return -2;
        }
        try {
            ZALog.i(TAG, "wait for camera start");
            // Returns -3 on timeout, -2 if nothing was posted and -1 if interrupted; start only
            // logs these codes. After a timeout the posted work may still run later.
            if (!barrier.await(CAMERA_STOP_TIMEOUT_MS, TimeUnit.MILLISECONDS)) {
                ZALog.e(TAG, "Camera start timeout");
                return -3;
            }
            ZALog.i(TAG, "wait for camera start done");
        } catch (InterruptedException e) {
            e.printStackTrace();
            ZALog.e(TAG, "Calling startCapture() await error. " + e.getMessage());
            return -1;
        }
        ZALog.i(TAG, "startCapture done");
        return 0;
    }

    private void stopCaptureOnCameraThread(boolean stopHandler) {
        checkIsOnCameraThread();
        ZALog.d(TAG, "stopCaptureOnCameraThread");
        if (stopHandler) {
            // Mark the camera as stopped and remove callbacks for already posted messages.
            isCameraRunning.set(false);
            cameraThreadHandler.removeCallbacksAndMessages(this);
        }
        if (mCamera != null) {
            try {
                // The preview is stopped before the callback is removed. Exceptions are logged so
                // that teardown still reaches the EGL cleanup.
                mCamera.stopPreview();
                mCamera.setPreviewCallbackWithBuffer(null);
            } catch (Exception e) {
                ZALog.e(TAG, "mCamera.stopPreview() exception:" + e.getMessage());
            }
        }

        // clear surface
        if (mEglSurface != null) {
            ZALog.i(TAG, "do camera stop, clear surface");
            // The SurfaceTexture, the OES texture and the GPU rotater are released while the EGL
            // context is still current, and only then is the surface released, since GL deletions
            // need a live context.
            mTexture.release();
            mTexture = null;
            GlUtil.deleteBuffer(mInputTextureId);
            mGPUCameraRotater.unInit();
            mEglSurface.release();
            mEglSurface = null;
        }

        // An empty pool makes any late frame fail the contains check in onPreviewFrame.
        queuedBuffers.clear();
    }


    @Override
    public void onFrameAvailable(SurfaceTexture surfaceTexture) {
        // Only texture mode handles frames here; byte mode handles them in onPreviewFrame.
        if (!mOutputTexture) {
            return;
        }
        mFrameCount += 1;
        frameLog(TAG, "onFrameAvailable start");
        if (isCameraRunning.get() && mTexture != null) {
            // updateTexImage latches the newest camera frame into the OES texture on the camera
            // thread, where the context is current. getTransformMatrix then fills mTextureMatrix,
            // which the rotater receives through imageParam.
            mTexture.updateTexImage();
            mTexture.getTransformMatrix(mTextureMatrix);
            if (!KiwiDebug.sDisableAI) {
                long now = SystemClock.elapsedRealtime();
                ZegoTextureParam imageParam = new ZegoTextureParam();
                imageParam.format = ZegoImageFormat.RGBA;
                imageParam.width = mCameraWidth;
                imageParam.height = mCameraHeight;
                imageParam.rotation = mImageRotation;
                imageParam.isMirrored = false;
                imageParam.timestamp = now;
                imageParam.textureMatrix = mTextureMatrix;
                imageParam.textureFormat = ZegoTextureFormat.TEXTURE_OES;

                // The rotater turns the OES input into a normalized texture whose ID goes to the
                // delegate. This path marks frames as not mirrored, while the byte path marks them
                // mirrored.
                int processTextureId = mGPUCameraRotater.toNormalizedTexture(mInputTextureId, imageParam);
                mDelegate.sendImageTexture(processTextureId, imageParam);
            }
        }
        frameLog(TAG, "onFrameAvailable end");
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        if (mOutputTexture) {
            return;
        }
        mFrameCount += 1;
        frameLog(TAG, "onPreviewFrame start");
        // Camera delivers preview callbacks on the looper of the thread that opened it, which is
        // the camera thread, so this check holds.
        checkIsOnCameraThread();
        if (!isCameraRunning.get()) {
            ZALog.e(TAG, "onPreviewFrame: Camera is stopped");
            return;
        } else {
            frameLog(TAG, "onPreviewFrame: Camera get frame");
        }

        lastCaptureTime = SystemClock.elapsedRealtime();
        // Only arrays from createBufferPool are processed. An array from elsewhere is dropped
        // without being returned to the camera.
        if (!queuedBuffers.contains(data)) {
            // |data| is not one of the buffers from the pool, so it is not processed.
            frameLog(TAG, "onPreviewFrame: data not valid");
            return;
        }


        if (!KiwiDebug.sDisableAI) {
            // One direct buffer is reused across frames and reallocated only when the frame size
            // changes. Copying the data lets the array go back to the camera right after.
            if (yuvBuffer == null || yuvBuffer.capacity() != data.length) {
                yuvBuffer = ByteBuffer.allocateDirect(data.length);
            }
            // rewind resets the position to 0, so each frame overwrites from the start; without it
            // a second put would overflow the buffer.
            yuvBuffer.rewind();
            yuvBuffer.put(data);

            long now = SystemClock.elapsedRealtime();
            ZegoImageParam imageParam = new ZegoImageParam();
            imageParam.format = ZegoImageFormat.YUV_NV21;
            imageParam.width = mCameraWidth;
            imageParam.height = mCameraHeight;
            imageParam.rotation = mImageRotation;
            imageParam.isMirrored = true;
            imageParam.timestamp = now;

            ByteBuffer rotateBuffer = mCameraRotater.yuvToNormalizedRGBBuffer(yuvBuffer, imageParam);
            mDelegate.sendImageBuffer(rotateBuffer, imageParam);

            frameLog(TAG, "onInterpreterCost end, mCameraWidth:" + mCameraWidth + " mCameraHeight:" + mCameraHeight);
        }

        try {
            // Returning the array keeps the three-buffer pool cycling. If it is not returned, the
            // camera runs out of buffers and frame delivery stops.
            camera.addCallbackBuffer(data);
        } catch (Exception e) {
            e.printStackTrace();
            ZALog.e(TAG, "addCallbackBuffer error:" + e.getMessage());
        }
        frameLog(TAG, "onPreviewFrame function end");
    }


    /**
     * mCount numbers the camera thread names; lastCaptureTime records when the last byte frame
     * arrived.
     */
    private int mCount = 0;
    private long lastHandleTime = 0;
    private long lastCaptureTime = 0;

    /**
     * start video capture
     *
     * @param w               capture video width
     * @param h               capture video height
     * @param requestGLTexture is enable render to opengl texture
     * @param sharedContext   enable render to opengl texture, this parameter to support opengl render thread create opengl context
     */
    public void start(int w, int h, boolean requestGLTexture, EGLContext sharedContext) {
        ZALog.i(TAG, "camera start, width: " + w + ", height: " + h + ", requestGLTexture: " + requestGLTexture);
        if (isCameraRunning.get()) {
            ZALog.e(TAG, "Camera has already been started.");
            return;
        }
        // Each start makes a new HandlerThread, and stop quits it.
        mThread = new HandlerThread("kiwi-camera-" + mCount++);
        mThread.start();
        mOutputTexture = requestGLTexture;
        mSharedContext = sharedContext;
        // The handler has to exist before startCapture, because maybePostOnCameraThread and
        // checkIsOnCameraThread both read it.
        cameraThreadHandler = new Handler(mThread.getLooper());
        mPreferWidth = w;
        mPreferHeight = h;
        int result = startCapture();
        ZALog.i(TAG, "camera start, result: " + result);
    }

    /**
     * stop video capture
     */
    public void stop() {
        ZALog.i(TAG, "camera stop run in");
        if (!isCameraRunning.get()) {
            ZALog.e(TAG, "camera stop, but not camera running, return");
            return;
        }
        stopCapture();
        if (mThread != null) {
            // The thread quits only after stopCapture has finished waiting, whether the teardown
            // completed or timed out.
            mThread.quit();
            mThread = null;
        }
    }

    public int stopCapture() {
        ZALog.i(TAG, "stopCapture");
        if (mKiwiCameraCheckTimer != null) {
            mKiwiCameraCheckTimer.cancel();
            mKiwiCameraCheckTimer = null;
        }
        final CountDownLatch barrier = new CountDownLatch(1);
        final boolean didPost = maybePostOnCameraThread(() -> {
            // The flag is checked again on the camera thread. stopCaptureOnCameraThread(true)
            // clears it and tears down the preview and EGL state, and releaseCamera then frees the
            // device.
            if (!isCameraRunning.get()) {
                ZALog.e(TAG, "stopCapture, but not camera running, return");
            } else {
                stopCaptureOnCameraThread(true /* stopHandler */);
                releaseCamera();
            }
            barrier.countDown();
        });
        // Nothing is posted when the handler is null or the camera is not running. Like every
        // other path here, this returns 0.
        if (!didPost) {
            ZALog.e(TAG, "Calling stopCapture() for already stopped camera.");
            return 0;
        }
        try {
            ZALog.i(TAG, "Camera wait for stop");
            if (!barrier.await(CAMERA_STOP_TIMEOUT_MS, TimeUnit.MILLISECONDS)) {
                ZALog.e(TAG, "Camera stop timeout");
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        ZALog.i(TAG, "stopCapture done");
        return 0;
    }


    /**
     * Posts the specified command to be executed on the camera thread,
     * unless the camera has been stopped, or {@code cameraThreadHandler} is null
     * in which case this method has no effect.
     * <p>
     *
     * @param command the command to be executed on the camera thread
     */
    private boolean maybePostOnCameraThread(Runnable command) {
        // The null check comes first so the handler is never dereferenced while null. Handler.post
        // returns false if its looper is quitting, and that also counts as not posted.
        return cameraThreadHandler != null
                && isCameraRunning.get()
                && cameraThreadHandler.post(command);
    }
}
