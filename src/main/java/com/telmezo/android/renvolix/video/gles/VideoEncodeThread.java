package com.telmezo.android.renvolix.video.gles;

import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMuxer;
import android.view.Surface;

import com.telmezo.android.renvolix.video.IVideoEncodeThread;
import com.telmezo.android.renvolix.video.VideoAudioMuxer;
import com.telmezo.android.renvolix.video.VideoProgressAve;

import java.nio.ByteBuffer;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Encodes the frames drawn on its input surface to H.264 and writes them to the muxer as a new video track
 * (the muxer is started here, once the encoder gives its output format). The input surface is ready when the
 * latch opens; the decode thread draws on it and ends the input with {@link #signalEndOfInput()}.
 */
public class VideoEncodeThread extends Thread implements IVideoEncodeThread {

  private static final String MIME = MediaFormat.MIMETYPE_VIDEO_AVC;

  private final MediaExtractor extractor;
  private final MediaMuxer muxer;
  private final int bitRate;
  private final int width;
  private final int height;
  private final int iFrameInterval;
  private final int frameRate;
  private final int videoTrackIndex;
  private final AtomicBoolean isFinish;
  private final CountDownLatch eglContextLatch;
  private final boolean compatibleMode;

  private MediaCodec encoder;
  private volatile Surface surface;
  private VideoProgressAve progressAve;
  private Exception exception;
  private int muxerTrackIndex = -1;

  public VideoEncodeThread(MediaExtractor extractor, MediaMuxer muxer, int bitRate, int width, int height,
      int iFrameInterval, int frameRate, int videoTrackIndex, AtomicBoolean isFinish,
      CountDownLatch eglContextLatch, boolean compatibleMode) {
    super("VideoEncodeThread");
    this.extractor = extractor;
    this.muxer = muxer;
    this.bitRate = bitRate;
    this.width = width;
    this.height = height;
    this.iFrameInterval = iFrameInterval;
    this.frameRate = frameRate;
    this.videoTrackIndex = videoTrackIndex;
    this.isFinish = isFinish;
    this.eglContextLatch = eglContextLatch;
    this.compatibleMode = compatibleMode;
  }

  public void setProgressAve(VideoProgressAve progressAve) {
    this.progressAve = progressAve;
  }

  public Exception getException() {
    return exception;
  }

  @Override
  public Surface getSurface() {
    return surface;
  }

  @Override
  public CountDownLatch getEglContextLatch() {
    return eglContextLatch;
  }

  /** Ends the encoder's input: what was drawn so far is encoded, then the thread ends. */
  public void signalEndOfInput() {
    MediaCodec codec = encoder;
    if (codec != null) {
      try {
        codec.signalEndOfInputStream();
      } catch (IllegalStateException e) {
        e.printStackTrace();
      }
    }
  }

  @Override
  public void run() {
    try {
      MediaFormat format = MediaFormat.createVideoFormat(MIME, width, height);
      format.setInteger(MediaFormat.KEY_COLOR_FORMAT, MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface);
      format.setInteger(MediaFormat.KEY_BIT_RATE, bitRate);
      format.setInteger(MediaFormat.KEY_FRAME_RATE, frameRate);
      format.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, iFrameInterval);
      if (!compatibleMode) {
        // The compatible mode leaves the bitrate mode to the codec's default, which every encoder takes.
        format.setInteger(MediaFormat.KEY_BITRATE_MODE, MediaCodecInfo.EncoderCapabilities.BITRATE_MODE_VBR);
      }
      encoder = MediaCodec.createEncoderByType(MIME);
      encoder.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
      surface = encoder.createInputSurface();
      encoder.start();
    } catch (Exception e) {
      exception = e;
      isFinish.set(true);
      eglContextLatch.countDown();
      release();
      return;
    }
    eglContextLatch.countDown();
    try {
      drain();
    } catch (Exception e) {
      exception = e;
      isFinish.set(true);
    } finally {
      release();
    }
  }

  private void drain() {
    MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
    while (true) {
      int index = encoder.dequeueOutputBuffer(info, VideoAudioMuxer.TIMEOUT_USEC);
      if (index == MediaCodec.INFO_TRY_AGAIN_LATER) {
        continue;
      }
      if (index == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
        muxerTrackIndex = muxer.addTrack(encoder.getOutputFormat());
        muxer.start();
        continue;
      }
      if (index < 0) {
        continue;
      }
      ByteBuffer data = encoder.getOutputBuffer(index);
      if ((info.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) != 0) {
        // The codec config goes into the track's format, not into the samples.
        info.size = 0;
      }
      if (info.size > 0 && data != null && muxerTrackIndex >= 0) {
        data.position(info.offset);
        data.limit(info.offset + info.size);
        muxer.writeSampleData(muxerTrackIndex, data, info);
        if (progressAve != null) {
          progressAve.setEncodeTimeStamp(info.presentationTimeUs);
        }
      }
      encoder.releaseOutputBuffer(index, false);
      if ((info.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
        isFinish.set(true);
        return;
      }
    }
  }

  private void release() {
    if (encoder != null) {
      try {
        encoder.stop();
      } catch (Exception ignored) {
      }
      encoder.release();
      encoder = null;
    }
    if (surface != null) {
      surface.release();
      surface = null;
    }
  }
}
