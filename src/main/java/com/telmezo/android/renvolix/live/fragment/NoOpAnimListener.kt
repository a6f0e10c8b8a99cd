/*
 * Every animation player callback is an empty body, for callers that must supply a listener but
 * need no reaction to start, render, completion, destroy or failure.
 */
package com.telmezo.android.renvolix.live.fragment

import com.tencent.qgame.animplayer.AnimConfig
import com.tencent.qgame.animplayer.inter.IAnimListener

class NoOpAnimListener internal constructor() : IAnimListener {
    override fun onVideoStart() = Unit

    override fun onVideoRender(frameIndex: Int, config: AnimConfig?) = Unit

    override fun onVideoComplete() = Unit

    override fun onVideoDestroy() = Unit

    override fun onFailed(errorType: Int, errorMsg: String?) = Unit
}
