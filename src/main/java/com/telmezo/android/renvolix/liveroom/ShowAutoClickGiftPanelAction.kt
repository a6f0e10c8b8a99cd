/*
 * Opens the activity's gift panel for the current send-gift user, preselecting the message's gift
 * id and also passing that id as an auto_click_gift_id extra.
 */
package com.telmezo.android.renvolix.liveroom

import com.telmezo.android.renvolix.liveroom.data.LiveRoomChatData

internal class ShowAutoClickGiftPanelAction(
    private val activity: LiveRoomActivity,
    private val data: LiveRoomChatData) : () -> Unit {
    override fun invoke() {
        // The uid is null when the activity has no view model or no send-gift user.
        activity.showGiftPanel(activity.viewModel?.userForSendGift?.uid,
                data.giftId,
                hashMapOf("auto_click_gift_id" to data.giftId.toString()))
    }
}
