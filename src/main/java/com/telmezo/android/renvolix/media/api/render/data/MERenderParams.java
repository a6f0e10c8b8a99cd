/*
 * Carries render options, here only a fill mode, which is set through a nested Builder that writes
 * into a single shared instance.
 */
package com.telmezo.android.renvolix.media.api.render.data;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class MERenderParams {

    public static final int ME_VIDEO_RENDER_MODE_FILL = 0;
    public static final int ME_VIDEO_RENDER_MODE_FIT = 1;

    /**
     * SOURCE retention means this annotation only guides lint; nothing checks the int at run time.
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({ME_VIDEO_RENDER_MODE_FILL,
            ME_VIDEO_RENDER_MODE_FIT})
    public @interface MERenderFillMode {
    }

    private int mFillMode;

    public static class Builder {
        /**
         * The builder owns one instance, and build returns that same object each time, so a later
         * setFillMode call also changes params already built.
         */
        private MERenderParams renderParams = new MERenderParams();

        public MERenderParams build() {
            return renderParams;
        }

        /**
         * Without this call the mode stays 0, which is ME_VIDEO_RENDER_MODE_FILL.
         */
        public Builder setFillMode(int renderMode) {
            renderParams.mFillMode = renderMode;
            return this;
        }
    }

    public int getFillMode() {
        return mFillMode;
    }
}
