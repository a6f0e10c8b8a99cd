/*
 * Passes camera preview frames to a native encoder loaded from the pokemedia library. initEncoder
 * stores the sizes, and startEncode opens the native encoder with them and runs this object on an
 * executor. run starts native encoding, drains queued frames into native code and waits on
 * frameLock while the queue is empty. addPreviewFrame queues frames only while pushing is on.
 * stopEncode queues an end frame, and releaseEncode clears isRecording so the loop exits. Listener
 * callbacks for start and release are posted through a Handler.
 */
package com.telmezo.android.renvolix.video;

import android.os.Handler;

import logging.Logger2;
import app.executor.ServiceExecutors;

import java.util.concurrent.ConcurrentLinkedQueue;

public class FFmpegVideoEncoder implements Runnable {

  private int cameraFacing;
  private int mEncodeHeight;
  private int mEncodeWidth;
  private int mPreviewHeight;
  private int mPreviewWidth;
  private VideoEncodeListener mListener;
  private String mSavePath;

  private native void open_ffmpeg_video_encoder(int width, int height, int dstWidth,
      int dstHeight);

  private native void set_video_preview_data(byte[] data, long time);

  private native void start_encode_video(String mSavePath, int cameraFacing, long startTime);

  private boolean isPushFrame = false;
  private volatile boolean isRecording = false;
  /**
   * Shared by the thread calling addPreviewFrame and the encoding thread, hence a concurrent
   * queue.
   */
  ConcurrentLinkedQueue<Frame> mFrameList = new ConcurrentLinkedQueue<>();

  private void encode(Frame mFrame) {
    try {
      set_video_preview_data(mFrame.mData, mFrame.mTime);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  public void addPreviewFrame(byte[] data, long time) {
    if (!isPushFrame) return;
    // Keep at most two pending frames; drop the oldest.
    if (mFrameList.size() >= 2) mFrameList.poll();
    Frame mFrame = new Frame();
    mFrame.mData = data;
    mFrame.mTime = time;
    mFrameList.offer(mFrame);
    // Wakes the encoding thread if it is waiting for frames.
    synchronized (frameLock) {
      frameLock.notify();
    }
  }

  /**
   * Must run before startEncode, which passes these sizes to the native open call.
   */
  public void initEncoder(int width, int height, int dstWidth, int dstHeight) {
    this.mPreviewWidth = width;
    this.mPreviewHeight = height;
    this.mEncodeWidth = dstWidth;
    this.mEncodeHeight = dstHeight;
    if (mListener != null) {
      mListener.onVideoEncodePrepared();
    }
  }

  public void releaseEncode() {
    Logger2.log("release============");
    isPushFrame = false;
    isRecording = false;

    mFrameList.clear();
    if (mListener != null) {
      mHandler.post(() -> {
        mListener.onVideoEncodeReleased();
      });
    }
    synchronized (frameLock) {
      frameLock.notify();
    }
  }

  private final Object frameLock = new Object();
  /**
   * A Handler built with no Looper binds to the constructing thread's looper, so this object must
   * be created on a thread that has one; listener callbacks run there.
   */
  private final Handler mHandler = new Handler();

  @Override public void run() {
    try {
      // The start time is in microseconds (nanoTime / 1000), the same unit as the end frame's
      // time.
      start_encode_video(mSavePath, cameraFacing, System.nanoTime() / 1000);
      if (mListener != null) {
        mHandler.post(() -> {
          mListener.onVideoEncodeStarted();
        });
      }
      while (isRecording) {
        while (!mFrameList.isEmpty()) {
          encode(mFrameList.poll());
        }
        synchronized (frameLock) {
          // isRecording is rechecked under the lock. releaseEncode clears it before notifying
          // under the same lock, so the release wake-up cannot be missed.
          if (isRecording) {
            frameLock.wait();
          }
        }
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  public void setVideoEncoderListener(VideoEncodeListener listener) {
    mListener = listener;
  }

  public void startEncode(String savePath, int cameraFacing) {
    isPushFrame = true;
    isRecording = true;
    this.mSavePath = savePath;
    this.cameraFacing = cameraFacing;
    open_ffmpeg_video_encoder(mPreviewWidth, mPreviewHeight, mEncodeWidth, mEncodeHeight);
    ServiceExecutors.cachedExecutor.execute(this);
  }

  public void stopEncode() {
    if (isPushFrame) {
      // A frame without data marks the end of the stream.
      Frame mFrame = new Frame();
      mFrame.mData = null;
      mFrame.mTime = System.nanoTime() / 1000;
      mFrameList.offer(mFrame);
      // From here on addPreviewFrame drops incoming frames.
      isPushFrame = false;
    }
    synchronized (frameLock) {
      frameLock.notify();
    }
  }

  static {
    // Runs on first use of the class; if the library cannot be loaded, initialization fails with
    // UnsatisfiedLinkError.
    System.loadLibrary("pokemedia");
  }
}
