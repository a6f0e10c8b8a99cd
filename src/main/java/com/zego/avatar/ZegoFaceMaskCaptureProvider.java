/*
 * Composites a Unity-rendered face mask avatar over live camera frames and hands the result back
 * to the SDK as a texture. The first camera texture received while running sizes and starts a
 * private GL thread sharing the caller's EGL context, then posts room and role setup to the avatar
 * job thread. Each camera frame is copied into a private texture and flagged; the next Unity frame
 * consumes that flag, either passing the copy through when no face is present or fencing, blending
 * both textures and delivering the blend. Face reports drive a debounce state machine that picks
 * between those two paths. startCaptureAvatar must run first, and stopCaptureAvatar frees GL
 * resources, the thread, the role and the room.
 */
package com.zego.avatar;

import android.opengl.EGL14;
import android.opengl.GLES30;

import com.unity3d.player.UnityPlayer;
import com.zego.avatar.bean.AvatarCaptureConfig;
import com.zego.avatar.bean.ZegoFaceExpression;
import com.zego.avatar.bean.ZegoImageParam;
import com.zego.avatar.bean.ZegoTextureParam;
import com.zego.avatar.components.UnityCameraFrameListener;
import com.zego.avatar.components.ZMWAvatarComponent;
import com.zego.avatar.components.ZMWAvatarFaceBikiniRoom;
import com.zego.avatar.components.ZMWAvatarRoom;
import com.zego.avatar.components.ZMWCameraCaptureComponent;
import com.zego.avatar.components.ZMWGameObject;
import com.zego.camera.CameraProxy;
import com.zego.camera.IVideoDataCallback;
import com.zego.core.DisplayIndexAllocator;
import com.zego.core.ZALog;
import com.zego.gl.GLThreadHandler;
import com.zego.gl.GlUtil;
import com.zego.gl.ScreenRenderer;
import com.zego.gl.Texture2dProgram;
import com.zego.gl.TextureCombiner;

import java.lang.ref.WeakReference;
import java.nio.ByteBuffer;

