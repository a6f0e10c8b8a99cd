/*
 * Builds the shared live-room screen on top of the skeleton fragment: it wires presenters, top-bar
 * clicks, quick comments and the gift shortcut to the view model. initViews binds the view
 * bindings first, then runs the parent setup, attaches the control and avatar presenters, builds
 * the audience or anchor views, and wires clicks last. EventBus subscribers on the main thread
 * react to gift, comment, keyboard, login and purchase events. They update view model LiveData or
 * show and hide the audience quick comment widget. onDestroyView clears both presenters and the
 * coin pusher callback before the parent tears the view down.
 */
package com.telmezo.android.renvolix.live.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import app.eventbus.EventBusHelper
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.common.gift.GiftManager
import com.telmezo.android.renvolix.common.gift.QuickSendGiftDialog
import com.telmezo.android.renvolix.common.global.helper.CoinPusherAddWindowHelper
import com.telmezo.android.renvolix.common.karaemoji.view.KaraInputFragment
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.data.bean.User
import com.telmezo.android.renvolix.databinding.IncludeLiveAudienceLayoutBinding
import com.telmezo.android.renvolix.databinding.IncludeLiveCommonCenterBinding
import com.telmezo.android.renvolix.databinding.IncludeLiveTopLayoutBinding
import com.telmezo.android.renvolix.event.LimitSpecialGiftDialogCloseEvent
import com.telmezo.android.renvolix.live.data.BottleData
import com.telmezo.android.renvolix.live.data.QuickCommentBean
import com.telmezo.android.renvolix.liveroom.widget.LiveQuickCommentWidget
import com.telmezo.android.renvolix.section.debug.SocketDebugView
import com.telmezo.android.renvolix.utils.GuideShowTimer
import app.event.AtUserEvent
import app.event.ConsumablePurchaseEvent
import app.event.GiftSendEvent
import app.event.LiveSendCommentEvent
import app.event.LoginEvent
import app.event.RoomEvent
import giftpanel.GiftPanelEvent
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Subclasses supply the binding type V; as a QuickCommentListener it receives quick comment item
 * clicks and visibility changes.
 */
