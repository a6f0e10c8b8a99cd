// Stand-in for ffmpeg-kit (com.arthenica:ffmpeg-kit-*, no longer on Maven Central; its ffmpeg is native code that
// cannot load on this JVM): the state of a session. A session here always ends failed.
package com.arthenica.ffmpegkit;

public enum SessionState {
    FAILED
}
