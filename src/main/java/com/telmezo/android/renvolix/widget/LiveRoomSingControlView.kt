/*
 * Hosts the top control bar of a singing room: mic mute, a volume panel, an effect panel, finish
 * or cancel of the song, the avatar quick-action list, dress-up and capture. The view is its own
 * LifecycleOwner. Its registry moves to CREATED on attach, to STARTED/RESUMED or PAUSED/STOPPED as
 * window visibility changes, and to DESTROYED on detach, so observers added in initObservers
 * follow the view's on-screen life. setViewModel wires those observers; they show or hide the bar
 * and restyle the close button from role, mute, echo, pitch and song-end state. User actions go
 * out through ControlListener, and the volume and effect panels open inside a full-screen
 * PopupWindow.
 */
package com.telmezo.android.renvolix.widget

import android.animation.ValueAnimator
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.PopupWindow
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.telmezo.android.mini_anko.applyBackgroundColor
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.avatar.activity.AvatarHomeActivity
import com.telmezo.android.renvolix.avatar.adapter.AvatarQuickActionAdapter
import com.telmezo.android.renvolix.avatar.entity.AvatarQuickAction
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.dialog.RoomConfirmDialogWith2Buttons
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.common.log.UmengLogger
import com.telmezo.android.renvolix.common.log.logDebug
import com.telmezo.android.renvolix.data.bean.AudioEffect
import com.telmezo.android.renvolix.databinding.LayoutLiveRoomSingControlContainerBinding
import com.telmezo.android.renvolix.databinding.LayoutLiveRoomSingMenuContainerBinding
import com.telmezo.android.renvolix.liveroom.KtvControlActionListUiState
import com.telmezo.android.renvolix.liveroom.KtvControlShowUiState
import com.telmezo.android.renvolix.liveroom.LiveRoomActivity
import com.telmezo.android.renvolix.liveroom.log.LiveRoomLog
import com.telmezo.android.renvolix.liveroom.viewmodels.LiveRoomViewModel
import com.telmezo.android.renvolix.media.AudioParameter
import com.telmezo.android.renvolix.utils.ActivityUtils
import com.telmezo.android.renvolix.utils.findActivity
import com.telmezo.android.renvolix.utils.isActivityDestroyed
import com.telmezo.android.renvolix.utils.isValueOne
import com.telmezo.android.renvolix.utils.isValueThree
import com.telmezo.android.renvolix.utils.removeFromParent
import com.telmezo.android.renvolix.utils.safeLaunch
import com.telmezo.android.renvolix.utils.setEnabledWithAlpha
import com.telmezo.android.renvolix.utils.setVisibleOrGone
import com.telmezo.android.renvolix.utils.setViewWidth
import com.telmezo.android.renvolix.utils.toastResourceDefault
import com.telmezo.android.renvolix.widget.songeffect.SongEffectView
import com.telmezo.basic.utils.PackageUtils
import kotlinx.coroutines.flow.collect
import logging.Logger2

/**
 * Acts as click, touch, effect-panel and seek listener for its own children and panels, and as the
 * lifecycle owner for its LiveData observers and coroutines.
 */
