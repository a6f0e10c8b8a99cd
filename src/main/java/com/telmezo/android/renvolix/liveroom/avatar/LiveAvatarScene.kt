package com.telmezo.android.renvolix.liveroom.avatar

import com.telmezo.android.renvolix.avatar.bean.AvatarBodyPosition

/**
 * How a room's avatar is framed in its viewer: the camera by body position. The default frames the
 * whole body, as the live screens set their avatar camera.
 */
enum class LiveAvatarScene(val bodyPosition: AvatarBodyPosition) {
    WHOLE(AvatarBodyPosition.whole);

    companion object {
        fun defaultScene(): LiveAvatarScene = WHOLE
    }
}
