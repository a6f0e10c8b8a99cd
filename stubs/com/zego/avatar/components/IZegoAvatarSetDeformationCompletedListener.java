// Stand-in for the Zego avatar SDK (not on Maven Central; its engine is native and Unity-based): a completion listener with the engine result code.
package com.zego.avatar.components;

public interface IZegoAvatarSetDeformationCompletedListener {
    void onCallBack(int code);
}
