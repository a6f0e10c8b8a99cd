/*
 * Connects the live room's view-model state to this base fragment's views and dialogs through one
 * private setup method that registers LiveData observers and coroutine collectors, all tied to
 * viewLifecycleOwner. Traffic-box data moves from a pre-open record to a countdown, then an open
 * request, then a result display. For anchors, song data drives a sing session and panel that are
 * created lazily; for audiences it resets lyrics and starts downloads. Several observers write
 * back to the LiveData they watch (closedAllDialog, showFollowGuide, showExitLiveWithFollow, the
 * open-result flag) so that each one-shot signal is consumed.
 */
package com.telmezo.android.renvolix.live.fragment

import android.graphics.Color
import android.view.View
import android.widget.Toast
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.viewbinding.ViewBinding
import com.telmezo.android.mini_anko.applyTextColor
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.app.AppResourceCache
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.gift.GiftManager
import com.telmezo.android.renvolix.common.gift.GiftResourcesItem
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.common.log.logDebug
import com.telmezo.android.renvolix.common.network.websocket.getPushStateFlow
import com.telmezo.android.renvolix.data.bean.GiftPanelItem
import com.telmezo.android.renvolix.databinding.IncludeFragmentAvCommonBinding
import com.telmezo.android.renvolix.databinding.IncludeLiveCommonCenterBinding
import com.telmezo.android.renvolix.databinding.IncludeLiveTopLayoutBinding
import com.telmezo.android.renvolix.databinding.LayoutSingPanelBinding
import com.telmezo.android.renvolix.databinding.LayoutTrafficRewardCountDownBinding
import com.telmezo.android.renvolix.gamepanel.ui.GameDialogFragment
import com.telmezo.android.renvolix.live.data.DownloadStatus
import com.telmezo.android.renvolix.live.data.LiveSingState
import com.telmezo.android.renvolix.live.dialog.LiveAnchorTaskDialog
import com.telmezo.android.renvolix.live.dialog.LiveExitWithFollowDialog
import com.telmezo.android.renvolix.live.dialog.TrafficBoxSendListDialog
import com.telmezo.android.renvolix.live.dialog.TrafficOpenDialog
import com.telmezo.android.renvolix.live.util.ChoiceType
import com.telmezo.android.renvolix.live.util.FollowGuideUtil
import com.telmezo.android.renvolix.live.util.LiveSingSession
import com.telmezo.android.renvolix.live.util.observeWhen
import com.telmezo.android.renvolix.liveroom.avatar.AvatarSession
import com.telmezo.android.renvolix.liveroom.widget.LiveQuickCommentWidget
import com.telmezo.android.renvolix.utils.DeviceHardware
import com.telmezo.android.renvolix.utils.launchCoroutine
import com.telmezo.android.renvolix.utils.runCoroutine
import com.telmezo.android.renvolix.utils.setVisibleOrGone
import image.loadStaticImageWithDefaults
import java.util.HashMap
import jp.wasabeef.glide.transformations.BlurTransformation
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import logging.Logger2

/**
 * Abstract base on top of BaseAvSkeletonFragment that adds the shared room observers and receives
 * quick-comment callbacks as a LiveQuickCommentWidget.QuickCommentListener; subclasses supply the
 * binding type V.
 */
