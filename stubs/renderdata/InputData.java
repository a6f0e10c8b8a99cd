// Stand-in for the face-effect SDK's per-frame render input: the settings a RenderCallback may change before a frame is drawn.
package renderdata;

import app.fu.config.CameraFacing;
import config.ActivityUtils;

public class InputData {
    private final Settings settings = new Settings();
    private Object frameOutput;

    public Settings getSettings() {
        return settings;
    }

    public void setFrameOutput(Object frameOutput) {
        this.frameOutput = frameOutput;
    }

    public Object getFrameOutput() {
        return frameOutput;
    }

    public static class Settings {
        private ActivityUtils inputRotation = ActivityUtils.CCROT0;
        private ActivityUtils outputRotation = ActivityUtils.CCROT0;
        private ActivityUtils customRotation;
        private int rotation;
        private boolean mirror;
        private CameraFacing cameraFacing = CameraFacing.CAMERA_FRONT;

        public void setInputRotation(ActivityUtils rotation) { inputRotation = rotation; }
        public ActivityUtils getInputRotation() { return inputRotation; }
        public void setOutputRotation(ActivityUtils rotation) { outputRotation = rotation; }
        public ActivityUtils getOutputRotation() { return outputRotation; }
        public void setCustomRotation(ActivityUtils rotation) { customRotation = rotation; }
        public ActivityUtils getCustomRotation() { return customRotation; }
        /** The camera sensor's rotation in degrees (0, 90, 180 or 270). */
        public int getRotation() { return rotation; }
        public void setRotation(int rotation) { this.rotation = rotation; }
        public void setMirror(boolean mirror) { this.mirror = mirror; }
        public boolean isMirror() { return mirror; }
        public CameraFacing getCameraFacing() { return cameraFacing; }
        public void setCameraFacing(CameraFacing facing) { cameraFacing = facing; }
    }
}
