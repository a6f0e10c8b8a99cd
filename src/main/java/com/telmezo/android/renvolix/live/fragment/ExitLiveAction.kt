/*
 * Callback that makes the fragment's view model run exitLiveWithFollowForAudience when invoked.
 */
package com.telmezo.android.renvolix.live.fragment

internal class ExitLiveAction(private val fragment: BaseAvFragment<*>) : () -> Unit {
    override fun invoke() {
        fragment.viewModel.exitLiveWithFollowForAudience()
    }
}
