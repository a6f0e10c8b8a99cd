// Stand-in for the Zego avatar SDK (not on Maven Central; its engine is native and Unity-based): the listener told when the engine changes a makeup slot.
package com.zego.avatar.components;

import com.zego.avatar.bean.ZegoAvatarMakeupType;

public interface IZegoAvatarMakeupUpdateListener {
    void onUpdate(ZegoAvatarMakeupType type, String packageId);
}
