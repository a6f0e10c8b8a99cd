/*
 * Runs the social-mode part of a live room screen. bind stores the room's view bindings, creates
 * each game presenter if it is still null, and registers with the event bus. bindViewModel then
 * gives the LiveRoomViewModel and lifecycle owner to those presenters, sets the click listeners
 * and starts the observers. LiveData observers forward mic sound and emoji data to
 * viewModel.socialSession. Flow collectors drive the layout methods that move the box, pet view,
 * game container, bottom bar and vertical user list. Dialog requests arrive as key/parameter pairs
 * and go through handleDialogEvent, and user-list row taps come back through handleUserAction.
 * bind must run before bindViewModel, and release undoes the event bus registration and closes the
 * dialogs it tracks.
 */
package com.telmezo.android.renvolix.liveroom.social.structure

import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.dialog.CommonDialogHorizontal2Buttons
import com.telmezo.android.renvolix.common.dialog.RoomConfirmDialogWith2Buttons
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.data.bean.User
import com.telmezo.android.renvolix.databinding.FragmentLiveRoomBinding
import com.telmezo.android.renvolix.databinding.FragmentLiveRoomBottomBinding
import com.telmezo.android.renvolix.databinding.FragmentLiveRoomTopBinding
import com.telmezo.android.renvolix.databinding.IncludeKtvSocialHasReservedSongBinding
import com.telmezo.android.renvolix.liveroom.LiveRoomActivity
import com.telmezo.android.renvolix.liveroom.log.LiveRoomLog
import com.telmezo.android.renvolix.liveroom.social.game.velrilor.VelriLorPresenter
import com.telmezo.android.renvolix.liveroom.social.game.escapeshark.EscapeSharkPresenter
import com.telmezo.android.renvolix.liveroom.social.game.topicboard.TopicPresenter
import com.telmezo.android.renvolix.liveroom.social.game.truthordare.TruthOrDarePresenter
import com.telmezo.android.renvolix.liveroom.social.structure.adapter.SocialUserInKtvAdapter
import com.telmezo.android.renvolix.liveroom.social.structure.dialog.SocialGameListDialog
import com.telmezo.android.renvolix.liveroom.viewmodels.LiveRoomViewModel
import com.telmezo.android.renvolix.section.ktv.user.UserListKtvActivity
import com.telmezo.android.renvolix.utils.dpIntToPxInt
import com.telmezo.android.renvolix.utils.dpIntToPxWithContext
import com.telmezo.android.renvolix.utils.findActivityOfView
import com.telmezo.android.renvolix.utils.getAppString
import com.telmezo.android.renvolix.utils.isCodeTwo
import com.telmezo.android.renvolix.utils.isLevelOne
import com.telmezo.android.renvolix.utils.launchRepeatOnLifecycle
import com.telmezo.android.renvolix.utils.launchSafely
import com.telmezo.android.renvolix.utils.setThrottledClickListener
import com.telmezo.android.renvolix.utils.setVisibleOrGone
import com.telmezo.android.renvolix.utils.toastAppResource
import app.eventbus.EventBusHelper
import app.event.FollowChangedEvent
import app.liveroom.ui.LiveRoomViewBinder
import app.liveroom2.SocialBehaveUiState
import app.liveroom2.SocialReservedSongUiState
import app.liveroom2.StructureUiState
import image.GlideImageOptions
import image.loadStaticImageWithDefaults
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * One instance serves one room view and keeps its state in fields across calls: the game
 * presenters survive a repeated bind, and the user adapter survives layout updates once created.
 */
class SocialPresenter {

    /**
     * Set only in bind. Any read before bind throws UninitializedPropertyAccessException, and so
     * does every method that reaches the views through it.
     */
    private lateinit var viewBinding: FragmentLiveRoomBinding
    // The name the collectors of this package read the binding by.
    internal val mViewBinding get() = viewBinding
    /**
     * Top section of the room, taken from viewBinding in bind; roomInfoView, gameViewRoot and the
     * gift views used below live here.
     */
    lateinit var topBinding: FragmentLiveRoomTopBinding
    private lateinit var bottomBinding: FragmentLiveRoomBottomBinding
    private lateinit var reservedSongBinding: IncludeKtvSocialHasReservedSongBinding

    /**
     * Game presenters are created in bind and never set back to null in this class, so after
     * release a new bind reuses the same instances instead of building new ones.
     */
    private var matchPresenter: LiveRoomViewBinder? = null
    private var topicBoardPresenter: TopicPresenter? = null
    private var velriLorPresenter: VelriLorPresenter? = null
    private var escapeSharkPresenter: EscapeSharkPresenter? = null
    private var truthOrDarePresenter: TruthOrDarePresenter? = null

