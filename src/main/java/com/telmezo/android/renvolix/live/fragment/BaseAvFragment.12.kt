/*
 * Wires the live-room fragment's UI to view-model and shared-manager streams, so that room data
 * pushed from elsewhere turns into visible widgets, dialogs and state in shared singletons. Nearly
 * every stream goes through observeWhen with shouldReceiveLiveData() as the checker. Most handlers
 * only read view-model values and then show, hide or update views or dialogs. PK state flows
 * through three linked streams: pkInfoLiveData sets currentPkEndTimeByRoomTime,
 * pkCountDownLiveData renders the remaining time against it, and pkResultAnimatorLiveData plays
 * the result animation. Stub-backed views start as null bindings and are inflated the first time a
 * PK or result needs them.
 */
package com.telmezo.android.renvolix.live.fragment

import androidx.lifecycle.asLiveData
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.conversation.ConversationManager
import com.telmezo.android.renvolix.common.config.ClientConfigManager
import com.telmezo.android.renvolix.common.gift.GiftManager
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.common.log.DebugLog
import com.telmezo.android.renvolix.data.bean.GiftPanelItem
import com.telmezo.android.renvolix.data.bean.XConfig
import com.telmezo.android.renvolix.data.bean.webviewDismissShowBox
import com.telmezo.android.renvolix.databinding.IncludeFragmentAvCommonBinding
import com.telmezo.android.renvolix.databinding.IncludeLiveAudienceLayoutBinding
import com.telmezo.android.renvolix.databinding.IncludeLiveCommonCenterBinding
import com.telmezo.android.renvolix.databinding.IncludeLiveTopLayoutBinding
import com.telmezo.android.renvolix.databinding.LayoutLiveHintAnchorAfkBinding
import com.telmezo.android.renvolix.databinding.StubPkResultBinding
import com.telmezo.android.renvolix.databinding.StubRoomPkProgressAudioBinding
import com.telmezo.android.renvolix.databinding.StubRoomPkProgressBinding
import com.telmezo.android.renvolix.live.adapter.LiveBannerAdapter2
import com.telmezo.android.renvolix.live.api.LiveRoomApi
import com.telmezo.android.renvolix.live.data.BottleData
import com.telmezo.android.renvolix.live.data.showDialogForRule
import com.telmezo.android.renvolix.live.dialog.LiveRankTipDialogFragment
import com.telmezo.android.renvolix.live.fragment.rank.LiveBoxManager
import com.telmezo.android.renvolix.live.util.observeWhen
import com.telmezo.android.renvolix.live.widget.EmojiHitAnimManager
import com.telmezo.android.renvolix.liveroom.data.PkInfoStatus
import com.telmezo.android.renvolix.liveroom.widget.LiveQuickCommentWidget
import com.telmezo.android.renvolix.liveroom.RoomState
import com.telmezo.android.renvolix.liveroom.isMoodType
import com.telmezo.android.renvolix.utils.formatDurationSeconds
import com.telmezo.android.renvolix.utils.postValueIfChanged
import com.telmezo.android.renvolix.utils.setGone
import com.telmezo.android.renvolix.utils.setVisible
import com.telmezo.android.renvolix.utils.setVisibleOrGone
import com.tencent.qgame.animplayer.util.ScaleType
import logging.Logger2
import kotlin.math.max
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Generic over the concrete layout binding; subclasses supply V while this class manages the
 * shared overlays held in the nullable include and stub bindings below.
 */
@Suppress("UNCHECKED_CAST")
abstract class BaseAvFragment<V : ViewBinding> : BaseAvSkeletonFragment<V>(), LiveQuickCommentWidget.QuickCommentListener {

    /**
     * Last gift-badge flag that was applied, so the badge is refreshed and logged only when
     * giftChangedLiveData actually flips, not on every repeated value.
     */
    private var giftChanged = false

    /**
     * Read as a wall-clock time in milliseconds: when positive, the interactive guide check waits
     * until this moment; 0 or less means check immediately.
     */
    protected var showingFunctionGuideTime = 0L

    /**
     * While true, a new viewer entering does not trigger the interactive guide check.
     */
    private var showingLiveRewardDialog = false

