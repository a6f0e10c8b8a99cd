/*
 * Drives a live video room screen, for the anchor or for an audience member. Included layouts are
 * bound into base-class fields, and the anchor or audience bottom bar is inflated from a ViewStub.
 * ViewModel LiveData (through observeWhen, gated on shouldReceiveLiveData) and flows (through
 * repeatOnLifecycle) are routed to views, dialogs and BeautyManager effects. Room stickers and
 * user-picked stickers meet in changeToShowFilter, where the room sticker wins. Delayed jobs, the
 * feed dialog and the slide animator live in fields, so onRelease can cancel them.
 */
package com.telmezo.android.renvolix.live.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewmodel.CreationExtras
import com.telmezo.android.renvolix.data.bean.User
import com.telmezo.android.renvolix.utils.launchInScope
import com.telmezo.android.renvolix.video.beauty.FaceUnityAttr
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.filterNotNull
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.common.config.ClientConfigManager
import com.telmezo.android.renvolix.common.config.ServerConfig
import com.telmezo.android.renvolix.common.gift.GiftManager
import com.telmezo.android.renvolix.common.gift.GiftResourcesItem
import com.telmezo.android.renvolix.common.gift.QuickSendGiftDialog
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.common.network.download.BeautyResourceDownloadManager
import com.telmezo.android.renvolix.common.storage.StoragePrefs
import com.telmezo.android.renvolix.databinding.FireworkTogetherLayoutBinding
import com.telmezo.android.renvolix.databinding.FragmentLiveVideoBinding
import com.telmezo.android.renvolix.databinding.IncludeFragmentAvCommonBinding
import com.telmezo.android.renvolix.databinding.IncludeFragmentAvCommonTopBinding
import com.telmezo.android.renvolix.databinding.IncludeLiveAccumulateGiftLayoutBinding
import com.telmezo.android.renvolix.databinding.IncludeLiveAnchorLayoutBinding
import com.telmezo.android.renvolix.databinding.IncludeLiveAudienceLayoutBinding
import com.telmezo.android.renvolix.databinding.IncludeLiveCommonCenterBinding
import com.telmezo.android.renvolix.databinding.IncludeLiveTopLayoutBinding
import com.telmezo.android.renvolix.databinding.LayoutLiveHintAnchorAfkBinding
import com.telmezo.android.renvolix.databinding.LayoutQuickSendGiftButtonBinding
import com.telmezo.android.renvolix.databinding.LayoutTrafficRewardCountDownBinding
import com.telmezo.android.renvolix.firework.ui.FireWorkTogetherPresenter
import com.telmezo.android.renvolix.live.dialog.LiveFeedRecDialog
import com.telmezo.android.renvolix.live.dialog.LiveHelloDialog
import com.telmezo.android.renvolix.live.util.observeWhen
import com.telmezo.android.renvolix.liveroom.RoomState
import com.telmezo.android.renvolix.section.singnew.BeautyViewModel
import com.telmezo.android.renvolix.utils.dpIntToPx
import com.telmezo.android.renvolix.utils.dpToPx
import com.telmezo.android.renvolix.utils.isSameDate
import com.telmezo.android.renvolix.utils.launchSafely
import com.telmezo.android.renvolix.utils.setGone
import com.telmezo.android.renvolix.utils.setInvisible
import com.telmezo.android.renvolix.utils.setVisible
import com.telmezo.android.renvolix.utils.setVisibleOrGone
import com.telmezo.android.renvolix.utils.stopAnimatedDrawable
import com.telmezo.android.renvolix.utils.toastResourceFragmentDefault
import com.telmezo.android.renvolix.video.beauty.BeautyManager
import com.telmezo.basic.view.HintBubbleView
import dagger.hilt.android.AndroidEntryPoint
import image.loadImage
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Screen for a video live room. Most view bindings and ViewModels come from BaseAvFragment, and
 * Hilt supplies dependencies through the entry point annotation.
 */
