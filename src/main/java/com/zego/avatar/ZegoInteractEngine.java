/*
 * Wraps a native detection object, created from a model path, that receives camera frames and
 * microphone audio and reports expression, pose, hand-class and face results through listener
 * callbacks. The start and stop methods post their work to the avatar looper thread, where the
 * started flags, the stored callbacks and the shared camera listener key are read and changed.
 * Before stopping the camera, the stop paths check whether another camera-based detection is still
 * active. Camera textures are scaled into a small RGBA buffer through an offscreen framebuffer and
 * then handed to native code. In audio expression mode, an optional audio processing engine is
 * created after a license request and applied to the audio in 10 ms frames, with leftover bytes
 * carried over to the next call.
 */
package com.zego.avatar;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.opengl.GLES20;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import com.zego.audio.AudioProxy;
import com.zego.audio.IAudioDataCallback;
import com.zego.avatar.bean.ZegoExpression;
import com.zego.avatar.bean.ZegoExpressionDetectMode;
import com.zego.avatar.bean.ZegoFaceExpression;
import com.zego.avatar.bean.ZegoFaceFeature;
import com.zego.avatar.bean.ZegoHandPoseClassifyType;
import com.zego.avatar.bean.ZegoImageFormat;
import com.zego.avatar.bean.ZegoImageParam;
import com.zego.avatar.bean.ZegoPoseDetectMode;
import com.zego.avatar.bean.ZegoServiceConfig;
import com.zego.avatar.bean.ZegoTextureParam;
import com.zego.avatar.licensehelper.zse.ZSELicenseRequester;
import com.zego.camera.CameraProxy;
import com.zego.camera.IVideoDataCallback;
import com.zego.core.AvatarThreadLooper;
import com.zego.core.ZALog;
import com.zego.core.ZegoAvatarUtil;
import com.zego.debug.KiwiDebug;
import com.zego.gl.GlUtil;
import com.zego.gl.ScreenRenderer;
import com.zego.gl.Texture2dProgram;

import im.zego.zse.ZSE;
import im.zego.zse.callback.ZSEEventHandler;
import im.zego.zse.entity.ZSEANSParam;
import im.zego.zse.entity.ZSEAudioFrameParam;
import im.zego.zse.entity.ZSEError;
import im.zego.zse.enums.ZSEANSMode;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;

public class ZegoInteractEngine implements IZegoInteractEngine, CameraProxy.OnCameraListener, IAudioDataCallback, IVideoDataCallback {
    private static final String TAG = "ZegoInteractEngine";
    /**
     * Target capture size used for camera pose and expression detection, and the bounding box that
     * cropAndSendBuffer scales each camera texture into.
     */
    private static final int CAMERA_WIDTH = 240;
    private static final int CAMERA_HEIGHT = 320;

    /**
     * When this is non-null at the moment a start method opens the camera, the camera is started
     * with frame interception on; it also receives every camera texture in onGetImageTexture.
     */
    private OnCameraFrameCallback mOnCameraFrameCallback = null;

    private OnPoseCallback mOnPoseCallback;
    private OnExpressionCallback mOnExpressionCallback;
    private OnHandClassifyCallback mOnHandClassifyCallback = null;
    private OnFaceCallback mOnFace;

    /**
     * The started flags below are set and cleared inside tasks posted to the avatar looper, which
     * keeps each start or stop step in submission order.
     */
    private boolean mDetectExpressionStarted = false;

    private boolean mDetectPoseStarted = false;

    private boolean mDetectHandClassfyStarted = false;

    private boolean mFaceStarted = false;

    private CameraProxy mCamera = null;
    private AudioProxy mAudio = null;

    private ScreenRenderer mScreenRender = null;

    /**
     * Offscreen texture and framebuffer ids, with -1 meaning not created; cropAndSendBuffer
     * creates them on the first frame and onCameraStop deletes them.
     */
    public int mCameraBufferTexture = -1;
    public int mCameraBufferFBO = -1;
    /**
     * Reused direct RGBA readback buffer, reallocated whenever the scaled frame size changes.
     */
    private ByteBuffer mCameraBuffer = null;

    /**
     * Handle to the native engine, passed as the first argument to every native call.
     */
    private final long mNativePtr;

    /**
     * The audio engine reference is read and replaced only while holding mZseLock. mZseShouldInit
     * lets destroyZSE cancel a creation that is still waiting on its license. mRemainZSEAudioData
     * holds bytes left over from the previous audio call.
     */
    private ZSE mZseEngine;
    private final Object mZseLock = new Object();
    private boolean mZseShouldInit = false;
    private byte[] mRemainZSEAudioData;

