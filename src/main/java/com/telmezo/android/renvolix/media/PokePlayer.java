/*
 * Drives a native singing engine (accompaniment, guide and vocal tracks, pitch, scoring, effects)
 * together with an optional camera recording pipeline, all through one shared player object. Most
 * public audio calls become messages or posted tasks on a single "poke-player" handler thread,
 * where handleMessage and the posted lambdas pass them to the PokePlayerJni wrapper, so native
 * calls run one at a time in the order they were sent. The mPokePlayerJni reference and the
 * isWorking flag gate that path: init creates the wrapper and sets the flag, and the release
 * message clears both. On the video side, initVideo builds a CameraRenderer whose render callbacks
 * pass each frame to the encoder, the snapshot helpers and an outside frame sink, while a
 * three-value state tracks recording, pause and stop.
 */
package com.telmezo.android.renvolix.media;

import app.executor.ServiceExecutors;
import config.ActivityUtils;
import app.fu.config.CameraFacing;
import app.fu.config.CameraIndex;
import app.fu.config.ProcessorType;
import keysearch.FURenderer;
import keysearch.RenderConfig;
import app.render.RenderCallback;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.RectF;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;
import android.media.audiofx.AcousticEchoCanceler;
import android.net.Uri;
import android.opengl.EGLContext;
import android.opengl.GLSurfaceView;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.os.Process;
import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;

import photo.PhotoRecordHelper;
import photo.PhotoRecordingListener;

import com.faceunity.core.renderer.CameraRenderer;
import com.faceunity.data.c_2;
import com.faceunity.data.g_2;
import com.telmezo.android.renvolix.media.audioeffect.AudioEffect;
import com.telmezo.android.renvolix.media.mediaparam.InitParam;
import com.telmezo.android.renvolix.media.mediaparam.InitPreviewParam;
import com.telmezo.android.renvolix.media.mediaparam.InitVideoParam;
import com.telmezo.android.renvolix.media.mediaparam.MergerParam;
import com.telmezo.android.renvolix.media.mediaparam.PrepareParam;
import com.telmezo.android.renvolix.media.tools.MediaToolsJni;
import com.telmezo.android.renvolix.video.PokeVideoEncoder;
import com.telmezo.android.renvolix.video.VideoAudioMuxer;
import com.telmezo.android.renvolix.video.VideoCroper;
import com.telmezo.android.renvolix.video.VideoEncodeListener;
import com.telmezo.android.renvolix.video.beauty.BeautyResourceManager;

import java.lang.ref.WeakReference;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import com.telmezo.basic.media.score.SkillMidiEvent;

import logging.Logger2;

import org.jetbrains.annotations.NotNull;

import matrix.IdentityMatrices;

import status.FuStatusListener;

import util.BitmapCallbacks;
import util.TimeTicks;

import frame.CameraConfig;
import renderdata.FrameData;
import renderdata.InputData;
import renderdata.OutputData;

/**
 * Handler.Callback lets the internal handler send every message to handleMessage below;
 * VideoEncodeListener receives the encoder's lifecycle callbacks; HeadSetChangeErrorListener is
 * registered on each new native wrapper by initWorker.
 */
public class PokePlayer implements Handler.Callback, VideoEncodeListener, PokePlayerJni.HeadSetChangeErrorListener {

    public static final String FF_TAG = "ffmpeg_tag";
    public static final String TAG = "poke_player";
    /**
     * Each message code picks one case in handleMessage; codes 13 and 14 only show up in the log
     * lines of startMerge and stopMerge, which run as posted runnables rather than messages.
     */
    private static final int PLAYER_MSG_INIT = 1;
    private static final int PLAYER_MSG_RELEASE = 2;
    private static final int PLAYER_MSG_PREPARE = 3;
    private static final int PLAYER_MSG_START = 4;
    private static final int PLAYER_MSG_STOP = 5;
    private static final int PLAYER_MSG_RESUME = 6;
    private static final int PLAYER_MSG_PAUSE = 7;
    private static final int PLAYER_MSG_SEEK = 8;
    private static final int PLAYER_MSG_SWITCH_TRACK = 9;
    private static final int PLAYER_MSG_SWITCH_ECHO = 10;
    private static final int PLAYER_MSG_SET_VOLUME = 11;
    private static final int PLAYER_MSG_SET_OFFSET = 12;
    private static final int PLAYER_MSG_START_MERGE = 13;
    private static final int PLAYER_MSG_STOP_MERGE = 14;
    private static final int PLAYER_MSG_PITCHSILENCETHRESHOLD = 19;
    private static final int PLAYER_MSG_SET_PITCH = 20;
    private static final int PLAYER_MSG_SET_DEBUG = 21;
    private static final int PLAYER_MSG_SWITCH_PITCH = 22;
    private static final int PLAYER_MSG_SOX_EFFECT = 23;
    private static final int PLAYER_MSG_SWITCH_VISUALIZERSIZE = 24;
    private static final int PLAYER_MSG_CHANGE_SONG = 25;
    private static final int PLAYER_MSG_SWITCH_MIC_ON = 26;
    private static final int PLAYER_MSG_CLEAR_STATE = 27;
    private static final int PLAYER_MSG_FORCE_STOP = 28;
    private static final int PLAYER_MSG_INIT_PREVIEW = 29;
    private static final int PLAYER_MSG_STOP_SKIP_END = 30;
    private static final int PLAYER_MSG_CHANGE_DENOISE = 31;
    private static final int PLAYER_MSG_CHANGE_UGC_GUIDES = 32;
    private static final int PLAYER_MSG_HEADSET_CHANGE_ERROR = 33;
    /**
     * Weak references, so registering a listener does not keep it alive;
     * addAudioDeviceStatusListener skips a listener that is already in the list, comparing by
     * identity.
     */
    private final List<WeakReference<IAudioDeviceStatus>> mListeners = new ArrayList<>();
    /**
     * Holds 48000 until initWorker reads the device's output sample rate; the posted score and DSP
     * init tasks read it when they run, not when they are posted.
     */
    private int outputDefaultSampleRate = 48000;
    private final SaveJni saveJni = new SaveJni();
    /**
     * Set true by initWorker and set false by release at once, before the release message has been
     * handled, so it can be false while isWorking is still true.
     */
    public boolean initSuccess = false;
    private int previewWidth;
    private int previewHeight;
    private int encodeWidth;
    private int encodeHeight;
    /**
     * destroyVideoEncoder tears down only when the hash it is given equals this value, so teardown
     * from some other caller does nothing.
     */
    private int singActivityHashcode;
    /**
     * Volatile because initWorker sets it on the caller's thread, reset clears it on the handler
     * thread, and both threads read it as a gate.
     */
    public volatile boolean isWorking;
    private PokePlayerJni mPokePlayerJni;
    private final Handler mInternalHandler;
    private AcousticEchoCanceler mAcousticEchoCanceler;
    private PokeVideoEncoder pokeVideoEncoder;
    private PokePlayerVideoListener mPokePlayerVideoListener;
    /**
     * Starts as STOPED; only the start, pause, resume and stop video-recording methods and
     * onVideoEncodeReleased change it.
     */
    private VideoEncodeState videoEncodeState = VideoEncodeState.STOPED;
    protected GLSurfaceView mSurfaceView;
    protected CameraRenderer mCameraRendererNew;
    /**
     * Set by pauseVideoRecording and consumed by the next rendered frame in takePicture, so one
     * snapshot is taken for each pause.
     */
    protected volatile boolean mIsNeedTakePauseBitmap = false;
    /**
     * Three values: 0 waiting for a face, 1 capture requested, 2 already captured; the delayed
     * task in initVideo moves 0 to 1, takePrePicture moves 1 to 2, and getFirstFaceBitmap puts it
     * back to 0.
     */
    protected volatile int mIsNeedTaskFirstFaceBitmap = 0;
    /**
     * One-shot flag: initVideo's posted task sets it, and getFirstFaceTime clears it after it
     * records the first face time.
     */
    protected volatile boolean needGetFirstFaceTime = false;
    private volatile boolean needResumeCameraPreview;
    private WeakReference<PokePlayerStatusListener> pokePlayerStatusListener;
    private InitVideoParam mInitVideoParam;
    /**
     * Set true in the surface-created callback and false in destroyVideoEncoder.
     */
    private volatile boolean surfaceCreated;
    private BitmapCallbacks.BitmapListener readFirstFaceBitmapListener;

    static {
        // Loads the native library when the class is initialized, so the native methods can be
        // resolved before any instance makes a call.
        System.loadLibrary("pokemedia");
    }

    /**
     * Only acts when mirroring is on: front camera frames get CCROT90 for input and output
     * rotation, back camera frames get CCROT90_FLIPVERTICAL; with mirroring off the rotations stay
     * as the renderer set them.
     */
    private void checkMirrorSet(InputData inputData) {
        boolean cameraIsFront = isFrontCamera(inputData);
        if (cameraIsFront && mMirrorOn) {
            inputData.getSettings().setInputRotation(ActivityUtils.CCROT90);
            inputData.getSettings().setOutputRotation(ActivityUtils.CCROT90);
        } else if (!cameraIsFront && mMirrorOn) {
            inputData.getSettings().setInputRotation(ActivityUtils.CCROT90_FLIPVERTICAL);
            inputData.getSettings().setOutputRotation(ActivityUtils.CCROT90_FLIPVERTICAL);
        }
    }

