/*
 * Handles three things in the playback screen: the quick-send gift button toggle animation,
 * resuming an action that was deferred until the user logged in, and liking a danmaku. The gift
 * toggle stores the chosen gift in the button's tag. It builds one AnimatorSet on first use and
 * replays it, and the set reads that tag when it starts to pick the icon. Before login, callers
 * record `viewModel.loginJumpAction` together with the danmaku, view, comment or gift type it
 * needs. `continueLoginAction` dispatches on that code and then clears it. `viewModel` must be
 * assigned before any of these methods run.
 */
package com.telmezo.android.renvolix.section.playback

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.os.MessageQueue
import android.view.View
import android.view.animation.DecelerateInterpolator
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.baseview.KaraBindFragment
import com.telmezo.android.renvolix.common.log.UmengLogger
import com.telmezo.android.renvolix.data.bean.Comment
import com.telmezo.android.renvolix.data.bean.Danmaku
import com.telmezo.android.renvolix.databinding.FragmentPlaybackBinding
import com.telmezo.android.renvolix.databinding.LayoutQuickSendGiftButtonBinding
import com.telmezo.android.renvolix.databinding.PlaybackHeaderBinding
import com.telmezo.android.renvolix.liveroom.LiveRoomActivity
import com.telmezo.android.renvolix.section.desirewall.DesirePublishActivity
import com.telmezo.android.renvolix.section.playback.opt.LandscapeControlListener
import com.telmezo.android.renvolix.section.playback.opt.PlaybackPanelListener
import com.telmezo.android.renvolix.section.teaching.TeachSingMvPlayHintWidget

/**
 * The MV playback UI, work as main screen of playback feature.
 */