    /**
     * Assigned only when bindViewModel receives a LiveRoomViewModel. Callers must pass one,
     * because bindClickListeners and observeViewModel read this property right after and would
     * throw while it is uninitialized.
     */
    lateinit var viewModel: LiveRoomViewModel
    private lateinit var viewLifecycleOwner: LifecycleOwner

    /**
     * Stays null until updateMicSection first sees showVerticalUserList; the user list collector
     * filters on it being non-null, and handleUserAction returns early while it is null.
     */
    var userAdapter: SocialUserInKtvAdapter? = null

    // The list collectors' name for it.
    @JvmName("userAdapterOf")
    fun getUserAdapter(): SocialUserInKtvAdapter? = userAdapter
    /**
     * Guards the one-time setup of adapter, layout manager, top margin and first data load for the
     * vertical user list.
     */
    private var userListInitialized = false
    /**
     * Cached window y of roomInfoView's bottom plus 44dp, in pixels; zero or less means not
     * measured yet, so updateRoomLayout measures again until it gets a positive value.
     */
    private var roomInfoBottom = 0

    private fun getViewContext() = viewBinding.root.context


    // region General
    fun bind(viewBinding: FragmentLiveRoomBinding) {
        this.viewBinding = viewBinding
        this.topBinding = viewBinding.liveRoomContainerTop
        this.bottomBinding = viewBinding.liveRoomContainerBottom
        this.reservedSongBinding = viewBinding.socialReservedSong

        if (topicBoardPresenter == null) {
            topicBoardPresenter = TopicPresenter().also { it.bindBinding(viewBinding) }
        }
        if (velriLorPresenter == null) {
            velriLorPresenter = VelriLorPresenter().also { it.bindViewBinding(viewBinding) }
        }
        if (escapeSharkPresenter == null) {
            escapeSharkPresenter = EscapeSharkPresenter().also { it.bindViewBinding(viewBinding) }
        }
        if (matchPresenter == null) {
            matchPresenter = LiveRoomViewBinder().also { it.bindLayout(viewBinding) }
        }
        if (truthOrDarePresenter == null) {
            truthOrDarePresenter = TruthOrDarePresenter().also { it.bindView(viewBinding) }
        }

        // Needed for onFollowChangedEvent to receive FollowChangedEvent; release unregisters, so
        // bind and release should be paired.
        EventBusHelper.register(this)
    }

    /**
     * Wiring order matters: the lifecycle owner is stored first because observeViewModel and the
     * adapter creation in updateMicSection use it, and the listeners and observers start only
     * after viewModel is set.
     */
    fun bindViewModel(model: ViewModel, viewLifecycleOwner: LifecycleOwner) {
        this.viewLifecycleOwner = viewLifecycleOwner
        if (model is LiveRoomViewModel) {
            this.viewModel = model
            velriLorPresenter?.attachViewModel(viewModel, viewLifecycleOwner)
            matchPresenter?.bindViewModel(viewModel, viewLifecycleOwner)
            topicBoardPresenter?.attachViewModel(viewModel, viewLifecycleOwner)
            escapeSharkPresenter?.attachViewModel(viewModel, viewLifecycleOwner)
            truthOrDarePresenter?.setViewModel(viewModel, viewLifecycleOwner)
        }
        bindClickListeners()
        observeViewModel()
    }

    /**
     * Closes the game list and game change dialogs, stops event delivery, tears down the game
     * presenters, then closes the mode dialog, which dismissDialogs does not touch.
     */
    fun release() {
        dismissDialogs()
        EventBusHelper.unregister(this)
        releaseGamePresenters()
        modeInvalidDialog?.dismiss()
        modeInvalidDialog = null
    }

    /**
     * Returns null when the view's activity is not a LiveRoomActivity; every dialog method that
     * needs an activity silently does nothing in that case.
     */
    fun getActivity(): FragmentActivity? {
        val v = viewBinding.root
        return v.findActivityOfView()?.let { it as? LiveRoomActivity }
    }
    // endregion General

