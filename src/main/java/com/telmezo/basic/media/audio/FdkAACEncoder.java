/*
 * Wraps AAC encoding in the fdk_aac native library, which the static block loads once per class.
 * The constructor only stores sample rate, channels and bit rate; init hands them to nativeInit,
 * and encode and release forward to their native methods, so init comes before encode.
 */
package com.telmezo.basic.media.audio;

public class FdkAACEncoder {


    static {
        System.loadLibrary("fdk_aac");
    }

    private int mSampleRate;
    private int mChannels;
    private int mBitRate;

    public FdkAACEncoder (int sampleRate, int channels, int bitRate) {
        mSampleRate = sampleRate;
        mChannels = channels;
        mBitRate = bitRate;
    }

    public boolean init() {
        return nativeInit(mSampleRate, mChannels, mBitRate);
    }

    public int encode(byte[] src, byte[] dst) {
        return nativeEncode(src, dst);
    }

    public void release() {
        nativeRelease();
    }

    private native boolean nativeInit(int sampleRate, int channels, int bitRate);

    private native int nativeEncode(byte[] pcm, byte[] adts);

    private native void nativeRelease();

    public native int getEncodeBufSize();
}
