/*
 * Drives the playback screen's overlay pieces: the tap-toggled control bar with its auto-hide, a
 * one-off enter animation played from app assets, the follow pop-up and the gift push that can
 * lead to it, and the gift button animation tied to an MV level. The shared handler and the
 * showControlView Runnable carry the delayed hide. The header binding owns the views used by the
 * control bar and the enter animation. viewModel supplies the current MV and records whether the
 * controls and the follow prompt are shown. The gift push reaches the follow pop-up by calling
 * showFollowDialog with reason 1.
 */
package com.telmezo.android.renvolix.section.playback

import android.os.Handler
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.airbnb.lottie.LottieAnimationView
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.baseview.KaraBindFragment
import com.telmezo.android.renvolix.common.gift.GiftManager
import com.telmezo.android.renvolix.data.repository.MvQueue
import com.telmezo.android.renvolix.databinding.FragmentPlaybackBinding
import com.telmezo.android.renvolix.databinding.PlaybackHeaderBinding
import com.telmezo.android.renvolix.databinding.PlaybackHintBinding
import com.telmezo.android.renvolix.databinding.ViewStubEnterAnimBinding
import com.telmezo.android.renvolix.section.feedback.dialog.FeedbackDialog
import com.telmezo.android.renvolix.section.feedback.dialog.OtherMoreDialog
import com.telmezo.android.renvolix.section.playback.opt.LandscapeControlListener
import com.telmezo.android.renvolix.section.playback.opt.PlaybackPanelListener
import com.telmezo.android.renvolix.section.teaching.TeachSingMvPlayHintWidget
import com.telmezo.android.renvolix.utils.gone
import com.telmezo.android.renvolix.utils.invisible
import com.telmezo.android.renvolix.utils.safeLaunch
import com.telmezo.android.renvolix.utils.setVisibleOrGone
import com.telmezo.android.renvolix.utils.visible
import com.tencent.qgame.animplayer.AnimConfig
import com.tencent.qgame.animplayer.inter.IAnimListener
import com.tencent.qgame.animplayer.util.ScaleType

