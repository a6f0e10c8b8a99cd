/*
 * Drives a live room's gift-play area: the relay strip of giver avatars and its countdown ring,
 * the traffic-box countdown and open action, the lucky-bag icon, the series-gift card, the
 * quick-gift button and the firework guide with its anchor point. bindViews must run first,
 * because it fills the lateinit bindings and caches views by id. observeViewModel stores the
 * LiveRoomViewModel and lifecycle owner and registers lifecycle-bound observers. bindViewModel
 * adds forever-observers and flow collectors, and those collectors rely on the stored owner and
 * view model. The handlers share the nullable view fields, the saved tool-group visibility and the
 * firework debounce flag. onDestroyView drops pending main-thread work.
 */
package com.telmezo.android.renvolix.liveroom.components

import android.text.TextUtils
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModel
import com.telmezo.android.renvolix.common.gift.GiftManager
import com.telmezo.android.renvolix.liveroom.viewmodels.LiveRoomViewModel
import com.telmezo.android.renvolix.utils.launchAndRepeatWithVLF
import com.telmezo.android.renvolix.utils.launchInScope
import android.graphics.Color
import android.view.View
import android.widget.TextView
import com.telmezo.android.mini_anko.textColor
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.common.log.UmengLogger
import com.telmezo.android.renvolix.liveroom.log.LiveRoomLog
import com.telmezo.android.renvolix.utils.DisplayUtils
import com.telmezo.android.renvolix.utils.isCodeThree
import com.telmezo.basic.view.RoundGradientProgressBar
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.RelativeLayout
import androidx.constraintlayout.widget.Group
import androidx.core.content.edit
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.asFlow
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.storage.StoragePrefs
import com.telmezo.android.renvolix.data.bean.SeriesGiftInfo
import com.telmezo.android.renvolix.data.bean.User
import com.telmezo.android.renvolix.databinding.FragmentLiveRoomBinding
import com.telmezo.android.renvolix.databinding.FragmentLiveRoomBottomBinding
import com.telmezo.android.renvolix.databinding.FragmentLiveRoomTopBinding
import com.telmezo.android.renvolix.databinding.IncludeSeriesGiftLayoutBinding
import com.telmezo.android.renvolix.live.dialog.TrafficBoxSendListDialog
import com.telmezo.android.renvolix.liveroom.LuckyBagCache
import com.telmezo.android.renvolix.liveroom.LuckyBagIconView
import com.telmezo.android.renvolix.liveroom.LiveRoomActivity
import com.telmezo.android.renvolix.liveroom.match.MatchState
import com.telmezo.android.renvolix.liveroom.repository.LiveRoomRepository
import com.telmezo.android.renvolix.section.ktv.KtvRoomQuickGiftView
import com.telmezo.android.renvolix.section.login.LoginActivity
import com.telmezo.android.renvolix.utils.dpIntToPx
import com.telmezo.android.renvolix.utils.dpIntToPxWithContext
import com.telmezo.android.renvolix.utils.findActivityOfView
import com.telmezo.android.renvolix.utils.isVisible
import com.telmezo.android.renvolix.utils.launchOnScope
import com.telmezo.android.renvolix.utils.setVisibleOrGone
import com.telmezo.android.renvolix.utils.toastCenterString
import com.telmezo.android.renvolix.utils.toastError
import com.telmezo.android.renvolix.widget.RoundCornerImageView
import image.loadStaticImage
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import androidx.lifecycle.Observer
import app.liveroom2.StructureUiState
import com.telmezo.android.renvolix.liveroom.data.RelayItem

/** The social session's seat layouts: the default (normal sub-type) and a custom one. */
object RoomSeatInfo {
    /**
     * seatType returns this for a null state or one with normalSubType set. applyRelayState
     * compares against it to choose the reset path over the timer path.
     */
    const val SEAT_TYPE_DEFAULT = 0
    const val SEAT_TYPE_CUSTOM = 1
}

/** The seat layout a structure state gives (no state counts as the default). */
val StructureUiState?.seatType: Int
    get() = if (this == null || normalSubType) RoomSeatInfo.SEAT_TYPE_DEFAULT else RoomSeatInfo.SEAT_TYPE_CUSTOM

/** The relay's first giver's name, shown on the relay section. */
private val LiveRoomViewModel.relayScreenName: String?
    get() = relayItems.value?.firstOrNull()?.user?.screenName

/**
 * Keeps no view model of its own until observeViewModel stores one. Every handler reads the views
 * cached by bindViews or inflated lazily from view stubs, and each of those may still be null,
 * hence the safe calls throughout.
 */
class GiftGameplayPresenter {

