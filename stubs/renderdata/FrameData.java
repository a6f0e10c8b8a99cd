// Stand-in for the face-effect SDK's frame data: the texture transform of the drawn frame.
package renderdata;

public class FrameData {
    private final float[] matrix;

    public FrameData(float[] matrix) {
        this.matrix = matrix;
    }

    public float[] getMatrix() {
        return matrix;
    }
}
