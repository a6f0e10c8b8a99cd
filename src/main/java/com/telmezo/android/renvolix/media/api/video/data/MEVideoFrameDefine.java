/*
 * Collects int constants for frame kinds, pixel formats, rotations and texture types, each group
 * paired with an IntDef annotation so lint can check parameters.
 */
package com.telmezo.android.renvolix.media.api.video.data;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class MEVideoFrameDefine {

    /**
     * SOURCE retention keeps these annotations out of the compiled class, so they guide lint only
     * and nothing checks the values at run time.
     */
    @IntDef({ME_VIDEO_BUFFER_FRAME, ME_VIDEO_BITMAP_FRAME, ME_VIDEO_TEXTURE_FRAME})
    @Retention(RetentionPolicy.SOURCE)
    public @interface MEVideoFrameType {
    }

    /**
     * The bitmap, buffer and texture builders store these values in mFrameType, and
     * getVideoFrameType returns them.
     */
    public static final int ME_VIDEO_BUFFER_FRAME = 1; // stands for {@linkplain MEBufferFrame}
    public static final int ME_VIDEO_BITMAP_FRAME = 2; // stands for {@linkplain MEBitmapFrame}
    public static final int ME_VIDEO_TEXTURE_FRAME = 3; // stands for {@linkplain METextureFrame}

    @IntDef({ME_VIDEO_FORMAT_YUV420, ME_VIDEO_FORMAT_NV12, ME_VIDEO_FORMAT_RGB888})
    @Retention(RetentionPolicy.SOURCE)
    public @interface MEVideoFormat {
    }


    public static final int ME_VIDEO_FORMAT_YUV420 = 1;
    public static final int ME_VIDEO_FORMAT_NV12 = 2;
    public static final int ME_VIDEO_FORMAT_RGB888 = 3;


    @IntDef({ME_VIDEO_ROTATION_0, ME_VIDEO_ROTATION_90, ME_VIDEO_ROTATION_180, ME_VIDEO_ROTATION_270})
    @Retention(RetentionPolicy.SOURCE)
    public @interface MEVideoRotation {
    }

    /**
     * Rotation values count quarter turns, so degrees equal the value times 90; for example,
     * ME_VIDEO_ROTATION_270 is 3 × 90.
     */
    public static final int ME_VIDEO_ROTATION_0 = 0; // stands for 0 pi
    public static final int ME_VIDEO_ROTATION_90 = 1; // stands for 0.5 pi
    public static final int ME_VIDEO_ROTATION_180 = 2; // stands for 1 pi
    public static final int ME_VIDEO_ROTATION_270 = 3; // stands for 1.5 pi

    @IntDef({ME_TEXTURE_2D, ME_TEXTURE_OES})
    @Retention(RetentionPolicy.SOURCE)
    public @interface METextureType {
    }

    public static final int ME_TEXTURE_2D = 1; // GL_TEXTURE_2D
    public static final int ME_TEXTURE_OES = 2; // GL_TEXTURE_EXTERNAL_OES

}
