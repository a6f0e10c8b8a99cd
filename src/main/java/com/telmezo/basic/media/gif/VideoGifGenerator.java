/*
 * Converts a stretch of a video file into an animated GIF through a chain of setters followed by
 * start. setVideoPath reads the video's duration and pixel size once, and addFrames later uses
 * those values to check input, scale frames and stop at the end of the video. start opens the
 * output file and wraps addFrames between the encoder's start and finish. addFrames samples one
 * frame every 1000/frameRate ms from the start point, scales it to the GIF size and hands it to
 * the shared AnimatedGifEncoder.
 */
package com.telmezo.basic.media.gif;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.text.TextUtils;
import android.util.Log;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;

/**
 * Video 2 GIF
 */

public class VideoGifGenerator {
  private static final String TAG = "VideoGif";
  private static final int INVALID_POSITION = -1;
  private String mVideoPath;
  private String mOutputPath;
  private int mDuration = 1000;
  private int mFrameRate = 10;
  private int mStartPosition;
  private int mStartPercent;
  private int mRepeat;

  private int mGifWidth = 180;
  private int mGifHeight;

  int videoDuration;
  int videoWidth;
  int videoHeight;
  private int mVideoTotalDuration;
  MediaMetadataRetriever metadataRetriever = new MediaMetadataRetriever();
  private AnimatedGifEncoder mEncoder = new AnimatedGifEncoder();

  public VideoGifGenerator setVideoPath(String videoPath) {
    this.mVideoPath = videoPath;
    // Each extracted value goes through parseMetadata, so a missing or non-numeric key stores 0,
    // which addFrames rejects as an invalid parameter.
    metadataRetriever.setDataSource(videoPath);
    videoDuration = parseMetadata(metadataRetriever
        .extractMetadata(
            MediaMetadataRetriever.METADATA_KEY_DURATION));
    videoWidth = parseMetadata(metadataRetriever
        .extractMetadata(
            MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
    videoHeight = parseMetadata(metadataRetriever
        .extractMetadata(
            MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
    return this;
  }

  private static int parseMetadata(String value) {
    try {
      // Integer.valueOf(null) also throws NumberFormatException, so an absent metadata key maps to
      // 0 here.
      return Integer.valueOf(value);
    } catch (NumberFormatException e) {
      return 0;
    }
  }

  /**
   * in ms
   */
  public VideoGifGenerator setDuration(int duration) {
    this.mDuration = duration;
    return this;
  }

  /**
   * set where to start in ms.
   *
   * @param start in ms
   */
  public VideoGifGenerator setStartPosition(int start) {
    this.mStartPosition = start;
    // Setting the other start field to INVALID_POSITION marks which start mode is active, so
    // whichever of the two setters ran last wins.
    this.mStartPercent = INVALID_POSITION;
    return this;
  }

  /**
   * set where to start as percent
   *
   * @param percent progress percent
   */
  public VideoGifGenerator setStartProgress(int percent) {
    this.mStartPosition = INVALID_POSITION;
    this.mStartPercent = percent;
    return this;
  }

  /**
   * how many frames per second
   */
  public VideoGifGenerator setFrameRate(int frameRate) {
    this.mFrameRate = frameRate;
    this.mEncoder.setFrameRate(frameRate);
    return this;
  }

  public VideoGifGenerator setRepeat(int repeat) {
    this.mRepeat = repeat;
    this.mEncoder.setRepeat(repeat);
    return this;
  }

  public VideoGifGenerator setOutputPath(String outputPath) {
    this.mOutputPath = outputPath;
    return this;
  }

  /**
   * set new GIF width. Aspect ratio will get kept.
   */
  public VideoGifGenerator setWidth(int width) {
    this.mGifWidth = width;
    return this;
  }

  public void start() {
    FileOutputStream outStream;
    try {
      outStream = new FileOutputStream(mOutputPath);
    } catch (FileNotFoundException e) {
      e.printStackTrace();
      Log.e(TAG, "can not find file " + mOutputPath);
      return;
    }
    mEncoder.start(outStream);
    addFrames();
    mEncoder.finish();
    Log.d(TAG, "gif done");
  }

  private void addFrames() {

    if (TextUtils.isEmpty(mVideoPath)) {
      Log.e(TAG, "null video path");
      return;
    }
    if (videoDuration == 0 || videoHeight == 0 || videoWidth == 0 || mDuration < 0
        || mFrameRate <= 0 || mFrameRate > 1000) {
      Log.e(TAG, "invalid parameter");
      return;
    }
    // Integer arithmetic: at 10 fps the delay is 100 ms, and a 1000 ms duration gives 10 frames; 3
    // fps gives a 333 ms delay and 3 frames.
    int delay = 1000 / mFrameRate;
    int count = mDuration / delay;
    // Height follows the video's aspect ratio with integer division, e.g. width 180 on a 1920x1080
    // video gives 180*1080/1920 = 101.
    mGifHeight = mGifWidth * videoHeight / videoWidth;

    if (mStartPosition == INVALID_POSITION && mStartPercent == INVALID_POSITION) {
      mStartPosition = 0;
    } else if (mStartPosition == INVALID_POSITION) {
      // A percent is turned into a position in ms, e.g. 25 percent of a 60000 ms video starts at
      // 15000.
      mStartPosition = (int) (mStartPercent * 1.0 / 100 * videoDuration);
    }

    for (int i = 0; i < count; i++) {
      int time = mStartPosition + i * delay;
      // run over
      if (time > videoDuration) {
        break;
      }
      Bitmap src = metadataRetriever
          .getFrameAtTime(time * 1000L, MediaMetadataRetriever.OPTION_CLOSEST);
      // When the retriever returns no frame for a time, that time is skipped and the GIF gets
      // fewer frames.
      if (src != null) {
        mEncoder.addFrame(Bitmap.createScaledBitmap(src, mGifWidth, mGifHeight, false));
      }
    }
  }
}
