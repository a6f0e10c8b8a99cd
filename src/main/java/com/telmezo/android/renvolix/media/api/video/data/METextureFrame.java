/*
 * Wraps a GL texture as a video frame, together with its EGL context, texture type, mirror flag,
 * rotation and timestamp. The Builder collects these, and build copies them into a new frame
 * tagged ME_VIDEO_TEXTURE_FRAME without any checks. Of these values, only the timestamp can be
 * changed after build.
 */
package com.telmezo.android.renvolix.media.api.video.data;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import javax.microedition.khronos.egl.EGLContext;

public class METextureFrame extends MEVideoFrameBase {

    private int mTextureId;
    private int mTextureType;
    //egl 14 上下文 和 egl10独立
    private android.opengl.EGLContext mContext14;
    /**
     * The imported EGLContext is this javax type, so getEglContext10 and the builder's mContext10
     * use it, while the android.opengl type is always written out in full.
     */
    private javax.microedition.khronos.egl.EGLContext mContext10;

    private boolean mIsNeedMirror;
    private int mRotation;

    private long mTimestampMs;

    @Nullable
    public EGLContext getEglContext10() {
        return mContext10;
    }

    @Nullable
    public android.opengl.EGLContext getEglContext14() {
        return mContext14;
    }

    public int getRotation() {
        return mRotation;
    }

    public int getTextureId() {
        return mTextureId;
    }

    public int getTextureType() {
        return mTextureType;
    }

    public long getTimestamp() {
        return mTimestampMs;
    }

    public boolean needMirror() {
        return mIsNeedMirror;
    }

    public void setTimestamp(long timestamp) {
        mTimestampMs = timestamp;
    }

    private METextureFrame() {

    }

    public static class Builder {

        private int mTextureId;
        private int mTextureType;
        private EGLContext mContext10;
        private android.opengl.EGLContext mContext14;

        private int mWidth;
        private int mHeight;

        private boolean mIsNeedMirror;
        private int mRotation;

        private long mTimestamp;

        /**
         * Width and height go into the fields inherited from MEVideoFrameBase.
         */
        public METextureFrame build() {
            METextureFrame frame = new METextureFrame();
            frame.mFrameType = MEVideoFrameDefine.ME_VIDEO_TEXTURE_FRAME;
            frame.mWidth = mWidth;
            frame.mHeight = mHeight;

            frame.mContext10 = mContext10;
            frame.mContext14 = mContext14;
            frame.mTextureId = mTextureId;
            frame.mTextureType = mTextureType;
            frame.mIsNeedMirror = mIsNeedMirror;

            // The builder's mTimestamp is copied into mTimestampMs, which getTimestamp reads and
            // setTimestamp overwrites.
            frame.mTimestampMs = mTimestamp;

            frame.mRotation = mRotation;

            return frame;
        }

        public Builder setMirror(Boolean mirror) {
            mIsNeedMirror = mirror;
            return this;
        }

        public Builder setRotation(int rotation) {
            mRotation = rotation;
            return this;
        }

        /**
         * Meant to be ME_TEXTURE_2D or ME_TEXTURE_OES; if left unset it stays 0.
         */
        public Builder setTextureType(int type) {
            mTextureType = type;
            return this;
        }

        /**
         * Each context setter clears the other context, so after either call at most one is
         * non-null. Calling both keeps only the last context and its texture id; calling neither
         * leaves both getters returning null.
         */
        public Builder setTextureWithContext10(@NonNull EGLContext context, int texture) {
            mContext10 = context;
            mContext14 = null;
            mTextureId = texture;
            return this;
        }

        public Builder setTextureWithContext14(@NonNull android.opengl.EGLContext context, int texture) {
            mContext14 = context;
            mContext10 = null;
            mTextureId = texture;
            return this;
        }

        public Builder setTimestamp(long timestamp) {
            mTimestamp = timestamp;
            return this;
        }

        public Builder setWidthAndHeight(int width, int height) {
            mWidth = width;
            mHeight = height;
            return this;
        }

    }

}
