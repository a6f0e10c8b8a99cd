/*
 * Runs the MV playback screen by observing PlaybackViewModel LiveData and turning each change into
 * view updates. Header, hint, bottom bar and other pieces are inflated from view stubs on demand,
 * so most view access goes through nullable bindings that stay null until initMvInfo or the
 * matching init method has run. App bar scroll offsets reposition the progress bar, footer,
 * danmaku view and quick send gift button. Danmaku pages load through mDanmakuCursor and the
 * isDanmuLoaded in-flight flag. Actions that need login are saved as a numeric code on the view
 * model and replayed by continueLoginAction. Follow and gift push prompts wait while an input or
 * gift panel is open, and onDestroyView clears every handler post, idle handler and listener.
 */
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
import android.annotation.SuppressLint
import androidx.lifecycle.repeatOnLifecycle
import analytics.AnalyticsTracker
import com.telmezo.android.renvolix.common.log.AnalyticsTracker as AppAnalytics
import com.google.android.material.appbar.AppBarLayout
import com.telmezo.android.renvolix.common.gift.GiftManager
import com.telmezo.android.renvolix.common.storage.StoragePrefs
import com.telmezo.android.renvolix.data.bean.User
import com.telmezo.android.renvolix.live.dialog.wheeloffortune.WheelOfFortuneActivity
import com.telmezo.android.renvolix.section.playback.view.InterceptTouchFrameLayout
import com.telmezo.android.renvolix.utils.LoadingDialog
import com.telmezo.android.renvolix.utils.formatLongCountDefault
import com.telmezo.android.renvolix.utils.safeLaunch
import com.telmezo.android.renvolix.utils.setVisible
import com.telmezo.android.renvolix.utils.toastResourceDefault
import event.MvLikeEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import logging.Logger2
import org.json.JSONObject
import com.telmezo.android.renvolix.widget.EmptyView
import java.util.HashMap
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import com.telmezo.android.renvolix.common.log.DebugLog
import event.PlaybackOffsetEvent
import app.eventbus.EventBusHelper
import kotlin.math.abs
import android.content.DialogInterface
import android.content.res.Configuration
import app.stats.VisitTracker
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.data.bean.LocalExtraKeys
import com.telmezo.android.renvolix.section.singnew.SingActivity
import com.telmezo.android.renvolix.section.teaching.TeachSingSongListActivity
import com.telmezo.android.renvolix.utils.checkMvCoinLevel
import com.telmezo.android.renvolix.utils.toastErrorDefault
import com.telmezo.android.renvolix.utils.toastMessageFragmentDefault
import android.graphics.Color
import android.widget.TextView
import androidx.core.content.edit
import androidx.core.os.HandlerCompat
import com.telmezo.android.mini_anko.setTextColorRes
import com.telmezo.android.renvolix.live.dialog.RoomPopupManager
import com.telmezo.android.renvolix.section.playback.PlaybackActivity.PlaybackAction
import com.telmezo.android.renvolix.utils.setInvisible
import com.telmezo.android.renvolix.widget.likeview.LikeView
import java.util.UUID
import android.content.pm.ActivityInfo
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.telmezo.android.renvolix.avatar.dialog.AvatarGiftMallEnterDialog
import com.telmezo.android.renvolix.data.bean.GameEntryData
import image.loadStaticImageWithDefaults
import com.telmezo.android.renvolix.section.webview.WebViewLauncher
import com.telmezo.android.renvolix.utils.AvatarAnimator
import com.telmezo.android.renvolix.utils.DisplayUtils
import com.telmezo.android.renvolix.utils.KaraImmersionManager
import com.telmezo.android.renvolix.utils.isWithinLastDay
import com.telmezo.android.renvolix.utils.removeFromParent
import com.telmezo.android.renvolix.widget.behavior.LyricBehavior
import kotlinx.coroutines.delay
import android.text.TextUtils
import androidx.core.view.isVisible
import com.telmezo.android.renvolix.data.repository.MvQueue
import com.telmezo.android.renvolix.section.feedback.dialog.FeedbackDialog
import com.telmezo.android.renvolix.section.feedback.dialog.OtherMoreDialog
import com.telmezo.android.renvolix.utils.gone
import com.telmezo.android.renvolix.utils.invisible
import com.telmezo.android.renvolix.utils.visible
import com.tencent.qgame.animplayer.AnimConfig
import com.tencent.qgame.animplayer.inter.IAnimListener
import com.tencent.qgame.animplayer.util.ScaleType
import androidx.constraintlayout.widget.Constraints
import com.telmezo.android.renvolix.section.billing.BillingFeatureFlags
import com.telmezo.android.renvolix.section.playback.book.BookBuyDialog
import com.telmezo.android.renvolix.utils.dpToPxInt
import com.telmezo.android.renvolix.utils.setFrameMargins
import tuples.PairFactory
import android.animation.Animator
import android.animation.ValueAnimator
import android.text.format.DateUtils
import android.view.animation.DecelerateInterpolator
import com.telmezo.android.renvolix.common.gift.QuickSendGiftDialog
import com.telmezo.android.renvolix.common.karaemoji.view.KaraDanmakuManagementFragment
import com.telmezo.android.renvolix.common.karaemoji.view.KaraInputFragment
import com.telmezo.android.renvolix.data.bean.SeriesGiftInfo
import com.telmezo.android.renvolix.utils.replace
import com.telmezo.android.renvolix.common.baseview.KaraBaseActivity
import com.telmezo.android.renvolix.common.config.ServerConfig
import com.telmezo.android.renvolix.utils.DensityUtils2
import com.telmezo.android.renvolix.utils.PrivacyDialogCache
import com.telmezo.basic.view.HintBubbleView
import com.telmezo.basic.view.karadialog.KaraDialogParam
import com.telmezo.android.renvolix.common.config.ClientConfigManager
import com.telmezo.android.renvolix.common.log.EventTracker
import com.telmezo.android.renvolix.liveroom.LiveRoomGiftFragment
import com.telmezo.android.renvolix.section.me.ProfileActivity
import com.telmezo.android.renvolix.section.song.SongDetailActivity
import com.telmezo.android.renvolix.utils.toastMessageDefault
import com.telmezo.android.renvolix.widget.share.showShareDialog
import com.telmezo.basic.image.picturelib.selector.immersive.RomUtils
import com.telmezo.android.renvolix.common.share.data.ShareData
import com.telmezo.android.renvolix.common.share.data.ShareOuterDataProvider
import android.view.Gravity
import android.widget.FrameLayout
import com.telmezo.android.renvolix.widget.RoundCornerImageView
import events.PageEvents
import com.telmezo.android.renvolix.section.playback.book.BookEpisodeDialogFragment
import com.telmezo.android.renvolix.section.singnew.SingPublishActivity
import com.telmezo.android.renvolix.utils.isNotificationEnabledDefault
import com.telmezo.android.renvolix.utils.showPermissionGuideDialog
import com.telmezo.android.renvolix.utils.showUninstallQuestionnaireWithDefaults
import event.ConversationDao
import event.DanmakuCommentEvent
import org.greenrobot.eventbus.ThreadMode
import app.event.DanmakuSettingChangeEvent
import org.greenrobot.eventbus.Subscribe
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.telmezo.android.renvolix.common.follow.AnonymousFollowHelper
import com.telmezo.android.renvolix.section.playback.statistics.MvPlayStatisticsManager
import com.telmezo.android.renvolix.section.playback.statistics.PlayStatus
import com.telmezo.android.renvolix.section.singnew.cache.LyricCache
import app.event.ConsumablePurchaseEvent
import app.event.LoginCancelEvent
import app.event.LoginEvent
import app.event.LogoutEvent
import app.event.MvIdUpdateEvent
import app.event.ViewTaskEvent
import tracker.BookEpisodeTracker
import app.event.DanmakuChangeEvent
import app.event.FollowEvent
import app.event.LoginJumpEvent
import app.event.MvDeleteEvent
import com.telmezo.android.renvolix.section.feedback.dialog.MeMoreDialog
import com.telmezo.android.renvolix.section.feedback.dialog.PlaybackOtherMoreDialog
import com.telmezo.android.renvolix.utils.ResponseUnwrapper
import com.telmezo.android.renvolix.utils.toastErrorFragmentDefault
import schedulers.IoScheduler
import mainthread.MainScheduler
import com.telmezo.android.renvolix.liveroom.LiveRoomActivity
import com.telmezo.android.renvolix.section.desirewall.DesirePublishActivity
import android.animation.ObjectAnimator
import com.telmezo.android.renvolix.utils.toastCenterString
import com.telmezo.android.renvolix.utils.toastFragmentResource
import com.telmezo.android.renvolix.utils.toastMessageFragment
import io.reactivex.disposables.CompositeDisposable
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.telmezo.android.renvolix.common.config.ConfigManager
import com.telmezo.android.renvolix.databinding.LayoutPlaybackBottomChorusBinding
import com.telmezo.android.renvolix.databinding.LayoutPlaybackBottomChorusMeBinding
import com.telmezo.android.renvolix.databinding.LayoutPlaybackBottomMeBinding
import com.telmezo.android.renvolix.databinding.LayoutPlaybackBottomOtherBinding
import com.telmezo.android.renvolix.databinding.LayoutPlaybackBottomOtherVideoBinding
import com.telmezo.android.renvolix.databinding.LayoutPlaybackBottomVideoBookBinding
import com.telmezo.android.renvolix.databinding.LayoutPlaybackLimitShareBinding
import com.telmezo.android.renvolix.databinding.LayoutPlaybackLimitShareMeBinding
import com.telmezo.android.renvolix.section.playback.PlaybackActivity.PlaybackMode
import com.telmezo.android.renvolix.utils.dpFloatToPx
import com.telmezo.android.renvolix.widget.danmaku.DanmakuClickListener
import androidx.fragment.app.FragmentActivity
import com.telmezo.android.renvolix.common.notification.NotificationManager2
import com.telmezo.android.renvolix.common.upload.UploadManager
import com.telmezo.android.renvolix.utils.showPermissionGuideDialogWithDefaults
import android.content.SharedPreferences
import androidx.core.content.res.ResourcesCompat
import com.telmezo.android.renvolix.app.AppResourceCache

/**
 * 视频播放页
 */
/**
 * The MV playback UI, work as main screen of playback feature.
 */
