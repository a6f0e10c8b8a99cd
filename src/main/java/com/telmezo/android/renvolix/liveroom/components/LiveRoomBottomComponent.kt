/*
 * Builds the live room screen's presenters and match controller, attaches them to the fragment's
 * view binding, connects them to the live room view model, and tears them all down together.
 * bindViews must run before bindViewModel and setFragment, because those calls skip presenters
 * that are still null and the observers read the bindings. Mic list, current singer, play way and
 * mic state changes lead to refreshLayout, which picks between the mic list or KTV single view and
 * the match view. User, play way and match state changes lead to updateMicAndMatch, while height
 * change events resize the top container and record a height state.
 */
package com.telmezo.android.renvolix.liveroom.components

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.telmezo.android.renvolix.databinding.FragmentLiveRoomBinding
import com.telmezo.android.renvolix.databinding.FragmentLiveRoomTopBinding
import com.telmezo.android.renvolix.firework.ui.FireWorkTogetherPresenter
import com.telmezo.android.renvolix.liveroom.LiveRoomFragment
import com.telmezo.android.renvolix.liveroom.social.structure.ListenerLyricPresenter
import com.telmezo.android.renvolix.liveroom.social.structure.SocialPresenter
import com.telmezo.android.renvolix.liveroom.viewmodels.LiveRoomViewModel
import com.telmezo.android.renvolix.utils.KaraImmersionManager
import com.telmezo.android.renvolix.utils.copyRoomUsers
import com.telmezo.android.renvolix.utils.dpToPx
import com.telmezo.android.renvolix.utils.isMatchingState
import com.telmezo.android.renvolix.utils.isValueOne
import com.telmezo.android.renvolix.utils.isValueThree
import com.telmezo.android.renvolix.utils.launchSafely
import kotlinx.coroutines.delay

/**
 * Holds and manages the UI presenters of LiveRoomFragment.
 */
class LiveRoomBottomComponent {

    /**
     * Set only in bindViews; reading it earlier, including through screenWidth or the height
     * observer, throws UninitializedPropertyAccessException.
     */
    private lateinit var mViewBinding: FragmentLiveRoomBinding

    private lateinit var topBinding: FragmentLiveRoomTopBinding
    private var matchController: LiveRoomMatchController? = null
    /**
     * Assigned only when bindViewModel receives a LiveRoomViewModel; initObserver, refreshLayout
     * and updateMicAndMatch all read it.
     */
    private lateinit var viewModel: LiveRoomViewModel
    /**
     * The presenters are created once in bindViews and kept across later bindViews and release
     * calls, so the same instances are re-attached to each new binding.
     */
    private var basicPresenter: BasicPresenter? = null
    private var hintPresenter: HintPresenter? = null
    private var giftPresenter: GiftGameplayPresenter? = null
    private var micSeqPresenter: MicSeqPresenter? = null
    private var moodPresenter: MoodEffectPresenter? = null
    private var chatPresenter: ChatPresenter? = null
    private var pkPresenter: PkPresenter? = null
    private var ktvBoxPresenter: KtvBoxPresenter? = null
    private var avatarPresenter: AvatarPresenter? = null
    private var fireWorkPresenter: FireWorkTogetherPresenter? = null
    private var socialPresenter: SocialPresenter? = null
    private var listenerLyricPresenter: ListenerLyricPresenter? = null
    /**
     * Holds the result of getStatusBarHeightSafe for the root's context, computed on first read,
     * so it needs mViewBinding set; height case 1 adds it to the 300 dp base.
     */
    private val screenWidth: Int by lazy { KaraImmersionManager.getStatusBarHeightSafe(mViewBinding.root.context) }

