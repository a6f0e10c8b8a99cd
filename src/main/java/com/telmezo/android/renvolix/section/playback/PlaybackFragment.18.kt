/*
 * Shows an animated quick heart-gift button on the playback screen and opens a dialog for sending
 * that gift. showQuickSendGiftButtonAnim starts a 30-second timer that later hides or collapses
 * the button. It then builds a reusable animator once: a slide-in, followed by the icon scaling
 * and fading in together. showQuickSendGiftDialog looks up the gift's coin cost, shows a
 * QuickSendGiftDialog and passes its send action to quickSendGift with success and failure
 * handlers. Both paths log "banner" events tagged with the current mv id, or an empty string when
 * no mv data is loaded.
 */
package com.telmezo.android.renvolix.section.playback

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.text.format.DateUtils
import android.view.View
import android.view.animation.DecelerateInterpolator
import androidx.lifecycle.lifecycleScope
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.common.baseview.KaraBindFragment
import com.telmezo.android.renvolix.common.gift.GiftManager
import com.telmezo.android.renvolix.common.gift.QuickSendGiftDialog
import com.telmezo.android.renvolix.common.log.AnalyticsTracker
import com.telmezo.android.renvolix.databinding.FragmentPlaybackBinding
import com.telmezo.android.renvolix.databinding.LayoutQuickSendGiftButtonBinding
import com.telmezo.android.renvolix.databinding.PlaybackHeaderBinding
import com.telmezo.android.renvolix.section.playback.opt.LandscapeControlListener
import com.telmezo.android.renvolix.section.playback.opt.PlaybackPanelListener
import com.telmezo.android.renvolix.section.teaching.TeachSingMvPlayHintWidget
import com.telmezo.android.renvolix.utils.gone
import com.telmezo.android.renvolix.utils.invisible
import com.telmezo.android.renvolix.utils.visible
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay

