/*
 * Sends the captured gift to the room owner as a summary send, then records the light stick combo
 * in visit stats. Each invoke reads the fragment's view model at call time for the video flag and
 * refer map, so a later change to either is reflected in the log.
 */
package com.telmezo.android.renvolix.live.fragment

import app.stats.VisitTracker
import com.telmezo.android.renvolix.live.api.LiveRoomApi

internal class SendLightStickComboAction(
    private val roomId: String?,
    private val giftId: Long,
    private val giftCount: Int,
    private val ownerUid: String?,
    private val mGroupId: String?,
    private val roomEffectType: Int,
    private val songId: Long,
    private val fragment: BaseAvFragment<*>
) : () -> Unit {
    override fun invoke() {
        // A null room id is sent as an empty string rather than skipping the request.
        LiveRoomApi.sendGift(
            roomId = roomId ?: "",
            giftId = giftId,
            count = giftCount,
            toUid = ownerUid,
            groupId = mGroupId,
            isSummary = true,
            roomEffectType = roomEffectType
        )
        val pageSource = if (fragment.viewModel.isVideo) {
            "live_video"
        } else {
            "live_audio"
        }
        VisitTracker.logLightStickCombo(
            giftId,
            giftCount,
            "",
            songId.toString(),
            ownerUid,
            pageSource,
            extraParams = HashMap<String, String>().apply {
                // Refer entries go in first, so play_type always overrides a same-named key from
                // the refer map.
                fragment.viewModel.referMap?.let { putAll(it) }
                put("play_type", "light_stick_combo")
            }
        )
    }
}
