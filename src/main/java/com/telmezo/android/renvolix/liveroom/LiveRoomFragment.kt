package com.telmezo.android.renvolix.liveroom

import android.app.Dialog
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.google.android.exoplayer2.Player
import com.telmezo.android.renvolix.avatar.dialog.AvatarGiftMallEnterDialog
import com.telmezo.android.renvolix.common.dialog.RoomConfirmDialogWith2Buttons
import com.telmezo.android.renvolix.common.gift.GiftEffectViewModel
import com.telmezo.android.renvolix.data.bean.GameEntryData
import com.telmezo.android.renvolix.data.bean.KtvBoxItemReward2
import com.telmezo.android.renvolix.data.bean.OpenKtvBoxResponseBean
import com.telmezo.android.renvolix.data.bean.RoomInfo
import com.telmezo.android.renvolix.data.bean.Song
import com.telmezo.android.renvolix.data.bean.User
import com.telmezo.android.renvolix.databinding.FragmentLiveRoomBottomBinding
import com.telmezo.android.renvolix.live.dialog.CommonRewardFragment
import com.telmezo.android.renvolix.liveroom.carriage.CarriageViewModel
import com.telmezo.android.renvolix.liveroom.components.LiveRoomBottomComponent
import com.telmezo.android.renvolix.utils.GiftToast
import com.telmezo.android.renvolix.utils.addFragment
import com.telmezo.android.renvolix.utils.removeFragment
import kotlinx.coroutines.launch
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.common.notification.NotificationManager2
import com.telmezo.android.renvolix.databinding.FragmentLiveRoomBinding
import com.telmezo.android.renvolix.gamepanel.ui.GameDialogFragment
import com.telmezo.android.renvolix.live.util.FollowGuideUtil
import com.telmezo.android.renvolix.liveroom.data.LiveRoomChatData
import com.telmezo.android.renvolix.liveroom.log.LiveRoomLog
import com.telmezo.android.renvolix.liveroom.repository.LiveRoomChatSender
import com.telmezo.android.renvolix.liveroom.viewmodels.LiveRoomViewModel
import com.telmezo.android.renvolix.section.ktv.choose.KtvChooseSongActivity
import com.telmezo.android.renvolix.utils.toastResourceDefault
import kotlinx.coroutines.flow.FlowCollector

/**
 * 直播房间界面
 */
