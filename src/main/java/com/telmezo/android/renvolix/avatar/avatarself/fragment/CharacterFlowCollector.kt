/*
 * Passes each package emitted by the character helper's flow to a new DressUpPartChangeHandler for
 * the host fragment.
 */
package com.telmezo.android.renvolix.avatar.avatarself.fragment

import kotlinx.coroutines.flow.collectLatest

internal class CharacterFlowCollector(
    private val host: AvatarFaceHomeFragment,
) {
    suspend fun collect() {
        // If the helper or its flow is null, collect returns at once; collectLatest cancels a
        // handler that is still running when a newer package arrives.
        host.mAvatarViewModel.mCharacterHelper?.packageFlow?.collectLatest {
            DressUpPartChangeHandler(host)(it)
        }
    }
}
