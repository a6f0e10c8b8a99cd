/*
 * Manages the match-mode overlay on a live room screen. It creates a KtvMatchView inside the
 * ktvUserRoot container, keeps that container's height and top margin in line with the top bar,
 * and swaps the overlay for a life count widget in the top bar once a game starts. bindViews must
 * run before observeViewModel because the observers read the bindings that bindViews sets.
 * observeViewModel registers on the event bus and subscribes to the view model's match, button and
 * mic emoji LiveData, so state changes flow into renderMatchState and updateMatchBtnState. Clicks
 * inside the match view come back through setUpMatchModeClick, and unregisterEventBus undoes the
 * registration.
 */
package com.telmezo.android.renvolix.liveroom.components

import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.lifecycleScope
import com.kunminx.architecture.ui.callback.UnPeekLiveData
import com.telmezo.android.mini_anko.LayoutSizes
import com.telmezo.android.mini_anko.setImageRes
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.dialog.CommonDialogWith2Buttons
import com.telmezo.android.renvolix.common.dialog.RoomConfirmDialogWith2Buttons
import com.telmezo.android.renvolix.common.karaemoji.emojimanager.EmojiManager
import com.telmezo.android.renvolix.common.network.RequestListener
import com.telmezo.android.renvolix.common.network.WebSocketRequest
import com.telmezo.android.renvolix.data.bean.User
import com.telmezo.android.renvolix.databinding.FragmentLiveRoomBinding
import com.telmezo.android.renvolix.databinding.FragmentLiveRoomBottomBinding
import com.telmezo.android.renvolix.databinding.FragmentLiveRoomTopBinding
import com.telmezo.android.renvolix.event.LimitSpecialGiftDialogCloseEvent
import com.telmezo.android.renvolix.liveroom.RoomState
import com.telmezo.android.renvolix.liveroom.data.RoomChatMic
import com.telmezo.android.renvolix.liveroom.data.RoomChatMicImage
import com.telmezo.android.renvolix.liveroom.match.MatchInviteActivity
import com.telmezo.android.renvolix.liveroom.match.MatchState
import com.telmezo.android.renvolix.liveroom.viewmodels.LiveRoomViewModel
import com.telmezo.android.renvolix.section.ktv.KtvMatchView
import com.telmezo.android.renvolix.section.login.LoginActivity
import com.telmezo.android.renvolix.utils.DensityUtils2
import com.telmezo.android.renvolix.utils.copyRoomUsers
import com.telmezo.android.renvolix.utils.findActivityOfView
import com.telmezo.android.renvolix.utils.getAppString
import com.telmezo.android.renvolix.utils.isCodeTwo
import com.telmezo.android.renvolix.utils.isLevelOne
import com.telmezo.android.renvolix.utils.isMatchingState
import com.telmezo.android.renvolix.utils.isStateZero
import com.telmezo.android.renvolix.utils.isTypeZero
import com.telmezo.android.renvolix.utils.isValueOne
import com.telmezo.android.renvolix.utils.postMainUnPeekValue
import com.telmezo.android.renvolix.utils.setGone
import com.telmezo.android.renvolix.utils.setVisibleOrGone
import com.telmezo.android.renvolix.utils.toastAppResourceDefault
import com.telmezo.android.renvolix.utils.toastMessageDefault
import com.telmezo.android.renvolix.utils.toastResourceDefault
import app.eventbus.EventBusHelper
import logging.Logger2
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject
import java.util.HashMap

/**
 * Drives the match mode UI of the live room screen: the [KtvMatchView]
 * overlay, the rendering of the current match state, and the clicks the
 * match view forwards back.
 */
class LiveRoomMatchController {

    /**
     * These three bindings are set only by bindViews, and any observer or click handler that reads
     * them earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var mViewBinding: FragmentLiveRoomBinding
    private lateinit var topBinding: FragmentLiveRoomTopBinding
    private lateinit var bottomBinding: FragmentLiveRoomBottomBinding
    /**
     * Assigned in observeViewModel before the event bus registration, so the event handler at the
     * end of the class finds it already set.
     */
    private lateinit var viewModel: LiveRoomViewModel

