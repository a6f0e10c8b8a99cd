/*
 * Runs a playback screen that moves the player view between a portrait cover container and a
 * landscape placeholder on rotation, switching the status bar and the requested orientation and
 * handing a lazily built landscape control the view model. It also fills the bottom menu: a gift
 * image and badge driven by account profile extras and tip preferences, and a game button whose
 * icon may change after ten seconds. A confirm dialog appears when the sing repository holds a
 * pending URL. Calls share state through the saved collapsing-layout height, the badge flag, the
 * current dialog and the game job, so the portrait branch of rotationScreen expects a landscape
 * call to have run first.
 */
package com.telmezo.android.renvolix.section.playback

import android.content.pm.ActivityInfo
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.lifecycleScope
import com.airbnb.lottie.LottieAnimationView
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.avatar.dialog.AvatarGiftMallEnterDialog
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.baseview.KaraBindFragment
import com.telmezo.android.renvolix.common.dialog.KaraConfirmDialog
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.common.storage.StoragePrefs
import com.telmezo.android.renvolix.data.bean.GameEntryData
import com.telmezo.android.renvolix.data.bean.MV
import com.telmezo.android.renvolix.databinding.FragmentPlaybackBinding
import com.telmezo.android.renvolix.databinding.PlaybackHeaderBinding
import image.loadStaticImageWithDefaults
import com.telmezo.android.renvolix.media.GlobalPlayer
import com.telmezo.android.renvolix.section.playback.opt.LandscapeControlListener
import com.telmezo.android.renvolix.section.playback.opt.PlaybackLandscapeControl
import com.telmezo.android.renvolix.section.playback.opt.PlaybackPanelListener
import com.telmezo.android.renvolix.section.singnew.SingRepository
import com.telmezo.android.renvolix.section.teaching.TeachSingMvPlayHintWidget
import com.telmezo.android.renvolix.section.webview.WebViewLauncher
import com.telmezo.android.renvolix.utils.AvatarAnimator
import com.telmezo.android.renvolix.utils.DisplayUtils
import com.telmezo.android.renvolix.utils.KaraImmersionManager
import com.telmezo.android.renvolix.utils.isWithinLastDay
import com.telmezo.android.renvolix.utils.removeFromParent
import com.telmezo.android.renvolix.utils.setGone
import com.telmezo.android.renvolix.utils.setVisible
import com.telmezo.android.renvolix.widget.behavior.LyricBehavior
import app.stats.VisitTracker
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * The fragment is its own click, hint, lyric, landscape-control and panel listener, so
 * rotationScreen can hand itself to the landscape control as its callback target.
 */
