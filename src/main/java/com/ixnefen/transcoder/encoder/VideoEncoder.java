/*
 * Wraps a replaceable frame consumer, either one of several MediaCodec-based variants or a
 * software one, and sits between frame producers, encoder configuration and packet listeners.
 * Frames arrive through onFrame, onTextureFrame or onRawFrame and are dropped while a replaced
 * consumer is still draining or while a skip count is pending. Encoded packets come back through
 * onEncodedPacket and are fanned out to the inherited listeners. reconfigure either adjusts
 * bitrate, fps and key interval in place or swaps consumers. Where only one encoder may run at a
 * time, the swap finishes in onEos after the old consumer reaches end of stream; otherwise the
 * replacement starts first and the old one drains.
 */
package com.ixnefen.transcoder.encoder;

import android.content.Context;
import android.opengl.EGLContext;
import android.opengl.GLES11Ext;
import android.opengl.GLES20;
import android.view.Surface;

import com.ixnefen.third_party.OutputSinks;
import com.ixnefen.third_party.TextureBuffer;
import com.ixnefen.third_party.VideoFrame;
import com.ixnefen.transcoder.BuildConfig;
import com.ixnefen.transcoder.PSJNILib;
import com.ixnefen.transcoder.PSLog;
import com.ixnefen.transcoder.PslStreamingCallback;
import com.ixnefen.transcoder.Transcoder;
import com.ixnefen.transcoder.TranscoderCallbacks;
import com.ixnefen.transcoder.source.MediaSource;
import com.ixnefen.transcoder.utils.DeviceUtil;
import com.ixnefen.transcoder.utils.FrameCounter;
import com.ixnefen.transcoder.utils.MonotonicClock;

import java.io.FileOutputStream;
import java.io.IOException;

public class VideoEncoder extends BaseEncoder implements EncoderCapabilities.FrameSinkListener {
  /**
   * Brackets a consumer swap: onSurfaceChanging receives the surface about to be replaced, and
   * onSurfaceChanged receives the replacement's surface after it has started.
   */
  public interface EncoderSurfaceListener {
    void onSurfaceChanging(VideoEncoder videoEncoder, Surface surface);

    void onSurfaceChanged(VideoEncoder videoEncoder, Surface surface);
  }

  private static final String TAG = "VideoEncoder";
  private final MediaSource mediaSource;
  private final EncoderSurfaceListener surfaceListener;
  private final Context appContext;

  private final int streamId;
  private final int sourceId;
  private final boolean pipelined;
  /**
   * True only when targetHeight is 3. Frames dropped during a switch are then released here, and
   * the flag is handed to the API-21 surface consumer.
   */
  private final boolean releaseFrames;
  /**
   * Shared by every onTextureFrame call, so each call overwrites the texture and timestamp of the
   * frame passed on previously.
   */
  private final VideoFrame textureFrame = new VideoFrame();
  private final TextureBuffer textureBuffer =
      new TextureBuffer(0, 0, VideoFrame.Texture.Type.OES, 0, null, null, 0, null);

  /**
   * Kept here so that each consumer built by createConsumer gets the same layout as the one it
   * replaces.
   */
  private int layoutMode = 1002;
  private int layoutParam = 0;

  private final PslStreamingCallback.Cmd.VEConfig config;
  /**
   * Null until createConsumer succeeds, after release, and after a failed single-encoder swap;
   * every frame path then drops its input.
   */
  private volatile SecondaryFrameConsumer activeConsumer; // receives the frames
  private volatile SecondaryFrameConsumer pendingConsumer; // replacement being started
  /**
   * Non-null from the moment a swap signals end of stream until onEos clears it; onFrame and
   * onRawFrame drop all frames during that window.
   */
  private volatile SecondaryFrameConsumer oldConsumer; // draining while switching

  /**
   * The reference for the low-bitrate check; reconfigure replaces it only when a non-zero bitrate
   * is requested.
   */
  private volatile int targetBitrate;