    private boolean isFrontCamera(InputData inputData) {
        return inputData.getSettings().getCameraFacing() == CameraFacing.CAMERA_FRONT;
    }

    private BitmapCallbacks.BitmapListener readPauseBitmapListener;
    /**
     * Both lambdas read the listener field when the photo is ready, not when they are created, so
     * the listener last set through getFirstFaceBitmap or getPauseBitmap gets the bitmap.
     */
    private final PhotoRecordingListener mOnPhotoRecordingListener = bitmap -> {
        readFirstFaceBitmapListener.onBitmap(bitmap);
    };
    private final PhotoRecordingListener mOnPhotoRecordingListener2 = bitmap -> {
        readPauseBitmapListener.onBitmap(bitmap);
    };

    /**
     * Records the accompaniment position once, at the first rendered frame that has a tracked face
     * while recording; all four conditions must hold, and clearing the flag first keeps later
     * frames from writing over the value.
     */
    private void getFirstFaceTime() {
        if (videoEncodeState == VideoEncodeState.RECORDING && needGetFirstFaceTime && mFURenderer != null && mFURenderer.faceTracker.getFaceCount() > 0) {
            needGetFirstFaceTime = false;
            firstFaceMomentTime = getAccAudioCurPosition();
            Logger2.log("---------->firstFaceTime %s", firstFaceMomentTime);
        }
    }

    /**
     * Holder idiom: INST is built on first access to LazyHolder, which both getInstance and the
     * static instance field trigger, so they give the same object.
     */
    private static class LazyHolder {
        private static final PokePlayer INST = new PokePlayer();
    }

    public static PokePlayer getInstance() {
        return LazyHolder.INST;
    }

    public static final PokePlayer instance = LazyHolder.INST;

    @Override
    public boolean handleMessage(Message msg) {
        Logger2.log("handle message: %s", msg.what);
        // After a release has run reset, the wrapper is null and any queued message is dropped
        // here; returning true marks it handled so the Handler does nothing more with it.
        if (null == mPokePlayerJni) {
            Logger2.log("mPokePlayerJni == null");
            return true;
        }
        switch (msg.what) {
            case PLAYER_MSG_INIT:
                Logger2.log("player init...");
                InitParam param = (InitParam) msg.obj;
                if (mPokePlayerJni != null) {
                    // nativeDebug is read when the message is handled, so a setDebug call made
                    // before this message is handled still takes effect.
                    mPokePlayerJni.native_init(param);
                    mPokePlayerJni.native_setDebug(nativeDebug);
                }
                break;
            case PLAYER_MSG_RELEASE:
                Logger2.log("To release...! ");
                // The Java-side and native release run first; any echo canceler is released next,
                // and reset runs last so later messages are dropped at the null check.
                mPokePlayerJni.release();
                mPokePlayerJni.native_release();
                if (mAcousticEchoCanceler != null) {
                    mAcousticEchoCanceler.release();
                }
                reset();
                // The callback runs on the handler thread, after reset, so whatever it does (for
                // example init restarting the worker) sees isWorking false and a null wrapper.
                ReleaseCallback callback = (ReleaseCallback) msg.obj;
                if (null != callback) {
                    Logger2.log("Thread release onRelease");
                    callback.onRelease();
                } else {
                    Logger2.log("Thread release reset");
                }
                break;
            case PLAYER_MSG_PREPARE:
                PrepareParam prepareParam = (PrepareParam) msg.obj;
                // Native prepare runs first so the input stream, and with it the session id read
                // below, exists before an echo canceler is attached to it.
                mPokePlayerJni.native_prepare(prepareParam);
                // Any canceler from an earlier prepare is released on every prepare, whether or
                // not a new one is created.
                if (mAcousticEchoCanceler != null) {
                    mAcousticEchoCanceler.release();
                }
                //录音特效
                if (prepareParam.isRecordMode() && prepareParam.isEnableAndroidAec()) {
                    if (AcousticEchoCanceler.isAvailable()) {
                        int inputStreamSessionId = mPokePlayerJni.native_getInputStreamSessionId();
                        // create may return null even when isAvailable is true; both outcomes are
                        // only logged, and a failure does not stop the prepare.
                        mAcousticEchoCanceler = AcousticEchoCanceler.create(inputStreamSessionId);
                        if (mAcousticEchoCanceler != null) {
                            Logger2.tag("PokePlayer").log("AcousticEchoCanceler.create(" +
                                    inputStreamSessionId + ") success");
                        } else {
                            Logger2.tag("PokePlayer").log("AcousticEchoCanceler.create(" +
                                    inputStreamSessionId + ") failed");
                        }

                    } else {
                        Logger2.tag("PokePlayer").log("AcousticEchoCanceler is not available!!!");
                    }
                }
                break;
            case PLAYER_MSG_START:
                mPokePlayerJni.native_start();
                break;
            case PLAYER_MSG_STOP:
                mPokePlayerJni.native_stop();
                break;
            case PLAYER_MSG_RESUME:
                // resume puts a boxed long in msg.obj, so this cast unboxes it as Long.
                mPokePlayerJni.native_resume((Long) msg.obj);
                break;
            case PLAYER_MSG_PAUSE:
                mPokePlayerJni.native_pause();
                break;
            case PLAYER_MSG_SEEK:
                SeekEvent seekEvent = (SeekEvent) msg.obj;
                mPokePlayerJni.native_seekTo(seekEvent.ms, seekEvent.vocalDelayMs);
                break;
            case PLAYER_MSG_SWITCH_TRACK:
                TrackEvent trackEvent = (TrackEvent) msg.obj;
                mPokePlayerJni.native_switchTrack(trackEvent.index, trackEvent.on);
                break;
            case PLAYER_MSG_SWITCH_ECHO:
                mPokePlayerJni.native_setEcho((Boolean) msg.obj);
                break;
            case PLAYER_MSG_SET_VOLUME:
                VolumeEvent volumeEvent = (VolumeEvent) msg.obj;
                mPokePlayerJni.native_setVolume(volumeEvent.trackIndex, volumeEvent.volume);
                break;
            case PLAYER_MSG_SET_OFFSET:
                OffsetEvent offsetEvent = (OffsetEvent) msg.obj;
                mPokePlayerJni.native_offset(offsetEvent.trackIndex, offsetEvent.ms);
                break;
            case PLAYER_MSG_SWITCH_MIC_ON:
                mPokePlayerJni.native_switchMicPhoneOn((Boolean) msg.obj);
                break;
            // setting
            case PLAYER_MSG_PITCHSILENCETHRESHOLD:
                int pitchSilenceThreshold = (Integer) msg.obj;
                mPokePlayerJni.native_setPitchSlienceThreshold(pitchSilenceThreshold);
                break;
            case PLAYER_MSG_SET_PITCH:
                // setPitch boxes its float as a Float, and this cast unboxes it.
                float pitch = (float) msg.obj;
                mPokePlayerJni.native_setPitchSemiTones(pitch);
                break;
            case PLAYER_MSG_SET_DEBUG:
                boolean debug = (boolean) msg.obj;
                mPokePlayerJni.native_setDebug(debug);
                break;
            case PLAYER_MSG_SWITCH_PITCH:
                boolean enable = (boolean) msg.obj;
                mPokePlayerJni.native_switchPitch(enable);
                break;
            case PLAYER_MSG_SOX_EFFECT:
                AudioEffect effect = (AudioEffect) msg.obj;
                mPokePlayerJni.native_setSoxEffect(effect);
                break;
            case PLAYER_MSG_SWITCH_VISUALIZERSIZE:
                boolean dspMode = (boolean) msg.obj;
                mPokePlayerJni.native_setVisualizerMode(dspMode);
                break;
            case PLAYER_MSG_CHANGE_SONG:
                SongEvent songEvent = (SongEvent) msg.obj;
                mPokePlayerJni.native_changSong(songEvent.accPath, songEvent.musicPcm, songEvent.startMs);
                break;
            case PLAYER_MSG_CHANGE_DENOISE:
                boolean micDenoise = (boolean) msg.obj;
                mPokePlayerJni.native_change_denoise(micDenoise);
                break;
            case PLAYER_MSG_CLEAR_STATE:
                mPokePlayerJni.native_clearSingState();
                break;
            case PLAYER_MSG_FORCE_STOP:
                mPokePlayerJni.native_forceStop();
                break;
            case PLAYER_MSG_STOP_SKIP_END:
                mPokePlayerJni.native_stop_skip_end();
                break;
            case PLAYER_MSG_CHANGE_UGC_GUIDES:
                UGCGuideEvent ugcGuideEvent = (UGCGuideEvent) msg.obj;
                mPokePlayerJni.native_changeUgcGuide(ugcGuideEvent.guidePath, ugcGuideEvent.phraseOffset);
                break;
            case PLAYER_MSG_HEADSET_CHANGE_ERROR:
                mPokePlayerJni.native_reprepare_when_headset_change();
                break;
            case PLAYER_MSG_INIT_PREVIEW:
                // Unlike the other cases, this one also checks isWorking here on the handler
                // thread, so a preview request queued before a release is ignored.
                if (!isWorking) return true;
                Logger2.tag(FF_TAG).log("PLAYER_MSG_INIT_PREVIEW !!!");
                InitPreviewParam initPreviewParam = (InitPreviewParam) msg.obj;
                mPokePlayerJni.native_initVideoPreview(initPreviewParam.getVideoPath(), initPreviewParam.getSurfaceHolder());
                break;
        }
        return true;
    }