    // region UI
    private fun bindClickListeners() {
        // Stores the widget's visible state in the session; the roomBehaveFlow collector in
        // observeViewModel reads it back through isQuickCommentShow to move the user-count view.
        bottomBinding.quickCommentWidget.realShowOrHideCallback { show ->
            viewModel.socialSession.setQuickCommentShow(show)
        }
        // Opens the user list screen for this room; the boolean argument is true when
        // AccountManager does not see the owner as a different user, and a missing owner uid or
        // role becomes "" or 0.
        viewBinding.verticalUserNumberCl.setThrottledClickListener {
            UserListKtvActivity.start(
                viewBinding.root.context,
                viewModel.roomId,
                viewModel.owner?.uid ?: "",
                viewModel.roomLevel?.lid,
                viewModel.presenter?.uid,
                !AccountManager.isDifferentUser(viewModel.owner),
                viewModel.isRoomSinger(),
                viewModel.roomLevel?.role ?: 0,
                viewModel.roomType
            )
            // The lid is put through a string template, so a missing roomLevel or lid is logged as
            // the text "null".
            AppLog.logEvent(
                "ktv_room", "ktv_user_list_click", hashMapOf<String, String>().apply {
                    put("owner_id", viewModel.owner?.uid ?: "")
                    put("room_id", viewModel.roomId)
                    put("lid", "${viewModel.roomLevel?.lid}")
                }
            )
        }
        // A tap on the social quick-send view is passed on to the quick gift view in the top
        // section.
        viewBinding.socialQuickSendView.setThrottledClickListener {
            topBinding.ktvRoomQuickGiftView.onQuickSendGift()
        }
    }
    // endregion UI

    // region Init
    private fun observeViewModel() {
        // The two emoji dispatches differ in which argument is filled: mic emoji data goes with a
        // null state and 0, and monster status goes with null data and 1.
        viewModel.hasSoundLiveData.observe(viewLifecycleOwner, Observer { pair ->
            viewModel.socialSession.dispatchSoundData(pair)
        })

        viewModel.receiveMicEmojiLiveData.observe(viewLifecycleOwner, Observer { data ->
            viewModel.socialSession.dispatchEmojiData(data, null, 0)
        })

        viewModel.monsterStatusLiveData.observe(viewLifecycleOwner, Observer { state ->
            viewModel.socialSession.dispatchEmojiData(null, state, 1)
        })

        // Collectors run while the owner is at least CREATED; distinctUntilChanged on most of them
        // stops an equal value from reapplying the same layout twice in a row.
        viewLifecycleOwner.launchRepeatOnLifecycle(Lifecycle.State.CREATED) {
            // Values that arrive before the adapter exists are dropped here; updateMicSection
            // loads userListFlow.value itself when it creates the adapter, so the list still
            // starts with the current data.
            viewModel.socialSession.userListFlow.map { it }.distinctUntilChanged().flowWithLifecycle(
                viewLifecycleOwner.lifecycle,
                Lifecycle.State.CREATED
            ).filter { userAdapter != null }.onEach { datas ->
                userAdapter?.refreshData(datas)
            }.launchIn(this)

            // A null song state hides the reserved-song view; any other state fills it and shows
            // it.
            viewModel.socialSession.socialReservedSongFlow.map { it }
                .distinctUntilChanged().flowWithLifecycle(
                    viewLifecycleOwner.lifecycle,
                    Lifecycle.State.CREATED
                ).onEach { info ->
                    updateReservedSong(info)
                }.launchIn(this)

            // Each pair is destructured into key and parameter; an identical pair emitted twice in
            // a row is handled only once, so a repeated dialog request needs a different key or
            // parameter to get through.
            viewModel.socialSession.dialogKeyFlow.map { it }.distinctUntilChanged()
                .flowWithLifecycle(
                    viewLifecycleOwner.lifecycle,
                    Lifecycle.State.CREATED
                ).onEach { (key, para) ->
                    handleDialogEvent(key, para)
                }.launchIn(this)

            // Every roomBehaveFlow emission rebuilds the behave state from the session. It is
            // applied only while isSocialGame holds, and a null state is skipped.
            viewModel.roomBehaveFlow.map { viewModel.socialSession.createSocialBehaveUiState() }
                .distinctUntilChanged().flowWithLifecycle(
                    viewLifecycleOwner.lifecycle,
                    Lifecycle.State.CREATED
                ).filter { viewModel.isSocialGame() }.onEach { state ->
                    if (state != null) {
                        updateRoomLayout(state)
                    }
                }.launchIn(this)

            // Same pattern for the bottom bar and user list structure, gated by
            // needCustomStructure.
            viewModel.roomBehaveFlow.map { viewModel.socialSession.createStructureUiState() }
                .distinctUntilChanged().flowWithLifecycle(
                    viewLifecycleOwner.lifecycle,
                    Lifecycle.State.CREATED
                ).filter { viewModel.needCustomStructure() }.onEach { state ->
                    if (state != null) {
                        updateMicSection(state)
                    }
                }.launchIn(this)

            // This collector has no distinctUntilChanged, so every roomBehaveFlow emission
            // reapplies the quick-comment margins even when the flag is unchanged.
            viewModel.roomBehaveFlow.map { viewModel.socialSession.isQuickCommentShow() }
                .flowWithLifecycle(
                    viewLifecycleOwner.lifecycle,
                    Lifecycle.State.CREATED
                ).onEach { show ->
                    updateQuickCommentLayout(show)
                }.launchIn(this)
        }
    }
    // endregion Init

