// Stand-in for the Zego avatar SDK (not on Maven Central; its engine is native and Unity-based): the listener of a makeup config read.
package com.zego.avatar.components;

public interface IZegoAvatarMakeupConfigListener {
    void callback(String config);
}
