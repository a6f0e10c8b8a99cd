/*
 * Collects the home view model's gift panel egg name flow into an EggNameCollector for the
 * fragment.
 */
package com.telmezo.android.renvolix.avatar.fragment

import kotlinx.coroutines.CoroutineScope

// 收集礼物面板彩蛋名称
internal suspend fun CoroutineScope.EggNameJob(fragment: AvatarEquipmentSettingFragment) {
    fragment.homeViewModel.giftPanelEggName.collect(EggNameCollector(fragment))
}
