package com.telmezo.android.renvolix.avatar

import com.telmezo.android.renvolix.avatar.api.AvatarApi
import com.telmezo.android.renvolix.common.network.HttpManager
import com.telmezo.android.renvolix.common.storage.StoragePrefs

open class AvatarRepository {

    /**
     * Each repository instance creates its own proxy from the shared defaultRetrofit.
     */
    val api: AvatarApi = HttpManager.defaultRetrofit.create(AvatarApi::class.java)

    /**
     * Asks the screen to act on action with data (104 the avatar gift mall, ...), params going
     * along as refer extras. Only a repository with the screens' request flow (AvatarRepository2)
     * sends it; this base has no screen to ask and drops it.
     */
    open fun request(action: Int, isAnchor: Boolean, data: Any?, params: Map<String, String>? = null) {}

    /** request under the gift panel's names: sendGiftTarget is the (users, uid) the gift goes to. */
    fun requestAvatarMall(
        requestType: Int,
        withNoOffCountdown: Boolean,
        sendGiftTarget: Any?,
        trackParas: Map<String, String>? = null
    ) = request(requestType, withNoOffCountdown, sendGiftTarget, trackParas)

    fun sendGiftRequest(action: Int, isAnchor: Boolean, data: Any?, params: Map<String, String>? = null) =
        request(action, isAnchor, data, params)

    /**
     * The user has seen the gift's "new" tag tagId: it is remembered on this device, so the panel
     * doesn't show it again (isTagCleared).
     */
    fun clearTag(tagId: String) {
        val prefs = StoragePrefs.getDefaultPrefs()
        val cleared = prefs.getStringSet(KEY_CLEARED_TAGS, emptySet()).orEmpty()
        if (tagId in cleared) return
        prefs.edit().putStringSet(KEY_CLEARED_TAGS, cleared + tagId).apply()
    }

    fun isTagCleared(tagId: String?): Boolean =
        tagId != null && tagId in StoragePrefs.getDefaultPrefs().getStringSet(KEY_CLEARED_TAGS, emptySet()).orEmpty()

    private companion object {
        const val KEY_CLEARED_TAGS = "avatar_gift_cleared_tags"
    }
}
