// Stand-in for the face-effect SDK's renderer (the engine is not rebuilt): keeps its settings and listener, tracks no faces.
package keysearch;

import android.content.Context;

import status.FuStatusListener;

public class FURenderer {
    private static final FURenderer INSTANCE = new FURenderer();

    public final FaceTracker faceTracker = new FaceTracker();
    private boolean trackingEnabled = true;
    private FuStatusListener statusListener;
    private boolean bundleLoaded;

    public static FURenderer getInstance() {
        return INSTANCE;
    }

    public void setTrackingEnabled(boolean enabled) {
        trackingEnabled = enabled;
    }

    public boolean isTrackingEnabled() {
        return trackingEnabled;
    }

    public void setStatusListener(FuStatusListener listener) {
        statusListener = listener;
        if (listener != null) listener.onPrepare();
    }

    public void loadBaseBundle(Context context) {
        bundleLoaded = true;
    }

    public void onSurfaceDestroy() {
        bundleLoaded = false;
    }

    public void release() {
        bundleLoaded = false;
        if (statusListener != null) statusListener.onRelease();
    }

    /** Without the tracking engine no face is ever found. */
    public static class FaceTracker {
        public int getFaceCount() {
            return 0;
        }
    }
}
