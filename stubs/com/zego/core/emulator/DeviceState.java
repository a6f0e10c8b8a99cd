// Stand-in for the Zego avatar SDK (not on Maven Central): whether the avatar engine runs on a real device; on this JVM it is an emulator.
package com.zego.core.emulator;

public enum DeviceState {
    Real,
    Emulator
}
