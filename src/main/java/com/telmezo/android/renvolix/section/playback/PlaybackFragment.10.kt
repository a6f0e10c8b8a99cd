/*
 * Drives the playback screen by binding a PlaybackViewModel's LiveData streams to the header and
 * hint view-stub bindings, the landscape control, a danmaku adapter and the shared GlobalPlayer.
 * initViews registers every observer up front, then the view model pushes MV data, play state,
 * progress and gift changes, and each observer updates views or finishes the activity. A handful
 * of boolean flags carry state between observers: hasInitDanmaku between play start and play
 * finish, and scrollToComment and commentChanged between comment loading and chorus-list updates.
 * viewModel must be assigned before initViews runs, and the stub bindings may be absent, so every
 * call on them goes through a safe call.
 */
package com.telmezo.android.renvolix.section.playback

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import androidx.collection.ArrayMap
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import analytics.AnalyticsTracker
import com.google.android.material.appbar.AppBarLayout
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.baseview.KaraBindFragment
import com.telmezo.android.renvolix.common.gift.GiftManager
import com.telmezo.android.renvolix.common.storage.StoragePrefs
import com.telmezo.android.renvolix.data.bean.User
import com.telmezo.android.renvolix.databinding.FragmentPlaybackBinding
import com.telmezo.android.renvolix.databinding.PlaybackHeaderBinding
import com.telmezo.android.renvolix.databinding.PlaybackHintBinding
import com.telmezo.android.renvolix.live.dialog.wheeloffortune.WheelOfFortuneActivity
import com.telmezo.android.renvolix.media.GlobalPlayer
import com.telmezo.android.renvolix.section.playback.opt.LandscapeControlListener
import com.telmezo.android.renvolix.section.playback.opt.PlaybackLandscapeControl
import com.telmezo.android.renvolix.section.playback.opt.PlaybackPanelListener
import com.telmezo.android.renvolix.section.playback.view.InterceptTouchFrameLayout
import com.telmezo.android.renvolix.section.teaching.TeachSingMvPlayHintWidget
import com.telmezo.android.renvolix.utils.LoadingDialogHelper
import com.telmezo.android.renvolix.utils.formatLongCountDefault
import com.telmezo.android.renvolix.utils.safeLaunch
import com.telmezo.android.renvolix.utils.setGone
import com.telmezo.android.renvolix.utils.setVisible
import com.telmezo.android.renvolix.utils.toastResourceDefault
import com.telmezo.android.renvolix.widget.RecommendFollowPopupWindow
import event.MvLikeEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONObject

