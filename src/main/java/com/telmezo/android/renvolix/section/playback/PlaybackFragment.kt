package com.telmezo.android.renvolix.section.playback

import android.animation.AnimatorSet
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.MessageQueue
import android.view.View
import android.widget.ImageView
import androidx.appcompat.app.AlertDialog
import androidx.collection.ArrayMap
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.lifecycleScope
import com.airbnb.lottie.LottieAnimationView
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.baseview.KaraBindFragment
import com.telmezo.android.renvolix.common.dialog.KaraConfirmDialog
import com.telmezo.android.renvolix.common.karaemoji.DanmakuSettings
import com.telmezo.android.renvolix.common.log.UmengLogger
import com.telmezo.android.renvolix.data.bean.Comment
import com.telmezo.android.renvolix.data.bean.Danmaku
import com.telmezo.android.renvolix.data.bean.MV
import com.telmezo.android.renvolix.databinding.FragmentPlaybackBinding
import com.telmezo.android.renvolix.databinding.IncludeSeriesGiftLayoutBinding
import com.telmezo.android.renvolix.databinding.LayoutPurchaseContDownTipBinding
import com.telmezo.android.renvolix.databinding.LayoutQuickSendGiftButtonBinding
import com.telmezo.android.renvolix.databinding.PlaybackHeaderBinding
import com.telmezo.android.renvolix.databinding.PlaybackHintBinding
import com.telmezo.android.renvolix.databinding.ViewStubEnterAnimBinding
import com.telmezo.android.renvolix.databinding.ViewStubMvHashtagBinding
import com.telmezo.android.renvolix.databinding.ViewStubPlayTagLayoutBinding
import com.telmezo.android.renvolix.databinding.ViewStubRewardBinding
import com.telmezo.android.renvolix.databinding.ViewStubVideoInfoBinding
import com.telmezo.android.renvolix.media.GlobalPlayer
import com.telmezo.android.renvolix.section.billing.BillingViewModel
import com.telmezo.android.renvolix.section.login.LoginActivity
import com.telmezo.android.renvolix.section.playback.book.BookNeedBuyView
import com.telmezo.android.renvolix.section.playback.opt.LandscapeControlListener
import com.telmezo.android.renvolix.section.playback.opt.PlaybackLandscapeControl
import com.telmezo.android.renvolix.section.playback.opt.PlaybackPanelListener
import com.telmezo.android.renvolix.section.singnew.SingRepository
import com.telmezo.android.renvolix.section.teaching.TeachSingMvPlayHintWidget
import com.telmezo.android.renvolix.utils.setGone
import com.telmezo.android.renvolix.utils.setVisibleOrGone
import com.telmezo.android.renvolix.utils.toastResourceFragmentDefault
import com.telmezo.android.renvolix.widget.RecommendFollowPopupWindow
import com.telmezo.basic.utils.UIUtils
import com.telmezo.basic.view.karadialog.KaraPriorityDialogManager
import kotlinx.coroutines.Job

