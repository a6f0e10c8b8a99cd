// Stand-in for FaceUnity's beauty SDK (com.faceunity.core, not on Maven Central; a native renderer), under the
// obfuscated name the files use: an item that the avatar control (com/faceunity/core/avatar/control/a_2.kt of the
// first commit) keeps collections of. The files call none of its members.
package com.faceunity.core.avatar.control;

public class e {
}