abstract class BaseAvFragment<V : ViewBinding> : BaseAvSkeletonFragment<V>(),
    LiveQuickCommentWidget.QuickCommentListener {

    /**
     * Only closedAllDialog clears this here: it dismisses the dialog and then nulls the field, so
     * a later close signal does not touch a stale dialog.
     */
    private var anchorTaskDialog: LiveAnchorTaskDialog? = null
    /**
     * Holds the latest follow-guide coroutine, launched in the fragment's lifecycleScope rather
     * than the view's, so it is not cancelled when only the view is destroyed.
     */
    var followGuideJob: Job? = null
    /**
     * Cancelled at the start of each audience currentSong update, including updates that are
     * skipped later, so work for an older song does not continue.
     */
    var handleSongForAudienceJob: Job? = null
    /**
     * The binding fields are nullable and every use below goes through ?., so updates aimed at an
     * unbound layout are silently skipped.
     */
    protected var mIncludeAvCommonBinding: IncludeFragmentAvCommonBinding? = null
    protected var mIncludeLiveCommonCenterBinding: IncludeLiveCommonCenterBinding? = null
    /**
     * Bound only when an anchor's first usable download inflates the sing-panel stub.
     */
    private var mLayoutSingPanelBinding: LayoutSingPanelBinding? = null
    protected var mViewStubCountDownViewBinding: LayoutTrafficRewardCountDownBinding? = null
    protected var mViewStubTopLayoutViewBinding: IncludeLiveTopLayoutBinding? = null
    /**
     * Cancelled before each relaunch, so at most one push-guide coroutine is waiting at a time.
     */
    private var pushGuideJob: Job? = null
    /**
     * Together with realSendGift, decides whether closing the input or the gift panel asks for the
     * follow guide.
     */
    private var realComment = false
    private var realSendGift = false
    /**
     * Inflated from stubTraffic the first time trafficShow is true and reused afterwards. A
     * ViewStub can be inflated only once, and the null check prevents a second inflate.
     */
    private var trafficView: View? = null

    /**
     * Uses viewLifecycleOwner, which the Fragment API only allows while the view exists, so every
     * observer and collector stops with the view. Calling this twice would register every observer
     * twice.
     */
    private fun initCommonObservers() {
        getViewModel().liveFinishLiveData.observe(viewLifecycleOwner) {
            if (it) {
                // Anchors stay in the room; only other users run RoomExitCoroutine when the live
                // finishes.
                if (getViewModel().isAnchor()) return@observe
                runCoroutine(block = RoomExitCoroutine(this))
            }
        }

        getViewModel().closedAllDialog.observeWhen(
            viewLifecycleOwner,
            ShouldReceiveLiveDataRefSeven(this)
        ) {
            if (it != true) return@observeWhen
            removeWishAudienceFragment()
            removeWishBottleFragment()
            anchorTaskDialog?.dismissDialog()
            anchorTaskDialog = null

            // Setting the value back to false consumes the signal. LiveData re-delivers its last
            // value to a new observer, so a recreated view would otherwise close everything again.
            getViewModel().closedAllDialog.value = false
        }

        getViewModel().trafficBoxPreOpen.observeWhen(viewLifecycleOwner,
            ReceiveLiveDataCheckB(this),
            function = {
                val from_play_box_entry = getViewModel().referMap?.get("from_play_box_entry")
                if (from_play_box_entry != "1") {
                    // Only rooms entered with from_play_box_entry equal to "1" show the open
                    // dialog; a null referMap also fails this check.
                    return@observeWhen
                }
                if (it != null) {
                    TrafficOpenDialog.newInstance(TrafficBoxPreOpenAction(it, fragment = this))
                        .showDialog(requireActivity(), "TrafficOpenDialog")
                } else {
                    getViewModel().getLiveLog().logTrafficBoxState("init_to_null")
                }
            })

        getViewModel().showTrafficBoxCountDown.observeWhen(viewLifecycleOwner,
            ShouldReceiveLiveDataRef6(this)
        ) {
            // The countdown view shows only if the flag is true and a pre-open record exists. The
            // gift icon is still loaded while the view is hidden, with a null giftId when there is
            // no record.
            showOrHideTrafficCountDown(it && getViewModel().trafficBoxPreOpen.value != null)

            mViewStubCountDownViewBinding?.trafficBoxGiftIcon?.loadStaticImageWithDefaults(
                GiftManager.getGiftImageUrl(
                    getViewModel().trafficBoxPreOpen.value?.giftId,
                    "message"
                )
            )
        }

        getViewModel().trafficBoxRemainTime.observeWhen(
            viewLifecycleOwner,
            ShouldReceiveLiveDataRef32(this)
        ) {
            val total = getViewModel().trafficBoxPreOpen.value?.countDown
            if (total != null && it != null) {
                // The bar fills as time runs out. For example, 15 left of a 60 countdown gives
                // 15*100/60 = 25, so the progress is 100-25 = 75.
                mViewStubCountDownViewBinding?.trafficBoxCountDownProgress?.setProgress(100 - (it * 100 / total).toInt())
                if (it > 0) {
                    getViewModel().getLiveLog().logTrafficBox("countdown", it.toInt())
                    mViewStubCountDownViewBinding?.trafficBoxCountDownText?.text =
                        getString(R.string.live_traffdic_box_remain_time, it.toString())
                    mViewStubCountDownViewBinding?.trafficBoxCountDownText?.applyTextColor(
                        Color.parseColor("#FFFFFF")
                    )
                } else {
                    // Once the remaining time reaches zero or below, the text switches to the
                    // can-receive string and the open request is sent.
                    getViewModel().getLiveLog().logTrafficBoxState("can_receive")
                    mViewStubCountDownViewBinding?.trafficBoxCountDownText?.text =
                        getString(R.string.live_traffdic_box_can_receive)
                    mViewStubCountDownViewBinding?.trafficBoxCountDownText?.applyTextColor(
                        Color.parseColor("#FCEC58")
                    )
                    // Without a tx_id no open request is made.
                    getViewModel().trafficBoxPreOpen.value?.tx_id?.let {
                        getTrafficBoxViewModel().openTrafficBox(
                            it,
                            LiveLogAction(fragment = this@BaseAvFragment)
                        )
                    }
                }
            } else {
                // Logs both values so it is clear whether the record or the tick was null.
                getViewModel().getLiveLog().logTrafficBoxState("remain_count_down:it=$it，total=$total")
            }
        }

        getViewModel().trafficRewardResult.observeWhen(viewLifecycleOwner,
            LiveDataReceiveGateAlt(this)
        ) {
            // This observer and the next one can fire in either order. Whichever finds both a
            // result and a true flag shows the result and sets the flag to false, so each time the
            // flag is set the result is shown once.
            if (it != null && getViewModel().getNeedShowTrafficBoxOpenResult().value == true) {
                showTrafficBoxOpenResult(it)
                getViewModel().getNeedShowTrafficBoxOpenResult().value = false
            }
        }

        getViewModel().needShowTrafficBoxOpenResult.observeWhen(viewLifecycleOwner,
            NeedShowTrafficGate(this)
        ) {
            if (it) {
                getViewModel().trafficRewardResult.value?.let {
                    showTrafficBoxOpenResult(it)
                    // Cleared only once a result is shown; otherwise the flag stays set for the
                    // result observer.
                    getViewModel().getNeedShowTrafficBoxOpenResult().value = false
                }
            }
        }

        getViewModel().showPushGuideLiveData.observeWhen(viewLifecycleOwner,
            ShouldReceiveLiveDataRef34(this)
        ) {
            if (it) {
                pushGuideJob?.cancel()
                // PushGuideCoroutine runs in the fragment's lifecycleScope once the lifecycle
                // reaches RESUMED.
                pushGuideJob = lifecycleScope.launchWhenResumed(PushGuideCoroutine(this))
            }
        }

        getBottleVM().createdBottle.observeWhen(viewLifecycleOwner,
            ShouldReceiveLiveDataRef0(this)
        ) {
            if (it != null) {
                // Builds the panel item from two caches. The account gift cache is looked up with
                // 0 when giftId is null, while the resource map gets the raw giftId.
                it.giftPanelItem =
                    GiftPanelItem(it.giftId, AccountManager.giftCache.get(it.giftId ?: 0L), GiftManager.getGiftResources().get(it.giftId) as GiftResourcesItem?)
            }
            // The show event is logged for a null bottle too, with is_wished "0" and empty strings
            // for an unknown room or owner; getWishBottle also receives the null.
            val map = HashMap<String, String>()
            map["room_id"] = getViewModel().roomIdData.value ?: ""
            map["owner_id"] = getViewModel().owner.value?.uid ?: ""
            map["is_wished"] = if (it == null) "0" else "1"
            AppLog.logEvent("wishing_bottle", "show", map)
            getWishBottle(false, it)
        }

        getViewModel().trafficShow.observeWhen(viewLifecycleOwner,
            ShouldReceiveLiveDataRef5(this)
        ) {
            if (it) {
                if (trafficView == null) {
                    trafficView = mViewStubTopLayoutViewBinding?.stubTraffic?.inflate()?.apply {
                        setOnClickListener {
                            val user = getViewModel().owner.value
                            // Opens the send-list dialog for the current owner's uid; uid is null
                            // when no owner is loaded.
                            TrafficBoxSendListDialog.newInstance(
                                2,
                                user?.uid
                            )
                                .showDialog(requireActivity(), "TrafficBoxSendListDialog")
                        }
                    }
                }

                trafficView?.setVisibleOrGone(true)
                // The firework position is adjusted only when the traffic view is shown, not when
                // it is hidden.
                changeLocationForFirework()
            } else {
                // Hiding keeps the inflated view so it can be shown again without another inflate.
                trafficView?.let {
                    it.setVisibleOrGone(false)
                }
            }
        }

        // These observers are registered only if the guide has not been shown today when setup
        // runs. removeObservers drops every observer this owner has on those two LiveData,
        // including any a subclass added.
        if (!FollowGuideUtil.getHasShownFollowToday()) {
            getViewModel().getGiftPanelShow().observeWhen(viewLifecycleOwner,
                ShouldReceiveLiveDataRef2(this)
            ) {
                // The guide is requested when the gift panel closes (false) after a real gift
                // send. On the pass that unregisters both observers, showFollowGuide is still
                // called.
                if (!it && realSendGift) {
                    if (FollowGuideUtil.getHasShownFollowToday()) {
                        getViewModel().getGiftPanelShow().removeObservers(viewLifecycleOwner)
                        getViewModel().getKaraInputShow().removeObservers(viewLifecycleOwner)
                    }
                    getViewModel().showFollowGuide(ChoiceType.SendGift)
                }
            }

            getViewModel().getKaraInputShow().observeWhen(viewLifecycleOwner,
                ShouldReceiveCheck3(this)
            ) {
                // Same flow for the comment input, gated by realComment.
                if (!it && realComment) {
                    if (FollowGuideUtil.getHasShownFollowToday()) {
                        getViewModel().getGiftPanelShow().removeObservers(viewLifecycleOwner)
                        getViewModel().getKaraInputShow().removeObservers(viewLifecycleOwner)
                    }
                    getViewModel().showFollowGuide(ChoiceType.Comment)
                }
            }
        }

        // A null value keeps the banner auto-looping.
        getViewModel().iconRotate.observeWhen(viewLifecycleOwner,
            ShouldReceiveCheck8(this)
        ) { mBanner?.isAutoLoop(it ?: true) }
        getViewModel().showFollowGuide.observeWhen(viewLifecycleOwner,
            ReceiveLiveDataCheckA(this)
        ) {
            if (it) {
                // When the limited special-gift dialog must show, the flag is left true and no
                // guide coroutine starts.
                if (getViewModel().checkLimitSpecialGiftDialogNeedShow()) return@observeWhen
                followGuideJob =
                    lifecycleScope.launch(block = FollowGuideCoroutine(this@BaseAvFragment))
                // postValue applies later on the main thread, so the reset reaches observers after
                // this callback returns.
                getViewModel().showFollowGuide.postValue(false)
            }
        }
        getViewModel().showExitLiveWithFollow.observeWhen(viewLifecycleOwner,
            ReceiveLiveDataCheckG(this)
        ) {
            if (it) {
                // Both actions are passed to the dialog; posting false afterwards prevents the
                // dialog from opening again on re-delivery.
                LiveExitWithFollowDialog.newInstance(getViewModel().owner.value, ExitRoomAction(this), ExitLiveAction(this))
                    .show(childFragmentManager, "LiveExitWithFollowDialog")
                getViewModel().showExitLiveWithFollow.postValue(false)
            }
        }

        getViewModel().feedRank.observeWhen(viewLifecycleOwner,
            ShouldReceiveLiveDataRefTen(this)
        ) {
            // With a rank of 3 the text becomes the rank label followed by " NO.3".
            mViewStubTopLayoutViewBinding?.liveFireTv?.text = context?.getString(R.string.live_audience_rank) +" NO."+it
        }
        getViewModel().liveState.observeWhen(viewLifecycleOwner,
            ShouldReceiveLiveDataRef(this)
        ) { checkStreamLoading(it) }

        getViewModel().loadingWSState.observeWhen(viewLifecycleOwner,
            LiveDataReceiveGate(this)
        ) { checkStopEnterAnimate(it) }

        getViewModel().getShowGiftPanel().observeWhen(viewLifecycleOwner,
            LiveDataReceiveGateFourth(this)
        ) {
            showGift()
        }

        getViewModel().usersLiveData.observeWhen(viewLifecycleOwner,
            ShouldReceiveLiveDataRef10(this)
        ) {
            it?.let { showGift(users = it) }
        }

        //视频直播背景图
        if (getViewModel().isVideo()) {
            // This observer is registered only for video rooms, and it fills both the
            // enter-animation background and the loading background with the cover.
            getViewModel().conver.observeWhen(viewLifecycleOwner,
                ShouldReceiveLiveDataRef1(this)
            ) {
                // Medium or higher devices get a blurred image (radius 25, sampling 1); other
                // devices load the image unblurred to save work.
                if (DeviceHardware.isMediumOrAbove()) {
                    mIncludeAvCommonBinding?.enterAnimateContainerBg.also { image ->
                        image?.loadStaticImageWithDefaults(
                            it, transformation = BlurTransformation(
                                25,
                                1
                            )
                        )
                    }
                    mViewStubTopLayoutViewBinding?.loadingStreamBg.also { image ->
                        image?.loadStaticImageWithDefaults(
                            info = it,
                            transformation = BlurTransformation(
                                25,
                                1
                            )
                        )
                    }
                } else {
                    mIncludeAvCommonBinding?.enterAnimateContainerBg.also { image ->
                        image?.loadStaticImageWithDefaults(it)
                    }
                    mViewStubTopLayoutViewBinding?.loadingStreamBg.also { image ->
                        image?.loadStaticImageWithDefaults(it)
                    }
                }
            }
        }

        if (getViewModel().isAudience()) {
            // The anim manager is started here for audiences only, before its game-entry LiveData
            // is observed with a plain observe.
            getViewModel().animManager.start()
            getViewModel().animManager.getGameEntry().observe(viewLifecycleOwner) {
                showGameIcon(it)
            }

            getViewModel().repository.currentSong.observeWhen(viewLifecycleOwner,
                ShouldReceiveLiveDataRef12(this)
            ) {
                handleSongForAudienceJob?.cancel()
                // An id of -1 ends handling after the previous job has been cancelled. A null song
                // maps to 0 and continues to the null branch below.
                if ((it?.song?.id ?: 0L) == -1L) {
                    return@observeWhen
                }
                if (App.isDebug) {
                    adapter.addItem("currents: ${it?.song?.name}")
                }
                AppLog.logLabelEvent("live_song", "audience currents: ${it?.song?.id}")
                // Lyrics are reset before the null check, so clearing the song also clears them.
                listenerLyricManager.reset()
                if (it?.song == null) {
                    // A null song posts null so the audience side drops any prepared song.
                    chooseViewModel.readySongForAudience.postValue(null)
                    return@observeWhen
                }
                // The download runs in the fragment's lifecycleScope, not the view's.
                lifecycleScope.launch(block = DownloadSongObserverCoroutine(it,this@BaseAvFragment))
            }

            if (App.isDebug) {
                getViewModel().repository.downloadSong.observeWhen(viewLifecycleOwner,
                    ShouldReceiveLiveDataRef72(this)
                ) {
                    // Debug-only trace of download updates for audiences.
                    if (it == null) return@observeWhen
                    adapter.addItem("download: ${it.first?.name}  ${it.second?.content}")
                }
            }
        }

        if (getViewModel().isAnchor()) {
            getViewModel().repository.currentSong.observeWhen(viewLifecycleOwner,
                ShouldReceiveCheck5(this)
            ) { songContext ->
                with(getViewModel().optionSession) {
                    // The switches are refreshed on every value, including -1 and null, before any
                    // early return.
                    hiddenMicSwitch()
                    showAutoPlaySwitch()
                    showReprintSwitch()
                    showOriginSwitch()
                }
                if ((songContext?.song?.id ?: 0L) == -1L) return@observeWhen
                if (App.isDebug) {
                    adapter.addItem("currents: ${songContext?.song?.name}")
                }
                AppLog.logLabelEvent("live_song", "currents: ${songContext?.song?.id}")
                if (songContext?.song != null) {
                    with(getViewModel().liveSingSession) {
                        // startSong does nothing until the download observer has created the
                        // session.
                        this?.startSong(songContext)
                        val isMV = songContext.song?.isMv?:false
                        if (songContext.midi != null) {
                            //开始按歌曲播放
                            if (!isMV && getViewModel().repository.avatarDataSource.isOpenMotion) {
                                getViewModel().optionSession.motion?.startSong(songContext.midi)
                            }
                        }
                    }
                    getViewModel().newLiveSingState(LiveSingState.LiveSingStatePrepare(songContext.song!!))
                } else {
                    // When only song info is being cleared, no next song is searched for.
                    if (!getViewModel().getRepository().getOnlyClearSongInfo())
                        chooseViewModel.findNextSong()
                }
                // The clear-only flag is reset after each value that passes the -1 check, so it
                // affects only one update.
                if (getViewModel().getRepository().getOnlyClearSongInfo()) {
                    getViewModel().getRepository().setOnlyClearSongInfo(false)
                }
            }
            getViewModel().repository.downloadSong.observeWhen(viewLifecycleOwner,
                ShouldReceiveCheck11(this)
            ) { downInfo ->
                getViewModel().optionSession.showReprintSwitch()
                if (downInfo == null) return@observeWhen
                if (App.isDebug) {
                    adapter.addItem("download: ${downInfo.first?.name}  ${downInfo.second?.content}")
                }

                AppLog.logLabelEvent("live_song", "download: ${downInfo.first?.name}  ${downInfo.second?.content}")
                getViewModel().optionSession.showOriginSwitch()
                // There are three cases. With no song anywhere, the origin switch is disabled and
                // the panel hidden. A cancelled download of a known song moves to the next song.
                // Anything else, including a null song while currentSong still has one, updates
                // motion and shows the panel.
                if (downInfo.first == null && getViewModel().repository.currentSong.value == null) {
                    //已点列表也没有歌
                    getViewModel().optionSession.enableOriginSwitch(false, false)
                    with(getViewModel().liveSingSession) {
                        this?.setPanelVisible(false)
                    }

                } else if (downInfo.first != null && downInfo.second == DownloadStatus.CANCEL) {
                    // 下载取消 搜索下一首
                    chooseViewModel.findNextSong()
                } else {
                    getViewModel().optionSession.motion.updateMotion(getViewModel().repository.avatarDataSource.isOpenMotion, AvatarSession.getDefault())
                    // The session is created on the first usable download and reused afterwards;
                    // its listener and panel binding are set only at that point.
                    if (getViewModel().liveSingSession == null) {
                        getViewModel().liveSingSession = LiveSingSession()
                        getViewModel().liveSingSession?.setListener(PlayControlListener(this))
                        // An inflated ViewStub removes itself from its parent, so a null parent
                        // means the stub was already inflated and cannot be inflated again.
                        if (mIncludeAvCommonBinding?.stubSingPanel?.parent != null) {
                            mLayoutSingPanelBinding = mIncludeAvCommonBinding?.stubSingPanel?.let {
                                LayoutSingPanelBinding.bind(it.inflate())
                            }
                        }

                        // The panel's top bound, for example a fire-text bottom of 120 plus a card
                        // dimen of 16, gives 136. Without the view it is 0.
                        val fireHeight = if (mViewStubTopLayoutViewBinding?.liveFireTv != null) {
                            mViewStubTopLayoutViewBinding?.liveFireTv!!.bottom + AppResourceCache.getDimenCard().toInt()
                        } else {
                            0
                        }

                        // The panel's lower bound, for example a chat top of 800 minus a primary
                        // dimen of 8, gives 792. Without the chat list it is 0.
                        val chatTop = mIncludeLiveCommonCenterBinding?.liveChatRv?.let {
                            it.top - AppResourceCache.getDimenPrimary().toInt()
                        } ?: 0

                        mLayoutSingPanelBinding?.run {
                            with(getViewModel().liveSingSession) {
                                // A missing singOptionView exits the whole observer for this
                                // value. The session stays created but unbound, and the visibility
                                // and status calls below are skipped.
                                this?.bindSession(
                                    requireContext(),
                                    this@run,
                                    mIncludeLiveCommonCenterBinding?.topControlView?.singOptionView?:return@observeWhen,
                                    getViewModel().isVideo(),
                                    fireHeight,
                                    chatTop,
                                    getViewModel().getLiveLog().buildBaseParams(),
                                    getViewModel().getLiveInfo()?.playWayType)
                            }
                        }
                    }
                    getViewModel().liveSingSession?.setPanelVisible(true)
                    // Each usable download passes its status to the session, which is shown each
                    // time.
                    getViewModel().liveSingSession?.updateDownloadStatus(downInfo.second)
                }
            }

            // Download progress goes to the session only once it exists.
            getViewModel().repository.downloadProgress.observeWhen(viewLifecycleOwner,
                ShouldReceiveLiveDataRefFour(this)
            ) { playProgress ->
                getViewModel().liveSingSession?.updateDownloadProgress(playProgress)
            }

            chooseViewModel.getAutoPlaySong().observeWhen(viewLifecycleOwner,
                ShouldReceiveLiveDataRefEleven(this)
            ) {
                if (App.isDebug) {
                    adapter.addItem("nextSong: ${it?.name}")
                }
                AppLog.logLabelEvent("live_song", "nextSong: ${it?.id}")
                Logger2.tag("choose_song").logDebug(
                    "findNextSong : ${it?.name ?: null}"
                )
                // For a null next song, scene 0 always shows the empty toast. Scene 1 shows it
                // only with auto-play on and a reservation list that is empty rather than null. In
                // both cases the panel is then hidden and the origin switch disabled.
                if (it == null) {
                    if (chooseViewModel.getPlayNextScence() == 0) {
                        Toast.makeText(App.appContext, R.string.live_reservation_empty, Toast.LENGTH_SHORT).show()
                    } else if (chooseViewModel.getPlayNextScence() == 1 && chooseViewModel.getAutoPlay()) {
                        if (chooseViewModel.getReservationsList()?.isEmpty() == true) {
                            Toast.makeText(
                                App.appContext,
                                R.string.live_reservation_empty,
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    }
                    getViewModel().liveSingSession?.setPanelVisible(false)
                    getViewModel().optionSession.enableOriginSwitch(false, false)
                }
                // Scene 2 is turned back into 1 after every value, whether or not a song was
                // found.
                if (chooseViewModel.getPlayNextScence() == 2) {
                    chooseViewModel.setPlayNextScence(1)
                }
            }
            getViewModel().songPlayDuration.observeWhen(viewLifecycleOwner,
                ShouldReceiveLiveDataRef13(this)
            ) { playProgress ->
                getViewModel().liveSingSession?.onPlayProgress(playProgress)
                // The avatar receives the first element of the progress pair as its play position.
                getViewModel().avatarSession.updatePlayPosition(playProgress.first)
            }
        }

        // Each collector runs in the view's lifecycle scope and is cancelled when the view is
        // destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            getViewModel().onOpenedFCDialogDismiss.collect(InputModeCollector(fragment = this@BaseAvFragment))
        }
        viewLifecycleOwner.lifecycleScope.launch {
            getPushStateFlow().collect(AiGiftGenerateCollector(fragment = this@BaseAvFragment))
        }
        viewLifecycleOwner.lifecycleScope.launch {
            getViewModel().payFCSuccess.collect(PayFcSuccessAction(fragment = this@BaseAvFragment))
        }
        viewLifecycleOwner.lifecycleScope.launch {
            // repeatOnLifecycle starts the action each time the view reaches STARTED and cancels
            // it when the view drops below that state.
            repeatOnLifecycle(Lifecycle.State.STARTED, StartedLifecycleAction(fragment = this@BaseAvFragment))
        }
        // Tied to the view's lifecycle scope, like the collectors above.
        viewLifecycleOwner.lifecycleScope.launchCoroutine(block = LaunchAndRepeatCoroutine(Lifecycle.State.RESUMED, this))
        // Game-dialog events are collected for as long as the view exists.
        viewLifecycleOwner.lifecycleScope.launch {
            GameDialogFragment.getEventFlow().collect(GameDialogAbsenceCollector(fragment = this@BaseAvFragment))
        }
    }
}
