/*
 * Turns each Boolean from a flow into a call that shows the fragment's avatar for true and hides
 * it for false.
 */
package com.telmezo.android.renvolix.avatar.fragment

import kotlinx.coroutines.flow.FlowCollector

class GiftPanelVisibilityCollector(
    private val fragment: AvatarEquipmentSettingFragment,
) : FlowCollector<Boolean?> {

    override suspend fun emit(value: Boolean?) {
        updateVisibility(value)
    }

    private fun updateVisibility(b: Boolean?) {
        // A null value leaves the avatar's visibility as it is.
        when (b) {
            true -> {
                fragment.modifyAvatarVisible(visible = true)
            }

            false -> {
                fragment.modifyAvatarVisible(visible = false)
            }

            else -> {
            }
        }
    }
}
