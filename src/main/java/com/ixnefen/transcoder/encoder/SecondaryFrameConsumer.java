/*
 * Base for an extra video encoder that takes VideoFrame objects or exposes an input Surface, and
 * reports to an EncoderCapabilities.FrameSinkListener. Construction seeds the output size and
 * bitrate from a Config and sets up a frame-rate limiter from its fps. Later setters change the
 * size, frame interval and pause state, and those settings are volatile so a write on one thread
 * is seen by others. Subclasses implement starting, encoding, draining, flushing, key-frame and
 * bitrate control, and release, and must call super on the @CallSuper hooks.
 */
package com.ixnefen.transcoder.encoder;

import android.opengl.EGLContext;
import androidx.annotation.CallSuper;
import android.view.Surface;

import com.ixnefen.third_party.VideoFrame;
import com.ixnefen.transcoder.PslStreamingCallback;
import com.ixnefen.transcoder.utils.ThrottleLogger;

public abstract class SecondaryFrameConsumer {

    public static final int LOG_THROTTLE_COUNT = 25;
    public static final int MAX_INTERVAL_MS = 125;

    public static final int STATE_RUNNING = 1;
    public static final int STATE_STOPPED = 2;

    protected final ThrottleLogger logger = new ThrottleLogger(LOG_THROTTLE_COUNT);

    protected final Config config;

    private volatile boolean paused;
    protected final FrameRateLimiter frameRateLimiter;

    /**
     * Only width, height and bitrate are seeded by the constructor; fps, quality, keyFrameInterval
     * and maxBitrate start at 0.
     */
    protected volatile int height;
    protected volatile int width;
    protected volatile int bitrate;
    protected volatile int fps;
    protected volatile int quality;
    protected volatile int keyFrameInterval;

    protected volatile int maxBitrate;

    protected final EncoderCapabilities.FrameSinkListener sink;

    protected SecondaryFrameConsumer(Config config, EncoderCapabilities.FrameSinkListener sink) {
        this.config = config;
        // limiter works on the frame interval in milliseconds
        frameRateLimiter = new FrameRateLimiter(1000 / config.getFps());
        width = config.getWidth();
        height = config.getHeight();
        bitrate = config.getBitrate();
        this.sink = sink;
    }

    public abstract void start(boolean paused);

    /**
     * Does nothing unless a subclass overrides it.
     */
    public void start(EGLContext sharedContext) {

    }

    public abstract void encodeFrame(VideoFrame frame);

    public int outputWidth() {
        return width;
    }

    public int outputHeight() {
        return height;
    }


    public abstract Surface getEncoderSurface();

    public abstract void release();

    @CallSuper
    public void resetLimiter() {
        frameRateLimiter.reset();
    }

    @CallSuper
    public void setPaused(boolean paused) {
        // Only records the flag; volatile makes the new value visible to other threads at once.
        this.paused = paused;
    }

    public abstract void drainEncoder();

    public abstract void requestKeyFrame();

    public abstract void setBitrate(int targetBitrateBps);

    @CallSuper
    public void onFpsChanged(int newFps) {

    }

    @CallSuper
    public void onResolutionChanged(int width, int height) {

    }

    @CallSuper
    public void setFps(int fps) {
        // Changes only the limiter interval, not the fps field. The same integer division applies,
        // so 60 fps gives 16 and 0 throws ArithmeticException.
        frameRateLimiter.setInterval(1000 / fps);
    }

    @CallSuper
    public void setOutputSize(int width, int height){
        // These are the values that outputWidth() and outputHeight() report.
        this.width=width;
        this.height=height;
    }

    public abstract void flush();
    public abstract void setKeyFrameInterval(int keyFrameInterval);

    @Override
    public String toString() {
        return "SecondaryFrameConsumer{" +
                "mConfig=" + config +
                '}';
    }

    public static abstract class Config {
        public abstract int getSinkType();
        public abstract int getVideoType();
        public abstract int getBitrateMode();
        public abstract boolean isCbrEnabled();
        public abstract boolean isHighProfile();
        public abstract int getWidth();
        public abstract int getHeight();

        public abstract int getBitrate();
        public abstract int getFps();

        public abstract int getQuality();
        public abstract int getKeyInterval();

        /**
         * Size, bitrate, fps and key interval come from the VEConfig, while video type 0, bitrate
         * mode 1 with CBR enabled and high profile off are fixed. Sink type, quality and frame
         * rate are not set here, and the caller can set them on the returned builder before
         * build().
         */
        public static Builder fromVeConfig(PslStreamingCallback.Cmd.VEConfig vEConfig) {
            return new ConfigImpl.Builder()
                    .setVideoType(0)
                    .setBitrateMode(1)
                    .setCbrEnabled(true)
                    .setHighProfile(false)
                    .setWidth(vEConfig.getWidth())
                    .setHeight(vEConfig.getHeight())
                    .setBitrate(vEConfig.getBitrate())
                    .setFps(vEConfig.getFps())
                    .setKeyInterval(vEConfig.getKeyinterval());
        }

        public static abstract class Builder {
            public abstract Builder setSinkType(int sinkType);

            public abstract Builder setVideoType(int videoType);

            public abstract Builder setBitrateMode(int bitrateMode);
            public abstract Builder setCbrEnabled(boolean cbrEnabled);
            public abstract Builder setHighProfile(boolean highProfile);

            public abstract Builder setWidth(int width);
            public abstract Builder setHeight(int height);

            public abstract Builder setFrameRate(int frameRate);
            public abstract Builder setBitrate(int bitrate);
            public abstract Builder setFps(int fps);
            public abstract Builder setKeyInterval(int keyInterval);

            public abstract Config build();
        }
    }
}
