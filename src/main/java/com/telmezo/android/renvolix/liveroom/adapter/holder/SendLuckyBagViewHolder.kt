/*
 * Renders a chat row announcing that a user handed out a gold lucky bag, with the sender's name
 * clickable. The styled text is built once on a background dispatcher and cached in the item's
 * contentSsb, and later binds reuse it directly. boundData records which item the holder currently
 * shows, so a slow build does not overwrite a row that has since been rebound.
 */
package com.telmezo.android.renvolix.liveroom.adapter.holder

import android.graphics.Color
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.TextView
import com.telmezo.android.mini_anko.appendWithSpan
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.liveroom.adapter.RoomShowType
import com.telmezo.android.renvolix.liveroom.data.LiveRoomChatData
import com.telmezo.android.renvolix.utils.setAvatarStyle
import com.telmezo.android.renvolix.widget.KaraBaseViewHolder
import com.telmezo.android.renvolix.widget.StyledClickableSpan
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SendLuckyBagViewHolder(itemView: View, val coroutineScope: CoroutineScope, val showType: Int) : KaraBaseViewHolder(itemView) {
    val content: TextView = itemView.findViewById(R.id.tvContent)
    /**
     * Compared by identity when an async build finishes, because the holder may be recycled to
     * another item meanwhile.
     */
    private var boundData: LiveRoomChatData? = null

    fun bind(data: LiveRoomChatData, action: (Int, Any?) -> Unit) {
        boundData = data
        // If the same data is bound again before its first build finishes, contentSsb is still
        // null and a second build is launched.
        if (data.contentSsb == null) {
            coroutineScope.launch(Dispatchers.Default) {
                val ssb = SpannableStringBuilder()
                val fromName = data.fromUser?.screenName.orEmpty()
                // Tapping the name sends code 6 with fromUser; a missing user gives an empty name.
                ssb.appendWithSpan(fromName, StyledClickableSpan(
                    textColor = Color.BLACK,
                    textStyle = Typeface.DEFAULT_BOLD,
                    clickAction = {
                        action(6, data.fromUser)
                    }))
                ssb.append(" ")
                ssb.append("がルーム内で")

                // For example, o_amount 500 yields "500Gold".
                val amount = "${data.o_amount}Gold"
                ssb.appendWithSpan(amount, StyledClickableSpan(textColor = Color.parseColor("#FFD967"), clickAction = {
                }))

                ssb.append("のコイン福袋を配りました！")

                // The view and the cache are touched only on Main; the cache is stored even when
                // the row was rebound, so the next bind of this data skips the build.
                withContext(Dispatchers.Main) {
                    if (boundData === data) {
                        content.text = ssb
                    }
                    data.contentSsb = ssb
                }
            }
        } else {
            content.text = data.contentSsb
        }
        // Without this movement method the clickable spans would not receive taps.
        content.movementMethod = LinkMovementMethod.getInstance()
        // Avatar styling applies only in the alt room show type.
        if (showType == RoomShowType.liveRoomAltType) {
            content.setAvatarStyle(data.isAvatarMode())
        }

    }
}
