/*
 * Reacts to avatar engine results for the fragment. A Paused result calls getMeAvatarDesign(false)
 * on the home view model, and an AvatarError is logged with its message under avatar_tag. Any
 * other result is ignored.
 */
package com.telmezo.android.renvolix.avatar.fragment

import com.telmezo.android.renvolix.avatar.manager.AvatarResult
import com.telmezo.android.renvolix.common.log.logMessage
import logging.Logger2

internal class StatusCallback(
    private val fragment: AvatarEquipmentSettingFragment
) : (AvatarResult) -> Unit {

    override fun invoke(status: AvatarResult) {
        when (status) {
            is AvatarResult.Paused -> fragment.homeViewModel.getMeAvatarDesign(false)
            is AvatarResult.AvatarError -> {
                Logger2.tag("avatar_tag").logMessage(
                    "初始化失败,重新尝试:${status.message}"
                )
            }
            else -> {}
        }
    }
}
