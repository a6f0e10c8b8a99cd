/*
 * Keeps the audio settings in a shared SingControlViewModel in step with this screen's widgets, in
 * both directions. The settings are echo, noise reduction, three volumes and the pitch key.
 * Observers bound to viewLifecycleOwner copy each LiveData value into its switch, seek bar or
 * number label, and stop when the view is destroyed. Listeners write user changes back into the
 * same LiveData. onViewCreated registers the observers before the listeners.
 */
package com.telmezo.android.renvolix.section.singsing

import android.os.Bundle
import android.view.View
import android.widget.SeekBar
import androidx.fragment.app.activityViewModels
import com.telmezo.android.renvolix.common.baseview.KaraFragment
import com.telmezo.android.renvolix.databinding.FragmentSingMediaRouterControlAudioBinding

class SingMediaRouterControlAudioFragment
    : KaraFragment<FragmentSingMediaRouterControlAudioBinding>() {

    companion object {
        fun create() = SingMediaRouterControlAudioFragment()

        /**
         * JvmStatic lets Java callers write SingMediaRouterControlAudioFragment.newInstance(); it
         * returns the same thing as create().
         */
        @JvmStatic
        fun newInstance() = create()
    }

    // Scoped to the hosting activity, so every fragment of that activity reads and writes the same
    // LiveData instances.
    private val singControlViewModel
            by activityViewModels<SingControlViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        initObservers()
        initListeners()
    }

    private fun initViews() {
    }

    private fun initObservers() {
        singControlViewModel.echoEnabled.observe(viewLifecycleOwner) {
            it?.let {
                mViewBinding.singControlAudioEchoSwitch
                    .setSwitchCheck(it)
            }
        }
        // The switch shows checked only when echo and echoEnabled are both true: echo true with
        // echoEnabled false or null shows unchecked. echoEnabled is read only when echo changes,
        // so a later echoEnabled change does not recompute this state here.
        singControlViewModel.echo.observe(viewLifecycleOwner) {
            it?.let {
                mViewBinding.singControlAudioEchoSwitch
                    .setCheck(
                        it &&
                                singControlViewModel.echoEnabled.value == true
                    )
            }
        }
        // The value goes straight to setCheck, with no null check as the echo observers have.
        singControlViewModel.noiseReduction.observe(viewLifecycleOwner) {
            mViewBinding.singControlAudioNoiseSwitch
                .setCheck(it)
        }
        // Both the seek bar position and the text label show the same volume value.
        singControlViewModel.volume.observe(viewLifecycleOwner) {
            mViewBinding.singControlAudioVolumeSb
                .setProgress(it)
            mViewBinding.singControlAudioVolumeNumber
                .setText(it.toString())
        }
        // Sets the volume seek bar's upper bound. Because this observer is registered after the
        // volume one, a stored volume can be applied while the bar still has its earlier max.
        singControlViewModel.systemMaxVolume.observe(viewLifecycleOwner) {
            mViewBinding.singControlAudioVolumeSb.max = it
        }
        singControlViewModel.echoVolume.observe(viewLifecycleOwner) {
            mViewBinding.singControlAudioEchoVolumeSb
                .setProgress(it)
            mViewBinding.singControlAudioEchoVolumeNumber
                .setText(it.toString())
        }
        singControlViewModel.musicVolume.observe(viewLifecycleOwner) {
            mViewBinding.singControlAudioMusicVolumeSb
                .setProgress(it)
            mViewBinding.singControlAudioMusicVolumeNumber
                .setText(it.toString())
        }
        singControlViewModel.key.observe(viewLifecycleOwner) {
            mViewBinding.singControlAudioPitchProgress
                .setProgress(it)
            mViewBinding.singControlAudioPitchNumber
                .setText(it.toString())
        }
    }

    private fun initListeners() {
        mViewBinding.singControlAudioEchoSwitch.setOnCheckListener { _, isChecked ->
            singControlViewModel.echo.value = isChecked
        }
        mViewBinding.singControlAudioNoiseSwitch.setOnCheckListener { _, isChecked ->
            singControlViewModel.noiseReduction.value = isChecked
        }
        mViewBinding.singControlAudioVolumeSb.setOnSeekBarChangeListener(
            object : SeekBar.OnSeekBarChangeListener {
                override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                    // The volume observer also moves this bar through setProgress. Only touches by
                    // the user are written back, so that update does not loop back into the
                    // LiveData.
                    if (fromUser) {
                        singControlViewModel.volume.value = progress
                    }
                }

                override fun onStartTrackingTouch(seekBar: SeekBar?) = Unit

                override fun onStopTrackingTouch(seekBar: SeekBar?) = Unit
            })
        mViewBinding.singControlAudioEchoVolumeSb.setOnSeekBarChangeListener(
            object : SeekBar.OnSeekBarChangeListener {
                override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                    // Same user-only guard as the volume bar, so the echoVolume observer's
                    // setProgress is not written back.
                    if (fromUser) {
                        singControlViewModel.echoVolume.value = progress
                    }
                }

                override fun onStartTrackingTouch(seekBar: SeekBar?) = Unit

                override fun onStopTrackingTouch(seekBar: SeekBar?) = Unit
            })
        mViewBinding.singControlAudioMusicVolumeSb.setOnSeekBarChangeListener(
            object : SeekBar.OnSeekBarChangeListener {
                override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                    // Same user-only guard, here for musicVolume.
                    if (fromUser) {
                        singControlViewModel.musicVolume.value = progress
                    }
                }

                override fun onStartTrackingTouch(seekBar: SeekBar?) = Unit

                override fun onStopTrackingTouch(seekBar: SeekBar?) = Unit
            })
        // The pitch widget steps first, and its resulting progress is then stored as key. Any
        // bounds on the key therefore come from the widget's own decrease/increase. The key
        // observer then redraws the widget and the number label.
        mViewBinding.singControlAudioPitchDecrease.setOnClickListener {
            mViewBinding.singControlAudioPitchProgress.decrease()
            singControlViewModel.key.value = mViewBinding.singControlAudioPitchProgress.getProgress()
        }
        mViewBinding.singControlAudioPitchIncrease.setOnClickListener {
            mViewBinding.singControlAudioPitchProgress.increase()
            singControlViewModel.key.value = mViewBinding.singControlAudioPitchProgress.getProgress()
        }
    }

    // Inflates the generated binding with the fragment's layoutInflater and no parent view.
    override fun bindingView(): FragmentSingMediaRouterControlAudioBinding {
        return FragmentSingMediaRouterControlAudioBinding.inflate(layoutInflater)
    }
}