class PlaybackFragment : KaraBindFragment<FragmentPlaybackBinding>(),
    View.OnClickListener, TeachSingMvPlayHintWidget.PlayHintListener, OnLyricListener,
    LandscapeControlListener,
    PlaybackPanelListener {

    companion object {
        /**
         * Held in the companion object, so a single map is shared by every PlaybackFragment
         * instance for the life of the process.
         */
        val isFirstOpenMap = ArrayMap<String, Int>()

        /**
         * Packs the arguments into the Bundle under the keys ACTION, TIPID, TIPS, ACTION_TYPE and
         * EXTRA; note that anchor is stored under ACTION_TYPE, so any reader must use these exact
         * keys, and null values are stored as null.
         */
        fun newInstance(
            action: PlaybackActivity.PlaybackAction?,
            tipId: String?,
            tip: String?,
            anchor: String?,
            extra: HashMap<String, String>?
        ): PlaybackFragment {
            return PlaybackFragment().apply {
                arguments = Bundle().apply {
                    putSerializable("ACTION", action)
                    putString("TIPID", tipId)
                    putString("TIPS", tip)
                    putString("ACTION_TYPE", anchor)
                    putSerializable("EXTRA", extra)
                }
            }
        }
    }

    /**
     * Must be assigned before initViews, which reads it immediately; otherwise lateinit access
     * throws.
     */
    private lateinit var viewModel: PlaybackViewModel

    /**
     * Null until the header stub is inflated; every use goes through ?. so updates arriving
     * earlier are silently skipped.
     */
    internal var mViewStubHeaderBinding: PlaybackHeaderBinding? = null
    private var mViewStubHintBinding: PlaybackHintBinding? = null

    private var mLandscapeControl: PlaybackLandscapeControl? = null

    internal val danmakuAdapter = DanmakuAdapter()

    /**
     * Set on the first playing=true and cleared when playback finishes, so the next play reloads
     * danmaku from the current position.
     */
    private var hasInitDanmaku = false

    private var isPlayed = false

    /**
     * Player position, taken from GlobalPlayer.currentPosition, from which loadDanmu starts
     * fetching.
     */
    internal var mDanmakuCursor: Long = 0

    private var recommendFollowPopupWindow: RecommendFollowPopupWindow? = null

    /**
     * Set after a scroll to comments so the next hasChorusList emission does not switch the pager
     * page; cleared on every such emission.
     */
    private var commentChanged = false

    /**
     * One-shot request, consumed and reset by the commentLoaded observer.
     */
    private var scrollToComment = false

    @SuppressLint("SetTextI18n")
    private fun initViews() {
        mViewBinding.appbar.setBackgroundResource(com.mbridge.msdk.R.color.black)
        viewModel.type.observe(viewLifecycleOwner) {
            onTypeChanged(it)
        }
        // The like view is updated only if it exists, but the like event is posted either way; a
        // missing mvId is sent as an empty string.
        viewModel.likeResp.observe(viewLifecycleOwner) {
            getLikeView()?.run {
                if (it) {
                    showLikeAnim()
                    setLikeStatus(true)
                } else {
                    setLikeStatus(false)
                }
            }
            AnalyticsTracker.eventBus.post("event_mv_like", MvLikeEvent(viewModel.mvData.value?.mvId?.toString() ?: "", it))
        }
        viewModel.gameEntryData.observe(viewLifecycleOwner) { data ->
            showBottomGameBtn(data)
        }
        viewModel.mvChanged.observe(viewLifecycleOwner) {
            reset()
        }
        viewModel.wheelOfFortuneResultLiveData.observe(viewLifecycleOwner) {
            onWheelOfFortuneResult(it)
        }
        // The wheel opens only when data, its openUrl and the context are all non-null.
        viewModel.wheelOfFortuneLiveData.observe(viewLifecycleOwner) {
            it?.let { data ->
                data.openUrl?.let { url ->
                    context?.let { ctx ->
                        WheelOfFortuneActivity.checkAndShowWheel(ctx, url, "mv")
                    }
                }
            }
        }
        // Only a true emission triggers a product-detail load; false is ignored.
        viewModel.billingRequestLiveData.observe(viewLifecycleOwner) { request ->
            if (request) {
                getBillingVM().loadProductDetail()
            }
        }
        viewModel.mvData.observe(viewLifecycleOwner) {
            if (it != null) {
                initMvInfo(it)
                showBattleActivityApplyDialog(it)
                var user: User? = viewModel.mvData.value?.user
                if (user != null) {
                    // For the user's own MV, the current account replaces the embedded user so the
                    // log-off flags reflect live account state.
                    if (user.isSelf) {
                        user = AccountManager.currentUser
                    }
                    // The two checks are independent; a log-off also releases the global player
                    // after finishing the activity.
                    if (user != null && user.isLogOffing) {
                        toastResourceDefault(2131886991)
                        activity?.finish()
                    }
                    if (user != null && user.isLogOff) {
                        toastResourceDefault(2131886990)
                        activity?.finish()
                        GlobalPlayer.instance.release()
                    }
                }
                checkWhenMVWithMemberChange()
                // For locally sourced MVs, the danmaku switch is restored from a JSON object keyed
                // by mvId, e.g. {"42":false} with mvId 42 gives changeDanMuSwitch(false); a
                // missing or non-Boolean entry defaults to true, and malformed JSON is caught.
                if (!viewModel.mvfromNet) {
                    try {
                        val json = StoragePrefs.getUserActionPrefs().getString("bullet_show_mv", "{}") ?: "{}"
                        val obj = JSONObject(json).opt(it.mvId.toString()) as? Boolean ?: true
                        changeDanMuSwitch(obj)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                viewModel.type.value?.let { mode ->
                    mViewStubHintBinding?.playbackTop?.setSingType(mode)
                }
                // CHORUS uses a fixed icon, OTHER and OTHER_VIDEO pick their icon by
                // disableSing(), and every other mode, including null, hides the button.
                when (viewModel.type.value) {
                    PlaybackActivity.PlaybackMode.CHORUS -> {
                        mViewStubHeaderBinding?.btnSing?.run {
                            setVisible()
                        }
                        mViewStubHeaderBinding?.btnSing?.setImageResource(2131231775)
                    }

                    PlaybackActivity.PlaybackMode.OTHER -> {
                        mViewStubHeaderBinding?.btnSing?.run {
                            setVisible()
                        }
                        if (disableSing()) {
                            mViewStubHeaderBinding?.btnSing?.setImageResource(2131231759)
                        } else {
                            mViewStubHeaderBinding?.btnSing?.setImageResource(2131231774)
                        }
                    }
                    PlaybackActivity.PlaybackMode.OTHER_VIDEO -> {
                        mViewStubHeaderBinding?.btnSing?.run {
                            setVisible()
                        }
                        if (disableSing()) {
                            mViewStubHeaderBinding?.btnSing?.setImageResource(2131231760)
                        } else {
                            mViewStubHeaderBinding?.btnSing?.setImageResource(2131231776)
                        }
                    }

                    else -> {
                        mViewStubHeaderBinding?.btnSing?.run {
                            setGone()
                        }
                    }
                }
            }
        }
        viewModel.skipPendingData.observe(viewLifecycleOwner) {
            if (it) {
                activity?.onBackPressed()
            }
        }
        viewModel.exit.observe(viewLifecycleOwner) {
            if (it) activity?.onBackPressed()
        }
        // playingData is tri-state; every emission dismisses the loading dialog and updates the
        // controls, while null triggers nothing further.
        viewModel.playingData.observe(viewLifecycleOwner) {
            LoadingDialogHelper.dismiss()
            mViewStubHeaderBinding?.playbackControl?.updatePlay(it)
            mLandscapeControl?.updatePlay(it)
            mViewStubHeaderBinding?.playbackPlayer?.setPlaying(it, GlobalPlayer.instance.exoPlayer.exoPlayer)
            when (it) {
                true -> {
                    // On the first start, attached danmaku are cleared and loading restarts at the
                    // current player position.
                    if (!hasInitDanmaku) {
                        danmakuAdapter.clearAttachedView()
                        mDanmakuCursor = GlobalPlayer.instance.currentPosition
                        loadDanmu(true)
                        hasInitDanmaku = true
                    }
                    isPlayed = true
                    // playType 3 skips the header animation and visualizer.
                    if (viewModel.mvData.value?.playType != 3) {
                        mViewStubHeaderBinding?.playbackAnim?.start()
                        mViewStubHeaderBinding?.playbackVisualizer?.start()
                    }
                    if (viewModel.mvData.value?.playType == 1 && viewModel.mvData.value?.playSubtype == 4) {
                        mViewStubHeaderBinding?.playbackChorus?.startAnim()
                    }
                    // The MV level is shown at most once per fragment, and only for MVs loaded
                    // from the network.
                    if (viewModel.mvfromNet && !hasMvLevelShowed) {
                        hasMvLevelShowed = true
                        viewModel.mvData.value?.let { initMvLevel(it) }
                    }
                }
                false -> {
                    mViewStubHeaderBinding?.playbackAnim?.end()
                    mViewStubHeaderBinding?.playbackVisualizer?.end()
                    // On pause, playType 1 stops the chorus animation for subtype 4 or the duet
                    // animation for subtype 3.
                    viewModel.mvData.value?.let { mv ->
                        if (mv.playType == 1) {
                            when {
                                mv.playSubtype == 4 -> {
                                    mViewStubHeaderBinding?.playbackChorus?.stopAnim()
                                }

                                mv.playSubtype == 3 -> {
                                    mViewStubHeaderBinding?.playbackDuet?.stopAnimation()
                                }
                            }
                        }
                    }
                }
                null -> {
                }
            }
        }
        viewModel.deleteMvData.observe(viewLifecycleOwner) {
            if (it) activity?.finish()
        }
        viewModel.progressInMs.observe(viewLifecycleOwner) {
            onProgressChanged(it)
        }
        viewModel.closeSelf.observe(viewLifecycleOwner) {
            onCloseSelf(it)
        }
        mViewBinding.appbar.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
            onAppBarOffsetChanged(appBarLayout, verticalOffset)
        })
        // The flag is computed when the coroutine runs, so if mvData is still null it is false.
        lifecycleScope.launch(Dispatchers.Default) {
            GlobalPlayer.instance.addDataListener(VisualizerDataCallback(this@PlaybackFragment),
                    viewModel.mvData.value?.playType == 1 || viewModel.mvData.value?.playType == 3)
        }
        // A second mvData observer, registered after the first, so for each value onMvDataChanged
        // runs after initMvInfo.
        viewModel.mvData.observe(viewLifecycleOwner) {
            onMvDataChanged(it)
        }
        getGiftInfo()

        mViewBinding.playbackContainer.setDispatchTouchListener(object :
            InterceptTouchFrameLayout.DispatchTouchListener {
            override fun onTouchUp() {
                // After a 300 ms delay, and only while the activity is alive, the recommendation
                // is refreshed for playType 3 or MIDI-template MVs when no recommend popup is
                // showing.
                mViewBinding.playbackPager?.postDelayed({
                    if (activity?.isDestroyed != true
                        && activity?.isFinishing != true
                    ) {
                        if ((viewModel.mvData.value?.playType == 3
                                        || viewModel.mvData.value?.isMidiTemplete == true
                                        || viewModel.mvData.value?.isLandScapeMidiTemplete == true)
                                && (recommendFollowPopupWindow == null
                                        || !recommendFollowPopupWindow!!.isShowing)
                        ) {
                            mViewBinding.playbackPager?.updateRecommend()
                        }
                    }
                }, 300L)
            }

            // A touch while the gift panel is open sends a back press to close it, then the
            // recommend dialog is hidden based on the raw touch point.
            override fun onTouchDown(rawX: Float, rawY: Float) {
                if (viewModel.giftPanelShowing) {
                    activity?.onBackPressed()
                }
                hideRecommendDialog(rawX, rawY)
            }
        })

        // Keeps the formatted string in step with the raw gift count.
        viewModel.giftCount.observe(viewLifecycleOwner) {
            viewModel.giftCountStr.value = it.toLong().formatLongCountDefault()
        }

        // For vocalType 1 the pager page follows hasList, unless the change came right after a
        // comment scroll.
        viewModel.hasChorusList.observe(viewLifecycleOwner) { hasList ->
            if (viewModel.mvData.value?.vocalType!! == 1 && !commentChanged) {
                mViewBinding.playbackPager?.setCurrentItem(hasList)
            }
            commentChanged = false
        }

        // The scroll request is honoured only once comments have loaded: the app bar collapses
        // with animation before the pager scrolls, and commentChanged blocks the next page switch.
        viewModel.commentLoaded.observe(viewLifecycleOwner) {
            if (scrollToComment) {
                mViewBinding.appbar.setExpanded(false, true)
                mViewBinding.playbackPager?.scrollToComment()
                scrollToComment = false
                commentChanged = true
            }
        }

        // Clearing the flag here lets the next playing=true reinitialise danmaku.
        viewModel.playingFinished.observe(viewLifecycleOwner) {
            if (it && hasInitDanmaku) {
                hasInitDanmaku = false
                danmakuAdapter.clearAttachedView()
            }
        }

        // The widget is refreshed only if the stub root is a TeachSingMvPlayHintWidget, with this
        // fragment as its PlayHintListener.
        viewModel.guidesTrialInfo.observe(viewLifecycleOwner) {
            mViewStubHeaderBinding?.progressBar?.setGone()

            (mViewStubHeaderBinding?.teachSingWidget?.root as? TeachSingMvPlayHintWidget)?.refresh(it, this, viewModel.mvData.value)
        }
        // Reloads danmaku from the current position, but only once MV data exists.
        viewModel.danmakuNeedRefresh.observe(viewLifecycleOwner) {
            if (it && viewModel.mvData.value != null) {
                danmakuAdapter.clearAttachedView()
                mDanmakuCursor = GlobalPlayer.instance.currentPosition
                loadDanmu(true)
            }
        }
        viewModel.quickSendGiftLayoutTopMargin.observe(viewLifecycleOwner) {
            onQuickSendGiftTopMarginChanged(it)
        }

        // Collected in the fragment's lifecycleScope rather than the view's; only series gifts
        // update giftInfo and recount.
        lifecycleScope.launch {
            GiftManager.instance.giftFlow.collect {
                if (it?.isSeries == true){
                    viewModel.giftInfo.value = it
                    viewModel.updateGiftCount()
                }
            }
        }

        viewModel.giftChangedLiveData.observe(viewLifecycleOwner) {
            onGiftChanged(it)
        }

        if (activity is PlaybackActivity) {
            viewLifecycleOwner.lifecycleScope.safeLaunch {
                repeatOnLifecycle(Lifecycle.State.STARTED) {
                }
            }
            viewLifecycleOwner.lifecycleScope.safeLaunch {
                repeatOnLifecycle(Lifecycle.State.RESUMED) {
                }
            }
        }
    }

    /**
     * Guards the one-time initMvLevel call in the playingData observer.
     */
    private var hasMvLevelShowed = false

}
