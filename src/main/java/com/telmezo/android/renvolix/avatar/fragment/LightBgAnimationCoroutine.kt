package com.telmezo.android.renvolix.avatar.fragment

import android.content.res.AssetManager
import com.tencent.qgame.animplayer.AnimView
import kotlinx.coroutines.CoroutineScope

/** Plays the avatar home's light background animation from the app's assets (the file's name is a placeholder). */
@Suppress("FunctionName")
internal fun LightBgAnimationCoroutine(animView: AnimView, assets: AssetManager): suspend CoroutineScope.() -> Unit = {
    animView.startPlay(assets, "avatar_light_bg.mp4")
}
