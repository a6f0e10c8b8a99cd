/*
 * Renders one microphone seat in a KTV room: name, avatar, mute, role, follow and start-sing
 * controls, a looping speaking animation around the avatar, and temporary big images drawn over
 * it. Call initSet first to supply the view model, coroutine scope and click callback, then call
 * setData for each bound RoomChatMic. setData sizes the layout for the seat count and then passes
 * the user through the relation, avatar-animation, role, big-image and sing-state steps. Two timed
 * jobs run on the supplied scope: micStyleDelayJob stops the animation and updateBigImageJob hides
 * the big image. Detaching from the window cancels the big-image job and stops the animation.
 */
package com.telmezo.android.renvolix.section.ktv

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.telmezo.android.mini_anko.setTextRes
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.app.AppResourceCache
import com.telmezo.android.renvolix.app.GlideRequestsProvider
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.config.ClientConfigManager
import com.telmezo.android.renvolix.common.karaemoji.emojimanager.EmojiManager
import com.telmezo.android.renvolix.common.karaemoji.emojimanager.PokeEmojiBean
import com.telmezo.android.renvolix.databinding.KtvMicOnLayoutBinding
import com.telmezo.android.renvolix.framesequence.FrameSequenceDrawable
import com.telmezo.android.renvolix.liveroom.data.RoomChatMic
import com.telmezo.android.renvolix.liveroom.data.RoomChatMicImage
import com.telmezo.android.renvolix.liveroom.jank.JankEffectType
import com.telmezo.android.renvolix.liveroom.view.AnimViewManager
import com.telmezo.android.renvolix.liveroom.viewmodels.LiveRoomViewModel
import com.telmezo.android.renvolix.utils.isCodeTwo
import com.telmezo.android.renvolix.utils.isLevelOne
import com.telmezo.android.renvolix.utils.isLevelZero
import com.telmezo.android.renvolix.utils.isNotFollowing
import com.telmezo.android.renvolix.utils.isOneOrTwo
import com.telmezo.android.renvolix.utils.isTypeOne
import com.telmezo.android.renvolix.utils.isValueThree
import com.telmezo.android.renvolix.utils.setGone
import com.telmezo.android.renvolix.utils.setViewSize
import com.telmezo.android.renvolix.utils.setVisible
import com.telmezo.android.renvolix.utils.setVisibleOrGone
import com.telmezo.android.renvolix.utils.stopAnimatedDrawable
import image.GlideImageOptions
import image.loadFrameSequence
import image.loadStaticImage
import image.loadUrl
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Declared open so subclasses can override the two root-sizing hooks below.
 */
