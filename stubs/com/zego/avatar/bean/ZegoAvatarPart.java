// Stand-in for the Zego avatar SDK (not on Maven Central): a body part that a camera motion can look at, by value. The files name no part.
package com.zego.avatar.bean;

public enum ZegoAvatarPart {
    ;

    public final int value;

    ZegoAvatarPart(int value) {
        this.value = value;
    }
}
