/*
 * Renders the single current-singer slot of a karaoke room. It shows the avatar, name, role tag,
 * follow, mute and start-sing buttons, a preparing animation and short-lived emoji overlays above
 * the avatar. A host must call setUpContext first, because the listeners, the avatar wave manager
 * and every delayed job use the model and lifecycle scope it stores. setCurrent is the main entry:
 * it fills the views from a Current and then calls changeTopView, setUpMuteView, showAvatarAnimate
 * and toggleNameTailIcon. Emoji overlays share one ImageView and one cancellable hide job, and
 * detaching clears the overlay, stops animations and drops the activity reference.
 */
package com.telmezo.android.renvolix.liveroom.view

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleCoroutineScope
import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.target.CustomViewTarget
import com.bumptech.glide.request.transition.Transition
import com.telmezo.android.mini_anko.setTextRes
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.app.GlideRequestsProvider
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.config.ClientConfigManager
import com.telmezo.android.renvolix.common.karaemoji.emojimanager.EmojiManager
import com.telmezo.android.renvolix.common.karaemoji.emojimanager.PokeEmojiBean
import com.telmezo.android.renvolix.common.log.AnalyticsTracker
import com.telmezo.android.renvolix.common.log.UmengLogger
import com.telmezo.android.renvolix.common.storage.StoragePrefs
import com.telmezo.android.renvolix.databinding.KtvSingleViewLayoutBinding
import com.telmezo.android.renvolix.framesequence.FrameSequenceDrawable
import com.telmezo.android.renvolix.liveroom.data.Current
import com.telmezo.android.renvolix.liveroom.data.RoomChatMicImage
import com.telmezo.android.renvolix.liveroom.jank.JankEffectType
import com.telmezo.android.renvolix.liveroom.log.LiveRoomLog
import com.telmezo.android.renvolix.liveroom.repository.LiveRoomRepository
import com.telmezo.android.renvolix.liveroom.viewmodels.LiveRoomViewModel
import com.telmezo.android.renvolix.section.login.LoginActivity
import com.telmezo.android.renvolix.section.webview.WebViewLauncher
import com.telmezo.android.renvolix.utils.dpDoubleToPxInt
import com.telmezo.android.renvolix.utils.dpToPxWithContext
import com.telmezo.android.renvolix.utils.isCodeThree
import com.telmezo.android.renvolix.utils.isLevelZero
import com.telmezo.android.renvolix.utils.isOneOrThree
import com.telmezo.android.renvolix.utils.isOneOrTwo
import com.telmezo.android.renvolix.utils.isTypeOne
import com.telmezo.android.renvolix.utils.setGone
import com.telmezo.android.renvolix.utils.setVisible
import com.telmezo.android.renvolix.utils.setVisibleOrGone
import com.telmezo.android.renvolix.utils.stopAnimatedDrawable
import image.GlideImageOptions
import image.loadFrameSequenceWithDefaults
import image.loadFrameSequence
import image.loadStaticImageWithDefaults
import image.loadUrlWithDefaults
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * A FrameLayout that inflates its own layout at construction; the JvmOverloads constructors let it
 * be created from XML or from code.
 */
