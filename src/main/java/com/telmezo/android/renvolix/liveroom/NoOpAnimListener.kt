/*
 * Every IAnimListener method overridden here has an empty body. It serves where an animation
 * player needs a listener but no start, render, completion, destroy or failure handling is wanted.
 */
package com.telmezo.android.renvolix.liveroom

import com.tencent.qgame.animplayer.AnimConfig
import com.tencent.qgame.animplayer.inter.IAnimListener

private class NoOpAnimListener internal constructor() : IAnimListener {
    override fun onVideoStart() {
    }

    override fun onVideoRender(frameIndex: Int, config: AnimConfig?) {
    }

    override fun onVideoComplete() {
    }

    override fun onVideoDestroy() {
    }

    override fun onFailed(errorType: Int, errorMsg: String?) {
    }
}
