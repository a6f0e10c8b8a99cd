/*
 * Shows the current mic user's avatar, name and role tag in a live room, plus a mute badge and a
 * sound-wave avatar animation. setModel must run first: it stores the view model and lifecycle
 * owner, builds the AnimViewManager on the owner's lifecycleScope and fills avatar and name.
 * changeTopView, setUpMuteView and showAvatarAnimate then read state from the model to update the
 * tag, the mute badge and the wave animation. The single mic user (currentMicUser) is preferred,
 * and the multi-mic user is used only when it is absent.
 */
package com.telmezo.android.renvolix.liveroom.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope

import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.common.config.ClientConfigManager
import com.telmezo.android.renvolix.common.storage.StoragePrefs
import com.telmezo.android.renvolix.databinding.ViewCoinPusherLiveRoomBinding
import com.telmezo.android.renvolix.liveroom.data.Current
import com.telmezo.android.renvolix.liveroom.jank.JankEffectType
import com.telmezo.android.renvolix.liveroom.viewmodels.LiveRoomViewModel
import com.telmezo.android.renvolix.utils.dpDoubleToPxInt
import com.telmezo.android.renvolix.utils.isOneOrTwo
import com.telmezo.android.renvolix.utils.setVisibleOrGone

import kotlinx.coroutines.Job

class CoinPusherLiveRoomView : FrameLayout {
    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(context, attrs, defStyleAttr) {
        // The tag is set to the class name, so this view can be found by tag.
        tag = CoinPusherLiveRoomView::class.java.name
        // Lets children draw past this view's bounds.
        clipChildren = false
    }

    /**
     * Assigned only in setModel; the animation methods throw UninitializedPropertyAccessException
     * if they are called before it.
     */
    private lateinit var animManager: AnimViewManager
    /**
     * Inflated with attachToParent true, so the layout becomes a child of this FrameLayout during
     * construction.
     */
    private val mViewBinding = ViewCoinPusherLiveRoomBinding.inflate(LayoutInflater.from(context), this, true)

    private var avatarAnimJob: Job? = null

    lateinit var model: LiveRoomViewModel
    lateinit var owner: LifecycleOwner

    private fun showPrepareAnim(parentView: ViewGroup) {
        //检测如果动画还在的话。就剪短 doupass_mic_input_bg
        if (parentView.getChildAt(0) is LottieAnimationView) {
            return
        }
        val lottieAnimationView = LottieAnimationView(context)
        lottieAnimationView.setAnimation(R.raw.doupass_mic_input_bg)
        lottieAnimationView.playAnimation()
        lottieAnimationView.repeatCount = LottieDrawable.INFINITE

        parentView.addView(lottieAnimationView, 0, FrameLayout.LayoutParams(dpDoubleToPxInt(9.5), dpDoubleToPxInt(13.5)))
    }

    fun init() {
    }

    /**
     * Always shows avatar and name and hides the role tag; changeTopView decides whether the tag
     * shows again. A null user leaves a null avatar URL and null name text.
     */
    fun setLiveRoomView(current: Current) {
        setVisibleOrGone(mViewBinding.currentHead, true)
        setVisibleOrGone(mViewBinding.currentName, true)
        setVisibleOrGone(mViewBinding.tagOwner, false)

        mViewBinding.currentHead.setAvatar(current.user?.avatarUrl, null, hostView = this, allowUriProcessCache = ClientConfigManager.xConfig.debug.testRoomChatModifierUseFrameSequence)
        mViewBinding.currentName.text = current.user?.screenName

    }

