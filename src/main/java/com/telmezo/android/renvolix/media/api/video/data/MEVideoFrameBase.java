/*
 * Holds the frame type, width and height shared by frame subclasses, whose builders write these
 * protected fields directly.
 */
package com.telmezo.android.renvolix.media.api.video.data;

public abstract class MEVideoFrameBase {

    public int getVideoFrameType() {
        return mFrameType;
    }

    public int getHeight() {
        return mHeight;
    }

    public int getWidth() {
        return mWidth;
    }

    protected int mFrameType ;
    protected int mWidth;
    protected int mHeight;
}