@AndroidEntryPoint
class VideoFragment : BaseAvFragment<FragmentLiveVideoBinding>() {
    /**
     * Each time the view lifecycle reaches minActiveState, the block runs again, and it is
     * cancelled when the lifecycle drops below that state, so collection stops while the screen is
     * in the background.
     */
    private suspend fun playWayTypeRepeatCollector(minActiveState: Lifecycle.State) =
        viewLifecycleOwner.lifecycle.repeatOnLifecycle(minActiveState) { playWayLaunchAction() }
    /**
     * Starts the play way collector loop from the repeat block's scope, so it is tied to that
     * block's run.
     */
    private fun CoroutineScope.playWayLaunchAction() {
        launchInScope { playWayTypeCollectorLoop() }
    }
    /**
     * Same repeat pattern as the play way collector, but for the room-pushed sticker stream;
     * initObservers calls it with STARTED.
     */
    private suspend fun filterRepeatCollector(minActiveState: Lifecycle.State) =
        viewLifecycleOwner.lifecycle.repeatOnLifecycle(minActiveState) { filterLaunchAction() }
    private fun CoroutineScope.filterLaunchAction() {
        launchInScope { filterAttrCollectorLoop() }
    }
    /**
     * Suspends for as long as userToWelcome keeps emitting, passing each user to a named
     * collector.
     */
    private suspend fun userWelcomeCollectorLoop() {
        viewModel.userToWelcome.collect(UserWelcomeCollector(this))
    }
    /**
     * Named FlowCollector that holds the fragment and drops values while the fragment should not
     * receive live data.
     */
    private class UserWelcomeCollector(
        private val frag: VideoFragment
    ) : FlowCollector<User> {
        private suspend fun onUserToWelcome(user: User) {
            if (!frag.shouldReceiveLiveData()) return
            frag.showUserWelcomeHint(user)
        }
        /**
         * FlowCollector entry point; each emitted user goes through the same gate as
         * onUserToWelcome.
         */
        override suspend fun emit(value: User) = onUserToWelcome(value)
    }
    /**
     * Suspends through showHelloDialog, including its wait of delay seconds, so the limit gift
     * check runs only after that wait or after one of its early returns.
     */
    private suspend fun limitGiftDialogAction(delay: Int) {
        // The limited special gift dialog only shows when the hello dialog did not
        if (!showHelloDialog(delay)) {
            viewModel.checkAndShowLimitSpecialGiftDialog(false)
        }
    }

    // The sticker the room pushes (stickerNeedShowData) is shown as it comes.
    private suspend fun filterAttrCollectorLoop() {
        // filterNotNull keeps a cleared sticker from reaching filterShowAction, so clearing is
        // applied only when changeToShowFilter runs from another path, such as the stickersFilter
        // observer.
        viewModel.stickerNeedShowData.filterNotNull().collect { filterShowAction(it) }
    }
    private suspend fun playWayTypeCollectorLoop() {
        viewModel.playWayTypeFlow.collect(PlayWayTypeCollector(this))
    }
    /**
     * Same gate-then-forward pattern as UserWelcomeCollector, for play way type values.
     */
    private class PlayWayTypeCollector(
        private val frag: VideoFragment
    ) : FlowCollector<Int> {
        private suspend fun onPlayWayTypeChanged(playWayType: Int) {
            if (!frag.shouldReceiveLiveData()) return
            frag.playWayTypeChange(playWayType)
        }
        override suspend fun emit(value: Int) = onPlayWayTypeChanged(value)
    }
    /**
     * changeToShowFilter reads stickerNeedShowData.value at that moment, not the emitted
     * attribute, so the newest room sticker is applied.
     */
    private suspend fun filterShowAction(attr: FaceUnityAttr) {
        if (!shouldReceiveLiveData()) {
            return
        }

        changeToShowFilter()
    }

    companion object {
        /**
         * Both values go into the arguments Bundle under "room_id" and "EXTRA". A null argument is
         * stored as a null entry. The HashMap is Serializable, which lets it go in with
         * putSerializable.
         */
        fun newInstance(roomId: String? = null, extra: HashMap<String, String>? = null): VideoFragment {
            return VideoFragment().apply {
                arguments = Bundle().apply {
                    putString("room_id", roomId)
                    putSerializable("EXTRA", extra)
                }
            }
        }
    }

