// Stands in for SVGAPlayer's com.opensource.svgaplayer.SVGADynamicEntity: the images (bitmaps or
// URLs), laid-out texts and sized drawers (canvas, frame, width, height) that replace or draw over an
// animation's keyed images. The stand-in draws no frames, so they are only kept by key.
package com.opensource.svgaplayer

import android.graphics.Bitmap
import android.graphics.Canvas
import android.text.StaticLayout

class SVGADynamicEntity {
    val dynamicImage = HashMap<String, Bitmap>()
    val dynamicImageUrl = HashMap<String, String>()

    fun setDynamicImage(bitmap: Bitmap, forKey: String) {
        dynamicImage[forKey] = bitmap
    }

    fun setDynamicImage(url: String, forKey: String) {
        dynamicImageUrl[forKey] = url
    }

    val dynamicStaticLayoutText = HashMap<String, StaticLayout>()
    val dynamicDrawerSized = HashMap<String, (Canvas, Int, Int, Int) -> Boolean>()

    fun setDynamicText(layoutText: StaticLayout, forKey: String) {
        dynamicStaticLayoutText[forKey] = layoutText
    }

    fun setDynamicDrawerSized(drawer: (Canvas, Int, Int, Int) -> Boolean, forKey: String) {
        dynamicDrawerSized[forKey] = drawer
    }
}