  private final int sliceCount;
  private final OutputSinks.Sink outputSink;
  private final MonotonicClock timeProvider;
  /**
   * Once set, reconfigure never swaps consumers and only adjusts parameters in place.
   */
  private boolean eglContextReady;
  /**
   * The last record flag, reused when starting replacement consumers.
   */
  private boolean started;

  /**
   * Counts consecutive bitrate reports below half the target and resets on any report at or above
   * it.
   */
  private int lowBitrateCount;
  private static final int LOW_BITRATE_TIMEOUT_SEC = 15;
  private final FrameCounter fpsCounter;
  /**
   * Guarded by this object's monitor, shared with setSkipNextFrames.
   */
  private int skipFrameCount;
  private boolean eventTrackingReported;
  private FileOutputStream dumpStream;

  public VideoEncoder(
      int targetWidth,
      int targetHeight,
      int mirrorType,
      MediaSource mediaSource,
      EncoderSurfaceListener surfaceListener,
      Context appContext,
      int streamId,
      int sourceId,
      boolean pipelined,
      int sliceCount,
      PslStreamingCallback.Cmd.VEConfig veConfig,
      OutputSinks.Sink outputSink,
      MonotonicClock timeProvider,
      long startTimeMs) {
    super(targetWidth, targetHeight, mirrorType, veConfig.getEid());
    this.mediaSource = mediaSource;
    this.surfaceListener = surfaceListener;
    this.appContext = appContext;
    this.streamId = streamId;
    this.sourceId = sourceId;
    this.pipelined = pipelined;
    this.releaseFrames = targetHeight == 3;
    this.sliceCount = sliceCount;
    this.config = veConfig;
    this.outputSink = outputSink;
    this.timeProvider = timeProvider;
    this.targetBitrate = config.getBitrate();
    this.fpsCounter = new FrameCounter(1, startTimeMs);
    // May be null, for example when the codec API level is not 16, 19 or 21 in a hardware state.
    this.activeConsumer = createConsumer();
  }

  public void pause() {
    SecondaryFrameConsumer consumer = activeConsumer;
    if (consumer != null) {
      consumer.pause();
    }
  }

  @Override
  public void startEncoding(boolean record) {
    // Only states 1, 2, 7 and 10 act on this call; in any other state both started and the
    // consumer stay unchanged.
    if (state == 1
        || state == 2
        || state == 7
        || state == 10) {
      started = record;
      SecondaryFrameConsumer consumer = activeConsumer;
      if (consumer != null) {
        consumer.start(started);
      }
    }
  }

  @Override
  public void flush() {
    SecondaryFrameConsumer consumer = activeConsumer;
    if (consumer != null) {
      consumer.flush();
    }
  }

  @Override
  public void release() {
    super.release();
    if (activeConsumer != null) {
      activeConsumer.release(1);
    }
    if (dumpStream != null) {
      try {
        dumpStream.close();
      } catch (IOException e) {
        e.printStackTrace();
      }
    }
    // Cleared after release so later frame and control calls find no consumer and return early.
    activeConsumer = null;
  }

  public void startWithEglContext(EGLContext eglContext, int width, int height) {
    // Ignored unless the state is 6 or 9, and in that case eglContextReady stays false.
    if (state != 6 && state != 9) {
      return;
    }
    eglContextReady = true;
    SecondaryFrameConsumer consumer = activeConsumer;
    if (consumer != null) {
      // The size is set before the consumer starts, so later texture frames carry these
      // dimensions.
      textureBuffer.setSize(width, height, null);
      consumer.start(eglContext);
    }
  }

