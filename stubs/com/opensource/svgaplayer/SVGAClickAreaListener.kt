// Stands in for SVGAPlayer's com.opensource.svgaplayer.SVGAClickAreaListener: a tap on a keyed
// click area of an animation.
package com.opensource.svgaplayer

interface SVGAClickAreaListener {
    fun onClick(clickKey: String)
}
