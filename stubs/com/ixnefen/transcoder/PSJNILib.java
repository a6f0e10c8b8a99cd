package com.ixnefen.transcoder;

import android.content.Context;

/**
 * Stand-in for the transcoder's native library (libtranscoder_jni), which can't load here: a
 * pusher with no network and no encoder. Init calls do nothing, an audio encoder can't be opened
 * (handle 0, which callers report as a failed start), events are dropped and every counter reads 0.
 */
public final class PSJNILib {
    private PSJNILib() {
    }

    public static void GlobalInit(int bufferSize, String groupId, String logDir, int logLevel,
                                  String deviceId, String userId, String appVersion, int verboseLog) {
    }

    public static void GlobalSetAndroidFeature(Context context) {
    }

    public static void InsertEventTrackingData(int event, long timeMs) {
    }

    public static long audioEncoderInit(Object transcoder, int format, int bitrate, int channel,
                                        int sampleRate, int elementSize) {
        return 0;
    }

    public static void audioEncoderClose(long handle) {
    }

    public static void setTargetDelay(int delayMs) {
    }

    public static void postIAEvent(int pslId, String event, long ts) {
    }

    public static int getdatabr() {
        return 0;
    }

    public static int getnetbr() {
        return 0;
    }

    public static int getdelayms() {
        return 0;
    }

    public static long getTotalSent() {
        return 0;
    }

    public static double getPLR() {
        return 0;
    }
}