    /**
     * Inflated with the fragment's own layoutInflater and no parent; the base class is expected to
     * use the binding root as the view.
     */
    override fun bindingView(): FragmentLiveVideoBinding {
        return FragmentLiveVideoBinding.inflate(layoutInflater)
    }

    /**
     * Held so onRelease can dismiss the feed recommendation dialog opened from the exit button.
     */
    private var liveFeedRecDialog: LiveFeedRecDialog? = null

    /**
     * Scoped to the activity, so beauty, sticker and segmentation choices are shared with other
     * fragments of the same activity and outlive this fragment.
     */
    val beautyViewModel by activityViewModels<BeautyViewModel>()

    /**
     * Slide-out animator for the quick send gift button, kept so onRelease can stop it mid-run.
     */
    private var sendGiftAnim: ObjectAnimator? = null

    /**
     * Stays null until the first show request inflates the quick send gift stub.
     */
    internal var mViewStubQuickSendGiftViewBinding: LayoutQuickSendGiftButtonBinding? = null

    /**
     * The social icon views stay null until initSocialIconLayout runs.
     */
    internal var socialIconLayout: View? = null

    internal var socialIcon: ImageView? = null

    internal var socialText: TextView? = null

    /**
     * The hide job is cancelled before the animator. If it were not, a job still waiting could
     * create and start a new animator after release.
     */
    override fun onRelease() {
        quickSendGiftHiddenJob?.cancel()
        liveFeedRecDialog?.dismissDialog()
        sendGiftAnim?.cancel()
        super.onRelease()
    }

    /**
     * BeautyManager is global, so the anchor's background segmentation is pushed again on every
     * resume. With no segmentation value, nothing is applied.
     */
    override fun onResume() {
        super.onResume()
        if (viewModel.isAnchor()) {
            val value = beautyViewModel.portraitSegmentFilter.value ?: return
            BeautyManager.setBgSegmentEffect(value)
        }
    }

    /**
     * Inflated from its ViewStub the first time the follow tip is needed, then reused.
     */
    private var fansClubFollowTip: HintBubbleView? = null

    override fun initTag() {
        liveTag = "live_video"
    }

    /**
     * Each include is bound against the same root, which finds its child views by id. The firework
     * stub is inflated here right away. The presenter is created only when absent, so it is kept
     * if this method runs again.
     */
    override fun initBindViewBinding() {
        mIncludeLiveCommonCenterBinding = IncludeLiveCommonCenterBinding.bind(mViewBinding.root)
        mIncludeAvCommonBinding = IncludeFragmentAvCommonBinding.bind(mViewBinding.root)
        mViewStubTopLayoutViewBinding = IncludeLiveTopLayoutBinding.bind(mViewBinding.root)
        mViewStubAccumulateGiftBinding = IncludeLiveAccumulateGiftLayoutBinding.bind(mViewBinding.root)
        mIncludeAvCommonTopBinding = IncludeFragmentAvCommonTopBinding.bind(mViewBinding.root)
        mLayoutLiveHintAnchorAfkBinding = LayoutLiveHintAnchorAfkBinding.bind(mViewBinding.root)
        mViewStubSeriesGiftBinding = mViewBinding.includeSeriesGiftLayout
        mLiveEndTimeTv = mViewBinding.liveEndTimeTime
        mLiveEndTimeGroup = mViewBinding.liveEndTimeGroup
        if (fireWorkTogetherPresenter == null) {
            fireWorkTogetherPresenter = FireWorkTogetherPresenter()
        }
        mIncludeAvCommonBinding?.let {
            // ViewStub.inflate replaces the stub with its layout, and the presenter receives the
            // binding of that new view.
            fireWorkTogetherPresenter?.setBinding(FireworkTogetherLayoutBinding.bind(it.liveFireWorkTogether.inflate()))
        }
    }

    override fun inflateCountDown() {
        // An inflated ViewStub is detached from its parent, so a null parent means the countdown
        // layout already exists and its binding is left as it is.
        if (mViewBinding.stubTrafficCountDown.parent != null) {
            mViewStubCountDownViewBinding = LayoutTrafficRewardCountDownBinding.bind(mViewBinding.stubTrafficCountDown.inflate())
        }
    }