class PlaybackFragment : KaraBindFragment<FragmentPlaybackBinding>(), View.OnClickListener, TeachSingMvPlayHintWidget.PlayHintListener,
        PlaybackClickListener, LandscapeControlListener, PlaybackPanelListener {

    /**
     * Must be assigned before either method below runs, because both read viewModel.mvData for
     * logging and a lateinit read before assignment throws.
     */
    lateinit var viewModel: PlaybackViewModel

    /**
     * Built on the first show only; later shows restart this same set instead of rebuilding the
     * animation graph.
     */
    private var quickSendGiftButtonShowAnimator: AnimatorSet? = null
    private var mViewStubQuickSendGiftBinding: LayoutQuickSendGiftButtonBinding? = null
    private var mViewStubHeaderBinding: PlaybackHeaderBinding? = null
    private fun showQuickSendGiftButtonAnim() {
        // Cancelling the previous job makes every show restart the 30-second countdown instead of
        // stacking several hide actions.
        hideQuickSendGiftButtonJob?.cancel()
        // The block only runs while the fragment is at least STARTED, so the hide can come later
        // than 30 s if the fragment is stopped meanwhile.
        hideQuickSendGiftButtonJob = lifecycleScope.launchWhenStarted {
            delay(30 * DateUtils.SECOND_IN_MILLIS)
            val giftList = mViewStubHeaderBinding?.playbackGift?.hasSendGift
            // hasSendGift comes through safe calls and may be null when the header binding is
            // absent; null takes the collapse branch like false.
            if (giftList == true) {
                mViewStubQuickSendGiftBinding?.quickSendGiftButton?.gone()
            } else {
                collapseQuickSendGiftButtonAnim(false)
            }
        }
        mViewStubQuickSendGiftBinding?.quickSendGiftButton?.tag = "heart_gift"

        if (quickSendGiftButtonShowAnimator == null) {
            // step1: slide the button in from the right edge
            val step1: ValueAnimator = ValueAnimator.ofFloat(0f, 1f).apply {
                duration = 280L
                repeatCount = 0
                addUpdateListener { animation ->
                    mViewStubQuickSendGiftBinding?.quickSendGiftButton?.apply {
                        // The offset shrinks from the full width to zero, e.g. with width 200 an
                        // animated value of 0.25 gives translationX 150, moving the button in from
                        // the right.
                        translationX = width * (1f - (animation.animatedValue as Float))
                    }
                }
                addListener(object : Animator.AnimatorListener {
                    override fun onAnimationRepeat(animation: Animator) {}
                    override fun onAnimationEnd(animation: Animator) {}
                    override fun onAnimationCancel(animation: Animator) {}

                    // Resets translation, icon scale and alpha at the start so a reused animator
                    // always begins from the same hidden state.
                    override fun onAnimationStart(animation: Animator) {
                        mViewStubQuickSendGiftBinding?.apply {
                            quickSendGiftButton.translationX = quickSendGiftButton.width.toFloat()
                            ivQuickSendGiftIcon.scaleX = 0f
                            ivQuickSendGiftIcon.scaleY = 0f
                            ivQuickSendGiftIcon.setImageResource(R.drawable.heart_shape_5)
                            ivQuickSendGiftIcon.alpha = 0f
                            tvQuickSendGiftText.text = getString(R.string.love_gift)
                            quickSendGiftButton.visible()
                        }
                    }
                })
            }
            // step2: the heart icon jump twice
            val step2: ValueAnimator = ValueAnimator.ofFloat(0f, 1.15f, 0.985f, 1f).apply {
                duration = 1040L
                repeatCount = 0
                interpolator = DecelerateInterpolator()
                addUpdateListener { animation ->
                    mViewStubQuickSendGiftBinding?.ivQuickSendGiftIcon?.apply {
                        scaleX = animation.animatedValue as Float
                        scaleY = animation.animatedValue as Float
                    }
                }
            }
            // step3: the heart icon alpha change
            val step3: ValueAnimator = ValueAnimator.ofFloat(0f, 1f).apply {
                duration = 280L
                repeatCount = 0
                addUpdateListener { animation ->
                    mViewStubQuickSendGiftBinding?.ivQuickSendGiftIcon?.apply {
                        alpha = animation.animatedValue as Float
                    }
                }
            }

            // Step1 runs alone for 280 ms, then steps 2 and 3 run in parallel, so one full show
            // lasts 280 + max(1040, 280) = 1320 ms.
            quickSendGiftButtonShowAnimator = AnimatorSet().apply {
                playSequentially(
                    step1,
                    AnimatorSet().apply {
                        playTogether(step2, step3)
                    }
                )
            }
        }
        // INVISIBLE keeps the view in layout, so it has a measured width; post defers the start
        // until after layout, when step1 reads that width.
        mViewStubQuickSendGiftBinding?.quickSendGiftButton?.invisible()
        mViewStubQuickSendGiftBinding?.quickSendGiftButton?.post {
            quickSendGiftButtonShowAnimator?.start()
        }
        AnalyticsTracker.logEvent(
                "banner",
                "show",
                mapOf(
                        "activity_name" to "love_gift",
                        "mv_id" to (viewModel.mvData.value?.mvIdStr ?: "")
                )
        )
    }
    /**
     * Holds the pending hide timer so the next call to showQuickSendGiftButtonAnim can cancel it.
     */
    var hideQuickSendGiftButtonJob: Job? = null

    private fun showQuickSendGiftDialog() {
        // Without an attached activity there is nothing to host the dialog, so the method returns
        // silently.
        val activity = activity
                ?: return
        val giftId = 7004L
        // Falls back to a cost of 1 when GiftManager has no resource entry for this gift id.
        val costCount = GiftManager.getGiftResources()[giftId]?.coinCount ?: 1
        val dialog = QuickSendGiftDialog(
                activity,
                msg = String.format(getString(R.string.Like_Giving_Away1), costCount.toString()),
                cancelable = true,
                heartGiftSendHandler = { dialog, isLongPress ->
            AnalyticsTracker.logEvent(
                    "banner",
                    "click",
                    mapOf(
                            "activity_name" to "love_gift",
                            "activity_sub_name" to "love_gift_give",
                            "mv_id" to (viewModel.mvData.value?.mvIdStr ?: "")
                    )
            )
            quickSendGift(
                    SendGiftSuccessHandler(isLongPress, this, dialog),
                    SendGiftFailHandler(this, activity)
            )
        },
                heartGiftCloseHandler = { isLongClick ->
            AnalyticsTracker.logEvent(
                    "banner",
                    "click",
                    mapOf(
                            "activity_name" to "love_gift",
                            "activity_sub_name" to "love_gift_close",
                            "mv_id" to (viewModel.mvData.value?.mvIdStr ?: "")
                    )
            )
        })
        dialog.show()
    }
}
