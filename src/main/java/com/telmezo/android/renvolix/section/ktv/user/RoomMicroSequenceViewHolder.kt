/*
 * Binds one RoomUser into a seat row: the avatar and its click, a status badge (llStatus with
 * tvStatus), a mic-state icon placed inside that badge, a family divider, and, in match play, a
 * join number and a singing animation. bind is the entry point. It first stops any running sing
 * animation, then hands off to bindMatch when the user has a matchPlayer and playWayType()
 * isValueOne; otherwise it fills the normal row itself. The mic icons are created lazily inside
 * llStatus and swapped by removal, so the static iv_mic_status and the animated iv_mic_status_gif
 * are not both present after either swap. animManager is the one piece of mutable state and is
 * shared by the start, stop and clearImage paths.
 */
package com.telmezo.android.renvolix.section.ktv.user

import android.annotation.SuppressLint
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.constraintlayout.widget.ConstraintLayout

import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import com.telmezo.android.mini_anko.setImageRes
import com.telmezo.android.mini_anko.setTextRes
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.common.config.ClientConfigManager
import com.telmezo.android.renvolix.common.storage.StoragePrefs
import com.telmezo.android.renvolix.data.bean.User
import com.telmezo.android.renvolix.databinding.ItemRoomMicroSequenceBinding
import com.telmezo.android.renvolix.liveroom.data.Current
import com.telmezo.android.renvolix.liveroom.data.RoomUser
import com.telmezo.android.renvolix.liveroom.view.AnimViewManager
import com.telmezo.android.renvolix.utils.DeviceHardware
import com.telmezo.android.renvolix.utils.DisplayUtils
import com.telmezo.android.renvolix.utils.PriorityLevel
import com.telmezo.android.renvolix.utils.isValueOne
import com.telmezo.android.renvolix.utils.setGone
import com.telmezo.android.renvolix.utils.setVisible
import com.telmezo.android.renvolix.utils.setVisibleOrGone
import com.telmezo.android.renvolix.widget.KaraViewHolder

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/**
 * glideWith is only passed through to setAvatar; lifeScope drives the AnimViewManager, and a fresh
 * scope is made when it is null.
 */
