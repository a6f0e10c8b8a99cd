package com.telmezo.android.renvolix.liveroom.components

import androidx.collection.ArrayMap
import com.telmezo.android.renvolix.avatar.AvatarResourceManager
import com.telmezo.android.renvolix.avatar.control.CharacterHelper
import com.telmezo.android.renvolix.avatar.widget.ZegoAvatarViewer
import com.telmezo.android.renvolix.common.log.DebugLog
import com.telmezo.android.renvolix.liveroom.AvatarSeiUiState
import com.telmezo.android.renvolix.liveroom.avatar.AvatarPositionHelper
import com.telmezo.android.renvolix.liveroom.avatar.AvatarSingView
import com.telmezo.android.renvolix.liveroom.data.RoomChatMic
import com.telmezo.android.renvolix.liveroom.dialog.showConfirmDialog
import com.telmezo.android.renvolix.liveroom.log.LiveRoomLog
import com.telmezo.android.renvolix.liveroom.view.AvatarOnMicUserGroupView
import com.telmezo.android.renvolix.section.ktv.KtvMicOnView
import com.zego.avatar.components.IZegoAvatarCameraMotionListener
import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber
import com.telmezo.android.renvolix.liveroom.AvatarSingIconUiState
import com.telmezo.android.renvolix.liveroom.AvatarViewUiState
import com.telmezo.android.renvolix.liveroom.BaseResForNormalUiState
import com.telmezo.android.renvolix.liveroom.CheckResAndInitDialogAction
import com.telmezo.android.renvolix.liveroom.KtvControlActionListUiState
import com.telmezo.android.renvolix.utils.setVisibleOrGone
import com.telmezo.android.renvolix.utils.findFragmentActivity
import androidx.fragment.app.FragmentActivity
import kotlinx.coroutines.flow.collectLatest
import android.app.Dialog
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.avatar.bean.AvatarBodyPosition
import com.telmezo.android.renvolix.avatar.bean.AvatarJSONObject
import com.telmezo.android.renvolix.avatar.manager.AvatarManager
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.dialog.CommonDialogWith2Buttons
import com.telmezo.android.renvolix.liveroom.avatar.AvatarSession
import com.telmezo.android.renvolix.liveroom.avatar.DownloadBaseResForNormalView
import com.telmezo.android.renvolix.liveroom.viewmodels.LiveRoomViewModel
import com.telmezo.android.renvolix.section.login.LoginActivity
import kotlinx.coroutines.launch
import org.json.JSONException

/**
 * Presenter for the avatar views of the live room.
 */
class AvatarPresenter : BaseFragmentPresenter() {

    /** The character helper of each avatar shown on the mics, by uid. */
    val characterHelpers = HashMap<String, CharacterHelper>()

    /** The viewer the room's avatars are drawn in; null while no avatar view is shown. */
    var avatarViewer: ZegoAvatarViewer? = null

    /** The mic views of the avatar layout; null while they are not shown. */
    var ktvMicView: KtvMicOnView? = null
    var micGroupView: AvatarOnMicUserGroupView? = null

    /** The activity the room's views stand in (the dialogs' host). */
    private val hostActivity: FragmentActivity?
        get() = findFragmentActivity(mViewBinding.root.context)

    //update mic relations
    private suspend fun collectRelationsOnMic() {
        viewModel.relationsOnMic.collect(RelationsOnMicSink())
    }

    private inner class RelationsOnMicSink : FlowCollector<ArrayMap<String, Int>> {
        override suspend fun emit(value: ArrayMap<String, Int>) {
            updateAvatarSession(value)
        }

        //update user avatars
        private suspend fun updateAvatarSession(map: ArrayMap<String, Int>) {
            viewModel.avatarSession.updateSession(map)
        }
    }

    private suspend fun collectShowAnimate() {
        viewModel.avatarSession.showAnimateFlow.collect(ShowAnimateSink())
    }

    private inner class ShowAnimateSink : FlowCollector<RoomChatMic> {
        override suspend fun emit(value: RoomChatMic) {
            showMicAnimation(value)
        }

        private suspend fun showMicAnimation(mic: RoomChatMic) {
            ktvMicView?.showAvatarAnimate(mic)
            micGroupView?.showSoundWaveAnim(mic)
        }
    }

    private suspend fun collectRelationUpdate() {
        viewModel.avatarSession.relationUpdateFlow.collect(RelationUpdateSink())
    }

