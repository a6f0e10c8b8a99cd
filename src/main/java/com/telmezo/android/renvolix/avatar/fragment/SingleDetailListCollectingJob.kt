/*
 * Hands each avatarMallSingleDetailListState value from the equipment view model to a
 * SingleMenuCollector for the fragment.
 */
package com.telmezo.android.renvolix.avatar.fragment

internal class SingleDetailListCollectingJob(private val fragment: AvatarMallFragment) {
    suspend fun run() {
        fragment.equipmentViewModel.avatarMallSingleDetailListState
            .collect(SingleMenuCollector(fragment))
    }
}
