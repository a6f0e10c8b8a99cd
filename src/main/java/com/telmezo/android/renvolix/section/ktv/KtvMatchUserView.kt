/*
 * Shows one mic seat of a match layout: either an empty placeholder whose image and looping
 * animation depend on the seat state, or a user's avatar with gender icon, role label, mute and
 * off buttons, mic animation and a short-lived overlay image. setUpContext must run before any
 * data arrives, because it stores the view model, coroutine scope and click callback and creates
 * animManager. setData and setState compare incoming values with the cached mChatData and mState
 * and redraw only what changed. Delayed coroutines hide the overlay and stop the mic animation;
 * updateBigImageJob and micStyleDelayJob keep them so that newer work or detaching can cancel
 * them.
 */
package com.telmezo.android.renvolix.section.ktv

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.telmezo.android.mini_anko.setBackgroundRes
import com.telmezo.android.mini_anko.setTextRes
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.app.AppResourceCache
import com.telmezo.android.renvolix.app.GlideRequestsProvider
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.karaemoji.emojimanager.EmojiManager
import com.telmezo.android.renvolix.common.karaemoji.emojimanager.PokeEmojiBean
import com.telmezo.android.renvolix.databinding.KtvMatchUserLayoutBinding
import com.telmezo.android.renvolix.framesequence.FrameSequenceDrawable
import com.telmezo.android.renvolix.liveroom.data.RoomChatMic
import com.telmezo.android.renvolix.liveroom.data.RoomChatMicImage
import com.telmezo.android.renvolix.liveroom.jank.JankEffectType
import com.telmezo.android.renvolix.liveroom.view.AnimViewManager
import com.telmezo.android.renvolix.liveroom.viewmodels.LiveRoomViewModel
import com.telmezo.android.renvolix.utils.isCodeOne
import com.telmezo.android.renvolix.utils.isCodeTwo
import com.telmezo.android.renvolix.utils.isCodeZero
import com.telmezo.android.renvolix.utils.isLevelOne
import com.telmezo.android.renvolix.utils.isOneOrTwo
import com.telmezo.android.renvolix.utils.isValueTwo
import com.telmezo.android.renvolix.utils.setGenderIcon
import com.telmezo.android.renvolix.utils.setGone
import com.telmezo.android.renvolix.utils.setLayoutSize
import com.telmezo.android.renvolix.utils.setVisible
import com.telmezo.android.renvolix.utils.setVisibleOrGone
import com.telmezo.android.renvolix.utils.stopAnimatedDrawable
import functional.QuadFunction
import image.GlideImageOptions
import image.loadFrameSequence
import image.loadStaticImage
import image.loadUrl
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class KtvMatchUserView @JvmOverloads constructor(
context: Context,
attrs: AttributeSet? = null,
defStyleAttr: Int = 0
)
: FrameLayout(context, attrs, defStyleAttr) {


/**
 * Inflated in init with this view as parent, so every child view exists before any setter runs.
 */
private val mViewBinding: KtvMatchUserLayoutBinding

/**
 * Assigned only in setUpContext; stopMicStyle, reached from setData, setState, hideUserView and
 * onDetachedFromWindow, throws if it runs before that.
 */
private lateinit var animManager: AnimViewManager


/**
 * Seat position handed back with every click callback.
 */
private var mIndex = 0

/**
 * Null until the first setData or setState, so the first call redraws whatever state it brings.
 */
private var mState: Int? = null


/**
 * The object last passed to setData; for the same user its fields are updated in place, and click
 * lambdas read this field when the click happens.
 */
private var mChatData: RoomChatMic? = null

/**
 * Nullable, and its checks compare with == true, so a null model hides owner and presenter
 * controls.
 */
var model: LiveRoomViewModel? = null
/**
 * Used for the overlay timers; when null, the launches are skipped and the overlay stays until
 * goneHeadMicEmoji runs some other way.
 */
internal var scope: CoroutineScope? = null

/// click actions: user, off, mute, request on
private var clickOption: QuadFunction<LiveRoomViewModel?, String, RoomChatMic?, Int, Unit>? = null

/**
 * The loop count of Int.MAX_VALUE keeps the avatar animation repeating; each play restarts the
 * 3-second stop timer.
 */
fun setUpContext(
    model: LiveRoomViewModel,
    lifeScope: CoroutineScope,
    clickOption: QuadFunction<LiveRoomViewModel?, String, RoomChatMic?, Int, Unit>
) {
    this.model = model
    this.scope = lifeScope
    this.clickOption = clickOption

    updateForDevice()

    mViewBinding.ktvMatchSingleAvatarAnim.setLoop(Int.MAX_VALUE)
    animManager = AnimViewManager(
        mViewBinding.ktvMatchSingleAvatarAnim,
        lifeScope,
        playCallback = {
            micStyleDelayJob?.cancel()
            micStyleDelayJob = lifeScope.launch {
                // The previous job is cancelled first, so the style stops 3 s after the most
                // recent play, not the first one.
                delay(3000)
                stopMicStyle()
            }
        })
}

/**
 * Pending stop of the mic animation; cancelled by stopMicStyle and replaced on each play.
 */
private var micStyleDelayJob: Job? = null

/**
 * Runs only when AppResourceCache.isDebugEnabled; it shrinks the role text to 9sp and resizes the
 * mute icon, placeholder, avatar and animation views, giving the animation and its background the
 * same full size so they stay aligned.
 */
private fun updateForDevice() {
    if (!AppResourceCache.isDebugEnabled) return

    mViewBinding.ktvMatchSingleRole.textSize = 9f

    setLayoutSize(mViewBinding.ktvMatchSingleMuteBig,
        AppResourceCache.getDimenSmallPad().toInt(),
        AppResourceCache.getDimenSmallPad().toInt())

    setLayoutSize(
        mViewBinding.ktvMatchEmpty,
        AppResourceCache.getDimenQuarter().toInt(),
        AppResourceCache.getDimenQuarter().toInt()
    )
    setLayoutSize(
        mViewBinding.ktvMatchEmptyLottie,
        AppResourceCache.getDimenQuarter().toInt(),
        AppResourceCache.getDimenQuarter().toInt()
    )
    setLayoutSize(
        mViewBinding.ktvMatchSingleAvatarAnim,
        AppResourceCache.getDimenFull().toInt(),
        AppResourceCache.getDimenFull().toInt()
    )
    setLayoutSize(
        mViewBinding.animBg,
        AppResourceCache.getDimenFull().toInt(),
        AppResourceCache.getDimenFull().toInt()
    )
    setLayoutSize(
        mViewBinding.ktvMatchSingleAvatar,
        AppResourceCache.getDimenQuarter().toInt(),
        AppResourceCache.getDimenQuarter().toInt()
    )

}

/**
 * Example: the seat held user A and now gets null data with the same state, so the first branch
 * clears the cache and shows the placeholder, and the state branch is skipped; if the state also
 * changed, showNoUserView runs twice.
 */
fun setData(chatData: RoomChatMic?, state: Int, index: Int) {
    if (mIndex != index) {
        mIndex = index
    }
    // Empty uid means an empty seat.
    if (chatData?.user?.uid.isNullOrEmpty()) {
        if (mChatData?.user?.uid.isNullOrEmpty().not()) {
            mChatData = null
            hideUserView()
            showNoUserView()
        }
        // state 相反
        if (mState == null || mState != state) {
            mState = state
            showNoUserView()
        }
        return
    } else {
        // The placeholder is hidden only when the seat was empty before.
        if (mChatData?.user?.uid.isNullOrEmpty()) {
            hideNoUserView()
        }
        // if user not null, then check every fields
        if (chatData?.user?.equalUid(mChatData?.user?.uid) == true && mState != null && mState == state) {
            // Same user and same state: only the changed fields are copied into the cached object
            // and only the controls that depend on them refresh; avatar, role and overlay are not
            // redrawn.
            if (chatData.micStatus != mChatData?.micStatus) {
                mChatData?.micStatus = chatData.micStatus
                controlMuteBtn()
            }
            // If both owner and presenter flags changed, controlOffBtn runs twice with the same
            // result.
            if (chatData.ownerOnMic != mChatData?.ownerOnMic) {
                mChatData?.ownerOnMic = chatData.ownerOnMic
                controlOffBtn()
            }
            if (chatData.presenterOnMic != mChatData?.presenterOnMic) {
                mChatData?.presenterOnMic = chatData.presenterOnMic
                controlOffBtn()
            }
        } else {
            // setData
            mChatData = chatData
            // A new user or a new state: the incoming object itself is cached and everything is
            // redrawn.
            mState = state
            setDataWithUser()
        }
    }
}

/**
 * Exposes the cached object, including any in-place changes setData made.
 */
val data: RoomChatMic?
    get() {
        return mChatData
    }

/**
 * Acts only when the state changes; with a user present, leaving the zero state stops the mic
 * style, and only the mute and off controls refresh, not the avatar, role or overlay.
 */
fun setState(state: Int) {
    if (mState == null || state != mState) {
        mState = state
        if (mChatData?.user?.uid.isNullOrEmpty().not()) {
            if (!isCodeZero(mState)) {
                stopMicStyle()
            }
            controlMuteBtn()
            controlOffBtn()
        } else {
            hideUserView()
            showNoUserView()
        }
    }
}

/**
 * Full redraw for a seated user; the click listeners are set again on each redraw but read
 * mChatData and mIndex when clicked.
 */
private fun setDataWithUser() {
    if (mChatData?.user?.uid.isNullOrEmpty()) return

    setVisibleOrGone(mViewBinding.ktvMatchUserView, true)

    mViewBinding.ktvMatchSingleAvatar.setAvatar(url = mChatData?.user?.avatarUrl, avatarModifiers = mChatData?.user?.avatarModifiers, parentView = this)
    controlAvatarAnimate()
    setGenderIcon(mViewBinding.ktvMatchSingleGender, mChatData?.user?.gender)
    controlMuteBtn()
    controlOffBtn()
    controlRoleText()
    controlBigImage()
    mViewBinding.ktvMatchSingleRoot.setOnClickListener {
        clickOption?.invoke(model, "click_user", mChatData, mIndex)
    }
    mViewBinding.ktvMatchSingleOff.setOnClickListener {
        clickOption?.invoke(model, "click_off", mChatData, mIndex)
    }
}

/**
 * The animation is stopped as well as hidden, so it does not keep running while invisible.
 */
private fun hideNoUserView() {
    setVisibleOrGone(mViewBinding.ktvMatchEmpty, false)
    setVisibleOrGone(mViewBinding.ktvMatchEmptyLottie, false)
    if (mViewBinding.ktvMatchEmptyLottie.isAnimating) {
        stopAnimatedDrawable(mViewBinding.ktvMatchEmptyLottie)
    }
}

/**
 * Cancels the pending overlay timer and hides the overlay at once, so no old timer fires after the
 * user leaves.
 */
private fun hideUserView() {
    setVisibleOrGone(mViewBinding.ktvMatchUserView, false)
    stopMicStyle()
    updateBigImageJob?.cancel()
    goneHeadMicEmoji()
}

/**
 * The matching animation is stopped first and shown only for isCodeOne, so it restarts from the
 * beginning; a state matching none of the branches leaves the last image in place.
 */
private fun showNoUserView() {
    setVisibleOrGone(mViewBinding.ktvMatchEmpty, true)
    if (mViewBinding.ktvMatchEmptyLottie.isAnimating) {
        stopAnimatedDrawable(mViewBinding.ktvMatchEmptyLottie)
    }

    setVisibleOrGone(mViewBinding.ktvMatchEmptyLottie, isCodeOne(mState))
    when {
        isCodeZero(mState) -> {
            mViewBinding.ktvMatchEmpty.setImageResource(R.drawable.bg_online)
        }
        isCodeOne(mState) -> {
            mViewBinding.ktvMatchEmpty.setImageResource(R.drawable.bg_ktv_matching)
            mViewBinding.ktvMatchEmptyLottie.apply {
                // The images folder is set before the JSON loads so that its image layers can be
                // resolved.
                imageAssetsFolder = "ktv_match_ing_anim/"
                setAnimation("ktv_match_ing_anim.json")
                playAnimation()
            }
        }
        isValueTwo(mState) -> {
            // empty match image
            mViewBinding.ktvMatchEmpty.setImageResource(R.drawable.ic_ktv_sing_head_bg)
        }
    }
    // The state is read at click time, so a request is sent only if the seat is in the zero state
    // then.
    mViewBinding.ktvMatchEmpty.setOnClickListener {
        if (!isCodeZero(mState)) return@setOnClickListener
        clickOption?.invoke(model, "click_request_on", mChatData, mIndex)
    }
}

/**
 * The owner check comes before the presenter check; anyone else gets the guest label only when
 * micRoomId is non-blank and differs from the model's roomId, so with a null model any non-blank
 * micRoomId shows it.
 */
private fun controlRoleText() {
    val context = model
    val textView = mViewBinding.ktvMatchSingleRole
    if (context?.isOwner(mChatData?.user) == true) {
        setVisibleOrGone(textView, true)
        setTextRes(textView, R.string.chat_owner_title)
        setBackgroundRes(textView, R.drawable.bg_chat_role_owner)
    } else if (context?.isPresenter(mChatData?.user) == true) {
        setVisibleOrGone(textView, true)
        setTextRes(textView, R.string.chat_presenter_title)
        setBackgroundRes(textView, R.drawable.bg_chat_role_owner)
    } else {
        // guest from another room
        if (mChatData?.micRoomId.isNullOrBlank() || mChatData?.micRoomId == context?.roomId) {
            setVisibleOrGone(textView, false)
        } else {
            setVisibleOrGone(textView, true)
            setTextRes(textView, R.string.guest_title)
            setBackgroundRes(textView, R.drawable.bg_chat_role_guest)
        }
    }
}

/**
 * Refreshes only the controls that depend on presenter and owner roles, and only when the seat has
 * a user.
 */
fun updatePresenter() {
    if (mChatData?.user?.uid.isNullOrEmpty().not()) {
        controlOffBtn()
        // text role
        controlRoleText()
    }
}

/**
 * On one's own seat, an owner sees the off button only if a presenter exists and is on the mic, a
 * presenter only if the owner is on the mic, and anyone else when isManager() returns false. On
 * another user's seat, the owner sees it for non-presenters, or for the presenter while the owner
 * is on the mic; a presenter sees it for anyone who is not the owner.
 */
private fun controlOffBtn() {
    if (!isCodeZero(mState) || mChatData?.user?.uid.isNullOrEmpty()) {
        setVisibleOrGone(mViewBinding.ktvMatchSingleOff, false)
    } else {
        val user = mChatData?.user
        val showOff = if (AccountManager.isSameUser(user)) {
            when {
                model?.isOwner() == true && model?.hasPresenter() == true && model?.isPresenterOnChatMic() == true -> true
                model?.isPresenter() == true && model?.hasPresenter() == true && model?.isOwnerOnChatMic() == true -> true
                else -> model?.isManager() == false
            }
        } else {
            when {
                model?.isOwner() == true && model?.isPresenter(user) == true && model?.isOwnerOnChatMic() == true -> true
                model?.isOwner() == true && model?.isPresenter(user) == false -> true
                else -> model?.isPresenter() == true && model?.isOwner(user) == false
            }
        }
        setVisibleOrGone(mViewBinding.ktvMatchSingleOff, showOff)
    }
}

/**
 * The animation stops when the state is not zero, micStatus passes isOneOrTwo, the sound-wave jank
 * effect is enabled, or micDynamicPlaying() returns false; a null result from it does not stop it,
 * and a missing style id falls back to 0.
 */
fun controlAvatarAnimate() {
    if (!isCodeZero(mState) || isOneOrTwo(mChatData?.micStatus)
        || (model?.roomRepository?.isJankEffectEnabled(JankEffectType.SOUND_WAVE) == true)
        || mChatData?.micDynamicPlaying()?.not() == true) {
        stopMicStyle()
    } else {
        animManager.showAvatarAnimate(mChatData?.user?.micDynamicStyleId ?: 0)
    }
}

/**
 * Clearing micDynamicStyleState on the cached object lets its next update decide the style again.
 */
internal fun stopMicStyle() {
    mChatData?.micDynamicStyleState = null
    micStyleDelayJob?.cancel()
    animManager.stopAnim()
}


/**
 * Each overlay is shown once: bigImage is cleared after handling so later redraws do not replay
 * it. While the tag shows the other overlay, or when the emoji id is unknown, the method returns
 * before clearing, so the request waits for a later call. An emoji that has no sound file and
 * fails isTypeTwo, or an unknown type, is cleared without being shown.
 */
fun controlBigImage() {

    // 1、判断状态
    if (!isCodeZero(mState)) {
        goneHeadMicEmoji()
        return
    }

    // 2、取大图
    val atom = mChatData?.bigImage ?: return
    val emojiId = atom.emojiId
    if (atom.type == 0 && emojiId != null) {
        // This tag is set by updateMonsterCryImage and cleared by goneHeadMicEmoji.
        if (mViewBinding.ktvMatchSingleDice.getTag(R.id.tag_view) == true) {
            return
        }
        val emojiBean = EmojiManager.findEmojiById(emojiId) ?: return
        when {
            emojiBean.hasSoundFile() -> {
                updateBigImageJob?.cancel()
                updateMicBigEmojiImage(emojiBean)
            }
            emojiBean.isTypeTwo() -> {
                updateBigImageJob?.cancel()
                updateDiceEmojiImage(emojiBean, atom.diceNum)
            }
        }
    } else if (atom.type == 1) {
        updateBigImageJob?.cancel()
        updateMonsterCryImage(atom)
    }
    mChatData?.bigImage = null
}

/**
 * Timer that hides the overlay; each new overlay cancels the previous one so an older timer cannot
 * hide it early.
 */
private var updateBigImageJob: Job? = null
/**
 * URLs ending in .png go through loadUrl, all others through loadStaticImage with a fallback
 * drawable; the avatar is darkened and the overlay hides after 3 s.
 */
private fun updateMicBigEmojiImage(emojiBean: PokeEmojiBean) {
    val url = emojiBean.url
    if (url?.endsWith(".png") == true) {
        mViewBinding.ktvMatchSingleDice.loadUrl(url = url)
    } else {
        mViewBinding.ktvMatchSingleDice.loadStaticImage(info = url, options = GlideImageOptions.Builder()
            .placeholder(R.drawable.bg_anchor)
            .errorDrawable(R.drawable.bg_anchor))
    }
    setVisible(mViewBinding.ktvMatchSingleDice)
    // avatar with mask
    mViewBinding.ktvMatchSingleAvatar.showBlackShadow(true)
    // updateBigImageJob
    updateBigImageJob = scope?.launch(Dispatchers.Main) {
        // if done, go away
        delay(3000)
        goneHeadMicEmoji()
    }
}

/**
 * 播放骰子动图，结束后显示点数对应的静态图
 */
private fun updateDiceEmojiImage(emojiBean: PokeEmojiBean, diceNum: Int?) {
    // avatar with mask
    mViewBinding.ktvMatchSingleAvatar.showBlackShadow(true)
    // No timer is started here; the overlay is hidden after the animation finishes and its static
    // frame has shown, or when loading fails.
    GlideRequestsProvider.with(mViewBinding.ktvMatchSingleDice.context)
        .`as`(FrameSequenceDrawable::class.java)
        .load(emojiBean.url)
        .listener(EmojiFrameListener(emojiBean, diceNum, this))
        .into(mViewBinding.ktvMatchSingleDice)
    setVisible(mViewBinding.ktvMatchSingleDice)
}

/**
 * The mask marks another user's muted seat; one's own seat gets a mute button whose icon follows
 * micStatus, and the owner, or a presenter looking at a non-owner, gets one too.
 */
fun controlMuteBtn() {
    val showBlackMask: Boolean =
        isCodeZero(mState)
                && AccountManager.isDifferentUser(mChatData?.user)
                && isOneOrTwo(mChatData?.micStatus)
    // Also set by the overlay methods; goneHeadMicEmoji restores this same value afterwards.
    mViewBinding.ktvMatchSingleAvatar.showBlackShadow(showBlackMask)
    setVisibleOrGone(mViewBinding.ktvMatchSingleMuteBig, showBlackMask)

    // 当前麦用户为自己的下麦按钮
    if (isCodeZero(mState) && mChatData?.user?.uid.isNullOrEmpty().not()) {
        if (AccountManager.isSameUser(mChatData?.user)) {
            setVisibleOrGone(mViewBinding.ktvMatchSingleMute, true)
            when {
                isLevelOne(mChatData?.micStatus) -> mViewBinding.ktvMatchSingleMute.setImageResource(
                    R.drawable.icon_live_btn_microphone_off)
                isCodeTwo(mChatData?.micStatus) -> mViewBinding.ktvMatchSingleMute.setImageResource(
                    R.drawable.icon_live_btn_microphone_on)
                else -> mViewBinding.ktvMatchSingleMute.setImageResource(
                    R.drawable.icon_live_btn_microphone_controlled)
            }
            mViewBinding.ktvMatchSingleMute.setOnClickListener {
                clickOption?.invoke(model, "click_mute", mChatData, mIndex)
            }
        } else if (model?.isOwner() == true || (model?.isPresenter() == true && !model?.isOwner(
                mChatData?.user)!!)) {
            // 麦序上用户不是自己
            setVisibleOrGone(mViewBinding.ktvMatchSingleMute, true)
            if (isLevelOne(mChatData?.micStatus)) {
                mViewBinding.ktvMatchSingleMute.setImageResource(
                    R.drawable.icon_live_btn_microphone_on)
            } else {
                mViewBinding.ktvMatchSingleMute.setImageResource(
                    R.drawable.icon_live_btn_microphone_controlled)
            }
            mViewBinding.ktvMatchSingleMute.setOnClickListener {
                clickOption?.invoke(model, "click_mute", mChatData, mIndex)
            }
        } else {
            setVisibleOrGone(mViewBinding.ktvMatchSingleMute, false)
        }
    } else {
        setVisibleOrGone(mViewBinding.ktvMatchSingleMute, false)
    }
}


/**
 * Holds the view so it can swap in the static frame and set its hide timer from Glide's callbacks.
 */
private class EmojiFrameListener(
    private val emojiBean: PokeEmojiBean,
    private val diceNum: Int?,
    private val view: KtvMatchUserView,
) : RequestListener<FrameSequenceDrawable> {

    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: Target<FrameSequenceDrawable>,
        isFirstResource: Boolean,
    ): Boolean {
        // Hides the overlay on the main dispatcher; returning false lets Glide go on with its
        // normal failure handling.
        view.updateBigImageJob = view.scope?.launch(Dispatchers.Main) {
            view.goneHeadMicEmoji()
        }
        return false
    }

    override fun onResourceReady(
        resource: FrameSequenceDrawable,
        model: Any,
        target: Target<FrameSequenceDrawable>?,
        dataSource: DataSource,
        isFirstResource: Boolean,
    ): Boolean {
        // Only a positive repeatCount sets a finite loop count; otherwise the drawable's own loop
        // settings apply.
        if (emojiBean.repeatCount > 0) {
            resource.setLoopCount(emojiBean.repeatCount)
            resource.setLoopBehavior(1)
        }
        // When the loops finish, the animation is replaced by the still image for the rolled
        // number.
        resource.setOnFinishedListener {
            showDiceStaticFrame(emojiBean, diceNum, view, resource)
        }
        return false
    }

    companion object {
        @JvmStatic
        private fun showDiceStaticFrame(
            emojiBean: PokeEmojiBean,
            diceNum: Int?,
            view: KtvMatchUserView,
            resource: FrameSequenceDrawable,
        ) {
            // show static dice
            val splitArray = emojiBean.staticUrls
            // diceNum is a 1-based index into staticUrls: 3 with six URLs picks splitArray[2];
            // null, 0 or a number above the list size hides the overlay.
            if (splitArray.isNullOrEmpty() || diceNum == null || diceNum <= 0 || diceNum > splitArray.size) {
                // dismiss dice
                view.goneHeadMicEmoji()
                return
            }
            val diceImage = splitArray[diceNum.minus(1)]
            view.mViewBinding.ktvMatchSingleDice.loadStaticImage(info = diceImage)
            // The final frame stays for 1 s before the overlay hides.
            view.updateBigImageJob = view.scope?.launch(Dispatchers.Main) {
                delay(1000)
                view.goneHeadMicEmoji()
            }
        }
    }
}

