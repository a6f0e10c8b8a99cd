// Stand-in for the face-effect SDK's status callbacks.
package status;

import app.fu.config.ProcessorType;

public interface FuStatusListener {
    void onPrepare();

    void onRelease();

    void onFpsChanged(double fps, double renderTime);

    void onTrackStatusChanged(ProcessorType type, int status);
}