    private inner class RelationUpdateSink : FlowCollector<RoomChatMic> {
        override suspend fun emit(value: RoomChatMic) {
            updateMicRelation(value)
        }

        private suspend fun updateMicRelation(mic: RoomChatMic) {
            ktvMicView?.setUpRelation(mic)
            micGroupView?.setUpRelation(mic)
        }
    }

    private inner class ClickSingleUserFunction : (String, RoomChatMic, Int) -> Unit {
        override fun invoke(p0: String, p1: RoomChatMic, p2: Int) {
            clickForSingleUserView(p0, p1, p2)
        }
    }

    private suspend fun collectMotionSei() {
        viewModel.avatarSession.motionSeiFlow.collect(MotionSeiSink())
    }

    /**
     * Starts at 0L but is nullable, so a null progress value also counts as "unchanged" when it
     * was null last time.
     */
    var currentUserStartTimeMS: Long? = 0L
    var index = 0

    /** Plays the stream's (SEI) action on the avatar of uid, looping when loop > 0, as LiveAvatarPresenter does. */
    private fun runPlayMotion(uid: String, action: String, loop: Int) {
        characterHelpers[uid]?.playAnimation(action, loop > 0, blockSameAction = false)
    }

    private inner class MotionSeiSink : FlowCollector<AvatarSeiUiState> {
        override suspend fun emit(sei: AvatarSeiUiState) {
            handleMotionSei(sei)
        }

        private suspend fun handleMotionSei(sei: AvatarSeiUiState) {
            sei.avatarExpression?.also {
                characterHelpers[sei.userId]?.setExpression(it, "sei")
            }
            // An empty action string plays nothing.
            sei.avatarAction
                    ?.takeIf { it.isNotEmpty() }
                    ?.also {
                        runPlayMotion(sei.userId, it, sei.loop)
                    }
            //动作，涉及到音频播放
            if (avatarViewer?.motion != sei.motion) {
                // The progress value stands in for a play identity: index counts consecutive
                // motion changes while it stays the same, and any new value resets index to 0.
                val currentPlayUserId = viewModel.streamSongProgressMsLiveData.value
                if (currentPlayUserId == currentUserStartTimeMS) {
                    ++index
                } else {
                    index = 0
                    currentUserStartTimeMS = currentPlayUserId
                }
                // A motion plays only while a mic user exists and the motion is non-blank;
                // otherwise the branch below may stop it.
                if (viewModel.currentMicUserLiveData.value != null && sei.motion?.isNotBlank() == true) {
                    // 保持阻尼归零
                    val characterHelper = characterHelpers[sei.userId]
                    // The position is zeroed only when it isn't already at the origin string, so
                    // repeated frames don't reset it again.
                    if (characterHelper?.positionString != "0.0:0.0:0.0") {
                        characterHelpers[sei.userId]?.setPosition(0f, 0f, 0f, "avatarSEIUiState")
                    }
                    avatarViewer?.playMotion(sei.motion, object : IZegoAvatarCameraMotionListener {
                        override fun callback(result: Int) {
                            DebugLog.logWithTag(Timber.tag(AvatarResourceManager.AVATAR_TAG), "motion:end ${sei.motion}  result=$result")
                        }
                    })
                } else if (sei.motion == "stop_motion" || (sei.motion.isNullOrBlank() && (currentPlayUserId ?: 0L) > 0L && index >= 30)) {
                    // 回到00点
                    index = 0
                    // Reached on an explicit "stop_motion", or on a blank motion while progress is
                    // above 0 and index has hit 30.
                    currentUserStartTimeMS = 0L
                    // Skipped when the viewer already holds "stop_motion", so stopMotion isn't
                    // repeated.
                    if (avatarViewer?.motion != "stop_motion") {
                        //执行stopMotion,回到标秤状态
                        val characterHelper = characterHelpers[sei.userId]
                        // Only an avatar sitting at the origin is moved back to stage 1 before the
                        // stop.
                        if (characterHelper?.positionString == "0.0:0.0:0.0") {
                            characterHelpers[sei.userId]?.let { AvatarPositionHelper.setAvatarPosition(characterHelper = it, size = 1, index = 0, source = "stop") }
                        }
                        // 2 * 1000L passes 2000.
                        avatarViewer?.stopMotion("sei", 2 * 1000L)
                    }
                }
            }
        }
    }

