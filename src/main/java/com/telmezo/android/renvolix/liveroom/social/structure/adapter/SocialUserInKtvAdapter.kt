/*
 * Shows the users in a KTV room as a list with two row kinds: plain user rows and mic request
 * entries, picked by userId. Both holder kinds share the (Int, Int) click callback, and user rows
 * also get the coroutine scope. Partial rebinds use string payloads, so a change such as a follow
 * status or identity refreshes only that part of a user row. Anything else goes through the full
 * bind.
 */
package com.telmezo.android.renvolix.liveroom.social.structure.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import app.liveroom2.VerticalUser

import com.telmezo.android.renvolix.beauty.BaseRecyclerAdapter
import com.telmezo.android.renvolix.databinding.ItemUserInKtvSocialBinding
import com.telmezo.android.renvolix.databinding.ItemUserInKtvSocialMicRequestBinding
import com.telmezo.android.renvolix.liveroom.social.structure.viewholder.UserInKtvHolder
import com.telmezo.android.renvolix.liveroom.social.structure.viewholder.UserInKtvMicRequestHolder

import kotlinx.coroutines.CoroutineScope

class SocialUserInKtvAdapter(
    val lifeScope: CoroutineScope,
    private val clickCall: (Int, Int) -> Unit
) :
    BaseRecyclerAdapter<RecyclerView.ViewHolder, VerticalUser>() {

    /**
     * Type 1 is any entry whose userId equals MIC_STATUS_ID. Every other entry is type 0, which
     * onCreateViewHolder maps to UserInKtvHolder.
     */
    override fun getItemViewType(position: Int): Int {
        val data = datas[position]
        // the mic request entry uses its own layout
        if (data.userId == MIC_STATUS_ID) {
            return 1
        }
        return 0
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Holders of any other class are left unbound.
        if (holder is UserInKtvHolder) holder.bind(datas[position], position) else if (holder is UserInKtvMicRequestHolder) holder.bind(
            datas[position],
            position
        )
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == 0) return UserInKtvHolder(
            ItemUserInKtvSocialBinding.inflate(LayoutInflater.from(parent.context), parent, false),
            clickCall,
            lifeScope = lifeScope
        ) else return UserInKtvMicRequestHolder(
            ItemUserInKtvSocialMicRequestBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            ), clickCall
        )
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        when (holder) {
            is UserInKtvHolder -> {
                // An empty payload list, or one with no known key, reaches the else branch and the
                // superclass bind.
                when {
                    // Payloads are checked in this fixed order and only the first match is
                    // applied. If RecyclerView hands over both PAY_LOAD_IDENTITY and
                    // PAY_LOAD_FOLLOW, only updateFollowStatus runs.
                    payloads.contains(PAY_LOAD_FOLLOW) -> holder.updateFollowStatus(datas[position])
                    payloads.contains(PAY_LOAD_IDENTITY) -> holder.updateIdentity(datas[position])
                    payloads.contains(PAY_LOAD_RIGHT_TV) -> holder.updateRightTv(datas[position])
                    // A change to the right background also refreshes the right icon.
                    payloads.contains(PAY_LOAD_RIGHT_BG_IV) -> {
                        holder.updateRightBg(datas[position])
                        holder.updateRightIconRes(datas[position])
                    }
                    payloads.contains(PAY_LOAD_BOTTOM_TV) -> {
                        holder.updateBottomStatus(datas[position])
                    }
                    payloads.contains(PAY_LOAD_ANIM) -> holder.showAvatarAnimate(datas[position])
                    else -> super.onBindViewHolder(
                        holder,
                        position,
                        payloads
                    )
                }
            }
            else -> super.onBindViewHolder(holder, position, payloads)
        }
    }

    companion object {
        /**
         * Compared against each entry's userId to pick the mic request layout.
         */
        const val MIC_STATUS_ID: String = "mic_request"

        /**
         * Payload keys: each one recognised by the payload bind refreshes a single part of a user
         * row.
         */
        const val PAY_LOAD_FOLLOW: String = "follow"
        const val PAY_LOAD_RIGHT_TV: String = "right_tv"
        const val PAY_LOAD_BOTTOM_TV: String = "bottom_tv"
        const val PAY_LOAD_RIGHT_BG_IV: String = "right_bg_iv"

        const val PAY_LOAD_EMOJI_ANIM: String = "emoji_anim"
        const val PAY_LOAD_IDENTITY: String = "identity"
        const val PAY_LOAD_ANIM: String = "anim"

        const val CLICK_USER: Int = 0
        const val CLICK_FOLLOW: Int = 1
        const val CLICK_CHAT_MUTE: Int = 2
        const val CLICK_SING_MUTE: Int = 3
        const val CLICK_MIC_REQUEST: Int = 4
    }
}