  @Override
  public void onFrame(VideoFrame frame) {
    // Checked before the skip count, so frames dropped during a switch do not use up pending
    // skips.
    if (oldConsumer != null) {
      // switching in progress
      if (releaseFrames) {
        frame.release();
      }
      return;
    }

    synchronized (this) {
      if (skipFrameCount > 0) {
        skipFrameCount--;
        PSLog.s(TAG, "onFrame skipNextFrame");
        return;
      }
    }

    // Read once, so a concurrent swap cannot change the consumer between the null check and the
    // call.
    SecondaryFrameConsumer consumer = this.activeConsumer; // volatile read
    if (consumer == null) {
      return;
    }

    markFrameReceived();

    consumer.onFrame(frame);
  }

  public void onTextureFrame(int texId, int target, long timestampNs) {
    // Only OES and 2D textures are forwarded; any other target returns without touching the shared
    // frame.
    switch (target) {
      case GLES11Ext.GL_TEXTURE_EXTERNAL_OES:
        textureBuffer.setTexture(texId, VideoFrame.Texture.Type.OES);
        break;
      case GLES20.GL_TEXTURE_2D:
        textureBuffer.setTexture(texId, VideoFrame.Texture.Type.RGB);
        break;
      default:
        return;
    }

    textureFrame.set(textureBuffer, 0, 0, timestampNs);
    onFrame(textureFrame);
  }

  public void onRawFrame(byte[] frame, int offset, int length, int width, int height, long timestampNs) {
    // Unlike onFrame, raw buffers dropped here are never released.
    if (oldConsumer != null) {
      // switching in progress
      return;
    }

    synchronized (this) {
      if (skipFrameCount > 0) {
        skipFrameCount--;
        PSLog.s(TAG, "onFrame skipNextFrame");
        return;
      }
    }

    SecondaryFrameConsumer consumer = this.activeConsumer; // volatile read
    // Only a ByteBufferFrameConsumer accepts raw bytes; with any other consumer type the frame is
    // dropped before it is counted.
    ByteBufferFrameConsumer frameConsumer = consumer instanceof ByteBufferFrameConsumer ? (ByteBufferFrameConsumer) consumer : null;
    if (frameConsumer == null) {
      return;
    }

    markFrameReceived();

    frameConsumer.onRawFrame(frame, offset, length, width, height, timestampNs);
  }

  /**
   * The first accepted frame reports tracking event 12 once; every accepted frame ticks the fps
   * counter.
   */
  private void markFrameReceived() {
    if (!eventTrackingReported) {
      eventTrackingReported = true;
      PSJNILib.InsertEventTrackingData(12, System.currentTimeMillis());
    }
    fpsCounter.tick();
  }

  public synchronized void setSkipNextFrames(int framesToSkip) {
    this.skipFrameCount = framesToSkip;
  }

  public synchronized Surface getEncoderSurface() {
    return activeConsumer == null ? null : activeConsumer.getEncoderSurface();
  }

  public int getOutputWidth() {
    return config.getWidth();
  }

  public int getOutputHeight() {
    return config.getHeight();
  }

  @Override
  public void onSizeChanged(int width, int height) {
    // An unchanged size returns early, so neither listeners nor consumers are notified.
    if (width == config.getWidth() && height == config.getHeight()) {
      return;
    }
    config.setWidth(width);
    config.setHeight(height);
    synchronized (listeners) {
      final int n = listeners.size();
      for (int i = 0; i < n; ++i) {
        listeners.get(i).onSizeChanged(width, height);
      }
    }
    // The pending consumer is updated too, so a replacement still being started does not keep the
    // old size.
    SecondaryFrameConsumer pending = pendingConsumer;
    if (pending != null) {
      pending.updateSize(width, height);
    }
    SecondaryFrameConsumer active = activeConsumer;
    if (active != null) {
      active.updateSize(width, height);
    }
  }

