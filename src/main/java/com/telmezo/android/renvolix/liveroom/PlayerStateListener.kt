/*
 * Watches the player for the diamond animation video and shows or tears down its overlay based on
 * playback events. The player view sits in a Ref.ObjectRef, so the listener uses whatever view the
 * ref holds when the event arrives. When playback is ready, the view is shown. When playback ends
 * or fails, the fragment releases the video, hides the diamond user views and sets isShow to
 * false.
 */
package com.telmezo.android.renvolix.liveroom

import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import com.telmezo.android.renvolix.utils.gone
import com.telmezo.android.renvolix.utils.visible
import com.telmezo.android.renvolix.widget.gift.video.exo.EPlayerTextureView
import kotlin.jvm.internal.Ref

class PlayerStateListener internal constructor(
        private val playerView: Ref.ObjectRef<EPlayerTextureView>,
        private val fragment: LiveRoomFragment
) : Player.Listener {

    override fun onPlaybackStateChanged(state: Int) {
        super.onPlaybackStateChanged(state)
        // Other states, such as idle or buffering, fall through with no action.
        when (state) {
            Player.STATE_READY -> {
                playerView.element.visible()
            }
            Player.STATE_ENDED -> {
                fragment.releaseDiamondsAnimationVideo()
                fragment.mViewBinding.diamondUsers.gone()
                fragment.mViewBinding.user1.gone()
                fragment.mViewBinding.user2.gone()
                fragment.mViewBinding.user3.gone()
                fragment.isShow = false
            }

        }

    }

    /**
     * An error gets the same cleanup as STATE_ENDED, so a failed video also leaves the overlay
     * hidden.
     */
    override fun onPlayerError(error: PlaybackException) {
        super.onPlayerError(error)
        fragment.releaseDiamondsAnimationVideo()
        fragment.mViewBinding.diamondUsers.gone()
        fragment.mViewBinding.user1.gone()
        fragment.mViewBinding.user2.gone()
        fragment.mViewBinding.user3.gone()
        fragment.isShow = false
    }

}