    /**
     * The container that hosts the match view; it stays null until bindViews runs, and every use
     * of it goes through a safe call.
     */
    private var ktvUserRoot: ViewGroup? = null
    /**
     * At most one instance is alive at a time: setUpKtvMatchView creates it only when this is
     * null, and both removeKtvMatchView and setMatchMode(false) clear it.
     */
    private var ktvMatchView: KtvMatchView? = null

    /**
     * Caches the root binding, the match container and the top and bottom sub-bindings that the
     * rest of the controller reads.
     */
    fun bindViews(viewBinding: FragmentLiveRoomBinding) {
        mViewBinding = viewBinding
        ktvUserRoot = viewBinding.ktvUserRoot
        topBinding = mViewBinding.liveRoomContainerTop
        bottomBinding = mViewBinding.liveRoomContainerBottom
    }

    fun observeViewModel(model: ViewModel, viewLifecycleOwner: LifecycleOwner) {
        // If the model is any other ViewModel type, the method returns here, so nothing is
        // observed and nothing is registered on the event bus.
        val liveRoomViewModel = model as? LiveRoomViewModel ?: return
        this.viewModel = liveRoomViewModel
        // Registration happens only after viewModel is assigned, so
        // onLimitSpecialGiftDialogCloseEvent cannot see an uninitialized view model.
        EventBusHelper.register(this)

        subscribeMatchObservers(liveRoomViewModel, viewLifecycleOwner)
        subscribeButtonObservers(liveRoomViewModel, viewLifecycleOwner)
        subscribeMicEmojiObservers(liveRoomViewModel, viewLifecycleOwner)
    }

    private fun subscribeMatchObservers(
        liveRoomViewModel: LiveRoomViewModel,
        viewLifecycleOwner: LifecycleOwner,
    ) {
        // The emitted value is ignored; each emission makes sure the match view exists and is
        // positioned, then switches it to the play-with-others layout.
        liveRoomViewModel.matchSession.matchActiveLiveData.observe(viewLifecycleOwner) {
            setUpKtvMatchView(liveRoomViewModel, viewLifecycleOwner)
            ktvMatchView?.setMatchPlayWithOther()
        }

        // Same pattern as above, but the view is switched to the match option layout.
        liveRoomViewModel.matchSession.matchOptionLiveData.observe(viewLifecycleOwner) {
            setUpKtvMatchView(liveRoomViewModel, viewLifecycleOwner)
            ktvMatchView?.setMatchOption()
        }

        liveRoomViewModel.matchSession.matchStateLiveData.observe(viewLifecycleOwner) {
            // When the room is not in match mode, state emissions are dropped, so neither the
            // overlay nor the bottom button changes.
            if (!liveRoomViewModel.isMatchMode()) return@observe
            // renderMatchState reads model.matchGameState, not the emitted value it.
            renderMatchState(liveRoomViewModel, viewLifecycleOwner)

            // The bottom button is refreshed only for states that isMatchingState accepts; other
            // states leave it as it was.
            if (it.isMatchingState()) {
                updateMatchBtnState(liveRoomViewModel, it)
            }

            // After a game begins, the bottom control button is hidden whatever
            // updateMatchBtnState showed before.
            if (it is MatchState.GameStart || it is MatchState.Gaming) {
                bottomBinding.playWayControlBottom.setGone()
            }
        }

        liveRoomViewModel.matchSession.matchPlayersLiveData.observe(viewLifecycleOwner) { players ->
            if (!players.isNullOrEmpty() && liveRoomViewModel.matchSession.isMatchActive()) {
                // Players are forwarded only when the list is non-empty and the session is active.
                // The audience is a copy of roomUsers, or null when roomUsers is null.
                liveRoomViewModel.matchSession.gameController.updatePlayers(
                    matchPlayer = players,
                    audience = liveRoomViewModel.roomUsers?.copyRoomUsers()
                )
            }
        }

        // Does nothing while no match view exists.
        liveRoomViewModel.hasSoundLiveData.observe(viewLifecycleOwner) {
            ktvMatchView?.updateMicDynamicStyle(it)
        }
    }

