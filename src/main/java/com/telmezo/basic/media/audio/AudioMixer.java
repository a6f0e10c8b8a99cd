/*
 * Mixes a stream of stereo music chunks with voice chunks on a background thread and hands each
 * mixed chunk to a listener. Producers call put, which queues music without limit and drops voice
 * once ten chunks are waiting. start launches mMixTask, which takes music bytes amounting to twice
 * each voice chunk's length, stitching across music chunk boundaries and keeping any tail in
 * mMusicBuffer for the next round. Copies into and out of mMusicBuffer happen under the mixer's
 * lock because put can resize it while the mix thread reads it. stop clears both queues and the
 * native state, and the thread exits on its next check of mIsMix.
 */
package com.telmezo.basic.media.audio;

import android.util.Log;

import java.util.Queue;
import java.util.concurrent.LinkedBlockingQueue;

public class AudioMixer {

    private static final String TAG = "AudioMix";

    /**
     * Called with each mixed chunk, whose length equals that of the voice chunk it came from.
     */
    public interface AudioMixerListener {
        void onMixed(byte[] result);
    }

    private final int VOCAL_BUFFER_MAX_SIZE = 10;
    private final int MUSIC_BUFFER_MAX_SIZE = 2;
    private final int MUSIC_CHANNEL_NUM = 2;

    /**
     * Set by start and cleared by stop; a second start while it is set does nothing.
     */
    private boolean mIsMix = false;

    private Queue<byte[]> mMusicList;
    private Queue<byte[]> mRecList;

    /**
     * Holds leftover music bytes not yet mixed, with mMusicRemainSize counting the valid bytes at
     * its start. put keeps it as long as the largest chunk seen, which is enough because a
     * leftover is always shorter than the chunk it came from.
     */
    private byte[] mMusicBuffer;
    private int mMusicRemainSize;
    /**
     * Reusable music slice for one mix, reallocated whenever the voice chunk length changes.
     */
    private byte[] mMusicMixBuffer;
    private int mBitDepth;

    private float mLeftMusicVolumeFactor = 1;
    private float mRightMusicVolumeFactor = 1;
    private float mRecVolumeFactor = 1;

    private AudioMixer.AudioMixerListener mListener;


    public AudioMixer(int bitDepth) {
        mBitDepth = bitDepth;
        mMusicList = new LinkedBlockingQueue<>();
        mRecList = new LinkedBlockingQueue<>(VOCAL_BUFFER_MAX_SIZE);
    }

    public void setMixListener(AudioMixer.AudioMixerListener listener) {
        mListener = listener;
    }

    public int getMusicBufferSize() {
        return mMusicList.size();
    }

    /**
     * a is the music slice and b the voice chunk; the output is sized to b, and b.length is the
     * only length handed to the native call.
     */
    public void mix(byte[] a, byte[] b) {
        if (a == null || b == null) {
            return;
        }
        byte[] out = new byte[b.length];
        // The volume factors are read on every call, so setter changes apply from the next mixed
        // chunk.
        AudioJni.mix(b, a, b.length, out, mLeftMusicVolumeFactor, mRightMusicVolumeFactor, mRecVolumeFactor);
        if (mListener != null) {
            mListener.onMixed(out);
        }
    }

    public void start() throws IllegalArgumentException {
        if (mBitDepth != 16) {
            throw new IllegalArgumentException("Only support audio mix for 16 bit depth");
        }
        if (mIsMix) {
            return;
        }
        mIsMix = true;
        new Thread(mMixTask).start();
    }

    public void stop() {
        if (!mIsMix) {
            return;
        }
        // The queues are cleared at once rather than after the thread ends, so a chunk already
        // being mixed may still reach the listener.
        mIsMix = false;
        mMusicList.clear();
        mRecList.clear();
        AudioJni.clear();
    }

    /**
     * Either argument may be null to feed only the other stream.
     */
    public void put(byte[] music, byte[] voice) {
        if (music != null) {
            synchronized (this) {
                if (mMusicBuffer == null) {
                    mMusicBuffer = new byte[music.length];
                    Log.d(TAG, "music storage buffer size is " + mMusicBuffer.length);
                }
                // Grows the store for a larger chunk while keeping the leftover bytes in place; it
                // never shrinks.
                if (mMusicBuffer.length < music.length) {
                    byte[] temp = mMusicBuffer;
                    mMusicBuffer = new byte[music.length];
                    System.arraycopy(temp, 0, mMusicBuffer, 0, mMusicRemainSize);
                    Log.d(TAG, "music storage buffer change from " + temp.length + " to " + mMusicBuffer.length);
                }
            }
            mMusicList.add(music);
        }

        // Voice beyond ten waiting chunks is dropped; the size check keeps add from throwing on
        // the bounded queue.
        if (voice != null && mRecList.size() < VOCAL_BUFFER_MAX_SIZE) {
            mRecList.add(voice);
        }
    }

