/*
 * When invoked, puts one placeholder Danmaku with id -1 and zero timing into the player's danmaku
 * adapter.
 */
package com.telmezo.android.renvolix.section.playback

import com.telmezo.android.renvolix.data.bean.Danmaku

internal class ClearDanmakuAction3(private val player: PlaybackFragment) : Function0<Unit> {
  override fun invoke(): Unit =
    player.danmakuAdapter.addItem(
      Danmaku(
        id = -1,
        showTime = 0,
        showDelay = 0,
        placeholder = true
      )
    )
}
