/*
 * Pairs a nullable time value with a nullable list of bitmap frames.
 */
package com.telmezo.android.renvolix.data.bean

import android.graphics.Bitmap

data class VideoSelectFrames(
        var currentTime: Long? = null,
        var frames: List<Bitmap>? = null
)
