/*
 * Feeds a RecyclerView of family members with two row kinds: a user with a uid gets the full
 * member layout, and a user without one gets a role heading. A full bind fills the avatar, name,
 * badges, counts, the live room, MC and singing indicators, and either a more button or a follow
 * button. The refresh methods first change the shared User objects in datas, then post a string
 * payload. A partial bind then reads the updated fields and redraws only the affected views, not
 * the whole row.
 */
package com.telmezo.android.renvolix.section.ktv.family

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.airbnb.lottie.LottieDrawable
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.data.bean.User
import com.telmezo.android.renvolix.databinding.FamilyMemberKtvItemViewBinding
import com.telmezo.android.renvolix.databinding.FamilyMemberKtvStateViewBinding
import com.telmezo.android.renvolix.utils.setGone
import com.telmezo.android.renvolix.utils.setRelationIcon
import com.telmezo.android.renvolix.utils.setVisible
import com.telmezo.android.renvolix.utils.setVisibleOrGone
import com.telmezo.android.renvolix.utils.setupFollowButton
import com.telmezo.android.renvolix.widget.KaraViewHolder
import com.telmezo.android.renvolix.widget.MemberBadgeDrawer

import functional.TriFunction

import image.createPendantImageInfoWithDefaults

/**
 * showMorePopup receives the more button, the user and the holder's position at click time.
 * showUserDetailKtvFragment runs on any tap of a member row and does nothing by default.
 */
