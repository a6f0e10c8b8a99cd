/*
 * Picks a singing avatar from the singer's gender and publishes it to the fragment's view model on
 * the main thread. It then saves the avatar's id on the IO dispatcher.
 */
package com.telmezo.android.renvolix.section.singsing

import com.telmezo.android.renvolix.utils.SingAvatarManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun SingingGroundFragment.loadAvatar(singerGender: Int?) {
    val avatarManager = SingAvatarManager.getInstance()
    // Gender 2 selects design 1, and any other value, null included, selects design 2.
    val designId = if (singerGender == 2) {
        1L
    } else {
        2L
    }
    val avatar = avatarManager.loadSingAvatarResource(designId)

    withContext(Dispatchers.Main) {
        singBgResourceViewModel.selectedSingAvatar.value = avatar
    }
    withContext(Dispatchers.IO) {
        avatar?.id?.also { SingAvatarManager.saveSelectedSingAvatarId(it) }
    }
}