    // region Dialog
    private var gameListDialog: SocialGameListDialog? = null
    /**
     * Cleared when either button is pressed, so a non-null value means the dialog is still open.
     */
    private var gameChangeDialog: CommonDialogHorizontal2Buttons? = null
    /**
     * Not closed by dismissDialogs, so a "game_dismiss_dialog" event leaves it open; only release
     * or its own button clears it.
     */
    private var modeInvalidDialog: CommonDialogHorizontal2Buttons? = null

    /**
     * Closes and forgets the game list and game change dialogs.
     */
    private fun dismissDialogs() {
        gameListDialog?.dismissDialog()
        gameListDialog = null

        gameChangeDialog?.dismiss()
        gameChangeDialog = null
    }

    /**
     * Routes session dialog keys; unknown keys are ignored, and "new_mode_force_close" with a
     * parameter that is not a String returns without showing anything.
     */
    private fun handleDialogEvent(key: String, para: Any?) {
        when (key) {
            "game_list_dialog" -> showGameListDialog()
            "game_change_dialog" -> showGameChangeDialog(para as? String)
            "game_dismiss_dialog" -> dismissDialogs()
            "force_mute_dialog" -> showForceMuteDialog(para as? String)
            "new_mode_force_close" -> showModeInvalidDialog(para as? String ?: return)
            else -> {}
        }
    }

    /**
     * Picking a game calls socialSession.changeGame; the second lambda clears the field when the
     * dialog goes away, so a later request builds a fresh one.
     */
    private fun showGameListDialog() {
        val activity = getActivity() ?: return
        gameListDialog = SocialGameListDialog.createDialog(viewModel.socialSession::changeGame) {
            gameListDialog = null
        }
        gameListDialog?.showDialog(activity, "SocialGameListDialog")
    }

    /**
     * A tap on the confirm button sends the change request with the target game, which may be
     * null; either button clears the field. The comparison with true also covers a null isConfirm.
     */
    private fun showGameChangeDialog(changeToGame: String?) {
        val context = getActivity() ?: return
        gameChangeDialog = CommonDialogHorizontal2Buttons(
            context,
            context.getString(R.string.confirm_exit_room_title),
            "",
            context.getString(R.string.confirm_change_game_title),
            context.getString(R.string.confirm_exit_room_content),
            false, outSideClose = false, clickAction = { isConfirm, _ ->
                if (isConfirm == true) viewModel.socialSession.sendChangeGameWs(changeToGame)
                gameChangeDialog = null
            }
        ).apply { show() }
    }

    /**
     * Without a uid nothing is shown. This dialog is not kept in a field, so dismissDialogs and
     * release do not close it; confirming force-mutes that user's chat mic.
     */
    private fun showForceMuteDialog(uid: String?) {
        uid ?: return
        RoomConfirmDialogWith2Buttons(
            viewBinding.root.context,
            getAppString(R.string.confirm_force_mute),
            getAppString(R.string.confirm_force_mute_content),
            getAppString(R.string.user_spam_speech_screen_force_mute),
            getAppString(R.string.confirm_noozy),
        ) { confirm, _ ->
            if (confirm) viewModel.forceChatMicMuteOn(uid, null)
        }.show()
    }

    /**
     * Repeated events update the open dialog instead of stacking new ones: a countdown "10"
     * followed by "9" only rewrites the text of the existing dialog.
     */
    private fun showModeInvalidDialog(countDown: String) {
        val activity = getActivity() ?: return
        if (modeInvalidDialog != null) {
            modeInvalidDialog?.updateText(
                String.format(
                    activity.getString(R.string.Room_Mode_Invalid),
                    countDown
                )
            )
            return
        }
        modeInvalidDialog = CommonDialogHorizontal2Buttons(
            activity,
            null,
            String.format(activity.getString(R.string.Room_Mode_Invalid), countDown),
            activity.getString(R.string.confirm),
            null,
            false,
            outSideClose = false
        ) { _, _ ->
            modeInvalidDialog = null
            // The dialog's button also clears the session's new-mode timer, after the field is
            // reset so a later event can open a new dialog.
            viewModel.socialSession.setNewModeTimer(null)
        }
        modeInvalidDialog?.show()
    }
    // endregion Dialog

