/*
 * Handles the playback screen's incoming action, bottom-menu theming and per-video teardown.
 * processAction turns the launch action into a flag, a delayed gift prompt posted on the
 * fragment's handler, or idle handlers on the current thread's message queue. removeHandlerIdle
 * later unregisters those idle handlers and clears them. refreshBottomBarColor switches the bottom
 * menu between night and day colors using the current MV's like and HQ-reward state. reset and
 * resetColor undo per-video state (danmaku cursor, stub views, jobs, animators, player scaling) so
 * the next MV starts clean.
 */
package com.telmezo.android.renvolix.section.playback

import android.animation.AnimatorSet
import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.os.MessageQueue
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.content.edit
import com.airbnb.lottie.LottieAnimationView
import com.telmezo.android.mini_anko.setTextColorRes
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.common.baseview.KaraBindFragment
import com.telmezo.android.renvolix.common.storage.StoragePrefs
import com.telmezo.android.renvolix.data.bean.MV
import com.telmezo.android.renvolix.databinding.FragmentPlaybackBinding
import com.telmezo.android.renvolix.databinding.LayoutQuickSendGiftButtonBinding
import com.telmezo.android.renvolix.databinding.PlaybackHeaderBinding
import com.telmezo.android.renvolix.databinding.ViewStubVideoInfoBinding
import com.telmezo.android.renvolix.live.dialog.RoomPopupManager
import com.telmezo.android.renvolix.media.GlobalPlayer
import com.telmezo.android.renvolix.section.playback.PlaybackActivity.PlaybackAction
import com.telmezo.android.renvolix.section.playback.opt.LandscapeControlListener
import com.telmezo.android.renvolix.section.playback.opt.PlaybackPanelListener
import com.telmezo.android.renvolix.section.teaching.TeachSingMvPlayHintWidget
import com.telmezo.android.renvolix.utils.LoadingDialogHelper
import com.telmezo.android.renvolix.utils.setGone
import com.telmezo.android.renvolix.utils.setInvisible
import com.telmezo.android.renvolix.widget.likeview.LikeView
import kotlinx.coroutines.Job
import java.util.UUID

/**
 * Implements several click and panel listener interfaces itself, so the fragment instance is the
 * callback target for its views and panels.
 */
