/*
 * Collects the avatar repository's outer tags and hands each value to a MallTagObserver bound to
 * this fragment.
 */
package com.telmezo.android.renvolix.avatar.fragment

internal suspend fun AvatarRepositoryCollectCoroutine(
    settingFragment: AvatarEquipmentSettingFragment
) {
    settingFragment.viewModel.avatarRepository.outerTags.collect(
        MallTagObserver(settingFragment)
    )
}
