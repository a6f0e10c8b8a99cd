// Stand-in for FaceUnity's beauty SDK (com.faceunity.core, not on Maven Central; a native renderer), under the
// obfuscated name the files use: the music filter model, built on a bundle (only the bundle is kept).
package com.faceunity.core.model.musicFilter;

public class a_2 {
    private final Object bundle;

    public a_2(Object bundle) {
        this.bundle = bundle;
    }

    public Object getBundle() {
        return bundle;
    }
}
