// Stand-in for FaceUnity's beauty SDK (com.faceunity.core, not on Maven Central; a native renderer), under the
// obfuscated name the files use: a prop (sticker, filter, avatar) built on a bundle. It only keeps the bundle.
package com.faceunity.core.model.prop;

public class a_2 {
    private final Object bundle;

    public a_2(Object bundle) {
        this.bundle = bundle;
    }

    public Object getBundle() {
        return bundle;
    }
}
