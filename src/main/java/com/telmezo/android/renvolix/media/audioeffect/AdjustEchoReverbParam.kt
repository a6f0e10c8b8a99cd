package com.telmezo.android.renvolix.media.audioeffect

/**
 * The adjustable echo effect: the user's reverb and space sliders (0..1) become the effect's
 * reverberance and room scale (0..100).
 */
object AdjustEchoReverbParam {
    @JvmStatic
    fun setParameter(effect: AudioEffect?, reverb: Float, space: Float) {
        val param = effect?.reverbParam ?: return
        param.reverberance = (reverb.coerceIn(0f, 1f) * 100).toInt()
        param.roomScale = (space.coerceIn(0f, 1f) * 100).toInt()
    }
}
