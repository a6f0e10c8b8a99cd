/*
 * Reacts to live-stream events for the mini window. Once connected, or once the video size is
 * known, it hides the wait text and progress bar. On one fatal error code it resets the window and
 * reloads the room.
 */
package com.telmezo.android.renvolix.liveroom.widget

import com.telmezo.android.renvolix.common.network.NetworkManager
import com.telmezo.android.renvolix.live.core.LiveListener
import com.telmezo.android.renvolix.live.core.StreamError
import com.telmezo.android.renvolix.utils.setGone
import com.telmezo.android.renvolix.utils.setVisibleOrGone

internal class LiveCallback(private val window: LiveRoomGuideMiniWindow): LiveListener {

    override fun onConnected() {
        super.onConnected()
        // 如果是移动网络，提示
        window.mViewStubBinding?.llEnterRoom?.setVisibleOrGone(!NetworkManager.instance.isWifi())
        window.mViewBinding.tvWait.setGone()
        window.hideProgressBar()
    }

    override fun onVideoSizeChanged(width: Int, height: Int) {
        super.onVideoSizeChanged(width, height)
        window.mViewBinding.tvWait.setGone()
        window.hideProgressBar()
    }

    override fun onFatalError(code: Int, msg: String?, t: Throwable?, errorSource: StreamError) {
        // Only code -8 triggers a reset and reload; other fatal errors change nothing here.
        if (code == -8) {
            window.resetUI()
            window.loadRoom()
        }
    }
}
