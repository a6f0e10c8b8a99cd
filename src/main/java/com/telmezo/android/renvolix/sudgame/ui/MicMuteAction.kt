/*
 * Shows the mic-muted toast through the application context, then sets the view model's own mic
 * state to off.
 */
package com.telmezo.android.renvolix.sudgame.ui

import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.utils.toastResourceDefault

private val MicMuteAction: SudGameFragment.() -> Unit = {
    App.appContext().toastResourceDefault(R.string.video_party_got_mic_mute)

    mViewModel.updateSelfMicState(false)
}