class LiveRoomFragment
    : Hilt_LiveRoomFragment<FragmentLiveRoomBinding>() {

    // Scoped to the host activity, so both view models are shared with its other fragments and
    // outlive this fragment's view.
    val model by activityViewModels<LiveRoomViewModel>()

    // The name the activity reads the room view model by.
    val liveRoomViewModel: LiveRoomViewModel get() = model

    companion object {
        /**
         * The game ids opened from this room's game panel, in this process: a game's first open
         * is logged as such once.
         */
        val isFirstOpenMap = HashMap<String?, Int>()

        private const val ARG_ROLE = "live_role"
        private const val ARG_ROOM_ID = "live_room_id"
        private const val ARG_OWNER_ID = "live_room_owner_id"
        private const val ARG_VISIT_SOURCE = "live_room_visit_source"
        private const val ARG_AUTO_CREATE = "live_room_default_auto_create"
        private const val ARG_REFER_MAP = "live_room_extras"
        private const val ARG_ROOM_TYPE = "live_room_type"
        private const val ARG_FAMILY_ID = "family_id"
        private const val ARG_SONG = "live_room_song"
        private const val ARG_TIME_LIMIT_GIFT = "live_room_time_limit_gift"
        private const val ARG_SEND_GIFT_CLICKED = "live_room_send_gift_clicked"
        private const val ARG_PARAMS = "live_room_params"
        private const val ARG_ROOM_MODE = "live_room_mode"
        private const val ARG_ROOM_INFO = "live_room_info"
        private const val ARG_PAGE_INDEX = "live_room_page_index"
        private const val ARG_IMMERSIVE = "live_room_immersive"
        private const val ARG_LOG_EXTRA = "live_room_log_extra"

        /**
         * The match ids whose end was logged in this process (LiveRoomViewModel logs each match's
         * end once); kept here so it outlives the room's view model.
         */
        private val matchIdLogList = mutableListOf<String>()

        @JvmStatic
        fun getMatchIdLogList(): MutableList<String> = matchIdLogList

        /**
         * The room page: LiveRoomActivity passes the room the intent names, the square and feed
         * pagers pass the room of their page (pageSource / roomMode SQUARE or FEED).
         */
        @JvmStatic
        fun newInstance2(
            role: Int = 1,
            roomId: String = "",
            ownerId: String = "",
            visitSource: Int = 0,
            autoCreate: Boolean = false,
            referMap: HashMap<String, String>? = null,
            roomType: Int = 0,
            familyId: Long? = null,
            song: Song? = null,
            timeLimitGift: Boolean = false,
            sendGiftClicked: Boolean = false,
            params: HashMap<String, String>? = null,
            pageSource: RoomMode? = null,
            serverRoomData: RoomInfo? = null,
            pageIndex: Int = -1,
            isImmersive: Boolean = false,
            roomInfo: RoomInfo? = null,
            roomMode: RoomMode? = null,
            logExtra: HashMap<String, String>? = null,
        ): LiveRoomFragment {
            return LiveRoomFragment().apply {
                arguments = bundleOf(
                    ARG_ROLE to role,
                    ARG_ROOM_ID to roomId,
                    ARG_OWNER_ID to ownerId,
                    ARG_VISIT_SOURCE to visitSource,
                    ARG_AUTO_CREATE to autoCreate,
                    ARG_REFER_MAP to referMap,
                    ARG_ROOM_TYPE to roomType,
                    ARG_FAMILY_ID to (familyId ?: 0L),
                    ARG_SONG to song,
                    ARG_TIME_LIMIT_GIFT to timeLimitGift,
                    ARG_SEND_GIFT_CLICKED to sendGiftClicked,
                    ARG_PARAMS to params,
                    ARG_ROOM_MODE to (roomMode ?: pageSource ?: RoomMode.NORMAL).name,
                    ARG_ROOM_INFO to (roomInfo ?: serverRoomData),
                    ARG_PAGE_INDEX to pageIndex,
                    ARG_IMMERSIVE to isImmersive,
                    ARG_LOG_EXTRA to logExtra,
                )
            }
        }
    }
    val giftViewModel by activityViewModels<GiftEffectViewModel>()

    /** The carriage (Christmas carriage) state of this room, over the room's repository. */
    val carriageViewModel by activityViewModels<CarriageViewModel> {
        object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T =
                CarriageViewModel(model.roomRepository) as T
        }
    }

    val roomId: String get() = model.roomId

    /** Holds the room's UI presenters while the view exists. */
    private var bottomComponent: LiveRoomBottomComponent? = null

    /** Set while the diamonds animation (users and video) is on screen. */
    var isShow = false
    private var diamondsPlayer: Player? = null

    /** The open mic invite dialog; the invite's accept callback dismisses and clears it. */
    var multiMicInviteDialog: Dialog? = null

    /** Set when the follow dialog was asked for while it could not be shown (see FollowDialogCheck). */
    var delayShowFollowTip = false
    private var delayFollowUser: User? = null

    private var rewardFragment: CommonRewardFragment? = null

    /** QiHua dialogs open below the room's top bar. */
    val getQiHuaTopMargin: Int
        get() = mViewBinding.liveRoomContainerTop.root.bottom

    override fun bindingView(): FragmentLiveRoomBinding = FragmentLiveRoomBinding.inflate(layoutInflater)

    fun getLiveRoomBottomBinding(): FragmentLiveRoomBottomBinding = mViewBinding.liveRoomContainerBottom

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val args = arguments ?: Bundle()
        model.setRoomPagetype(RoomMode.valueOf(args.getString(ARG_ROOM_MODE) ?: RoomMode.NORMAL.name))
        // The view model is the activity's: it enters the room once, not again when the view is
        // recreated. The room is entered before its presenters bind, as they read its id.
        if (savedInstanceState == null) {
            enterRoom(args)
        }
        bottomComponent = (bottomComponent ?: LiveRoomBottomComponent()).also {
            it.bindViews(mViewBinding)
            it.setFragment(this)
            it.bindViewModel(model, viewLifecycleOwner)
        }
        // The song picker opens at once, or, for an owner with a presenter in the room, once the
        // owner lets the presenter go (KtvChooseSongHandler).
        model.startChooseSongActivity.observe(viewLifecycleOwner) {
            val extra = hashMapOf("room_id" to model.roomId, "owner_id" to model.ownerUid,
                "room_type" to if (model.isFamilyRoom) "family" else "self")
            KtvChooseSongActivity.startChooseSongActivity(requireActivity(), extra = extra)
        }
        model.showSingMcReturnDialog.observe(viewLifecycleOwner) {
            RoomConfirmDialogWith2Buttons(requireActivity(), null, getString(R.string.Ktv_Room_Quit_MC),
                clickAction = KtvChooseSongHandler(this)).show()
        }
        // The owner's exit opens the room's end page; every exit closes the room page.
        model.startLiveRoomFinishActivity.observe(viewLifecycleOwner) {
            model.roomRepository.getLiveRoom()?.let { room ->
                LiveRoomFinishActivity.start(requireActivity(), room, "", model.isOwner(), "ktv_room", model.isTimeEnough())
            }
        }
        model.finishLiveRoomActivity.observe(viewLifecycleOwner) { activity?.finish() }
        val scope = viewLifecycleOwner.lifecycleScope
        scope.launch { RoomCollectorsLifecycleLauncher(this@LiveRoomFragment, Lifecycle.State.STARTED) }
        scope.launch { LiveRoomObserversLauncher(this@LiveRoomFragment, Lifecycle.State.STARTED) }
        scope.launch { LifecycleRepeatCollector(this@LiveRoomFragment, Lifecycle.State.STARTED, this@LiveRoomFragment) }
        scope.launch { repeatOnLifecycleJob(this@LiveRoomFragment, Lifecycle.State.STARTED) }
        scope.launch { CarriageMessageObserver() }
        scope.launch { collectPetEntranceFlow() }
        scope.launch { collectRoomCounts() }
        scope.launch { ViewportWidthReporter(this@LiveRoomFragment) }
    }

    @Suppress("UNCHECKED_CAST")
    private fun enterRoom(args: Bundle) {
        model.visit_source = args.getInt(ARG_VISIT_SOURCE, 0)
        val referMap = args.getSerializable(ARG_REFER_MAP) as? HashMap<String, String>
        model.setReferMap(referMap)
        val pageIndex = args.getInt(ARG_PAGE_INDEX, -1)
        model.enterRoom(
            roomId = args.getString(ARG_ROOM_ID) ?: "",
            ownerId = args.getString(ARG_OWNER_ID) ?: "",
            role = args.getInt(ARG_ROLE, 1),
            feedPosition = if (pageIndex >= 0) pageIndex.toString() else "",
            roomType = args.getInt(ARG_ROOM_TYPE, 0),
            familyId = args.getLong(ARG_FAMILY_ID, 0L),
            updateRefer = referMap?.get("refer") ?: "",
        )
    }

    override fun onResume() {
        super.onResume()
        // A follow dialog that was asked for while the page was not in front shows now.
        if (delayShowFollowTip) {
            delayShowFollowTip = false
            delayFollowUser?.let { user -> lifecycleScope.launch { realShowFollowDialog(user) } }
            delayFollowUser = null
        }
    }

    override fun onDestroyView() {
        bottomComponent?.release()
        releaseDiamondsAnimationVideo()
        multiMicInviteDialog?.dismiss()
        multiMicInviteDialog = null
        super.onDestroyView()
    }

    /** The follow dialog waits while the page is not in front (FollowDialogCheck then sets delayShowFollowTip). */
    fun showDelayShowFollowDialog(): Boolean {
        if (isResumed) return false
        delayFollowUser = model.owner
        return true
    }

    /**
     * The leave alert: follow the owner and leave, or just leave; tapping outside keeps the room.
     */
    suspend fun realShowFollowDialog(user: User) {
        val activity = activity ?: return
        FollowDialog(activity, user).apply {
            setFollowListener(object : FollowDialog.FollowListener {
                override fun onFollowChosen(isFollow: Boolean) {
                    if (isFollow) {
                        model.followUser(user.uid) {
                            lifecycleScope.launch { ExitWithWaitFollowCoroutine(this@LiveRoomFragment).invoke(this) }
                        }
                    } else {
                        lifecycleScope.launch { ExitWithWaitCoroutine(this@LiveRoomFragment).invoke(this) }
                    }
                }
            })
        }.show()
        RealShowFollowDialogAction().invoke()
    }

    /**
     * The hamburger view (once its stub is inflated) sits just below the room's top bar; run
     * again whenever the top bar's height may have changed.
     */
    fun updateHamburgerViewLocation() {
        if (view == null) return
        val hamburger = mViewBinding.root.findViewById<View>(R.id.hamburger_root_view) ?: return
        val params = hamburger.layoutParams as? android.view.ViewGroup.MarginLayoutParams ?: return
        params.topMargin = getQiHuaTopMargin
        hamburger.layoutParams = params
    }

    /**
     * The pet view back in its own place (230dp down, draggable), as the social layout puts it
     * outside the social mode; while the social layout holds the pet beside the room info, that
     * layout places it.
     */
    fun changeKtvPetViewLocation() {
        if (view == null) return
        val behave = model.socialSession.socialBehaveFlow.value
        if (behave.isSocialMode && behave.isKtvPet) return
        val ktvPetView = mViewBinding.ktvPetView
        val params = ktvPetView.layoutParams as? android.widget.FrameLayout.LayoutParams ?: return
        params.topMargin = com.telmezo.android.renvolix.utils.dpIntToPxInt(230)
        params.marginStart = 0
        ktvPetView.layoutParams = params
        ktvPetView.updateUI(true)
        mViewBinding.dragView.setDragViewId(R.id.pet_layout_root, true)
    }

    /**
     * The room's play way became the avatar one (3). Chat mic users keep their seat there with
     * the mic off (RoomStateCollector); the singer of the earlier play way leaves the mic and a
     * pending chat mic request is dropped. The song queue (wasQueued) the server clears itself.
     */
    fun changeModeToAvatar(wasSinging: Boolean, isOnChatMic: Boolean, wasQueued: Boolean, wasApplying: Boolean) {
        endEarlierPlayWay("change_to_avatar", wasSinging, false, wasApplying)
    }

    /**
     * The room's play way became the match one (1), from originType. Managers keep their chat mic
     * into the match (LiveRoomBottomComponent logs that move); other chat mic users leave it.
     */
    fun changeModeToMatch(originType: Int, isOnChatMic: Boolean, wasApplying: Boolean, wasSinging: Boolean, wasQueued: Boolean) {
        if (com.telmezo.android.renvolix.utils.isValueOne(originType)) return
        endEarlierPlayWay("change_to_match", wasSinging, isOnChatMic && !model.isManager(), wasApplying)
    }

    /**
     * The room's play way went back to the normal one (0), from originType. Leaving a match, the
     * mute state the chat mic had before it comes back; a reason sent with the switch is shown.
     */
    fun changeModeToNormal(
        originType: Int,
        isOnChatMic: Boolean,
        wasApplying: Boolean,
        wasSinging: Boolean,
        wasQueued: Boolean,
        originals: com.telmezo.android.renvolix.liveroom.data.OriginalUsers
    ) {
        if (com.telmezo.android.renvolix.utils.isStateZero(originType)) return
        if (com.telmezo.android.renvolix.utils.isValueOne(originType) && model.isMeOnChatMic()) {
            model.recoverMuteStateAfterMatch()
        }
        endEarlierPlayWay("change_to_normal", wasSinging, isOnChatMic && !model.isMeOnChatMic(), wasApplying)
        originals.reason?.takeIf { it.isNotEmpty() }?.let { com.telmezo.android.renvolix.utils.toastMessageFragmentDefault(this, it) }
    }

    /** What the user held in the earlier play way and lost with the switch ends here too. */
    private fun endEarlierPlayWay(logType: String, wasSinging: Boolean, leftChatMic: Boolean, wasApplying: Boolean) {
        if (leftChatMic) {
            model.logChatMicOffEvent(logType, 0L)
        }
        if (leftChatMic || wasSinging) {
            model.onChatMicOff(false)
        } else if (wasApplying && !model.isMeOnChatMic()) {
            model.updateMeChatMicStatus(0)
        }
    }

    /** Stops the diamonds animation video and takes its view out of the container. */
    fun releaseDiamondsAnimationVideo() {
        diamondsPlayer?.release()
        diamondsPlayer = null
        if (view != null) {
            mViewBinding.diamondAnimateContainer.removeAllViews()
        }
    }

    // 预开宝箱返回
    fun showTrafficBoxOpenResult(result: KtvBoxItemReward2) {
        // Only an explicit false counts as within the limit; a null reachLimit goes to the common
        // reward view.
        if (result.reachLimit == false) {
            val giftToast = GiftToast(1)
            val title = getString(R.string.RoomRecommend_RewardsGot_Toast)
            giftToast.showGiftCount(title, "x${result.num}", result.giftId)
        } else {
            showCommonRewardFragment(OpenKtvBoxResponseBean(-1))
        }
        // 清除
        model.trafficBoxPreOpen.value = null
        model.showTrafficBoxCountDown.value = false
    }

    fun showCommonRewardFragment(it: OpenKtvBoxResponseBean) {
        rewardFragment = CommonRewardFragment.newInstance(
            it,
            getString(R.string.webview_live_trafficbox_success),
            getString(R.string.event_live_conuntdown_tost)
        ) { showCountDown ->
            rewardFragment?.let { fragment -> removeFragment(fragment, false) }
            if (showCountDown) {
                model.showTrafficBoxCountDown.value = true
            } else {
                // Declining the countdown also clears the pre-open box, so nothing stays pending.
                model.showTrafficBoxCountDown.value = false
                model.trafficBoxPreOpen.value = null
            }
        }
        addFragment(rewardFragment!!, mViewBinding.liveRoomOverlayContainer.id, tag = "CommonRewardFragment")
    }

    /** Opens the room's game panel (tag "GameDialogFragment", which GameCoinDescCollector looks for). */
    fun showGameEntryView(game: GameEntryData): GameDialogFragment {
        val gameDialogFragment = GameDialogFragment.newInstance(
            refer = "lounge",
            targetId = model.roomId,
            targetNId = model.roomNid,
            gameEntryData = game,
            uiType = 0,
            extra = null,
            showOke = {},
            onDismiss = {},
        )
        gameDialogFragment.show(childFragmentManager, "GameDialogFragment")
        return gameDialogFragment
    }

    /** The avatar gift mall for the given users; the second value is the gift refer. */
    fun showAvatarGiftPanel(param: Pair<List<User>, String>) {
        AvatarGiftMallEnterDialog.newInstance(
            giftRefer = param.second,
            users = param.first,
        ).showDialog(this, "AvatarGiftMallEnterDialog")
    }

    // Every call returns the same fragment instance passed in.
    private class FragmentProvider constructor(private val fragment: Fragment) : () -> Fragment {
        override fun invoke(): Fragment {
            return fragment
        }
    }

    // Position 0 only logs the click; the other positions confirm leaving the room
    private inner class ExitDialogClickListener : (Int) -> Unit {
        override fun invoke(clickPosition: Int) {
            when (clickPosition) {
                0 -> LiveRoomLog.logExitOptionClick(model.isOwner(), model.isPresenter(), model.isFamilyRoom())
                1 -> model.confirmExit(source = 12, reason = 26)
                // Same source and reason as position 1, but with the first argument set to true.
                2 -> model.confirmExit(true, 12, 26)
            }
        }
    }

    // Position 0 only logs the click; position 1 confirms leaving the room
    private inner class ExitConfirmClickListener : (Int) -> Unit {
        override fun invoke(clickPosition: Int) {
            when (clickPosition) {
                0 -> LiveRoomLog.logExitOptionClick(model.isOwner(), model.isPresenter(), model.isFamilyRoom())
                // Reason 27 rather than the 26 used by the exit dialog, so the two exit paths stay
                // distinguishable.
                1 -> model.confirmExit(source = 12, reason = 27)
            }
        }
    }

    private inner class DismissGameDialogAction constructor(private val gameDialogFragment: GameDialogFragment) :
        () -> Unit {
        override fun invoke() {
            gameDialogFragment.dismissDialog()
        }
    }

    private inner class PresenterPermissionCallback constructor(
        private val dialog: Dialog,
        private val activity: FragmentActivity
    ) :
        (Boolean) -> Unit {
        /**
         * The dialog is dismissed only on grant; on denial it stays open and only a toast is
         * shown.
         */
        override fun invoke(granted: Boolean) {
            if (granted) {
                model.acceptPresenter()
                dialog.dismiss()
            } else {
                activity.toastResourceDefault(R.string.presenter_permission_denied)
            }
        }
    }

    private inner class ViewModelStoreProvider constructor(
        private val ownerDelegate: Lazy<ViewModelStoreOwner>
    ) :
        () -> ViewModelStore {
        /**
         * The owner delegate is resolved on first call, not when this provider is built.
         */
        override fun invoke(): ViewModelStore = ownerDelegate.value.viewModelStore
    }


    private inner class ViewModelOwnerProvider constructor(
        private val ownerProducer: () -> ViewModelStoreOwner
    ) : () -> ViewModelStoreOwner {
        override fun invoke(): ViewModelStoreOwner = ownerProducer.invoke()
    }

    private inner class RealShowFollowDialogAction {
        suspend fun invoke() {
            // Only records that the follow guide was shown; no dialog is displayed here.
            FollowGuideUtil.recordHasShowFollow()
        }
    }

    private inner class ShowNotificationAction constructor(private val fragment: LiveRoomFragment) :
        () -> Unit {
        override fun invoke() {
            // Nothing is shown when the fragment is no longer attached to an activity.
            fragment.activity?.let {
                NotificationManager2.showPermissionGuide(it, 6)
            }
        }
    }

    internal class ChatDataCollector constructor(private val fragment: LiveRoomFragment) {

        suspend fun collect() {
            LiveRoomChatSender.instance.getChatChannel().collect(MarqueeChatEmitter(fragment))
        }

        private class MarqueeChatEmitter constructor(private val fragment: LiveRoomFragment) :
            FlowCollector<LiveRoomChatData> {
            override suspend fun emit(value: LiveRoomChatData) {
                emitChatData(value)
            }

            suspend fun emitChatData(chatData: LiveRoomChatData) {
                fragment.giftViewModel.showMarqueeView.emit(chatData)
            }

        }

    }

    internal class AvatarSessionCollector constructor(private val fragment: LiveRoomFragment) {

        suspend fun collect() {
            fragment.model.avatarSession.ktvControlShowUiStateFlow().collect(ItemWidthCollector(fragment))
        }


        private class ItemWidthCollector constructor(private val fragment: LiveRoomFragment) :
            FlowCollector<KtvControlShowUiState> {

            override suspend fun emit(value: KtvControlShowUiState) {
                emitItemWidth(value)
            }

            suspend fun emitItemWidth(uiState: KtvControlShowUiState) {
                fragment.mViewBinding.singControl.setItemWidth(uiState)
            }
        }
    }

    internal class HamburgerLocationCollector constructor(private val fragment: LiveRoomFragment) {

        suspend fun collect() {
            fragment.model.roomRepository.hamburgerLocationFlow().collect(HamburgerLocationEmitter(fragment))
        }

        private class HamburgerLocationEmitter constructor(private val fragment: LiveRoomFragment) :
            FlowCollector<Int?> {

            override suspend fun emit(value: Int?) {
                emitHamburgerLocation(value)
            }

            /**
             * The emitted location is ignored; every emission, including null, only triggers a
             * re-layout that reads the current state itself.
             */
            suspend fun emitHamburgerLocation(location: Int?) {
                fragment.updateHamburgerViewLocation()
            }
        }
    }

}
