/*
 * Shows the user's and the chat partner's 3D avatars side by side at the top of a chat, or
 * placeholder images and tips when a side has no avatar or has not turned the feature on.
 * updateData drives the view: it reads both switches and avatar JSON from a ChatAvatarChangeEvent,
 * downloads packages, then creates a CharacterHelper per side and attaches it to the shared
 * avatarView. Each side reports through updateRenderStatus, which reveals the view once both sides
 * are done. doAvatarAction plays motions, startAnimation shrinks or restores the header, and
 * release must be called to tear down characters and the avatar view.
 */
package com.telmezo.android.renvolix.section.chat

import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.Keep
import androidx.constraintlayout.widget.ConstraintLayout
import app.eventbus.EventBusHelper
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.app.AppResourceCache
import com.telmezo.android.renvolix.avatar.bean.AvatarJSONObject
import com.telmezo.android.renvolix.avatar.control.CharacterHelper
import com.telmezo.android.renvolix.avatar.manager.AvatarManager
import com.telmezo.android.renvolix.avatar.manager.AvatarPaths
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.config.ClientConfigManager
import com.telmezo.android.renvolix.common.im.ChatAvatarChangeEvent
import com.telmezo.android.renvolix.common.im.ChatAvatarVisibleEvent
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.common.log.logTagged
import com.telmezo.android.renvolix.databinding.ChatAvatarViewBinding
import com.telmezo.android.renvolix.utils.DisplayUtils
import com.telmezo.android.renvolix.utils.fadeIn
import com.telmezo.android.renvolix.utils.fadeOut
import com.telmezo.android.renvolix.utils.getAppString
import com.telmezo.android.renvolix.utils.isVisible
import com.telmezo.android.renvolix.utils.launchCoroutine
import com.telmezo.android.renvolix.utils.setGone
import com.telmezo.android.renvolix.utils.setVisible
import com.telmezo.android.renvolix.utils.setVisibleOrGone
import com.telmezo.android.renvolix.utils.setVisibleOrInvisible
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import timber.log.Timber
import com.zego.avatar.IZegoAvatarCharacterCallback

class ChatAvatarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {
    /**
     * True while the header is in its shrunken state; startAnimation flips it, and
     * handleViewVisibility and the shrink-mode click listener read it.
     */
    private var scaleSmallMode = false
    val TAG = "ChatAvatarView"
    private val mViewBinding: ChatAvatarViewBinding

    /**
     * Partner's avatar switch; only the value 1 counts as on, so null and 0 both mean off in
     * canShowAvatar and updateData.
     */
    private var friendDmSwitch: Int? = null
    /**
     * User's own avatar switch, read with the same rule: only 1 counts as on.
     */
    private var dmSwitch: Int? = null
    /**
     * Chosen by showSendAvatarBtn and showSendMsgBtn, and read later inside the self download
     * callback to decide which of the two self buttons to show once the avatar is ready.
     */
    private var sendBtnIsAvatarMode = true
    /**
     * Whether the user has an avatar; updateData sets it from the event, treating a missing event
     * as false, and it gates the self download and showSendAvatarBtn.
     */
    private var hasSetAvatar: Boolean? = false
    /**
     * Padding for the placeholder images in shrunken mode, applied by startAnimation alongside the
     * bottom value below.
     */
    private val CHAT_AVATAR_DEFAULT_PADDING_SMALL_TOP =
        DisplayUtils.dpIntToPx(10).toInt()
    private val CHAT_AVATAR_DEFAULT_PADDING_SMALL_BOTTOM =
        DisplayUtils.dpIntToPx(2).toInt()
    /**
     * Padding for the placeholder images at full size, restored by startAnimation when expanding.
     */
    private val CHAT_AVATAR_DEFAULT_PADDING_TOP =
        DisplayUtils.dpIntToPx(25).toInt()
    private val CHAT_AVATAR_DEFAULT_PADDING_BOTTOM =
        DisplayUtils.dpIntToPx(5).toInt()

