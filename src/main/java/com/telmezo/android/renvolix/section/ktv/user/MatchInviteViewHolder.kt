/*
 * Binds one room user into a match-invite list row: the avatar, the name view, and an
 * invite-status button whose label, look and clickability follow the user's chat status. Only the
 * open-invite state gets a click handler. That click logs an analytics event built from the row's
 * extras, then passes the user and position to the RoomUserListener. clearImage drops the avatar
 * image.
 */
package com.telmezo.android.renvolix.section.ktv.user

import android.annotation.SuppressLint
import android.graphics.Typeface
import com.telmezo.android.mini_anko.textColor
import com.telmezo.android.renvolix.common.log.AnalyticsTracker
import com.telmezo.android.renvolix.databinding.ItemMatchInviteBinding
import com.telmezo.android.renvolix.liveroom.data.RoomUser
import com.telmezo.android.renvolix.widget.KaraViewHolder
import com.telmezo.basic.R

class MatchInviteViewHolder(val v: ItemMatchInviteBinding) :
    KaraViewHolder<ItemMatchInviteBinding>(v) {

    /**
     * Missing extras or keys are sent as empty strings. Because of the string template, a null
     * userId is sent as the text null.
     */
    private fun clickEvent(extraMap: HashMap<String, String>?, userId: String?) {
        AnalyticsTracker.logEvent(
            "ktv_room",
            "ktv_match_invite",
            hashMapOf(
                "owner_id" to (extraMap?.get("owner_id") ?: ""),
                "room_id" to (extraMap?.get("room_id") ?: ""),
                "lid" to (extraMap?.get("lid") ?: ""),
                "t_uid" to "$userId",
                "type" to (extraMap?.get("type") ?: "")
            )
        )
    }

    @SuppressLint("SetTextI18n")
    fun bind(
        data: RoomUser?,
        position: Int,
        roomId: String?,
        isOwner: Boolean = false,
        meIsPresenter: Boolean = false,
        controller: RoomUserListener,
        roomType: Int = 0,
        refer: String? = null,
        extras: HashMap<String, String>? = null,
        listType: Int = 0
    ) {
        // A row whose data or user is null returns before any view is set.
        val user = data?.user ?: return
        // Copies the row-level relation onto the user object that the name view receives below.
        user.relation = data.relation
        v.ivAvatar.setAvatar(user.avatarUrl, user.avatarModifiers)

        v.itemUserListKtvName?.apply {
            controlShowItem()
            setData(data.user, 14f)
        }

        // Status 3 shows the accepted label and status 2 the invited label, both on a muted
        // background. Any other value shows the bold invite button.
        when (data.chatStatus) {
            3 -> {
                v.inviteStatus.text = itemView.context.getString(R.string.room_invite_accept)
                v.inviteStatus.textColor = itemView.context.getColor(R.color.color_4)
                v.inviteStatus.setBackgroundResource(R.drawable.sp_1a81867a_14)
                v.inviteStatus.typeface = Typeface.DEFAULT
                // Clearing the listener stops a click set by an earlier bind of this holder from
                // firing on a row that is already settled.
                v.inviteStatus.setOnClickListener(null)
            }
            2 -> {
                v.inviteStatus.text = itemView.context.getString(R.string.room_invite_invited)
                v.inviteStatus.textColor = itemView.context.getColor(R.color.color_4)
                v.inviteStatus.setBackgroundResource(R.drawable.sp_1a81867a_14)
                v.inviteStatus.typeface = Typeface.DEFAULT
                v.inviteStatus.setOnClickListener(null)
            }
            else -> {
                v.inviteStatus.text = itemView.context.getString(R.string.room_invite_title)
                v.inviteStatus.textColor = itemView.context.getColor(R.color.color_13)
                v.inviteStatus.background = itemView.context.getDrawable(R.drawable.sp_solid_fe386e_14)
                v.inviteStatus.typeface = Typeface.DEFAULT_BOLD
                // The click captures this bind's data and position.
                v.inviteStatus.setOnClickListener {
                    clickEvent(extras, data.user?.uid)
                    controller.onUserAction(data, position)
                }
            }
        }
    }


    override fun clearImage(visitSource: String?) {
        v.ivAvatar?.clearImage()
    }
}
