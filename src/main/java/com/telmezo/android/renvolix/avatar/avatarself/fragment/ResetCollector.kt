/*
 * Collects the dress-up ViewModel's reset flow and hands each emission to a ResetAvatarCollector
 * for the host fragment.
 */
package com.telmezo.android.renvolix.avatar.avatarself.fragment

internal class ResetCollector(
    private val host: AvatarFaceHomeFragment,
) {
    suspend fun collect() {
        host.mAvatarDressUpViewModel.resetFlow.collect(ResetAvatarCollector(host))
    }
}
