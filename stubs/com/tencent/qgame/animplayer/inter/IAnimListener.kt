// Stands in for the VAP player's com.tencent.qgame.animplayer.inter.IAnimListener: what a caller
// hears of one play.
package com.tencent.qgame.animplayer.inter

import com.tencent.qgame.animplayer.AnimConfig

interface IAnimListener {
    /** Called with the animation's config before it starts; false stops the play. */
    fun onVideoConfigReady(config: AnimConfig): Boolean = true

    fun onVideoStart()

    fun onVideoRender(frameIndex: Int, config: AnimConfig?) {}

    fun onVideoComplete()

    fun onVideoDestroy()

    fun onFailed(errorType: Int, errorMsg: String?)
}