    /**
     * Does nothing when there is no current mic user or it has no user, so the tag keeps whatever
     * visibility it had. The when branches repeat the outer test in the same order, so one of them
     * always matches and "" is not reached.
     */
    fun changeTopView() {
        // roomType 2: family room; familyCellType 20: patriarch, 10: deputy patriarch
        model.currentMicUser?.user?.also { user ->
            if (model.roomType != 2 && model.isOwner(user) // 房主
                    || model.roomType != 2 && model.isPresenter(user)
                    || model.roomType == 2 && user.familyCellType == 20   //族长
                    || model.roomType == 2 && user.familyCellType == 10) { //副族长
                mViewBinding.tagOwner.visibility = View.VISIBLE
                mViewBinding.tagOwner.text = when {
                    model.roomType != 2 && model.isOwner(user) -> {
                        //房主和副室主背景一样，区别就在于文字内容
                        mViewBinding.tagOwner.setBackgroundResource(R.drawable.c_tag_purple)
                        // 普通模式 自定义名称
                        if (model.roomType == 1) {
                            // Only in roomType 1 can a non-blank stored "live_room_owner_tag"
                            // replace the host title; a blank or missing value falls back to the
                            // string resource.
                            if (!StoragePrefs.getDefaultPrefs().getString("live_room_owner_tag", "").isNullOrBlank()) {
                                StoragePrefs.getDefaultPrefs().getString("live_room_owner_tag", "")
                            } else {
                                context.getString(R.string.LiveBroadCastInviteGuestList_HostTitleFull)
                            }
                        } else {
                            context.getString(R.string.LiveBroadCastInviteGuestList_HostTitleFull)
                        }
                    }
                    model.roomType != 2 && model.isPresenter(user) -> {
                        mViewBinding.tagOwner.setBackgroundResource(R.drawable.c_tag_purple)
                        context.getString(R.string.vice_population)
                    }
                    model.roomType == 2 && user.familyCellType == 20 -> {//族长
                        mViewBinding.tagOwner.setBackgroundResource(R.drawable.c_tag_purple)
                        context.getString(R.string.Live44_Clan_Patriarch)
                    }
                    model.roomType == 2 && user.familyCellType == 10 -> {//副族长
                        mViewBinding.tagOwner.setBackgroundResource(R.drawable.c_tag_blue)
                        context.getString(R.string.Live3_Clan_Deputy_Patriarch)
                    }
                    else -> ""
                }
            } else {
                mViewBinding.tagOwner.visibility = View.GONE
            }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
    }

    /**
     * Must be called before the other public methods, because model, owner and animManager are
     * lateinit.
     */
    fun setModel(model: LiveRoomViewModel, owner: LifecycleOwner) {
        this.model = model
        this.owner = owner
        mViewBinding.root.clipChildren = false
        animManager = AnimViewManager(mViewBinding.avatarWaveAnimate, owner.lifecycleScope)

        // micUserMulti is used only when currentMicUser is null; if both are null, avatar and name
        // stay unset.
        model.currentMicUser?.also { current ->
            setLiveRoomView(current)
        } ?: run {
            model.micUserMulti?.also { multi ->
                setLiveRoomView(multi)
            }
        }
    }

    fun setUpMuteView() {
        // Never shows the badge for yourself while on mic. Otherwise, single-mic mode uses
        // model.isMute, and multi-mic mode treats micStatus 1 or 2 as muted. Example: no current
        // user, not self, micStatus 2 → true → badge shown; a null micUserMulti gives null →
        // hidden.
        val isMute = if ((model.hasCurrent() && model.isMeOnMic()) || (!model.hasCurrent() && model.selfOnMicByMulti())) {
            false
        } else {
            if (model.hasCurrent()) {
                model.isMute
            } else {
                model.micUserMulti?.let {
                    model.micUserMulti?.micStatus.isOneOrTwo() == true
                }
            }
        }
        setVisibleOrGone(mViewBinding.othersMuteState, isMute == true)
    }

    fun showAvatarAnimate(isMute: Boolean, isPrepare: Boolean = false, animId: Int = 0) {
        // Muting, the prepare state, or a downgraded SOUND_WAVE effect all stop the wave instead
        // of starting it.
        val shouldStop = isMute || isPrepare || model.roomRepository.isEffectDowngraded(JankEffectType.SOUND_WAVE)
        if (shouldStop) {
            stopAvatarAnimate()
            return
        }
        animManager.showAvatarAnimate(animId)
    }

    /**
     * Cancels any pending job, then stops the manager's animation.
     */
    fun stopAvatarAnimate() {
        avatarAnimJob?.cancel()
        animManager.stopAnim()
    }

}
