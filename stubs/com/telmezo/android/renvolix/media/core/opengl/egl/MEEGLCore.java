// Stands in for the media engine's EGL core (its source is missing and EGL can't run on the host):
// keeps the output surface or pbuffer size it was made for, has no EGL context (getEglContext()
// answers null), and swap/presentation-time calls do nothing.
package com.telmezo.android.renvolix.media.core.opengl.egl;

import android.opengl.EGLContext;
import android.view.Surface;

public class MEEGLCore {
    private Surface surface;
    private final int width;
    private final int height;
    private boolean destroyed;

    /** An EGL window surface on the given output surface. */
    public MEEGLCore(Surface surface) {
        this.surface = surface;
        this.width = 0;
        this.height = 0;
    }

    /** An offscreen pbuffer of the given size. */
    public MEEGLCore(int width, int height) {
        this.surface = null;
        this.width = width;
        this.height = height;
    }

    public EGLContext getEglContext() {
        return null;
    }

    public void swapBuffer() {
    }

    public void setPresentationTime(long nsecs) {
    }

    public void destroy() {
        destroyed = true;
        surface = null;
    }
}
