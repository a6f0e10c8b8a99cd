/*
 * Collects createAvatarGif from the home fragment's view model into an AvatarHomeGifCollector,
 * suspending the caller while collection runs.
 */
package com.telmezo.android.renvolix.avatar.fragment

internal class CreateAvatarGifCollector(
    private val homeFragment: AvatarHomeFragment
) {
    suspend fun collectCreateAvatarGif() {
        homeFragment.mAvatarViewModel.createAvatarGif.collect(
            AvatarHomeGifCollector(
                fragment = homeFragment
            )
        )
    }
}
