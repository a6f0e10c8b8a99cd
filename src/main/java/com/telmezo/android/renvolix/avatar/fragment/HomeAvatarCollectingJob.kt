/*
 * Feeds each home avatar emission from the repository to a HomeAvatarCollector for the fragment.
 */
package com.telmezo.android.renvolix.avatar.fragment

internal class HomeAvatarCollectingJob(private val fragment: AvatarMallFragment) {
    suspend fun run() {
        fragment.homeViewModel.avatarRepository.homeAvatarFlow()
            .collect(HomeAvatarCollector(fragment))
    }
}
