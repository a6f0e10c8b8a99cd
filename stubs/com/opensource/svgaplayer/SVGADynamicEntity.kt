// Stands in for SVGAPlayer's com.opensource.svgaplayer.SVGADynamicEntity: the images (bitmaps or
// URLs) that replace an animation's keyed images.
package com.opensource.svgaplayer

import android.graphics.Bitmap

class SVGADynamicEntity {
    val dynamicImage = HashMap<String, Bitmap>()
    val dynamicImageUrl = HashMap<String, String>()

    fun setDynamicImage(bitmap: Bitmap, forKey: String) {
        dynamicImage[forKey] = bitmap
    }

    fun setDynamicImage(url: String, forKey: String) {
        dynamicImageUrl[forKey] = url
    }
}
