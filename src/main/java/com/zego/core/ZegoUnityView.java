/*
 * Hosts one avatar room of the shared Unity-based avatar service inside a FrameLayout, and shows
 * its frames through a child RenderView. Almost every public call is queued with
 * ZegoAvatarService.postAvatarJob and then forwarded to the room. Some camera calls fall back to
 * the global preset when no room exists yet. The room itself is created lazily by setCharacter and
 * keyed by this view's numeric ID. Camera frames arrive in onFrame as OES texture IDs, are drawn
 * into the RenderView, and can be copied out on a separate GL thread to a texture listener.
 * Recording composites RenderView bitmaps over the parent background in captureView and feeds
 * them, together with engine audio, to a WebM or MP4 recorder.
 */
package com.zego.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaCodecInfo;
import android.opengl.EGL14;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewParent;
import android.widget.FrameLayout;

import com.unity3d.player.UnityPlayer;
import com.zego.audio.AudioProxy;
import com.zego.audio.IAudioDataCallback;
import com.zego.avatar.IAvatarViewTextureUpdateListener;
import com.zego.avatar.IZegoAvatarCharacterCallback;
import com.zego.avatar.IZegoAvatarLoadSceneCompleteListener;
import com.zego.avatar.IZegoAvatarMultiCharacterAnimationListener;
import com.zego.avatar.IZegoIntGameObjComponentListener;
import com.zego.avatar.IZegoIntListener;
import com.zego.avatar.IZegoIntStringListener;
import com.zego.avatar.IZegoRecordFramePackByAnimationsCallback;
import com.zego.avatar.IZegoRecordFramePackCallback;
import com.zego.avatar.IZegoRecordListFramePackCallback;
import com.zego.avatar.OnRecordStartCallback;
import com.zego.avatar.OnRecordStopCallback;
import com.zego.avatar.ZegoAvatarErrorCode;
import com.zego.avatar.ZegoAvatarService;
import com.zego.avatar.ZegoCharacter;
import com.zego.avatar.ZegoInteractEngine;
import com.zego.avatar.bean.ZegoAvatarCameraRotateMode;
import com.zego.avatar.bean.ZegoAvatarPart;
import com.zego.avatar.bean.ZegoEffectShotType;
import com.zego.avatar.bean.ZegoRecordConfig;
import com.zego.avatar.bean.ZegoVector3;
import com.zego.avatar.components.IZegoAvatarCameraMotionListener;
import com.zego.avatar.components.UnityCameraFrameListener;
import com.zego.avatar.components.ZMWAvatarComponent;
import com.zego.avatar.components.ZMWAvatarRoom;
import com.zego.avatar.components.ZMWCameraCaptureComponent;
import com.zego.avatar.components.ZMWGameObject;
import com.zego.gl.GLThreadHandler;
import com.zego.mwrender.RenderView;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class ZegoUnityView extends FrameLayout implements UnityCameraFrameListener, IRenderView, IAudioDataCallback, ICapture {

    private static final String TAG = "ZegoUnityView";

    public static final int DEFAULT_VALUE = 0;

    /**
     * Null until the first setCharacter job calls tryCreateAvatarRoom, and set back to null by
     * releaseResources. While it is null, most forwarding methods below do nothing.
     */
    private ZMWAvatarRoom mAvatarRoom = null;

    /**
     * The capture component whose frames reach onFrame. doAttachToCamera replaces it after
     * stopping the previous one, and releaseResources stops and clears it.
     */
    private ZMWCameraCaptureComponent mMWCameraCaptureComponent = null;

    /**
     * Created once in setTextureUpdateListener, and only before textureUpdateListener is assigned.
     * That ordering lets onFrame dereference it whenever the listener is non-null.
     */
    private GLThreadHandler mGlThread = null;

    /**
     * Set only after a non-zero surface size is seen. It is cleared first in
     * removeTextureUpdateListener so that queued GL jobs skip it.
     */
    private IAvatarViewTextureUpdateListener textureUpdateListener;

    /**
     * Keyed by the role ID string. It is updated on the caller's thread before any avatar job is
     * queued, so a repeated setCharacter for the same role is caught immediately.
     */
    private HashMap<String, ZegoCharacter> mZegoCharacterMap = new HashMap<>();

    /**
     * Only toggled while a room exists, so each pause/resume transition queues at most one room
     * pause or resume.
     */
    private boolean isPause = false;

    private RenderView m3DRenderView;

    /**
     * Reused across captureView calls. It is allocated from the first RenderView bitmap and
     * refilled in place afterwards.
     */
    private Bitmap mBitmap;

    private IRecorder mAvatarRecorder;

    /**
     * True from startRecord or resumeRecord until pauseRecord or stopRecord. captureView only
     * produces frames while this is set.
     */
    private boolean mCapture = false;

    /**
     * Surface size captured when the texture listener is set, and passed to the GL thread's init.
     */
    private int mVideoWidth;
    private int mVideoHeight;

    /**
     * Unique per instance. It is used both as the room ID string and as the key for this view in
     * preset calls.
     */
    private long m_viewID = 0l;

    /**
     * Shared counter across all instances in the process. It is pre-incremented, so the first view
     * gets ID 1.
     */
    private static long baseViewID = 0;

    private static long GetViewID() {
        return ++baseViewID;
    }

    /**
     * Whether the current recording subscribed to engine audio. It gates onAudioData and the
     * unsubscribe step in stopRecord.
     */
    private boolean recordAudio;

    /* 添加到Camera */
    private void doAttachToCamera(ZMWCameraCaptureComponent cameraCaptureComponent, int wid, int height) {
        // The work runs as a queued avatar job. The old component is stopped before switching, so
        // only one capture component feeds this view at a time. Sizes of zero or less (view not
        // laid out yet) become 100; for example 0 x 720 gives resize(100, 720). The Unity player
        // is resized to the same size the capture is started with.
        ZALog.i(TAG, "doAttachToCamera wid:" + wid + "height:" + height);
        ZegoAvatarService.postAvatarJob((() -> {
            if (mMWCameraCaptureComponent != null) {
                mMWCameraCaptureComponent.stopCameraCapture();
            }
            ZALog.i(TAG, "doAttachToCamera viewID: " + m_viewID);
            mMWCameraCaptureComponent = cameraCaptureComponent;
            UnityPlayer unityPlayer = ZegoAvatarService.getUnityPlayer();

            if (mMWCameraCaptureComponent != null) {
                int w = wid > 0 ? wid : 100;
                int h = height > 0 ? height : 100;
                unityPlayer.resize(w, h);
                mMWCameraCaptureComponent.startCameraCapture(w, h, ZegoUnityView.this);
            }
        }));
    }

    /**
     * Returns the cached room if there is one; otherwise it creates one named by the view ID. If
     * creation returns null, the field stays null and the next call tries again. In this class it
     * is only called from the setCharacter avatar job.
     */
    private ZMWAvatarRoom tryCreateAvatarRoom() {
        if (mAvatarRoom != null) {
            return mAvatarRoom;
        }

        if (mAvatarRoom == null) {
            ZALog.i(TAG, "create avatar room viewID: " + m_viewID);

            mAvatarRoom = ZegoAvatarService.createAvatarRoom(String.valueOf(m_viewID));
            if (mAvatarRoom != null) {
                // Whenever the room reports a new camera object, its capture component is attached
                // through attachCamera, which switches frames to that camera.
                mAvatarRoom.registerCameraUpdateCallBack(zmCameraCaptureObj -> attachCamera(zmCameraCaptureObj.getComponentInChildren(ZMWCameraCaptureComponent.class)));
            }
        }
        return mAvatarRoom;
    }

    /**
     * Every constructor ends in init, so every instance gets an ID and a RenderView.
     */
    public ZegoUnityView(Context context) {
        super(context);
        init();
    }

    public ZegoUnityView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ZegoUnityView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public ZegoUnityView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    /**
     * 添加至相机
     */
    public void attachCamera(ZMWCameraCaptureComponent cameraCaptureComponent) {
        // A null component is only logged and ignored.
        if (cameraCaptureComponent == null) {
            ZALog.e(TAG, "camera component is null.");
            return;
        } else {
            ZALog.i(TAG, "attachTCamera viewID: " + m_viewID);
        }

        // getWidth and getHeight are read inside the lambda, so they take the view size at the
        // moment the job runs, not the size when attachCamera was called.
        ZegoAvatarService.postAvatarJob(() -> doAttachToCamera(cameraCaptureComponent, getWidth(), getHeight()));
    }

    private void init() {
        // 获取viewID
        m_viewID = GetViewID();
        // The ID is assigned before the RenderView exists, so every later log line and room key
        // uses it.
        ZALog.i(TAG, "init, this viewId: " + m_viewID);

        // 纹理
        m3DRenderView = new RenderView(getContext());
        // The RenderView is the only child and fills this layout. setCapture hands this view to it
        // as the ICapture it works with.
        addView(m3DRenderView);
        m3DRenderView.setCapture(this);
    }

    @Override
    public void initView() {
        // isInEditMode is true in the layout editor preview, where native libraries cannot be
        // checked.
        if (!isInEditMode()) {
            ZegoAvatarService.checkLoadedLibrary();
            ZALog.i(TAG, "AvatarUnityView initView: " + m_viewID);
        }
    }


    @Override
    public void pause() {
        ZALog.i(TAG, "pause");

        // Before a room exists this does nothing and is not remembered. A later resume is then
        // also a no-op, because isPause was never set.
        if (mAvatarRoom != null) {
            if (!isPause) {
                isPause = true;
                ZegoAvatarService.postAvatarJob(() -> {
                    ZALog.i(TAG, "viewID: " + m_viewID + " pause");
                    mAvatarRoom.pause();
                });
            }
        }
    }

    @Override
    public void resume() {
        ZALog.i(TAG, "resume");

        if (mAvatarRoom != null) {
            if (isPause) {
                isPause = false;
                ZegoAvatarService.postAvatarJob(() -> {
                    ZALog.i(TAG, "viewID: " + m_viewID + " resume");
                    mAvatarRoom.resume();
                });
            }
        }
    }

    @Override
    public void onVisibilityChanged(View changedView, int visibility) {
        ZALog.i(TAG, "onVisibilityChanged visibility: " + visibility + " viewID: " + m_viewID);

        // Inside the job it only logs, and only when a room exists. The room's state is not
        // changed.
        ZegoAvatarService.postAvatarJob(() -> {
            if (mAvatarRoom != null) {
                ZALog.i(TAG, "onVisibilityChanged, " + visibility + " viewID: " + m_viewID);
            }
        });
    }

    @Override
    public void showFPS(boolean enable) {
        ZALog.i(TAG, "showFPS " + enable);
        ZegoAvatarService.postAvatarJob(() -> {
            if (mAvatarRoom != null) {
                mAvatarRoom.showFPS(enable);
            }
        });
    }

    @Override
    public void onFrame(int oesTextureId) {

        if (m3DRenderView!=null){
            m3DRenderView.drawTexture(oesTextureId);
        }


        if (textureUpdateListener != null) {
            // The GL thread is initialized by a Unity player job queued in
            // setTextureUpdateListener. Frames that arrive before that job has run are dropped.
            if (mGlThread.isGLReady()){
                mGlThread.runOnGLThread(() -> {
                    // Checked again on the GL thread, because removeTextureUpdateListener or
                    // releaseResources may have cleared these fields after the job was queued.
                    if (textureUpdateListener != null && m3DRenderView != null) {
                        m3DRenderView.drawOutTexture(oesTextureId);

                        // The listener receives the RenderView's output texture and surface size,
                        // not the incoming OES texture.
                        textureUpdateListener.onTextureUpdate(m3DRenderView.getOutputTextureID(), m3DRenderView.getmSurfaceWidth(), m3DRenderView.getmSurfaceHeight());
                    }
                });
            }else {
                ZALog.w(TAG," mGlThread not ready, skip this frame");
            }

        }

    }

    @Override
    public void releaseResources() {
        ZALog.i(TAG, "releaseResources viewID: " + m_viewID);
        // Only the map is cleared here. Unlike removeAllCharacter, characters are not destroyed
        // and no onRoleExit is sent. The room teardown below removes it as a whole.
        mZegoCharacterMap.clear();
        removeTextureUpdateListener();
        // removeAllViews is posted to the UI thread. The reference is dropped at once, so onFrame
        // and captureView stop touching the RenderView immediately.
        post(this::removeAllViews);
        m3DRenderView = null;

        // The avatar-side teardown is queued only when a Unity player exists.
        if (ZegoAvatarService.getUnityPlayer() != null) {
            ZegoAvatarService.postAvatarJob(() -> {
                ZALog.i(TAG, "stopCameraCapture viewID: " + m_viewID);
                if (mMWCameraCaptureComponent != null) {
                    mMWCameraCaptureComponent.stopCameraCapture();
                    mMWCameraCaptureComponent = null;
                }

                if (mAvatarRoom != null) {
                    ZALog.i(TAG, "remove room when destroy " + m_viewID);
                    // Callbacks are cleared before leave so that nothing calls back into this view
                    // during or after leaving. The room is then removed from the root's component
                    // map, and a later setCharacter would create a fresh room with the same view
                    // ID.
                    mAvatarRoom.clearCallback();
                    mAvatarRoom.leave();
                    ZegoAvatarService.getRoot().removeComponentInMap(mAvatarRoom);
                    mAvatarRoom = null;
                }

                System.gc();

            });
        }
    }

    @Override
    public void onDetachedFromWindow() {
        // Only the RenderView reference is dropped. The room and camera stay alive until
        // releaseResources runs.
        super.onDetachedFromWindow();
        ZALog.i(TAG, "onDetachedFromWindow");

        m3DRenderView = null;
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        ZALog.i(TAG, "onSizeChanged w=" + w + " h=" + h + " viewID: " + m_viewID);
        super.onSizeChanged(w, h, oldw, oldh);

        if (mMWCameraCaptureComponent != null) {
            ZegoAvatarService.postAvatarJob(() -> doAttachToCamera(mMWCameraCaptureComponent, w, h));
        }
    }

    @Override
    public void createEffectLight(String effectData, IZegoIntGameObjComponentListener callback) {
        ZegoAvatarService.postAvatarJob(() -> {
            if (mAvatarRoom == null || TextUtils.isEmpty(effectData)) {
                if (callback != null) {
                    callback.onCallBack(ZegoAvatarErrorCode.AvatarCreateLightDataNull.getErrorCode(), null, null);
                    ZALog.e(TAG, "playEffect effectJson: " + effectData + " roomID: " + m_viewID);
                }
                return;
            }
            mAvatarRoom.createEffectLight(effectData, callback);

        });
    }

    @Override
    public void setCamera(String camera) {
        ZALog.i(TAG, "setCamera camera:" + camera);

        ZegoAvatarService.postAvatarJob(() -> {
            if (mAvatarRoom != null) {
                ZALog.i(TAG, "setCamera " + camera + " viewId: " + m_viewID);
                mAvatarRoom.setCamera(camera);
            } else if (ZegoAvatarService.zmwAvatarPreset != null) {
                ZALog.i(TAG, "preset setCamera " + camera + " viewId: " + m_viewID);
                ZegoAvatarService.zmwAvatarPreset.setCamera(String.valueOf(m_viewID), camera);
            }
        });

    }

    @Override
    public void setCameraByConfig(String camera) {
        ZALog.i(TAG, "setCameraByConfig:" + camera);
        ZegoAvatarService.postAvatarJob(() -> {
            if (mAvatarRoom != null) {
                mAvatarRoom.setCameraByConfig(camera);
            } else if (ZegoAvatarService.zmwAvatarPreset != null) {
                ZegoAvatarService.zmwAvatarPreset.setCameraByConfig(String.valueOf(m_viewID), camera);
            }
        });
    }

    @Override
    public void enableCameraScale(boolean enable) {
        ZALog.i(TAG, "enableCameraScale enable:" + enable);

        ZegoAvatarService.postAvatarJob(() -> {
            if (mAvatarRoom != null) {
                ZALog.i(TAG, "enableCameraScale " + enable + " viewId: " + m_viewID);
                mAvatarRoom.enableCameraScale(enable);
            } else {
                ZALog.i(TAG, "preset enableCameraScale " + enable + " viewId: " + m_viewID);
                ZegoAvatarService.zmwAvatarPreset.enableCameraScale(enable);
            }
        });
    }

    @Override
    public void setCameraSmooth(float smooth) {
        ZALog.i(TAG, "setCameraSmooth");
        ZegoAvatarService.postAvatarJob(() -> {
            if (mAvatarRoom != null) {
                mAvatarRoom.setCameraSmooth(smooth);
            } else if (ZegoAvatarService.zmwAvatarPreset != null) {
                ZegoAvatarService.zmwAvatarPreset.setCameraSmooth(String.valueOf(m_viewID), smooth);
            }
        });
    }

    @Override
    public void enableCameraRotate(boolean enabled) {
        ZALog.i(TAG, "enableCameraRotate enable:" + enabled);

        ZegoAvatarService.postAvatarJob(() -> {
            if (mAvatarRoom != null) {
                ZALog.i(TAG, "enableCameraRotate: " + enabled + " viewId: " + m_viewID);
                mAvatarRoom.enableCameraRotate(enabled);
            } else {
                ZALog.i(TAG, "preset enableCameraRotate " + enabled + " viewId: " + m_viewID);
                ZegoAvatarService.zmwAvatarPreset.enableCameraRotate(enabled);
            }
        });
    }

    @Override
    public void setCameraRotateMode(ZegoAvatarCameraRotateMode mode) {
        ZALog.i(TAG, "setCameraRotateMode mode:" + mode);

        ZegoAvatarService.postAvatarJob(() -> {
            if (mAvatarRoom != null) {
                mAvatarRoom.setCameraRotateMode(mode);
            }
        });
    }


    @Override
    public void setScene(String scene, IZegoAvatarLoadSceneCompleteListener callback) {
        ZALog.i(TAG, "setScene path:" + scene);

        ZegoAvatarService.postAvatarJob(() -> {
            if (mAvatarRoom != null) {
                mAvatarRoom.setScene(scene, callback);
            }
        });

    }

    @Override
    public void setCharacter(ZegoCharacter character) {
        setCharacter(character, null);
    }

    @Override
    public void setCharacter(ZegoCharacter character, IZegoAvatarCharacterCallback callback) {

        if (character == null) {
            ZALog.i(TAG, "setCharacter error -- character is null viewID:" + m_viewID);
            return;
        }

        // 该RoleID已经存在
        int roleID = Integer.parseInt(character.getRoleID());
        ZALog.i(TAG, "setCharacter roleID: " + character.getRoleID() + " viewID: " + m_viewID);
        if (mZegoCharacterMap.containsKey(character.getRoleID())) {
            ZALog.w(TAG, "character is exist. roleID: " + roleID + " viewID: " + m_viewID);
            if (callback != null) {
                callback.onShow();
            }
            return;
        }
        // The entry is added before the job runs. So if room creation fails, the character stays
        // in the map, and retrying the same role only triggers onShow.
        mZegoCharacterMap.put(character.getRoleID(), character);
        // 创建Role
        ZegoAvatarService.postAvatarJob(() -> {
            SystemClock.uptimeMillis();
            ZMWAvatarRoom avatarRoom = tryCreateAvatarRoom();
            SystemClock.uptimeMillis();


            if (avatarRoom != null) {
                SystemClock.uptimeMillis();

                // 注册回调
                avatarRoom.registerCharacterCreatedCallBack(roleID, new ZMWAvatarRoom.ICharacterCreatedCallBack() {
                    @Override
                    public void onRoleCreated(int roleID, ZMWGameObject avatarObject, ZMWGameObject modelObject) {
                        ZALog.i(TAG, "init roleID: " + roleID + " viewID: " + m_viewID);

                        // The role ID is compared again because the room passes its own ID to the
                        // callback.
                        if (roleID == Integer.parseInt(character.getRoleID())) {
                            if (avatarObject != null) {
                                ZMWAvatarComponent zmwAvatarComponent = avatarObject.getComponent(ZMWAvatarComponent.class);
                                // The room component is handed to the character only when the
                                // avatar object exists. Without an avatar object, onShow is never
                                // called.
                                character.setAvatarComponent(zmwAvatarComponent);
                                // onShow is posted to this view's UI thread, not run on the avatar
                                // thread.
                                ZegoUnityView.this.post(() -> {
                                    if (callback != null) {
                                        ZALog.i(TAG, "roleID: " + roleID + " viewID: " + m_viewID + " character onShow callback.");
                                        callback.onShow();
                                    } else {
                                        ZALog.w(TAG, "roleID: " + roleID + " viewID: " + m_viewID + " character onShow callback is null.");
                                    }
                                });
                            }
                        }
                    }
                });

                // 创建RoleID
                avatarRoom.onRoleEnter(roleID, character.getModelPath());

            } else {
                ZALog.i(TAG, "setCharacter roleID: " + roleID + " viewID: " + m_viewID + " avatarRoom Null");
            }
        });
    }

    @Override
    public void removeCharacter(ZegoCharacter zegoCharacter) {
        // 不包含改导入的RoleID
        if (zegoCharacter.getRoleID() == null) {
            ZALog.e(TAG, "remove character is not exit!! viewID: " + m_viewID);
            return;
        }

        ZALog.i(TAG, "removeCharacter:" + zegoCharacter.getRoleID());
        mZegoCharacterMap.remove(zegoCharacter.getRoleID());
        zegoCharacter.destory();
        ZegoAvatarService.postAvatarJob(() -> {
            if (mAvatarRoom != null) {
                ZALog.i(TAG, "removeCharacter, onRoleExit roleID: " + zegoCharacter.getRoleID() + " viewID: " + m_viewID);
                int roleID = Integer.parseInt(zegoCharacter.getRoleID());
                ZegoAvatarService.zmwAvatarPreset.removeRole(roleID);
                mAvatarRoom.onRoleExit(zegoCharacter.getRoleID());
            }
        });
    }

    @Override
    public void removeAllCharacter() {
        ZALog.w(TAG, "remove all character. viewID: " + m_viewID);

        // Role IDs are copied into a list while each character is destroyed. The queued job reads
        // this list instead of the map, which is cleared below and may be refilled before the job
        // runs.
        List<String> roleIDList = new ArrayList<>();
        Iterator<Map.Entry<String, ZegoCharacter>> iterator = mZegoCharacterMap.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, ZegoCharacter> entry = iterator.next();
            ZegoCharacter character = entry.getValue();
            character.destory();

            if (character.getRoleID() != null) {
                roleIDList.add(character.getRoleID());
            }

        }
        mZegoCharacterMap.clear();

        ZegoAvatarService.postAvatarJob(() -> {
            // Each ID is removed from the preset, then exited from the room. IDs are parsed as
            // ints, like in setCharacter.
            for (String strID : roleIDList) {

                if (mAvatarRoom != null) {
                    ZALog.i(TAG, "removeCharacter, onRoleExit roleID: " + strID + " viewID: " + m_viewID);
                    int roleID = Integer.parseInt(strID);
                    ZegoAvatarService.zmwAvatarPreset.removeRole(roleID);
                    mAvatarRoom.onRoleExit(strID);
                }
            }

            // Asks the JVM for a collection after all roles are gone, the same as releaseResources
            // does.
            System.gc();
        });

    }


    @Override
    public void playEffect(String effectData, boolean isServer, IZegoIntStringListener callback) {
        ZegoAvatarService.postAvatarJob(() -> {
            if (mAvatarRoom == null || TextUtils.isEmpty(effectData)) {
                if (callback != null) {
                    callback.onCallBack(ZegoAvatarErrorCode.AvatarPlayeffectDataNull.getErrorCode(), "");
                }
                ZALog.e(TAG, "playEffect effectJson: " + effectData + " roomID: " + m_viewID);
                return;
            }

            mAvatarRoom.playEffect(effectData, isServer, callback);
        });

    }

    @Override
    public void removeEffect(String effectID) {
        ZegoAvatarService.postAvatarJob(() -> {
            if (mAvatarRoom == null || TextUtils.isEmpty(effectID)) {
                ZALog.e(TAG, "removeEffect effectID: is null roomID: " + m_viewID);
                return;
            }

            mAvatarRoom.removeEffect(effectID);
        });

    }

    @Override
    public void setSceneScale(float x, float y, float z) {
        ZALog.i(TAG, "setSceneScale x:" + x + " y:" + y + " z:" + z);

        ZegoAvatarService.postAvatarJob(() -> {
            if (mAvatarRoom != null) {
                mAvatarRoom.setSceneScale(x, y, z);
            }
        });

    }

    @Override
    public void removeScene() {
        ZALog.i(TAG, "removeScene");

        ZegoAvatarService.postAvatarJob(() -> {
            if (mAvatarRoom != null) {
                mAvatarRoom.removeScene();
            }
        });
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public int getFPS() {
        if (mMWCameraCaptureComponent != null) {
            return (int) mMWCameraCaptureComponent.getFPS();
        }

        return 0;
    }

    @Override
    public void setBackgroundColor(final int color) {
        if (m3DRenderView != null) {
            m3DRenderView.setBackgroundColor(color);
        }
    }

    /**
     * 设置纹理更新回调
     *
     * @param textureUpdateListener 回调监听
     */
    @Override
    public void setTextureUpdateListener(final IAvatarViewTextureUpdateListener textureUpdateListener) {
        // 刚设置view会是0
        int width = m3DRenderView == null ? 0 : m3DRenderView.getmSurfaceWidth();
        int height = m3DRenderView == null ? 0 : m3DRenderView.getmSurfaceHeight();
        if (m3DRenderView == null) {
            return;
        } else if (mGlThread == null) {
            mGlThread = new GLThreadHandler();
        }

        if (width == 0 || height == 0) {
            ZALog.e(TAG, "startCaptureAvatar, width and height both can't be 0!!!");
            ZegoAvatarErrorCode codeEnum = ZegoAvatarErrorCode.AvatarStreamSizeError;
            ZegoAvatarService.onError(codeEnum.getErrorCode(), codeEnum.getMsg());
            return;
        }

        this.textureUpdateListener = textureUpdateListener;
        mVideoWidth = width;
        mVideoHeight = height;

        // Init runs as a Unity player job and receives the EGL context current on that job's
        // thread. Until it runs, onFrame drops frames because isGLReady is false.
        ZegoAvatarService.getUnityPlayer().postJob(() -> {
            mGlThread.init(mVideoWidth, mVideoHeight, null, EGL14.eglGetCurrentContext());
        });
    }

    @Override
    public void removeTextureUpdateListener() {
        textureUpdateListener = null;
        if (null != mGlThread && mGlThread.isGLInited()) {
            mGlThread.destroy();
        }
    }

    @Override
    public void captureView() {
        if (mCapture && m3DRenderView != null) {

            // The first capture allocates mBitmap at the RenderView's current size. Later frames
            // are read into that same bitmap.
            if (mBitmap == null) {
                mBitmap = Bitmap.createBitmap(m3DRenderView.getBitmap());
            } else {
                m3DRenderView.getBitmap(mBitmap);
            }


            Bitmap bitmap = Bitmap.createBitmap(mBitmap.getWidth(), mBitmap.getHeight(), mBitmap.getConfig());
            bitmap.setDensity(mBitmap.getDensity());
            Canvas canvas = new Canvas(bitmap);
            canvas.setDensity(bitmap.getDensity());

            ViewParent parent = this.getParent();
            if (parent != null) {
                View parentView = (View) parent;
                if (parentView.getBackground() != null && parentView.getBackground() instanceof ColorDrawable) {
                    int color = ((ColorDrawable) parentView.getBackground()).getColor();
                    canvas.drawColor(color);
                }

                if (parentView.getBackground() != null && parentView.getBackground() instanceof BitmapDrawable) {
                    Bitmap parentBitmap = ((BitmapDrawable) parentView.getBackground()).getBitmap();
                    if (parentBitmap != null) {
                        canvas.drawBitmap(parentBitmap, null, new RectF(0, 0, canvas.getWidth(), canvas.getHeight()), null);
                    }
                }
            }

            if (mBitmap != null) {
                Paint paint = new Paint();
                paint.setStyle(Paint.Style.FILL);
                canvas.drawBitmap(mBitmap, 0, 0, paint);
            }
            if (mAvatarRecorder != null) {
                mAvatarRecorder.recording(bitmap, null);

            }
        }
    }

    @Override
    public Bitmap capture() {
        if (m3DRenderView != null) {
            return m3DRenderView.getBitmap();
        }

        return null;
    }

    @Override
    public boolean startRecord(ZegoRecordConfig config, OnRecordStartCallback callback) {
        this.mCapture = true;
        AvatarRecordConfigInner avatarRecordConfig = new AvatarRecordConfigInner(config);

        MediaCodecInfo.CodecCapabilities codecCapabilities = null;
        if (mAvatarRecorder == null || mAvatarRecorder.getRecordMode() != avatarRecordConfig.recordMode) {
            // 1: webm, 2: mp4
            if (avatarRecordConfig.recordMode == 1) {
                codecCapabilities = AvatarRecordCapability.getCodecVp8Capabilities();
                // Without a VP8 encoder, the request becomes MP4. The text after the last dot is
                // replaced, so "out/clip.webm" becomes "out/clip.mp4". The check on mode 2 below
                // then creates the MP4 recorder.
                if (codecCapabilities == null) {
                    avatarRecordConfig.recordMode = 2;
                    String path = avatarRecordConfig.getVideoPath();
                    String oldSuffix = path.substring(0, path.lastIndexOf("."));
                    String newSuffix = oldSuffix + ".mp4";
                    avatarRecordConfig.setVideoPath(newSuffix);
                } else {
                    // WebM with audio and no supported WebM audio type fails with
                    // RecordingAudioSupportFailed. This only happens when a callback is given;
                    // with a null callback, setup continues.
                    if (avatarRecordConfig.recordAudio && AvatarRecordCapability.getSupportWebmAudioMimeType() == null) {
                        if (callback != null) {
                            ZegoAvatarErrorCode codeEnum = ZegoAvatarErrorCode.RecordingAudioSupportFailed;
                            callback.callback(codeEnum.getErrorCode(), codeEnum.getMsg());
                            return false;
                        }
                    }
                    mAvatarRecorder = new AvatarRecordWebm();
                }
            }
            if (avatarRecordConfig.recordMode == 2) {
                codecCapabilities = AvatarRecordCapability.getCodecAvcCapabilities();
                mAvatarRecorder = new AvatarRecordMp4();
            }
        }

        // Size comes from the RenderView. If a scale width is set, the height is scaled by the
        // same ratio: a 1080x1920 view with scale width 540 gives 540x960.
        if (avatarRecordConfig.recordMode == 1 || avatarRecordConfig.recordMode == 2) {
            int w, h;
            w = m3DRenderView.getWidth();
            h = m3DRenderView.getHeight();

            if (avatarRecordConfig.getScaleWidth() > 0) {
                w = avatarRecordConfig.getScaleWidth();
                h = (int) (h * ((float) avatarRecordConfig.getScaleWidth() / (float) m3DRenderView.getWidth()));
            }

            // Both sides are rounded down to a multiple of 4, so 1082 becomes 1080. The bit rate
            // is width x height x 5, so 540x960 gives 2,592,000, at 24 fps with every frame used.
            avatarRecordConfig.width = w / 4 * 4;
            avatarRecordConfig.height = h / 4 * 4;
            avatarRecordConfig.frameInterval = 1;
            avatarRecordConfig.frameRate = 24;
            avatarRecordConfig.bitRate = avatarRecordConfig.width * avatarRecordConfig.height * 5;

            avatarRecordConfig.context = getContext();
            // check config params against the codec capabilities
            AvatarRecordCapability.checkSupportRecordConfigParam(codecCapabilities, avatarRecordConfig);
        }

        recordAudio = avatarRecordConfig.recordAudio;
        AudioProxy audioProxy = getAudioProxy();
        // Audio is subscribed under key 2, the same key stopRecord uses to remove the callback and
        // stop the proxy. Without an interact engine, the recording has no audio even though
        // recordAudio is true.
        if (recordAudio && audioProxy != null) {
            audioProxy.addDataCallback(2, this);
            audioProxy.start(2);
        }

        return mAvatarRecorder.startRecord(avatarRecordConfig, callback);
    }

    @Override
    public void pauseRecord() {
        if (mAvatarRecorder != null) {
            mAvatarRecorder.pauseRecord();
        }
        this.mCapture = false;
    }

    @Override
    public void resumeRecord() {
        if (mAvatarRecorder != null) {
            mAvatarRecorder.resumeRecord();
        }
        this.mCapture = true;
    }

    @Override
    public void stopRecord(final OnRecordStopCallback callback) {
        mCapture = false;
        if (mAvatarRecorder != null) {
            mAvatarRecorder.stopRecord(callback);
            mAvatarRecorder = null;
        }
        if (recordAudio) {
            recordAudio = false;
            AudioProxy audioProxy = getAudioProxy();
            if (audioProxy != null) {
                audioProxy.removeDataCallback(2);
                audioProxy.stop(2);
            }
        }
    }

    private AudioProxy getAudioProxy() {
        // Returns null when the service has no interact engine, and callers then skip the audio
        // steps.
        ZegoInteractEngine zegoInteractEngine = (ZegoInteractEngine) ZegoAvatarService.getInteractEngine();
        if (zegoInteractEngine != null) {
            return zegoInteractEngine.getAudioDelegate();
        }
        return null;
    }

    @Override
    public void onAudioData(ByteBuffer data, int sampleRate, int channel, int numberOfSamples, long tsMs) {
        if (recordAudio) {
            mAvatarRecorder.recording(data, sampleRate, channel, null);
        }
    }

    @Override
    public void onAudioLevel(float soundLevel, int soundLevelInstanceID) {

    }

    @Override
    public void showShadow(boolean show) {
        ZALog.i(TAG, "showShadow show:" + show);
        ZegoAvatarService.postAvatarJob(() -> {
            if (mAvatarRoom != null) {
                ZALog.i(TAG, "show shadow floor " + show + " viewId: " + m_viewID);
                if (show) {
                    mAvatarRoom.LoadShadowFloor();
                } else {
                    mAvatarRoom.UnLoadShadowFloor();
                }
            }
        });

    }

    @Override
    public void startRecordEmoji() {
        ZALog.i(TAG, "startRecordEmoji");
        ZegoAvatarService.postAvatarJob(() -> {
            if (mAvatarRoom != null) {
                mAvatarRoom.startRecordEmoji();
            }
        });
    }

    @Override
    public void startRecordEmojiAutoStop(int duration, IZegoRecordFramePackCallback callback) {
        ZALog.i(TAG, "startRecordEmojiAutoStop");

        ZegoAvatarService.postAvatarJob(() -> {
            if (mAvatarRoom != null) {
                mAvatarRoom.startRecordEmojiAutoStop(duration, callback);
            }
        });
    }

    @Override
    public void stopRecordEmoji(IZegoRecordFramePackCallback callback) {
        ZALog.i(TAG, "stopRecordEmoji");

        ZegoAvatarService.postAvatarJob(() -> {
            if (mAvatarRoom != null) {
                mAvatarRoom.stopRecordEmoji(callback);
            }
        });
    }

    @Override
    public void recordAnimationsEmoji(String animations, IZegoRecordFramePackByAnimationsCallback callback, IZegoRecordListFramePackCallback listener) {
        ZALog.i(TAG, "recordAnimationsEmoji");
        ZegoAvatarService.postAvatarJob(() -> {
            if (mAvatarRoom != null) {
                mAvatarRoom.recordAnimationsEmoji(animations, callback, listener);
            }
        });
    }

    @Override
    public void playEffectShot(ZegoEffectShotType eType, IZegoIntListener callback) {
        ZegoAvatarService.postAvatarJob(() -> {
            ZALog.e(TAG, "playEffectShot");
            if (mAvatarRoom == null || eType == null) {
                ZALog.e(TAG, "playEffectShot mAvatarRoom == null || shotType == null: ");
                if (callback != null) {
                    callback.onCallBack(ZegoAvatarErrorCode.AvatarEffectShotNull.getErrorCode());
                }
                return;
            }
            mAvatarRoom.playEffectShot(eType.Code, callback);
        });
    }

    @Override
    public void playMultiCharacterAnimation(HashMap<String, String> animations, IZegoAvatarMultiCharacterAnimationListener callback) {
        ZALog.i(TAG, "playMultiCharacterAnimation");

        ZegoAvatarService.postAvatarJob(() -> {
            if (mAvatarRoom != null) {
                String data = null;
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append("{");
                int index = 0;
                for (String key : animations.keySet()) {
                    stringBuilder.append("\"");
                    stringBuilder.append(key);
                    stringBuilder.append("\":\"");
                    stringBuilder.append(animations.get(key));
                    stringBuilder.append("\"");
                    if (index < animations.size() - 1) {
                        stringBuilder.append(",");
                    }
                    index++;
                }
                stringBuilder.append("}");

                data = stringBuilder.toString();
                if (data != null && data.length() > 0) {
                    ZALog.i(TAG, "playMultiAvatarAnimation data: " + data + " viewId: " + m_viewID);
                    mAvatarRoom.playMultiAvatarAnimation(data, callback);
                }
            }
        });
    }

    @Override
    public void playCameraMotion(String name, ZegoAvatarPart part, boolean change, IZegoAvatarCameraMotionListener listener) {
        ZALog.i(TAG, "playCameraMotion3");
        ZegoAvatarService.postAvatarJob(() -> {
            if (mAvatarRoom != null) {
                mAvatarRoom.playCameraMotion(name, part, change, listener);
            }
        });
    }

    @Override
    public void stopCameraMotion() {
        ZALog.i(TAG, "stopCameraMotion");

        ZegoAvatarService.postAvatarJob(() -> {
            if (mAvatarRoom != null) {
                mAvatarRoom.stopCameraMotion();
            }
        });
    }

    @Override
    public void setCameraCharacter(ZegoCharacter zegoCharacter) {
        ZALog.i(TAG, "setCameraCharacter");

        ZegoAvatarService.postAvatarJob(() -> {
            if (mAvatarRoom != null) {
                mAvatarRoom.setCameraAvatar(Integer.parseInt(zegoCharacter.getRoleID()));
            }
        });
    }

    @Override
    public void playMultiCharacterAnimation(HashMap<String, String> animations, boolean loop, float power, boolean change, IZegoAvatarMultiCharacterAnimationListener callback) {
        ZALog.i(TAG, "playMultiCharacterAnimation2");

        ZegoAvatarService.postAvatarJob(() -> {
            if (mAvatarRoom != null) {
                String data = null;
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append("{");
                int index = 0;
                for (String key : animations.keySet()) {
                    stringBuilder.append("\"");
                    stringBuilder.append(key);
                    stringBuilder.append("\":\"");
                    stringBuilder.append(animations.get(key));
                    stringBuilder.append("\"");
                    if (index < animations.size() - 1) {
                        stringBuilder.append(",");
                    }
                    index++;
                }
                stringBuilder.append("}");

                data = stringBuilder.toString();
                if (data != null && data.length() > 0) {
                    ZALog.i(TAG, "playMultiAvatarAnimation data: " + data + " viewID: " + m_viewID + " loop: " + loop + " speed: " + power + " blend: " + change);
                    mAvatarRoom.playMultiAvatarAnimation(data, loop, power, change, callback);
                }
            }
        });
    }

    @Override
    public void playCameraMotion(String name, IZegoAvatarCameraMotionListener listener) {
        ZALog.i(TAG, "playCameraMotion2");
        ZegoAvatarService.postAvatarJob(() -> {
            if (mAvatarRoom != null) {
                mAvatarRoom.playCameraMotion(name, listener);
            }
        });
    }

    @Override
    public void playCameraMotion(String name, ZegoVector3 vector, IZegoAvatarCameraMotionListener listener) {
        ZALog.i(TAG, "playCameraMotion1");
        ZegoAvatarService.postAvatarJob(() -> {
            if (mAvatarRoom != null) {
                mAvatarRoom.playCameraMotion(name, vector, listener);
            }
        });
    }
}
