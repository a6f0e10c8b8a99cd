// Stand-in for Google Mobile Ads' NativeAdOptions: video options and media aspect ratio of a native ad request.
package com.google.android.gms.ads.formats;

import com.google.android.gms.ads.VideoOptions;

public final class NativeAdOptions {
    /**
     * Both values are only stored: this stub has no getters and none of the library's other
     * builder options.
     */
    private final VideoOptions videoOptions;
    private final int mediaAspectRatio;

    private NativeAdOptions(VideoOptions videoOptions, int mediaAspectRatio) {
        this.videoOptions = videoOptions;
        this.mediaAspectRatio = mediaAspectRatio;
    }

    public static final class Builder {
        private VideoOptions videoOptions;
        private int mediaAspectRatio;

        public Builder setVideoOptions(VideoOptions videoOptions) {
            this.videoOptions = videoOptions;
            return this;
        }

        public Builder setMediaAspectRatio(int mediaAspectRatio) {
            this.mediaAspectRatio = mediaAspectRatio;
            return this;
        }

        public NativeAdOptions build() {
            return new NativeAdOptions(videoOptions, mediaAspectRatio);
        }
    }
}
