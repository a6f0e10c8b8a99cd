/*
 * Acts on confirmation of the instruction dialog: it logs the click, sets the song's mvType to 4,
 * then branches on the sing state.
 */
package com.telmezo.android.renvolix.section.singnew

import androidx.fragment.app.FragmentActivity
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.media.PokePlayer
import com.telmezo.android.renvolix.section.singnew.widget.SingVideoEventInstructionDialog

internal class InstructionClickListener(
    private val fragment: SingMainFragment
) : SingVideoEventInstructionDialog.Listener {
    override fun onConfirmed() {
        AppLog.logLabelEvent("sticker", "instruction_click")
        fragment.viewModel.song.mvType = 4
        // In INIT the bottom record action runs.
        if (fragment.viewModel.state.value === SingState.INIT) {
            fragment.bottomClickRecord()
        } else {
            // Every other state comes here; the stopping flag is set before the player is told to
            // stop recording.
            fragment.stoppingVideoRecord = true
            PokePlayer.getInstance().stopVideoRecording()
            // activity is null once the fragment is detached, and the volume check is then
            // skipped.
            val activity: FragmentActivity? = fragment.activity
            if (activity != null) {
                fragment.checkMusicVolume(activity)
            }
        }
    }
}
