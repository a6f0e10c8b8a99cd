/*
 * Collects the view model's backgroundImage flow into an AvatarBackgroundCollector bound to the
 * home fragment, suspending the caller while collection runs.
 */
package com.telmezo.android.renvolix.avatar.fragment

internal class BackgroundImageCollector(
    private val homeFragment: AvatarHomeFragment
) {
    suspend fun collectBackgroundImage() {
        homeFragment.mAvatarViewModel.backgroundImage.collect(
            AvatarBackgroundCollector(
                fragment = homeFragment
            )
        )
    }
}
