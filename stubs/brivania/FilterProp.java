// Stand-in for FaceUnity's beauty SDK (com.faceunity.core, not on Maven Central; a native renderer): a filter prop,
// built on a bundle (only the bundle is kept; nothing renders it here).
package brivania;

import control.ControlBundle;

public class FilterProp extends com.faceunity.core.model.prop.a_2 {
    public FilterProp(ControlBundle bundle) {
        super(bundle);
    }
}
