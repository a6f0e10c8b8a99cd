package com.telmezo.android.renvolix.media.tools;

/**
 * PCM resampling in the native media library (loaded by PokePlayer): prepare once with the input
 * and output formats, resample buffer by buffer, then stop.
 */
public class MediaToolsJni {

    public static native void prepareResample(int inSampleRate, int inChannels, int outSampleRate, int outChannels);

    /** Resamples inputBytes into outputBytes (room for outSample samples); returns the bytes written. */
    public static native int resampleAudioData(byte[] inputBytes, int outSample, byte[] outputBytes);

    public static native void stopResample();
}
