/*
 * Routes a frame to one of six format-specific converters, chosen first by the frame's class and
 * then by its format or texture type code, and returns that converter's result. setup creates GL
 * resources in every converter and must run before convert; destroy frees them and clears the
 * flag, so a later convert throws until setup is called again.
 */
package com.telmezo.android.renvolix.media.core.videoprocess.frameconvertor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.telmezo.android.renvolix.media.api.video.data.MEBitmapFrame;
import com.telmezo.android.renvolix.media.api.video.data.MEBufferFrame;
import com.telmezo.android.renvolix.media.api.video.data.MEProcessorFrame;
import com.telmezo.android.renvolix.media.api.video.data.METextureFrame;
import com.telmezo.android.renvolix.media.api.video.data.MEVideoFrameBase;

public class MEFrameConvertor {

    private final MEFrameConvertor4Oes mFrameConvertor4Oes = new MEFrameConvertor4Oes();

    private final MEFrameConvertor4Texture2D mFrameConvertor4texture2d = new MEFrameConvertor4Texture2D();

    private final MEFrameConvertor4YUV420P mFrameConvertor4YUV420P = new MEFrameConvertor4YUV420P();

    private final MEFrameConvertor4NV12 mFrameConvertor4NV12 = new MEFrameConvertor4NV12();

    private final MEFrameConvertor4Bitmap mRTCFrameConvertor4Bitmap = new MEFrameConvertor4Bitmap();

    private final MEFrameConvertor4RGB888 mFrameConvertor4RGB888 = new MEFrameConvertor4RGB888();

    /**
     * Guards convert; it is set only after all six converters have been set up.
     */
    private boolean mHasSetup = false;

    @NonNull
    public MEProcessorFrame convert(@NonNull final MEVideoFrameBase frame,
                                    @Nullable float[] updateMatrix,
                                    long timestamp) throws IllegalArgumentException, IllegalStateException {

        if (!mHasSetup) {
            throw new IllegalStateException("FrameConvertor need to be set up");
        }

        // Buffer frames are tested first; format codes 1, 2 and 3 select the YUV420P, NV12 and
        // RGB888 converters, and any other code throws IllegalArgumentException.
        if (frame instanceof MEBufferFrame) {
            MEBufferFrame bufferFrame = (MEBufferFrame) frame;
            switch (bufferFrame.getFormat()) {
                case 1:
                    return mFrameConvertor4YUV420P.convert(bufferFrame);
                case 2:
                    return mFrameConvertor4NV12.convert(bufferFrame);
                case 3:
                    return mFrameConvertor4RGB888.convert(bufferFrame);
                default:
                    throw new IllegalArgumentException("MEBufferFrame format not be supported");
            }
        }

        if (frame instanceof MEBitmapFrame) {
            return mRTCFrameConvertor4Bitmap.convert(frame);
        }

        // Texture type 1 goes to the 2D converter and 2 to the OES converter, which alone receives
        // updateMatrix and timestamp; it indexes updateMatrix and sends it as a 16-float matrix,
        // so that path needs a non-null one.
        if (frame instanceof METextureFrame) {
            METextureFrame textureFrame = (METextureFrame) frame;
            switch (textureFrame.getTextureType()) {
                case 1:
                    return mFrameConvertor4texture2d.convert(textureFrame);
                case 2:
                    return mFrameConvertor4Oes.convert(textureFrame, updateMatrix, timestamp);
                default:
                    throw new IllegalArgumentException("MEBufferFrame format not be supported");
            }
        }

        // Reached when the frame is none of the three handled classes.
        throw new IllegalArgumentException("frame type not be supported");
    }

    public void destroy() {
        mHasSetup = false;
        mFrameConvertor4Oes.destroy();
        mFrameConvertor4texture2d.destroy();
        mFrameConvertor4YUV420P.destroy();
        mFrameConvertor4NV12.destroy();
        mFrameConvertor4RGB888.destroy();
        mRTCFrameConvertor4Bitmap.destroy();
    }

    public void setup() {
        mFrameConvertor4Oes.setup();
        mFrameConvertor4texture2d.setup();
        mFrameConvertor4YUV420P.setup();
        mFrameConvertor4NV12.setup();
        mFrameConvertor4RGB888.setup();
        mRTCFrameConvertor4Bitmap.setup();
        mHasSetup = true;
    }

}
