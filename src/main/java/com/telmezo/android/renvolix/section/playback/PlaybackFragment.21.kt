/*
 * Drives part of the MV playback screen: a gift badge on the bottom menu, a countdown reward for
 * watching an MV, the header's progress group and gift button, a one-time hint dialog, and back
 * handling in landscape. The header, reward and quick-send-gift views come from optional bindings,
 * so each update goes through safe calls and does nothing while a binding is null. Gift views are
 * hidden by saving their visibility in a view tag and shown again by reading that tag back, so a
 * view reappears only after it has been hidden this way. Reward countdown state comes from the
 * view model, and the path id comes from the current MV in MvQueue.
 */
package com.telmezo.android.renvolix.section.playback

import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.lifecycleScope
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.baseview.KaraBindFragment
import com.telmezo.android.renvolix.common.dialog.KaraConfirmDialog
import com.telmezo.android.renvolix.common.log.AnalyticsTracker
import com.telmezo.android.renvolix.common.storage.StoragePrefs
import com.telmezo.android.renvolix.data.bean.MV
import com.telmezo.android.renvolix.data.repository.MvQueue
import com.telmezo.android.renvolix.databinding.FragmentPlaybackBinding
import com.telmezo.android.renvolix.databinding.LayoutQuickSendGiftButtonBinding
import com.telmezo.android.renvolix.databinding.PlaybackHeaderBinding
import com.telmezo.android.renvolix.databinding.ViewStubRewardBinding
import com.telmezo.android.renvolix.section.playback.opt.LandscapeControlListener
import com.telmezo.android.renvolix.section.playback.opt.PlaybackPanelListener
import com.telmezo.android.renvolix.section.singnew.SingRepository
import com.telmezo.android.renvolix.section.teaching.TeachSingMvPlayHintWidget
import com.telmezo.android.renvolix.utils.gone
import com.telmezo.android.renvolix.utils.visible
import com.telmezo.android.renvolix.widget.RecommendFollowPopupWindow
import com.telmezo.android.renvolix.widget.RoundCornerImageView
import events.PageEvents
import kotlinx.coroutines.Job

