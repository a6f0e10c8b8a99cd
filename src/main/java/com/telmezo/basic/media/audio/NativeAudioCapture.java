/*
 * Captures audio through native code in AudioJni, which calls back onReceiveAudioData with each
 * buffer; the class forwards those to the capture listener and encoder and drives the native
 * engine's lifecycle. init checks that the platform can record at the native rate, creates the
 * engine and registers itself as the native listener. start and stop create and delete the native
 * recorder, and destroy unregisters the listeners and deletes the engine. Echo playback, effects
 * and pitch callbacks pass straight through to AudioJni, and the static helpers read the device's
 * preferred output rate and buffer size.
 */
package com.telmezo.basic.media.audio;

import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioRecord;
import android.os.Build;
import android.util.Log;

public class NativeAudioCapture extends BaseAudioCapture implements AudioJni.NativeRecorderListener {
    private static final String TAG = "NativeAudio";

    public static final int DEFAULT_AUDIO_SAMPLE_RATE = 44100;
    public static final int DEFAULT_AUDIO_FRAMES_PER_BUF = 960;
    public static final int LOW_LATENCY_AUDIO_FRAMES_PER_BUF = 480;

    private int mNativeSampleRate;
    private int mNativeSampleBufSize;
    private boolean mSupportRecording;

    /**
     * Starts true, so destroy before init does nothing, and a second destroy is ignored.
     */
    private boolean mReleased = true;

    public NativeAudioCapture(int nativeSampleRate, int nativeSampleBufSize, int numChannels, int sampleRate) {
        super(numChannels, sampleRate);
        mNativeSampleRate = nativeSampleRate;
        mNativeSampleBufSize = nativeSampleBufSize;
    }

    @Override
    public void init() {
        mReleased = false;
        // Must run before start: mSupportRecording starts false, so start does nothing until this
        // sets it.
        queryNativeAudioParameters();

        if (mSupportRecording) {
            AudioJni.createSLEngine(mNativeSampleRate, mNativeSampleBufSize);
        } else if (mCaptureListener != null) {
            mCaptureListener.onFatalError("audio capture not supported");
        }

        // The listener is registered even when recording is unsupported and no engine was created.
        AudioJni.setNativeRecorderListener(this);
        Log.i(TAG, "samplerate " + mNativeSampleRate + ", bufsize " + mNativeSampleBufSize);
    }

    private void queryNativeAudioParameters() {
        int size = AudioRecord.getMinBufferSize(mNativeSampleRate,
                                                AudioFormat.CHANNEL_IN_MONO,
                                                AudioFormat.ENCODING_PCM_16BIT);
        mSupportRecording = true;

        // Only the two error codes mark recording as unsupported; the size itself is discarded.
        if (size == AudioRecord.ERROR || size == AudioRecord.ERROR_BAD_VALUE) {
            mSupportRecording = false;
        }
    }

    public static int getNativeSampleRate(Context ctx) {
        int nativeParam = DEFAULT_AUDIO_SAMPLE_RATE;
        try {
            // Older releases, a missing property and an unparsable value all fall back to the
            // default, since the exception is caught.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                AudioManager am = (AudioManager) ctx.
                        getSystemService(Context.AUDIO_SERVICE);
                String sampleRateString = am.getProperty(AudioManager.PROPERTY_OUTPUT_SAMPLE_RATE);
                nativeParam = Integer.parseInt(sampleRateString);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return nativeParam;
    }

    public static int getNativeFramePerBuf(Context ctx) {
        int nativeParam = DEFAULT_AUDIO_FRAMES_PER_BUF;
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                AudioManager am = (AudioManager)ctx.
                        getSystemService(Context.AUDIO_SERVICE);
                String framesPerBuf = am.getProperty(AudioManager.PROPERTY_OUTPUT_FRAMES_PER_BUFFER);
                nativeParam = Integer.parseInt(framesPerBuf);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return nativeParam;
    }

    @Override
    public int getSampleBufSize() {
        int nRet = 0;
        try {
            // Example: 960 with one channel gives 960 * 1 * 16 / 2 = 7680.
            nRet = mNativeSampleBufSize * mChannelNum * 16 / 2;
        } catch (Exception e) {

        }
        return nRet;
    }

    public int getBufDuration() {
        // Whole milliseconds, truncated: 960 at 48000 gives 20, 480 at 44100 gives 10; a zero rate
        // throws ArithmeticException.
        return mNativeSampleBufSize * 1000 / mNativeSampleRate;
    }

    @Override
    public void start() {
        if (!mSupportRecording) {
            return;
        }

        if (mCapturing) {
            return;
        }

        // On failure mCapturing stays false, so a later start tries to create the recorder again.
        if (!AudioJni.createAudioRecorder()) {
            if (mCaptureListener != null) {
                mCaptureListener.onFatalError("audio capture start failed");
            }
        } else {
            mCapturing = true;
            if (mCaptureListener != null) {
                mCaptureListener.onCaptureStart();
            }
        }
    }

    @Override
    public void stop() {
        if (!mCapturing) {
            return;
        }

        AudioJni.deleteAudioRecorder();
        mCapturing = false;
        if (mCaptureListener != null) {
            mCaptureListener.onCaptureStop();
        }
    }

    @Override
    public void destroy() {
        if (mReleased) {
            return;
        }
        mReleased = true;
        AudioJni.setNativeRecorderListener(null);
        AudioJni.setNativePitchListener(null);
        AudioJni.deleteSLEngine();
    }

    @Override
    public void startEcho() {
        synchronized (this) {
            // Echo needs an active capture; the lock pairs creation with the teardown in stopEcho.
            if (!mCapturing) {
                Log.d(TAG, "Not capture audio. Echo fail");
                return;
            }
            AudioJni.createSLRecorderPlayer();
            AudioJni.startEchoPlay();
        }
    }

    @Override
    public void stopEcho() {
        synchronized (this) {
            AudioJni.stopEchoPlay();
            AudioJni.deleteSLRecorderPlayer();
        }
    }

    @Override
    public void setEchoVolume(float volume) {
        AudioJni.setEchoPlayerVolume(volume);
    }

    @Override
    public void setEffect(int type) {
        AudioJni.setRecorderEffect(type);
    }

    public void setEchoEffect(int type) {
        AudioJni.setEchoEffect(type);
    }

    public void setEchoPlayerFilterVolume(double volume) {
        AudioJni.setEchoPlayerFilterVolume(volume);
    }

    public void enablePitch(boolean enabled) {
        AudioJni.enablePitchCallback(enabled);
    }

    public void setPitchListener(AudioJni.NativePitchListener listener) {
        AudioJni.setNativePitchListener(listener);
    }

    public void setPitchSlienceThreshold(int threshold) {
        AudioJni.setPitchSilenceThreshold(threshold);
    }

    @Override
    public boolean isCapture() {
        return mCapturing;
    }

    @Override
    public void onReceiveAudioData(byte[] buf) {
        // Listener delivery is gated by mCapturing but encoding is not, so a buffer delivered
        // while mCapturing is false still reaches an attached encoder.
        if (mCaptureListener != null && mCapturing) {
            mCaptureListener.onCapture(buf);
        }

        if (mEncoder != null) {
            mEncoder.encode(buf, buf.length, System.nanoTime());
        }
    }
}
