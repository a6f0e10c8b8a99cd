package com.telmezo.android.renvolix.video.gles;

import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.view.Surface;

import com.telmezo.android.renvolix.video.VideoAudioMuxer;
import com.telmezo.android.renvolix.video.VideoUtil;

import java.nio.ByteBuffer;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Decodes the selected video track of the extractor between startTimeUs and endTimeUs straight onto the encode
 * thread's input surface, with timestamps from 0. When dropFrames is set and the source is faster than
 * destFrameRate, frames closer together than one output frame are dropped. At the end it ends the encoder's input.
 */
public class VideoDecodeThread extends Thread {

  private final VideoEncodeThread encodeThread;
  private final MediaExtractor extractor;
  private final long startTimeUs;
  private final long endTimeUs;
  private final int srcFrameRate;
  private final int destFrameRate;
  private final boolean dropFrames;
  private final int videoTrackIndex;
  private final AtomicBoolean isFinish;

  private Exception exception;

  public VideoDecodeThread(VideoEncodeThread encodeThread, MediaExtractor extractor, long startTimeUs,
      long endTimeUs, int srcFrameRate, int destFrameRate, boolean dropFrames, int videoTrackIndex,
      AtomicBoolean isFinish) {
    super("VideoDecodeThread");
    this.encodeThread = encodeThread;
    this.extractor = extractor;
    this.startTimeUs = startTimeUs;
    this.endTimeUs = endTimeUs;
    this.srcFrameRate = srcFrameRate;
    this.destFrameRate = destFrameRate;
    this.dropFrames = dropFrames;
    this.videoTrackIndex = videoTrackIndex;
    this.isFinish = isFinish;
  }

  public Exception getException() {
    return exception;
  }

  @Override
  public void run() {
    MediaCodec decoder = null;
    try {
      encodeThread.getEglContextLatch().await();
      Surface surface = encodeThread.getSurface();
      if (surface == null || isFinish.get()) {
        // The encoder did not start; its own exception tells why.
        return;
      }
      MediaFormat format = extractor.getTrackFormat(videoTrackIndex);
      decoder = MediaCodec.createDecoderByType(format.getString(MediaFormat.KEY_MIME));
      decoder.configure(format, surface, null, 0);
      decoder.start();
      decode(decoder);
    } catch (Exception e) {
      exception = e;
    } finally {
      if (decoder != null) {
        try {
          decoder.stop();
        } catch (Exception ignored) {
        }
        decoder.release();
      }
      encodeThread.signalEndOfInput();
    }
  }

  private void decode(MediaCodec decoder) {
    boolean inputDone = false;
    boolean drop = dropFrames && destFrameRate > 0 && srcFrameRate > destFrameRate;
    long frameIntervalUs = destFrameRate > 0 ? 1000000L / destFrameRate : 0;
    long nextFrameUs = -1;
    int frameCount = 0;
    long firstPtsUs = -1;
    long lastPtsUs = -1;
    MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
    while (!isFinish.get()) {
      if (!inputDone) {
        int inIndex = decoder.dequeueInputBuffer(VideoAudioMuxer.TIMEOUT_USEC);
        if (inIndex >= 0) {
          ByteBuffer buffer = decoder.getInputBuffer(inIndex);
          int size = buffer == null ? -1 : extractor.readSampleData(buffer, 0);
          long sampleTime = extractor.getSampleTime();
          if (size < 0 || (endTimeUs > 0 && sampleTime > endTimeUs)) {
            decoder.queueInputBuffer(inIndex, 0, 0, 0, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
            inputDone = true;
          } else {
            decoder.queueInputBuffer(inIndex, 0, size, sampleTime, extractor.getSampleFlags());
            extractor.advance();
          }
        }
      }
      int outIndex = decoder.dequeueOutputBuffer(info, VideoAudioMuxer.TIMEOUT_USEC);
      if (outIndex < 0) {
        continue;
      }
      boolean eos = (info.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0;
      long pts = info.presentationTimeUs;
      boolean render = info.size > 0 && pts >= startTimeUs && (endTimeUs <= 0 || pts <= endTimeUs);
      if (render) {
        frameCount++;
        if (firstPtsUs < 0) {
          firstPtsUs = pts;
        }
        lastPtsUs = pts;
        if (drop) {
          if (nextFrameUs >= 0 && pts < nextFrameUs) {
            render = false;
          } else {
            nextFrameUs = (nextFrameUs < 0 ? pts : nextFrameUs) + frameIntervalUs;
          }
        }
      }
      if (render) {
        decoder.releaseOutputBuffer(outIndex, (pts - startTimeUs) * 1000);
      } else {
        decoder.releaseOutputBuffer(outIndex, false);
      }
      if (eos) {
        break;
      }
    }
    VideoUtil.updateAveFrameRate(frameCount, firstPtsUs, lastPtsUs);
  }
}
