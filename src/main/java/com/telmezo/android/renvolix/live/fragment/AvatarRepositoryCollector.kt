/*
 * Collects avatar dialog requests, passing each to the fragment's resource-action dispatch through
 * ResActionCollector.
 */
package com.telmezo.android.renvolix.live.fragment

internal class AvatarRepositoryCollector(private val receiver: BaseAvFragment<*>) {
    suspend operator fun invoke() {
        receiver.viewModel.avatarRepository.dialogRequestsFlow.collect(ResActionCollector(receiver))
    }
}