class PlaybackFragment : KaraBindFragment<FragmentPlaybackBinding>(), View.OnClickListener,
                         TeachSingMvPlayHintWidget.PlayHintListener, PlaybackClickListener,
                         LandscapeControlListener, PlaybackPanelListener {

    // region Quick send gift button

    /**
     * Animate collapse/expand on toggling quick send gift type
     *
     * @param showStickGift when true, display stick gift, otherwise heart gift
     */
    private fun collapseQuickSendGiftButtonAnim(showStickGift: Boolean) {
        // The tag is written before the animation starts because the fade-in start listener reads
        // it to choose the icon, so the cached set always shows the latest choice.
        if (showStickGift) {
            mViewStubQuickSendGiftBinding?.quickSendGiftButton?.tag = "stick_gift"
        } else {
            mViewStubQuickSendGiftBinding?.quickSendGiftButton?.tag = "heart_gift"
        }
        // The animator graph is built only on the first call and reused afterwards; every listener
        // reads the binding property at run time, so each run sees the current binding.
        if (quickSendStickButtonShowAnimator == null) {
            // Fades the icon and text out over 240 ms.
            val quickSendButtonShowAlphaValueAnimator1: ValueAnimator = ValueAnimator.ofFloat(1f, 0f)
            quickSendButtonShowAlphaValueAnimator1.duration = 240L
            quickSendButtonShowAlphaValueAnimator1.repeatCount = 0
            quickSendButtonShowAlphaValueAnimator1.addUpdateListener {
                mViewStubQuickSendGiftBinding?.ivQuickSendGiftIcon
                        ?.alpha = it.animatedValue as Float
                mViewStubQuickSendGiftBinding?.tvQuickSendGiftText
                        ?.alpha = it.animatedValue as Float
            }
            // Fades them back in over 280 ms; inside animatorSet2 this starts 80 ms after the
            // fade-out ends.
            val quickSendButtonShowAlphaValueAnimator2: ValueAnimator = ValueAnimator.ofFloat(0f, 1f)
            quickSendButtonShowAlphaValueAnimator2.duration = 280L
            quickSendButtonShowAlphaValueAnimator2.repeatCount = 0
            quickSendButtonShowAlphaValueAnimator2.addUpdateListener {
                mViewStubQuickSendGiftBinding?.ivQuickSendGiftIcon
                        ?.alpha = it.animatedValue as Float
                mViewStubQuickSendGiftBinding?.tvQuickSendGiftText
                        ?.alpha = it.animatedValue as Float
            }
            quickSendButtonShowAlphaValueAnimator2.addListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animation: Animator) {}
                override fun onAnimationEnd(animation: Animator) {}
                override fun onAnimationCancel(animation: Animator) {}
                // The icon is swapped and the text cleared at the start of the fade-in, when alpha
                // begins at 0, so the change happens while the button content is invisible.
                override fun onAnimationStart(animation: Animator) {
                    mViewStubQuickSendGiftBinding?.ivQuickSendGiftIcon?.setImageResource(
                            if (mViewStubQuickSendGiftBinding?.quickSendGiftButton?.tag as? String == "stick_gift") {
                                R.drawable.qusend_gift_lipstick
                            } else {
                                R.drawable.qusend_gift_heart
                            }
                    )
                    mViewStubQuickSendGiftBinding?.tvQuickSendGiftText?.text = null
                }
            })
            // Keyframes grow the icon from 0, overshoot to 1.15, dip to 0.985 and settle at 1.0
            // over 1040 ms, running alongside the fade-in.
            val quickSendButtonShowScaleAnimator: ValueAnimator = ValueAnimator.ofFloat(0f, 1.15f, 0.985f, 1.0f)
            quickSendButtonShowScaleAnimator.duration = 1040L
            quickSendButtonShowScaleAnimator.repeatCount = 0
            quickSendButtonShowScaleAnimator.interpolator = DecelerateInterpolator()
            quickSendButtonShowScaleAnimator.addUpdateListener {
                mViewStubQuickSendGiftBinding?.ivQuickSendGiftIcon
                        ?.scaleX = it.animatedValue as Float
                mViewStubQuickSendGiftBinding?.ivQuickSendGiftIcon
                        ?.scaleY = it.animatedValue as Float
            }
            // Slides the whole button right by up to 0.6 of its width; for a 100 px wide button
            // the final translationX is 60 px.
            val quickSendButtonShowAnimator: ValueAnimator = ValueAnimator.ofFloat(0f, 1.0f)
            // Runs from 120 ms to 400 ms after the set starts, in parallel with the fade sequence.
            quickSendButtonShowAnimator.startDelay = 120L
            quickSendButtonShowAnimator.duration = 280L
            quickSendButtonShowAnimator.repeatCount = 0
            quickSendButtonShowAnimator.addUpdateListener {
                mViewStubQuickSendGiftBinding?.quickSendGiftButton?.let { button ->
                    button.translationX = button.width * (it.animatedValue as Float) * 0.6f
                }
            }
            // Total length: 240 ms fade-out, then 80 ms delay plus the longer of 280 and 1040 ms,
            // which gives 1360 ms.
            quickSendStickButtonShowAnimator = AnimatorSet()
            val animatorSet1 = AnimatorSet()
            val animatorSet2 = AnimatorSet()
            animatorSet2.playTogether(quickSendButtonShowAlphaValueAnimator2, quickSendButtonShowScaleAnimator)
            animatorSet2.startDelay = 80L
            animatorSet1.playSequentially(quickSendButtonShowAlphaValueAnimator1, animatorSet2)
            quickSendStickButtonShowAnimator?.playTogether(animatorSet1, quickSendButtonShowAnimator)
        }
        quickSendStickButtonShowAnimator?.start()
    }

    // endregion

    private val commentIdleHandler = MessageQueue.IdleHandler {
        // Opens the comment input with no reply target.
        startComment(null)
        // Returning false removes this idle handler after its single run.
        false
    }

    /**
     * Resume the action that was pending on login.
     */
    private fun continueLoginAction() {
        // Each branch handles one action code; a code with no branch here is simply cleared at the
        // end.
        when (viewModel.loginJumpAction) {
            1 -> {
                // The gift flows proceed only when `AccountManager.isDifferentUid` returns true
                // for the uid saved before login.
                if (AccountManager.instance.isDifferentUid(viewModel.loginJumpUid)) {
                    startGift()
                }
            }
            2 -> {
                if (AccountManager.instance.isDifferentUid(viewModel.loginJumpUid)) {
                    // `loginJumpGiftType` is the Boolean gift type recorded before login, passed
                    // unchanged.
                    mViewStubHeaderBinding
                            ?.playbackGift
                            ?.sendGift(loginJumpGiftType)
                }
            }
            4 -> {
                if (AccountManager.instance.isDifferentUid(viewModel.loginJumpUid)) {
                    context?.let { context ->
                        val singerUid = viewModel.mvData.value?.user?.uid
                        val singerScreenName = viewModel.mvData.value?.user?.screenName
                        // A kolType of exactly 1 marks the singer as KOL; null or any other value
                        // gives false.
                        val singerIsKol = viewModel.mvData.value?.user?.kolType == 1
                        DesirePublishActivity.launch(context,
                                singerUid, singerScreenName, null, null,
                                singerIsKol, "playback", viewModel.extra)
                    }
                }
            }
            5 -> {
                startComment(loginJumpComment)
            }
            7 -> {
                // With no lounge, the pending action is cleared here, because the early return
                // skips the reset at the end.
                val lounge = viewModel.mvData.value?.lounge ?: run { viewModel.loginJumpAction = 0; return }
                // Playback is stopped before entering the live room.
                if (viewModel.playingData.value == true) {
                    viewModel.stopPlay()
                }
                activity?.also {
                    LiveRoomActivity.enterRoom(it, 1,
                            lounge.roomId, lounge.owner?.uid, 4, openUrl = lounge.openUrl)
                }
            }
            8 -> {
                // The mutable fields are copied to locals so the null checks smart-cast; both the
                // danmaku and its view are required.
                val opt = loginDanmaku
                val view = loginDanmakuOperaView
                if (opt != null && view != null) {
                    doDanmakuLike(view, opt)
                }
            }
            9 -> {
                val opt = loginDanmaku
                val view = loginDanmakuOperaView
                if (opt != null && view != null) {
                    doDanmakuRecall(view, opt)
                }
            }
            10 -> {
                // Reporting only uses the danmaku, but it still runs only if the view was recorded
                // too.
                if (loginDanmakuOperaView != null) {
                    loginDanmaku?.let {
                        doDanmakuReport(it)
                    }
                }
            }
        }
        // Clearing the code keeps the same action from replaying on a later call.
        viewModel.loginJumpAction = 0
    }

    /**
     * Danmaku whose like, recall or report was deferred until login.
     */
    private var loginDanmaku: Danmaku? = null
    /**
     * View the deferred danmaku operation targets.
     */
    private var loginDanmakuOperaView: View? = null
    /**
     * Comment passed to `startComment` after login.
     */
    private var loginJumpComment: Comment? = null
    /**
     * Gift type passed to `sendGift` after login.
     */
    private var loginJumpGiftType: Boolean = false

    /**
     * Cached gift toggle animation; null until the first toggle.
     */
    private var quickSendStickButtonShowAnimator: AnimatorSet? = null

    /**
     * Stub-inflated bindings stay null until inflated, which is why every access uses safe calls.
     */
    internal var mViewStubHeaderBinding: PlaybackHeaderBinding? = null
    internal var mViewStubQuickSendGiftBinding: LayoutQuickSendGiftButtonBinding? = null

    /**
     * Disable record singing by the MV's sing rule, or when the song is not enabled.
     */
    private fun disableSing(): Boolean =
            viewModel.mvData.value?.singRuleType == 1
                    || viewModel.mvData.value?.song?.isEnabled != 1

    /**
     * Reading this before assignment throws `UninitializedPropertyAccessException`.
     */
    internal lateinit var viewModel: PlaybackViewModel

    // region Danmaku opt

    private fun doDanmakuLike(view: View, danmaku: Danmaku) {
        // Without an attached activity, nothing is logged or sent.
        if (activity == null) {
            return
        }
        // A hasLiked of 1 makes this an unlike request; any other value makes it a like.
        val isLike: Boolean = danmaku.hasLiked != 1
        // These keys are written into the shared extra map and stay there for later logging and
        // launches that pass it.
        viewModel.mvData.value?.apply {
            viewModel.extra.put("mv_id", mvId.toString())
            viewModel.extra.put("danmaku_id", danmaku.danmakuId.toString())
        }
        UmengLogger.instance.logEventWithParams(
                "minisite",
                if (isLike) {
                    "click_danmu_uploaded_like"
                } else {
                    "click_danmu_uploaded_unlike"
                },
                viewModel.extra
        )
        // The callback gets the danmaku, the like direction and the view so it can update them
        // when the request completes.
        viewModel.likeDanamaku(danmaku.danmakuId.toString(), isLike,
                DanmakuLikeCallback(danmaku, isLike, view))
    }

    // endregion

}
