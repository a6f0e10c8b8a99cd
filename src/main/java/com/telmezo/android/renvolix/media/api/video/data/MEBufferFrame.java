/*
 * Wraps raw byte planes as a video frame, with line sizes, format, rotation and timestamp. The
 * nested Builder gathers these, and build checks them before copying them into a new frame tagged
 * ME_VIDEO_BUFFER_FRAME. Format and rotation are plain ints meant to match MEVideoFrameDefine
 * constants.
 */
package com.telmezo.android.renvolix.media.api.video.data;

import androidx.annotation.NonNull;

public class MEBufferFrame extends MEVideoFrameBase {

    /**
     * One byte array per plane; mLinesize is always supplied with it in the same setData call.
     */
    private byte[][] mData;

    private int[] mLinesize;

    private int mRotation;

    private int mFormat;

    private long mTimestamp;

    public byte[][] getData() {
        return mData;
    }

    public int[] getLinesize() {
        return mLinesize;
    }

    public int getRotation() {
        return mRotation;
    }

    public int getFormat() {
        return mFormat;
    }


    public long getTimestamp() {
        return mTimestamp;
    }


    private MEBufferFrame() {
    }


    public static class Builder {
        private byte[][] mData;
        private int[] mLinesize;
        private int mRotation;
        private int mFormat;
        private int mWidth;
        private int mHeight;

        private long mTimestamp;

        public MEBufferFrame build() throws IllegalArgumentException {
            // Fails when setData or setSize was skipped or a dimension is 0; format, rotation and
            // timestamp are not checked and default to 0.
            if (mData == null
                    || mLinesize == null
                    || mWidth == 0 || mHeight == 0) {
                throw new IllegalArgumentException("data is invalid!");
            }
            MEBufferFrame frame = new MEBufferFrame();
            frame.mFrameType = MEVideoFrameDefine.ME_VIDEO_BUFFER_FRAME;
            // The arrays are stored by reference, so later changes to the caller's buffers show
            // through in the frame.
            frame.mData = mData;
            frame.mLinesize = mLinesize;
            frame.mFormat = mFormat;
            frame.mRotation = mRotation;
            frame.mTimestamp = mTimestamp;
            frame.mWidth = mWidth;
            frame.mHeight = mHeight;
            return frame;
        }

        public Builder setRotation(int rotation) {
            mRotation = rotation;
            return this;
        }

        /**
         * Data, line sizes and format are set together in one call, so a frame cannot get planes
         * from one call and a format from another.
         */
        public Builder setData(@NonNull byte[][] data, @NonNull int[] linesize, int format) {
            mData = data;
            mLinesize = linesize;
            mFormat = format;
            return this;
        }

        public Builder setSize(int width, int height) {
            mWidth = width;
            mHeight = height;
            return this;
        }

        public Builder setTimestamp(long timestamp) {
            mTimestamp = timestamp;
            return this;
        }
    }
}
