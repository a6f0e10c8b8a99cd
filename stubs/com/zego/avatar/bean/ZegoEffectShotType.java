// Stand-in for the Zego avatar SDK (not on Maven Central): an effect shot of an avatar view. The files name no type.
package com.zego.avatar.bean;

public enum ZegoEffectShotType {
}
