// Stand-in for the Zego avatar SDK (not on Maven Central): a camera rotate mode of an avatar view. The files name no mode.
package com.zego.avatar.bean;

public enum ZegoAvatarCameraRotateMode {
}