class RoomMicroSequenceViewHolder(
    val mViewBinding: ItemRoomMicroSequenceBinding,
    val glideWith: Any?,
    val lifeScope: CoroutineScope?
) : KaraViewHolder<ItemRoomMicroSequenceBinding>(mViewBinding) {

    /**
     * The lambdas are read while binding, and action is also captured by the avatar click
     * listener. A null data returns at once and leaves the row showing whatever it held before.
     */
    @Suppress("MemberVisibilityCanPrivate")
    fun bind(
        data: RoomUser?,
        roomType: Int = 0,
        isLastPos: Boolean,
        action: (Int, Any?) -> Unit,
        currentMicUser: () -> Current?,
        getPresenter: (() -> User?)?,
        playWayType: () -> Int?, //玩法类型
        getRoomId: () -> String?
    ) {
        val binding = mViewBinding
        if (data == null) return
        // Holders are recycled, so an animation started for a previous user must be stopped before
        // the row is rebound.
        stopUserSingAnimate()
        if (data.matchPlayer != null && playWayType().isValueOne()) {
            bindMatch(data, roomType, action, getPresenter, getRoomId)
            return
        } else {
            binding.ivAvatar.setAvatar(
                data.user?.avatarUrl, data.user?.avatarModifiers,
                glideWith = glideWith, useAnimateWebp = ClientConfigManager.xConfig.debug.testRoomChatModifierUseFrameSequence
            )

            binding.ivAvatar.setOnClickListener {
                action.invoke(0, data)
            }
            // Badge priority is owner, then presenter, then the status chain below. Both of the
            // first two hide the match index.
            if (data.isOwner) {
                setOwnerTextAndBg(roomType)
                binding.matchGameUserIndexText.setGone()
            } else if (isPresenter(data, getPresenter)) {
                setPresenterTextAndBg(roomType, data.user?.familyCellType)
                binding.matchGameUserIndexText.setGone()
            } else {
                // The first branch that matches wins. For example, status 2 with playWayType() not
                // isValueOne and no currentMicUser() fails the apply branch, fails status == 1,
                // and falls through to the chatMicStatus check.
                if (data.chatStatus == 1 && playWayType().isValueOne()) {
                    binding.tvStatus.text = itemView.context.getString(R.string.rs_avatar_on_mic_status)
                    binding.llStatus?.setBackgroundResource(R.drawable.bg_user_status_green)
                    binding.llStatus.visibility = View.VISIBLE
                    binding.matchGameUserIndexText.setGone()
                } else if (data.status == 2 /* 申请上麦状态 */
                    && currentMicUser() !== null
                    && !(playWayType().isValueOne())
                ) {
                    binding.tvStatus.text = itemView.context.getString(R.string.rs_avatar_apply_status)
                    binding.llStatus?.setBackgroundResource(R.drawable.bg_speak_apply)
                    binding.llStatus?.setVisible()
                    binding.matchGameUserIndexText.setGone()
                } else if (data.status == 1 /* 上麦状态 */
                    && !(playWayType().isValueOne())
                ) {
                    binding.tvStatus.text = itemView.context.getString(R.string.rs_avatar_on_mic_status)
                    binding.llStatus?.setBackgroundResource(R.drawable.bg_user_status_green)
                    binding.llStatus.setVisible()
                    binding.matchGameUserIndexText.setGone()
                } else if ((data.chatMicStatus ?: 0) > 0 && !(playWayType().isValueOne())) { // 静音、开麦
                    binding.tvStatus.text = itemView.context.getString(R.string.chat_voice)
                    binding.llStatus.setVisible()
                    binding.llStatus?.setBackgroundResource(R.drawable.bg_speak_sound)
                    binding.matchGameUserIndexText.setGone()
                } else {
                    binding.llStatus.setGone()
                    binding.matchGameUserIndexText.setGone()
                }
            }

            // For the current mic user with a positive singMicStatus, that value picks the icon;
            // other users use chatMicStatus instead. In both cases 3 plays the animated icon, any
            // other positive value shows the static icon, and 0 or null hides both. For example,
            // the current user with singMicStatus 2 gets chatMicMuteImg.
            if (playWayType().isValueOne()) {
                goneSingStateIcon()
            } else if ((currentMicUser()?.user?.equalUid(data.user?.uid) == true)
                && (data.singMicStatus ?: 0) > 0
            ) { //上麦显示静音和开麦
                if (data.singMicStatus == 3) {
                    changeMicroAnimState()
                } else if ((data.singMicStatus ?: 0) > 0) {
                    chatMicMuteImg()
                }
            } else if (currentMicUser()?.user?.equalUid(data.user?.uid) != true) {
                if ((data.chatMicStatus ?: 0) > 0) {
                    if (data.chatMicStatus == 3) {
                        changeMicroAnimState()
                    } else if ((data.chatMicStatus ?: 0) > 0) {
                        chatMicMuteImg()
                    }
                } else {
                    goneSingStateIcon()
                }
            } else {
                goneSingStateIcon()
            }
            // The ivMicOn overlay on the avatar is hidden on every normal bind.
            hideMicStatus()

            // The divider appears only in roomType 2, for the presenter, and only when the row is
            // not in the last position.
            if (isPresenter(data, getPresenter) && isLastPos.not() && roomType == 2) {
                binding.familyPresenterDivider.setVisible()
            } else {
                binding.familyPresenterDivider.setGone()
            }
        }
    }

    /**
     * This is a no-op when the avatar's parent is not a ConstraintLayout or when ivMicOn has not
     * been created yet.
     */
    private fun hideMicStatus() {
        val avatarParent = mViewBinding.ivAvatar.parent
        val cl = if (avatarParent is ConstraintLayout) avatarParent else null
        val ivMicOn = cl?.findViewById<ImageView>(R.id.ivMicOn)
        ivMicOn?.setVisibleOrGone(false)
    }

    /**
     * Shows the mic-on icon above the avatar, creating it in the parent layout when missing.
     */
    private fun showMicStatus(ivAvatar: ViewGroup) {
        // The cast throws if the avatar's parent is not a ConstraintLayout. An existing ivMicOn is
        // reused, so the icon is added at most once per layout.
        val layout = ivAvatar.parent as ConstraintLayout
        val ivMicOn = layout.findViewById<ImageView>(R.id.ivMicOn)
        if (ivMicOn != null) {
            ivMicOn.setVisibleOrGone(true)
            return
        }
        // Adding at index + 1 draws the icon just above the avatar. Constraining all four sides to
        // iv_avatar centres it over the avatar.
        val index = layout.indexOfChild(ivAvatar)
        val micOnView = ImageView(ivAvatar.context)
        micOnView.id = R.id.ivMicOn
        micOnView.setImageRes(R.drawable.rs_avatar_mic_on)
        val lp = ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.WRAP_CONTENT,
            ConstraintLayout.LayoutParams.WRAP_CONTENT
        )
        lp.leftToLeft = R.id.iv_avatar
        lp.rightToRight = R.id.iv_avatar
        lp.topToTop = R.id.iv_avatar
        lp.bottomToBottom = R.id.iv_avatar
        layout.addView(micOnView, index + 1, lp)
    }

    /**
     * In roomType 2 the badge depends on familyCellType: 20 shows the red-header text on purple,
     * 10 shows the black-header text on green, and null or any other value hides the badge. Every
     * other room type shows the main-anchor text on purple.
     */
    @SuppressLint("SetTextI18n")
    private fun setPresenterTextAndBg(roomType: Int, familyCellType: Int?) {
        if (roomType == 2) {
            if (familyCellType != null && familyCellType == 20) {
                mViewBinding.tvStatus.text = itemView.context.getString(R.string.family_red_header_text)
                mViewBinding.llStatus.visibility = View.VISIBLE
                mViewBinding.llStatus?.setBackgroundResource(R.drawable.bg_user_status_purple)
            } else {
                if (familyCellType != null && familyCellType == 10) {
                    mViewBinding.tvStatus.text = itemView.context.getString(R.string.family_black_header_text)
                    mViewBinding.llStatus.visibility = View.VISIBLE
                    mViewBinding.llStatus?.setBackgroundResource(R.drawable.bg_user_status_green)
                } else {
                    mViewBinding.llStatus?.setGone()
                }
            }
        } else {
            mViewBinding.tvStatus.text = itemView.context.getString(R.string.rs_main_anchor_text)
            mViewBinding.llStatus?.setBackgroundResource(R.drawable.bg_user_status_purple)
            mViewBinding.llStatus.visibility = View.VISIBLE
        }
    }

    /**
     * Only in roomType 1 is the label taken from the default prefs key "live_room_owner_tag", and
     * only when that value is not blank. Otherwise the built-in owner string is used.
     */
    private fun setOwnerTextAndBg(roomType: Int) {
        mViewBinding.tvStatus.text = if (roomType == 1) {
            if (StoragePrefs.getDefaultPrefs().getString("live_room_owner_tag", "").isNullOrBlank()) {
                itemView.context.getString(R.string.rs_owner_text)
            } else {
                StoragePrefs.getDefaultPrefs().getString("live_room_owner_tag", "")
            }
        } else {
            itemView.context.getString(R.string.rs_owner_text)
        }
        mViewBinding.llStatus?.setBackgroundResource(R.drawable.bg_user_status_purple)
        mViewBinding.llStatus.visibility = View.VISIBLE
    }

    /**
     * Returns false when there is no provider or it returns null; otherwise the uids are compared.
     */
    private fun isPresenter(data: RoomUser?, getPresenter: (() -> User?)?): Boolean {
        val presenter = getPresenter?.invoke()
        return presenter != null && data?.user?.uid == presenter.uid
    }

    /**
     * 匹配模式设置用户信息
     */
    private fun bindMatch(
        data: RoomUser,
        roomType: Int,
        action: (Int, Any?) -> Unit,
        getPresenter: (() -> User?)?,
        getRoomId: () -> String?
    ) {
        // Match rows never show mic icons or the divider, so both are cleared before anything
        // else.
        val binding = mViewBinding
        goneSingStateIcon()
        binding.familyPresenterDivider.setGone()
        // The owner and presenter labels apply only when the player's inWhichRoom is non-empty and
        // equals getRoomId(). Any other case falls to setMatchUserInfo.
        if (data.isOwner
            && data.matchPlayer?.inWhichRoom.isNullOrEmpty().not()
            && (data.matchPlayer?.inWhichRoom == getRoomId())
        ) {
            setOwnerTextAndBg(roomType)
        } else if (isPresenter(data, getPresenter)) {
            if (data.matchPlayer?.inWhichRoom.isNullOrEmpty().not()
                && (data.matchPlayer?.inWhichRoom == getRoomId())
            ) {
                setPresenterTextAndBg(roomType, data.user?.familyCellType)
            } else {
                setMatchUserInfo(data, getRoomId)
            }
        } else {
            setMatchUserInfo(data, getRoomId)
        }
        // An empty seat shows the default avatar drawable. Its click listener is cleared so a
        // listener left from a recycled row cannot fire.
        if (data.matchPlayer?.user == null) {
            binding.ivAvatar.setAvatar(
                R.drawable.bg_avatar_default, data.user?.avatarModifiers,
                glideWith = glideWith
            )
            binding.ivAvatar.setOnClickListener(null)
        } else { //有用户
            binding.ivAvatar.setAvatar(
                data.user?.avatarUrl, data.user?.avatarModifiers,
                glideWith = glideWith
            )
            binding.ivAvatar.setOnClickListener {
                action.invoke(0, data)
            }
        }
        // joinIndex is zero-based on screen: joinIndex 0 shows "1". A null joinIndex hides the
        // label.
        data.matchPlayer?.joinIndex?.let {
            binding.matchGameUserIndexText.paint.setFakeBoldText(true)
            binding.matchGameUserIndexText.text = (it + 1).toString()
            binding.matchGameUserIndexText.setVisible()
        } ?: run {
            binding.matchGameUserIndexText.setGone()
        }
        checkStartUserSingAnimate(data)
    }

    /**
     * When the player's room differs from getRoomId(), including a null against a non-null id, the
     * badge shows the room-prepare text on green, but only if the seat has a user. When the two
     * rooms match, the badge is hidden.
     */
    private fun setMatchUserInfo(
        data: RoomUser,
        getRoomId: () -> String?
    ) {
        if (data.matchPlayer?.inWhichRoom != getRoomId()) {
            mViewBinding.tvStatus.setTextRes(R.string.room_prepare)
            mViewBinding.llStatus?.setBackgroundResource(R.drawable.bg_user_status_green)
            mViewBinding.llStatus.setVisibleOrGone(data.matchPlayer?.user != null)
        } else {
            mViewBinding.llStatus.setGone()
        }
    }

    /**
     * The Lottie view is also cancelled, so it does not keep animating while gone.
     */
    private fun goneSingStateIcon() {
        mViewBinding.llStatus.findViewById<View>(R.id.iv_mic_status)?.setGone()
        mViewBinding.llStatus.findViewById<View>(R.id.iv_mic_status_gif)?.apply {
            this.setGone()
            if (this is LottieAnimationView) {
                this.cancelAnimation()
            }
        }
    }

    /**
     * The animated view is removed rather than hidden, leaving only the static icon. That icon is
     * 14dp with a 3dp right margin, and an existing iv_mic_status is reused.
     */
    private fun chatMicMuteImg() {
        mViewBinding.llStatus.findViewById<View>(R.id.iv_mic_status_gif)?.apply {
            if (this is LottieAnimationView) {
                this.cancelAnimation()
            }
            mViewBinding.llStatus.removeView(this)
        }
        val lp = LinearLayout.LayoutParams(
            DisplayUtils.dpFloatToPxInt(14.0f),
            DisplayUtils.dpFloatToPxInt(14.0f)
        )
        lp.rightMargin = DisplayUtils.dpFloatToPxInt(3.0f)
        (mViewBinding.llStatus.findViewById<ImageView>(R.id.iv_mic_status) ?: ImageView(itemView.context).also {
            it.id = R.id.iv_mic_status
            it.layoutParams = lp
            mViewBinding.llStatus.addView(it)
        }).let {
            it.setVisible()
            it.setImageResource(R.drawable.rs_avatar_status_mic_speak)
        }
    }

    /**
     * Removes the static icon first. On PriorityLevel.LOW devices a plain 14dp ImageView carries
     * the iv_mic_status_gif id; other devices get an 11dp Lottie view.
     */
    private fun changeMicroAnimState() {
        mViewBinding.llStatus.findViewById<View>(R.id.iv_mic_status)?.apply {
            mViewBinding.llStatus.removeView(this)
        }
        if (DeviceHardware.instance.deviceLevel == PriorityLevel.LOW) {
            val lp = LinearLayout.LayoutParams(
                DisplayUtils.dpFloatToPxInt(14.0f),
                DisplayUtils.dpFloatToPxInt(14.0f)
            )
            lp.rightMargin = DisplayUtils.dpFloatToPxInt(3.0f)
            (mViewBinding.llStatus.findViewById<ImageView>(R.id.iv_mic_status_gif) ?: ImageView(itemView.context).also {
                it.id = R.id.iv_mic_status_gif
                it.layoutParams = lp
                mViewBinding.llStatus.addView(it)
            }).let {
                it.setVisible()
                it.setImageResource(R.drawable.rs_room_mic_status_speak_blank)
            }
        } else {
            val lp = LinearLayout.LayoutParams(
                DisplayUtils.dpFloatToPxInt(11.0f),
                DisplayUtils.dpFloatToPxInt(11.0f)
            )
            lp.rightMargin = DisplayUtils.dpFloatToPxInt(3.0f)
            (mViewBinding.llStatus.findViewById<LottieAnimationView>(R.id.iv_mic_status_gif) ?: LottieAnimationView(itemView.context).also {
                it.id = R.id.iv_mic_status_gif
                it.layoutParams = lp
                mViewBinding.llStatus.addView(it)
                it.setAnimation(R.raw.anim_mic_on_status)
                it.repeatMode = LottieDrawable.RESTART
                it.repeatCount = LottieDrawable.INFINITE
            }).let {
                it.setVisible()
                it.playAnimation()
            }
        }
    }

    /**
     * Releases the avatar image and stops any sing animation when the row's images are cleared.
     */
    override fun clearImage(visitSource: String?) {
        mViewBinding.ivAvatar?.clearImage()
        stopUserSingAnimate()
    }

    /**
     * Holds the manager from the last start so that stopUserSingAnimate can reach it.
     */
    private var animManager: AnimViewManager? = null
    fun checkStartUserSingAnimate(data: RoomUser?) {
        // The animation runs only when matchSingUid is non-empty and equals the match player's
        // user uid. Any other case stops it.
        if (data?.matchPlayer != null && data.matchSingUid.isNullOrEmpty().not() && data.matchSingUid.isNullOrEmpty().not() && data.matchSingUid == data.matchPlayer?.user?.uid) {
            mViewBinding.matchSingAnimate?.setLoop(Int.MAX_VALUE)
            // Without lifeScope, a new SupervisorJob scope on Dispatchers.Default is created for
            // this manager.
            animManager = AnimViewManager(mViewBinding.matchSingAnimate, lifeScope ?: CoroutineScope(SupervisorJob() + Dispatchers.Default)).apply {
                showAvatarAnimate(0)
            }
        } else {
            stopUserSingAnimate()
        }
    }

    /**
     * Does nothing if no animation has been started on this holder.
     */
    fun stopUserSingAnimate() {
        animManager?.stopAnim()
    }
}
