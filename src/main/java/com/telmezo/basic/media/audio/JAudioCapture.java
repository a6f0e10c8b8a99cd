/*
 * Captures 16-bit PCM from the microphone with AudioRecord on its own thread and fans each read
 * out to the capture listener, the encoder and an optional echo AudioTrack. start opens the
 * recorder, reports preparation, starts the reader thread and reports capture start. stop clears
 * mCapturing, waits for the thread to flag its exit through mThreadStatus, then stops and releases
 * the recorder. The echo track is created and torn down independently, and the lock on this keeps
 * stopEcho from releasing it while the reader writes to it.
 */
package com.telmezo.basic.media.audio;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioRecord;
import android.media.AudioTrack;
import android.media.MediaRecorder;
import android.util.Log;

import java.util.Arrays;

public class JAudioCapture extends BaseAudioCapture implements Runnable {
    private static final String TAG = "JavaAudio";

    private int mRecBufSize;
    private AudioRecord mAudioRec;
    private byte[] mCapBuf;
    private Thread mThread;
    private AudioTrack mEchoTrack;

    /**
     * 1 while a reader thread is expected to run, 0 once run leaves its loop; volatile so the
     * polling in stop sees the reader's write.
     */
    private volatile int mThreadStatus;


    public JAudioCapture(int channelNum, int sampleRate) {
        super(channelNum, sampleRate);
    }

    @Override
    public void init() {

    }

    @Override
    public void start() {
        // Set before the thread starts so stop cannot see a stale 0 and release the recorder while
        // it is still being read.
        mThreadStatus = 1;
        mCapturing = true;

        try {
            initAudioRecord();
        } catch (Exception e) {
            e.printStackTrace();
            if (mCaptureListener != null) {
                mCaptureListener.onFatalError(e.getMessage());
            }
            return;
        }

        if (mCaptureListener != null) {
            mCaptureListener.onPrepareFinished();
        }

        // Started once per start/stop cycle; stop sets mThread back to null.
        if (mThread == null) {
            mThread = new Thread(this, "AACEncoder");
            mThread.start();
        }

        if (mCaptureListener != null) {
            mCaptureListener.onCaptureStart();
        }
        Log.d(TAG, "start AudioCapture complete");
    }

    @Override
    public void stop() {
        // Also covers a start whose recorder never opened, which leaves mAudioRec null.
        if(mThread == null || mAudioRec == null){
            mThread = null;
            Log.d(TAG, "already stopped");
            return;
        }
        mCapturing = false;
        // Sleeps in 5 ms steps until the reader finishes its last read, so the recorder is not
        // stopped or released under it.
        while (mThreadStatus != 0) {
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }

        mThread = null;
        mAudioRec.stop();
        mAudioRec.release();
        mAudioRec = null;
        if (mCaptureListener != null) {
            mCaptureListener.onCaptureStop();
        }
        Log.d(TAG, "stop AudioCapture complete");
    }

    @Override
    public void destroy() {

    }

    @Override
    public void startEcho() {
        if (mEchoTrack != null) {
            return ;
        }
        int channelOut = mChannelNum == 2 ? AudioFormat.CHANNEL_OUT_STEREO : AudioFormat.CHANNEL_OUT_MONO;
        mEchoTrack = new AudioTrack(AudioManager.STREAM_MUSIC,
                mSampleRate, channelOut,
                AudioFormat.ENCODING_PCM_16BIT,
                4,
                AudioTrack.MODE_STREAM); //CHANNEL_OUT_STEREO == 2声道  CHANNEL_OUT_MONO == 1声道
        mEchoTrack.setPlaybackRate(mSampleRate);
        mEchoTrack.play();
    }

    @Override
    public void stopEcho() {
        // Shares the lock with the echo write in run.
        synchronized (this) {
            if (mEchoTrack != null) {
                mEchoTrack.stop();
                mEchoTrack.release();
                mEchoTrack = null;
            }
        }
    }

    @Override
    public int getSampleBufSize() {
        return mRecBufSize;
    }

    @Override
    public void setEchoVolume(float volume) {

    }

    @Override
    public boolean isCapture() {
        return mCapturing;
    }


    private void initAudioRecord() {
        int channelConifg = AudioFormat.CHANNEL_IN_STEREO;

        if(mChannelNum == 1){
            channelConifg = AudioFormat.CHANNEL_IN_MONO;
        }

        // Both the recorder's internal buffer and each read use this minimum size.
        mRecBufSize = AudioRecord.getMinBufferSize(mSampleRate,
                channelConifg, AudioFormat.ENCODING_PCM_16BIT);
        // If the minimum size is invalid nothing is created and no exception is thrown, so start
        // still reports preparation and run returns at once on the null recorder.
        if(mRecBufSize != AudioRecord.ERROR_BAD_VALUE && mRecBufSize > 0){
            Log.d(TAG, "Audio mRecBufSize  =  " + mRecBufSize);
            AudioRecord audioRec = new AudioRecord(MediaRecorder.AudioSource.MIC,
                    mSampleRate, channelConifg, AudioFormat.ENCODING_PCM_16BIT, mRecBufSize);
            if(audioRec.getState() == AudioRecord.STATE_INITIALIZED){
                mAudioRec = audioRec;
                mAudioRec.startRecording();
                Log.d(TAG, "Audio record start success.");
                mCapturing = true;
            }else{
                mCapturing = false;
                Log.d(TAG, "Audio record init failed.");
                throw new IllegalStateException("AudioRecord not in initialized state");
            }
            mCapBuf = new byte[mRecBufSize];
        }
    }

    @Override
    public void run() {

        if(mAudioRec == null || mCapBuf == null){
            Log.e(TAG, "Audio Capture is not well prepared, return.");
            return;
        }
        while(mCapturing){
            int len = mAudioRec.read(mCapBuf, 0, mRecBufSize);
            // Zero or negative results are skipped and the read retried while capturing.
            if (len <= 0) {
                continue;
            }
            if (mCaptureListener != null) {
                // A full read hands out the shared buffer itself, which the next read overwrites,
                // so a listener that keeps it must copy it; a short read gets a trimmed copy.
                mCaptureListener.onCapture(len == mRecBufSize ? mCapBuf : Arrays.copyOf(mCapBuf, len));
            }
            if (mEncoder != null) {
                // The encoder always receives the shared buffer together with the valid length.
                mEncoder.encode(mCapBuf, len, System.nanoTime());
            }
            synchronized (this) {
                if(mEchoTrack != null){
                    mEchoTrack.write(mCapBuf, 0, len);
                }
            }
        }
        mThreadStatus = 0;
    }

}
