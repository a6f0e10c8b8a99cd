// Stand-in for the short names that the MV cover scenes give Lottie's classes (Lottie 6.1 is served): f_2 the
// composition factory (d: a composition from an asset file), g_2 the drawable, h_2 an image asset.
package com.airbnb.lottie

import android.content.Context

object f_2 {
    fun d(context: Context, fileName: String): LottieTask<LottieComposition> =
        LottieCompositionFactory.fromAsset(context, fileName)
}

typealias g_2 = LottieDrawable

typealias h_2 = LottieImageAsset