    private fun subscribeMicEmojiObservers(
        liveRoomViewModel: LiveRoomViewModel,
        viewLifecycleOwner: LifecycleOwner,
    ) {
        // The message is dropped if it has no target uid, no emoticon id, an id that EmojiManager
        // cannot find, or an emoji without an image id.
        liveRoomViewModel.receiveMicEmojiLiveData.observe(viewLifecycleOwner) { messageBean ->
            if (messageBean == null) return@observe
            val targetUid = messageBean.user?.uid
            if (targetUid.isNullOrEmpty()) return@observe
            if (!messageBean.emoticonId.isNullOrEmpty()) {
                // diceNum falls back to 0 when the message carries none.
                val emoji = EmojiManager.findEmojiById(messageBean.emoticonId.toString())
                    ?: return@observe
                val imageId = emoji.imageId ?: return@observe
                val micImage = RoomChatMicImage(
                    type = 0,
                    emojiId = imageId,
                    diceNum = messageBean.diceNum ?: 0,
                )

                // Does nothing while no match view exists.
                ktvMatchView?.updateBigImage(targetUid, micImage)
            }
        }

        // Only RoomState.EndedState reacts; every other status is ignored.
        liveRoomViewModel.monsterStatusLiveData.observe(viewLifecycleOwner) { status ->
            when (status) {
                RoomState.EndedState -> {
                    val topStyle = liveRoomViewModel.ktvTopStyleNum.value
                    // The image is shown when the top style is anything but 1 (null counts) and
                    // playWayType passes isValueOne. For example, a top style of 2 shows it, while
                    // a top style of 1 skips it.
                    if ((topStyle == null || topStyle != 1) && liveRoomViewModel.playWayType.isValueOne()) {
                        Logger2.tag(TAG).log("monster destroy failure")

                        val micImage = RoomChatMicImage(
                            type = 1,
                            localUrl = MONSTER_DESTROY_FAIL_ASSET,
                        )
                        // When the owner is unknown, the image is keyed to an empty uid.
                        ktvMatchView?.updateBigImage(
                            uid = liveRoomViewModel.owner?.uid ?: "",
                            bigImage = micImage,
                        )
                    }
                }

                else -> {}
            }
        }
    }

    private fun subscribeButtonObservers(
        liveRoomViewModel: LiveRoomViewModel,
        viewLifecycleOwner: LifecycleOwner,
    ) {
        // Owner, presenter and play-way changes all re-run updateMatchBtnState with the view
        // model's current matchGameState, and they skip the refresh while that state is null.
        liveRoomViewModel.ownerLiveData.observe(viewLifecycleOwner) {
            val currentState = liveRoomViewModel.matchGameState
            if (currentState != null) {
                updateMatchBtnState(liveRoomViewModel, currentState)
            }
        }

        liveRoomViewModel.presenterLiveData.observe(viewLifecycleOwner) {
            // The presenter change is also pushed into the match view before the button is
            // refreshed.
            ktvMatchView?.updatePresenter()
            val currentState = liveRoomViewModel.matchGameState
            if (currentState != null) {
                updateMatchBtnState(liveRoomViewModel, currentState)
            }
        }

        liveRoomViewModel.playWayTypeLiveData.observe(viewLifecycleOwner) {
            // When the pair's first element passes isStateZero, the bottom button is hidden;
            // otherwise it is refreshed from the current match state.
            if (it.first.isStateZero()) {
                bottomBinding.playWayControlBottom.setVisibleOrGone(false)
            } else {
                val currentState = liveRoomViewModel.matchGameState
                if (currentState != null) {
                    updateMatchBtnState(liveRoomViewModel, currentState)
                }
            }
        }
    }

