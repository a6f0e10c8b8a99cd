// Stand-in for Google Mobile Ads' MediaContent: the media of a native ad (never loaded here).
package com.google.android.gms.ads;

import android.graphics.drawable.Drawable;

public interface MediaContent {
    float getAspectRatio();

    boolean hasVideoContent();

    VideoController getVideoController();

    Drawable getMainImage();
}
