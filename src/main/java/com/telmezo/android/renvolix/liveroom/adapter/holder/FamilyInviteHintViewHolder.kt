/*
 * Renders a chat row that suggests inviting a user to the circle. The data supplies the user name
 * and inviteFamilyTime, and the caller's action callback gets a numeric event code with a payload.
 * Each bind rebuilds the text, sets the button's visibility from the timestamp and replaces the
 * click listener. A tap writes the current time back into the same data object, so a later bind of
 * that item keeps the button hidden.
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
import com.telmezo.android.renvolix.utils.setAvatarModeLayout
import com.telmezo.android.renvolix.utils.setTextSizeByAvatar
import com.telmezo.android.renvolix.widget.KaraBaseViewHolder
import com.telmezo.android.renvolix.widget.StyledClickableSpan

class FamilyInviteHintViewHolder(
    itemView: View,
    val showType: Int
) : KaraBaseViewHolder(itemView) {

    val content: TextView = itemView.findViewById(R.id.live_room_family_invite_content)
    val button: TextView = itemView.findViewById(R.id.live_room_family_invite_btn)

    fun bind(data: LiveRoomChatData?, action: (type: Int, data: Any?) -> Unit) {
        // A positive inviteFamilyTime means the invite was already sent. When data is null,
        // neither branch runs, so the button keeps whatever visibility the recycled view last had.
        if ((data?.inviteFamilyTime ?: 0L) > 0L) {
            button.visibility = View.GONE
        } else if (data != null) {
            button.visibility = View.VISIBLE
        }

        val builder = SpannableStringBuilder()
        // The clickable name is added only when inviteUser and its screenName are both non-null;
        // otherwise the text starts directly with the fixed sentence.
        data?.inviteUser?.screenName?.let {
            builder.appendWithSpan(
                it,
                StyledClickableSpan(
                    Color.parseColor("#54E1FF"), Typeface
                        .DEFAULT_BOLD,
                    // 6: the user name was tapped
                    View.OnClickListener { action(6, data?.inviteUser) })
            )
            builder.append(" ")
        }

        builder.append("さんはサークルルームでみんなとたくさん遊んだみたいです。サークルへ招待してみよう")

        content.text = builder
        // Without LinkMovementMethod the TextView does not send taps to the name span, so code 6
        // would never fire.
        content.movementMethod = LinkMovementMethod.getInstance()

        // The listener is replaced on every bind and captures this bind's data, so a recycled
        // holder reports the current inviteUser with code 3.
        button.setOnClickListener {
            data?.inviteFamilyTime = System.currentTimeMillis()
            it.visibility = View.GONE
            action(3, data?.inviteUser)
        }

        // Avatar-mode sizing applies only to liveRoomAltType. For other show types, bind leaves
        // the text and button layout unchanged.
        if (showType == RoomShowType.liveRoomAltType) {
            content.setAvatarModeLayout(data?.isAvatarMode ?: false)
            button.setTextSizeByAvatar(data?.isAvatarMode ?: false)
        }

    }
}