open class KtvMicOnView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Keys passed as the first argument of clickOption; setData wires START_SING, MUTE, USER and
     * FOLLOW to their views.
     */
    companion object {
        const val OPTION_MUTE = "click_mute"
        const val OPTION_OFF = "click_off"
        const val OPTION_REQUEST_ON = "click_request_on"
        const val OPTION_FOLLOW = "click_follow"
        const val OPTION_START_SING = "start_sing"
        const val OPTION_USER = "click_user"
        const val OPTION_PRESENTER = "presenter_changed"
        const val OPTION_MIC_STYLE = "click_mic_dynamic_style"
    }

    /**
     * Inflated with attachToParent true, so every child view exists from construction on, before
     * initSet runs.
     */
    @JvmField
    internal val mViewBinding: KtvMicOnLayoutBinding = KtvMicOnLayoutBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Set by initSet. Every timed job is started with scope?.launch, so while this is null no job
     * starts and nothing is hidden or stopped on a timer.
     */
    internal var scope: CoroutineScope? = null
    private var animManager: AnimViewManager? = null
    /**
     * Holds at most one pending stop; endAnimAfter3s cancels it before scheduling a new one.
     */
    private var micStyleDelayJob: Job? = null
    /**
     * Holds the uid of the most recently bound user; only setData writes it.
     */
    var viewUserId: String? = null
        private set
    /**
     * Holds the user last passed to showAvatarAnimate, so stopMicStyle clears micDynamicStyleState
     * on that same object.
     */
    private var curUser: RoomChatMic? = null
    /**
     * Holds the size argument of the last setData call.
     */
    private var showStyle = 2
    var model: LiveRoomViewModel? = null
    /**
     * Receives the option key, the bound RoomChatMic and its index on each wired click.
     */
    private var clickOption: ((String, RoomChatMic, Int) -> Unit)? = null

    /**
     * With clipChildren false, children such as the avatar animation may draw outside this view's
     * bounds.
     */
    init {
        clipChildren = false
        showStyle = 2
    }

    /**
     * Until this runs, animManager is null, so showAvatarAnimate never starts an animation and the
     * clicks have no callback.
     */
    fun initSet(
        model: LiveRoomViewModel?,
        scope: CoroutineScope?,
        clickOption: ((String, RoomChatMic, Int) -> Unit)?
    ) {
        this.model = model
        this.scope = scope
        this.clickOption = clickOption
        mViewBinding.ktvMicOnAvatarAnim.setLoop(Int.MAX_VALUE)
        // The fallback scope is used only by AnimViewManager; endAnimAfter3s and the big-image
        // timers still read this.scope, which may be null.
        val s = this.scope ?: CoroutineScope(SupervisorJob() + Dispatchers.Main)
        // The lambda schedules the delayed stop through endAnimAfter3s.
        animManager = AnimViewManager(mViewBinding.ktvMicOnAvatarAnim, s) {
            endAnimAfter3s()
        }
    }

    /**
     * Cancelling first means repeated calls restart the countdown; a call 2 s into a pending stop
     * pushes the stop to 3 s from the new call.
     */
    private fun endAnimAfter3s() {
        micStyleDelayJob?.cancel()
        micStyleDelayJob = scope?.launch {
            delay(3000)
            stopMicStyle()
        }
    }

    /**
     * Cancelling here keeps a pending timer from running goneHeadMicEmoji after detach.
     */
    override fun onDetachedFromWindow() {
        updateBigImageJob?.cancel()
        stopMicStyle()
        super.onDetachedFromWindow()
    }

    /**
     * Layout sizing runs before content. Click listeners are reassigned on each call, so clicks
     * report the latest micUser and index.
     */
    fun setData(micUser: RoomChatMic, size: Int = 2, index: Int = 0, entrance: Int = 0) {
        val scope = this.scope
        this.showStyle = size
        // Only a size of exactly 2 takes the two-seat layout; any other value, including 1, takes
        // the larger layout.
        if (size == 2) {
            setTwoStyle()
        } else {
            setMoreThanTwoStyle()
        }

        viewUserId = micUser.user?.uid
        // The name is hidden only when entrance is 1.
        mViewBinding.ktvMicOnName.setVisibleOrGone(entrance != 1)
        mViewBinding.ktvMicOnName.text = micUser.user?.screenName
        // The big mute badge and the avatar shadow follow the same micStatus test.
        mViewBinding.ktvMicOnMuteBig.setVisibleOrGone(micUser.micStatus.isOneOrTwo())
        mViewBinding.ktvMicOnAvatar.showBlackShadow(micUser.micStatus.isOneOrTwo())
        setUpRelation(micUser)

        // The mute button appears only on the current account's own seat. isLevelOne is checked
        // before isCodeTwo, so a status matching both shows the lock icon.
        if (AccountManager.instance.isDifferentUser(micUser.user)) {
            mViewBinding.ktvMicOnMute.setVisibleOrGone(false)
        } else {
            mViewBinding.ktvMicOnMute.setVisibleOrGone(true)
            when {
                micUser.micStatus.isLevelOne() -> mViewBinding.ktvMicOnMute.setImageResource(R.drawable.ic_mic_on_lock)
                micUser.micStatus.isCodeTwo() -> mViewBinding.ktvMicOnMute.setImageResource(R.drawable.ic_mic_on_profile)
                else -> mViewBinding.ktvMicOnMute.setImageResource(R.drawable.ic_mic_on_open)
            }
        }

        mViewBinding.ktvMicOnAvatar.setAvatar(
            micUser.user?.avatarUrl,
            micUser.user?.avatarModifiers,
            frameOrder = ClientConfigManager.xConfig.debug.testRoomChatModifierUseFrameSequence,
            clsTarget = this,
        )
        showAvatarAnimate(micUser)

        // Recomputed from the model on every bind and written back into micUser; without a model
        // it becomes false. This must precede updateMicRole, which reads it.
        micUser.isPresenter = this@KtvMicOnView.model?.isPresenter(micUser.user) ?: false
        updateMicRole(micUser)

        // setBigImage consumes micUser.bigImage, so a later bind with the same object does not
        // replay the image.
        setBigImage(micUser)
        setUpSingState(micUser)

        mViewBinding.ktvMicOnStartSing.setOnClickListener {
            clickOption?.invoke(OPTION_START_SING, micUser, index)
        }
        mViewBinding.startSingBottomBg.setOnClickListener {
            clickOption?.invoke(OPTION_START_SING, micUser, index)
        }

        mViewBinding.ktvMicOnMute.setOnClickListener {
            clickOption?.invoke(OPTION_MUTE, micUser, index)
        }
        mViewBinding.ktvMicOnItemRoot.setOnClickListener {
            clickOption?.invoke(OPTION_USER, micUser, index)
        }
        mViewBinding.ktvMicOnFollow.setOnClickListener {
            clickOption?.invoke(OPTION_FOLLOW, micUser, index)
        }

    }

    /**
     * Root size for the larger layout; when the debug flag is set, the width and height use
     * dimenBigger.
     */
    protected open fun setMoreThanTwoStyleRootParams(rootParams: ViewGroup.LayoutParams) {
        rootParams.width =
            (if (AppResourceCache.isDebugEnabled) AppResourceCache.dimenBigger else AppResourceCache.dimenFull).toInt()
        rootParams.height =
            (if (AppResourceCache.isDebugEnabled) AppResourceCache.dimenBigger else AppResourceCache.dimenFull).toInt()
    }

    /**
     * Root size for the two-seat layout, chosen the same way between dimenDivider and dimenTiny.
     */
    protected open fun setTwoStyleRootParams(rootParams: ViewGroup.LayoutParams) {
        rootParams.width =
            (if (AppResourceCache.isDebugEnabled) AppResourceCache.dimenDivider else AppResourceCache.dimenTiny).toInt()
        rootParams.height =
            (if (AppResourceCache.isDebugEnabled) AppResourceCache.dimenDivider else AppResourceCache.dimenTiny).toInt()
    }

    /**
     * The follow button appears only for another user whom isNotFollowing reports for
     * micUser.relation.
     */
    fun setUpRelation(micUser: RoomChatMic) {
        mViewBinding.ktvMicOnFollow.setVisibleOrGone(
            (AccountManager.instance.isDifferentUser(micUser.user)) && (isNotFollowing(
                micUser.relation
            ))
        )
    }

    /**
     * The first matching branch wins. If curWayType passes isValueThree, the button is hidden for
     * everyone. If a presenter exists and it is not this user, the button stays hidden even on the
     * owner's seat.
     */
    fun setUpSingState(micUser: RoomChatMic) {
        val curWayType = this.model?.playWayTypeLiveData?.value?.first
        when {
            curWayType.isValueThree() -> changeStartSingVisible(false)
            AccountManager.instance.isDifferentUser(micUser.user) -> changeStartSingVisible(false)
            this.model?.isPresenter(micUser.user) ?: false -> changeStartSingVisible(micUser.singState.isTypeOne())
            this.model?.hasPresenter() ?: false -> changeStartSingVisible(false)
            //没有人是主唱
            this.model?.isOwner(micUser.user) ?: false -> changeStartSingVisible(micUser.singState.isTypeOne())
            else -> changeStartSingVisible(false)
        }
    }

    /**
     * curUser is stored before any early return, so every stop clears the state of the user being
     * bound.
     */
    fun showAvatarAnimate(micUser: RoomChatMic) {
        this.curUser = micUser
        // The animation stops whenever micStatus passes isOneOrTwo or micStreamStatus passes
        // isLevelZero.
        if (micUser.micStatus.isOneOrTwo() || micUser.micStreamStatus.isLevelZero()) {
            stopMicStyle()
            return
        }
        // Without a model or repository, this is false and the effect is not degraded.
        val isSoundLoudNess = model?.roomRepository?.shouldDegradeEffect(JankEffectType.SOUND_WAVE) ?: false
        val showMicStyleAnim = !isSoundLoudNess && micUser.micDynamicPlaying()
        if (!showMicStyleAnim) {
            stopMicStyle()
            return
        }

        // While an animation is already playing, a new bind only restarts the three-second stop,
        // so repeated speaking updates keep it running instead of restarting it.
        if (animManager?.isPlaying() == true) {
            //重复循环，就延迟三秒停止
            endAnimAfter3s()
            return
        }
        // A user without micDynamicStyleId is passed 0.
        animManager?.showAvatarAnimate(micUser.user?.micDynamicStyleId ?: 0)
    }

    /**
     * All three steps run on every stop, including when nothing is playing.
     */
    private fun stopMicStyle() {
        curUser?.micDynamicStyleState = null
        micStyleDelayJob?.cancel()
        animManager?.stopAnim()
    }

    /**
     * Checks run in order: the own seat never shows a role, and an owner who is also presenter
     * shows the owner label.
     */
    fun updateMicRole(micUser: RoomChatMic) {
        when {
            //是自己就不显示：房主、主唱
            AccountManager.instance.isSameUser(micUser.user) -> mViewBinding.ktvMicOnRole.setVisibleOrGone(false)
            // 是房主
            this.model?.isOwner(micUser.user) ?: false -> {
                mViewBinding.ktvMicOnRole.setVisibleOrGone(true)
                mViewBinding.ktvMicOnRole.setTextRes(R.string.liveroom_role_owner)
            }
            // 是主唱
            micUser.isPresenter -> {
                mViewBinding.ktvMicOnRole.setVisibleOrGone(true)
                mViewBinding.ktvMicOnRole.setTextRes(R.string.liveroom_role_singer)
            }
            else -> mViewBinding.ktvMicOnRole.setVisibleOrGone(false)
        }
    }

    /**
     * 大图：包括骰子、魔物的啼哭
     */
    private var updateBigImageJob: Job? = null
    /**
     * Type 0 needs an emojiId and type 1 shows the local frame sequence; other types show nothing.
     * In each of these cases, bigImage is cleared at the end.
     */
    private fun setBigImage(micUser: RoomChatMic) {
        micUser.bigImage?.also { bigImage ->
            if (bigImage.type == 0 && bigImage.emojiId != null) {
                // The tag is true only after updateMonsterCryImage and is cleared by
                // goneHeadMicEmoji, so type-0 emojis are ignored while that image is up.
                val isFrameSequenceDrawable = mViewBinding.ktvMicOnDice?.getTag(R.id.dice_load_success) == true
                // This early return, and the one for an unknown emojiId, skip the clearing below,
                // so bigImage stays set for the next bind.
                if (isFrameSequenceDrawable) return@also
                val emojiBean = EmojiManager.findEmojiById(bigImage.emojiId) ?: return@also
                // An emoji with a sound file takes the static path even if isTypeTwo is also true.
                // An emoji with neither shows nothing.
                if (emojiBean.hasSoundFile()) {
                    updateBigImageJob?.cancel()
                    updateMicBigEmojiImage(emojiBean, micUser)
                } else if (emojiBean.isTypeTwo) {
                    updateBigImageJob?.cancel()
                    updateDiceEmojiImage(emojiBean, bigImage.diceNum, micUser)
                }
            } else if (bigImage.type == 1) {
                updateBigImageJob?.cancel()
                updateMonsterCryImage(bigImage, micUser)
            }
            //此时清空避免频繁改变重复拿到 BigImage而设置
            micUser.bigImage = null
        }
    }

    /**
     * URLs ending in .png go through loadUrl; any other URL goes through loadStaticImage with the
     * default profile drawable as placeholder and error image. Either way, the image hides after 3
     * s.
     */
    private fun updateMicBigEmojiImage(emojiBean: PokeEmojiBean, micUser: RoomChatMic) {
        if (emojiBean.url?.endsWith(".png") == true) {
            mViewBinding.ktvMicOnDice?.loadUrl(emojiBean.url)
        } else {
            mViewBinding.ktvMicOnDice?.loadStaticImage(
                emojiBean.url,
                options = GlideImageOptions.Builder()
                    .placeholder(R.drawable.common_profile_default2)
                    .errorDrawable(R.drawable.common_profile_default2)
            )
        }
        mViewBinding.ktvMicOnDice?.setVisible()
        mViewBinding.ktvMicOnAvatar.showBlackShadow(true)
        updateBigImageJob = scope?.launch(Dispatchers.Main) {
            delay(3_000)
            goneHeadMicEmoji(micUser)
        }
    }

    /**
     * Drives the dice sequence: play the animation, then show the rolled face, then hide it.
     */
    private class EmojiLoadListener(
        private val emojiBean: PokeEmojiBean,
        private val diceNum: Int?,
        private val view: KtvMicOnView,
        private val micUser: RoomChatMic
    ) : RequestListener<FrameSequenceDrawable> {
        /**
         * Returning false lets Glide still set the drawable into the target view.
         */
        override fun onResourceReady(
            resource: FrameSequenceDrawable, model: Any,
            target: Target<FrameSequenceDrawable>?, dataSource: DataSource,
            isFirstResource: Boolean
        ): Boolean {
            // The loop count and behaviour are changed only when repeatCount is positive;
            // otherwise the drawable keeps its own settings.
            if (emojiBean.repeatCount > 0) {
                resource.setLoopCount(emojiBean.repeatCount)
                resource.setLoopBehavior(1)
            }
            resource.setOnFinishedListener {
                showDiceFace(emojiBean, diceNum, view, micUser, it)
            }
            return false
        }

        /**
         * integer is the 1-based dice result. For example, 3 with six staticUrls shows
         * staticUrls[2]. A null, 0 or 7 hides the image at once instead.
         */
        private fun showDiceFace(
            emojiBean: PokeEmojiBean, integer: Int?, ktvMicOnView: KtvMicOnView,
            micUser: RoomChatMic, it: FrameSequenceDrawable?
        ) {
            if (emojiBean.staticUrls.isNullOrEmpty() || integer == null || integer <= 0 || integer > emojiBean.staticUrls!!.size) {
                view.goneHeadMicEmoji(micUser)
                return
            }
            val index = integer - 1
            val url = emojiBean.staticUrls!![index]
            val imageView = view.mViewBinding.ktvMicOnDice
            imageView.loadStaticImage(url)
            // The rolled face stays for 1 s before the avatar is restored.
            view.updateBigImageJob = view.scope?.launch(Dispatchers.Main) {
                delay(1_000)
                view.goneHeadMicEmoji(micUser)
            }
        }

        /**
         * No delay is used here: the hide is only posted through the scope, so with a null scope
         * the failed view stays visible.
         */
        override fun onLoadFailed(
            e: GlideException?, model: Any?, target: Target<FrameSequenceDrawable>,
            isFirstResource: Boolean,
        ): Boolean {
            view.updateBigImageJob = view.scope?.launch(Dispatchers.Main) {
                view.goneHeadMicEmoji(micUser)
            }
            return false
        }
    }

    /**
     * No timer is started here; hiding depends on EmojiLoadListener's finish or failure callbacks.
     */
    private fun updateDiceEmojiImage(emojiBean: PokeEmojiBean, diceNum: Int?, micUser: RoomChatMic) {
        mViewBinding.ktvMicOnAvatar.showBlackShadow(true)
        GlideRequestsProvider.with(mViewBinding.ktvMicOnDice.context).`as`(FrameSequenceDrawable::class.java)
            .load(emojiBean.url)
            .addListener(EmojiLoadListener(emojiBean, diceNum, this@KtvMicOnView, micUser))
            .into(mViewBinding.ktvMicOnDice)
        mViewBinding.ktvMicOnDice?.setVisible()
    }

    /**
     * A null localUrl is loaded as an empty string. The tag blocks type-0 emojis until the hide, 5
     * s later, clears it.
     */
    private fun updateMonsterCryImage(bigImage: RoomChatMicImage, micUser: RoomChatMic) {
        mViewBinding.ktvMicOnDice?.loadFrameSequence(bigImage.localUrl ?: "")
        mViewBinding.ktvMicOnDice.setTag(R.id.dice_load_success, true)
        updateBigImageJob = scope?.launch(Dispatchers.Main) {
            delay(5_000)
            goneHeadMicEmoji(micUser)
        }
    }

    /**
     * 头像换成原来样子
     */
    internal fun goneHeadMicEmoji(micUser: RoomChatMic) {
        // Resets the view fully so the next big image starts clean: the tag clears so setBigImage
        // accepts emojis again, and the shadow returns to the same micStatus rule that setData
        // uses.
        mViewBinding.ktvMicOnDice?.setGone()
        mViewBinding.ktvMicOnDice?.stopAnimatedDrawable()
        mViewBinding.ktvMicOnDice?.setImageResource(0)
        mViewBinding.ktvMicOnDice?.setTag(R.id.dice_load_success, null)
        mViewBinding.ktvMicOnAvatar.showBlackShadow(micUser.micStatus.isOneOrTwo())
    }

    private fun changeStartSingVisible(show: Boolean) {
        mViewBinding.ktvMicOnStartSing.setVisibleOrGone(show)
    }

    /**
     * Avatar and animation sizes shrink to 80 % when the debug flag is set; a dimenHalf of 100
     * gives an avatar of 80.
     */
    private fun setMoreThanTwoStyle() {
        val ktvMicOnAvatarLayoutParams = mViewBinding.ktvMicOnAvatar.layoutParams
        val avatarSize = if (AppResourceCache.isDebugEnabled) {
            (AppResourceCache.dimenHalf * 0.8).toInt()
        } else {
            AppResourceCache.dimenHalf.toInt()
        }
        ktvMicOnAvatarLayoutParams.width = avatarSize
        ktvMicOnAvatarLayoutParams.height = avatarSize
        mViewBinding.ktvMicOnAvatar.layoutParams = ktvMicOnAvatarLayoutParams

        val ktvMicOnAvatarAnimLayoutParams = mViewBinding.ktvMicOnAvatarAnim.layoutParams
        val avatarAnimRootSize = if (AppResourceCache.isDebugEnabled) {
            (AppResourceCache.dimenLarge * 0.8).toInt()
        } else {
            AppResourceCache.dimenLarge.toInt()
        }
        ktvMicOnAvatarAnimLayoutParams.width = avatarAnimRootSize
        ktvMicOnAvatarAnimLayoutParams.height = avatarAnimRootSize
        mViewBinding.ktvMicOnAvatarAnim.layoutParams = ktvMicOnAvatarAnimLayoutParams
        // The animation background is kept the same size as the animation view.
        mViewBinding.animBg.setViewSize(avatarAnimRootSize, avatarAnimRootSize)
        val ktvMicOnItemRootParams = mViewBinding.ktvMicOnItemRoot.layoutParams
        // Root sizing goes through the open hook so subclasses can change it.
        setMoreThanTwoStyleRootParams(ktvMicOnItemRootParams)
        mViewBinding.ktvMicOnItemRoot.layoutParams = ktvMicOnItemRootParams
    }

    private fun setDanMuStyle() {
        mViewBinding.blackBg.setVisibleOrGone(true)
        mViewBinding.space.setVisibleOrGone(true)
        mViewBinding.space2.setVisibleOrGone(true)
    }

    /**
     * Same steps as setMoreThanTwoStyle, using dimenSmaller and dimenTertiary and the two-seat
     * root hook.
     */
    private fun setTwoStyle() {
        val ktvMicOnAvatarLayoutParams = mViewBinding.ktvMicOnAvatar.layoutParams
        val avatarSize = if (AppResourceCache.isDebugEnabled) {
            (AppResourceCache.dimenSmaller * 0.8).toInt()
        } else {
            AppResourceCache.dimenSmaller.toInt()
        }
        ktvMicOnAvatarLayoutParams.width = avatarSize
        ktvMicOnAvatarLayoutParams.height = avatarSize
        mViewBinding.ktvMicOnAvatar.layoutParams = ktvMicOnAvatarLayoutParams

        val ktvMicOnAvatarAnimLayoutParams = mViewBinding.ktvMicOnAvatarAnim.layoutParams
        val avatarAnimRootSize = if (AppResourceCache.isDebugEnabled) {
            (AppResourceCache.dimenTertiary * 0.8).toInt()
        } else {
            AppResourceCache.dimenTertiary.toInt()
        }
        ktvMicOnAvatarAnimLayoutParams.width = avatarAnimRootSize
        ktvMicOnAvatarAnimLayoutParams.height = avatarAnimRootSize
        mViewBinding.ktvMicOnAvatarAnim.layoutParams = ktvMicOnAvatarAnimLayoutParams
        mViewBinding.animBg.setViewSize(avatarAnimRootSize, avatarAnimRootSize)
        val ktvMicOnItemRootParams = mViewBinding.ktvMicOnItemRoot.layoutParams
        setTwoStyleRootParams(ktvMicOnItemRootParams)
        mViewBinding.ktvMicOnItemRoot.layoutParams = ktvMicOnItemRootParams
    }

}