    /**
     * Returns unless playWayType passes isValueOne. Otherwise it shows the container and
     * dispatches on the view model's current matchGameState, not on any value the caller saw.
     */
    fun renderMatchState(model: LiveRoomViewModel, viewLifecycleOwner: LifecycleOwner) {
        if (!model.playWayType.isValueOne()) return

        // This only makes the container visible; the match view itself is created by
        // setUpKtvMatchView in the branches below.
        setMatchMode(true)

        when (val state = model.matchGameState) {
            is MatchState.Prepare -> {
                setUpKtvMatchView(model, viewLifecycleOwner)
                updateChatMics(model)
                // Prepare passes 0 to setState and MatchStart passes 1; both first refresh the
                // seat list through updateChatMics.
                ktvMatchView?.setState(0)
            }

            is MatchState.MatchStart -> {
                setUpKtvMatchView(model, viewLifecycleOwner)
                updateChatMics(model)
                ktvMatchView?.setState(1)
            }

            is MatchState.MatchSuccess -> {
                // match success
                setUpKtvMatchView(model, viewLifecycleOwner)
                // A null player list counts as size 0, so the view's players are updated only when
                // there is at least one.
                if ((model.matchPlayers?.size ?: 0) > 0) {
                    ktvMatchView?.updatePlayers(model.matchPlayers)
                }
            }

            is MatchState.GameStart,
            is MatchState.Gaming,
                -> {
                // GameStart and Gaming drop the overlay, then recompute the container size before
                // the top bar widget is attached.
                removeKtvMatchView(model)
                // show the match widget in the top bar
                attachMatchWidget(model, viewLifecycleOwner)
            }

            is MatchState.GameEnd -> {
                removeKtvMatchView(model)
                // GameEnd removes both the overlay and the top bar widget; states not listed in
                // this when leave the UI unchanged.
                removeLifeCountWidget(model)
            }

            else -> {}
        }
    }

    /**
     * Passing false removes every child of the container and drops the reference, so the next
     * setUpKtvMatchView builds a fresh view; passing true only changes visibility.
     */
    fun setMatchMode(isMatchMode: Boolean) {
        if (!isMatchMode) {
            ktvUserRoot?.removeAllViews()
            ktvMatchView = null
        }
        ktvUserRoot?.setVisibleOrGone(isMatchMode)
    }

    /**
     * Acts only in Prepare or MatchStart, and skips when chatMicList is null.
     */
    private fun updateChatMics(liveRoomViewModel: LiveRoomViewModel) {
        val state = liveRoomViewModel.matchGameState
        val isPrepare = state is MatchState.Prepare
        if (isPrepare || state is MatchState.MatchStart) {
            val chatMicList = liveRoomViewModel.chatMicList ?: return
            // The second argument is the server state when the state is MatchStart, and 0 when it
            // is Prepare.
            ktvMatchView?.initUsers(chatMicList, if (!isPrepare && state is MatchState.MatchStart) state.serverState else 0)
        }
    }

    /**
     * Sizes the match view container and places it 10dp below the top bar's
     * barrier.
     */
    private fun updateMatchViewTopMargin(liveRoomViewModel: LiveRoomViewModel) {
        // In match mode with an active session, the height is 206dp + 16dp = 222dp in pixels,
        // which is 666px at a density of 3; otherwise the container wraps its content.
        val targetHeight = if (liveRoomViewModel.isMatchMode() && liveRoomViewModel.matchSession.isMatchActive()) {
            (DensityUtils2.dpToPx(206) + DensityUtils2.dpToPx(16)).toInt()
        } else {
            ViewGroup.LayoutParams.WRAP_CONTENT
        }
        // Compares against the measured height and writes the layout height only when they differ.
        if (ktvUserRoot?.height != targetHeight) {
            ktvUserRoot?.layoutParams?.height = targetHeight
        }

        val extraPx = DensityUtils2.dpToPx(10)
        val topBoundary = topBinding.barrierMatchTopAlign
        val topRoot = topBinding.root
        // A barrier top of 0 is taken to mean it has no usable position yet, so the margin is
        // worked out from screen coordinates instead. For example, a root at y=80, a barrier at
        // y=200 and an extra of 30px give a margin of 150.
        val targetMargin = if (topBoundary.top == 0) {
            // Barrier.top is 0: compute the barrier's position relative to
            // the top root view from their screen locations.
            val loc = IntArray(2)
            topRoot.getLocationOnScreen(loc)
            val headerTopY = loc[1]
            topBoundary.getLocationOnScreen(loc)
            val boundaryTopY = loc[1]
            boundaryTopY + extraPx.toInt() - headerTopY
        } else {
            topBoundary.top + extraPx.toInt()
        }

        // If the container's params are not ConstraintLayout params, the method returns without
        // touching the margin, although the height above may already have been changed.
        val lp = ktvUserRoot?.layoutParams as? ConstraintLayout.LayoutParams ?: return
        if (lp.topMargin != targetMargin) {
            lp.topMargin = targetMargin
        }
    }

