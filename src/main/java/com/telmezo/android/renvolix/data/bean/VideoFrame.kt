/*
 * Holds a timestamp, an optional bitmap, start and end values and a path for one video frame.
 */
package com.telmezo.android.renvolix.data.bean

import android.graphics.Bitmap

data class VideoFrame(var time: Long? = 0, var bitmap: Bitmap? = null, var start: Long =
        0L, var end: Long = 0L, var path: String? = null)