    private ZegoServiceConfig mZegoServiceConfig;

    /**
     * Creates the native engine and both capture proxies, then registers this object as the camera
     * listener so that onCameraStart and onCameraStop reach it.
     */
    public ZegoInteractEngine(String modelPath, ZegoServiceConfig config) {
        mZegoServiceConfig = config;
        synchronized (this) {
            mNativePtr = nativeCreate(modelPath);
            ZALog.i(TAG, "AiEngine, init");
            mCamera = new CameraProxy();
            mAudio = new AudioProxy();
            mCamera.setOnCameraListener(this);
        }
    }

    /**
     * Returns true only when an application context exists and the permission is granted. With no
     * context it logs and reports CameraNull, whatever permission was asked for. When the
     * permission is denied it reports the supplied error code.
     */
    private static boolean checkDevicePermission(String permission, ZegoAvatarErrorCode errorCode) {
        if (ZegoAvatarUtil.getContext() == null) {
            ZegoAvatarErrorCode error = ZegoAvatarErrorCode.CameraNull;
            ZALog.e(TAG, error.getMsg());
            ZegoAvatarService.onError(error.getErrorCode(), error.getMsg());
            return false;
        }

        if (ZegoAvatarUtil.getContext().checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
            ZegoAvatarService.onError(errorCode.getErrorCode(), errorCode.getMsg());
            return false;
        }
        return true;
    }

    public AudioProxy getAudioDelegate() {
        return mAudio;
    }

    public CameraProxy getCameraProxy() {
        return mCamera;
    }

    @Override
    public void setCustomVideoDelegate(final VideoDataDelegate delegate) {
        mCamera.setCustomVideoDelegate(delegate);
    }

    @Override
    public void setCustomAudioDelegate(final AudioDataDelegate delegate) {
        mAudio.setCustomAudioDelegate(delegate);
    }

    @Override
    public boolean isPoseDetecting() {
        return mDetectPoseStarted;
    }

    @Override
    public boolean isExpressionDetecting() {
        return mDetectExpressionStarted;
    }

    /**
     * Hand classification is not counted here, so this returns false while only hand
     * classification is running.
     */
    @Override
    public boolean isStarted() {
        return mDetectExpressionStarted || mDetectPoseStarted || mFaceStarted;
    }

    @Override
    public void onCameraStart() {
    }

    /**
     * Releases the renderer and GL objects and resets both ids to -1, so the next texture frame in
     * cropAndSendBuffer recreates them instead of using deleted ids.
     */
    @Override
    public void onCameraStop() {
        if (mScreenRender != null) {
            mScreenRender.destroy();
            mScreenRender = null;
        }

        if (mCameraBuffer != null) {
            mCameraBuffer = null;
        }

        if (mCameraBufferFBO != -1) {
            // Rebinds the default framebuffer before deleting, so the framebuffer being deleted is
            // no longer the bound target.
            GlUtil.bindFramebuffer(0, 0);
            GlUtil.deleteFrameBuffer(mCameraBufferFBO);
            GlUtil.deleteTexture(mCameraBufferTexture);
            mCameraBufferFBO = -1;
            mCameraBufferTexture = -1;
        }
    }

    /**
     * A second start is ignored while the flag is set. The mode is written to native code and then
     * read back, and only BodyHalf opens the camera and registers under key 1. Any other mode only
     * installs the callback and sets the flag.
     */
    @Override
    public void startDetectPose(ZegoPoseDetectMode detectMode, OnPoseCallback onPoseCallback) {
        ZALog.i(TAG, "startDetectPose called");
        AvatarThreadLooper.getInstance().post(() -> {
            ZALog.i(TAG, "startDetectPose mStarted\uff1a" + mDetectPoseStarted + " detectMode:" + detectMode);
            if (mDetectPoseStarted) return;

            nativeSetDetectPoseMode(mNativePtr, detectMode.getModel());
            mOnPoseCallback = onPoseCallback;
            ZALog.i(TAG, "set mOnPoseCallback " + mOnPoseCallback);

            int poseModel = nativeGetDetectPoseMode(mNativePtr);
            nativeSetDetectPoseCallback(mNativePtr);
            if (poseModel == ZegoPoseDetectMode.BodyHalf.getModel()) {
                boolean interceptFrameBuffer = mOnCameraFrameCallback != null;
                if (!mCamera.isStarted()) {
                    mCamera.start(CAMERA_WIDTH, CAMERA_HEIGHT, interceptFrameBuffer);
                }
                // Key 1 is the same key that camera expression and face detection register under,
                // which is why every stop path checks the others before removing it.
                mCamera.addDataCallback(1, this);
                nativeStartDetectPose(mNativePtr);
                if (mOnPoseCallback != null) {
                    mOnPoseCallback.onStart();
                }
            }

            mDetectPoseStarted = true;
        });
    }