    // region Game
    private fun applyGameVisibility(
        velriLor: Boolean,
        topic: Boolean,
        escapeShark: Boolean,
        truthOrDare: Boolean,
        match: Boolean
    ) {
        if (velriLor) velriLorPresenter?.attachView(topBinding.gameViewRoot)
        else velriLorPresenter?.detachView()

        if (topic) topicBoardPresenter?.attachTo(topBinding.gameViewRoot)
        else topicBoardPresenter?.removeView()

        if (escapeShark) escapeSharkPresenter?.showStructureGameView(topBinding.gameViewRoot)
        else escapeSharkPresenter?.removeStructureGameView()

        if (truthOrDare) truthOrDarePresenter?.attachTo(topBinding.gameViewRoot)
        else truthOrDarePresenter?.clearUi()

        if (match) matchPresenter?.attachToContainer(topBinding.gameViewRoot)
        else matchPresenter?.onPause()
    }

    /**
     * Called only from release; each game presenter gets its own teardown call, while the
     * references stay in their fields.
     */
    private fun releaseGamePresenters() {
        velriLorPresenter?.resumeSession()
        topicBoardPresenter?.onDetach()
        escapeSharkPresenter?.release()
        truthOrDarePresenter?.destroy()
        matchPresenter?.onPause()
    }
    // endregion Game

    // region Layout
    private fun updateRoomLayout(it: SocialBehaveUiState) {
        if (it.isSocialMode && (it.maxLeftWidth > 0 || it.isH5Behave || it.isKtvPet || it.isBox)) {
            // bottom edge of the room info view, measured once
            if (roomInfoBottom <= 0) {
                val location = IntArray(2)
                topBinding.roomInfoView.getLocationInWindow(location)
                roomInfoBottom = location[1] + dpIntToPxWithContext(viewBinding.root.context, 44).toInt() + topBinding.roomInfoView.height
            }

            var leftMarginWidth = 0

            // box
            if (it.isBox) {
                // leftMarginWidth is set only when a box is shown, so the pet's start margin
                // becomes 44dp alone when there is no box and maxLeftWidth + 4dp + 44dp when there
                // is one.
                leftMarginWidth = it.maxLeftWidth + dpIntToPxWithContext(viewBinding.root.context, 4).toInt()
                val box = viewBinding.box
                val constraintLayoutParams = box.layoutParams as ConstraintLayout.LayoutParams
                // The box is pinned to the parent's top-start, with its bottom-end constraints
                // unset, and placed 2dp below roomInfoBottom.
                constraintLayoutParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                constraintLayoutParams.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                constraintLayoutParams.endToEnd = ConstraintLayout.LayoutParams.UNSET
                constraintLayoutParams.bottomToBottom = ConstraintLayout.LayoutParams.UNSET
                constraintLayoutParams.topMargin = roomInfoBottom + dpIntToPxWithContext(viewBinding.root.context, 2).toInt()
                constraintLayoutParams.setMarginStart(leftMarginWidth)
                box.layoutParams = constraintLayoutParams
            }

            // pet
            if (it.isKtvPet) {
                val ktvPetView = viewBinding.ktvPetView
                val frameLayoutParams = ktvPetView.layoutParams as FrameLayout.LayoutParams
                // The pet sits 9dp above roomInfoBottom when isKtvPetEmpty holds and 1dp above
                // otherwise; with roomInfoBottom 382 and density 3 that gives 355 or 379 px.
                frameLayoutParams.topMargin = roomInfoBottom - (if (it.isKtvPetEmpty) {
                    dpIntToPxWithContext(ktvPetView.context, 9)
                } else {
                    dpIntToPxWithContext(ktvPetView.context, 1)
                }).toInt()
                frameLayoutParams.setMarginStart(leftMarginWidth + dpIntToPxWithContext(ktvPetView.context, 44).toInt())
                ktvPetView.layoutParams = frameLayoutParams
                ktvPetView.updateUI(false)
                // Removes pet_layout_root from dragView's drag ids in this layout; the default
                // branch below adds it back with setDragViewId.
                viewBinding.dragView.removeDragViewId(R.id.pet_layout_root)
            }

            val containerLayoutParams = topBinding.gameViewRoot.layoutParams as ConstraintLayout.LayoutParams
            // In this layout the game container always sits 120dp from its top anchor.
            containerLayoutParams.topMargin = dpIntToPxWithContext(topBinding.gameViewRoot.context, 120).toInt()
            topBinding.gameViewRoot.layoutParams = containerLayoutParams
        } else {
            // Default layout: the box goes back to the parent's bottom-end. The top and start
            // margins from the other branch are not reset here; the bottom margin comes from
            // updateQuickCommentLayout.
            val box = viewBinding.box
            val constraintLayoutParams = box.layoutParams as ConstraintLayout.LayoutParams
            constraintLayoutParams.topToTop = ConstraintLayout.LayoutParams.UNSET
            constraintLayoutParams.startToStart = ConstraintLayout.LayoutParams.UNSET
            constraintLayoutParams.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
            constraintLayoutParams.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
            box.layoutParams = constraintLayoutParams

            // pet
            val ktvPetView = viewBinding.ktvPetView
            val frameLayoutParams = ktvPetView.layoutParams as FrameLayout.LayoutParams
            // This conversion takes no context, unlike the other dp conversions in this method.
            frameLayoutParams.topMargin = dpIntToPxInt(230)
            // start margin
            frameLayoutParams.setMarginStart(0)
            ktvPetView.layoutParams = frameLayoutParams
            ktvPetView.updateUI(true)
            viewBinding.dragView.setDragViewId(R.id.pet_layout_root, true)

            val containerLayoutParams = topBinding.gameViewRoot.layoutParams as ConstraintLayout.LayoutParams
            // In feed mode the game container moves up to 10dp; otherwise it sits at 44dp.
            containerLayoutParams.topMargin = if (it.isFeedMode) dpIntToPxWithContext(topBinding.gameViewRoot.context, 10).toInt() else dpIntToPxWithContext(topBinding.gameViewRoot.context, 44).toInt()
            topBinding.gameViewRoot.layoutParams = containerLayoutParams
        }
    }

