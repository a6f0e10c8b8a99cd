// Stand-in for FaceUnity's beauty SDK (com.faceunity.core, not on Maven Central; a native renderer): an avatar prop,
// built on a bundle (only the bundle is kept; nothing renders it here).
package avatar;

import control.ControlBundle;

public class AvatarBundle extends com.faceunity.core.model.prop.a_2 {
    public AvatarBundle(ControlBundle bundle) {
        super(bundle);
    }
}
