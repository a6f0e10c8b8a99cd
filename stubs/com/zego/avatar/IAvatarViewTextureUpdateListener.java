// Stand-in for the Zego avatar SDK (not on Maven Central; its engine is native and Unity-based): listener of an avatar view texture (the files call none of its methods).
package com.zego.avatar;

public interface IAvatarViewTextureUpdateListener {
}
