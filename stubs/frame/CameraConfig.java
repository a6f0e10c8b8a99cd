// Stand-in for the face-effect SDK's camera settings.
package frame;

import app.fu.config.CameraFacing;
import app.fu.config.CameraIndex;

public class CameraConfig {
    public CameraIndex cameraIndex = CameraIndex.CAMERA1;
    public CameraFacing cameraFacing = CameraFacing.CAMERA_FRONT;
}
