/*
 * Drives the playback page's collapsing header, reacting to app bar scroll offsets by moving and
 * showing or hiding the header, hint, footer, danmaku and background views. Each offset change is
 * checked against the last stored offset, so repeated identical offsets do little work. The scroll
 * fraction `process` (1 when expanded, 0 when collapsed) scales the progress bar margin, the
 * footer margin and the quick-send gift margin published through the view model. The companion
 * builds instances with their arguments bundle and holds margin values shared by all instances.
 */
package com.telmezo.android.renvolix.section.playback

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.collection.ArrayMap
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import analytics.AnalyticsTracker
import com.google.android.material.appbar.AppBarLayout
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.common.baseview.KaraBindFragment
import com.telmezo.android.renvolix.common.karaemoji.DanmakuSettings
import com.telmezo.android.renvolix.common.log.DebugLog
import com.telmezo.android.renvolix.databinding.FragmentPlaybackBinding
import com.telmezo.android.renvolix.databinding.PlaybackHeaderBinding
import com.telmezo.android.renvolix.databinding.PlaybackHintBinding
import com.telmezo.android.renvolix.section.playback.opt.LandscapeControlListener
import com.telmezo.android.renvolix.section.playback.opt.PlaybackPanelListener
import com.telmezo.android.renvolix.section.teaching.TeachSingMvPlayHintWidget
import com.telmezo.android.renvolix.utils.setGone
import com.telmezo.android.renvolix.utils.setVisible
import com.telmezo.android.renvolix.utils.setVisibleOrGone
import com.telmezo.basic.utils.UIUtils
import event.PlaybackOffsetEvent
import app.eventbus.EventBusHelper
import kotlin.math.abs
import logging.Logger2

/**
 * Playback screen fragment; it also serves as click, hint, lyric, landscape-control and panel
 * listener.
 */