    /**
     * Acts only for a LiveRoomViewModel. Its LiveData observers use observeForever, so they are
     * tied to no lifecycle. The coroutine block runs only if observeViewModel has already set
     * lifecycleOwner, and it reads the lateinit viewModel that the same call assigns.
     */
    fun bindViewModel(model: ViewModel) {
        if (model is LiveRoomViewModel) {
            model.relayItems.observeForever {
                model.socialSession.refreshSession()
                applyRelayState(model)
            }

            model.relayLeftTime.observeForever {
                // A null-or-empty relay list, or no time left, hands control back to the model to
                // advance to the next relay gift or hide the strip.
                if (it > 0 && !model.relayItems.value.isNullOrEmpty()) {
                    // This is the share left of a 120-second window. For example, 60 s left gives
                    // 100 * 0.5 = 50, and 30 s gives 25.
                    val progress = (100 * (it / 120f)).toInt()
                    model.socialSession.updateRelayProgress(progress)
                    relayProgress?.setProgress(progress)
                } else {
                    model.showNextRelayGiftOrHide()
                }
            }
            model.relayGiftId.observeForever {
                model.socialSession.refreshSession()
                // Only an id of exactly 0 stops here, after the session refresh above. A null id
                // goes on into the image and text lookups.
                if (it != null && it == 0L) return@observeForever
                relayGiftIcon?.let { giftIcon ->
                    GiftManager.loadGiftImage(giftIcon, it, "relay")
                }
                relayTimeView?.let { timeView ->
                    timeView.text = GiftManager.giftResourceMap[it]?.relayGiftText ?: ""
                }
            }
            model.seriesGiftInfoLiveData.observeForever { info ->
                if (info != null) {
                    model.socialSession.setSeriesLeftSeconds(info.leftSeconds)
                    // Start time in seconds, derived from how much of the series has already elapsed
                    val startSeconds = System.currentTimeMillis() / 1000 - (info.totalSeconds - info.leftSeconds)
                    model.socialSession.markGameplayStart("series", startSeconds)
                }
                // This runs for a null info too. refreshSeriesGiftView still refreshes the session
                // and then returns once it finds no info.
                refreshGiftComboIfNeeded()
            }

            // Each collect suspends for as long as its flow keeps emitting, so every flow gets its
            // own launchInScope block instead of sharing one.
            lifecycleOwner?.launchAndRepeatWithVLF {
                launchInScope {
                    viewModel.socialSession.shouldDisplayGroupFlow.collect {
                        // Null emissions are skipped, which leaves the traffic-box icon's
                        // visibility unchanged.
                        if (it != null) {
                            setViewVisible(trafficBoxView, it)
                        }
                    }
                }
                launchInScope {
                    viewModel.socialSession.shouldHideVideoBackgroundFlow.collect {
                        if (it != null) {
                            // giftGameplayLayout is the traffic-box container, so nothing changes
                            // here until updateTrafficBox has inflated it. After that, the flag
                            // picks one of two backgrounds and also sets the container's
                            // visibility.
                            giftGameplayLayout?.findViewById<ConstraintLayout>(2131367551)?.let { layout ->
                                if (it) {
                                    layout.setBackgroundResource(2131231701)
                                } else {
                                    layout.setBackgroundResource(2131231711)
                                }
                            }
                            setViewVisible(giftGameplayLayout, it)
                        }
                    }
                }
                launchInScope {
                    viewModel.roomRepository.shouldReloadFlow.collect {
                        // A repository reload re-applies three things: the series card, the
                        // quick-gift button and the relay state.
                        refreshGiftComboIfNeeded()
                        quickGiftView?.showOrHideGiftBtn()
                        applyRelayState(viewModel)
                    }
                }
                launchInScope {
                    viewModel.socialSession.luckyBagState.collect {
                        // The emitted value is not passed along. updateLuckyBagLayout reads
                        // luckyBagState.value again itself.
                        updateLuckyBagLayout()
                    }
                }
                launchInScope {
                    viewModel.socialSession.socialStateFlow.collect(SocialSessionStateCollector(this@GiftGameplayPresenter))
                }
            }
        }
    }

    /**
     * In the default seat layout, the strip is cleared and the ring is shown full at 100. The
     * giver's name is applied when non-empty, and the head image is reset. In a custom layout, the
     * ring follows the live countdown instead.
     */
    private fun applyRelayState(model: LiveRoomViewModel) {
        val sessionState = model.socialSession.socialStateFlow.value
        if (sessionState.seatType == RoomSeatInfo.SEAT_TYPE_DEFAULT) {
            resetRelaySectionVisuals()
            relayProgress?.setProgress(100)
            if (!TextUtils.isEmpty(model.relayScreenName)) {
                relayName?.text = model.relayScreenName
                relayHeadIcon?.let { head ->
                    head.setImageURI(null)
                }
            }
            return
        }
        syncRelayTimerState()
    }

    private suspend fun bindSocialSession() {
        // Each value is received and ignored. The return only ends the lambda, so collection goes
        // on until the calling coroutine is cancelled.
        viewModel.socialSession.sessionFlow().collect { return@collect }
    }

    /** 福袋状态变化时重新定位福袋图标 */
    private suspend fun bindLuckyBagState() {
        // The repositioning is posted to the icon instead of done inside collect. It therefore
        // runs as a later main-thread message, and the barrier's window position is read then.
        viewModel.socialSession.luckyBagFlow().collect { pair ->
            luckyBagIcon?.let { view ->
                view.postDelayed({
                    //根据Barrier调整View的位置
                    val layoutParams = view.layoutParams as ConstraintLayout.LayoutParams
                    val position = IntArray(2)
                    bottomBinding.ktvBottomBarrier.getLocationInWindow(position)
                    // The margin lifts the icon 7 dp above the barrier. Example: root height 2000
                    // px, barrier at y = 1800, density 3 (21 px). The margin is 2000 - 1800 + 21 =
                    // 221.
                    val distance = mViewBinding.root.height - position[1] + DisplayUtils.dpIntToPxWithContext(view.context, 7).toInt()
                    layoutParams.bottomMargin = distance
                    view.layoutParams = layoutParams
                }, 0)
            }
        }
    }

    /** 麦序 */
    inner class MicStateHandler(private val model: ViewModel) : Function1<Int?, Unit> {
        /**
         * Nothing changes unless the local user is on the mic, either singly or through the
         * multi-mic check. A state where isCodeThree holds hides the tool group. Any other state
         * restores whatever groupVisibility last recorded.
         */
        override fun invoke(it: Int?) {
            // observeViewModel builds this handler only after its LiveRoomViewModel check. Any
            // other model type would throw ClassCastException here.
            model as LiveRoomViewModel
            if (model.isMeOnMic || model.selfOnMicByMulti()) {
                if (it.isCodeThree()) {
                    setToolGroupVisible(false)
                } else {
                    setToolGroupVisible(groupVisibility == View.VISIBLE)
                }
            }
        }
    }

