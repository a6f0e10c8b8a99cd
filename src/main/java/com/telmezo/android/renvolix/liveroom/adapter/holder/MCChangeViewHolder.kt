/*
 * Renders a chat row saying a user became the room's host, with an avatar icon and a clickable
 * name before a fixed suffix. bind records the item in boundData, then either shows the styled
 * text already cached in contentSsb or builds it on Dispatchers.Default. It then switches to Main
 * to show the text and cache it on the item. The shown text is styled spans, so bind sets
 * LinkMovementMethod on every call to let the name span take taps.
 */
package com.telmezo.android.renvolix.liveroom.adapter.holder

import android.graphics.Color
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.TextView
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.data.bean.User
import com.telmezo.android.renvolix.liveroom.adapter.RoomShowType
import com.telmezo.android.renvolix.liveroom.data.LiveRoomChatData
import com.telmezo.android.renvolix.liveroom.getUserAvatarIcon
import com.telmezo.android.renvolix.utils.setAvatarMode
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MCChangeViewHolder(
    itemView: View,
    val glideWith: Any?,
    val coroutineScope: CoroutineScope,
    val showType: Int
) : UserContentViewHolder(itemView) {

    lateinit var itemLiveRoomMcChangeContent: TextView

    /**
     * Last item passed to bind; the background build compares against it by identity, so a holder
     * recycled for another row while building does not show this row's text.
     */
    private var boundData: LiveRoomChatData? = null

    fun bind(
        data: LiveRoomChatData,
        action: (Int, Any?) -> Unit,
        isOfficialLiveRoom: Boolean = false,
        getPresenter: (() -> User?)?,
        getOwnerUid: () -> String?,
    ) {
        // Assigned before the coroutine starts so the identity check at the end of the build sees
        // the newest bind, not the one that launched it.
        boundData = data
        itemLiveRoomMcChangeContent =
            itemView.findViewById(R.id.item_live_room_mc_change_content)
        itemLiveRoomMcChangeContent.apply {
            val content = data.contentSsb
            if (content == null) {
                // Build the chat line off the main thread, then show and cache it
                coroutineScope.launch(Dispatchers.Default) {
                    val user = data.user

                    val contentSBB =
                        getUserAvatarIcon(
                            user,
                            itemView.context,
                            iconWidth19,
                            iconWidth19,
                            glideWith
                        )

                    with(contentSBB) {
                        // The name span's click hands code 6 and the item's user to the caller's
                        // action callback.
                        append(
                            getChatUserNameTextSSB(
                                user,
                                data,
                                onClickAvatar = {
                                    action.invoke(
                                        6,
                                        data.user
                                    )
                                },
                                isOfficialLiveRoom,
                                textColor = Color.BLACK,
                                getPresenter = getPresenter,
                                getOwnerUid = getOwnerUid,
                            )
                        )
                        append("はルーム司会者になりました。")
                    }

                    withContext(Dispatchers.Main) {
                        // If the holder was rebound during the build, setText is skipped; the
                        // cache write below still runs, so a later bind of this item takes the
                        // cached branch.
                        if (boundData === data) {
                            itemLiveRoomMcChangeContent.setText(contentSBB)
                        }
                        // Written on Main, so the cache is only set from the main thread, like the
                        // read of contentSsb in bind.
                        data.contentSsb = contentSBB
                    }
                }
            } else {
                setText(content)
            }
            movementMethod = LinkMovementMethod.getInstance()
        }
        // Avatar mode is applied only for liveRoomAltType; other show types leave the view's mode
        // unchanged.
        if (showType == RoomShowType.liveRoomAltType) {
            itemLiveRoomMcChangeContent.setAvatarMode(data.isAvatarMode)
        }
    }
}
