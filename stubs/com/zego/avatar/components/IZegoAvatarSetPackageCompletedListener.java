// Stand-in for the Zego avatar SDK (not on Maven Central; its engine is native and Unity-based): the listener of a package set or removed, with the engine result code.
package com.zego.avatar.components;

public interface IZegoAvatarSetPackageCompletedListener {
    void callback(int code);
}
