/*
 * Fills one ranked row of a hot-room list from a RoomFeedDataRoomsData whose inner room should be
 * a RoomInfo, then wires a tap that enters that room. refresh shows the owner's avatar and name
 * and the room name, and derives a one-based rank with a matching badge and text colour. On click
 * it stores the label and the first room tag in LiveRoomRepository, reports the click and calls
 * LiveRoomActivity.enterRoom with a refer map.
 */
package com.telmezo.android.renvolix.section.ktv

import android.graphics.Color
import android.widget.ImageView
import android.widget.TextView
import com.telmezo.android.mini_anko.setImageRes
import com.telmezo.android.mini_anko.setTextColor
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.data.bean.RoomInfo
import com.telmezo.android.renvolix.databinding.ItemHomeRecommendKtvHotList1Binding
import com.telmezo.android.renvolix.liveroom.LiveRoomActivity
import com.telmezo.android.renvolix.liveroom.repository.LiveRoomRepository
import com.telmezo.android.renvolix.section.ktv.home.RoomFeedDataRoomsData
import com.telmezo.android.renvolix.widget.KaraViewHolder
import image.loadStaticImageWithDefaults

class SongKtvHotList1ViewHolder(val mViewBinding: ItemHomeRecommendKtvHotList1Binding) :
    KaraViewHolder<ItemHomeRecommendKtvHotList1Binding>(mViewBinding) {
    val img: ImageView = mViewBinding.hotRoomImg
    val rankBg: ImageView = mViewBinding.hotRoomRankBg
    val rank: TextView = mViewBinding.hotRoomRank
    val roomName: TextView = mViewBinding.hotRoomName
    val userName: TextView = mViewBinding.hotUserName

    fun refresh(data: RoomFeedDataRoomsData, position: Int, roomLabel: String) {
        // If the inner room is not a RoomInfo, roomInfo is null. The avatar is then left unchanged
        // and the names become empty strings, but the rank and the click handler are still set.
        val roomInfo = data.data?.room as? RoomInfo
        roomInfo?.owner?.avatarUrl?.let { mViewBinding.hotRoomImg.loadStaticImageWithDefaults(it) }
        rank.text = (position + 1).toString()
        // The rank text is black except at rank 4 (position 3), which is shown in white.
        setTextColor(rank, if (position + 1 != 4) Color.BLACK else Color.WHITE)
        setImageRes(
            rankBg, when (position + 1) {
                1 -> R.drawable.ic_ks_no1_active
                2 -> R.drawable.ic_ks_no2_active
                3 -> R.drawable.ic_ks_no3_active
                else -> R.drawable.ic_ks_normal_active
            }
        )
        roomName.text = roomInfo?.roomName ?: ""
        userName.text = roomInfo?.owner?.screenName ?: ""
        itemView.setOnClickListener { v ->
            LiveRoomRepository.RoomPosition.setRoomLabel(roomLabel)
            LiveRoomRepository.RoomPosition.setRoomTag(roomInfo?.roomTags?.getOrNull(0) ?: "")
            roomInfo?.let { SongKtvBaseAdapter.reportRoomClick(it, "hot_ktv", "ktv_room", roomLabel, null) }
            val extra = HashMap<String, String>()
            // The welcome tag is added only when the room is flagged isFirstNice.
            if (roomInfo?.isFirstNice == true){
                extra["tag_welcome"] = "welcome"
            }
            extra["social_refer"] = "hot_module_original_page"
            // The hot_ktv refer entry is sent only when a non-empty roomLabel was supplied.
            if (roomLabel.isNotEmpty()){
                extra["refer"] = "hot_ktv"
            }
            LiveRoomActivity.enterRoom(
                v.context,
                1,
                roomInfo?.roomId,
                roomInfo?.owner?.uid,
                24,
                referMap = extra,
                openUrl = roomInfo?.openUrl,
                logExtra = roomInfo?.serverLogExtra
            )

        }

    }
}
