package com.telmezo.android.renvolix.liveroom.avatar

import com.telmezo.android.renvolix.avatar.control.CharacterHelper

/**
 * The avatar position helpers of AvatarPositionHelper.kt under the name callers reach them by
 * (AvatarPositionHelper.setAvatarPosition(...)); each forwards to the top-level function.
 */
object AvatarPositionHelper {
    fun getOneLevelYOffset(characterHelper: CharacterHelper) =
        com.telmezo.android.renvolix.liveroom.avatar.getOneLevelYOffset(characterHelper)

    fun setAvatarPosition(
        characterHelper: CharacterHelper,
        size: Int,
        index: Int,
        source: String? = null
    ) = com.telmezo.android.renvolix.liveroom.avatar.setAvatarPosition(characterHelper, size, index, source)
}