    /**
     * Clears the wrapper before the flag; both are read from other threads, and the null wrapper
     * is what makes handleMessage and the posted tasks drop later work.
     */
    private void reset() {
        mPokePlayerJni = null;
        isWorking = false;
    }

    /**
     * Copied from InitVideoParam in initVideo; onRenderBefore reads the two front-camera values to
     * choose a custom rotation, and the back-camera value is only stored.
     */
    private int changeOutputMatrixFrontCamera;
    private int changeOutputMatrixFrontCameraFor0;
    private int changeOutputMatrixBackCamera;

    /**
     * Render callbacks from the CameraRenderer built in initVideo; they do per-frame rotation
     * setup before rendering, and frame forwarding, encoding and snapshots after it.
     */
    private final RenderCallback mOnGlRendererListener = new RenderCallback() {

        @Override
        public void onSurfaceCreated() {
            configureFURenderKit();
            g_2.a();
            // Set after the setup calls above, so surfaceCreated is only true once those have
            // returned.
            surfaceCreated = true;
            if (null != mCameraRendererNew) {
                mCameraRendererNew.v0();
            }
        }

        @Override
        public void onSurfaceDestroy() {
            // Does nothing until initFuRender has set the renderer.
            if (null != mFURenderer) {
                mFURenderer.onSurfaceDestroy();
                mFURenderer.release();
            }
        }

        @Override
        public void onDrawFrameAfter() {
            mFaceUnityDataFactory.g.i();
        }

        @Override
        public void onSurfaceChanged(int width, int height) {

        }

        @Override
        public void onRenderBefore(@NonNull InputData inputData) {
            int rotation = inputData.getSettings().getRotation();
            checkMirrorSet(inputData);
            boolean mIsFrontCamera = isFrontCamera(inputData);
            // One-shot: the rotation of the first rendered frame is reported, and clearing the
            // field stops later reports until a caller sets a new sink.
            if (null != mSendCameraRotationToLog) {
                mSendCameraRotationToLog.sendRotation(mIsFrontCamera, rotation);
                mSendCameraRotationToLog = null;
            }

            if (mIsFrontCamera) {
                // For a front camera frame at rotation 90, any positive configured value gives
                // CCROT180.
                if (rotation == 90 && changeOutputMatrixFrontCamera > 0) {
                    inputData.getSettings().setCustomRotation(ActivityUtils.CCROT180);
                }
                // At rotation 0 the configured value chooses the angle: 180, 90 and 270 map to the
                // matching constant, and any other positive value, say 45, keeps CCROT0.
                if (rotation == 0 && changeOutputMatrixFrontCameraFor0 > 0) {
                    ActivityUtils r = ActivityUtils.CCROT0;
                    if (changeOutputMatrixFrontCameraFor0 == 180) {
                        r = ActivityUtils.CCROT180;
                    } else if (changeOutputMatrixFrontCameraFor0 == 90) {
                        r = ActivityUtils.CCROT90;
                    } else if (changeOutputMatrixFrontCameraFor0 == 270) {
                        r = ActivityUtils.CCROT270;
                    }
                    inputData.getSettings().setCustomRotation(r);
                }

            }

            if (RenderConfig.level > 1) {
                mFaceUnityDataFactory.g.c();
            }
            // These run after the rotation and mirror setup above, so every frame leaves this
            // callback with mirror off and no frame output, whatever the earlier settings were.
            inputData.setFrameOutput(null);
            inputData.getSettings().setMirror(false);
        }

        @Override
        public void onRenderAfter(@NonNull OutputData outputData, @NotNull FrameData frameData) {
            // The rendered texture goes to the outside sink with a null EGLContext, so the
            // receiver must already share or own the GL context the texture lives in.
            if (null != mSendFrameToTRTC) {
                mSendFrameToTRTC.sendFrame(outputData.getTexture().getTextureId(), null, outputData.getTexture().getWidth(), outputData.getTexture().getHeight());
            }
            recordingData(outputData, frameData.getMatrix());
            takePrePicture(outputData, frameData.getMatrix());
        }

        // Only frames with a texture id above zero are encoded or used for a pause snapshot;
        // first-face timing is checked on each such frame, even when not recording.
        private void recordingData(OutputData outputData, float[] matrix) {
            if (null != outputData && outputData.getTexture() != null && outputData.getTexture().getTextureId() > 0) {
                getFirstFaceTime();
                if (videoEncodeState == VideoEncodeState.RECORDING) {
                    // The time is the accompaniment position minus the fragment start, scaled by
                    // 1000 here and by 1000 again in the call below: position 2500 with start 500
                    // gives 2000, then 2,000,000, and 2,000,000,000 passed to encodeFrame.
                    long timeNs = (getAccAudioCurPosition() - fragmentStartTime) * 1000;
                    // Read into a local once, so the null checks and the call use the same encoder
                    // even if destroyVideoEncoder clears the field from another thread meanwhile.
                    PokeVideoEncoder encoder = pokeVideoEncoder;
                    if (null != encoder && null != encoder.getVideoSurfaceEncoder()) {
                        encoder.getVideoSurfaceEncoder().encodeFrame(outputData.getTexture().getTextureId(), matrix, IdentityMatrices.IDENTITY, timeNs * 1000);
                    }
                }
                takePicture(outputData, matrix);
            }
        }
    };
    private PhotoRecordHelper mPhotoRecordHelper;
    private PhotoRecordHelper mPhotoRecordHelper2;

    /**
     * The flag is cleared even with no listener, so a pause with no listener set yields no
     * snapshot later.
     */
    private void takePicture(OutputData outputData, float[] matrix) {
        if (mIsNeedTakePauseBitmap) {
            mIsNeedTakePauseBitmap = false;
            if (readPauseBitmapListener != null) {
                mPhotoRecordHelper2.takePhoto(outputData.getTexture().getTextureId(), matrix, IdentityMatrices.IDENTITY, outputData.getTexture().getWidth(), outputData.getTexture().getHeight());
            }
        }
    }

    /**
     * Moves the state from 1 to 2 before capturing, so one rendered frame is captured per request;
     * the state stays 2 even with no listener, until getFirstFaceBitmap resets it to 0.
     */
    private void takePrePicture(OutputData outputData, float[] matrix) {
        if (mIsNeedTaskFirstFaceBitmap == 1) {
            mIsNeedTaskFirstFaceBitmap = 2;
            if (readFirstFaceBitmapListener != null) {
                mPhotoRecordHelper.takePhoto(outputData.getTexture().getTextureId(), matrix, IdentityMatrices.IDENTITY, outputData.getTexture().getWidth(), outputData.getTexture().getHeight());
            }
        }
    }

    /**
     * Each getter below asks the native wrapper at call time, on the caller's thread, and returns
     * a fixed fallback (0, -1 or null) when there is no wrapper.
     */
    public long getXRunCnt() {
        return mPokePlayerJni == null ? 0 : mPokePlayerJni.native_getXRunCnt();
    }

    public int getPreviewWidth() {
        return previewWidth;
    }

    public int getPreviewHeight() {
        return previewHeight;
    }

    public int getEncodeWidth() {
        return encodeWidth;
    }

    public int getEncodeHeight() {
        return encodeHeight;
    }

    public long getAccAudioCurPosition() {
        return mPokePlayerJni != null ? mPokePlayerJni.native_getAccAudioCurPosition() : 0;
    }

    public long getAccAudioDuration() {
        return mPokePlayerJni != null ? mPokePlayerJni.native_getAccAudioDuration() : 0;
    }

    public int getRecordLatency() {
        return mPokePlayerJni != null ? mPokePlayerJni.native_getRecordLatency() : 0;
    }

    public int getPlayAudioApi() {
        return mPokePlayerJni != null ? mPokePlayerJni.native_getPlayAudioApi() : -1;
    }

    public int getRecordAudioApi() {
        return mPokePlayerJni != null ? mPokePlayerJni.native_getRecordAudioApi() : -1;
    }

    public int getPitchNoteIndex() {
        return mPokePlayerJni != null ? mPokePlayerJni.native_getPitchNoteIndex() : -1;
    }

    /**
     * Only logs the codec id the native side returns for the path; nothing is returned to the
     * caller.
     */
    public void getAudioCodec(String path) {
        if (mPokePlayerJni != null) {
            int codecId = mPokePlayerJni.native_getAudioCodec(path);
            Logger2.log("codecId: %s", codecId);
        }
    }

    public NewLineScore getCurrentScore() {
        return mPokePlayerJni != null ? mPokePlayerJni.native_getCurrentScore() : null;
    }