class PlaybackFragment : KaraBindFragment<FragmentPlaybackBinding>(), View.OnClickListener,
    TeachSingMvPlayHintWidget.PlayHintListener, PlaybackClickListener, LandscapeControlListener,
    PlaybackPanelListener {
    /**
     * Every use here goes through safe calls, so header updates are skipped while this is null.
     */
    internal var mViewStubHeaderBinding: PlaybackHeaderBinding? = null
    /**
     * Set by updateMvViewTask when a countdown tick arrives before the reward stub has been
     * inflated.
     */
    private var mViewStubRewardBinding: ViewStubRewardBinding? = null
    internal var mViewStubQuickSendGiftBinding: LayoutQuickSendGiftButtonBinding? = null
    /**
     * Cancelled for video books, and replaced each time a new waiter is launched for another
     * user's MV.
     */
    private var waitToShowGiftBtnJob: Job? = null
    /**
     * Assigned only in whiteHintShow; reading it before that throws.
     */
    private lateinit var dialogBuilder: AlertDialog
    internal lateinit var viewModel: PlaybackViewModel
    /**
     * Read by updateGiftBadge; preferentialChanged wins when both flags are set.
     */
    private var giftChanged: Boolean = false
    private var preferentialChanged: Boolean = false
    private var recommendFollowPopupWindow: RecommendFollowPopupWindow? = null
    var exitDialog: KaraConfirmDialog? = null
        private set
    lateinit var singRepository: SingRepository

    override val layout: Int
        get() = R.layout.fragment_playback

    /**
     * Throws if called before viewModel is assigned; hasSingLevelNeedShow checks this first.
     */
    fun getPlaybackViewModel(): PlaybackViewModel {
        return viewModel
    }


    /**
     * Picks one of three states. Example: the gift image is VISIBLE and preferentialChanged is
     * set, so its visibility is stored in tag_first, the image is hidden and the red dot reads
     * "1". Once both flags are false, the dot is hidden and the image returns to VISIBLE, which
     * also logs the "image" event and reports the first-charge show.
     */
    private fun updateGiftBadge() {
        val bottomMenu = getBottomMenu(true)
        val imgGiftBtn = bottomMenu?.findViewById<ImageView>(R.id.gift)
        val giftRedDot = bottomMenu?.findViewById<TextView>(R.id.gift_red_dot)
        if (preferentialChanged) {
            if (giftRedDot != null) {
                AnalyticsTracker.logEvent(
                    "mv",
                    "gift_red_dot_show",
                    mapOf("red_dot_type" to "number")
                )
                (giftRedDot as TextView?)?.visible()
                // A number in the dot marks the preferential case, logged as "number".
                giftRedDot.text = "1"
            }
            // Stores the visibility just before hiding; a second hide in a row stores GONE, and
            // the restore then leaves the view hidden.
            imgGiftBtn?.setTag(R.id.tag_first, imgGiftBtn.visibility)
            imgGiftBtn?.gone()
            (mViewBinding.imgGiftBtn as RoundCornerImageView).setTag(R.id.tag_first, mViewBinding.imgGiftBtn.visibility)
            (mViewBinding.imgGiftBtn as RoundCornerImageView).gone()

        } else if (giftChanged) {
            if (giftRedDot != null) {
                AnalyticsTracker.logEvent(
                    "mv",
                    "gift_red_dot_show",
                    mapOf("red_dot_type" to "dot")
                )
                (giftRedDot as TextView?)?.visible()
                // Empty text turns the badge into a plain dot, logged as "dot".
                giftRedDot.text = ""
                imgGiftBtn?.gone()
            }
            imgGiftBtn?.setTag(R.id.tag_first, imgGiftBtn.visibility)
            imgGiftBtn?.gone()
            (mViewBinding.imgGiftBtn as RoundCornerImageView).setTag(R.id.tag_first, mViewBinding.imgGiftBtn.visibility)
            (mViewBinding.imgGiftBtn as RoundCornerImageView).gone()
        } else {
            giftRedDot?.gone()
            imgGiftBtn?.let {
                val tag = it.getTag(R.id.tag_first)
                // A null tag means the view was never hidden here, so its visibility is left
                // alone.
                if (tag != null) {
                    it.visibility = tag as Int
                    // Logging and the first-charge report run only when the restored state is
                    // VISIBLE.
                    if (it.visibility == View.VISIBLE) {
                        AnalyticsTracker.logEvent(
                            "mv",
                            "gift_red_dot_show",
                            mapOf("red_dot_type" to "image")
                        )
                        reportShowFirstCharge()
                    }
                }
            }
            (mViewBinding.imgGiftBtn as RoundCornerImageView).getTag(R.id.tag_first)?.let {
                (mViewBinding.imgGiftBtn as RoundCornerImageView).visibility = it as Int
            }
        }
    }

    /**
     * progress is the time left in milliseconds, counting down. With countdown 15: 15000 sets up
     * the views, 7000 makes sure the layout is inflated and shown and draws 7000 of 15000, and 0
     * finishes the task and hides it.
     */
    private fun updateMvViewTask(progress: Long) {
        // Checked before the zero case, so finishViewTask runs only for a task that exists and is
        // not yet viewed.
        if (viewModel.viewTask == null || viewModel.viewTask?.viewed == true) {
            hideMvViewTask()
            return
        }
        if (progress == 0L) {
            finishViewTask()
            hideMvViewTask()
            // Resets the countdown view so it holds no leftover progress.
            mViewStubRewardBinding?.mvCountDownView?.setProgress(0L)
            return
        }
        var taskToShow = viewModel.viewTask
        if (taskToShow != null) {
            if ((taskToShow.countdown * 1000L) == progress) {
                // The countdown is just starting, so set up the task views.
                initMvViewTask()
            } else {
                // Inflates the stub once, when the first tick seen is not the starting value; a
                // null header gives null here, not false, and skips inflation.
                if (mViewStubHeaderBinding?.viewStubReward?.isInflated == false
                    && mViewStubHeaderBinding?.viewStubReward?.viewStub != null
                ) {
                    // The !! follows the non-null check on the stub just above.
                    mViewStubRewardBinding =
                        ViewStubRewardBinding.bind(mViewStubHeaderBinding?.viewStubReward?.viewStub!!.inflate())
                }
                mViewStubRewardBinding?.mvRewardLayout?.visibility = View.VISIBLE
            }
            // The total is set again on every tick in milliseconds, alongside the current
            // progress.
            mViewStubRewardBinding?.mvCountDownView?.setCountDown(taskToShow.countdown * 1000L)
            mViewStubRewardBinding?.mvCountDownView?.setProgress(progress)
        }
    }

    private fun visibleOrInvisibleProgressGroup(visible: Boolean) {

        if (visible) {
            mViewStubHeaderBinding?.textProgress?.visibility = View.VISIBLE
            mViewStubHeaderBinding?.textDuration?.visibility = View.VISIBLE
            mViewStubHeaderBinding?.progressBar?.visibility = View.VISIBLE
        } else {
            // INVISIBLE keeps the views' space in the layout, so the header does not shift when
            // the group is hidden.
            mViewStubHeaderBinding?.textProgress?.visibility = View.INVISIBLE
            mViewStubHeaderBinding?.textDuration?.visibility = View.INVISIBLE
            mViewStubHeaderBinding?.progressBar?.visibility = View.INVISIBLE
        }
    }

    /**
     * Shows or hides the Gift Button on the Header on procedures.
     *
     */
    private fun waitToShowGiftButton(mv: MV) {
        // Video books never get a gift button: any pending waiter is cancelled and both gift views
        // are hidden.
        if (mv.isVideoBook()) {
            waitToShowGiftBtnJob?.cancel()
            mViewStubHeaderBinding?.playbackGift?.gone()
            mViewStubQuickSendGiftBinding?.quickSendGiftButton?.gone()
            return
        }
        // Hidden before the user check, so the header gift starts hidden in both branches below.
        mViewStubHeaderBinding?.playbackGift?.gone()
        mViewStubHeaderBinding?.playbackGift?.release()

        if (AccountManager.isDifferentUser(mv.user)) {
            // launchWhenStarted runs the waiter only while the lifecycle is at least STARTED and
            // suspends it below that.
            waitToShowGiftBtnJob = lifecycleScope.launchWhenStarted(GiftButtonWaiter(mv, this))
        } else {
            // -- Hidden gift button since the user's own mv.
            mViewStubHeaderBinding?.playbackGift?.gone()
            mViewStubQuickSendGiftBinding?.quickSendGiftButton?.gone()
        }
    }

    override fun onBackToTopClick() {
        PageEvents.post("event_playback_comment_back_to_top", null)
    }

    private fun whiteHintShow() {
        // Does nothing when the fragment has no activity.
        activity?.let {
            dialogBuilder = AlertDialog.Builder(it).create()
            dialogBuilder.window?.setBackgroundDrawableResource(android.R.color.transparent)
            dialogBuilder.window?.setGravity(Gravity.BOTTOM)
            dialogBuilder.show()
            // Content is set after show() because AlertDialog installs its own layout when first
            // shown and would replace an earlier content view.
            dialogBuilder.setContentView(R.layout.func_first_white_hint)
            // apply() writes the flag to the default prefs asynchronously.
            val prefs = StoragePrefs.getDefaultPrefs().edit()
            prefs.putBoolean("whitelover_mark1", true)
            prefs.apply()
            // The !! throws if the layout has no hint_container.
            val layout = dialogBuilder.findViewById<View>(R.id.hint_container)!! as FrameLayout
            // Tapping the hint dismisses the dialog.
            layout.setOnClickListener { dialogBuilder.dismiss() }
        }
    }

    /**
     * False when the popup was never created.
     */
    override fun isRecommendShow() = recommendFollowPopupWindow?.isShowing == true

    /**
     * Returns false rather than throwing when viewModel is not yet assigned.
     */
    fun hasSingLevelNeedShow() = ::viewModel.isInitialized && viewModel.hasSingLevelNeedShow()

    /**
     * With a current MV whose id is 42 this gives "mv:42"; with no current MV it gives "mv:null";
     * any exception from MvQueue gives "mv".
     */
    override fun getPathId(): String {
        return try {
            val mv = MvQueue.getInstance().currentMv
            "mv:${mv?.mvId}"
        } catch (e: Exception) {
            "mv"
        }
    }

    /**
     * Returns true when it handled the back press by calling rotationScreen(false) in landscape;
     * in portrait it returns false and leaves the back press to the caller.
     */
    fun interceptBackPressed(): Boolean {
        return if (isLandscape()) {
            rotationScreen(false)
            true
        } else {
            false
        }
    }

}
