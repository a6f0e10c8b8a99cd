/*
 * Passes player audio data to the UI: float frames go to the header visualizer through a posted
 * update, and vocal score and point arrays go to the landscape MIDI control.
 */
package com.telmezo.android.renvolix.section.playback

import com.telmezo.android.renvolix.media.player.exo.PlayerDataCallback

class VisualizerDataCallback(private val player: PlaybackFragment) : PlayerDataCallback {
  companion object {
    private fun updateVisualizer(player: PlaybackFragment, data: FloatArray) {
      player.mViewStubHeaderBinding?.playbackVisualizer?.setRawAudioBytes(data)
    }
  }

  override fun onData(data: FloatArray?) {
    // Frames that arrive while the activity is finishing or destroyed are dropped; a null activity
    // passes this check.
    if (player.activity?.isFinishing == true || player.activity?.isDestroyed == true) {
      return
    }
    // Posting runs the update on the visualizer view's thread; null data or a missing binding
    // skips it.
    data?.apply { player.mViewStubHeaderBinding?.playbackVisualizer?.post { updateVisualizer(player, this) } }
  }

  override fun onDropVocalData(score: FloatArray?, point: FloatArray?) {
    // Both arrays must be non-null; the call passes 0 as the third argument.
    if(score == null || point == null) return
    player.landscapeMidiControl.updateDropVocal(score, point, 0)
  }

}
