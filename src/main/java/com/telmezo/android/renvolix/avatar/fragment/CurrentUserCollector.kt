/*
 * Collects the equipment view model's current selected user into SelectUserCollector, suspending
 * until the flow ends or the coroutine is cancelled.
 */
package com.telmezo.android.renvolix.avatar.fragment

internal suspend fun AvatarMallFragment.currentUserCollector() {
    equipmentViewModel.currentSelectUser.collect(SelectUserCollector(this))
}
