package com.telmezo.android.renvolix.section.playback.opt

import com.airbnb.lottie.LottieDrawable

// The short names under which the AI chorus surface calls Lottie's drawable (as in the MV cover
// scenes), joined to the served Lottie's calls.

/** The number of repeats after the first play (-1, LottieDrawable.INFINITE: forever). */
internal fun LottieDrawable.n0(count: Int) {
    repeatCount = count
}

/** How a repeat plays (LottieDrawable.RESTART or REVERSE). */
internal fun LottieDrawable.o0(mode: Int) {
    repeatMode = mode
}

internal fun LottieDrawable.J(): Boolean = isAnimating
