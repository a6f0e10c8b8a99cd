/*
 * Passes avatar zip upload values to an AvatarZipUploadHandler; collectLatest cancels unfinished
 * handling when a newer value arrives.
 */
package com.telmezo.android.renvolix.avatar.fragment

import kotlinx.coroutines.flow.collectLatest

internal suspend fun AvatarHomeFragment.collectObserverFlow() {
    mAvatarViewModel.avatarRepository.avatarZipUploadFlow().collectLatest(
        AvatarZipUploadHandler(this)
    )
}