    /**
     * The click listener is replaced on each update, so a tap always calls clickCall of the latest
     * state. The gift position is measured again after both showing and hiding.
     */
    private fun updateReservedSong(data: SocialReservedSongUiState?) {
        if (data == null) {
            setVisibleOrGone(reservedSongBinding.root, false)
        } else {
            reservedSongBinding.socialReservedSongBtn.setThrottledClickListener {
                data.clickCall()
            }
            // Placeholder and error use the same default drawable, and the image is cropped to a
            // circle.
            reservedSongBinding.socialReservedSongIv.loadStaticImageWithDefaults(
                data.image,
                options = GlideImageOptions.Builder().apply {
                    placeholder(R.drawable.bg_social_default_reserved_song)
                    error(R.drawable.bg_social_default_reserved_song)
                    transform(CircleCrop())
                }
            )
            reservedSongBinding.socialReservedSongTv.text = data.songName
            setVisibleOrGone(reservedSongBinding.root, true)
        }
        scheduleGiftLayout()
    }

    /**
     * Switches the bottom bar between two arrangements: normalSubType shows the game entry and
     * links the game, multi-mic and gift buttons to one set of neighbours, and the other case
     * shows the structure entry and relinks them.
     */
    private fun updateMicSection(data: StructureUiState) {
        if (data.normalSubType) {
            bottomBinding.liveRoomMoreOptionTv.setButtonText(getViewContext().getString(R.string.social_bottom_more_game_title))
            bottomBinding.liveRoomMoreOptionTv.setImageResource(R.drawable.ic_game)
            val gameParams = bottomBinding.liveRoomGameCl.layoutParams as ConstraintLayout.LayoutParams
            gameParams.rightToLeft = R.id.liveRoom_bottom_linear_layout
            gameParams.leftToRight = R.id.liveRoom_bottom_left_linear_layout
            bottomBinding.liveRoomGameCl.layoutParams = gameParams

            val multiParams = bottomBinding.liveRoomMultiMicRequestBtnTv.layoutParams as ConstraintLayout.LayoutParams
            multiParams.leftToRight = R.id.liveRoom_chat_btn_tv
            multiParams.rightToLeft = R.id.liveRoom_sing_text_btn_tv
            // Clearing rightToRight is needed because the other branch sets it to the parent; both
            // would otherwise stay set at once.
            multiParams.rightToRight = ConstraintLayout.LayoutParams.UNSET
            bottomBinding.liveRoomMultiMicRequestBtnTv.layoutParams = multiParams

            val giftParams = bottomBinding.liveRoomGiftBtnTv.layoutParams as ConstraintLayout.LayoutParams
            giftParams.leftToRight = R.id.liveRoom_bottom_linear_layout
            giftParams.rightToLeft = R.id.bottom_more_layout
            bottomBinding.liveRoomGiftBtnTv.layoutParams = giftParams
        } else {
            bottomBinding.liveRoomMoreOptionTv.setButtonText(getViewContext().getString(R.string.social_bottom_structure_title))
            bottomBinding.liveRoomMoreOptionTv.setImageResource(R.drawable.liveroom_chat_room_more_opt_structure)
            val gameParams = bottomBinding.liveRoomGameCl.layoutParams as ConstraintLayout.LayoutParams
            gameParams.rightToLeft = R.id.liveRoom_sing_text_btn_tv
            gameParams.leftToRight = R.id.liveRoom_bottom_left_linear_layout
            bottomBinding.liveRoomGameCl.layoutParams = gameParams

            val multiParams = bottomBinding.liveRoomMultiMicRequestBtnTv.layoutParams as ConstraintLayout.LayoutParams
            multiParams.leftToRight = R.id.liveRoom_sing_text_btn_tv
            multiParams.rightToLeft = ConstraintLayout.LayoutParams.UNSET
            multiParams.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID
            bottomBinding.liveRoomMultiMicRequestBtnTv.layoutParams = multiParams

            val giftParams = bottomBinding.liveRoomGiftBtnTv.layoutParams as ConstraintLayout.LayoutParams
            giftParams.leftToRight = R.id.liveRoom_chat_btn_tv
            giftParams.rightToLeft = R.id.liveRoom_bottom_linear_layout
            bottomBinding.liveRoomGiftBtnTv.layoutParams = giftParams
        }
        // The horizontal list and its "more" view share one flag, and so do the vertical list and
        // its user-count view.
        setVisibleOrGone(viewBinding.liveRoomMicSequenceRecycler, data.showHorizontalUserList)
        setVisibleOrGone(viewBinding.liveRoomMicSequenceMore, data.showHorizontalUserList)
        topBinding.ktvRoomCoinInfoView.updateGiftListView(data.showGiftRankView)
        setVisibleOrGone(topBinding.ktvTopUserView, data.showOldGiftRankView)
        setVisibleOrGone(viewBinding.verticalUserList, data.showVerticalUserList)
        setVisibleOrGone(viewBinding.verticalUserNumberCl, data.showVerticalUserList)
        // First time the vertical list is shown: builds the adapter on the view lifecycle scope
        // and attaches a vertical LinearLayoutManager.
        if (data.showVerticalUserList && !userListInitialized) {
            userListInitialized = true
            userAdapter = SocialUserInKtvAdapter(viewLifecycleOwner.lifecycleScope, ::handleUserAction)
            viewBinding.verticalUserListContent.layoutManager = LinearLayoutManager(
                viewBinding.verticalUserListContent.context, RecyclerView.VERTICAL, false
            )
            viewBinding.verticalUserListContent.adapter = userAdapter
            val location = IntArray(2)
            topBinding.roomInfoView.getLocationInWindow(location)
            // The top margin is set only when roomInfoView has a positive window y. Example: y 80
            // px with 60dp = 120 px at density 2 gives a top margin of 200 px; at y 0 the layout
            // default stays.
            if (location[1] > 0) {
                val userListLayoutParams = viewBinding.verticalUserList.layoutParams as ConstraintLayout.LayoutParams
                userListLayoutParams.topMargin = location[1] + dpIntToPxWithContext(viewBinding.verticalUserList.context, 60).toInt()
                viewBinding.verticalUserList.layoutParams = userListLayoutParams
            }
            // Loads the current list at once, because the collector dropped every value that
            // arrived while the adapter was null.
            userAdapter?.refreshData(viewModel.socialSession.userListFlow.value)
        }
    }

