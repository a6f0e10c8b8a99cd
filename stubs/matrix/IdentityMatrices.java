// Stand-in for the face-effect SDK's matrix constants: the 4x4 identity (column-major, as GLES takes it).
package matrix;

public final class IdentityMatrices {
    public static final float[] IDENTITY = {
            1f, 0f, 0f, 0f,
            0f, 1f, 0f, 0f,
            0f, 0f, 1f, 0f,
            0f, 0f, 0f, 1f
    };

    private IdentityMatrices() {
    }
}
