// Stand-in for ffmpeg-kit (com.arthenica:ffmpeg-kit-*, no longer on Maven Central; its ffmpeg is native code that
// cannot load on this JVM): one ffmpeg run.
package com.arthenica.ffmpegkit;

public class FFmpegSession extends f_2 {
    FFmpegSession(String command) {
        super(command);
    }
}
