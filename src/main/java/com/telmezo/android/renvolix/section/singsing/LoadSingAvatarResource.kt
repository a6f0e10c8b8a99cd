/*
 * Resolves which avatar to show. A downloaded avatar is loaded by id and checked for a local file;
 * anything else gives the default avatar.
 */
package com.telmezo.android.renvolix.section.singsing

import com.telmezo.android.renvolix.data.bean.SingAvatarResource
import com.telmezo.android.renvolix.utils.SingAvatarManager

internal suspend fun loadSingAvatarResource(downloadedAvatars: List<Long>?, avatarId: Long): SingAvatarResource? {
    val instance = SingAvatarManager.getInstance()
    // A null list counts as nothing downloaded. An id that is in the list still gets the default
    // when loading returns null.
    return when {
        // a downloaded avatar is only used while its local file still exists
        downloadedAvatars != null && downloadedAvatars.contains(avatarId) -> instance.loadSingAvatarResource(avatarId)?.takeIf { it.isLocalFileExits() } ?: instance.getDefaultSingAvatar()
        else -> instance.getDefaultSingAvatar()
    }
}
