/*
 * Collects the avatar flow for the fragment's toUid with a ProfileFlowCollector, and returns at
 * once when toUid is null or blank.
 */
package com.telmezo.android.renvolix.avatar.photo

suspend fun repeatObserverSuspend(fragment: AvatarPhotoFragment) {
    val toUid = fragment.toUid.takeUnless { it.isNullOrBlank() } ?: return
    fragment.mAvatarViewModel.avatarRepository.observeAvatar(
        toUid
    ).collect(ProfileFlowCollector(fragment))
}
