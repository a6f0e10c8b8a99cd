// Stand-in for FaceUnity's beauty SDK (com.faceunity.core, not on Maven Central; a native renderer), under the
// obfuscated name the files use: the render kit (one a process) that holds what is to be drawn on each frame: the
// face beauty (t, read back by f), the anti-aliasing effect (q), the music filter (x) and the props (k). No frame
// is drawn here: it only keeps them.
package com.faceunity.core.faceunity;

import java.util.ArrayList;
import java.util.List;

import fxaa.FxaaEffect;

public final class c_2 {
    private static final c_2 INSTANCE = new c_2();

    private final Props props = new Props();
    private com.faceunity.core.model.facebeauty.b_2 faceBeauty;
    private FxaaEffect antiAliasing;
    private com.faceunity.core.model.musicFilter.a_2 musicFilter;

    private c_2() {
    }

    public static c_2 g() {
        return INSTANCE;
    }

    public com.faceunity.core.model.facebeauty.b_2 f() {
        return faceBeauty;
    }

    public void t(com.faceunity.core.model.facebeauty.b_2 faceBeauty) {
        this.faceBeauty = faceBeauty;
    }

    public void q(FxaaEffect antiAliasing) {
        this.antiAliasing = antiAliasing;
    }

    /** null takes the music filter away. */
    public void x(com.faceunity.core.model.musicFilter.a_2 musicFilter) {
        this.musicFilter = musicFilter;
    }

    public Props k() {
        return props;
    }

    /** The props on the frame. */
    public static final class Props {
        private final List<com.faceunity.core.model.prop.a_2> items = new ArrayList<>();

        /** Puts next in the place of old (old may be null or not there: next is then added). */
        public synchronized void h(com.faceunity.core.model.prop.a_2 old, com.faceunity.core.model.prop.a_2 next) {
            int at = old == null ? -1 : items.indexOf(old);
            if (at >= 0) {
                items.set(at, next);
            } else if (next != null && !items.contains(next)) {
                items.add(next);
            }
        }

        /** Takes all props away. */
        public synchronized void f() {
            items.clear();
        }

        public synchronized List<com.faceunity.core.model.prop.a_2> getItems() {
            return new ArrayList<>(items);
        }
    }
}
