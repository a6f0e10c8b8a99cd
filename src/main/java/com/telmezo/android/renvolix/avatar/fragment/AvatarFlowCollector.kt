/*
 * Sends every value of the repository's outer tag flow to an OuterTagFlowCollector bound to this
 * fragment.
 */
package com.telmezo.android.renvolix.avatar.fragment

internal suspend fun AvatarHomeFragment.collectAvatarFlow() {
    mAvatarViewModel.avatarRepository.outerTagFlow().collect(
        OuterTagFlowCollector(this)
    )
}
