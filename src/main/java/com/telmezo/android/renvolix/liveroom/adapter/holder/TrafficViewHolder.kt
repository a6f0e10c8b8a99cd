/*
 * Builds and shows the chat line for a traffic event. The line is the user's avatar icon, the
 * clickable bold screen name and a message chosen by the item's type. The spannable is built once
 * per item on a background dispatcher and cached in the item's contentSsb. Later binds of the same
 * item reuse it directly. Because the build is asynchronous, the holder tracks the item it
 * currently shows, so that a finished build does not overwrite a row that has since been recycled.
 */
package com.telmezo.android.renvolix.liveroom.adapter.holder

import android.graphics.Color
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.TextView
import com.telmezo.android.mini_anko.appendWithSpan
import com.telmezo.android.renvolix.app.AppResourceCache
import com.telmezo.android.renvolix.common.gift.GiftManager
import com.telmezo.android.renvolix.data.bean.User
import com.telmezo.android.renvolix.databinding.ItemChatTrafficViewHolderBinding
import com.telmezo.android.renvolix.liveroom.adapter.RoomShowType
import com.telmezo.android.renvolix.liveroom.data.LiveRoomChatData
import com.telmezo.android.renvolix.liveroom.getUserAvatarIcon
import com.telmezo.android.renvolix.utils.setAvatarTextStyle
import com.telmezo.android.renvolix.widget.KaraViewHolder
import com.telmezo.android.renvolix.widget.StyledClickableSpan
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class TrafficViewHolder(
    itemView: ItemChatTrafficViewHolderBinding,
    val glideWith: Any?,
    val coroutineScope: CoroutineScope,
    val showType: Int
) : KaraViewHolder<ItemChatTrafficViewHolderBinding>(itemView) {

    val content: TextView = itemView.tvContent

    /**
     * Compared by identity when a background build finishes, to tell whether this holder still
     * shows that item.
     */
    private var boundData: LiveRoomChatData? = null

    fun bind(data: LiveRoomChatData, onClickAvatar: (user: User?) -> Unit) {
        boundData = data
        // A null cache means this item has never been built, so it is built off the main thread.
        if (data.contentSsb == null) {
            coroutineScope.launch(Dispatchers.Default) {
                val ssb = SpannableStringBuilder()
                val user = data.user
                val iconSpan = getUserAvatarIcon(
                    user, itemView.context, AppResourceCache.dimenPadding.toInt(),
                    AppResourceCache.dimenPadding.toInt(), glideWith, { onClickAvatar(data.user) }
                )
                ssb.append(iconSpan)

                ssb.appendWithSpan(user?.screenName ?: "",
                    StyledClickableSpan(Color.BLACK, Typeface.DEFAULT_BOLD,
                    View.OnClickListener { onClickAvatar(data.user) }))

                ssb.append(" ")

                // Types other than 33, 34 and 35 get no message, only the icon, the name and a
                // trailing space.
                when (data.type) {
                    33 -> {
                        ssb.append("は ")
                        // A null coin amount shows as 0.
                        ssb.appendWithSpan((data.coinAmount ?: 0).toString(),
                            StyledClickableSpan(Color.parseColor("#FFD967"), View.OnClickListener { }))
                        ssb.append(" コイン相当のルーム宣伝ギフトBOXを使用しました！より多くの歌仲間を召喚中！")
                    }
                    34 -> {
                        ssb.append("がルーム宣伝で使用したギフトBOXのアイテムがすべて受領済み〜")
                    }
                    35 -> {
                        ssb.append("がルーム宣伝で使用したギフトBOXが期限切れ！残りの ")
                        data.monsterGiftItems?.let {
                            // Joins the items with the 、 separator, each as its name, then x, then
                            // its count. For example, two items with counts 2 and 1 give
                            // "Ax2、Bx1". A null list adds nothing between the two fixed phrases.
                            for (index in 0 .. it.lastIndex) {
                                val item = it[index]
                                if (index != 0) ssb.append("、")
                                // A gift id missing from the gift map leaves the name empty,
                                // giving only "x2".
                                val giftItem = GiftManager.fileCopyFilter.giftMap[item.giftId]
                                ssb.append("${giftItem?.name ?: ""}x${item.num}")
                            }
                        }
                        ssb.append(" が使用者のバッグに返却された")
                    }
                }

                // The cache is set on the main thread, and the text only if this holder still shows the item.
                withContext(Dispatchers.Main) {
                    if (boundData === data) content.text = ssb
                    // Stored even when the holder has moved on, so the next bind of this item
                    // reuses it instead of rebuilding.
                    data.contentSsb = ssb
                }
            }
        } else {
            content.text = data.contentSsb
        }
        // Needed for the avatar and name click spans to respond to taps. It is set at once, even
        // while the text is still being built.
        content.movementMethod = LinkMovementMethod.getInstance()
        // Only the alt room type gets the avatar text style, based on the item's avatar mode.
        if (showType == RoomShowType.liveRoomAltType) {
            content.setAvatarTextStyle(data.isAvatarMode)
        }
    }
}