  @Override
  public void onEncodedPacket(
      byte[] packet, int max, int offset, long dts, long pts, long sourcePts) {

    // Debug-only dump: the stream opens lazily on the first packet and writes the first max bytes
    // of each packet; release closes it.
    if (BuildConfig.TEST_DUMP_H264) {
      if (dumpStream == null) {
        try {
          dumpStream = new FileOutputStream("/sdcard/powerinfo/dump.h264");
        } catch (IOException e) {
          e.printStackTrace();
        }
      }

      if (dumpStream != null) {
        try {
          dumpStream.write(packet, 0, max);
        } catch (IOException e) {
          e.printStackTrace();
        }
      }
    }

    synchronized (listeners) {
      final int n = listeners.size();
      for (int i = 0; i < n; ++i) {
        listeners.get(i).onEncodedPacket(packet, max, offset, dts, pts, sourcePts);
      }
    }
  }

  /**
   * Restarts the encoder after 15 consecutive reports below half of the target bitrate.
   */
  @Override
  public void onBitrateReport(int kbps, float fps, int bgKbps) {

    // Integer division sets the threshold. With a target of 2000, a report of 999 kbps counts as
    // low and 1000 resets the count; a target of 1001 gives a threshold of 500.
    if (kbps < targetBitrate / 2 || BuildConfig.TEST_FORCE_RESTART_VE) {
      lowBitrateCount += 1;
    } else {
      lowBitrateCount = 0;
    }
    // On the fifteenth consecutive low report, config is passed as its own update. No value
    // changes, and only the forced restart has an effect, which happens only while eglContextReady
    // is false.
    if (lowBitrateCount >= LOW_BITRATE_TIMEOUT_SEC) {
      lowBitrateCount = 0;
      PSLog.e(TAG, "bitrate too low for 15s, restart encoder");
      reconfigure(config, true);
    }
  }

  @Override
  public void onEos() {
    SecondaryFrameConsumer oldConsumer = this.oldConsumer;
    PSLog.s(TAG, "old encoder " + (oldConsumer == null ? "null" : oldConsumer.hashCode()) + " onEos");
    if (oldConsumer == null) {
      return;
    }

    // When several encoders may coexist, the replacement was already promoted in reconfigure, so
    // the drained consumer only needs releasing.
    if (!DeviceUtil.disableMultipleVencSimultaneously()) {
      this.oldConsumer = null;
      oldConsumer.release(1);
      return;
    }

    // only one encoder at a time: start the new consumer once the old one reached eos
    oldConsumer.release(1);

    // Single-encoder path: the replacement is created only now, after the old encoder has reached
    // end of stream.
    pendingConsumer = createConsumer();
    try {
      pendingConsumer.start(started);
      surfaceListener.onSurfaceChanged(this, pendingConsumer.getEncoderSurface());
    } catch (Exception e) {
      // On failure every consumer reference is cleared and error 1008 is reported, so all later
      // frames are dropped.
      pendingConsumer.release(1);
      pendingConsumer = null;
      activeConsumer = null;
      this.oldConsumer = null;
      Transcoder.onError(e, 1008);
      return;
    }

    // State is restored only when both consumers are surface consumers, after the new one has
    // started.
    if (pendingConsumer instanceof OutputSurfaceConsumer
        && oldConsumer instanceof OutputSurfaceConsumer) {
      ((OutputSurfaceConsumer) pendingConsumer).restoreState(((OutputSurfaceConsumer) oldConsumer).getState());
    }

    // promote the new consumer
    activeConsumer = pendingConsumer;
    pendingConsumer = null;
    this.oldConsumer = null;
  }

  @Override
  public void setLayout(int mode, int param0) {
    // Stored even when no consumer exists, so the next consumer created inherits it.
    layoutMode = mode;
    layoutParam = param0;
    if (activeConsumer != null) {
      activeConsumer.setLayout(layoutMode, layoutParam);
    }
  }

  public void stop() {
    SecondaryFrameConsumer consumer = activeConsumer;
    if (consumer != null) {
      consumer.stop();
    }
  }

  /**
   * These three setters are reached only from the in-place branch of reconfigure.
   */
  private void setBitrate(int newBitrate) {
    activeConsumer.setBitrate(newBitrate);
  }

  private void setFps(int fps) {
    activeConsumer.setFps(fps);
  }