    public void setMusicStereoMusic(float leftFac, float rightFac) {
        mLeftMusicVolumeFactor = leftFac;
        mRightMusicVolumeFactor = rightFac;
    }

    public void setMusicLeftVolume(float left) {
        mLeftMusicVolumeFactor = left;
    }

    public void setMusicRightVolume(float right) {
        mRightMusicVolumeFactor = right;
    }

    public void setRecordVolume(float volume) {
        mRecVolumeFactor = volume;
    }

    private void waitForBuffer(long timeout) {
        try {
            Thread.sleep(timeout);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    private Runnable mMixTask = new Runnable() {
        @Override
        public void run() {
            android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_MORE_FAVORABLE);

            // wait for buffer
            while (mIsMix) {
                if (mMusicList.size() > 0) {
                    break;
                }
                waitForBuffer(10);
            }

            // clear old vocal buffer
            mRecList.clear();

            int mixSize = 0;
            byte[] recBuf = null;
            while (mIsMix) {
                byte[] buf =  mRecList.peek();
                // With no new voice chunk, the loop retries at once until at least two music
                // chunks wait, then reuses the last voice chunk; before any voice has arrived it
                // keeps retrying.
                if (buf == null) {
                    if (mMusicList.size() < MUSIC_BUFFER_MAX_SIZE) {
                        continue;
                    }
                    if (mixSize == 0 || recBuf == null) {
                        continue;
                    }
                } else {
                    recBuf = buf;
                }

                // For example, a 2048-byte voice chunk needs 4096 music bytes.
                mixSize = recBuf.length * 2;
                if (mMusicMixBuffer == null || mMusicMixBuffer.length != mixSize) {
                    mMusicMixBuffer = new byte[mixSize];
                }

                if (mMusicRemainSize >= mixSize) { // music data can support whole mixed buffer
                    synchronized (AudioMixer.this) {
                        System.arraycopy(mMusicBuffer, 0, mMusicMixBuffer, 0, mixSize);
                        // Shifts the unused tail to the front so the leftover always starts at
                        // index 0.
                        System.arraycopy(mMusicBuffer, mixSize, mMusicBuffer, 0, mMusicRemainSize - mixSize);
                        mMusicRemainSize -= mixSize;
                    }
                } else if (mMusicRemainSize < mixSize) { // music data not enough
                    byte [] music = mMusicList.poll();
                    if (music == null) {
                        waitForBuffer(10);
                        continue;
                    }
                    synchronized (AudioMixer.this) {
                        if (mMusicBuffer == null) {
                            mMusicBuffer = new byte[music.length];
                            mMusicRemainSize = 0;
                        }
                        System.arraycopy(mMusicBuffer, 0, mMusicMixBuffer, 0, mMusicRemainSize);
                    }
                    // Example: mixSize 4096, 1000 leftover bytes and a 4096-byte chunk give remain
                    // 3096 and pos 1000; the inner loop is skipped, 3096 bytes are copied and the
                    // chunk's last 1000 bytes become the new leftover.
                    int remain = mixSize - mMusicRemainSize;
                    int pos = mMusicRemainSize;
                    while (remain > music.length) { // mixed buffer spans several music buffers
                        if (!mIsMix) {
                            return;
                        }
                        System.arraycopy(music, 0, mMusicMixBuffer, pos, music.length);
                        pos += music.length;
                        remain -= music.length;
                        music = mMusicList.poll();
                        // Polls every 10 ms until another chunk arrives, returning from run if the
                        // mixer stops meanwhile.
                        while (music == null) {
                            if (!mIsMix) {
                                return;
                            }
                            waitForBuffer(10);
                            music = mMusicList.poll();
                        }
                    }
                    System.arraycopy(music, 0, mMusicMixBuffer, pos, remain);
                    synchronized (AudioMixer.this) {
                        if (remain < music.length) {
                            System.arraycopy(music, remain, mMusicBuffer, 0, music.length - remain);
                            mMusicRemainSize = music.length - remain;
                        } else {
                            mMusicRemainSize = 0;
                        }
                    }
                }

                // When an old chunk is being reused it is no longer queued, so remove does
                // nothing.
                mRecList.remove(recBuf);
                AudioMixer.this.mix(mMusicMixBuffer, recBuf);
            }
        }
    };
}
