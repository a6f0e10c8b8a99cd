// Stand-in for FaceUnity's beauty SDK (com.faceunity.core, not on Maven Central; a native renderer): a music filter choice
// (the bundle path of the chosen item).
package data;

public class MusicFilterItem {
    private final String path;

    public MusicFilterItem(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}
