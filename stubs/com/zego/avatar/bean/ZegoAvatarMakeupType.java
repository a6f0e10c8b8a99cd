// Stand-in for the Zego avatar SDK (not on Maven Central): the makeup slots of a character, named as the app's avatar dictionary keys them (lower case).
package com.zego.avatar.bean;

public enum ZegoAvatarMakeupType {
    Hair,
    Coat,
    Overall,
    Suit,
    Pants,
    Skirt,
    Shoes,
    Prop;

    /** The slot that a key names, in any case; null for a key that names none. */
    public static ZegoAvatarMakeupType getIdKey(String key) {
        for (ZegoAvatarMakeupType type : values()) {
            if (type.name().equalsIgnoreCase(key)) {
                return type;
            }
        }
        return null;
    }
}
