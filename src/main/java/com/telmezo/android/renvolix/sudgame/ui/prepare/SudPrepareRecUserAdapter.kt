/*
 * Shows recommended players in a RecyclerView, one row per player with avatar, name,
 * recommendation reason, follow icon, room status label and a tag flow. Every row is added under
 * the single TYPE_USER view type. refresh replaces the whole list and lets DiffUtil emit the
 * change notifications. refreshUserFollowStatus patches matching rows through a Bundle payload, so
 * only the follow icon and tags are redrawn. Taps on the avatar and follow icon go to the
 * UserClickListener given at construction.
 */
package com.telmezo.android.renvolix.sudgame.ui.prepare

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieDrawable
import com.telmezo.android.mini_anko.setBackgroundRes
import com.telmezo.android.mini_anko.setTextRes
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.data.bean.NortaVikPlayer
import com.telmezo.android.renvolix.data.bean.NortaVikPlayerRoomInfo
import com.telmezo.android.renvolix.data.bean.User
import com.telmezo.android.renvolix.databinding.ItemSudPrepareRecUserBinding
import com.telmezo.android.renvolix.utils.fillHashtagsWithHeader
import com.telmezo.android.renvolix.utils.setGone
import com.telmezo.android.renvolix.utils.setVisible
import com.telmezo.android.renvolix.widget.BaseRecyclerViewAdapter
import com.telmezo.android.renvolix.widget.KaraBaseViewHolder
import com.telmezo.android.renvolix.widget.KaraFloatLayout
import com.telmezo.android.renvolix.widget.KaraViewHolder

/**
 * Rows live in the base adapter's itemList and typeList, both filled by addElement, so one
 * position indexes the same row in each.
 */
class SudPrepareRecUserAdapter(private val listener: UserClickListener) : BaseRecyclerViewAdapter() {

    /**
     * Each callback receives the player that was captured when its row was last bound.
     */
    interface UserClickListener {
        fun clickItemAvatar(data: NortaVikPlayer)
        fun clickItemFollow(data: NortaVikPlayer)
    }

