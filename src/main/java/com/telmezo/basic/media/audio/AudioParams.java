package com.telmezo.basic.media.audio;

/**
 * The recording parameters that the native capture settled on: sample rate (Hz), buffer size (frames a buffer)
 * and channel count.
 */
public class AudioParams {

    private final int sampleRate;
    private final int sampleBufSize;
    private final int channelNum;

    public AudioParams(int sampleRate, int sampleBufSize, int channelNum) {
        this.sampleRate = sampleRate;
        this.sampleBufSize = sampleBufSize;
        this.channelNum = channelNum;
    }

    public int getSampleRate() {
        return sampleRate;
    }

    public int getSampleBufSize() {
        return sampleBufSize;
    }

    public int getChannelNum() {
        return channelNum;
    }
}
