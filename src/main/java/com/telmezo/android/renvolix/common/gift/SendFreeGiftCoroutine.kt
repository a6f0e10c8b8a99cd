/*
 * Sends a free gift through a new LiveRepository and passes the response to unwrapWithCallbacks
 * with two handlers. The success handler calls onSuccess. The failure handler first restores
 * giftItem's assets to originAssets and then calls onError.
 */
package com.telmezo.android.renvolix.common.gift

import com.telmezo.android.renvolix.data.bean.GiftNew
import com.telmezo.android.renvolix.live.data.LiveRepository
import com.telmezo.android.renvolix.utils.unwrapWithCallbacks

internal class SendFreeGiftCoroutine(
    private val mvId: String,
    private val sourceId: Long?,
    private val songId: Long?,
    private val tUid: String,
    private val giftId: Long,
    private val roomId: String?,
    private val roomNid: Long?,
    private val roomUid: String?,
    private val mGroupId: String,
    private val micId: Long?,
    private val giftCount: Int,
    private val refer: String,
    private val actionType: Int,
    private val loungeType: Int,
    private val onSuccess: () -> Unit,
    private val giftItem: GiftNew,
    private val originAssets: Int,
    private val onError: (Throwable) -> Unit
) {
    internal suspend fun send() {
        val liveRepository = LiveRepository()
        // A null songId is sent as 0L, while the other nullable ids are passed through as they
        // are.
        val response = liveRepository.sendFreeGift(
            mvId, sourceId, songId ?: 0L, tUid, giftId, roomId, roomNid, roomUid, mGroupId,
            micId, giftCount, refer, actionType, loungeType
        )
        // Only the failure handler touches giftItem, so a successful send leaves the item's
        // current assets as they are.
        response.unwrapWithCallbacks(FreeGiftSuccessHandler(onSuccess), FreeGiftFailureHandler(giftItem, originAssets, onError))
    }
}
