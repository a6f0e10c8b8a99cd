/*
 * Shows or hides the gift-detail link on a sent-gift chat row, based on the gift source string,
 * and wires its click to the holder's action callback. Each of the three known sources shows the
 * link with the detail label plus ">", and its click sends a numeric code with either the
 * transaction id or the whole chat data. Any other source, null included, hides the link.
 */
package com.telmezo.android.renvolix.liveroom.adapter.holder

import android.view.View
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.liveroom.adapter.RoomShowType
import com.telmezo.android.renvolix.liveroom.data.LiveRoomChatData
import com.telmezo.android.renvolix.utils.getAppString
import com.telmezo.android.renvolix.utils.setVisibleOrGone

class GiftDetailBinder {
    /**
     * Every branch sets visibility, so a recycled holder never keeps the link from its previous
     * row; the listener is also replaced on each visible bind.
     */
    fun bind(holder: SendGiftViewHolder, giftSource: String?, txId: String?, data: LiveRoomChatData) {
        when (giftSource) {
            "avatar_single_clothing" -> {
                holder.itemLiveRoomGiftDetail.setVisibleOrGone(true)
                holder.itemLiveRoomGiftDetail.text = getAppString(R.string.live_room_gift_detail) + ">"
                holder.itemLiveRoomGiftDetail.setOnClickListener { onSingleClothingClick(holder, txId, it)}
                //显式单品
            }

            "avatar_capsule_toy" -> {
                holder.itemLiveRoomGiftDetail.setVisibleOrGone(true)
                holder.itemLiveRoomGiftDetail.text = getAppString(R.string.live_room_gift_detail) + ">"
                holder.itemLiveRoomGiftDetail.setOnClickListener { onCapsuleToyClick(holder, txId, it)}
                //显式盲盒
            }

            "aigc_gift" -> {
                //显示AIGC礼物
                holder.itemLiveRoomGiftDetail.setVisibleOrGone(true)
                holder.itemLiveRoomGiftDetail.text = getAppString(R.string.live_room_gift_detail) + ">"
                holder.itemLiveRoomGiftDetail.setOnClickListener { onAigcGiftClick(holder, data, it )}
            }
            else ->{
                //默认隐藏详情
                holder.itemLiveRoomGiftDetail.setVisibleOrGone(false)
            }
        }
    }

    private fun onSingleClothingClick(holder: SendGiftViewHolder, txId: String?, view: View) {
        // Code 12 with the transaction id; txId may be null and is passed on unchanged.
        holder.action.invoke(12,txId)
    }

    private fun onCapsuleToyClick(holder: SendGiftViewHolder, txId: String?, view: View) {
        // Only the capsule-toy click logs an analytics event, keyed by the room type name, before
        // forwarding code 10.
        AppLog.logEvent(RoomShowType.getRoomTypeName(holder.showType), "comment_area_msg_click", HashMap<String, String>().apply { put("msg_type", "avatar_capsule_gift_msg") })
        holder.action.invoke(10,txId)
    }

    private fun onAigcGiftClick(holder: SendGiftViewHolder, data: LiveRoomChatData, view: View) {
        // Code 11 carries the full chat data rather than the transaction id.
        holder.action.invoke(11,data)
    }

}
