/*
 * Shows one-time hint bubbles in a live room. It watches LiveData on a LiveRoomViewModel, inflates
 * ViewStubs from the top and bottom layouts when a bubble is first needed, shows it for a timed
 * window and records a StoragePrefs flag so it does not come back. bindViewBinding has to run
 * before any observer set up in bindViewModel fires, because those observers read the lateinit
 * topBinding and bottomBinding. Timed bubbles are chained through scheduleHint, which is the last
 * step of showPurchaseGuide, socialSwitchGame and the tipFinishFlow collector. scheduleHint runs
 * the social mic tip and then allTipFinish, which marks the new-room tip sequence finished on the
 * view model.
 */
package com.telmezo.android.renvolix.liveroom.components

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.lifecycleScope
import com.telmezo.android.renvolix.liveroom.viewmodels.LiveRoomViewModel
import com.telmezo.android.renvolix.utils.launchAndRepeatWithVLF
import com.telmezo.android.renvolix.utils.launchTask
import com.telmezo.android.renvolix.utils.setGone
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import com.telmezo.android.renvolix.common.storage.StoragePrefs
import com.telmezo.android.renvolix.utils.DensityUtils2
import com.telmezo.android.renvolix.utils.launchInScope
import com.telmezo.android.renvolix.utils.setVisible
import com.telmezo.basic.view.HintBubbleView
import kotlinx.coroutines.CoroutineScope
import android.view.View
import com.telmezo.android.renvolix.utils.isVisible
import com.telmezo.android.renvolix.utils.launchSafely
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.repeatOnLifecycle
import app.event.LiveRoomDataEvent
import app.eventbus.EventBusHelper
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.billing.BillingManager2
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.common.network.NetworkConstants
import com.telmezo.android.renvolix.databinding.FragmentLiveRoomBinding
import com.telmezo.android.renvolix.databinding.FragmentLiveRoomBottomBinding
import com.telmezo.android.renvolix.databinding.FragmentLiveRoomTopBinding
import com.telmezo.android.renvolix.databinding.LayoutAvatarModeMicOnTipBinding
import com.telmezo.android.renvolix.databinding.LayoutAvatarSingAutoTipBinding
import com.telmezo.android.renvolix.databinding.LayoutPurchaseContDownTipBinding
import com.telmezo.android.renvolix.section.billing.BillingFeatureFlags
import com.telmezo.android.renvolix.utils.dpIntToPxWithContext
import com.telmezo.android.renvolix.utils.isStateZero
import com.telmezo.android.renvolix.utils.setConstraintMargins
import com.telmezo.android.renvolix.utils.setFrameMargins
import com.telmezo.android.renvolix.utils.setLinearMargins
import com.telmezo.android.renvolix.utils.setVisibleOrGone
import com.telmezo.basic.utils.PackageUtils
import image.loadStaticImageWithDefaults
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 引导提示气泡类
 */
class HintPresenter {

    /**
     * Any model that is not a LiveRoomViewModel returns before anything is stored or registered,
     * so viewModel and lifecycleOwner stay uninitialized for that call.
     */
    fun bindViewModel(model: ViewModel, viewLifecycleOwner: LifecycleOwner) {
        if (model !is LiveRoomViewModel) {
            return
        }
        this.viewModel = model
        this.lifecycleOwner = viewLifecycleOwner

        // The EventBus subscription is undone by release; onLiveRoomDataEvent reads viewModel and
        // lifecycleOwner, so both are assigned above before registering.
        EventBusHelper.register(this)
        viewLifecycleOwner.lifecycleScope.launchSafely {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            }
        }

        // Each non-null room level first starts the room level hint, then picks at most one more
        // task. Example: a logged-in viewer with role 0 gets the join hint; an owner or a role 2
        // user with hasApply true gets the apply hint; a viewer with role 1 gets neither.
        model.roomLevelLiveData.observe(viewLifecycleOwner) { roomLevel ->
            roomLevel?.let {
                launchJoinTip(model, viewLifecycleOwner.lifecycleScope)

                when {
                    // A non-owner with role 2 never matches here, so the next branch decides for
                    // that user.
                    !model.isOwner && roomLevel.role != 2 && AccountManager.instance.isLoggedIn() -> {
                        if (roomLevel.role == 0) {
                            launchApplyTip(model, viewLifecycleOwner.lifecycleScope)
                        }
                    }
                    (model.isOwner || roomLevel.role == 2) && roomLevel.hasApply -> {
                        launchInviteTip(model, viewLifecycleOwner.lifecycleScope)
                    }
                }
            }
        }

