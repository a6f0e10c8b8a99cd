/*
 * Prepares raw buffer frames for drawing by taking the output orientation and timestamp from the
 * frame, then handing the frame to the base render path. Rotation 1 or 3 swaps the output width
 * and height.
 */
package com.telmezo.android.renvolix.media.core.videoprocess.frameconvertor;

import android.opengl.GLES20;

import androidx.annotation.NonNull;

import com.telmezo.android.renvolix.media.api.video.data.MEBufferFrame;
import com.telmezo.android.renvolix.media.api.video.data.MEProcessorFrame;

public abstract class MEFrameConvertor4Buffer extends MEFrameConvertBase {

    @Override
    protected void bindParams() {
        // Only the rotation uniform is set, so subclass vertex shaders must declare rotateMatrix.
        GLES20.glUniformMatrix2fv(mRotateMatrixLoc, 1, false, mRotateMatrix, 0);
    }

    @NonNull
    public MEProcessorFrame convert(@NonNull final MEBufferFrame frame) {
        mSwapWidthHeight = frame.getRotation() == 1 || frame.getRotation() == 3;
        mTimestamp = frame.getTimestamp();
        mRotateMatrix = getRotateMatrix(frame.getRotation());
        return convertBase(frame);
    }

}
