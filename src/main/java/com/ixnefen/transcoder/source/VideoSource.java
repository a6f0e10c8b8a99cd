/*
 * Abstract base for video sources. It adds the input width and height, and it gives no-op defaults
 * for lifecycle and camera controls. start returns 0, the preview is null, the exposure values are
 * 0 and the torch toggle returns false. A subclass therefore needs to override only the controls
 * it supports.
 */
package com.ixnefen.transcoder.source;

import android.view.TextureView;

import com.ixnefen.transcoder.TranscoderConfigV2;

public abstract class VideoSource extends MediaSource {

    /**
     * Stays 0 until a subclass assigns it; ExternalVideoSource sets it from the preview size.
     */
    protected int mVideoInputWidth;

    protected int mVideoInputHeight;

    public VideoSource(int mode, int type, TranscoderConfigV2.SourceFormat sourceFormat) {
        super(mode, type, sourceFormat);
    }

    public int getVideoInputWidth() {
        return mVideoInputWidth;
    }

    public int getVideoInputHeight() {
        return mVideoInputHeight;
    }

    @Override
    public int start() {
        return 0;
    }

    @Override
    public void stop() {
    }

    @Override
    public void destroy() {
    }

    public void destroyPreview(boolean preserveResource) {
    }

    public TextureView getPreview() {
        return null;
    }

    public void switchCamera(int dir) {
    }

    public void setZoomIn(boolean isZoomIn) { }

    public void setFocus(float dx, float dy) { }

    public int getMinExposure() {
        return 0;
    }

    public int getMaxExposure() {
        return 0;
    }

    public float getExposureStep() {
        return 0;
    }

    public void setExposure(int exposure) { }

    public void changeFps(int fps) {
    }

    /**
     * Returns false because this base changes no torch state.
     */
    public boolean toggleTorch(boolean enabled) {
        return false;
    }

    public void reconfigure(final int frontCamera, final int width, final int height) {
    }

}
