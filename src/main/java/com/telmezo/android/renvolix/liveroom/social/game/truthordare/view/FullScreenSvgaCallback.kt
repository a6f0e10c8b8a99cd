package com.telmezo.android.renvolix.liveroom.social.game.truthordare.view

import com.telmezo.android.renvolix.utils.setGone
import com.opensource.svgaplayer.SVGACallback

/**
 * Hides the light svga when it finishes. The other callbacks do nothing.
 */
internal class FullScreenSvgaCallback(private val view: TruthOrDareFullScreenView) :
    SVGACallback {
    override fun onPause() {
    }

    override fun onRepeat() {
    }

    override fun onStep(frame: Int, percentage: Double) {
    }

    override fun onFinished() {
        view.mViewBinding.truthFullScreenSvga.setGone()
    }
}