    /**
     * Registers under its own key 3. The camera is opened at 320x640 only if it is not already
     * running; otherwise the existing capture size is kept.
     */
    @Override
    public void startDetectHandClassify(OnHandClassifyCallback onHandClassifyCallback) {
        ZALog.i(TAG, "startDetectHandClassify called");
        AvatarThreadLooper.getInstance().post(() -> {
            ZALog.i(TAG, "startDetectHandClassify mStarted\uff1a" + mDetectHandClassfyStarted);
            if (mDetectHandClassfyStarted) return;
            mOnHandClassifyCallback = onHandClassifyCallback;
            ZALog.i(TAG, "set mOnPoseCallback " + mOnHandClassifyCallback);


            nativeSetDetectHandClassifyCallback(mNativePtr);
            boolean interceptFrameBuffer = mOnCameraFrameCallback != null;
            if (!mCamera.isStarted()) {
                mCamera.start(320, 640, interceptFrameBuffer);
            }
            mCamera.addDataCallback(3, this);
            nativeStartDetectHandClassify(mNativePtr);

            mDetectHandClassfyStarted = true;
        });
    }

    @Override
    public void stopDetectHandClassify() {
        ZALog.i(TAG, "stopDetectHandClassify called");
        AvatarThreadLooper.getInstance().post(() -> {
            ZALog.i(TAG, "startDetectHandClassify mStarted\uff1a" + mDetectHandClassfyStarted);
            // A stop without a matching start does nothing.
            if (!mDetectHandClassfyStarted) return;
            mDetectHandClassfyStarted = false;
            mOnHandClassifyCallback = null;

            nativeStopDetectHandClassify(mNativePtr);
            mCamera.removeDataCallback(3);
            // The camera is closed only if face detection, camera pose and camera expression are
            // all inactive.
            if (mCamera.isStarted() && !mFaceStarted && !isCameraPoseRunning() && !isCameraExpressionRunning()) {
                mCamera.stop();
            }
        });
    }

    /**
     * In Camera mode, any audio engine is destroyed first, then the permission is checked, native
     * detection is started and the camera is opened under key 1. In Audio mode, the microphone
     * permission is checked, native audio expression is started, audio capture starts under key 1
     * and the audio engine is created if needed.
     */
    @Override
    public synchronized void startDetectExpression(ZegoExpressionDetectMode detectMode, OnExpressionCallback callback) {
        ZALog.i(TAG, "startDetectExpression called");
        AvatarThreadLooper.getInstance().post(() -> {
            ZALog.i(TAG, "startDetectExpression mStarted\uff1a" + mDetectExpressionStarted + " detectMode:" + detectMode);
            if (mDetectExpressionStarted) return;
            nativeSetDetectExpressionMode(mNativePtr, detectMode.getModel());
            mOnExpressionCallback = callback;
            ZALog.i(TAG, "set mOnExpressionCallback " + mOnExpressionCallback);

            int expressionModel = nativeGetDetectExpressionMode(mNativePtr);
            nativeSetDetectExpressionCallback(mNativePtr);
            if (expressionModel == ZegoExpressionDetectMode.Camera.getModel()) {
                destroyZSE();
                // Before starting camera capture, you need to check whether the camera permission is available.
                boolean hasPermission = checkDevicePermission(Manifest.permission.CAMERA, ZegoAvatarErrorCode.CameraPermission);
                // Returning here leaves mDetectExpressionStarted false, while the callback and
                // mode are already stored, so a later call runs the whole setup again.
                if (!hasPermission) return;
                boolean ok = nativeStartDetectExpression(mNativePtr);
                if (!ok) return;
                boolean interceptFrameBuffer = mOnCameraFrameCallback != null;
                if (!mCamera.isStarted()) {
                    mCamera.start(CAMERA_WIDTH, CAMERA_HEIGHT, interceptFrameBuffer);
                }
                mCamera.addDataCallback(1, this);
            }

            if (expressionModel == ZegoExpressionDetectMode.Audio.getModel()) {
                // Before starting the audio capture, you need to check whether there is a microphone permission.
                boolean hasPermission = checkDevicePermission(Manifest.permission.RECORD_AUDIO, ZegoAvatarErrorCode.AudioPermission);
                if (!hasPermission) return;
                boolean ok = nativeStartAudioExpression(mNativePtr);
                if (!ok) return;
                // In audio mode, a running camera is stopped here without checking the pose, face
                // or hand flags.
                if (mCamera.isStarted()) {
                    mCamera.stop();
                }
                mAudio.addDataCallback(1, this);
                mAudio.start(1);

                // initZSE itself returns early when the config disables the audio engine.
                if (mZseEngine == null) {
                    initZSE();
                }
            }

            mDetectExpressionStarted = true;
        });
    }