    public NewLineScore getCurrentStrictScore() {
        return mPokePlayerJni != null ? mPokePlayerJni.native_getCurrentStrictScore() : null;
    }

    public NewLineScore getCurrentAiAecScore() {
        return mPokePlayerJni != null ? mPokePlayerJni.native_getCurrentAiAecScore() : null;
    }

    /**
     * Posted to the handler thread so it runs in order with the messages; the null check runs when
     * the task runs, so a task left queued behind a release is dropped.
     */
    public void initScoreEngine(SongFeatureNew[] accs, int accNum, SongFeatureNew[] guides, int guideNum, SongFeatureNew[] vocals, int vocalNum, ScoreConfigNew configNew, Object audioManager) {
        mInternalHandler.post(() -> {
            Logger2.log("handle message: %s %b", "initScoreEngine", mPokePlayerJni == null);

            if (mPokePlayerJni == null) return;

            // The sample rate is read when the task runs, so it is the device rate set by
            // initWorker if init ran first.
            mPokePlayerJni.native_initScore(accs, accNum, guides, guideNum, vocals, vocalNum, configNew, audioManager, outputDefaultSampleRate);
        });
    }

    public void initDspEngine(Object audioManager, boolean accLoudnessNorm, boolean lowpass) {
        mInternalHandler.post(() -> {
            Logger2.log("handle message: %s %b", "initDspEngine", mPokePlayerJni == null);

            if (mPokePlayerJni == null) return;

            mPokePlayerJni.native_initDspJni(audioManager, outputDefaultSampleRate, accLoudnessNorm, lowpass);
        });
    }

    public void changeEqualizer(int accType, EqualizerParam param) {
        mInternalHandler.post(() -> {
            Logger2.log("handle message: %s %b", "changeEqualizer", mPokePlayerJni == null);

            if (mPokePlayerJni != null) {
                mPokePlayerJni.native_changeEqualizer(accType, param);
            }
        });
    }

    /**
     * Same as the single-parameter overload, but hands the whole list to the native side in one
     * call.
     */
    public void changeEqualizer(ArrayList<EqualizerParam> params) {
        mInternalHandler.post(() -> {
            Logger2.log("handle message: %s %b", "changeEqualizers", mPokePlayerJni == null);

            if (mPokePlayerJni != null) {
                mPokePlayerJni.native_changeEqualizer2(params);
            }
        });
    }

    public void openEqualizer(boolean enable) {
        mInternalHandler.post(() -> {
            Logger2.log("handle message: %s %b %b", "openEqualizer", enable, mPokePlayerJni == null);

            if (mPokePlayerJni != null) {
                mPokePlayerJni.native_openEqualizer(enable);
            }
        });
    }

    public void seekScore(float seekTime) {
        mInternalHandler.post(() -> {
            Logger2.log("handle message: %s %b", "seekScore", mPokePlayerJni == null);

            if (mPokePlayerJni == null) return;

            mPokePlayerJni.native_seekScore(seekTime);
        });
    }

    public void resetScoreEngine(SongFeatureNew[] accs, int accNum, SongFeatureNew[] guides, int guideNum, SongFeatureNew[] vocals, int vocalNum) {
        mInternalHandler.post(() -> {
            Logger2.log("handle message: %s %b", "resetScoreEngine", mPokePlayerJni == null);

            if (mPokePlayerJni == null) return;

            mPokePlayerJni.native_resetScore(accs, accNum, guides, guideNum, vocals, vocalNum);
        });

    }

    public void pauseScoreEngine() {
        mInternalHandler.post(() -> {
            Logger2.log("handle message: %s %b", "pauseScoreEngine", mPokePlayerJni == null);

            if (mPokePlayerJni == null) return;

            mPokePlayerJni.native_pauseScore();
        });
    }

    public void resumeScoreEngine() {
        mInternalHandler.post(() -> {
            Logger2.log("handle message: %s %b", "resumeScoreEngine", mPokePlayerJni == null);

            if (mPokePlayerJni == null) return;

            mPokePlayerJni.native_resumeScore();
        });
    }

    public void destroyDspEngine() {
        mInternalHandler.post(() -> {
            Logger2.log("handle message: %s %b", "destroyDspEngine", mPokePlayerJni == null);

            if (mPokePlayerJni == null) return;

            mPokePlayerJni.native_destroyDspJni();
        });
    }

    public void destroyScoreEngine() {
        mInternalHandler.post(() -> {
            Logger2.log("handle message: %s %b", "destroyScoreEngine", mPokePlayerJni == null);

            if (mPokePlayerJni == null) return;

            mPokePlayerJni.native_destroyScore();
        });
    }

    public void scoreProcessNote(double lo_wf, double hi_wf, double max_freq) {
        mInternalHandler.post(() -> {
            Logger2.log("handle message: %s %b", "processScoreNote", mPokePlayerJni == null);

            if (mPokePlayerJni == null) return;

            mPokePlayerJni.native_scoreProcessNote(lo_wf, hi_wf, max_freq, 1);
        });
    }

    /**
     * Called directly on the caller's thread; the field is read into a local once so a reset on
     * the handler thread between the check and the call cannot cause a null dereference.
     */
    public void processData(ByteBuffer byteBuffer, int length) {
        PokePlayerJni jni = mPokePlayerJni;
        if (null != jni) {
            jni.native_processData(byteBuffer, length);
        }
    }

    /**
     * Unlike the posted methods, this calls native code directly on the caller's thread, not in
     * order with the queued messages.
     */
    public void setRecordValidForAvatarMode(boolean enable) {
        if (null != mPokePlayerJni) {
            mPokePlayerJni.native_setRecordValidForAvatarMode(enable);
        }
    }

    public void putDuration(double startSec, float duration) {
        mInternalHandler.post(() -> {
            Logger2.log("handle message: %s %b", "putDuration", mPokePlayerJni == null);

            if (mPokePlayerJni == null) return;

            mPokePlayerJni.native_putDuration(startSec, duration);
        });
    }

    public void setPitchOffset(int offset) {
        mInternalHandler.post(() -> {
            Logger2.log("handle message: %s %b", "setPicthOffset", mPokePlayerJni == null);

            if (mPokePlayerJni == null) return;

            mPokePlayerJni.native_setPitchOffset(offset);
        });
    }

    /**
     * Returns 1 when there is no native wrapper.
     */
    public float getVocalAgcGain(boolean ff7) {
        return mPokePlayerJni == null ? 1 : mPokePlayerJni.native_getVocalAgcGain(ff7);
    }

    /**
     * Returns 0 when there is no native wrapper.
     */
    public int isMatchPitch(int note, int range_start, int range_end) {
        return mPokePlayerJni == null ? 0 : mPokePlayerJni.native_isMatchPitch(note, range_start, range_end);
    }

    /**
     * Static pass-through to MediaToolsJni that runs on the caller's thread, outside the player's
     * handler and without needing init.
     */
    public static class MediaTools {

        public static void prepareResample(int inFrcmRate, int inChnl, int outFrcmRate, int outChnl) {
            MediaToolsJni.prepareResample(inFrcmRate, inChnl, outFrcmRate, outChnl);
        }

        public static int resampleAudioData(byte[] inputBytes, int outSample, byte[] outputBytes) {
            return MediaToolsJni.resampleAudioData(inputBytes, outSample, outputBytes);
        }

        public static void stopResample() {
            MediaToolsJni.stopResample();
        }
    }

    @Override
    public void onVideoEncodePrepared() {
        if (null != mPokePlayerVideoListener) {
            mPokePlayerVideoListener.onVideoEncoderPrepared();
        }
    }

    @Override
    public void onVideoEncodeStarted() {
        if (null != mPokePlayerVideoListener) {
            mPokePlayerVideoListener.onVideoEncoderStarted();
        }
    }

    /**
     * Any release reported by the encoder returns the recording state to STOPED, even without a
     * stopVideoRecording call.
     */
    @Override
    public void onVideoEncodeReleased() {
        videoEncodeState = VideoEncodeState.STOPED;
        if (null != mPokePlayerVideoListener) {
            mPokePlayerVideoListener.onVideoEncoderStopped();
        }
    }

    public interface InitSuccessListener {
        void onSuccess();
    }

    public interface ReleaseCallback {
        void onRelease();
    }

    /**
     * Small value holders that carry several arguments in one msg.obj to handleMessage.
     */
    static class OffsetEvent {
        int trackIndex;
        long ms;

        OffsetEvent(int trackIndex, long ms) {
            this.trackIndex = trackIndex;
            this.ms = ms;
        }
    }

    /**
     * Native error codes 1022 to 1033, one per constant; getValue returns the code.
     */
    public enum NativeError {
        Error_Recorder_Not_Support(1022),
        Error_Prepare_Fail(1023),
        Error_Oboe_Callback(1024),
        Error_Oboe_Open(1025),
        Error_FF_Decode(1026),
        Error_Acc_Decode(1027),
        Error_Acc_Path_Null(1028),
        Error_Open_File_Stream(1029),
        Error_Start_Stream(1030),
        Error_Oboe_Disc(1031),
        Error_Oboe_Close(1032),
        Error_Record_Max_NumFrame(1033);