    /**
     * Idle motion each character returns to after a single or paired action; uses the config value
     * when present, otherwise the fixed fallback id.
     */
    private val defaultAvatarAction =
        ClientConfigManager.xConfig.avatarMotion?.loungeAnimation ?: "28"
    @Volatile var meRenderFinished: Boolean = false
    @Volatile var friendRenderFinished: Boolean = false

    /**
     * Full-size header height, used as the base that startAnimation scales down. updateData
     * replaces the value set in init with either the avatar height or the no-avatar height.
     */
    private var avavtarHeight = 0
    init {
        // Inflating with this as parent attaches the layout directly to this ConstraintLayout.
        mViewBinding =
            ChatAvatarViewBinding.inflate(LayoutInflater.from(context), this)
        // Both switches start at 0, so canShowAvatar is false until updateData supplies real
        // values.
        dmSwitch = 0
        friendDmSwitch = 0
        sendBtnIsAvatarMode = true
        hasSetAvatar = false
        // Gives the avatar view its width before any data arrives; startAnimation later
        // recalculates it from the animated height.
        mViewBinding.avatarView.layoutParams.width = getChatAvatarWidth()
        avavtarHeight = measuredHeight
        // Camera rotation is kept off here and again each time both sides finish rendering.
        mViewBinding.avatarView.enableCameraRotate(false)
        // Each button forwards to a handler stored by setOnActionClickListener; before
        // registration, or after release, the handlers are null and a tap does nothing.
        mViewBinding.selfAvatarDoAction.setOnClickListener {
            clickDoAvatar?.invoke()
        }

        mViewBinding.selfAvatarSendMsg.setOnClickListener {
            clickSendMessage?.invoke()
        }

        // The placeholder image and the settings button both lead to the same avatar-home handler.
        mViewBinding.selfDefaultIv.setOnClickListener {
            clickMyAvatarHome?.invoke()
        }

        mViewBinding.selfAvatarSetting.setOnClickListener {
            clickMyAvatarHome?.invoke()
        }
    }

    /**
     * Scales dpIntToPx(200) by a fixed ratio divided by getMaxLines()/getTargetSdkVersion(). When
     * that quotient equals the fixed ratio, the height is exactly dp 200. When the quotient is
     * half the fixed ratio, the height doubles.
     */
    private fun getChatAvatarViewHeight(): Int {
        return (0.46153846f / (AppResourceCache.getMaxLines() * 1.0f / AppResourceCache.getTargetSdkVersion()) * DisplayUtils.dpIntToPx(200)).toInt()
    }

    //view_w : image_w = view_h : image_h
    private fun getChatAvatarWidth(): Int {
        // When the quotient is at or below the fixed ratio, the width is taken straight from
        // getMaxLines(). Otherwise it is derived from the height at 375:220; for example, a height
        // of 440 px gives 440 * 375 / 220 = 750 px.
        val isAspectRatioVertical =
            AppResourceCache.getMaxLines() * 1.0f / AppResourceCache.getTargetSdkVersion() <= 0.46153846f
        return if (isAspectRatioVertical) {
            AppResourceCache.getMaxLines()
        } else {
            getChatAvatarViewHeight() * 375 / 220
        }
    }



    /**
     * Height of the collapsed bar shown when neither side has the feature on.
     */
    private fun getChatNoAvatarHeight(): Int {
        return DisplayUtils.dpIntToPx(40).toInt()
    }

    /**
     * Only views whose forbid_animation tag is exactly true are animated; any other tag value
     * returns at once. A visible view fades out when the header is shrunken. Otherwise the view
     * fades in, but only when canShowAvatar holds.
     */
    private fun handleViewVisibility(view: View, fadeInDuration: Long = 400, fadeOutDuration: Long = 200) {
        if (view.getTag(R.id.forbid_animation) != true) {
            return
        }
        if (view.isVisible && scaleSmallMode) {
            view.fadeOut(fadeOutDuration)
        } else if (canShowAvatar()) {
            view.fadeIn(fadeInDuration)
        }
    }

