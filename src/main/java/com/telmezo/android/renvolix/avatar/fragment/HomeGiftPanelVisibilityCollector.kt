/*
 * Applies each emitted Boolean to the fragment's avatar, showing it for true and hiding it for
 * false. The branches match the other gift panel visibility collector.
 */
package com.telmezo.android.renvolix.avatar.fragment

import kotlinx.coroutines.flow.FlowCollector

class HomeGiftPanelVisibilityCollector(
    private val fragment: AvatarEquipmentSettingFragment,
) : FlowCollector<Boolean?> {

    override suspend fun emit(value: Boolean?) {
        updateVisibility(value)
    }

    private fun updateVisibility(b: Boolean?) {
        // A null value changes nothing, so the avatar keeps its current visibility.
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
