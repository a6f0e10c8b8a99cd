// Stand-in for the Zego avatar SDK's preset of a character that has no avatar component yet
// (ZegoAvatarService.zmwAvatarPreset). The engine sets one; with no engine here it stays null.
// The members are those that ZegoCharacter calls.
package com.zego.avatar.components;

public interface ZMWAvatarPreset {
    void setDeformation(String roleId, String key);

    void setPackage(String roleId, String packageId, IZegoAvatarSetPackageCompletedListener listener);

    void setPackage(String roleId, String packageId, boolean repel, IZegoAvatarSetPackageCompletedListener listener);

    void setHairColor(String roleId, String baseColor, String specularColor);

    void setLipColor(String roleId, String color);

    void setSkinColor(String roleId, String color);

    void playAnimation(String roleId, String name, IZegoAvatarPlayAnimationCompletedListener listener);

    void playAnimation(String roleId, String name, boolean loop, float speed, boolean blend,
                       IZegoAvatarPlayAnimationCompletedListener listener);

    void setMakeupConfig(String roleId, String json);
}
