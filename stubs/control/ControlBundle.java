// Stand-in for FaceUnity's beauty SDK (com.faceunity.core, not on Maven Central; a native renderer): a bundle file
// named by its path. No engine reads it here; it only keeps the path.
package control;

public class ControlBundle {
    private final String path;

    public ControlBundle(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}