/**
 * Face mask avatar's capture provider implementation.
 */
 public class ZegoFaceMaskCaptureProvider implements IZegoFaceMaskCaptureProvider,
        IVideoDataCallback,
        OnFaceCallback, UnityCameraFrameListener {

    private static final String TAG = "ZegoFaceMaskCaptureProvider";

    /**
     * Debounce length for face state changes. In Disappear, four consecutive face reports with a
     * face move the state to Appear; a single faceless report in between resets the count to zero.
     */
    public static final int FACE_DETECT_STATE_THREDHOLD = 4;
    // 没人脸，有人脸；没人脸，有人脸 阈值: 持续  FACE_DETECT_STATE_THREDHOLD 帧没脸或者有脸，算作状态切换帧
    private static final int NORMAL_ROOM_TYPE = 0;
    private static final int NIKINI_ROOM_TYPE = 1;

    private static final int CAMERA_STOP_TIMEOUT_MS = 500;

    /**
     * Face detect state manage, to notify unity
     */
    public enum ZegoFaceDetectState {
        /**
         * Left on the very first face report, with no threshold: a face count above zero goes to
         * Appear, anything else to Disappear.
         */
        ZegoFaceDetectState_Init,
        ZegoFaceDetectState_Appear,
        /**
         * While in this state, onCharacterRendererCallback sends the raw camera copy with a face
         * count of 0 instead of the blended texture.
         */
        ZegoFaceDetectState_Disappear
    }

    /**
     * Volatile because the camera, face and Unity callbacks read it outside the synchronized start
     * and stop methods.
     */
    private volatile boolean mRunning = false;
    /**
     * Taken from the first camera texture's parameters, not from the capture config. It sizes
     * every GL resource and the Unity player resize.
     */
    private int mVideoWidth;
    private int mVideoHeight;

    private GLThreadHandler mGlThread = null;
    /**
     * Set by setCharacter; get() can return null once the character is no longer strongly held
     * elsewhere.
     */
    private WeakReference<ZegoCharacter> mCharacter = null;
    /**
     * Set when GL init and doEnter have run; stopCaptureAvatar calls doExit only while it is true.
     */
    private boolean mEntered = false;
    /**
     * Private RGBA copy of the latest camera frame, written by onGetImageTexture and read on the
     * GL thread; -1 while not allocated.
     */
    private int mLastCameraTexture = -1;
    /**
     * Last face count from onFace, passed through as the face number of each blended texture.
     */
    private int mLastFaceNum = 0;
    private ScreenRenderer mScreenRenderer = null;
    /**
     * Framebuffer used to render the camera texture into mLastCameraTexture; -1 until the GL init
     * task has run.
     */
    private int mCameraFBO = -1;
    /**
     * Handshake flag: set after a camera frame is copied and cleared once a Unity frame consumes
     * it. While set, further camera frames are not copied, so each Unity frame pairs with at most
     * one copy.
     */
    private boolean mCameraFrame = false;

    private ZMWCameraCaptureComponent mMWCameraCaptureComponent = null;
    private ZMWAvatarComponent mAvatarComponent = null;
    private ZMWAvatarRoom mAvatarRoom = null;

    private OnAvatarMaskCaptureCallback mOnAvatarCaptureCallback = null;
    private TextureCombiner mTextureCombiner = null;

    /**
     * One handle reused for two fences in turn: one created on the caller's context before the GL
     * task, and one created inside the GL task after delivery.
     */
    private long mUnityFence = 0;
    private final CameraProxy mCameraProxy;

    private ZegoFaceDetectState mCurfaceDetectState = ZegoFaceDetectState.ZegoFaceDetectState_Init;
    /**
     * Both counters are reset whenever the opposite observation arrives, so they count only
     * consecutive reports.
     */
    private int mFaceAppearCounter = 0;
    private int mFaceDisappearCounter = 0;
    /**
     * Blend target sized to the video. It is created on the GL thread and deleted in
     * uninitGLThread.
     */
    private int mOutTexture = -1;
    private int mFBO = -1;

    public ZegoInteractEngine mInteractEngine;

    /**
     * The GL thread object is created here but not initialized; that waits for the first camera
     * texture so the video size and EGL context are known.
     */
    public ZegoFaceMaskCaptureProvider() {
        mInteractEngine = (ZegoInteractEngine) ZegoAvatarService.getInteractEngine();
        mGlThread = new GLThreadHandler();
        mCameraProxy = mInteractEngine.getCameraProxy();
    }

    public boolean isRunning() {
        return mRunning;
    }

    /**
     * Attach unity camera to native, and start capture.
     * Normal use case with stopCameraCapture
     *
     * @param mMWCameraCaptureComponent
     * @param width
     * @param height
     */
    private void attachUnityCamera(ZMWCameraCaptureComponent mMWCameraCaptureComponent, int width, int height) {
        if (this.mMWCameraCaptureComponent != null) {
            this.mMWCameraCaptureComponent.stopCameraCapture();
        }
        ZALog.i(TAG, "attachUnityCamera");
        this.mMWCameraCaptureComponent = mMWCameraCaptureComponent;
        UnityPlayer player = ZegoAvatarService.getUnityPlayer();
        if (this.mMWCameraCaptureComponent != null) {
            //Resize with correct width and height
            player.resize(width, height);
            this.mMWCameraCaptureComponent.startCameraCapture(width, height, this);
        }
    }

    // CharacterRender use sync mode, ----------> C# ----------> Call Java to renderUnityFBO (OpenGL CMD) --> onCharacterRendererCallback
    // 1. put render to glthread, thread is blocked, until Unity flush openGL command to buffer
    // 2. if unituirender finished, we do use unity texture
    public synchronized void onCharacterRendererCallback(int textureId) {
        // Without an initialized GL thread the combiner, textures and fences do not exist yet. The
        // method shares the lock with start and stop, so it cannot overlap them.
        if (!mRunning || !mGlThread.isGLInited()) {
            //running call should be called from main() thread with mRunning for now
            ZALog.i(TAG, "not running, onCharacterRendererCallback ignore");
            return;
        }

        // A Unity frame arriving without a pending camera copy is dropped.
        if (mCameraFrame) {
            // The pass-through path sends the camera copy directly with face count 0 and skips the
            // combiner and both fences.
            if (mCurfaceDetectState == ZegoFaceDetectState.ZegoFaceDetectState_Disappear) {
                //No face, send back to SDK
                mGlThread.runOnGLThreadSync(() -> {
                    if (mOnAvatarCaptureCallback != null) {
                        mOnAvatarCaptureCallback.onAvatarTextureAvailable(mLastCameraTexture, mVideoWidth, mVideoHeight, 0);
                    }
                });
            } else {
                //Unity RenderFBO must be called, otherwise GLES30.glWaitSync will block for ever
                // to guarantee unity code has already been executed, Unity wait for the output here.
                // Unity texture can only use in native thread.
                mUnityFence = GLES30.glFenceSync(GLES30.GL_SYNC_GPU_COMMANDS_COMPLETE, 0);

                mGlThread.runOnGLThreadSync(() -> {
                    // We don't have to wait since we're in the same thread and OpenGL command will execute sequently
                    GLES30.glWaitSync(mUnityFence, 0, GLES30.GL_TIMEOUT_IGNORED);
                    GLES30.glDeleteSync(mUnityFence);
                    GlUtil.checkGlError("ZA after glDeleteSync " + mUnityFence);
                    // Combine Unity and Camera Texture
                    mTextureCombiner.drawFrame(mLastCameraTexture, textureId, mOutTexture);
                    // Pass back to Zego SDK to render
                    if (mOnAvatarCaptureCallback != null) {
                        mOnAvatarCaptureCallback.onAvatarTextureAvailable(mOutTexture, mVideoWidth, mVideoHeight, mLastFaceNum);
                    }
                    // To insert a sync object on Unity CMD queue ensuing all camer FBO are finished
                    // GLES30.glWaitSync(Unity Render) ---> onCharacterRendererCallback (onAvatarTextureAvailable -> copy to SDK Texture)
                    // Now we insert a sync object after  mOnAvatarCaptureCallback(onAvatarTextureAvailable)
                    // This sync object will be used at renderUnityFBO
                    mUnityFence = GLES30.glFenceSync(GLES30.GL_SYNC_GPU_COMMANDS_COMPLETE, 0);
                });
                // GLES30.glWaitSync(Unity Render) ---> onCharacterRendererCallback
                // Make sure last render to SDK texture is finished, then inject next
                // Synchronize Unity and SDK gl render
                GLES30.glWaitSync(mUnityFence, 0, GLES30.GL_TIMEOUT_IGNORED);
                GLES30.glDeleteSync(mUnityFence);
            }

            // Clearing the flag lets the next onGetImageTexture call copy a new camera frame.
            mCameraFrame = false;
        }
    }

    private void initGLThread() {
        //  glthread callback
        ZALog.i(TAG, "initGLThread");
        // The guard prevents double initialization. EGL14.eglGetCurrentContext() is the context of
        // the thread delivering camera textures, so the GL thread can share its textures.
        if (!mGlThread.isGLInited() && mRunning) {
            mGlThread.init(mVideoWidth, mVideoHeight, null, EGL14.eglGetCurrentContext());
            mEntered = true;
            //this gl operations runs in sdk' gl thread
            ZALog.i(TAG, "post to initGLThread");
            mGlThread.runOnGLThreadSync(() -> {
                // need to run gl operation in GLThread completely!!!
                ZALog.i(TAG, "do initGLThread");
                // Both the output and camera-copy textures are RGBA at the video size, so the
                // combiner reads and writes matching dimensions.
                mOutTexture = GlUtil.createImageTexture(null, mVideoWidth, mVideoHeight, GLES30.GL_RGBA);
                mTextureCombiner = new TextureCombiner(mVideoWidth, mVideoHeight);
                mTextureCombiner.initGL();
                mFBO = GlUtil.createFrameBuffer();
                //copy camera frame
                mLastCameraTexture = GlUtil.createImageTexture(null, mVideoWidth, mVideoHeight, GLES30.GL_RGBA);
                mScreenRenderer = new ScreenRenderer(mVideoWidth, mVideoHeight, Texture2dProgram.ProgramType.TEXTURE_2D);
                mCameraFBO = GlUtil.createFrameBuffer();
            });
        }
    }

    private void doEnter() {
        // Runs on the avatar job thread. The role ID string is parsed with Integer.parseInt, which
        // throws NumberFormatException there if it is not a decimal integer.
        ZegoAvatarService.postAvatarJob(() -> {
            ZMWAvatarRoom room = tryCreateAvatarRoom();
            if (room != null) {
                ZALog.i(TAG, "avatarRoom create role");
                int roleID = Integer.parseInt(mCharacter.get().getRoleID());
                // The callback is registered before onRoleEnter so it is in place when the role is
                // created. It only accepts the matching role with a non-null object and hands that
                // object's avatar component to the character.
                room.registerCharacterCreatedCallBack(roleID, (roleID1, roleObj, cameraObj) -> {
                    if (roleID == roleID1 && roleObj != null) {
                        mAvatarComponent = roleObj.getComponent(ZMWAvatarComponent.class);
                        ZALog.i(TAG, "init roleID: is " + roleID1 + ", roleObj" + roleObj + ", cameraObj" + cameraObj);
                        mCharacter.get().setAvatarComponent(mAvatarComponent);
                    }
                });

                room.onRoleEnter(roleID, mCharacter.get().getModelPath());
            }
        });
        ZALog.i(TAG, "doEnter");
    }

    private void doExit() {
        // Without a Unity player nothing is posted, so no role, capture component or room is torn
        // down here.
        if (ZegoAvatarService.getUnityPlayer() == null) {
            return;
        }

        // Order on the job thread: remove and exit the role, stop the Unity camera capture, then
        // clear, leave and detach the room. Nulling mAvatarRoom makes the next doEnter build a new
        // room.
        ZegoAvatarService.postAvatarJob(() -> {
            //in unityplayer_thread
            if (mAvatarRoom != null) {
                ZALog.i(TAG, "onRoleExit " + mCharacter.get().getRoleID());
                int roleID = Integer.parseInt(mCharacter.get().getRoleID());
                ZegoAvatarService.zmwAvatarPreset.removeRole(roleID);
                mCharacter.get().destory();
                mAvatarRoom.onRoleExit(mCharacter.get().getRoleID());
            }

            ZALog.i(TAG, "stopCameraCapture");
            if (mMWCameraCaptureComponent != null) {
                mMWCameraCaptureComponent.stopCameraCapture();
                mMWCameraCaptureComponent = null;
            }

            //remove mAvatarRoom room from gameobj root
            if (mAvatarRoom != null) {
                ZALog.i(TAG, "remove room when destroy ");
                mAvatarRoom.clearCallback();
                mAvatarRoom.leave();

                ZegoAvatarService.getRoot().removeComponentInMap(mAvatarRoom);
                mAvatarRoom = null;
            }
        });
    }

    // face detect FMS, to identify current face state
    private void faceDetectFMS(int faceNum) {
        // Example with faces seen as 1,1,0,1,1,1,1 from Disappear: the appear count runs 1,2,
        // resets on 0, then 1,2,3,4 and switches to Appear on the seventh report. Transitions test
        // ==, so a count already past the threshold does not switch again.
        switch (mCurfaceDetectState) {
            case ZegoFaceDetectState_Init: {
                if (faceNum > 0) {
                    // 无人脸，到有人脸状态切换
                    mCurfaceDetectState = ZegoFaceDetectState.ZegoFaceDetectState_Appear;
                } else {
                    // 无人脸，到无人脸状态切换
                    mCurfaceDetectState = ZegoFaceDetectState.ZegoFaceDetectState_Disappear;
                }
                break;
            }
            case ZegoFaceDetectState_Disappear: {
                // 无人脸，到有人脸状态切换
                if (faceNum > 0) {
                    mFaceDisappearCounter = 0;
                    mFaceAppearCounter++;
                    if (mFaceAppearCounter == FACE_DETECT_STATE_THREDHOLD) {
                        // 无人脸，到有人脸状态切换
                        mCurfaceDetectState = ZegoFaceDetectState.ZegoFaceDetectState_Appear;
                    }
                }
                // 无人脸，仍然无人脸
                else {
                    mFaceDisappearCounter++;
                    mFaceAppearCounter = 0;
                }
                break;
            }
            case ZegoFaceDetectState_Appear: {
                // 有人脸，到无人脸状态切换
                if (faceNum <= 0) {
                    mFaceAppearCounter = 0;
                    mFaceDisappearCounter++;
                    if (mFaceDisappearCounter == FACE_DETECT_STATE_THREDHOLD) {
                        // 有人脸，到无人脸状态切换
                        mCurfaceDetectState = ZegoFaceDetectState.ZegoFaceDetectState_Disappear;
                    }
                }
                // 有人脸，仍然有人脸
                else {
                    mFaceDisappearCounter = 0;
                    mFaceAppearCounter++;
                }

                break;
            }
            default:
                break;
        }
    }

    @Override
    public void onFrame(int textureID) {
        // Unity frame listener entry point; it routes straight into the synchronized render
        // callback.
        onCharacterRendererCallback(textureID);
    }

    // Get camera video buffer, do not need to process here, since we can't use texture in accord, can't AsynReadbackRequest for raw image data
    // use OnGetImageTexture instead
    @Override
    public void onGetImageBuffer(ByteBuffer frame, ZegoImageParam param) {
    }


    // Get camera video texture, Here, "texture" is from main CMD thread, not sdk gl thread,
    // so we will do texture copy at sdk' gl thread first to ensure progress as desired
    @Override
    public void onGetImageTexture(int textureID, ZegoTextureParam param) {
        if (!mRunning) {
            ZALog.i(TAG, "not running, onGetImageTexture ignore");
            return;
        }
        // The first texture after start fixes the video size from the texture parameters and
        // starts both GL setup and room entry.
        if (!mGlThread.isGLInited() && mRunning) {
            mVideoWidth = param.width;
            mVideoHeight = param.height;
            initGLThread();
            doEnter();
        }

        if (!mCameraFrame) {
            // If the camera FBO is missing the copy is skipped, but the flag is still set so the
            // Unity side can consume a frame.
            if (mCameraFBO != -1) {
                // Draws the incoming texture into mLastCameraTexture on the caller's thread, then
                // rebinds the default framebuffer so later drawing on this context is not
                // redirected.
                GlUtil.bindFramebuffer(mCameraFBO, mLastCameraTexture);
                mScreenRenderer.draw(textureID, true);
                GlUtil.bindFramebuffer(0, 0);
            }
            mCameraFrame = true;
        }
    }

    @Override
    public void setCharacter(ZegoCharacter character) {
        // Wrapped weakly, so this provider does not hold the character alive.
        mCharacter = new WeakReference<>(character);
    }

    @Override
    public synchronized void startCaptureAvatar(AvatarCaptureConfig config,
                                                OnAvatarMaskCaptureCallback callback) {
        // Zero in either dimension is rejected. These dimensions are only passed to face
        // detection.
        if (config.width == 0 || config.height == 0) {
            ZALog.e(TAG, "startCaptureAvatar, width and height both can't be 0!!!");
            return;
        }

        if (mRunning) {
            ZALog.w(TAG, "startCaptureAvatar, already running!");
            return;
        }

        // Only a missing setCharacter call is caught here; a cleared weak reference is not
        // checked.
        if (mCharacter == null) {
            ZALog.w(TAG, "startCaptureAvatar error,  mCharacter is null");
            ZegoAvatarErrorCode code = ZegoAvatarErrorCode.AvatarStreamMissingCharacter;
            ZegoAvatarService.onError(code.getErrorCode(), code.getMsg());
            return;
        }

        // Set before the face and camera callbacks are registered, so their first calls are not
        // ignored by the running checks.
        mRunning = true;

        this.mOnAvatarCaptureCallback = callback;

        // Paired with enableOffScreenDisplay(false) at the end of stopCaptureAvatar.
        DisplayIndexAllocator.sInstance.enableOffScreenDisplay(true);

        ZALog.i(TAG, "startCaptureAvatar, change room to NIKINI_ROOM_TYPE");
        mInteractEngine.startDetectFace(config.width, config.height, this);
        // 可以获取相机参数，SDK相机数据回调
        mCameraProxy.addDataCallback(2, this);
    }

    @Override
    public synchronized void stopCaptureAvatar() {
        if (!mRunning) {
            ZALog.w(TAG, "stopCaptureAvatar, not have running now!");
            return;
        }
        // Clearing these first makes later onGetImageTexture calls return early. The render
        // callback, which shares this lock, then returns at its own check.
        mOnAvatarCaptureCallback = null;
        mRunning = false;

        ZALog.i(TAG, "stopCaptureAvatar");

        // The frame and face sources are detached before the GL resources they feed are freed.
        mCameraProxy.removeDataCallback(2);
        mInteractEngine.stopDetectFace();

        uninitGLThread();

        // doExit is only attempted after a completed enter and while the character is still
        // reachable.
        if (mCharacter.get() != null && mEntered) {
            ZALog.i(TAG, "do nativeCharacterExit");
            doExit();
            mEntered = false;
        }

        DisplayIndexAllocator.sInstance.enableOffScreenDisplay(false);
    }

    private void uninitGLThread() {
        ZALog.i(TAG, "uninitGLThread");
        // Deletion runs on the GL thread and is keyed on the combiner, so a second pass finds null
        // and deletes nothing. mCameraFrame is reset so a later start begins without a pending
        // copy.
        if (mGlThread.isGLReady()) {
            mGlThread.runOnGLThreadSync(() -> {
                if (mTextureCombiner != null) {
                    ZALog.i(TAG, "do uninitGLThread");
                    mTextureCombiner.destroy();
                    mTextureCombiner = null;

                    GlUtil.deleteTexture(mOutTexture);
                    GlUtil.deleteFrameBuffer(mFBO);

                    mOutTexture = -1;
                    mFBO = -1;
                    if (mScreenRenderer != null) {
                        mScreenRenderer.destroy();
                    }
                    GlUtil.deleteTexture(mLastCameraTexture);
                    GlUtil.deleteFrameBuffer(mCameraFBO);

                    mLastCameraTexture = -1;
                    mCameraFBO = -1;

                    mCameraFrame = false;
                }
            });
        } else {
            ZALog.w(TAG, " mGlThread not ready, skip stopCaptureAvatar");
        }

        // The thread is destroyed only after its resources were released by the synchronous task
        // above.
        if (mGlThread != null && mGlThread.isGLInited()) {
            mGlThread.destroy();
            ZALog.i(TAG, "mGlThread destroy");
        }
    }

     /**
      * Returns the cached room when present. Otherwise it adds a ZMWAvatarFaceBikiniRoom component
      * to the root game object, and returns null when the root or the component is missing, in
      * which case doEnter skips role creation.
      */
     private ZMWAvatarRoom tryCreateAvatarRoom() {
        // 放在 UnityPlayer 线程中进行
        if (mAvatarRoom != null) {
            //已经创建好了
            return mAvatarRoom;
        }

        ZMWGameObject rootGameObj = ZegoAvatarService.getRoot();
        ZALog.i(TAG, "rootGameObj = " + rootGameObj);
        if (rootGameObj != null) {
            mAvatarRoom = rootGameObj.addComponent(ZMWAvatarFaceBikiniRoom.class);

            ZALog.i(TAG, "mAvatarRoom = " + mAvatarRoom);

            if (mAvatarRoom != null) {
                // When the room's camera updates, the capture component is looked up among the
                // object's children and attached at the current video size.
                mAvatarRoom.registerCameraUpdateCallBack(gameObject -> {
                    mMWCameraCaptureComponent = gameObject.getComponentInChildren(ZMWCameraCaptureComponent.class);
                    if (mMWCameraCaptureComponent != null) {
                        attachUnityCamera(mMWCameraCaptureComponent, mVideoWidth, mVideoHeight);
                    }
                });
            }
        }

        return mAvatarRoom;
    }


    @Override
    public void onFace(int faceNum, ZegoFaceExpression[] faces, int errorCode) {
        // Error code 1 is reported as a face mask permission denial, and capture is stopped
        // instead of processing the frame.
        if (errorCode == 1) {
            ZegoAvatarErrorCode code = ZegoAvatarErrorCode.AvatarFaceMaskPermissionDenied;
            ZegoAvatarService.onError(code.getErrorCode(), code.getMsg());
            stopCaptureAvatar();
            return;
        }

        // Stored before the state machine runs; the GL task reads it as the face number of the
        // next blended texture.
        mLastFaceNum = faceNum;

        //state machine
        faceDetectFMS(faceNum);
        ZegoCharacter character = mCharacter.get();
        // Only the first face's expression is forwarded to the character, and only when at least
        // one face is reported.
        if (mCharacter != null && character != null) {
            if (faceNum > 0) {
                character.setFace(faces[0]);
            }
        }
    }
}
