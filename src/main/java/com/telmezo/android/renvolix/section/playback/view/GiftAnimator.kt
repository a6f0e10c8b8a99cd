/*
 * Declares how a gift animation from one user to another is played, plus a companion helper that
 * forwards to an animator instance. The helper passes its extra by name as giftExtra, so on that
 * path rankInfo always stays at its default of null.
 */
package com.telmezo.android.renvolix.section.playback.view

import com.telmezo.android.renvolix.data.bean.GiftExtra
import com.telmezo.android.renvolix.data.bean.GiftRankInfo
import com.telmezo.android.renvolix.data.bean.User

interface GiftAnimator {
  /**
   * Implementations receive both users, the gift id and count, the group id, accDays and the
   * quickSend flag; rankInfo and giftExtra may be null.
   */
  fun showGiftAnimation(fromUser: User,
                        toUser: User,
                        giftId: Long,
                        count: Int,
                        groupId: String,
                        accDays: Int,
                        quickSend: Boolean,
                        rankInfo: GiftRankInfo? = null,
                        giftExtra: GiftExtra? = null)

  companion object {
    /** Shows a gift on the given animator (the playback screen), with its extra when there is one. */
    fun showGiftAnimation2(animator: GiftAnimator,
                           fromUser: User,
                           toUser: User,
                           giftId: Long,
                           count: Int,
                           groupId: String,
                           accDays: Int,
                           quickSend: Boolean,
                           extra: GiftExtra? = null) =
      animator.showGiftAnimation(fromUser, toUser, giftId, count, groupId, accDays, quickSend, giftExtra = extra)
  }
}
