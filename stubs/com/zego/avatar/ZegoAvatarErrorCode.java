// Stand-in for the Zego avatar SDK (not on Maven Central): its error codes, with a message each.
package com.zego.avatar;

public enum ZegoAvatarErrorCode {
    AvatarComponentNotCreate(-1, "avatar component not created"),
    InRecording(-2, "a recording is in progress"),
    RecordingCapabilitiesFailed(-3, "no encoder supports the recording settings"),
    RecordingConfigFailed(-4, "the recording encoder could not be set up");

    private final int errorCode;
    private final String msg;

    ZegoAvatarErrorCode(int errorCode, String msg) {
        this.errorCode = errorCode;
        this.msg = msg;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getMsg() {
        return msg;
    }
}
