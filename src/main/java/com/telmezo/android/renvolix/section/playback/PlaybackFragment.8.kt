/*
 * Lays out the playback screen for an MV and manages the one-time reward hint. initMvViewTask
 * reads viewModel.viewTask and two default-pref flags to decide whether to inflate and show the
 * reward stub. initPlayContent resizes the collapsing header, footer, progress bar, danmaku view
 * and footer background for portrait or landscape playback. It also writes the shared companion
 * margins and posts a gift-layout margin to viewModel. Both methods expect mViewStubHeaderBinding
 * to be set first; when it is null, the reward stub is skipped and initPlayContent returns after
 * resizing the header.
 */
package com.telmezo.android.renvolix.section.playback

import android.content.SharedPreferences
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.res.ResourcesCompat
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.common.baseview.KaraBindFragment
import com.telmezo.android.renvolix.common.storage.StoragePrefs
import com.telmezo.android.renvolix.data.bean.MV
import com.telmezo.android.renvolix.databinding.FragmentPlaybackBinding
import com.telmezo.android.renvolix.databinding.PlaybackHeaderBinding
import com.telmezo.android.renvolix.databinding.PlaybackHintBinding
import com.telmezo.android.renvolix.databinding.ViewStubRewardBinding
import com.telmezo.android.renvolix.section.playback.opt.LandscapeControlListener
import com.telmezo.android.renvolix.section.playback.opt.PlaybackPanelListener
import com.telmezo.android.renvolix.section.teaching.TeachSingMvPlayHintWidget
import com.telmezo.android.renvolix.utils.DisplayUtils
import com.telmezo.android.renvolix.utils.setGone
import com.telmezo.android.renvolix.utils.setVisible
import com.telmezo.android.renvolix.utils.setVisibleOrGone
import com.telmezo.android.renvolix.utils.toastCenterString
import com.telmezo.basic.utils.UIUtils