    /**
     * In Camera mode, the key-1 listener is removed only when face and camera pose are off, and
     * the camera is also stopped only if hand classification is off. In Audio mode, the audio
     * listener and capture are stopped. In both cases the audio engine is destroyed and the flag
     * is cleared.
     */
    @Override
    public synchronized void stopDetectExpression() {
        ZALog.i(TAG, "stopDetectExpression called");
        AvatarThreadLooper.getInstance().post(() -> {
            ZALog.i(TAG, "stopDetectExpression mStarted:" + mDetectExpressionStarted);
            if (mDetectExpressionStarted) {
                mOnExpressionCallback = null;
                ZALog.i(TAG, "set mOnExpressionCallback null stopDetectExpression");
                int expressionModel = nativeGetDetectExpressionMode(mNativePtr);
                if (expressionModel == ZegoExpressionDetectMode.Camera.getModel()) {
                    nativeStopDetectExpression(mNativePtr);
                    if (!mFaceStarted && !isCameraPoseRunning()) {
                        mCamera.removeDataCallback(1);
                        if (mCamera.isStarted() && !mDetectHandClassfyStarted) {
                            mCamera.stop();
                        }
                    }
                } else if (expressionModel == ZegoExpressionDetectMode.Audio.getModel()) {
                    nativeStopAudioExpression(mNativePtr);
                    mAudio.removeDataCallback(1);
                    mAudio.stop(1);
                }
                destroyZSE();
            }
            // The flag is cleared even when it was already false, so repeated stops are harmless.
            mDetectExpressionStarted = false;
        });
    }

    @Override
    public void stopDetectPose() {
        ZALog.i(TAG, "stopDetectPose called");
        // The shared key-1 listener is removed on the looper thread, only when no other
        // detection still uses it.
        AvatarThreadLooper.getInstance().post(() -> {
            ZALog.i(TAG, "stopDetectPose mStarted:" + mDetectPoseStarted);
            boolean keyOneInUse = mFaceStarted || isCameraExpressionRunning();
            if (!keyOneInUse) {
                mCamera.removeDataCallback(1);
            }

            // The native stop and onEnd run only when pose detection was started. onEnd is
            // delivered before the callback reference is cleared.
            if (mDetectPoseStarted) {
                if (mCamera.isStarted() && !keyOneInUse && !mDetectHandClassfyStarted) {
                    mCamera.stop();
                }
                nativeStopDetectPose(mNativePtr);
                if (mOnPoseCallback != null) {
                    mOnPoseCallback.onEnd();
                    ZALog.i(TAG, "set mOnPoseCallback null stopDetectPose");
                    mOnPoseCallback = null;
                }
            }
            mDetectPoseStarted = false;
        });
    }

    /**
     * width and height are used only when the camera is not yet running, and face detection always
     * starts it with frame interception on. If the native start fails, the callback gets onFace(0,
     * null, 0) and the flag stays false, so a later call can retry.
     */
    public synchronized void startDetectFace(int width, int height, OnFaceCallback callback) {
        ZALog.i(TAG, "startDetectFace called");
        AvatarThreadLooper.getInstance().post(() -> {
            ZALog.i(TAG, "startDetectFace mFaceStarted\uff1a" + mFaceStarted);
            if (mFaceStarted) return;

            mOnFace = callback;
            ZALog.i(TAG, "set mOnFace " + mOnFace);
            boolean ok = nativeStartDetectFace(mNativePtr);
            if (!ok) {
                if (mOnFace != null) {
                    mOnFace.onFace(0, null, 0);
                }
                return;
            }
            // The native face callback is installed only after the native start succeeds, unlike
            // the pose and expression paths, which install it first.
            nativeSetDetectFaceCallback(mNativePtr);
            boolean hasPermission = checkDevicePermission(Manifest.permission.CAMERA, ZegoAvatarErrorCode.CameraPermission);
            if (!hasPermission) return;

            if (!mCamera.isStarted()) {
                mCamera.start(width, height, true);
            }

            mCamera.addDataCallback(1, this);

            mFaceStarted = true;
        });
    }

