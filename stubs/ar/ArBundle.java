// Stand-in for FaceUnity's beauty SDK (com.faceunity.core, not on Maven Central; a native renderer): an AR prop
// read from a bundle file (only the path is kept; nothing renders it here).
package ar;

public class ArBundle extends com.faceunity.core.model.prop.a_2 {
    public ArBundle(String path) {
        super(path);
    }
}
