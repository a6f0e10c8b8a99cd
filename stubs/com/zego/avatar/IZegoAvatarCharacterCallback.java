// Stand-in for the Zego avatar SDK (not on Maven Central; its engine is native and Unity-based): the callback for a character shown in an avatar view.
package com.zego.avatar;

public interface IZegoAvatarCharacterCallback {
    void onShow();

    default void onReady() {
    }
}
