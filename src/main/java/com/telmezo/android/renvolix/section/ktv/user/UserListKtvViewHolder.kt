/*
 * Binds one room-user row of a KTV user list: avatar, name, role and activity labels, follow icon,
 * an owner/presenter action button, mic index, a status pill with mic icons, and a song or in-room
 * line. The lambdas currentMicUser, playWayType and getRoomId are called again at each point they
 * are needed during the bind, and playWayType() picks between two rule sets (isValueOne versus
 * isStateZero). The llStatus container is shared: setUserLLStatus writes its text, background and
 * visibility, while chatMicMuteImg, changeMicroAnimState and goneSingStateIcon add, swap or hide
 * mic icon views inside it by id. Since holders are recycled, most branches set visibility in both
 * directions.
 */
package com.telmezo.android.renvolix.section.ktv.user

import android.annotation.SuppressLint
import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import com.telmezo.android.mini_anko.setBackgroundRes
import com.telmezo.android.mini_anko.setTextColor
import com.telmezo.android.mini_anko.setTextColorRes
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.config.ConfigManager
import com.telmezo.android.renvolix.common.log.AnalyticsTracker
import com.telmezo.android.renvolix.common.log.UmengLogger
import com.telmezo.android.renvolix.common.storage.StoragePrefs
import com.telmezo.android.renvolix.data.bean.UserLabelItem
import com.telmezo.android.renvolix.data.bean.UserLabelLocal
import com.telmezo.android.renvolix.databinding.ItemUserListKtvBinding
import com.telmezo.android.renvolix.liveroom.data.Current
import com.telmezo.android.renvolix.liveroom.data.RoomUser
import com.telmezo.android.renvolix.section.ktv.user.label.UserLabelViewFactory
import com.telmezo.android.renvolix.utils.DeviceHardware
import com.telmezo.android.renvolix.utils.PriorityLevel
import com.telmezo.android.renvolix.utils.gone
import com.telmezo.android.renvolix.utils.isStateZero
import com.telmezo.android.renvolix.utils.isValueOne
import com.telmezo.android.renvolix.utils.toPxInt
import com.telmezo.android.renvolix.utils.visible
import com.telmezo.android.renvolix.widget.KaraViewHolder
import com.telmezo.android.renvolix.widget.MemberBadgeDrawer
import com.telmezo.basic.R

/**
 * Keeps the generated binding as a public property and also hands it to KaraViewHolder.
 */
class UserListKtvViewHolder(val mViewBinding: ItemUserListKtvBinding) : KaraViewHolder<ItemUserListKtvBinding>(mViewBinding) {

