/*
 * Extension that starts the home page background video from the app assets.
 */
package com.telmezo.android.renvolix.avatar.fragment

import android.content.res.AssetManager
import com.tencent.qgame.animplayer.AnimView

fun AnimView.playAvatarHomeBg(assets: AssetManager) {
    startPlay(assets, "avatar_home_bg.mp4")
}