    /**
     * The view type stored for the row decides the binding; a type other than TYPE_USER binds
     * nothing.
     */
    override fun extensionOnBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (typeList[position] as Int) {
            TYPE_USER -> {
                // A row whose item is not a NortaVikPlayer is skipped rather than bound.
                val data = itemList[position] as? NortaVikPlayer ?: return
                if (holder is UserHolder) holder.bind(data, position)
            }
        }
    }

    /**
     * An unknown view type gets a holder wrapping an empty View, so creating that holder does not
     * throw.
     */
    override fun extensionOnCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        var holder: KaraBaseViewHolder
        when (viewType) {
            TYPE_USER -> holder = UserHolder(ItemSudPrepareRecUserBinding.inflate(LayoutInflater.from(parent.context), parent, false))
            else -> holder = KaraBaseViewHolder(View(parent.context))
        }
        return holder
    }

    companion object {
        // Takes the next free view type from the shared counter of the base adapter
        private var TYPE_USER = BaseRecyclerViewAdapter.viewTypeIndex++

        fun iconForRelation(relation: Int): Int {
            return when(relation) {
                1 -> 2131232274
                3 -> 2131231748
                else -> 2131232273
            }
        }
    }

    fun refresh(newData: List<NortaVikPlayer>) {
        val dataList = newData.toCollection(ArrayList())
        // The diff must be computed before clearData empties itemList, or the old side would be
        // empty. The cast assumes every current item is a NortaVikPlayer.
        val result = DiffUtil.calculateDiff(NortaVikPlayerDiffCallback(itemList as List<NortaVikPlayer>, dataList))
        clearData()

        for (item in newData) {
            addElement(item, TYPE_USER)
        }

        // dispatchUpdatesTo sends the notify calls for the rebuilt list, so no full
        // notifyDataSetChanged is made.
        result.dispatchUpdatesTo(this)
    }

    /**
     * Every row whose user uid matches is updated, duplicates included, and a player without a
     * user is compared as an empty uid. relation and extra are copied into the stored item, so a
     * later full bind shows the same follow state.
     */
    fun refreshUserFollowStatus(user: User?) {
        user ?: return
        for (index in 0 until itemList.size) {
            val sub = itemList[index] as? NortaVikPlayer ?: continue
            val uidValue =  sub.user?.uid ?: ""
            if (user.uid == uidValue) {
                sub.user?.relation = user.relation
                sub.user?.extra = user.extra
                // The "payload_bundle" entry marks the kind of update, and the updated player
                // travels under that same marker. Passing the bundle to notifyItemChanged routes
                // the row to the payload overload instead of a full bind.
                val bundle = Bundle()
                bundle.putString("payload_bundle", "update_user_extra")
                bundle.putParcelable("update_user_extra", sub)
                notifyItemChanged(index, bundle)
            }
        }
    }

    /**
     * Only the first payload is read. Any non-Bundle payload falls back to a full bind. A Bundle
     * with another marker, or one without the player, changes nothing.
     */
    override fun extensionOnBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        if (payloads[0] !is Bundle) {
            onBindViewHolder(holder, position)
            return

        }
        val bundle = payloads[0] as? Bundle
        if (bundle?.getString("payload_bundle") == "update_user_extra") {
            val subPlayer = bundle.getParcelable<NortaVikPlayer>("update_user_extra") ?: return
            if (holder is UserHolder) holder.refreshFollowStatus(subPlayer)
        }
    }

    inner class UserHolder(val itemRoot: ItemSudPrepareRecUserBinding) : KaraViewHolder<ItemSudPrepareRecUserBinding>(itemRoot) {

        /**
         * The flow layout is cleared on every call because holders are recycled and would
         * otherwise stack old tags. The header text is sud_tag_top_more_join filled with the
         * follower count, which is 0 when user or extra is missing.
         */
        private fun addTag(data: NortaVikPlayer, flowContainer: KaraFloatLayout) {
            val labels = data.user?.tags
            val context = flowContainer.context
            val followerCount = data.user?.extra?.followerCount ?: 0
            flowContainer.removeAllViews()
            val topText = context.getString(R.string.sud_tag_top_more_join, followerCount.toString())
            fillHashtagsWithHeader(flowContainer, topText, labels, 1)
        }

        /**
         * "lg_room" selects one Lottie file and any other non-null room selects the sud one,
         * looping without end. A null room cancels, clears and hides the view, so a recycled row
         * does not keep the previous player's animation.
         */
        private fun setUserAvatarAnimate(roomInfo: NortaVikPlayerRoomInfo?) {
            val item = itemRoot
            if (roomInfo != null) {
                val lottieRes = if (roomInfo.type == "lg_room") {
                    R.anim.lottie_avatar_status_nizx_voice_player
                } else {
                    R.anim.lottie_avatar_status_sud_player
                }
                item.userAvatarAnimate?.setAnimation(lottieRes)
                item.userAvatarAnimate?.repeatCount = LottieDrawable.INFINITE
                item.userAvatarAnimate?.playAnimation()
                item.userAvatarAnimate?.setVisible()
            } else {
                item.userAvatarAnimate?.cancelAnimation()
                item.userAvatarAnimate?.clearAnimation()
                item.userAvatarAnimate?.setGone()
            }
        }

        /**
         * The label is shown only for "lg_room", or for "game_room" with a gameRoom whose gameType
         * is 1, 2 or 3. Every other case hides it explicitly, since a recycled row may still show
         * an earlier label.
         */
        private fun setUserRoomLabel(roomInfo: NortaVikPlayerRoomInfo?) {
            val item = itemRoot
            if (roomInfo != null) {
                when (roomInfo.type) {
                    "lg_room" -> {
                        item.userGameStatusLabel?.setTextRes(R.string.rn_lucky_status_label)
                        item.userGameStatusLabel?.setBackgroundRes(R.drawable.avatar_status_lucky_bg)
                        item.userGameStatusLabel?.setVisible()
                        item.userGameStatusLabel?.isSelected = true
                    }
                    "game_room" -> {
                        val sudRoom = roomInfo.gameRoom
                        if (sudRoom != null) {
                            when (sudRoom.gameType) {
                                1 -> {
                                    item.userGameStatusLabel?.setTextRes(2131887679)
                                    item.userGameStatusLabel?.setBackgroundRes(R.drawable.avatar_status_sud_bg)
                                    item.userGameStatusLabel?.setVisible()
                                    item.userGameStatusLabel?.isSelected = true
                                }
                                2 -> {
                                    item.userGameStatusLabel?.setTextRes(2131887678)
                                    item.userGameStatusLabel?.setBackgroundRes(R.drawable.avatar_status_sud_bg)
                                    item.userGameStatusLabel?.setVisible()
                                    item.userGameStatusLabel?.isSelected = true
                                }
                                3 -> {
                                    item.userGameStatusLabel?.setTextRes(2131887661)
                                    item.userGameStatusLabel?.setBackgroundRes(R.drawable.avatar_status_sud_bg)
                                    item.userGameStatusLabel?.setVisible()
                                    item.userGameStatusLabel?.isSelected = true
                                }
                                else -> item.userGameStatusLabel?.setGone()
                            }
                        } else {
                            item.userGameStatusLabel?.setGone()
                        }
                    }
                    else -> {
                        item.userGameStatusLabel?.setGone()
                    }
                }
            } else {
                item.userGameStatusLabel?.setGone()
            }
        }

        /**
         * The click listeners are set again on each bind so they capture this row's player rather
         * than a recycled one. Both room-based views read the same data.roomInfo.
         */
        fun bind(data: NortaVikPlayer, position: Int) {
            val item = itemRoot
            item.userAvatar.setOnClickListener {
                listener.clickItemAvatar(data)
            }
            item.followStatusIcon.setOnClickListener {
                listener.clickItemFollow(data)
            }
            item.userAvatar.setAvatar(data.user?.avatarUrl, data.user?.avatarModifiers)
            item.userName.controlShowItem(true, false, true, false)
            item.userName.setData(user = data.user, nameSize = 16f, maxRow = 1)
            item.recReason.text = data.reason
            item.followStatusIcon.setImageResource(iconForRelation(data.user?.extra?.relation ?: 0))
            setUserRoomLabel(data.roomInfo)
            addTag(data, item.userLabelsFlow)
            setUserAvatarAnimate(data.roomInfo)
        }

        /**
         * Redraws only the parts that depend on the fields refreshUserFollowStatus copies: the
         * icon reads extra.relation and the tag header reads extra.followerCount.
         */
        fun refreshFollowStatus(data: NortaVikPlayer) {
            itemRoot.followStatusIcon.setImageResource(iconForRelation(data.user?.extra?.relation ?: 0))
            addTag(data, itemRoot.userLabelsFlow)
        }
    }

}