class KtvSingleView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated with attachToParent true, so the layout's root becomes a child of this FrameLayout
     * and the binding exists before setUpContext runs.
     */
    val mViewBinding: KtvSingleViewLayoutBinding =
        KtvSingleViewLayoutBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Taken from the fragment in setUpContext and used to start the login and web screens; it is
     * set to null on detach, so those clicks do nothing afterwards.
     */
    var activity: FragmentActivity? = null
    var fragment: Fragment? = null
    /**
     * lateinit, so any method that reads model before setUpContext throws
     * UninitializedPropertyAccessException.
     */
    lateinit var model: LiveRoomViewModel
    /**
     * Created in initListener around the wave Lottie view. Its play callback schedules the
     * three-second stop, so a started wave ends three seconds later unless the stop is
     * rescheduled.
     */
    private var animManager: AnimViewManager? = null

    /**
     * Pending stop of the avatar wave. Each endAnimAfter3s call replaces it, so only the latest
     * timer can stop the wave.
     */
    private var avatarAnimJob: Job? = null
    /**
     * Same rule as model: it must be set by setUpContext before initListener, endAnimAfter3s or
     * any emoji overlay launches a job on it.
     */
    lateinit var lifeScope: LifecycleCoroutineScope

    /** Sets what the view works with before it is shown: the room's model, scope and fragment. */
    fun setUpContext(model: LiveRoomViewModel, lifeScope: LifecycleCoroutineScope, fragment: Fragment) {
        this.model = model
        this.lifeScope = lifeScope
        this.fragment = fragment
        this.activity = fragment.activity
        // Must run after model and lifeScope are assigned, because initListener builds the
        // AnimViewManager with lifeScope and the click handlers read model.
        initListener()
    }

    /**
     * Cancels any earlier timer first. Repeated calls while the wave plays therefore push the stop
     * to three seconds after the latest call instead of stacking several stops.
     */
    private fun endAnimAfter3s() {
        // 延时结束动画。
        avatarAnimJob?.cancel()
        avatarAnimJob = lifeScope.launch {
            delay(3000L)
            stopAvatarAnimate()
        }
    }

    /**
     * Shared by the dice, big-emoji and monster-cry overlays. It holds the delayed hide of
     * currentHeadMicEmoji and is cancelled before a new overlay starts and on detach.
     */
    private var updateEmojiImageJob: Job? = null

    /**
     * Fully resets the overlay: it hides it, stops any running animated drawable, and clears the
     * image and background. It also removes the monster-cry tag, so updateMicBigEmoji accepts type
     * 0 emojis again.
     */
    internal fun goneHeadMicEmoji() {
        mViewBinding.currentHeadMicEmoji?.setGone()
        mViewBinding.currentHeadMicEmoji?.stopAnimatedDrawable()
        mViewBinding.currentHeadMicEmoji?.setImageResource(0)
        mViewBinding.currentHeadMicEmoji?.setBackgroundResource(0)
        mViewBinding.currentHeadMicEmoji?.setTag(R.id.current_head_emoji_id_tag, null)
    }

    init {
        // Lets child views draw outside this view's bounds instead of being clipped.
        setClipChildren(false)
    }

    private fun initListener() {
        // Logs the click and lets the model handle a tap on the current singer's avatar.
        mViewBinding.currentHead.setOnClickListener {
            AnalyticsTracker.logValueEvent(
                "ktv_room", "ktv_click_user", "current"
            )
            model.onClickCurrentUser()
        }
        mViewBinding.startSing.setOnClickListener {
            LiveRoomLog.logClickSingStart()
            model.startBgm()
        }
        // Without a login, the invite click opens the login screen with source ktv_room; once
        // logged in, it asks the model to choose a song.
        mViewBinding.noMicInvite.setOnClickListener {
            if (!AccountManager.instance.isLoggedIn()) {
                activity?.let { LoginActivity.start(it, "ktv_room", HashMap(), null, null, false) }
            } else {
                model.chooseSong()
            }
        }
        // Opens a fixed page through WebViewLauncher, and only while an activity is set.
        mViewBinding.currentTailIcon.setOnClickListener {
            activity?.let {
                WebViewLauncher.openUrl(
                    context = it,
                    url = WebViewLauncher.buildWebUrl("https://www.app.example/static/online/cli/product/dist/microphone.html")
                )
            }
        }
        // The requested state is the opposite of the current one. When roleMicState.isCodeThree(),
        // the current state comes from getIsMute and is applied with muteForSingMic; otherwise it
        // is the negated isOneOrTwo of the multi-mic user's micStatus and is applied with
        // muteForChatMic. Example: getIsMute() false gives isMute true and muteForSingMic(true).
        mViewBinding.micOff.setOnClickListener {
            val isMute: Boolean
            if (model.roleMicState.isCodeThree()) {
                isMute = !model.getIsMute()
                model.muteForSingMic(isMute)
            } else {
                isMute = !model.micUserMulti?.micStatus.isOneOrTwo()
                model.muteForChatMic(isMute)
            }
            AnalyticsTracker.recordEvent(
                "ktv_room",
                "mute",
                isMute.toString(),
                mapOf("from" to "current_mute_changed")
            )
        }
        mViewBinding.roomTopFocus.setOnClickListener {
            // Follows the single-mic user when present, otherwise the multi-mic user; the uid can
            // still be null and is passed on as is.
            val uid = model.currentMicUser?.user?.uid ?: model.micUserMulti?.user?.uid
            model.followUser(uid, null)
            val params: MutableMap<String, String?> = HashMap()
            params["room_id"] = model.roomId
            params["position"] = LiveRoomRepository.position()
            params["room_type"] = if (model.isFamilyRoom()) "family" else "self"
            UmengLogger.instance.logEventWithParams(
                "ktv_room",
                "click_mic_user_follow",
                params
            )
        }
        // Sets the wave view's loop count to Int.MAX_VALUE, leaving stopping to the manager and
        // the three-second timer.
        mViewBinding.avatarWaveAnimate.setLoop(Int.MAX_VALUE)
        animManager = AnimViewManager(
            mViewBinding.avatarWaveAnimate, lifeScope = lifeScope,
            playCallback = {
                endAnimAfter3s()
            })
    }

    /**
     * Label and icon show the action the tap will perform: a muted user sees unmute with the muted
     * icon, and an unmuted user sees mute with the on-mic icon.
     */
    private fun setUpMicOffBtn(isMute: Boolean) {
        val micOff = mViewBinding.micOff
        if (isMute) {
            micOff.text = micOff.context.getString(R.string.live_room_current_unmute)
            micOff.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.gift_tt_micmute, 0, 0, 0)
        } else {
            micOff.text = micOff.context.getString(R.string.live_room_current_mute)
            micOff.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.gift_tt_onmic, 0, 0, 0)
        }
    }

    /**
     * The wave is stopped and its timer cancelled when the user is muted, when isPrepare is set,
     * or when the SOUND_WAVE jank effect is enabled. Otherwise, and only while the fragment is
     * added, a playing wave just has its stop pushed back three seconds, and an idle one is
     * started.
     */
    fun showAvatarAnimate(isMute: Boolean, isPrepare: Boolean = false, animId: Int = 0) {
        if (isMute || isPrepare || model.roomRepository.isEffectEnabled(JankEffectType.SOUND_WAVE)) {
            stopAvatarAnimate()
            return
        }
        fragment?.let {
            if (it.isAdded) {
                animManager?.run {
                    if (isPlaying()) {
                        endAnimAfter3s()
                    } else {
                        // Inside run, this calls AnimViewManager's showAvatarAnimate with the
                        // style id, not this view's Boolean overload; the manager's play callback
                        // then schedules the stop.
                        showAvatarAnimate(animId)
                    }
                }
            }
        }
    }

    /**
     * Adds nothing if the container's first child is already a Lottie view, so repeated setCurrent
     * calls in the preparing state keep a single animation.
     */
    private fun showPrepareAnim(parentView: ViewGroup) {
        if (parentView.getChildAt(0) is LottieAnimationView) {
            return
        }
        val prepareAnimation = LottieAnimationView(context)
        prepareAnimation.setAnimation(R.raw.prepare_mai)
        prepareAnimation.playAnimation()
        prepareAnimation.repeatCount = ValueAnimator.INFINITE
        // Inserted at index 0 so that the check above and the pause in setCurrent find it with
        // getChildAt(0). Its size is 9.5 by 13.5 dp, converted to pixels.
        parentView.addView(
            prepareAnimation,
            0,
            LayoutParams(
                dpDoubleToPxInt(9.5),
                dpDoubleToPxInt(13.5)
            )
        )
    }

    /**
     * Showing reloads the asset as a frame sequence every time; hiding only sets the icon gone and
     * leaves its drawable in place.
     */
    private fun toggleNameTailIcon(show: Boolean) {
        if (show) {
            mViewBinding.currentTailIcon.setVisibleOrGone(true)
            with(mViewBinding.currentTailIcon) {
                loadFrameSequence(
                    "file:///android_asset/icon_name_tail_mic.png",
                    object : CustomViewTarget<ImageView, FrameSequenceDrawable>(this) {

                        // Load failures are ignored, so the icon stays visible with whatever it
                        // showed before.
                        override fun onLoadFailed(errorDrawable: Drawable?) {}

                        override fun onResourceReady(resource: FrameSequenceDrawable, transition: Transition<in FrameSequenceDrawable>?) {
                            resource.setLoopBehavior(2)
                            setImageDrawable(resource)
                        }

                        override fun onResourceCleared(placeholder: Drawable?) {
                        }

                    }
                )
            }
        } else {
            mViewBinding.currentTailIcon.setVisibleOrGone(false)
        }
    }

    /**
     * Plays the animated dice emoji and, when it finishes, shows the face for diceNum. The
     * listener returns false, so Glide still sets the drawable into the target itself.
     */
    private fun updateDiceEmojiImage(emojiBean: PokeEmojiBean, diceNum: Int?) {
        mViewBinding.currentHeadMicEmoji.setVisible()
        mViewBinding.currentHeadMicEmoji.setBackgroundResource(R.drawable.emoji_bg)
        GlideRequestsProvider.with(this@KtvSingleView)
            .`as`(
                FrameSequenceDrawable::class.java
            ).load(emojiBean.url)
            .listener(
                object : RequestListener<FrameSequenceDrawable> {

                    override fun onLoadFailed(
                        e: GlideException?, model: Any?, target: Target<FrameSequenceDrawable>,
                        isFirstResource: Boolean
                    ): Boolean = false

                    override fun onResourceReady(
                        resource: FrameSequenceDrawable, model: Any, target: Target<FrameSequenceDrawable>?,
                        dataSource: DataSource, isFirstResource: Boolean
                    ): Boolean {
                        // A positive repeatCount limits the animation to that many loops;
                        // otherwise the drawable keeps its own loop settings.
                        if (emojiBean.repeatCount > 0) {
                            resource.setLoopCount(emojiBean.repeatCount)
                            resource.setLoopBehavior(1)
                        }
                        resource.setOnFinishedListener {
                            // diceNum is a 1-based index into staticUrls and must be in 1..size.
                            // Example: diceNum 4 with six URLs shows staticUrls[3] for one second,
                            // while null, 0 or 7 hide the overlay as soon as the animation ends.
                            if (!emojiBean.staticUrls.isNullOrEmpty() && (diceNum ?: 0) > 0 && (diceNum ?: 0) <= (emojiBean.staticUrls?.size
                                    ?: 0)
                            ) {
                                val url = emojiBean.staticUrls!![diceNum!! - 1]
                                mViewBinding.currentHeadMicEmoji.loadStaticImageWithDefaults(url)
                                // Started from the finish callback, so this hide timer replaces
                                // whatever job is stored at that moment.
                                updateEmojiImageJob = lifeScope.launchWhenCreated {
                                    delay(1000L)
                                    goneHeadMicEmoji()
                                }
                            } else {
                                goneHeadMicEmoji()
                            }
                        }
                        return false
                    }
                }
            ).into(mViewBinding.currentHeadMicEmoji)
        mViewBinding.currentHeadMicEmoji?.setVisible()
    }


    /**
     * Handles emojis with a sound file. PNG URLs go through loadUrlWithDefaults; any other URL
     * goes through loadStaticImageWithDefaults with the default user icon as placeholder and error
     * image. Either way, the overlay hides after three seconds.
     */
    private fun updateMicBigEmojiImage(emojiBean: PokeEmojiBean) {
        mViewBinding.currentHeadMicEmoji.setVisible()
        mViewBinding.currentHeadMicEmoji.setBackgroundResource(R.drawable.emoji_bg)
        if (emojiBean.url?.endsWith(".png") == true) {
            mViewBinding.currentHeadMicEmoji?.loadUrlWithDefaults(emojiBean.url)
        } else {
            mViewBinding.currentHeadMicEmoji?.loadStaticImageWithDefaults(
                info = emojiBean.url,
                options = GlideImageOptions.Builder()
                    .placeholder(R.drawable.icon_user_default)
                    .errorDrawable(R.drawable.icon_user_default)
            )
        }
        mViewBinding.currentHeadMicEmoji?.setVisible()
        updateEmojiImageJob = lifeScope.launchWhenCreated {
            delay(3000)
            goneHeadMicEmoji()
        }
    }

    /**
     * Loads the monster-cry image from its local path as a frame sequence, with no background. The
     * tag set here makes updateMicBigEmoji ignore type 0 emojis until the five-second hide clears
     * it.
     */
    private fun updateMonsterCryImage(it: RoomChatMicImage) {
        mViewBinding.currentHeadMicEmoji?.setVisible()
        mViewBinding.currentHeadMicEmoji?.setBackgroundResource(0)
        mViewBinding.currentHeadMicEmoji?.loadFrameSequenceWithDefaults(
            it.localUrl.orEmpty()
        )
        mViewBinding.currentHeadMicEmoji?.setTag(R.id.current_head_emoji_id_tag, true)
        updateEmojiImageJob = lifeScope.launchWhenCreated {
            delay(5000)
            goneHeadMicEmoji()
        }
    }

    /**
     * Does nothing when there is no current mic user or no user object. If roomType is not 2, the
     * tag shows owner or guest; if roomType is 2, it shows family head for familyCellType 20 or
     * admin for 10. Owner is checked before presenter, so a user who is both gets the owner tag.
     * Anyone else hides both the tag and the start-sing button.
     */
    fun changeTopView() {
        model.currentMicUser?.let { micUserBean ->
            micUserBean.user?.let {
                if ((model.roomType != 2 && model.isOwner(it)
                            || (model.roomType != 2 && model.isPresenter(it))
                            || (model.roomType == 2
                            && it.familyCellType == 20))
                    || (model.roomType == 2
                            && it.familyCellType == 10)
                ) {
                    mViewBinding.tagOwner.visibility = View.VISIBLE
                    mViewBinding.tagOwner.text = when {
                        model.roomType != 2 && model.isOwner(it) -> {
                            // 房主
                            mViewBinding.tagOwner.setBackgroundResource(R.drawable.room_owner_bg)
                            // Only owners in roomType 1 get a custom tag from preferences; a null
                            // or blank stored value falls back to the default owner string.
                            if (model.roomType == 1) {
                                val roomTag = StoragePrefs.defaultPrefs.getString("live_room_owner_tag", "")
                                if (roomTag.isNullOrBlank()) {
                                    context.getString(R.string.live_room_prompt_owner)
                                } else {
                                    StoragePrefs.defaultPrefs.getString("live_room_owner_tag", "")
                                }
                            } else {
                                context.getString(R.string.live_room_prompt_owner)
                            }
                        }
                        model.roomType != 2 && model.isPresenter(it) -> {
                            // 嘉宾
                            mViewBinding.tagOwner.setBackgroundResource(R.drawable.room_owner_bg)
                            context.getString(R.string.live_room_prompt_guest)
                        }
                        model.roomType == 2 && it.familyCellType == 20 -> {
                            // 家族长
                            mViewBinding.tagOwner.setBackgroundResource(R.drawable.room_owner_bg)
                            context.getString(R.string.family_headman)
                        }
                        model.roomType == 2 && it.familyCellType == 10 -> {
                            // 管理员
                            mViewBinding.tagOwner.setBackgroundResource(R.drawable.room_admin_bg)
                            context.getString(R.string.family_admin)
                        }
                        else -> {
                            ""
                        }
                    }
                } else {
                    mViewBinding.tagOwner.visibility = View.GONE
                    mViewBinding.startSing.visibility = View.GONE
                }
            }
        }
    }

    /**
     * When localTag is true, the role tag and the start-sing button are set here from the model's
     * owner and presenter checks. Otherwise changeTopView sets the tag, and the preparing
     * indicator follows mic_stream_status.
     */
    fun setCurrent(current: Current) {
        mViewBinding.noMicInvite.setVisibleOrGone(false)
        mViewBinding.currentHead.setVisibleOrGone(true)
        mViewBinding.currentName.setVisibleOrGone(true)
        mViewBinding.tagOwner.setVisibleOrGone(true)
        mViewBinding.currentHead.setAvatar(
            url = current.user?.avatarUrl,
            avatarModifiers = current.user?.avatarModifiers,
            lifecycleOwner = this,
            enableChatModifierAnimation = ClientConfigManager.xConfig.debug.testRoomChatModifierUseFrameSequence
        )
        mViewBinding.currentName.text = current.user?.screenName
        // The follow button is hidden for oneself, for official users and for a blank uid. In
        // every other case its visibility waits for checkUserFollow to report through
        // setUpFocusBtn, and until then it keeps its previous state.
        if (AccountManager.instance.isSameUser(current.user) || current.user?.official == true) {
            mViewBinding.roomTopFocus.setVisibleOrGone(false)
        } else {
            if (current.user?.uid.isNullOrBlank()) {
                mViewBinding.roomTopFocus.setVisibleOrGone(false)
            } else {
                model.checkUserFollow(current.user?.uid!!, ::setUpFocusBtn)
            }
        }
        if (current.localTag == true) {
            if (model.isOwner(current.user)) {
                mViewBinding.tagOwner.setVisibleOrGone(true)
                mViewBinding.tagOwner.setBackgroundResource(R.drawable.room_owner_bg)
                mViewBinding.tagOwner.setTextRes(R.string.live_room_prompt_owner)
            } else if (model.isPresenter(current.user)) {
                mViewBinding.tagOwner.setVisibleOrGone(true)
                mViewBinding.tagOwner.setBackgroundResource(R.drawable.room_owner_bg)
                mViewBinding.tagOwner.setTextRes(R.string.live_room_prompt_guest)
            } else {
                mViewBinding.tagOwner.setVisibleOrGone(false)
            }
            // Start-sing shows only when roleMicState.isTypeOne() and the current user is the
            // logged-in user.
            if (model.roleMicState.isTypeOne() && AccountManager.instance.isSameUser(current.user)) {
                mViewBinding.startSing.setVisibleOrGone(true)
            } else {
                mViewBinding.startSing.setVisibleOrGone(false)
            }
        } else {
            changeTopView()
        }
        setUpMuteView()
        if (current.localTag == true) {
            // Here the mute and preparing states come from the Current itself; a null
            // micDynamicStyleId becomes style 0.
            showAvatarAnimate(current.micStatus.isOneOrTwo(), current.mic_stream_status.isLevelZero(), current.user?.micDynamicStyleId ?: 0)
        } else {
            // This branch reads mute from the model and skips the wave and the preparing indicator
            // entirely when mic_stream_status is null.
            current.mic_stream_status?.toInt()?.let { status ->
                showAvatarAnimate(model.getIsMute(), status.isLevelZero(), current.user?.micDynamicStyleId ?: 0)
                if (status.isLevelZero()) {
                    val layoutParam = mViewBinding.currentPreparing.layoutParams
                    if (layoutParam is ViewGroup.MarginLayoutParams) {
                        // An owner or presenter on the mic shifts the preparing indicator with a
                        // -52.5 dp right margin; anyone else gets -39.5 dp.
                        if (model.isOwnerOnMic() || model.isPresenterOnMic()) {
                            context?.let {
                                layoutParam.rightMargin = it.dpToPxWithContext(-52.5f).toInt()
                            }
                        } else {
                            context?.let {
                                layoutParam.rightMargin = it.dpToPxWithContext(-39.5f).toInt()
                            }
                        }
                    }
                    mViewBinding.currentPreparing.visibility = View.VISIBLE
                    showPrepareAnim(mViewBinding.currentPreparing)
                } else {
                    mViewBinding.currentPreparing.visibility = View.GONE
                    // Leaving the preparing state pauses the Lottie view instead of removing it,
                    // so showPrepareAnim later finds it at index 0 and adds nothing.
                    val view = mViewBinding.currentPreparing.getChildAt(0)
                    if (view is LottieAnimationView) {
                        view.pauseAnimation()
                    }
                }
            }
        }

        // For the logged-in user, the tail icon follows preferences. With mic_connected_event set,
        // mic_show_in_room (default 1) must equal 1; without it the icon is hidden. For other
        // users, the icon shows when rdType is 1.
        if (AccountManager.instance.isLoggedIn() && AccountManager.instance.isSameUser(current.user)) {
            val extensionOpen =
                if (StoragePrefs.defaultPrefs.getBoolean("mic_connected_event", false)) StoragePrefs.defaultPrefs.getInt(
                    "mic_show_in_room", 1
                ) else 0
            toggleNameTailIcon(extensionOpen == 1)
        } else {
            toggleNameTailIcon(current.rdType == 1)
        }
    }

    /**
     * Callback for checkUserFollow. The button is hidden when the viewer is on the mic, when
     * isFollow.isOneOrThree(), or in match mode. The on-mic check is the single-mic one when a
     * current user exists and the multi-mic one otherwise; in any other case the button is shown
     * as a follow button.
     */
    fun setUpFocusBtn(isFollow: Int?) {
        // 如果麦位上有自己或有其他人匹配成功，隐藏关注按钮
        if ((model.hasCurrent() && model.isMeOnMic() || !model.hasCurrent() && model.selfOnMicByMulti())
            || isFollow.isOneOrThree() || model.isMatchMode()
        ) {
            mViewBinding.roomTopFocus.setVisibleOrGone(false)
        } else {
            mViewBinding.roomTopFocus.setVisibleOrGone(true)
            mViewBinding.roomTopFocus.text = context.getString(R.string.live_room_ranklist_user_follow)
            mViewBinding.roomTopFocus.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.icon_follow_new, 0, 0, 0)
        }
    }

    /**
     * The mute button appears only for a viewer on the mic whose realMuteState is known; a null
     * state hides it. Every call logs a show or hide label.
     */
    fun setUpMuteView() {
        // 多人房得先判断本地的mic
        val meOnMic = model.hasCurrent() && model.isMeOnMic() || !model.hasCurrent() && model.selfOnMicByMulti()
        val realMuteState = model.realMuteState
        if (meOnMic && realMuteState != null) {
            setUpMicOffBtn(realMuteState)
            mViewBinding.micOff.setVisibleOrGone(true)
            AnalyticsTracker.logLabelEvent("ktv_room", "show_mute_btn")
        } else {
            mViewBinding.micOff.setVisibleOrGone(false)
            AnalyticsTracker.logLabelEvent("ktv_room", "hide_mute_btn")
        }
        if (meOnMic) {
            // 如果麦位上有自己，隐藏禁麦标识
            mViewBinding.othersMuteState.setVisibleOrGone(false)
        } else {
            // In single-mic mode the badge follows getIsMute; otherwise it follows the multi-mic
            // user's micStatus and is hidden when there is no multi-mic user.
            if (model.hasCurrent()) {
                mViewBinding.othersMuteState.setVisibleOrGone(model.getIsMute() == true)
            } else {
                mViewBinding.othersMuteState.setVisibleOrGone((model.micUserMulti)?.let { model.micUserMulti?.micStatus.isOneOrTwo() } == true)
            }
        }
    }

    /**
     * Start-sing is visible only when the viewer is on the mic and roleMicState.isTypeOne(). Each
     * call logs a show or hide label, even if the visibility does not change.
     */
    fun setViewByRoleMicState(roleMicState: Int) {
        if (model.hasCurrent() && model.isMeOnMic() || !model.hasCurrent() && model.selfOnMicByMulti()) {
            if (roleMicState.isTypeOne()) {
                mViewBinding.startSing.visibility = View.VISIBLE
                AnalyticsTracker.logLabelEvent("ktv_room", "show_start_sing_btn")
            } else {
                mViewBinding.startSing.visibility = View.GONE
                AnalyticsTracker.logLabelEvent("ktv_room", "hide_start_sing_btn")
            }
        } else {
            mViewBinding.startSing.visibility = View.GONE
            AnalyticsTracker.logLabelEvent("ktv_room", "hide_start_sing_btn")
        }
    }

    /**
     * Cancels the pending three-second timer along with the animation, so an old timer cannot stop
     * a wave started later.
     */
    fun stopAvatarAnimate() {
        avatarAnimJob?.cancel()
        animManager?.stopAnim()
    }

    /**
     * Routes an incoming mic emoji. Type 0 needs an emojiId known to EmojiManager and is dropped
     * while a monster-cry image holds the tag. Sound emojis take priority over isTypeTwo dice
     * emojis, and other type 0 emojis are ignored. Type 1 always replaces the overlay with a
     * monster-cry image. Each accepted emoji first cancels the previous hide timer, so that timer
     * cannot clear the new image early.
     */
    fun updateMicBigEmoji(bigImage: RoomChatMicImage) {
        val emojiId = bigImage.emojiId
        if (bigImage.type == 0 && emojiId != null) {
            if (mViewBinding.currentHeadMicEmoji?.getTag(R.id.current_head_emoji_id_tag) == true) {
                return
            }
            val emojiBean = EmojiManager.findEmojiById(emojiId) ?: return
            if (emojiBean.hasSoundFile()) {
                updateEmojiImageJob?.cancel()
                updateMicBigEmojiImage(emojiBean)
            } else if (emojiBean.isTypeTwo()) {
                updateEmojiImageJob?.cancel()
                updateDiceEmojiImage(emojiBean, bigImage.diceNum)
            }
        } else if (bigImage.type == 1) {
            updateEmojiImageJob?.cancel()
            updateMonsterCryImage(bigImage)
        }
    }

    /**
     * Clears the overlay and its tag, drops the activity, stops the wave and cancels the emoji
     * timer before calling the superclass.
     */
    override fun onDetachedFromWindow() {
        goneHeadMicEmoji()
        activity = null
        stopAvatarAnimate()
        updateEmojiImageJob?.cancel()
        super.onDetachedFromWindow()
    }
}
