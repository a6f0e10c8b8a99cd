package com.ixnefen.transcoder;

/** The transcoder's callbacks to its host. */
public final class TranscoderCallbacks {
    private TranscoderCallbacks() {
    }

    /** The engine's state: a fatal error (1000 no permission, 1001 camera, 1002 recording, 1003 SDK, 1004 encoder set-up, 1005 encoder) and a reset. */
    public interface StatusCallback {
        void onFatalError(int errorCode);

        void onReset();
    }
}
