// Stand-in for the Zego avatar SDK (not on Maven Central): the view API that an avatar renderer gives;
// ZegoUnityView (the engine's view) and AvatarEmulatorView (the one for emulators) of the first commit implement it.
package com.zego.core;

import android.graphics.Bitmap;
import android.view.View;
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

public interface IRenderView {
    View getView();

    void initView();

    void releaseResources();

    int getFPS();

    void showFPS(boolean isShow);

    void setCharacter(ZegoCharacter character);

    void setCharacter(ZegoCharacter character, IZegoAvatarCharacterCallback characterCallback);

    void setCameraCharacter(ZegoCharacter character);

    void showShadow(boolean isShow);

    void resume();

    void pause();

    void removeCharacter(ZegoCharacter character);

    void removeAllCharacter();

    Bitmap capture();

    void setCamera(String configID);

    void setCameraByConfig(String configPath);

    void setCameraRotateMode(ZegoAvatarCameraRotateMode mode);

    void setCameraSmooth(float smooth);

    void enableCameraRotate(boolean enable);

    void enableCameraScale(boolean enable);

    void playCameraMotion(String path, IZegoAvatarCameraMotionListener listener);

    void playCameraMotion(String cameraTag, ZegoAvatarPart part, boolean keepPos, IZegoAvatarCameraMotionListener callback);

    void playCameraMotion(String motionTag, ZegoVector3 lookAtOffset, IZegoAvatarCameraMotionListener listener);

    void stopCameraMotion();

    void setScene(String sceneName, IZegoAvatarLoadSceneCompleteListener callback);

    void setTextureUpdateListener(IAvatarViewTextureUpdateListener listener);

    void removeTextureUpdateListener();

    void removeScene();

    void setSceneScale(float scale, float streamScale, float renderScale);

    boolean startRecord(ZegoRecordConfig config, OnRecordStartCallback callback);

    void pauseRecord();

    void resumeRecord();

    void stopRecord(OnRecordStopCallback callback);

    void createEffectLight(String effectTag, IZegoIntGameObjComponentListener callback);

    void playEffect(String name, boolean needLoading, IZegoIntStringListener callback);

    void removeEffect(String path);

    void playEffectShot(ZegoEffectShotType shotType, IZegoIntListener callback);

    void playMultiCharacterAnimation(HashMap<String, String> animations, boolean isLoop, float speed, boolean keepPlay, IZegoAvatarMultiCharacterAnimationListener callback);

    void playMultiCharacterAnimation(HashMap<String, String> animations, IZegoAvatarMultiCharacterAnimationListener callback);

    void startRecordEmoji();

    void recordAnimationsEmoji(String animationRecordName, IZegoRecordFramePackByAnimationsCallback callback, IZegoRecordListFramePackCallback listFramePackCallback);

    void startRecordEmojiAutoStop(int duration, IZegoRecordFramePackCallback callback);

    void stopRecordEmoji(IZegoRecordFramePackCallback callback);
}