    private fun updateQuickCommentLayout(quickCommentShow: Boolean) {
        val verticalUserNumberLayoutParams = viewBinding.verticalUserNumberCl.layoutParams as ConstraintLayout.LayoutParams
        // Showing quick comments raises the user-count view by 50dp, from 168dp to 218dp above its
        // bottom anchor.
        val bottomMargin = if (quickCommentShow) 218 else 168
        verticalUserNumberLayoutParams.bottomMargin = dpIntToPxWithContext(viewBinding.verticalUserNumberCl.context, bottomMargin).toInt()
        viewBinding.verticalUserNumberCl.layoutParams = verticalUserNumberLayoutParams
        viewBinding.box.apply {
            // Posted so the banner's window position is read after the pending layout pass.
            // Example: root height 2000 px and banner y 1800 px give 200 px plus 5dp as the box's
            // bottom margin.
            post {
                val location = IntArray(2)
                bottomBinding.bannerContainer.getLocationInWindow(location)

                val closeBoxLayoutParams = layoutParams as ConstraintLayout.LayoutParams
                val bottomHeight = viewBinding.root.height - location[1]
                closeBoxLayoutParams.bottomMargin = bottomHeight + dpIntToPxWithContext(context, 5).toInt()
                layoutParams = closeBoxLayoutParams
            }
        }
        updateUserListHeight()
    }