    /**
     * Models that are not LiveRoomViewModel are ignored, so nothing is bound and no observers
     * start; each accepted call registers another full set of observers on the owner.
     */
    fun bindViewModel(model: ViewModel, viewLifecycleOwner: LifecycleOwner) {
        if (model is LiveRoomViewModel) {
            this.viewModel = model
            matchController?.observeViewModel(model, viewLifecycleOwner)
            basicPresenter?.bindViewModel(model,viewLifecycleOwner)
            hintPresenter?.bindViewModel(model,viewLifecycleOwner)
            giftPresenter?.observeViewModel(model,viewLifecycleOwner)
            micSeqPresenter?.bindViewModel(model,viewLifecycleOwner)
            moodPresenter?.bindViewModel(model,viewLifecycleOwner)
            chatPresenter?.bindViewModel(model,viewLifecycleOwner)
            pkPresenter?.bindViewModel(model,viewLifecycleOwner)
            ktvBoxPresenter?.bindViewModel(model,viewLifecycleOwner)
            avatarPresenter?.attachViewModel(model,viewLifecycleOwner)
            // The firework presenter receives only the firework state LiveData rather than the
            // whole view model.
            fireWorkPresenter?.attach(model.fireWorkSession.fireWorkStateLiveData,viewLifecycleOwner)
            socialPresenter?.bindViewModel(model,viewLifecycleOwner)
            listenerLyricPresenter?.bindViewModel(model,viewLifecycleOwner)
            // Runs last because it reads the viewModel field assigned above.
            initObserver(viewLifecycleOwner)
        }
    }

    /**
     * Each presenter is created only if null and then attached to the given binding; the top
     * binding is the nested liveRoomContainerTop.
     */
    fun bindViews(viewBinding: FragmentLiveRoomBinding) {
        this.mViewBinding = viewBinding
        this.topBinding = viewBinding.liveRoomContainerTop
        if (basicPresenter == null) {
            basicPresenter = BasicPresenter()
        }
        basicPresenter?.attachUi(viewBinding)

        if (avatarPresenter == null) {
            avatarPresenter = AvatarPresenter()
        }
        avatarPresenter?.bindViews(viewBinding)
        if (fireWorkPresenter == null) {
            fireWorkPresenter = FireWorkTogetherPresenter()
        }
        fireWorkPresenter?.setBinding(viewBinding.ktvFireWorkTogether)

        if (matchController == null) {
            matchController = LiveRoomMatchController()
        }
        matchController?.bindViews(viewBinding)
        if (hintPresenter == null) {
            hintPresenter = HintPresenter()
        }
        hintPresenter?.bindViewBinding(viewBinding)

        if (giftPresenter == null) {
            giftPresenter = GiftGameplayPresenter()
        }
        giftPresenter?.bindViews(viewBinding)

        if (null == micSeqPresenter) {
            micSeqPresenter = MicSeqPresenter()
        }
        micSeqPresenter?.attachUi(viewBinding)

        if (moodPresenter == null) {
            moodPresenter = MoodEffectPresenter()
        }
        moodPresenter?.bindViews(viewBinding)

        if (chatPresenter == null) {
            chatPresenter = ChatPresenter()
        }
        chatPresenter?.attachUi(viewBinding)

        if (pkPresenter == null) {
            pkPresenter = PkPresenter()
        }
        pkPresenter?.bindViews(viewBinding)

        if (null == ktvBoxPresenter) {
            ktvBoxPresenter = KtvBoxPresenter()
        }
        ktvBoxPresenter?.bindViewBinding(viewBinding)

        if (socialPresenter == null) {
            socialPresenter = SocialPresenter()
        }
        socialPresenter?.bind(viewBinding)

        if (listenerLyricPresenter == null) {
            listenerLyricPresenter = ListenerLyricPresenter()
        }
        listenerLyricPresenter?.bind(viewBinding)
    }

    /**
     * Calls each presenter's own teardown but keeps the references, so a following bindViews
     * reuses these instances instead of creating new ones.
     */
    fun release() {
        matchController?.unregisterEventBus()
        basicPresenter?.destroy()
        hintPresenter?.release()
        giftPresenter?.onDestroyView()
        micSeqPresenter?.destroy()
        moodPresenter?.hideAllEffects()
        chatPresenter?.destroy()
        pkPresenter?.release()
        ktvBoxPresenter?.release()
        avatarPresenter?.release()
        fireWorkPresenter?.onDetach()
        socialPresenter?.release()
        listenerLyricPresenter?.release()
    }


