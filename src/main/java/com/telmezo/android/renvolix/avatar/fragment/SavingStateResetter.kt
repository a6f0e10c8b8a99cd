/*
 * Marks saving as finished by emitting false into the view model's saving state flow.
 */
package com.telmezo.android.renvolix.avatar.fragment

internal suspend fun AvatarHomeFragment.resetSavingState() {
    mAvatarViewModel.savingStateFlow.emit(false)
}
