/*
 * Shows two mix-effect sliders in a full-width dialog at the bottom of the screen, which closes on
 * an outside tap. Each slider's number label follows it on every change. The listener hears a
 * value only when the finger lifts. updateProgress copies the stored AudioParameter values into
 * both sliders and labels.
 */
package com.telmezo.android.renvolix.widget

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.ViewGroup
import android.widget.SeekBar
import com.telmezo.android.renvolix.databinding.LayoutEffectMixControlBinding
import com.telmezo.android.renvolix.media.AudioParameter
import com.telmezo.android.renvolix.section.song.ProgressListener

/**
 * The preview page's mix-effect panel: a bottom dialog with the reverb and space sliders
 * (0..100). Dragging space reports onProgress, reverb onSecondaryProgress, on release.
 */
class MixEffectControlView(context: Context, themeResId: Int) : Dialog(context, themeResId) {

    private val binding = LayoutEffectMixControlBinding.inflate(layoutInflater)
    private var seekListener: ProgressListener? = null

    init {
        setContentView(binding.root)
        // Gravity and layout are set on the window after setContentView, making the panel a
        // full-width strip at the bottom. A null window keeps the default placement.
        window?.setGravity(Gravity.BOTTOM)
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        setCanceledOnTouchOutside(true)
        // SeekBar clamps progress to max, so a stored value above 100 puts the thumb at the end.
        // The label set in updateProgress still shows the raw number.
        binding.sbSpace.max = 100
        binding.sbReverb.max = 100
        binding.sbSpace.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                binding.textSpaceNumber.text = progress.toString()
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                // Only the release reports, so a drag from 10 to 60 sends one onProgress(60), not
                // every step. With no listener set, nothing is reported.
                seekListener?.onProgress(seekBar.progress)
            }
        })
        binding.sbReverb.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                binding.textReverbNumber.text = progress.toString()
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                seekListener?.onSecondaryProgress(seekBar.progress)
            }
        })
    }

    /**
     * Null removes the listener, and later releases report nothing.
     */
    fun setSeekListener(listener: ProgressListener?) {
        seekListener = listener
    }

    /** Puts the sliders at the current effect parameters (AudioParameter.preSpace / preReverb). */
    fun updateProgress() {
        // A changed progress fires onProgressChanged, which writes the label too. The explicit
        // text lines also cover an unchanged progress. The listener is not called here.
        binding.sbSpace.progress = AudioParameter.preSpace
        binding.sbReverb.progress = AudioParameter.preReverb
        binding.textSpaceNumber.text = AudioParameter.preSpace.toString()
        binding.textReverbNumber.text = AudioParameter.preReverb.toString()
    }
}
