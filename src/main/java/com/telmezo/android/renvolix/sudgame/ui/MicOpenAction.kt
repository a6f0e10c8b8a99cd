/*
 * Calls showCloseMic on the fragment, then asks the view model to turn the mic on.
 */
package com.telmezo.android.renvolix.sudgame.ui

private val MicOpenAction: SudGameFragment.() -> Unit = {
    showCloseMic()
    mViewModel.changeTrtcMicState(true)
}
