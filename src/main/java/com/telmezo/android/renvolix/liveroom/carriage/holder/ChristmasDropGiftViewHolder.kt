/*
 * Renders a live-room chat line announcing a dropped Christmas item. The line holds the sender's
 * avatar and name, a clickable carriage badge, a level badge, and localized text around the item's
 * icon. Bind caches the built text on the chat data, so only the first bind of a given data object
 * runs the build, on a background coroutine. The result comes back on the main thread and is shown
 * only if this holder still holds the same data, since recycling may have rebound it meanwhile.
 */
package com.telmezo.android.renvolix.liveroom.carriage.holder

import android.text.SpannableStringBuilder
import android.text.style.ImageSpan
import android.view.View
import android.widget.TextView
import com.telmezo.android.mini_anko.appendWithSpan
import com.telmezo.android.mini_anko.dpIntToPxWithContext
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.common.config.ClientConfigManager
import com.telmezo.android.renvolix.common.gift.GiftManager
import com.telmezo.android.renvolix.common.log.AnalyticsTracker
import com.telmezo.android.renvolix.data.bean.User
import com.telmezo.android.renvolix.liveroom.adapter.LiveRoomChatAdapter
import com.telmezo.android.renvolix.liveroom.adapter.RoomShowType as ShowType
import com.telmezo.android.renvolix.liveroom.adapter.holder.UserContentViewHolder
import com.telmezo.android.renvolix.liveroom.carriage.CarriageResourceManager
import com.telmezo.android.renvolix.liveroom.data.ChristmasDroppedGift
import com.telmezo.android.renvolix.liveroom.data.LiveRoomChatData
import com.telmezo.android.renvolix.liveroom.getUserAvatarIcon
import com.telmezo.android.renvolix.section.webview.WebViewLauncher
import com.telmezo.android.renvolix.utils.DensityUtils2
import com.telmezo.android.renvolix.utils.applyAvatarMode
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ChristmasDropGiftViewHolder(
    view: View, val glideWith: Any? = null,
    val coroutineScope: CoroutineScope,
    val showType: Int
) : UserContentViewHolder(view) {
    /**
     * Looked up again on every bind, so it is always set before any text is written to it.
     */
    private lateinit var itemLiveRoomChristmasDropGiftContent: TextView
    /**
     * Holds the last data passed to bind; it is compared by identity when an async build finishes,
     * so results meant for a recycled row are dropped.
     */
    private var boundData: LiveRoomChatData? = null

    /**
     * Builds the line in a fixed order onto the builder that already holds the avatar icon; the
     * badge and item spans are skipped rather than failing when their resource path is missing.
     */
    private suspend fun getChristmasDropGiftSSB(
        data: LiveRoomChatData?,
        christmasDroppedGift: ChristmasDroppedGift,
        isOfficialLiveRoom: Boolean,
        onClickAvatar: (user: User) -> Unit,
        getPresenter: (() -> User?)?,
        getOwnerUid: () -> String
    ): SpannableStringBuilder {
        val user = data?.fromUser
        val builder = getUserAvatarIcon(
            user, itemView.context, getIconWidth19(), getIconWidth19(), glideWith
        )
        val userName = getChatUserNameTextSSB(
            data?.fromUser, data, onClickAvatar, isOfficialLiveRoom, false,
            getPresenter = getPresenter, getOwnerUid = getOwnerUid
        )
        builder.append(userName)
        val carriageRes = CarriageResourceManager.getInstance()
        // The badge appears only when the carriage resource manager has this file. Tapping it logs
        // an analytics event and opens the configured H5 page, whose URL is null when the carriage
        // config is absent.
        carriageRes.getResourcePath("carriage_room_chat_icon")?.let {
            val fileSpan = LiveRoomChatAdapter.createFileSpan(
                it,
                DensityUtils2.dpIntToPxInt(63),
                DensityUtils2.dpIntToPxInt(13)
            ).apply {
                setOnClickListener {
                    AnalyticsTracker.logLabelEvent("christmas_carriage", "h5_click")
                    WebViewLauncher.launch(itemView.context, ClientConfigManager.xConfig.carriageConfig?.h5Url)
                }
            }
            builder.appendWithSpan("christmas", fileSpan)
        }

        // The level letter is matched case-insensitively, so "B" and "b" share a drawable; any
        // other level, or a null one, yields 0 as the resource id.
        val icon = when {
            "a".equals(christmasDroppedGift.level, true) -> R.drawable.shape_level_christmas_a
            "b".equals(christmasDroppedGift.level, true) -> R.drawable.shape_level_christmas_b
            "c".equals(christmasDroppedGift.level, true) -> R.drawable.shape_level_christmas_c
            "d".equals(christmasDroppedGift.level, true) -> R.drawable.shape_level_christmas_d
            else -> 0
        }

        builder.append(" ")
        val resSpan = LiveRoomChatAdapter.createResourceSpan(
            icon, DensityUtils2.dpIntToPxInt(13), DensityUtils2.dpIntToPxInt(18)
        )
        builder.appendWithSpan("level", resSpan)
        val carriageBean = carriageRes.getText("GiftGame_Badboy_Valentine2022_Comment1")
        builder.append(" $carriageBean ")
        // Stays null when a file-span item has no resource path, and then no item icon is
        // appended.
        var itemSpan: ImageSpan? = null
        val itemId = christmasDroppedGift.itemId
        //类型为 0、1 的用礼物 span，其余类型用资源文件 span
        val needFileSpan =
            christmasDroppedGift.itemType != 0 && christmasDroppedGift.itemType != 1
        // For example, itemType 1 goes through GiftManager. itemType 3 looks up a file named by
        // its item id and is drawn at 84 by 21 dp, and any other non-gift type is drawn at 18 by
        // 18 dp.
        if (needFileSpan) {
            val isCarriage =
                christmasDroppedGift.itemType == 3
            carriageRes.getResourcePath("$itemId")?.let {
                itemSpan = LiveRoomChatAdapter.createFileSpan(
                    it,
                    if (isCarriage) App.context.dpIntToPxWithContext(84) else App.context.dpIntToPxWithContext(18),
                    if (isCarriage) App.context.dpIntToPxWithContext(21) else App.context.dpIntToPxWithContext(18)
                )
            }
        } else {
            itemSpan = GiftManager.createGiftSpan(itemId, "message")
        }
        itemSpan?.let {
            builder.appendWithSpan("fragment", it)
        }
        builder.append(" ${carriageRes.getText("GiftGame_Badboy_Valentine2022_Comment2")}")
        return builder
    }

    fun bind(
        data: LiveRoomChatData,
        onClickAvatar: (user: User) -> Unit,
        isOfficialLiveRoom: Boolean = false,
        getPresenter: (() -> User?)?,
        getOwnerUid: () -> String
    ) {
        itemLiveRoomChristmasDropGiftContent =
            itemView.findViewById(R.id.item_live_room_christmas_drop_gift_content)
        boundData = data
        // Cached content is reused on rebinds, so scrolling back does not rebuild the spans or
        // start another coroutine.
        if (data.contentSsb == null) {
            // The spans are built off the main thread. If the data carries no dropped gift, an
            // empty builder is shown and cached instead.
            coroutineScope.launch(Dispatchers.Default) {
                var contentSpanny = SpannableStringBuilder()
                data.christmasDroppedGift?.let {
                    contentSpanny = getChristmasDropGiftSSB(
                        data,
                        it,
                        isOfficialLiveRoom,
                        onClickAvatar,
                        getPresenter,
                        getOwnerUid
                    )
                }
                withContext(Dispatchers.Main) {
                    // This identity check guards against the holder having been rebound to other
                    // data while the build ran.
                    if (boundData === data) {
                        itemLiveRoomChristmasDropGiftContent.text = contentSpanny
                    }
                    // The text is cached even when it is not shown, so a later bind of this data
                    // takes the synchronous branch.
                    data.contentSsb = contentSpanny
                }
            }
        } else {
            itemLiveRoomChristmasDropGiftContent.text = data.contentSsb
        }
        // Only the KTV room show type applies avatar mode. It runs right after the text is set or
        // the build is started, before any async result arrives.
        if (showType == ShowType.ktvRoomType) {
            itemLiveRoomChristmasDropGiftContent.applyAvatarMode(data.isAvatarMode)
        }
    }
}
