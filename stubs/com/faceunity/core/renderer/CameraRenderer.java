// Stand-in for the face-effect SDK's camera renderer (camera device and GL pipeline are not rebuilt):
// keeps the view, settings and callback; no camera opens, so no frame is ever rendered.
package com.faceunity.core.renderer;

import android.opengl.GLSurfaceView;

import app.fu.config.CameraFacing;
import frame.CameraConfig;

public class CameraRenderer {
    private final GLSurfaceView surfaceView;
    private final CameraConfig config;
    private final Object callback; // the app's render callback: never called, no frame comes
    private final CameraHolder camera;

    public CameraRenderer(GLSurfaceView surfaceView, CameraConfig config, Object callback) {
        this.surfaceView = surfaceView;
        this.config = config;
        this.callback = callback;
        this.camera = new CameraHolder(config.cameraFacing);
    }

    /** The camera in use. */
    public CameraHolder m0() {
        return camera;
    }

    /** Opens the camera once the GL surface exists: there is no camera device here. */
    public void v0() {
        camera.device = null;
    }

    /** Closes the camera. */
    public void u0() {
        camera.device = null;
    }

    /** Releases the renderer. */
    public void t0() {
        camera.device = null;
    }

    /** Switches between the front and back camera. */
    public void x0() {
        camera.facing = camera.facing == CameraFacing.CAMERA_FRONT ? CameraFacing.CAMERA_BACK : CameraFacing.CAMERA_FRONT;
    }

    public static class CameraHolder {
        private Object device;
        private CameraFacing facing;

        CameraHolder(CameraFacing facing) {
            this.facing = facing;
        }

        /** The opened camera device, or null when none is open. */
        public Object w() {
            return device;
        }

        public CameraFacing v() {
            return facing;
        }
    }
}
