// Stand-in for the Unity player (com.unity3d.player, part of a Unity export, not on Maven Central; a game engine with native code):
// a part of the player that the app reaches by reflection when the player holds one; this player holds none.
package com.unity3d.player;

public class HFPStatus {
}
