/*
 * Handles a SendPaidGiftsResponse for one gift sent from the immersive MV screen. It records a
 * tracking event, plays the gift animation when it can, then calls the optional success hook. The
 * response itself is never read; all data comes from the constructor values and the fragment.
 */
package com.telmezo.android.renvolix.section.discover.immersive.mv

import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.data.bean.MV
import com.telmezo.android.renvolix.data.bean.SendPaidGiftsResponse
import com.telmezo.android.renvolix.section.playback.view.GiftAnimator
import tracking.GiftTracker

internal class GiftSentCallback(private val  giftId: Long,
                               private val  fragment: ImmersiveMvFragment,
                               private val  uid:String,
                               private val  mv: MV?,
                               private val  groupId:String,
                               private val  success: (() -> Unit)?):
    (SendPaidGiftsResponse) -> Unit {
    override fun invoke(it: SendPaidGiftsResponse) {
        // The count is fixed at one, and mv_id comes from the view model's current MV, falling
        // back to an empty string when there is none.
        GiftTracker.trackGiftSent(
            hashMapOf(
                "gift_id" to giftId.toString(),
                "gift_count" to "1",
                "mv_id" to (fragment.
                viewModel.mv.value?.mvIdString ?: ""),
                "receiver_uid" to uid,
                "site" to "mv",
                "by_fast_gift_entrance" to "1"
            )
        )

        val currentUser = AccountManager.currentUser
        val receiver = mv?.user

        // The animation needs a current user, an MV owner and a host activity that implements
        // GiftAnimator; if any is missing, it is skipped without notice.
        if (currentUser != null && receiver != null) {
            (fragment.activity as? GiftAnimator)?.run{
                showGiftAnimation2(currentUser, receiver, giftId, 1,
                    groupId, 0, false)
            }
        }

        // Success still runs when the animation was skipped.
        success?.invoke()
    }
}
