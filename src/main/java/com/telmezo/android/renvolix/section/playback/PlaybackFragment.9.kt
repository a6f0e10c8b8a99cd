/*
 * Sets up parts of a playback screen: initPlayTag shows a user tag in the header, which slides in,
 * stays, then slides out and is hidden, and initPlayerView sizes the collapsing header and footer
 * according to the MV's play type. Both work through the header view-stub binding, so while
 * mViewStubHeaderBinding is null their safe calls on it do nothing. initPlayTag shares one handler
 * whose pending callbacks it clears on each call. The first call to initPlayerView only sets
 * shouldMeasure and returns, and only later calls apply the layout.
 */
package com.telmezo.android.renvolix.section.playback

import android.animation.ObjectAnimator
import android.os.Handler
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.res.ResourcesCompat
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.app.AppResourceCache
import com.telmezo.android.renvolix.common.baseview.KaraBindFragment
import com.telmezo.android.renvolix.data.bean.MV
import com.telmezo.android.renvolix.databinding.FragmentPlaybackBinding
import com.telmezo.android.renvolix.databinding.PlaybackHeaderBinding
import com.telmezo.android.renvolix.databinding.PlaybackHintBinding
import com.telmezo.android.renvolix.databinding.ViewStubPlayTagLayoutBinding
import com.telmezo.android.renvolix.section.playback.opt.LandscapeControlListener
import com.telmezo.android.renvolix.section.playback.opt.PlaybackPanelListener
import com.telmezo.android.renvolix.section.teaching.TeachSingMvPlayHintWidget
import com.telmezo.android.renvolix.utils.DisplayUtils
import com.telmezo.android.renvolix.utils.setGone
import com.telmezo.android.renvolix.utils.setVisible
import com.telmezo.basic.utils.UIUtils
import analytics.AnalyticsTracker
import image.loadStaticImageWithDefaults

class PlaybackFragment : KaraBindFragment<FragmentPlaybackBinding>(), View.OnClickListener, TeachSingMvPlayHintWidget.PlayHintListener, PlaybackClickListener, LandscapeControlListener, PlaybackPanelListener {

    private var mViewStubHeaderBinding: PlaybackHeaderBinding? = null
    private var mViewStubHintBinding: PlaybackHintBinding? = null
    /**
     * Set only when initPlayTag inflates the tag stub itself, so it stays null if the stub was
     * never inflated here.
     */
    private var mViewStubPlayTagBinding: ViewStubPlayTagLayoutBinding? = null
    /**
     * Runs the delayed slide-out and hide steps of the play tag.
     */
    private val handler = Handler()
    private var shouldMeasure = false
    private lateinit var viewModel: PlaybackViewModel

    private fun initPlayTag(mv: MV) {
        val user = mv.user
        if (user?.playTagImage != null) {
            mViewStubHeaderBinding?.run {
                // A ViewStub can be inflated only once because inflating removes it from its
                // parent, so the check keeps a repeat call from inflating it a second time.
                if (!viewStubPlayTagLayout.isInflated) {
                    viewStubPlayTagLayout.viewStub?.let {
                        mViewStubPlayTagBinding = ViewStubPlayTagLayoutBinding.bind(it.inflate())
                    }
                }
            }

            mViewStubPlayTagBinding?.playTagLayout?.setVisible()
            // Slide distance is 38dp plus the tag text's measured width, with empty text measuring
            // as zero. For example, at density 2 with text 100px wide, the distance is 76 + 100 =
            // 176px.
            val textLength = DisplayUtils.dpIntToPx(38) + (mViewStubPlayTagBinding?.playTagTxt?.paint?.measureText((mv.user?.playTagImage
                ?.text
                ?: "")) ?: 0F)
            mViewStubPlayTagBinding?.playTagTxt?.text = mv.user?.playTagImage?.text
            mViewStubPlayTagBinding?.playTagBgImg?.loadStaticImageWithDefaults(mv.user?.playTagImage?.bgImage)
            mViewStubPlayTagBinding?.playTagLevelImg?.loadStaticImageWithDefaults(mv.user?.playTagImage?.icon)
            // Slides the tag in from that distance to its resting place over 300 ms.
            val playTagAnimator1 = ObjectAnimator.ofFloat(mViewStubPlayTagBinding?.playTagLayout, "translationX", textLength, 0F)
            playTagAnimator1.duration = 300
            playTagAnimator1.start()
            // Drops every pending callback so that timers from an earlier tag cannot hide or move
            // the new one early.
            handler.removeCallbacksAndMessages(null)
            // The slide-out starts at 3300 ms and ends at 3600 ms, when the next callback hides
            // the layout. Each check skips only when an activity exists and is finishing or
            // destroyed, so a null activity still runs the step.
            handler.postDelayed({
                if (activity?.isFinishing != true && activity?.isDestroyed != true) {
                    val playTagAnimator = ObjectAnimator.ofFloat(mViewStubPlayTagBinding?.playTagLayout, "translationX", 0F, textLength)
                    playTagAnimator.duration = 300
                    playTagAnimator.start()
                }
            }, 3300)
            handler.postDelayed({
                if (activity?.isFinishing != true && activity?.isDestroyed != true) {
                    mViewStubPlayTagBinding?.playTagLayout?.setGone()
                }
            }, 3600)
        } else {
            // Without a tag image, hides a tag left over from an earlier MV.
            mViewStubPlayTagBinding?.playTagLayout?.setGone()
        }
    }