    @SuppressLint("SetTextI18n")
    fun bind(data: RoomUser?, isOwner: Boolean = false, meIsPresenter: Boolean = false, controller: RoomUserListener, roomType: Int = 0, extras: HashMap<String, String>? = null, listType: Int = 0, onClickView: ((View, RoomUser) -> Unit)? = null, currentMicUser: () -> Current?, playWayType: () -> Int?, getRoomId: () -> String?) {
        if (data?.user == null) {
            return
        }

        // Copies the room-level relation onto the user, so the follow icon choice below reads it
        // from data.user.
        data.user!!.relation = data.relation

        mViewBinding.ivAvatar.setAvatar(data.user!!.avatarUrl, data.user!!.avatarModifiers, forceUseFrameSequence = ConfigManager.xConfig.debug.testRoomChatModifierUseFrameSequence)
        mViewBinding.ivAvatar.setOnClickListener {
            clickEvent(extras)
            onClickView?.invoke(it, data)
        }

        mViewBinding.itemUserListKtvName.apply {
            controlShowItem(showLabelByType = listOf(22, 24))
            setData(data.user, 14f, vipSize = MemberBadgeDrawer.BadgeSize.SMALL)
        }

        addUserLabelView(data, listType)

        // The follow icon shows only for a different, non-official user. Relation 3 and 1 select
        // their own drawables and any other value uses the default follow icon. INVISIBLE rather
        // than GONE keeps the icon's space in the layout.
        if (AccountManager.isDifferentUser(data.user) && data.user?.official != true) {
            mViewBinding.itemUserListKtvFollow.setImageResource(
                    when (data.user!!.relation) {
                        3 -> R.drawable.button_room_listen_icon_friend_24
                        1 -> R.drawable.button_room_listen_icon_fok_24
                        else -> R.drawable.button_room_listen_icon_follow_24
                    }
            )
            mViewBinding.itemUserListKtvFollow.visibility = View.VISIBLE
        } else {
            mViewBinding.itemUserListKtvFollow.visibility = View.INVISIBLE
        }
        // The click listener is attached even when the icon is invisible.
        mViewBinding.itemUserListKtvFollow.setOnClickListener {
            onClickView?.invoke(it, data)
        }
        // Shows the action button only when the viewer is owner or presenter, playWayType() is in
        // its zero state, listType is not 1, and the row is not at or above the viewer's tier. An
        // owner viewer gets no button on an owner row. A presenter viewer gets none on owner or
        // presenter rows. Example: a presenter viewing an ordinary user row with listType 0 sees
        // the button.
        if ((isOwner || meIsPresenter) && isStateZero(playWayType()) && !(isOwner && data.isOwner || (meIsPresenter && (data.isOwner || data.isPresenter)) || listType == 1)) {
            mViewBinding.itemUserListKtvOwnerBtn.visibility = View.VISIBLE
            mViewBinding.itemUserListKtvOwnerBtn.setOnClickListener {

                // Dispatches on data.status when the click happens: 0 calls onUserFollow, 1 calls
                // onUserMore, 2 calls onUserClick, and any other status does nothing but still
                // shows the button.
                when (data.status) {
                    0 -> {
                        controller.onUserFollow(data)
                        UmengLogger.logEvent("ktv_room", "ktv_user_more_click_Invite_order")
                    }
                    1 -> {
                        controller.onUserMore(data)
                        UmengLogger.logEventWithParams("ktv_room", "ktv_click_givemic", hashMapOf("extra" to "userlist"))
                        UmengLogger.logEvent("ktv_room", "ktv_user_more_click_agree")
                    }
                    2 -> {
                        controller.onUserClick(data)
                        UmengLogger.logEvent("ktv_room", "ktv_user_more_click_reject")
                    }
                }
            }

            // Label and style follow the same status. Statuses 1 and 2 share the secondary text
            // colour and background, and every other status uses the primary style.
            mViewBinding.itemUserListKtvOwnerBtn.let { button ->
                when (data.status) {
                    1 -> {
                        button.text = button.context.getString(R.string.mute_singer)
                        button.setTextColorRes(colorRes = ColorRes.foreground2)
                        button.setBackgroundRes(drawableRes = R.drawable.signature_follow_background)
                    }
                    2 -> {
                        button.text = button.context.getString(R.string.single_withdraw)
                        button.setTextColorRes(colorRes = ColorRes.foreground2)
                        button.setBackgroundRes(drawableRes = R.drawable.signature_follow_background)
                    }
                    else -> {
                        button.text = button.context.getString(R.string.online_user_more)
                        button.setTextColorRes(colorRes = ColorRes.foreground1)
                        button.setBackgroundRes(drawableRes = R.drawable.signature_profile_follow_button)
                    }
                }
            }
        } else {
            mViewBinding.itemUserListKtvOwnerBtn.visibility = View.INVISIBLE
        }
        // A missing index counts as 0 and is shown one-based, so index 0 displays as "1".
        val index = data.index ?: 0

        // The mic index only appears in the playWayType-one mode for users on a chat mic.
        if (isValueOne(playWayType()) && data.matchOnChatMic) {
            mViewBinding.tvMicIndex.visible()
            mViewBinding.tvMicIndex.text = (index + 1).toString()
        } else {
            mViewBinding.tvMicIndex.gone()
        }
        // The pill is set before the icons, because the icon helpers add or remove child views
        // inside the same llStatus container.
        setUserLLStatus(data, roomType, currentMicUser, playWayType, getRoomId)
        // A mic status of 3 plays the on-mic animation, any other positive value shows the static
        // icon, and 0 or less hides both icons. Example: currentMicUser() non-null and
        // singMicStatus 3 gives 3, so the animation runs.
        if (micStatus(data, currentMicUser) == 3) {
            changeMicroAnimState()
        } else {
            if (micStatus(data, currentMicUser) > 0) {
                chatMicMuteImg()
            } else {
                goneSingStateIcon()
            }
        }
        // listType 0 shows the user's song line. Any other list type shows whether the user is in
        // the room.
        if (listType == 0) {
            // A non-null, non-empty song name is required. Status 2 uses the highlighted colour
            // and a mic drawable, status 1 uses a colour resource with no drawable, and other
            // statuses hide the line.
            if (data.song != null && data.song!!.songName != null && data.song!!.songName!!.isNotEmpty()) {
                when (data.status) {
                    2 -> {
                        mViewBinding.tvCurrentSing.apply {
                            // Both song branches pass the same end count and set the highlight
                            // colour equal to the text colour.
                            this.setEndCount(4)
                            this.setHighColor(Color.parseColor("#FFF41370"))
                            this.text = "｢${data.song!!.songName}｣ 熱唱中"
                            this.setTextColor(Color.parseColor("#FFF41370"))
                            this.setCompoundDrawablesWithIntrinsicBounds(R.drawable.room_mike_purple_small, 0, 0, 0)
                        }
                        mViewBinding.tvCurrentSing.visible()
                    }
                    1 -> {
                        mViewBinding.tvCurrentSing.apply {
                            this.setEndCount(4)
                            val color = ContextCompat.getColor(App.getContext(), R.color.color_17)
                            this.setHighColor(color)
                            this.text = "${data.song!!.songName} 予約中"
                            this.setTextColor(color)
                            this.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                        }
                        mViewBinding.tvCurrentSing.visible()
                    }
                    else -> {
                        mViewBinding.tvCurrentSing.gone()
                    }
                }
            } else {
                mViewBinding.tvCurrentSing.gone()
            }
        } else {
            // Text, colour and the ivOnline badge all follow isInRoom. The compound drawable is
            // cleared because a recycled row may still carry the mic drawable from the song
            // branch.
            mViewBinding.tvCurrentSing.apply {
                this.text = if (data.isInRoom) {
                    this.context.getString(R.string.colisten_join_room)
                } else this.context.getString(R.string.hua_gan_not_in_room)
                this.setTextColor(
                        if (data.isInRoom) {
                            this.context.getColor(R.color.color_1)
                        } else {
                            this.context.getColor(tech.renlefen.mgp.wrapper.R.color.color_2)
                        }
                )
                if (data.isInRoom) {
                    mViewBinding.ivOnline.visible()
                } else {
                    mViewBinding.ivOnline.gone()
                }
                this.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                this.visible()
            }
        }
    }

