// Stand-in for ffmpeg-kit (com.arthenica:ffmpeg-kit-*, no longer on Maven Central; its ffmpeg is native code that
// cannot load on this JVM): the exit code of an ffmpeg run; 0 is success.
package com.arthenica.ffmpegkit;

public class ReturnCode {
    private static final int SUCCESS = 0;

    private final int value;

    public ReturnCode(int value) {
        this.value = value;
    }

    public static boolean isSuccess(ReturnCode returnCode) {
        return returnCode != null && returnCode.value == SUCCESS;
    }

    @Override
    public String toString() {
        return String.valueOf(value);
    }
}
