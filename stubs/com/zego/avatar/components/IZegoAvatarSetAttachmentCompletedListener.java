// Stand-in for the Zego avatar SDK (not on Maven Central; its engine is native and Unity-based): listener of an attachment set (the files call none of its methods).
package com.zego.avatar.components;

public interface IZegoAvatarSetAttachmentCompletedListener {
}