    /**
     * Only the avatar image is released. visitSource is not used.
     */
    override fun clearImage(visitSource: String?) {
        mViewBinding.ivAvatar?.clearImage()
    }

    /**
     * Removes the "on" view first, cancelling its animation if it is a Lottie view, so the two mic
     * icons never sit in llStatus together.
     */
    private fun chatMicMuteImg() {
        val gifImageView = mViewBinding.llStatus.findViewById<View?>(R.id.item_user_list_ktv_ll_iv_on)
        if (gifImageView != null) {
            if (gifImageView is LottieAnimationView) {
                gifImageView.cancelAnimation()
            }
            mViewBinding.llStatus.removeView(gifImageView)
        }

        // Created lazily and found again by id, so repeated binds reuse one ImageView instead of
        // stacking new ones.
        var imaviewOff = mViewBinding.llStatus.findViewById<ImageView>(R.id.item_user_list_ktv_ll_iv_off)
        if (imaviewOff == null) {
            imaviewOff = ImageView(itemView.context)
            imaviewOff.id = R.id.item_user_list_ktv_ll_iv_off
            val lp = LinearLayout.LayoutParams(14f.toPxInt, 14f.toPxInt)
            lp.rightMargin = 3f.toPxInt
            imaviewOff.layoutParams = lp
            mViewBinding.llStatus.addView(imaviewOff)
        }
        imaviewOff.visible()
        imaviewOff.setImageResource(R.drawable.call_icon_mike_on)
    }