class PlaybackFragment :
    KaraBindFragment<FragmentPlaybackBinding>(),
    View.OnClickListener,
    TeachSingMvPlayHintWidget.PlayHintListener,
    PlaybackHost,
    LandscapeControlListener, PlaybackPanelListener {
   lateinit var viewModel: PlaybackViewModel

    /**
     * Bound to the main looper, so every runnable posted here runs on the UI thread.
     */
    private val handler = Handler(Looper.getMainLooper())

    private val startGiftDelay = Runnable { onStartGiftDelay(this) }

    /**
     * Tied to the fragment's lifecycleScope, not the view's, so its coroutines outlive view
     * recreation until the fragment is destroyed.
     */
    internal val danmakuAdapter = DanmakuAdapter(scope = lifecycleScope)

    private var hasShowGiftTip = false

    private var giftBtnAnim: LottieAnimationView? = null

    private var imgGift: ImageView? = null

    private var dialogBuilder: AlertDialog? = null

    /**
     * Each bar is inflated at most once, and only for a mode that is actually used.
     */
    private val bottomBarMe by lazy { inflateBottomBar(PlaybackActivity.PlaybackMode.ME) }
    private val bottomBarOther by lazy { inflateBottomBar(PlaybackActivity.PlaybackMode.OTHER) }
    private val bottomBarChorus by lazy { inflateBottomBar(PlaybackActivity.PlaybackMode.CHORUS) }
    private val bottomBarChorusMe by lazy { inflateBottomBar(PlaybackActivity.PlaybackMode.CHORUS_ME) }
    private val bottomBarOtherVideo by lazy { inflateBottomBar(PlaybackActivity.PlaybackMode.OTHER_VIDEO) }
    private val bottomBarLimitShare by lazy { inflateBottomBar(PlaybackActivity.PlaybackMode.LIMIT_SHARE) }
    private val bottomBarLimitShareMe by lazy { inflateBottomBar(PlaybackActivity.PlaybackMode.LIMIT_SHARE_ME) }
    private val bottomBarVideoBook by lazy { inflateBottomBar(PlaybackActivity.PlaybackMode.VIDEO_BOOK) }

    private var scrollToComment = false
    private var loginJumpComment: Comment? = null
    private var loginJumpGiftType: Boolean = false
    private var actionType: String? = null

    private var isPlayed: Boolean = false
    private var resumed: Boolean = false
    internal var hasInitDanmaku = false

    private var commentChanged = false
    private var giftChanged = false
    private var preferentialChanged = false
    private var contentInit = false

    /**
     * Lazy with requireContext(), so the first access must happen while the fragment is attached,
     * or it throws.
     */
    private val playbackMidiControl by lazy { PlaybackMidiControl(requireContext()) }
    private val landscapeMidiControl by lazy { LandscapeMidiControl(requireContext()) }

    internal var mDanmakuCursor = 0L

    private val disposable by lazy { DisposableManager() }

    private lateinit var mViewStubPlayTagBinding: ViewStubPlayTagLayoutBinding
    private lateinit var mViewStubVideoInfoBinding: ViewStubVideoInfoBinding
    private lateinit var mViewStubEnterAnimBinding: ViewStubEnterAnimBinding
    private lateinit var mViewStubRewardBinding: ViewStubRewardBinding
    private lateinit var mViewStubHintBinding: PlaybackHintBinding
    /**
     * Nullable, unlike the lateinit bindings, because this stub may never be inflated. Callers
     * must handle null.
     */
    private var mViewStubMvTagBinding: ViewStubMvHashtagBinding? = null

    private lateinit var mViewStubSeriesGiftBinding: IncludeSeriesGiftLayoutBinding

    internal var mViewStubHeaderBinding: PlaybackHeaderBinding? = null
    internal lateinit var mViewStubQuickSendGiftBinding: LayoutQuickSendGiftButtonBinding
    private var mLandscapeControl: PlaybackLandscapeControl? = null

    private val followRunnable = Runnable {
        onFollowRunnable(this)
    }

    private val showControlView = Runnable {
        onShowControlView(this)
    }
    private var mNotifyDialogShowed = false
    private var mVerticalOffset: Int = 0

    private var shouldMeasure = true
    private var showPVDialog = true
    private var mvLevel: Int = 0
    private var hasMvLevelShowed = false
    private var hasActionCasted: Boolean = false
    private var mGameJob: Job? = null
    private var mScrollToBottom: Boolean = false
    private var mBottomPannelShowed = false

    /**
     * Scoped to the host activity, so this instance is shared with other fragments of the same
     * activity.
     */
    private val billingVM: BillingViewModel by activityViewModels()
    lateinit var singRepository: SingRepository

    private var collapsingLayoutHeight: Int = 0

    private var isFirstShow = true

    private var isDanmakuInit = false

    private var karaPriorityDialogManager: KaraPriorityDialogManager? = null

    private var recommendFollowPopupWindow: RecommendFollowPopupWindow? = null

    private fun UmengEvent(id: String, value: String) {
        // Falls back to "0" while mvData has no value yet.
        val vocalType = viewModel.mvData.value?.let { it.vocalType.toString() } ?: "0"
        UmengLogger.logUmengExtra(id, value, mapOf(vocalType to "vocal_type"))
    }

    private var mLastMvId = ""

    private fun cancelMvLevelBottomAnim(anim: LottieAnimationView?) {
        // The view is hidden whenever it exists. Cancelling and dropping listeners happen only
        // while it is still animating.
        if (anim != null) {
            anim.setGone()
        }
        if (anim != null && anim.isAnimating) {
            anim.cancelAnimation()
            anim.removeAllAnimatorListeners()
        }
    }

    private var tip: String? = null
    private var tipId: String? = null

    private var waitToShowGiftBtnJob: Job? = null
    private var quickSendGiftButtonShowAnimator: AnimatorSet? = null
    private var quickSendStickButtonShowAnimator: AnimatorSet? = null
    internal var hideQuickSendGiftButtonJob: Job? = null
    private var isDanmuLoaded = false

    /**
     * IdleHandler semantics: returning false from onStartGiftIdle drops this handler after one
     * run, and returning true keeps it for the next idle.
     */
    private var startGiftIdleHandler = MessageQueue.IdleHandler {
        onStartGiftIdle(this)
    }

    private var commentIdleHandler = MessageQueue.IdleHandler {
        onCommentIdle(this)
    }

    private val giftAnimRunnable = Runnable {
        onGiftAnim(this)
    }

    private val giftAnimStopRunnable = Runnable {
        onGiftAnimStop(this)
    }

    private var mBgSetted = false
    private var mAnimatorSet: AnimatorSet = AnimatorSet()

    private var hideRecommendTs = 0L

    private var isAlreadyLoggerBookPromptStyleShow: Boolean = false

    private var exitDialog: KaraConfirmDialog? = null

    //绘本付费入口View
    private var bookNeedBuyView: BookNeedBuyView? = null

    private var loginDanmakuOperaView: View? = null
    private var loginDanmaku: Danmaku? = null

    //购买倒计时 View
    private var purchaseContDownTipBinding: LayoutPurchaseContDownTipBinding? = null
    private var isAlreadyClearFilter: Boolean = false

    // Resumes the pending action once the fragment is back from the login screen
    private val loginInActionObserver = object : LifecycleObserver {
        @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
        fun onResume() {
            // The action and the removal are posted to the UI thread together, so
            // continueLoginAction always runs before the observer is detached.
            activity?.runOnUiThread {
                continueLoginAction()
                // The lambda does not rebind this, so it still refers to this observer; removing
                // it here means the pending login action runs on one resume only, per
                // registration.
                lifecycle.removeObserver(this)
            }
        }
    }

    //判断是否是盲听试听状态
    private fun checkNeedBuyView(mvData: MV, isLandscape: Boolean) {
        if (mvData.notHasBookPlayPermission()) {
            showNeedBuyView(mvData, isLandscape)
        } else {
            // Cleared while play permission is present, so the flag stays set only while the
            // need-buy view applies.
            isAlreadyLoggerBookPromptStyleShow = false
            hideNeedBuyView()
        }
    }

    private fun changeDanMuSwitch(isShow: Boolean, needLoadDanmu: Boolean = false) {
        viewModel.disposables.c(DanmakuSettings.postShowSwitch(isShow) { showSuc, showDanmu ->
            if (showSuc) {
                mViewStubHeaderBinding?.danmakuView?.setVisibleOrGone(showDanmu)
                if (showDanmu && needLoadDanmu) {
                    // Danmaku reload starts from the player's current position, so newly shown
                    // items line up with playback.
                    mDanmakuCursor = GlobalPlayer.instance.currentPosition
                    loadDanmu(true)
                }
            }
        })
    }

    private fun checkLogin(scope: String, loginJumpAction: Int, dmk: Danmaku, danmakuOptView: View): Boolean {
        // Returns true only for a signed-in user who is neither logging off nor logged off. A
        // signed-in session with no current user also passes.
        if (!AccountManager.isLoggedIn) {
            val map = hashMapOf<String, String>()
            map.put("action", scope)
            viewModel.mvData.value?.let {
                map.put("mv_id", it.mvId.toString())
                map.put("vocal_type", it.vocalType.toString())
            }
            map["trigger"] = scope
            // The danmaku and its view are kept only when the login screen can actually be opened.
            // With no activity, nothing is stored, but the call still returns false.
            activity?.let {
                viewModel.loginJumpAction = loginJumpAction
                loginDanmaku = dmk
                loginDanmakuOperaView = danmakuOptView
                LoginActivity.start(it, "playback", map, null, null, false)
            }
            return false
        } else {
            AccountManager.currentUser?.let {
                if (it.isLogOffing) {
                    toastResourceFragmentDefault(R.string.common_account_logging_off_tip)
                    return false
                }
                if (it.isLogOff) {
                    toastResourceFragmentDefault(R.string.common_account_logoff_tip)
                    return false
                }
            }
        }
        return true
    }

    companion object {
        const val SECOND_TS = 1000L
        /**
         * 7 * 24 * 60 * 60 * 1000 = 604,800,000 ms, which still fits in an Int.
         */
        const val TIME_AWEEK = 7 * 24 * 60 * 60 * 1000
        /**
         * These pixel sizes are computed once, on first use of the companion, from App.instance.
         * The app must already be initialised, and later density changes are not reflected.
         */
        var progress_margin = UIUtils.dp2px(168.5f, App.instance)
        var footer_margin = UIUtils.dp2px(168.5f, App.instance)
        val scroll_height = UIUtils.dp2px(108.5f, App.instance).toInt()
        fun newInstance(action: PlaybackActivity.PlaybackAction?,
                        tipId: String?, tip: String?, actionType: String?, extraMap: HashMap<String, String>?): PlaybackFragment {
            // The keys below are the ones the fragment reads back; extraMap is stored as a
            // Serializable HashMap and may be null.
            val args = Bundle()
            args.putSerializable("ACTION", action)
            args.putString("TIPID", tipId)
            args.putString("TIPS", tip)
            args.putString("ACTION_TYPE", actionType)
            args.putSerializable("EXTRA", extraMap)

            val fragment = PlaybackFragment()
            fragment.arguments = args
            return fragment
        }

        /**
         * Lives in the companion, so it is shared by every instance for the life of the process.
         */
        var isFirstOpenMap: ArrayMap<String, Int> = ArrayMap()
    }
}