    private var mBannerAdapter: LiveBannerAdapter2? = null

    private var mIncludeAvCommonBinding: IncludeFragmentAvCommonBinding? =
        null

    private var mIncludeLiveCommonCenterBinding: IncludeLiveCommonCenterBinding? =
        null

    private var mViewStubTopLayoutViewBinding: IncludeLiveTopLayoutBinding? =
        null

    private var mViewStubAudienceLayoutViewBinding: IncludeLiveAudienceLayoutBinding? =
        null

    private var bottleData: BottleData? = null

    /**
     * Passed to updateRoomBox as the banner slot that receives the room box countdown.
     */
    private var curBannerPosition = 0

    private var mLayoutLiveHintAnchorAfkBinding: LayoutLiveHintAnchorAfkBinding? =
        null


    /**
     * Stub bindings stay null until their ViewStub is inflated in the PK handlers, so every use is
     * null-safe and does nothing before the first PK.
     */
    private var mViewStubPkProgressBinding: StubRoomPkProgressBinding? = null

    private var mViewStubPkProgressAudioBinding: StubRoomPkProgressAudioBinding? =
        null
    private var mViewStubPkResultBinding: StubPkResultBinding? = null

        /**
         * Latches after the first positive promote-lottery value, so that lottery is announced at
         * most once per fragment instance even if the flow re-emits.
         */
        private var monsterPromoteLotteryDone = false