    /**
     * Missing keys, or null extras, become empty strings, so the event always carries all three
     * parameters.
     */
    private fun clickEvent(extras: HashMap<String, String>?) {
        val ownId = extras?.get("owner_id") ?: ""
        val roomId = extras?.get("room_id") ?: ""
        val lid = extras?.get("lid") ?: ""
        AnalyticsTracker.logEvent("ktv_room", "user_picture_click", hashMapOf(
                "owner_id" to ownId,
                "room_id" to roomId,
                "lid" to lid
        ))
    }

    /**
     * Hides the icons instead of removing them, so a later bind can find and reuse them by id. The
     * animation is cancelled only after hiding.
     */
    private fun goneSingStateIcon() {
        val imageOffView = mViewBinding.llStatus.findViewById<View?>(R.id.item_user_list_ktv_ll_iv_off)
        if (imageOffView != null) {
            imageOffView.gone()
        }
        val gifOnView = mViewBinding.llStatus.findViewById<View?>(R.id.item_user_list_ktv_ll_iv_on)
        if (gifOnView != null) {
            gifOnView.gone()
        }
        if (gifOnView is LottieAnimationView) {
            gifOnView.cancelAnimation()
        }
    }

    /**
     * Only the first matching branch applies. In the playWayType-one mode, owner and presenter
     * pills show when the user is on a chat mic in this room or on no chat mic at all. Example: an
     * owner with matchOnChatMic true, inWhichRoom "B" and getRoomId() "A" skips both owner
     * branches. The user then gets the up_mike pill if chatMicStatus is 1, otherwise the
     * other-room pill.
     */
    private fun setUserLLStatus(roomUser: RoomUser, roomType: Int, currentMicUser: () -> Current?,
                                playWayType: () -> Int?, getRoomId: () -> String?) {
        val isNormalKtv = isValueOne(playWayType())
        if (isNormalKtv) {
            when {
                roomUser.isOwner && roomUser.inWhichRoom == getRoomId() && roomUser.matchOnChatMic -> {
                    setOwnerTextAndBg(roomType)
                }
                roomUser.isOwner && !roomUser.matchOnChatMic -> {
                    setOwnerTextAndBg(roomType)
                }
                roomUser.isPresenter && roomUser.inWhichRoom == getRoomId() && roomUser.matchOnChatMic -> {
                    setPresenterTextAndBg(roomType, roomUser.user?.familyCellType)
                }
                roomUser.isPresenter && !roomUser.matchOnChatMic -> {
                    setPresenterTextAndBg(roomType, roomUser.user?.familyCellType)
                }
                roomUser.chatMicStatus == 1 -> {
                    mViewBinding.tvStatus.text = itemView.context.getString(R.string.up_mike)
                    mViewBinding.llStatus?.setBackgroundResource(R.drawable.status_bg_chocolate)
                    mViewBinding.llStatus?.visible()
                }
                roomUser.inWhichRoom.isNullOrEmpty().not() &&
                        roomUser.inWhichRoom != getRoomId() &&
                        roomUser.matchOnChatMic
                -> {
                    mViewBinding.tvStatus.text = itemView.context.getString(R.string.user_listen_to_other_room_ktv)
                    mViewBinding.llStatus?.setBackgroundResource(R.drawable.status_bg_chocolate)
                    mViewBinding.llStatus?.visible()
                }
                else -> {
                    mViewBinding.llStatus.gone()
                }
            }

        } else {
            // In the other mode, owner and presenter win regardless of mic state. Status 2 shows
            // the applying pill only while currentMicUser() is non-null, and after that isOnMic
            // decides between the on-mic pill and hiding.
            when {
                roomUser.isOwner -> { // 是KTV房间房主
                    setOwnerTextAndBg(roomType)
                }
                roomUser.isPresenter -> { // 是KTV房间主播
                    setPresenterTextAndBg(roomType, roomUser.user?.familyCellType)
                }
                roomUser.status == 2 && currentMicUser() != null -> {
                    mViewBinding.tvStatus.text = itemView.context.getString(R.string.mine_applying_ktv)
                    mViewBinding.llStatus?.setBackgroundResource(R.drawable.status_bg_applying)
                    mViewBinding.llStatus?.visible()
                }
                roomUser.status == 1 -> {
                    mViewBinding.tvStatus.text = itemView.context.getString(R.string.up_mike)
                    mViewBinding.llStatus?.setBackgroundResource(R.drawable.status_bg_chocolate)
                    mViewBinding.llStatus?.visible()
                }
                isOnMic(roomUser, currentMicUser) -> {
                    mViewBinding.tvStatus.text = itemView.context.getString(R.string.on_ktv_mic)
                    mViewBinding.llStatus.visible()
                    mViewBinding.llStatus?.setBackgroundResource(R.drawable.status_bg_cocoa)
                }
                else -> {
                    mViewBinding.llStatus.gone()
                }
            }
        }
    }

