/*
 * Stops playback through the view model when the shared player is working; otherwise closes the
 * activity, if one was given.
 */
package com.telmezo.android.renvolix.section.singnew

import android.app.Activity
import com.telmezo.android.renvolix.media.PokePlayer

class ClearMusicFileCoroutine internal constructor(
    private val viewModel: SingMainViewModel,
    private val activity: Activity?
) {
    operator fun invoke() {
        if (PokePlayer.getInstance().isWorking) {
            viewModel.stop(0)
        } else {
            activity?.finish()
        }
    }
}
