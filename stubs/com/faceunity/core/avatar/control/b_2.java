// Stand-in for FaceUnity's beauty SDK (com.faceunity.core, not on Maven Central; a native renderer), under the
// obfuscated name the files use: the avatar of the renderer's avatar control. The files call none of its members.
package com.faceunity.core.avatar.control;

public class b_2 {
}