  private void setKeyinterval(int keyinterval) {
    activeConsumer.setKeyinterval(keyinterval);
  }

  public void drainEncoder() {
    SecondaryFrameConsumer consumer = activeConsumer;
    if (consumer != null) {
      consumer.drainEncoder();
    }
  }

  public void applyConfig(PslStreamingCallback.Cmd.VEConfig veConfig) {
    reconfigure(veConfig, false);
  }

  /**
   * A zero field in veConfig means keep the current value. Non-zero fields are merged into config
   * first, and config then decides between a restart and in-place updates.
   */
  private void reconfigure(PslStreamingCallback.Cmd.VEConfig veConfig, boolean forceRestart) {

    // Captured before merging, so changes can be detected afterwards.
    int orgBitrate = config.getBitrate();
    int orgFps = config.getFps();
    int orgWidth = config.getWidth();
    int orgHeight = config.getHeight();
    int orgKeyinterval = config.getKeyinterval();
    int orgBitrateMode = config.getBitrateMode();
    if (veConfig.getBitrateMode() != 0) {
      config.setBitrateMode(veConfig.getBitrateMode());
    }
    if (veConfig.getBitrate() != 0) {
      targetBitrate = veConfig.getBitrate();
      Transcoder.sExpectBr = veConfig.getBitrate();
      config.setBitrate(veConfig.getBitrate());
    }
    if (veConfig.getFps() != 0) {
      config.setFps(veConfig.getFps());
    }
    if (veConfig.getKeyinterval() != 0) {
      config.setKeyinterval(veConfig.getKeyinterval());
    }
    // Size applies only when both dimensions are non-zero: 1280 by 0 gives a product of 0 and is
    // ignored.
    if (veConfig.getWidth() * veConfig.getHeight() != 0) {
      config.setWidth(veConfig.getWidth());
      config.setHeight(veConfig.getHeight());
    }

    boolean bitrateModeChanged = orgBitrateMode != config.getBitrateMode(); //  new config change applied here
    boolean sizeChanged =
        veConfig.getWidth() * veConfig.getHeight() != 0
            && (veConfig.getWidth() != orgWidth || veConfig.getHeight() != orgHeight);

    // A restart happens only before an EGL context exists. After that, size and mode changes are
    // stored in config but reach no consumer.
    if (!eglContextReady && (forceRestart || sizeChanged || bitrateModeChanged)) {
      // restart encoder
      surfaceListener.onSurfaceChanging(this, activeConsumer.getEncoderSurface());

      // Single-encoder path: the current consumer stays active but is marked as old, so frames are
      // dropped until onEos builds its replacement.
      if (DeviceUtil.disableMultipleVencSimultaneously()) {
        oldConsumer = activeConsumer;
        oldConsumer.signalEndOfStream();
      } else {
        // Multi-encoder path: the replacement is started before the current consumer is told to
        // stop.
        pendingConsumer = createConsumer();
        try {
          pendingConsumer.start(started);
          surfaceListener.onSurfaceChanged(this, pendingConsumer.getEncoderSurface());
        } catch (Exception e) {
          // On failure the active consumer is left in place and keeps receiving frames.
          pendingConsumer.release(1);
          Transcoder.onError(e, 1008);
          return;
        }
        final SecondaryFrameConsumer activeConsumer = this.activeConsumer;

        if (pendingConsumer instanceof OutputSurfaceConsumer
            && activeConsumer instanceof OutputSurfaceConsumer) {
          ((OutputSurfaceConsumer) pendingConsumer)
              .restoreState(((OutputSurfaceConsumer) activeConsumer).getState());
        }

        // A consumer still draining from an earlier swap is released, so at most one consumer is
        // ever draining.
        SecondaryFrameConsumer draining = oldConsumer;
        if (draining != null) {
          draining.release(1);
        }
        oldConsumer = this.activeConsumer;
        // onFrame drops frames until this consumer's onEos clears oldConsumer, even though the
        // replacement is already active.
        oldConsumer.signalEndOfStream();

        this.activeConsumer = pendingConsumer;
        pendingConsumer = null;
      }
    } else {
      // Each value is pushed only when it is non-zero and differs from its value before the merge.
      if (veConfig.getBitrate() != 0 && veConfig.getBitrate() != orgBitrate) {
        setBitrate(veConfig.getBitrate());
      }
      if (veConfig.getFps() != 0 && veConfig.getFps() != orgFps) {
        setFps(veConfig.getFps());
      }
      if (veConfig.getKeyinterval() != 0 && veConfig.getKeyinterval() != orgKeyinterval) {
        setKeyinterval(veConfig.getKeyinterval());
      }
    }
  }

