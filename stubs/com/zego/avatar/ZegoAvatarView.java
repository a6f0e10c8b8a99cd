// Stand-in for the Zego avatar SDK's ZegoAvatarView (not on Maven Central): the avatar view that the app lays out.
// It shows the renderer that the device has and passes every call to it: the engine's ZegoUnityView on a real
// device, the first commit's AvatarEmulatorView elsewhere. This JVM has no avatar engine
// (ZegoAvatarService.deviceState is Emulator), so it always holds an AvatarEmulatorView.
package com.zego.avatar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import android.graphics.Bitmap;
import android.view.View;
import com.zego.avatar.bean.ZegoAvatarCameraRotateMode;
import com.zego.avatar.bean.ZegoAvatarPart;
import com.zego.avatar.bean.ZegoEffectShotType;
import com.zego.avatar.bean.ZegoRecordConfig;
import com.zego.avatar.bean.ZegoVector3;
import com.zego.avatar.components.IZegoAvatarCameraMotionListener;
import java.util.HashMap;
import com.zego.core.AvatarEmulatorView;
import com.zego.core.IRenderView;

public class ZegoAvatarView extends FrameLayout {
    private final IRenderView mRenderView;

    public ZegoAvatarView(Context context) {
        this(context, null);
    }

    public ZegoAvatarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ZegoAvatarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mRenderView = new AvatarEmulatorView(context);
        addView(mRenderView.getView(), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mRenderView.initView();
    }

    /** Records the animations that a JSON list names, each as a frame pack. */
    public void recordFramePackByAnimations(String animations, IZegoRecordFramePackByAnimationsCallback callback,
                                            IZegoRecordListFramePackCallback listCallback) {
        mRenderView.recordAnimationsEmoji(animations, callback, listCallback);
    }

    public void releaseResources() {
        mRenderView.releaseResources();
    }

    public int getFPS() {
        return mRenderView.getFPS();
    }

    public void showFPS(boolean isShow) {
        mRenderView.showFPS(isShow);
    }

    public void setCharacter(ZegoCharacter character) {
        mRenderView.setCharacter(character);
    }

    public void setCharacter(ZegoCharacter character, IZegoAvatarCharacterCallback characterCallback) {
        mRenderView.setCharacter(character, characterCallback);
    }

    public void setCameraCharacter(ZegoCharacter character) {
        mRenderView.setCameraCharacter(character);
    }

    public void showShadow(boolean isShow) {
        mRenderView.showShadow(isShow);
    }

    public void resume() {
        mRenderView.resume();
    }

    public void pause() {
        mRenderView.pause();
    }

    public void removeCharacter(ZegoCharacter character) {
        mRenderView.removeCharacter(character);
    }

    public void removeAllCharacter() {
        mRenderView.removeAllCharacter();
    }

    public Bitmap capture() {
        return mRenderView.capture();
    }

    public void setCamera(String configID) {
        mRenderView.setCamera(configID);
    }

    public void setCameraByConfig(String configPath) {
        mRenderView.setCameraByConfig(configPath);
    }

    public void setCameraRotateMode(ZegoAvatarCameraRotateMode mode) {
        mRenderView.setCameraRotateMode(mode);
    }

    public void setCameraSmooth(float smooth) {
        mRenderView.setCameraSmooth(smooth);
    }

    public void enableCameraRotate(boolean enable) {
        mRenderView.enableCameraRotate(enable);
    }

    public void enableCameraScale(boolean enable) {
        mRenderView.enableCameraScale(enable);
    }

    public void playCameraMotion(String path, IZegoAvatarCameraMotionListener listener) {
        mRenderView.playCameraMotion(path, listener);
    }

    public void playCameraMotion(String cameraTag, ZegoAvatarPart part, boolean keepPos, IZegoAvatarCameraMotionListener callback) {
        mRenderView.playCameraMotion(cameraTag, part, keepPos, callback);
    }

    public void playCameraMotion(String motionTag, ZegoVector3 lookAtOffset, IZegoAvatarCameraMotionListener listener) {
        mRenderView.playCameraMotion(motionTag, lookAtOffset, listener);
    }

    public void stopCameraMotion() {
        mRenderView.stopCameraMotion();
    }

    public void setScene(String sceneName, IZegoAvatarLoadSceneCompleteListener callback) {
        mRenderView.setScene(sceneName, callback);
    }

    public void setTextureUpdateListener(IAvatarViewTextureUpdateListener listener) {
        mRenderView.setTextureUpdateListener(listener);
    }

    public void removeTextureUpdateListener() {
        mRenderView.removeTextureUpdateListener();
    }

    public void removeScene() {
        mRenderView.removeScene();
    }

    public void setSceneScale(float scale, float streamScale, float renderScale) {
        mRenderView.setSceneScale(scale, streamScale, renderScale);
    }

    public boolean startRecord(ZegoRecordConfig config, OnRecordStartCallback callback) {
        return mRenderView.startRecord(config, callback);
    }

    public void pauseRecord() {
        mRenderView.pauseRecord();
    }

    public void resumeRecord() {
        mRenderView.resumeRecord();
    }

    public void stopRecord(OnRecordStopCallback callback) {
        mRenderView.stopRecord(callback);
    }

    public void createEffectLight(String effectTag, IZegoIntGameObjComponentListener callback) {
        mRenderView.createEffectLight(effectTag, callback);
    }

    public void playEffect(String name, boolean needLoading, IZegoIntStringListener callback) {
        mRenderView.playEffect(name, needLoading, callback);
    }

    public void removeEffect(String path) {
        mRenderView.removeEffect(path);
    }

    public void playEffectShot(ZegoEffectShotType shotType, IZegoIntListener callback) {
        mRenderView.playEffectShot(shotType, callback);
    }

    public void playMultiCharacterAnimation(HashMap<String, String> animations, boolean isLoop, float speed, boolean keepPlay, IZegoAvatarMultiCharacterAnimationListener callback) {
        mRenderView.playMultiCharacterAnimation(animations, isLoop, speed, keepPlay, callback);
    }

    public void playMultiCharacterAnimation(HashMap<String, String> animations, IZegoAvatarMultiCharacterAnimationListener callback) {
        mRenderView.playMultiCharacterAnimation(animations, callback);
    }

    public void startRecordEmoji() {
        mRenderView.startRecordEmoji();
    }

    public void recordAnimationsEmoji(String animationRecordName, IZegoRecordFramePackByAnimationsCallback callback, IZegoRecordListFramePackCallback listFramePackCallback) {
        mRenderView.recordAnimationsEmoji(animationRecordName, callback, listFramePackCallback);
    }

    public void startRecordEmojiAutoStop(int duration, IZegoRecordFramePackCallback callback) {
        mRenderView.startRecordEmojiAutoStop(duration, callback);
    }

    public void stopRecordEmoji(IZegoRecordFramePackCallback callback) {
        mRenderView.stopRecordEmoji(callback);
    }
}
