// Stand-in for the Unity core interface (tech.unity3d.core, shipped inside a downloaded game's dex, not on Maven
// Central): what the game's UnityCoreImpl answers about itself.
package tech.unity3d.core;

public interface IUnityCore {
    String getVersion();
}