class PlaybackFragment : KaraBindFragment<FragmentPlaybackBinding>(), View.OnClickListener,
    TeachSingMvPlayHintWidget.PlayHintListener, PlaybackClickListener, PlaybackPanelListener,
    LandscapeControlListener {

    /**
     * Set only by the COMMENT action in processAction.
     */
    private var scrollToComment = false

    /**
     * Filled from the "TIPID" argument when the action is TIP; null for every other action.
     */
    private var tipId: String? = null

    private var tip: String? = null

    /**
     * "gift" or "comment" picks which idle handler processAction registers; any other value
     * registers nothing.
     */
    private var actionType: String? = null

    /**
     * Posted 800 ms after a GIFT action, and only when the MV is not the viewer's own.
     */
    private val startGiftDelay: Runnable

    /**
     * Added to Looper.myQueue() for a TIP action of type "gift"; removeHandlerIdle removes it and
     * sets it to null.
     */
    private var startGiftIdleHandler: MessageQueue.IdleHandler? = null

    private var commentIdleHandler: MessageQueue.IdleHandler? = null

    private var giftBtnAnim: LottieAnimationView? = null

    /**
     * Cleared by reset so each new MV can show its level again.
     */
    private var hasMvLevelShowed: Boolean = false

    internal val danmakuAdapter: DanmakuAdapter

    /**
     * reset sets this to false and zeroes mDanmakuCursor, so danmaku start again from the
     * beginning.
     */
    internal var hasInitDanmaku = false

    internal var hideQuickSendGiftButtonJob: Job? = null

    private var isAlreadyClearFilter = false

    internal var mDanmakuCursor = 0L

    private var mGameJob: Job? = null

    /**
     * Nullable because the header comes from a view stub; every use here goes through safe calls
     * and is skipped when the stub is not inflated.
     */
    internal var mViewStubHeaderBinding: PlaybackHeaderBinding? = null

    internal var mViewStubQuickSendGiftBinding: LayoutQuickSendGiftButtonBinding? = null

    private var mViewStubVideoInfoBinding: ViewStubVideoInfoBinding? = null

    private var quickSendGiftButtonShowAnimator: AnimatorSet? = null

    private var quickSendStickButtonShowAnimator: AnimatorSet? = null

    internal lateinit var viewModel: PlaybackViewModel

    private val handler: Handler

    /**
     * A null or unlisted action does nothing. For TIP with tipId "white_valentine_1", the white
     * hint appears only while the default prefs lack the "whitelover_mark1" key; only the key's
     * presence is checked, not its value.
     */
    private fun processAction(action: PlaybackAction?) {
        when (action) {
            PlaybackAction.COMMENT -> scrollToComment = true
            PlaybackAction.TIP -> {
                tipId = arguments?.getString("TIPID")
                tip = arguments?.getString("TIPS")
                actionType = arguments?.getString("ACTION_TYPE")
                if (tipId == "white_valentine_1" &&
                    !StoragePrefs.getDefaultPrefs().contains("whitelover_mark1")
                ) {
                    whiteHintShow()
                }
                if (actionType == "gift") {
                    // No gift prompt is scheduled for the viewer's own MV.
                    if (!viewModel.isMineMv()) {
                        // An idle handler runs once the queue has no pending messages, so the gift
                        // prompt waits until queued UI work is done. A null handler schedules
                        // nothing.
                        startGiftIdleHandler?.let {
                            Looper.myQueue().addIdleHandler(it)
                        }
                    }
                } else if (actionType == "comment") {
                    commentIdleHandler?.let {
                        Looper.myQueue().addIdleHandler(it)
                    }
                }
            }
            PlaybackAction.GIFT -> {
                if (!viewModel.isMineMv()) {
                    // Posted with a delay instead of an idle handler; GIFT checks the same own-MV
                    // rule as TIP "gift".
                    handler.postDelayed(startGiftDelay, 800)
                }
            }
            else -> Unit
        }
    }

    /**
     * 快速送礼
     */
    @SuppressLint("CheckResult")
    private fun quickSendGift(success: (() -> Unit)? = null, fail: ((Throwable) -> Unit)? = null) {
        // Reads the current MV snapshot, which may be null. The optional success and fail
        // callbacks are wrapped, so passing null for either is allowed.
        val mv = viewModel.mvData.value
        val workId = mv?.user?.uid
        // A fresh random id is made on every call, so two sends never share a consumeId.
        val consumeId = UUID.randomUUID().toString()
        viewModel.quickSendGift(
            7004L,
            consumeId,
            { success?.invoke() },
            { fail?.invoke(it) }
        )
    }

    /**
     * A null bottom menu or any missing view is skipped through safe calls. needNight true gives
     * white text and tints; false gives color_1, with color_4 text on the home button.
     */
    private fun refreshBottomBarColor(needNight: Boolean, mv: MV?) {
        val bottomMenu = getBottomMenu(false)
        val home = bottomMenu?.findViewById<TextView>(R.id.playback_bottom_menu_home)
        val whisper = bottomMenu?.findViewById<TextView>(R.id.playback_bottom_menu_whisper)
        val praise = bottomMenu?.findViewById<LikeView>(R.id.playback_bottom_menu_praise_parent)
        val comment = bottomMenu?.findViewById<TextView>(R.id.playback_bottom_menu_comment)
        val share = bottomMenu?.findViewById<TextView>(R.id.playback_bottom_menu_share)
        val giftIcon = bottomMenu?.findViewById<ImageView>(R.id.playback_bottom_menu_gift)
        val gift = bottomMenu?.findViewById<TextView>(R.id.playback_bottom_menu_gift_text)
        val hq = bottomMenu?.findViewById<ImageView>(R.id.playback_bottom_menu_hq)
        val hqText = bottomMenu?.findViewById<TextView>(R.id.playback_bottom_menu_hq_text)
        val like = bottomMenu?.findViewById<ImageView>(R.id.playback_bottom_menu_edit)
        val likeText = bottomMenu?.findViewById<TextView>(R.id.playback_bottom_menu_edit_text)
        val unlock = bottomMenu?.findViewById<ImageView>(R.id.playback_bottom_menu_play)
        val unlockText = bottomMenu?.findViewById<TextView>(R.id.playback_bottom_menu_play_text)
        // Looked up by numeric id and recolored like the other items; skipped when not found.
        val extraIcon = bottomMenu?.findViewById<ImageView>(2131365837)
        val extraText = bottomMenu?.findViewById<TextView>(2131372887)
        home?.apply {
            if (needNight) {
                setTextColorRes(R.color.color_17)
                setBackgroundResource(R.drawable.btn_prev_day_bg)
            } else {
                setTextColorRes(R.color.color_4)
                setBackgroundResource(R.drawable.btn_playback_bg_day)
            }
        }
        if (needNight) {
            whisper?.setTextColorRes(R.color.white)
            comment?.setTextColorRes(R.color.white)
            share?.setTextColorRes(R.color.white)
            gift?.setTextColorRes(R.color.white)
            hqText?.setTextColorRes(R.color.white)
            likeText?.setTextColorRes(R.color.white)
            unlockText?.setTextColorRes(R.color.white)
            extraText?.setTextColorRes(R.color.white)
        } else {
            whisper?.setTextColorRes(R.color.color_1)
            comment?.setTextColorRes(R.color.color_1)
            share?.setTextColorRes(R.color.color_1)
            gift?.setTextColorRes(R.color.color_1)
            hqText?.setTextColorRes(R.color.color_1)
            likeText?.setTextColorRes(R.color.color_1)
            unlockText?.setTextColorRes(R.color.color_1)
            extraText?.setTextColorRes(R.color.color_1)
        }
        // The tint is applied only when hasLiked is not 1, which includes a null MV, so a liked
        // heart keeps its own color.
        if (praise != null && mv?.hasLiked != 1) {
            if (needNight) {
                praise.setTintColor(R.color.white)
            } else {
                praise.setTintColor(R.color.color_1)
            }
        }
        // The gift icon is reset unless the filter is already cleared; reset sets that flag back
        // to false.
        if (!isAlreadyClearFilter) {
            giftIcon?.setImageResource(R.drawable.ic_playback_bottom_hq_available)
        }
        // The tint is skipped when the MV shows an HQ reward, so the reward icon keeps its colors.
        // A null MV is tinted.
        if (hq != null && !(mv != null && mv.showHqReward())) {
            if (needNight) {
                hq.setColorFilter(ContextCompat.getColor(hq.context, R.color.white))
            } else {
                hq.setColorFilter(ContextCompat.getColor(hq.context, R.color.color_1))
            }
        }
        if (like != null) {
            if (needNight) {
                like.setColorFilter(ContextCompat.getColor(like.context, R.color.white))
            } else {
                like.setColorFilter(ContextCompat.getColor(like.context, R.color.color_1))
            }
        }
        if (unlock != null) {
            if (needNight) {
                unlock.setColorFilter(ContextCompat.getColor(unlock.context, R.color.white))
            } else {
                unlock.setColorFilter(ContextCompat.getColor(unlock.context, R.color.color_1))
            }
        }
        if (extraIcon != null) {
            if (needNight) {
                extraIcon.setColorFilter(ContextCompat.getColor(extraIcon.context, R.color.white))
            } else {
                extraIcon.setColorFilter(ContextCompat.getColor(extraIcon.context, R.color.color_1))
            }
        }
    }

    /**
     * Looper.myQueue() is the calling thread's queue, so this must run on the thread that added
     * the handlers. Nulling the fields keeps a later TIP action from registering them again.
     */
    private fun removeHandlerIdle() {
        commentIdleHandler?.let {
            Looper.myQueue().removeIdleHandler(it)
        }
        startGiftIdleHandler?.let {
            Looper.myQueue().removeIdleHandler(it)
        }
        commentIdleHandler = null
        startGiftIdleHandler = null
    }

    /**
     * Runs once per install state. The first call requests the "first_charge" popup and stores the
     * flag; later calls see true and skip.
     */
    private fun reportShowFirstCharge() {
        if (!StoragePrefs.getTipRecordPrefs().getBoolean("report_first_charge", false)) {
            RoomPopupManager.requestPopup("first_charge")
            StoragePrefs.getTipRecordPrefs().edit { putBoolean("report_first_charge", true) }
        }
    }

    /**
     * Undoes per-video state before another MV loads. The game job is cancelled first, and the
     * visualizer is released before it is hidden.
     */
    private fun reset() {
        mGameJob?.cancel()
        isAlreadyClearFilter = false
        mViewStubHeaderBinding?.playbackVisualizer?.run {
            release()
            setGone()
        }
        mViewStubHeaderBinding?.playbackAnim?.setInvisible()
        LoadingDialogHelper.close(activity)
        hideMvViewTask()
        mDanmakuCursor = 0
        danmakuAdapter.clearAttachedView()
        hasInitDanmaku = false
        hasMvLevelShowed = false
        // Re-expands the app bar so the next video starts with its header visible.
        mViewBinding.appbar.setExpanded(true)
        mViewStubHeaderBinding?.playbackPlayer?.release()
        mViewBinding.playbackPager?.release()
        // 1: scale to fit
        GlobalPlayer.instance.exoPlayer.exoPlayer.videoScalingMode = 1

        mViewStubVideoInfoBinding?.layoutVideoInfo?.setGone()
        mViewStubHeaderBinding?.playbackLyric?.setGone()
        mViewStubHeaderBinding?.playbackDuet?.setGone()
        mViewStubHeaderBinding?.playbackDuet?.stopAnimation()
        mViewStubHeaderBinding?.playbackChorus?.setInvisible()
        mViewStubHeaderBinding?.playbackChorus?.stopAnim()
        mViewStubQuickSendGiftBinding?.quickSendGiftButton?.setGone()
        // Cancels the hide job only while it is still active.
        if (hideQuickSendGiftButtonJob?.isActive == true) {
            hideQuickSendGiftButtonJob?.cancel()
        }
        quickSendGiftButtonShowAnimator?.cancel()
        quickSendStickButtonShowAnimator?.cancel()

        // giftBtnAnim may still be null at this point.
        cancelMvLevelBottomAnim(giftBtnAnim)
    }

    /**
     * Clears the home background to transparent and lets the pager reset its own colors.
     */
    private fun resetColor() {
        mViewBinding.viewHomeBg.setBackgroundColor(Color.TRANSPARENT)
        mViewBinding.playbackPager?.resetColor()
    }
}
