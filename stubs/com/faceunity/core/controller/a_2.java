// Stand-in for FaceUnity's beauty SDK (com.faceunity.core, not on Maven Central; a native renderer), under the
// obfuscated name the files use: the renderer-side controller of a model. The files call none of its members here.
package com.faceunity.core.controller;

public abstract class a_2 {
}