    /**
     * Creates the match view lazily, wiring it to the view model, the lifecycle scope and the
     * click handler, then adds it to the container. Sizing runs on every call, even when the view
     * already exists.
     */
    private fun setUpKtvMatchView(
        liveRoomViewModel: LiveRoomViewModel,
        lifecycleOwner: LifecycleOwner,
    ) {
        if (ktvMatchView == null) {
            ktvMatchView = KtvMatchView(mViewBinding.root.context).apply {
                // The click callback is a bound reference to setUpMatchModeClick, so the tag
                // dispatch for every seat click happens in this controller.
                setUpContext(liveRoomViewModel, lifecycleOwner.lifecycleScope, this@LiveRoomMatchController::setUpMatchModeClick)
            }
            ktvUserRoot?.addView(ktvMatchView)
        }
        updateMatchViewTopMargin(liveRoomViewModel)
    }

    /**
     * Safe to call when no view exists. The size is recomputed either way, and it depends on the
     * session flags, not on whether a view is present.
     */
    fun removeKtvMatchView(model: LiveRoomViewModel) {
        ktvMatchView?.let {
            ktvUserRoot?.removeView(it)
            ktvMatchView = null
        }
        updateMatchViewTopMargin(model)
    }

    /**
     * Does nothing unless the session's widget is enabled. The widget is 30dp tall, placed 8dp
     * after room_ui_flip_cam and aligned to its top and bottom.
     */
    private fun attachMatchWidget(liveRoomViewModel: LiveRoomViewModel, lifecycleOwner: LifecycleOwner) {
        val ctx = mViewBinding.root.context
        val topRoot = topBinding.root ?: return
        val controller = liveRoomViewModel.matchSession.gameController

        if (liveRoomViewModel.matchSession.isWidgetEnabled()) {
            val layoutParams = ConstraintLayout.LayoutParams(
                LayoutSizes.wrapContent,
                DensityUtils2.dpToPx(30).toInt(),
            ).apply {
                startToEnd = R.id.room_ui_flip_cam
                topToTop = R.id.room_ui_flip_cam
                bottomToBottom = R.id.room_ui_flip_cam
                marginStart = DensityUtils2.dpToPx(8).toInt()
            }
            val view = controller.inflateLifeCountWidget(
                context = ctx,
                lifecycleOwner = lifecycleOwner,
                params = layoutParams,
            )
            // The inflated widget may still sit in a previous parent; detaching it first avoids
            // the IllegalStateException that addView throws for a view that already has a parent.
            view?.parent?.let { parent ->
                (parent as? ViewGroup)?.removeView(view)
            }
            // Adds the widget only when it is not already a direct child of the top root.
            if (view != null && topRoot.indexOfChild(view) == -1) {
                topRoot.addView(view)
            }
        }
    }

    /**
     * Finds the parent through R.id.top_container and removes the widget only if it is a direct
     * child of that view; otherwise nothing happens.
     */
    private fun removeLifeCountWidget(liveRoomViewModel: LiveRoomViewModel) {
        val lifeCountWidget = liveRoomViewModel.matchSession.gameController.getLifeCountWidget() ?: return
        val parent = mViewBinding.root.findViewById<View>(R.id.top_container) as? ViewGroup
        if (parent != null && parent.indexOfChild(lifeCountWidget) != -1) {
            parent.removeView(lifeCountWidget)
        }
    }

    /**
     * In Prepare, the start image is shown only to managers in match mode. In MatchStart, managers
     * get the cancel image and the button is left untouched for everyone else. MatchSuccess hides
     * it, and all other states leave it as it is.
     */
    private fun updateMatchBtnState(liveRoomViewModel: LiveRoomViewModel, state: MatchState) {
        val bottomControlButton = bottomBinding.playWayControlBottom
        if (state is MatchState.Prepare) {
            // managers in match mode get the start button while preparing
            if (liveRoomViewModel.isMatchMode() && liveRoomViewModel.isManager()) {
                bottomControlButton.setImageRes(R.mipmap.werewolf_game_start)
                bottomControlButton.setVisibleOrGone(true)
            } else {
                bottomControlButton.setVisibleOrGone(false)
            }
        } else if (state is MatchState.MatchStart) {
            // match start
            if (liveRoomViewModel.isManager()) {
                bottomControlButton.setImageRes(R.mipmap.werewolf_game_cancel)
                bottomControlButton.setVisibleOrGone(true)
            }
        } else if (state is MatchState.MatchSuccess) {
            bottomControlButton.setVisibleOrGone(false)
        }
    }

