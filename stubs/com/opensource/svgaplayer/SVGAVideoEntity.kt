// Stands in for SVGAPlayer's com.opensource.svgaplayer.SVGAVideoEntity (not on Maven Central):
// a decoded SVGA animation's view box, frame rate and frame count. Sprites and images are not
// kept: the stand-in player draws nothing.
package com.opensource.svgaplayer

class SVGAVideoEntity(
    val videoWidth: Double,
    val videoHeight: Double,
    val FPS: Int,
    val frames: Int,
)
