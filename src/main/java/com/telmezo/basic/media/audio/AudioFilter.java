/*
 * Wraps a native audio filter held as one shared instance. init() passes the sample rate, channel
 * count and frames per buffer to the native side, and process, setEffect, setVolume and release
 * act on the filter that call creates.
 */
package com.telmezo.basic.media.audio;

public class AudioFilter {

    private int mSampleRate = 44100;
    private int mChannels = 1;

    private int mFramesPerBuf = 0;

    static {
        // Runs once when the class is initialized, before any native method can be called.
        System.loadLibrary("native_media");
    }

    /**
     * Private, so getInstance is the only way to obtain the filter.
     */
    private AudioFilter() {
    }

    public void init(int rate, int channels, int frames) {
        mSampleRate = rate;
        mChannels = channels;
        mFramesPerBuf = frames;
        nativeCreateFilter(rate, channels, frames);
    }

    public byte[] process(byte[] audio) {
        return nativeProcess(audio);
    }

    public void setEffect(int effect) {
        nativeSetEffect(effect);
    }

    public void setVolume(double volume) {
        nativeSetVolume(volume);
    }

    public void release() {
        nativeReleaseFilter();
    }

    public static AudioFilter getInstance() {
        return InstanceHolder.INSTANCE;
    }

    private native void nativeCreateFilter(int rate, int channels, int frames);

    private native byte[] nativeProcess(byte[] audio);

    private native void nativeSetEffect(int effect);

    private native void nativeSetVolume(double volume);

    private native void nativeReleaseFilter();


    private static class InstanceHolder {
        static AudioFilter INSTANCE = new AudioFilter();
    }
}
