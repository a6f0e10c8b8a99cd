/*
 * Collects the view model's switchCamera flow into a CameraConfigCollector for the home fragment,
 * suspending the caller while collection runs.
 */
package com.telmezo.android.renvolix.avatar.fragment

internal class SwitchCameraCollector(
    private val homeFragment: AvatarHomeFragment
) {
    suspend fun collectSwitchCamera() {
        homeFragment.mAvatarViewModel.switchCamera.collect(
            CameraConfigCollector(
                fragment = homeFragment
            )
        )
    }
}
