// Stand-in for FaceUnity's beauty SDK (com.faceunity.core, not on Maven Central; a native renderer): makes the face
// beauty model. The engine's bundle is not read here, so the model starts with no parameters set.
package loader;

import android.content.Context;

public final class FaceBeautyLoader {
    private FaceBeautyLoader() {
    }

    public static com.faceunity.core.model.facebeauty.b_2 load(Context context) {
        return new com.faceunity.core.model.facebeauty.b_2();
    }
}
