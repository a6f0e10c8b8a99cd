/*
 * Shows the one-time guide overlays and the loading indicators of a live-stream screen, on top of
 * its skeleton fragment. Guide overlays sit in ViewStubs of the common include and are inflated
 * only when first needed. Whether a guide was already shown is kept in shared preferences, so each
 * guide appears once per store. Timers run as coroutines in lifecycleScope and end with the
 * lifecycle. The entry-animation state leads into the stream-loading check, which reads the view
 * model's websocket loading state and live state before handing off to the anchor function guide.
 */
package com.telmezo.android.renvolix.live.fragment

import android.content.SharedPreferences.Editor
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.common.log.DebugLog
import com.telmezo.android.renvolix.common.storage.StoragePrefs
import com.telmezo.android.renvolix.databinding.IncludeFragmentAvCommonBinding
import com.telmezo.android.renvolix.databinding.IncludeLiveAudienceLayoutBinding
import com.telmezo.android.renvolix.databinding.IncludeLiveTopLayoutBinding
import com.telmezo.android.renvolix.databinding.LayoutLiveAudienceGuideBinding
import com.telmezo.android.renvolix.databinding.LayoutLiveInteractiveGuideBinding
import com.telmezo.android.renvolix.live.data.LIVE_ERROR
import com.telmezo.android.renvolix.live.data.LiveState
import com.telmezo.android.renvolix.live.data.PULL
import com.telmezo.android.renvolix.live.data.PULLING
import com.telmezo.android.renvolix.live.data.PUSH
import com.telmezo.android.renvolix.live.data.PUSHING
import com.telmezo.android.renvolix.liveroom.widget.LiveQuickCommentWidget
import com.telmezo.android.renvolix.utils.setGone
import com.telmezo.android.renvolix.utils.setVisible
import com.telmezo.android.renvolix.utils.setVisibleOrGone
import com.telmezo.android.renvolix.utils.stopAnimatedDrawable
import image.loadFrameSequenceResource
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import logging.Logger2

/**
 * Every binding field is nullable and each use goes through ?., so a missing include or an
 * uninflated stub turns that step into a no-op.
 */