        private final int value;

        NativeError(int i) {
            this.value = i;
        }

        public int getValue() {
            return value;
        }
    }

    /**
     * Only the wrapper that exists now is given the listener; a wrapper made by a later init does
     * not get it from here. The weak reference kept here is what handleEvent reports to, whether
     * or not a wrapper exists.
     */
    public void addPokePlayerListener(PokePlayerStatusListener listener) {
        if (mPokePlayerJni != null) {
            mPokePlayerJni.addPokePlayerListener(listener);
        }
        this.pokePlayerStatusListener = new WeakReference<>(listener);
    }

    public void addPokePlayerVideoListener(PokePlayerVideoListener mPokePlayerVideoListener) {
        this.mPokePlayerVideoListener = mPokePlayerVideoListener;
    }

    /**
     * Clears the weak reference as well as unregistering from the wrapper, so handleEvent stops
     * reporting at once.
     */
    public void removePokePlayerListener(PokePlayerStatusListener listener) {
        if (mPokePlayerJni != null) {
            mPokePlayerJni.removePokePlayerListener(listener);
        }
        if (this.pokePlayerStatusListener != null) {
            this.pokePlayerStatusListener.clear();
        }
        this.pokePlayerStatusListener = null;
    }

    /**
     * Clears every status listener on the current wrapper; the weak reference used by handleEvent
     * is kept.
     */
    public void removeAllPokePlayerListener(PokePlayerStatusListener listener) {
        if (mPokePlayerJni != null) {
            mPokePlayerJni.removeAllPokePlayerListener();
        }
    }

    public void setHeadsetChangeErrorListener(PokePlayerJni.HeadSetChangeErrorListener errorListener) {
        if (null != mPokePlayerJni) {
            mPokePlayerJni.setHeadSetChangeErrorListener(errorListener);
        }
    }

    public void setNativeRecorderListener(PokePlayerJni.NativeRecorderListener nativeRecorderListener) {
        if (null != mPokePlayerJni) {
            mPokePlayerJni.setNativeRecorderListener(nativeRecorderListener);
        }
    }

    /**
     * Turns the native headset error into a message, so the re-prepare runs on the handler thread
     * in order with other calls; it is ignored while not working.
     */
    @Override
    public void onHeadSetChangeError() {
        if (!isWorking) return;
        mInternalHandler.obtainMessage(PLAYER_MSG_HEADSET_CHANGE_ERROR).sendToTarget();
    }

    /**
     * Synchronized because callers on several threads share the one extra map; the listener gets
     * that same map, whose contents the next event replaces, so a listener that keeps the values
     * must copy them.
     */
    @SafeVarargs
    private final synchronized void handleEvent(String event, String action, Pair<String, String>... pairs) {
        extra.clear();
        for (int i = 0; i < pairs.length; i++) {
            extra.put(pairs[i].first, pairs[i].second);
        }

        if (null != pokePlayerStatusListener) {
            PokePlayerStatusListener listener = pokePlayerStatusListener.get();
            if (null != listener) {
                listener.onEvent(event, action, extra);
            }
        }
    }

    static class VolumeEvent {
        int trackIndex;
        float volume;

        VolumeEvent(int trackIndex, float volume) {
            this.trackIndex = trackIndex;
            this.volume = volume;
        }
    }

    static class TrackEvent {
        int index;
        boolean on;

        public TrackEvent(int index, boolean on) {
            this.index = index;
            this.on = on;
        }
    }

    static class SongEvent {
        String accPath;
        String musicPcm;
        long startMs;

        public SongEvent(String accPath, String musicPcm, long startMs) {
            this.accPath = accPath;
            this.musicPcm = musicPcm;
            this.startMs = startMs;
        }
    }

    static class UGCGuideEvent {
        String guidePath;
        long phraseOffset;

        public UGCGuideEvent(String guidePath, long phraseOffset) {
            this.guidePath = guidePath;
            this.phraseOffset = phraseOffset;
        }
    }

    static class SeekEvent {
        long ms;
        long vocalDelayMs;

        SeekEvent(long ms, long vocalDelayMs) {
            this.ms = ms;
            this.vocalDelayMs = vocalDelayMs;
        }
    }

    /**
     * Shared event payload that handleEvent refills under the object lock.
     */
    HashMap<String, String> extra = new HashMap<String, String>();

    public long getFirstFaceMomentTime() {
        return firstFaceMomentTime;
    }

    /**
     * Stays -1 until getFirstFaceTime records a position; the posted task in initVideo resets it
     * to -1.
     */
    private volatile long firstFaceMomentTime = -1;
    /**
     * Subtracted from the accompaniment position to get each encoded frame's time;
     * destroyVideoEncoder resets it to 0.
     */
    private long fragmentStartTime = 0;

    private boolean nativeDebug = false;

    /**
     * Returns 0 when there is no native wrapper.
     */
    public int getPlayerState() {
        if (null != mPokePlayerJni) {
            return mPokePlayerJni.native_getState();
        } else return 0;
    }


    /**
     * 设置内部PokePlayer的nativeDebug输出
     */
    public void setDebug(boolean nativeDebug){
        // Only stored; it reaches native code when a PLAYER_MSG_INIT is handled.
        this.nativeDebug = nativeDebug;
    }

    /**
     * 初始化
     */
    public void init(Context context, InitParam initParam, InitSuccessListener listener) {
        // Lets the InitParam read audio features from the package manager before the worker is
        // built.
        if (null != initParam) initParam.getAudioFeature(context.getPackageManager());
        // If the player is already working, the old native player is released first, and the new
        // one is built inside the release callback, on the handler thread, after reset has run.
        if (isWorking) {
            Logger2.tag(TAG).info("init...restart when Working");
            handleEvent(TAG, "init", new Pair<>("isWorking", "true"));
            release(() -> {
                handleEvent(TAG, "init_release_success", new Pair<>("isWorking", "true"));
                initWorker(context, initParam);
                // Here onSuccess runs on the handler thread, while in the other branch it runs on
                // the caller's thread.
                listener.onSuccess();
                handleEvent(TAG, "init_success", new Pair<>("isWorking", "true"));
            });
        } else {
            Logger2.tag(TAG).info("init...worker!");
            handleEvent(TAG, "init", new Pair<>("isWorking", "false"));
            initWorker(context, initParam);
            synchronized (this) { extra.clear(); }
            handleEvent(TAG, "init_success");
            listener.onSuccess();
        }
    }

    private void initWorker(Context context, InitParam initParam) {
        Logger2.tag(TAG).info("Thread poke-player start");
        // The wrapper is assigned before isWorking becomes true, so any call that passes the
        // isWorking gate finds a wrapper.
        mPokePlayerJni = new PokePlayerJni();
        isWorking = true;

        initSuccess = true;

        // Registers this player so a native headset error comes back through onHeadSetChangeError.
        setHeadsetChangeErrorListener(this);

        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        // Reads the device's output rate and frames per buffer and writes both into the InitParam
        // before it is queued, so native init receives them.
        outputDefaultSampleRate = Integer.parseInt(audioManager.getProperty(AudioManager.PROPERTY_OUTPUT_SAMPLE_RATE));
        initParam.setOutFramesPerBurst(Integer.parseInt(audioManager.getProperty(AudioManager.PROPERTY_OUTPUT_FRAMES_PER_BUFFER)));
        initParam.setOutSampleRate(outputDefaultSampleRate);
        // Queued after the wrapper exists, so calls such as prepare made right after init are
        // handled after native init, in send order.
        mInternalHandler.obtainMessage(PLAYER_MSG_INIT, initParam).sendToTarget();
    }

    /**
     * No isWorking check here; the handler checks it when the message runs.
     */
    public void initPreviewParam(InitPreviewParam initPreviewParam) {
        mInternalHandler.obtainMessage(PLAYER_MSG_INIT_PREVIEW, initPreviewParam).sendToTarget();
    }

    public interface IAudioDeviceStatus {
        void onAudioDevicesAdded(AudioDeviceInfo[] audioDeviceInfo);
        void onAudioDevicesRemoved(AudioDeviceInfo[] audioDeviceInfo);
    }

    /**
     * Each instance starts its own handler thread at audio priority; every message and posted task
     * of that instance runs there one at a time.
     */
    public PokePlayer() {
        HandlerThread handlerThread = new HandlerThread("poke-player", Process.THREAD_PRIORITY_AUDIO);
        handlerThread.start();
        mInternalHandler = new Handler(handlerThread.getLooper(), this);
    }

    /**
     * 释放
     */
    public void release() {
        release(null);
    }

    private boolean isVideo;

    /**
     * Only queues the release; isWorking stays true until the handler runs it, so calls made in
     * between still pass the gate and are queued ahead of or behind it in send order.
     */
    public void release(ReleaseCallback callback) {
        Logger2.tag(TAG).info("release(ReleaseCallback callback):%s", callback);
        handleEvent(TAG, "release", new Pair<>("callback", (callback != null ? "true" : "false")));
        if (null != mInternalHandler) {
            initSuccess = false;
            Message message = mInternalHandler.obtainMessage(PLAYER_MSG_RELEASE);
            if (null != callback) {
                message.obj = callback;
            }
            message.sendToTarget();
        } else {
            Logger2.tag(TAG).info("mInternalHandler == null");
        }
    }