    /**
     * ===============Action===============
     */
    /** action: show effect dialog **/
    private val ACTION_EFFECT = 1
    /**
     * Actions emitted on actionFlow must use these values; any other value matches no branch and
     * is ignored.
     */
    private val ACTION_EXPERIENCE = 2
    private val ACTION_FORCE_CLOSE = 3
    private val ACTION_DISMISS_DIALOG = 4
    private val ACTION_EXPERIENCE_FROM_AVATAR_MENU = 5

    private suspend fun collectAction() {
        viewModel.avatarSession.avatarDialogFlow.collect(ActionSink())
    }

    private inner class ActionSink : FlowCollector<Int> {
        override suspend fun emit(action: Int) {
            handleAction(action)
        }

        private suspend fun handleAction(action: Int) {
            when (action) {
                ACTION_EFFECT -> showConfirmDialog(hostActivity, callback = { result ->
                    if (result) {
                        // The label is read before the toggle, so an open menu logs "close".
                        LiveRoomLog.logSingActionSwitch(if (viewModel.roomRepository.getAvatarDataSource().isSingAutoOpen()) "close" else "open")
                        viewModel.roomRepository.getAvatarDataSource().toggleSingAuto()
                    }
                })
                ACTION_EXPERIENCE -> runExperienceDialog()
                ACTION_FORCE_CLOSE -> runForceCloseFlow()
                ACTION_DISMISS_DIALOG -> runDismissDialog()
                ACTION_EXPERIENCE_FROM_AVATAR_MENU -> runExperienceDialog(isFromAvatarMenu = true)

            }
        }
    }

    /**
     * collect suspends until the flow completes, so each of these collectors needs its own
     * coroutine; called in sequence, later ones would never start.
     */
    private suspend fun collectSessionState() {
        viewModel.avatarSession.j0().collect(SessionStateHandler(this))
    }

    private suspend fun collectSessionUpdate() {
        viewModel.avatarSession.r0().collect(SessionUpdateHandler(this))
    }

    private suspend fun collectSessionEvent() {
        viewModel.avatarSession.s0().collect(SessionEventHandler(this))
    }

    private suspend fun collectSessionFlag() {
        // collectLatest cancels the previous block when a new flag arrives, so only the newest
        // value sets the tip visibility.
        viewModel.avatarSession.y0().collectLatest { showTip ->
            // The headset tip is shown only while the flag is off
            mViewBinding.avatarHeadSetTip.setVisibleOrGone(!showTip)
        }
    }

    private suspend fun collectSessionResult() {
        viewModel.avatarSession.p0().collect(SessionResultHandler(this))
    }

    private suspend fun collectAvatarData() {
        viewModel.avatarRepository.Y().collect(AvatarDataHandler(this))
    }

    /** The avatar layout's sing icon; null while it is not shown. */
    private var singView: AvatarSingView? = null

    /** Shows the sing icon in the avatar interaction container (made on first use) with the state. */
    fun showSingView(state: AvatarSingIconUiState) {
        val view = singView ?: AvatarSingView(mViewBinding.root.context).also {
            singView = it
            mViewBinding.avatarInteractContainer.addView(it)
        }
        view.setUiState(state)
    }

    /** Takes the sing icon away. */
    fun clearSingView() {
        singView?.let { mViewBinding.avatarInteractContainer.removeView(it) }
        singView = null
    }

    /**
     * A null state returns early and leaves the control showing its previous actions.
     */
    fun updateSingControl(actionListUiState: KtvControlActionListUiState?) {
        val control = mViewBinding.singControl
        actionListUiState ?: return
        control.setActionItem(actionListUiState)
    }

