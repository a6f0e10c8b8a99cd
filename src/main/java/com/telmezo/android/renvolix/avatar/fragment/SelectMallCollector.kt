/*
 * Feeds selectMallWithPrivId into a MallPrivIdCollector and suspends until the flow ends or is
 * cancelled.
 */
package com.telmezo.android.renvolix.avatar.fragment

internal suspend fun SelectMallCollector(owner: AvatarEquipmentSettingFragment) {
    owner.viewModel.selectMallWithPrivId.collect(MallPrivIdCollector(owner))
}
