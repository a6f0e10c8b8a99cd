/*
 * Shows the singing audio controls and keeps them in two-way sync with SingControlViewModel: echo
 * and noise switches, volume, echo-volume and music-volume seek bars, and a pitch stepper. Each
 * observer pushes a LiveData value into its view, and each listener writes the user's change back.
 * Seek bar listeners write only when fromUser is true, so progress set by an observer does not
 * loop back into the view model. The echo switch's checked state is derived from both echo and
 * echoEnabled.
 */
package com.telmezo.android.renvolix.section.singsing

import android.os.Bundle
import android.view.View
import android.widget.SeekBar
import androidx.fragment.app.activityViewModels
import com.telmezo.android.renvolix.common.baseview.KaraFragment
import com.telmezo.android.renvolix.databinding.FragmentSingControlAudioBinding

class SingControlAudioFragment : KaraFragment<FragmentSingControlAudioBinding>() {

  companion object {
    @JvmStatic
    fun newInstance(): SingControlAudioFragment {

      return SingControlAudioFragment()
    }
  }

  /**
   * activityViewModels scopes this to the host activity, so every fragment of that activity shares
   * one instance and sees these values.
   */
  private val singControlViewModel by activityViewModels<SingControlViewModel>()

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

  override fun bindingView(): FragmentSingControlAudioBinding =
      FragmentSingControlAudioBinding.inflate(layoutInflater)

  private fun initViews() {
  }

  private fun initObservers() {
    // echoEnabled goes to setSwitchCheck and the checked state goes to setCheck below; a null
    // value leaves the switch unchanged.
    singControlViewModel.echoEnabled.observe(viewLifecycleOwner) {
      if (it != null) {
        mViewBinding.singControlAudioEchoSwitch.setSwitchCheck(it)
      }
    }
    // The switch shows checked only when echo is true and echoEnabled is exactly true: echo true
    // with echoEnabled false or null shows unchecked. A change to echoEnabled alone does not rerun
    // this observer.
    singControlViewModel.echo.observe(viewLifecycleOwner) { value ->
      if (value != null) {
        mViewBinding.singControlAudioEchoSwitch.setCheck(
          value && singControlViewModel.echoEnabled.value == true
        )
      }
    }
    singControlViewModel.noiseReduction.observe(viewLifecycleOwner) {
      mViewBinding.singControlAudioNoiseSwitch.setCheck(it)
    }
    // If volume arrives before systemMaxVolume, SeekBar clamps progress to its current max, but
    // the number text still shows the unclamped value.
    singControlViewModel.volume.observe(viewLifecycleOwner) {
      mViewBinding.singControlAudioVolumeSb.progress = it
      mViewBinding.singControlAudioVolumeNumber.text = "$it"
    }
    singControlViewModel.systemMaxVolume.observe(viewLifecycleOwner) {
      mViewBinding.singControlAudioVolumeSb.max = it
    }
    singControlViewModel.echoVolume.observe(viewLifecycleOwner) {
      mViewBinding.singControlAudioEchoVolumeSb.progress = it
      mViewBinding.singControlAudioEchoVolumeNumber.text = "$it"
    }
    singControlViewModel.musicVolume.observe(viewLifecycleOwner) {
      mViewBinding.singControlAudioMusicVolumeSb.progress = it
      mViewBinding.singControlAudioMusicVolumeNumber.text = "$it"
    }
    singControlViewModel.key.observe(viewLifecycleOwner) {
      mViewBinding.singControlAudioPitchProgress.setProgress(it)
      mViewBinding.singControlAudioPitchNumber.text = "$it"
    }
  }

  private fun initListeners() {
    // Setting echo also fires the echo observer, which calls setCheck again and combines the value
    // with echoEnabled.
    mViewBinding.singControlAudioEchoSwitch.setOnCheckListener { _, isChecked ->
      singControlViewModel.echo.value = isChecked
    }
    mViewBinding.singControlAudioNoiseSwitch.setOnCheckListener { _, isChecked ->
      singControlViewModel.noiseReduction.value = isChecked
    }
    mViewBinding.singControlAudioVolumeSb.setOnSeekBarChangeListener(object :
      SeekBar.OnSeekBarChangeListener {
      override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        // Programmatic changes from the volume observer arrive with fromUser false and are skipped
        // here.
        if (fromUser) {
          singControlViewModel.volume.value = progress
        }
      }

      override fun onStartTrackingTouch(seekBar: SeekBar?) {
      }

      override fun onStopTrackingTouch(seekBar: SeekBar?) {
      }
    })
    mViewBinding.singControlAudioEchoVolumeSb.setOnSeekBarChangeListener(object :
      SeekBar.OnSeekBarChangeListener {
      override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        if (fromUser) {
          singControlViewModel.echoVolume.value = progress
        }
      }

      override fun onStartTrackingTouch(seekBar: SeekBar?) {
      }

      override fun onStopTrackingTouch(seekBar: SeekBar?) {
      }
    })
    mViewBinding.singControlAudioMusicVolumeSb.setOnSeekBarChangeListener(object :
      SeekBar.OnSeekBarChangeListener {
      override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        if (fromUser) {
          singControlViewModel.musicVolume.value = progress
        }
      }

      override fun onStartTrackingTouch(seekBar: SeekBar?) {
      }

      override fun onStopTrackingTouch(seekBar: SeekBar?) {
      }
    })
    // After the view steps, its resulting progress is stored as key. The key observer then sets
    // that same value on the view and updates the number text.
    mViewBinding.singControlAudioPitchDecrease.setOnClickListener {
      mViewBinding.singControlAudioPitchProgress.decrease()
      singControlViewModel.key.value = mViewBinding.singControlAudioPitchProgress.getProgress()
    }
    mViewBinding.singControlAudioPitchIncrease.setOnClickListener {
      mViewBinding.singControlAudioPitchProgress.increase()
      singControlViewModel.key.value = mViewBinding.singControlAudioPitchProgress.getProgress()
    }
  }
}