    /**
     * Starts the presenter's collectors while the view is at least STARTED (each in its own
     * coroutine, see collectSessionState).
     */
    override fun attachViewModel(model: ViewModel, viewLifecycleOwner: LifecycleOwner) {
        super.attachViewModel(model, viewLifecycleOwner)
        if (model !is LiveRoomViewModel) return
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch { collectRelationsOnMic() }
                launch { collectShowAnimate() }
                launch { collectRelationUpdate() }
                launch { collectMotionSei() }
                launch { collectAction() }
                launch { collectSessionState() }
                launch { collectSessionUpdate() }
                launch { collectSessionEvent() }
                launch { collectSessionFlag() }
                launch { collectSessionResult() }
                launch { collectAvatarData() }
                launch { collectUserActionReset() }
            }
        }
    }

    override fun release() {
        // A force close dialog going with the view leaves the flag off, so it can show again.
        if (forceCloseDialog != null) {
            runDismissDialog()
        }
        clearAllViews()
        downloadView?.let { mViewBinding.avatarInteractContainer.removeView(it) }
        downloadView = null
    }

    /** A mic user's option on the avatar mic views (KtvMicOnView's OPTION_ names), as BasicPresenter's stage. */
    fun clickForSingleUserView(option: String, roomChat: RoomChatMic, index: Int) {
        when (option) {
            KtvMicOnView.OPTION_START_SING -> {
                LiveRoomLog.logClickSingStart()
                viewModel.startBgm()
            }
            KtvMicOnView.OPTION_MUTE -> viewModel.avatarSession.clickMicMute(roomChat)
            KtvMicOnView.OPTION_FOLLOW -> viewModel.followUser(roomChat.user?.uid, MicRelationRunnable(roomChat, this))
            KtvMicOnView.OPTION_USER -> {
                // Logged-out users go to login; one's own seat opens the top menu.
                if (!AccountManager.instance.isLoggedIn()) {
                    LoginActivity.start(mViewBinding.root.context, "match_join")
                    return
                }
                if (AccountManager.instance.isSameUser(roomChat.user)) {
                    viewModel.updateShowTopMenu(Triple(true, true, false))
                } else {
                    viewModel.showUserFragment.value = roomChat.user
                }
            }
        }
    }

    /** The avatar experience dialog (dialog 2; 5 from the avatar menu, whose close toasts the free mic). */
    private fun runExperienceDialog(isFromAvatarMenu: Boolean = false) {
        val activity = hostActivity ?: return
        CommonDialogWith2Buttons(
            activity,
            null,
            activity.getString(R.string.Ktv_Avatar_Type_Toast),
            null,
            activity.getString(R.string.live_service_got_it),
            clickAction = ExperienceDialogCallback(isFromAvatarMenu, this)
        ).show()
    }

    /** The force close dialog (managers, the avatar A/B test is over); closing switches the room out of avatar mode. */
    private var forceCloseDialog: Dialog? = null

    private fun runForceCloseFlow() {
        val activity = hostActivity ?: return
        if (forceCloseDialog?.isShowing == true) return
        viewModel.forceCloseAvatarDialogShowing = true
        forceCloseDialog = CommonDialogWith2Buttons(
            activity,
            null,
            activity.getString(R.string.live_avatar_ab_test_disable),
            null,
            activity.getString(R.string.live_service_ok),
            outSideClose = false
        ) { isPos, _ ->
            forceCloseDialog = null
            // After the switch the flag stays on until the room has left avatar mode (dialog 4).
            if (isPos == true) {
                viewModel.switchToMode(0, true)
            } else {
                viewModel.forceCloseAvatarDialogShowing = false
            }
        }.also { it.show() }
    }

    /** The room left avatar mode while the force close dialog shows: it goes. */
    private fun runDismissDialog() {
        forceCloseDialog?.dismiss()
        forceCloseDialog = null
        viewModel.forceCloseAvatarDialogShowing = false
    }

    /** The previous singer's action was reset: that avatar goes back to the looping lounge animation. */
    private suspend fun collectUserActionReset() {
        viewModel.avatarRepository.userActionResetFlow.collect { uid ->
            characterHelpers[uid]?.let { helper ->
                helper.clearCurAnimation()
                runDefaultAction(uid)
            }
        }
    }

    /** Plays the room's default action (the lounge animation, looped) on the avatar of uid. */
    fun runDefaultAction(uid: String) {
        val action = AvatarSession.getLoungeAnimation() ?: return
        characterHelpers[uid]?.playAnimation(action, true)
    }

    /** The avatar configs applied to each uid's character, so an unchanged state doesn't reload them. */
    private val appliedConfigs = HashMap<String, String>()

    /** Takes every avatar and mic view away (the avatar layout isn't shown). */
    fun clearAllViews() {
        characterHelpers.values.forEach { helper ->
            helper.detachViewer(avatarViewer)
            helper.release()
        }
        characterHelpers.clear()
        appliedConfigs.clear()
        avatarViewer?.removeAllCharacter()
        avatarViewer?.release()
        avatarViewer = null
        mViewBinding.avatarViewContainer.removeAllViews()
        mViewBinding.avatarViewContainer.setVisibleOrGone(false)
        ktvMicView?.let { mViewBinding.avatarInteractContainer.removeView(it) }
        ktvMicView = null
        micGroupView?.let { mViewBinding.avatarInteractContainer.removeView(it) }
        micGroupView = null
        clearSingView()
    }

    /**
     * Shows the avatars of the mic users (the singer alone while someone sings) in the viewer and
     * their mic views over them. The characters wait for the base resources (resReady).
     */
    fun applyUiState(state: AvatarViewUiState) {
        val container = mViewBinding.avatarViewContainer
        container.setVisibleOrGone(true)
        val mics = state.micList.orEmpty().filter { it?.user?.uid != null }
        renderMicViews(mics)
        if (!state.resReady) return
        val viewer = avatarViewer ?: ZegoAvatarViewer(container.context).also {
            container.removeAllViews()
            container.addView(it, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
            avatarViewer = it
        }
        val uids = mics.mapNotNull { it.user?.uid }
        // Users who left the mics take their characters along.
        characterHelpers.keys.filter { it !in uids }.forEach { uid ->
            characterHelpers.remove(uid)?.let { helper ->
                helper.detachViewer(viewer)
                helper.release()
            }
            appliedConfigs.remove(uid)
        }
        mics.forEachIndexed { index, mic ->
            val uid = mic.user?.uid ?: return@forEachIndexed
            val cfg = avatarConfigOf(mic) ?: return@forEachIndexed
            val helper = characterHelpers.getOrPut(uid) { CharacterHelper() }
            if (!helper.isCharacterInViewer()) {
                appliedConfigs[uid] = cfg.toString()
                AvatarManager.getInstance().downloadAllPackages(cfg.allPackages, uid) { _, _ ->
                    if (characterHelpers[uid] !== helper) return@downloadAllPackages
                    helper.createCharacter(cfg, "live_room_create") {
                        helper.setAvatarView(viewer) {
                            viewer.enableCameraRotate(false)
                            viewer.setCamera(AvatarBodyPosition.whole.id)
                            helper.clearCurAnimation()
                            AvatarPositionHelper.setAvatarPosition(helper, mics.size, index, "mic_list")
                            if (state.needPlayDefaultAction) {
                                runDefaultAction(uid)
                            }
                        }
                    }
                }
            } else {
                if (appliedConfigs[uid] != cfg.toString()) {
                    appliedConfigs[uid] = cfg.toString()
                    helper.loadAvatar(cfg, "live_room") {
                        if (state.needPlayDefaultAction) {
                            runDefaultAction(uid)
                        }
                    }
                }
                AvatarPositionHelper.setAvatarPosition(helper, mics.size, index, "mic_list")
            }
        }
    }

    /** The avatar config of a mic user: the user's avatar json, for me my profile's config when it's missing. */
    private fun avatarConfigOf(mic: RoomChatMic): AvatarJSONObject? {
        val json = mic.user?.avatarJson
        if (!json.isNullOrBlank()) {
            try {
                return AvatarJSONObject(json)
            } catch (e: JSONException) {
                DebugLog.logWithTag(Timber.tag(AvatarResourceManager.AVATAR_TAG), "bad avatar json of ${mic.user?.uid}")
            }
        }
        return if (AccountManager.instance.isSameUid(mic.user?.uid)) {
            viewModel.avatarRepository.getProfileStateFlow().value?.myAvatarConfig
        } else {
            null
        }
    }

    /** One mic user: the single user view; more: the group view (which hides itself under two). */
    private fun renderMicViews(mics: List<RoomChatMic>) {
        val container = mViewBinding.avatarInteractContainer
        if (mics.size == 1) {
            micGroupView?.let { container.removeView(it) }
            micGroupView = null
            val view = ktvMicView ?: KtvMicOnView(container.context).also {
                it.initSet(viewModel, viewLifecycleOwner.lifecycleScope, ClickSingleUserFunction())
                container.addView(it, FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL))
                ktvMicView = it
            }
            view.setData(mics[0], 1, 0)
            updateSingleUserViewLayout()
        } else {
            ktvMicView?.let { container.removeView(it) }
            ktvMicView = null
            val view = micGroupView ?: AvatarOnMicUserGroupView(container.context).also {
                it.initSet(viewModel, viewLifecycleOwner.lifecycleScope, ClickSingleUserFunction())
                container.addView(it, FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL))
                micGroupView = it
            }
            view.setData(mics)
        }
    }

    /** The bottom edge of the avatar stage (the viewer's container) in the interact container. */
    private fun avatarStageBottom(): Int {
        val stage = IntArray(2)
        val interact = IntArray(2)
        mViewBinding.avatarViewContainer.getLocationInWindow(stage)
        mViewBinding.avatarInteractContainer.getLocationInWindow(interact)
        return stage[1] - interact[1] + mViewBinding.avatarViewContainer.height
    }

    /** Puts view's bottom on the avatar stage's bottom edge (the top area's height changed). */
    private fun alignToStageBottom(view: View) {
        val params = view.layoutParams as? FrameLayout.LayoutParams ?: return
        val bottom = (mViewBinding.avatarInteractContainer.height - avatarStageBottom()).coerceAtLeast(0)
        val gravity = Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
        // Anchored by its bottom edge, the view is as high as its content.
        if (params.bottomMargin != bottom || params.gravity != gravity || params.height == FrameLayout.LayoutParams.MATCH_PARENT) {
            params.gravity = gravity
            params.bottomMargin = bottom
            if (params.height == FrameLayout.LayoutParams.MATCH_PARENT) {
                params.height = FrameLayout.LayoutParams.WRAP_CONTENT
            }
            view.layoutParams = params
        }
    }

    /** The single mic user's view stands at the bottom of the avatar stage. */
    fun updateSingleUserViewLayout() {
        ktvMicView?.let { view -> view.post { alignToStageBottom(view) } }
    }

    /** The sing icon stands at the bottom of the avatar stage. */
    fun updateSingViewLayout() {
        singView?.let { view -> view.post { alignToStageBottom(view) } }
    }

    /** The base resources' download banner; null while none was shown. */
    private var downloadView: DownloadBaseResForNormalView? = null

    /** Shows the base resources' download state (progress, failure with retry); null or hidden takes it away. */
    fun renderDownloadView(event: BaseResForNormalUiState?) {
        if (event == null || !event.show) {
            downloadView?.setVisibleOrGone(false)
            return
        }
        val view = downloadView ?: DownloadBaseResForNormalView(mViewBinding.root.context).also {
            downloadView = it
            mViewBinding.avatarInteractContainer.addView(it)
        }
        view.setVisibleOrGone(true)
        view.setUiState(event)
    }

    /** A resource request of the avatar repository: the popup gets the resources ready, then the action runs. */
    fun handleAvatarEvent(action: CheckResAndInitDialogAction) {
        val context = hostActivity ?: return
        viewModel.avatarRepository.showRoomPopup(context, action, DataActionHandler(action, this))
    }

    /**
     * Each emission either clears every avatar view or applies the whole state; nothing is merged
     * with the previous state.
     */
    private class SessionUpdateHandler(
        private val presenter: AvatarPresenter
    ) : FlowCollector<AvatarViewUiState> {
        override suspend fun emit(value: AvatarViewUiState) {
            handleSessionUpdate(value)
        }

        private fun handleSessionUpdate(state: AvatarViewUiState) {
            if (!state.show) {
                presenter.clearAllViews()
            } else {
                presenter.applyUiState(state)
            }
        }
    }

    /** The sing control's actions (the session's control action list state). */
    private class SessionStateHandler(
        private val presenter: AvatarPresenter
    ) : FlowCollector<KtvControlActionListUiState?> {
        override suspend fun emit(value: KtvControlActionListUiState?) {
            presenter.updateSingControl(value)
        }
    }

    private class SessionEventHandler(
        private val presenter: AvatarPresenter
    ) : FlowCollector<BaseResForNormalUiState?> {
        override suspend fun emit(value: BaseResForNormalUiState?) {
            applySessionEvent(value)
        }

        /**
         * Null events are passed to renderDownloadView unchanged, not filtered here.
         */
        private fun applySessionEvent(event: BaseResForNormalUiState?) {
            presenter.renderDownloadView(event)
        }
    }

    private class SessionResultHandler(
        private val presenter: AvatarPresenter
    ) : FlowCollector<AvatarSingIconUiState> {
        override suspend fun emit(value: AvatarSingIconUiState) {
            handleSessionResult(value)
        }

        /**
         * A hidden state clears the sing view rather than leaving the last icon on screen.
         */
        private fun handleSessionResult(state: AvatarSingIconUiState) {
            if (state.show) {
                presenter.showSingView(state)
            } else {
                presenter.clearSingView()
            }
        }
    }

    private class AvatarDataHandler(
        private val presenter: AvatarPresenter
    ) : FlowCollector<CheckResAndInitDialogAction> {
        override suspend fun emit(value: CheckResAndInitDialogAction) {
            applyAvatarData(value)
        }

        private fun applyAvatarData(action: CheckResAndInitDialogAction) {
            presenter.handleAvatarEvent(action)
        }
    }
}
