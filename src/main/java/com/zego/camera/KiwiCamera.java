package com.zego.camera;

import android.opengl.EGLContext;

import com.zego.avatar.VideoDataDelegate;

/**
 * The KiwiCamera class is the implementation of the VideoDataDelegate.
 */
public class KiwiCamera extends VideoDataDelegate {

    private static final String TAG = "KiwiCamera";

    /**
     * One capture object serves this delegate for its whole life and receives its frames.
     */
    private final KiwiCPUCamera kiwiCPUCamera = new KiwiCPUCamera(this);

    /**
     * Start camera.
     *
     * @param width          camera width
     * @param height         camera height
     * @param outputTexture  output texture or raw data
     * @param eglContext     egl context
     */
    @Override
    public void onStart(int width, int height, boolean outputTexture, EGLContext eglContext) {
        // All four arguments pass straight to the capture object's start.
        kiwiCPUCamera.start(width, height, outputTexture, eglContext);
    }

    /**
     * Stop camera.
     */
    @Override
    public void onStop() {
        // Does nothing when capture is not running.
        kiwiCPUCamera.stop();
    }

    /**
     * Nothing to release here.
     */
    @Override
    public void onDestroy() {

    }
}
