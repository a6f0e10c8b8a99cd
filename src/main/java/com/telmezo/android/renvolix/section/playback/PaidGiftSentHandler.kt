/*
 * Runs after a paid gift is sent: if a current user exists and the MV has a user, it plays a
 * one-count gift animation from the current user to that user, passing the response's giftExtra,
 * then calls the success callback.
 */
package com.telmezo.android.renvolix.section.playback

import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.data.bean.MV
import com.telmezo.android.renvolix.data.bean.SendPaidGiftsResponse
import com.telmezo.android.renvolix.section.playback.view.GiftAnimator

internal class PaidGiftSentHandler(
    private val mv: MV?,
    private val fragment: PlaybackFragment,
    private val giftId: Long,
    private val groupId: String,
    private val success: (() -> Unit)?
) : (SendPaidGiftsResponse) -> Unit {
    /**
     * The response is used only for its giftExtra; the gift id and group id come from the
     * constructor.
     */
    override fun invoke(it: SendPaidGiftsResponse) {
        val currentUser = AccountManager.currentUser
        if (currentUser != null && mv?.user != null) {
            (fragment.activity as? PlaybackActivity)?.let { playbackActivity ->
                GiftAnimator.showGiftAnimation2(
                    playbackActivity,
                    currentUser,
                    mv.user!!,
                    giftId,
                    1,
                    groupId,
                    0,
                    false,
                    extra = it.giftExtra
                )
            }
        }
        // Success runs whether or not an animation was shown, including when there is no current
        // user or the fragment is no longer in a PlaybackActivity.
        success?.invoke()
    }
}
