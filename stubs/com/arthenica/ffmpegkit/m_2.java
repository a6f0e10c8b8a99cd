// Stand-in for ffmpeg-kit (com.arthenica:ffmpeg-kit-*, no longer on Maven Central; its ffmpeg is native code that
// cannot load on this JVM): the return-code check under the short name (m_2.b) that some files call it by.
package com.arthenica.ffmpegkit;

public class m_2 {
    public static boolean b(ReturnCode returnCode) {
        return ReturnCode.isSuccess(returnCode);
    }
}