    @SuppressLint("SetTextI18n")
    override fun initObservers() {
        super.initObservers()
        // Beauty state is loaded before the observers below subscribe to its LiveData.
        beautyViewModel.initData(this)

        // While the beauty panel is open, the chat list and the anchor bottom bar become invisible
        // rather than gone, so the layout keeps their space and nothing jumps when the panel
        // closes.
        beautyViewModel.beautyViewShow.observeWhen(viewLifecycleOwner, { shouldReceiveLiveData() }) {
            if (it) {
                mIncludeLiveCommonCenterBinding?.liveChatRv?.setInvisible()
                mViewStubAnchorLayoutViewBinding?.liveAnchorBottom?.setInvisible()
            } else {
                mIncludeLiveCommonCenterBinding?.liveChatRv?.setVisible()
                mViewStubAnchorLayoutViewBinding?.liveAnchorBottom?.setVisible()
            }
        }

        // The pair carries a beauty item key and its setting. The setting's defaultValue is
        // applied, and the update is skipped when either the setting or its default is null.
        beautyViewModel.otherFilter.observe(viewLifecycleOwner) {
            if (!shouldReceiveLiveData()) return@observe
            BeautyManager.setBeautyItemValue(it.first, it.second?.defaultValue ?: return@observe)
        }

        // A room-pushed sticker takes precedence over the user's pick, so the toast tells the user
        // the pick is overridden. changeToShowFilter still runs and re-applies whichever sticker
        // wins.
        beautyViewModel.stickersFilter.observe(viewLifecycleOwner) {
            if (!shouldReceiveLiveData()) return@observe
            if (viewModel.stickerNeedShowData.value != null) {
                toastResourceFragmentDefault(R.string.beauty_mode_close_notice)
            }
            changeToShowFilter()
        }
        beautyViewModel.portraitSegmentFilter.observe(viewLifecycleOwner) {
            if (!shouldReceiveLiveData()) return@observe
            BeautyManager.setBgSegmentEffect(it)
        }

        // Only the anchor sees the mute tip. For audiences the value is observed but has no
        // effect.
        viewModel.isMute().observeWhen(viewLifecycleOwner, { shouldReceiveLiveData() }) { isMute ->
            if (viewModel.isAnchor()) {
                if (isMute) {
                    mViewStubTopLayoutViewBinding?.tvMuteTip?.setVisible()
                } else {
                    mViewStubTopLayoutViewBinding?.tvMuteTip?.setGone()
                }
            }
        }

        // The quick send gift button is limited to audiences in a normal room; any other role or
        // room type ignores the value.
        viewModel.showQuickSendGiftButton.observeWhen(viewLifecycleOwner, { shouldReceiveLiveData() }) { show ->
            if (viewModel.isAudience() && viewModel.isNormalRoom()) {
                showOrHideQuickSendGiftButton(show)
            }
        }

        // Anchor only. The per-user welcome counts are cleared each time the fragment returns to
        // STARTED, so the cap of two hints per user starts over after every trip to the
        // background.
        if (viewModel.isAnchor()) {
            lifecycleScope.launch {
                repeatOnLifecycle(Lifecycle.State.STARTED) {
                    welcomeUserTimes.clear()
                    viewModel.userWelcomeFlow.collect { user ->
                        showUserWelcomeHint(user)
                    }
                }
            }
        }

        // The delay comes from config in seconds, with 10 when unset. A negative value skips the
        // hello dialog and goes straight to the limit gift check. launchWhenStarted pauses the
        // wait while the fragment is stopped.
        viewModel.showHelloDialog.observeWhen(viewLifecycleOwner, { shouldReceiveLiveData() }) { show ->
            if (show) {
                val delay = ClientConfigManager.xConfig.live?.showHelloDialogDelay ?: 10
                if (delay >= 0) {
                    lifecycleScope.launchWhenStarted {
                        if (!showHelloDialog(delay)) {
                            // check whether need show limit gift dialog
                            viewModel.checkAndShowLimitSpecialGiftDialog(false)
                        }
                    }
                } else {
                    viewModel.checkAndShowLimitSpecialGiftDialog(false)
                }
            } else {
                viewModel.checkAndShowLimitSpecialGiftDialog(false)
            }
        }

        // No failure image appears in avatar mode; otherwise the room owner gets the punish image
        // when the monster state reaches EndedState.
        monsterViewModel.monsterStatus.observeWhen(viewLifecycleOwner, { shouldReceiveLiveData() }) {
            if (viewModel.isAvatarMode()) return@observeWhen
            if (it == RoomState.EndedState) {
                showFailureAnimOnOwner()
            }
        }

        // Welcome users are collected only while RESUMED, and null values are skipped.
        viewLifecycleOwner.lifecycleScope.launchSafely {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                viewModel.welcomeUser.collect {
                    it ?: return@collect
                    showUserWelcomeHint(it)
                }
            }
        }