  /**
   * Builds a consumer from the current config, so every replacement picks up merged changes.
   */
  private SecondaryFrameConsumer createConsumer() {
    SecondaryFrameConsumer.ConsumerConfig consumerConfig =
        SecondaryFrameConsumer.ConsumerConfig.fromVeConfig(config)
            .setStreamId(streamId)
            .setSourceId(sourceId)
            .setBitrateMode(config.getBitrateMode())
            .build();
    // States outside 1, 2, 6, 7, 9 and 10 always get the software consumer.
    if (state != 1
        && state != 2
        && state != 6
        && state != 7
        && state != 9
        && state != 10) {
      // software encoder
      return new SoftwareFrameConsumer(consumerConfig);
    }

    SecondaryFrameConsumer consumer = null;

    int sdk = DeviceUtil.codecApiLevel(appContext);
    // A codec API level of 16, or state 7 or 10, selects the byte-buffer consumer whatever the
    // other conditions.
    if (sdk == 16
        || state == 7
        || state == 10) {
      consumer = new ByteBufferFrameConsumer(timeProvider, consumerConfig, sliceCount, this);
    } else if (sdk == 19) {
      if (state == 1 || state == 2) {
        // In states 1 and 2 a surface consumer needs a surface output sink; without one the result
        // is null.
        if (outputSink instanceof com.ixnefen.third_party.SurfaceOutputSinks.Sink) {
          consumer =
              new MediaCodecApi19Consumer(
                  timeProvider,
                  consumerConfig,
                  (com.ixnefen.third_party.SurfaceOutputSinks.Sink) outputSink,
                  this,
                  pipelined,
                  false);
        }
      } else {
        // Other hardware states get a consumer with no sink and with pipelining disabled.
        consumer =
            new MediaCodecApi19Consumer(timeProvider, consumerConfig, null, this, false, false);
      }
    } else if (sdk == 21) {
      if (state == 1 || state == 2) {
        if (outputSink instanceof com.ixnefen.third_party.SurfaceOutputSinks.Sink) {
          consumer =
              new MediaCodecApi21Consumer(
                  timeProvider,
                  consumerConfig,
                  (com.ixnefen.third_party.SurfaceOutputSinks.Sink) outputSink,
                  this,
                  pipelined,
                  releaseFrames,
                  this.config.getFormat());
        }
      } else {
        consumer = new MediaCodecApi21Consumer(timeProvider, consumerConfig, null, this, false, false, this.config.getFormat());
      }
    }

    // The stored layout is applied before the consumer is returned; a null result skips this.
    if (consumer != null) {
      consumer.setLayout(layoutMode, layoutParam);
    }
    // Set even when the result is null.
    Transcoder.sMeasuredFrameRate = consumerConfig.getFps();
    return consumer;
  }

  public void setEventListener(TranscoderCallbacks.VideoEncoderEvents listener) {
    // Only a software consumer receives the listener, and it is not stored, so a replacement
    // consumer does not get it.
    if (activeConsumer instanceof SoftwareFrameConsumer) {
      ((SoftwareFrameConsumer) activeConsumer).setEventListener(listener);
    }
  }

  public MediaSource getMediaSource() {
    return mediaSource;
  }
}
