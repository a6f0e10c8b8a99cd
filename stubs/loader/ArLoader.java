// Stand-in for FaceUnity's beauty SDK (com.faceunity.core, not on Maven Central; a native renderer): loads an AR
// prop from its bundle path.
package loader;

import ar.ArBundle;

public final class ArLoader {
    private ArLoader() {
    }

    public static ArBundle load(String path) {
        return new ArBundle(path);
    }
}