    private fun initPlayerView(mv: MV) {
        if (!shouldMeasure) {
            shouldMeasure = true
            return
        }
        resetColor()
        mViewBinding.flCommentTag.setOnClickListener {
            AnalyticsTracker.logEvent("event_playback_comment_back_to_top", null)
        }
        val layoutParams = mViewBinding.collapsingLayout.layoutParams
        // The branches are checked in order, so playType 3 wins over either template flag. Header
        // heights are 250dp, 0.44 of the screen width (1080px gives 475px), or 220dp.
        when {
            mv.playType == 3 -> {
                refreshBottomBarColor(true, mv)
                initPlayContent(mv, DisplayUtils.dpIntToPx(250).toInt())
            }
            mv.isMidiTemplete -> {
                refreshBottomBarColor(true, mv)
                mViewBinding.playbackPager?.changeDarkColor()
                initPlayContent(mv, (AppResourceCache.screenWidth * 0.44).toInt())
            }
            mv.isLandScapeMidiTemplete -> {
                refreshBottomBarColor(true, mv)
                initPlayContent(mv, DisplayUtils.dpIntToPx(220).toInt())
            }
            else -> {
                refreshBottomBarColor(true, mv)
                // A local anonymous function, so each bare return below leaves only this function
                // and skips every later step when a layout-params cast fails or the header binding
                // is null.
                val hideCommentViews = fun() {
                    mViewBinding.flCommentTag.setGone()
                    mViewStubHeaderBinding?.playbackPlayer?.setGone()
                    mViewStubHeaderBinding?.controlFooterView?.setGone()
                    mViewBinding.collapsingLayout.setShowAnim(false)
                    mViewBinding.collapsingLayout.minimumHeight = 0
                    // Makes the collapsing header a square as wide as the screen.
                    layoutParams.height = UIUtils.getScreenWidth(context)
                    layoutParams.width = UIUtils.getScreenWidth(context)
                    mViewBinding.collapsingLayout.layoutParams = layoutParams
                    (mViewStubHeaderBinding?.progressBar?.layoutParams as? RelativeLayout.LayoutParams
                            ?: return)
                            .bottomMargin = 0
                    (mViewBinding.footerLayout.layoutParams as? CoordinatorLayout.LayoutParams ?: return)
                            .topMargin = 0
                    mViewStubHeaderBinding?.footerBgView?.setGone()
                    // Publishes the quick-send gift top margin (58dp) through the view model for
                    // observers.
                    viewModel.quickSendGiftLayoutTopMargin.postValue(UIUtils.dp2px(58F, App.getContext2()).toInt())
                    mViewStubHintBinding?.blurView?.setVisible()
                    mViewStubHeaderBinding?.controlFooterView?.setGone()
                    // Places the danmaku view above the progress bar, filling the height but
                    // keeping 82dp clear at the bottom.
                    val params =
                            mViewStubHeaderBinding?.danmakuView?.layoutParams as RelativeLayout.LayoutParams
                    params.addRule(RelativeLayout.ABOVE, com.telmezo.basic.R.id.progressBar)
                    params.height = ViewGroup.LayoutParams.MATCH_PARENT
                    params.bottomMargin = UIUtils.dp2px(82F, App.getContext2()).toInt()
                    mViewStubHeaderBinding?.danmakuView?.layoutParams = params
                    // Only visibleType 5 shows the footer background with that color resource; any
                    // other type hides it.
                    if (mv.visibleType == 5) {
                        mViewStubHeaderBinding?.footerBgView?.setVisible()
                        mViewStubHeaderBinding?.footerBgView?.setBackgroundColor(ResourcesCompat.getColor(resources, 2131099971, null))
                    } else
                        mViewStubHeaderBinding?.footerBgView?.setGone()

                    // Lets the footer shrink to its content after its top margin is cleared.
                    val lp = mViewBinding.footerLayout.layoutParams
                    lp.height = ViewGroup.LayoutParams.WRAP_CONTENT
                    mViewBinding.footerLayout.layoutParams = lp
                }
                // Invoked right away; it is not kept for later use.
                hideCommentViews()

            }
        }
    }

}