class FamilyMemberKtvAdapter(
    datas: MutableList<User> = ArrayList(),
    refer: String? = null,
    extra: HashMap<String, String>? = null,
    val showMorePopup: TriFunction<View, User, Int, Unit>,
    val showUserDetailKtvFragment: (User) -> Unit = {},
) : FamilyBaseAdapter<User>(datas, refer, extra) {
    companion object {
        /**
         * getItemViewType picks one of these two view types from whether the user's uid is null or
         * empty.
         */
        const val FAMILY_MEMBER_TYPE_NORMAL = 0
        const val FAMILY_MEMBER_TYPE_OTHER = 1
        /**
         * Any payload other than the room, sing and MC keys, including ALL_STATE, falls through to
         * a full rebind of a member row.
         */
        const val FAMILY_MEMBER_NOTIFY_SING_STATE = "family_member_notify_sing_state"
        const val FAMILY_MEMBER_NOTIFY_ALL_STATE = "family_member_notify_all_state"
        const val FAMILY_MEMBER_NOTIFY_MC_STATE = "family_member_notify_mc_state"
        const val FAMILY_MEMBER_NOTIFY_ROOM_STATE = "family_member_notify_room_state"
    }

    // Read on every full bind: for other users, 20 or 10 shows the more button, and any other
    // value, including the default 1, shows the follow button. Rows already on screen keep their
    // buttons until they are bound again.
    var roleType: Int = 1

    inner class MemberItemViewHolder(view: FamilyMemberKtvItemViewBinding) :
        KaraViewHolder<FamilyMemberKtvItemViewBinding>(view) {
        /**
         * Holds the same binding that was passed to KaraViewHolder, so the control methods can
         * reach the row's views by name.
         */
        var view: FamilyMemberKtvItemViewBinding = view

        @SuppressLint("SetTextI18n")
        fun bind(data: User, position: Int) {
            view.run {
                familyMemberKtvAvatar.loadStaticImage(
                    createPendantImageInfoWithDefaults(
                        data.avatarUrl,
                        data.avatarModifiers
                    ),
                    0
                )
                familyMemberKtvUserName.text = data.screenName
                // The official mark shows if either flag is set.
                familyMemberKtvOfficialMark.setVisibleOrGone(data.official || data.isKolAccount)
                familyMemberKtvVipMark.apply {
                    // A badge is drawn only when membership is 1; any other value yields null,
                    // which hides the view below.
                    val drawable =
                        if (data.membership == 1) {
                            MemberBadgeDrawer.createDrawable(
                                resources,
                                data.memberLevel,
                                data.membership,
                                MemberBadgeDrawer.BadgeSize.SMALL,
                                true
                            )
                        } else {
                            null
                        }
                    if (drawable != null) {
                        // Visibility is changed only when it differs from the wanted state, so a
                        // rebind with the same data leaves the view alone.
                        if (visibility != View.VISIBLE) {
                            setVisible()
                        }
                        // Sizes the view to the drawable's own width and height, so the badge is
                        // not scaled to whatever size a recycled view last had.
                        layoutParams = layoutParams.apply {
                            width = drawable.intrinsicWidth
                            height = drawable.intrinsicHeight
                        }
                        setImageDrawable(drawable)
                    } else {
                        if (visibility != View.GONE) {
                            setGone()
                        }
                    }
                }


                // Two formatted strings joined by three spaces. For example, followerCount 12 and
                // songCount 3 give the followers text with 12, three spaces, then the songs text
                // with 3.
                familyMemberKtvFollowAndMv.text = String.format(
                    itemView.context.getString(R.string.Minisite_FollowersNum),
                    data.followerCount
                ) +
                    "   " + String.format(itemView.context.getString(R.string.Minisite_SongNum), data.songCount)
                // The partial binds in onBindViewHolder call these same three methods, so full and
                // partial binds set these views the same way.
                controlRoomState(data)
                controlMCState(data)
                controlSingState(data)
                // When isDifferentUser is false the row is the signed-in account, and it shows
                // neither button.
                if (!AccountManager.isDifferentUser(data)) {
                    familyMemberKtvMore.setGone()
                    familyMemberKtvFollow.setGone()
                } else {
                    if (roleType == 20 || roleType == 10) {
                        //管理员和创建者有更多按钮
                        familyMemberKtvMore.setVisible()
                        familyMemberKtvFollow.setGone()
                        familyMemberKtvMore.setOnClickListener {
                            // The position is read at click time rather than taken from bind,
                            // because rows can move after binding. NO_POSITION means the holder is
                            // no longer tied to a row, so the click is dropped.
                            val currentPosition = adapterPosition
                            if (currentPosition != RecyclerView.NO_POSITION) {
                                showMorePopup(
                                    familyMemberKtvMore,
                                    data,
                                    currentPosition
                                )
                            }
                        }
                    } else {
                        //否则没有，却有关注按钮
                        familyMemberKtvMore.setGone()
                        familyMemberKtvFollow.setVisible()
                        familyMemberKtvFollow.setRelationIcon(data.relation)
                        // The follow button gets the user's current relation icon and a fixed
                        // refer value for this panel.
                        familyMemberKtvFollow.setupFollowButton(data, hashMapOf("refer" to "fam_ktv_panel"))
                    }
                }

                // Every member row, including the signed-in user's own row, opens the detail view
                // on tap.
                root.setOnClickListener {
                    showUserDetailKtvFragment(data)
                }
            }
        }

        fun controlMCState(user: User) {
            // A null familyRelation makes the cell type check pass, so an MC with a room URL but
            // no relation data still shows the badge.
            view?.familyMemberKtvMc?.let {
                // 房间地址不为空、是MC且不是创建者时显示
                val isShow = !user.roomOpenUrl.isNullOrEmpty() &&
                    user.isMC &&
                    user.familyRelation?.cellType != 20
                it.setVisibleOrGone(isShow)
            }
        }

        fun controlRoomState(data: User) {
            view?.run {
                // A non-empty room URL alone decides the live indicator. The looping animation is
                // reloaded and restarted on every bind.
                if (!data.roomOpenUrl.isNullOrEmpty()) {
                    familyMemberKtvOnMicFl.setVisible()
                    familyMemberKtvOnMicAnim.setAnimation(R.raw.lottie_search_mic_broadcast_1)
                    familyMemberKtvOnMicAnim.repeatMode =
                        LottieDrawable.RESTART
                    familyMemberKtvOnMicAnim.repeatCount =
                        LottieDrawable.INFINITE
                    familyMemberKtvOnMicAnim.playAnimation()
                    familyMemberKtvOnMicAnim.setVisible()
                } else {
                    familyMemberKtvOnMicFl.setGone()
                    // Cancelling stops the infinite loop started above, so a recycled row does not
                    // keep animating while hidden.
                    familyMemberKtvOnMicAnim.cancelAnimation()
                    familyMemberKtvOnMicAnim.visibility = View.GONE
                }
            }
        }

        fun controlSingState(data: User) {
            view?.familyMemberKtvState?.let { textView ->
                if (data.roomOpenUrl.isNullOrEmpty()) {
                    textView.setGone()
                } else {
                    // With a room URL, roomStatus 1 shows the playing label and 2 shows the
                    // singing label. Any other value hides the label, and no room URL hides it
                    // too.
                    when (data.roomStatus) {
                        1 -> {
                            textView.text = textView.context.getString(R.string.playing_text)
                            textView.setBackgroundResource(R.drawable.ic_member_state_play_bg)
                            textView.setVisible()
                        }
                        2 -> {
                            textView.text = textView.context.getString(R.string.singing)
                            textView.setBackgroundResource(R.drawable.ic_member_state_sign_bg)
                            textView.setVisible()
                        }
                        else -> {
                            textView.setGone()
                        }
                    }
                }
            }
        }
    }

    class MemberStateItemViewHolder(view: FamilyMemberKtvStateViewBinding) :
        KaraViewHolder<FamilyMemberKtvStateViewBinding>(view) {
        var view: FamilyMemberKtvStateViewBinding = view

        fun bind(data: User) {
            // familyCellType 10 and 20 each get their own heading; any other value, including
            // unset, gets the applying heading.
            view.familyMemberKtvRole.text = when (data.familyCellType) {
                10 -> {
                    view.root.context.getString(R.string.fam_add_management_title)
                }
                20 -> {
                    view.root.context.getString(R.string.me_family_leader_title)
                }
                else -> {
                    view.root.context.getString(R.string.fam_audit_list_applying_lable)
                }
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        // A user with a null or empty uid, for example one whose uid is "", is drawn as a heading
        // row.
        return if (datas[position].uid.isNullOrEmpty()) {
            FAMILY_MEMBER_TYPE_OTHER
        } else {
            FAMILY_MEMBER_TYPE_NORMAL
        }
    }

    // With inRoom true nothing happens. Otherwise every user with this uid loses its room URL, and
    // the room payload then hides the mic frame, MC badge and sing label, because all three need
    // that URL.
    fun refreshMemberRoomState(uid: String, inRoom: Boolean = false) {
        if (inRoom) return
        datas.forEachIndexed { index, user ->
            if (user.uid == uid && !inRoom) {
                user.roomOpenUrl = null
                // The room payload refreshes the mic frame and animation along with the MC badge
                // and sing label.
                notifyItemChanged(
                    index,
                    FAMILY_MEMBER_NOTIFY_ROOM_STATE
                )
            }
        }
    }

    fun refreshMemberSingState(uid: String?, status: Int, hasSong: Boolean = false) {
        // A null or empty uid is ignored; it would otherwise match users without a uid, which are
        // the heading rows.
        if (uid.isNullOrEmpty()) return
        datas.forEachIndexed { index, user ->
            if (user.uid == uid) {
                // A matching user whose roomStatus already equals status gets no change and no
                // notify.
                if (user.roomStatus != status) {
                    // A singing status without a song is stored as 0, which hides the label. For
                    // example, with current 1, status 2 and hasSong false, roomStatus becomes 0
                    // and the row is notified. With current 0 the same call still notifies, though
                    // the stored value stays 0.
                    if (status == 2 && !hasSong) {
                        user.roomStatus = 0
                    } else {
                        user.roomStatus = status
                    }
                    notifyItemChanged(
                        index,
                        FAMILY_MEMBER_NOTIFY_SING_STATE
                    )
                }
            }
        }
    }

    // Only the first matching payload is applied, in the order room, sing, MC. A room update also
    // refreshes the MC badge and sing label, so merged sing and room updates are both applied.
    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // With no payload, RecyclerView wants a full bind, so this hands off to the two-argument
        // overload.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position)
        } else {
            if (holder is MemberItemViewHolder) {
                when {
                    payloads.contains(FAMILY_MEMBER_NOTIFY_ROOM_STATE) -> {
                        // datas[position] is read at bind time, so it already holds the fields the
                        // refresh method changed before notifying.
                        holder.controlRoomState(datas[position])
                        holder.controlMCState(datas[position])
                        holder.controlSingState(datas[position])
                    }
                    payloads.contains(FAMILY_MEMBER_NOTIFY_SING_STATE) -> {
                        holder.controlSingState(datas[position])
                    }
                    payloads.contains(FAMILY_MEMBER_NOTIFY_MC_STATE) -> {
                        holder.controlMCState(datas[position])
                    }
                    else -> {
                        holder.bind(datas[position], position)
                    }
                }
            } else if (holder is MemberStateItemViewHolder) {
                holder.bind(datas[position])
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is MemberItemViewHolder) {
            holder.bind(datas[position], position)
        } else if (holder is MemberStateItemViewHolder) {
            holder.bind(datas[position])
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // FAMILY_MEMBER_TYPE_NORMAL gets the member layout, and any other view type gets the
        // heading layout.
        return when (viewType) {
            FAMILY_MEMBER_TYPE_NORMAL -> {
                val binding =
                    FamilyMemberKtvItemViewBinding.inflate(
                        LayoutInflater.from(
                            parent.context
                        ),
                        parent,
                        false
                    )
                MemberItemViewHolder(
                    binding
                )
            }
            else -> {
                val binding =
                    FamilyMemberKtvStateViewBinding.inflate(
                        LayoutInflater.from(
                            parent.context
                        ),
                        parent,
                        false
                    )
                MemberStateItemViewHolder(
                    binding
                ).apply {
                    // Only heading rows carry this role tag; member rows are created without it.
                    itemView.setTag(R.id.feed_role_type_tag, "family_ktv_feed_role")
                }
            }
        }
    }
}
