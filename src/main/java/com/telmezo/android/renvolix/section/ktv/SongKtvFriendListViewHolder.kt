/*
 * Binds one room-feed entry into a friends-list row, choosing by the room's runtime class. A
 * RoomInfo and a LiveInfo fill the same views in different ways. Any other value, or null, leaves
 * the views and the click listener as the recycled holder last had them. Login is checked when the
 * row is clicked, not when it is bound, so a user who logs in while the list is showing goes
 * straight into the room.
 */
package com.telmezo.android.renvolix.section.ktv

import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.config.ClientConfigManager
import com.telmezo.android.renvolix.data.bean.RoomInfo
import com.telmezo.android.renvolix.databinding.ItemHomeFriendKtvListSubBinding
import com.telmezo.android.renvolix.live.data.LiveInfo
import com.telmezo.android.renvolix.liveroom.LiveRoomActivity
import com.telmezo.android.renvolix.liveroom.repository.LiveRoomRepository
import com.telmezo.android.renvolix.section.ktv.home.RoomFeedDataRoomsData
import com.telmezo.android.renvolix.section.login.LoginActivity
import com.telmezo.android.renvolix.section.webview.WebViewLauncher
import com.telmezo.android.renvolix.utils.setVisibleOrGone
import com.telmezo.android.renvolix.widget.KaraViewHolder
import image.loadStaticImageWithDefaults

/**
 * The default row of the friends' rooms list (SongKtvFriendListAdapter, list type other than 1):
 * the room's background, name and owner, its level badge, the friends inside as overlapping
 * avatars, and a radio label for live rooms. A click is logged and opens the room as the
 * alternate row (SongKtvFriend1ListViewHolder) does: a KTV room (type 0) by family or room id, a
 * web room (type 1) or a live room in a web view; guests who may not enter go to login.
 */
class SongKtvFriendListViewHolder(val v: ItemHomeFriendKtvListSubBinding) : KaraViewHolder<ItemHomeFriendKtvListSubBinding>(v) {

    fun bind(data: RoomFeedDataRoomsData, roomLabel: String) {
        // A null room, or one of another class, binds nothing.
        when (val room = data.data?.room) {
            is RoomInfo -> {
                v.friendKtvName.text = room.roomName
                v.friendKtvDesName.text = room.owner?.screenName
                v.friendKtvBg.loadStaticImageWithDefaults(room.bgUrl)
                // The radio label is hidden for these rooms and shown only for LiveInfo rows.
                v.friendKtvRadioLabel.setVisibleOrGone(false)
                // The config chooses the level entry from the room's new and old level fields. The
                // icon is hidden when that entry has no small image.
                val level = ClientConfigManager.getKtvLevelItem(room.useLevelNew, room.levelNew, room.ktvLevel)?.small
                v.levelIcon.setVisibleOrGone(level != null)
                level?.let { v.levelIcon.loadStaticImageWithDefaults(it) }
                // Friends without an avatar URL are dropped, and a null friends list passes null.
                v.friendKtvAvatarContainer.refreshView(room.friends?.mapNotNull { it.avatarUrl })
                v.root.setOnClickListener {
                    // The tap is logged before the login check, so taps by guests are counted too.
                    SongKtvBaseAdapter.sendFeedLog(data, "mine_lounge", category = "ktv_room", type = roomLabel, pos = null)
                    if (AccountManager.instance.isLoggedIn() || room.allowUnloginEnter()) {
                        // Both room types share this map, but only the KTV branch adds refer to
                        // it.
                        val map = hashMapOf("social_refer" to "friend_module_original_page", "room_label" to roomLabel)
                        if (room.type == 0) {
                            // The label and the first tag are stored before the activity starts. A
                            // room without tags stores an empty string.
                            LiveRoomRepository.RoomPosition.setRoomLabel(roomLabel)
                            LiveRoomRepository.RoomPosition.setRoomTag(room.roomTags?.getOrNull(0) ?: "")
                            map["refer"] = "mine_lounge"
                            // A room with a family opens by family id. Otherwise it opens by room
                            // id and the owner's uid.
                            room.family?.let {
                                LiveRoomActivity.start(itemView.context, familyId = it.familyId, roomRefer = 2,
                                    dataExtra = map, semantic = room.openUrl, logExtra = room.serverLogExtra)
                            } ?: LiveRoomActivity.start(itemView.context, roomType = 1, roomId = room.roomId,
                                userId = room.owner?.uid, roomSource = 34, dataExtra = map,
                                semantic = room.openUrl, logExtra = room.serverLogExtra)
                        } else if (room.type == 1) {
                            // A type-1 room opens its openUrl in a web view. Other types do
                            // nothing after the tap is logged.
                            WebViewLauncher.start(v.root.context, room.openUrl, refer = map)
                        }
                    } else {
                        // Guests go to login with the KTV visit-source flag set to "1".
                        LoginActivity.start(v.root.context, "", hashMapOf("extra_show_visit_source_ktv" to "1"), fromGuide = false)
                    }
                }
            }
            is LiveInfo -> {
                v.friendKtvName.text = room.name
                v.friendKtvDesName.text = room.owner?.screenName
                v.friendKtvBg.loadStaticImageWithDefaults(room.cover)
                v.friendKtvRadioLabel.setVisibleOrGone(true)
                v.levelIcon.setVisibleOrGone(false)
                v.friendKtvAvatarContainer.refreshView(room.friends?.mapNotNull { it.avatarUrl })
                v.root.setOnClickListener {
                    SongKtvBaseAdapter.sendFeedLog(data, "mine_lounge", category = "ktv_room", type = roomLabel, pos = null)
                    if (AccountManager.instance.isLoggedIn() || room.allowUnloginEnter()) {
                        // A live room always opens in a web view, and its refer map has no
                        // room_label.
                        WebViewLauncher.start(context = v.root.context, url = room.openUrl,
                            refer = hashMapOf("social_refer" to "friend_module_original_page"))
                    } else {
                        LoginActivity.start(v.root.context, "", hashMapOf("extra_show_visit_source_ktv" to "1"), fromGuide = false)
                    }
                }
            }
        }
    }
}
