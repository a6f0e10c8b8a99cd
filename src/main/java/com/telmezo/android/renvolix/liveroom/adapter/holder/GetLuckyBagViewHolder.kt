/*
 * Shows a live-room chat row announcing that one user got gold from another user's lucky bag, as
 * styled text with clickable names. On the first bind, bind builds the text in a coroutine off the
 * main thread and caches it on the data item, so later binds reuse it directly. boundData records
 * which item the holder currently shows, so a build that finishes after the holder was recycled
 * still caches its text but leaves the view alone.
 */
package com.telmezo.android.renvolix.liveroom.adapter.holder

import android.annotation.SuppressLint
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
import com.telmezo.android.renvolix.utils.applyAvatarMode
import com.telmezo.android.renvolix.widget.KaraBaseViewHolder
import com.telmezo.android.renvolix.widget.StyledClickableSpan
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@SuppressLint("ClickableViewAccessibility")
class GetLuckyBagViewHolder(itemView: View, val coroutineScope: CoroutineScope, val showType: Int) : KaraBaseViewHolder(itemView) {
    val content: TextView = itemView.findViewById(R.id.tvContent)
    /**
     * Compared by reference in the main-thread callback, so it must be set before the coroutine
     * starts.
     */
    private var boundData: LiveRoomChatData? = null

    /**
     * Tapping either name calls action with type 6 and that name's user object.
     */
    fun bind(data: LiveRoomChatData, action: (type: Int, data: Any?) -> Unit) {
        boundData = data
        if (data.contentSsb == null) {
            // Builds the message in the background, then shows it and caches it on the data
            coroutineScope.launch(Dispatchers.Default) {
                val ssb = SpannableStringBuilder()
                ssb.appendWithSpan(
                        data?.user?.screenName ?: "",
                        StyledClickableSpan(Color.BLACK, Typeface.DEFAULT_BOLD, View.OnClickListener { v ->
                            action.invoke(6, data?.user)
                        })
                );
                ssb.append(" ");
                ssb.append("は");
                ssb.appendWithSpan(
                        data?.fromUser?.screenName ?: "",
                        StyledClickableSpan(Color.BLACK, Typeface.DEFAULT_BOLD, View.OnClickListener { v ->
                            action.invoke(6, data?.fromUser)
                        })
                );
                ssb.append(" ");
                ssb.append("配った");
                // These gold amounts pass empty click listeners, so their spans only add the
                // colour and bold face.
                ssb.appendWithSpan(
                        "${data?.o_amount ?: 0}Gold",
                        StyledClickableSpan(Color.parseColor("#FFD967"), Typeface.DEFAULT_BOLD, View.OnClickListener {

                        })
                );
                ssb.append("コイン福袋から、");
                ssb.appendWithSpan(
                        "${data?.amount ?: 0}Gold",
                        StyledClickableSpan(Color.parseColor("#FFD967"), Typeface.DEFAULT_BOLD, View.OnClickListener {

                        })
                );
                ssb.append("をゲットしました！");
                withContext(Dispatchers.Main) {
                    // For example, if the holder was rebound to item B before item A's text
                    // finished, A's text is cached on A but not shown here.
                    if (boundData === data) content.text = ssb
                    data.contentSsb = ssb
                }
            }
        } else {
            content.text = data.contentSsb
        }

        // Clickable spans only react to taps with this movement method, and it is set even while
        // the text is still being built.
        content.movementMethod = LinkMovementMethod.getInstance()

        // Avatar-mode styling applies only to holders created for liveRoomAltType.
        if (showType == RoomShowType.liveRoomAltType) {
            content.applyAvatarMode(data.isAvatarMode)
        }
    }
}