abstract class BaseAvFragment<V : ViewBinding> : BaseAvSkeletonFragment<V>(),
    LiveQuickCommentWidget.QuickCommentListener {

    private val optionPresenter = LiveControlPresenter()

    /**
     * These three bindings are nullable, so every use below goes through safe calls and does
     * nothing while a binding is absent.
     */
    private var mViewStubTopLayoutViewBinding: IncludeLiveTopLayoutBinding? = null
    private var mViewStubAudienceLayoutViewBinding: IncludeLiveAudienceLayoutBinding? = null
    private var mIncludeLiveCommonCenterBinding: IncludeLiveCommonCenterBinding? = null

    /**
     * True only between onStart and onStop.
     */
    private var isFragmentStateStarted = false

    /**
     * onLoginEvent fetches bottle data again only when this is non-null.
     */
    private var bottleData: BottleData? = null

    private var realSendGift = false
    private var realComment = false

    private val avatarPresenter = LiveAvatarPresenter()

    @SuppressLint("ClickableViewAccessibility")
    open fun initOtherViews() {
        initWishBottle()
        mViewStubTopLayoutViewBinding?.liveFireTv?.setOnClickListener { onLiveFireClick(this, it) }
        mViewStubTopLayoutViewBinding?.liveGiftTv?.setOnClickListener { onLiveGiftClick(this, it) }
        mViewStubTopLayoutViewBinding?.apply {
            liveVideoUsers?.setUpContext(getViewModel(), this@BaseAvFragment, ShowUserCardAction(this@BaseAvFragment))
            liveHamburger?.setUpContext(getViewModel(), this@BaseAvFragment)
            layoutTaskIv?.setOnClickListener { onLayoutTaskClick(this@BaseAvFragment, it) }
            txtWelfareTime?.setOnClickListener { onWelfareTimeClick(this@BaseAvFragment, it) }
            layoutTaskUnread?.setOnClickListener { onLayoutTaskUnreadClick(this@BaseAvFragment, it) }
            settingIv?.setOnClickListener { onSettingClick(this@BaseAvFragment, it) }
        }

        // Called again from onQuickCommentHiddenChanged, because the slot gift position depends on
        // the quick comment area.
        getListenerLyricManager().updateSlotGiftPosition()
    }

    override fun initViews() {
        // This runs before super.initViews and before the presenters bind, because the presenters
        // receive whatever these binding fields hold at that moment.
        initBindViewBinding()
        super.initViews()
        optionPresenter.bindCenterBinding(mIncludeLiveCommonCenterBinding)
        optionPresenter.bind(getViewModel(), this)
        avatarPresenter.bindTopLayoutBinding(mViewStubTopLayoutViewBinding)
        avatarPresenter.bind(getViewModel(), this)
        initEnterLoading()
        initGiftEffectFragment()
        // The audience and anchor checks are independent, so a view model reporting both roles
        // runs both setups.
        if (getViewModel().isAudience) {
            initAudienceView()
            getListenerLyricManager().initLyricSwitch()
        }
        if (getViewModel().isAnchor) {
            initAnchorView()
        }
        // It runs last and is open, so subclasses can add wiring after the presenters and role
        // views exist.
        initOtherViews()

        hideFireworkArea()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun inputFragmentEvent(event: AtUserEvent) {
        // A null atUser keeps the previous value, but the input is still shown.
        event.atUser?.let {
            getViewModel().atUser.value = it
        }
        showInput()
    }

    override fun onDestroyView() {
        // Callbacks and presenters are cleared before super.onDestroyView, while the view still
        // exists.
        CoinPusherAddWindowHelper.clearLiveInfoCallBack()
        optionPresenter.onCleared()
        avatarPresenter.onCleared()
        super.onDestroyView()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(e: GiftPanelEvent) {
        realSendGift = true
        // postValue queues the update, so observers see the panel close on a later main-thread
        // pass.
        getViewModel().giftPanelShow.postValue(false)
    }

    override fun onItemClick(comment: QuickCommentBean) {
        // Comments without a quick-send gift id are ignored entirely.
        val giftId = comment.quickSendGiftId ?: return

        AppLog.logEvent("banner", "click", hashMapOf("activity_name" to "sing_quick_gift"))

        val timeFrequency : Long = 5000

        // When the timer reports true for the 5000 ms window, the gift is sent at once with no
        // dialog; a successful send calls markNowShown and logs the quick send.
        if (GuideShowTimer.isWithinDuration(timeFrequency, false)) {
            getViewModel().sendGift(giftId, onComplete = {
                GuideShowTimer.markNowShown()
                getViewModel().liveLog.logQuickSendGift()
            }, onError = {})
            return
        }

        // With no attached activity, nothing is shown or sent.
        activity?.let {
            val quickSendGiftItem = GiftManager.giftResources.getGiftItems()[giftId]
            // A gift id missing from the resources falls back to 1 coin.
            val giftCoin = quickSendGiftItem?.coinCount ?: 1
            // The two strings are joined, and the coin count fills the format argument; for
            // example, a coinCount of 10 is inserted as "10".
            val quickSendGiftMsg = String.format(getString(R.string.string_text_fish_equal_to) + getString(R.string.string_text_fish_coins), giftCoin.toString())
            QuickSendGiftDialog(it, giftId, quickSendGiftMsg, sendCallBack = { dialog, isSuccess ->
                AppLog.logEvent("popup", "click", hashMapOf("popup_name" to "sing_quick_gift", "btn_name" to "gift"))
                getViewModel().sendGift(giftId,
                    onComplete = LiveLogExitAction(this, dialog),
                    onError = DismissDialogOnErrorHandler(this, dialog))
            }, cancelCallBack = {}).show()
            // The popup impression is logged after show() returns.
            AppLog.logEvent("popup", "pop", hashMapOf("popup_name" to "sing_quick_gift"))
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onKaraInputHeightChangedEvent(event: KaraInputFragment.KeyboardHeightEvent) {
        // Events that arrive while the fragment is not resumed or not added are dropped.
        if (!isResumed || !isAdded) return

        // Only an explicit true closes the input; a null close is treated as still open.
        if (event.close == true) {
            getViewModel().karaInputShow.postValue(false)
        }
        if (getViewModel().isAudience) {
            // A widget disabled by onLiveSendCommentEvent sets canShow to false, so keyboard
            // events never bring it back.
            if (mViewStubAudienceLayoutViewBinding?.quickCommentWidget?.canShow != true) return
            if (event.close == true) {
                mViewStubAudienceLayoutViewBinding?.quickCommentWidget?.showView()
            } else {
                mViewStubAudienceLayoutViewBinding?.quickCommentWidget?.hideView()
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLimitSpecialGiftDialogCloseEvent(event: LimitSpecialGiftDialogCloseEvent) {
        setGiftIconRedPoint(false)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLiveRoomOpenGiftEvent(event: GiftSendEvent) {
        // The room id is broadcast first; the gift panel opens after a 100 ms delay in
        // lifecycleScope, which cancels it if the lifecycle is destroyed.
        EventBusHelper.post(RoomEvent(getViewModel().roomIdData.value))
        lifecycleScope.launch {
            delay(100)
            showGift(event.giftId, toUid = event.toUid, extras = event.extras)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLiveSendCommentEvent(e: LiveSendCommentEvent) {
        realComment = true
        getViewModel().karaInputShow.postValue(false)
        if (getViewModel().isAudience) {
            // After an audience member sends a comment, the quick comment widget is disabled and
            // hidden, unless it has shown an emoji item or force-show is on.
            val result = mViewStubAudienceLayoutViewBinding?.quickCommentWidget?.hasShowEmojiItem() == true
            if (!result && !LiveQuickCommentWidget.isForceShow()) {
                mViewStubAudienceLayoutViewBinding?.quickCommentWidget?.canShow = false
                mViewStubAudienceLayoutViewBinding?.quickCommentWidget?.hideView()
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoginEvent(e: LoginEvent) {
        getViewModel().animManager.reload()
        // The owner uid is null when the owner value is not a User, and that null is passed
        // through.
        if (bottleData != null) {
            val bottleVM = getBottleVM()
            bottleVM.getBottleData((getViewModel().owner.value as User?)?.uid)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPurchaseEvent(event: ConsumablePurchaseEvent) {
        setGiftTagVisibility(false)
        // A consumable type of 1 counts as the first-year member offer; a null consumable does
        // not.
        val isFirstYearMember = event.consumable?.type == 1

        if (isFirstYearMember && event.isSuccess) {
            // 如果购买特别优惠礼包成功，永远不显示
            getViewModel().setCanShowLimitSpecialGiftDialog(false)
        }
    }

    /**
     * 快捷评论区显隐
     */
    override fun onQuickCommentHiddenChanged(hidden: Boolean) {
        // Updates the chat layout and then moves the slot gift to match.
        chatViewHelper.setQuickCommentHidden(hidden)
        getListenerLyricManager().updateSlotGiftPosition()
    }

    override fun onResume() {
        super.onResume()
        // The option session is refreshed on every resume, including the first one.
        getViewModel().optionSession.refresh()
    }

    override fun onStart() {
        super.onStart()
        isFragmentStateStarted = true
    }

    override fun onStop() {
        super.onStop()
        isFragmentStateStarted = false

        // If the view is null or not a ViewGroup, the cast yields null and that is passed to
        // detachFrom.
        SocketDebugView.detachFrom(view as? ViewGroup)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Only anchors join the live session as the view is created.
        if (getViewModel().isAnchor) {
            getViewModel().joinLive()
        }

        // Outside swipe mode the live session starts right away, and checkStopEnterAnimate gets 0.
        if (!getViewModel().isSwipeMode) {
            initLive()
            checkStopEnterAnimate(0)
        }

        initDebugText()
    }
}