    /**
     * Applies only to KTV rooms: the list's max height is root height minus 245dp, so 2000 px at
     * density 3 gives 1265 px. If the root has not been measured, its height is 0.
     */
    private fun updateUserListHeight() {
        if (viewModel.roomRepository.isKtvRoom()) {
            val params = viewBinding.verticalUserList.layoutParams as ConstraintLayout.LayoutParams
            params.matchConstraintMaxHeight = viewBinding.root.height - dpIntToPxWithContext(viewBinding.verticalUserList.context, 245).toInt()
            viewBinding.verticalUserList.layoutParams = params
        }
    }

    /**
     * Waits 500 ms for layout to settle, reads the gift space's window position and passes it to
     * the session from the view lifecycle scope through launchSafely.
     */
    private fun scheduleGiftLayout() {
        viewBinding.socialGiftViewSpace.postDelayed({
            val location = intArrayOf(0, 0)
            viewBinding.socialGiftViewSpace.getLocationInWindow(location)
            viewLifecycleOwner.lifecycleScope.launchSafely {
                viewModel.socialSession.updateGiftMulPosition(location)
            }
        }, 500)
    }
    // endregion Layout

    // region Helper
    private fun handleUserAction(action: Int, pos: Int) {
        val adapter = userAdapter ?: return
        val user = adapter.getDatas()?.getOrNull(pos) ?: return

        when (action) {
            // A row without userId ends the whole method through return, not just this branch.
            0 -> viewModel.onClickUser(
                User(user.userId ?: return)
            )

            // On completion the row is redrawn with the "follow" payload, the same payload
            // onFollowChangedEvent uses.
            1 -> viewModel.followUser(user.userId) {
                userAdapter?.notifyItemChanged(pos, "follow")
            }

            // Only acts on the current user's own row. When isLevelOne holds for the mic status,
            // only the presenter or owner can lift the forced mute and anyone else gets a toast;
            // when isCodeTwo holds the mic is unmuted, otherwise muted.
            2 -> {
                if (AccountManager.isSameUid(user.userId)) {
                    if (isLevelOne(user.chatMicStatus)) {
                        if (viewModel.isPresenter() || viewModel.isOwner()) {
                            viewModel.forceChatMicMuteOff(user.userId)
                        } else {
                            toastAppResource(R.string.speech_screen_me_forbidden_tips)
                        }
                    } else if (isCodeTwo(user.chatMicStatus)) viewModel.chatMicMuteOff(null)
                    else viewModel.chatMicMuteOn(null)
                }
            }

            3 -> {
                // On the user's own row this flips the sing-mic mute to the opposite of getIsMute.
                if (AccountManager.isSameUid(user.userId)) viewModel.muteForSingMic(!viewModel.getIsMute())
            }

            4 -> {
                // canRequest decides between sending a mic request and cancelling one; each path
                // logs its own click label and shows its toast from the callback it passes.
                if (userAdapter?.getDatas()?.get(pos)?.canRequest == true) {
                    LiveRoomLog.logChatClick("chat_add", "plus_btn")
                    viewModel.checkAndRequestChatMic(
                        null,
                        null,
                        getActivity()
                    ) {
                        viewModel.roomRepository.showToast(msg = null, resId = R.string.speech_screen_entrance_full_tips)
                    }
                } else {
                    LiveRoomLog.logChatClick("cancel", "plus_btn")
                    viewModel.cancelRequestChatMic {
                        viewModel.roomRepository.showToast(msg = null, resId = R.string.speech_screen_cancel_application)
                    }
                }
            }
        }
    }

    /**
     * Delivered on the main thread because it touches the adapter. Only the first row whose userId
     * matches gets relation 1 for follow or 0 for unfollow and is redrawn; no adapter or no data
     * means nothing changes.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFollowChangedEvent(e: FollowChangedEvent) {
        val list = userAdapter?.getDatas() ?: return

        for ((index, item) in list.withIndex()) {
            if (item.userId == e.user.uid) {
                item.relation = if (e.isFollow) 1 else 0
                userAdapter?.notifyItemChanged(index, "follow")
                return
            }
        }
    }
    // endregion Helper
}
