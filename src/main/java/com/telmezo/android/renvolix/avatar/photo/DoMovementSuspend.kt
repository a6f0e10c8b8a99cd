/*
 * Plays an action on the avatar photo once the needed characters have loaded: for the
 * "singer_photo" type it waits on the first character only and plays the first resource id on it,
 * otherwise it waits on both and plays a combined animation. Waiting polls the fragment's ready
 * flags every 100 ms, and the playing calls run on the main dispatcher.
 */
package com.telmezo.android.renvolix.avatar.photo

import com.telmezo.android.renvolix.avatar.bean.AvatarPhotoActionBean
import com.telmezo.android.renvolix.avatar.manager.AvatarPaths
import com.telmezo.android.renvolix.common.log.logD
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import timber.log.Timber

suspend fun doMovementSuspend(
    fragment: AvatarPhotoFragment,
    actionData: AvatarPhotoActionBean
) {
    if (fragment.photoType == "singer_photo") {
        // Poll until the first character has finished loading
        while (!fragment.isFirstCharacterReady) {
            delay(100)
        }
        withContext(Dispatchers.Main) {
            firstPrivIdPlayer(actionData, fragment)
        }
    } else {
        // Poll until both characters have finished loading
        while (!fragment.isFirstCharacterReady || !fragment.isSecondCharacterReady) {
            delay(100)
        }
        // Only indices 0 and 1 are mapped, each keyed by its helper's roleId; for example, three
        // privIds give two entries, and the third is only logged.
        val map = hashMapOf<String, String>()
        actionData.privIds?.run {
            for (index in indices) {
                Timber.tag("avatar_tag").logD(" resId:${get(index)}")
                if (index == 0 || index == 1) {
                    val roleId =
                        (if (index == 0) fragment.mFirstCharacterHelper else fragment.mSecondCharacterHelper)?.avatarDict?.gender
                    val path = AvatarPaths.getPackagePath(get(index), roleId)
                    val helper = if (index == 0) fragment.mFirstCharacterHelper else fragment.mSecondCharacterHelper
                    map.put(helper?.roleId ?: "", path)
                }
            }
        }
        withContext(Dispatchers.Main) {
            multiCharacterAnimator(fragment, map)
        }
    }
}