class PlaybackFragment : KaraBindFragment<FragmentPlaybackBinding>(),
    View.OnClickListener,
    TeachSingMvPlayHintWidget.PlayHintListener,
    PlaybackClickListener,
    LandscapeControlListener,
    PlaybackPanelListener {


    companion object {

        /**
         * Companion fields are shared by every instance of the fragment; initPlayContent
         * overwrites the two margins on each call.
         */
        private var progress_margin: Float = .0f
        /**
         * Assigned straight to a layout height, so this is in pixels, not dp.
         */
        private val scroll_height = 200
        private var footer_margin: Float = .0f
    }

    private var mViewStubHintBinding: PlaybackHintBinding? = null

    /**
     * Header stub binding, read by both methods; it stays null until set elsewhere.
     */
    internal var mViewStubHeaderBinding: PlaybackHeaderBinding? = null
    private var mViewStubRewardBinding: ViewStubRewardBinding? = null

    internal lateinit var viewModel: PlaybackViewModel

    /**
     * Returns early when the fragment is detached or its activity is destroyed, so
     * requireActivity() and getString() cannot fail here.
     */
    private fun initMvViewTask() {
        if (activity == null || requireActivity().isDestroyed) {
            return
        }
        // No task, or a task already marked viewed, hides the reward UI instead of showing it.
        if (viewModel.viewTask == null || viewModel.viewTask!!.viewed) {
            hideMvViewTask()
        } else {
            // Inflates the reward stub only once; later calls reuse mViewStubRewardBinding.
            if (mViewStubHeaderBinding?.viewStubReward?.isInflated == false) {
                mViewStubHeaderBinding?.viewStubReward?.viewStub?.let {
                    mViewStubRewardBinding = ViewStubRewardBinding.bind(it.inflate())
                }
            }
            mViewStubRewardBinding?.mvRewardLayout?.visibility = View.VISIBLE
            // Only the key's presence is checked, so the toast appears the first time and never
            // again on this install.
            if (!StoragePrefs.getDefaultPrefs().contains("mv_reward_start_toast")) {
                toastCenterString(App.context2, getString(R.string.Tips_NewMVSupport))
                val editor: SharedPreferences.Editor =
                        StoragePrefs.getDefaultPrefs().edit()
                editor.putBoolean("mv_reward_start_toast", true)
                editor.apply()
            }
            // The reward tip is also a one-time hint: the flag is written right away, and the tip
            // hides on tap or after 3000 ms, whichever comes first.
            if (!StoragePrefs.getDefaultPrefs().contains("mv_reward")) {
                mViewStubRewardBinding?.mvRewardTip?.visibility = View.VISIBLE
                mViewStubRewardBinding?.mvRewardTip?.setOnClickListener { mViewStubRewardBinding?.mvRewardTip?.visibility = View.GONE }
                val editor: SharedPreferences.Editor =
                        StoragePrefs.getDefaultPrefs().edit()
                editor.putBoolean("mv_reward", true)
                editor.apply()
                mViewStubRewardBinding?.mvRewardTip?.postDelayed(
                    { mViewStubRewardBinding?.mvRewardTip?.visibility = View.GONE },
                    3000
                )
            } else {
                mViewStubRewardBinding?.mvRewardTip?.visibility = View.GONE
            }
        }
    }


    /**
     * Expands the app bar and scrolls the footer to the top before resizing, so every new MV
     * starts from the same layout.
     */
    private fun initPlayContent(mv: MV, collapsingHeight: Int) {

        val params =
                mViewBinding.collapsingLayout.layoutParams
        mViewBinding.appbar.setExpanded(true)
        mViewBinding.footerLayout.scrollTo(0, 0)

        // Uses the measured height, so a container not yet laid out yields 0 and the header gets
        // only the extra margin.
        var mPlaybackContainerTargetHeight = mViewBinding.playbackContainer.height

        if (mv.isLandScapePlay) {
            // landscape playback uses three fifths of the container height
            val everyRatio = mPlaybackContainerTargetHeight / 5
            // Integer division truncates: a height of 1003 gives 200 per fifth and a target of
            // 600.
            mPlaybackContainerTargetHeight = everyRatio * 3
        }

        mViewBinding.playbackContainer.setPadding(0, 0, 0, 0)
        mViewBinding.collapsingLayout.setShowAnim(true)

        mViewBinding.collapsingLayout.minimumHeight =
            collapsingHeight

        // Portrait adds 10 dp under the video; landscape uses the three-fifths height exactly.
        params.height =
            (mPlaybackContainerTargetHeight + if (!mv.isLandScapePlay) UIUtils.dp2px(
                10f,
                App.context2
            ).toInt() else 0)

        mViewBinding.collapsingLayout.layoutParams = params

        // In portrait, the footer's negative top margin pulls it 168.5 dp up over the header, and
        // the progress bar is raised by the same amount so it stays above the footer; in landscape
        // both are 0.
        footer_margin = if (!mv.isLandScapePlay) DisplayUtils.dpFloatToPx(168.5f) else DisplayUtils.dpFloatToPx(0f)
        progress_margin = if (!mv.isLandScapePlay) DisplayUtils.dpFloatToPx(168.5f) else DisplayUtils.dpFloatToPx(0f)
        // A missing header binding or a layout param of another type ends the method here, after
        // the header height has already been applied.
        val lp =
                (mViewStubHeaderBinding?.progressBar?.layoutParams as? RelativeLayout.LayoutParams)
                        ?: return
        lp.bottomMargin = progress_margin.toInt()

        val footerLayoutParams =
                (mViewBinding.footerLayout.layoutParams
                        as? CoordinatorLayout.LayoutParams)
                        ?: return
        footerLayoutParams.topMargin = -footer_margin.toInt()

        val sendGiftLayoutTopMargin = UIUtils.dp2px(158f, App.context2).toInt()


        // postValue delivers the 158 dp margin to observers asynchronously on the main thread, the
        // same for both orientations.
        viewModel.quickSendGiftLayoutTopMargin.postValue(sendGiftLayoutTopMargin)

        val lpDanmaku: RelativeLayout.LayoutParams =
                mViewStubHeaderBinding?.danmakuView?.layoutParams as RelativeLayout.LayoutParams
        // Dropping the ABOVE rule frees the danmaku view from its anchor, leaving a fixed 243 dp
        // height with no bottom margin.
        lpDanmaku.removeRule(RelativeLayout.ABOVE)
        lpDanmaku.height = UIUtils.dp2px(243f, App.context2).toInt()
        lpDanmaku.bottomMargin = 0
        mViewStubHeaderBinding?.danmakuView?.layoutParams = lpDanmaku

        val scrollLayoutParams = mViewBinding.footerLayout.layoutParams
        if (!mv.isLandScapePlay) {
            scrollLayoutParams.height = scroll_height
        } else {
            // Landscape lets the footer wrap its content; the height is only reassigned when it is
            // not already WRAP_CONTENT.
            if (scrollLayoutParams.height != ViewGroup.LayoutParams.WRAP_CONTENT) {
                scrollLayoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            }
        }
        mViewBinding.footerLayout.layoutParams = scrollLayoutParams


        // The blur view shows only in landscape and the control footer only in portrait, while the
        // player view starts hidden either way.
        mViewStubHintBinding?.blurView?.setVisibleOrGone(mv.isLandScapePlay)
        mViewStubHeaderBinding?.controlFooterView?.setVisibleOrGone(!mv.isLandScapePlay)
        mViewStubHeaderBinding?.playbackPlayer?.setGone()


        // MIDI templates, in either orientation, show flMidi instead of calling setPlayer on the
        // player view.
        if (!mv.isMidiTemplete && !mv.isLandScapeMidiTemplete) {
            mViewStubHeaderBinding?.playbackPlayer?.setPlayer()
            mViewStubHeaderBinding?.flMidi?.setGone()
        } else {
            mViewStubHeaderBinding?.flMidi?.setVisible()
        }

        // For visibleType 5, the footer background is stretched between the progress bar's top and
        // bottom edges instead of being pinned to the parent's bottom.
        if (mv.visibleType == 5) {
            val bgLp =
                (mViewStubHeaderBinding?.footerBgView?.layoutParams as? RelativeLayout.LayoutParams)
                    ?: return
            bgLp.addRule(RelativeLayout.ALIGN_TOP, com.telmezo.basic.R.id.progressBar)
            bgLp.addRule(RelativeLayout.ALIGN_BOTTOM, com.telmezo.basic.R.id.progressBar)
            bgLp.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
            if (!mv.isLandScapePlay) {

                // Portrait uses a translucent white fill and clears the home background; landscape
                // hides the footer background.
                mViewStubHeaderBinding?.footerBgView?.setBackgroundColor(
                        ResourcesCompat.getColor(
                                resources,
                                R.color.color_a3ffffff,
                                null
                        )
                )
                mViewBinding.viewHomeBg.setBackgroundColor(Color.TRANSPARENT)
                mViewStubHeaderBinding?.footerBgView?.setVisible()
            } else {

                mViewStubHeaderBinding?.footerBgView?.setGone()
            }
            mViewStubHeaderBinding?.footerBgView?.layoutParams = bgLp

        } else {
            // Other types reset the footer background to a screen-width-tall area anchored at the
            // parent bottom, undoing the progress-bar alignment a previous visibleType 5 MV may
            // have left.
            val bgLp =
                (mViewStubHeaderBinding?.footerBgView?.layoutParams as? RelativeLayout.LayoutParams)
                    ?: return
            bgLp.height = UIUtils.getScreenWidth(context)
            bgLp.removeRule(RelativeLayout.ALIGN_TOP)
            bgLp.removeRule(RelativeLayout.ALIGN_BOTTOM)
            bgLp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
            mViewStubHeaderBinding?.footerBgView?.layoutParams = bgLp
            if (!mv.isLandScapePlay) {

                // The gradient drawable is used only in portrait; landscape hides this view as in
                // the other branch.
                mViewStubHeaderBinding?.footerBgView?.setBackgroundResource(
                        R.drawable.bg_playback_gradient_footer
                )
                mViewStubHeaderBinding?.footerBgView?.setVisible()
                mViewBinding.viewHomeBg.setBackgroundColor(Color.TRANSPARENT)
            } else {
                mViewStubHeaderBinding?.footerBgView?.setGone()
            }
        }
    }

}
