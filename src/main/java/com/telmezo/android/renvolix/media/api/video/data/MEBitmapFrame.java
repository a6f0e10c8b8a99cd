/*
 * Wraps an Android Bitmap as a video frame whose width and height come from that bitmap; the
 * private constructor means frames are made only through the nested Builder.
 */
package com.telmezo.android.renvolix.media.api.video.data;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

public class MEBitmapFrame extends MEVideoFrameBase {

    private Bitmap mBitmap;

    @NonNull
    public Bitmap getBitmap() {
        return mBitmap;
    }

    public static class Builder {
        private Bitmap mBitmap;
        private int mWidth;
        private int mHeight;

        /**
         * Throws when setBitmap was never called; the frame type tag lets consumers tell bitmap
         * frames apart through getVideoFrameType.
         */
        public MEBitmapFrame build() throws IllegalArgumentException {
            if (mBitmap == null) {
                throw new IllegalArgumentException("bitmap is null");
            }
            MEBitmapFrame frame = new MEBitmapFrame();
            frame.mBitmap = mBitmap;
            frame.mWidth = mWidth;
            frame.mHeight = mHeight;
            frame.mFrameType = MEVideoFrameDefine.ME_VIDEO_BITMAP_FRAME;
            return frame;
        }

        public Builder setBitmap(@NonNull Bitmap bitmap) {
            mBitmap = bitmap;
            // Size is read from the bitmap here, at set time, not in build.
            mWidth = mBitmap.getWidth();
            mHeight = mBitmap.getHeight();
            return this;
        }
    }

    private MEBitmapFrame() {
    }
}