class LiveRoomSingControlView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), View.OnClickListener, SongEffectView.OnEffectSelectListener,
    LiveSingControlView.SeekListener, View.OnTouchListener, LifecycleOwner {

    /**
     * Private to this view, so removeCallbacksAndMessages(null) here only drops a pending
     * hideRunnable that show, hide or onClick has queued.
     */
    private val mainHandler = Handler(Looper.getMainLooper())
    private var model: LiveRoomViewModel? = null
    /**
     * True from the moment show starts sliding the bar in until hide begins sliding it out; it
     * gates onTouch and stops show from replaying its animation.
     */
    private var showed = false
    /**
     * Starts in INITIALIZED; only onAttachedToWindow, onWindowVisibilityChanged and
     * onDetachedFromWindow move it.
     */
    private val mRegistry = LifecycleRegistry(this)
    private var closeConfirmDialog: RoomConfirmDialogWith2Buttons? = null
    private var controlWindow: PopupWindow? = null
    /**
     * Kept so show can cancel an in-flight hide slide; the show animator is not stored, so nothing
     * cancels it.
     */
    private var hideAnimator: ValueAnimator? = null

    /**
     * Mirrors the last value given to updateMuteUI; the mic button asks the listener for the
     * opposite, and the field changes only when an observer reports back.
     */
    private var isMute = false

    /**
     * Built on first use, on the main thread only (no locking); effect clicks come back to
     * onClickEffect and onEffectPreClick.
     */
    private val effectView: SongEffectView by lazy(LazyThreadSafetyMode.NONE) {
        SongEffectView(context, true).apply {
            listener = this@LiveRoomSingControlView
        }
    }
    /**
     * Volume, echo and pitch panel; its seek callbacks return to the SeekListener methods below.
     */
    private val controlView: LiveSingControlView by lazy(LazyThreadSafetyMode.NONE) {
        LiveSingControlView(context, false, true, true).apply {
            setSeekListener(this@LiveRoomSingControlView)
        }
    }
    /**
     * Slides the top bar up by its measured height over 200 ms. For a bar 120 px tall,
     * translationY runs 0 → -120, and only the frame with exactly -120 hides the bar. If show
     * cancels the animator first, that frame never comes and the bar stays visible.
     */
    private val hideRunnable = Runnable {
        if (mViewBinding.topBar != null && showed) {
            controlActionsVisibility(false)
            val endY = -mViewBinding.topBar.root.height.toFloat()
            val animator = ValueAnimator.ofFloat(0F, endY).apply {
                duration = 200L
                addUpdateListener {
                    val value = it.animatedValue as Float
                    mViewBinding.topBar.root.translationY = value
                    // ValueAnimator's last frame yields exactly the end value (fraction 1 gives
                    // endY), so this equality holds once, at the end.
                    if (endY == value) {
                        controlTopVisibility(false)
                    }
                }
            }
            hideAnimator = animator
            animator.start()
            // Cleared when the slide starts rather than when it ends, so a show() during the slide
            // still runs its full show path.
            showed = false
        }
    }

    /**
     * Y coordinate within this view that bounds the avatar area, set by setAreaForAvatar; onTouch
     * compares touch y against it.
     */
    private var avatarBottom = 0

    private var listener: ControlListener? = null

    /**
     * The quick-action RecyclerView, its divider and the top bar's split group always change
     * together.
     */
    private fun controlActionsVisibility(show: Boolean = false) {
        mViewBinding.actionLl.setVisibleOrGone(show)
        mViewBinding.actionLlSplit.setVisibleOrGone(show)
        mViewBinding.topBar.splitGroup.setVisibleOrGone(show)
    }

    /**
     * The action list appears only when the bar is shown, the play mode passes isValueThree and
     * the repository reports the list as showing. Hiding the bar always hides the list.
     */
    private fun controlTopVisibility(showTop: Boolean) {
        val root = mViewBinding.topBar.root
        root.setVisibleOrGone(showTop)
        val isAvatarShow = if (showTop) {
            val playMode = model?.playWayTypeLiveData?.value?.first
            playMode.isValueThree() && (model?.roomRepository?.isActionListShowing() == true)
        } else {
            false
        }
        controlActionsVisibility(isAvatarShow)
    }

    /**
     * The animated path posts hideRunnable, so it runs on a later main-loop turn. The direct path
     * offsets by layoutParams.height instead of the measured height.
     */
    fun hide(withAnim: Boolean = true) {
        mainHandler.removeCallbacksAndMessages(null)
        if (withAnim) {
            mainHandler.post(hideRunnable)
        } else {
            mViewBinding.topBar.root.translationY = mViewBinding.topBar.root.layoutParams.height * -1f
            controlTopVisibility(false)
            showed = false
        }
    }

    /**
     * Cancels any pending or running hide first. The bar is made visible and slid from -height to
     * 0 only when it is not already shown.
     */
    fun show(withAnim: Boolean = true) {
        LiveRoomLog.logSettingBoardShow()
        mainHandler.removeCallbacksAndMessages(null)
        // Stopping the hide animator before its end frame keeps the end-of-slide hide from firing
        // after this show.
        hideAnimator?.cancel()
        if (!showed) {
            controlTopVisibility(true)
        }
        if (!showed) {
            if (withAnim) {
                val start = -mViewBinding.topBar.root.height.toFloat()
                val animator = ValueAnimator.ofFloat(start, 0F).apply {
                    duration = 200L
                    addUpdateListener {
                        val value = it.animatedValue as Float
                        mViewBinding.topBar.root.translationY = value
                    }
                }
                animator.start()
            } else {
                mViewBinding.topBar.root.translationY = 0F
            }
            showed = true
        }
        // Refreshes both panels on every non-animated show, even when the bar was already showing.
        if (!withAnim) {
            effectView.refreshView()
            controlView.updateProgress()
        }
    }

    /**
     * Inflated and attached to this view. Kotlin runs property initializers and init blocks in
     * textual order, so this must stay above the init block that reads it.
     */
    private val mViewBinding = LayoutLiveRoomSingMenuContainerBinding.inflate(
        LayoutInflater.from(context),
        this, true
    )
    /**
     * Read by the adapter item width and by setItemWidth.
     */
    private val screenWidth by lazy {
        PackageUtils.getScreenWidth(context)
    }
    /**
     * Each quick action is forwarded to the listener. The id "-1" logs the generic quick-action
     * event, "-2" logs nothing, and any other id logs itself. Items are screenWidth / 5.5 wide: a
     * 1080 px screen gives 196 px.
     */
    private val mAdapter by lazy {
        AvatarQuickActionAdapter ({ data, pos ->
            when (data.id) {
                "-1" -> LiveRoomLog.logClickQuickAction()
                "-2" -> {}
                else -> {
                    LiveRoomLog.logClickQuickActionItem(data.id)
                }
            }
            listener?.onQuickActionClick(data, pos)
        },
            -1,
            (screenWidth / 5.5).toInt()
        )
    }
    /**
     * Registers this view for the seven top-bar containers. Before attachment getRootView returns
     * this view itself, so the touch listener lands here. The bar starts hidden, matching showed =
     * false.
     */
    init {
        mViewBinding.topBar.ivSwitchPhoneContainer.setOnClickListener(this)
        mViewBinding.topBar.ivVolumeContainer.setOnClickListener(this)
        mViewBinding.topBar.ivEffectContainer.setOnClickListener(this)
        mViewBinding.topBar.ivCloseContainer.setOnClickListener(this)
        mViewBinding.topBar.actionContainer.setOnClickListener(this)
        mViewBinding.topBar.captureContainer.setOnClickListener(this)
        mViewBinding.topBar.designContainer.setOnClickListener(this)
        mViewBinding.root.background = null
        rootView.setOnTouchListener(this)
        mViewBinding.topBar.tvClose.text = context.getText(R.string.pk_topbar_close2)
        mViewBinding.topBar.root.applyBackgroundColor(ContextCompat.getColor(App.getAppContext(), R.color.room_topbar_bg))
        controlTopVisibility(false)
    }

    /**
     * Runs each time setViewModel gets a non-null model, registering observers against this view's
     * lifecycle; LiveData delivers to them only while that lifecycle is at least STARTED.
     */
    private fun initObservers() {
        model?.let { viewModel ->
            viewModel.roleMicStateLiveData.observe(this) { state ->
                logDebug(Logger2.tag("LiveRoomSingFragment"), "roleMicState   $state")
                setMicState(state)
                // Four sources (role, mute flag, chat mic list, current mic user) all re-derive
                // the mute UI from the same realMuteState.
                updateMuteUI(viewModel.realMuteState == true)
            }
            viewModel.isMuteLiveData.observe(this) {
                updateMuteUI(viewModel.realMuteState == true)
            }
            model?.chatMicListLiveData?.observe(this) {
                updateMuteUI(viewModel.realMuteState == true)
            }
            model?.currentMicUserLiveData?.observe(this) {
                updateMuteUI(viewModel.realMuteState == true)
            }
            // Only a true value acts. It shows the bar without animation, which also refreshes the
            // panels. Owners and presenters get a disabled close button; everyone else gets an
            // enabled cancel-order button.
            viewModel.singCompleteLiveData.observe(this) {
                if (it) {
                    show(false)
                    if (isOwnerOrPresenter()) {
                        mViewBinding.topBar.ivCloseContainer.setEnabledWithAlpha(false)
                        mViewBinding.topBar.tvClose.text = context.getText(R.string.pk_topbar_close2)
                    } else {
                        mViewBinding.topBar.ivCloseContainer.setEnabledWithAlpha(true)
                        mViewBinding.topBar.tvClose.text = context.getText(R.string.pk_topbar_cancel_order)
                    }
                }
            }
            // The close button is always disabled here. Owners and presenters keep the bar on
            // screen, and others see it hidden at once.
            viewModel.singCloseLiveData.observe(this) {
                mViewBinding.topBar.ivCloseContainer.setEnabledWithAlpha(false)
                mViewBinding.topBar.tvClose.text = context.getText(R.string.pk_topbar_close2)
                if (isOwnerOrPresenter()) {
                    show(false)
                } else {
                    hide(false)
                }
            }

            // Only for a logged-in presenter, and only when the close button's enabled state
            // differs from hasSong. An ownerCurrentSong id of 0 or null counts as no song.
            // updateBtnStatus then reapplies the role-based state, which can override the value
            // set just before it.
            model?.presenterLiveData?.observe(this) { presenter ->
                if (AccountManager.instance.isLoggedIn() && AccountManager.currentUser != null) {
                    val hasSong = (model?.ownerCurrentSong?.id ?: 0L) > 0L
                    if (viewModel.isPresenter(AccountManager.currentUser!!) && mViewBinding.topBar.ivCloseContainer.isEnabled != hasSong) {
                        mViewBinding.topBar.ivCloseContainer.setEnabledWithAlpha(hasSong)
                        model?.let { updateBtnStatus(it.roleMicState) }
                    }
                }
            }
            // The echo control is hidden when the play mode passes isValueOne.
            viewModel.playWayTypeLiveData.observe(this) { v ->
                controlView.showEchoView(!v.first.isValueOne())
            }
            // enableEcho takes (echo available, echo on); the two observers below each supply one
            // fresh value and read the other from the model.
            model?.isEchoEnableLiveData?.observe(this) {
                if (model != null) controlView.enableEcho(it == true, model?.isEchoOn == true)
                else controlView.enableEcho(it == true, false)
            }
            model?.isEchoOnLiveData?.observe(this) {
                controlView.enableEcho(model?.isEchoEnable == true, it == true)
            }
            model?.singPitchLiveData?.observe(this) {
                controlView.setPitch(it)
            }
            // Codes 2, 3 and 4 replay a tap on volume, effect or close through onClick; 2 and 3
            // match the mode that updateMenu reports back. Any other code clears the volume and
            // effect highlight.
            model?.menuBtnClickLiveData?.observe(this) {
                when (it) {
                    2 -> mViewBinding.topBar.ivVolumeContainer.performClick()
                    3 -> mViewBinding.topBar.ivEffectContainer.performClick()
                    4 -> mViewBinding.topBar.ivCloseContainer.performClick()
                    else -> {
                        mViewBinding.topBar.ivVolume.isSelected = false
                        mViewBinding.topBar.tvVolume.isSelected = false
                        mViewBinding.topBar.ivEffect.isSelected = false
                        mViewBinding.topBar.tvEffect.isSelected = false
                    }
                }
            }
            // repeatOnLifecycle(CREATED) waits for onAttachedToWindow to reach CREATED and
            // collects until DESTROYED. Only true triggers an animated show; false and null are
            // ignored.
            lifecycleScope.safeLaunch {
                repeatOnLifecycle(Lifecycle.State.CREATED) {
                    safeLaunch {
                        viewModel.singerTopMenuUiState.collect { showTop ->
                            if (showTop == true) {
                                show(true)
                            }
                        }
                    }
                }

            }

            // The pair carries show/hide in first and animation on/off in second.
            viewModel.showTopMenuLiveData.observe(this) { v ->
                if (v.first) {
                    show(v.second)
                } else {
                    hide(v.second)
                }
            }
        }

    }

    /**
     * False when no model is set.
     */
    private fun isOwnerOrPresenter(): Boolean = model?.isOwner() == true || model?.isPresenter() == true

    private fun setMicState(state: Int) {
        updateBtnStatus(state)
    }

    /**
     * A fresh dialog each call. Its texts come from roleMicState and the owner/presenter check: a
     * non-owner in state 3 gets title2, desc_plus and btn2, while state 1 gets the finish
     * description. Confirming calls finishSing(false), and both outcomes are logged.
     */
    private fun showCloseDialog() {
        val isAOP = isOwnerOrPresenter()
        val isSinging = model?.roleMicState == 1
        val title = context.getString(
            when (model?.roleMicState) {
                3 -> if (isAOP) R.string.pk_cancel_order_title else R.string.pk_cancel_order_title2
                2 -> R.string.pk_cancel_order_title2
                else -> R.string.pk_finish_order_title
            }
        )

        val description = context.getString(
            if (isSinging) R.string.pk_finish_order_desc
            else if (isAOP) R.string.pk_cancel_order_desc else R.string.pk_cancel_order_desc_plus
        )
        val leftBtn = context.getString(
            when (model?.roleMicState) {
                3 -> if (isAOP) R.string.pk_cancel_order_btn else R.string.pk_cancel_order_btn2
                2 -> R.string.pk_cancel_order_btn2
                else -> R.string.pk_finish_order_btn
            }
        )
        // Kept in a field so onDetachedFromWindow can dismiss the most recent dialog.
        closeConfirmDialog = RoomConfirmDialogWith2Buttons(context,
            title, "", description, leftBtn
        ) { isOKClickFinish, _ ->
            if (isOKClickFinish) {
                listener?.finishSing(false)
                UmengLogger.instance.logUmengLabel("room_sing_finish", "click_finish")
            } else {
                UmengLogger.instance.logUmengLabel("room_sing_finish", "click_cancel")
            }
        }
        closeConfirmDialog?.show()
        closeConfirmDialog?.setOnDismissListener(android.content.DialogInterface.OnDismissListener {

        })
    }

    /**
     * Maps the mic role state to the close button. State 0 disables it. State 1 enables it. State
     * 2 disables it for owners, presenters or users on the chat mic and otherwise offers
     * cancel-order. State 3 and any other state enable it.
     */
    private fun updateBtnStatus(state: Int) {
        var text: Int
        val isCloseBtnEnable: Boolean
        when (state) {
            0 -> {
                text = R.string.pk_topbar_close2
                isCloseBtnEnable = false
            }
            1 -> {
                text = R.string.pk_topbar_close2
                isCloseBtnEnable = true
            }
            2 -> {
                if (isOwnerOrPresenter() || model?.isMeOnChatMic()==true) {
                    text = R.string.pk_topbar_close2
                    isCloseBtnEnable = false
                } else {
                    text = R.string.pk_topbar_cancel_order
                    isCloseBtnEnable = true
                }
            }
            3 -> {
                text = if (isOwnerOrPresenter()) {
                    2131889170
                } else {
                    R.string.pk_topbar_cancel_order
                }
                isCloseBtnEnable = true
            }
            else -> {
                text = R.string.pk_cancel_order_desc
                isCloseBtnEnable = true
            }
        }
        mViewBinding.topBar.tvClose.text = context.getText(text)
        mViewBinding.topBar.ivCloseContainer.setEnabledWithAlpha(isCloseBtnEnable)
    }

    /**
     * Moving to CREATED lets a repeatOnLifecycle block launched before attachment begin
     * collecting.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        try {
            mRegistry.currentState = Lifecycle.State.CREATED
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Any tap first drops a pending hideRunnable. The mic tap is refused with a toast while
     * matching. The log receives the pre-toggle isMute, because only an observer changes it.
     */
    override fun onClick(v: View?) {
        mainHandler.removeCallbacksAndMessages(null)
        when (v?.id) {
            R.id.ivSwitchPhoneContainer -> {
                if (model?.isMatching() == true) {
                    toastResourceDefault(App.getAppContext(), R.string.matching_not_allowed)
                    return
                }
                listener?.toggleMute(!isMute)
                LiveRoomLog.logClickMic(isMute)
            }
            R.id.ivEffectContainer -> {
                effectView.loadUserPrivilegeSoundEffect()
                updateMenu(effectView, 3)
                mViewBinding.topBar.ivVolume.isSelected = false
                mViewBinding.topBar.tvVolume.isSelected = false
                mViewBinding.topBar.ivEffect.isSelected = true
                mViewBinding.topBar.tvEffect.isSelected = true
                AppLog.logLabelEvent("ktv_room", "click_effect")
                LiveRoomLog.logClickEffectSettings()
            }
            R.id.ivVolumeContainer -> {
                updateMenu(controlView, 2)
                mViewBinding.topBar.ivVolume.isSelected = true
                mViewBinding.topBar.tvVolume.isSelected = true
                mViewBinding.topBar.ivEffect.isSelected = false
                mViewBinding.topBar.tvEffect.isSelected = false
                LiveRoomLog.logClickVolume()
            }
            R.id.ivCloseContainer -> {
                LiveRoomLog.logClickFinish(mViewBinding.topBar.tvClose.text.toString())
                showCloseDialog()
                UmengLogger.instance.logUmengLabel("ktv_room", "click_user_cancel_order")
            }
            // The repository flag and the local list visibility are flipped separately; the local
            // flip reads the list's current visibility.
            R.id.actionContainer -> {
                model?.roomRepository?.toggleActionListShowing()
                controlActionsVisibility(mViewBinding.actionLl.visibility == View.GONE)
                LiveRoomLog.logClickAction()
            }
            // Opens dress-up only when the avatar session state allows it, but the click is logged
            // either way.
            R.id.designContainer -> {
                val currentState = model?.avatarSession?.controlShowUiState?.value
                if (currentState?.designIconCanClick == true) {
                    val activity = findActivity(context)
                    AvatarHomeActivity.start(
                        activity, AccountManager.instance.getCurrentUidOrFallback(),
                        extParams = mapOf("refer" to "ktv_dress_up")
                    )
                }
                LiveRoomLog.logClickDressUp()
            }
            // Returns quietly when there is no avatar session or the context has no
            // FragmentActivity.
            R.id.captureContainer -> {
                val avatarSession = model?.avatarSession ?: return
                val activity = ActivityUtils.getFragmentActivity(context) ?: return
                avatarSession.switchCapture(activity)
            }
        }

    }

    /**
     * Only works inside LiveRoomActivity and builds a new popup on each call. The panel is
     * detached first because a view may have only one parent, and addView throws otherwise.
     * Tapping the backdrop dismisses the popup, detaches the panel and reports the mode (2 volume,
     * 3 effect).
     */
    private fun updateMenu(menuView: View, mode: Int) {
        if (findActivity(context) is LiveRoomActivity) {
            val controlContainer = View.inflate(context, R.layout.layout_live_room_sing_control_container, null)
            val containerBinding = LayoutLiveRoomSingControlContainerBinding.bind(controlContainer)
            menuView.removeFromParent()
            containerBinding.singControlContainer.addView(menuView)
            val popupWindow = PopupWindow(context, null, R.style.ControlPannelDialog)
            popupWindow.animationStyle = R.style.BottomPanelAnim
            popupWindow.width = ViewGroup.LayoutParams.MATCH_PARENT
            popupWindow.height = ViewGroup.LayoutParams.MATCH_PARENT
            popupWindow.isTouchable = true
            popupWindow.isOutsideTouchable = true
            popupWindow.contentView = controlContainer

            controlContainer.setOnClickListener {
                popupWindow.dismiss()
                menuView.removeFromParent()
                listener?.onMenuModeSelected(mode)
            }
            // The popup is skipped when the activity is destroyed, yet it is still stored below.
            if (!findActivity(context).isActivityDestroyed()) {
                containerBinding.root.setVisibleOrGone(true)
                popupWindow.showAtLocation(containerBinding.root, Gravity.BOTTOM, 0, 0)
            }

            controlWindow = popupWindow
        }
    }

    /**
     * Caches the flag for the next mic tap and picks one of two label resources.
     */
    private fun updateMuteUI(isMute: Boolean) {
        this.isMute = isMute
        mViewBinding.topBar.muteControl.isSelected = isMute
        mViewBinding.topBar.tvSwitchPhone.text = context.getString(
            if (isMute) 2131889889 else 2131889887
        )
    }

    /**
     * The VIP flag is not passed on; only position and effect go to the listener.
     */
    override fun onClickEffect(position: Int, effect: Int, isvipeffect: Boolean) {
        listener?.onEffectSelected(position, effect)
    }

    /**
     * Scales by 100 before passing on: a seek value of 75 reaches the listener as 0.75.
     */
    override fun onCompanySeek(companionVolume: Int) {
        listener?.onCompanionVolumeChanged(companionVolume / 100F)
    }

    /**
     * DESTROYED removes every LiveData observer tied to this owner and cancels lifecycleScope,
     * which ends the menu-state collection; open dialogs and popups are dismissed too.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        try {
            mRegistry.currentState = Lifecycle.State.DESTROYED
            closeConfirmDialog?.dismiss()
            controlWindow?.dismiss()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onEchoCheckChanged(checked: Boolean) {
        listener?.onEchoCheckChanged(checked)
    }

    /**
     * Only logs. The effect id is mapped through the privilege table or the regular table, and
     * room and owner ids fall back to an empty string.
     */
    override fun onEffectPreClick(audioEffect: AudioEffect, canUse: Boolean) {
        val id = if (audioEffect.isUserPrivilege) {
            AudioParameter.tempUserPrivilegeEffectMap(audioEffect.id)
        } else {
            AudioParameter.mapToSpEffectId(audioEffect.id)
        }
        AppLog.logEvent("ktv_room", "click_effect", mapOf("room_id" to (model?.roomId
            ?: ""), "owner_id" to (model?.ownerUid ?: ""),
            "effect_id" to id.toString(),
            "effect_is_unlocked" to (if (canUse) "1" else "0"),
            "is_wealth_effect" to (if (!audioEffect.isUserPrivilege) "0" else "1")))
    }

    override fun onGuideCheckChanged(checked: Boolean) {
    }

    override fun onModeChange() {
        listener?.onModeChange()
    }

    override fun onPitchSeek(value: Int) {
        listener?.onPitchSeek(value)
    }

    /**
     * Consumes touches only while the bar is shown. When the mode passes isValueThree, a touch
     * above avatarBottom logs and hides, and one below returns false without hiding. With
     * avatarBottom 400, y=300 hides and y=500 passes through. In other modes any touch hides.
     */
    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        return if (showed) {
            val isAvatarMode = model?.playWayTypeLiveData?.value?.first.isValueThree()
            val avatarTap = isAvatarMode && (event?.y ?: 0F).toInt() < avatarBottom
            if (avatarTap) {
                LiveRoomLog.logClickAvatar("avatar", "close")
            }
            if (!avatarTap) {
                val playMode = model?.playWayTypeLiveData?.value?.first

                if (playMode.isValueThree()) {
                    return false
                }
            }
            hide()
            true
        } else false
    }

    /**
     * fromUser is ignored; 40 becomes 0.4.
     */
    override fun onVocalSeek(percent: Int, fromUser: Boolean) {
        listener?.onVocalVolumeChanged(percent / 100F)
    }

    override fun onVocalSeeked() {
    }

    /**
     * Events go in lifecycle order, START before RESUME and PAUSE before STOP, matching the
     * sequence LifecycleRegistry expects.
     */
    override fun onWindowVisibilityChanged(visibility: Int) {
        super.onWindowVisibilityChanged(visibility)
        try {
            if (visibility == View.VISIBLE) {
                mRegistry.handleLifecycleEvent(Lifecycle.Event.ON_START)
                mRegistry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME)
            } else if (visibility == View.INVISIBLE || visibility == View.GONE) {
                mRegistry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE)
                mRegistry.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * Holds one listener; a later call replaces it.
     */
    fun setListener(listener: ControlListener) {
        this.listener = listener
    }

    /**
     * Button state is applied from roleMicState before observers attach. The action list's layout
     * manager and adapter are set even when the model is null.
     */
    fun setViewModel(viewModel: LiveRoomViewModel?) {
        this.model = viewModel
        viewModel?.let {
            setMicState(it.roleMicState)
            initObservers()
        }
        mViewBinding.actionLl.also {
            it.layoutManager = LinearLayoutManager(it.context, RecyclerView.HORIZONTAL, false)
            it.adapter = mAdapter
        }
    }

    override fun getLifecycle(): Lifecycle = mRegistry

    /**
     * Outward callbacks; volumes arrive already divided by 100.
     */
    interface ControlListener {
        fun toggleMute(isMute: Boolean)

        fun finishSing(force: Boolean)

        fun onEffectSelected(position: Int, effect: Int)

        fun onCompanionVolumeChanged(companionVolume: Float)

        fun onVocalVolumeChanged(percent: Float)

        fun onQuickActionClick(data: AvatarQuickAction, pos: Int)

        fun onMenuModeSelected(mode: Int)

        fun onEchoCheckChanged(checked: Boolean)

        fun onModeChange()

        fun onPitchSeek(pitch: Int)
    }

    /**
     * Each of the seven containers gets screenWidth / part, so 1080 / 6 gives 180 px. Action,
     * design and capture show only when actionVisibility is VISIBLE, and the action list is hidden
     * otherwise. With a null captureRes the capture icon and text are left alone.
     */
    fun setItemWidth(state: KtvControlShowUiState) {
        mViewBinding.topBar.apply {
            // design icon
            if (state.designIconCanClick) {
                designIv.setImageResource(R.drawable.pk_ktv_design_icon)
                designTv.alpha = 1F
            } else {
                designIv.setImageResource(R.drawable.pk_ktv_design_icon_disable)
                designTv.alpha = 0.4F
            }
            state.captureRes?.also {
                captureIv.setImageResource(it)
                captureTv.text = if (state.captureText != null) {
                    context.getString(state.captureText)
                } else ""
            }
        }
        val elementWidth = (screenWidth / state.part).toInt()
        mViewBinding.topBar.apply {
            ivSwitchPhoneContainer.setViewWidth(elementWidth)
            actionContainer.setViewWidth(elementWidth)
            ivVolumeContainer.setViewWidth(elementWidth)
            ivEffectContainer.setViewWidth(elementWidth)
            ivCloseContainer.setViewWidth(elementWidth)
            designContainer.setViewWidth(elementWidth)
            captureContainer.setViewWidth(elementWidth)

            actionContainer.setVisibleOrGone(state.actionVisibility == View.VISIBLE)
            designContainer.setVisibleOrGone(state.actionVisibility == View.VISIBLE)
            captureContainer.setVisibleOrGone(state.actionVisibility == View.VISIBLE)
        }
        if (state.actionVisibility != View.VISIBLE) {
            controlActionsVisibility(false)
        }
    }

    /**
     * A null onlyChangePos means a full refresh. Otherwise only that slot is replaced, and
     * getOrNull passes null for an out-of-range position.
     */
    fun setActionItem(data: KtvControlActionListUiState) {
        if (data.onlyChangePos == null) {
            mAdapter.refreshData(data.datas)
        } else {
            mAdapter.replaceItem(data.onlyChangePos, data.datas.getOrNull(data.onlyChangePos))
        }
    }

    /**
     * Only stored here; onTouch reads it.
     */
    fun setAreaForAvatar(bottom: Int) {
        avatarBottom = bottom
    }

    companion object {
        /**
         * Ten seconds in milliseconds.
         */
        const val COUNT_DOWN = 10 * 1000L
    }

}
