/*
 * Logs both resource genders of another user's profile, then emits the profile, null included,
 * into otherProfileState.
 */
package com.telmezo.android.renvolix.avatar

import com.telmezo.android.renvolix.avatar.bean.AvatarProfile
import com.telmezo.android.renvolix.common.log.DebugLog
import logging.Logger2

/**
 * 通知出其他用户的配置信息变更
 */
internal class OtherAvatarProfileUpdater(
        private val avatarProfile: AvatarProfile?,
        private val manager: AvatarResourceManager) {

    suspend fun run() {
        // Safe calls make a null profile or resource log "null" instead of throwing.
        DebugLog.log(Logger2.tag("avatar_tag"), "otherAvatarProfileFlow====${avatarProfile?.myManResource?.sdkConfig?.gender} ----------- womanSdkGender====${avatarProfile?.myWomanResource?.sdkConfig?.gender}")
        manager.otherProfileState.emit(avatarProfile)
    }
}
