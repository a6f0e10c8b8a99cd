// Stand-in for the Zego avatar SDK's ZMWAvatarComponent: the native engine's part that draws one character. Only the
// engine creates one and hands it to ZegoCharacter.setAvatarComponent; with no engine here none is created, so
// ZegoCharacter keeps its jobs queued. The members are those that ZegoCharacter calls.
package com.zego.avatar.components;

import com.zego.avatar.bean.ZegoAvatarMakeupType;
import com.zego.avatar.bean.ZegoVector3;

public interface ZMWAvatarComponent {
    void destory();

    void setExpressions(float[] expressions, float angleX, float angleY, float angleZ);

    void setFaceExpressions(long facePtr);

    void setBodyPose(long posePtr);

    void setDeformation(String key);

    void setDeformation(String key, float weight);

    void setDeformationAsync(String key, IZegoAvatarSetDeformationCompletedListener listener);

    String getDeformation();

    String getDeformation(String key);

    void enableBlow(boolean enable);

    void enableHeadTracking(boolean enable);

    void enableAnimation(boolean enable);

    void setPosition(ZegoVector3 position);

    void setRotation(ZegoVector3 rotation);

    void setPackage(String packageId);

    void setPackage(String packageId, IZegoAvatarSetPackageCompletedListener listener);

    void setPackage(String packageId, boolean repel, IZegoAvatarSetPackageCompletedListener listener);

    void removePackageByID(String packageId);

    void removePackage(ZegoAvatarMakeupType type);

    String getAllAttachment();

    void setAttachment(String xmlName, IZegoAvatarSetAttachmentCompletedListener listener);

    void setAttachment(String assetId, String animId, IZegoAvatarSetAttachmentCompletedListener listener);

    void removeAttachment(String xmlName);

    void clearAttachment();

    void setHairColor(String baseColor, String specularColor);

    void setLipColor(String color);

    void setSkinColor(String color);

    void playAnimation(String name, IZegoAvatarPlayAnimationCompletedListener listener);

    void playAnimation(String name, boolean loop, float speed, boolean blend, IZegoAvatarPlayAnimationCompletedListener listener);

    void setMakeupConfig(String json);

    String getMakeupConfig();

    void registerAvatarMakeupUpdateListener(IZegoAvatarMakeupUpdateListener listener);
}