    /**
     * 设置各轨音量
     */
    public void setSingVolume(SingType type, float volume) {
        // SingType and PreViewType give different indices for the same names (VOCAL is 2 here but
        // 1 in PreViewType), so the track that is changed depends on which enum the caller uses.
        mInternalHandler.obtainMessage(PLAYER_MSG_SET_VOLUME, new VolumeEvent(type.getIndex(), volume)).sendToTarget();
    }

    public enum SingType {
        ACC(0), GUIDE(1), VOCAL(2);
        private int index;

        SingType(int index) {
            this.index = index;
        }

        public int getIndex() {
            return index;
        }
    }

    public void setPreViewVolume(PreViewType type, float volume) {
        mInternalHandler.obtainMessage(PLAYER_MSG_SET_VOLUME, new VolumeEvent(type.getIndex(), volume)).sendToTarget();
    }

    public void setVolume(int trackIndex, float volume) {
        mInternalHandler.obtainMessage(PLAYER_MSG_SET_VOLUME, new VolumeEvent(trackIndex, volume)).sendToTarget();
    }

    public void setSingActivityHashCode(int hashCode) {
        this.singActivityHashcode = hashCode;
    }

    /**
     * Not gated by isWorking; with no wrapper the handler drops the message.
     */
    public void setEcho(boolean echo) {
        mInternalHandler.obtainMessage(PLAYER_MSG_SWITCH_ECHO, echo).sendToTarget();
    }

    public void setDspMode(boolean dspMode) {
        mInternalHandler.obtainMessage(PLAYER_MSG_SWITCH_VISUALIZERSIZE, dspMode).sendToTarget();
    }

    /**
     * Only affects frames encoded after the call, through the time computed in recordingData.
     */
    public void setFragmentStartTime(long startTime) {
        this.fragmentStartTime = startTime;
    }

    public void changSong(@NotNull String accPath, @NotNull String musicPcm, long startMs) {
        mInternalHandler.obtainMessage(PLAYER_MSG_CHANGE_SONG, new SongEvent(accPath, musicPcm, startMs)).sendToTarget();
    }

    public void changeDenoise(boolean enable) {
        mInternalHandler.obtainMessage(PLAYER_MSG_CHANGE_DENOISE, enable).sendToTarget();
    }

    public boolean isDenoise() {
        return mPokePlayerJni != null && mPokePlayerJni.native_isDenoise();
    }

    public void clearSingState() {
        mInternalHandler.obtainMessage(PLAYER_MSG_CLEAR_STATE).sendToTarget();
    }

    /**
     * The int phrase offset is widened to long in the event.
     */
    public void changeUgcGuide(String guidePath, int phraseOffset) {
        handleEvent(TAG, "changeUgcGuide",
                new Pair<>("isWorking", isWorking ? "true" : "false")
        );
        if (!isWorking) {
            Logger2.log("when setUgcGuide isWorking false");
            return;
        }
        mInternalHandler.obtainMessage(PLAYER_MSG_CHANGE_UGC_GUIDES, new UGCGuideEvent(guidePath, phraseOffset)).sendToTarget();
    }

    /**
     * 偏移
     *
     * @param ms 偏移值
     */
    public void offset(int trackIndex, long ms) {
        mInternalHandler.obtainMessage(PLAYER_MSG_SET_OFFSET, new OffsetEvent(trackIndex, ms)).sendToTarget();
    }

    /**
     * 准备播放
     */
    public void prepare(PrepareParam prepareParam) {
        handleEvent(TAG, "prepare",
                new Pair<>("isWorking", isWorking ? "true" : "false")
        );
        if (!isWorking) {
            Logger2.log("when prepare isWorking false");
            return;
        }
        mInternalHandler.obtainMessage(PLAYER_MSG_PREPARE, prepareParam).sendToTarget();
    }

    /**
     * 开始唱歌
     */
    public void start() {
        handleEvent(TAG, "start",
                new Pair<>("isWorking", isWorking ? "true" : "false")
        );
        if (!isWorking) {
            Logger2.log("when start isWorking false");
            return;
        }
        mInternalHandler.obtainMessage(PLAYER_MSG_START).sendToTarget();
    }

    /**
     * Equivalent to stop(false, false): a normal native stop and, in video mode, a full stop of
     * the recording.
     */
    public void stop() {
        stop(false, false);
    }

    /**
     * 停止唱歌
     *
     * @param forceStop 为true时暂停视频录制，否则停止视频录制
     */
    public void stop(Boolean forceStop, Boolean skipAcc) {
        handleEvent(TAG, "stop",
                new Pair<>("isWorking", isWorking ? "true" : "false"),
                new Pair<>("skipEnd", !skipAcc ? "false" : "true")
        );
        if (!isWorking) {
            Logger2.log("when stop isWorking false");
            return;
        }
        // With skipAcc the native stop-skip-end call is queued, otherwise the plain stop.
        if (skipAcc) {
            mInternalHandler.obtainMessage(PLAYER_MSG_STOP_SKIP_END).sendToTarget();
        } else {
            mInternalHandler.obtainMessage(PLAYER_MSG_STOP).sendToTarget();
        }
        // In video mode forceStop pauses the recording so it can resume, otherwise the encoder is
        // stopped; this runs on the caller's thread right after queuing the audio message.
        if (isVideo) {
            if (forceStop) {
                pauseVideoRecording();
            } else {
                stopVideoRecording();
            }
        }
    }


    /**
     * Not gated by isWorking, unlike stop.
     */
    public void forceStop() {
        mInternalHandler.obtainMessage(PLAYER_MSG_FORCE_STOP).sendToTarget();
    }


    /**
     * 继续唱歌
     */
    public void resume(long resumePosMs) {
        handleEvent(TAG, "resume",
                new Pair<>("isWorking", isWorking ? "true" : "false")
        );
        if (!isWorking) {
            Logger2.log("when resume isWorking false");
            return;
        }
        // The video side resumes before the audio resume is queued, while pause queues the audio
        // first and then pauses the video.
        if (isVideo) {
            resumeVideoRecording();
        }
        mInternalHandler.obtainMessage(PLAYER_MSG_RESUME, resumePosMs).sendToTarget();
    }

    /**
     * 暂停唱歌
     */
    public void pause() {
        handleEvent(TAG, "pause",
                new Pair<>("isWorking", isWorking ? "true" : "false")
        );
        if (!isWorking) {
            Logger2.log("when pause isWorking false");
            return;
        }
        mInternalHandler.obtainMessage(PLAYER_MSG_PAUSE).sendToTarget();
        if (isVideo) {
            pauseVideoRecording();
        }
    }

    /**
     * 快进快退
     */
    public void seekTo(long timeMS, long delayMS) {
        handleEvent(TAG, "seekTo",
                new Pair<>("isWorking", isWorking ? "true" : "false"),
                new Pair<>("delay", delayMS + ""));
        if (!isWorking) {
            Logger2.log("when seekTo isWorking false");
            return;
        }
        mInternalHandler.obtainMessage(PLAYER_MSG_SEEK, new SeekEvent(timeMS, delayMS)).sendToTarget();
    }

    /** seekTo without a delay. */
    public void seekTo(long timeMS) {
        // Same as seekTo(timeMS, 0).
        seekTo(timeMS, 0L);
    }

    /** Whether the loaded song has an HQ accompaniment to switch to; set by whoever loads the tracks. */
    private volatile boolean mSupportHQMusic = false;

    public boolean supportHQMusic() {
        return mSupportHQMusic;
    }

    public void setSupportHQMusic(boolean support) {
        mSupportHQMusic = support;
    }

    /**
     * The track's index field becomes the native track index: ACC 0, GUIDE 1, VOCAL_GUIDE 2.
     */
    public void switchTrack(SingTrack track, boolean on) {
        handleEvent(TAG, "switchTrack",
                new Pair<>("isWorking", isWorking ? "true" : "false")
        );
        if (!isWorking) {
            Logger2.log("when switchTrack isWorking false");
            return;
        }
        mInternalHandler.obtainMessage(PLAYER_MSG_SWITCH_TRACK, new TrackEvent(track.index, on)).sendToTarget();
    }

    public void switchMicPhoneOn(boolean on) {
        mInternalHandler.obtainMessage(PLAYER_MSG_SWITCH_MIC_ON, on).sendToTarget();
    }

    /**
     * 设置音高阈值
     */
    /** The room song's skill events. The native engine here takes no skill list, so the player only keeps it. */
    private List<SkillMidiEvent> skillList = new ArrayList<>();

    public void setSkillList(List<SkillMidiEvent> skills) {
        // Keeps its own copy, so later changes to the caller's list do not show here; null becomes
        // an empty list.
        skillList = skills == null ? new ArrayList<>() : new ArrayList<>(skills);
    }

    public void setPitchSilenceThreshold(int threshold) {
        mInternalHandler.obtainMessage(PLAYER_MSG_PITCHSILENCETHRESHOLD, threshold).sendToTarget();
    }