// This excerpt holds part of the PlaybackFragment class: control bar visibility, the enter animation,
// the follow pop-up and gift push flow, and the MV level gift animation.
// Members used here and declared in other parts of the class:
//   private fun cancelMvLevelBottomAnim(giftBtnAnim: LottieAnimationView?)
//   private fun getBottomMenu(onlyContainsGiftBtn: Boolean): View?
//   private fun visibleOrInvisibleProgressGroup(visible: Boolean)
class PlaybackFragment : KaraBindFragment<FragmentPlaybackBinding>(), View.OnClickListener,
    TeachSingMvPlayHintWidget.PlayHintListener, OnLyricListener, LandscapeControlListener,
    PlaybackPanelListener {

    companion object

    private lateinit var viewModel: PlaybackViewModel

    /**
     * Only the footer rule in showControlView reads this: any nonzero offset keeps the control
     * footer gone.
     */
    private var mVerticalOffset = 0
    /**
     * One of the gates in showFollowDialog; while it is false the follow pop-up is never
     * requested.
     */
    private var resumed = false

    private val handler = Handler()

    var mViewStubHeaderBinding: PlaybackHeaderBinding? = null

    private var mViewStubHintBinding: PlaybackHintBinding? = null

    private var mViewStubEnterAnimBinding: ViewStubEnterAnimBinding? = null

    /**
     * Posted with a 1500 ms delay when the controls are shown, so the same toggle runs again later
     * to hide them.
     */
    private val showControlView = Runnable {
        showControlView()
    }

    private var giftBtnAnim: LottieAnimationView? = null

    /**
     * While this is true, showFollowDialog does nothing.
     */
    private var mNotifyDialogShowed: Boolean = false

    /**
     * Works as a toggle keyed on the header progress bar: if it is visible the controls are
     * hidden, otherwise they are shown and an auto-hide is scheduled.
     */
    private fun showControlView() {
        // Drops any pending auto-hide first, so a manual toggle never leaves a stale delayed call
        // that would flip the controls again.
        handler.removeCallbacks(showControlView)
        mViewStubHintBinding?.playbackTop?.showControlView(
            mViewStubHeaderBinding?.progressBar?.isVisible ?: false
        )
        val showControl = mViewStubHeaderBinding?.progressBar?.isVisible ?: false
        if (showControl) {
            viewModel.setControlerShown(false)
            mViewStubHeaderBinding?.playbackControl?.gone()
            mViewStubHeaderBinding?.controlFooterView?.gone()

            visibleOrInvisibleProgressGroup(false)
        } else {
            val mv = viewModel.mvData.value
            // This branch returns before setControlerShown and before the auto-hide is scheduled,
            // and it leaves the footer as it was.
            if (mv?.notHasBookPlayPermission() == true) {
                // Hide playbackControl only.
                mViewStubHeaderBinding?.playbackControl?.gone()
                visibleOrInvisibleProgressGroup(false)
                return
            }
            viewModel.setControlerShown(true)
            mViewStubHeaderBinding?.playbackControl?.visible()
            visibleOrInvisibleProgressGroup(true)
            // After 1500 ms the Runnable calls this method again; if the progress bar is visible
            // by then, the controls are hidden.
            handler.postDelayed(showControlView, 1500L)
            // The footer shows only when the vertical offset is 0 and the MV has playType 3 or
            // either MIDI template flag set to true. For example, playType 3 with offset 0 shows
            // it, while the same MV with offset 40 hides it.
            mViewStubHeaderBinding?.controlFooterView?.let { footerView ->
                footerView.setVisibleOrGone(
                    !((mv?.playType != 3 && mv?.isMidiTemplete != true && mv?.isLandScapeMidiTemplete != true)
                            || mVerticalOffset != 0)
                )
            }
        }
    }

    /**
     * A null or empty path only hides the animation view; otherwise the stub is inflated on demand
     * and the asset at path is played.
     */
    private fun showEnterAnim(path: String?) {
        if (!TextUtils.isEmpty(path)) {
            // inflate enter anim
            mViewStubHeaderBinding?.viewStubEnterAnim?.apply {
                // Inflating only once keeps the binding in mViewStubEnterAnimBinding, so later
                // calls reuse the same view.
                if (!isInflated) {
                    viewStub?.let {
                        mViewStubEnterAnimBinding = ViewStubEnterAnimBinding.bind(it.inflate())
                    }
                }
            }

            mViewStubEnterAnimBinding?.videoViewEnterAnim?.visible()
            activity?.let {
                mViewStubEnterAnimBinding?.videoViewEnterAnim?.setScaleType(ScaleType.CENTER_CROP)
                mViewStubEnterAnimBinding?.videoViewEnterAnim?.setAnimListener(object : IAnimListener {
                    override fun onVideoStart() {
                    }

                    override fun onVideoRender(frameIndex: Int, config: AnimConfig?) {
                    }

                    override fun onVideoConfigReady(config: AnimConfig): Boolean {
                        return super.onVideoConfigReady(config)
                    }

                    override fun onVideoComplete() {
                        // Posting through the view runs the hide on the UI thread's message queue.
                        mViewStubEnterAnimBinding?.videoViewEnterAnim?.post {
                            mViewStubEnterAnimBinding?.videoViewEnterAnim?.gone()
                        }
                    }

                    override fun onVideoDestroy() {
                    }

                    override fun onFailed(errorType: Int, errorMsg: String?) {
                    }
                })
                it.assets?.let { asset ->
                    lifecycleScope.safeLaunch {
                        // path cannot be null here because the empty check above already rejected
                        // null.
                        mViewStubEnterAnimBinding?.videoViewEnterAnim?.startPlay(asset, path!!)
                    }
                }
            }
        } else {
            mViewStubEnterAnimBinding?.videoViewEnterAnim?.gone()
        }
    }

    /**
     * Every guard must hold before the follow prompt is requested: the screen is resumed, the
     * current time is not before the queue's last request time, the user is logged in, none of the
     * listed dialogs is open and the notify dialog has not been shown. reason is passed through to
     * FollowPopupDialog, and the gift push path uses 1.
     */
    private fun showFollowDialog(reason: Int = 0) {
        if (resumed
            && System.currentTimeMillis() >= MvQueue.getInstance().getLastRequestTime()
            && AccountManager.isLoggedIn()
            && !OtherMoreDialog.isShowing()
            && !FeedbackDialog.isShowing()
            && !FollowPopupDialog.isShowing()
            && !mNotifyDialogShowed
        ) {
            viewModel.mvData.value?.let { mv ->
                if (AccountManager.isDifferentUser(mv.user)
                    && mv.user?.isFollow != true
                ) {
                    // Cleared before the request is made, whatever the request's outcome.
                    viewModel.setShouldShowFollow(false)
                    viewModel.requestFollowPopup {
                        // The activity is checked again inside the callback, so the dialog is
                        // shown only to one that is neither finishing nor destroyed, and
                        // postFollowPopup is called only after it is shown.
                        activity?.takeIf { !it.isFinishing && !it.isDestroyed }?.let {
                            FollowPopupDialog(it, mv, reason).show()
                            viewModel.postFollowPopup()
                        }
                    }
                }
            }

        }
    }

    /**
     * Does nothing without an attached activity. The value GiftManager returns goes to
     * viewModel.disposables. Its first callback clears the follow flag, and its second opens the
     * follow pop-up with reason 1.
     */
    private fun showGiftPush() {
        activity?.let { activity ->
            viewModel.disposables.c(
                GiftManager.showGiftPush(activity, { viewModel.setShouldShowFollow(false) }) {
                    showFollowDialog(1)
                }
            )
        }
    }

    /**
     * Swaps the bottom menu's more icon for the Lottie gift animation when level is above 0, and
     * restores the icon otherwise.
     */
    private fun showMvLevelGiftAnim(level: Int) {
        val bottomMenu = getBottomMenu(true)
        // With no bottom menu the animation is cancelled, but the rest still runs: moreView is
        // then null and only giftBtnAnim is touched.
        if (bottomMenu == null) {
            cancelMvLevelBottomAnim(giftBtnAnim)
        }
        val moreView = bottomMenu?.findViewById<ImageView>(R.id.ivOptionMore)
        moreView?.invisible()
        giftBtnAnim?.apply {
            if (level > 0) {
                visible()
                // Clicks on the animation go to this fragment's onClick.
                setOnClickListener(this@PlaybackFragment)
                // One repeat, so the animation plays twice in total.
                repeatCount = 1
                imageAssetsFolder = "mv_level/dark"
                setAnimation(R.raw.mv_gift_bottom_anim)
                addAnimatorListener(
                    LottieFadeOutListener(moreView, this)
                )
                playAnimation()
            } else {
                // Level 0 or below puts the more icon back, then hides and cancels the animation.
                moreView?.visible()
                gone()
                cancelMvLevelBottomAnim(giftBtnAnim)
            }
        }
    }

}
