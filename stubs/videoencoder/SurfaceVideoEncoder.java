// Stand-in for the MediaCodec surface video encoder (GL textures drawn into a codec input surface, muxed to an mp4), which is not served here. It is an encoder with no codec: it keeps its state, reports prepared, started and released to its listener, and writes no frames.
package videoencoder;

import android.view.SurfaceView;

import com.telmezo.android.renvolix.video.VideoEncodeListener;

public class SurfaceVideoEncoder {
    private final Object videoParam; // the app's InitVideoParam (size, bit rate), kept; with no codec nothing reads it
    private VideoEncodeListener listener;
    private SurfaceView surfaceView;
    private String outputPath;
    private boolean started;
    private boolean paused;
    private long frameCount;

    public SurfaceVideoEncoder(Object videoParam) {
        this.videoParam = videoParam;
    }

    public void init(VideoEncodeListener listener) {
        this.listener = listener;
        if (listener != null) listener.onVideoEncodePrepared();
    }

    public void start(String outputPath) {
        this.outputPath = outputPath;
        started = true;
        paused = false;
        frameCount = 0;
        if (listener != null) listener.onVideoEncodeStarted();
    }

    /** A frame of the given texture at timeNs; with no codec it is only counted. */
    public void encodeFrame(int textureId, float[] texMatrix, float[] mvpMatrix, long timeNs) {
        if (started && !paused) frameCount++;
    }

    public void setSurfaceView(SurfaceView surfaceView) {
        this.surfaceView = surfaceView;
    }

    public void setPaused(boolean paused) {
        this.paused = paused;
    }

    public void stop() {
        if (!started) return;
        started = false;
        if (listener != null) listener.onVideoEncodeReleased();
    }
}