    /**
     * For roomType 1, a non-blank owner tag from the default preferences replaces the string
     * resource. Blank, missing or null falls back to the resource.
     */
    private fun setOwnerTextAndBg(roomType: Int) {
        mViewBinding.tvStatus.text = if (roomType == 1) {
            val tag = StoragePrefs.getDefaultPrefs().getString("live_room_owner_tag", "")
            if (tag.isNullOrBlank()) {
                itemView.context.getString(R.string.chat_ownerr)
            } else {
                StoragePrefs.getDefaultPrefs().getString("live_room_owner_tag", "")
            }
        } else itemView.context.getString(R.string.chat_ownerr)
        mViewBinding.llStatus?.setBackgroundResource(R.drawable.status_bg_berry)
        mViewBinding.llStatus?.visibility = View.VISIBLE
    }

    /**
     * For roomType 2 the pill depends on cellType: 20 and 10 pick their own text and background,
     * and null or any other value hides the pill. Every other room type always shows the
     * family_manager pill.
     */
    private fun setPresenterTextAndBg(roomType: Int, cellType: Int?) {
        if (roomType == 2) {
            when (cellType) {
                20 -> {
                    mViewBinding.tvStatus.text = itemView.context.getString(R.string.playing)
                    mViewBinding.llStatus?.visibility = View.VISIBLE
                    mViewBinding.llStatus?.setBackgroundResource(R.drawable.status_bg_berry)
                }
                10 -> {
                    mViewBinding.tvStatus.text = itemView.context.getString(R.string.group_phone)
                    mViewBinding.llStatus?.visibility = View.VISIBLE
                    mViewBinding.llStatus?.setBackgroundResource(R.drawable.status_bg_chocolate)
                }
                else -> {
                    mViewBinding.llStatus?.gone()
                }
            }
        } else {
            mViewBinding.tvStatus.text = itemView.context.getString(R.string.family_manager)
            mViewBinding.llStatus?.setBackgroundResource(R.drawable.status_bg_berry)
            mViewBinding.llStatus?.visibility = View.VISIBLE
        }
    }

    /**
     * When currentMicUser() returns non-null, only singMicStatus counts (null becomes 0) and
     * chatMicStatus is ignored. Otherwise chatMicStatus, or 0, is used. Example: current non-null,
     * singMicStatus null, chatMicStatus 3 gives 0. The let block never yields null, so the
     * trailing elvis only applies when there is no current.
     */
    fun micStatus(data: RoomUser, currentMicUser: () -> Current?) = currentMicUser()?.let {
        data.singMicStatus ?: 0
    } ?: data.chatMicStatus ?: 0

    /**
     * Uses the same source choice as micStatus, so the result equals micStatus(roomUser,
     * currentMicUser) > 0.
     */
    private fun isOnMic(roomUser: RoomUser, currentMicUser: () -> Current?): Boolean {
        return currentMicUser()?.let {
            (roomUser.singMicStatus ?: 0) > 0
        } ?: run {
            (roomUser.chatMicStatus ?: 0) > 0
        }
    }

