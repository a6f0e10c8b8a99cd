/*
 * Pairs music buffers with recorded vocal buffers and mixes each pair in native code on a
 * background thread, handing the result to an AudioMixerListener. put() queues buffers from the
 * producer and posts a drain message. drain() runs on the handler thread, takes the oldest music
 * and vocal buffers, mixes them and returns each music buffer to the RawMusicProvider for reuse.
 * put, drain and stop share the object's lock. Until start() creates the handler, put() only
 * queues data, and start() accepts only 16-bit audio.
 */
package com.telmezo.basic.media.audio;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.os.Process;
import androidx.collection.CircularArray;
import android.util.Log;

public class AudioMix implements Handler.Callback {

    private static final String TAG = "AudioMix";

    private static final int MESSAGE_DRAIN = 1;

    private Handler mHandler;

    private HandlerThread mThread;

    private CircularArray<byte[]> mMusicList;

    private CircularArray<byte[]> mRecList;

    private RawMusicProvider mMusicProvider;

    private byte[] mLastRecBuffer;

    /**
     * Limit on queued vocal buffers; music is capped at half of it, 10 by default.
     */
    private int mMaxBufSize = 20;

    private static final int MUSIC_CHANNEL_NUM = 2;

    private static final int MUSIC_BUFFER_MAX_SIZE = 10;

    private static final int VOCAL_BUFFER_MAX_SIZE = 20;

    private AudioMixerListener mListener;

    private boolean mIsMix = false;

    private int mMusicRemainSize;

    /**
     * Vocal is queued only after the first music buffer has been accepted, so mixing starts in
     * step with the music; stop() resets it.
     */
    private boolean mFirstMusicArrived = false;

    /**
     * the volumeFactor of music's left channel
     */
    private float mLeftMusicVolumeFactor = 1.0f;

    /**
     * the volumeFactor of music's right channel
     */
    private float mRightMusicVolumeFactor = 1.0f;

    /**
     * the volumeFactor of vocal
     */
    private float mRecVolumeFactor = 1.0f;

    private int mBitDepth;




    public interface AudioMixerListener {

        void onMixed(byte[] mixedData);
    }



    public AudioMix(int bitDepth) {
        mBitDepth = bitDepth;

        mMusicList = new CircularArray<>(MUSIC_BUFFER_MAX_SIZE * 2);        //MUSIC_BUFFER_MAX_SIZE = VOCAL_BUFFER_MAX_SIZE / 2;
        mRecList = new CircularArray<>(VOCAL_BUFFER_MAX_SIZE);
    }

    public void setMixListener(AudioMixerListener l) {
        mListener = l;
    }

    public int getMusicBufferSize() {
        return mMusicList.size();
    }

    public void setRecordBufSize(int size) {
        if (mIsMix) {
            return;
        }
        // Sizes up to 20 are rejected, and calls while mixing are ignored; with 40, the vocal
        // limit becomes 40 and the music limit 20.
        if (size <= 20) {
            Log.e(TAG, "invalid buf size: " + size + ", minimum 20");
            return;
        }

        mMaxBufSize = size;
        mRecList = new CircularArray<>(mMaxBufSize);
        mMusicList = new CircularArray<>(mMaxBufSize / 2);
    }

    public void setMusicProvider(RawMusicProvider provider) {
        mMusicProvider = provider;
    }

    public void mix(byte[] musicRaw, byte[] recRaw) {

        if (musicRaw == null || recRaw == null) {
            return;
        }

        int bufSize = recRaw.length;
        // The output length follows the vocal buffer, which drain() has checked to be half the
        // music buffer's length.
        byte[] dst = new byte[bufSize];
        AudioJni.mix(recRaw, musicRaw, bufSize, dst, mLeftMusicVolumeFactor, mRightMusicVolumeFactor, mRecVolumeFactor);

        if (mListener != null) {
            mListener.onMixed(dst);
        }
    }

    public void start() throws IllegalArgumentException {

        // Thrown before any state changes, so a rejected start leaves the mixer stopped.
        if (mBitDepth != 16) {
            throw new IllegalArgumentException("Only support audio mix for 16 bit depth");
        }

        if (mIsMix) {
            return;
        }
        mIsMix = true;

        // Handler messages are processed on this thread, so drain() and the listener's onMixed run
        // there.
        mThread = new HandlerThread("audio-mix", Process.THREAD_PRIORITY_URGENT_AUDIO);
        mThread.start();
        mHandler = new Handler(mThread.getLooper(), this);
    }