    public void enablePitch(boolean enabled) {

        handleEvent(TAG, "enablePitch",
                new Pair<>("isWorking", isWorking ? "true" : "false"),
                new Pair<>("enablePitch", "" + enabled)
        );
        if (!isWorking) {
            Logger2.log("when enablePitch isWorking false");
            return;
        }
        mInternalHandler.obtainMessage(PLAYER_MSG_SWITCH_PITCH, enabled).sendToTarget();
    }

    public void setPitch(float semiTones) {
        mInternalHandler.obtainMessage(PLAYER_MSG_SET_PITCH, semiTones).sendToTarget();
    }

    /**
     * A null effect is ignored rather than queued.
     */
    public void setSoxEffect(AudioEffect effect) {
        if (effect != null) {
            mInternalHandler.obtainMessage(PLAYER_MSG_SOX_EFFECT, effect).sendToTarget();
        }
    }

    /**
     * Posted to the handler thread, so the merge starts only after messages already queued, and it
     * does not need a native player.
     */
    public void startMerge(MergerParam mergerParam) {
        mInternalHandler.post(() -> {
            Logger2.log("handle message: %s", PLAYER_MSG_START_MERGE);
            handleEvent(TAG, "startMerge");
            saveJni.startSave(mergerParam);
        });
    }

    public void stopMerge() {
        mInternalHandler.post(() -> {
            Logger2.log("handle message: %s", PLAYER_MSG_STOP_MERGE);
            handleEvent(TAG, "stopMerge");
            saveJni.stopSave();
        });
    }