    /**
     * Callbacks supplied by the host through setOnActionClickListener; release sets all of them
     * back to null.
     */
    private var onAvatarShow: (() -> Unit)? = null
    private var clickDoAvatar: (() -> Unit)? = null
    private var clickSendMessage: (() -> Unit)? = null
    private var clickMyAvatarHome: (() -> Unit)? = null
    private var onClickCloseAvatarActionView: (() -> Unit)? = null

    fun setOnActionClickListener(
        clickDoAvatar: () -> Unit,
        clickSendMessage: () -> Unit,
        clickMyAvatarHome: () -> Unit,
        onClickCloseAvatarActionView: () -> Unit,
        onAvatarShow: () -> Unit,
    ) {
        this.clickDoAvatar = clickDoAvatar
        this.clickSendMessage = clickSendMessage
        this.clickMyAvatarHome = clickMyAvatarHome
        this.onClickCloseAvatarActionView = onClickCloseAvatarActionView
        this.onAvatarShow = onAvatarShow
    }

    /**
     * Returns null both for a null or blank string and when the AvatarJSONObject constructor
     * throws, so callers only check for null.
     */
    private fun safeGetAvatarJSONObject(jsonString: String?): AvatarJSONObject? {
        return try {
            if (jsonString.isNullOrBlank()) null else AvatarJSONObject(jsonString)
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Records which sides are done. Callers pass their own side as true and the other side's
     * current flag, so the header stays hidden until both sides report.
     */
    private fun updateRenderStatus(me: Boolean, friend: Boolean, source: String? = null) {
        meRenderFinished = me
        friendRenderFinished = friend
        if (meRenderFinished && friendRenderFinished) {
            // Fires only when both flags are true. It shows the view, then posts a code for the
            // characters found in the viewer: 1 both, 2 only self, 3 only friend, 4 neither. A
            // helper that does not exist yet counts as not in the viewer.
            this.setVisibleOrGone(true)
            val isMeVisible = selfAvatarHelper?.isCharacterInViewer() ?: false
            val isFriendVisible = friendAvatarHelper?.isCharacterInViewer() ?: false
            val visible = when {
                isMeVisible && isFriendVisible -> 1
                isMeVisible -> 2
                isFriendVisible -> 3
                else -> 4
            }
            EventBusHelper.instance.post(ChatAvatarVisibleEvent(visible))
            AppLog.logEvent(
                "chat",
                "chat_avatar_show_real",
                hashMapOf(
                    "status" to visible.toString(),
                    "dmSwitch" to dmSwitch.toString(),
                    "friendDmSwitch" to friendDmSwitch.toString(),
                    "hasSetAvatar" to hasSetAvatar.toString(),
                    "source" to source.toString()
                )
            )
            mViewBinding.avatarView.enableCameraRotate(false)
            // Host notification that the header is ready, sent after the event and log.
            onAvatarShow?.invoke()
        } else {
            // When only one side has finished, nothing is shown and only the current flags are
            // logged.
            AppLog.logEvent(
                "app_buginfo",
                "update_show_chat_avatar",
                hashMapOf(
                    "meRenderFinished" to meRenderFinished.toString(),
                    "friendRenderFinished" to friendRenderFinished.toString(),
                    "source" to source.toString()
                )
            )
        }
    }

    /**
     * True when either side's switch is 1; false only when neither is 1, including both being
     * null.
     */
    fun canShowAvatar():Boolean{
        return !(friendDmSwitch != 1 && dmSwitch != 1)
    }

    /**
     * Rebuilds the header from an event. A null event turns both switches off and hides the
     * avatars. The partner half is handled before the user's half. Each half either reports done
     * immediately or reports from the createCharacter callback after its download.
     */
    fun updateData(info: ChatAvatarChangeEvent?, uid: String?, refer: String) {
        Timber.tag("avatar_tag").logTagged("updateData uid,${uid} $refer info:$info")
        // hasSetAvatarTarget from the event gates the partner download in the same way that
        // hasSetAvatar gates the user's.
        hasSetAvatar = info?.hasSetAvatar ?: false
        val rockEnabled = info?.hasSetAvatarTarget ?: false
        val selfJson = safeGetAvatarJSONObject(info?.avatarJson)
        val friendJson = safeGetAvatarJSONObject(info?.avatarJsonTarget)
        this.dmSwitch = info?.dmSwitch
        this.friendDmSwitch = info?.dmSwitchTarget
        // With neither side switched on, the avatar group is swapped for the not-visible bar at
        // the small height. Both sides are then marked done at once, so the view is shown in that
        // collapsed form.
        if (!canShowAvatar()) {
            mViewBinding.avatarNotVisible.setVisible()
            mViewBinding.chatAvatarViewGroup.setGone()
            avavtarHeight = getChatNoAvatarHeight()
            mViewBinding.root.layoutParams.height = avavtarHeight
            updateRenderStatus(true, true, "all")
            return
        }
        // At least one side is on, so the full height and the avatar group are used. Each side is
        // then resolved separately below.
        avavtarHeight = getChatAvatarViewHeight()
        mViewBinding.root.layoutParams.height = avavtarHeight
        mViewBinding.avatarNotVisible.setGone()
        mViewBinding.chatAvatarViewGroup.setVisible()


        if (friendDmSwitch != 1) { // 说明好友没开启
            Timber.tag(TAG).logTagged("friendDefaultIv:visible default")
            mViewBinding.friendDefaultIv.setVisibleOrInvisible(true)
            mViewBinding.friendNoAvatarTip.setVisibleOrInvisible(true)
            mViewBinding.friendNoAvatarTip.text = getAppString(R.string.chat_no_opened_avatar)
            // Removes a partner character left in the viewer by an earlier update before the
            // placeholder is shown.
            if (friendAvatarHelper?.isCharacterInViewer() == true) {
                friendAvatarHelper?.detachView(mViewBinding.avatarView)
            }
            updateRenderStatus(meRenderFinished, true, "friend")
        } else {
            // Needs both the partner flag and parseable JSON. Otherwise the placeholder with the
            // update-finished tip is shown instead.
            if (rockEnabled && friendJson != null) {
                AvatarManager.packageDownloader.get()
                    .download(friendJson.allPackages, uid) { _, s ->
                        Timber.tag("avatar_tag").logTagged("download all packages friends: ${this},$s")
                        mViewBinding.friendDefaultIv.setVisibleOrInvisible(false)
                        mViewBinding.friendNoAvatarTip.setVisibleOrInvisible(false)
                        Timber.tag(TAG).logTagged("friendDefaultIv:gone")
                        // Reuses an existing partner helper across updates, creating one only the
                        // first time.
                        friendAvatarHelper=friendAvatarHelper?:CharacterHelper()
                        friendAvatarHelper?.apply {
                            // The callback places the partner on the right and the user on the
                            // left, then marks the partner side done. The same placement is
                            // applied again in onShow below.
                            this.createCharacter(friendJson, refer) { _ ->
                                this.setPosition(0.8f, -0.2f, 0.0f)
                                selfAvatarHelper?.setPosition(-0.8f, -0.2f, 0.0f)
                                Timber.tag(this@ChatAvatarView.TAG).logTagged(
                                    "friend setMakeupConfig finish:friend---${this.getPositionString()},me:${selfAvatarHelper?.getPositionString()}"
                                )
                                updateRenderStatus(meRenderFinished, true, "friend")
                            }
                            Timber.tag("avatar_tag").logTagged("createCharacter friend finish")
                            val friendHelper = this
                            // onShow places the partner character again when it appears in the
                            // viewer and logs its role id.
                            this.setAvatarView(mViewBinding.avatarView, object : IZegoAvatarCharacterCallback {
                                override fun onShow() {
                                    Timber.tag("avatar_tag").logTagged("setPosition friend ")
                                    friendHelper.setPosition(0.8f, -0.2f, 0.0f)
                                    AppLog.logEvent(
                                        "app_buginfo",
                                        "setDelegateAvatarView",
                                        hashMapOf(
                                            "role_id" to friendHelper.roleId.toString()
                                        ))
                                }
                            })
                        }

                    }
            } else {
                Timber.tag(TAG).logTagged("friendDefaultIv:visible")
                mViewBinding.friendDefaultIv.setVisibleOrInvisible(true)
                mViewBinding.friendNoAvatarTip.setVisibleOrInvisible(true)
                mViewBinding.friendNoAvatarTip.text = getAppString(R.string.chat_avatar_update_finish)
                updateRenderStatus(meRenderFinished, true, "friend")
            }
        }

        if (dmSwitch != 1) { // 说明自己没开启
            mViewBinding.selfAvatarSendMsg.setGone()
            mViewBinding.selfAvatarDoAction.setGone()
            mViewBinding.selfAvatarSetting.setVisibleOrGone(visible=false)
            mViewBinding.selfDefaultIv.setImageResource(com.telmezo.basic.R.drawable.chat_no_avatar_default)
            mViewBinding.selfNoAvatarTip.setVisibleOrGone(visible = true)
            mViewBinding.selfNoAvatarTip.text = getAppString(R.string.chat_no_open_avatar)
            // As for the partner, removes a user character left from an earlier update.
            if(selfAvatarHelper?.isCharacterInViewer() == true){
                selfAvatarHelper?.detachView(mViewBinding.avatarView)
            }
            updateRenderStatus(true, friendRenderFinished, "me")
        } else {
            // Downloads under the current account uid, not the uid passed in, since these are the
            // user's own packages.
            if (this.hasSetAvatar == true && selfJson != null) {
                AvatarManager.packageDownloader.get()
                    .download(selfJson.allPackages, AccountManager.instance.getCurrentUidOrFallback()) { _, s ->
                        Timber.tag("avatar_tag").logTagged("download all packages me: ${this},$s")
                        selfAvatarHelper =selfAvatarHelper?: CharacterHelper()
                        selfAvatarHelper?.apply {
                            // Restores the button mode last chosen by showSendAvatarBtn or
                            // showSendMsgBtn.
                            if (sendBtnIsAvatarMode) {
                                mViewBinding.selfAvatarSendMsg.setGone()
                                mViewBinding.selfAvatarDoAction.setVisible()
                            }else{
                                mViewBinding.selfAvatarSendMsg.setVisible()
                                mViewBinding.selfAvatarDoAction.setGone()
                            }
                            mViewBinding.selfAvatarSetting.setVisibleOrInvisible(visible=false)
                            // Clears the placeholder image so that it does not cover the rendered
                            // character.
                            mViewBinding.selfDefaultIv.setImageResource(0)
                            mViewBinding.selfNoAvatarTip.setVisibleOrGone(visible = false)
                            // On completion the user goes on the left and the partner on the
                            // right, and the user's side is marked done.
                            this.createCharacter(selfJson, refer) { _ ->
                                this.setPosition(-0.8f, -0.2f, 0.0f)
                                friendAvatarHelper?.setPosition(0.8f, -0.2f, 0.0f)
                                Timber.tag(this@ChatAvatarView.TAG).logTagged("me setMakeupConfig finish:me---${this.getPositionString()},me:${selfAvatarHelper?.getPositionString()}")
                                updateRenderStatus(true, friendRenderFinished, "me")
                            }
                            Timber.tag("avatar_tag").logTagged("createCharacter me finish ${this.roleId}")
                            val meHelper = this
                            this.setAvatarView(
                                mViewBinding.avatarView,
                                object : IZegoAvatarCharacterCallback {
                                    override fun onShow() {
                                        Timber.tag("avatar_tag").logTagged("setPosition me")
                                        meHelper.setPosition(-0.8f, -0.2f, 0.0f)
                                        AppLog.logEvent("app_buginfo", "setDelegateAvatarView", hashMapOf(
                                            "role_id" to meHelper.roleId.toString()
                                        ))
                                    }
                                }
                            )
                        }
                    }
            } else {
                // Switch on but no avatar: the settings button is shown to lead to avatar setup,
                // and the user's side is marked done at once.
                mViewBinding.selfAvatarSendMsg.setGone()
                mViewBinding.selfAvatarDoAction.setGone()
                mViewBinding.selfAvatarSetting.setVisibleOrGone(visible=true)
                mViewBinding.selfDefaultIv.setImageResource(com.telmezo.basic.R.drawable.chat_no_avatar_default)
                mViewBinding.selfNoAvatarTip.setVisibleOrGone(visible = false)
                updateRenderStatus(true, friendRenderFinished, "me")
            }
        }
    }

    private var selfAvatarHelper: CharacterHelper?=null
    private var friendAvatarHelper: CharacterHelper?= null
    /**
     * Set while a paired animation is running; a later single action clears it and returns the
     * other character to the idle motion.
     */
    private var isDoingMultiAction = false
    /**
     * Plays one motion id on one character or two ids as a paired animation. A null list or any
     * size other than 1 or 2 is ignored.
     */
    fun doAvatarAction(privIds: List<String>?=null, isActionFromSelf: Boolean? = true) {
        if (privIds == null) return
        when (privIds.size) {
            1 -> {
                // A single action first returns both characters to their side-by-side spots.
                this.selfAvatarHelper?.setPosition(-0.8f, -0.2f, 0.0f)
                this.friendAvatarHelper?.setPosition(0.8f, -0.2f, 0.0f)
                if (isActionFromSelf == true) {
                    // 接触单人同时动作，回复原位
                    if (isDoingMultiAction) {
                        isDoingMultiAction = false
                        this.friendAvatarHelper?.playAction(defaultAvatarAction)
                    }
                    // The chosen character plays the motion and, once it ends, goes back to the
                    // idle motion. isActionFromSelf picks the user's character only when it is
                    // exactly true.
                    this.selfAvatarHelper?.playAction(privIds[0],recoverPostion = false) {
                        this.selfAvatarHelper?.playAction(defaultAvatarAction)
                    }
                } else {
                    if (isDoingMultiAction) {
                        isDoingMultiAction = false
                        this.selfAvatarHelper?.playAction(defaultAvatarAction)
                    }
                    this.friendAvatarHelper?.playAction(privIds[0],  recoverPostion = false)
                    {
                        this.friendAvatarHelper?.playAction(defaultAvatarAction)
                    }
                }
            }
            // Paired action: both characters move to the centre and play at once through the
            // avatar view.
            2 -> {
                isDoingMultiAction = true
                this.selfAvatarHelper?.setPosition(0.0f,-0.2f,0.0f)
                this.friendAvatarHelper?.setPosition(0.0f,-0.2f,0.0f)
                val actionMap: MutableMap<String, String> = hashMapOf()
                // Order depends on the sender. With ["a","b"] from self, the user plays a and the
                // partner plays b. With isActionFromSelf false, the user plays b and the partner
                // plays a.
                val meMotion = if (isActionFromSelf == true)  privIds[0] else privIds[1]
                val friendMotion = if (isActionFromSelf == true) privIds[1] else privIds[0]
                // Keyed by role id, with an empty string when a helper or its id is null. If both
                // are null, the partner entry replaces the user's under that same key.
                actionMap[selfAvatarHelper?.roleId ?: ""] = AvatarPaths.getPackagePath(
                    meMotion,
                    this.selfAvatarHelper?.getAvatarDict()?.gender
                )
                actionMap[friendAvatarHelper?.roleId ?: ""] = AvatarPaths.getPackagePath(
                    friendMotion,
                    this.friendAvatarHelper?.getAvatarDict()?.gender
                )
                mViewBinding.avatarView.playMultiCharacterAnimation(
                    HashMap(actionMap),
                    false, 1.0f,
                    true
                ) {
                    // On completion the flag is cleared, both characters go back to their side
                    // spots, and both play the idle motion.
                    isDoingMultiAction = false
                    selfAvatarHelper?.setPosition(-0.8f, -0.2f, 0.0f)
                    friendAvatarHelper?.setPosition(0.8f, -0.2f, 0.0f)
                    this.selfAvatarHelper?.playAction(defaultAvatarAction)
                    this.friendAvatarHelper?.playAction(defaultAvatarAction)
                }
            }
            else -> {
            }
        }
    }

    // 等角色进入视图后，在主线程执行动作
    fun doAvatarActionAfterShowed(privIds: List<String>? = null) {
        // Does nothing for a null or empty list. Otherwise cancels any earlier wait so that only
        // the newest request runs.
        if (privIds.isNullOrEmpty()) {
            return
        }
        job?.cancel()
        job = launchCoroutine {
            // Polls every 100 ms while the user's character is not yet in the viewer, or for a
            // paired action while the partner's is not. A helper that is still null compares as
            // not false, so it does not hold up the wait.
            while (selfAvatarHelper?.isCharacterInViewer() == false || friendAvatarHelper?.isCharacterInViewer() == false && privIds.size > 1) {
                delay(100)
            }
            withContext(Dispatchers.Main) {
                // Always passes false, so the motion is treated as coming from the partner: one id
                // plays on the partner, and a pair is taken in reverse order.
                doAvatarAction(privIds,false)
            }
        }
    }
    /**
     * Pending wait started by doAvatarActionAfterShowed, kept so that the next call can cancel it.
     */
    var job: Job? = null

    // 隐藏发送动作
    fun hideSendAvatarBtn() {
        mViewBinding.selfAvatarDoAction.setGone()
    }

    // 展示发送动作，隐藏发消息
    fun showSendAvatarBtn() {
        // Only switches to action mode when the user's switch is 1 and an avatar is set; otherwise
        // the call has no effect.
        if (dmSwitch == 1 && hasSetAvatar == true) {
            sendBtnIsAvatarMode = true
            mViewBinding.selfAvatarDoAction.setVisible()
            mViewBinding.selfAvatarSendMsg.setGone()
            mViewBinding.chatAvatarCloseBg.isClickable = false
        }
    }

    // 展示发送消息，隐藏发送动作
    fun showSendMsgBtn() {
        // Message mode makes the close background clickable and routes taps on it to the close
        // handler.
        sendBtnIsAvatarMode = false
        mViewBinding.selfAvatarDoAction.setGone()
        mViewBinding.selfAvatarSendMsg.setVisible()
        mViewBinding.chatAvatarCloseBg.isClickable = true
        mViewBinding.chatAvatarCloseBg.setOnClickListener {
            this@ChatAvatarView.onClickCloseAvatarActionView?.invoke()
        }
    }

    /**
     * Kotlin gives this property the JVM getter isSmallMode(). The function below therefore takes
     * a different JVM name so that the two signatures do not clash.
     */
    val isSmallMode: Boolean
        get() = scaleSmallMode

    @JvmName("isSmallModeCall")
    fun isSmallMode(): Boolean = scaleSmallMode

    @SuppressLint("Recycle")
    @Keep
    fun startAnimation(small: Boolean = true, targetScale: Float = 0.5f) {
        // Ignored while no avatar can be shown, or when the header is already in the requested
        // mode.
        if (!canShowAvatar() || scaleSmallMode == small) return
        scaleSmallMode = small
        Timber.tag("onscroll-debug").logTagged("small,$small")
        val width = mViewBinding.avatarView.measuredWidth
        // Shrinking shifts the group left by half the width it loses. With width 600 and scale
        // 0.5, the target is -(600 * 0.5) / 2 = -150. Expanding returns it to 0.
        val x: Float = if (small) {
            mViewBinding.selfDefaultIv.setPadding(
                0, CHAT_AVATAR_DEFAULT_PADDING_SMALL_TOP, 0, CHAT_AVATAR_DEFAULT_PADDING_SMALL_BOTTOM
            )
            mViewBinding.friendDefaultIv.setPadding(
                0, CHAT_AVATAR_DEFAULT_PADDING_SMALL_TOP, 0, CHAT_AVATAR_DEFAULT_PADDING_SMALL_BOTTOM
            )
            -(width * (1 - targetScale)) / 2
        } else {
            mViewBinding.selfDefaultIv.setPadding(
                0, CHAT_AVATAR_DEFAULT_PADDING_TOP, 0, CHAT_AVATAR_DEFAULT_PADDING_BOTTOM
            )
            mViewBinding.friendDefaultIv.setPadding(
                0, CHAT_AVATAR_DEFAULT_PADDING_TOP, 0, CHAT_AVATAR_DEFAULT_PADDING_BOTTOM
            )
            0f
        }
        val animator = ValueAnimator.ofFloat(
            mViewBinding.chatAvatarViewAnimGroup.translationX, x
        )
        animator.duration = 300
        animator.addUpdateListener { animation: ValueAnimator ->
            val value = animation.animatedValue as? Float
            mViewBinding.chatAvatarViewAnimGroup.translationX = value ?: 0f
        }
        val i = measuredHeight
        // Shrinking animates toward avavtarHeight * targetScale, expanding toward avavtarHeight,
        // always starting from the current measured height.
        val h = avavtarHeight * (if (!small) 1f else targetScale)
        val animator2 = ValueAnimator.ofFloat(i.toFloat(), h)
        animator2.duration = 300
        animator2.addUpdateListener { animation: ValueAnimator ->
            val value = (animation.animatedValue as? Float) ?: 0f
            layoutParams?.height = value.toInt()
            // Each frame sets the avatar width from the animated height at 375:220; a height of
            // 220 gives a width of 375. The parent is asked to lay out again each frame.
            mViewBinding.avatarView.layoutParams.width = value.toInt() * 375 / 220
            parent?.requestLayout()
        }
        // Tips and the settings button fade according to the new mode, but only those tagged with
        // forbid_animation as true.
        handleViewVisibility(mViewBinding.selfNoAvatarTip)
        handleViewVisibility(mViewBinding.friendNoAvatarTip)
        handleViewVisibility(mViewBinding.selfAvatarSetting)
        // In shrunken mode a tap on the group expands it back to full size; at full size the
        // listener is cleared.
        mViewBinding.chatAvatarViewAnimGroup.setOnClickListener(if (scaleSmallMode) ({
            if (scaleSmallMode) {
                startAnimation(false)
            }
        }) else null)
        // Translation and height run together for 300 ms.
        val set = AnimatorSet()
        set.playTogether(animator, animator2)
        set.start()
    }

    /**
     * Detaches both characters and clears the viewer before releasing it, and drops the host
     * callbacks. It then removes the avatar view from its group and finally releases both helpers.
     */
    fun release(){
        this.selfAvatarHelper?.detachView(mViewBinding.avatarView)
        this.friendAvatarHelper?.detachView(mViewBinding.avatarView)
        mViewBinding.avatarView.removeAllCharacter()
        clickDoAvatar = null
        clickMyAvatarHome = null
        clickSendMessage = null
        onAvatarShow = null
        onClickCloseAvatarActionView = null
        mViewBinding.avatarView.release()
        mViewBinding.chatAvatarViewAnimGroup.removeView(mViewBinding.avatarView)
        this.selfAvatarHelper?.release()
        this.friendAvatarHelper?.release()
    }
}
