// Stand-in for FaceUnity's beauty SDK (com.faceunity.core, not on Maven Central; a native renderer), under the
// obfuscated name the files use: the base of a render model, built on a bundle (the files pass none), with its
// controller (j) and its parameters (f).
package com.faceunity.core.model;

import java.util.LinkedHashMap;

public abstract class a_2 {
    private final Object bundle;

    protected a_2(Object bundle) {
        this.bundle = bundle;
    }

    protected abstract com.faceunity.core.controller.a_2 j();

    protected abstract LinkedHashMap<?, ?> f();
}
