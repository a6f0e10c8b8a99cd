// Stand-in for the Zego avatar SDK (not on Maven Central; its engine is native and Unity-based): the listener of a camera motion, with its result.
package com.zego.avatar.components;

public interface IZegoAvatarCameraMotionListener {
    void callback(int result);
}
