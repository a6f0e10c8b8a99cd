/*
 * Binds one tag-search result row: the user's avatar and name, a hint line that names their room,
 * and at most two lines of hashtag chips. Tapping the row builds tracking parameters, stores
 * roomLabel in LiveRoomRepository and opens the room's openUrl in a web view. bind returns null
 * without touching the views when data or its user is missing, and returns Unit otherwise.
 */
package com.telmezo.android.renvolix.section.ktv

import com.google.android.flexbox.FlexboxLayoutManager
import com.telmezo.android.renvolix.data.bean.Hashtag
import com.telmezo.android.renvolix.databinding.ItemFriendTagListBinding
import com.telmezo.android.renvolix.liveroom.repository.LiveRoomRepository
import com.telmezo.android.renvolix.section.ktv.home.TagSearchItem
import com.telmezo.android.renvolix.section.ktv.user.TagAdapter
import com.telmezo.android.renvolix.section.webview.WebViewLauncher
import com.telmezo.android.renvolix.utils.toColoredHtmlTextStyled
import com.telmezo.android.renvolix.utils.getAppString
import com.telmezo.android.renvolix.utils.setOnThrottledClickListener
import com.telmezo.android.renvolix.widget.KaraViewHolder
import com.telmezo.basic.R

class SongKtvFriendTagListViewHolder(val v: ItemFriendTagListBinding) :
    KaraViewHolder<ItemFriendTagListBinding>(v) {

    fun bind(data: TagSearchItem? = null, position: Int, roomLabel: String): Unit? {
        data ?: return null
        val user = data.user ?: return null
        v.tagSearchAvatar.setAvatar(user.avatarUrl, user.avatarModifiers)
        v.tagSearchListName.text = user.screenName
        // title length substring
        val room = data.room
        // Room names longer than 15 characters are cut to 15 and followed by "...". For example, a
        // 20-character name shows its first 15 characters plus the ellipsis. A missing room or
        // name counts as length 0.
        var roomTitle = if (room?.roomName?.length ?: 0 > 15)
            room?.roomName?.substring(0, 15)+"..."
        else room?.roomName
        // The hint text differs depending on whether the listed user owns the room or has only
        // joined it.
        if (data.user?.uid == room?.owner?.uid) {
            v.tagSearchListRoomCount.text = toColoredHtmlTextStyled(
                String.format(
                    getAppString(R.string.home_tab_friend_search_list_ktv_hint),
                    "<em>「$roomTitle」</em>"
                ), R.color.color_5
            )
        } else {
            v.tagSearchListRoomCount.text = toColoredHtmlTextStyled(
                String.format(
                    getAppString(R.string.home_tab_friend_search_list_ktv_join),
                    "<em>「$roomTitle」</em>"
                ), R.color.color_5
            )
        }

        val tagList = ArrayList<Hashtag>()
        data.items?.forEach {
            // Items without a type become tag type 0.
            tagList.add(Hashtag(tag = it.tag, tagType = it.type ?: 0))
        }

        // A new FlexboxLayoutManager and TagAdapter are installed on every bind, so the cast below
        // always finds a TagAdapter.
        v.tagSearchListStatus.apply {
            layoutManager = FlexboxLayoutManager(context).apply {
                setMaxLine(2)

            }
            adapter = TagAdapter()
        }
        (v.tagSearchListStatus.adapter as TagAdapter).refreshData(tagList)

        v.root.setOnThrottledClickListener {
            // Only items of type 1 count as similar tags in the tracking parameters.
            val similarTags = data.items?.filter {
                it.type == 1
            }
            // The reported position is one less than the bind position, so position 1 is sent as
            // "0".
            val params = hashMapOf(
                "refer" to "friend_tag",
                "rec_uid" to data.user?.uid.toString(),
                "similar_tag" to (similarTags?.map { it.tag }?.toString() ?: "[]"),
                "similar_tag_num" to (similarTags?.size ?: 0).toString(),
                "position" to (position - 1).toString(),
            )
            // Without an openUrl the tap does nothing, and roomLabel is not recorded.
            val url = room?.openUrl ?: return@setOnThrottledClickListener
            LiveRoomRepository.RoomPosition.setRoomLabel(roomLabel)
            WebViewLauncher.launch(v.root.context, url, params = params, source = 41)
        }
        return Unit
    }
}
