// Stand-in for FaceUnity's beauty SDK (com.faceunity.core, not on Maven Central; a native renderer): the anti-aliasing effect,
// built on a bundle (only the bundle is kept; nothing renders it here).
package fxaa;

import control.ControlBundle;

public class FxaaEffect extends com.faceunity.core.model.prop.a_2 {
    public FxaaEffect(ControlBundle bundle) {
        super(bundle);
    }
}