    /**
     * Registers every observer for this fragment; super runs first so base observers exist before
     * the gift and common ones, and changeLocationForFirework runs only after all registrations.
     */
    override fun initObservers() {
        super.initObservers()
        initGiftObservers()
        initCommonObservers()
        listenerLyricManager.initObservers()
        // Both rule keys lead to the same anchor task dialog; any other non-null key is ignored
        // but still cleared.
        showDialogForRule.observeWhen(viewLifecycleOwner, checker = { shouldReceiveLiveData() }) {
            if (it == null) return@observeWhen
            when (it) {
                "live_anchor_task_fragment" -> {
                    showLiveAnchorTaskDialog()
                }
                "enter_user_anchor_task" -> {
                    showLiveAnchorTaskDialog()
                }
            }
            // Resetting the shared value to null consumes the event so it is not handled again on
            // re-observe; the null emission this causes is skipped by the guard above.
            showDialogForRule.postValue(null)
        }
        webviewDismissShowBox.observeWhen(viewLifecycleOwner, checker = { shouldReceiveLiveData() }) {
            if (it == null) return@observeWhen
            when (it) {
                "traffic_fragment" -> {
                    showTrafficBoxDialog()
                }
                "live_anchor_task_fragment" -> {
                    showLiveAnchorTaskDialog()
                }
            }
            // Same consume-once pattern as showDialogForRule: reset to null after handling, with
            // the null skipped on the next delivery.
            webviewDismissShowBox.postValue(null)
        }
        viewModel.trafficListDismissShowBox.observeWhen(viewLifecycleOwner, checker = { shouldReceiveLiveData() }) {
            if (it == "traffic_fragment") {
                showTrafficBoxDialog()
            }
            // Cleared after every emission, including non-matching ones, so a stale key cannot
            // reopen the traffic box later.
            viewModel.setTrafficListDismissShowBox(null)
        }
        // On each owner change, the anchor uid (empty string when owner is null) and selected user
        // are pushed to LiveRoomApi, box and bottle data are reloaded for the new uid, and any
        // pending share channel is applied.
        viewModel.owner.observeWhen(viewLifecycleOwner, checker = { shouldReceiveLiveData() }) {
            LiveRoomApi.setAnchorUid(it?.uid ?: "")
            LiveRoomApi.setSelectedUser(it)
            // Owner counts as a member only for a strictly positive membership; a missing value
            // defaults to 0, so not a member.
            downloadVM.liveOwnerIsMember = (it.membership  ?: 0)> 0
            downloadVM.setAnchor(viewModel.isAnchor())
            if (viewModel.shareChannel > 0) {
                toShareWithChanel(viewModel.shareChannel)
            }
            viewModel.startLiveBoxManager()
            bottleVM.getBottleData(it.uid)
            removeWishAudienceFragment()
            viewModel.checkToShowHelloAndFollowDialog(it)
            viewModel.avatarSession.onOwnerChanged()
        }
        viewModel.showOrHideQuickCommentEmoji.observeWhen(viewLifecycleOwner, checker = { shouldReceiveLiveData() }) {
            // Anchors never see the quick-comment emoji row; only the audience widget is updated.
            if (viewModel.isAnchor()) return@observeWhen
            if (it != null) {
                AppLog.logEvent("banner", "show", mapOf("activity_name" to "sing_quick_gift"))
                // The gift id is overwritten on the received object before it is inserted into the
                // quick comment widget.
                it.giftId = 7005
                mViewStubAudienceLayoutViewBinding?.quickCommentWidget?.insertEmojiAndGiftItem(it)
            } else {
                mViewStubAudienceLayoutViewBinding?.quickCommentWidget?.removeEmojiItem()
            }
        }
        viewModel.quickCommentEmojiInsertUser.observeWhen(viewLifecycleOwner, checker = { shouldReceiveLiveData() }) {
            if (viewModel.isAnchor()) return@observeWhen
            mViewStubAudienceLayoutViewBinding?.quickCommentWidget?.updateEmojiUsers(it)
        }
        viewModel.emojiHitAnimLiveData.observeWhen(viewLifecycleOwner, checker = { shouldReceiveLiveData() }) {
            EmojiHitAnimManager.play(it)
            // After the hit animation starts, the audience widget's emoji user list is cleared
            // once it is full.
            if (viewModel.isAudience()) {
                mViewStubAudienceLayoutViewBinding?.quickCommentWidget?.clearEmojiUsersWhenFull()
            }
        }
        // Uses plain observe with an inline shouldReceiveLiveData check, which has the same gating
        // effect as the checker used elsewhere.
        viewModel.isDisabledChat.observe(viewLifecycleOwner){
            if (shouldReceiveLiveData()) {
                LiveRoomApi.setBanned(it)
            }
        }
        viewModel.anchorType.observeWhen(viewLifecycleOwner, checker = { shouldReceiveLiveData() }) {
            setUpTaskAndWishButton()
        }

        viewModel.welfareTime.observeWhen(viewLifecycleOwner, checker = { shouldReceiveLiveData() }) {
            // The welfare countdown applies only when anchorType is exactly 1; other values leave
            // the text untouched.
            if (viewModel.anchorType.value != 1) return@observeWhen
            val newAnchorGear = ClientConfigManager.xConfig.live?.newAnchorGear
            // Tier thresholds in seconds come from newAnchorGear entries 0..2, each falling back
            // to 600, 1800 and 3600 when the config or that entry is absent.
            val firstTime = newAnchorGear?.getOrNull(0)?.time ?: 600L
            val secondTime = newAnchorGear?.getOrNull(1)?.time ?: 1800L
            val thirdTime = newAnchorGear?.getOrNull(2)?.time ?: 3600L
            // Shows time left to the first tier not yet passed. Example with defaults: it = 450
            // shows 600-450 = 150 s; it = 700 shows 1800-700 = 1100 s; it = 3601 passes all tiers
            // and hides the text.
            when {
                it <= firstTime -> {
                    mViewStubTopLayoutViewBinding?.txtWelfareTime?.text =
                        formatDurationSeconds(firstTime - it)
                }
                it <= secondTime -> {
                    mViewStubTopLayoutViewBinding?.txtWelfareTime?.text =
                        formatDurationSeconds(secondTime - it)
                }
                it <= thirdTime -> {
                    mViewStubTopLayoutViewBinding?.txtWelfareTime?.text =
                        formatDurationSeconds(thirdTime - it)
                }
                else -> {
                    mViewStubTopLayoutViewBinding?.txtWelfareTime?.apply {
                        setGone(this)
                    }
                }
            }

        }
        // Re-initialises the banner, then for audiences syncs item 0's new-anchor flag with
        // whether roomAnchorType is 1.
        viewModel.roomAnchorType.observeWhen(viewLifecycleOwner, checker = { shouldReceiveLiveData() }){
            initBanner()
            if (viewModel.isAudience()) {
                // Skips the update while the banner list is scrolling or animating; the change is
                // not retried until the next emission.
                if (mBanner?.isRecyclerViewIdle() != true) return@observeWhen
                mBanner?.post {
                    val data = mBannerAdapter?.getData(0) as? XConfig.RoomActivityBanner ?: return@post
                    // Only a real change triggers a redraw. Example: data.isNewAnchor false and it
                    // == 1 gives update true, so the flag is set and the adapter slot for item 0
                    // is notified with an "update" payload.
                    val update = data.isNewAnchor != (it == 1)
                    if (update) {
                        data.isNewAnchor = it == 1
                        mBannerAdapter?.notifyItemChanged(mBannerAdapter?.getBannerPosition(0) ?: 0, "update")
                    }
                }
            }
        }
        viewModel.roomBoxRemainTime.observeWhen(viewLifecycleOwner, checker = { shouldReceiveLiveData() }) {
            if (viewModel.isAudience()) {
                // Same idle guard as the banner sync; while the list is moving, that tick of the
                // box countdown is dropped.
                if (mBanner?.isRecyclerViewIdle() != true) return@observeWhen
                mBanner?.post {
                    mBannerAdapter?.updateRoomBox(curBannerPosition,it)
                }
            }
        }
        // A non-null box for an audience starts the countdown, and that happens even when the box
        // belongs to another room.
        LiveBoxManager.roomBoxData.observeWhen(viewLifecycleOwner, checker = { shouldReceiveLiveData() }) {
            if (viewModel.isAudience()) {
                if (it != null) {
                    viewModel.startLiveRoomBoxCountDown()
                }
            }
            // The banner is rebuilt only when the box key matches this room id, so box data for
            // another room never changes this banner.
            if (viewModel.roomIdData.value != LiveBoxManager.boxKey) return@observeWhen
            initBanner()
            setBannerData()
        }
        viewModel.showAnchorFunctionGuide.observeWhen(viewLifecycleOwner, checker = { shouldReceiveLiveData() }) {
            checkShowInteractiveGuide()
        }
        viewModel.hasOtherEnter.observeWhen(viewLifecycleOwner, checker = { shouldReceiveLiveData() }) {
            // Reacts only to a true value while the reward dialog is not showing.
            if (it && !showingLiveRewardDialog) {
                if (showingFunctionGuideTime <= 0L) {
                    checkShowInteractiveGuide()
                } else {
                    lifecycleScope.launch {
                        // Waits until the stored guide time. Example: guide time 5 000 ms ahead of
                        // now delays about 5 s; a time already passed gives a non-positive delay,
                        // which returns at once. The coroutine is cancelled with lifecycleScope.
                        delay(showingFunctionGuideTime - System.currentTimeMillis())
                        checkShowInteractiveGuide()
                    }
                }
            }
        }
        viewModel.showInteractiveGuide.observeWhen(viewLifecycleOwner, checker = { shouldReceiveLiveData() }) {
            showLiveRewardDialog()
        }

        viewModel.showPurchaseCountDownTip.observeWhen(viewLifecycleOwner, checker = { shouldReceiveLiveData() }) {
            showPurchaseCountDownTip()
        }
        viewModel.liveEffectOn.observeWhen(viewLifecycleOwner, checker = { shouldReceiveLiveData() }) {
            // Both false and null count as off and stop the mood effect; only an explicit true may
            // restart it.
            if (it != true) {
                stopMoodEffect()
                hideMoodEffectTime()
            } else {
                // On switching on, restarts the effect only if the current anim type is a mood
                // type and the room is normal; otherwise nothing starts.
                viewModel.animManager.animTypeLiveData().value?.takeIf { type ->
                    type.isMoodType() && viewModel.isNormalRoom()
                }?.apply {
                    startMoodEffect(this)
                    showMoodEffectTime(this)
                }
            }
        }
        viewModel.animManager.animTypeLiveData().observeWhen(viewLifecycleOwner, checker = { shouldReceiveLiveData() }) { type ->
            if (viewModel.isNormalRoom() && viewModel.liveEffectOn.value != false) {
                if (type.isMoodType()) {
                    // The non-null assertion depends on isMoodType() returning false for a null
                    // type.
                    startMoodEffect(type!!)
                    showMoodEffectTime(type)
                } else {
                    stopMoodEffect()
                    hideMoodEffectTime()
                }
            }
        }
        viewModel.anchorIsActive.observeWhen(viewLifecycleOwner, checker = { shouldReceiveLiveData() }) { isActive ->
            if (viewModel.isAudience()) {
                mLayoutLiveHintAnchorAfkBinding?.hintLiveAnchorAfk?.run {
                    // The away hint shows only when anchorIsActive is exactly 0, and only
                    // audiences see it.
                    setVisibleOrGone(isActive == 0)
                }
            }
        }

        viewModel.landscape.observeWhen(viewLifecycleOwner, checker = { shouldReceiveLiveData() }) {
            // Entering landscape clears the chooser tab list and resets its default tab to index
            // 0.
            if (it) {
                chooseViewModel.tabList.postValue(null)
                chooseViewModel.tabIndexDefault.postValue(0)
            }
        }

        // Room up-time ticks drive both the monster timer (only when its config enables display)
        // and the PK countdown (only while a PK is running or just ended).
        viewModel.liveRoomUpTime.observeWhen(viewLifecycleOwner, checker = { shouldReceiveLiveData() }) {
            val monsterConfig = viewModel.repository.monster
            if (monsterConfig?.isDisplayTime == true) {
                monsterViewModel.roomUpTime.postValue(it)
            }

            if (PkInfoStatus.isPking(viewModel.pkInfoLiveData.value?.status) ||
                    PkInfoStatus.isPkEnd(viewModel.pkInfoLiveData.value?.status)) {
                viewModel.pkCountDownLiveData.postValue(it)
            }
        }
        viewModel.liveType.observe(viewLifecycleOwner) {
            // Sets value instead of posting, so the monster view model receives the live type in
            // the same main-thread pass.
            monsterViewModel.liveType.value = it
            LiveRoomApi.setPlayType(it)
        }

        viewModel.repository.monsterFlows.let { monsterFlows ->
            monsterFlows.monsterDataFLow.asLiveData().observeWhen(viewLifecycleOwner, checker = { shouldReceiveLiveData() }) {
                DebugLog.log(Logger2.tag("monster"), "observe moster in live $it")
                // Only non-null monster data ensures the monster fragment exists, but null is
                // still forwarded; postValueIfChanged skips values equal to the current one.
                if (it != null) {
                    checkAddMonsterFragment()
                }
                monsterViewModel.monsterLiveData.postValueIfChanged(it)
            }
            monsterFlows.monsterDestroyLevelFLow.asLiveData().observeWhen(viewLifecycleOwner, checker = { shouldReceiveLiveData() }) {
                // Negative levels are ignored; any level of 0 or more marks the monster failed,
                // and from level 5 up a lottery of kind 2 carrying the level is announced.
                it.takeIf { v -> v >= 0 }?.apply {
                    monsterViewModel.monsterStatus.postValue(RoomState.FailedState)
                    if (this >= 5) {
                        checkAddMonsterFragment()
                        monsterViewModel.monsterHasLottery.postValue(Pair(2, this))
                    }
                }
            }
            monsterFlows.monsterPromoteLotteryFlow.asLiveData().observeWhen(viewLifecycleOwner, checker = { shouldReceiveLiveData() }) {
                // Only positive values count; the first one adds the monster fragment and posts a
                // kind 1 lottery, later ones are dropped by monsterPromoteLotteryDone.
                it.takeIf { v -> v > 0 }?.apply {
                    if (!monsterPromoteLotteryDone) {
                        monsterPromoteLotteryDone = true
                        checkAddMonsterFragment()
                        monsterViewModel.monsterHasLottery.postValue(Pair(1, this))
                    }
                }
            }
        }
        // Null clears the local bottle so the next non-null value is treated as new;
        // updateWishBottle runs after every emission, including null.
        viewModel.bottleUpdateData.observeWhen(viewLifecycleOwner, checker = { shouldReceiveLiveData() }) {
            if (it == null) {
                bottleData = null
            }
            it?.also {
                // First bottle: logs the wish bottle, attaches a GiftPanelItem built from the
                // cached gift info and resources keyed by giftId (0 when null), refreshes bottle
                // data, and records the expiration, or -1 when missing.
                if (bottleData == null) {
                    viewModel.liveLog.logWishBottle("1")
                    bottleData = it.apply {
                        giftPanelItem = GiftPanelItem(giftId,
                            AccountManager.getGiftCache()[giftId ?: 0L],
                            GiftManager.instance.getGiftResources()[giftId ?: 0L])
                    }
                    bottleVM.getBottleData(viewModel.owner.value?.uid)
                    viewModel.bottleExpiration = bottleData?.expiration ?: -1L
                } else {
                    // Later updates copy only the four amount fields into the existing bottle; a
                    // different gift id triggers a refetch instead of rebuilding the panel item
                    // here.
                    bottleData?.apply {
                        expectAmount = it.expectAmount
                        expectCoinAmount = it.expectCoinAmount
                        currentAmount = it.currentAmount
                        currentCoinAmount = it.currentCoinAmount
                        if (giftId != it.giftId) {
                            bottleVM.getBottleData(viewModel.owner.value?.uid)
                        }
                    }
                }
            }
            updateWishBottle()
        }
        viewModel.quickGiftComboCount.observeWhen(viewLifecycleOwner, checker = { shouldReceiveLiveData() }) {
            // Combo counts reach only the audience quick comment widget.
            if (viewModel.isAudience()){
                mViewStubAudienceLayoutViewBinding?.quickCommentWidget?.updateGiftComboCount(it)
            }
        }
        viewModel.pkInfoLiveData.observeWhen(viewLifecycleOwner, checker = { shouldReceiveLiveData() }) { pkInfo ->
            if (pkInfo != null) {
                val isPkEnd = PkInfoStatus.isPkEnd(pkInfo.status)
                if (isPkEnd) {
                    if (viewModel.isVideo()) {
                        // A ViewStub detaches from its parent when inflated, so a non-null parent
                        // means the stub is not inflated yet; this makes inflation happen once,
                        // and the binding is kept for later updates.
                        if (mViewStubTopLayoutViewBinding?.stubPkProgress?.parent != null) {
                            mViewStubTopLayoutViewBinding?.stubPkProgress?.inflate()?.apply {
                                mViewStubPkProgressBinding = StubRoomPkProgressBinding.bind(this)
                            }
                        }
                        // Video rooms shift the monster view down by 50 while PK progress is
                        // shown, and back to 5 when it is hidden.
                        monsterViewModel.monsterViewAdditionalMarginTopLiveData.postValue(50)
                        mViewStubPkProgressBinding?.roomPkProgress?.apply {
                            setVisible(this)
                        }
                        mViewStubPkProgressBinding?.roomPkProgress?.updateInfo(pkInfo)
                    } else if (viewModel.isAudio()) {
                        if (mIncludeLiveCommonCenterBinding?.stubAudioPkProgress?.parent != null) {
                            mIncludeLiveCommonCenterBinding?.stubAudioPkProgress?.inflate()
                                ?.apply {
                                    mViewStubPkProgressAudioBinding =
                                        StubRoomPkProgressAudioBinding.bind(this)
                                }
                        }
                        mViewStubPkProgressAudioBinding?.roomPkProgressAudio?.apply {
                            setVisible(this)
                        }
                        mViewStubPkProgressAudioBinding?.roomPkProgressAudio?.updateInfo(
                            pkInfo
                        )
                    }
                    // Triggers the result animation and restarts the ending job, which posts a 0
                    // countdown after 1 s; cancelling the previous job first keeps only one such
                    // job pending.
                    viewModel.pkResultAnimatorLiveData.postValue(pkInfo)
                    viewModel.pkEndingJob?.cancel()
                    viewModel.pkEndingJob = lifecycleScope.launch {
                        delay(1000)
                        viewModel.pkCountDownLiveData.postValue(0L)
                    }
                    // End time is measured on the room up-time clock. Example: countDown 300 at
                    // up-time 1000 gives 1300, which the countdown handler compares against.
                    viewModel.currentPkEndTimeByRoomTime =
                        (pkInfo.countDown
                            ?: 0L) + (viewModel.liveRoomUpTime.value ?: 0L)
                    viewModel.liveLog.logPkEnd(pkInfo)
                } else if (PkInfoStatus.isPking(pkInfo.status)) {
                    // A new target is a non-blank opponent room id that differs from the stored
                    // one; only then does the entry animation play.
                    val updateCurrentTarget = !pkInfo.pkUser?.roomId.isNullOrBlank() && viewModel.currentPkTargetRoomId != pkInfo.pkUser?.roomId
                    if (viewModel.isVideo()) {
                        if (mViewStubTopLayoutViewBinding?.stubPkProgress?.parent != null) {
                            mViewStubTopLayoutViewBinding?.stubPkProgress?.inflate()?.apply {
                                mViewStubPkProgressBinding = StubRoomPkProgressBinding.bind(this)
                            }
                        }
                        // The listener is attached only to the view of the current mode, but the
                        // updateInfo calls below reach whichever bindings exist.
                        mViewStubPkProgressBinding?.roomPkProgress?.setListener(PkProgressListener(pkInfo, this@BaseAvFragment))
                    } else if (viewModel.isAudio()){
                        if (mIncludeLiveCommonCenterBinding?.stubAudioPkProgress?.parent != null) {
                            mIncludeLiveCommonCenterBinding?.stubAudioPkProgress?.inflate()?.apply {
                                mViewStubPkProgressAudioBinding = StubRoomPkProgressAudioBinding.bind(this)
                            }
                        }
                        mViewStubPkProgressAudioBinding?.roomPkProgressAudio?.setListener(PkAudioProgressListener(pkInfo, this@BaseAvFragment))
                    }
                    if (updateCurrentTarget) {
                        viewModel.currentPkTargetRoomId = pkInfo.pkUser?.roomId
                    }
                    if (viewModel.isVideo()) {
                        monsterViewModel.monsterViewAdditionalMarginTopLiveData.postValue(50)
                    }
                    mViewStubPkProgressBinding?.roomPkProgress?.apply {
                        setVisible(this)
                    }
                    mViewStubPkProgressBinding?.roomPkProgress?.updateInfo(pkInfo)
                    mViewStubPkProgressAudioBinding?.roomPkProgressAudio?.apply {
                        setVisible(this)
                    }
                    mViewStubPkProgressAudioBinding?.roomPkProgressAudio?.updateInfo(pkInfo)
                    if (updateCurrentTarget) {
                        mViewStubPkProgressBinding?.roomPkProgress?.enterAnim()
                        mViewStubPkProgressAudioBinding?.roomPkProgressAudio?.enterAnim()
                    }
                    viewModel.currentPkEndTimeByRoomTime = (pkInfo.countDown ?: 0L) + (viewModel.liveRoomUpTime.value ?: 0L)
                } else if (viewModel.currentPkEndTimeByRoomTime > 0L && (viewModel.liveRoomUpTime.value ?: 0L) - viewModel.currentPkEndTimeByRoomTime > 10) {
                    viewModel.currentPkTargetRoomId = null
                    if (viewModel.isVideo()) {
                        monsterViewModel.monsterViewAdditionalMarginTopLiveData.postValue(5)
                    }
                    mViewStubPkProgressBinding?.roomPkProgress?.apply {
                        setGone(this)
                    }
                    mViewStubPkProgressAudioBinding?.roomPkProgressAudio?.apply {
                        setGone(this)
                    }
                }
            } else {
                if (viewModel.isVideo()){
                    monsterViewModel.monsterViewAdditionalMarginTopLiveData.postValue(5)
                }
                mViewStubPkProgressBinding?.roomPkProgress?.apply {
                    setGone(this)
                }
                mViewStubPkProgressAudioBinding?.roomPkProgressAudio?.apply {
                    setGone(this)
                }
            }
        }
        viewModel.pkCountDownLiveData.observeWhen(viewLifecycleOwner, checker = { shouldReceiveLiveData() }) {
            // Remaining time is end minus current tick, floored at 0. Example: end 1300, tick 1000
            // gives 300; with a null tick, Long.MAX_VALUE makes the result 0 for any non-negative
            // end time.
            val countTime = max(viewModel.currentPkEndTimeByRoomTime - (it ?: Long.MAX_VALUE), 0L)

            mViewStubPkProgressBinding?.roomPkProgress?.apply {
                updateCountDown(countTime)
            }
            mViewStubPkProgressAudioBinding?.roomPkProgressAudio?.apply {
                updateCountDown(countTime)
            }
            // More than 10 past the end time, a 0 tick is scheduled after 1 s unless an ending job
            // is already running, so repeated ticks do not stack jobs.
            if (it != null && it - viewModel.currentPkEndTimeByRoomTime > 10L) {
                if (viewModel.pkEndingJob?.isActive != true) {
                    viewModel.pkEndingJob = lifecycleScope.launch {
                        delay(1000)
                        viewModel.pkCountDownLiveData.postValue(0L)
                    }
                }
            }
        }
        viewModel.pkResultAnimatorLiveData.observeWhen(viewLifecycleOwner, checker = { shouldReceiveLiveData() }) {
            // Only ended PKs play the result; any other value hides the player if it was ever
            // inflated.
            if (it != null && PkInfoStatus.isPkEnd(it.status)) {
                if (mIncludeAvCommonBinding?.stubPkResultContainer?.parent != null) {
                    mIncludeAvCommonBinding?.stubPkResultContainer?.inflate()?.apply {
                        mViewStubPkResultBinding = StubPkResultBinding.bind(this)
                    }
                }
                mViewStubPkResultBinding?.pkResultVap?.apply {
                    // Plays the animation once, fit to center, with a no-op listener.
                    setLoop(1)
                    setScaleType(ScaleType.FIT_CENTER)
                    setAnimListener(NoOpAnimListener)
                    // Status 5, 6 and 7 choose the win, lose and draw asset; any other ended
                    // status returns before anything is played.
                    val assetPath = when(it.status) {
                        5 -> "pk_result_vap_win.mp4"
                        6 -> "pk_result_vap_lose.mp4"
                        7 -> "pk_result_vap_draw.mp4"
                        else -> return@observeWhen
                    }

                    context?.assets?.apply {
                        // The asset is copied on the IO dispatcher, and playback then starts back
                        // on the lifecycle scope's default dispatcher; nothing plays if the copy
                        // yields null or the context is gone.
                        lifecycleScope.launch(Dispatchers.IO) {
                            ResourceLoader.copyAssets(this@apply, assetPath, true)?.apply {
                                lifecycleScope.launch {
                                    startPlay(this@apply)
                                }
                            }
                        }
                    }
                }
            } else {
                mViewStubPkResultBinding?.pkResultVap?.apply {
                    setGone(this)
                }
            }
        }

        // Only in swipe mode, and without the receive checker, the active state is forwarded to
        // onActive and onInActive.
        if (viewModel.isSwipeMode()) {
            swipeViewModel.isActive().observe(viewLifecycleOwner) {
                if (it) {
                    onActive()
                } else {
                    onInActive()
                }
            }
        }
        viewModel.giftChangedLiveData.observeWhen(viewLifecycleOwner, checker = { shouldReceiveLiveData() }){
            // Logs the badge "dot" only on a change to true; repeated values do nothing.
            if (giftChanged != it) {
                giftChanged = it
                updateGiftBadge()
                if (giftChanged) {
                    viewModel.liveLog.logGiftBadge("dot")
                }
            }
        }
        viewModel.eventRecHint.observeWhen(viewLifecycleOwner, checker = { shouldReceiveLiveData() }){
            checkShowTaskUnreadHint()
        }
        viewModel.liveRankTipDialog.observeWhen(viewLifecycleOwner, checker = { shouldReceiveLiveData() }){
            it?.run {
                // A non-null tip value opens the rank tip dialog in the child fragment manager;
                // null is ignored.
                LiveRankTipDialogFragment.show(childFragmentManager, this)
            }
        }
        changeLocationForFirework()
        // Sets the chat badge from liveUnreadCount on every conversation flow emission, showing 0
        // when it is null.
        ConversationManager.flow.asLiveData().observe(this){ list -> setChatBadgeCount(list.liveUnreadCount?:0)
        }
    }

}
