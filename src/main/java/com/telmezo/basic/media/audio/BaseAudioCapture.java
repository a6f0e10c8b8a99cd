package com.telmezo.basic.media.audio;

import java.util.HashMap;

/**
 * The base of the audio captures: channel count and sample rate, the capturing flag, the listener
 * that hears each captured buffer and each state change, and an optional encoder that takes each
 * captured buffer.
 */
public abstract class BaseAudioCapture {

    protected int mChannelNum;
    protected int mSampleRate;
    protected volatile boolean mCapturing;
    protected CaptureListener mCaptureListener;
    protected Encoder mEncoder;

    public BaseAudioCapture(int channelNum, int sampleRate) {
        mChannelNum = channelNum;
        mSampleRate = sampleRate;
    }

    public void setCaptureListener(CaptureListener listener) {
        mCaptureListener = listener;
    }

    public void init() {
    }

    public abstract void start();

    public void stop() {
    }

    public void stop(boolean disposable, boolean stopEnd) {
        stop();
    }

    public void pause() {
    }

    public void resume() {
    }

    public abstract void destroy();

    public abstract void startEcho();

    public abstract void stopEcho();

    public abstract int getSampleBufSize();

    public abstract void setEchoVolume(float volume);

    public void setEffect(int type) {
    }

    public abstract boolean isCapture();

    /**
     * Takes each captured buffer: the data, its length in bytes and its capture time in ns.
     */
    public interface Encoder {
        void encode(byte[] data, int length, long timeNs);
    }

    /**
     * Hears a capture's buffers and state changes; each callback does nothing unless overridden.
     */
    public static class CaptureListener {

        public void onPrepareFinished() {
        }

        public void onCaptureStart() {
        }

        public void onCaptureStart(String streams) {
        }

        public void onCapture(byte[] data) {
        }

        public void onCaptureStop() {
        }

        public void onCaptureComplete() {
        }

        public void onCaptureReleased() {
        }

        public void onHeadSetChangeError() {
        }

        public void onFatalError(String msg) {
        }

        public void onFatalError(HashMap<String, String> extra, int error) {
        }
    }
}
