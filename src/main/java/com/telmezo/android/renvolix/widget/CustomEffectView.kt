/*
 * Hosts the custom effect layout and reports a single shared AudioEffect to a listener. The effect
 * lives in the companion object, so every instance hands out the same object. It is built once
 * from AudioEffectParamController using AudioEffectStyleEnum.getEnum(23) with the STANDARD EQ,
 * then given a default custom reverb parameter. show() reports the effect as soon as the view
 * becomes visible. onStopTrackingTouch reports it again when a seek bar using this view as its
 * listener ends a drag.
 */
package com.telmezo.android.renvolix.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.SeekBar
import com.telmezo.android.renvolix.databinding.CustomEffectLayoutBinding
import com.telmezo.android.renvolix.media.audioeffect.AudioEffect
import com.telmezo.android.renvolix.media.audioeffect.AudioEffectEQEnum
import com.telmezo.android.renvolix.media.audioeffect.AudioEffectParamController
import com.telmezo.android.renvolix.media.audioeffect.AudioEffectStyleEnum
import com.telmezo.android.renvolix.media.audioeffect.CustomReverbParam

class CustomEffectView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : FrameLayout(context, attrs, defStyleAttr), SeekBar.OnSeekBarChangeListener {
    /**
     * Passing true as attachToParent adds the inflated layout's views as children of this
     * FrameLayout during construction.
     */
    private val mViewBinding = CustomEffectLayoutBinding.inflate(LayoutInflater.from(context), this, true)
    private var listener: CustomEffectChangeListener? = null

    private fun initView() {

    }

    /**
     * The current shared effect is reported on every show, even when nothing has changed since the
     * last report.
     */
    fun show() {
        visibility = View.VISIBLE
        listener?.onCustomEffectChanged(customAudioEffect)
    }

    fun hide() {
        visibility = View.GONE
    }

    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {

    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {

    }

    override fun onStopTrackingTouch(seekBar: SeekBar?) {
        listener?.onCustomEffectChanged(customAudioEffect)
    }

    /**
     * Only one listener is held, so a new call replaces the previous one.
     */
    fun setCustomEffectChangeListener(listener: CustomEffectChangeListener) {
        this.listener = listener
    }

    companion object {
        val customAudioEffect = AudioEffectParamController.getInstance()
                .extractParam(AudioEffectStyleEnum.getEnum(23), AudioEffectEQEnum.STANDARD)
        private val customReverbParam = CustomReverbParam.buildDefaultCustomReverbParam()
        /**
         * Companion initialisers run in order, so customReverbParam already exists when this block
         * attaches it to the shared effect.
         */
        init {
            customAudioEffect.customReverbParam = customReverbParam

        }
    }

    init {
        initView()
    }

    interface CustomEffectChangeListener {
        fun onCustomEffectChanged(audioEffect: AudioEffect)
    }
}
