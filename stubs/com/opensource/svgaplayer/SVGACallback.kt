// Stands in for SVGAPlayer's com.opensource.svgaplayer.SVGACallback: what an SVGAImageView tells
// of its animation.
package com.opensource.svgaplayer

interface SVGACallback {
    fun onPause()

    fun onFinished()

    fun onRepeat()

    fun onStep(frame: Int, percentage: Double)
}
