/*
 * Renders a KTV feed cell showing friends in either a voice room or a live stream. When friends
 * are present it shows up to two friend avatars, a name line and a count badge, then the room
 * name, and sets a click that logs the feed event and opens the room. data.type must match the
 * runtime type of data.data?.room; on a mismatch bind returns null without touching the views. Any
 * other type string binds nothing and returns Unit. Entry on click requires a login or a room that
 * allows unlogged entry; otherwise the user is sent to login.
 */
package com.telmezo.android.renvolix.section.ktv

import android.annotation.SuppressLint
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.data.bean.RoomInfo
import com.telmezo.android.renvolix.databinding.ItemHomeFriendKtv1ListSubBinding
import com.telmezo.android.renvolix.live.data.LiveInfo
import com.telmezo.android.renvolix.liveroom.LiveRoomActivity
import com.telmezo.android.renvolix.liveroom.repository.LiveRoomRepository
import com.telmezo.android.renvolix.section.ktv.home.RoomFeedDataRoomsData
import com.telmezo.android.renvolix.section.login.LoginActivity
import com.telmezo.android.renvolix.section.webview.WebViewLauncher
import com.telmezo.android.renvolix.utils.DisplayUtils
import com.telmezo.android.renvolix.utils.getAppString
import com.telmezo.android.renvolix.utils.setVisibleOrGone
import com.telmezo.android.renvolix.widget.KaraViewHolder
import image.CircleBorderOptions
import image.GlideImageOptions
import image.createPendantImageInfoWithDefaults

class SongKtvFriend1ListViewHolder(val v: ItemHomeFriendKtv1ListSubBinding) : KaraViewHolder<ItemHomeFriendKtv1ListSubBinding>(v) {

