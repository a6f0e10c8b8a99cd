/*
 * Prefetches a raw file into fixed-size byte arrays on a high-priority HandlerThread so a consumer
 * can take chunks without touching the file. Reads take an array from mFreeBuffer, fill it and add
 * it to the front of mMusicBuffer; get pops from the back, so chunks come out in file order, and
 * recycle returns used arrays to the free pool. get schedules another read whenever fewer than
 * mMinSize chunks are queued. setDataSize must give a positive size before reading can allocate
 * arrays, and start opens the file, skips mOffset bytes and queues the first read.
 */
package com.telmezo.basic.media.audio;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.os.Process;
import androidx.collection.CircularArray;
import android.util.Log;

import java.io.FileInputStream;
import java.io.IOException;

public class RawMusicProvider implements Handler.Callback {

    private static final String TAG = "RawMusic";

    private static final int MESSAGE_READ = 1;

    private int mOffset;

    private CircularArray<byte[]> mMusicBuffer;
    private CircularArray<byte[]> mFreeBuffer;
    private String mPath;
    private FileInputStream mInputStream;

    private HandlerThread mThread;
    private Handler mHandler;
    private int mMinSize, mMaxSize, mBufSize;
    private boolean mReading = false;
    private volatile int mDataSize;
    private volatile boolean mStop = true;
    private boolean mBufferAllocated = false;

    public RawMusicProvider(String path) {
        // Refills below 50 queued chunks and fills up to 100.
        this(path, 50, 100);
    }

    public RawMusicProvider(String path, int minSize, int maxSize) {
        mBufSize = maxSize;
        mMinSize = minSize;
        mMaxSize = maxSize;
        mPath = path;
        mMusicBuffer = new CircularArray<>(mBufSize);
        mFreeBuffer = new CircularArray<>(mBufSize);
    }

    public void setOffset(int offset) {
        mOffset = offset;
        Log.d(TAG, "offset size " + offset);
    }

    public void setDataSize(int size) {
        // Non-positive sizes are ignored; a real change drops the queued chunks and rebuilds the
        // free pool, since the old arrays no longer match.
        if (mDataSize == size) {
            return;
        }
        if (size > 0) {
            Log.i(TAG, "data size changed! " + mDataSize + " to " + size);
            mDataSize = size;
        } else {
            return;
        }
        mMusicBuffer.clear();
        allocateFreeBuffer();
    }

    public byte[] get() {
        int size = mMusicBuffer.size();
        if (size < mMinSize && mHandler != null) {
            mHandler.sendEmptyMessage(MESSAGE_READ);
        }
        if (size > 0) {
            return mMusicBuffer.popLast();
        }
        return null;
    }

    public void recycle(byte[] data) {
        // Only arrays of the current size go back to the pool, so arrays from before a size change
        // are dropped.
        if (data.length != mDataSize) {
            Log.w(TAG, "data cannot be recycled");
            return;
        }
        if (mFreeBuffer != null) {
            mFreeBuffer.addFirst(data);
        }
    }

    public void start() throws IOException {
        Log.d(TAG, "start");
        mStop = false;
        mThread = new HandlerThread("raw-music-provider", Process.THREAD_PRIORITY_URGENT_AUDIO);
        mThread.start();
        mHandler = new Handler(mThread.getLooper(), this);
        mInputStream = new FileInputStream(mPath);
        // skip returns how many bytes were actually skipped, which may be fewer than mOffset.
        if (mOffset > 0) {
            long skip = mInputStream.skip(mOffset);
            Log.i(TAG, "skip size " + skip);
        }
        mHandler.sendEmptyMessage(MESSAGE_READ);
    }

    public void stop() {
        Log.d(TAG, "stop");
        // mStop ends a running read loop at its next check, and removing pending messages keeps
        // queued reads from running.
        mStop = true;
        mThread.quit();
        mHandler.removeCallbacksAndMessages(null);

        if (mInputStream != null) {
            try {
                mInputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            mInputStream = null;
        }

        // Makes the first read after the next start rebuild the pool.
        mBufferAllocated = false;
        mFreeBuffer.clear();
        mMusicBuffer.clear();
    }

    private void readDataToBuffer() {
        // Guards against re-entry; every read runs on the handler thread.
        if (mReading) {
            return ;
        }

        mReading = true;
        if (!mBufferAllocated) {
            allocateFreeBuffer();
            mBufferAllocated = true;
        }

        // Fills until mMaxSize chunks are queued, the free pool runs dry, or stop is called.
        while (!mStop && mMusicBuffer.size() < mMaxSize && mInputStream != null) {
            if (mFreeBuffer.size() <= 0) {
                break;
            }
            byte[] buffer = mFreeBuffer.popLast();
            try {
                int read = mInputStream.read(buffer);
                mMusicBuffer.addFirst(buffer);
                // A read of zero ends this pass; the array has been queued anyway.
                if (read == 0) {
                    break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        mReading = false;
    }

    private void allocateFreeBuffer() {
        if (mMaxSize <= 0 || mDataSize == 0) {
            Log.e(TAG, "invalid parameters: max size " + mMaxSize + ", buf size " + mDataSize);
            return;
        }
        mFreeBuffer.clear();
        // Example: the default max of 100 with 4096-byte data gives 409600 bytes.
        for (int i = 0; i < mMaxSize; i++) {
            byte[] data = new byte[mDataSize];
            mFreeBuffer.addFirst(data);
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (msg.what == MESSAGE_READ) {
            readDataToBuffer();
        }
        return true;
    }
}