        model.hasEnterRoomLiveData.observe(viewLifecycleOwner) { hasEnterRoom ->
            if (hasEnterRoom == true) {
                // The finish flag is reset to false before the sequence starts; the new gift tip
                // runs from 0 to 3000 ms, so it is visible for 3 seconds.
                model.setNewRoomTipShowFinish(false)
                showNewGiftTip(viewLifecycleOwner, 0L, 3000L)
            }
        }

        model.shouldShowSendDiamondTip.observe(viewLifecycleOwner) {
            // Setting shouldShowSendDiamondTip back to false below keeps later emissions of the
            // same LiveData from showing the bubble again.
            if (it && !diamondTipShown) {
                // 弹出发送钻石互动引导
                if (diamondTip == null) {
                    diamondTip = bottomBinding.stubLiveRoomDiamondTip.inflate() as HintBubbleView
                }

                // With clipping off, the bubble can draw outside the bottom bar; clipping is
                // turned back on 100 ms later.
                bottomBinding.liveRoomBottomRoot.clipChildren = false
                diamondTip?.setVisible()

                model.recordShowedSendDiamond()
                model.shouldShowSendDiamondTip.value = false

                viewLifecycleOwner.lifecycleScope.launchSafely {
                    // 100ms 后将 bottom clipChildren 重新设为 true
                    delay(100L)
                    bottomBinding.liveRoomBottomRoot.clipChildren = true
                }
            }
        }

        model.ownerGuideMsgLiveData.observe(viewLifecycleOwner) {
            when (it) {
                NetworkConstants.instance.getOwnerInviteMsgCode() -> {
                    // The owner invite tip needs two things: it was not already shown, and
                    // singTipEnabled is false. launchWhenResumed holds the task until the
                    // lifecycle is resumed.
                    if (!inviteTipShown && !singTipEnabled) {
                        viewLifecycleOwner.lifecycleScope.launchWhenResumed {
                            ownerInviteTipShowTask(this)
                        }
                    }
                }
                NetworkConstants.instance.getAgreeMicOnMsgCode() -> {
                    // The agree-mic-on tip also needs the room repository to allow mic-on tips.
                    if (!agreeMicOnTipShown && viewModel.roomRepository.canShowMicOnTip()) {
                        viewLifecycleOwner.lifecycleScope.launchWhenResumed {
                            agreeMicOnTipShowTask(this)
                        }
                    }
                }
            }
        }