    public synchronized void stopDetectFace() {
        ZALog.i(TAG, "stopDetectFace called");
        // Detached on the looper thread only when no other detection uses key 1, as in stopDetectPose.
        AvatarThreadLooper.getInstance().post(() -> {
            ZALog.i(TAG, "stopDetectFace mFaceStarted:" + mFaceStarted);
            boolean keyOneInUse = isCameraPoseRunning() || isCameraExpressionRunning();
            if (!keyOneInUse) {
                mCamera.removeDataCallback(1);
            }
            // Clearing mOnFace before the native stop means any face result that arrives
            // afterwards is dropped in onFace.
            if (mFaceStarted) {
                mOnFace = null;
                ZALog.i(TAG, "set mOnFace null stopDetectFace");
                nativeStopDetectFace(mNativePtr);
                if (mCamera.isStarted() && !keyOneInUse && !mDetectHandClassfyStarted) {
                    mCamera.stop();
                }
            }
            mFaceStarted = false;
        });
    }

    /**
     * Pose counts as using the camera only in BodyHalf mode, matching the only mode in which
     * startDetectPose opens it.
     */
    private boolean isCameraPoseRunning() {
        return mDetectPoseStarted && nativeGetDetectPoseMode(mNativePtr) == ZegoPoseDetectMode.BodyHalf.getModel();
    }

    /**
     * Audio-mode expression does not count, because it never registers a camera listener.
     */
    private boolean isCameraExpressionRunning() {
        return mDetectExpressionStarted && nativeGetDetectExpressionMode(mNativePtr) == ZegoExpressionDetectMode.Camera.getModel();
    }

    /**
     * Frames that arrive after the camera is stopped are dropped. NV21 and RGB have their own
     * native entry points, and every other format is passed as RGBA.
     */
    @Override
    public void onGetImageBuffer(ByteBuffer buffer, ZegoImageParam params) {
        if (!mCamera.isStarted()) {
            ZALog.d(TAG, "onGetImageBuffer, camera is not start");
            return;
        }
        if (params.format == ZegoImageFormat.YUV_NV21) {
            nativeOnFrameByYUV(mNativePtr, params.width, params.height, buffer, params.rotation, params.isMirrored);
        } else if (params.format == ZegoImageFormat.RGB) {
            nativeOnFrameByRGB(mNativePtr, params.width, params.height, buffer, params.rotation, params.isMirrored);
        } else {
            nativeOnFrameByRGBA(mNativePtr, params.width, params.height, buffer, params.rotation, params.isMirrored);
        }
    }

    /**
     * Native code receives a scaled RGBA copy, while the frame callback receives the original
     * texture id and parameters.
     */
    @Override
    public void onGetImageTexture(int textureId, ZegoTextureParam params) {
        if (!mCamera.isStarted()) {
            ZALog.d(TAG, "onGetImageTexture, camera is not start");
            return;
        }

        cropAndSendBuffer(textureId, params);

        // Pass the texture on to the frame callback for rendering
        if (mOnCameraFrameCallback != null) {
            mOnCameraFrameCallback.onFrameAvailable(textureId, params);
        }
    }

    /**
     * Forwards the image to the static debug callback only when one is set; otherwise the call has
     * no effect.
     */
    public void onAIImageCallback(String guid, ByteBuffer buffer, int width, int height, int format) {
        if (KiwiDebug.sDebugCallback != null) {
            KiwiDebug.sDebugCallback.onAIImageCallback(guid, buffer, width, height, format);
        }
    }

