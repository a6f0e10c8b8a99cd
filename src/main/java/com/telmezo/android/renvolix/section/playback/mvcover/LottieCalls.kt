package com.telmezo.android.renvolix.section.playback.mvcover

import android.graphics.Rect
import com.airbnb.lottie.LottieDrawable

// The one Lottie drawable call of the MV cover scenes that the served Lottie has no method for.

/** Scales the drawable: its bounds become the composition's bounds times scale. */
internal fun LottieDrawable.setScale(scale: Float) {
    val compositionBounds = composition?.bounds ?: return
    bounds = Rect(0, 0, (compositionBounds.width() * scale).toInt(), (compositionBounds.height() * scale).toInt())
}