    /**
     * Removes the static "off" icon, then shows a static 14-size icon on low-level devices or an
     * 11-size looping Lottie otherwise. Both reuse the "on" id, so later binds find the same view.
     */
    private fun changeMicroAnimState() {

        val gifImageView = mViewBinding.llStatus.findViewById<View?>(R.id.item_user_list_ktv_ll_iv_off)
        if (gifImageView != null) {
            mViewBinding.llStatus.removeView(gifImageView)
        }

        if (DeviceHardware.deviceLevel == PriorityLevel.LOW) {
            // findViewById is typed as ImageView here. On a low-level device it returns whichever
            // view already holds the "on" id.
            var imaview = mViewBinding.llStatus.findViewById<ImageView>(R.id.item_user_list_ktv_ll_iv_on)
            if (imaview == null) {
                imaview = ImageView(itemView.context)
                imaview.id = R.id.item_user_list_ktv_ll_iv_on
                val lp = LinearLayout.LayoutParams(14f.toPxInt, 14f.toPxInt)
                lp.rightMargin = 3f.toPxInt
                imaview.layoutParams = lp
                mViewBinding.llStatus.addView(imaview)
            }
            imaview.visible()
            imaview.setImageResource(R.drawable.control_icon_voice_trumpet_small)

        } else {
            var gifImageView = mViewBinding.llStatus.findViewById<LottieAnimationView?>(R.id.item_user_list_ktv_ll_iv_on)
            if (gifImageView == null) {
                gifImageView = LottieAnimationView(itemView.context)
                gifImageView.id = R.id.item_user_list_ktv_ll_iv_on

                val lp = LinearLayout.LayoutParams(11f.toPxInt, 11f.toPxInt)
                lp.rightMargin = 3f.toPxInt
                gifImageView.layoutParams = lp
                mViewBinding.llStatus.addView(gifImageView)

                // The animation and its infinite RESTART looping are configured only when the view
                // is created. playAnimation is called on every bind.
                gifImageView.setAnimation(R.raw.mike_on_bottom)
                gifImageView!!.repeatMode = LottieDrawable.RESTART
                gifImageView!!.repeatCount = LottieDrawable.INFINITE
            }

            gifImageView.visible()
            gifImageView.playAnimation()
        }
    }

    /**
     * Returns early when the label container is absent. The role label comes from the first true
     * flag among isOwner, isSinger, isAdmin and isMember, and the member branch applies only when
     * listType is 0. The member tag needs isWhiteUid true, a non-empty tag and listType 0. It
     * replaces the role label for owners and members, and is added after the role label for
     * singers and admins.
     */
    private fun addUserLabelView(data: RoomUser, listType: Int) {
        val viewGroup = mViewBinding.userListKtvActivityMedalRlv ?: return
        val list = mutableListOf<UserLabelItem>()
        when {
            data.isOwner -> {
                if (data.isWhiteUid == true && data.memberTag?.isNotEmpty() == true && listType == 0) {
                    list.add(UserLabelLocal(memberTag = data.memberTag))
                } else {
                    list.add(UserLabelLocal(roomMemberType = 0))
                }
            }
            data.isSinger -> {
                list.add(UserLabelLocal(roomMemberType = 2))
                if (data.isWhiteUid == true && data.memberTag?.isNotEmpty() == true && listType == 0) {
                    list.add(UserLabelLocal(memberTag = data.memberTag))
                }
            }
            data.isAdmin -> {
                list.add(UserLabelLocal(roomMemberType = 1))
                if (data.isWhiteUid == true && data.memberTag?.isNotEmpty() == true && listType == 0) {
                    list.add(UserLabelLocal(memberTag = data.memberTag))
                }
            }
            data.isMember && listType == 0 -> {
                if (data.isWhiteUid == true && data.memberTag?.isNotEmpty() == true) {
                    list.add(UserLabelLocal(memberTag = data.memberTag))
                } else {
                    list.add(UserLabelLocal(roomMemberType = 3))
                }
            }
        }
        // Activity labels from the user always follow any role or tag label. This relies on bind's
        // early return for a null user.
        list.addAll(data.user!!.getActivityLabelsByNumber())


        // Old label views are cleared first because the holder is recycled. Items for which the
        // factory returns null are skipped, so the container can be visible yet show fewer views
        // than the list holds. An empty list hides it.
        viewGroup.removeAllViews()
        viewGroup.run {
            if (list.isEmpty().not()) {
                visible()
                for (i in list.indices) {
                    UserLabelViewFactory.createView(context, list[i])?.let {
                        viewGroup.addView(it)
                    }
                }
            } else {
                gone()
            }
        }

    }
}