    /** 流量宝箱倒计时 */
    inner class TrafficBoxCountdownHandler(private val model: ViewModel) : Function1<Long?, Unit> {
        /**
         * it is the remaining seconds, and countDown from trafficBoxPreOpen is the total. The ring
         * fills as time runs out.
         */
        override fun invoke(it: Long?) {
            model as LiveRoomViewModel

            val total = model.trafficBoxPreOpen.value?.countDown
            // Without both numbers, the tick is only logged and the views stay as they were.
            if (total == null || it == null) {
                LiveRoomLog.logTrafficBoxEvent("remain_count_down:it=$it，total=$total")
            } else {
                val progressBar = trafficBoxContainer?.findViewById<RoundGradientProgressBar>(R.id.roundProgressBar)
                val endAction = trafficBoxContainer?.findViewById<TextView>(R.id.tv_end)

                // Example: total 60, remaining 45. Integer maths gives 4500 / 60 = 75, so the ring
                // shows 100 - 75 = 25.
                progressBar?.setProgress(100 - (it * 100 / total).toInt())
                if (it > 0) {
                    LiveRoomLog.logTrafficBox("countdown", it.toInt())
                    endAction?.text = mViewBinding.root.context.getString(R.string.traffic_box_count_down, it.toString())
                    endAction?.textColor = Color.parseColor("#FFFFFF")
                    // Because it is a whole number, this fires only at 2 and 1 seconds left, and
                    // only while the flag is still false.
                    if (!isLuckyBagShowing && it < 3 && it > 0) {
                        AppLog.logEvent("ktv_room_dev", "traffic_box_count_down", mapOf(
                                "gift_id" to (model.trafficBoxPreOpen.value?.giftId?.toString() ?: ""),
                                "room_id" to (model.roomId ?: ""),
                                "owner_id" to (model.owner?.uid ?: ""),
                                "remain" to it.toString()))
                    }
                } else {
                    // At zero or below, the label turns into the click prompt. openTrafficBox is
                    // called on every such tick that has a tx_id, while the flag below gates only
                    // the event.
                    LiveRoomLog.logTrafficBoxEvent("can_receive")
                    endAction?.text = mViewBinding.root.context.getString(R.string.traffic_box_click)
                    endAction?.textColor = Color.parseColor("#FCEC58")
                    /** 开流量盒礼物 */
                    model.trafficBoxPreOpen.value?.tx_id?.let { txId -> model.openTrafficBox(txId) }
                    if (!isLuckyBagShowing) {
                        // Nothing shown here resets this flag, so the finish event is logged at
                        // most once per presenter. After that, the near-end events above stop too.
                        setLuckyBagShowing(true)
                        //上报埋点
                        AppLog.logEvent("ktv_room_dev", "traffic_box_count_down_finish", mapOf(
                                "gift_id" to (model.trafficBoxPreOpen.value?.giftId?.toString() ?: ""),
                                "room_id" to (model.roomId ?: ""),
                                "owner_id" to (model.owner?.uid ?: "")))
                    }
                }
            }
        }
    }

    /** 快捷礼物 */
    class QuickGiftLogger(private val giftId: Long) : Function0<Unit> {
        /**
         * This is the success callback passed to sendPaidGift by sendRelayGift. The event name
         * embeds the gift id.
         */
        override fun invoke() {
            UmengLogger.logEvent("ktv_room", "click_${giftId}_quickly_success")
        }
    }

    /**
     * This is the failure callback for relay sends. The throwable is dropped, so a failed relay
     * send produces no toast from this presenter.
     */
    object IgnoreErrorHandler : Function1<Throwable, Unit> {
        override fun invoke(throwable: Throwable) {}
    }

    /** Applies the relay state on each social session state (the seat layout decides how). */
    class SocialSessionStateCollector(private val presenter: GiftGameplayPresenter) : FlowCollector<StructureUiState?> {
        /**
         * The emitted state is ignored. applyRelayState re-reads socialStateFlow.value, so it
         * always works from the latest state.
         */
        override suspend fun emit(value: StructureUiState?) {
            presenter.applyRelayState(presenter.viewModel)
        }
    }

    // The observers observeViewModel registers on the relay and series live data.
    class ModelRelayObserver(private val model: LiveRoomViewModel, private val presenter: GiftGameplayPresenter) : Observer<List<RelayItem>?> {
        override fun onChanged(value: List<RelayItem>?) {
            model.socialSession.refreshSession()
            // Unlike bindViewModel's relay observer, this one redraws the avatars through
            // updateRelayItems instead of applyRelayState.
            presenter.updateRelayItems(model)
        }
    }

    class RelayCountdownObserver(private val model: LiveRoomViewModel, private val presenter: GiftGameplayPresenter) : Observer<Long?> {
        override fun onChanged(value: Long?) {
            // A null value counts like zero and advances or hides the relay.
            if (value != null && value > 0 && !model.relayItems.value.isNullOrEmpty()) {
                // The share left of the 120-second relay window.
                val progress = (100 * (value / 120f)).toInt()
                model.socialSession.updateRelayProgress(progress)
                presenter.relayProgress?.setProgress(progress)
            } else {
                model.showNextRelayGiftOrHide()
            }
        }
    }

    class RelayGiftObserver(private val model: LiveRoomViewModel, private val presenter: GiftGameplayPresenter) : Observer<Long?> {
        override fun onChanged(value: Long?) {
            model.socialSession.refreshSession()
            // Here both null and 0 stop after the session refresh, so no gift image is requested
            // for a missing id.
            if (value == null || value == 0L) return
            presenter.relayGiftIcon?.let { GiftManager.loadGiftImage(it, value, "relay") }
            presenter.relayTimeView?.text = GiftManager.giftResourceMap[value]?.relayGiftText ?: ""
        }
    }

    class SeriesGiftObserver(private val model: LiveRoomViewModel, private val presenter: GiftGameplayPresenter) : Observer<SeriesGiftInfo?> {
        override fun onChanged(value: SeriesGiftInfo?) {
            if (value != null) {
                model.socialSession.setSeriesLeftSeconds(value.leftSeconds)
                // This uses the same start-time formula as bindViewModel. Example: 300 total, 120
                // left, 1000 s now gives 820.
                model.socialSession.markGameplayStart("series", System.currentTimeMillis() / 1000 - (value.totalSeconds - value.leftSeconds))
            }
            presenter.refreshSeriesGiftView()
        }
    }