class PlaybackFragment : KaraBindFragment<FragmentPlaybackBinding>(),
    View.OnClickListener,
    TeachSingMvPlayHintWidget.PlayHintListener,
    OnLyricListener,
    LandscapeControlListener,
    PlaybackPanelListener {

    /**
     * Set once per mid-scroll stretch so the background and footer layout changes run only once;
     * cleared when the bar reaches either end.
     */
    private var mBgSetted = false
    private var mBottomPannelShowed = false
    /**
     * Last handled app bar offset; starts at 0, the expanded position, and is compared with each
     * new offset before being replaced.
     */
    private var mVerticalOffset = 0

    /**
     * Nullable bindings, so every use in the handler is guarded with a safe call.
     */
    var mViewStubHeaderBinding: PlaybackHeaderBinding? = null
    private var mViewStubHintBinding: PlaybackHintBinding? = null

    /**
     * Must be assigned before the offset handler runs, or reading it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var viewModel: PlaybackViewModel
    /**
     * True when the latest change moved the offset toward 0, for example from -200 to -100.
     */
    private var mScrollToBottom = false

    // App bar offset handler: moves the header, footer, danmaku and bottom bar views as the page scrolls.
    private fun initViewsOffsetChanged(
        activity: PlaybackFragment,
        layout: AppBarLayout,
        verticalOffset: Int
    ) {
        // Skips everything once the host activity is finishing or destroyed, so views are not
        // touched during teardown.
        if (activity.activity?.isFinishing == true ||
            activity.activity?.isDestroyed == true
        ) {
            return
        }
        val totalScrollRange = layout.totalScrollRange
        // Posted on every live call, even when the offset has not changed.
        EventBusHelper.post(PlaybackOffsetEvent())
        mViewStubHintBinding?.playbackTop?.onOffsetChanged(verticalOffset)
        // Records the app bar height once, the first time it is measured and no top is stored yet.
        if (viewModel.viewPagerTop.value == 0 && layout.height != 0) {
            viewModel.viewPagerTop.value = layout.height
        }
        DebugLog.log(Logger2.tag("PlayBack"), "verticalOffset========$verticalOffset")
        // Play type 3 and the MIDI templates hand the offset to the player and hint widgets and to
        // the matching MIDI control instead of the cover and autoplay logic.
        if (viewModel.mvData.value?.playType == 3
            || viewModel.mvData.value?.isMidiTemplete == true
            || viewModel.mvData.value?.isLandScapeMidiTemplete == true
        ) {
            mViewStubHeaderBinding?.playbackPlayer?.onOffsetChanged(layout, verticalOffset)
            mViewStubHintBinding?.playbackPlayerHint?.onOffsetChanged(verticalOffset)
            if (viewModel.mvData.value?.isMidiTemplete == true) {
                playbackMidiControl.onAppBarOffsetChanged(layout, verticalOffset)
            } else if (viewModel.mvData.value?.isLandScapeMidiTemplete == true) {
                landscapeMidiControl.onAppBarOffsetChanged(layout, verticalOffset)
            }
        } else {
            // Any scroll away from the top pauses autoplay; at offset 0 autoplay returns only if
            // the bottom panel is not shown and the original setting allowed it.
            if (mVerticalOffset != verticalOffset) {
                val headerHeight = mViewStubHeaderBinding?.playbackAnim?.height ?: 0
                // The cover turns on once the scroll reaches the header height, for example offset
                // -300 with a 300-pixel header.
                mViewStubHintBinding?.playbackTop?.updateCover(abs(verticalOffset) >= headerHeight, headerHeight)
                if (abs(verticalOffset) > 0) {
                    viewModel.setAutoPlay(false)
                } else {
                    val isAutoPlay = !mBottomPannelShowed && viewModel.getAutoPlayOriginal()
                    viewModel.setAutoPlay(isAutoPlay)
                }
            } else {
                // An unchanged offset ends the non-MIDI path here, while the MIDI path reaches the
                // same check below.
                return
            }
        }
        if (mVerticalOffset != verticalOffset) {
            mScrollToBottom = abs(mVerticalOffset) >= abs(verticalOffset)
        }
        if (mVerticalOffset == verticalOffset) {
            return
        }

        // If these layout params are not the expected type, the rest is skipped and
        // mVerticalOffset keeps its old value.
        val progressLayoutParams =
            mViewStubHeaderBinding?.progressBar?.layoutParams as? RelativeLayout.LayoutParams
                ?: return
        // AppBarLayout offsets run from 0 to -totalScrollRange, so with a range of 400 an offset
        // of -100 gives 0.75 and full collapse gives 0.
        val process = (verticalOffset.toFloat() / totalScrollRange) + 1
        progressLayoutParams.bottomMargin = (progress_margin * process).toInt()

        val footerLayoutParams =
            mViewBinding.footerLayout.layoutParams as? CoordinatorLayout.LayoutParams ?: return
        footerLayoutParams.topMargin = -(footer_margin * process).toInt()


        // Landscape play hides the footer background; visibleType 5 shows it until full collapse;
        // other types show it while the offset is at or below 0.
        if (viewModel.mvData.value?.isLandScapePlay == true) {
            mViewStubHeaderBinding?.footerBgView?.setGone()
        } else if (viewModel.mvData.value?.visibleType == 5) {
            mViewStubHeaderBinding?.footerBgView?.setVisibleOrGone(abs(verticalOffset) != totalScrollRange)
        } else {
            mViewStubHeaderBinding?.footerBgView?.setVisibleOrGone(verticalOffset <= 0)
        }

        // An offset larger than the last one means the bar is expanding, so the footer is scrolled
        // to its top and the event is tracked.
        if (mVerticalOffset < verticalOffset) {
            mViewBinding.footerLayout.fullScroll(View.FOCUS_UP)
            AnalyticsTracker.track(
                "event_playback_comment_back_to_top", null
            )
        }
        // Stored only after every comparison with the old value above.
        mVerticalOffset = verticalOffset

        // 58dp plus 121dp scaled by process: 179dp when expanded, about 118.5dp halfway.
        val quickSendTopMargin =
            UIUtils.dp2px(58f, App.getContext()).toInt() + (process * UIUtils.dp2px(
                121f, App.getContext()
            )).toInt()

        viewModel.quickSendGiftLayoutTopMargin.postValue(quickSendTopMargin)

        val quickSendButtonItemHeight = UIUtils.dp2px(130f, App.getContext())
        val quickSendButtonItemWidth = UIUtils.dp2px(50f, App.getContext())

        // While scrolled, danmaku is hidden and the footer wraps its content; the pager and bottom
        // bar are refreshed only when the height actually changes.
        if (verticalOffset != 0) {

            mViewStubHeaderBinding?.danmakuView?.setGone()

            val coordinatorLayoutParams =
                mViewBinding.footerLayout.layoutParams ?: return
            if (coordinatorLayoutParams.height != ViewGroup.LayoutParams.WRAP_CONTENT) {
                coordinatorLayoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                mViewBinding.footerLayout.layoutParams = coordinatorLayoutParams
                mViewBinding.playbackPager.refreshPagerHeight()
                refreshBottomBarColor(true, viewModel.mv)
            }
            mViewStubHintBinding?.blurView?.setVisible()
        } else {

            // Back at the top, danmaku follows the user setting and the footer gets the fixed
            // scroll height, except in landscape play, which keeps wrap content.
            mViewStubHeaderBinding?.danmakuView?.setVisibleOrGone(DanmakuSettings.isShowEnabled())

            val coordinatorLayoutParams =
                 mViewBinding.footerLayout.layoutParams ?: return
            if (viewModel.mvData.value?.isLandScapePlay == true) {
                if (coordinatorLayoutParams.height != ViewGroup.LayoutParams.WRAP_CONTENT) {
                    coordinatorLayoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                    mViewBinding.footerLayout.layoutParams = coordinatorLayoutParams
                }
                mViewStubHintBinding?.blurView?.setVisible()
            } else {
                coordinatorLayoutParams.height = scroll_height
                mViewBinding.footerLayout.layoutParams = coordinatorLayoutParams
                mViewStubHintBinding?.blurView?.setGone()
                refreshBottomBarColor(true, viewModel.mv)
            }
            // Resets the footer's own scroll position every time the bar returns to offset 0.
            mViewBinding.footerLayout.scrollTo(0, 0)
        }

        // The comment tag shows only when the bar is fully collapsed.
        mViewBinding.flCommentTag.setVisibleOrGone(abs(verticalOffset) == totalScrollRange)


        // Mid-scroll, meaning neither fully expanded nor fully collapsed.
        if (verticalOffset != 0 && abs(verticalOffset) != totalScrollRange) {
            if (!mBgSetted) {
                mBgSetted = true
                mViewBinding.viewHomeBg.setBackgroundResource(2131234670)
                if (viewModel.mvData.value?.visibleType != 5) {
                    if (viewModel.mvData.value?.isLandScapePlay != true) {
                        // Stretches the footer background to fill its parent from the progress
                        // bar's top; the offset 0 branch below removes that rule again.
                        val layoutParams =
                            mViewStubHeaderBinding?.footerBgView?.layoutParams as? RelativeLayout.LayoutParams
                                ?: return
                        layoutParams.height = android.view.ViewGroup.LayoutParams.MATCH_PARENT
                        layoutParams.addRule(
                            RelativeLayout.ALIGN_TOP,
                            com.telmezo.basic.R.id.progressBar
                        )
                        mViewStubHeaderBinding?.footerBgView?.layoutParams = layoutParams
                    }
                }
            }
            // Full-screen video play fades the background with the offset; otherwise the
            // background stays invisible.
            if (viewModel.mv?.isFullScreenVideoPlay == true) {
                transformBgColor(verticalOffset)
            } else {
                mViewBinding.viewHomeBg.alpha = 0f
            }
            DebugLog.log(Logger2.tag("verticalOffset"), "verticalOffset = $verticalOffset")

        } else {
            // Reached at offset 0 or full collapse, so the next mid-scroll will apply the one-time
            // setup again.
            mBgSetted = false
            if (viewModel.mvData.value?.isLandScapePlay == true) {
                mViewBinding.viewHomeBg.setBackgroundResource(2131234670)
            } else {
                if ((verticalOffset == 0 && viewModel.mvData.value?.isFullScreenVideoPlay == true)
                ) {
                    mViewBinding.playbackPager.changeDarkColor()
                }
                context?.let {
                    mViewBinding.viewHomeBg.setBackgroundColor(
                        ContextCompat.getColor(
                            it,
                            tech.renlefen.mgp.wrapper.R.color.transparent
                        )
                    )
                }
            }

            if (viewModel.mvData.value?.visibleType != 5) {
                if (viewModel.mvData.value?.isLandScapePlay != true) {
                    mViewStubHeaderBinding?.apply {

                        // At the top, the control footer follows the progress bar's visibility and
                        // the footer background gets a height equal to the screen width; at full
                        // collapse both are hidden.
                        if (verticalOffset == 0) {
                            if (progressBar.visibility == View.VISIBLE) {
                                controlFooterView.setVisible()
                            } else {
                                controlFooterView.setGone()
                            }

                            footerBgView?.let {
                                it.setVisible()
                                footerBgView.setBackgroundResource(2131232457)
                            }

                            val footerBgViewLayoutParams =
                                footerBgView?.layoutParams as? RelativeLayout.LayoutParams ?: return
                            footerBgViewLayoutParams.height = UIUtils.getScreenWidth(context)
                            footerBgViewLayoutParams.removeRule(RelativeLayout.ALIGN_TOP)
                            footerBgView?.layoutParams = footerBgViewLayoutParams
                        } else {
                            controlFooterView.setGone()
                            footerBgView?.setGone()
                        }
                    }

                }
            }
        }
    }

    /**
     * Values here are shared by every fragment instance.
     */
    companion object {
        private val scroll_height: Int = 0
        private var progress_margin: Float = 0f

        private var footer_margin: Float = 0f

        /**
         * Packs the arguments under fixed keys; the action and the extra map are stored as
         * Serializable values, the rest as strings.
         */
        fun newInstance(
            action: PlaybackActivity.PlaybackAction?,
            tipId: String?,
            tip: String?,
            anchor: String?,
            extra: HashMap<String, String>?
        ): PlaybackFragment =
            PlaybackFragment().apply {
                arguments = Bundle().apply {
                    putSerializable("ACTION", action)
                    putString("TIPID", tipId)
                    putString("TIPS", tip)
                    putString("ACTION_TYPE", anchor)
                    putSerializable("EXTRA", extra)
                }
            }

        fun getIsFirstOpenMap(): ArrayMap<String, Int> = isFirstOpenMap
    }

}