    /**
     * Runs on the caller's thread; the check only rejects the main looper's thread, throwing
     * IllegalArgumentException there.
     */
    @WorkerThread
    public int saveVocal(String accPath, String vocalPath) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            throw new IllegalArgumentException("must be work thread");
        }
        return saveJni.saveVocal(accPath, vocalPath);
    }

    public int getMergedProgress() {
        return saveJni.getMergedProgress();
    }

    public String getMergedErrorMessage() {
        return saveJni.getMergedErrorMessage();
    }

    /**
     * Does nothing when the same listener object is already registered.
     */
    public void addAudioDeviceStatusListener(IAudioDeviceStatus listener) {
        for (WeakReference<IAudioDeviceStatus> reference : mListeners) {
            if (reference.get() == listener) {
                return;
            }
        }
        WeakReference<IAudioDeviceStatus> reference = new WeakReference<>(listener);
        mListeners.add(reference);
    }

    /**
     * References whose listener has been collected are skipped and left in the list; only the
     * matching live entry is removed.
     */
    public void removeAudioDeviceStatusListener(IAudioDeviceStatus listener) {
        for (Iterator<WeakReference<IAudioDeviceStatus>> iterator = mListeners.iterator(); iterator.hasNext(); ) {
            WeakReference<IAudioDeviceStatus> reference = iterator.next();
            if (reference.get() != null) {
                if (reference.get() == listener) {
                    iterator.remove();
                }
            }
        }

    }

    public int getOutputDefaultSample() {
        return outputDefaultSampleRate;
    }

    /**
     * Set once by initFuRender and never cleared in this class, so the FU objects and photo
     * helpers are built once per player.
     */
    private boolean initedFuRender = false;


    /**
     * Does nothing when initVideo has not built a renderer.
     */
    public void destroyCameraRender() {
        if (null != mCameraRendererNew) {
            mCameraRendererNew.u0();
            mCameraRendererNew.t0();
        }
    }

    /**
     * Runs from the surface-created callback, from initVideo and from loadBeautyBaseBundle, so the
     * setup is applied again each time.
     */
    protected void configureFURenderKit() {
        mFaceUnityDataFactory.a();
    }


    public void pauseCameraPreview() {
    }

    public void resumeCameraPreview() {
    }

    /**
     * Sets the camera-off background bitmap up again (LiveFragment, when the camera returns). This
     * player draws no such background (as its preview/watermark members), so there is nothing to set.
     */
    public void initVideoBackgroundBitmap() {
    }

    /**
     * Does nothing without a renderer.
     */
    public void switchCamera() {
        if (null != mCameraRendererNew) {
            mCameraRendererNew.x0();
        }
    }

    /**
     * Has effect only after initVideo has set mFURenderer; loads the base bundle before reapplying
     * the setup.
     */
    public void loadBeautyBaseBundle(Context context) {
        if (null != mFURenderer) {
            mFURenderer.loadBaseBundle(context);
            mFaceUnityDataFactory.b(context);
            configureFURenderKit();
        }
    }

    public void setVideo(boolean isVideo) {
        this.isVideo = isVideo;
    }

    public boolean isVideo() {
        return isVideo;
    }

    private c_2 mFaceUnityDataFactory;
    protected FURenderer mFURenderer;

    /**
     * Guarded to run once; the two photo helpers are bound to the first-face and pause lambdas,
     * and tracking on the shared FURenderer is switched off.
     */
    private void initFuRender(Context context) {
        if (initedFuRender) return;
        initedFuRender = true;
        mFaceUnityDataFactory = new c_2(-1, context);
        mPhotoRecordHelper = new PhotoRecordHelper(mOnPhotoRecordingListener);
        mPhotoRecordHelper2 = new PhotoRecordHelper(mOnPhotoRecordingListener2);
        mFURenderer = FURenderer.getInstance();
        mFURenderer.setTrackingEnabled(false);
    }


    /**
     * Must be called before recording: it fills encode sizes, copies rotation settings, schedules
     * the encoder on the main thread and builds the renderer on the caller's thread.
     */
    public void initVideo(Context context, InitVideoParam initVideoParam) {
        TimeTicks.init(context);
        // A zero encode size falls back to the preview size: preview 720x1280 with encode 0x0
        // encodes at 720x1280.
        if (initVideoParam.getEncodeWidth() == 0) {
            initVideoParam.setEncodeWidth(initVideoParam.getPreviewWidth());
        }
        if (initVideoParam.getEncodeHeight() == 0) {
            initVideoParam.setEncodeHeight(initVideoParam.getPreviewHeight());
        }
        this.mInitVideoParam = initVideoParam;
        this.forceUseCamera2 = initVideoParam.isForceUseCamera2();
        changeOutputMatrixFrontCamera = initVideoParam.getChangeOutputMatrixFrontCamera();
        changeOutputMatrixFrontCameraFor0 = initVideoParam.getChangeOutputMatrixFrontCameraFor0();
        changeOutputMatrixBackCamera = initVideoParam.getChangeOutputMatrixBackCamera();
        // The encoder is made later on the main thread from the stored param; if
        // destroyVideoEncoder clears that field first, the posted task does nothing, and the field
        // is cleared after use so the param is not reused.
        ServiceExecutors.mainHandler.post(() -> {
            if (null != mInitVideoParam) {
                initVideoEncoder(mInitVideoParam);
                this.firstFaceMomentTime = -1;
                this.needGetFirstFaceTime = true;
                this.mInitVideoParam = null;
            }
        });
        initFuRender(context);
        try {
            // A failure here, such as a null external files directory, is logged and setup goes
            // on.
            g_2.b(mFaceUnityDataFactory, context.getExternalFilesDir(null).toString());
        } catch (Exception e) {
            Logger2.tag(TAG).error(e.toString());
        }
        configureFURenderKit();
        mSurfaceView = initVideoParam.getGlSurfaceView();
        // The renderer takes the camera config from getCameraConfig, so forceUseCamera2 must be
        // set before this line, as it is above.
        mCameraRendererNew = new CameraRenderer(mSurfaceView, getCameraConfig(), mOnGlRendererListener);
        mFURenderer.setStatusListener(new FuStatusListener() {
            @Override
            public void onRelease() {

            }

            @Override
            public void onFpsChanged(double v, double v1) {
                if (null != mPokePlayerVideoListener) {
                    mPokePlayerVideoListener.onFpsChange(v, v1);
                }
            }

            @Override
            public void onTrackStatusChanged(ProcessorType processorType, int i) {
                // When the face processor reports a count above zero, a capture is requested one
                // second later, but only if no capture has been requested or made since the last
                // reset.
                if (processorType == ProcessorType.FACE_PROCESSOR && i > 0) {
                    ServiceExecutors.mainHandler.postDelayed(() -> {
                        if (mIsNeedTaskFirstFaceBitmap == 0) {
                            mIsNeedTaskFirstFaceBitmap = 1;
                        }
                    }, 1000);
                }
                if (null != mPokePlayerVideoListener) {
                    mPokePlayerVideoListener.onTrackStatusChanged(processorType, i);
                }
            }

            @Override
            public void onPrepare() {

            }
        });

    }

    private boolean forceUseCamera2;

    /**
     * Camera2 is chosen only when forced; otherwise CameraConfig's own defaults apply.
     */
    protected CameraConfig getCameraConfig() {
        CameraConfig cameraConfig = new CameraConfig();
        if (forceUseCamera2) {
            cameraConfig.cameraIndex = CameraIndex.CAMERA2;
        }
        return cameraConfig;
    }

    public boolean cameraExist() {
        return mCameraRendererNew != null && mCameraRendererNew.m0().w() != null;
    }

    /**
     * Runs on the main thread from initVideo's posted task; it sets the preview and encode sizes,
     * registers this player for encoder callbacks and gives the surface encoder the current
     * surface view.
     */
    private void initVideoEncoder(InitVideoParam initVideoParam) {
        this.previewWidth = initVideoParam.getPreviewWidth();
        this.previewHeight = initVideoParam.getPreviewHeight();
        this.encodeWidth = initVideoParam.getEncodeWidth();
        this.encodeHeight = initVideoParam.getEncodeHeight();
        pokeVideoEncoder = new PokeVideoEncoder(initVideoParam);

        pokeVideoEncoder.initVideoEncoder(this);
        if (null != pokeVideoEncoder.getVideoSurfaceEncoder()) {
            pokeVideoEncoder.getVideoSurfaceEncoder().setSurfaceView(mSurfaceView);
        }
    }

    /**
     * Returns 1 for the front camera and 0 otherwise, and 1 when no renderer exists;
     * startVideoRecording passes it to the encoder.
     */
    public int getCameraFacing() {
        if (null != mCameraRendererNew) {
            return mCameraRendererNew.m0().v() == CameraFacing.CAMERA_FRONT ? 1 : 0;
        } else {
            return 1;
        }
    }

    /**
     * Static pass-through to VideoCroper; it needs no player state.
     */
    public void cropVideoAudioAsync(Context context, Uri uri, String fileName, String cacheDirPath, long startMs, long endMs, VideoCroper.VideoCropListener listener) {
        VideoCroper.startVideoCropAsync(context, uri, fileName, cacheDirPath, startMs, endMs, listener);
    }

    public void cropVideoAudioSync(Context context, Uri uri, String fileName, String cacheDirPath, long startMs, long endMs, VideoCroper.VideoCropListener listener) {
        VideoCroper.startVideoCropSync(context, uri, fileName, cacheDirPath, startMs, endMs, listener);
    }

    /**
     * Static pass-through to PokeVideoEncoder's muxing; it needs no player state.
     */
    public void mergeVideoAudio(String videoInput, String audioInput, String outputVideo, int width, boolean changeSpeed, VideoAudioMuxer.OnProgressListener listener, boolean existBgm, boolean bgmIsLoop) {
        PokeVideoEncoder.muxVideoAudio(videoInput, audioInput, outputVideo, width, changeSpeed, listener, existBgm, bgmIsLoop);
    }

    public void mergeVideoAudio(String videoInput, String audioInput, String outputVideo, int width, boolean changeSpeed, long retainMs, long startMs, VideoAudioMuxer.OnProgressListener listener, boolean existBgm, boolean bgmIsLoop) {
        PokeVideoEncoder.muxVideoAudio(videoInput, audioInput, outputVideo, width, changeSpeed, retainMs, startMs, listener, existBgm, bgmIsLoop);
    }

    /**
     * Besides releasing the camera renderer and encoder, this resets the timing, surface, listener
     * and mirror state and puts the recording state back to STOPED; the FU objects from
     * initFuRender and the native audio player are left as they are.
     */
    public void destroyVideoEncoder(Context context, int hashCode) {
        if (hashCode != singActivityHashcode) {
            return;
        }
        destroyCameraRender();
        if (this.isVideo) {
            BeautyResourceManager.resetBeautyParam(context);
        }
        this.fragmentStartTime = 0;
        this.surfaceCreated = false;
        this.needResumeCameraPreview = false;
        this.mSurfaceView = null;
        this.mPokePlayerVideoListener = null;
        this.readPauseBitmapListener = null;
        if (null != this.pokeVideoEncoder) {
            this.pokeVideoEncoder.destroy();
        }
        this.pokeVideoEncoder = null;
        this.mCameraRendererNew = null;
        this.mInitVideoParam = null;
        this.isVideo = false;
        this.videoEncodeState = VideoEncodeState.STOPED;
        mMirrorOn = false;
    }

    /**
     * Only RECORDING moves to PAUSED; the state change comes before the encoder pause, and the
     * flag set here makes the next valid frame a pause snapshot.
     */
    public void pauseVideoRecording() {
        if (isVideo) {
            if (videoEncodeState == VideoEncodeState.RECORDING) {
                videoEncodeState = VideoEncodeState.PAUSED;
                mIsNeedTakePauseBitmap = true;
                if (null != pokeVideoEncoder && null != pokeVideoEncoder.getVideoSurfaceEncoder()) {
                    pokeVideoEncoder.getVideoSurfaceEncoder().setPaused(true);
                }
                if (null != mPokePlayerVideoListener) {
                    mPokePlayerVideoListener.onVideoEncoderPaused();
                }
            }
        }
    }

    private boolean mMirrorOn = false;

    /**
     * Toggles on each call; checkMirrorSet reads it per frame and destroyVideoEncoder turns it
     * off.
     */
    public void switchMirror() {
        mMirrorOn = !mMirrorOn;
    }

    public void setVideoWaterMark(Bitmap bitmap) {

    }

    public void setVideoWaterMark(Bitmap bitmap, RectF rectF) {

    }

    public void changeWaterMarkRect(RectF rectF) {

    }

    public void clearVideoWaterMark() {

    }

    public void recordingDrawView(RectF rectF) {


    }

    public void clearRecordingDrawView() {

    }

    /**
     * Only PAUSED moves to RECORDING; other states are left as they are.
     */
    public void resumeVideoRecording() {
        if (isVideo) {
            if (videoEncodeState == VideoEncodeState.PAUSED) {
                videoEncodeState = VideoEncodeState.RECORDING;
                if (null != pokeVideoEncoder && null != pokeVideoEncoder.getVideoSurfaceEncoder()) {
                    pokeVideoEncoder.getVideoSurfaceEncoder().setPaused(false);
                }
                if (null != mPokePlayerVideoListener) {
                    mPokePlayerVideoListener.onVideoEncoderResuming();
                }
            }
        }
    }

    /**
     * Resets the capture state to 0, so a new first-face snapshot needs a fresh face detection
     * from the tracking callback.
     */
    public void getFirstFaceBitmap(BitmapCallbacks.BitmapListener readFirstFaceBitmapListener) {
        this.mIsNeedTaskFirstFaceBitmap = 0;
        this.readFirstFaceBitmapListener = readFirstFaceBitmapListener;
    }

    public void getPauseBitmap(BitmapCallbacks.BitmapListener readPauseBitmapListener) {
        this.readPauseBitmapListener = readPauseBitmapListener;
    }

    /**
     * STOPED starts a new encode with the current camera facing, PAUSED is handled as a resume,
     * and RECORDING is left as it is; nothing happens outside video mode.
     */
    public void startVideoRecording() {
        if (isVideo) {
            if (videoEncodeState == VideoEncodeState.STOPED) {
                videoEncodeState = VideoEncodeState.RECORDING;
                if (null != pokeVideoEncoder) {
                    pokeVideoEncoder.startEncodeVideo(getCameraFacing());
                }
            } else if (videoEncodeState == VideoEncodeState.PAUSED) {
                this.resumeVideoRecording();
            }
        }
    }

    /**
     * The encoder is stopped only if recording was not already stopped, and any pending pause
     * snapshot is cancelled.
     */
    public void stopVideoRecording() {
        if (isVideo) {
            clearVideoWaterMark();
            if (null != pokeVideoEncoder) {
                if (videoEncodeState != VideoEncodeState.STOPED) {
                    pokeVideoEncoder.stopEncodeVideo();
                    videoEncodeState = VideoEncodeState.STOPED;
                }
                mIsNeedTakePauseBitmap = false;
            }
        }
    }

    public interface SendFrameToTRTC {
        /**
         * Receives each rendered texture from onRenderAfter, which always passes a null
         * EGLContext.
         */
        void sendFrame(int textureId, EGLContext eglContext, int width, int height);
    }

    /**
     * Called on every rendered frame while set.
     */
    public SendFrameToTRTC mSendFrameToTRTC;

    public interface SendCameraRotationToLog {
        void sendRotation(boolean isFrontCamera, int rotation);
    }

    /**
     * Cleared after its first report in onRenderBefore.
     */
    public SendCameraRotationToLog mSendCameraRotationToLog;

    /**
     * Transitions: STOPED to RECORDING on start, RECORDING to PAUSED on pause, PAUSED to RECORDING
     * on resume or start, and any state to STOPED on stop or encoder release.
     */
    private enum VideoEncodeState {
        RECORDING,
        PAUSED,
        STOPED
    }

    /**
     * Indices used by switchTrack for the native track switch.
     */
    public enum SingTrack {
        ACC(0), GUIDE(1), VOCAL_GUIDE(2);
        int index;

        SingTrack(int index) {
            this.index = index;
        }
    }

    /**
     * Indices for setPreViewVolume; VOCAL and GUIDE are swapped compared with SingType.
     */
    public enum PreViewType {
        ACC(0), VOCAL(1), GUIDE(2);
        private final int index;

        PreViewType(int index) {
            this.index = index;
        }

        public int getIndex() {
            return index;
        }
    }


}
