// Stand-in for ffmpeg-kit (com.arthenica:ffmpeg-kit-*, no longer on Maven Central; its ffmpeg is native code that
// cannot load on this JVM): a session, under the short name (f_2) that some files give it.
package com.arthenica.ffmpegkit;

import java.util.concurrent.atomic.AtomicLong;

public abstract class f_2 {
    private static final AtomicLong sNextId = new AtomicLong(1);

    private final long sessionId = sNextId.getAndIncrement();
    private final String command;
    private SessionState state;
    private ReturnCode returnCode;

    protected f_2(String command) {
        this.command = command;
    }

    void complete(SessionState state, ReturnCode returnCode) {
        this.state = state;
        this.returnCode = returnCode;
    }

    public long getSessionId() {
        return sessionId;
    }

    String getCommand() {
        return command;
    }

    public SessionState getState() {
        return state;
    }

    public ReturnCode getReturnCode() {
        return returnCode;
    }
}