    /**
     * Scales the frame to fit inside 240x320 while keeping its aspect ratio. For example, a
     * 720x1280 texture gives min(240/720, 320/1280) = 0.25, so the buffer is 180x320 and 180*320*4
     * = 230400 bytes.
     */
    private void cropAndSendBuffer(int textureId, ZegoTextureParam textureParams) {
        float minScale = Math.min(1.0f * CAMERA_WIDTH / textureParams.width, 1.0f * CAMERA_HEIGHT / textureParams.height);
        int bufferWidth = (int) (textureParams.width * minScale);
        int bufferHeight = (int) (textureParams.height * minScale);
        int size = bufferWidth * bufferHeight * 4;

        // The renderer is built once at the full 240x320 size; each frame is drawn into a
        // bufferWidth x bufferHeight region at its origin.
        if (mScreenRender == null) {
            mScreenRender = new ScreenRenderer(CAMERA_WIDTH, CAMERA_HEIGHT, Texture2dProgram.ProgramType.TEXTURE_2D);
        }

        // Reallocate if not created yet or the size changed
        if (mCameraBuffer == null || mCameraBuffer.capacity() != size) {
            mCameraBuffer = ByteBuffer.allocateDirect(size);
            mCameraBuffer.order(ByteOrder.nativeOrder());
        }

        SystemClock.elapsedRealtime();
        // Create the FBO and its texture on first use
        if (mCameraBufferFBO == -1) {
            mCameraBufferTexture = GlUtil.createImageTexture(null, bufferWidth, bufferHeight, GLES20.GL_RGBA);
            mCameraBufferFBO = GlUtil.createFrameBuffer();
        }

        // Bind FBO, read buffer, then unbind
        GlUtil.bindFramebuffer(mCameraBufferFBO, mCameraBufferTexture);
        mScreenRender.draw(textureId, 0, 0, bufferWidth, bufferHeight, true);
        mCameraBuffer.rewind();
        GlUtil.readBufferFromTexture(mCameraBuffer, 0, 0, bufferWidth, bufferHeight);
        GlUtil.bindFramebuffer(0, 0);

        // Rotation and mirroring are passed through unchanged, because the scaling above does not
        // rotate the image.
        nativeOnFrameByRGBA(mNativePtr, bufferWidth, bufferHeight, mCameraBuffer, textureParams.rotation, textureParams.isMirrored);
    }

    /**
     * mZseShouldInit is set before the asynchronous license request. The creation task checks it
     * under the lock, so a destroyZSE call between the request and its reply cancels creation
     * instead of leaving a running engine behind.
     */
    private void initZSE() {
        if (!mZegoServiceConfig.enableZSE) {
            return;
        }
        mZseShouldInit = true;
        if (mZseEngine != null) return;

        // Set global Android application Context
        ZSE.setAndroidContext(ZegoAvatarUtil.getApplication());

        // Request the license with the auth info generated from appId and appSign
        ZSELicenseRequester.requestLicense(mZegoServiceConfig.appID, ZSE.generateAuthInfo(mZegoServiceConfig.appID, mZegoServiceConfig.appSign), (code, licenseKey) -> {
            // Success requires both result code 0 and a non-empty license key; anything else is
            // only logged.
            if (code == 0 && !TextUtils.isEmpty(licenseKey)) {
                // Create the engine asynchronously on the avatar thread
                AvatarThreadLooper.getInstance().post(() -> {
                    synchronized (mZseLock) {
                        if (!mZseShouldInit) {
                            ZALog.e(TAG, "zse should not init");
                            return;
                        }
                        // If creation returns null, no engine is stored, and onAudioData keeps
                        // passing audio through unprocessed.
                        ZSE engine = ZSE.create(licenseKey);
                        if (engine == null) {
                            ZALog.e(TAG, "ZSE init error!");
                            return;
                        }
                        engine.setEventHandler(new ZSEEventHandler() {
                            @Override
                            public void onError(ZSE zse, ZSEError error) {
                                ZALog.e(TAG, "ZSE onError:" + error.code + " massage:" + error.message);
                            }

                            @Override
                            public void onProcessingStarted(ZSE zse) {
                                ZALog.d(TAG, "ZSEEventHandler onProcessingStarted");
                            }
                        });

                        // Noise suppression is set to the balanced AI mode, echo cancellation and
                        // gain control are enabled, and processing is started before the engine is
                        // stored. As a result, onAudioData only ever sees a started engine.
                        ZSEANSParam anParam = new ZSEANSParam();
                        anParam.mode = ZSEANSMode.BALANCED_AI;
                        engine.setANSParam(anParam);
                        engine.enableANS(true);
                        engine.enableAEC(true);
                        engine.enableAGC(true);
                        engine.startProcessing();
                        mZseEngine = engine;
                        ZALog.i(TAG, "ZSE init");
                    }
                });
            } else {
                ZALog.e(TAG, "zse init error, license invalidate, code: " + code);
            }
        });
    }

    /**
     * Clears the init flag first so that any pending creation task aborts. Holding the lock means
     * onAudioData cannot be in the middle of a frame while the engine is stopped and destroyed.
     */
    private void destroyZSE() {
        synchronized (mZseLock) {
            mZseShouldInit = false;
            if (mZseEngine == null) return;
            mZseEngine.stopProcessing();
            mZseEngine.destroy();
            mZseEngine = null;
            ZALog.i(TAG, "ZSE destroy");
        }
    }

