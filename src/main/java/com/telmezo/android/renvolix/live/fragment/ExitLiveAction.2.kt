/*
 * A no-argument callback that only forwards to the view model's exitLive.
 */
package com.telmezo.android.renvolix.live.fragment

class ExitLiveAction(val fragment: VideoFragment) : () -> Unit {
    override fun invoke() {
        fragment.viewModel.exitLive()
    }
}