    /**
     * Handles the tag strings that the match view reports for seat clicks. Unknown tags and a null
     * view model are ignored, and position is used only for seat requests.
     */
    private fun setUpMatchModeClick(viewModel: LiveRoomViewModel?, tag: String, roomChatMic: RoomChatMic?, position: Int) {
        viewModel ?: return
        when (tag) {
            "click_off" -> {
                // Seat removal is allowed only while the match is in Prepare.
                if (viewModel.matchGameState !is MatchState.Prepare) {
                    return
                }

                val isSelf = AccountManager.instance.isSameUser(roomChatMic?.user)
                if (isSelf) {
                    // own seat: show the mic-off dialog
                    viewModel.showMatchMicOffDialog.postValue(true)
                } else if (viewModel.isManager()) {
                    // show kick off dialog
                    val roomWithCloseContext = mViewBinding.root.context
                    val roomWithCloseStr = getAppString(R.string.live_room_chat_mic_off)
                    val roomWithCloseCancelStr = getAppString(R.string.user_info_cancel)
                    val roomWithCloseConfirmStr = getAppString(R.string.live_room_chat_mic_off_confirm)
                    // Only the right-hand button confirms. A seat without a user sends an empty
                    // uid to forceChatMicOff.
                    val roomWithCloseDialog = CommonDialogWith2Buttons(
                        roomWithCloseContext,
                        roomWithCloseStr,
                        null,
                        roomWithCloseCancelStr,
                        roomWithCloseConfirmStr
                    ) { isRight, _ ->
                        if (isRight == true) {
                            viewModel.forceChatMicOff(roomChatMic?.user?.uid ?: "", null)
                        }
                    }
                    roomWithCloseDialog.show()
                }
            }
            "click_mute" -> {
                // Muting is allowed only while the match is in Prepare.
                if (viewModel.matchGameState !is MatchState.Prepare) return
                val selfIsOwner = AccountManager.instance.isSameUser(roomChatMic?.user)
                if (selfIsOwner) {
                    // own mic
                    if (roomChatMic?.micStatus.isLevelOne()) {
                        // main presenter & owner can cancel mute
                        if (viewModel.isPresenter() || viewModel.isOwner()) {
                            viewModel.forceChatMicMuteOff(roomChatMic?.user?.uid ?: "")
                        } else {
                            // Other users on their own muted seat just get a tip toast.
                            toastResourceDefault(mViewBinding.root.context, R.string.after_micor_tips)
                        }
                    } else {
                        val micStatus = roomChatMic?.micStatus
                        // A status that passes isCodeTwo triggers chatMicMuteOff; any other status
                        // triggers chatMicMuteOn. Each lambda shows its matching toast.
                        if (micStatus.isCodeTwo()) {
                            viewModel.chatMicMuteOff {
                                toastAppResourceDefault(App.getApp(), R.string.room_panel_chat_mic_mute)
                            }
                        } else {
                            viewModel.chatMicMuteOn {
                                toastAppResourceDefault(App.getApp(), R.string.room_panel_chat_mic_on)
                            }
                        }
                    }
                } else {
                    // On another user's seat, a status that passes isLevelOne lifts the mute at
                    // once with no dialog, while any other status asks for confirmation before
                    // muting.
                    if (roomChatMic?.micStatus.isLevelOne()) {
                        // force cancel mute
                        viewModel.forceChatMicMuteOff(roomChatMic?.user?.uid ?: "")
                    } else {
                        // force mute
                        showForceMuteDialog(roomChatMic?.user?.uid, viewModel)
                    }
                }
            }
            "click_user" -> {
                val roomUser = roomChatMic?.user
                // While the match is preparing, clicks go to onClickUser; otherwise the user is
                // pushed into showUserFragment.
                if (viewModel.matchPrepare()) {
                    viewModel.onClickUser(roomUser)
                } else {
                    (viewModel.showUserFragment as UnPeekLiveData<User?>).value = roomUser
                }
            }
            "click_request_on" -> {
                // no seat requests once matching has started
                val state = viewModel.matchGameState
                if (state is MatchState.MatchStart) return

                if (viewModel.isManager()) {
                    // Managers open the invite screen with the room's identity and roles;
                    // matchOption falls back to 0 when the LiveData holds no value.
                    MatchInviteActivity.start(
                        ctx = mViewBinding.root.context,
                        roomId = viewModel.roomId,
                        ownerId = viewModel.owner?.uid ?: "",
                        lid = viewModel.roomLevel?.lid,
                        presenterId = viewModel.presenter?.uid,
                        isOwner = viewModel.isOwner(),
                        isSinger = viewModel.isRoomSinger(),
                        roomRoleType = viewModel.roomLevel?.role ?: 0,
                        roomType = viewModel.roomType,
                        matchOption = viewModel.matchSession.matchOptionLiveData.value ?: 0,
                    )
                } else {
                    if (!AccountManager.instance.isLoggedIn()) {
                        // Users who are not logged in are sent to the login screen with the source
                        // "ktv_room" and an empty parameter map.
                        LoginActivity.start(mViewBinding.root.context, "ktv_room", HashMap(), fromDialog = false)
                    } else {
                        // When matchType passes isTypeZero, the seat at the clicked position is
                        // requested directly; otherwise the reserve dialog is posted on the main
                        // thread.
                        if (viewModel.matchSession.matchTypeLiveData.value.isTypeZero()) {
                            viewModel.checkAndRequestChatMic(
                                index = position,
                                requestMicOnType = "active_click",
                                activity = mViewBinding.root.findActivityOfView(),
                            ) {
                                toastAppResourceDefault(App.getApp(), R.string.room_title_random_match)
                            }
                        } else {
                            viewModel.showMatchReserveDialog.postMainUnPeekValue(true)
                        }
                    }
                }
            }
        }
    }