    @Override
    public void onAudioData(ByteBuffer buffer, int length, int channel, int sampleRate, long timestamp) {
        synchronized (mZseLock) {
            if (mZseEngine != null) {
                ZSEAudioFrameParam param = new ZSEAudioFrameParam();
                param.channel = 1;
                param.sampleRate = sampleRate;
                // 10 ms of 16-bit mono samples
                int frameSizeInBytes = param.sampleRate * 10 / 1000 * 2;
                int currentSize = buffer.remaining();
                int maxSize = buffer.capacity();
                boolean hasArray = buffer.hasArray();
                byte[] byteArray;
                // A non-array buffer is read from index 0 for remaining() bytes, and its position
                // is restored to 0 afterwards.
                if (hasArray) {
                    byteArray = buffer.array();
                } else {
                    buffer.position(0);
                    byteArray = new byte[currentSize];
                    buffer.get(byteArray);
                    buffer.position(0);
                }

                if (mRemainZSEAudioData != null) {
                    byte[] newByteArray = new byte[mRemainZSEAudioData.length + currentSize];
                    System.arraycopy(mRemainZSEAudioData, 0, newByteArray, 0, mRemainZSEAudioData.length);
                    System.arraycopy(byteArray, 0, newByteArray, mRemainZSEAudioData.length, currentSize);
                    byteArray = newByteArray;
                    mRemainZSEAudioData = null;
                } else {
                    // Trims to the data length, so an array-backed buffer's larger backing array
                    // does not add extra frames.
                    byteArray = Arrays.copyOfRange(byteArray, 0, buffer.remaining());
                }

                // Example: a 100-byte tail plus 700 new bytes gives 800 bytes, which is 2 frames.
                // The first 640 bytes are processed and 160 are kept. With fewer than 320 bytes in
                // total, zero frames are processed, an empty buffer is pushed with length 0, and
                // all the bytes wait for the next call.
                int frameCount = (int) Math.floor((float)byteArray.length / frameSizeInBytes);
                int needProcessSize = frameCount * frameSizeInBytes;
                ByteBuffer zseBuffer = ByteBuffer.allocateDirect(needProcessSize);
                for (int i = 0; i < frameCount; i++) {
                    int startIndex = i * frameSizeInBytes;
                    int endIndex = Math.min((i + 1) * frameSizeInBytes, needProcessSize);

                    byte[] frameData = Arrays.copyOfRange(byteArray, startIndex, endIndex);
                    ByteBuffer frameBuffer = ByteBuffer.allocateDirect(frameSizeInBytes);
                    frameBuffer.put(frameData);
                    // Each frame is processed in place, using the same buffer as input and output.
                    // After put, the position is at the end, so the flip makes the whole frame
                    // readable when it is appended.
                    mZseEngine.processAudioFrame(frameBuffer, frameSizeInBytes,
                            frameBuffer, frameSizeInBytes, param);
                    frameBuffer.flip();
                    zseBuffer.put(frameBuffer);
                }
                // Makes the processed frames readable from index 0 for the native push below.
                zseBuffer.flip();
                // Keep the incomplete tail for the next call
                if (needProcessSize < byteArray.length) {
                    mRemainZSEAudioData = Arrays.copyOfRange(byteArray, needProcessSize, byteArray.length);
                }
                buffer = zseBuffer;
                length = zseBuffer.remaining();
            }
        }
        nativePushAudio(mNativePtr, buffer, length, channel, timestamp);
    }

    @Override
    public void onAudioLevel(float level, int reliableVoiceDuration) {
        nativePushAudioLevel(mNativePtr, level, reliableVoiceDuration);
    }

    /**
     * Maps pitch, yaw and roll to angleX, angleY and angleZ, and stores the array reference
     * without copying it. The result is dropped when no expression callback is set.
     */
    public void onExpression(float pitch, float yaw, float roll, float[] expressionList, long timestamp) {
        ZegoExpression expression = new ZegoExpression();
        expression.timeStamp = timestamp;
        expression.angleX = pitch;
        expression.angleY = yaw;
        expression.angleZ = roll;
        expression.expressions = expressionList;
        if (mOnExpressionCallback != null) {
            mOnExpressionCallback.onExpression(expression);
        }
    }

    /**
     * Results that arrive after stopDetectPose has cleared the callback are ignored.
     */
    public void onPose(long timeStamp) {
        if (mOnPoseCallback != null) {
            mOnPoseCallback.onPose(timeStamp);
        }
    }