// This excerpt holds part of the PlaybackFragment class: control bar visibility, the enter animation,
// the follow pop-up and gift push flow, and the MV level gift animation.
// Members used here and declared in other parts of the class:
//   private fun cancelMvLevelBottomAnim(giftBtnAnim: LottieAnimationView?)
//   private fun getBottomMenu(onlyContainsGiftBtn: Boolean): View?
//   private fun visibleOrInvisibleProgressGroup(visible: Boolean)
class PlaybackFragment : KaraBindFragment<FragmentPlaybackBinding>(),
    View.OnClickListener, TeachSingMvPlayHintWidget.PlayHintListener,
    PlaybackHost, PlaybackClickListener, OnLyricListener, LandscapeControlListener, PlaybackPanelListener {
   /**
    * Assigned in initDataBinding from the hosting PlaybackActivity, and read by every observer and
    * click handler. It must be set before initViews runs; hasSingLevelNeedShow checks
    * isInitialized because it can be called before that.
    */
   lateinit var viewModel: PlaybackViewModel

    /**
     * Main-thread handler shared by the follow timer, the control auto-hide, the delayed gift
     * action, the gift shake runnables and the play tag slide-out. onDestroyView calls
     * removeCallbacksAndMessages(null) on it, which drops every pending post, including the
     * anonymous 2000 ms follow lambdas.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Token passed to HandlerCompat.postDelayed in initPlayTag.
     * removeCallbacksAndMessages(playTagToken) then cancels only the pending slide-out and hide of
     * the play tag, and leaves the other posts on the shared handler alone.
     */
    private val playTagToken = Any()

    /**
     * Posted 800 ms after a PlaybackAction.GIFT launch action in processAction. It goes through
     * onStartGiftDelay, which opens the gift flow only while the fragment is still added.
     */
    private val startGiftDelay = Runnable { onStartGiftDelay(this) }

    /**
     * Shares the fragment's lifecycleScope. loadDanmu fills it page by page, onCommentSentEvent
     * adds the user's own danmaku, and reset, playingFinished and onPause (when finishing) clear
     * or release it.
     */
    internal val danmakuAdapter = DanmakuAdapter(coroutineScope = lifecycleScope)

    /**
     * Cleared by initMvInfo whenever the loaded MV id differs from mLastMvId, so it holds per MV.
     */
    private var hasShowGiftTip = false

    /**
     * Lottie view looked up inside the current bottom bar by showBottomGameBtn. Until that method
     * has run, this is null and showMvLevelGiftAnim and cancelMvLevelBottomAnim do nothing with
     * it.
     */
    private var giftBtnAnim: LottieAnimationView? = null

    /**
     * giftAnimRunnable and giftAnimStopRunnable act only while this is non-null; both wrap their
     * work in imgGift?.let.
     */
    private var imgGift: ImageView? = null

    /**
     * Built in whiteHintShow. onDestroyView checks ::dialogBuilder.isInitialized before dismissing
     * it, because the hint dialog shows only for one tip id.
     */
    private lateinit var dialogBuilder: AlertDialog

    /**
     * The first read inflates the ME stub through inflateBottomBar and binds its listener and view
     * model. The !! turns a null result into an exception. Later reads return the same view.
     */
    private val bottomBarMe: View by lazy { inflateBottomBar(PlaybackActivity.PlaybackMode.ME)!! }
    /**
     * Inflates the OTHER stub directly instead of through inflateBottomBar. If the stub has
     * already been inflated, viewStub is null and the root view is used. This path sets no
     * listener or view model and does not hide the view.
     */
    private val bottomBarOther: View by lazy {
        mViewBinding.viewStubOther.viewStub?.inflate()
                ?: mViewBinding.viewStubOther.root!!
    }
    /**
     * Same pattern as bottomBarOther, for the CHORUS stub.
     */
    private val bottomBarChorus: View by lazy {
        mViewBinding.viewStubChorus.viewStub?.inflate()
                ?: mViewBinding.viewStubChorus.root!!
    }
    /**
     * These lazy bars keep the nullable result of inflateBottomBar. onTypeChanged calls every bar
     * getter, so the first type change inflates each stub once; inflateBottomBar hides each one
     * and the matching bar is then made visible.
     */
    private val bottomBarChorusMe by lazy { inflateBottomBar(PlaybackActivity.PlaybackMode.CHORUS_ME) }
    private val bottomBarOtherVideo by lazy { inflateBottomBar(PlaybackActivity.PlaybackMode.OTHER_VIDEO) }
    private val bottomBarLimitShare by lazy { inflateBottomBar(PlaybackActivity.PlaybackMode.LIMIT_SHARE) }
    private val bottomBarLimitShareMe by lazy { inflateBottomBar(PlaybackActivity.PlaybackMode.LIMIT_SHARE_ME) }
    private val bottomBarVideoBook by lazy { inflateBottomBar(PlaybackActivity.PlaybackMode.VIDEO_BOOK) }

    /**
     * Set by a PlaybackAction.COMMENT launch action. The commentLoaded observer uses it once: it
     * collapses the app bar, scrolls to the comments, clears it and sets commentChanged.
     */
    private var scrollToComment = false
    /**
     * Comment being replied to when login was required; continueLoginAction case 5 passes it back
     * to startComment.
     */
    private var loginJumpComment: Comment? = null
    /**
     * Set from LoginJumpEvent and passed to playbackGift.sendGift in continueLoginAction case 2.
     */
    private var loginJumpGiftType: Boolean = false
    /**
     * Read from the ACTION_TYPE argument when the launch action is TIP; the values "gift" and
     * "comment" queue an idle handler.
     */
    private var actionType: String? = null

    /**
     * Set true the first time playingData reports true.
     */
    private var isPlayed: Boolean = false
    /**
     * True between onResume and onPause. showFollowDialog shows nothing unless it is true.
     */
    private var resumed: Boolean = false
    /**
     * Makes the first danmaku page load once per play. The playing observer sets it after loading.
     * reset, playingFinished, onPause while finishing and onDestroyView clear it, so the next play
     * reloads from the current position.
     */
    internal var hasInitDanmaku = false

    /**
     * Set after the comment-scroll action so the next hasChorusList emission does not move the
     * pager away from the comments. That observer then clears it.
     */
    private var commentChanged = false
    /**
     * Last gift-changed state. onGiftChanged refreshes the badge only when the incoming value
     * differs from this.
     */
    private var giftChanged = false
    /**
     * Last computed limit red point state. setGiftIconRedPoint refreshes the badge only on a false
     * to true or true to false change.
     */
    private var preferentialChanged = false
    /**
     * Set by inflateContent after the content stub is inflated, so later calls return at once.
     */
    private var contentInit = false

    /**
     * Lazy because it needs requireContext. onViewCreated touches it through observeData, and
     * onDestroyView releases it; if it was never used, that release creates it first.
     */
    private val playbackMidiControl by lazy { PlaybackMidiControl(requireContext()) }
    /**
     * The !! on mViewStubHintBinding means the first access throws if the hint stub has not been
     * inflated. onDestroyView releases it only when that binding is non-null.
     */
    val landscapeMidiControl: LandscapeMidiController by lazy {
        LandscapeMidiController(mViewStubHintBinding!!.lMidiNote, viewModel.type, this)
    }

    /**
     * Player position from which the next danmaku page is requested, in the same units as
     * GlobalPlayer currentPosition and duration. Each (re)load sets it to the player position,
     * each page moves it to that page's next cursor, and reset sets it to 0.
     */
    internal var mDanmakuCursor = 0L

    /**
     * Collects the subscriptions made in showMoreDialog.
     */
    private val disposable by lazy { DisposableManager() }

    // The fields above under the getter names that the rest of this fragment calls.
    @JvmName("playbackMidiControlFn") internal fun getPlaybackMidiControl() = playbackMidiControl
    @JvmName("landscapeMidiControlFn") internal fun getLandscapeMidiControl() = landscapeMidiControl
    @JvmName("disposableFn") internal fun getDisposable() = disposable
    @JvmName("likeViewFn") internal fun getLikeView() = likeView
    /**
     * Each bottom bar getter reads its lazy property, so the first call inflates that stub.
     */
    @JvmName("bottomBarMeFn") internal fun getBottomBarMe(): View? = bottomBarMe
    @JvmName("bottomBarOtherFn") internal fun getBottomBarOther(): View? = bottomBarOther
    @JvmName("bottomBarChorusFn") internal fun getBottomBarChorus(): View? = bottomBarChorus
    @JvmName("bottomBarChorusMeFn") internal fun getBottomBarChorusMe(): View? = bottomBarChorusMe
    @JvmName("bottomBarOtherVideoFn") internal fun getBottomBarOtherVideo(): View? = bottomBarOtherVideo
    @JvmName("bottomBarLimitShareFn") internal fun getBottomBarLimitShare(): View? = bottomBarLimitShare
    @JvmName("bottomBarLimitShareMeFn") internal fun getBottomBarLimitShareMe(): View? = bottomBarLimitShareMe
    @JvmName("bottomBarVideoBookFn") internal fun getBottomBarVideoBook(): View? = bottomBarVideoBook

    /**
     * The stub bindings below stay null until their stub is inflated on demand: play tag in
     * initPlayTag, video info in showVideoInfo, enter animation in showEnterAnim, reward in
     * initMvViewTask or updateMvViewTask, hint in inflateContent.
     */
    private var mViewStubPlayTagBinding: ViewStubPlayTagLayoutBinding? = null
    private var mViewStubVideoInfoBinding: ViewStubVideoInfoBinding? = null
    private var mViewStubEnterAnimBinding: ViewStubEnterAnimBinding? = null
    private var mViewStubRewardBinding: ViewStubRewardBinding? = null
    private var mViewStubHintBinding: PlaybackHintBinding? = null
    /**
     * Nullable, as the other stub bindings are, because this stub may never be inflated. Callers
     * must handle null.
     */
    private var mViewStubMvTagBinding: ViewStubMvHashtagBinding? = null

    /**
     * Bound by showSeriesProgress the first time a series gift for this MV arrives.
     */
    private var mViewStubSeriesGiftBinding: IncludeSeriesGiftLayoutBinding? = null

    /**
     * Set by inflateContent, which initMvInfo calls first for every MV value. Before the first
     * value it is null, so each header access uses ?. and quietly does nothing.
     */
    internal var mViewStubHeaderBinding: PlaybackHeaderBinding? = null
    internal var mViewStubQuickSendGiftBinding: LayoutQuickSendGiftButtonBinding? = null
    /**
     * Created on the first rotation to landscape and reused after that; it stays null while the
     * user stays in portrait.
     */
    private var mLandscapeControl: PlaybackLandscapeControl? = null

    /**
     * Posted in onViewCreated after the configured follow popup delay. If a bottom panel is open,
     * it only sets shouldShowFollow; the panel-closing events read that flag later and show the
     * prompt.
     */
    private val followRunnable: Runnable = Runnable {
        if (mBottomPannelShowed) {
            viewModel.shouldShowFollow = true
        } else {
            showFollowDialog(0)
        }
    }

    /**
     * Posted 1500 ms after the controls are shown. Calling showControlView again toggles the
     * visible controls off, so this works as the auto-hide.
     */
    private val showControlView = Runnable {
        showControlView()
    }
    /**
     * True while the notification permission guide from onCommentSentEvent is pending. Its dismiss
     * callback and onNotifyDialogDismissed reset it, and showFollowDialog waits while it is set.
     */
    private var mNotifyDialogShowed = false
    /**
     * Last app bar offset handled. initViewsOffsetChanged compares against it to skip repeats,
     * find the scroll direction, and decide whether the footer controls may show.
     */
    private var mVerticalOffset: Int = 0

    /**
     * onLoginEvent sets it false. The next initPlayerView then skips relayout once and sets it
     * back to true.
     */
    private var shouldMeasure = true
    private var showPVDialog = true
    /**
     * Coin level from initMvLevel: 4, 3, 2, 1 or 0. showBottomGameBtn passes it to
     * showMvLevelGiftAnim, where any value above 0 plays the bottom gift animation.
     */
    private var mvLevel: Int = 0
    /**
     * Makes initMvLevel run once per MV, on the first play of data loaded from the network; reset
     * clears it.
     */
    private var hasMvLevelShowed = false
    /**
     * Makes the ACTION argument run once for the life of the fragment, even when later MVs are
     * loaded.
     */
    private var hasActionCasted: Boolean = false
    /**
     * The 10 second game icon flip coroutine started by showBottomGameBtn; reset cancels it.
     */
    private var mGameJob: Job? = null
    /**
     * Set in initViewsOffsetChanged to true when the new offset is no farther from 0 than the
     * previous one.
     */
    private var mScrollToBottom: Boolean = false
    /**
     * Set by startComment and startGift when they open a panel. Cleared by FollowEvent and by a
     * KeyboardHeightEvent with top <= 0. While it is true, follow and gift push prompts are
     * deferred and scrolling back to the top does not restore autoplay.
     */
    private var mBottomPannelShowed = false

    /**
     * Scoped to the activity, so it is shared with other fragments there. The billingRequest
     * observer asks it for product details, and showPurchaseCountDownTip checks it for promotion
     * ids.
     */
    private val billingVM: BillingViewModel by activityViewModels()
    /**
     * Copied from the view model in initDataBinding. showBattleActivityApplyDialog checks
     * isInitialized before using it.
     */
    lateinit var singRepository: SingRepository

    /**
     * Saved when rotating to landscape and written back into the collapsing layout's params when
     * rotating back.
     */
    private var collapsingLayoutHeight: Int = 0

    /**
     * Lets the perm_type_3 permission guide show at most once per fragment for the user's own MV.
     */
    private var isFirstShow = true

    /**
     * Guard for initDanmakuView, so the click listeners and view settings are wired once.
     */
    private var isDanmakuInit = false

    /**
     * Obtained in onViewCreated. Hint bubbles and gift push dialogs queued before then are dropped
     * through the ?. calls.
     */
    private var karaPriorityDialogManager: KaraPriorityDialogManager? = null

    /**
     * Created on the first onRecommendClicked and reused. hideRecommendDialog and onDestroyView
     * dismiss it.
     */
    private var recommendFollowPopupWindow: RecommendFollowPopupWindow? = null

    /**
     * Adds the current MV's vocal_type to each log event. Before an MV has loaded, it sends "0".
     */
    private fun UmengEvent(id: String, value: String) {
        val vocalType = viewModel.mvData.value?.let { it.vocalType.toString() } ?: "0"
        UmengLogger.logUmengExtra(id, value, hashMapOf("vocal_type" to vocalType))
    }

    /**
     * Last MV id handled by initMvInfo. It falls back to the numeric id when mvIdStr is empty.
     */
    private var mLastMvId = ""

    /**
     * Hides the view whenever it is non-null.
     */
    private fun cancelMvLevelBottomAnim(anim: LottieAnimationView?) {
        if (anim != null) {
            anim.setGone()
        }
        // Cancels and drops the listeners only while the animation is running.
        if (anim != null && anim.isAnimating) {
            anim.cancelAnimation()
            anim.removeAllAnimatorListeners()
        }
    }

    private var tip: String? = null
    private var tipId: String? = null

    /**
     * Gift button waiter started by waitToShowGiftButton; cancelled when the MV is a video book.
     */
    private var waitToShowGiftBtnJob: Job? = null
    /**
     * Built the first time showQuickSendGiftButtonAnim runs and restarted on later shows; reset
     * and onDestroyView cancel it.
     */
    private var quickSendGiftButtonShowAnimator: AnimatorSet? = null
    private var quickSendStickButtonShowAnimator: AnimatorSet? = null
    /**
     * Started by showQuickSendGiftButtonAnim. After 30 seconds it hides the button if a gift was
     * sent, or otherwise runs the heart collapse animation. Each show cancels the previous job.
     */
    internal var hideQuickSendGiftButtonJob: Job? = null
    /**
     * In-flight flag for loadDanmu. It is set before the request and cleared on success, error or
     * refresh, so at most one page request runs unless a refresh forces another.
     */
    private var isDanmuLoaded = false

    /**
     * Returns false through onStartGiftIdle, so the idle queue runs it once and then drops it.
     * removeHandlerIdle unregisters it and sets it to null, so processAction cannot add it again.
     */
    private var startGiftIdleHandler: MessageQueue.IdleHandler? = MessageQueue.IdleHandler {
        onStartGiftIdle(this)
    }

    /**
     * Same one-shot idle pattern as startGiftIdleHandler, opening the comment input.
     */
    private var commentIdleHandler: MessageQueue.IdleHandler? = MessageQueue.IdleHandler {
        onCommentIdle(this)
    }

    /**
     * Two shake runs on the gift icon. Each cycle is 200 ms. animator1 repeats 10 times, so it
     * runs 11 times, from 0 to 2200 ms. animator2 starts 3000 ms after the set starts and runs 6
     * times, to 4200 ms. The stop runnable fires at 5000 ms.
     */
    private val giftAnimRunnable: Runnable = Runnable {
        imgGift?.let {
            it.setImageResource(R.drawable.ic_gift_otherllive)
            /*摇晃动画*/
            val animator1 = ObjectAnimator.ofFloat(it, "rotation", 5f, 0f, -5f, 0f)
            it.pivotX = (it.width / 2).toFloat()
            it.pivotY = (it.height / 2).toFloat()
            animator1.duration = 200
            animator1.repeatMode = ValueAnimator.RESTART
            animator1.repeatCount = 10

            /*摇晃动画*/
            val animator2: ObjectAnimator = ObjectAnimator.ofFloat(it, "rotation", 5f, 0f, -5f, 0f)
            it.pivotX = (it.width / 2).toFloat()
            it.pivotY = (it.height / 2).toFloat()
            animator2.duration = 200
            animator2.repeatMode = ValueAnimator.RESTART
            animator2.repeatCount = 5

            // mAnimatorSet is a shared field, so each run adds these animators to the same set
            // that onDestroyView ends.
            mAnimatorSet.play(animator1)
            mAnimatorSet.play(animator2).after(3000)
            mAnimatorSet.start()
            // Ends the set and swaps back to the resting icon after both shakes have finished.
            handler.postDelayed(giftAnimStopRunnable, 5000)
        }
    }

    /**
     * Restores the resting gift image after the shake; onDestroyView removes it from the handler.
     */
    private val giftAnimStopRunnable: Runnable = Runnable {
        mAnimatorSet.end()
        imgGift?.let {
            it.setImageResource(R.drawable.btn_night_gift)
        }
    }

    /**
     * True once the mid-scroll background has been applied. initViewsOffsetChanged clears it when
     * the offset reaches 0 or the full range, so the next mid-scroll applies it again.
     */
    private var mBgSetted = false
    private var mAnimatorSet: AnimatorSet = AnimatorSet()

    /**
     * Time of the last dismissal by hideRecommendDialog.
     */
    private var hideRecommendTs = 0L

    /**
     * Makes the audiobook unlock prompt log once while the lock lasts. checkNeedBuyView clears it
     * when permission is present, so a later lock logs again.
     */
    private var isAlreadyLoggerBookPromptStyleShow: Boolean = false

    /**
     * Battle activity apply dialog. showBattleActivityApplyDialog skips while this is showing, so
     * two mvData emissions cannot stack two dialogs.
     */
    private var exitDialog: KaraConfirmDialog? = null

    //绘本付费入口View
    private var bookNeedBuyView: BookNeedBuyView? = null

    /**
     * Together with loginDanmaku, saved by checkLogin before the login screen opens.
     * continueLoginAction codes 8, 9 and 10 replay the like, recall or report on them.
     */
    private var loginDanmakuOperaView: View? = null
    private var loginDanmaku: Danmaku? = null

    //购买倒计时 View
    private var purchaseContDownTipBinding: LayoutPurchaseContDownTipBinding? = null
    /**
     * Set when the game icon flips after 10 seconds; reset clears it. While it is true,
     * refreshBottomBarColor leaves the gift icon image as it is.
     */
    private var isAlreadyClearFilter: Boolean = false

    // Resumes the pending action once the fragment is back from the login screen
    private val loginInActionObserver = object : LifecycleObserver {
        @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
        fun onResume() {
            // Runs on the UI thread because continueLoginAction touches views.
            activity?.runOnUiThread {
                continueLoginAction()
                // Removes itself after the first resume, so the pending action replays once.
                // onLoginEvent adds it only when the fragment is not already resumed.
                lifecycle.removeObserver(this)
            }
        }
    }

    //判断是否是盲听试听状态
    private fun checkNeedBuyView(mvData: MV, isLandscape: Boolean) {
        // Locked book content shows the buy view. Otherwise the log flag is cleared, so the next
        // lock logs the prompt again.
        if (mvData.notHasBookPlayPermission()) {
            showNeedBuyView(mvData, isLandscape)
        } else {
            isAlreadyLoggerBookPromptStyleShow = false
            hideNeedBuyView()
        }
    }

    /**
     * Switches the danmaku setting and, in the callback, shows or hides the view by the returned
     * state. When the result is shown and needLoadDanmu is set, loading restarts from the current
     * position with refresh. The subscription is held in the view model's disposables.
     */
    private fun changeDanMuSwitch(isShow: Boolean, needLoadDanmu: Boolean = false) {
        viewModel.disposables.add(DanmakuSettings.postShowSwitch(isShow) { showSuc, showDanmu ->
            if (showSuc) {
                mViewStubHeaderBinding?.danmakuView?.setVisibleOrGone(showDanmu)
                // Only switchDanmuOpenOrClose passes needLoadDanmu = true, so turning danmaku back
                // on from the menu fills the view at once.
                if (showDanmu && needLoadDanmu) {
                    mDanmakuCursor = GlobalPlayer.instance.currentPosition
                    loadDanmu(true)
                }
            }
        })
    }

    /**
     * Returns true only for a logged-in account that is neither logging off nor logged off. When
     * not logged in, it saves the action code, danmaku and view, then opens login and returns
     * false. initDanmakuView passes 8 for like, 10 for report and 9 for recall, matching
     * continueLoginAction.
     */
    private fun checkLogin(scope: String, loginJumpAction: Int, dmk: Danmaku, danmakuOptView: View): Boolean {
        if (!AccountManager.isLoggedIn) {
            val map = hashMapOf<String, String>()
            map.put("action", scope)
            viewModel.mvData.value?.let {
                map.put("mv_id", it.mvId.toString())
                map.put("vocal_type", it.vocalType.toString())
            }
            map["trigger"] = scope
            activity?.let {
                // The code, danmaku and view are saved only when an activity exists; without one,
                // the method still returns false and nothing is replayed.
                viewModel.loginJumpAction = loginJumpAction
                loginDanmaku = dmk
                loginDanmakuOperaView = danmakuOptView
                LoginActivity.start(it, "playback", map, null, null, false)
            }
            return false
        } else {
            // The two log-off states are checked in order, and each shows its own toast and
            // returns false.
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

    /**
     * The margins are shared by all instances. initPlayContent writes 168.5 dp for portrait play
     * and 0 for landscape play, so they hold the values of the last MV laid out. scroll_height
     * stays fixed.
     */
    companion object {
        const val SECOND_TS = 1000L
        /**
         * 7 days in milliseconds, 604,800,000, which fits in an Int.
         */
        const val TIME_AWEEK = 7 * 24 * 60 * 60 * 1000
        var progress_margin = UIUtils.dp2px(168.5f, App.instance)
        var footer_margin = UIUtils.dp2px(168.5f, App.instance)
        val scroll_height = UIUtils.dp2px(108.5f, App.instance).toInt()
        /**
         * The argument keys are read back elsewhere: ACTION in initMvInfo, TIPID, TIPS and
         * ACTION_TYPE in processAction, and EXTRA in onViewCreated, where it is merged into the
         * view model's extra map.
         */
        @JvmStatic
        fun newInstance(
            action: PlaybackActivity.PlaybackAction?,
            tipId: String?,
            tip: String?,
            anchor: String?,
            extra: HashMap<String, String>?
        ): PlaybackFragment {
            val fragment = PlaybackFragment()
            val bundle = Bundle()
            bundle.putSerializable("ACTION", action)
            bundle.putString("TIPID", tipId)
            bundle.putString("TIPS", tip)
            bundle.putString("ACTION_TYPE", anchor)
            bundle.putSerializable("EXTRA", extra)
            fragment.arguments = bundle
            return fragment
        }

        /**
         * Static map shared across instances; onDestroyView clears it.
         */
        var isFirstOpenMap: ArrayMap<String, Int> = ArrayMap()

        fun getIsFirstOpenMap(): ArrayMap<String, Int> {
            return isFirstOpenMap
        }
    
    }

    /**
     * Registers every LiveData observer on viewLifecycleOwner, so they stop with the view.
     * onViewCreated wraps this call in try/catch, so an exception here skips the registrations
     * after it and only prints the stack trace.
     */
    @SuppressLint("SetTextI18n")
    private fun initViews() {
        mViewBinding.appbar.setBackgroundResource(com.mbridge.msdk.R.color.black)
        // Type changes decide which bottom bar is visible and rebuild the gift badges and like
        // view for that bar.
        viewModel.type.observe(viewLifecycleOwner) {
            onTypeChanged(it)
        }
        // true plays the like animation and marks the view liked; false only unmarks it. The
        // MvLikeEvent carries the MV id, or "" when no MV is loaded.
        viewModel.likeResp.observe(viewLifecycleOwner) {
            getLikeView()?.run {
                if (it) {
                    showLikeAnim()
                    setLikeStatus(true)
                } else {
                    setLikeStatus(false)
                }
            }
            // Posted even when the current bar has no like view.
            AnalyticsTracker.eventBus.post("event_mv_like", MvLikeEvent(viewModel.mvData.value?.mvId?.toString() ?: "", it))
        }
        viewModel.gameEntryData.observe(viewLifecycleOwner) { data ->
            showBottomGameBtn(data)
        }
        // Clears per-MV state before the new MV's data arrives.
        viewModel.mvChanged.observe(viewLifecycleOwner) {
            reset()
        }
        // The result argument is not read; the result page opens for the "mv" source.
        viewModel.wheelOfFortuneResultLiveData.observe(viewLifecycleOwner) {
            onWheelOfFortuneResult(it)
        }
        // Opens the wheel only when data, its openUrl and a context are all present.
        viewModel.wheelOfFortuneLiveData.observe(viewLifecycleOwner) {
            it?.let { data ->
                data.openUrl?.let { url ->
                    context?.let { ctx ->
                        WheelOfFortuneActivity.checkAndShowWheel(ctx, url, "mv")
                    }
                }
            }
        }
        // A true request makes the activity-scoped billing view model load product details.
        viewModel.billingRequestLiveData.observe(viewLifecycleOwner) { request ->
            if (request) {
                billingVM.loadProductDetail()
            }
        }
        // initMvInfo runs first because it inflates the header content that later steps touch. The
        // account checks below then end the screen when the MV's owner is logging off or has
        // logged off.
        viewModel.mvData.observe(viewLifecycleOwner) {
            if (it != null) {
                initMvInfo(it)
                showBattleActivityApplyDialog(it)
                // For the user's own MV, the check uses AccountManager.currentUser, so the log-off
                // flags reflect the logged-in account rather than the copy in the MV data.
                var user: User? = viewModel.mvData.value?.user
                if (user != null) {
                    // Example: the user opens their own MV while their account is being deleted;
                    // currentUser.isLogOffing is true, so the Unusual toast shows and the activity
                    // finishes.
                    if (user.isSelf) {
                        user = AccountManager.currentUser
                    }
                    // Both checks can fire, but each only finishes the activity.
                    if (user != null && user.isLogOffing) {
                        toastResourceDefault(context, R.string.Delete_Toast_Unusual)
                        activity?.finish()
                    }
                    // A logged-off owner also releases the global player, so audio does not
                    // continue after finish.
                    if (user != null && user.isLogOff) {
                        toastResourceDefault(context, R.string.Delete_Toast_LogOff)
                        activity?.finish()
                        GlobalPlayer.instance.release()
                    }
                }
                checkWhenMVWithMemberChange()
                // Only for data not loaded from the network. The per-MV danmaku switch is stored
                // as JSON keyed by MV id, and a missing key means shown. Example: {"123":false}
                // hides danmaku for MV 123.
                if (!viewModel.mvfromNet) {
                    try {
                        val json = StoragePrefs.getUserActionPrefs().getString("bullet_show_mv", "{}") ?: "{}"
                        // A non-Boolean value under the key also falls back to true.
                        val obj = JSONObject(json).opt(it.mvId.toString()) as? Boolean ?: true
                        changeDanMuSwitch(obj)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                viewModel.type.value?.let { mode ->
                    mViewStubHintBinding?.playbackTop?.setSingType(mode)
                }
                // CHORUS always shows one fixed icon. OTHER and OTHER_VIDEO each pick one of two
                // icons by disableSing(). Every other mode hides the sing button.
                when (viewModel.type.value) {
                    PlaybackActivity.PlaybackMode.CHORUS -> {
                        mViewStubHeaderBinding?.btnSing?.run {
                            setVisible()
                        }
                        mViewStubHeaderBinding?.btnSing?.setImageResource(2131231775)
                    }

                    PlaybackActivity.PlaybackMode.OTHER -> {
                        mViewStubHeaderBinding?.btnSing?.run {
                            setVisible()
                        }
                        if (disableSing()) {
                            mViewStubHeaderBinding?.btnSing?.setImageResource(2131231759)
                        } else {
                            mViewStubHeaderBinding?.btnSing?.setImageResource(2131231774)
                        }
                    }
                    PlaybackActivity.PlaybackMode.OTHER_VIDEO -> {
                        mViewStubHeaderBinding?.btnSing?.run {
                            setVisible()
                        }
                        if (disableSing()) {
                            mViewStubHeaderBinding?.btnSing?.setImageResource(2131231760)
                        } else {
                            mViewStubHeaderBinding?.btnSing?.setImageResource(2131231776)
                        }
                    }

                    else -> {
                        mViewStubHeaderBinding?.btnSing?.run {
                            setGone()
                        }
                    }
                }
            }
        }
        // Both signals leave the screen through the activity's back handling rather than finish().
        viewModel.skipPendingData.observe(viewLifecycleOwner) {
            if (it) {
                activity?.onBackPressed()
            }
        }
        viewModel.exit.observe(viewLifecycleOwner) {
            if (it) activity?.onBackPressed()
        }
        // Dismisses any loading dialog and pushes the playing state to the header control, the
        // landscape control and the player view. A null state is ignored.
        viewModel.playingData.observe(viewLifecycleOwner) {
            LoadingDialog.dismissDialog()
            mViewStubHeaderBinding?.playbackControl?.updatePlay(it)
            mLandscapeControl?.updatePlay(it)
            mViewStubHeaderBinding?.playbackPlayer?.setPlaying(it, GlobalPlayer.instance.exoPlayer.exoPlayer)
            when (it) {
                true -> {
                    // The first play of each MV loads danmaku from the current position;
                    // hasInitDanmaku blocks repeats until reset.
                    if (!hasInitDanmaku) {
                        danmakuAdapter.clearAttachedView()
                        mDanmakuCursor = GlobalPlayer.instance.currentPosition
                        loadDanmu(true)
                        hasInitDanmaku = true
                    }
                    isPlayed = true
                    // Play type 3 does not start the cover animation or the visualizer.
                    if (viewModel.mvData.value?.playType != 3) {
                        mViewStubHeaderBinding?.playbackAnim?.start()
                        mViewStubHeaderBinding?.playbackVisualizer?.start()
                    }
                    if (viewModel.mvData.value?.playType == 1 && viewModel.mvData.value?.playSubtype == 4) {
                        mViewStubHeaderBinding?.playbackChorus?.startAnim()
                    }
                    // Only network data plays the level effects, and hasMvLevelShowed keeps them
                    // to once per MV.
                    if (viewModel.mvfromNet && !hasMvLevelShowed) {
                        hasMvLevelShowed = true
                        viewModel.mvData.value?.let { initMvLevel(it) }
                    }
                }
                // Stops the cover and visualizer, then the chorus (subtype 4) or duet (subtype 3)
                // animation for play type 1.
                false -> {
                    mViewStubHeaderBinding?.playbackAnim?.end()
                    mViewStubHeaderBinding?.playbackVisualizer?.end()
                    viewModel.mvData.value?.let { mv ->
                        if (mv.playType == 1) {
                            when {
                                mv.playSubtype == 4 -> {
                                    mViewStubHeaderBinding?.playbackChorus?.stopAnim()
                                }

                                mv.playSubtype == 3 -> {
                                    mViewStubHeaderBinding?.playbackDuet?.stopAnimation()
                                }
                            }
                        }
                    }
                }
                null -> {
                }
            }
        }
        // A true value finishes the activity.
        viewModel.deleteMvData.observe(viewLifecycleOwner) {
            if (it) activity?.finish()
        }
        // Each progress tick updates the lyric or MIDI view, the duet view and the danmaku
        // timeline.
        viewModel.progressInMs.observe(viewLifecycleOwner) {
            onProgressChanged(it)
        }
        // Any emission finishes the activity; the value is not read.
        viewModel.closeSelf.observe(viewLifecycleOwner) {
            onCloseSelf(it)
        }
        // Every offset change goes through initViewsOffsetChanged, which does the layout work for
        // scrolling.
        mViewBinding.appbar.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
            initViewsOffsetChanged(this@PlaybackFragment, appBarLayout, verticalOffset)
        })
        // Registered on Dispatchers.Default. The second argument is worked out when the coroutine
        // runs, from whatever mvData holds then, and is false when it is still null.
        lifecycleScope.launch(Dispatchers.Default) {
            GlobalPlayer.instance.addDataListener(VisualizerDataCallback(this@PlaybackFragment),
                    viewModel.mvData.value?.playType == 1 || viewModel.mvData.value?.playType == 3)
        }
        // Registered after the first mvData observer, and LiveData notifies observers in the order
        // they were added, so this runs after initMvInfo for each value.
        viewModel.mvData.observe(viewLifecycleOwner) {
            onMvDataChanged(it)
        }
        getGiftInfo()

        // Touches on the playback container: a release may refresh the recommend strip, and a
        // touch down closes an open gift panel and may dismiss the recommend popup.
        mViewBinding.playbackContainer.setDispatchTouchListener(object :
            InterceptTouchFrameLayout.DispatchTouchListener {
            override fun onTouchReleased() {
                // After 300 ms, and only if the activity is still alive, the recommend strip is
                // refreshed for play type 3 and MIDI templates while the recommend popup is
                // closed.
                mViewBinding.playbackPager?.postDelayed({
                    if (activity?.isDestroyed != true
                        && activity?.isFinishing != true
                    ) {
                        if ((viewModel.mvData.value?.playType == 3
                                        || viewModel.mvData.value?.isMidiTemplete == true
                                        || viewModel.mvData.value?.isLandScapeMidiTemplete == true)
                                && (recommendFollowPopupWindow == null
                                        || !recommendFollowPopupWindow!!.isShowing)
                        ) {
                            mViewBinding.playbackPager?.updateRecommend()
                        }
                    }
                }, 300L)
            }

            // A touch while the gift panel is open is treated as back, which closes the panel.
            override fun onTouchDown(rawX: Float, rawY: Float) {
                if (viewModel.giftPanelShowing) {
                    activity?.onBackPressed()
                }
                hideRecommendDialog(rawX, rawY)
            }
        })

        // Keeps the formatted count string in step with the raw count.
        viewModel.giftCount.observe(viewLifecycleOwner) {
            viewModel.giftCountStr.value = it.toLong().formatLongCountDefault()
        }

        // Only for vocalType 1. A comment scroll sets commentChanged, which skips one pager move
        // here; the flag is then cleared on every emission.
        viewModel.hasChorusList.observe(viewLifecycleOwner) { hasList ->
            if (viewModel.mvData.value?.vocalType!! == 1 && !commentChanged) {
                mViewBinding.playbackPager?.setCurrentItem(hasList)
            }
            commentChanged = false
        }

        // Runs the pending comment-scroll action once the comments exist, so the scroll has a
        // target.
        viewModel.commentLoaded.observe(viewLifecycleOwner) {
            if (scrollToComment) {
                mViewBinding.appbar.setExpanded(false, true)
                mViewBinding.playbackPager?.scrollToComment()
                scrollToComment = false
                commentChanged = true
            }
        }

        // When playback finishes, the danmaku is cleared and hasInitDanmaku is reset, so the next
        // play loads again.
        viewModel.playingFinished.observe(viewLifecycleOwner) {
            if (it && hasInitDanmaku) {
                hasInitDanmaku = false
                danmakuAdapter.clearAttachedView()
            }
        }

        // Hides the progress bar and refreshes the teaching hint widget with the trial info and
        // the current MV.
        viewModel.guidesTrialInfo.observe(viewLifecycleOwner) {
            mViewStubHeaderBinding?.progressBar?.setGone()

            (mViewStubHeaderBinding?.teachSingWidget?.root as TeachSingMvPlayHintWidget).refresh(it, this, viewModel.mvData.value)
        }
        // Forces a fresh load from the current position, but only once an MV is loaded.
        viewModel.danmakuNeedRefresh.observe(viewLifecycleOwner) {
            if (it && viewModel.mvData.value != null) {
                danmakuAdapter.clearAttachedView()
                mDanmakuCursor = GlobalPlayer.instance.currentPosition
                loadDanmu(true)
            }
        }
        viewModel.danmakuAskRange.observe(viewLifecycleOwner) {
            // The next page is loaded once the span the danmaku view asks for reaches the cursor;
            // loadDanmu skips while a page is in flight or the cursor is past the duration.
            if (it.last >= mDanmakuCursor && viewModel.mvData.value != null) {
                // Example: with the cursor at 30000, an asked range of 20000..29999 loads nothing;
                // once the range reaches 20000..30000, the next page is fetched.
                loadDanmu()
            }
        }
        // Moves the header gift view and the quick send button to the same top margin.
        viewModel.quickSendGiftLayoutTopMargin.observe(viewLifecycleOwner) {
            onQuickSendGiftTopMarginChanged(it)
        }

        // Collected in the fragment's lifecycleScope, not the view's. Only series gifts are stored
        // and recounted; other emissions are ignored.
        lifecycleScope.launch {
            GiftManager.instance.giftFlow.collect {
                if (it?.isSeries == true){
                    viewModel.giftInfo.value = it
                    viewModel.updateGiftCount()
                }
            }
        }

        // onGiftChanged refreshes the badge only when the value changes.
        viewModel.giftChangedLiveData.observe(viewLifecycleOwner) {
            onGiftChanged(it)
        }

        if (activity is PlaybackActivity) {
            viewLifecycleOwner.lifecycleScope.safeLaunch {
                repeatOnLifecycle(Lifecycle.State.STARTED) {
                }
            }
            viewLifecycleOwner.lifecycleScope.safeLaunch {
                repeatOnLifecycle(Lifecycle.State.RESUMED) {
                }
            }
        }
    }

    // Shows only the bottom bar that matches the current play type
    private fun onTypeChanged(playType: PlaybackActivity.PlaybackMode?) {
        // Resets the comment state to LOADING and dismisses the loading dialog. Calling every bar
        // getter inflates each stub on first use; only the bar matching playType stays visible.
        viewModel.commentLoadState.value = EmptyView.ViewState.LOADING
        LoadingDialog.dismissDialog()
        getBottomBarMe()?.setVisibleOrGone(playType == PlaybackActivity.PlaybackMode.ME)
        getBottomBarOther()?.setVisibleOrGone(playType == PlaybackActivity.PlaybackMode.OTHER)
        getBottomBarChorus()?.setVisibleOrGone(playType == PlaybackActivity.PlaybackMode.CHORUS)
        getBottomBarChorusMe()?.setVisibleOrGone(playType == PlaybackActivity.PlaybackMode.CHORUS_ME)
        getBottomBarOtherVideo()?.setVisibleOrGone(playType == PlaybackActivity.PlaybackMode.OTHER_VIDEO)
        getBottomBarLimitShare()?.setVisibleOrGone(playType == PlaybackActivity.PlaybackMode.LIMIT_SHARE)
        getBottomBarLimitShareMe()?.setVisibleOrGone(playType == PlaybackActivity.PlaybackMode.LIMIT_SHARE_ME)
        getBottomBarVideoBook()?.setVisibleOrGone(playType == PlaybackActivity.PlaybackMode.VIDEO_BOOK)
        // These calls look up views inside the bar for the new type, so they run after the
        // visibility switch above.
        setGiftIconRedPoint()
        updateGiftBadge()
        setGiftTagVisibility()
        initLikeView(playType!!)
        checkShowShareForwardHint()
    }

    /**
     * The event value is not read; the result view opens for the "mv" source.
     */
    private fun onWheelOfFortuneResult(event: Any?) {
        context?.let { WheelOfFortuneActivity.showResultOnly(it, "mv") }
    }

    /**
     * Forwards the flag to the container; the !! requires a non-null value.
     */
    private fun onDisInterceptChanged(disIntercept: Boolean?) {
        (mViewBinding.playbackContainer as InterceptTouchFrameLayout).setDisIntercept(disIntercept!!)
    }

    private fun onFinishRequested(finish: Boolean?) {
        if (finish == true) {
            activity?.finish()
        }
    }

    /**
     * Sends progress to one target: the portrait MIDI control, the landscape MIDI control or the
     * lyric view. isTrackStop applies to this single tick and is then cleared.
     */
    private fun onProgressChanged(progress: Long?) {
        if (viewModel.mvData.value?.isMidiTemplete() == true) {
            getPlaybackMidiControl().setProgress(progress!!, viewModel.isTrackStop)
        } else if (viewModel.mvData.value?.isLandScapeMidiTemplete() == true) {
            getLandscapeMidiControl().setProgress(progress!!, viewModel.isTrackStop)
        } else {
            mViewStubHeaderBinding?.playbackLyric?.setProgress(progress!!, viewModel.isTrackStop)
        }
        // Cleared after use, so a track stop affects only the next progress update.
        viewModel.isTrackStop = false
        if (viewModel.mvData.value?.playType == 1) {
            if (viewModel.mvData.value?.playSubtype == 3) {
                mViewStubHeaderBinding?.playbackDuet?.updateProgress(progress!!)
            }
        }
        // Example: progress 65000 with phraseOffset 5000 puts the danmaku timeline at 60000; with
        // no MV, the offset is 0.
        if (mViewStubHeaderBinding?.danmakuView?.visibility == View.VISIBLE) {
            // Danmaku time is shifted by the MV's phrase offset
            mViewStubHeaderBinding?.danmakuView?.setProgress(
                progress!! - (viewModel.mvData.value?.phraseOffset ?: 0L)
            )
        }
    }

    /**
     * Any close signal finishes the activity.
     */
    private fun onCloseSelf(event: Void?) {
        activity?.finish()
    }

    // App bar offset handler: moves the header, footer, danmaku and bottom bar views as the page scrolls.
    private fun initViewsOffsetChanged(
        activity: PlaybackFragment,
        layout: AppBarLayout,
        verticalOffset: Int
    ) {
        // Ignores offsets reported while the activity is finishing or destroyed, since the views
        // may be torn down.
        if (activity.activity?.isFinishing == true ||
            activity.activity?.isDestroyed == true
        ) {
            return
        }
        // The full collapse distance, used below to turn the offset into a 0 to 1 expansion ratio.
        val totalScrollRange = layout.totalScrollRange
        // Posted on every callback, before the duplicate check.
        EventBusHelper.post(PlaybackOffsetEvent())
        mViewStubHintBinding?.playbackTop?.onOffsetChanged(verticalOffset)
        // Records the app bar height once, the first time it is non-zero.
        if (viewModel.viewPagerTop.value == 0 && layout.height != 0) {
            viewModel.viewPagerTop.value = layout.height
        }
        DebugLog.log(Logger2.tag("PlayBack"), "verticalOffset========$verticalOffset")
        // Video and MIDI templates pass every offset to the player, the hint and the MIDI control,
        // even an unchanged one. Other MVs stop here when the offset has not changed.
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
            // Any scroll away from the top turns autoplay off. Back at 0, the original autoplay
            // setting returns unless a bottom panel is open.
            if (mVerticalOffset != verticalOffset) {
                val headerHeight = mViewStubHeaderBinding?.playbackAnim?.height ?: 0
                // The cover shows once the scroll has passed the header animation's height.
                mViewStubHintBinding?.playbackTop?.updateCover(abs(verticalOffset) >= headerHeight, headerHeight)
                if (abs(verticalOffset) > 0) {
                    viewModel.setAutoPlay(false)
                } else {
                    val isAutoPlay = !mBottomPannelShowed && viewModel.getAutoPlayOriginal()
                    viewModel.setAutoPlay(isAutoPlay)
                }
            } else {
                return
            }
        }
        // Only a changed offset updates the flag.
        if (mVerticalOffset != verticalOffset) {
            mScrollToBottom = abs(mVerticalOffset) >= abs(verticalOffset)
        }
        // An unchanged offset stops here, so the layout changes below run once per distinct
        // offset.
        if (mVerticalOffset == verticalOffset) {
            return
        }

        val progressLayoutParams =
            mViewStubHeaderBinding?.progressBar?.layoutParams as? RelativeLayout.LayoutParams
                ?: return
        // Expansion ratio: 1 when fully expanded (offset 0), 0 when fully collapsed (offset equal
        // to minus the range). Example: range 600 and offset -150 give 0.75.
        val process = (verticalOffset.toFloat() / totalScrollRange) + 1
        // The progress bar's bottom margin and the footer's negative top margin shrink with the
        // ratio, so both slide up as the header collapses.
        progressLayoutParams.bottomMargin = (progress_margin * process).toInt()

        val footerLayoutParams =
            mViewBinding.footerLayout.layoutParams as? CoordinatorLayout.LayoutParams ?: return
        footerLayoutParams.topMargin = -(footer_margin * process).toInt()


        // Landscape play hides the footer background. visibleType 5 keeps it until full collapse.
        // Other MVs show it for any offset at or above 0.
        if (viewModel.mvData.value?.isLandScapePlay == true) {
            mViewStubHeaderBinding?.footerBgView?.setGone()
        } else if (viewModel.mvData.value?.visibleType == 5) {
            mViewStubHeaderBinding?.footerBgView?.setVisibleOrGone(abs(verticalOffset) != totalScrollRange)
        } else {
            mViewStubHeaderBinding?.footerBgView?.setVisibleOrGone(verticalOffset <= 0)
        }

        // A larger offset means the header is expanding again, so the footer scrolls back to its
        // top and the event is tracked.
        if (mVerticalOffset < verticalOffset) {
            mViewBinding.footerLayout.fullScroll(View.FOCUS_UP)
            AnalyticsTracker.track(
                "event_playback_comment_back_to_top", null
            )
        }
        mVerticalOffset = verticalOffset

        // 58 dp plus 121 dp times the ratio: 179 dp when expanded, 58 dp when collapsed.
        val quickSendTopMargin =
            UIUtils.dp2px(58f, App.getContext()).toInt() + (process * UIUtils.dp2px(
                121f, App.getContext()
            )).toInt()

        // postValue hands the margin to the quickSendGiftLayoutTopMargin observer, which moves
        // both gift buttons.
        viewModel.quickSendGiftLayoutTopMargin.postValue(quickSendTopMargin)

        val quickSendButtonItemHeight = UIUtils.dp2px(130f, App.getContext())
        val quickSendButtonItemWidth = UIUtils.dp2px(50f, App.getContext())

        // Any scroll away from the top hides danmaku, switches the footer to WRAP_CONTENT and
        // shows the blur.
        if (verticalOffset != 0) {

            mViewStubHeaderBinding?.danmakuView?.setGone()

            val coordinatorLayoutParams =
                mViewBinding.footerLayout.layoutParams ?: return
            // Params are reassigned and the pager re-measured only when the height actually
            // changes, so repeated scroll ticks do not trigger layout.
            if (coordinatorLayoutParams.height != ViewGroup.LayoutParams.WRAP_CONTENT) {
                coordinatorLayoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                mViewBinding.footerLayout.layoutParams = coordinatorLayoutParams
                mViewBinding.playbackPager.refreshPagerHeight()
                refreshBottomBarColor(true, viewModel.mv)
            }
            mViewStubHintBinding?.blurView?.setVisible()
        } else {

            // Back at the top, danmaku follows the global setting again.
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
                // Portrait play at the top gives the footer the fixed scroll_height, hides the
                // blur and restores the bar colors.
                coordinatorLayoutParams.height = scroll_height
                mViewBinding.footerLayout.layoutParams = coordinatorLayoutParams
                mViewStubHintBinding?.blurView?.setGone()
                refreshBottomBarColor(true, viewModel.mv)
            }
            // The footer's inner scroll is reset to the top once the header is fully expanded.
            mViewBinding.footerLayout.scrollTo(0, 0)
        }

        // The comment tag shows only when the header is fully collapsed.
        mViewBinding.flCommentTag.setVisibleOrGone(abs(verticalOffset) == totalScrollRange)


        // Mid-scroll, strictly between the two ends.
        if (verticalOffset != 0 && abs(verticalOffset) != totalScrollRange) {
            // mBgSetted makes the background swap and footer re-anchor happen once per scroll. For
            // portrait MVs other than visibleType 5, the footer background stretches to match the
            // parent and aligns its top to the progress bar.
            if (!mBgSetted) {
                mBgSetted = true
                mViewBinding.viewHomeBg.setBackgroundResource(2131234670)
                if (viewModel.mvData.value?.visibleType != 5) {
                    if (viewModel.mvData.value?.isLandScapePlay != true) {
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
            // Full-screen video fades the background in over the first 50 dp; otherwise the
            // background is kept invisible.
            if (viewModel.mv?.isFullScreenVideoPlay == true) {
                transformBgColor(verticalOffset)
            } else {
                mViewBinding.viewHomeBg.alpha = 0f
            }
            DebugLog.log(Logger2.tag("verticalOffset"), "verticalOffset = $verticalOffset")

        } else {
            // At either end, the flag is cleared so the next mid-scroll applies the background
            // again.
            mBgSetted = false
            if (viewModel.mvData.value?.isLandScapePlay == true) {
                mViewBinding.viewHomeBg.setBackgroundResource(2131234670)
            } else {
                // A full-screen video back at the top switches the pager to its dark colors.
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

            // For portrait MVs other than visibleType 5, this undoes the mid-scroll anchoring: at
            // 0 the footer background goes back to screen-width height without the ALIGN_TOP rule;
            // at full collapse the footer controls and background hide.
            if (viewModel.mvData.value?.visibleType != 5) {
                if (viewModel.mvData.value?.isLandScapePlay != true) {
                    mViewStubHeaderBinding?.apply {

                        // The footer controls follow the progress bar, so they show at the top
                        // only while the controls are on screen.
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

                            // The return exits the whole offset handler, not only this apply
                            // block.
                            val footerBgViewLayoutParams =
                                footerBgView?.layoutParams as? RelativeLayout.LayoutParams ?: return
                            footerBgViewLayoutParams.height = UIUtils.getScreenWidth(context)
                            footerBgViewLayoutParams.removeRule(RelativeLayout.ALIGN_TOP)
                            footerBgView?.layoutParams = footerBgViewLayoutParams
                        } else {
                            // The fully collapsed end.
                            controlFooterView.setGone()
                            footerBgView?.setGone()
                        }
                    }

                }
            }
        }
    }

    /**
     * Read from the current configuration; false when the fragment has no context.
     */
    private val isLandscape: Boolean
        get() = context?.resources?.configuration?.orientation == Configuration.ORIENTATION_LANDSCAPE

    /**
     * A function with its own JVM name, so it does not clash with the property getter isLandscape.
     */
    @JvmName("isLandscapeOf")
    private fun isLandscape(): Boolean = isLandscape

    /**
     * The type check makes sure a bottom bar exists before the badge lookup.
     */
    private fun onGiftChanged(changed: Boolean) {
        if (changed != giftChanged) {
            giftChanged = changed
            if (viewModel.type.value != null) {
                updateGiftBadge()
            }
        }
    }

    /**
     * Loads one danmaku page starting at mDanmakuCursor. It stops when danmaku is switched off,
     * when a page is already in flight (unless refresh is set), or when the cursor has reached the
     * track duration.
     */
    @SuppressLint("CheckResult")
    internal fun loadDanmu(refresh: Boolean = false) {
        // With danmaku off, nothing loads and the cursor does not move.
        if (!DanmakuSettings.instance.isShowEnabled) {
            return
        }

        // Refresh lets a new request start even while an earlier page is pending.
        if (refresh) {
            isDanmuLoaded = false
        }
        if (isDanmuLoaded) {
            return
        }
        // 弹幕一次性加载到视频总时长之后, 不再继续加载
        if (mDanmakuCursor >= GlobalPlayer.instance.duration) {
            return
        }
        // Set before subscribing, so calls from the progress observer while this page is in flight
        // return early.
        isDanmuLoaded = true
        // loading danmu
        val dataMvId = viewModel.mvData.value?.mvId
        // Example: duration 180000 with the cursor at 175000 loads a page. If that page returns
        // nextCursor 185000, later calls stop at the duration check.
        viewModel.loadMvDanmaku(mDanmakuCursor).subscribe(
            {
                // Runs only for an empty adapter near the start of the track.
                if (mDanmakuCursor < 10_000L && danmakuAdapter.count == 0) {
                    // 弹幕一开始加载 且没有数据
                    viewModel.mvData.value?.let { mv ->
                        // Only the top level reloads the danmaku; the two callbacks that took an
                        // error and a button name do not fit the level check and are dropped.
                        mv.checkMvCoinLevel(
                            diamond = { loadDanmu(true) },
                            crystal = {},
                            normal = {}
                        )
                    }
                }
                // Cleared before the null and MV checks, so a dropped page still lets the next
                // request go ahead.
                isDanmuLoaded = false

                if (it == null) {
                    return@subscribe
                }

                // A null captured id, or a different current MV, drops the page.
                if (dataMvId == null || dataMvId != viewModel.mvData.value?.mvId) {
                    return@subscribe
                }

                danmakuAdapter.addDanmakus(it.list)
                // The cursor moves only when the page has a next cursor; otherwise the same cursor
                // is asked for again.
                if (it.pagination?.nextCursor != null) {
                    mDanmakuCursor = it.pagination?.nextCursorStr?.toLong() ?: 0L
                }
            },
            {
                // On error the flag is cleared so a later progress range can retry, and a toast
                // shows while a context exists.
                isDanmuLoaded = false
                context?.let { ctx ->
                    ctx.toastErrorDefault(throwable = it)
                }
            })
    }

    /**
     * Logs a click on the battle activity apply popup with the given button name.
     */
    private fun onEventPopupClick(btnName: String) {
        AppLog.logEvent(
            "popup",
            "click",
            mapOf("popup_name" to "generally_pkApply_activity", "btn_name" to btnName)
        )
    }

    /**
     * vocalType 1 joins the current MV directly. Otherwise the semi-finished MV is fetched by
     * vocalSemiMvId, which the !! requires.
     */
    private fun performJoinChorus() {
        val mvData = viewModel.mvData.value
        if (mvData != null && mvData.vocalType == 1) {
            UmengEvent("minisite_chorus", "click_chorus")
            performJoinChorus(mv = viewModel.mvData.value!!)
        } else {
            performJoinChorus(mvId = viewModel.mvData.value?.vocalSemiMvId!!)
        }
        // vocalType 4 also logs click_sing. These values are written into the shared
        // viewModel.extra map, so they stay there for later events.
        val mv = viewModel.mvData.value
        if (mv != null && mv.vocalType == 4) {
            viewModel.extra["mv_id"] = mv.mvIdStr ?: mv.mvId.toString()
            viewModel.extra["vocal_type"] = mv.vocalType.toString()
            viewModel.extra["acc_rate"] = mv.accRate.toString()
            viewModel.extra["play_type"] = mv.playType.toString()
            viewModel.extra["play_subtype"] = mv.playSubtype.toString()
            viewModel.extra["mv_type"] = mv.mvType.toString()
            AppLog.logEvent("mv", "click_sing", viewModel.extra)
        }
    }

    /**
     * Checks are made in order and the first match returns. Reaching startSing needs a song with a
     * non-zero id that is enabled, and an MV that is not a teaching MV and not blocked by
     * singRuleType 1.
     */
    private fun performJoinSing() {
        val mv = viewModel.mvData.value ?: return
        // Another user's sticker video (play type 3, MV type 4) opens the video recorder with the
        // sticker source tag instead.
        if (mv.playType == 3 && mv.mvType == 4) {
            if (!viewModel.isMineMv()) {
                activity?.let {
                    viewModel.extra[LocalExtraKeys.VIDEO_INSCRIPTION_ID.toString()] = "sticker"
                    AppLog.logLabelEvent("sticker", "enter_click")
                    SingActivity.startVideoRecord(it, viewModel.extra)
                }

                return
            }
        }

        // A null song passes this check, but the isEnabled check below then returns without a
        // toast, because statusDesc is null too.
        if (mv.song?.id == 0L) {
            this.toastResourceFragmentDefault(2131894223)
            return
        }
        // Teaching MVs open the teaching song list for this MV instead of singing.
        if (mv.mvType == 2) {
            UmengLogger.instance.logEvent("minisite", "teaching_click_sing")
            context?.let { TeachSingSongListActivity.startActivityForId(it, viewModel.mvData.value?.mvId) }
            return
        }
        // A sing rule of 1 blocks singing, shown with the same toast as a zero song id.
        if (mv.singRuleType == 1) {
            this.toastResourceFragmentDefault(2131894223)
            return
        }
        // The toast shows the server's status description when there is one.
        if (mv.song?.isEnabled != 1) {
            mv.song?.statusDesc?.let { this.toastMessageFragmentDefault(it) }
            return
        }

        // vocalType 5 logs click_sing into the shared extra map before singing.
        if (mv.vocalType == 5) {
            viewModel.extra["mv_id"] = mv.mvIdStr ?: mv.mvId.toString()
            viewModel.extra["vocal_type"] = mv.vocalType.toString()
            viewModel.extra["acc_rate"] = mv.accRate.toString()
            viewModel.extra["play_type"] = mv.playType.toString()
            viewModel.extra["play_subtype"] = mv.playSubtype.toString()
            viewModel.extra["mv_type"] = mv.mvType.toString()
            AppLog.logEvent("mv", "click_sing", viewModel.extra)
        }

        // startSing stops playback before it leaves for the sing or song detail screen.
        startSing()
    }

    /**
     * Both chorus modes go to performJoinChorus; every other mode goes to performJoinSing. The
     * sing click is logged in every case.
     */
    private fun performSing() {
        if (viewModel.type.value == PlaybackActivity.PlaybackMode.CHORUS) {
            performJoinChorus()
        } else if (viewModel.type.value == PlaybackActivity.PlaybackMode.CHORUS_ME) {
            performJoinChorus()
        } else {
            performJoinSing()
        }
        // Logs with "" when no MV is loaded.
        VisitTracker.instance.logClickSing(viewModel.mvData.value?.mvId?.toString() ?: "")
    }

    /**
     * Clears the flag so the follow dialog can show again.
     */
    private fun onNotifyDialogDismissed(dialog: DialogInterface) {
        mNotifyDialogShowed = false
    }

    /**
     * A gift push, when GiftManager wants one, takes the place of the follow dialog; showGiftPush
     * shows the follow dialog with reason 1 once the push completes.
     */
    private fun showGiftPushOrFollowDialog() {
        if (GiftManager.instance.shouldShowGiftPush()) {
            showGiftPush()
        } else {
            showFollowDialog(1)
        }
    }

    /**
     * Tells the global player whether the MV uses the landscape MIDI template; false while no MV
     * is loaded.
     */
    private fun onMvDataChanged(mv: MV?) {
        GlobalPlayer.instance.setLandscapeTemplate(viewModel.mvData.value?.isLandScapeMidiTemplete ?: false)
    }

    /**
     * Applies the same top margin to the header gift view and the quick send button, so the two
     * stay lined up.
     */
    private fun onQuickSendGiftTopMarginChanged(margin: Int) {
        val lp = mViewStubHeaderBinding?.playbackGift?.layoutParams as RelativeLayout.LayoutParams
        lp.topMargin = margin
        (mViewStubQuickSendGiftBinding?.quickSendGiftButton?.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin =
            margin
    }

    /**
     * Handles the launch action passed in the arguments. initMvInfo calls this once per fragment.
     */
    private fun processAction(action: PlaybackAction?) {
        when (action) {
            PlaybackAction.COMMENT -> scrollToComment = true
            PlaybackAction.TIP -> {
                tipId = arguments?.getString("TIPID")
                tip = arguments?.getString("TIPS")
                actionType = arguments?.getString("ACTION_TYPE")
                // The hint shows only while the whitelover_mark1 pref is missing; whiteHintShow
                // writes that pref.
                if (tipId == "white_valentine_1" &&
                    !StoragePrefs.getDefaultPrefs().contains("whitelover_mark1")
                ) {
                    whiteHintShow()
                }
                // The gift and comment actions wait for the main queue to go idle, so they open
                // after the first layout work. The gift action is skipped on the user's own MV.
                if (actionType == "gift") {
                    if (!viewModel.isMineMv()) {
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
            // The direct GIFT action uses a fixed 800 ms delay instead of the idle queue.
            PlaybackAction.GIFT -> {
                if (!viewModel.isMineMv()) {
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
        // Each call sends gift 7004, the same gift id that showQuickSendGiftDialog prices.
        val mv = viewModel.mvData.value
        val workId = mv?.user?.uid
        // A fresh UUID per call, so every tap counts as a separate consume request.
        val consumeId = UUID.randomUUID().toString()
        viewModel.quickSendGift(
            7004L,
            consumeId,
            { success?.invoke() },
            { fail?.invoke(it) }
        )
    }

    /**
     * Recolors the current bar's icons and labels: white when needNight is true, color_1
     * otherwise. Views missing from the current bar are skipped through the ?. lookups.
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
        val extraIcon = bottomMenu?.findViewById<ImageView>(2131365837)
        val extraText = bottomMenu?.findViewById<TextView>(2131372887)
        // The home button also swaps its background drawable between the night and day styles.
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
        // Only a not-yet-liked praise view is tinted, so the liked color is not overwritten.
        if (praise != null && mv?.hasLiked != 1) {
            if (needNight) {
                praise.setTintColor(R.color.white)
            } else {
                praise.setTintColor(R.color.color_1)
            }
        }
        // After the game icon flip, the gift icon keeps its flipped image.
        if (!isAlreadyClearFilter) {
            giftIcon?.setImageResource(R.drawable.ic_playback_bottom_hq_available)
        }
        // An MV showing the HQ reward keeps its HQ icon untinted.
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

    /** Opens the gift flow from the delayed GIFT action, once the fragment is still attached. */
    private fun onStartGiftDelay(fragment: PlaybackFragment) {
        if (fragment.isAdded) fragment.startGift()
    }

    /** Opens the gift flow when the queue is idle; false drops the handler after this one run. */
    private fun onStartGiftIdle(fragment: PlaybackFragment): Boolean {
        if (fragment.isAdded) fragment.startGift()
        return false
    }

    /** Opens the comment input when the queue is idle; false drops the handler after this run. */
    private fun onCommentIdle(fragment: PlaybackFragment): Boolean {
        if (fragment.isAdded) fragment.startComment()
        return false
    }

    /**
     * Unregisters both idle handlers from the current thread's queue, then drops them. Called from
     * onDestroyView on the main thread, where processAction registered them.
     */
    private fun removeHandlerIdle() {
        commentIdleHandler?.let {
            Looper.myQueue().removeIdleHandler(it)
        }
        startGiftIdleHandler?.let {
            Looper.myQueue().removeIdleHandler(it)
        }
        // With both set to null, processAction's ?.let blocks cannot register them again.
        commentIdleHandler = null
        startGiftIdleHandler = null
    }

    /**
     * Requests the first_charge popup once per install, using a flag in the tip record prefs.
     */
    private fun reportShowFirstCharge() {
        if (!StoragePrefs.getTipRecordPrefs().getBoolean("report_first_charge", false)) {
            RoomPopupManager.requestPopup("first_charge")
            StoragePrefs.getTipRecordPrefs().edit { putBoolean("report_first_charge", true) }
        }
    }

    /**
     * Clears per-MV state when the view model reports an MV change. The next playing and mvData
     * emissions rebuild it.
     */
    private fun reset() {
        mGameJob?.cancel()
        isAlreadyClearFilter = false
        mViewStubHeaderBinding?.playbackVisualizer?.run {
            release()
            setGone()
        }
        mViewStubHeaderBinding?.playbackAnim?.setInvisible()
        LoadingDialog.dismissDialog()
        hideMvViewTask()
        // Danmaku restarts from 0, and hasInitDanmaku is cleared so the next play loads the first
        // page again.
        mDanmakuCursor = 0
        danmakuAdapter.clearAttachedView()
        hasInitDanmaku = false
        hasMvLevelShowed = false
        // Expands the header, so the offset handler sees offset 0 for the new MV.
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
        // Cancels the 30 second auto-collapse along with both quick send animators, so an old MV's
        // timer cannot touch the button.
        if (hideQuickSendGiftButtonJob?.isActive == true) {
            hideQuickSendGiftButtonJob?.cancel()
        }
        quickSendGiftButtonShowAnimator?.cancel()
        quickSendStickButtonShowAnimator?.cancel()

        cancelMvLevelBottomAnim(giftBtnAnim)
    }

    /**
     * Clears the background to transparent and resets the pager colors before a new layout.
     */
    private fun resetColor() {
        mViewBinding.viewHomeBg.setBackgroundColor(Color.TRANSPARENT)
        mViewBinding.playbackPager?.resetColor()
    }

    /**
     * Moves the player view between the portrait cover container and the landscape placeholder,
     * and forces the matching orientation and status bar state.
     */
    fun rotationScreen(toLandscape: Boolean) {
        if (toLandscape) {
            VisitTracker.instance.setLandscape(true)
            // Saved so rotating back can give the collapsing layout its portrait height again.
            this.collapsingLayoutHeight = mViewBinding.collapsingLayout.height
            activity?.window?.let {
                KaraImmersionManager.setStatusBarVisible(it, false)
            }
            activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE

            // The player view is reparented at full size with no bottom padding, then reattached
            // to the shared exo player.
            val playbackPlayer = mViewStubHeaderBinding?.playbackPlayer
            if (playbackPlayer != null) {
                playbackPlayer.removeFromParent()
                mViewBinding.landscapeVideoPlaceholder.addView(playbackPlayer, -1, -1)
                playbackPlayer.setPlayerBottomPadding(0)
                playbackPlayer.setPlayerWhenRotationScreen(GlobalPlayer.instance.exoPlayer.exoPlayer)
            }
            // The landscape control is created once and keeps its listener and view model on later
            // rotations.
            if (mLandscapeControl == null) {
                context?.let {
                    mLandscapeControl = PlaybackLandscapeControl(it)
                }
            }
            mLandscapeControl?.let {
                it.setOnControlListener(this)
                it.setViewModel(this, viewModel)
            }
            // The control is added after the player view, so it draws on top of the video.
            mLandscapeControl?.let {
                mViewBinding.landscapeVideoPlaceholder.addView(it, -1, -1)
            }
            mLandscapeControl?.show()
        } else {
            VisitTracker.instance.setLandscape(false)
            // The saved height is written into the existing params object.
            val layoutParams = mViewBinding.collapsingLayout.layoutParams
            layoutParams.height = this.collapsingLayoutHeight
            activity?.window?.let {
                KaraImmersionManager.setStatusBarVisible(it, true)
            }
            activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            // Back in portrait, the player returns to the cover container with a 50 dp bottom
            // padding.
            mViewStubHeaderBinding?.playbackPlayer?.let {
                (it.parent as ViewGroup).removeView(it)
                mViewStubHeaderBinding?.coverContainer?.addView(it, -1, -1)
                it.setPlayerBottomPadding(DisplayUtils.dpIntToPx(50).toInt())
                it.setPlayerWhenRotationScreen(GlobalPlayer.instance.exoPlayer.exoPlayer)
            }
            mLandscapeControl?.hide()
        }

        // The target orientation is passed in rather than read from isLandscape(), because the
        // orientation request may not have taken effect yet.
        this.viewModel.getMvData().value?.let {
            checkNeedBuyView(it, toLandscape)
        }
    }

    /**
     * Tells the app bar's LyricBehavior whether to let touches through. This does nothing when the
     * behavior is another type.
     */
    private fun setBehavior(shouldUnInterceptTouch: Boolean) {
        (mViewBinding.appbar.layoutParams as? CoordinatorLayout.LayoutParams)?.let {
            (it.behavior as? LyricBehavior)
        }?.setShouldUnInterceptTouch(shouldUnInterceptTouch)
    }

    /**
     * The limit red point shows when the profile asks for a tip label, the limit gift has not been
     * sent on close, and the first gift click was not within the last day. The badge is refreshed
     * only on a change.
     */
    private fun setGiftIconRedPoint() {
        val shouldShowLimitRedPoint = !StoragePrefs.getTipRecordPrefs().getBoolean("limit_special_gift_sended_when_close", false)
        val limitRedPointClickTime = StoragePrefs.getTipRecordPrefs().getLong("first_enter_live_or_room_or_mv", 0L)

        val tipLabel = AccountManager.instance.getProfileExtra()
        // startGift writes the click time and then calls this method, so opening the gift panel
        // hides this red point for a day.
        val preferentialChanged = (tipLabel?.needShowTipLabel() == true && shouldShowLimitRedPoint && !limitRedPointClickTime.isWithinLastDay())
        // The local value shadows the field; the field keeps the last state so updateGiftBadge
        // runs only on transitions.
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

    /**
     * Shows the first-charge image on the gift button unless a red point is already visible there.
     * onPurchaseEvent calls it with needShow false to hide the image.
     */
    private fun setGiftTagVisibility(needShow: Boolean = true) {
        val layout = getBottomMenu(true)
        val ivOperativeGift = layout?.findViewById<ImageView>(R.id.iv_operative_gift)
        val vRedPoint = layout?.findViewById<View>(R.id.v_red_point)
        ivOperativeGift?.setTag(R.id.tag_gift_state, null)
        val tipLabel = AccountManager.instance.getProfileExtra()
        // When the red point is visible, the image is hidden and tagged 0. Otherwise it is shown,
        // logged and reported once.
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

    /**
     * Opens the avatar gift mall dialog for the current MV from the play_back source.
     */
    fun showAvatarGiftPanel() {
        AvatarGiftMallEnterDialog.newInstance(
            "play_back",
            null,
            viewModel.getMvData().value,
            null,
            0,
        ).showDialog(this@PlaybackFragment, "AvatarGiftMallEnterDialog")
    }

    /**
     * Shows a pending battle activity dialog once, using the pending URL as its message, and then
     * clears it.
     */
    private fun showBattleActivityApplyDialog(mv: MV){
        val context = activity ?: return
        if (context.isFinishing || context.isDestroyed){
            return
        }

        // The repository is set in initDataBinding, so the check matters only before that runs.
        if (!::singRepository.isInitialized){
            return
        }

        // A dialog already showing blocks a second one, and the pending value is cleared after
        // showing, so repeated mvData emissions show it once.
        if (!singRepository.getPendingUrl().isNullOrEmpty()) {
            val isDialogShowing = exitDialog?.isShowing == true
            if (isDialogShowing) { return }
            val msg = singRepository.getPendingUrl()!!
            val confirm = getString(R.string.Battle_activity_7)
            val cancel =  getString(R.string.Battle_activity_8)
            val onCancel: ()-> Unit = {
                onEventPopupClick("cancel")
            }
            // Confirm opens the repository's next URL, or the MV's recommendation URL when that is
            // empty, and does nothing when both are empty.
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
            singRepository.setPendingUrl(null)
        }
    }

    /**
     * Video books get no game entry. onLogoutEvent calls this with null, which keeps the button
     * but schedules no icon flip.
     */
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
            // The share-limited modes hide the game button.
            if (mode==PlaybackActivity.PlaybackMode.LIMIT_SHARE || mode==PlaybackActivity.PlaybackMode.LIMIT_SHARE_ME){
                // 分享页不显示游戏入口
                tvOperativeText.text = getString(R.string.game_desc_para_2_2)
                gameBtn?.setGone()
            } else {
                AppLog.logLabelEvent("game", "door_btn_show")
                gameBtn?.setVisible()
                // 轮播
                val url = gameEntryData?.flipItem?.icon
                // After 10 seconds the game icon switches to the flip item's icon, the flip is
                // reported, and isAlreadyClearFilter keeps the bar recoloring from overwriting it.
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

                // The game dialog opens only when the host is a PlaybackActivity.
                gameBtn?.setOnClickListener {
                    AppLog.logLabelEvent("game", "door_btn_click")
                    (requireActivity() as? PlaybackActivity)?.showGameDialog()
                }

                // The level gift animation uses the giftBtnAnim view found just above.
                showMvLevelGiftAnim(mvLevel)

                tvOperativeText.text = getString(R.string.game_bottom_tips)
            }

            // The gift button position coroutine runs once the fragment is resumed.
            lifecycleScope.launchWhenResumed { GiftButtonPositionCoroutine(clOperativeContentContainer, this@PlaybackFragment).run() }
        }
    }

    /**
     * Toggles the playback controls: visible controls are hidden; hidden controls are shown with a
     * 1500 ms auto-hide.
     */
    private fun showControlView() {
        // Cancels any pending auto-hide first, so a manual toggle and the timer cannot both fire.
        handler.removeCallbacks(showControlView)
        mViewStubHintBinding?.playbackTop?.showControlView(
            mViewStubHeaderBinding?.progressBar?.isVisible ?: false
        )
        val showControl = mViewStubHeaderBinding?.progressBar?.isVisible ?: false
        // A visible progress bar means the controls are showing, so this call hides them.
        if (showControl) {
            viewModel.setControlerShown(false)
            mViewStubHeaderBinding?.playbackControl?.gone()
            mViewStubHeaderBinding?.controlFooterView?.gone()

            visibleOrInvisibleProgressGroup(false)
        } else {
            val mv = viewModel.mvData.value
            // Locked book content keeps the controls and progress hidden, with no auto-hide.
            if (mv?.notHasBookPlayPermission() == true) {
                // Hide playbackControl only.
                mViewStubHeaderBinding?.playbackControl?.gone()
                visibleOrInvisibleProgressGroup(false)
                return
            }
            viewModel.setControlerShown(true)
            mViewStubHeaderBinding?.playbackControl?.visible()
            visibleOrInvisibleProgressGroup(true)
            // The repost makes this same method hide the controls after 1500 ms.
            handler.postDelayed(showControlView, 1500L)
            // The footer shows only for video or MIDI templates while the header is fully expanded
            // (offset 0).
            mViewStubHeaderBinding?.controlFooterView?.let { footerView ->
                footerView.setVisibleOrGone(
                    !((mv?.playType != 3 && mv?.isMidiTemplete != true && mv?.isLandScapeMidiTemplete != true)
                            || mVerticalOffset != 0)
                )
            }
        }
    }

    /**
     * Plays the level entrance video from assets; a null or empty path hides it.
     */
    private fun showEnterAnim(path: String?) {
        if (!TextUtils.isEmpty(path)) {
            // inflate enter anim
            mViewStubHeaderBinding?.viewStubEnterAnim?.apply {
                // The enter animation stub is inflated once; later calls reuse the binding.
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

                    // The hide is posted onto the view's message queue rather than done inside the
                    // callback.
                    override fun onVideoComplete() {
                        mViewStubEnterAnimBinding?.videoViewEnterAnim?.post {
                            mViewStubEnterAnimBinding?.videoViewEnterAnim?.gone()
                        }
                    }

                    override fun onVideoDestroy() {
                    }

                    override fun onFailed(errorType: Int, errorMsg: String?) {
                    }
                })
                // Playback starts in a coroutine; the !! holds because the empty check above has
                // passed.
                it.assets?.let { asset ->
                    lifecycleScope.safeLaunch {
                        mViewStubEnterAnimBinding?.videoViewEnterAnim?.startPlay(asset, path!!)
                    }
                }
            }
        } else {
            // With no path, any earlier entrance video is hidden.
            mViewStubEnterAnimBinding?.videoViewEnterAnim?.gone()
        }
    }

    /**
     * Shows the follow prompt only while resumed, logged in, past the queue's last request time,
     * and with no other dialog or notification guide open. The reason is 0 from the timer and 1
     * after a gift push.
     */
    private fun showFollowDialog(reason: Int = 0) {
        if (resumed
            && System.currentTimeMillis() >= MvQueue.getInstance().lastRequestTime
            && AccountManager.isLoggedIn()
            && !OtherMoreDialog.isShowing()
            && !FeedbackDialog.isShowing()
            && !FollowPopupDialog.isShowing()
            && !mNotifyDialogShowed
        ) {
            // Only for another user's MV that the viewer does not yet follow.
            viewModel.mvData.value?.let { mv ->
                if (AccountManager.isDifferentUser(mv.user)
                    && mv.user?.isFollow != true
                ) {
                    // Cleared before the request, so a deferred follow flag does not show it a
                    // second time.
                    viewModel.setShouldShowFollow(false)
                    viewModel.requestFollowPopup {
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
     * The first callback clears the deferred follow flag, and the completion callback shows the
     * follow prompt with reason 1.
     */
    private fun showGiftPush() {
        activity?.let { activity ->
            viewModel.disposables.add(
                GiftManager.showGiftPush(activity, { viewModel.setShouldShowFollow(false) }) {
                    showFollowDialog(1)
                }
            )
        }
    }

    /**
     * A level above 0 hides the more icon and plays the Lottie gift animation. Level 0 shows the
     * more icon again and cancels the animation.
     */
    private fun showMvLevelGiftAnim(level: Int) {
        val bottomMenu = getBottomMenu(true)
        if (bottomMenu == null) {
            cancelMvLevelBottomAnim(giftBtnAnim)
        }
        // The more icon is hidden before the level check; only the level 0 branch shows it again.
        val moreView = bottomMenu?.findViewById<ImageView>(R.id.ivOptionMore)
        moreView?.invisible()
        giftBtnAnim?.apply {
            // A LottieFadeOutListener is added on every call with a positive level.
            if (level > 0) {
                visible()
                setOnClickListener(this@PlaybackFragment)
                // repeatCount 1 means one repeat, so the animation plays twice.
                repeatCount = 1
                imageAssetsFolder = "mv_level/dark"
                setAnimation(R.raw.mv_gift_bottom_anim)
                addAnimatorListener(
                    LottieFadeOutListener(moreView, this)
                )
                playAnimation()
            } else {
                // Level 0 restores the more icon and hides the animation view.
                moreView?.visible()
                gone()
                cancelMvLevelBottomAnim(giftBtnAnim)
            }
        }
    }

    /**
     * Places the single buy view over the landscape control or the portrait placeholder, binds the
     * MV and shows it.
     */
    private fun showNeedBuyView(mv: MV, isLandscape: Boolean){
        if(bookNeedBuyView == null){
            bookNeedBuyView = context?.let { BookNeedBuyView(it) }
        }

        // Detached from its previous parent first, so one view can move between the two
        // containers.
        bookNeedBuyView?.let { view -> removeFromParent(view) }
        // Landscape puts it inside the landscape control. Portrait uses the header placeholder,
        // brought to the front so it covers the player.
        if(isLandscape){
            val layoutParams = Constraints.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
           mLandscapeControl?.addView(bookNeedBuyView,layoutParams)
        }else{
            mViewStubHeaderBinding?.playbackBookNeedBuyPlaceholder?.addView(bookNeedBuyView,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            mViewStubHeaderBinding?.playbackBookNeedBuyPlaceholder?.bringToFront()
        }

        bookNeedBuyView?.bindData(mv,isLandscape)
        // Buying needs a bookId; without one, the click only logs.
        bookNeedBuyView?.setOnClickBuy {
            VisitTracker.instance.logAudiobookUnlockClick()
            activity?.let {
                if(mv.bookId != null)
                    BookBuyDialog.show(it, mv.bookId!!,mv.mvId)
            }
        }
        bookNeedBuyView?.setOnClickBack {
            onLandscapeBackClick()
        }
        bookNeedBuyView?.setVisible()
        // The prompt is logged once until checkNeedBuyView clears the flag.
        if(!isAlreadyLoggerBookPromptStyleShow){
            isAlreadyLoggerBookPromptStyleShow = true
            VisitTracker.instance.logAudiobookUnlockShow()
        }
    }

    /**
     * Shows the recharge countdown bubble above the purchase score button, if the promotion is
     * enabled and a guide exists for "mv".
     */
    private fun showPurchaseCountDownTip() {

        val tipBean = BillingFeatureFlags.getRechargeGuide("mv")

        // Returns before logging when either condition fails.
        if (!billingVM.checkIdEnable(BillingFeatureFlags.getPromotionId()) || tipBean == null) return

        AppLog.logLabelEvent("gold", "guide_show")

        // The stub is inflated once; when it has already been inflated and the binding is null,
        // the method returns.
        if (purchaseContDownTipBinding == null) {
            val tipView = mViewBinding.stubPurchaseCountDownTip.viewStub?.inflate() ?: return
            purchaseContDownTipBinding = LayoutPurchaseContDownTipBinding.bind(tipView)
        }

        // The window position of the purchase button is the anchor. When the button is missing,
        // the location stays 0,0.
        val startLocation = IntArray(2)
        val view = getBottomMenu(true)?.findViewById<ConstraintLayout>(R.id.view_purchase_score)
        view?.getLocationInWindow(startLocation)

        // 12 dp gap used for both the right margin and the space above the anchor.
        val margin = DisplayUtils.dpIntToPxWithContext(mViewBinding.root.context, 12).toInt()
        purchaseContDownTipBinding?.tip?.run {
                // Bottom margin = root height - anchor top + 12 dp, so the bubble ends 12 dp above
                // the button. Example: root 2000, anchor top 1800 and 36 px margin give 236.
                setFrameMargins(0, 0, margin, mViewBinding.root.height - startLocation[1] + margin)

                // 230 气泡的宽度
                // 将需要的margin由居中状态设为居右状态
                this.setDistanceEnd(DisplayUtils.dpIntToPxWithContext(mViewBinding.root.context, 230) -
                        (mViewBinding.root.width - startLocation[0] - margin - (view?.width ?: 0) / 2))
        }

        purchaseContDownTipBinding?.icon?.run {
            this.loadStaticImageWithDefaults(tipBean.image)
        }

        purchaseContDownTipBinding?.title?.run {
            text = tipBean.title
        }

        purchaseContDownTipBinding?.subTitle?.run {
            text = tipBean.desc
        }

        // Marking it shown lets the feature flags limit how often it reappears.
        BillingFeatureFlags.markRechargeGuideShown("mv")

        // Tapping the bubble hides it.
        purchaseContDownTipBinding?.root?.run {
            bringToFront()
            this.setOnClickListener {
                setVisibleOrGone(false)
            }
        }
    }

    /**
     * 展示心动礼物按钮
     */
    fun showQuickSendGiftButton() {
        // 隐藏原礼物按钮
        mViewStubHeaderBinding?.playbackGift?.let {
            // Hides the regular gift view so the quick send button takes its place.
            setGone(it)
        }

        // 展示 心动礼物
        if (mViewStubQuickSendGiftBinding?.quickSendGiftButton == null) {
            // The quick send stub is inflated and its click handler set only the first time.
            mViewStubHeaderBinding?.stubQuickSendGiftButton?.takeIf {
                !it.isInflated
            }?.let {
                it.viewStub?.let { viewStub ->
                    mViewStubQuickSendGiftBinding = LayoutQuickSendGiftButtonBinding.bind(viewStub.inflate())
                }
            }
            mViewStubQuickSendGiftBinding?.tvQuickSendGiftText?.layoutParams?.run { width = dpToPxInt(120) }
            // Uses the latest margin from the offset handler, so a newly inflated button starts in
            // the right place.
            viewModel.quickSendGiftLayoutTopMargin.value?.let {
                (mViewStubQuickSendGiftBinding?.quickSendGiftButton?.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin = it
            }
            // The tag picks the behavior: heart_gift sends the quick gift (directly or after a
            // confirm dialog); any other tag opens a normal gift send from the header gift view.
            mViewStubQuickSendGiftBinding?.quickSendGiftButton?.setOnClickListener {
                if (it.tag is String && it.tag as? String == "heart_gift") {
                    AppLog.logEvent("banner", "click", mapOf(
                            PairFactory.pairOf("activity_name", "love_gift"),
                            PairFactory.pairOf("activity_sub_name",
                                    "love_gift_icon"),
                            PairFactory.pairOf("mv_id", viewModel.mvData.value?.mvIdStr ?: ""))
                    )
                    // The no_confirm pref, set through the dialog's checkbox, skips the confirm
                    // step.
                    activity?.let { activity ->
                        if (StoragePrefs.getDefaultPrefs()
                                        .getBoolean("no_confirm_for_heart_gift_in_playback", false)) {
                            quickSendGift(HideQuickSendGiftButtonAction(this), QuickSendGiftErrorHandler(this, activity))
                        } else {
                            showQuickSendGiftDialog()
                        }
                    }
                } else {
                    // 赠送礼物
                    this.mViewStubHeaderBinding?.playbackGift?.sendGift(true, this.viewModel.mvData.value)
                }
            }
        }
        // Plays the slide-in on every call, including when the button already exists.
        showQuickSendGiftButtonAnim()
    }

    /**
     * Slides the heart button in from the right edge, and schedules it to hide or collapse after
     * 30 seconds.
     */
    private fun showQuickSendGiftButtonAnim() {
        // Cancels the previous 30 second job so only the latest show sets the timer.
        hideQuickSendGiftButtonJob?.cancel()
        hideQuickSendGiftButtonJob = lifecycleScope.launchWhenStarted {
            delay(30 * DateUtils.SECOND_IN_MILLIS)
            val giftList = mViewStubHeaderBinding?.playbackGift?.hasSendGift
            if (giftList == true) {
                mViewStubQuickSendGiftBinding?.quickSendGiftButton?.gone()
            } else {
                collapseQuickSendGiftButtonAnim(false)
            }
        }
        // Marks the button as the heart gift before it animates in.
        mViewStubQuickSendGiftBinding?.quickSendGiftButton?.tag = "heart_gift"

        // The animators are built once. Sequence: step1 slides in over 280 ms, then step2 (1040 ms
        // scale bounce) runs together with step3 (280 ms fade in).
        if (quickSendGiftButtonShowAnimator == null) {
            // step1: slide the button in from the right edge
            val step1: ValueAnimator = ValueAnimator.ofFloat(0f, 1f).apply {
                duration = 280L
                repeatCount = 0
                addUpdateListener { animation ->
                    mViewStubQuickSendGiftBinding?.quickSendGiftButton?.apply {
                        translationX = width * (1f - (animation.animatedValue as Float))
                    }
                }
                addListener(object : Animator.AnimatorListener {
                    override fun onAnimationRepeat(animation: Animator) {}
                    override fun onAnimationEnd(animation: Animator) {}
                    override fun onAnimationCancel(animation: Animator) {}

                    // Puts the button off-screen by its own width and resets the icon scale and
                    // alpha to 0 before sliding.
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

            // step1 must finish before the icon appears, so the two icon animators are grouped and
            // played after it.
            quickSendGiftButtonShowAnimator = AnimatorSet().apply {
                playSequentially(
                    step1,
                    AnimatorSet().apply {
                        playTogether(step2, step3)
                    }
                )
            }
        }
        // Made invisible and started in a post, so the button is laid out and has a real width for
        // the slide offset.
        mViewStubQuickSendGiftBinding?.quickSendGiftButton?.invisible()
        mViewStubQuickSendGiftBinding?.quickSendGiftButton?.post {
            quickSendGiftButtonShowAnimator?.start()
        }
        AppAnalytics.logEvent(
                "banner",
                "show",
                mapOf(
                        "activity_name" to "love_gift",
                        "mv_id" to (viewModel.mvData.value?.mvIdStr ?: "")
                )
        )
    }

    /**
     * Asks before sending the quick gift, showing its cost.
     */
    private fun showQuickSendGiftDialog() {
        val activity = activity
                ?: return
        val giftId = 7004L
        // The coin cost comes from the gift resources; it is 1 when gift 7004 is not there.
        val costCount = GiftManager.getGiftResources()[giftId]?.coinCount ?: 1
        val dialog = QuickSendGiftDialog(
                activity,
                text = String.format(getString(R.string.Like_Giving_Away1), costCount.toString()),
                showCheckBox = true,
                confirm = { dialog, isLongPress ->
            AppAnalytics.logEvent(
                    "banner",
                    "click",
                    mapOf(
                            "activity_name" to "love_gift",
                            "activity_sub_name" to "love_gift_give",
                            "mv_id" to (viewModel.mvData.value?.mvIdStr ?: "")
                    )
            )
            quickSendGift(
                    QuickSendGiftConfirmAction(isLongPress, this, dialog),
                    SendGiftErrorHandler(this, activity)
            )
        },
                close = { isLongClick ->
            AppAnalytics.logEvent(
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

    /**
     * Updates the series gift progress layer for this MV.
     */
    internal fun showSeriesProgress(seriesGiftInfo: SeriesGiftInfo) {
        if (isFinished()) {
            return
        }
        // Progress meant for another MV is ignored.
        if ((viewModel.mvData.value as MV?)?.mvId?.toString() != seriesGiftInfo.targetId) {
            return
        }
        mViewStubHeaderBinding?.viewStubSeriesGiftLayer?.let {
            if (!it.isInflated()) {
                it.viewStub?.let {
                    mViewStubSeriesGiftBinding =
                        IncludeSeriesGiftLayoutBinding.bind(it.inflate())
                }
            }
        }

        // The layer is inflated once and shown on every update.
        mViewStubSeriesGiftBinding?.root?.visibility = View.VISIBLE

        // Tapping the layer opens the gift panel on the series' parent gift and first child gift.
        mViewStubSeriesGiftBinding?.also {
            it.seriesLayout?.updateInfo(lifecycleScope,seriesGiftInfo){ view ->
                startGift(seriesGiftInfo.parentGiftId, seriesGiftInfo.firstChildGiftId(),seriesGiftInfo.toUid)
            }
        }

    }

    /**
     * Play type 3 MVs that are not video books show the singer and title for 3 seconds; every
     * other MV hides that strip.
     */
    private fun showVideoInfo(mv: MV) {
        if (mv.playType == 3 && !mv.isVideoBook()) {
            mViewStubHeaderBinding?.viewStubVideoInfo?.let {
                if (!it.isInflated()) {
                    it.viewStub?.let {
                        mViewStubVideoInfoBinding =
                            ViewStubVideoInfoBinding.bind(it.inflate())
                    }
                }
            }
            mViewStubVideoInfoBinding?.layoutVideoInfo?.setVisible()
            mViewStubVideoInfoBinding?.txtVideoScreenName?.text =
                mv.user?.screenName
            mViewStubVideoInfoBinding?.txtVideoSongName?.text = mv.title

            // The 3 second hide runs only while resumed.
            lifecycleScope.launchWhenResumed {
                delay(3000)
                mViewStubVideoInfoBinding?.layoutVideoInfo?.setGone()
            }
        } else {
            mViewStubVideoInfoBinding?.layoutVideoInfo?.setGone()
        }
    }

    /**
     * Opens the comment input, or sends the user to login and replays the input afterwards.
     */
    private fun startComment(jumpComment: Comment? = null) {
        if (!AccountManager.isLoggedIn) {
            val extraInfo = HashMap<String, String>()
            extraInfo["action"] = "comment"
            (viewModel.mvData.value as MV?)?.also {
                extraInfo["mv_id"] = it.mvId.toString()
            }
            (viewModel.mvData.value as MV?)?.also {
                extraInfo["vocal_type"] = it.vocalType.toString()
            }
            extraInfo["trigger"] = "comment"
            activity?.run {
                // Code 5 and the saved comment let continueLoginAction reopen the input with the
                // same reply target.
                viewModel.loginJumpAction = 5
                loginJumpComment = jumpComment
                LoginActivity.start(this, "playback", extraInfo, showAsDialog = false)
            }
            return
        }
        // Both the current user and the replied comment's author are checked for log-off states.
        if (AccountManager.currentUser?.isLogOffing == true
            || jumpComment?.user?.isLogOffing == true
        ) {
            toastResourceFragmentDefault(2131886991)
            return
        }
        if (AccountManager.currentUser?.isLogOff == true
            || jumpComment?.user?.isLogOff == true
        ) {
            toastResourceFragmentDefault(2131886990)
            return
        }

        // The autoplay state is saved, so the input screen's needPlayMV can restore it, and
        // autoplay is disabled while the panel is up.
        viewModel.autoPlayBeforeJump = GlobalPlayer.instance.autoPlay
        viewModel.autoPlay = false
        mBottomPannelShowed = true
        // The input fragment replaces the panel container, and state loss is not allowed.
        activity?.replace(
            KaraInputFragment.newInstance(
                comment = jumpComment,
                mv = viewModel.mvData.value as MV?,
                needPlayMV = viewModel.autoPlayBeforeJump,
                showEmojiPanel = true,
                from = "mv",
                adjustResize = true
            ), 2131365106, allowStateLoss = false
        )

        VisitTracker.logClickComment(
            (viewModel.mvData.value as MV?)?.mvId?.toString() ?: "0"
        )
    }

    /**
     * Opens danmaku management for the current MV, passing whether danmaku is limited to fans.
     * Nothing happens without an MV.
     */
    private fun startDanmakuManagement(jumpDanmaku: Danmaku? = null) {
        (viewModel.mvData.value as MV?)?.also {
            val mvId = it.mvId.toString()
            viewModel.autoPlay = false
            activity?.run {
                replace(
                    KaraDanmakuManagementFragment.newInstance(
                        mvId, (viewModel.mvData.value as MV?)?.danmakuPrivileges == 1,
                        jumpDanmaku?.danmakuId?.toString(),
                        refer = "playback",
                        extra = viewModel.extra
                    ),
                    2131365106,
                    allowStateLoss = false
                )
            }
        }
    }

    /**
     * Shows the like hint bubble once. It is queued in the priority dialog manager, moved next to
     * the like button after 1 second, and dismissed 3 seconds later.
     */
    private fun checkShowLikeHint() {
        getBottomMenu(false)?.let {
            val layout = it.findViewById<LinearLayout>(R.id.layout_btn_like)
            // The pref is written before the bubble shows, so a screen left early still counts as
            // shown.
            val hasShow = StoragePrefs.getDefaultPrefs().getBoolean("has_show_mv_like_tip", false)
            if (layout == null || hasShow) return
            lifecycleScope.launchWhenResumed {
                // The stub has no parent once it has been inflated
                if (mViewBinding.stubMvLikeHint.viewStub?.parent == null) return@launchWhenResumed
                val hintView = mViewBinding.stubMvLikeHint.viewStub?.inflate() as HintBubbleView
                val dialog = KaraDialogParam.Builder().dialog(hintView).priority(1).build()
                karaPriorityDialogManager?.add(dialog)
                // The 1 second wait lets the like button lay out before its window position is
                // read.
                delay(1000L)
                val location = IntArray(2)
                layout.getLocationInWindow(location)
                // The bubble is placed 60 dp to the left of the like button.
                hintView.x = location[0] - DensityUtils2.dpFloatToPx(60f)
                StoragePrefs.getDefaultPrefs().edit {
                    putBoolean("has_show_mv_like_tip", true)
                }
                karaPriorityDialogManager?.show()
                delay(3000L)
                hintView.dismiss()
            }
        }
    }

    /**
     * The share forward hint follows the like hint: it needs the like hint already shown and its
     * own flag still unset.
     */
    private fun checkShowShareForwardHint() {
        getBottomMenu(false)?.let {
            val layout = it.findViewById<ConstraintLayout>(R.id.layout_btn_send)
            val hasShowPlaybackShareForward = StoragePrefs.getTipRecordPrefs().getBoolean("tip_record_has_show_playback_share_forward_guide", false)
            val hasShowMvLike = StoragePrefs.getDefaultPrefs().getBoolean("has_show_mv_like_tip", false)
            // Needs the like hint already shown, so the two bubbles do not show on the same visit.
            if (layout == null || hasShowPlaybackShareForward || !hasShowMvLike) return
            val updateSinceInstall = ServerConfig.isUpdateDevice()
            // Only updated devices or existing users see it.
            if (!updateSinceInstall && !ServerConfig.isExistingUser()) return
            lifecycleScope.launchWhenResumed {
                // The stub has no parent once it has been inflated
                if (mViewBinding.stubPlaybackShareForwardHint.viewStub?.parent == null) return@launchWhenResumed
                val hintView = mViewBinding.stubPlaybackShareForwardHint.viewStub?.inflate() as HintBubbleView
                val dialog = KaraDialogParam.Builder().dialog(hintView).priority(1).build()
                karaPriorityDialogManager?.add(dialog)
                delay(1000L)
                StoragePrefs.getTipRecordPrefs().edit {
                    putBoolean("tip_record_has_show_playback_share_forward_guide", true)
                }
                karaPriorityDialogManager?.show()
                delay(3000L)
                hintView.dismiss()
            }
        }
    }

    /**
     * Sets the sing button icon for the record, sing and scoring modes, and hides it for any other
     * mode.
     */
    private fun checkSingBtnStatus() {
        viewModel.type.value?.let {
            when (it) {
                PlaybackActivity.PlaybackMode.RECORD -> {
                    mViewStubHeaderBinding?.btnSing?.setVisible()
                    if (disableSing()) {
                        mViewStubHeaderBinding?.btnSing?.setImageResource(R.drawable.ic_sing_7)
                    } else {
                        mViewStubHeaderBinding?.btnSing?.setImageResource(R.drawable.ic_sing_2)
                    }
                }
                PlaybackActivity.PlaybackMode.SING -> {
                    mViewStubHeaderBinding?.btnSing?.setVisible()
                    if (disableSing()) {
                        mViewStubHeaderBinding?.btnSing?.setImageResource(R.drawable.ic_sing_6)
                    } else {
                        mViewStubHeaderBinding?.btnSing?.setImageResource(R.drawable.ic_sing_1)
                    }
                }
                PlaybackActivity.PlaybackMode.EFFECT -> {
                    mViewStubHeaderBinding?.btnSing?.setVisible()
                    mViewStubHeaderBinding?.btnSing?.setImageResource(R.drawable.ic_sing_music_scoring)
                }
                else -> {
                    mViewStubHeaderBinding?.btnSing?.setGone()
                }
            }
            // The top bar gets the same mode, so its sing entry matches.
            mViewStubHintBinding?.playbackTop?.setSingType(viewModel.type.value!!)
        }
    }

    /**
     * For another user's MV viewed by a logged-in member whose access switch is 1: hides the
     * teaching hint, starts playback and may show the privacy dialog.
     */
    private fun checkWhenMVWithMemberChange() {
        val accountManager = AccountManager
        if (accountManager.getMember() == null) {
        }else {
            val mvData = viewModel.mvData.value
            // The user's own MV skips all of this.
            if (accountManager.isDifferentUser(mvData?.user)) {
                when {
                    accountManager.isLoggedIn() && accountManager.isMember() -> {
                        val member = accountManager.getMember()
                        if (member != null) {
                            // A visible teaching hint is closed and playback starts from the hint.
                            if (member.accessSwitch == 1) {
                                val teachWidget = mViewStubHeaderBinding?.teachSingWidget as? TeachSingMvPlayHintWidget
                                if (teachWidget?.isShow() == true) {
                                    (mViewStubHeaderBinding?.teachSingWidget as? TeachSingMvPlayHintWidget)?.hide()
                                    mViewStubHeaderBinding?.progressBar?.setVisible()
                                    viewModel.startPlayFromTeachHint(true)
                                }
                                // On dismiss, the privacy dialog asks the view model to reload the
                                // MV info.
                                if (showPVDialog) {
                                    PrivacyDialogCache.loadShownCache()?.let { privacyModel ->
                                        PrivacyDialogCache.showPrivacyDialog(activity as KaraBaseActivity, privacyModel.toMutableMap(),
                                                object : PrivacyVisitDialogFragment.DismissListener{
                                                    override fun onDismiss() {
                                                        viewModel.getMvInfo()
                                                    }
                                                })
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Logs which red dot type the gift icon shows, checking the text dot before the image dot, and
     * returns the text dot for startGift.
     */
    private fun clickGiftIconEvent(): View? {
        var view = getBottomMenu(true)

        val iconRedDot = view?.findViewById<ImageView>(R.id.iv_icon_red_dot)
        val textRedDot = view?.findViewById<View>(R.id.tv_text_red_dot)

        var redDotType: String
        when {
            textRedDot != null && textRedDot.isVisible -> {
                redDotType = "number"
            }
            iconRedDot != null && iconRedDot.isVisible -> {
                redDotType = "image"
            }
            else -> {
                redDotType = "nothing"
            }
        }
        AppAnalytics.logEvent("mv", "click_gift_icon",
            mapOf("red_dot_type" to redDotType)
        )

        // startGift uses this view's visibility to choose the default selected gift.
        return textRedDot
    }

    /**
     * Opens the gift panel for another user's MV. When not logged in, it sets login code 1 and the
     * owner uid so the panel opens after login. On the user's own MV, nothing happens.
     */
    private fun startGift(giftId : Long? = null, childGiftId: Long? = null, toUid : String? = null, giftTab : String? = null) {
        if (!AccountManager.isLoggedIn){
            val logExtra = HashMap<String,String>()
            logExtra["action"] = "gift"
            viewModel.mvData.value?.mvId?.toString()?.let { logExtra.put("mv_id",it) }
            viewModel.mvData.value?.vocalType?.toString()?.let { logExtra.put("vocal_type",it) }
            logExtra.put("trigger","gift")
            activity?.let {
                // Code 1 replays startGift after login.
                viewModel.setLoginJumpAction(1)
                viewModel.setLoginJumpUid(viewModel.mvData.value?.user?.uid ?: "")
                LoginActivity.start(it, "playback", logExtra, null, null, false)
            }
        }else if(AccountManager.isDifferentUid(viewModel.mvData.value?.user?.uid)){
            // Log-off states block sending with their own toasts.
            if(AccountManager.currentUser?.isLogOffing == true) {
                toastResourceFragmentDefault(R.string.text_tip_loging_off)
                return
            }

            if(AccountManager.currentUser?.isLogOff == true) {
                toastResourceFragmentDefault(R.string.text_logoff_toast)
                return
            }

            // Autoplay is saved and stopped while the panel is open.
            viewModel.setAutoPlayBeforeJump(GlobalPlayer.getInstance().autoPlay)
            viewModel.setAutoPlay(false)
            mBottomPannelShowed = true
            activity?.let { ac ->
                viewModel.mvData.value?.user?.let { user ->
                    if(viewModel.mvData.value?.isVideoBook == true) user.let { viewModel.mvData.value?.uid = it.uid }
                    // extraBusiness is the view model's own extra map, so send_from and
                    // child_gift_id stay in it for later events.
                    var extraBusiness = viewModel.extra
                    extraBusiness.put("send_from","playback")
                    // Only a positive child gift id is passed on.
                    childGiftId?.takeIf { it > 0 }?.let {
                        extraBusiness.put("child_gift_id",it.toString())
                    }
                    // Read before the click time below changes the red point state.
                    val iconView = clickGiftIconEvent()
                    // Written with commit, so setGiftIconRedPoint on the next line already sees
                    // the new click time.
                    StoragePrefs.tipRecordPrefs.edit(commit = true) {
                        putLong("first_enter_live_or_room_or_mv", System.currentTimeMillis())
                    }
                    setGiftIconRedPoint()

                    // A visible text red dot preselects the configured default gift; otherwise the
                    // requested gift id, or 1000 when none is given.
                    LiveRoomGiftFragment.newInstance(
                            "play_back", listOf(user),toUid,viewModel.mvData.value ?: null,if((iconView?.visibility == View.VISIBLE)) ClientConfigManager.instance.defaultSelectGiftId else giftId ?: 1000L,
                               extraBusiness = HashMap<String,String>().apply { putAll(extraBusiness); giftTab?.takeIf {it.isNotEmpty()}?.let { put("gift_tab", it) } }, showOkFragment = {viewModel.showOkeFragment(requireActivity())},haveSendApiProvider = {
                                 _, _ ->
                                viewModel.showAvatarMallPanel()
                        }, from = if(viewModel.mvData.value?.isVideoBook == true) "book_video" else null
                    ).show(childFragmentManager,"LiveRoomGiftFragment")
                }
            }
        }
    }

    /**
     * Posted, so the load starts after the current frame's work.
     */
    private fun startLoadMvInfo() {
        handler.post { viewModel.startLoadMvInfo() }
    }

    /**
     * Opens the profile and expands the app bar 500 ms later, so the screen is expanded on return.
     */
    private fun startProfile(_user: User?, refer: String?) {
        val user = _user ?: return
        activity?.let {
            ProfileActivity.start(user, it, refer, viewModel.mvData.value?.mvIdStr.let { mapOf("mv_id" to it.toString()) })
            handler.postDelayed({ (mViewBinding as FragmentPlaybackBinding).appbar.setExpanded(true,false)}, 500)
            // On this Android version the playback activity finishes after opening the profile.
            if(RomUtils.isAndroidVersionSeven()) {
                activity?.finish()
            }
        }
    }

    /**
     * Opens the share dialog with a report item and handlers for sending to contacts or platforms.
     */
    private fun startShare() {
        EventTracker.track("Share_MV_1st_only", 1, 7)
        activity?.let {act ->
            AppAnalytics.trackClickShare()
            viewModel?.mvData?.value?.let { mv ->
                val shareData = ShareData(act, shareType = 0, itemId = mv.mvId.toString(), shareFrom = "share_moment", shareImage = null, mv = mv)
                val extra = hashMapOf("source" to "mv", "mv_id" to mv.mvId.toString(), "platform" to "origin")
                AppLog.logEvent("visit", "click_share", extra)

                // Uses the playback referrer, or "playback" when none is set.
                val refer = VisitTracker.playbackRefer ?: "playback"
                showShareDialog(
                    act, shareData, refer, extra, shareOuterData = listOf(
                        ShareOuterDataProvider.getReportItem(act, 98, mv.mvId, "share", "play", mv.user?.uid)
                ),
                    clickUserCall = ShareToContactAction(
                        shareData,
                        mv
                    ),
                    clickMultiUsersCall =  ShareToContactsListAction(shareData,mv),
                    clickPlatFormCall = PlayFormShareLogAction(mv,extra)
                    )
            }
        }
    }

    /**
     * Opens the recorder when it is enabled in the client config, or the song detail page
     * otherwise, for the current song.
     */
    private fun startSing() {
        val singSong = viewModel.currentMvSimpleSong ?: return
        // The cover and photos are cleared on the view model's song object itself before it is
        // passed on.
        singSong.cover = null
        singSong.playPhotos = null
        // Playback stops first, so the sing screen starts with the player idle.
        viewModel.stopPlay()
        activity?.let {
            if(ClientConfigManager.isSingRecorderEnabled) { // 直接录音页
                SingActivity.startSing(it, singSong, HashMap<String,String>().apply { putAll(viewModel.extra); put("refer","mv") }, "mv")
            } else  { // 歌曲详情页
                SongDetailActivity.start(it, singSong, extra =  HashMap<String,String>().apply { putAll(viewModel.extra);put("refer",VisitTracker.lastRefer ?: "")})
                UmengEvent("rank", "click_from_minisite_title")
            }
        }
    }

    /**
     * Flips the danmaku switch for this MV and stores the new state per MV id. All reads here use
     * the setting from before the flip, because changeDanMuSwitch applies it later.
     */
    private fun switchDanmuOpenOrClose() {
        try{
            val preJson = StoragePrefs.userActionPrefs.getString("bullet_show_mv", "{}") ?: "{}"
            val json = JSONObject(preJson)
            // With no MV loaded, the key is the string "null".
            json.put(viewModel.mvData.value?.mvId?.toString() ?:"null",!DanmakuSettings.isShowEnabled())
            StoragePrefs.userActionPrefs.edit {
                putString("bullet_show_mv",json.toString())
            }
        }catch (e : Exception){

        }

        UmengLogger.
                logUmengLabel("minisite", if(DanmakuSettings.isShowEnabled()) "bullet_view_close" else "bullet_view_open")
        App.getInstance().toastMessageDefault(if(DanmakuSettings.isShowEnabled()) context?.getString(R.string.bullet_off) else context?.getString(R.string.bullet_on))
        // Passes needLoadDanmu, so turning danmaku on reloads from the current position.
        changeDanMuSwitch(!DanmakuSettings.isShowEnabled(),true)

    }

    /**
     * Fades the background in over the first 50 dp of scroll, then holds it fully opaque.
     */
    private fun transformBgColor(verticalOffset: Int) {
        if (abs(verticalOffset) < DensityUtils2.dpFloatToPx(50f)) {
            // Example: if 50 dp is 150 px, an offset of -75 gives alpha 0.5.
            var alphaVale = abs(verticalOffset) / DensityUtils2.dpFloatToPx(50f)
            if (alphaVale < 1) {
                (mViewBinding as FragmentPlaybackBinding).viewHomeBg.alpha = alphaVale
                if(viewModel.mv?.isFullScreenVideoPlay == true){
                    (mViewBinding as FragmentPlaybackBinding).playbackPager?.changeDarkColor()
                }
            }
        } else{
            // Past 50 dp, alpha is set to 1 once; later ticks leave it alone.
            if((mViewBinding as FragmentPlaybackBinding).viewHomeBg.alpha!=1f){
                (mViewBinding as FragmentPlaybackBinding).viewHomeBg.alpha = 1f
                if(viewModel.mv?.isFullScreenVideoPlay == true){
                    (mViewBinding as FragmentPlaybackBinding).playbackPager?.changeDarkColor()
                }
            }
        }
    }

    override fun getLayout(): Int = R.layout.fragment_playback

    fun getPlaybackViewModel(): PlaybackViewModel {
        return viewModel
    }

    /**
     * Gift badge priority: the limit red point (number "1"), then the gift changed dot, then
     * neither. The first two hide the gift buttons and save their visibility in tag_first; the
     * last branch restores it.
     */
    private fun updateGiftBadge() {
        val bottomMenu = getBottomMenu(true)
        val imgGiftBtn = bottomMenu?.findViewById<ImageView>(R.id.gift)
        val giftRedDot = bottomMenu?.findViewById<TextView>(R.id.gift_red_dot)
        // The number badge shows "1".
        if (preferentialChanged) {
            if (giftRedDot != null) {
                AppAnalytics.logEvent(
                    "mv",
                    "gift_red_dot_show",
                    mapOf("red_dot_type" to "number")
                )
                (giftRedDot as TextView?)?.visible()
                giftRedDot.text = "1"
            }
            // Visibility is saved before hiding, so the no-badge branch can restore it.
            imgGiftBtn?.setTag(R.id.tag_first, imgGiftBtn.visibility)
            imgGiftBtn?.gone()
            (mViewBinding.imgGiftBtn as RoundCornerImageView).setTag(R.id.tag_first, mViewBinding.imgGiftBtn.visibility)
            (mViewBinding.imgGiftBtn as RoundCornerImageView).gone()

        } else if (giftChanged) {
            // The gift changed badge shows as an empty dot.
            if (giftRedDot != null) {
                AppAnalytics.logEvent(
                    "mv",
                    "gift_red_dot_show",
                    mapOf("red_dot_type" to "dot")
                )
                (giftRedDot as TextView?)?.visible()
                giftRedDot.text = ""
                imgGiftBtn?.gone()
            }
            imgGiftBtn?.setTag(R.id.tag_first, imgGiftBtn.visibility)
            imgGiftBtn?.gone()
            (mViewBinding.imgGiftBtn as RoundCornerImageView).setTag(R.id.tag_first, mViewBinding.imgGiftBtn.visibility)
            (mViewBinding.imgGiftBtn as RoundCornerImageView).gone()
        } else {
            // No badge: the red dot is hidden and any saved visibility is restored.
            giftRedDot?.gone()
            imgGiftBtn?.let {
                // A restored visible gift image is logged and reported as first charge.
                val tag = it.getTag(R.id.tag_first)
                if (tag != null) {
                    it.visibility = tag as Int
                    if (it.visibility == View.VISIBLE) {
                        AppAnalytics.logEvent(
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
     * Drives the MV view task countdown from ViewTaskEvent progress: it sets up at the full
     * countdown, shows the remaining time, and finishes at 0.
     */
    private fun updateMvViewTask(progress: Long) {
        if (viewModel.viewTask == null || viewModel.viewTask?.viewed == true) {
            hideMvViewTask()
            return
        }
        // Progress 0 means the countdown has ended: the task finishes, the view hides and the
        // count resets.
        if (progress == 0L) {
            finishViewTask()
            hideMvViewTask()
            mViewStubRewardBinding?.mvCountDownView?.setProgress(0L)
            return
        }
        var taskToShow = viewModel.viewTask
        if (taskToShow != null) {
            // Example: countdown 15 gives 15000, so the tick carrying 15000 sets up the task
            // views; later ticks only update the count.
            if ((taskToShow.countdown * 1000L) == progress) {
                // The countdown is just starting, so set up the task views.
                initMvViewTask()
            } else {
                // A tick that arrives before setup inflates the reward stub here.
                if (mViewStubHeaderBinding?.viewStubReward?.isInflated == false
                    && mViewStubHeaderBinding?.viewStubReward?.viewStub != null
                ) {
                    mViewStubRewardBinding =
                        ViewStubRewardBinding.bind(mViewStubHeaderBinding?.viewStubReward?.viewStub!!.inflate())
                }
                mViewStubRewardBinding?.mvRewardLayout?.visibility = View.VISIBLE
            }
            // The countdown total is set again on every tick before the progress.
            mViewStubRewardBinding?.mvCountDownView?.setCountDown(taskToShow.countdown * 1000L)
            mViewStubRewardBinding?.mvCountDownView?.setProgress(progress)
        }
    }

    /**
     * Uses INVISIBLE rather than GONE, so the progress group keeps its layout space and the views
     * around it do not shift.
     */
    private fun visibleOrInvisibleProgressGroup(visible: Boolean) {

        if (visible) {
            mViewStubHeaderBinding?.textProgress?.visibility = View.VISIBLE
            mViewStubHeaderBinding?.textDuration?.visibility = View.VISIBLE
            mViewStubHeaderBinding?.progressBar?.visibility = View.VISIBLE
        } else {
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
        // Video books hide both gift buttons and cancel any pending waiter.
        if (mv.isVideoBook()) {
            waitToShowGiftBtnJob?.cancel()
            mViewStubHeaderBinding?.playbackGift?.gone()
            mViewStubQuickSendGiftBinding?.quickSendGiftButton?.gone()
            return
        }
        // The header gift view is hidden and released before the waiter decides whether to show it
        // again.
        mViewStubHeaderBinding?.playbackGift?.gone()
        mViewStubHeaderBinding?.playbackGift?.release()

        // Only another user's MV starts the waiter, when started.
        if (AccountManager.isDifferentUser(mv.user)) {
            waitToShowGiftBtnJob = lifecycleScope.launchWhenStarted { GiftButtonWaiter(mv, this@PlaybackFragment) }
        } else {
            // -- Hidden gift button since the user's own mv.
            mViewStubHeaderBinding?.playbackGift?.gone()
            mViewStubQuickSendGiftBinding?.quickSendGiftButton?.gone()
        }
    }

    override fun onBackToTopClick() {
        PageEvents.post("event_playback_comment_back_to_top", null)
    }

    /**
     * Shows the white tip hint dialog at the bottom and writes the pref, so processAction does not
     * show it again.
     */
    private fun whiteHintShow() {
        activity?.let {
            dialogBuilder = AlertDialog.Builder(it).create()
            dialogBuilder.window?.setBackgroundDrawableResource(android.R.color.transparent)
            dialogBuilder.window?.setGravity(Gravity.BOTTOM)
            dialogBuilder.show()
            dialogBuilder.setContentView(R.layout.func_first_white_hint)
            // The pref is written as soon as the dialog shows.
            val prefs = StoragePrefs.getDefaultPrefs().edit()
            prefs.putBoolean("whitelover_mark1", true)
            prefs.apply()
            val layout = dialogBuilder.findViewById<View>(R.id.hint_container)!! as FrameLayout
            // Tapping the hint dismisses the dialog.
            layout.setOnClickListener { dialogBuilder.dismiss() }
        }
    }

    override fun isRecommendShow() = recommendFollowPopupWindow?.isShowing == true

    /**
     * False until initDataBinding has set the view model.
     */
    fun hasSingLevelNeedShow() = ::viewModel.isInitialized && viewModel.hasSingLevelNeedShow()

    /**
     * Uses the queue's current MV id, or the plain "mv" when reading it throws.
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
     * In landscape, back rotates to portrait and the back is consumed; in portrait it passes
     * through.
     */
    fun interceptBackPressed(): Boolean {
        return if (isLandscape()) {
            rotationScreen(false)
            true
        } else {
            false
        }
    }

    /**
     * Dispatches clicks from the header, bottom bars and other views bound with this listener.
     */
    override fun onClick(v: View) {
        DebugLog.logDebug("clicked ${v.id}")
        when (v.id) {
            // Sing and chorus buttons go through performSing, which picks chorus or solo by mode.
            R.id.chorus_or_common_btn -> performSing()
            R.id.goto_chorus_btn -> performJoinChorus()
            R.id.panel -> {
                val mvData = viewModel.mvData.value
                if (mvData?.vocalType == 1) {
                    UmengEvent("minisite_chorus", "click_comment")
                } else {
                    UmengEvent("minisite", "click_comment")
                }
                startComment(null)
            }
            R.id.comment_input_emoji, R.id.timeline_dot, R.id.gift_button -> {
                val mvData = viewModel.mvData.value
                if (mvData?.vocalType == 1) {
                    UmengEvent("minisite_chorus", "click_gift")
                } else {
                    UmengEvent("minisite", "click_gift")
                }
                startGift()
            }
            R.id.image_share -> {
                val mvData = viewModel.mvData.value
                if (mvData?.vocalType == 1) {
                    UmengEvent("minisite_chorus", "click_share")
                }
                startShare()
            }
            R.id.image_more -> {
                val mvData = viewModel.mvData.value
                AppAnalytics.logEvent("mv",
                    "click_more",
                    hashMapOf(
                        "owner_uid" to "${mvData?.user?.uid}",
                        "mv_id" to "${mvData?.mvId}",
                        "visible_type" to "${mvData?.visibleType}",
                        "public_expire" to "${mvData?.publicExpire}"
                    )
                )
                showMoreDialog()
            }
            R.id.video_layout -> showControlView()
            // The edit-again event is logged even when the login check fails.
            R.id.tv_edit_again -> {
                val mvData = viewModel.mvData.value ?: return
                if (AccountManager.checkLogin(requireContext(), "edit_again", source = "mine")) {
                    SingPublishActivity.startReEdit(requireContext(), mvData, "mine", "mine")
                }
                AppAnalytics.logEvent("mv_panel", "click_edit_again", hashMapOf("mv_id" to mvData.mvIdStr.toString(), "owner_uid" to mvData.uid.toString()))
            }
            R.id.fullscreen -> {
                val mvData = viewModel.mvData.value
                if (mvData != null) {
                    VisitTracker.instance.logLandscapeClick(mvData)
                }
                rotationScreen(true)
            }
            // The more control opens the gift panel only on another user's MV.
            R.id.control_more_view -> {
                if (!viewModel.isMineMv()) {
                    startGift()
                }
            }
            R.id.mv_quiz_bubble_message -> {
                activity?.let {
                    WebViewLauncher.open(it, viewModel.mvData.value?.eventExtra?.event?.openUrl)
                }
            }
            R.id.tv_book_episode -> {
                val mvData = viewModel.mvData.value
                if (mvData != null) {
                    VisitTracker.instance.logAudiobookEpisodeClick(mvData)
                }
                BookEpisodeDialogFragment.show(childFragmentManager, false)
            }
        }
    }

    /**
     * Starts playback from the teaching hint, shows the progress bar and closes the hint.
     */
    override fun onClickFreePlay() {
        UmengLogger.logEvent("minisite", "teaching_vip_click_try")
        viewModel.startPlayFromTeachHint(true)

        mViewStubHeaderBinding?.progressBar?.setVisible()
        val header =
            mViewStubHeaderBinding?.teachSingWidget as? TeachSingMvPlayHintWidget
        header?.hide()
    }

    /**
     * When not logged in, opens login with code 0 and the owner uid; otherwise runs the member
     * login check.
     */
    override fun onClickOpenMember() {
        UmengLogger.logEvent("minisite", "teaching_vip_click_become_member")
        if (!AccountManager.isLoggedIn) {
            activity?.let {
                viewModel.setLoginJumpAction(0)
                viewModel.setLoginJumpUid(viewModel.mvData.value?.user?.uid ?: "")
                LoginActivity.start(
                    it, "playback", hashMapOf("extra_show_visit_source_ktv" to "1"), fromDialog = false
                )
            }
            return
        }
        AccountManager.checkLogin(requireContext(), "teaching", source = "playback")
    }

    override fun onCycle() {
        super.onCycle()
    }

    /**
     * Handled after a gift is sent: hides the gift view, hides a stick gift quick button, and
     * marks the gift as sent so the 30 second job hides the heart button.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(e: ConversationDao) {
        activity?.let {
            showUninstallQuestionnaireWithDefaults(it)
        }
        mViewStubHeaderBinding?.playbackGift?.visibility = View.GONE
        // Only the stick variant hides; a heart button stays until its own timer.
        if (mViewStubQuickSendGiftBinding?.quickSendGiftButton?.tag as? String == "stick_gift") {
            mViewStubQuickSendGiftBinding?.quickSendGiftButton?.setGone()
        }

        mViewStubHeaderBinding?.playbackGift?.setHasSendGift(true)

        // The follow flag is set now when a panel is open, so its close event shows the prompt;
        // otherwise it is set after 2 seconds.
        if (mBottomPannelShowed) {
            viewModel.shouldShowFollow = true
        } else {
            handler.postDelayed({ viewModel.shouldShowFollow = true }, 2000)
        }
    }

    /**
     * After the user sends a danmaku comment: may show the uninstall questionnaire and the
     * notification guide, adds the danmaku at once and counts it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCommentSentEvent(event: DanmakuCommentEvent) {
        activity?.let {
            if (it.isFinishing || it.isDestroyed) {
                return@let
            }

            showUninstallQuestionnaireWithDefaults(it)

            // The flag is true while notifications are off, blocking the follow dialog until the
            // guide's callback checks again.
            mNotifyDialogShowed = !isNotificationEnabledDefault(it)
            showPermissionGuideDialog(it, "perm_type_2") { _ ->
                mNotifyDialogShowed = !isNotificationEnabledDefault(requireContext())
            }
        }

        if (event.danmaku != null) {
            danmakuAdapter.addDanmaku(event.danmaku)
        }

        // The count is increased locally, starting from 0 when empty.
        viewModel.danmuCount.value = (viewModel.danmuCount.value ?: 0L) + 1
        if (mBottomPannelShowed) {
            viewModel.shouldShowFollow = true
        } else {
            handler.postDelayed({ viewModel.shouldShowFollow = true }, 2000)
        }
    }

    override fun onControlHiddenChanged() {
        super.onControlHiddenChanged()
        mViewStubHeaderBinding?.controlFooterView?.setGone()
    }

	@Subscribe(threadMode = ThreadMode.MAIN)
	fun onDanmakuSettingChangeEvent(e: DanmakuSettingChangeEvent) {
		// Only the matching MV takes the fans-only setting: 1 when true, 0 when false.
		if (e.mvId == viewModel.mvData.value?.mvId?.toString()) {
			e.onlyFans?.let {
				viewModel.mvData.value?.danmakuPrivileges = if (it) 1 else 0
			}
		}
	}

    /**
     * Tears down view-bound work before super: dialogs, animators, handler posts, idle handlers,
     * the player data listener, event bus registration and child views.
     */
    override fun onDestroyView() {
        disposable.e()
        recommendFollowPopupWindow?.dismiss()

        if (::dialogBuilder.isInitialized) {
            dialogBuilder.dismiss()
        }

        if (mAnimatorSet.isRunning) {
            mAnimatorSet.end()
        }

        // The null-token call right after also removes these, along with every other post on the
        // handler.
        handler.removeCallbacks(followRunnable)
        handler.removeCallbacks(giftAnimRunnable)
        handler.removeCallbacks(giftAnimStopRunnable)
        handler.removeCallbacksAndMessages(null)
        // Both idle handlers are removed and set to null, so none can run after the view is gone.
        removeHandlerIdle()

        // Matches the addDataListener call made in initViews.
        GlobalPlayer.getInstance().removeDataListener()

        EventBusHelper.unregister(this)
        lifecycle.removeObserver(loginInActionObserver)

        hasInitDanmaku = false
        MvQueue.getInstance().isLoading = false
        mViewStubHintBinding?.playbackPlayerHint?.release()
        mViewStubHeaderBinding?.playbackDuet?.release()
        mViewStubHeaderBinding?.playbackChorus?.release()

        playbackMidiControl.release()
        // The landscape MIDI control is released only when the hint binding exists, since creating
        // it needs that binding.
        if (mViewStubHintBinding != null) {
            landscapeMidiControl.release()
        }
        quickSendGiftButtonShowAnimator?.cancel()
        quickSendStickButtonShowAnimator?.cancel()
        // The static first-open map is cleared with this view.
        isFirstOpenMap.clear()
        super.onDestroyView()
    }

    public override fun onLandscapeBackClick() {
        getActivity()?.onBackPressed()
    }

    public override fun onLandscapeBookEpisodeClick() {
        val value = viewModel.mvData.value
        if (value != null) {
            BookEpisodeTracker.trackEpisodeClick(value)
        }
        BookEpisodeDialogFragment.show(getChildFragmentManager(), true)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final fun onLoginCancelEvent(event: LoginCancelEvent) {
        // A cancelled login drops the pending action.
        viewModel.setLoginJumpAction(0)
    }

    /**
     * After login: refreshes MV info, game entry and gifts, then replays the pending action now if
     * resumed, or on the next resume.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final fun onLoginEvent(event: LoginEvent) {
        // Events without a uid are ignored.
        if (!event.hasUid()) {
            return
        }
        val hashMap = HashMap<String, String>()
        val value = viewModel.mvData.value
        if (value != null) {
            hashMap.put("mv_id", value.mvId.toString())
            hashMap.put("song_id", value.songId.toString())
            // If the MV turns out to be the user's own, the gift view is hidden and released.
            if (AccountManager.isLoggedIn() && value.user?.isSelf() == true) {
                val playbackGift = this.mViewStubHeaderBinding?.playbackGift
                if (playbackGift != null) {
                    playbackGift.setVisibility(View.GONE)
                }
                val playbackGift2 = this.mViewStubHeaderBinding?.playbackGift
                if (playbackGift2 != null) {
                    playbackGift2.release()
                }
            }
        }
        AnonymousFollowHelper().follow(null, null, "playback", hashMap)
        // The MV reload triggered below skips one relayout in initPlayerView, keeping the current
        // scroll layout.
        this.shouldMeasure = false
        this.viewModel.getMvInfo()
        this.viewModel.getGameEntry()
        getGiftInfo()
        // A resumed fragment replays the action at once; otherwise loginInActionObserver replays
        // it on resume.
        if (getLifecycle().getCurrentState() === Lifecycle.State.RESUMED) {
            DebugLog.logDebug("PlaybackLifecycle : RESUMED start action")
            continueLoginAction()
        } else {
            DebugLog.logDebug("lifecycle : observer onResume")
            getLifecycle().addObserver(this.loginInActionObserver)
        }
        val teachSingWidget = this.mViewStubHeaderBinding?.teachSingWidget?.root as? TeachSingMvPlayHintWidget
        // A member who logs in while the teaching hint shows gets playback started from the hint.
        if (teachSingWidget?.isShow() == true && AccountManager.isMember()) {
            (this.mViewStubHeaderBinding?.teachSingWidget?.root as TeachSingMvPlayHintWidget).hide()
            val progressBar = this.mViewStubHeaderBinding?.progressBar
            if (progressBar != null) {
                progressBar.visible()
            }
            this.viewModel.startPlayFromTeachHint(true)
        }
        val value2 = this.viewModel.mvData.value
        if (value2 != null) {
            // The pager is told about the login for the current MV.
            getMViewBinding().playbackPager?.loginChanged(value2)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final fun onLogoutEvent(event: LogoutEvent) {
        // On logout, the game button is rebuilt with no flip item.
        showBottomGameBtn(null)
    }

    public override fun onLyricClick() {
        showControlView()
    }

    /**
     * When lyrics load, app bar touch handling is set by whether the lyric is UGC, and duet MVs
     * (play type 1, subtype 3) get the cached lyric.
     */
    public override fun onLyricLoaded(isUgc: Boolean) {
        val activity = getActivity()
        if (activity?.isFinishing == true || activity?.isDestroyed == true) {
            return
        }
        this.setBehavior(isUgc)
        val currentMv = this.viewModel.mvData.value
        // The duet view takes the lyric only when it is already cached for this URL.
        if (currentMv != null && currentMv.playType == 1 && currentMv.playSubtype == 3) {
            val url = currentMv.lyricUrl
            val cachedLyric = url?.let { LyricCache.getInstance().getLyricByUrl(it) }
            if (cachedLyric != null) {
                this.mViewStubHeaderBinding?.playbackDuet?.setLyric(cachedLyric)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final fun onMessageEvent(event: ViewTaskEvent) {
        // Progress events are ignored when the MV has no view task.
        if (this.viewModel.viewTask == null) {
            return
        }
        this.updateMvViewTask(event.progress)
    }

    public override fun onMoreClick() {
        showMoreDialog()
    }

    public override fun onNext() {
        goToNext()
    }

    /**
     * On pause during finish, danmaku and header animations are released early, along with the
     * level animation.
     */
    public override fun onPause() {
        super.onPause()
        this.resumed = false
        val activity = getActivity()
        if (activity?.isFinishing == true || activity?.isDestroyed == true) {
            this.hasInitDanmaku = false
            this.danmakuAdapter.release()
            this.mViewStubHeaderBinding?.playbackAnim?.destroy()
            this.mViewStubHeaderBinding?.playbackPlayer?.destroy()
            this.cancelMvLevelBottomAnim(this.giftBtnAnim)
        }
    }

    public override fun onPlay() {
        viewModel.togglePlay()
    }

    public override fun onPrevious() {
        goToPrevious()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final fun onPurchaseEvent(event: ConsumablePurchaseEvent) {
        setGiftTagVisibility(false)
    }

    /**
     * Toggles the recommend follow popup. With foreShow, a popup that is already showing stays
     * open.
     */
    public override fun onRecommendClicked(view: View, isFullScreen: Boolean, foreShow: Boolean) {
        // Created once, with outside touches not dismissing it; hideRecommendDialog handles
        // outside touches.
        if (recommendFollowPopupWindow == null) {
            val fragmentActivity = getActivity()
            if (fragmentActivity != null) {
                recommendFollowPopupWindow = RecommendFollowPopupWindow.create(fragmentActivity, "playback", false)
                recommendFollowPopupWindow?.setOutsideTouchable(false)
            }
        }
        // A forced show leaves an open popup as it is instead of toggling it closed.
        if (foreShow && recommendFollowPopupWindow?.isShowing() == true) {
            return
        }
        // Closing also resets the recommend indicator on the pager and the top bar.
        if (recommendFollowPopupWindow?.isShowing() == true) {
            recommendFollowPopupWindow?.dismiss()
            getMViewBinding().playbackPager?.showRecommend(false)
            mViewStubHintBinding?.playbackTop?.showRecommend(false)
        } else {
            recommendFollowPopupWindow?.noPadding = isFullScreen
            getMViewBinding().playbackPager?.showRecommend(true)
            mViewStubHintBinding?.playbackTop?.showRecommend(true)
            val position = IntArray(2)
            view.getLocationInWindow(position)
            // Shows below the anchor when the anchor bottom plus 334 dp fits within the real
            // screen height.
            if (position[1] + view.getMeasuredHeight() + dpToPxInt(334) <= UIUtils.getScreenRealHeight(App.getAppContext())) {
                recommendFollowPopupWindow?.showAsDropDown(view, 0, UIUtils.dp2px(11f, getContext()).toInt())
            } else {
                // Not enough room below the anchor: templates show the popup above it instead
                val mv = viewModel.mvData.value
                // Gravity 48 is Gravity.TOP; the popup's y is set 234 dp above the anchor's top.
                // Non-template MVs still drop down below the anchor.
                if (mv == null || mv.playType == 3 || mv.isMidiTemplete() || mv.isLandScapeMidiTemplete()) {
                    recommendFollowPopupWindow?.showAtLocation(view, 48, 0, position[1] - dpToPxInt(234))
                } else {
                    recommendFollowPopupWindow?.showAsDropDown(view, 0, UIUtils.dp2px(11f, getContext()).toInt())
                }
            }
        }

    }

    /**
     * Reports a detail-page play status when the player is started and reporting is on. The status
     * is updated only when the queue's current MV is the one playing.
     */
    public override fun onResume() {
        super.onResume()
        this.resumed = true
        // Both statistics calls use 0 when the player has no MV.
        if (GlobalPlayer.getInstance().isStart() && App.isReportEnabled()) {
            MvPlayStatisticsManager.getInstance().mvPlayPostStatus(PlayStatus.mv_detail_play, GlobalPlayer.getInstance().getMv()?.mvId ?: 0L)
            val currentMv = MvQueue.getInstance().currentMv ?: return
            // A mismatch between queue and player skips the update but keeps the post above.
            if (currentMv.mvId == (GlobalPlayer.getInstance().getMv()?.mvId ?: 0L)) {
                MvPlayStatisticsManager.getInstance().updatePlayStatus(PlayStatus.mv_detail_play, GlobalPlayer.getInstance().getMv()?.mvId ?: 0L)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final fun onSetSetTopChangedEvent(event: MvIdUpdateEvent) {
        // Only the user's own MV takes pin-to-top changes: isTop becomes true for the set id and
        // false for the unset id.
        if (viewModel.isMineMv()) {
            if (viewModel.mvData.value?.mvId == event.mvIdSet) {
                viewModel.mvData.value?.isTop = true
            }
            if (viewModel.mvData.value?.mvId == event.mvIdUnSet) {
                viewModel.mvData.value?.isTop = false
            }
        }

    }

    public override fun onSingClick() {
        performSing()
    }

    /**
     * Registers for events, merges EXTRA into the view model, wires observers, starts loading,
     * schedules the follow prompt, then runs the purchase tip, event observer and common dialog
     * request.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registered here and unregistered in onDestroyView, so event handlers run only while the
        // view exists.
        EventBusHelper.register(this)
        getPlaybackMidiControl().observeData()
        activity?.let {
            karaPriorityDialogManager = KaraPriorityDialogManager.getInstance(it)
        }
        // The queue is marked loading until onDestroyView clears it.
        MvQueue.getInstance().isLoading = true
        // need_push_guide "true" makes initMvInfo show the notification guide for the just
        // uploaded MV.
        arguments?.getSerializable("EXTRA")?.let {
            (it as? HashMap<String, String>)?.let {
                viewModel.extra.putAll(it)
                viewModel.needPushGuide = viewModel.extra["need_push_guide"]  == "true"
            }
        }
        try {
            initViews()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        if (activity != null) {
            startLoadMvInfo()
        }
        UmengEvent("minisite", "enter")
        UmengEvent("minisite", if (viewModel.isMineMv()) {
            "enter_myself"
        } else {
            "enter_other"
        })
        // Follow prompt delay from canary config, 15000 ms when missing.
        val duration = ClientConfigManager.getClientConfig().canary?.followPopupDelay ?: 15000L
        handler.postDelayed(followRunnable, duration)

        // With no current MV in the queue, the method returns here, so the purchase tip, initEvent
        // and requestCommonDialog are skipped.
        val mv = MvQueue.getInstance().currentMv ?: return
        if (mv.visibleType == 5) {
            AppLog.logEvent("mv", "page_show", hashMapOf("mv_id" to mv.mvId.toString()))
        }

        // The purchase tip shows 3 seconds after resume.
        lifecycleScope.launchWhenResumed {
            delay(3000)
            showPurchaseCountDownTip()
        }

        initEvent()

        viewModel.requestCommonDialog()
    }

    /**
     * Does nothing when detached; otherwise reloads, with the caller's force flag, and expands the
     * header.
     */
    fun reloadCurrentMv(forceLoad: Boolean?) {
        if (!isAdded) return
        viewModel.startLoadMvInfo(forceLoad)
        mViewBinding.appbar.setExpanded(true)
    }

    /**
     * Own MVs open the owner menu with danmaku toggle and delete; other users' MVs open the other
     * menu.
     */
    fun showMoreDialog() {
        val activity = activity

        if (activity?.isFinishing == false && !activity.isDestroyed) {

            val mv =  viewModel.mvData.value ?: return

            // Owner menu: the danmaku toggle and delete are wired through callbacks and subjects
            // collected in disposable.
            if (!AccountManager.isDifferentUser(mv.user)) {
                MeMoreDialog(activity, mv, DanmakuSettings.isShowEnabled(),
                    { if (it) switchDanmuOpenOrClose() },
                    { getDisposable().add(viewModel.deleteMv(it)) }
                ).apply {
                    // A confirmed delete goes to the next MV, posts MvDeleteEvent and finishes the
                    // activity.
                    getDisposable().add(deleteSubject.subscribe {
                        if (!it) return@subscribe
                        viewModel.mvData.value?.let { current ->
                            viewModel.deleteAndGoToNext(current)
                            EventBusHelper.post(MvDeleteEvent(current))
                            activity.finish()
                        }
                    })
                    getDisposable().add(danmakuSubject.subscribe({
                    }, {
                        // nop
                    }) {
                        val danmuCount = viewModel.danmuCount.value
                        viewModel.danmuCount.postValue(danmuCount ?: 0L)
                    })
                }.show()
            } else {
                // The other menu uses the view model's disposables and the song's charge link.
                PlaybackOtherMoreDialog(activity, mv, viewModel.disposables, mv.song?.chargeLink, false,
                    DanmakuSettings.isShowEnabled(), false,
                    { if (it) switchDanmuOpenOrClose() }
                ).show()
            }
        }
    }

    /**
     * Requires the host to be a PlaybackActivity; the view model and repository are set here,
     * before any observer uses them.
     */
    override fun initDataBinding(vb: FragmentPlaybackBinding) {
        // The cast throws when the host is another activity.
        viewModel = (activity as PlaybackActivity).obtainViewModel()
        singRepository = viewModel.singRepository
        vb.vm = viewModel
        vb.listener = this
    }

    /**
     * A bottom panel closed. If a follow prompt was deferred, it becomes a gift push, at once when
     * gifts are ready or after 2 seconds as a queued dialog.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: FollowEvent) {
        mBottomPannelShowed = false

        // Nothing happens unless a prompt was deferred while the panel was open.
        if (viewModel.shouldShowFollow) {
            if (GiftManager.isGiftReady()) {
                showGiftPush()
            } else {
                // After 2 seconds the flag and panel are checked again. A missing followMsg leaves
                // the dialog unqueued after the flag has been cleared.
                handler.postDelayed({
                    if (viewModel.shouldShowFollow && !mBottomPannelShowed) {
                        viewModel.shouldShowFollow = false
                        context?.let {
                            karaPriorityDialogManager?.addDialog(GiftPushDialog(it, viewModel.followMsg ?: return@postDelayed))
                        }
                    }
                }, 2000)
            }
        }
    }

    // The input panel has been closed.
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: KaraInputFragment.KeyboardHeightEvent) {
        // A top of 0 or less means the keyboard or panel has closed.
        if (event.top <= 0) {
            mBottomPannelShowed = false
            if (viewModel.shouldShowFollow) {
                viewModel.shouldShowFollow = false
                handler.postDelayed({
                    if (!mBottomPannelShowed) showGiftPush()
                }, 2000)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: DanmakuChangeEvent) {
        // Type 0 blocks danmaku ids; any other type blocks user ids.
        if (event.type == 0) {
            danmakuAdapter.addBlockedDanmakuIds(event.idList)
        } else {
            danmakuAdapter.addBlockedUserIds(event.idList)
        }
        val danmuCount = viewModel.danmuCount.value
        // The count drops by the number of blocked ids.
        viewModel.danmuCount.postValue((danmuCount ?: 0L) - event.idList.size)
    }

    /**
     * Fetches the semi-finished MV on IO and starts the chorus on the main thread.
     */
    @SuppressLint("CheckResult")
    private fun performJoinChorus(mvId: Long) {
        ResponseUnwrapper.unwrapData(
                MvQueue.getInstance().requestMvInfo(
                        mvId, refer = "chorus"
                )
        ).subscribeOn(IoScheduler.io())
                .observeOn(MainScheduler.mainThread())
                .subscribe({
                    it?.let {
                        it.mv?.let {
                            // The song is cleared and vocalType forced to 1, so the sing screen
                            // treats it as a chorus join.
                            it.song = null
                            it.vocalType = 1
                            performJoinChorus(it)
                        }
                    }
                }, {
                    toastErrorFragmentDefault(this, it)
                })
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: LoginJumpEvent) {
        // Stores the pending login action from another screen, so continueLoginAction can replay
        // it here.
        viewModel.loginJumpUid = event.loginJumpUid
        viewModel.loginJumpAction = event.loginJumpAction
        loginJumpGiftType = event.isLoginJumpGiftType
    }

    /**
     * Opens the sing screen for a chorus with a copy of the view model's extra map.
     */
    private fun performJoinChorus(mv: MV) {
        activity?.let {
            SingActivity.startSing(it, mv, HashMap<String, String>().apply {
                putAll(viewModel.extra)
            }, from = "playback")
        }
    }

    // region Quick send gift button

    /**
     * Animate collapse/expand on toggling quick send gift type
     *
     * @param showStickGift when true, display stick gift, otherwise heart gift
     */
    private fun collapseQuickSendGiftButtonAnim(showStickGift: Boolean) {
        // The tag set here decides the icon at the fade-in start: lipstick for stick_gift, heart
        // otherwise.
        if (showStickGift) {
            mViewStubQuickSendGiftBinding?.quickSendGiftButton?.tag = "stick_gift"
        } else {
            mViewStubQuickSendGiftBinding?.quickSendGiftButton?.tag = "heart_gift"
        }
        // Built once. Timeline: fade out 240 ms, then an 80 ms delay, then fade in 280 ms with a
        // 1040 ms scale bounce. In parallel, after 120 ms, the button slides right by 0.6 of its
        // width over 280 ms.
        if (quickSendStickButtonShowAnimator == null) {
            val quickSendButtonShowAlphaValueAnimator1: ValueAnimator = ValueAnimator.ofFloat(1f, 0f)
            quickSendButtonShowAlphaValueAnimator1.duration = 240L
            quickSendButtonShowAlphaValueAnimator1.repeatCount = 0
            quickSendButtonShowAlphaValueAnimator1.addUpdateListener {
                mViewStubQuickSendGiftBinding?.ivQuickSendGiftIcon
                        ?.alpha = it.animatedValue as Float
                mViewStubQuickSendGiftBinding?.tvQuickSendGiftText
                        ?.alpha = it.animatedValue as Float
            }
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
                // The icon is swapped and the text cleared while the button is fully faded, so the
                // change is not seen.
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
            // Slides the button right, leaving 40 percent of its width showing.
            val quickSendButtonShowAnimator: ValueAnimator = ValueAnimator.ofFloat(0f, 1.0f)
            quickSendButtonShowAnimator.startDelay = 120L
            quickSendButtonShowAnimator.duration = 280L
            quickSendButtonShowAnimator.repeatCount = 0
            quickSendButtonShowAnimator.addUpdateListener {
                mViewStubQuickSendGiftBinding?.quickSendGiftButton?.let { button ->
                    button.translationX = button.width * (it.animatedValue as Float) * 0.6f
                }
            }
            // The fade sequence and the slide run together under one set.
            quickSendStickButtonShowAnimator = AnimatorSet()
            val animatorSet1 = AnimatorSet()
            val animatorSet2 = AnimatorSet()
            animatorSet2.playTogether(quickSendButtonShowAlphaValueAnimator2, quickSendButtonShowScaleAnimator)
            animatorSet2.startDelay = 80L
            animatorSet1.playSequentially(quickSendButtonShowAlphaValueAnimator1, animatorSet2)
            quickSendStickButtonShowAnimator?.playTogether(animatorSet1, quickSendButtonShowAnimator)
        }
        // Restarts the shared set on each call.
        quickSendStickButtonShowAnimator?.start()
    }

    /**
     * Resume the action that was pending on login.
     */
    private fun continueLoginAction() {
        // Replays the action saved before login by its code. The code is reset to 0 at the end, so
        // each action runs once.
        when (viewModel.loginJumpAction) {
            // Code 1 reopens the gift panel, only for someone else's MV.
            1 -> {
                if (AccountManager.instance.isDifferentUid(viewModel.loginJumpUid)) {
                    startGift()
                }
            }
            // Code 2 sends a gift through the header gift view with the saved gift type.
            2 -> {
                if (AccountManager.instance.isDifferentUid(viewModel.loginJumpUid)) {
                    mViewStubHeaderBinding
                            ?.playbackGift
                            ?.sendGift(loginJumpGiftType)
                }
            }
            // Code 4 opens the desire publish screen for the MV's singer.
            4 -> {
                if (AccountManager.instance.isDifferentUid(viewModel.loginJumpUid)) {
                    context?.let { context ->
                        val singerUid = viewModel.mvData.value?.user?.uid
                        val singerScreenName = viewModel.mvData.value?.user?.screenName
                        val singerIsKol = viewModel.mvData.value?.user?.kolType == 1
                        DesirePublishActivity.launch(context,
                                singerUid, singerScreenName, null, null,
                                singerIsKol, "playback", viewModel.extra)
                    }
                }
            }
            // Code 5 reopens the comment input with the saved reply target.
            5 -> {
                startComment(loginJumpComment)
            }
            // Code 7 enters the MV's lounge room, stopping playback first. Without a lounge, the
            // code is cleared and the method returns.
            7 -> {
                val lounge = viewModel.mvData.value?.lounge ?: run { viewModel.loginJumpAction = 0; return }
                if (viewModel.playingData.value == true) {
                    viewModel.stopPlay()
                }
                activity?.also {
                    LiveRoomActivity.enterRoom(it, 1,
                            lounge.roomId, lounge.owner?.uid, 4, openUrl = lounge.openUrl)
                }
            }
            // Codes 8, 9 and 10 replay danmaku like, recall and report on the danmaku saved by
            // checkLogin.
            8 -> {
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
                if (loginDanmakuOperaView != null) {
                    loginDanmaku?.let {
                        doDanmakuReport(it)
                    }
                }
            }
        }
        // Cleared after every handled code, and after unknown ones too.
        viewModel.loginJumpAction = 0
    }

    /**
     * Disable record singing by the MV's sing rule, or when the song is not enabled.
     */
    private fun disableSing(): Boolean =
            viewModel.mvData.value?.singRuleType == 1
                    || viewModel.mvData.value?.song?.isEnabled != 1

    // region Danmaku opt

    private fun doDanmakuLike(view: View, danmaku: Danmaku) {
        // Does nothing while detached.
        if (activity == null) {
            return
        }
        // Toggles against the current like state: not liked means like.
        val isLike: Boolean = danmaku.hasLiked != 1
        viewModel.mvData.value?.apply {
            // The MV and danmaku ids are written into the shared extra map used for the log below.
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
        // DanmakuLikeUpdater receives the result for this danmaku and view.
        viewModel.likeDanamaku(danmaku.danmakuId.toString(), isLike,
                DanmakuLikeUpdater(danmaku, isLike, view))
    }

    // endregion

    private fun getBottomMenu(onlyContainsGiftBtn: Boolean): View? {
        // Reading a bar here inflates its stub on first use.
        val type = viewModel.type.value
        // With onlyContainsGiftBtn, the user's own bars are left out, since they have no gift
        // button.
        return if (onlyContainsGiftBtn) {
            when (type) {
                PlaybackActivity.PlaybackType.OTHER_VIDEO -> bottomBarOtherVideo
                PlaybackActivity.PlaybackType.OTHER -> bottomBarOther
                PlaybackActivity.PlaybackType.CHORUS -> bottomBarChorus
                PlaybackActivity.PlaybackType.LIMIT_SHARE -> bottomBarLimitShare
                PlaybackActivity.PlaybackType.VIDEO_BOOK -> bottomBarVideoBook
                else -> null
            }
        } else {
            // All bars, including the user's own.
            when (type) {
                PlaybackActivity.PlaybackType.OTHER_VIDEO -> bottomBarOtherVideo
                PlaybackActivity.PlaybackType.OTHER -> bottomBarOther
                PlaybackActivity.PlaybackType.CHORUS -> bottomBarChorus
                PlaybackActivity.PlaybackType.LIMIT_SHARE -> bottomBarLimitShare
                PlaybackActivity.PlaybackType.VIDEO_BOOK -> bottomBarVideoBook
                PlaybackActivity.PlaybackType.ME_CHORUS -> bottomBarChorusMe
                PlaybackActivity.PlaybackType.ME -> bottomBarMe
                else -> null
            }
        }
    }

    // 自己发的弹幕撤回，别人发的弹幕屏蔽
    private fun doDanmakuRecall(view: View, danmaku: Danmaku) {
        // Own danmaku is deleted and counted off; someone else's danmaku is blocked and left in
        // the count.
        if (!AccountManager.isDifferentUid(danmaku.uid)) {
            UmengLogger.logEvent("minisite", "click_danmu_uploaded_redraw", viewModel.extra)
            // The adapter and the count change only after the delete succeeds.
            viewModel.deleteDanmaku(danmaku) {
                danmakuAdapter.removeDanmaku(danmaku)
                viewModel.danmuCount.postValue((viewModel.danmuCount.value ?: 0L) - 1)
                toastCenterString(App.instance, getString(R.string.Barrage_Withdraw_Toast))
            }
        } else {
            UmengLogger.logEvent("minisite", "click_danmu_uploaded_block", viewModel.extra)
            // Blocking removes the danmaku from the view.
            viewModel.blockDanmaku(danmaku) {
                danmakuAdapter.removeDanmaku(danmaku)
                toastCenterString(App.instance, getString(R.string.Barrage_Shield_Toast))
            }
        }
    }

    /**
     * Opens the feedback dialog for the danmaku.
     */
    private fun doDanmakuReport(danmaku: Danmaku) {
        val activity = activity ?: return
        val dialog = FeedbackDialog(activity, 99, danmaku.danmakuId, danmaku.uid, "danmaku")
        dialog.show()
    }

    /**
     * Looked up in the current bar each time it is read, so it follows type changes; null when the
     * bar has no like view.
     */
    private val likeView: LikeView?
        get() = getBottomMenu(false)?.findViewById(R.id.vLike)

    @SuppressLint("SetTextI18n")
    private fun getGiftInfo() {
        // Gifts are fetched only when logged in; errors show as a toast.
        if (!AccountManager.isLoggedIn()) {
            return
        }
        viewModel.getUserGifts { error ->
            toastMessageFragment(this@PlaybackFragment, error?.message)
        }
    }

    /**
     * Moves on only when the queue has a next MV; otherwise does nothing.
     */
    private fun goToNext() {
        if (MvQueue.getInstance().canGoNext()) {
            viewModel.goToNext()
        }
    }

    private fun goToPrevious() {
        // At the start of the queue, a toast shows instead.
        val canGoPrevious = MvQueue.getInstance().canGoPrevious()
        if (canGoPrevious) {
            viewModel.goToPrevious()
        } else {
            toastFragmentResource(this, R.string.PrevPrevVideo_Toast)
        }
    }

    /**
     * Hides the task and shows the completion toast once per install.
     */
    private fun finishViewTask() {
        if (activity == null || requireActivity().isDestroyed) return
        hideMvViewTask()
        // The mv_reward_toast pref is written after the first toast.
        if (!StoragePrefs.getDefaultPrefs().contains("mv_reward_toast")) {
            toastCenterString(App.instance, getString(R.string.Tips_NewMVSupportComplete))
            StoragePrefs.getDefaultPrefs().edit {
                putBoolean("mv_reward_toast", true)
            }
        }
    }

    /*隐藏 mv 奖励任务视图*/
    private fun hideMvViewTask() {
        // Hides the reward layout and its tip; nothing happens before the reward stub is inflated.
        mViewStubRewardBinding?.apply {
            mvRewardLayout?.visibility = View.GONE
            mvRewardTip?.visibility = View.GONE
        }
    }

    /**
     * Dismisses the recommend popup on a touch outside the follow controls of the pager and top
     * bar.
     */
    private fun hideRecommendDialog(rawX: Float, rawY: Float) {
        if (recommendFollowPopupWindow?.isShowing != true) {
            return
        }

        // A null result, when the pager is missing, also counts as touched and keeps the popup.
        if (mViewBinding.playbackPager?.isFollowTouched(rawX, rawY) != false) {
            return
        }

        if (mViewStubHintBinding?.playbackTop?.isFollowTouched(rawX, rawY) != false) {
            return
        }

        // Records the dismissal time and resets both recommend indicators.
        hideRecommendTs = System.currentTimeMillis()
        recommendFollowPopupWindow?.dismiss()
        mViewStubHintBinding?.playbackTop?.showRecommend(false)
        mViewBinding.playbackPager?.showRecommend(false)
    }

    /**
     * Hides the buy view without removing it, so showNeedBuyView can reuse it.
     */
    private fun hideNeedBuyView() {
        bookNeedBuyView?.setGone()
    }

    /**
     * Inflates the stub for the given mode, binds it to this fragment and the view model, and
     * returns it hidden.
     */
    private fun inflateBottomBar(type: PlaybackMode): View? {
        val view =
            when (type) {
                PlaybackMode.OTHER_VIDEO -> mViewBinding.viewStubChorusOtherVideo.viewStub?.inflate()
                PlaybackMode.OTHER -> mViewBinding.viewStubOther.viewStub?.inflate()
                PlaybackMode.CHORUS -> mViewBinding.viewStubChorus.viewStub?.inflate()
                PlaybackMode.LIMIT_SHARE -> mViewBinding.viewStubLimitShare.viewStub?.inflate()
                PlaybackMode.VIDEO_BOOK -> mViewBinding.viewStubVideoBook.viewStub?.inflate()
                PlaybackMode.CHORUS_ME -> mViewBinding.viewStubChorusMe.viewStub?.inflate()
                PlaybackMode.ME -> mViewBinding.viewStubMe.viewStub?.inflate()
                PlaybackMode.LIMIT_SHARE_ME -> mViewBinding.viewStubLimitShareMe.viewStub?.inflate()
                else -> null
            }
        // Throws when the mode has no stub here or the stub has already been inflated.
        view!!
        // The binding type decides which generated class gets the listener and view model.
        val binding = DataBindingUtil.bind<ViewDataBinding>(view)
        binding?.setLifecycleOwner(this)
        // Every generated bar binding gets this fragment as listener and the shared view model.
        when (binding) {
            is LayoutPlaybackBottomMeBinding -> {
                binding.listener = this
                binding.vm = viewModel
            }
            is LayoutPlaybackBottomOtherBinding -> {
                binding.listener = this
                binding.vm = viewModel
            }
            is LayoutPlaybackBottomChorusBinding -> {
                binding.listener = this
                binding.vm = viewModel
            }
            is LayoutPlaybackBottomChorusMeBinding -> {
                binding.listener = this
                binding.vm = viewModel
            }
            is LayoutPlaybackBottomOtherVideoBinding -> {
                binding.listener = this
                binding.vm = viewModel
            }
            is LayoutPlaybackLimitShareMeBinding -> {
                binding.listener = this
                binding.vm = viewModel
            }
            is LayoutPlaybackLimitShareBinding -> {
                binding.listener = this
                binding.vm = viewModel
            }
            is LayoutPlaybackBottomVideoBookBinding -> {
                binding.listener = this
                binding.vm = viewModel
            }
        }
        // Returned hidden; onTypeChanged shows only the bar for the current type.
        view.setGone()
        return view
    }

    /**
     * Inflates the header content and hint stubs once and wires their listeners. initMvInfo calls
     * it first, before any header access.
     */
    private fun inflateContent() {
        if (contentInit) {
            return
        }
        // If the content stub has already been inflated, this returns without setting contentInit.
        val view = mViewBinding.viewStubContent.viewStub?.inflate() ?: return
        // The hint is inflated before the header is bound, so the top bar lookups below find it.
        if (!mViewBinding.viewStubHint.isInflated) {
            mViewBinding.viewStubHint.viewStub?.let {
                val bind = it.inflate()
                mViewStubHintBinding = bind?.let { it1 -> PlaybackHintBinding.bind(it1) }

            }

        }
        // After this, mViewStubHeaderBinding is non-null and the header ?. calls take effect.
        mViewStubHeaderBinding = DataBindingUtil.bind(view)
        mViewStubHeaderBinding?.setLifecycleOwner(this)
        mViewStubHeaderBinding?.listener = this
        mViewStubHeaderBinding?.vm = viewModel
        contentInit = true

        // 歌词：在内容已经inflate到布局中后，设置歌词需要设置到View上
        mViewStubHeaderBinding?.playbackLyric?.setOnLyricLoadListener(this)
        // The controls and the pager report back through this fragment's listener interfaces.
        mViewStubHeaderBinding?.playbackControl?.setOnControlListener(this)
        mViewBinding.playbackPager.setListener(this, this)

		
		/* 状态栏高度 */
        val params = mViewStubHintBinding?.playbackTop?.statusBarView?.layoutParams
        // The status bar spacer takes the device's status bar height.
        params?.height = KaraImmersionManager.getStatusBarHeightSafe(requireContext())
		
		
		/* 推荐布局事件 */
        mViewStubHintBinding?.playbackTop?.setOnRecommendClickListener(this)
    }

    /**
     * Wires the danmaku view once per fragment; video books get no danmaku.
     */
    private fun initDanmakuView(mv: MV) {
        if (mv.isVideoBook) {
            return
        }
        if (isDanmakuInit) {
            return
        }
        isDanmakuInit = true
        // Clicking a danmaku opens management only when the logged-in user owns the MV.
        danmakuAdapter.setOnDanmakuClickListener(
            object : DanmakuClickListener {
                override fun onDanmakuClick(view: View, danmuka: Danmaku) {
                    if (AccountManager.isLoggedIn()) {
                        val v = viewModel.mvData.value?.uid == AccountManager.currentUser?.uid
                        if (v) {
                            startDanmakuManagement(danmuka)
                        }
                    }
                }

            }
        )
        mViewStubHeaderBinding?.let {
            it.danmakuView.setCoroutineScope(
                lifecycleScope
            )
            it.danmakuView.adapter = danmakuAdapter
            // Wait and mistake times come from the danmaku config.
            it.danmakuView.waitTime = (
                ConfigManager.getDanmakuConfig().waitTime
            )
            it.danmakuView.mistakeTime = (
                ConfigManager.getDanmakuConfig().mistakeTime
            )
            // The requested ranges go to the view model's refreshDanmakus.
            it.danmakuView.setOnProgressListener { askRange: LongRange,
                                                   sinceRange: LongRange,
                ->
                viewModel.refreshDanmakus(askRange, sinceRange)
            }
            // Like, report and recall each go through checkLogin with codes 8, 10 and 9, so a
            // login can replay them.
            it.danmakuView.onDanmakuClickListener = (
                object : DanmakuClickListener {
                    override fun onDanmakuClick(view: View, danmuka: Danmaku) {
                        when (view.id) {
                            R.id.tv_danmaku_like -> if (checkLogin(
                                    "danmaku_like", 8, danmuka, view
                                )
                            ) {
                                doDanmakuLike(view, danmuka)
                            }
                            // The report is logged before the login check.
                            R.id.tv_danmaku_report -> {
                                UmengLogger.logEventWithParams(
                                    "minisite", "click_danmu_uploaded_report", viewModel.extra
                                )
                                if (checkLogin(
                                        "danmaku_report",
                                        10,
                                        danmuka,
                                        view
                                    )
                                ) {
                                    doDanmakuReport(danmuka)
                                }
                            }
                            R.id.tv_danmaku_recall -> if (checkLogin(
                                    "danmaku_recall",
                                    9,
                                    danmuka,
                                    view
                                )
                            ) {
                                doDanmakuRecall(view, danmuka)
                            }
                        }
                    }

                }
            )

        }

    }

    /**
     * Shows or hides the back-to-top button on the top bar, for normal MVs only.
     */
    private fun initEvent() {
        AnalyticsTracker.observeEvent(
            viewLifecycleOwner,
            "event_playback_comment_show_back_to_top"
        ) {
            // Values that are not Boolean are ignored.
            if (it is Boolean) {
                if (viewModel.mvData.value?.isNormalMv == true) {
                    mViewStubHintBinding?.playbackTop?.showBackToTop(it)
                }
            }
        }
    }

    /**
     * Shows the configured gift activity button next to the gift menu for another user's MV, when
     * the config has an image.
     */
    private fun initGiftBtn(mv: MV) {
        //是否可以显示
        val giftButtonLabel = ConfigManager.giftButtonLabel
        val image = giftButtonLabel?.mv?.image
        // Own MVs and a missing config image keep the button hidden.
        val isVisible = AccountManager.isDifferentUser(mv.user) && image != null
        //清除礼物活动标记
        mViewBinding.imgGiftBtn.setTag(R.id.tag_gift_activity_data, null)
        // The button sits 30 dp right of the gift menu's left edge; when the gift bar is visible,
        // it is hidden and tagged 0.
        if (isVisible) {
            val giftBarView: View? = getBottomMenu(true)
            val giftBar = giftBarView?.findViewById<View>(R.id.fl_gift_bar)
            val giftMenu = giftBarView?.findViewById<ConstraintLayout>(R.id.cl_gift_menu)
            val point = IntArray(2)
            giftMenu?.getLocationInWindow(point)
            //设置位置
            mViewBinding.imgGiftBtn.x = (point[0] + dpFloatToPx(30f)).toFloat()
            //设置可见
            if (giftBar?.visibility == View.VISIBLE) {
                mViewBinding.imgGiftBtn.setGone()
                mViewBinding.imgGiftBtn.setTag(R.id.tag_gift_activity_data, 0)
            } else {
                mViewBinding.imgGiftBtn.setVisible()
            }
        } else {
            mViewBinding.imgGiftBtn.setGone()
        }
        // The image loads, and a visibleType 5 MV gets a 10 dp right margin.
        if (isVisible) {
            //设置图片
            mViewBinding.imgGiftBtn.loadStaticImageWithDefaults(image)
            //根据视频情况调整位置
            if (mv.visibleType == 5) {
                (mViewBinding.imgGiftBtn.layoutParams as? FrameLayout.LayoutParams)?.rightMargin =
                    UIUtils.dp2px(10f, App.getAppContext()).toInt()
            }
        }
    }

    /**
     * Shows the event hashtag for sticker videos and hides it for every other MV.
     */
    private fun initMvHashtag(mv: MV) {
        // Play type 3 with MV type 4 carries an event hashtag
        val needShowHashtag = (mv.playType == 3) &&
                (mv.mvType == 4) && mv.eventExtra != null && (mv.eventExtra?.event != null)

        // The stub is inflated once, and the text is selected so it can scroll.
        if (needShowHashtag) {
            if (mViewStubHeaderBinding?.viewStubMvHashTag?.isInflated == false) {
                mViewStubHeaderBinding?.viewStubMvHashTag?.viewStub?.let {
                    mViewStubMvTagBinding = ViewStubMvHashtagBinding.bind(it.inflate())
                }
            }
            mViewStubMvTagBinding?.rlMvHashtag?.setVisible()
            mViewStubMvTagBinding?.txtMvHashtag?.isSelected = true
            mViewStubMvTagBinding?.txtMvHashtag?.text = mv.eventExtra?.event?.title
            mViewStubMvTagBinding?.rlMvHashtag?.setOnClickListener(this)

            AppLog.logLabelEvent("sticker", "enter_show")
        } else {
            mViewStubMvTagBinding?.rlMvHashtag?.setGone()
        }
    }

    /**
     * Complete MVs show the portrait MIDI control in the MIDI frame and turn off the lyric touch
     * pass-through; others hide the frame.
     */
    private fun initMidiView(mv: MV) {
        if (mv.isCompleteMv) {
            setBehavior(false)
            val midiControl = getPlaybackMidiControl()
                    .bindMv(mv, 1f)
            mViewStubHeaderBinding?.flMidi?.apply {
                removeAllViews()
                addView(midiControl)
            }
            mViewStubHeaderBinding?.flMidi?.setVisible()
        } else {
            mViewStubHeaderBinding?.flMidi?.setGone()
        }
    }

    /**
     * Same as initMidiView, but the landscape control binds itself into the frame.
     */
    private fun initLandscapeMidiView(mv: MV) {
        if (mv.isCompleteMv) {
            setBehavior(false)
            mViewStubHeaderBinding?.apply {
                flMidi.removeAllViews()
                getLandscapeMidiControl()
                        .bindMv(flMidi, mv)
            }
            mViewStubHeaderBinding?.flMidi?.setVisible()
        } else {
            mViewStubHeaderBinding?.flMidi?.setGone()
        }
    }

    /**
     * Video books have no like view. Other modes may show the like hint and set the like toggle
     * handler.
     */
    private fun initLikeView(playType: PlaybackActivity.PlaybackMode) {
        if (playType == PlaybackActivity.PlaybackMode.VIDEO_BOOK) {
            return
        }

        checkShowLikeHint()
        getLikeView()?.setOnLikeListener(object : LikeView.OnLikeListener {
            override fun onLikeToggled(toLike: Boolean) {
                if (toLike) {
                    EventTracker.reportEvent("Like_1st_only", 1, 7)
                }
                // Logged-out users go to login, and the toggle is not sent.
                if (!AccountManager.instance.isLoggedIn) {
                    context?.let {
                        LoginActivity.start(it, "PlayBack")
                    }
                    return
                }
                viewModel.clickLike(toLike)
            }
        })
    }

    /**
     * Builds the screen for one MV. inflateContent must run first; the rest runs only for network
     * data.
     */
    private fun initMvInfo(mv: MV) {
        inflateContent()
        if (mv.isMidiTemplete()) {
            initMidiView(mv)
        } else if (mv.isLandScapeMidiTemplete()) {
            initLandscapeMidiView(mv)
        } else {
            mViewStubHeaderBinding?.apply {
                //midi视频
                flMidi?.setGone()
            }
        }
        getLikeView()?.setLikeStatus(mv.hasLiked == 1)
        initPlayerView(mv)
        getMViewBinding().playbackPager?.preloadMv(mv)
        getMViewBinding().playbackPager?.measurePagerHeader()
        // The rotate button shows only for an unlocked video book.
        mViewStubHeaderBinding?.playbackBtnRotationScreen?.setVisibleOrGone(mv.isVideoBook() && !mv.notHasBookPlayPermission())

        // Locked book content hides the progress group.
        visibleOrInvisibleProgressGroup(!mv.notHasBookPlayPermission())
        checkNeedBuyView(mv, isLandscape())
        // Cached data stops here; the fuller setup waits for the network copy.
        if (viewModel.mvfromNet) {
            mViewStubHintBinding?.playbackTop?.setMv(mv)
            checkSingBtnStatus()
            // The launch action runs once, after the first network MV.
            if (!hasActionCasted) {
                val action = arguments?.getSerializable("ACTION") as? PlaybackActivity.PlaybackAction
                processAction(action)
                hasActionCasted = true
            }
            // Chorus MVs bring the controls to the front; other MVs bring the lyric to the front.
            if (mv.vocalType == 1) {
                mViewStubHeaderBinding?.playbackControl?.bringToFront()
            } else {
                mViewStubHeaderBinding?.playbackLyric?.bringToFront()
            }
            if (mv.visibleType == 5) {
                getMViewBinding().playbackPager?.bringToFront()
            }
            // The gift button is set up only when the profile does not need first charge, because
            // setGiftTagVisibility covers that case.
            val extra = AccountManager.profileExtra
            if (extra != null && !extra.needShowFirstCharge()) {
                //初始化赠送礼物按钮
                initGiftBtn(mv)
            }
            mViewStubHeaderBinding?.progressBar?.bringToFront()
            mViewStubHeaderBinding?.playbackControl?.setMv(mv)
            mLandscapeControl?.setMv(mv)
            mViewStubHeaderBinding?.playbackLyric?.setMv(mv)
            mViewStubHeaderBinding?.playbackVisualizer?.setMv(mv)
            // Templates skip the cover animation and player view setup.
            if (!mv.isMidiTemplete() && !mv.isLandScapeMidiTemplete()) {
                mViewStubHeaderBinding?.playbackAnim?.setMv(mv)
                mViewStubHeaderBinding?.playbackPlayer?.setMv(mv)
            }
            // Gift button handling runs before the video info strip.
            waitToShowGiftButton(mv)
            showVideoInfo(mv)
            mViewStubHintBinding?.playbackPlayerHint?.setMv(mv)

            mViewStubHeaderBinding?.playbackDuet?.apply {
                setMv(mv)
            }
            mViewStubHeaderBinding?.playbackChorus?.apply {
                setMv(mv)
                setUserClickAction {
                    startProfile(it, "")
                }
            }
            getMViewBinding().playbackPager?.apply {

                setMv(mv)
                initViewPager(mv, childFragmentManager)

            }

            // Danmaku wiring runs once per fragment, after the pager is set.
            initDanmakuView(mv)

            //内容tag
            initPlayTag(mv)

            mViewStubHeaderBinding?.danmakuView?.apply {
                uid = mv.user?.uid
            }
            if (mv.vocalType == 1) {
                UmengEvent("minisite_chorus", "enter_single")
            }
            // A new MV id resets the gift tip flag.
            if (mLastMvId != mv.mvIdStr) {
                mLastMvId = if (mv.mvIdStr.isNullOrEmpty()) mv.mvId.toString() else mv.mvIdStr!!
                hasShowGiftTip = false
            }
            // The perm_type_3 guide shows once per fragment for the user's own MV.
            if (mv.user?.isSelf() == true && isFirstShow) {
                activity?.let {
                    isFirstShow = false
                    showPermissionGuideDialogWithDefaults(
                        it,
                        "perm_type_3"
                    )
                }
            }
            initMvHashtag(mv)
            // Own bars show the HQ reward icon and a black label when the MV has an HQ reward.
            if (viewModel.type.value == PlaybackActivity.PlaybackMode.ME || viewModel.type.value == PlaybackActivity.PlaybackMode.CHORUS_ME) {
                val bottomBarMe =
                    if (viewModel.type.value == PlaybackActivity.PlaybackMode.ME) getBottomBarMe() else getBottomBarChorusMe()
                val rewardBtn: ImageView? = bottomBarMe?.findViewById(R.id.iv_reward)
                val playWithVocal: TextView? = bottomBarMe?.findViewById(R.id.tv_play_with_vocal)
                if (mv.showHqReward()) {
                    rewardBtn?.clearColorFilter()
                    rewardBtn?.setImageResource(R.drawable.reward_button_hq)
                    playWithVocal?.setTextColor(
                        ContextCompat.getColor(requireContext(), R.color.standard_black)
                    )
                }
            }
            // The notification guide shows when the push guide was requested and this MV is the
            // last upload.
            if (viewModel.needPushGuide) {
                val lastSongId = UploadManager.lastSongId
                // The upload id is compared with the MV id.
                if (lastSongId != null && lastSongId == mv.mvId) {
                    val activity = if (context is FragmentActivity) {
                        context as FragmentActivity
                    } else {
                        null
                    }
                    activity?.takeUnless { it.isFinishing }?.also {
                        NotificationManager2.showPermissionGuide(it, 1)
                    }
                }
            }
        }
    }

    /**
     * Five callbacks in order set the level from 4 down to 0. Levels 4, 3 and 2 set the danmaku
     * level, a themed background and an entrance video; levels 1 and 0 use the normal background
     * with no video.
     */
    private fun initMvLevel(mv: MV) {
        mv.checkMvCoinLevel({
            //皇冠
            mvLevel = 4
            danmakuAdapter.setLevel(4)
            getMViewBinding().playbackContainer.setBackgroundResource(R.drawable.playback_bg_crown)
            // The entrance video plays only within the first 10000 of player position, so resuming
            // later skips it.
            if (GlobalPlayer.getInstance().getCurrentPosition() <= 10000) {
                showEnterAnim("playback_anim/diamond.mp4")
            }
        }, {
            //至尊
            mvLevel = 3
            danmakuAdapter.setLevel(3)
            getMViewBinding().playbackContainer.setBackgroundResource(R.drawable.playback_bg_supreme)
            if (GlobalPlayer.getInstance().getCurrentPosition() <= 10000) {
                showEnterAnim("playback_anim/gold.mp4")
            }
        }, {
            //豪华
            mvLevel = 2
            danmakuAdapter.setLevel(2)
            getMViewBinding().playbackContainer.setBackgroundResource(R.drawable.playback_bg_gorgeous)
            if (GlobalPlayer.getInstance().getCurrentPosition() <= 10000) {
                showEnterAnim("playback_anim/silver.mp4")
            }
        }, {
            //vip
            mvLevel = 1
            getMViewBinding().playbackContainer.setBackgroundResource(R.drawable.karaoke_video_bg_normal)
            showEnterAnim(null)
        }, {
            mvLevel = 0
            getMViewBinding().playbackContainer.setBackgroundResource(R.drawable.karaoke_video_bg_normal)
            showEnterAnim(null)
        })
    }

    /**
     * Sets up the reward task view when the MV has an unviewed task, with one-time toast and tip
     * prefs.
     */
    private fun initMvViewTask() {
        if (activity == null || requireActivity().isDestroyed) {
            return
        }
        // A missing or viewed task hides the view.
        if (viewModel.viewTask == null || viewModel.viewTask!!.viewed) {
            hideMvViewTask()
        } else {
            if (mViewStubHeaderBinding?.viewStubReward?.isInflated == false) {
                mViewStubHeaderBinding?.viewStubReward?.viewStub?.let {
                    mViewStubRewardBinding = ViewStubRewardBinding.bind(it.inflate())
                }
            }
            mViewStubRewardBinding?.mvRewardLayout?.visibility = View.VISIBLE
            // The start toast shows once per install.
            if (!StoragePrefs.getDefaultPrefs().contains("mv_reward_start_toast")) {
                toastCenterString(App.context2, getString(R.string.Tips_NewMVSupport))
                val editor: SharedPreferences.Editor =
                        StoragePrefs.getDefaultPrefs().edit()
                editor.putBoolean("mv_reward_start_toast", true)
                editor.apply()
            }
            // The tip shows once per install and hides on tap or after 3 seconds.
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
     * Lays out the header for video and template MVs: sets the collapsing height and minimum
     * height, margins, danmaku area, footer height and footer background.
     */
    private fun initPlayContent(mv: MV, collapsingHeight: Int) {

        val params =
                mViewBinding.collapsingLayout.layoutParams
        mViewBinding.appbar.setExpanded(true)
        mViewBinding.footerLayout.scrollTo(0, 0)

        // Starts from the container's current height.
        var mPlaybackContainerTargetHeight = mViewBinding.playbackContainer.height

        // Example: a height of 1001 gives 1001 / 5 = 200 with Int division, so the result is 600.
        if (mv.isLandScapePlay) {
            // landscape playback uses three fifths of the container height
            val everyRatio = mPlaybackContainerTargetHeight / 5
            mPlaybackContainerTargetHeight = everyRatio * 3
        }

        mViewBinding.playbackContainer.setPadding(0, 0, 0, 0)
        mViewBinding.collapsingLayout.showAnim = true

        // The minimum height is how far the header can collapse, set per MV kind by
        // initPlayerView.
        mViewBinding.collapsingLayout.minimumHeight =
            collapsingHeight

        // Portrait play adds 10 dp to the header; landscape play adds nothing.
        params.height =
            (mPlaybackContainerTargetHeight + if (!mv.isLandScapePlay) UIUtils.dp2px(
                10f,
                App.context2
            ).toInt() else 0)

        mViewBinding.collapsingLayout.layoutParams = params

        // The shared margins are set here and then read by the offset handler.
        footer_margin = if (!mv.isLandScapePlay) DisplayUtils.dpFloatToPx(168.5f) else DisplayUtils.dpFloatToPx(0f)
        progress_margin = if (!mv.isLandScapePlay) DisplayUtils.dpFloatToPx(168.5f) else DisplayUtils.dpFloatToPx(0f)
        val lp =
                (mViewStubHeaderBinding?.progressBar?.layoutParams as? RelativeLayout.LayoutParams)
                        ?: return
        lp.bottomMargin = progress_margin.toInt()

        val footerLayoutParams =
                (mViewBinding.footerLayout.layoutParams
                        as? CoordinatorLayout.LayoutParams)
                        ?: return
        footerLayoutParams.topMargin = -footer_margin.toInt()

        // Starting quick send margin of 158 dp.
        val sendGiftLayoutTopMargin = UIUtils.dp2px(158f, App.context2).toInt()


        viewModel.quickSendGiftLayoutTopMargin.postValue(sendGiftLayoutTopMargin)

        // The danmaku area is detached from the progress bar and given a fixed 243 dp height.
        val lpDanmaku: RelativeLayout.LayoutParams =
                mViewStubHeaderBinding?.danmakuView?.layoutParams as RelativeLayout.LayoutParams
        lpDanmaku.removeRule(RelativeLayout.ABOVE)
        lpDanmaku.height = UIUtils.dp2px(243f, App.context2).toInt()
        lpDanmaku.bottomMargin = 0
        mViewStubHeaderBinding?.danmakuView?.layoutParams = lpDanmaku

        // Portrait play gives the footer scroll_height; landscape play wraps content.
        val scrollLayoutParams = mViewBinding.footerLayout.layoutParams
        if (!mv.isLandScapePlay) {
            scrollLayoutParams.height = scroll_height
        } else {
            if (scrollLayoutParams.height != ViewGroup.LayoutParams.WRAP_CONTENT) {
                scrollLayoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            }
        }
        mViewBinding.footerLayout.layoutParams = scrollLayoutParams


        // The blur shows only in landscape play.
        mViewStubHintBinding?.blurView?.setVisibleOrGone(mv.isLandScapePlay)
        mViewStubHeaderBinding?.controlFooterView?.setVisibleOrGone(!mv.isLandScapePlay)
        mViewStubHeaderBinding?.playbackPlayer?.setGone()


        // Non-template MVs set up the player view and hide the MIDI frame; templates show the
        // frame.
        if (!mv.isMidiTemplete && !mv.isLandScapeMidiTemplete) {
            mViewStubHeaderBinding?.playbackPlayer?.setPlayer()
            mViewStubHeaderBinding?.flMidi?.setGone()
        } else {
            mViewStubHeaderBinding?.flMidi?.setVisible()
        }

        // visibleType 5 pins the footer background to the progress bar's band.
        if (mv.visibleType == 5) {
            val bgLp =
                (mViewStubHeaderBinding?.footerBgView?.layoutParams as? RelativeLayout.LayoutParams)
                    ?: return
            bgLp.addRule(RelativeLayout.ALIGN_TOP, com.telmezo.basic.R.id.progressBar)
            bgLp.addRule(RelativeLayout.ALIGN_BOTTOM, com.telmezo.basic.R.id.progressBar)
            bgLp.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
            if (!mv.isLandScapePlay) {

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
            // Other MVs give the footer background screen-width height at the parent's bottom,
            // with the gradient in portrait.
            val bgLp =
                (mViewStubHeaderBinding?.footerBgView?.layoutParams as? RelativeLayout.LayoutParams)
                    ?: return
            bgLp.height = UIUtils.getScreenWidth(context)
            bgLp.removeRule(RelativeLayout.ALIGN_TOP)
            bgLp.removeRule(RelativeLayout.ALIGN_BOTTOM)
            bgLp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
            mViewStubHeaderBinding?.footerBgView?.layoutParams = bgLp
            if (!mv.isLandScapePlay) {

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

    /**
     * Slides the owner's play tag in, slides it out after 3300 ms and hides it at 3600 ms.
     */
    private fun initPlayTag(mv: MV) {
        val user = mv.user
        // Without a tag image, any earlier tag is hidden.
        if (user?.playTagImage != null) {
            mViewStubHeaderBinding?.run {
                if (!viewStubPlayTagLayout.isInflated) {
                    viewStubPlayTagLayout.viewStub?.let {
                        mViewStubPlayTagBinding = ViewStubPlayTagLayoutBinding.bind(it.inflate())
                    }
                }
            }

            mViewStubPlayTagBinding?.playTagLayout?.setVisible()
            // The slide distance is 38 dp plus the text width, enough to move the tag fully off
            // its edge.
            val textLength = DisplayUtils.dpIntToPx(38) + (mViewStubPlayTagBinding?.playTagTxt?.paint?.measureText((mv.user?.playTagImage
                ?.text
                ?: "")) ?: 0F)
            mViewStubPlayTagBinding?.playTagTxt?.text = mv.user?.playTagImage?.text
            mViewStubPlayTagBinding?.playTagBgImg?.loadStaticImageWithDefaults(mv.user?.playTagImage?.bgImage)
            mViewStubPlayTagBinding?.playTagLevelImg?.loadStaticImageWithDefaults(mv.user?.playTagImage?.icon)
            // Slides in from that offset to 0 over 300 ms.
            val playTagAnimator1 = ObjectAnimator.ofFloat(mViewStubPlayTagBinding?.playTagLayout, "translationX", textLength, 0F)
            playTagAnimator1.duration = 300
            playTagAnimator1.start()
            // Cancels the slide-out and hide from an earlier MV, so a new tag does not vanish
            // early.
            handler.removeCallbacksAndMessages(playTagToken)
            // At 3300 ms it slides back out over 300 ms, finishing at 3600.
            HandlerCompat.postDelayed(handler, {
                if (activity?.isFinishing != true && activity?.isDestroyed != true) {
                    val playTagAnimator = ObjectAnimator.ofFloat(mViewStubPlayTagBinding?.playTagLayout, "translationX", 0F, textLength)
                    playTagAnimator.duration = 300
                    playTagAnimator.start()
                }
            }, playTagToken, 3300)
            // At 3600 ms, once the slide has ended, the tag is hidden.
            HandlerCompat.postDelayed(handler, {
                if (activity?.isFinishing != true && activity?.isDestroyed != true) {
                    mViewStubPlayTagBinding?.playTagLayout?.setGone()
                }
            }, playTagToken, 3600)
        } else {
            // Hidden when the owner has no tag.
            mViewStubPlayTagBinding?.playTagLayout?.setGone()
        }
    }

    /**
     * Picks the header layout by MV kind. After a login it skips once, since shouldMeasure is
     * false.
     */
    private fun initPlayerView(mv: MV) {
        // The flag is set back, so only the first call after a login skips.
        if (!shouldMeasure) {
            shouldMeasure = true
            return
        }
        // Colors are reset before the new layout.
        resetColor()
        mViewBinding.flCommentTag.setOnClickListener {
            AnalyticsTracker.logEvent("event_playback_comment_back_to_top", null)
        }
        val layoutParams = mViewBinding.collapsingLayout.layoutParams
        // Each branch uses night colors. Videos, MIDI templates and landscape MIDI templates each
        // get their own minimum collapsed height in initPlayContent.
        when {
            mv.playType == 3 -> {
                refreshBottomBarColor(true, mv)
                // Videos keep 250 dp when collapsed.
                initPlayContent(mv, DisplayUtils.dpIntToPx(250).toInt())
            }
            mv.isMidiTemplete -> {
                refreshBottomBarColor(true, mv)
                mViewBinding.playbackPager?.changeDarkColor()
                // Portrait MIDI keeps 0.44 of the screen width.
                initPlayContent(mv, (AppResourceCache.screenWidth * 0.44).toInt())
            }
            mv.isLandScapeMidiTemplete -> {
                refreshBottomBarColor(true, mv)
                // Landscape MIDI keeps 220 dp.
                initPlayContent(mv, DisplayUtils.dpIntToPx(220).toInt())
            }
            else -> {
                refreshBottomBarColor(true, mv)
                // Other MVs use a square header of screen width with no collapse animation and no
                // minimum, and hide the comment tag and player.
                val hideCommentViews = fun() {
                    mViewBinding.flCommentTag.setGone()
                    mViewStubHeaderBinding?.playbackPlayer?.setGone()
                    mViewStubHeaderBinding?.controlFooterView?.setGone()
                    mViewBinding.collapsingLayout.showAnim = false
                    mViewBinding.collapsingLayout.minimumHeight = 0
                    // The header is screen width in both directions.
                    layoutParams.height = UIUtils.getScreenWidth(context)
                    layoutParams.width = UIUtils.getScreenWidth(context)
                    mViewBinding.collapsingLayout.layoutParams = layoutParams
                    (mViewStubHeaderBinding?.progressBar?.layoutParams as? RelativeLayout.LayoutParams
                            ?: return)
                            .bottomMargin = 0
                    (mViewBinding.footerLayout.layoutParams as? CoordinatorLayout.LayoutParams ?: return)
                            .topMargin = 0
                    mViewStubHeaderBinding?.footerBgView?.setGone()
                    viewModel.quickSendGiftLayoutTopMargin.postValue(UIUtils.dp2px(58F, App.getContext2()).toInt())
                    mViewStubHintBinding?.blurView?.setVisible()
                    mViewStubHeaderBinding?.controlFooterView?.setGone()
                    // Danmaku sits above the progress bar, filling the height with an 82 dp bottom
                    // margin.
                    val params =
                            mViewStubHeaderBinding?.danmakuView?.layoutParams as RelativeLayout.LayoutParams
                    params.addRule(RelativeLayout.ABOVE, com.telmezo.basic.R.id.progressBar)
                    params.height = ViewGroup.LayoutParams.MATCH_PARENT
                    params.bottomMargin = UIUtils.dp2px(82F, App.getContext2()).toInt()
                    mViewStubHeaderBinding?.danmakuView?.layoutParams = params
                    // visibleType 5 shows a colored footer background; others hide it.
                    if (mv.visibleType == 5) {
                        mViewStubHeaderBinding?.footerBgView?.setVisible()
                        mViewStubHeaderBinding?.footerBgView?.setBackgroundColor(ResourcesCompat.getColor(resources, 2131099971, null))
                    } else
                        mViewStubHeaderBinding?.footerBgView?.setGone()

                    val lp = mViewBinding.footerLayout.layoutParams
                    lp.height = ViewGroup.LayoutParams.WRAP_CONTENT
                    mViewBinding.footerLayout.layoutParams = lp
                }
                // Called right after being defined; its early returns end only the lambda.
                hideCommentViews()

            }
        }
    }
}