    /**
     * The counterpart of the registration in observeViewModel.
     */
    fun unregisterEventBus() {
        EventBusHelper.unregister(this)
    }

    private fun showForceMuteDialog(targetId: String?, viewModel: LiveRoomViewModel) {
        // No dialog is shown when the seat has no user id.
        if (targetId == null) return
        val forceMuteContext = mViewBinding.root.context
        val forceMuteTitleStr = getAppString(R.string.chat_mic_force_mute)
        val forceMuteContentStr = getAppString(R.string.chat_mic_force_mute_content)
        val forceMuteAddToBlackListStr = getAppString(R.string.user_info_add_to_blacklist)
        val forceMuteCancelStr = getAppString(R.string.chat_mic_force_mute_confirm)
        // Only the right-hand button sends the mute request, and the success toast is shown only
        // from the request's onResponse callback.
        val forceMuteDialog = RoomConfirmDialogWith2Buttons(
            forceMuteContext,
            forceMuteTitleStr,
            forceMuteContentStr,
            forceMuteAddToBlackListStr,
            forceMuteCancelStr
        ) { isRight, _ ->
            if (isRight) {
                val forceMuteCallback = object : RequestListener {
                    override fun onResponse(raw: WebSocketRequest, msg: JSONObject, data: JSONObject?) {
                        toastMessageDefault(App.getApp(), getAppString(R.string.chat_mic_force_mute_succ))
                    }
                }
                viewModel.forceChatMicMuteOn(
                    targetId,
                    forceMuteCallback
                )
            }
        }
        forceMuteDialog.show()
    }

    companion object {
        /**
         * Log tag that Logger2 uses in the monster observer.
         */
        private const val TAG = "hnl_test"
        private const val MONSTER_DESTROY_FAIL_ASSET = "file:///android_asset/monster/monster_fight_punish.png"
    }

    /**
     * Delivered on the main thread; it clears the preferential flag through
     * updatePreferential(false) on the view model assigned in observeViewModel.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLimitSpecialGiftDialogCloseEvent(event: LimitSpecialGiftDialogCloseEvent) {
        Logger2.tag("red_dot").log("bottom fragment onLimitSpecialGiftDialogCloseEvent")
        viewModel.updatePreferential(false)
    }
}
