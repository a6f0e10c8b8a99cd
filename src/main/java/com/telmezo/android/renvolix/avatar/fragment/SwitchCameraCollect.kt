/*
 * Sends every camera switch emission from the home view model to a CameraConfigCollector until
 * cancelled.
 */
package com.telmezo.android.renvolix.avatar.fragment

class SwitchCameraCollect(private val fragment: AvatarEquipmentSettingFragment) {
    suspend operator fun invoke(): Nothing = fragment.homeViewModel.switchCamera.collect(
        CameraConfigCollector(fragment)
    )
}
