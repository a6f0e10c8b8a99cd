package com.telmezo.basic.media.dsp.visualizer

import android.content.Context
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

/**
 * A view that draws audio data: setRawAudioBytes takes the voice's magnitudes (0..1 each, larger
 * values are clipped), setEffectDataBytes the processed effect's; each draw uses the latest.
 */
abstract class BaseVisualizer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    protected var rawData: FloatArray = FloatArray(0)
    protected var effectData: FloatArray = FloatArray(0)

    protected val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.WHITE
        strokeWidth = 2 * context.resources.displayMetrics.density
    }
    protected val effectPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.WHITE
        strokeWidth = 2 * context.resources.displayMetrics.density
    }

    fun setRawAudioBytes(bytes: FloatArray?) {
        rawData = bytes ?: FloatArray(0)
        invalidate()
    }

    fun setEffectDataBytes(bytes: FloatArray?) {
        effectData = bytes ?: FloatArray(0)
        invalidate()
    }

    /** One colour for everything drawn. */
    fun setColor(color: Int) {
        paint.color = color
        effectPaint.color = color
        invalidate()
    }

    /** The voice's colour and the effect's colour. */
    fun setCurveColor(rawColor: Int, effectColor: Int) {
        paint.color = rawColor
        effectPaint.color = effectColor
        invalidate()
    }

    protected fun level(value: Float): Float = value.coerceIn(0f, 1f)
}
