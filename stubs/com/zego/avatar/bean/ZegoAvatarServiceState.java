// Stand-in for the Zego avatar SDK (not on Maven Central): the state of the avatar service; InitSucceed only after an init, which no file makes.
package com.zego.avatar.bean;

public enum ZegoAvatarServiceState {
    NotInit,
    InitSucceed
}
