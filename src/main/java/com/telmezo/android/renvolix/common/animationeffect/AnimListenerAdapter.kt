/*
 * Gives each IAnimListener callback an empty body so subclasses override only the events they
 * need, while config readiness keeps the interface's default answer.
 */
package com.telmezo.android.renvolix.common.animationeffect

import com.tencent.qgame.animplayer.AnimConfig
import com.tencent.qgame.animplayer.inter.IAnimListener

open class AnimListenerAdapter: IAnimListener {
    override fun onVideoStart() {}

    override fun onVideoComplete() {}

    override fun onVideoDestroy() {}

    override fun onFailed(errorType: Int, errorMsg: String?) {}

    override fun onVideoConfigReady(config: AnimConfig): Boolean {
        return super.onVideoConfigReady(config)
    }
}
