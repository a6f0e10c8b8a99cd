package com.telmezo.android.renvolix.avatar.fragment

import com.opensource.svgaplayer.SVGACallback

/**
 * An SVGA callback that reports the egg animation's steps as label text: the hatching step (the
 * last tenth of the animation, where the gift dialog's own egg opens its detail) says "孵化中...",
 * earlier steps say nothing. onError is the player's failure, which SVGACallback has no slot for.
 */
interface TextSVGACallback : SVGACallback {

    fun onError()

    fun onStep(txt: String)

    override fun onPause() {}

    override fun onStep(frame: Int, percentage: Double) {
        onStep(if (percentage > 0.9) HATCHING_TEXT else "")
    }

    companion object {
        const val HATCHING_TEXT = "孵化中..."
    }
}