abstract class BaseAvFragment<V : ViewBinding> : BaseAvSkeletonFragment<V>(), 
        LiveQuickCommentWidget.QuickCommentListener {
    //新用户引导
    private var mIncludeAvCommonBinding: IncludeFragmentAvCommonBinding? = null
    /**
     * Set only when the matching ViewStub is inflated. An inflated ViewStub leaves its parent, so
     * the parent != null checks below inflate each stub at most once.
     */
    private var mLayoutLiveAudienceGuideBinding: LayoutLiveAudienceGuideBinding? =
        null
    private var mLayoutLiveInteractiveGuideBinding: LayoutLiveInteractiveGuideBinding? =
        null
    /**
     * Read by the task hint, the loading background and the gift-click label.
     */
    private var mViewStubTopLayoutViewBinding: IncludeLiveTopLayoutBinding? = null
    private var mViewStubAudienceLayoutViewBinding: IncludeLiveAudienceLayoutBinding? =
        null
    //判断是否显示交互引导
    private var showedInteractiveGuide: Boolean = false
    /**
     * Kept so that a tap on the guide can cancel the blink loop.
     */
    private var interactiveGuideJob: Job? = null
    /**
     * Anchor-only guide. It either posts the stored result, or persists the flag and then runs the
     * blinking overlay.
     */
    private fun checkShowInteractiveGuide() {
        if (viewModel.isAudience()) return
        if(showedInteractiveGuide) return

        val guide: Int = StoragePrefs.getNewDevicePrefs().getInt(
            "live_interactive_guide", 0
        )

        // A stored 1 means the guide was already completed on this device, so only true is posted
        // and no overlay is shown.
        if(guide == 1){
            showedInteractiveGuide = true
            viewModel.showInteractiveGuide.postValue(true)
            return
        }

        // If no one else has entered, false is posted and showedInteractiveGuide stays unset, so a
        // later call can still show the guide. The else-if test always holds, because guide == 1
        // already returned.
        if (viewModel.hasOtherEnter.value != true) viewModel.showInteractiveGuide.postValue(false)
        else if (guide != 1) {
            showedInteractiveGuide = true
            // The flag is written before anything is shown, so the guide is not offered again even
            // if the animation never finishes.
            val editor: Editor = StoragePrefs.getNewDevicePrefs().edit()
            editor.putInt("live_interactive_guide", 1)
            editor.apply()
            if(mIncludeAvCommonBinding?.stubLiveGuideInteractive?.parent!=null){
                mLayoutLiveInteractiveGuideBinding =
                    mIncludeAvCommonBinding?.stubLiveGuideInteractive?.let {
                        LayoutLiveInteractiveGuideBinding.bind(it.inflate())
                    }
            }
            // A tap cancels the loop, hides the view and posts true.
            mLayoutLiveInteractiveGuideBinding?.liveGuideInteractiveView?.setOnClickListener(){
                interactiveGuideJob?.cancel()
                mLayoutLiveInteractiveGuideBinding?.liveGuideInteractiveView?.setGone()
                viewModel.showInteractiveGuide.postValue(true)
            }
            // Waits until the fragment is resumed before showing the container.
            lifecycleScope.launchWhenResumed {
                mLayoutLiveInteractiveGuideBinding?.liveGuideInteractive?.setVisible()
                // Each of the INTERACTIVE_GUIDE_TIMES rounds posts true, waits the dismiss delay,
                // shows the view with false, and waits the remainder. A round therefore lasts
                // INTERACVIVE_GUIDE_DISPLAY_DELAY in all, and the view is visible for the
                // difference between the two delays.
                interactiveGuideJob = launch {
                    repeat(INTERACTIVE_GUIDE_TIMES) {
                        viewModel.showInteractiveGuide.postValue(true)
                        delay(INTERACVIVE_GUIDE_DISMISS_DELAY)
                        mLayoutLiveInteractiveGuideBinding?.liveGuideInteractiveView?.setVisible()
                        viewModel.showInteractiveGuide.postValue(false)
                        delay(
                            INTERACVIVE_GUIDE_DISPLAY_DELAY - INTERACVIVE_GUIDE_DISMISS_DELAY
                        )
                        mLayoutLiveInteractiveGuideBinding?.liveGuideInteractiveView?.setGone()
                    }
                    // Reached only when every round completes without the job being cancelled.
                    mLayoutLiveInteractiveGuideBinding?.liveGuideInteractive?.setGone()
                }
            }
        }
    }


    /**
     * When true, a gift click is logged as "number", ahead of the other checks.
     */
    private var preferentialChanged=false
    /**
     * Uses a boolean in the default prefs rather than the new-device int used by the interactive
     * guide.
     */
    private fun checkShowQuickSendGiftGuide() {
        val guide: Boolean = StoragePrefs.getDefaultPrefs().getBoolean(
            "live_show_quick_send_gif_guide", false
        )
        if (!guide) {
            if(mIncludeAvCommonBinding?.stubLiveGuideAudience?.parent!=null) {
                mLayoutLiveAudienceGuideBinding =
                    mIncludeAvCommonBinding?.stubLiveGuideAudience?.let {
                        LayoutLiveAudienceGuideBinding.bind(it.inflate())
                    }
            }
            mLayoutLiveAudienceGuideBinding?.liveGuideQuickSendGift?.setVisible()
            val editor: Editor = StoragePrefs.getDefaultPrefs().edit()
            editor.putBoolean("live_show_quick_send_gif_guide", true)
            editor.apply()
            // The overlay hides after 3000 ms. Because the coroutine runs in lifecycleScope, it is
            // cancelled when the lifecycle is destroyed and the hide is then skipped.
            lifecycleScope.launch {
                delay(3000L)
                if (this.isActive) {
                    mLayoutLiveAudienceGuideBinding?.liveGuideQuickSendGift?.setGone()
                }
            }
        }
    }

    private fun checkShowTaskUnreadHint() {
        // Elvis binds tighter than &&, so this reads as (eventRecHint ?: false) && isAnchor(). A
        // null hint counts as false.
        val isTaskUnexpired: Boolean = viewModel.eventRecHint.value ?: false && viewModel.isAnchor()
        val isShowOnce: Boolean = StoragePrefs.getDefaultPrefs().getBoolean("live_task_pull_new", false)
        // True only for an anchor whose anchorType is not 1 and whose "live_task_pull_new" pref is
        // unset. This method reads that pref but never writes it.
        val isOnceHint: Boolean = viewModel.let {
            if(it.isAnchor()){
                it.anchorType.value != 1 && !isShowOnce
            } else false
        }
        // Example: an audience member with eventRecHint true gets false && true for the first flag
        // and false for the second, so the hint is gone.
        mViewStubTopLayoutViewBinding?.layoutTaskUnread?.setVisibleOrGone(
            isTaskUnexpired || isOnceHint
        )
    }

    /**
     * Maps an integer state to one of three looks of the entry overlay.
     */
    private fun checkStopEnterAnimate(state: Int) {
        when (state) {
            3 -> {
                mIncludeAvCommonBinding?.enterAnimate?.stopAnimatedDrawable()
                mIncludeAvCommonBinding?.enterAnimateContainer?.setGone()
                // Passes the current liveState, so the stream check runs right after the overlay
                // hides.
                checkStreamLoading(viewModel.liveState.value)
            }
            1 -> {
                mIncludeAvCommonBinding?.enterAnimate?.stopAnimatedDrawable()
                mIncludeAvCommonBinding?.enterAnimate?.setImageResource(R.drawable.live_video_load_fail_image)
                mIncludeAvCommonBinding?.liveLoadingText?.text = getString(R.string.camo_live_load_failed)
                mIncludeAvCommonBinding?.liveLoadingRetry?.setVisible()
                mIncludeAvCommonBinding?.liveLoadingExit?.setVisible()
            }
            else -> {
                mIncludeAvCommonBinding?.enterAnimateContainer?.setVisible()
                mIncludeAvCommonBinding?.liveLoadingRetry?.setGone()
                mIncludeAvCommonBinding?.liveLoadingExit?.setGone()
                mIncludeAvCommonBinding?.liveLoadingText?.text = getString(R.string.camo_live_loading)
                mIncludeAvCommonBinding?.enterAnimate?.loadFrameSequenceResource(R.drawable.live_video_loading_animate_image) { it.start() }
            }
        }

    }

    /**
     * Toggles loadingStreamBg only once the websocket loading state is 3.
     */
    private fun checkStreamLoading(state: LiveState?) {
        DebugLog.log(
            Logger2.tag("live_stream_loading"), "stateInBase:${state}, wsState:${viewModel.loadingWSState.value}"
        )
        val loadingWSState = viewModel.loadingWSState.value
        // For any other websocket state, the background is left untouched and the function guide
        // is checked at once.
        if (loadingWSState != 3) {
            checkShowAnchorFunctionGuide()
            return
        }
        //推流或拉流已开始：隐藏加载背景后再检查主播功能引导
        if (state == PUSHING || state == PULLING) {
            mViewStubTopLayoutViewBinding?.loadingStreamBg?.setGone()
            checkShowAnchorFunctionGuide()
        } else if (state is LIVE_ERROR) {
            mViewStubTopLayoutViewBinding?.loadingStreamBg?.setVisibleOrGone(viewModel.isVideo())
        }else if(state is PUSH || state is PULL){
            mViewStubTopLayoutViewBinding?.loadingStreamBg?.setVisibleOrGone(viewModel.isVideo())
        }

    }


    /**
     * The label is picked in priority order: the preferential flag first, then the first-charge
     * tag's visibility, else "nothing".
     */
    private fun clickGiftIconEvent(){
        viewModel.liveLog.logGiftIconClick(if(preferentialChanged){
            "number"
        }else if(mViewStubAudienceLayoutViewBinding?.giftFirstChargeTag?.isVisible == true){
            "image"
        }else{
            "nothing"
        })
    }


}
