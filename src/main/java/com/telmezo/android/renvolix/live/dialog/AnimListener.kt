/*
 * Reacts to the opening video reaching one frame. At that frame it posts to the fragment's root
 * view, then waits until the fragment is started before filling the reward grid and playing the
 * scale pop. Dialogs with a countdown and rewards, or with more than four rewards, then wait for a
 * tap. All others call removeCallback with false after three seconds.
 */
package com.telmezo.android.renvolix.live.dialog

import androidx.lifecycle.lifecycleScope
import com.telmezo.android.renvolix.common.animationeffect.AnimListenerAdapter
import com.tencent.qgame.animplayer.AnimConfig
import kotlinx.coroutines.delay

class AnimListener(private val targetFrame: Int, private val fragment: CommonRewardFragment) : AnimListenerAdapter() {
    override fun onVideoRender(frameIndex: Int, config: AnimConfig?) {
        // Only the exact frame index given to the constructor triggers the reward display.
        if (frameIndex == targetFrame) {
            fragment.mViewBinding.commonRewardRoot.post {
                showRemoveCallbackIfFewRewards(fragment)
            }
        }
    }

    companion object {
        private fun showRemoveCallbackIfFewRewards(fragment: CommonRewardFragment) {
            // The size is read before initData runs, so null data or a null list counts as 0 and
            // leads to the three-second auto-close.
            val size = fragment.rewardData?.rewards?.size ?: 0
            fragment.lifecycleScope.launchWhenStarted {
                fragment.initData()
                fragment.showAnim()

                val countDown = fragment.rewardData?.countDown
                val isAutoOpen = countDown != null && fragment.rewardData?.rewards?.isNotEmpty() == true
                // With a countdown, or more than 4 rewards (initData shows confirm for both), the
                // dialog stays until tapped. Otherwise it closes itself after 3 seconds with false.
                if (isAutoOpen || size > 4) {
                    return@launchWhenStarted
                }
                delay(3000)

                fragment.removeCallback?.invoke(false)
            }
        }
    }
}
