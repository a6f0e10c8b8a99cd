/*
 * Lets subclasses override only onFrame and onEnd: steps go to onFrame, finish goes to onEnd, and
 * repeat and pause do nothing.
 */
package com.telmezo.android.renvolix.section.sing

import com.opensource.svgaplayer.SVGACallback

open class SvgaCallbackAdapter : SVGACallback {
    override fun onStep(frame: Int, percentage: Double) = onFrame(frame, percentage)

    override fun onFinished() = onEnd()

    override fun onRepeat() {}

    override fun onPause() {}

    open fun onFrame(frame: Int, percentage: Double) {}

    open fun onEnd() {}

}
