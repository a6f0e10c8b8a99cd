/*
 * Describes a texture frame with its size and timestamp for processing. Unlike the other frame
 * classes it does not extend MEVideoFrameBase, so it has no frame type and keeps its own width and
 * height. Frames come from the Builder but stay mutable, since the public setters can change size,
 * texture id and timestamp after build.
 */
package com.telmezo.android.renvolix.media.api.video.data;

public class MEProcessorFrame  {

    private int mTextureId;
    private long mTimestamp;
    private int mWidth;
    private int mHeight;

    public int getHeight() {
        return mHeight;
    }

    public int getTextureId() {
        return mTextureId;
    }

    public long getTimestamp() {
        return mTimestamp;
    }

    public int getWidth() {
        return mWidth;
    }

    /**
     * Replaces both dimensions at once on an already built frame.
     */
    public void setSize(int width, int height) {
        mWidth = width;
        mHeight = height;
    }

    public void setTextureId(int textureId) {
        mTextureId = textureId;
    }

    public void setTimestamp(long timestamp) {
        mTimestamp = timestamp;
    }

    private MEProcessorFrame() {
    }

    public static class Builder {
        private int mTextureId;
        private long mTimestamp;
        private int mWidth;
        private int mHeight;

        /**
         * Nothing is validated; any field the caller never set stays 0.
         */
        public MEProcessorFrame build() {
            MEProcessorFrame frame = new MEProcessorFrame();
            frame.mWidth = mWidth;
            frame.mHeight = mHeight;
            frame.mTextureId = mTextureId;
            frame.mTimestamp = mTimestamp;
            return frame;
        }

        public Builder setSize(int width, int height) {
            mWidth = width;
            mHeight = height;
            return this;
        }

        public Builder setTextureId(int textureId) {
            mTextureId = textureId;
            return this;
        }

        public Builder setTimestamp(long timestamp) {
            mTimestamp = timestamp;
            return this;
        }
    }
}