    // The names bindViewModel gives the views and state below.
    private val mViewBinding get() = mainBinding

    /**
     * This is null until updateTrafficBox inflates the traffic-box stub.
     */
    private val giftGameplayLayout: View? get() = trafficBoxContainer

    private var relayName: TextView? = null

    private var relayHeadIcon: ImageView? = null

    /**
     * It is set only when the traffic-box countdown reaches zero, and it gates that handler's
     * analytics events.
     */
    private var isLuckyBagShowing = false

    private fun setLuckyBagShowing(showing: Boolean) {
        isLuckyBagShowing = showing
    }

    private fun setViewVisible(view: View?, visible: Boolean) {
        view?.setVisibleOrGone(visible)
    }

    private fun setToolGroupVisible(visible: Boolean) = updateToolGroup(visible)

    private fun refreshGiftComboIfNeeded() = refreshSeriesGiftView()

    /** The relay section back to its idle look: no avatars, no gift icon or text. */
    private fun resetRelaySectionVisuals() {
        // Loading a null image with 0 clears each avatar.
        listOf(relayAvatar1, relayAvatar2, relayAvatar3).forEach { it?.loadStaticImage(null, 0) }
        relayGiftIcon?.setImageDrawable(null)
        relayTimeView?.text = ""
    }

    /** The relay progress follows the time left of the 120-second window. */
    private fun syncRelayTimerState() {
        // A missing value counts as 0 and empties the ring. Example: 90 s left gives 100 * 0.75 =
        // 75.
        val left = viewModel.relayLeftTime.value ?: 0L
        relayProgress?.setProgress(if (left > 0) (100 * (left / 120f)).toInt() else 0)
    }

    private lateinit var mainBinding: FragmentLiveRoomBinding

    private lateinit var topBinding: FragmentLiveRoomTopBinding

    private lateinit var bottomBinding: FragmentLiveRoomBottomBinding

    /**
     * This is inflated once, from traffic_view_stub, the first time trafficIsShowLiveData emits
     * true.
     */
    private var trafficBoxView: View? = null

    private var trafficBoxContainer: ConstraintLayout? = null

    private var isFragmentResumed = false

    private var toolGroup: Group? = null

    private var quickGiftView: KtvRoomQuickGiftView? = null

    private lateinit var userRootTop: FrameLayout

    private var relayAvatar1: RoundCornerImageView? = null

    private var relayAvatar2: RoundCornerImageView? = null

    private var relayAvatar3: RoundCornerImageView? = null

    private var relayProgress: RoundGradientProgressBar? = null

    private var relayGiftIcon: ImageView? = null

    private var relayTimeView: TextView? = null

    /**
     * This is created once and reused, so removeCallbacks in updateRelayItems can cancel the
     * earlier post of the same instance.
     */
    private var relayRunnable: Runnable? = null

    /**
     * This is built once on the first guide display and reused afterwards.
     */
    private var guidePopup: PopupWindow? = null

    private var seriesGiftBinding: IncludeSeriesGiftLayoutBinding? = null

    private lateinit var viewModel: LiveRoomViewModel

    /**
     * This is true while a firework re-anchor is pending, so further requests within that second
     * are dropped.
     */
    private var fireworkMoving = false

    private var lifecycleOwner: LifecycleOwner? = null

    /**
     * This is created lazily by refreshLuckyBag and forgotten in onDestroyView.
     */
    private var luckyBagIcon: LuckyBagIconView? = null

    /**
     * This is bound to the main looper. Delayed gift pushes and guide work go through it, and
     * onDestroyView clears it.
     */
    private val handler = Handler(Looper.getMainLooper())

    /**
     * This is the tool-group visibility recorded by hideGroupAndRelay or showLuckyBagAndGuide, and
     * restored by MicStateHandler. It becomes null if toolGroup was never found.
     */
    private var groupVisibility: Int? = View.GONE

    private var quickGiftVisibility: Int? = View.GONE

    /**
     * Must run before observeViewModel. Views looked up by id here stay null when the layout lacks
     * them.
     */
    fun bindViews(viewBinding: FragmentLiveRoomBinding) {
        mainBinding = viewBinding
        topBinding = mainBinding.liveRoomContainerTop
        bottomBinding = mainBinding.liveRoomContainerBottom
        userRootTop = topBinding.ktvUserRootTop

        mainBinding.root.apply {
            toolGroup = findViewById(R.id.ktvToolGroup)
            relayAvatar1 = findViewById(R.id.relayAvatar1)
            relayAvatar2 = findViewById(R.id.relayAvatar2)
            relayAvatar3 = findViewById(R.id.relayAvatar3)
            relayProgress = findViewById(R.id.relayProgress)
            relayGiftIcon = findViewById(R.id.relayGiftIcon)
        }
        quickGiftView = topBinding.ktvRoomQuickGiftView
        seriesGiftBinding = topBinding.includeSeriesGiftLayout
    }