    /**
     * The index is used as a position in the enum's declaration order; an index outside that range
     * throws ArrayIndexOutOfBoundsException.
     */
    public void onHandClassify(int classifyIndex) {
        if (mOnHandClassifyCallback != null) {
            mOnHandClassifyCallback.onHandClassify(ZegoHandPoseClassifyType.values()[classifyIndex]);
        }
    }

    /**
     * Wraps the first `face` entries of infoArray, so the array must hold at least that many
     * values. A count of 0 yields an empty array and no per-face objects.
     */
    public void onFace(int face, long[] infoArray) {
        ZegoFaceExpression[] faceInfo = new ZegoFaceExpression[face];
        for (int i = 0; i < face; i++) {
            faceInfo[i] = new ZegoFaceExpression(infoArray[i]);
        }
        if (mOnFace != null) {
            mOnFace.onFace(face, faceInfo, 0);
        }
    }

    /**
     * Set the callback for camera frames
     *
     * @param onCameraFrameCallback callback function
     */
    public void setOnCameraFrameCallback(OnCameraFrameCallback onCameraFrameCallback) {
        mOnCameraFrameCallback = onCameraFrameCallback;
    }

    /**
     * Detect a face to get face feature
     *
     * @param picBitMap input to detect image bitmap
     * @return The face feature, or null when the bitmap is null
     */
    @Override
    public ZegoFaceFeature detectFaceFeature(Bitmap picBitMap) {
        if (picBitMap == null) {
            Log.e(TAG, "picBitMap == null");
            return null;
        }

        // The buffer is sized by getByteCount, so the pixel layout passed to native code follows
        // the bitmap's own configuration.
        ByteBuffer buffer = ByteBuffer.allocateDirect(picBitMap.getByteCount());
        picBitMap.copyPixelsToBuffer(buffer);
        return nativeDetectFaceFeature(mNativePtr, buffer, picBitMap.getWidth(), picBitMap.getHeight());
    }

    /**
     * Passes the caller's buffer straight to native code, with no copying or size check against
     * width and height.
     */
    public ZegoFaceFeature detectFaceFeature(ByteBuffer picBuffer, int width, int height) {
        return nativeDetectFaceFeature(mNativePtr, picBuffer, width, height);
    }

    /**
     * Reads the mode from native code, so it reflects the last mode set by startDetectExpression,
     * even if that start later failed.
     */
    @Override
    public int getDetectExpressionMode() {
        return nativeGetDetectExpressionMode(mNativePtr);
    }

    private native long nativeCreate(String modelPath);

    private native void nativeDestroy(long ptr);

    private native void nativeSetDetectExpressionCallback(long ptr);

    private native void nativeSetDetectExpressionMode(long ptr, int type);

    private native boolean nativeStartDetectExpression(long ptr);

    private native void nativeStopDetectExpression(long ptr);

    private native int nativeGetDetectExpressionMode(long ptr);

    private native boolean nativeStartAudioExpression(long ptr);

    private native void nativeStopAudioExpression(long ptr);

    private native void nativePushAudio(long ptr, ByteBuffer audio, int length, int channel, long timeMS);

    private native void nativePushAudioLevel(long ptr, float level, int reliableVoiceDuration);

    private static native void nativeOnFrameByYUV(long ptr, int width, int height, ByteBuffer data, int rotation, boolean mirror);

    private static native void nativeOnFrameByRGB(long ptr, int width, int height, ByteBuffer data, int rotation, boolean mirror);

    private static native void nativeOnFrameByRGBA(long ptr, int width, int height, ByteBuffer data, int rotation, boolean mirror);

    private static native int nativeOnFrameByTexture(long ptr, int textureId, int width, int height, int rotation, boolean mirror);

    private native void nativeSetDetectPoseCallback(long ptr);

    private native void nativeSetDetectPoseMode(long ptr, int type);

    private native boolean nativeStartDetectPose(long ptr);

    private native void nativeStopDetectPose(long ptr);

    private native int nativeGetDetectPoseMode(long ptr);

    private native void nativeSetDetectHandClassifyCallback(long ptr);

    private native boolean nativeStartDetectHandClassify(long ptr);

    private native boolean nativeStopDetectHandClassify(long ptr);

    private native void nativeSetDetectFaceCallback(long ptr);

    private native boolean nativeStartDetectFace(long ptr);

    private native void nativeStopDetectFace(long ptr);

    private native ZegoFaceFeature nativeDetectFaceFeature(long ptr, ByteBuffer detectData, int detectWidth, int detectHeight);
}
