/*
 * Drives a native audio capture engine through a long handle. start creates the engine with the
 * sample rate, channel count, a clock reading and the mute, AEC and AGC flags, then starts
 * capturing. stop stops the engine, destroys it and sets the handle to 0. Every method that
 * touches the handle is synchronized on the instance and checks the handle first. Calls made
 * before start or after stop therefore do nothing or return -1 or false. Encoders are created
 * inside the native engine under an eid, and sink ids are attached to each one.
 */
package com.ixnefen.transcoder.source;

import com.ixnefen.transcoder.PSLog;
import com.ixnefen.transcoder.PslStreamingCallback;
import com.ixnefen.transcoder.Transcoder;
import com.ixnefen.transcoder.utils.MonotonicClock;

import java.util.List;

public class OboeCapture implements AudioSource {
    private static final String TAG = "OboeCapture";

    private final int sampleRate;

    private final int channelCount;

    private final boolean aecEnabled;

    private final boolean agcEnabled;

    private final boolean muteOnStart;

    private final MonotonicClock audioHelper;

    /**
     * Native engine pointer. It is 0 before start, after a failed create and after stop, and every
     * native call is guarded on it.
     */
    private long handle;

    public OboeCapture(int sampleRate, int channelCount, boolean muteOnStart, boolean aecEnabled, boolean agcEnabled,
            MonotonicClock audioHelper) {
        this.sampleRate = sampleRate;
        this.channelCount = channelCount;
        this.aecEnabled = aecEnabled;
        this.agcEnabled = agcEnabled;
        this.audioHelper = audioHelper;
        this.muteOnStart = muteOnStart;
    }

    /**
     * Returns false without calling native code when no engine exists.
     */
    public synchronized boolean isLatencyDetectionSupported() {
        if (handle == 0) {
            return false;
        }
        return nativeIsLatencyDetectionSupported(handle);
    }

    /**
     * Returns -1 when no engine exists, so callers should read a negative value as "unknown".
     */
    public synchronized double getCurrentOutputLatencyMillis() {
        if (handle == 0) {
            return -1;
        }
        return nativeGetCurrentOutputLatencyMillis(handle);
    }

    /**
     * Start audio capture.
     */
    @Override
    public synchronized int start() {
        // audioHelper.now() gives the native side its time reference. The mute, AEC and AGC flags
        // are fixed here. Afterwards only mute and AEC can change, through setMute and setAec.
        handle = nativeCreate(sampleRate, channelCount, audioHelper.now(), muteOnStart, aecEnabled, agcEnabled);

        // A zero handle means native creation failed. In that case -1 is returned and capture is
        // never started; otherwise the native start result is returned.
        if (handle == 0) {
            return -1;
        }

        return nativeStartCapture(handle);
    }

    /**
     * Does nothing: the volume is not passed to the native engine.
     */
    @Override
    public void setVolume(float volume) {
    }

    @Override
    public synchronized void setMute(boolean enabled) {
        if (handle != 0) {
            PSLog.s(TAG, "toggleMute " + enabled);
            nativeToggleMute(handle, enabled);
        }
    }

    @Override
    public synchronized void setAec(boolean enabled) {
        if (handle != 0) {
            nativeToggleAec(handle, enabled);
        }
    }

    @Override
    public synchronized void setCaptureMode(boolean useDirectBuffer) {
        if (handle != 0) {
            nativeChangeCaptureMode(handle, useDirectBuffer);
        }
    }

    @Override
    public synchronized int getAmplitude() {
        if (handle == 0) {
            return -1;
        }

        return nativeGetAmplitude(handle);
    }

    /**
     * Stop audio capture and release any allocated resources.
     */
    @Override
    public synchronized void stop() {
        // The engine is stopped before it is destroyed. The handle is then zeroed, so later calls
        // skip the freed object and a second stop does nothing.
        if (handle != 0) {
            nativeStopCapture(handle);
            nativeDestroy(handle);
            handle = 0;
        }
    }

    public synchronized void createEncoder(PslStreamingCallback.Cmd.AEConfig aeConfig, List<Integer> sinks) {
        if (handle != 0) {
            // The encoder is registered under aeConfig's eid. removeSinkFromEncoder and
            // destroyEncoder later use that same eid.
            final int nRet = nativeCreateEncoder(handle, aeConfig.getEid(), aeConfig.getFormat(), aeConfig.getBitrate(),
                    aeConfig.getSamplerate(), aeConfig.getChannel(), aeConfig.getElementsize());
            // Any nonzero code is reported to Transcoder.onError with code 1005, and no sinks are
            // attached.
            if (nRet != 0) {
                Transcoder.onError(new RuntimeException("createEncoder fail: " + nRet), 1005);
                return;
            }

            // Attaches each sink id to the new encoder in list order. An empty list leaves the
            // encoder with no sinks.
            for (int idx = 0; idx < sinks.size(); idx++) {
                nativeAddSinkToEncoder(handle, aeConfig.getEid(), sinks.get(idx));
            }
        }
    }

    public synchronized void removeSinkFromEncoder(int eid, int sinkId) {
        if (handle != 0) {
            nativeRemoveSinkFromEncoder(handle, eid, sinkId);
        }
    }

    public synchronized void destroyEncoder(int eid) {
        if (handle != 0) {
            nativeDestroyEncoder(handle, eid);
        }
    }

    private static native int nativeStartCapture(long ref);

    private static native boolean nativeIsLatencyDetectionSupported(long ref);

    private static native double nativeGetCurrentOutputLatencyMillis(long ref);

    private static native void nativeChangeCaptureMode(long ref, boolean isExclusive);

    private static native int nativeStopCapture(long ref);

    private static native void nativeDestroy(long ref);

    private static native void nativeToggleAec(long ref, boolean mute);

    private static native void nativeToggleMute(long ref, boolean mute);

    private static native int nativeGetAmplitude(long ref);

    private static native long nativeCreate(int sampleRate, int channelCount, int i, boolean muteOnStart,
            boolean aecEnabled, boolean agcEnabled);

    private static native int nativeCreateEncoder(long handle, int eid, int encoderType, int aeBitrate, int sampleRate,
            int channelCount, int encoderTypeOpt);

    private static native void nativeDestroyEncoder(long handle, int eid);

    private static native void nativeAddSinkToEncoder(long ref, int eid, int sinkId);

    private static native void nativeRemoveSinkFromEncoder(long ref, int eid, int sinkId);
}