    /**
     * The lint warning is suppressed because the texts are built by concatenation and
     * String.format.
     */
    @SuppressLint("SetTextI18n")
    fun bind(data: RoomFeedDataRoomsData, roomLabel: String): Unit? {
        when (data.type) {
            "room" -> {
                val room = data.data?.room
                if (room is RoomInfo) {
                    // friendCount picks the layout. One friend shows the full name and hides the
                    // second avatar. Two friends add the second avatar. Three or more also show
                    // the count badge.
                    val friendCount = room.friends?.size ?: 0
                    //有朋友在线，才渲染
                    if (friendCount > 0) {

                        // The first friend's avatar gets a circular border in color_181, and the
                        // owner tag is shown only when this friend is the room owner.
                        room.friends?.get(0)?.let {
                            v.followMeAvatar.loadStaticImage(
                                    createPendantImageInfoWithDefaults(it.avatarUrl, it.avatarModifiers),
                                    options = GlideImageOptions.Builder()
                                            .transformations(CircleBorderOptions(
                                                    color = ContextCompat.getColor(
                                                            v.root.context, com.telmezo.basic.R.color.color_181)))
                            )
                            v.avatarUserTag.setVisibleOrGone(it.uid == room.owner?.uid)
                        }

                        // The cast requires the avatar's parent to use margin layout params. The
                        // start margin is 6dp when a second avatar sits beside the first and 20dp
                        // when it is alone; only this branch sets it.
                        val layoutParams = v.followMeAvatar.layoutParams as ViewGroup.MarginLayoutParams
                        if (friendCount > 1) {
                            layoutParams.marginStart = DisplayUtils.dpIntToPxInt(6)
                        } else {
                            layoutParams.marginStart = DisplayUtils.dpIntToPxInt(20)
                        }

                        if (friendCount > 1) {
                            room.friends?.get(0)?.let {
                                // Names longer than two characters are cut to two plus "...", and
                                // then the pk_lounge_friend_number text formatted with the count
                                // is appended. For example, "Alice" with 3 friends gives "Al..."
                                // followed by that text with "3".
                                val screenName = it.screenName.let {
                                    if (it.length > 2) "${it.substring(0, 2)}..." else it }
                                v.avatarUserName.text = screenName + String.format(getAppString(R.string.pk_lounge_friend_number), friendCount.toString())
                            }

                            room.friends?.get(1)?.let {
                                v.followOtherAvatar.loadStaticImage(
                                        createPendantImageInfoWithDefaults(it.avatarUrl, it.avatarModifiers),
                                        options = GlideImageOptions.Builder()
                                                .transformations(CircleBorderOptions(
                                                        color = ContextCompat.getColor(
                                                                v.root.context, com.telmezo.basic.R.color.color_181)))
                                )
                            }
                            v.followOtherAvatar.setVisibleOrGone(true)
                            if (friendCount > 2) {
                                // The badge shows the total friend count with a plus sign, so 5
                                // friends gives "+5".
                                v.followOtherCount.text = "+$friendCount"
                                v.followOtherCount.setVisibleOrGone(true)
                            } else {
                                v.followOtherCount.setVisibleOrGone(false)
                            }
                        } else {
                            // A lone friend's name is shown in full, without truncation.
                            room.friends?.get(0)?.let {
                                v.avatarUserName.text = it.screenName
                            }
                            v.followOtherAvatar.setVisibleOrGone(false)
                            v.followOtherCount.setVisibleOrGone(false)
                        }
                    }
                    v.feedAvatarDesc.text = room.roomName
                    // The listener captures this bind's room and roomLabel and replaces any
                    // listener set by an earlier bind.
                    v.root.setOnClickListener {
                        // The feed log is sent before the login check, so taps by logged-out users
                        // are logged too.
                        SongKtvBaseAdapter.sendFeedLog(data, "mine_lounge", category = "ktv_room", type = roomLabel, pos = null)
                        if (AccountManager.instance.isLoggedIn() || room.allowUnloginEnter()) {
                            val map = hashMapOf<String, String>("social_refer" to "friend_module_original_page")
                            map["room_label"] = roomLabel
                            // Type 0 opens the native room and type 1 opens a web page; any other
                            // type only logs the tap.
                            if (room.type == 0) {
                                // The label and the first room tag, or an empty string when there
                                // are no tags, are stored in RoomPosition before the room is
                                // started.
                                LiveRoomRepository.RoomPosition.setRoomLabel(roomLabel)
                                LiveRoomRepository.RoomPosition.setRoomTag(room.roomTags?.getOrNull(0)
                                        ?: "")
                                // The welcome entry is added only when isFirstNice is exactly
                                // true; null counts as false.
                                if (room.isFirstNice == true) {
                                    map["tag_welcome"] = "welcome"
                                }
                                map["refer"] = "mine_lounge"
                                // A room with a family is opened by familyId with roomRefer 2.
                                // Otherwise it is opened by roomId and owner uid with roomType 1
                                // and roomSource 34.
                                room.family?.let {
                                    LiveRoomActivity.start(
                                            itemView.context,
                                            familyId = it.familyId,
                                            roomRefer = 2,
                                            dataExtra = map,
                                            semantic = room.openUrl,
                                            logExtra = room.serverLogExtra)
                                } ?: LiveRoomActivity.start(
                                        itemView.context,
                                        roomType = 1,
                                        roomId = room.roomId,
                                        userId = room.owner?.uid,
                                        roomSource = 34,
                                        dataExtra = map,
                                        semantic = room.openUrl,
                                        logExtra = room.serverLogExtra)
                            } else if (room.type == 1) {
                                // Web rooms receive the social_refer and room_label entries but
                                // not the welcome or refer entries that the type 0 path adds.
                                WebViewLauncher.start(v.root.context, room.openUrl, refer = map)
                            }
                        } else {
                            // Users who are not logged in and lack unlogged access go to login
                            // with this extra set to "1" instead of entering the room.
                            val dataExtra = hashMapOf<String, String>("extra_show_visit_source_ktv" to "1")
                            LoginActivity.start(v.root.context, "", dataExtra, fromGuide = false)
                        }
                    }
                } else {
                    // On a mismatch no view changes and no listener is set, so whatever an earlier
                    // bind left stays in place.
                    return null
                }
            }
            "live" -> {
                val room = data.data?.room
                // This branch follows the room branch but loads plain avatars with 1 as the second
                // argument and no border, leaves the avatar margin unchanged, and takes the title
                // from name.
                if (room is LiveInfo) {
                    val friendCount = room.friends?.size ?: 0
                    //有朋友在线，才渲染
                    if (friendCount > 0) {

                        room.friends?.get(0)?.let {
                            v.followMeAvatar.loadStaticImage(it.avatarUrl, 1)
                            v.avatarUserTag.setVisibleOrGone(it.uid == room.owner?.uid)
                        }

                        if (friendCount > 1) {
                            room.friends?.get(0)?.let {
                                val screenName = it.screenName.let {
                                    if (it.length > 2) "${it.substring(0, 2)}..." else it }
                                v.avatarUserName.text = screenName + String.format(getAppString(R.string.pk_lounge_friend_number), friendCount.toString())
                            }

                            room.friends?.get(1)?.let {
                                v.followOtherAvatar.loadStaticImage(it.avatarUrl, 1)
                            }
                            v.followOtherAvatar.setVisibleOrGone(true)
                            if (friendCount > 2) {
                                v.followOtherCount.text = "+$friendCount"
                                v.followOtherCount.setVisibleOrGone(true)
                            } else {
                                v.followOtherCount.setVisibleOrGone(false)
                            }
                        } else {
                            room.friends?.get(0)?.let {
                                v.avatarUserName.text = it.screenName ?: ""
                            }
                            v.followOtherAvatar.setVisibleOrGone(false)
                            v.followOtherCount.setVisibleOrGone(false)
                        }
                    }
                    v.feedAvatarDesc.text = room.name
                    v.root.setOnClickListener {
                        SongKtvBaseAdapter.sendFeedLog(data, "mine_lounge", category = "ktv_room", type = roomLabel, pos = null)
                        // Live entries always open as a web page, and the refer map carries only
                        // the social_refer entry.
                        if (AccountManager.instance.isLoggedIn() || room.allowUnloginEnter()) {
                            val map = hashMapOf<String, String>("social_refer" to "friend_module_original_page")
                            WebViewLauncher.start(context = v.root.context,
                                    url = room.openUrl,
                                    refer = map)
                        } else {
                            val dataExtra = hashMapOf<String, String>("extra_show_visit_source_ktv" to "1")
                            LoginActivity.start(v.root.context, "", dataExtra, fromGuide = false)
                        }
                    }
                } else {
                    return null
                }
            }
        }
        // Reached after either type binds successfully, and also for an unmatched type string,
        // where nothing was bound.
        return Unit
    }
}
