/*
 * Renders a chat row announcing that fromUser invited the viewer to a circle, with a join button.
 * The circle name comes from the separately passed Family, not from the chat data. bind builds
 * spannable text (clickable user name, circle name, fixed sentence) and sets the button's
 * visibility from joinFamilyTime. A tap stamps the current time into joinFamilyTime and reports
 * code 5 with fromUser, so the next bind of the same data keeps the button hidden.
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
import com.telmezo.android.renvolix.family.data.bean.Family
import com.telmezo.android.renvolix.liveroom.adapter.RoomShowType
import com.telmezo.android.renvolix.liveroom.data.LiveRoomChatData
import com.telmezo.android.renvolix.utils.setAvatarModeLayout
import com.telmezo.android.renvolix.utils.setTextSizeByAvatar
import com.telmezo.android.renvolix.widget.KaraBaseViewHolder
import com.telmezo.android.renvolix.widget.StyledClickableSpan

class FamilyInviteViewHolder(
    itemView: View,
    val showType: Int
) : KaraBaseViewHolder(itemView) {

    val content: TextView = itemView.findViewById(R.id.live_room_family_join_content)
    val button: TextView = itemView.findViewById(R.id.live_room_family_join_btn)

    @SuppressLint("ClickableViewAccessibility")
    fun bind(data: LiveRoomChatData?, family: Family?, action: (type: Int, data: Any?) -> Unit) {
        // Both null data and a zero joinFamilyTime fall to the else branch. So unlike the
        // invite-hint row, null data still shows the button.
        if ((data?.joinFamilyTime ?: 0L) > 0L) {
            button.visibility = View.GONE
        } else {
            button.visibility = View.VISIBLE
        }

        val builder = SpannableStringBuilder()
        // Inside run the builder is the receiver, so append and appendWithSpan write into the same
        // object that the name step names explicitly.
        builder.run {
          // The name span is skipped when fromUser or its screenName is null. The sentence then
          // begins with the particle.
          data?.fromUser?.screenName?.let {
              builder.appendWithSpan(
                  it, StyledClickableSpan(
                      Color.parseColor("#53E0FF"), Typeface.DEFAULT_BOLD,
                      // 6: the user name was tapped
                      View.OnClickListener { action(6, data?.fromUser) })
              )
          }
          append("から") // 從
          // The name is wrapped in corner brackets. With a null family or name, the string
          // template puts the text null between them.
          appendWithSpan(
              "「${family?.name}」",
              StyledClickableSpan(Color.parseColor("#F32EFF"), Typeface.DEFAULT_BOLD,
                  View.OnClickListener {

                  })
          )

          append("サークルへの参加招待が届きました。") //サークルへの参加招待が届きました。
        }

        content.run {
            text = builder
            // LinkMovementMethod lets the TextView dispatch taps to the clickable spans.
            movementMethod = LinkMovementMethod.getInstance()
        }

        // The listener is replaced on each bind, so it always captures the current data and
        // fromUser.
        button.setOnClickListener {
            data?.joinFamilyTime = System.currentTimeMillis()
            it.visibility = View.GONE
            action(5, data?.fromUser)
        }

        // Avatar-mode sizing runs only for liveRoomAltType.
        if (showType == RoomShowType.liveRoomAltType) {
            content.setAvatarModeLayout(data?.isAvatarMode ?: false)
            button.setTextSizeByAvatar(data?.isAvatarMode ?: false)
        }
     }


}