        model.playWayTypeLiveData.observe(viewLifecycleOwner) {
            // When isStateZero reports false for the first element of the play way pair, the play
            // way bubble is hidden.
            if (!isStateZero(it.first)) {
                playWayTip?.setGone()
            }
        }
    }

    /**
     * Every value collected from tipFinishFlow schedules the social mic tip with no delay and a
     * 3000 ms display.
     */
    fun allTipFinish(owner: LifecycleOwner) {
        owner.launchAndRepeatWithVLF {
            viewModel.socialSession.tipFinishFlow.collect {
                scheduleHint(0, 3000)
            }
        }
    }

    /**
     * Waits 3 s before any checks, so the room type and singing state are read as they stand after
     * the delay. loungeJoinHintShown becomes true through the stub's inflate listener, so within
     * this instance the stub is inflated at most once by this path.
     */
    private suspend fun loungeJoinHintTask(model: LiveRoomViewModel, presenter: HintPresenter) {
        // 房间加入提示气泡，只显示一次
        delay(3000L)
        if (!model.isNormalRoom() || model.isOwnerSinging()) {
            return
        }
        val isLoungeJoinHintShown = presenter.loungeJoinHintShown
        // The stored flag makes the hint once per install, while loungeJoinHintShown makes it once
        // per presenter.
        if (StoragePrefs.getDefaultPrefs().getBoolean("has_show_lounge_JOIN_hint", false)) {
            return
        }
        if (model.isNormalRoom() && !isLoungeJoinHintShown) {
            val bindUi = presenter.topBinding
            val hintView = bindUi.stubLoungeRoomJoinHint.inflate()
            val prefs = StoragePrefs.getDefaultPrefs()
            val editor = prefs.edit()
            editor.putBoolean("has_show_lounge_JOIN_hint", true)
            hintView?.let {
                // Places the bubble relative to the centre of roomInfoView. Example: width 400 px
                // and 16 dp = 48 px gives translationX = 200 - 48 = 152 px.
                val topRightX = presenter.topBinding.roomInfoView.width / 2f
                it.translationX = topRightX - DensityUtils2.dpFloatToPx(16f)
            }
            delay(3000L)
            // dismiss is only called when the inflated view is a HintBubbleView; any other view
            // type stays on screen.
            if (hintView is HintBubbleView) {
                hintView.dismiss()
            }
        }
    }

    /**
     * Same pattern as the join hint, with no start delay and its own flag key. The bubble stays
     * for 3 s and is then dismissed.
     */
    private suspend fun loungeLevelHintTask(model: LiveRoomViewModel, presenter: HintPresenter) {
        // 房间等级提示气泡，只显示一次
        if (!model.isNormalRoom() || model.isOwnerSinging()) {
            return
        }
        val isLoungeRoomHintShown = presenter.loungeRoomHintShown
        if (StoragePrefs.getDefaultPrefs().getBoolean("has_show_lounge_level_hint", false)) {
            return
        }
        if (model.isNormalRoom() && !isLoungeRoomHintShown) {
            val bindUi = presenter.topBinding
            val roomHintView = bindUi.stubLoungeRoomHint.inflate()
            val prefs = StoragePrefs.getDefaultPrefs()
            val editor = prefs.edit()
            editor.putBoolean("has_show_lounge_level_hint", true)
            delay(3000L)
            if (roomHintView is HintBubbleView) {
                roomHintView.dismiss()
            }
        }
    }

    /**
     * Closes the share-room bubble that checkAndShowTip shows with clipping off, 3 s after that
     * call, and turns clipping back on.
     */
    private suspend fun tipBubbleClipTask(presenter: HintPresenter) {
        // 底部提示气泡裁剪
        delay(3000L)
        presenter.joinTip?.setGone()
        val bottomBinding = presenter.bottomBinding
        bottomBinding.liveRoomBottomRoot.setClipChildren(true)
    }

    /**
     * Shows the play way bubble 3.5 s after launch. tipSequenceTask hides it at 6.5 s, so it is
     * visible for about 3 s.
     */
    private suspend fun tipBubbleDismissTask(presenter: HintPresenter) {
        // 取消底部裁剪并显示玩法提示气泡
        delay(3500L)
        val bottomBinding = presenter.bottomBinding
        bottomBinding.liveRoomBottomRoot.setClipChildren(false)
        presenter.playWayTip?.setVisible()
    }

    /**
     * At 6.5 s it starts the edit-room guide in the given scope, which fires about 500 ms later,
     * and then hides the play way bubble and turns clipping back on.
     */
    private suspend fun tipSequenceTask(scope: CoroutineScope, model: LiveRoomViewModel, presenter: HintPresenter) {
        // 底部提示气泡序列
        delay(6500L)
        scope.launchInScope {
            editRoomGuideTask(model)
        }
        presenter.playWayTip?.setGone()
        val bottomBinding = presenter.bottomBinding
        bottomBinding.liveRoomBottomRoot.setClipChildren(true)
    }

    /**
     * Setting showEditRoomGuide to 1 after 500 ms is the signal that observers of the view model
     * react to.
     */
    private suspend fun editRoomGuideTask(model: LiveRoomViewModel) {
        delay(500L)
        model.showEditRoomGuide.value = 1
    }

    private suspend fun editRoomGuideDelayTask(model: LiveRoomViewModel) {
        delay(500L)
        model.showEditRoomGuide.value = 1
    }

    /**
     * Declared as a CoroutineScope extension so the launchSafely calls below start their tasks in
     * the caller's scope. The 2 s delay comes before every check, so the state read is the state
     * after the delay.
     */
    private suspend fun CoroutineScope.checkAndShowTip(model: LiveRoomViewModel, lifecycleOwner: LifecycleOwner) {
        //第一次进入直播间，延迟2秒出现
        delay(2000)
        if (model.isOwnerSinging() || model.isMatchMode()) {
            return
        }
        // hintTip is the social mic bubble; while it is visible, no other tip in this sequence
        // starts.
        if (hintTip?.visibility == View.VISIBLE) {
            return
        }
        if (model.isOwner()) {
            val tipRecord = StoragePrefs.getPrefs(
                KEY_TIP_RECORD)
            val shareRoomTip = tipRecord.getBoolean(
                KEY_SHARE_ROOM_TIP, false)
            var shareTipShowing = false
            //没有展示过分享房间的提示
            if (!shareRoomTip) {
                if (hintTip?.visibility != View.VISIBLE && bottomBinding.liveRoomMoreBtnTv.isVisible) {
                    // The flag is written before the bubble is shown, so leaving the room while it
                    // is visible still counts it as shown.
                    StoragePrefs.getPrefs(KEY_TIP_RECORD)
                            .edit()
                            .putBoolean(KEY_SHARE_ROOM_TIP, true)
                            .apply()
                    if (joinTip == null) {
                        joinTip = bottomBinding.stubLiveRoomShareTip.inflate() as HintBubbleView
                    }
                    bottomBinding.liveRoomBottomRoot.setClipChildren(false)
                    joinTip?.setVisible()
                    launchSafely { tipBubbleClipTask(this@HintPresenter) }
                    shareTipShowing = true
                }
            }
            // When the share tip did not start in this pass, any earlier share bubble is hidden
            // and clipping is restored.
            if (!shareTipShowing) {
                joinTip?.setGone()
                bottomBinding.liveRoomBottomRoot.setClipChildren(true)
            }
            val shown = StoragePrefs.getPrefs(KEY_TIP_RECORD).getBoolean(KEY_SING_APPOINTMENT_OWNER, false)
            // The owner flag is separate from the viewer flag, so the same device can show the tip
            // once in each role. It also needs the sing button to be visible.
            if (!shown && hintTip?.visibility != View.VISIBLE && bottomBinding.liveRoomSingTv.isVisible) {
                StoragePrefs.getPrefs(KEY_TIP_RECORD)
                        .edit()
                        .putBoolean(KEY_SING_APPOINTMENT_OWNER, true)
                        .apply()
                if (playWayTip == null) {
                    playWayTip = bottomBinding.stubLiveRoomSingTip.inflate() as HintBubbleView
                }
                // Hidden now and shown by tipBubbleDismissTask at 3.5 s; tipSequenceTask hides it
                // at 6.5 s and sets the edit guide at about 7 s.
                playWayTip?.setGone()
                launchSafely { tipBubbleDismissTask(this@HintPresenter) }
                launchSafely { tipSequenceTask(this, model, this@HintPresenter) }
                // The gift tip runs 10.5 to 13.5 s, after the play way bubble and the edit guide
                // have finished.
                showNewGiftTip(lifecycleOwner, 10500, 13500)
            } else {
                // Without the sing tip, the edit guide fires at 0.5 s and the gift tip runs from
                // 5.5 to 8.5 s.
                launchSafely { editRoomGuideDelayTask(model) }
                playWayTip?.setGone()
                showNewGiftTip(lifecycleOwner, 5500, 8500)
            }
        } else {
            val shown = StoragePrefs.getPrefs(
                    KEY_TIP_RECORD)
                    .getBoolean(KEY_SING_APPOINTMENT, false)
            if (!shown && hintTip?.visibility != View.VISIBLE && bottomBinding.liveRoomSingTv.isVisible) {
                StoragePrefs.getPrefs(KEY_TIP_RECORD)
                        .edit()
                        .putBoolean(KEY_SING_APPOINTMENT, true)
                        .apply()
                if (playWayTip == null) {
                    playWayTip = bottomBinding.stubLiveRoomSingTip.inflate() as HintBubbleView
                }
                playWayTip?.setGone()
                // Inline version of the owner timing: visible from 3.5 to 6.5 s, then the gift tip
                // runs from 7.5 to 10.5 s.
                launchSafely {
                    delay(3500)
                    bottomBinding.liveRoomBottomRoot.setClipChildren(false)
                    playWayTip?.setVisible()
                }
                launchSafely {
                    delay(6500)
                    playWayTip?.setGone()
                    bottomBinding.liveRoomBottomRoot.setClipChildren(true)
                }
                showNewGiftTip(lifecycleOwner, 7500, 10500)
            } else {
                playWayTip?.setGone()
                showNewGiftTip(lifecycleOwner, 5500, 8500)
            }
        }
    }

    /**
     * Holds the inflated bubble in sendGiftTip, then shows it for showTime ms and hides it. The
     * two-argument overload stores the same stub's view in hintTip.
     */
    private suspend fun socialMicTip(showTime: Long) {
        if (sendGiftTip == null) {
            sendGiftTip = bottomBinding.socialSubTypeMicTip.inflate() as HintBubbleView
        }
        sendGiftTip?.setVisible()
        delay(showTime)
        sendGiftTip?.setGone()
    }

    /**
     * All four keys are read from the tip_record store, which inviteTipShown and
     * agreeMicOnTipShown also read through string literals.
     */
    companion object {
        private const val KEY_TIP_RECORD = "tip_record"
        private const val KEY_SHARE_ROOM_TIP = "live_room_share_room"
        private const val KEY_SING_APPOINTMENT_OWNER = "live_room_sing_appointment_owner_showed"
        private const val KEY_SING_APPOINTMENT = "live_room_sing_appointment_showed"
    }

    /**
     * After delayTime, the switch-game tip is shown once, and only to managers of a social room.
     * scheduleHint at the end runs whether or not the tip was shown, so the chain always moves on
     * to the social mic tip.
     */
    suspend fun socialSwitchGame(delayTime: Long, showTime: Long) {
        delay(delayTime)
        val markPrefs = StoragePrefs.getPrefs("hintshow_mark")
        val send = markPrefs.getBoolean("social_ktv_switch_game", false)
        // The switch-game tip is shown only once, and only to managers of a social room
        if (send != true) {
            val room = viewModel.roomRepository
            if (room.isSocialRoom()) {
                if (viewModel.isManager()) {
                    markPrefs.edit().putBoolean("social_ktv_switch_game", true).apply()
                    // View changes and the timed hide run on the main dispatcher. The delay inside
                    // this block keeps the hide on the main thread too.
                    withContext(Dispatchers.Main) {
                        // The bubble appears only when the more-option button is visible; the
                        // delay and hide run either way.
                        if (bottomBinding.liveRoomMoreOptionTv.isVisible) {
                            if (singTip == null) {
                                singTip = bottomBinding.socialSwitchGameTip.inflate() as HintBubbleView
                            }
                            singTip?.setVisible()
                        }
                        delay(showTime)
                        singTip?.setGone()
                    }
                }
            }
        }
        scheduleHint(0, 3000)
    }

    /**
     * Assigned by bindViewBinding; it supplies the root context and the stubs that sit outside the
     * top and bottom layouts.
     */
    private lateinit var mViewBinding: FragmentLiveRoomBinding

    private lateinit var viewModel: LiveRoomViewModel

    private lateinit var lifecycleOwner: LifecycleOwner

    lateinit var topBinding: FragmentLiveRoomTopBinding

    lateinit var bottomBinding: FragmentLiveRoomBottomBinding

    /**
     * Only read by the send-diamond observer, together with the LiveData reset there.
     */
    private var diamondTipShown = false

    @Volatile
    private var newRoomTipStarted = false

    /**
     * Set by the stub inflate listener, so it means "inflated during this presenter's life", not
     * "shown ever".
     */
    private var loungeRoomHintShown = false

    /**
     * Public and set by the new-apply stub's inflate listener.
     */
    var loungeNewApplyHintShown = false

    private var loungeJoinHintShown = false

    /**
     * The three layout bindings below are bound on first use from their stubs and reused after
     * that.
     */
    private var countDownTipBinding: LayoutPurchaseContDownTipBinding? = null

    private var singAutoTipBinding: LayoutAvatarSingAutoTipBinding? = null

    private var micOnTipBinding: LayoutAvatarModeMicOnTipBinding? = null

    /**
     * The inflate listeners flip the shown fields as soon as each stub is inflated, by any caller.
     */
    fun bindViewBinding(viewBinding: FragmentLiveRoomBinding) {
        mViewBinding = viewBinding
        topBinding = mViewBinding.liveRoomContainerTop
        bottomBinding = mViewBinding.liveRoomContainerBottom

        topBinding.stubLoungeRoomHint.setOnInflateListener { stub, inflated ->
            loungeRoomHintShown = true
        }
        topBinding.stubLoungeRoomNewApplyHint.setOnInflateListener { stub, inflated ->
            loungeNewApplyHintShown = true
        }
        topBinding.stubLoungeRoomJoinHint.setOnInflateListener { stub, inflated ->
            loungeJoinHintShown = true
        }
    }

    /**
     * While true, the owner invite tip is blocked in the ownerGuideMsgLiveData observer.
     */
    var singTipEnabled = true

    /**
     * Each nullable HintBubbleView field in this class stays null until its stub is first
     * inflated, and is then reused by later shows.
     */
    private var playWayTip: HintBubbleView? = null

    // The share-room tip over the bottom bar (the join tip the bubble tasks hide).
    private var joinTip: HintBubbleView? = null

    fun release() {
        EventBusHelper.unregister(this)
    }

    var loungeTip: HintBubbleView? = null

    private var newGiftTip: HintBubbleView? = null

    private var diamondTip: HintBubbleView? = null

    /**
     * Both flags are read once, when the object is built; later writes to the store do not change
     * them.
     */
    var inviteTipShown: Boolean = StoragePrefs.getPrefs("tip_record")
        .getBoolean("live_room_owner_invite_tip", false)

    var agreeMicOnTipShown: Boolean = StoragePrefs.getPrefs("tip_record")
        .getBoolean("live_room_owner_agree_mic_on_tip", false)

    private var singTip: HintBubbleView? = null

    private var micOnTip: HintBubbleView? = null

    /**
     * Lazy, so the screen width is read on first use, which has to come after bindViewBinding.
     */
    private val screenWidthLazy = lazy { PackageUtils.getScreenWidth(mViewBinding.root.context) }

    private val screenWidth: Int get() = screenWidthLazy.value

    private var hintTip: HintBubbleView? = null

    var ownerTip: HintBubbleView? = null

    private var sendGiftTip: HintBubbleView? = null

    private var applyTip: HintBubbleView? = null

    /**
     * Delivered on the main thread, and only acted on for non-owners. The tip is once-only through
     * the live_room_mic_on_tip flag and also needs canShowMicOnTip. The flag is written before the
     * bubble shows, and the bubble stays visible for 3 s.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLiveRoomDataEvent(e: LiveRoomDataEvent) {
        if (!viewModel.isOwner) {
            lifecycleOwner.lifecycleScope.launchWhenResumed {
                val hasShow =
                    StoragePrefs.getPrefs("tip_record").getBoolean("live_room_mic_on_tip", false)
                if (hasShow) {
                    return@launchWhenResumed
                }
                if (!viewModel.roomRepository.canShowMicOnTip()) {
                    return@launchWhenResumed
                }
                StoragePrefs.getPrefs("tip_record").edit().putBoolean("live_room_mic_on_tip", true).apply()
                if (micOnTip == null) {
                    micOnTip = bottomBinding.stubLiveRoomMicOnTip.inflate() as HintBubbleView
                }
                micOnTip?.setVisible()

                delay(3000L)

                micOnTip?.setGone()
            }
        }
    }

    /**
     * Every call marks the new-room tips finished on the view model, but only the first call in
     * this instance starts the repeatOnLifecycle job.
     */
    private suspend fun allTipFinish(delayTime: Long) {
        delay(delayTime)
        viewModel.setNewRoomTipShowFinish(true)
        // Only the first finish starts the follow-up work
        if (!newRoomTipStarted) {
            newRoomTipStarted = true
            lifecycleOwner.lifecycleScope.launchSafely {
                lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                }
            }
        }
    }

    /**
     * Runs loungeApplyHintTask once the lifecycle is resumed.
     */
    private fun launchInviteTip(viewModel: LiveRoomViewModel, lifecycleScope: LifecycleCoroutineScope) {
        lifecycleScope.launchWhenResumed {
            loungeApplyHintTask(viewModel)
        }
    }

    /**
     * Runs the join hint task, which is used for viewers who have not applied.
     */
    private fun launchApplyTip(viewModel: LiveRoomViewModel, lifecycleScope: LifecycleCoroutineScope) {
        lifecycleScope.launchWhenResumed {
            loungeJoinHintTask(viewModel, this@HintPresenter)
        }
    }

    /**
     * Runs the room level hint task; the roomLevel observer calls this on every non-null emission.
     */
    private fun launchJoinTip(viewModel: LiveRoomViewModel, lifecycleScope: LifecycleCoroutineScope) {
        lifecycleScope.launchWhenResumed {
            loungeLevelHintTask(viewModel, this@HintPresenter)
        }
    }

    private fun launchOwnerGuideTip(viewModel: LiveRoomViewModel, lifecycleOwner: LifecycleOwner) {
        lifecycleOwner.lifecycleScope.launchWhenResumed {
            checkAndShowTip(viewModel, lifecycleOwner)
        }
    }

    private fun hideSingAutoTip() {
        singAutoTipBinding?.root?.setGone()
    }

    /**
     * Step 0 shows the prompt, which stores step 1; any other step goes straight to the action
     * tip, which stores step 2.
     */
    private fun showMicOnTip(step: Int) {
        if (micOnTipBinding == null) {
            micOnTipBinding = LayoutAvatarModeMicOnTipBinding.bind(mViewBinding.stubAvatarModeMicTip.inflate())
        }

        micOnTipBinding?.let {
            if (step == 0) {
                showMicOnTipPrompt(it)
            } else {
                showMicOnTipActionTip(it)
            }
            // The first tap on the root changes the prompt into the action tip; the next tap hides
            // the root and the action tip.
            it.root.setOnClickListener { v ->
                // First click moves from the prompt to the action tip, the next one hides both
                if (it.clickTipGroup.isVisible) {
                    showMicOnTipActionTip(it)
                    return@setOnClickListener
                }
                v.setGone()
                it.avatarSetActionTip.setGone()
            }
        }
    }

    /**
     * The arrow is placed tripleMarginEnd px from the end. The top margin is marginTop and the end
     * margin is 10 dp; a tap hides the tip.
     */
    private fun showSingAutoTip(marginTop: Int, tripleMarginEnd: Int) {
        if (singAutoTipBinding == null) {
            singAutoTipBinding = LayoutAvatarSingAutoTipBinding.bind(mViewBinding.stubAvatarSingAuto.inflate())
        }

        singAutoTipBinding?.let {
            it.avatarSingAutoTip.setDistanceEnd(tripleMarginEnd.toFloat())
            val context = it.root.context
            it.avatarSingAutoTip.setLinearMargins(0, marginTop, context.dpIntToPxWithContext(10).toInt(), 0)
            it.root.setOnClickListener {
                singAutoTipBinding?.root?.setGone()
            }
        }
    }

    /**
     * Once-only through the new_gifts_tip flag. If the flag is set, or the social mic bubble is
     * visible, it goes straight to the purchase guide. Otherwise the bubble is visible from
     * startTime to endTime. Example: 10500 and 13500 give a 3000 ms display.
     */
    private fun showNewGiftTip(lifecycleOwner: LifecycleOwner, startTime: Long, endTime: Long) {
        lifecycleOwner.lifecycleScope.launchSafely {
            val hasShow = StoragePrefs.getPrefs("hintshow_mark").getBoolean("new_gifts_tip", false)
            if (hasShow == true) {
                showPurchaseGuide(lifecycleOwner)
                return@launchSafely
            }
            if (hintTip?.visibility == View.VISIBLE) {
                showPurchaseGuide(lifecycleOwner)
                return@launchSafely
            }
            StoragePrefs.getPrefs("hintshow_mark").edit().putBoolean("new_gifts_tip", true).apply()
            delay(startTime)
            if (newGiftTip == null) {
                newGiftTip = bottomBinding.stubNewGiftTip.inflate() as HintBubbleView
            }
            newGiftTip?.bringToFront()
            bottomBinding.liveRoomBottomRoot.clipChildren = false
            newGiftTip?.setVisible()

            delay(endTime - startTime)
            newGiftTip?.setGone()
            bottomBinding.liveRoomBottomRoot.clipChildren = true
            showPurchaseGuide(lifecycleOwner)
        }
    }

    /**
     * Shows the countdown bubble only when billing knows the promotion product and a lounge guide
     * bean exists. When shown, the next hint in the chain waits an extra 3 s.
     */
    private fun showPurchaseGuide(lifecycleOwner: LifecycleOwner) {
        val guideBean = BillingFeatureFlags.getRechargeGuideBean("lounge")
        mViewBinding.run {
            val productId = BillingFeatureFlags.getPromotionKey()
            if (BillingManager2.instance.containsProductId(productId) && guideBean != null) {
                // 有促销数据显示倒计时引导气泡
                AppLog.logLabelEvent("gold", "guide_show")

                val loc = IntArray(2)
                liveRoomContainerBottom.liveRoomGiftBtnTv.getLocationInWindow(loc)
                if (countDownTipBinding == null) {
                    countDownTipBinding = LayoutPurchaseContDownTipBinding.bind(stubPurchaseCountDownTip.inflate())
                }
                val padding = root.context.dpIntToPxWithContext(12).toInt()
                countDownTipBinding?.tip?.let {
                    // The bottom margin lifts the bubble above the gift button. Example: container
                    // height 2000, button top at y 1850 and padding 36 give 2000 - 1850 + 36 = 186
                    // px.
                    it.setFrameMargins(0, 0, padding, mainContainer.height - loc[1] + padding)
                    // Moves the arrow over the gift button's centre on a 230 dp wide bubble.
                    // Example at 3x: 690 - (1080 - 900 - 36 - 60) = 606 px from the end.
                    val bgOffset = root.context.dpIntToPxWithContext(230) - (mainContainer.width - loc[0] - padding - liveRoomContainerBottom.liveRoomGiftBtnTv.width / 2)
                    it.setDistanceEnd(bgOffset)
                }
                countDownTipBinding?.icon?.let {
                    it.loadStaticImageWithDefaults(guideBean.image)
                }
                countDownTipBinding?.title?.let {
                    it.text = guideBean.title
                }
                countDownTipBinding?.subTitle?.let {
                    it.text = guideBean.desc
                }
                // The shown mark is recorded before the bubble is brought to front and made
                // tappable.
                BillingFeatureFlags.markGuideShown("lounge")
                val root = countDownTipBinding?.root
                root?.bringToFront()
                root?.setOnClickListener {
                    root.setVisibleOrGone(false)
                }
                scheduleHint(3000L, 3000L)
            } else {
                scheduleHint(0L, 3000L)
            }
        }
    }

    /**
     * Stores step 1 so the avatar repository keeps track of how far the mic-on tip has gone.
     */
    private fun showMicOnTipPrompt(tipBinding: LayoutAvatarModeMicOnTipBinding) {
        viewModel.avatarRepository.setMicOnTipStep(1)
        tipBinding.clickTipGroup.setVisibleOrGone(true)
    }

    private fun showMicOnTipActionTip(tipBinding: LayoutAvatarModeMicOnTipBinding) {
        viewModel.avatarRepository.setMicOnTipStep(2)
        tipBinding.clickTipGroup.setGone()
        // A seventh and a half of the screen is taken as the avatar width. Example: 1080 / 7.5 =
        // 144, and 72 - 30 (10 dp at 3x) gives a 42 px arrow offset.
        val avatarWidth = screenWidth / 7.5
        tipBinding.avatarSetActionTip.setDistanceEnd((avatarWidth / 2  - mViewBinding.root.context.dpIntToPxWithContext(10)).toFloat())
        tipBinding.avatarSetActionTip.setConstraintMargins(mViewBinding.root.context.dpIntToPxWithContext(10).toInt(),
                mViewBinding.root.context.dpIntToPxWithContext(182).toInt(), 0, 0)
        tipBinding.avatarSetActionTip.setVisible()
    }

    /**
     * After delayTime, it shows the social mic bubble once, and only to non-managers when the
     * social mic is available. allTipFinish(0) then runs in every case, which ends the chain.
     */
    private suspend fun socialMicTip(delayTime: Long, showTime: Long) {
        delay(delayTime)
        val hasShow = StoragePrefs.getPrefs("hintshow_mark").getBoolean("social_ktv_mic", false)
        if (hasShow != true && viewModel.roomRepository.isSocialMicAvailable()) {
            if (!viewModel.isManager) {
                StoragePrefs.getPrefs("hintshow_mark").edit().putBoolean("social_ktv_mic", true).apply()
                withContext(Dispatchers.Main) {
                    if (hintTip == null) {
                        hintTip = bottomBinding.socialSubTypeMicTip.inflate() as HintBubbleView
                    }
                    hintTip?.setVisible()
                    delay(showTime)
                    hintTip?.setGone()
                }
            }
        }
        allTipFinish(0L)
    }

    /**
     * Each call starts its own task, so two calls close together can both reach socialMicTip.
     */
    private fun scheduleHint(delayTime: Long, showTime: Long) {
        lifecycleOwner.lifecycleScope.launchTask {
            socialMicTip(delayTime, showTime)
        }
    }
}