/**
 * Loads from a local path and sets the tag that makes controlBigImage hold back emoji overlays
 * during its 5 s display.
 */
private fun updateMonsterCryImage(bigImage: RoomChatMicImage) {
    mViewBinding.ktvMatchSingleDice.loadFrameSequence(path = bigImage.localUrl ?: "")
    mViewBinding.ktvMatchSingleDice.setTag(R.id.tag_view, true)
    setVisible(mViewBinding.ktvMatchSingleDice)
    updateBigImageJob = scope?.launch(Dispatchers.Main) {
        delay(5000)
        goneHeadMicEmoji()
    }
}

/**
 * Clears the image and the tag, then restores the mask with the same rule as controlMuteBtn, so
 * removing the overlay does not undo a mute mask.
 */
internal fun goneHeadMicEmoji() {
    setGone(mViewBinding.ktvMatchSingleDice)
    stopAnimatedDrawable(mViewBinding.ktvMatchSingleDice)
    mViewBinding.ktvMatchSingleDice.setImageResource(0)
    mViewBinding.ktvMatchSingleDice.setTag(R.id.tag_view, null)
    mViewBinding.ktvMatchSingleAvatar.showBlackShadow(
        isCodeZero(mState)
                && AccountManager.isDifferentUser(mChatData?.user)
                && isOneOrTwo(mChatData?.micStatus))
}

/**
 * Cancels the timers and stops the drawables so nothing keeps animating or fires after the view
 * leaves the window.
 */
override fun onDetachedFromWindow() {
    updateBigImageJob?.cancel()
    stopMicStyle()
    stopAnimatedDrawable(mViewBinding.ktvMatchSingleDice)
    stopAnimatedDrawable(mViewBinding.ktvMatchEmptyLottie)
    super.onDetachedFromWindow()
}

init {
    mViewBinding = KtvMatchUserLayoutBinding.inflate(
        LayoutInflater.from(context),
        this@KtvMatchUserView, true)
    // Lets child views draw outside this view's bounds.
    clipChildren = false
}

}
