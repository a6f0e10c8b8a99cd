// Stand-in for FaceUnity's beauty SDK (com.faceunity.core, not on Maven Central; a native renderer): a filter choice
// (the bundle path of the chosen item).
package data;

public class FilterItem {
    private final String path;

    public FilterItem(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}
