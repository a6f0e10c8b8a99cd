// Stand-in for FaceUnity's beauty SDK (com.faceunity.core, not on Maven Central; a native renderer), under the
// obfuscated name the files use: the preview data of one camera frame. No camera gives frames here.
package com.faceunity.core.camera;

public class f_2 {
}
