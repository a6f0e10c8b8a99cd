package com.telmezo.android.renvolix.section.me.roomeffects

import android.graphics.BitmapFactory
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.data.bean.RoomEnterEffect
import com.telmezo.android.renvolix.data.bean.User

internal fun MeRoomEffectsActivity.showEnterEffectCoroutine(
    enterEffect: RoomEnterEffect,
    filePath: String,
    user: User?,
    callback: (() -> Unit)?,
) {
    // The default avatar is always used here; no user image is loaded.
    val bitmap = BitmapFactory.decodeResource(
        App.instance.resources,
        R.drawable.ic_user_default_avatar
    )

    realPlayEnterEffect(enterEffect, filePath, user, bitmap)
    // Runs right after playback is started; a null callback is skipped.
    callback?.invoke()
}
