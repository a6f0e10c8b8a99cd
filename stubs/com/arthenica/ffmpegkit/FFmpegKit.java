// Stand-in for ffmpeg-kit (com.arthenica:ffmpeg-kit-*, no longer on Maven Central; its ffmpeg is native code that
// cannot load on this JVM): runs ffmpeg commands. With no ffmpeg here every run fails at once, with return code 1,
// as a device whose ffmpeg library does not load would answer; asynchronous runs report that on a background thread.
package com.arthenica.ffmpegkit;

import android.util.Log;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class FFmpegKit {
    private static final String TAG = "ffmpeg-kit";
    private static final ExecutorService sAsync = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "ffmpeg-kit");
        thread.setDaemon(true);
        return thread;
    });

    public static FFmpegSession execute(String command) {
        FFmpegSession session = new FFmpegSession(command);
        run(session);
        return session;
    }

    public static FFmpegSession executeAsync(String command, FFmpegSessionCompleteCallback completeCallback) {
        FFmpegSession session = new FFmpegSession(command);
        sAsync.execute(() -> {
            run(session);
            if (completeCallback != null) {
                completeCallback.apply(session);
            }
        });
        return session;
    }

    public static void cancel(long sessionId) {
        // Runs end as they start, so none is left to cancel.
    }

    private static void run(FFmpegSession session) {
        Log.w(TAG, "no ffmpeg on this device, session " + session.getSessionId() + " failed: " + session.getCommand());
        session.complete(SessionState.FAILED, new ReturnCode(1));
    }
}
