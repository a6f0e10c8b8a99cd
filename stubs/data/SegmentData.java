// Stand-in for FaceUnity's beauty SDK (com.faceunity.core, not on Maven Central; a native renderer): a prop choice
// (its bundle path and its prop type: 16 control prop, 19 AR, 20 avatar, -1 none).
package data;

public class SegmentData {
    private final String path;
    private final int type;

    public SegmentData(String path, int type) {
        this.path = path;
        this.type = type;
    }

    public String getPath() {
        return path;
    }

    public int getType() {
        return type;
    }
}
