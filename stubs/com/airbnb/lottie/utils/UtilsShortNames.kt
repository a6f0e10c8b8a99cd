// Stand-in for the short name that the MV cover scene gives Lottie's Utils (Lottie 6.1 is served): e the dp scale,
// l a bitmap resized to a width and height.
package com.airbnb.lottie.utils

import android.graphics.Bitmap

object i_2 {
    fun e(): Float = Utils.dpScale()

    fun l(bitmap: Bitmap, width: Int, height: Int): Bitmap = Utils.resizeBitmapIfNeeded(bitmap, width, height)
}
