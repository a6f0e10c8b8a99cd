/*
 * Holds the input video size for frames that come from somewhere other than a capture built into
 * this class. The size starts as the source format's preview size and can be replaced later with
 * setInputVideoSize. The preview callback is only stored here. The encoder-restart hooks and the
 * preview wrapper are empty defaults.
 */
package com.ixnefen.transcoder.source;

import android.view.Surface;
import android.widget.FrameLayout;

import com.ixnefen.transcoder.TranscoderCallbacks;
import com.ixnefen.transcoder.TranscoderConfigV2;
import com.ixnefen.transcoder.encoder.VideoEncoder;

public class ExternalVideoSource extends VideoSource {

    /**
     * Only setPreviewCallback writes this field in this class, and nothing here reads it.
     */
    protected TranscoderCallbacks.PreviewCallback mPreviewCallback;

    public ExternalVideoSource(int mode, TranscoderConfigV2.SourceFormat sourceFormat) {
        // media type 1: VIDEO_CAMERA
        super(mode, 1, sourceFormat);
        // This starting size holds until setInputVideoSize overwrites both values.
        mVideoInputWidth = sourceFormat.previewWidth();
        mVideoInputHeight = sourceFormat.previewHeight();
    }

    public void setPreviewCallback(TranscoderCallbacks.PreviewCallback callback) {
        mPreviewCallback = callback;
    }

    /**
     * Empty by default, so an encoder restart needs no action from this class unless a subclass
     * overrides it.
     */
    public void onEncoderPreRestart(VideoEncoder videoEncoder, Surface surface) {
    }

    public void onEncoderPostRestart(VideoEncoder videoEncoder, Surface surface) {
    }

    public FrameLayout getPreviewWrapper() {
        return null;
    }

    /**
     * @param width  input video width
     * @param height input video height
     */
    public void setInputVideoSize(int width, int height) {
        mVideoInputWidth = width;
        mVideoInputHeight = height;
    }
}