    public synchronized void stop() {
        if (!mIsMix) {
            return;
        }
        mIsMix = false;
        mFirstMusicArrived = false;

        // Queued music buffers are returned to the provider, while queued vocal buffers are simply
        // dropped.
        while (!mMusicList.isEmpty()) {
            feedDataBack(mMusicList.popLast());
        }
        mMusicList.clear();
        mRecList.clear();

        AudioJni.clear();

        mThread.quit();
        // Pending drain messages are removed and the handler is dropped, so later put() calls only
        // queue data.
        mHandler.removeCallbacksAndMessages(null);
        mHandler = null;
    }

    public synchronized void put(byte[] musicBuf, byte[] recBuf) {

        if (musicBuf != null) {
            // When the music queue is at its limit, the incoming buffer goes straight back to the
            // provider unused.
            if (mMusicList.size() >= mMaxBufSize / 2) {

                feedDataBack(musicBuf);
            } else {
                // Adding at the front and popping from the back in drain() makes each queue
                // first-in, first-out.
                mMusicList.addFirst(musicBuf);

                if (!mFirstMusicArrived) {
                    mFirstMusicArrived = true;          //effect after the list is add
                }
            }
        }

        // Vocal beyond the limit, or vocal that arrives before any music, is dropped without
        // notice.
        if ((recBuf != null) && mFirstMusicArrived && (mRecList.size() < mMaxBufSize)) {

            mRecList.addFirst(recBuf);
        }

        if (mHandler != null) {
            mHandler.sendEmptyMessage(MESSAGE_DRAIN);                   //Call function drain in background thread
        }
    }

    public void setMusicStereoMusic(float leftVolume, float rightVolume) {
        mLeftMusicVolumeFactor = leftVolume;
        mRightMusicVolumeFactor = rightVolume;
    }

    public void setMusicLeftVolume(float leftVolume) {
        mLeftMusicVolumeFactor = leftVolume;
    }

    public void setMusicRightVolume(float rightVolume) {
        mRightMusicVolumeFactor = rightVolume;
    }

    public void setRecordVolume(float recVolume) {
        mRecVolumeFactor = recVolume;
    }

    private synchronized void drain() {

        // Mixes while both queues hold data, oldest buffers first.
        while (mIsMix && (mMusicList.size() > 0) && (mRecList.size() > 0)) {

            byte[] musicRawBuffer = mMusicList.popLast();
            if (musicRawBuffer == null) {
                break;
            }

            byte[] recRawBuffer = mRecList.popLast();
            if (recRawBuffer == null) {
                feedDataBack(musicRawBuffer);
                break;
            }

            // Music must be twice the vocal length, for example 4096 bytes of music per 2048 of
            // vocal. On a mismatch, the music buffer is recycled, the vocal buffer is dropped and
            // the loop stops.
            if (musicRawBuffer.length != recRawBuffer.length * MUSIC_CHANNEL_NUM) {
                Log.e(TAG, "mix fail, incorrect data size");
                feedDataBack(musicRawBuffer);
                break;
            }

            mix(musicRawBuffer, recRawBuffer);
            // Kept for the fallback below, used when music piles up with no vocal.
            mLastRecBuffer = recRawBuffer;
            feedDataBack(musicRawBuffer);
        }

        // music buffer is full but no vocal arrived: mix with the last vocal buffer
        if (mIsMix && (mMusicList.size() == (mMaxBufSize / 2)) && (mRecList.size() == 0)) {

            byte[] musicRawBuffer = mMusicList.popLast();
            if (musicRawBuffer == null) {
                return;
            }
            // If no vocal has been mixed yet, mLastRecBuffer is null and mix() returns without
            // output, but the music buffer is still recycled, which frees one queue slot.
            mix(musicRawBuffer, mLastRecBuffer);
            feedDataBack(musicRawBuffer);
        }
    }

    /**
     * Does nothing when no provider is set, so the buffer is simply released.
     */
    private void feedDataBack(byte[] buffer) {
        if (mMusicProvider != null) {
            mMusicProvider.recycle(buffer);
        }
    }

    @Override
    public boolean handleMessage(Message msg) {

        switch (msg.what) {

            case MESSAGE_DRAIN:

                drain();
                break;

            default:
                break;
        }

        // Returning true marks every message as handled.
        return true;
    }
}