        // Every emission, whatever its value, runs updateUI4ChangeNormalMode through
        // playWayTypeChange.
        viewLifecycleOwner.lifecycleScope.launchSafely {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.playWayType.collect { playWayTypeChange(it) }
            }
        }

        viewLifecycleOwner.lifecycleScope.launchSafely {
            // Starts the room sticker collector on the view lifecycle's scope.
            filterRepeatCollector(Lifecycle.State.STARTED)
        }

    }

    /**
     * Each play way change resets the screen to the normal mode layout.
     */
    private fun playWayTypeChange(model: Int) {
        updateUI4ChangeNormalMode()
    }

    /**
     * The room sticker comes first and the user's sticker is the fallback. When both are null, the
     * AR mask and sticker effects are cleared. Otherwise only the effect that matches the module
     * type is set, and the other is left as it was.
     */
    internal fun changeToShowFilter() {
        val value = viewModel.stickerNeedShowData.value ?: beautyViewModel.stickersFilter.value
        if (value == null) {
            BeautyManager.setARMaskEffect(null)
            BeautyManager.setStickerEffect(null)
            return
        }
        // module type 9 is an AR mask, everything else is a sticker
        if (value.moduleType == 9) {
            BeautyManager.setARMaskEffect(value)
        } else {
            BeautyManager.setStickerEffect(value)
        }
    }

    /**
     * Inflated without a parent, so the caller must attach socialIconLayout itself. socialIcon and
     * socialText are usable only after this runs.
     */
    internal fun initSocialIconLayout() {
        socialIconLayout = layoutInflater.inflate(2131558709, null)
        socialIcon = socialIconLayout!!.findViewById(2131371603)
        socialText = socialIconLayout!!.findViewById(2131371604)
    }

    override fun initViews() {
        super.initViews()
        // The beauty config fetch uses the application context, so it does not hold on to this
        // fragment.
        BeautyResourceDownloadManager.fetchBeautyConfig(App.getAppContext())
        mViewBinding.liveExit.setOnClickListener {
            // Only an audience member who did not come from the feed, with the canary flag equal
            // to 1, gets the recommendation dialog. Its quit callback shows the same exit dialog,
            // and picking a room with a non-null id joins it. Every other case falls through to
            // showExitDialog(0).
            if (viewModel.isAudience() && !viewModel.enterFromFeed) {
                if (ClientConfigManager.clientConfig.canary?.feedUserRecV2 == 1) {
                    liveFeedRecDialog = LiveFeedRecDialog.newInstance(
                        viewModel.roomIdData.value,
                        quitRoom = { showExitDialog(0) },
                        enterOtherRoom = { toRoom ->
                            toRoom?.roomId?.let { viewModel.joinOtherRoom(it) }
                        }
                    )
                    liveFeedRecDialog?.showDialog(requireActivity(), "LiveFeedRecDialog")
                    return@setOnClickListener
                }
            }
            showExitDialog(0)
        }

        // The layer receives the ViewModel and this fragment before its click is wired. The owner
        // card opens only in portrait.
        mViewBinding.liveVideoAnchorLayer?.apply {
            setUpContext(viewModel, this@VideoFragment)
            setOnClickListener {
                if (!viewModel.isLandscape()) {
                    viewModel.owner.value?.let {
                        // site is written onto the owner object held by the ViewModel before the
                        // card is shown.
                        it.site = "room_owner_profile_pic"
                        showUserCard(it)
                    }
                }
            }
        }
    }

    override val containerViewId: ViewGroup
        get() = mViewBinding.clContent

    override fun getStatusBarView(): View? = mViewBinding.statusBarView

    /**
     * The anchor bar is inflated from its stub and its buttons are wired before
     * super.initAnchorView runs, so the base class sees a bound, wired bar.
     */
    override fun initAnchorView() {
        mViewStubAnchorLayoutViewBinding = IncludeLiveAnchorLayoutBinding.bind(mViewBinding.liveAnchorBottomVs.inflate())
        mViewStubAnchorLayoutViewBinding?.apply {
            liveAnchorStartSingBtn.setOnClickListener { showChooseSongFragment() }
            liveAnchorBeautyBtn.setVisible()
            liveAnchorShareBtn.setOnClickListener { showShareDialog() }
            liveAnchorGiftBtn.setOnClickListener { showGift() }
        }
        super.initAnchorView()
    }

    /**
     * Same order as the anchor bar: inflate, wire the gift and sing buttons, then call the base
     * class.
     */
    override fun initAudienceView() {
        mViewStubAudienceLayoutViewBinding = IncludeLiveAudienceLayoutBinding.bind(mViewBinding.liveAudienceBottomVs.inflate())
        mViewStubAudienceLayoutViewBinding?.apply {
            liveAudiGiftBtn.setOnClickListener { showGift() }
            liveAudiSingBtn.setOnClickListener { showChooseSongFragment() }
        }
        super.initAudienceView()
    }

    /**
     * An ImageView with this id is reused when present. Otherwise a 34dp square is added to
     * clContent, pinned to the top-left at 30dp from the top and 14dp from the left.
     */
    private fun showFailureAnimOnOwner() {
        var view = mViewBinding.clContent.findViewById<ImageView>(2131362236)
        if (view == null) {
            view = ImageView(requireContext())
            view.id = 2131362236
            val params = ConstraintLayout.LayoutParams(34.dpToPx(), 34.dpToPx())
            params.topMargin = 30.dpToPx()
            params.leftMargin = 14.dpToPx()
            params.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID
            params.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
            mViewBinding.clContent.addView(view, params)
        }
        view.loadImage("file:///android_asset/monster/monster_fight_punish.png")
        // remove the punish image again after 5s
        view.postDelayed({
            if (isFinished()) return@postDelayed
            view.stopAnimatedDrawable()
            mViewBinding.clContent.removeView(view)
        }, 5000L)
    }

    /**
     * The button stub is inflated on the first show request only, and its click handler is set
     * then. Later calls reuse the binding.
     */
    private fun showOrHideQuickSendGiftButton(show: Boolean) {
        if (show) {
            if (mViewBinding.stubQuickSendGiftButton.parent != null) {
                mViewStubQuickSendGiftViewBinding = LayoutQuickSendGiftButtonBinding.bind(mViewBinding.stubQuickSendGiftButton.inflate())
                mViewStubQuickSendGiftViewBinding?.quickSendGiftButton?.setOnClickListener {
                    val extra = viewModel.roomLogBaseExtra()
                    extra["activity_name"] = "love_gift"
                    extra["activity_sub_name"] = "love_gift_icon"

                    AppLog.logEvent("banner", "click", extra)

                    activity?.also {
                        // The dialog price comes from gift resource 7004's coinCount, falling back
                        // to 1 when that gift is missing.
                        val giftResourcesItem =
                            GiftManager.getGiftResources()[7004L]
                        // default gift price
                        val giftPrice = giftResourcesItem?.coinCount ?: 1
                        // String.format uses the default locale, and the price is passed as a
                        // string.
                        val formatText = String.format(getString(R.string.Like_Giving_Away1), giftPrice.toString())
                        val quicklySendGiftDialog = QuickSendGiftDialog(
                            context = it,
                            text = formatText,
                            confirm = { _, _ ->
                                // send one gift each time
                                viewModel.sendGift(7004L, resourcesItem = null, 1)
                            },
                            close = {
                                val map = viewModel.roomLogBaseExtra()
                                map["activity_name"] = "love_gift"
                                map["activity_sub_name"] = "love_gift_webview"
                                map["result"] = "close"
                                AppLog.logEvent("banner", "click", map)
                            }
                        )
                        quicklySendGiftDialog.show()

                        val map = viewModel.roomLogBaseExtra()
                        map["activity_name"] = "love_gift"
                        map["activity_sub_name"] = "love_gift_webview"
                        AppLog.logEvent("banner", "show", map)
                    }
                }
            }
            // translationX is reset to 0 because an earlier auto-hide may have left the button
            // slid sideways.
            mViewStubQuickSendGiftViewBinding?.quickSendGiftButton?.setVisibleOrGone(true)
            mViewStubQuickSendGiftViewBinding?.quickSendGiftButton?.translationX = 0f

            // The show event is not logged when the room was entered from the floating window.
            if (!viewModel.enterLiveFormFloatWindow) {
                val extra = viewModel.roomLogBaseExtra()
                extra["activity_name"] = "love_gift"
                extra["activity_sub_name"] = "love_gift_icon"

                AppLog.logEvent("banner", "show", extra)
            }

            // auto hidden after 10s
            quickSendGiftHiddenJob?.cancel()
            // Each show restarts the 10 second timer, so only the latest request hides the button.
            // It slides by width minus 68dp over one second and becomes gone at the end. Example:
            // a 300px button at density 3 ends at translationX 96px.
            quickSendGiftHiddenJob = lifecycleScope.launch {
                delay(10_000L)
                sendGiftAnim =
                    ObjectAnimator.ofFloat(
                        mViewStubQuickSendGiftViewBinding?.quickSendGiftButton,
                        "translationX",
                        0f,
                        mViewStubQuickSendGiftViewBinding!!.quickSendGiftButton!!.width - 68.dpIntToPx()
                    )
                sendGiftAnim?.apply {
                    duration = 1000
                    addListener(object : AnimatorListenerAdapter() {
                        override fun onAnimationEnd(animation: Animator) {
                            mViewStubQuickSendGiftViewBinding?.quickSendGiftButton?.setVisibleOrGone(false)
                        }
                    })
                    start()
                }
            }
        } else {
            mViewStubQuickSendGiftViewBinding?.quickSendGiftButton?.setVisibleOrGone(false)
        }
    }

    /**
     * Called on every play way change to restore the normal layout. The task, wish and quick send
     * gift controls are re-evaluated for both roles.
     */
    private fun updateUI4ChangeNormalMode() {
        setUpTaskAndWishButton()
        updateWishBottle()
        if (viewModel.isAnchor()) {
            viewModel.liveSingSession?.setPlayWayType(0)
            mViewStubAnchorLayoutViewBinding?.apply {
                liveAnchorBeautyBtn.setVisible()
                // The anchor gift button follows the gameComplianceGiftOn config flag.
                if (ClientConfigManager.xConfig.gameComplianceGiftOn) {
                    liveAnchorGiftBtn.setVisible()
                } else {
                    liveAnchorGiftBtn.setGone()
                }
            }
            liveChatRv?.setVisible()
        } else {
            // Audience branch: quick comment state is checked and the sing button is shown again.
            checkShowQuickComment()

            mViewStubAudienceLayoutViewBinding?.apply {
                onQuickCommentHiddenChanged(true)
                liveAudiSingBtn.setVisible()
            }
        }

        viewModel.checkToShowQuickSendGiftButton()
    }

    /**
     * Returns true only when the dialog was actually shown, and callers then skip the limit gift
     * check. The prefs and follow state gates all run before the wait. The owner and the activity
     * are read after it.
     */
    private suspend fun showHelloDialog(delay: Int): Boolean {
        // 已发送过问候则不再展示
        if (StoragePrefs.userLivePrefs.getBoolean("user_live_hello_has_sent_v2", false)) {
            return false
        }
        // 判断一天一次
        val lastTime = StoragePrefs.userLivePrefs.getLong("user_live_hello_dialog_show_time_v2", 0L)
        val isSameOfDay = isSameDate(lastTime, ServerConfig.getCurrentTime())
        if (isSameOfDay) return false
        // 最多展示一次
        val showCount = StoragePrefs.userLivePrefs.getInt("user_live_hello_dialog_show_count_v2", 0)
        if (showCount >= 1) return false
        // 当前处理关注弹窗不展示
        if (viewModel.followOwnerState.value == 1) return false
        if (viewModel.followOwnerState.value == 3) return false
        if (delay >= 0) {
            // Seconds become milliseconds: a delay of 10 suspends for 10000ms.
            kotlinx.coroutines.delay(delay * 1000L)
        }
        // Read after the wait, so an owner that is still null by then cancels the dialog.
        val user = viewModel.owner.value ?: return false
        // show hello dialog
        activity?.also {
            val helloDialog = LiveHelloDialog(
                activity = it,
                user = user,
                sayHelloAction = {
                    viewModel.hasSentHello()
                    val map = viewModel.roomLogBaseExtra()
                    map["activity_name"] = "hello_webview"
                    map["result"] = "say_hello"
                    AppLog.logEvent("banner", "click", map)
                },
                closeHelloBannerAction = {
                    if (it) {
                        val map = viewModel.roomLogBaseExtra()
                        map["activity_name"] = "hello_webview"
                        map["result"] = "close"
                        AppLog.logEvent("banner", "click", map)
                    }
                    // check whether need show limit gift dialog after hello banner dismiss
                    viewModel.checkAndShowLimitSpecialGiftDialog(false)
                }
            )
            helloDialog.show()
            val map = viewModel.roomLogBaseExtra()
            map["activity_name"] = "hello_webview"
            AppLog.logEvent("banner", "show", map)

            // save hello count and time
            StoragePrefs.userLivePrefs.edit().apply {
                putLong("user_live_hello_dialog_show_time_v2", ServerConfig.getCurrentTime())
                putInt("user_live_hello_dialog_show_count_v2", showCount + 1)
                viewModel.hasShowHelloDialogThisTime = true
            }.apply()
            return true
        }
        return false
    }

    /**
     * Keyed by user uid and shared with showWelcomeHint, which updates it. The anchor flow clears
     * it on each return to STARTED.
     */
    internal val welcomeUserTimes by lazy { hashMapOf<String, Int>() }

    /**
     * The hint view is hidden at once so that a cancelled hint never stays on screen while the new
     * one starts.
     */
    private fun showUserWelcomeHint(user: User) {
        // toast per user 2 times each session
        if ((welcomeUserTimes[user.uid] ?: 0) >= 2) return
        // only keep the latest hint
        if (userWelcomeHintJob?.isActive == true) {
            userWelcomeHintJob!!.cancel()
        }
        mIncludeLiveCommonCenterBinding?.liveUserWelcomeHint?.setGone()
        userWelcomeHintJob = lifecycleScope.launchWhenStarted {
            // showWelcomeHint builds the hint, shows it about five seconds and counts the show
            showWelcomeHint(user)
        }
    }

    /**
     * The job for the welcome hint currently showing; it is replaced by each new hint.
     */
    var userWelcomeHintJob: Job? = null

    /**
     * Hide timer for the quick send gift button; onRelease cancels it.
     */
    internal var quickSendGiftHiddenJob: Job? = null

    /**
     * Runs at most once per ViewModel, since the flag is set before anything is shown. It returns
     * early when the user is already in the fans club. The inflated bubble hides itself after 3
     * seconds, provided the fragment is still added.
     */
    fun checkShowFansClubJoinAnimAndFollowTip() {
        if (viewModel.notJoinFansClub().not()) {
            return
        }
        if (viewModel.hasShowFansClubFollowTip) {
            return
        }
        viewModel.hasShowFansClubFollowTip = true
        if (fansClubFollowTip == null) {
            fansClubFollowTip = mViewBinding.fansClubFollowTip.inflate() as HintBubbleView
        }
        view?.postDelayed({
            if (!isAdded) return@postDelayed
            fansClubFollowTip?.setGone()
        }, 3000)
    }
}

/**
 * Function object that builds a new, empty HashMap each time it is invoked.
 */
private object HashMapProvider : () -> HashMap<String, Int> {
    override fun invoke() = HashMap<String, Int>()
}

/**
 * Wraps the fragment's shouldReceiveLiveData as a () -> Boolean, the predicate shape that
 * observeWhen takes in this file.
 */
private class ShouldReceiveLiveDataRefAlt(
    private val receiver: VideoFragment
) : () -> Boolean {
    override fun invoke(): Boolean = receiver.shouldReceiveLiveData()
}