    /**
     * Returns without doing anything for any other model type. Every observer here is bound to
     * viewLifecycleOwner, so each one stops with that view lifecycle.
     */
    fun observeViewModel(model: ViewModel, viewLifecycleOwner: LifecycleOwner) {
        if (model !is LiveRoomViewModel) return
        viewModel = model
        lifecycleOwner = viewLifecycleOwner

        quickGiftView?.setRoomViewModel(model)
        model.getGiftInfo()
        model.trafficIsShowLiveData.observe(viewLifecycleOwner) {
            if (it) {
                // A ViewStub can be inflated only once, because it removes itself from the
                // hierarchy when inflated. The null check keeps a second true emission from
                // looking it up again.
                if (trafficBoxView == null) {
                    trafficBoxView = mainBinding.root.findViewById<ViewStub>(R.id.traffic_view_stub).inflate()
                    trafficBoxView?.setOnClickListener {
                        val trafficBoxSendListDialog = TrafficBoxSendListDialog.newInstance(2, model.owner?.uid)
                        trafficBoxSendListDialog.showDialog(mainBinding.root.findActivityOfView() as FragmentActivity, "TrafficBoxSendListDialog")
                    }
                }
                // A null hide flag counts as not hidden, so the icon shows.
                trafficBoxView?.setVisibleOrGone(model.hideTrafficBoxIconLiveData.value != true)
                // The repository sees the icon as visible only when it is not hidden and it has
                // actually been inflated.
                model.roomRepository.setTrafficBoxIconVisible(model.hideTrafficBoxIconLiveData.value != true && trafficBoxView != null)
                hideGroupAndRelay()
            } else {
                // If the box was never inflated, the repository is not told anything.
                if (trafficBoxView != null) {
                    trafficBoxView?.setVisibleOrGone(false)
                    model.roomRepository.setTrafficBoxIconVisible(false)
                }
                updateRelayItems(model)
            }
        }
        model.canShowLuckyBagLiveData.observe(viewLifecycleOwner) {
            refreshLuckyBag(model)
            // The session is started on every emission, after the lucky bag has been refreshed.
            model.socialSession.start()
        }
        model.hideLuckyBagIconLiveData.observe(viewLifecycleOwner) {
            if (it) {
                hideLuckyBagIcon()
            } else {
                // Un-hiding redraws the bag only while canShowLuckyBagLiveData holds 1.
                if (model.canShowLuckyBagLiveData.value == 1) {
                    refreshLuckyBag(model)
                }
            }
        }
        model.showTrafficBoxCountDown.observe(viewLifecycleOwner) {
            updateTrafficBox(model, it)
            if (it) {
                hideGroupAndRelay()
                mainBinding.root.findViewById<ImageView>(R.id.mTrafficBoxIcon)?.let {
                    // The icon URL comes from the pre-open gift id with the "message" variant, and
                    // may use a null id if no pre-open info exists.
                    it.loadStaticImage(GiftManager.getGiftIconUrl(model.trafficBoxPreOpen.value?.giftId, "message"))
                }
            } else {
                updateRelayItems(model)
            }
        }
        model.trafficBoxRemainTime.observe(viewLifecycleOwner, TrafficBoxCountdownHandler(model))
        // Hiding also hides the countdown container. Un-hiding brings the container back only if
        // the countdown flag is true.
        model.hideTrafficBoxIconLiveData.observe(viewLifecycleOwner) {
            if (it) {
                trafficBoxView?.setVisibleOrGone(false)
                updateTrafficBox(model, false)
            } else {
                trafficBoxView?.setVisibleOrGone(true)
                updateTrafficBox(model, model.showTrafficBoxCountDown.value == true)
            }
            model.roomRepository.setTrafficBoxIconVisible(!it && trafficBoxView != null)
        }
        model.hideFireworkAreaLiveData.observe(viewLifecycleOwner) {
            if (it) {
                hideGroupAndRelay()
            } else {
                updateRelayItems(model)
            }
        }
        model.hideSeriesAreaLiveData.observe(viewLifecycleOwner) {
            // These steps run whatever the value is. Only the series card's own hide call uses the
            // value.
            quickGiftView?.hideQuickGift()
            hideGroupAndRelay()
            seriesGiftBinding?.getRoot()?.hide(it)
        }
        model.roleMicStateLiveData.observe(viewLifecycleOwner, MicStateHandler(model))
        model.relayItems.observe(viewLifecycleOwner, ModelRelayObserver(model, this))
        model.relayLeftTime.observe(viewLifecycleOwner, RelayCountdownObserver(model, this))
        model.relayGiftId.observe(viewLifecycleOwner, RelayGiftObserver(model, this))
        model.seriesGiftInfoLiveData.observe(viewLifecycleOwner, SeriesGiftObserver(model, this))
        model.quickGiftViewUpdateLiveData.observe(viewLifecycleOwner) {
            if (it) {
                quickGiftView?.showOrHideGiftBtn()
                // The model's flag is reset after the button is refreshed, then the firework
                // anchor is recomputed because the button's visibility may have changed.
                model.resetQuickGiftView()
                changeFireworkLocation()
            }
        }
        // A success result must carry toUid and groupId, and a failure must carry e. The !!
        // operators throw NullPointerException otherwise.
        model.sendGiftResultLiveData.observe(viewLifecycleOwner) {
            if (it.isSuccessfully) {
                val giftId = it.giftId
                val giftCount = it.giftCount
                val toUser = User(uid = it.toUid!!)
                val groupId = it.groupId!!
                handleGiftSent(giftId, giftCount, toUser, groupId)
            } else {
                val error = it.e!!
                handleGiftError(error, it.giftId, it.giftCount)
            }
        }

        // The collector restarts each time the view lifecycle comes back to at least CREATED, and
        // stops below it.
        viewLifecycleOwner.lifecycleScope.launchOnScope {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                launchOnScope {
                    viewModel.privateScreenUpdateLiveData.asFlow()
                            .collect {
                                if (it) {
                                    hideGroupAndRelay()
                                } else {
                                    updateRelayItems(viewModel)
                                }
                            }
                }
            }
        }
    }

    /**
     * Shows the gift push after 2 seconds. For gift id 5000 it also logs a timed-gift event. It
     * always reports the send to the model as successful.
     */
    private fun handleGiftSent(giftId: Long, giftCount: Int, toUser: User, groupId: String) {
        fun showGiftPushOnMain() {
            viewModel.showGiftPush(mainBinding.root.findActivityOfView() as LiveRoomActivity)
        }
        // This is posted through the shared handler, so onDestroyView cancels a push still pending
        // when the view goes away.
        handler.postDelayed(::showGiftPushOnMain, 2000)
        // 在线时长礼物，上报送礼
        if (giftId == 5000.toLong()) {
            UmengLogger.instance.logEventWithParams("ktv_room", "ktv_give_gift_time_success", hashMapOf<String, String?>().apply {
                put("room_id", viewModel.roomId)
                put("position", LiveRoomRepository.RoomPosition.currentPosition())
                put("gift_num", giftCount.toString())
                // Family fields are added only for roomType 2. familyType 1 gives "official"; any
                // other value, or no family, gives "diy" and an empty family_id.
                if (viewModel.roomType == 2) {
                    put("room_type", if (viewModel.isFamilyRoom()) "family" else "self")
                    val type = if (viewModel.family?.familyType == 1) "official" else "diy"
                    put("family_type", type)
                    put("family_id", (viewModel.family?.familyId?.toString()) ?: "")
                }
            })
        }
        // 上报送礼成功
        viewModel.reportSendGift(giftId, giftCount, toUser.uid, groupId, true, null)
    }

    /**
     * The gift count is added back to the cached gift's assets. Example: 3 left, 2 sent and
     * failed, so 5 again. Ids missing from the cache are skipped.
     */
    private fun handleGiftError(e: Throwable?, giftId: Long, giftCount: Int) {
        e?.let {
            mainBinding.root.context.toastError(it)
        }
        // 恢复礼物数量
        AccountManager.instance.getGiftCache()[giftId]?.let {
            it.assets += giftCount
        }
    }

    private fun hideLuckyBagIcon() {
        luckyBagIcon?.setVisibleOrGone(false)
    }

    private fun hideGroupAndRelay() {
        updateToolGroup(false)
        // This must follow updateToolGroup so that it records the hidden state, which
        // MicStateHandler later restores.
        groupVisibility = toolGroup?.visibility
        // 隐藏快捷礼物按钮
        quickGiftView?.showOrHideGiftBtn()
        changeFireworkLocation()
    }

    /**
     * Private rooms always hide the tool group, whatever is asked.
     */
    private fun updateToolGroup(isVisible: Boolean) {
        toolGroup?.setVisibleOrGone(isVisible && !viewModel.roomRepository.isPrivateRoom())
    }

    /**
     * Waits one second so visibility changes settle. It then anchors fireworks under the first
     * visible view in this order: traffic-box icon, traffic-box container, relay gift icon,
     * quick-gift view.
     */
    private fun changeFireworkLocation() {
        if (fireworkMoving) return
        fireworkMoving = true
        lifecycleOwner?.lifecycleScope?.launchOnScope {
            delay(1000L)
            // The flag is cleared before measuring, so a call that arrives now schedules a fresh
            // pass.
            fireworkMoving = false
            val fireworkView = (trafficBoxView?.takeIf { it.isVisible() }
                    ?: (trafficBoxContainer?.takeIf { it.isVisible() }
                            ?: (relayGiftIcon?.takeIf { it.isVisible() }
                                    ?: quickGiftView?.takeIf { it.isVisible() })))
            val context = mainBinding.root.context
            if (fireworkView != null) {
                val position = IntArray(2)
                fireworkView.getLocationInWindow(position)
                val fireworkLocationX = position[0]
                // Example: view at y = 300 px, height 100, density 3. The emitted y is 300 + 100 +
                // 15 = 415.
                val fireworkLocationY = position[1] + fireworkView.height
                val padding = (context.dpIntToPxWithContext(5)).toInt()
                viewModel.fireWorkSession.dispatch.emitSize(fireworkLocationX, fireworkLocationY + padding)
            } else {
                // With no visible anchor, the firework falls back to x = 0 and 120 dp from the
                // top.
                viewModel.fireWorkSession.dispatch.emitSize(0, context.dpIntToPxWithContext(120).toInt())
            }
        }
    }

    /**
     * This is the opposite of hideGroupAndRelay. It shows the tool group (unless the room is
     * private), records both visibilities, then shows the guide and re-anchors the firework.
     */
    private fun showLuckyBagAndGuide(viewLifecycleOwner: LifecycleOwner?) {
        quickGiftView?.hideQuickGift()
        updateToolGroup(true)
        groupVisibility = toolGroup?.visibility ?: View.GONE
        quickGiftVisibility = quickGiftView?.visibility ?: View.GONE
        // Posting puts the guide after the current main-thread work.
        handler.post { postFireworkGuide(viewLifecycleOwner) }
        changeFireworkLocation()
    }

    private fun postFireworkGuide(owner: LifecycleOwner?) {
        if (null != owner) {
            showFireworkGuide(owner)
        }
    }

    /**
     * The preference defaults to true. It is written false even when the lifecycle check skipped
     * the display, so the guide is offered at most once per install.
     */
    private fun showFireworkGuide(viewLifecycleOwner: LifecycleOwner) {
        val sp = StoragePrefs.getDefaultPrefs()
        val show = sp.getBoolean("live_room_show_firework_guide", true)
        if (show) {
            if (guidePopup == null) {
                // 消失
                val dismissRunnable = Runnable { dismissFireworkGuide() }
                // The guide auto-dismisses after 3 seconds through the shared handler.
                // onDestroyView cancels this if the view goes first.
                handler.postDelayed(dismissRunnable, 3000L)
                val left = LayoutInflater.from(mainBinding.root.context)
                        .inflate(R.layout.firework_arrow_left, null)
                left.setOnClickListener {
                    left.handler.removeCallbacks(dismissRunnable)
                    guidePopup?.dismiss()
                }
                guidePopup = PopupWindow(left, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                    isOutsideTouchable = false
                    isFocusable = false
                }
                // The content is measured with unspecified specs so the popup has a size before it
                // is anchored.
                guidePopup!!.contentView?.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
            }
            // The guide is shown only while the view lifecycle is at least STARTED.
            if (viewLifecycleOwner.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
                val surface = mainBinding.root.findViewById<View>(R.id.liveRoomSurface) as View
                guidePopup?.showAsDropDown(surface, 0, 0)
            }
            sp.edit {
                putBoolean("live_room_show_firework_guide", false)
            }
        }
    }

    /**
     * A null state leaves the icon alone. true gives the miniature form pinned to the parent's top
     * with no end margin. false gives the full form pinned to the bottom with a 50 dp end margin.
     */
    private fun updateLuckyBagLayout() {
        val luckyBagState = viewModel.socialSession.luckyBagState.value
        if (luckyBagState != null) {
            val isMiniature = luckyBagState == true
            luckyBagIcon?.changeUI(isMiniature)
            if (isMiniature) {
                luckyBagIcon?.let {
                    val layoutPars = it.layoutParams as ConstraintLayout.LayoutParams
                    layoutPars.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                    // -1 is ConstraintLayout's UNSET value, which drops the bottom constraint.
                    layoutPars.bottomToBottom = -1
                    layoutPars.marginEnd = 0
                    it.layoutParams = layoutPars
                }
            } else {
                luckyBagIcon?.let {
                    val layoutPars = it.layoutParams as ConstraintLayout.LayoutParams
                    layoutPars.topToTop = -1
                    layoutPars.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                    layoutPars.marginEnd = it.context.dpIntToPxWithContext(50).toInt()
                    it.layoutParams = layoutPars
                }
            }
        }
    }

    private fun refreshLuckyBag(model: LiveRoomViewModel) {
        // While a match is in its Prepare state, the bag is hidden even if the cache holds bags.
        if (model.matchGameState is MatchState.Prepare) {
            hideLuckyBagIcon()
            return
        }
        if (!LuckyBagCache.isEmpty()) {
            val mainContainer = mainBinding.mainContainer
            if (luckyBagIcon == null) {
                // Inserting just after the bottom container draws the icon above that container.
                val index = mainContainer.indexOfChild(mainBinding.liveRoomContainerBottom.root)
                luckyBagIcon = LuckyBagIconView(mainContainer.context)
                val layoutParams = ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT)
                layoutParams.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                layoutParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID

                val topLocation = IntArray(2)
                topBinding.roomInfoView.getLocationInWindow(topLocation)
                // Example: room info at y = 100 px, density 2. The top margin is 100 + 300 = 400.
                layoutParams.topMargin = topLocation[1] + dpIntToPx(150).toInt()
                val bottomLocation = IntArray(2)
                bottomBinding.ktvBottomBarrier.getLocationInWindow(bottomLocation)
                // This uses the same margin formula as bindLuckyBagState: root height minus the
                // barrier's y, plus 7 dp.
                layoutParams.bottomMargin = mainBinding.root.height - bottomLocation[1] + mainContainer.context.dpIntToPxWithContext(7).toInt()

                mainContainer.addView(luckyBagIcon, index + 1, layoutParams)
                // A null bag passed to the click is ignored. Otherwise it is posted to
                // showLuckyBag.
                luckyBagIcon?.setIconCLickListener {
                    it?.let {
                        viewModel.showLuckyBag.postValue(it)
                    }
                }
            }
            luckyBagIcon?.getFirstLuckyBag()
            luckyBagIcon?.setVisibleOrGone(true)
            updateLuckyBagLayout()
        } else {
            hideLuckyBagIcon()
        }
    }

    /**
     * The box shows only when asked, pre-open info exists and the icon is not hidden. Any failed
     * condition hides the container and tells the repository.
     */
    private fun updateTrafficBox(model: LiveRoomViewModel, show: Boolean) {
        LiveRoomLog.logTrafficBoxAction("show_or_hide:${show}")
        if (show && model.trafficBoxPreOpen.value != null && model.hideTrafficBoxIconLiveData.value != true) {
            if (trafficBoxContainer == null) {
                trafficBoxContainer = mainBinding.root.findViewById<ViewStub>(R.id.viewStubTrafficBox).inflate() as ConstraintLayout
            }
            trafficBoxContainer?.setVisibleOrGone(true)
            model.roomRepository.setTrafficBoxShowing(true)
            // The listener is replaced on every show. A click toasts while time remains. It
            // re-shows a reward already received. Otherwise it opens the box by tx_id and shows
            // the result.
            trafficBoxContainer?.setOnClickListener {
                val time = model.trafficBoxRemainTime.value ?: 0
                when {
                    time > 0 -> {
                        LiveRoomLog.logTrafficBoxAction("manual_click:time=${model.trafficBoxRemainTime.value.toString()}")
                        mainBinding.root.context.toastCenterString(mainBinding.root.context.getString(R.string.traffic_box_in_calculating))
                    }
                    model.trafficRewardResult.value != null -> {
                        LiveRoomLog.logTrafficBoxAction("manual_click:has_reward")
                        model.needShowTrafficBoxOpenResult.value = true
                    }
                    else -> {
                        val id = model.trafficBoxPreOpen.value?.tx_id
                        if (id != null) {
                            LiveRoomLog.logTrafficBoxAction("manual_click:id=${id}")
                            model.openTrafficBox(id)
                            model.needShowTrafficBoxOpenResult.value = true
                        }
                    }
                }
            }
            // The 63 dp top margin is written into the container's existing layout params.
            trafficBoxContainer?.setViewTopMargin(dpIntToPx(63).toInt())
        } else {
            model.roomRepository.setTrafficBoxShowing(false)
            trafficBoxContainer?.setVisibleOrGone(false)
        }
    }

    /**
     * Shows avatars for the first three relay givers. Each empty slot invites the user to send the
     * relay gift. Any blocking state hides the strip instead.
     */
    private fun updateRelayItems(model: LiveRoomViewModel) {
        val list = model.relayItems.value
        val shouldShowRelay = list.isNullOrEmpty().not() &&
                !model.trafficIsShow &&
                model.showTrafficBoxCountDown.value != true &&
                model.hideFireworkAreaLiveData.value != true &&
                !model.isMeOnMic()
        if (!shouldShowRelay) {
            hideGroupAndRelay()
            return
        }
        showLuckyBagAndGuide(lifecycleOwner)
        relayAvatar1?.let { it.loadStaticImage(list!![0].user?.avatarUrl, 0) }
        relayAvatar1?.setOnClickListener(null)
        // The pending advance is cancelled before redrawing, so repeated calls do not stack posts.
        relayRunnable?.let { relayAvatar3?.removeCallbacks(it) }
        // One item leaves slots 2 and 3 clickable. Two items leave slot 3 clickable. Three or more
        // fill every slot and advance the relay after one second.
        if (list!!.size > 1) {
            relayAvatar2?.let { it.loadStaticImage(list[1].user?.avatarUrl, 0) }
            relayAvatar2?.setOnClickListener(null)
            if (list.size > 2) {
                relayAvatar3?.let { it.loadStaticImage(list[2].user?.avatarUrl, 0) }
                relayAvatar3?.setOnClickListener(null)
                if (relayRunnable == null) {
                    // The runnable is kept across calls and captures the model passed on the first
                    // call.
                    relayRunnable = Runnable { model.showNextRelayGiftOrHide() }
                }
                relayAvatar3?.postDelayed(relayRunnable, 1000)
            } else {
                relayAvatar3?.let { it.loadStaticImage(null, 0) }
                relayAvatar3?.setOnClickListener {
                    sendRelayGift(model)
                }
            }
        } else {
            relayAvatar2?.let { it.loadStaticImage(null, 0) }
            relayAvatar2?.setOnClickListener {
                sendRelayGift(model)
            }
            relayAvatar3?.let { it.loadStaticImage(null, 0) }
            relayAvatar3?.setOnClickListener {
                sendRelayGift(model)
            }
        }
    }

    private fun showGiftPanelFor(model: LiveRoomViewModel, parentGiftId: Long?, childGiftId: Long?, toUid: String?) {
        var selectedUser = toUid
        // A null recipient falls back to the model's current gift target.
        if (toUid == null) {
            selectedUser = model.userForSendGift?.uid
        }
        (mainBinding.root.findActivityOfView() as? LiveRoomActivity)?.let { activity ->
            val extraParams = if ((childGiftId ?: 0) > 0) {
                hashMapOf("child_gift_id" to childGiftId.toString())
            } else {
                null
            }
            // This does nothing unless the view's activity is a LiveRoomActivity.
            activity.showGiftPanel(selectedUser, parentGiftId, extraParams)
        }
    }

    /**
     * With the series card shown, the view sits below series_gift_view at the parent's start with
     * 10 dp margins. Otherwise it sits at the parent's top end, 117 dp down.
     */
    private fun applyConstraintLayout(view: View?, isShowSeries: Boolean) {
        view?.let {
            val layoutParams = view.layoutParams as ConstraintLayout.LayoutParams
            if (isShowSeries) {
                layoutParams.topToBottom = R.id.series_gift_view
                layoutParams.topToTop = ConstraintLayout.LayoutParams.UNSET
                layoutParams.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                layoutParams.endToEnd = ConstraintLayout.LayoutParams.UNSET
                layoutParams.bottomToBottom = ConstraintLayout.LayoutParams.UNSET
                layoutParams.topMargin = view.context.dpIntToPxWithContext(10).toInt()
                layoutParams.marginStart = view.context.dpIntToPxWithContext(10).toInt()
            } else {
                layoutParams.topToBottom = ConstraintLayout.LayoutParams.UNSET
                layoutParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                layoutParams.startToStart = ConstraintLayout.LayoutParams.UNSET
                layoutParams.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                layoutParams.bottomToBottom = ConstraintLayout.LayoutParams.UNSET
                layoutParams.topMargin = view.context.dpIntToPxWithContext(117).toInt()
            }
            view.layoutParams = layoutParams
        }
    }

    /**
     * Order matters. The session refresh always runs, a private room hides the card, and then a
     * missing owner or missing info stops before any update.
     */
    private fun refreshSeriesGiftView() {
        viewModel.socialSession.refresh()

        if (viewModel.roomRepository.isPrivateRoom()) {
            seriesGiftBinding?.getRoot()?.hide(true)
            return
        }

        val owner = lifecycleOwner ?: return

        val info = viewModel.seriesGiftInfoLiveData.value
        info ?: return

        // The first callback un-hides the card. The second opens the gift panel for this series
        // info.
        seriesGiftBinding?.getRoot()?.updateInfo(
            owner.lifecycleScope,
            info, {
                seriesGiftBinding?.getRoot()?.hide(false)
            },
            {
                onSeriesGiftClicked(info, it)
            }
        )
    }

    private fun onSeriesGiftClicked(info: SeriesGiftInfo, view: View) {
        showGiftPanelFor(viewModel, info.parentGiftId, info.firstChildGiftId(), info.toUid)
    }

    /**
     * Sets the top margin for the four listed params types and leaves any other type unchanged.
     */
    private fun View.setViewTopMargin(marginTop: Int) {
        val layoutParams = this.layoutParams
        when (layoutParams) {
            is ConstraintLayout.LayoutParams -> {
                layoutParams.topMargin = marginTop
            }
            is RelativeLayout.LayoutParams -> {
                layoutParams.topMargin = marginTop
            }
            is LinearLayout.LayoutParams -> {
                layoutParams.topMargin = marginTop
            }
            is FrameLayout.LayoutParams -> {
                layoutParams.topMargin = marginTop
            }
            else -> {
            }
        }
    }

    private fun sendRelayGift(model: LiveRoomViewModel) {
        // The click is logged before the login check, so logged-out taps are counted too. 5002
        // stands in when no relay gift id is set.
        UmengLogger.instance.logEvent("ktv_room", "click_${model.relayGiftId.value ?: 5002}_quickly")
        if (AccountManager.instance.isLoggedIn().not()) {
            // A logged-out user is sent to login and no gift is sent.
            LoginActivity.start(mainBinding.root.context, "ktv_room", HashMap(), null, null, false)
            return
        }
        val giftId = model.relayGiftId.value ?: 5002L
        model.sendPaidGift(giftId, null, null, QuickGiftLogger(giftId), IgnoreErrorHandler)
    }

    private fun dismissFireworkGuide() {
        guidePopup?.dismiss()
    }

    /**
     * Cancels every pending handler task: gift push, guide post and guide dismissal. It also
     * forgets the lucky-bag icon, so the next refreshLuckyBag builds a new one.
     */
    fun onDestroyView() {
        handler.removeCallbacksAndMessages(null)
        luckyBagIcon = null
    }
}
