/*
 * Builds and shows a chat line announcing that a user received a gift. The line holds the user's
 * name, with an avatar icon in front outside live room types, then a gift image span and the
 * count. `bind` records the item in `boundData` before it launches the coroutine that builds the
 * text. The finished text is set on the main dispatcher only if the holder still holds that same
 * item. A recycled holder that has been rebound therefore drops text built for its earlier item.
 */
package com.telmezo.android.renvolix.liveroom.adapter.holder

import android.annotation.SuppressLint
import android.graphics.Color
import android.view.View
import android.widget.TextView
import com.telmezo.android.mini_anko.appendWithSpan
import com.telmezo.android.mini_anko.textColor
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.common.gift.GiftManager
import com.telmezo.android.renvolix.common.log.DebugLog
import com.telmezo.android.renvolix.data.bean.User
import com.telmezo.android.renvolix.liveroom.adapter.RoomShowType
import com.telmezo.android.renvolix.liveroom.data.LiveRoomChatData
import com.telmezo.android.renvolix.liveroom.getUserAvatarIcon
import com.telmezo.android.renvolix.utils.launchInScope
import com.telmezo.android.renvolix.utils.launchCatching
import com.telmezo.android.renvolix.utils.setTextSizeByAvatarMode
import logging.Logger2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GiftResultViewHolder(
    itemView: View,
    val glideWith: Any?,
    val coroutineScope: CoroutineScope,
    val showType: Int
) : UserContentViewHolder(itemView) {

    /**
     * Assigned at the start of every `bind`, so touching it before the first `bind` throws.
     */
    private lateinit var itemLiveRoomStartSingContent: TextView

    /**
     * The item passed to the latest `bind`. It is compared by identity, not equality, so two equal
     * but distinct items still count as different.
     */
    private var boundData: LiveRoomChatData? = null

    @SuppressLint("ClickableViewAccessibility")
    fun bind(
        data: LiveRoomChatData,
        onClickAvatar: (User) -> Unit,
        getPresenter: (() -> User?)?,
        getOwnerUid: () -> String
    ) {
        itemLiveRoomStartSingContent = itemView.findViewById(R.id.item_live_room_start_sing_content)
        // Must be set before the launch below so that the check on the main thread sees the newest
        // item.
        boundData = data
        itemLiveRoomStartSingContent.textColor = Color.WHITE
        if (showType == RoomShowType.ktvRoomType) {
            // Only KTV rooms resize the text for avatar mode; other show types keep the size they
            // already had.
            itemLiveRoomStartSingContent.setTextSizeByAvatarMode(data.isAvatarMode)
        }

        // Failures in the block go to the `error` lambda, which only logs the throwable's string
        // form under this tag.
        coroutineScope.launchCatching(
            error = {
                DebugLog.logError(Logger2.tag("GiftResultViewHolder"), it.toString())
            },
            block = {
                // Live room types show only the user name; other types put the avatar icon in front of it
                val giftResult = if (showType == RoomShowType.liveRoomAltType || showType == RoomShowType.liveRoomType
                ) {
                    // Only this branch passes `showRole = false`; the avatar branch uses the
                    // parameter's default.
                    getChatUserNameTextSSB(
                        data.user,
                        data,
                        { onClickAvatar(it) },
                        showRole = false,
                        textColor = Color.BLACK, getPresenter = getPresenter, getOwnerUid = getOwnerUid
                    )
                } else {
                    // The avatar icon is drawn `iconWidth19` wide and high, and the name text is
                    // appended after it.
                    getUserAvatarIcon(data.user, itemView.context, iconWidth19, iconWidth19, glideWith)
                        .append(
                            getChatUserNameTextSSB(
                                data.user,
                                data,
                                { onClickAvatar(it) },
                                textColor = Color.BLACK, getPresenter = getPresenter, getOwnerUid = getOwnerUid
                            )
                        )
                }
                giftResult.append(" さんは ")

                data.giftId?.let {
                    // The gift image is added only when `giftId` is not null; the id is converted
                    // with `toLong` for the span.
                    giftResult.appendWithSpan(
                        "img", GiftManager.createGiftSpan(it.toLong())
                    )
                }

                giftResult.append(" x" + "${data.count ?: 0}" + " を獲得しました！")

                withContext(Dispatchers.Main) {
                    // Example: `bind(A)` then `bind(B)` before A's text is ready leaves
                    // `boundData` as B, so A's text is discarded here.
                    if (boundData === data) {
                        itemLiveRoomStartSingContent.text = giftResult
                    }
                }
            })
    }
}
