/*
 * Turns VAP playback callbacks into analytics events and view model start and end signals, and
 * clears currentPlayUrl when playback fails or is destroyed.
 */
package com.telmezo.android.renvolix.common.gift

import com.tencent.qgame.animplayer.AnimConfig
import com.tencent.qgame.animplayer.inter.IAnimListener

class VapAnimListener(private val fragment: GiftEffectFragment) : IAnimListener {

    override fun onFailed(errorType: Int, errorMsg: String?) {
        fragment.onEvent(
            "vap_failed",
            "",
            hashMapOf("error_type" to "$errorType", "error_msg" to "${errorMsg ?: ""}")
        )

        fragment.currentPlayUrl = null
        // A failure still signals the end of the effect, as onVideoComplete does.
        fragment.viewModel.onGiftEffectEnd()
    }

    override fun onVideoComplete() {
        fragment.onEvent("vap_complete", "")
        fragment.viewModel.onGiftEffectEnd()
    }

    override fun onVideoConfigReady(config: AnimConfig): Boolean {
        val w = fragment.mViewBinding.videoGiftContainer.width
        // Keeps the video's aspect ratio at the container width: a 750x1624 config at width 1080
        // gives 1624*1080/750 = 2338.56, truncated to 2338.
        val h = ((config.height * w).toFloat() / config.width).toInt()

        fragment.onEvent("vap_ready", "${config.width}:${config.height} ,$w:$h")
        fragment.vapGiftView?.layoutParams?.height = h
        return super.onVideoConfigReady(config)
    }

    override fun onVideoDestroy() {
        fragment.currentPlayUrl = null
    }

    override fun onVideoRender(frameIndex: Int, config: AnimConfig?) {
    }

    override fun onVideoStart() {
        fragment.viewModel.onGiftEffectStart()
        fragment.onEvent("vap_start", "${fragment.vapGiftView?.realSize}")
    }
}
