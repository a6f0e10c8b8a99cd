/*
 * Forwards each pair of audio buffers from the player session to the fragment's MIDI view if that
 * view exists; a pair with either buffer null is dropped.
 */
package com.telmezo.android.renvolix.section.singsing

import com.telmezo.android.renvolix.section.singsing.player.SingPlayerSession

internal class PlayerDataForwarder(
    private val fragment: SingingGroundFragment,
) : SingPlayerSession.AudioDataCallback {
    override fun onAudioData(firstData: FloatArray?, secondData: FloatArray?) {
        if (firstData != null && secondData != null) {
            fragment.midiView?.updateAudioData(firstData, secondData, 0)
        }
    }
}