class PlaybackFragment : KaraBindFragment<FragmentPlaybackBinding>()
    , View.OnClickListener
    , TeachSingMvPlayHintWidget.PlayHintListener
    , OnLyricListener
    , LandscapeControlListener
    , PlaybackPanelListener {

    // Read by rotationScreen, showAvatarGiftPanel and showBottomGameBtn, so it must be assigned
    // before any of them runs.
    private lateinit var viewModel: PlaybackViewModel

    // Public lateinit; showBattleActivityApplyDialog checks isInitialized and quietly returns if
    // it is still unset.
    lateinit var singRepository: SingRepository

    // Holds the header views playbackPlayer and coverContainer; while it is null, rotation leaves
    // the player where it is.
    private var mViewStubHeaderBinding: PlaybackHeaderBinding? = null

    // Last badge state passed to updateGiftBadge, so setGiftIconRedPoint only calls it when the
    // state flips.
    private var preferentialChanged = false

    // Built on the first landscape rotation and reused after that; portrait rotation hides it but
    // keeps it.
    private var mLandscapeControl: PlaybackLandscapeControl? = null

    // Saved just before going landscape and written back on return; it stays 0 until the first
    // landscape call.
    private var collapsingLayoutHeight: Int = 0

    fun rotationScreen(toLandscape: Boolean) {
        if (toLandscape) {
            VisitTracker.instance.setLandscape(true)
            // The height is read before the orientation request, while the portrait layout is
            // still in place.
            this.collapsingLayoutHeight = mViewBinding.collapsingLayout.height
            activity?.window?.let {
                KaraImmersionManager.setStatusBarVisible(it, false)
            }
            activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE

            val playbackPlayer = mViewStubHeaderBinding?.playbackPlayer
            if (playbackPlayer != null) {
                playbackPlayer.removeFromParent()
                // A view can have only one parent, so it is detached first; -1, -1 is MATCH_PARENT
                // for width and height.
                mViewBinding.landscapeVideoPlaceholder.addView(playbackPlayer, -1, -1)
                playbackPlayer.setPlayerBottomPadding(0)
                // After re-parenting, the shared ExoPlayer instance is attached to the moved view
                // again.
                playbackPlayer.setPlayerWhenRotationScreen(GlobalPlayer.instance.exoPlayer.exoPlayer)
            }
            // If the fragment has no context, the control stays null and every later landscape
            // step on it is skipped.
            if (mLandscapeControl == null) {
                context?.let {
                    mLandscapeControl = PlaybackLandscapeControl(it)
                }
            }
            // The listener and view model are set on each landscape entry, not only when the
            // control is created.
            mLandscapeControl?.let {
                it.setOnControlListener(this)
                it.setViewModel(this, viewModel)
            }
            mLandscapeControl?.let {
                it.removeFromParent()
                mViewBinding.landscapeVideoPlaceholder.addView(it, -1, -1)
            }
            mLandscapeControl?.show()
        } else {
            VisitTracker.instance.setLandscape(false)
            val layoutParams = mViewBinding.collapsingLayout.layoutParams
            // Gives back the height recorded on entering landscape; without an earlier landscape
            // call it sets 0.
            layoutParams.height = this.collapsingLayoutHeight
            activity?.window?.let {
                KaraImmersionManager.setStatusBarVisible(it, true)
            }
            activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            mViewStubHeaderBinding?.playbackPlayer?.let {
                (it.parent as ViewGroup).removeView(it)
                mViewStubHeaderBinding?.coverContainer?.addView(it, -1, -1)
                // Portrait keeps a 50 dp bottom padding under the player, while landscape sets it
                // to 0.
                it.setPlayerBottomPadding(DisplayUtils.dpIntToPx(50).toInt())
                it.setPlayerWhenRotationScreen(GlobalPlayer.instance.exoPlayer.exoPlayer)
            }
            mLandscapeControl?.hide()
        }

        // Runs for both directions, but only once an MV value has loaded.
        this.viewModel.getMvData().value?.let {
            checkNeedBuyView(it, toLandscape)
        }
    }

    // Does nothing if the app bar's params are not CoordinatorLayout params or their behavior is
    // not a LyricBehavior.
    private fun setBehavior(shouldUnInterceptTouch: Boolean) {
        (mViewBinding.appbar.layoutParams as? CoordinatorLayout.LayoutParams)?.let {
            (it.behavior as? LyricBehavior)
        }?.setShouldUnInterceptTouch(shouldUnInterceptTouch)
    }

    // The badge shows only when the profile extra asks for the tip label, the
    // "limit_special_gift_sended_when_close" flag is false, and the
    // "first_enter_live_or_room_or_mv" time is not within the last day. For example, false then
    // true calls updateGiftBadge once, and a second true call does nothing.
    private fun setGiftIconRedPoint() {
        val shouldShowLimitRedPoint = !StoragePrefs.getTipRecordPrefs().getBoolean("limit_special_gift_sended_when_close", false)
        val limitRedPointClickTime = StoragePrefs.getTipRecordPrefs().getLong("first_enter_live_or_room_or_mv", 0L)

        val tipLabel = AccountManager.instance.getProfileExtra()
        // This local hides the field of the same name, so the field is written through this.
        val preferentialChanged = (tipLabel?.needShowTipLabel() == true && shouldShowLimitRedPoint && !limitRedPointClickTime.isWithinLastDay())
        if (preferentialChanged) {
            if (!this.preferentialChanged) {
                this.preferentialChanged = true
                updateGiftBadge()
            }
        } else {
            if (this.preferentialChanged) {
                this.preferentialChanged = false
                updateGiftBadge()
            }
        }
    }

    // Set to true by the delayed game-icon job in showBottomGameBtn.
    private var isAlreadyClearFilter: Boolean = false

    // The state tag is cleared on every call, so a 0 from an earlier call does not last. When
    // first charge applies and the red point is showing, the gift image is hidden and tagged 0;
    // otherwise it is shown, logged and reported. Both paths load the gift drawable.
    private fun setGiftTagVisibility(needShow: Boolean = true) {
        val layout = getBottomMenu(true)
        val ivOperativeGift = layout?.findViewById<ImageView>(R.id.iv_operative_gift)
        val vRedPoint = layout?.findViewById<View>(R.id.v_red_point)
        ivOperativeGift?.setTag(R.id.tag_gift_state, null)
        val tipLabel = AccountManager.instance.getProfileExtra()
        if (tipLabel?.needShowFirstCharge() == true && needShow) {
            if (vRedPoint != null
                && vRedPoint.visibility == View.VISIBLE) {
                ivOperativeGift?.setGone()
                ivOperativeGift?.setTag(R.id.tag_gift_state, 0)
            }else {
                ivOperativeGift?.setVisible()
                AppLog.logEvent("mv", "gift_red_dot_show", hashMapOf("red_dot_type" to "image"))
                reportShowFirstCharge()
            }
            ivOperativeGift?.loadStaticImageWithDefaults(R.drawable.mif_playback_operative_icon_gift)
        } else {
            ivOperativeGift?.setGone()
        }
    }

    // Kept so showBattleActivityApplyDialog can skip opening a second dialog while one is still
    // showing.
    private var exitDialog: KaraConfirmDialog? = null
    // Passes the current MV value, which may still be null.
    fun showAvatarGiftPanel() {
        AvatarGiftMallEnterDialog.newInstance(
            "play_back",
            null,
            viewModel.getMvData().value,
            null,
            0,
        ).showDialog(this@PlaybackFragment, "AvatarGiftMallEnterDialog")
    }

    // Stops when the activity is gone or finishing, the repository is unset, no pending URL
    // exists, or a dialog is already up. The pending text becomes the dialog message.
    private fun showBattleActivityApplyDialog(mv: MV){
        val context = activity ?: return
        if (context.isFinishing || context.isDestroyed){
            return
        }

        if (!::singRepository.isInitialized){
            return
        }

        if (!singRepository.getPendingUrl().isNullOrEmpty()) {
            val isDialogShowing = exitDialog?.isShowing == true
            if (isDialogShowing) { return }
            val msg = singRepository.getPendingUrl()!!
            val confirm = getString(R.string.Battle_activity_7)
            val cancel =  getString(R.string.Battle_activity_8)
            val onCancel: ()-> Unit = {
                onEventPopupClick("cancel")
            }
            // Opens the repository's next URL, or else the MV's recItem openUrl; if both are
            // empty, nothing opens.
            val onConfirm: ()-> Unit= {
                onEventPopupClick("enter_for")
                val url = singRepository.getNextUrl()
                if (!url.isNullOrEmpty()) {
                    WebViewLauncher.open(context, url)
                } else {
                    val openUrl = mv.recItem?.openUrl
                    if (!openUrl.isNullOrEmpty()) {
                        WebViewLauncher.open(context, openUrl)
                    }
                }
            }
            exitDialog = KaraConfirmDialog(context, msg, confirm, cancel, onCancel, onConfirm)
            exitDialog?.show()
            AppLog.logEvent("popup", "pop", hashMapOf("popup_name" to "generally_pkApply_activity"))
            // Clearing the pending URL after showing means each pending value produces one dialog.
            singRepository.setPendingUrl(null)
        }
    }

    // Passed to showMvLevelGiftAnim when the game button is set up.
    private var mvLevel: Int = 0
    // Holds the delayed icon swap launched in lifecycleScope, which ends with the fragment's
    // lifecycle.
    private var mGameJob: Job? = null
    private var giftBtnAnim: LottieAnimationView? = null

    // Returns early for video books. Share modes set the tip text and hide the game button. Other
    // modes show it, schedule the icon swap, set its click handler and gift animation, then set a
    // different tip text.
    private fun showBottomGameBtn(gameEntryData: GameEntryData?){
        val mvData = viewModel.getMvData().value
        if (mvData?.isVideoBook() == true) {
            //不显示视频书籍
            return
        }
        val layout = getBottomMenu(false)
        layout?.apply {
            val gameBtn = findViewById<LinearLayout>(R.id.ll_operative_activity)
            val ivGame = findViewById<ImageView>(R.id.iv_operative_icon)
            val tvOperativeText = findViewById<TextView>(R.id.tv_operative_text)
            val clOperativeContentContainer = findViewById<ConstraintLayout>(R.id.cl_operative_content_container)
            giftBtnAnim = findViewById(R.id.iv_operative_gift_anim)
            val mode = viewModel.getType().value
            if (mode==PlaybackActivity.PlaybackMode.LIMIT_SHARE || mode==PlaybackActivity.PlaybackMode.LIMIT_SHARE_ME){
                // 分享页不显示游戏入口
                tvOperativeText.text = getString(R.string.game_desc_para_2_2)
                gameBtn?.setGone()
            } else {
                AppLog.logLabelEvent("game", "door_btn_show")
                gameBtn?.setVisible()
                // 轮播
                val url = gameEntryData?.flipItem?.icon
                // The swap is scheduled only when a flip icon URL exists; 10000 ms later the icon
                // changes and the flip is reported for its game id.
                if (!url.isNullOrEmpty()) {
                    mGameJob = lifecycleScope.launch {
                        delay(10000)
                        isAlreadyClearFilter = true
                        AppLog.logLabelEvent("game", "game_icon_iteration_show")
                        AvatarAnimator.loadAvatarImage(
                            ivGame,
                            gameEntryData?.flipItem?.icon,
                            R.drawable.common_bg_room_game_entry
                        )
                        gameEntryData?.flipItem?.gameId?.let {
                            viewModel.reportGameEntryFlip(it)
                        }
                    }
                }

                gameBtn?.setOnClickListener {
                    AppLog.logLabelEvent("game", "door_btn_click")
                    (requireActivity() as? PlaybackActivity)?.showGameDialog()
                }

                showMvLevelGiftAnim(mvLevel)

                tvOperativeText.text = getString(R.string.game_bottom_tips)
            }

            // Launched in both mode branches, and runs only while the fragment is at least
            // resumed.
            lifecycleScope.launchWhenResumed(GiftButtonPositionCoroutine(clOperativeContentContainer, this@PlaybackFragment))
        }
    }
}
