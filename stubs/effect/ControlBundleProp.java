// Stand-in for FaceUnity's beauty SDK (com.faceunity.core, not on Maven Central; a native renderer): a prop made of one control bundle,
// built on a bundle (only the bundle is kept; nothing renders it here).
package effect;

import control.ControlBundle;

public class ControlBundleProp extends com.faceunity.core.model.prop.a_2 {
    public ControlBundleProp(ControlBundle bundle) {
        super(bundle);
    }
}
