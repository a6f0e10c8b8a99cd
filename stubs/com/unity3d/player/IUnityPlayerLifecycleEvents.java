// Stand-in for the Unity player (com.unity3d.player, part of a Unity export, not on Maven Central; a game engine with native code):
// the events of the player's life that its host hears.
package com.unity3d.player;

public interface IUnityPlayerLifecycleEvents {
    void onUnityPlayerUnloaded();

    void onUnityPlayerQuitted();
}
