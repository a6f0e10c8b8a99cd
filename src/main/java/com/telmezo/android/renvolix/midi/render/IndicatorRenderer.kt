/*
 * Draws the pitch indicator, a marker scaled to 52dp wide and centered on the point
 * (rightBoundary, scrollPosition) from MidiLayout, showing the hit image instead while hit is
 * true.
 */
package com.telmezo.android.renvolix.midi.render

import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import com.telmezo.basic.R
import com.telmezo.basic.utils.UIUtils

internal class IndicatorRenderer(private val context: Context, val resources: Resources, private val midiContext: MidiLayout, private val assetContext: MidiLineResources) {

    private val indicatorBitmap: Bitmap by lazy(LazyThreadSafetyMode.NONE) {
        BitmapFactory.decodeResource(resources, R.drawable.record_midi_point)
    }

    private val indicatorHitBitmap: Bitmap by lazy(LazyThreadSafetyMode.NONE) {
        BitmapFactory.decodeResource(resources, R.drawable.record_midi_hit)
    }

    /**
     * Reading indicatorBitmap here decodes it during construction; the hit image is decoded only
     * when it is first drawn with hit set.
     */
    private val centerX: Float = indicatorBitmap.width / 2.0f

    private val centerY: Float = indicatorBitmap.height / 2.0f

    private val matrix: Matrix = Matrix()

    private val scale: Float = UIUtils.dp2px(52f, context) / indicatorBitmap.width

    var hit = false




    fun drawIndicator(canvas: Canvas){
        midiContext.paint.reset()

        matrix.reset()
        // Scaling about the bitmap's center keeps that center fixed, so the translation below
        // moves it exactly onto (rightBoundary, scrollPosition).
        matrix.postScale(scale, scale, centerX, centerY)
        matrix.postTranslate(midiContext.rightBoundary - centerX, midiContext.scrollPosition - centerY)

        canvas.drawBitmap(if (hit) {
            indicatorHitBitmap
        } else {
            indicatorBitmap
        }, matrix, midiContext.paint)

    }
}