    /**
     * Only the basic and chat presenters receive the fragment, and only if bindViews has already
     * created them.
     */
    fun setFragment(fragment: LiveRoomFragment) {
        basicPresenter?.setFragment(fragment)
        chatPresenter?.setFragment(fragment)
    }

    /**
     * 初始化观察者
     */
    private fun initObserver(owner: LifecycleOwner) {
        // When the room type passes isValueOne, the match controller is asked to observe the view
        // model again, in addition to the call made in bindViewModel.
        viewModel.roomTypeLiveData.observe(owner) {
            if (it.isValueOne()) {
                matchController?.observeViewModel(viewModel, owner)
            }
        }
        // All refreshLayout callers differ only in the flags: a mic list change sets
        // micListRealChange, a play way change sets playWayTypeRealChange, and current singer or
        // mic state changes set neither; the flags go on to avatarSession.
        viewModel.chatMicListLiveData.observe(owner) {
            //重置连麦及合唱收听视图
            refreshLayout(owner, micListRealChange = true, playWayTypeRealChange = false)
        }
        viewModel.currentMicUserLiveData.observe(owner) {
            //重置连麦及合唱收听视图
            refreshLayout(owner, micListRealChange = false, playWayTypeRealChange = false)
        }
        viewModel.playWayTypeLiveData.observe(owner) {
            val playWay = it.first
            refreshLayout(owner, micListRealChange = false, playWayTypeRealChange = true)
            // Only when play way is 1, the local user is on a chat mic, and that user is a
            // manager, a mic-off event tagged change_to_match with 0L and a mic-on event are
            // logged.
            if (playWay == 1 && viewModel.isMeOnChatMic()) {
                if (viewModel.isManager()) {
                    viewModel.logNormalChatMicOffEvent("change_to_match", 0L)
                    viewModel.logChatMicOnEvent("change_to_ktv_chat")
                }
            }
            updateMicAndMatch()
        }
        viewModel.roomUsersLiveData.observe(owner) {
            updateMicAndMatch()
        }
        // Match state changes are ignored unless playWayType passes isValueOne.
        viewModel.matchSession.matchStateLiveData.observe(owner) {
            if (viewModel.playWayType.isValueOne()) {
                updateMicAndMatch()
            }
        }
        // Both collectors run only while the owner is at least STARTED and restart on each return
        // to STARTED; each has its own launch because collect suspends and would block the second
        // flow.
        owner.lifecycleScope.launchSafely {
            owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launchSafely {
                    viewModel.roomRepository.micStateFlow.collect {
                        refreshLayout(owner, micListRealChange = false, playWayTypeRealChange = false)
                    }
                }
                launchSafely {
                    // A height of -1 is skipped entirely: no layout change, no height state update
                    // and no bottomHeightChange post.
                    viewModel.heightChangeFlow.collect { height ->
                        if (height != -1) {
                            // Posting defers the work to the view's message queue, so root height
                            // and window location are read after pending layout.
                            topBinding.liveRoomTopRoot.post {
                                // Any height outside 1 to 5 leaves both values at 0.
                                var maxHeight = 0
                                var heightState = 0
                                // 根据高度变化类型计算顶部最小高度与高度状态
                                when (height) {
                                    1 -> {
                                        // Example: at density 3, 300 dp is 900 px; with
                                        // screenWidth 72 the minimum height is 972 and heightState
                                        // stays 0.
                                        maxHeight = dpToPx(mViewBinding.root.context, 300).toInt() + screenWidth
                                    }

                                    2 -> {
                                        val minHeight = dpToPx(mViewBinding.root.context, 300).toInt()
                                        val subHeight = dpToPx(mViewBinding.root.context, 370).toInt()
                                        // Example at density 3: root height 2400 minus 1110 px
                                        // gives 1290, which beats 900; root height 1800 gives 690,
                                        // so 900 is used.
                                        maxHeight = minHeight.coerceAtLeast(mViewBinding.root.height - subHeight)
                                        heightState = 0
                                        avatarPresenter?.updateSingleUserViewLayout()
                                        avatarPresenter?.updateSingViewLayout()
                                    }

                                    3 -> {
                                        maxHeight = 0
                                        heightState = 1
                                    }

                                    4 -> {
                                        val location = IntArray(2)
                                        topBinding.roomInfoView.getLocationInWindow(location)
                                        // Example: roomInfoView top at window y 150 and density 3
                                        // gives 150 plus 510, so 660.
                                        maxHeight = (location[1] + dpToPx(topBinding.roomInfoView.context, 170).toInt())
                                        heightState = 1
                                    }

                                    5 -> {
                                        maxHeight = 0
                                        heightState = 2
                                    }
                                }

                                // The minimum height is applied only once the root has been laid
                                // out, but the height state is sent to the repository either way.
                                if (mViewBinding.root.height > 0) {
                                    topBinding.liveRoomTopRoot.minHeight = maxHeight
                                }
                                viewModel.roomRepository.updateHeightState(heightState)
                            }
                            // Suspends this collector for 10 ms, so the next height value is not
                            // handled until bottomHeightChange has been posted.
                            delay(10)
                            viewModel.bottomHeightChange.postValue(true)
                            // The margin state is read when the 20 ms delayed runnable runs, not
                            // when it is scheduled.
                            topBinding.liveRoomTopRoot.postDelayed({
                                basicPresenter?.changeMonsterTopMargin(
                                    viewModel.roomRepository.monsterTopMarginState.value
                                )
                            }, 20)
                        }
                    }
                }
            }
        }
    }


    /**
     * 当 麦位/当前唱歌人员/房间模式发生改变时，调用该方法重置视图
     */
    private fun refreshLayout(owner: LifecycleOwner, micListRealChange: Boolean, playWayTypeRealChange: Boolean) {
        // The mic list or KTV single view is shown only if play way fails both isValueThree and
        // isValueOne and the repository reports the mic list as not visible; otherwise the multi
        // chat and KTV single views are removed.
        if (!viewModel.playWayType.isValueThree() && !viewModel.playWayType.isValueOne() && viewModel.roomRepository.isMicListVisible().not()) {
            // 显示麦位列表或KTV单麦视图
            basicPresenter?.setCurrentOrMicList(viewModel, owner.lifecycleScope)
        } else {
            basicPresenter?.hideMultiChatView(viewModel)
            basicPresenter?.removeKtvSingleView()
        }
        // Play way one renders the match state; any other value removes the match view and turns
        // match mode off.
        if (viewModel.playWayType.isValueOne()) {
            // 1.显示匹配
            matchController?.renderMatchState(viewModel, owner)
        } else {
            // 2.移除匹配
            matchController?.removeKtvMatchView(viewModel)
            // 3.取消匹配的弹窗
            matchController?.setMatchMode(false)
        }
        // The avatar session is notified on every refresh, with the flags saying which change
        // triggered it.
        viewModel.avatarSession.onMicListChanged(micListRealChange)
        viewModel.avatarSession.onPlayWayChanged(playWayTypeRealChange)
    }

    /**
     * In play way one, a matching state updates the prepare audience players and an active match
     * updates the game controller's players, with copyRoomUsers() giving null when roomUsers is
     * null; other play ways refresh the quick gift view instead.
     */
    private fun updateMicAndMatch() {
        if (viewModel.playWayType.isValueOne()) {
            if (viewModel.getMatchGameState()?.isMatchingState() == true) { //准备
                micSeqPresenter?.updateMatchPrepareAudiencePlayer(
                    viewModel.chatMicList,
                    viewModel.roomUsers?.copyRoomUsers()
                )
            } else if (viewModel.matchSession.isMatchActive()) { //进行中
                viewModel.matchSession.currentGameController.updatePlayers(viewModel.matchPlayers,viewModel.roomUsers?.copyRoomUsers())
            }
        } else {
            viewModel.updateQuickGiftView()
        }
        // Runs for every play way and match state.
        micSeqPresenter?.updateUserList()
    }
}
