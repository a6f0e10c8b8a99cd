/*
 * On confirm, tags the owner with site "dialog", asks the view model to follow them, then cancels
 * the follow-guide job.
 */
package com.telmezo.android.renvolix.live.fragment

internal class FollowUserOnConfirmAction(private val fragment: BaseAvFragment<*>) : () -> Unit {
    override fun invoke() {
        fragment.viewModel.followUser(fragment.viewModel.owner.value?.apply {
            site = "dialog"
        })
        fragment.followGuideJob?.cancel()
    }
}
