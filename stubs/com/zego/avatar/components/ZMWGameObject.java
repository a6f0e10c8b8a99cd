// Stand-in for the Zego avatar SDK (not on Maven Central; its engine is native and Unity-based): a game object of the native scene (nothing here creates one).
package com.zego.avatar.components;

public class ZMWGameObject {
}
