/*
 * Collects egg name strings from a flow and writes each one into the egg name text view. Nothing
 * is written while the binding is null.
 */
package com.telmezo.android.renvolix.avatar.fragment

import kotlinx.coroutines.flow.FlowCollector

class EggNameCollector(
    private val fragment: AvatarEquipmentSettingFragment,
) : FlowCollector<String?> {

    override suspend fun emit(value: String?) {
        updateEggName(value)
    }

    private fun updateEggName(s: String?) {
        fragment.mAvatarGiftTopBinding?.avatarClothesMallGiftEggName?.text = s
    }
}
