/*
 * A LinearLayout that fulfils IRenderView without drawing anything: each method either does
 * nothing or returns a fixed value, namely the view itself, 0, null or false, and no callback
 * passed in is ever called.
 */
package com.zego.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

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
import com.zego.avatar.ZegoCharacter;
import com.zego.avatar.bean.ZegoAvatarCameraRotateMode;
import com.zego.avatar.bean.ZegoAvatarPart;
import com.zego.avatar.bean.ZegoEffectShotType;
import com.zego.avatar.bean.ZegoRecordConfig;
import com.zego.avatar.bean.ZegoVector3;
import com.zego.avatar.components.IZegoAvatarCameraMotionListener;

import java.util.HashMap;

public class AvatarEmulatorView extends LinearLayout implements IRenderView{

    /**
     * The four constructors pass straight to LinearLayout, so the view can be built in code or
     * inflated from layout XML with a style.
     */
    public AvatarEmulatorView(Context context) {
        super(context);
    }

    public AvatarEmulatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AvatarEmulatorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public AvatarEmulatorView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Returns the layout itself so callers can add it to a view hierarchy; it holds no children of
     * its own.
     */
    @Override
    public View getView() {
        return this;
    }

    @Override
    public void initView() {

    }

    @Override
    public void releaseResources() {

    }

    /**
     * Always reports 0 frames per second, and showFPS displays nothing.
     */
    @Override
    public int getFPS() {
        return 0;
    }

    @Override
    public void showFPS(boolean isShow) {

    }

    @Override
    public void setCharacter(ZegoCharacter character) {

    }

    @Override
    public void setCharacter(ZegoCharacter character, IZegoAvatarCharacterCallback characterCallback) {

    }

    @Override
    public void setCameraCharacter(ZegoCharacter character) {

    }

    @Override
    public void showShadow(boolean isShow) {

    }

    @Override
    public void resume() {

    }

    @Override
    public void pause() {

    }

    @Override
    public void removeCharacter(ZegoCharacter character) {

    }

    @Override
    public void removeAllCharacter() {

    }

    /**
     * Returns null instead of an image, so callers must handle a null Bitmap.
     */
    @Override
    public Bitmap capture() {
        return null;
    }

    /**
     * Camera settings and motions are ignored; the motion listeners are never called, so code
     * waiting on them is not notified.
     */
    @Override
    public void setCamera(String configID) {

    }

    @Override
    public void setCameraByConfig(String configPath) {

    }

    @Override
    public void setCameraRotateMode(ZegoAvatarCameraRotateMode mode) {

    }

    @Override
    public void setCameraSmooth(float smooth) {

    }

    @Override
    public void enableCameraRotate(boolean enable) {

    }

    @Override
    public void enableCameraScale(boolean enable) {

    }

    @Override
    public void playCameraMotion(String path, IZegoAvatarCameraMotionListener listener) {

    }

    @Override
    public void playCameraMotion(String cameraTag, ZegoAvatarPart part, boolean keepPos, IZegoAvatarCameraMotionListener callback) {

    }

    @Override
    public void playCameraMotion(String motionTag, ZegoVector3 lookAtOffset, IZegoAvatarCameraMotionListener listener) {

    }

    @Override
    public void stopCameraMotion() {

    }

    /**
     * The scene-load callback is never called.
     */
    @Override
    public void setScene(String sceneName, IZegoAvatarLoadSceneCompleteListener callback) {

    }

    /**
     * No texture updates are produced, so a listener set here never fires.
     */
    @Override
    public void setTextureUpdateListener(IAvatarViewTextureUpdateListener listener) {

    }

    @Override
    public void removeTextureUpdateListener() {

    }

    @Override
    public void removeScene() {

    }

    @Override
    public void setSceneScale(float scale, float streamScale, float renderScale) {

    }

    /**
     * Returns false and never calls the start callback, so no recording begins.
     */
    @Override
    public boolean startRecord(ZegoRecordConfig config, OnRecordStartCallback callback) {
        return false;
    }

    @Override
    public void pauseRecord() {

    }

    @Override
    public void resumeRecord() {

    }

    /**
     * The stop callback is never called.
     */
    @Override
    public void stopRecord(OnRecordStopCallback callback) {

    }

    /**
     * Effects are neither created nor played, and none of their callbacks run.
     */
    @Override
    public void createEffectLight(String effectTag, IZegoIntGameObjComponentListener callback) {

    }

    @Override
    public void playEffect(String name, boolean needLoading, IZegoIntStringListener callback) {

    }

    @Override
    public void removeEffect(String path) {

    }

    @Override
    public void playEffectShot(ZegoEffectShotType shotType, IZegoIntListener callback) {

    }

    /**
     * Neither animation overload plays anything or calls its listener.
     */
    @Override
    public void playMultiCharacterAnimation(HashMap<String, String> animations, boolean isLoop, float speed, boolean keepPlay, IZegoAvatarMultiCharacterAnimationListener callback) {

    }

    @Override
    public void playMultiCharacterAnimation(HashMap<String, String> animations, IZegoAvatarMultiCharacterAnimationListener callback) {

    }

    /**
     * Emoji recording does nothing; the frame pack callbacks are never called, including after the
     * auto-stop duration.
     */
    @Override
    public void startRecordEmoji() {

    }

    @Override
    public void recordAnimationsEmoji(String animationRecordName, IZegoRecordFramePackByAnimationsCallback callback, IZegoRecordListFramePackCallback listFramePackCallback) {

    }

    @Override
    public void startRecordEmojiAutoStop(int duration, IZegoRecordFramePackCallback callback) {

    }

    @Override
    public void stopRecordEmoji(IZegoRecordFramePackCallback callback) {

    }
}
