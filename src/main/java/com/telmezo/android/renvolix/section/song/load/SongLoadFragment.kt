/*
 * Shows the loading screen for one song before singing. It prepares the resources, lets the user
 * pick solo, chorus or online KTV, and then sends the user on to singing, a VIP or login prompt,
 * or a newly created live room. Arguments are read in onCreate. The event bus is registered in
 * onViewCreated. Lyric list setup, view wiring, LiveData observers and the song check all wait
 * until singViewModel.onWindowFirstFocus emits true. Shared state sits in the fragment-scoped
 * SongLoadViewModel (song, sing and chorus types, clip range, load state) and in the
 * activity-scoped SingViewModel (record mode, hand-off fields). Delayed work (HQ guide timer,
 * headset updates, banner reloads) is posted to the view model's mainHandler and cleared in
 * onDestroy. Top-level extensions collect flows for the first-recharge dialog and its countdown.
 */
package com.telmezo.android.renvolix.section.song.load

import androidx.lifecycle.Lifecycle
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.log.AnalyticsTracker
import com.telmezo.android.renvolix.live.data.LuckyTurnBean
import com.telmezo.android.renvolix.section.billing.SongLoadFirstRechargeDialog
import com.telmezo.android.renvolix.utils.launchAndRepeatWithVLF
import com.telmezo.android.renvolix.utils.setGone
import android.os.Bundle
import android.widget.PopupWindow
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.common.baseview.KaraFragment
import com.telmezo.android.renvolix.common.config.ClientConfigManager
import com.telmezo.android.renvolix.data.bean.SongGuide
import com.telmezo.android.renvolix.data.bean.SongInfo
import com.telmezo.android.renvolix.data.bean.SongInvite
import com.telmezo.android.renvolix.databinding.ActivitySongLoadBinding
import com.telmezo.android.renvolix.databinding.ItemSongLoadChorusBinding
import com.telmezo.android.renvolix.databinding.ItemSongLoadLoungeBinding
import com.telmezo.android.renvolix.databinding.LayoutSongLoadChorusContaienrBinding
import com.telmezo.android.renvolix.databinding.ViewstubVipHqGuideBinding
import com.telmezo.android.renvolix.section.billing.BillingViewModel
import com.telmezo.android.renvolix.section.experiment.ExperimentQuotaManager
import com.telmezo.android.renvolix.section.singnew.SingLogger
import com.telmezo.android.renvolix.section.singnew.SingViewModel
import com.telmezo.android.renvolix.utils.findActivity
import com.telmezo.android.renvolix.utils.isVisible
import com.telmezo.android.renvolix.utils.setHtmlText
import com.telmezo.android.renvolix.utils.setVisible
import com.telmezo.android.renvolix.utils.toastMessageFragmentDefault
import ads.AdDelegate
import image.loadStaticImageWithDefaults
import io.reactivex.disposables.Disposable
import android.graphics.drawable.Drawable
import androidx.core.content.edit
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.common.account.NewUserBenefitManager
import com.telmezo.android.renvolix.common.config.ServerConfig
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.common.log.UmengLogger
import com.telmezo.android.renvolix.common.storage.StoragePaths
import com.telmezo.android.renvolix.common.storage.StoragePrefs
import com.telmezo.android.renvolix.data.bean.CreateRoom
import com.telmezo.android.renvolix.data.bean.LocalExtraKeys
import com.telmezo.android.renvolix.data.bean.Song
import com.telmezo.android.renvolix.liveroom.LiveRoomActivity
import com.telmezo.android.renvolix.section.ad.AdManager
import com.telmezo.android.renvolix.section.login.LoginActivity
import com.telmezo.android.renvolix.section.sing.download.SingDownloader
import com.telmezo.android.renvolix.section.singnew.SingMode
import com.telmezo.android.renvolix.utils.toastFragmentMessage
import com.telmezo.basic.utils.FileUtils
import com.telmezo.basic.view.lyric.LyricVocal
import java.io.File
import java.util.LinkedList
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.telmezo.android.renvolix.common.log.DebugLog
import com.telmezo.android.renvolix.dialog.showEarlySongDialog
import com.telmezo.android.renvolix.section.singnew.broadcast.HeadsetPlugReceiver
import com.telmezo.android.renvolix.utils.launchCoroutine
import com.telmezo.basic.image.picturelib.selector.tools.ScreenUtils
import io.reactivex.rxkotlin.subscribeBy
import logging.Logger2
import io.reactivex.android.schedulers.AndroidSchedulers
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.event.LyricLoadedEvent
import app.eventbus.EventBusHelper
import app.selection.ClipSingSelectedEvent
import com.telmezo.android.mini_anko.setImageRes
import com.telmezo.android.renvolix.live.dialog.wheeloffortune.WheelOfFortuneActivity
import com.telmezo.android.renvolix.media.AudioParameter
import com.telmezo.android.renvolix.utils.setVisibleOrGone
import android.Manifest
import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.telmezo.android.renvolix.databinding.ItemSingFeedbackPopupwindowBinding
import com.telmezo.android.renvolix.section.webview.WebViewLauncher
import com.telmezo.android.renvolix.utils.dpToPxInt
import com.telmezo.android.renvolix.utils.invokeIfNotThrottled
import com.telmezo.android.renvolix.utils.toastMessageDefault
import com.tbruyelle.rxpermissions2.RxPermissions
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.widget.FrameLayout
import android.widget.TextView
import androidx.annotation.IdRes
import androidx.constraintlayout.widget.ConstraintLayout
import com.telmezo.android.renvolix.common.config.ConfigManager
import com.telmezo.android.renvolix.data.bean.RoomInfo
import com.telmezo.android.renvolix.section.singnew.SingPractiseActivity
import com.telmezo.android.renvolix.utils.DisplayUtils
import com.telmezo.android.renvolix.utils.isActivityDestroyed
import com.telmezo.android.renvolix.utils.setVisibleOrInvisible
import com.telmezo.android.mini_anko.matchParent
import com.telmezo.android.mini_anko.wrapContent
import com.telmezo.basic.view.lyric.Lyric
import ads.AdRequest2
import image.ImageManager
import image.GlideImageOptions
import image.ListenerTarget
import image.ResourceListener
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import com.telmezo.android.mini_anko.setBackgroundRes
import com.telmezo.android.mini_anko.textColor
import com.telmezo.android.renvolix.section.me.feedback.FeedbackActivity
import com.telmezo.android.renvolix.section.me.feedback.RealFeedbackActivity
import com.telmezo.android.renvolix.widget.MyMarqueeView
import ads.AdCallback
import android.content.Context
import android.text.TextUtils
import android.view.Gravity
import com.facebook.ads.Ad
import com.facebook.ads.AdError
import com.telmezo.android.renvolix.widget.MarqueeAdapter
import com.safedk.android.utils.Logger
import app.event.ConsumablePurchaseEvent
import app.event.LoginEvent
import java.lang.ref.WeakReference
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Starts three collectors through launchAndRepeatWithVLF. The first shows the first-recharge
 * dialog for each emitted bean. The second re-runs checkLoadAd on every account emission, whatever
 * its value, so the banner follows membership changes. The third feeds the countdown and is only
 * collected while the view is RESUMED. This extension has the same name as the member initObserver
 * declared in the class body.
 */
internal fun SongLoadFragment.initObserver() {
    launchAndRepeatWithVLF {
        viewModel.showFirstRechargeDialog.collect { bean ->
            showFirstRechargeDialog(bean)
        }
    }
    launchAndRepeatWithVLF {
        AccountManager.accountFlow.collect {
            checkLoadAd()
        }
    }
    launchAndRepeatWithVLF(Lifecycle.State.RESUMED) {
        viewModel.firstChargeGuideBannerCountDown.collect { millis ->
            updateFirstRechargeCountDown(millis)
        }
    }
}

/**
 * Needs both a host activity and a non-null bean; if either is missing it returns without showing
 * or logging anything. The same parameter map is built twice, once for the dialog and once for the
 * analytics event, so both carry identical values.
 */
private fun SongLoadFragment.showFirstRechargeDialog(bean: LuckyTurnBean?) {
    val activity = activity ?: return
    if (bean == null) return
    // song_type precedence: isMemberLimit == 1 wins over isHqSong, so a song that is both is
    // reported as "member_limit". Only songs that are neither fall through to "others".
    SongLoadFirstRechargeDialog.create(
        bean,
        hashMapOf(
            "is_vip" to if (AccountManager.isVip()) "1" else "0",
            "song_type" to if (viewModel.song.isMemberLimit == 1) {
                "member_limit"
            } else if (viewModel.song.isHqSong) {
                "not_member_limit_hq"
            } else {
                "others"
            },
            "popup_name" to "sing_first_pack",
            "number" to viewModel.firstRechargeNumber.toString()
        )
    ).showDialog(activity, "SongLoadFirstRechargeDialog")
    // Logged right after showDialog returns, so the "popup"/"pop" event records the show request
    // with the same is_vip, song_type and number values the dialog received.
    AnalyticsTracker.logEvent(
        "popup", "pop", mapOf(
            "is_vip" to if (AccountManager.isVip()) "1" else "0",
            "song_type" to if (viewModel.song.isMemberLimit == 1) {
                "member_limit"
            } else if (viewModel.song.isHqSong) {
                "not_member_limit_hq"
            } else {
                "others"
            },
            "popup_name" to "sing_first_pack",
            "number" to viewModel.firstRechargeNumber.toString()
        )
    )
}

// Shows the remaining time as hours, minutes and seconds; hides the guide once there is no time left.
private fun SongLoadFragment.updateFirstRechargeCountDown(millis: Long?) {
    // shown is Unit whenever millis is non-null, because the let block ends in an assignment, and
    // null only when millis is null. Example: 3,725,000 ms gives totalSeconds 3725, seconds 5
    // ("05"), totalMinutes 62, minutes 2 ("02") and hours 1 ("01").
    val shown = millis?.let {
        // Integer division drops the remainder, so 1,999 ms renders as 1 second rather than
        // rounding up to 2.
        val totalSeconds = it / 1000
        val seconds = totalSeconds % 60
        mViewBinding.firstRechargeGuideCountDownSecond.text =
            if (seconds < 10L) "0$seconds" else seconds.toString()
        val totalMinutes = totalSeconds / 60
        val minutes = totalMinutes % 60
        mViewBinding.firstRechargeGuideCountDownMinute.text =
            if (minutes < 10L) "0$minutes" else minutes.toString()
        // Hours are not wrapped at 24. For example, 360,000,000 ms gives 100 hours and shows
        // "100", with only single-digit values padded with a leading zero.
        val hours = totalMinutes / 60
        mViewBinding.firstRechargeGuideCountDownHour.text =
            if (hours < 10L) "0$hours" else hours.toString()
    }
    // Only a null millis reaches this branch. A value of 0 still renders 00:00:00 and leaves the
    // guide visible.
    if (shown == null) {
        mViewBinding.firstRechargeGuide.setGone()
        // checkLoadAd refuses to load a banner while firstRechargeGuide is visible. It is called
        // after setGone so that the banner can appear in the space the guide just released.
        checkLoadAd()
    }
}

// Members used here and declared in the rest of this class:
//   constructor SongLoadFragment()
//   private fun checkHeaderView()
//   internal fun checkInsertHeader(info: SongInfo?)
//   private val lyricAdapter: SongLoadAdapter
//   internal val singViewModel: SingViewModel
//   internal val viewModel: SongLoadViewModel
//   private fun goToSing()
//   private fun initArgs()
//   private fun initWindowObserver()
//   private fun isMemberLimit(): Boolean
//   private fun isMemberLimitD(): Boolean
//   private fun joinRoom(roominfo: RoomInfo)
//   private fun removeAd()
//   private fun updateDownloadBtn(isForceInvalidate: Boolean?)
/**
 * Load screen for a song. It switches between the high-quality and plain download buttons and
 * draws the chorus part pickers, which live in view stubs.
 */
// This file holds the opening part of SongLoadFragment: its factory and constants, the
// state fields, and the header and banner-ad loading logic. The other parts of the class
// are in separate files. Members used here but declared in those parts:
//   private fun checkShowTeachSingMv(info: SongInfo): Boolean
//   private fun getLyricAdapter(): SongLoadAdapter
//   internal fun getSingViewModel(): SingViewModel
//   internal fun getViewModel(): SongLoadViewModel
//   private fun hqGuideRunnableLambda(fragment: SongLoadFragment)
//   private fun joinRoom(roominfo: RoomInfo)
//   private fun loadAdBanner()
//   private inner class BannerAdListener : AdCallback<Ad>
class SongLoadFragment : KaraFragment<ActivitySongLoadBinding>(),
    SongLoadAdapter.TeachSingClickListener {
    /**
     * Holds factory code and the string and integer tags shared with the adapter and the view
     * model. Most code in this class compares against the raw literals rather than these names.
     */
    companion object {

        /**
         * The comma matches the separator that convertMarkDataToString writes and that
         * refreshCacheLyricMark splits on. Both use the literal "," directly.
         */
        const val TYPE_LYRIC_MARK_DATA_SPLIT = ","
        const val TYPE_LYRIC_SING_EMPTY_ = " "
        const val TYPE_LYRIC_SING_EMPTY = "empty"
        /**
         * H, T and HT are the per-line tags processMarkData writes into vocalLyricMark. They are
         * also the values checkLyricData puts into vocalLyricPart and the LYRIC_MODE extra.
         */
        const val TYPE_LYRIC_SING_H = "H"
        const val TYPE_LYRIC_SING_T = "T"
        const val TYPE_LYRIC_SING_HT = "HT"

        /**
         * Values held by viewModel.mSingType: 0 solo, 1 chorus, 2 online KTV. The observer in
         * initObserver and checkHeaderView treat -1 and null as "nothing to draw".
         */
        const val TYPE_SING_CHORUS = 1
        const val TYPE_SING_KTV = 2
        const val TYPE_SING_SOLO = 0

        /**
         * Values held by viewModel.mChorusSingType. checkLyricVocal posts 1 when the lyric has a
         * vocal track and 3 otherwise. The red, blue and auto buttons set 1, 2 and 3 respectively.
         */
        const val CHORUS_SING_NONE = 0
        const val CHORUS_SING_RED = 1
        const val CHORUS_SING_BLUE = 2
        const val CHORUS_SING_AUTO = 3

        /**
         * Values held by viewModel.mChorusAutoSingType. The chorusSelectMine button sets 0 and the
         * chorusSelectOur button sets 1. updateChorusHeader highlights whichever is active and
         * leaves both plain for anything else.
         */
        const val CHORUS_AUTO_SELECTED_MINE = 0
        const val CHORUS_AUTO_SELECTED_OUR = 1

        /**
         * initArgs puts this key with value "1" into mRefer, so every event that carries mRefer
         * marks its origin as this screen.
         */
        const val FROM_SONGLOAD_MARK = "FROM_SONGLOAD_MARK"


        /**
         * The bundle is read later by initArgs in onCreate. It may hold "EXTRA", a serializable
         * HashMap of referral params, and "sing_type", an int that defaults to 0 (solo).
         */
        fun newInstance(bundle: Bundle): SongLoadFragment {
            val fragment = SongLoadFragment()
            fragment.arguments = bundle
            return fragment
        }

        @JvmStatic
        fun safedk_Context_startActivity_97cb3195734cf5c9cc3418feeafa6dd6(context: Context, intent: Intent?) {
            Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
            if (intent == null) return

            context.startActivity(intent)
        }
    
    }

    /**
     * Bindings for the view stubs. Each stays null until its stub is inflated, so every use goes
     * through ?. and silently does nothing before inflation. Each inflate is guarded by checking
     * the stub's parent, which a ViewStub loses once inflated, so a second inflate is never
     * attempted.
     */
    private var mViewStubContainerBinding: LayoutSongLoadChorusContaienrBinding? = null
    private var mViewStubLoungerBinding: ItemSongLoadLoungeBinding? = null
    private var mViewStubChorusBinding: ItemSongLoadChorusBinding? = null
    private var mViewStubHqGuideBinding: ViewstubVipHqGuideBinding? = null

    /**
     * Set only from mLiveSongInfo when the info carries a song id above 0. checkHeaderView reads
     * its room feed for the KTV lounge, and checkInsertHeader reads its guide and invite videos.
     */
    internal var songInfo: SongInfo? = null
    /**
     * Filled by initSingBtnResource during initView. The fields are nullable, so the styling code
     * falls back to Color.WHITE for any that are still unset.
     */
    private var color_white: Int? = null
    private var color_whiteA50: Int? = null
    private var color_whiteA20: Int? = null
    private var color_37D7A6: Int? = null
    private var color_F36CFF: Int? = null
    private var color_4BBDFE: Int? = null
    private var isShowClipGuide: Boolean = false

    /**
     * listener and adWrapper are replaced by loadAdBanner and released by removeAd. isFirstAd is
     * raised on each banner load and cleared after the first impression logs its load duration.
     */
    private var listener: BannerAdListener? = null
    private var adWrapper: AdDelegate? = null
    private var isFirstAd: Boolean = false

    private var songInfoDisposable: Disposable? = null

    /**
     * Fragment-scoped state for this screen. billingVM and singViewModel below are
     * activity-scoped, so other fragments of the same activity see the same instances.
     */
    internal val viewModel: SongLoadViewModel by viewModels()

    /**
     * The property viewModel already compiles to a getViewModel() method. Renaming this explicit
     * getter on the JVM avoids a platform declaration clash. The same pattern repeats for the
     * adapter, billing and sing view models.
     */
    @JvmName("viewModelFn")
    internal fun getViewModel(): SongLoadViewModel = viewModel

    private val billingVM: BillingViewModel by activityViewModels()

    /**
     * Referral params copied from the "EXTRA" argument plus FROM_SONGLOAD_MARK. They are merged
     * into the page_show event, passed to the invite-show log, and handed to
     * singViewModel.recordRefer when singing starts.
     */
    private var mRefer = HashMap<String, String>()
    /**
     * The popup and the login dialog are each built on first use and then reused. The login dialog
     * is dismissed in onDestroy.
     */
    private var feedbackPopupWindow: PopupWindow? = null
    private var loginInDialog: AlertDialog? = null

    /**
     * Created lazily on first access. The fragment passes itself as the adapter's
     * TeachSingClickListener, which is answered by clickTeachSing.
     */
    private val lyricAdapter: SongLoadAdapter by lazy {
        SongLoadAdapter(this)
    }

    @JvmName("lyricAdapterFn")
    private fun getLyricAdapter(): SongLoadAdapter = lyricAdapter

    @JvmName("billingVMFn")
    private fun getBillingVM(): BillingViewModel = billingVM

    internal val singViewModel: SingViewModel by activityViewModels()

    @JvmName("singViewModelFn")
    internal fun getSingViewModel(): SingViewModel = singViewModel
    /**
     * Holds the headset subscription. initHeadsetObserver disposes the previous one before
     * subscribing again, and onDestroy disposes the last one.
     */
    private var headsetDisposable: Disposable? = null
    /**
     * Computed once when the window first gains focus. When true, the mSingType observer hides the
     * sing-type, clip and record-mode controls, and loadState 1 starts goToSing automatically.
     */
    private var isFirstSing: Boolean = false

    /**
     * Guard that makes initChorusResource run its stub inflation and listener wiring at most once
     * per fragment instance.
     */
    private var initedChorusResource = false

    /**
     * True until checkLyricVocal sees a lyric whose meta holds vocal data. checkLyricData and
     * updateChorusContainer branch on it. The three lists hold line indices taken by loadLyric
     * from the lyric meta's red, blue and chorus vocal parts.
     */
    private var noVocal = true
    private val aVocal: MutableList<Int> = ArrayList()
    private val cVocal: MutableList<Int> = ArrayList()
    private val acVocal: MutableList<Int> = ArrayList()

    // HQ Guide View
    private var isShowHQGuide: Boolean = false
    /**
     * The self-reposting banner reload task created by loadAdBanner. It is null whenever no banner
     * is running, because removeAd clears it.
     */
    private var adsLooper: Runnable? = null
    // The timed hide of the HQ guide (posted for 3000 ms after it shows).
    private val hqGuideRunnable = Runnable { hideHQGuide() }

    /**
     * Shows a toast to non-members on early-access songs, but only when the "early_song_times"
     * quota is above 0; a null quota counts as 0. The figure in the message is earlyLeft / 86400 +
     * 1 with integer division. For example, 100,000 gives 1 + 1 = 2, and 0 gives 1.
     */
    private fun checkGuide() {
        if (viewModel.song.isEarlySong && !AccountManager.instance.isMember()) {
            val earlyEnter =
                ExperimentQuotaManager.instance.getTimesByKey("early_song_times")
            if ((earlyEnter ?: 0) > 0) {
                val limitTime =
                    viewModel.song.earlyLeft / 86400 + 1
                val hint: String = String.format(
                    getString(R.string.SeekSong_Message_Limited),
                    limitTime.toString()
                )
                toastMessageFragmentDefault(
                    this,
                    hint
                )
            }
        }
    }

    /**
     * 根据单人模式，决定是否显示 clip信息
     */
    private fun checkHeaderView() {
        // A null mSingType value matches none of the constants and falls into the else branch,
        // which hides both the solo header and the lounge.
        when (viewModel.mSingType.value) {
            //独唱
            TYPE_SING_SOLO -> {
                // The header is first made visible and then, in the same pass, hidden again unless
                // showClipEnoughHint is set. The net result is that the solo header shows only
                // when that hint applies, drawn with updateForType(2).
                val layoutHeaderSolo = mViewBinding.songLoadHeaderSolo
                layoutHeaderSolo.setVisible()
                if (viewModel.showClipEnoughHint) {
                    mViewBinding.songLoadHeaderSolo.setVisible()
                    mViewBinding.songLoadHeaderSolo.updateForType(2)
                } else {
                    mViewBinding.songLoadHeaderSolo.setGone()
                }
                //隐藏 和声聚会
                mViewStubLoungerBinding?.layoutLoungeContainer?.setGone()
            }
            //和声聚会
            TYPE_SING_KTV -> {
                val layoutHeaderSolo = mViewBinding.songLoadHeaderSolo
                layoutHeaderSolo.setGone()
                mViewStubLoungerBinding?.layoutLoungeContainer?.setVisible()
                val roomInfo = songInfo?.roomFeed?.data?.room
                if (roomInfo != null) {
                    // A missing progress counts as 0. The lounge row is only filled once progress
                    // reaches 99. Below that, this branch changes nothing, so the row keeps
                    // whatever visibility it had before.
                    val currentProgress = viewModel.currentProgress.value ?: 0
                    if (currentProgress >= 99f) {
                        mViewStubLoungerBinding?.layoutLounge?.setVisible()
                        // The first listed friend's avatar is preferred, with the room owner as
                        // the fallback. A null user leaves loadStaticImageWithDefaults with a null
                        // URL.
                        val user = roomInfo.friends?.firstOrNull() ?: roomInfo.owner
                        mViewStubLoungerBinding?.songLoadLoungeCover?.loadStaticImageWithDefaults(
                            user?.avatarUrl?.firstValidUrl
                        )
                        mViewStubLoungerBinding?.songLoadLoungeTitle?.setHtmlText(
                            songInfo?.roomFeed?.tips ?: getString(R.string.Sing_KTVRoom_RoomNotice)
                        )
                        // When the context is not inside an activity, the method returns here and
                        // the join listeners below are never attached.
                        val activity = context?.findActivity() ?: return
                        mViewStubLoungerBinding?.songLoadLoungeJoin?.setOnClickListener {
                            joinRoom(roomInfo)
                        }
                        // A tap anywhere on the lounge row is forwarded to the join button, so
                        // both routes share the single joinRoom handler.
                        mViewStubLoungerBinding?.layoutLounge?.setOnClickListener {
                            mViewStubLoungerBinding?.songLoadLoungeJoin?.performClick()
                        }
                    }
                } else {
                    mViewStubLoungerBinding?.layoutLounge?.setGone()
                }
            }
            else -> {
                val layoutHeaderSolo = mViewBinding.songLoadHeaderSolo
                layoutHeaderSolo.setGone()
                mViewStubLoungerBinding?.layoutLoungeContainer?.setGone()
            }
        }
    }

    /**
     * Keeps the optional header rows at the top of the lyric list in step with the current mode.
     * Solo with loaded lyrics in audio record mode (recordMode 0) may add a teach-sing video
     * header or a chorus-invite header. Every other mode strips both and resets headerCount to 0.
     * A null songInfo changes nothing.
     */
    internal fun checkInsertHeader(
        songInfo: SongInfo?
    ) {
        songInfo ?: return
        if (viewModel.singSolo() && viewModel.mLyricData.value != null && singViewModel.recordMode.value == 0
        ) {
            // The teach-sing header takes priority: when it is newly inserted the method returns,
            // so the invite header is not added in the same call. If the teach header was already
            // present, the invite check below still runs.
            if (checkShowTeachSingMv(songInfo)) {
                //插入教唱歌词
                val topTypeList = lyricAdapter.typeList
                if (!topTypeList.contains(SongLoadAdapter.TYPE_TEACH_SING_MV)) {
                    // headerCount is raised before the header is added at position 0, so the
                    // adapter counts it as a header above the lyric lines. The typeList check
                    // keeps repeated calls from inserting a second copy.
                    lyricAdapter.headerCount = lyricAdapter.headerCount + 1
                    val songGuide = SongGuide(
                        guideInfo = songInfo.guideInfo!!,
                        auditionMv = songInfo.auditionMv,
                        viewModel.mLyricData.value?.firstLineTime ?: 0L
                    )
                    lyricAdapter.addElements(
                        songGuide,
                        SongLoadAdapter.TYPE_TEACH_SING_MV,
                        0
                    )
                    lyricAdapter.notifyDataSetChanged()
                    SingLogger.logGuideShow(songInfo.guideMv)
                    SingLogger.logAuditionShow(songInfo.auditionMv)
                    return
                }
            }
            // The invite header needs a semiMv on the song info. Its presence is likewise checked
            // through typeList, so each header type appears at most once.
            if (songInfo.semiMv != null && singViewModel.recordMode.value != 1) {
                //插入邀唱
                val topTypeList = lyricAdapter.typeList
                if (!topTypeList.contains(SongLoadAdapter.TYPE_CHORUS_INVITE)) {
                    lyricAdapter.headerCount = lyricAdapter.headerCount + 1
                    val songInvite = SongInvite(
                        semiMv = songInfo.semiMv!!,
                        auditionMv = songInfo.auditionMv,
                        firstLyricTime = viewModel.mLyricData.value?.firstLineTime ?: 0L
                    )
                    lyricAdapter.addElements(
                        songInvite,
                        SongLoadAdapter.TYPE_CHORUS_INVITE,
                        0
                    )
                    lyricAdapter.notifyDataSetChanged()
                    SingLogger.logInviteShow(songInfo.guideMv, mRefer)
                    SingLogger.logAuditionShow(songInfo.auditionMv)
                }
            }
        } else {
            // indexOf gives -1 when a header type is absent. The second lookup re-reads typeList
            // after the first removal because removing a row shifts the indices. A redraw happens
            // only if either removal reports success.
            lyricAdapter.headerCount = 0
            val topTypeList = lyricAdapter.typeList
            val teachIndex =
                topTypeList.indexOf(SongLoadAdapter.TYPE_TEACH_SING_MV)
            val removeTeachMv = lyricAdapter.removeData(teachIndex)
            val inviteIndex =
                lyricAdapter.typeList.indexOf(SongLoadAdapter.TYPE_CHORUS_INVITE)
            val removeChorusInvite = lyricAdapter.removeData(inviteIndex)
            if (removeTeachMv || removeChorusInvite) {
                lyricAdapter.notifyDataSetChanged()
            }
        }
    }

    /**
     * Drag-selection observation on the lyric list is switched on only in chorus mode with the
     * auto part type (3), where the user picks lines by hand. Every other combination switches it
     * off.
     */
    private fun checkListObserverMove() {
        if (viewModel.singChorus() && viewModel.mChorusSingType.value == CHORUS_SING_AUTO) {
            mViewBinding.songLyricRv.openObservedMove(true)
        } else {
            mViewBinding.songLyricRv.openObservedMove(false)
        }
    }

    /**
     * Each call resets enterLoadTimeStamp, which BannerAdListener.onImpression subtracts from to
     * log load duration. A banner loads only for non-members, when the config has a banner entry
     * and while the first-recharge guide is hidden. Otherwise only the container is hidden.
     */
    internal fun checkLoadAd() {
        //进入歌词界面
        viewModel.enterLoadTimeStamp = System.currentTimeMillis()
        val isMember = AccountManager.instance.isMember()
        if (!(isMember || ClientConfigManager.xConfig.ad?.banner == null ||
                    mViewBinding.firstRechargeGuide.isVisible())
        ) {
            loadAdBanner()
        } else {
            mViewBinding.adHolderContainer.setGone()
        }
    }

    /**
     * Writes the vocal fields of the song for the chosen mode and returns whether singing may
     * proceed. Solo always returns true, switching to CUT mode with segmentType 1 only when a clip
     * shorter than the full song is chosen. Chorus sets vocalType 1, the current user as owner and
     * part "H". It returns false only when the lyric has no vocal data and the user picked no
     * lines.
     */
    private fun checkLyricData(): Boolean {
        getSingViewModel().singMode.value = SingMode.NORMAL
        if (getViewModel().singSolo()) {
            getViewModel().song.vocalType = 0
            when {
                getViewModel().singClips() -> {
                    val clipFullSong = getViewModel().isClipFullSong()
                    if (clipFullSong) {
                        AppLog.logLabelEvent("sing", "click_solo_sing_full")
                    } else {
                        getSingViewModel().singMode.value = SingMode.CUT
                        getViewModel().song.segmentType = 1
                        UmengLogger.logUmengLabel("sing", "click_solo_clips")
                    }
                }
                else -> {
                    UmengLogger.logUmengLabel("sing", "click_solo_sing")
                }
            }
            return true
        } else {
            var markData: String
            getViewModel().song.vocalType = 1
            getViewModel().song.songOwner = AccountManager.currentUser
            getViewModel().song.vocalLyricPart = "H"
            if (noVocal) {
                val chorusMineLyric = lyricAdapter.chorusMineLyric
                val chorusOurLyric = lyricAdapter.chorusOurLyric
                // Without vocal data, the user's own picks are the only source of the mark. At
                // least one line in either list is needed, and the mode becomes "HT" whichever
                // lists are filled.
                if (chorusMineLyric.isNotEmpty() || chorusOurLyric.isNotEmpty()) {
                    UmengLogger.logUmengLabel("sing", "click_chorus_optional_sing")
                    if (chorusMineLyric.isNotEmpty() && chorusOurLyric.isEmpty()) {
                        UmengLogger.logUmengLabel("sing", "click_mylyric")
                    } else if (chorusOurLyric.isNotEmpty() && chorusMineLyric.isEmpty()) {
                        UmengLogger.logUmengLabel("sing", "click_lyric")
                    } else if (chorusMineLyric.isNotEmpty() && chorusOurLyric.isNotEmpty()) {
                        UmengLogger.logUmengLabel("sing", "click_lyricdouble")
                    }
                    getViewModel().song.vocalLyricMark =
                            processMarkData(lyricAdapter.chorusMineLyric, lyricAdapter.chorusOurLyric)
                    getViewModel().song.localExtras[LocalExtraKeys.LYRIC_MODE.toString()] = "HT"
                    return true
                }
                return false
            } else {
                // With vocal data, the chorus type decides. Auto (3) uses the user's picks, or the
                // red and chorus vocal lists when none were picked. Blue (2) switches the part to
                // "T". Red (1) keeps "H". Any other value leaves the mark untouched but still
                // returns true.
                val res = getViewModel().mChorusSingType.value
                when (res) {
                    3 -> {
                        UmengLogger.logUmengLabel("sing", "click_chorus_optional_sing")
                        if (lyricAdapter.chorusMineLyric.isEmpty() && lyricAdapter.chorusOurLyric.isEmpty()) {
                            UmengLogger.logUmengLabel("sing", "click_chorus_lyricnone")
                            getViewModel().song.localExtras[LocalExtraKeys.LYRIC_MODE.toString()] = "empty"
                            // The same aVocal/acVocal pair feeds the red, blue and empty-auto
                            // cases alike. Those cases differ only in vocalLyricPart and the
                            // LYRIC_MODE extra.
                            markData = processMarkData(aVocal, acVocal)
                        } else {
                            val chorusMineLyric = lyricAdapter.chorusMineLyric
                            val chorusOurLyric = lyricAdapter.chorusOurLyric
                            when {
                                chorusMineLyric.isNotEmpty() && chorusOurLyric.isEmpty() -> {
                                    UmengLogger.logUmengLabel("sing", "click_chorus_mylyric")
                                }

                                chorusOurLyric.isNotEmpty() && chorusMineLyric.isEmpty() -> {
                                    UmengLogger.logUmengLabel("sing", "click_chorus_lyric")
                                }

                                chorusMineLyric.isNotEmpty() && chorusOurLyric.isNotEmpty() -> {
                                    UmengLogger.logUmengLabel("sing", "click_chorus_lyricdouble")
                                }
                            }

                            getViewModel().song.localExtras[LocalExtraKeys.LYRIC_MODE.toString()] = "HT"
                            markData = processMarkData(chorusMineLyric, chorusOurLyric)
                        }
                        getViewModel().song.vocalLyricMark = markData
                    }
                    2 -> {
                        getViewModel().song.vocalLyricPart = "T"
                        UmengLogger.logUmengLabel("sing", "click_chorus_blue_sing")
                        getViewModel().song.vocalLyricMark =
                                processMarkData(aVocal, acVocal)
                        getViewModel().song.localExtras[LocalExtraKeys.LYRIC_MODE.toString()] = "T"
                    }
                    1 -> {
                        UmengLogger.logUmengLabel("sing", "click_chorus_red_sing")
                        getViewModel().song.vocalLyricMark =
                                processMarkData(aVocal, acVocal)
                        getViewModel().song.localExtras[LocalExtraKeys.LYRIC_MODE.toString()] = "H"
                    }
                }

                return true
            }
        }
    }

    /**
     * The local noVocal shadows the field and is copied to it once at the end. postValue delivers
     * the new chorus type to observers later on the main thread, so the redraw it triggers happens
     * after this method returns. Each new lyric overwrites any chorus type the user had chosen.
     */
    private fun checkLyricVocal(lyricVocal: LyricVocal?) {

        var noVocal = true
        when {
            lyricVocal != null && !lyricVocal.isNoVocal -> {
                getViewModel().mChorusSingType.postValue(1)
                noVocal = false
            }
            // 歌词无原唱人声时，隐藏合唱条件选择视图
            else -> {
                mViewStubContainerBinding?.chorusSelectBottomMode?.setGone()
                getViewModel().mChorusSingType.postValue(3)
            }
        }
        this.noVocal = noVocal
    }

    /**
     * 检查是否展示HQ Guide
     */
    private fun checkShowHQGuide() {
        // 1. 非会员
        // 2. 目标混音类型不是HQ
        // 3. 未展示片段引导
        // 4. hq==1
        // 5. 未受会员限制
        // 6. 不是第一次演唱
        // 7. 没显示过，且配置未关闭
        val accountManager = AccountManager
        // The "song_load_first_show_hq" preference is set to false before the guide is drawn, so
        // it appears at most once per stored preferences. The guide hides after 3000 ms through
        // hqGuideRunnable, or earlier on tap. initWindowObserver itself delays this check by 2000
        // ms.
        if (!accountManager.isMember
                && getViewModel().song.aimMixType != 1
                && !isShowClipGuide
                && getViewModel().song.isHq == 1
                && !isMemberLimit() && !isFirstSing) {
            if (StoragePrefs.getDefaultPrefs().getBoolean("song_load_first_show_hq", true)
                    && !ServerConfig.isHqGuideDisabled()) {
                isShowHQGuide = true
                StoragePrefs.getDefaultPrefs().edit {
                    putBoolean("song_load_first_show_hq", false)
                }
                if (mViewBinding.hqGuideStub.parent != null) {
                    mViewStubHqGuideBinding = ViewstubVipHqGuideBinding.bind(mViewBinding.hqGuideStub.inflate())
                }
                mViewStubHqGuideBinding?.singLoadHqGuide?.setVisible()
                mViewStubHqGuideBinding?.singLoadHqGuide?.setOnClickListener {
                    hideHQGuide()
                }
                getViewModel().mainHandler.postDelayed(hqGuideRunnable, 3000)
            }
        }
    }

    /**
     * All three conditions are needed: guideInfo present, display_type equal to 1, and a guideMv
     * to play. checkInsertHeader relies on this before it uses guideInfo with !!.
     */
    private fun checkShowTeachSingMv(song: SongInfo): Boolean {
        // 是否展示教唱视频
        return song.guideInfo != null && song.guideInfo?.display_type == 1 && song.guideInfo?.guideMv != null
    }

    /**
     * Both paths first show the downloading hint and put the button into status 1. reload is true
     * only from the retry tap after loadState 2, and it restarts the download directly. The
     * initial call instead logs the check start and lets the view model run its full check.
     */
    private fun checkSongValid(reload: Boolean = false) {
        mViewBinding.loadingHintText.text = getString(R.string.sing_text_downloading_resource)
        mViewBinding.songLoadStatusBtn.setLoadStatus(1)
        if (reload) {
            getViewModel().startDownload()
        } else {
            SingLogger.onCheckSongStart(getViewModel().song.id.toString())
            getViewModel().checkSongStart()
        }
    }

    /**
     * Replaces the adapter's picked-line lists with new empty lists and redraws. The chorus pick
     * lists read by checkLyricData come from this adapter.
     */
    private fun clearCacheLyricMark() {
        AppLog.logLabelEvent("sing", "click_reselect")
        lyricAdapter.mineSelectLyrics = LinkedList()
        lyricAdapter.ourSelectLyrics = LinkedList()
        lyricAdapter.notifyDataSetChanged()
    }

    /**
     * The checks run in a fixed order. First, the HQ gate requires login and then an entitlement.
     * For example, a non-member with isFree 0, hqRewardFrom -1, no single purchase and no "hq"
     * reward is sent to the "highQuality" VIP page. Solo and chorus then go through checkLyricData
     * and the member-limit checks. KTV (type 2) instead needs login and then creates a room.
     */
    private fun continueGoToSing() {
        if (getViewModel().song.aimMixType == 1) {
            if (!AccountManager.isLogin) {
                showLoginAlertDialog()
                return
            }
            if (!AccountManager.isMember && getViewModel().song.isFree != 1
                    && getViewModel().song.hqRewardFrom == -1
                    && !getViewModel().song.isSingleBoughtValidity
                    && !AdManager.isRewarded("hq")) {
                activity?.let {
                    AccountManager.openVipPage(it, "highQuality", source = "resource_preview")
                }
                return
            }
        }
        if (getViewModel().mSingType.value != 2) {
            if (checkLyricData()) {
                convertClipData()
                // In solo, the member-limit dialog only blocks video recording (recordMode 1).
                // Chorus is blocked whenever the song is member-limited and no
                // "member_limit_complete" reward exists, and it posts the vocal lyric mark only
                // after passing.
                if (getViewModel().singSolo()) {
                    if (getSingViewModel().recordMode.value == 1 && isMemberLimit()
                            && !AdManager.isRewarded("member_limit_complete")) {
                        showMemberLimitVipDialog(NewUserBenefitManager.isNewVipDialogStyle())
                        return
                    }
                } else if (getViewModel().singChorus()) {
                    if (isMemberLimit() && !AdManager.isRewarded("member_limit_complete")) {
                        showMemberLimitVipDialog(NewUserBenefitManager.isNewVipDialogStyle())
                        return
                    }
                    getViewModel().postSongVocalLyricMark()
                }
                // A second gate for non-members on member-limit songs. tryShowMemberLimitPage
                // returning true means it showed its page, so singing stops here.
                if (!AccountManager.isMember && getViewModel().song.isMemberLimitSong()) {
                    if (NewUserBenefitManager.tryShowMemberLimitPage(requireContext(), getViewModel().song, "song_load")) {
                        return
                    }
                }
                val map = hashMapOf<String, String>()
                map["vocal_type"] = getViewModel().song.vocalType.toString()
                map["vocal_lyric_part"] = getViewModel().song.vocalLyricPart.toString()
                map["vocalLyricMark"] = getViewModel().song.vocalLyricMark.toString()
                AppLog.recordEvent("sing", "click_enter_sing", getViewModel().song.id.toString(), map)
                // singFlowStatus is written last, after isFromLoading and recordRefer, so anything
                // reacting to it finds those hand-off fields already filled.
                getSingViewModel().isFromLoading = true
                getSingViewModel().recordRefer = mRefer
                getSingViewModel().singFlowStatus.value = 1
                // isPriorReward is set by the early-taste dialog's positive button in goToSing.
                // Non-members on non-free songs then get "song_early" recorded as their VIP
                // source.
                if (getSingViewModel().isPriorReward && !AccountManager.isMember && getViewModel().song.isFree != 1) {
                    AccountManager.setVipFrom("song_early")
                }
            } else {
                // Reached only when checkLyricData returns false, which is chorus without vocal
                // data and with no picked lines. It logs the song id and shows a toast.
                AppLog.logValueEvent("sing", "click_enter_sing_error", getViewModel().song.id.toString())
                toastFragmentMessage(getString(2131892971))
            }
            return
        }
        // 在线KTV：创建房间并进入
        activity?.let { fragmentActivity ->
            if (!AccountManager.isLogin) {
                val map = hashMapOf("from_action_local" to "click_ktv_sing")
                LoginActivity.start(fragmentActivity, "sing_ktv", map,
                        showBack = true, isTransparent = false,
                        finishAfterLogin = true, showGuide = false)
                return
            }
            AppLog.logEvent("sing", "click_create_online_ktv",
                    hashMapOf("is_hq" to getViewModel().song.aimMixType.toString()))
            if (isMemberLimit()) {
                activity?.let {
                    AccountManager.openVipPage(it, "limited_member", source = "resource_preview",
                            extra = hashMapOf("song_id" to getViewModel().song.id.toString()))
                }
            } else {
                val room = CreateRoom(
                        ServerConfig.getDefaultRoomName(),
                        getString(2131892889),
                        getString(2131892890),
                        3,
                        "https://cdn.karaoke-app.example/asset/image/ktv_bg_default@3x.png",
                        true,
                        0,
                        AccountManager.currentUser?.avatarUrl?.firstValidUrl,
                        emptyList()
                )
                // apply changes the view model's own song object, so autoPlayInLiveRoom stays true
                // on it after this screen hands it to the live room.
                val song = getViewModel().song.apply {
                    autoPlayInLiveRoom = true
                }
                LiveRoomActivity.createAndEnterRoom(fragmentActivity, room, song = song)
            }
        }
    }

    /**
     * Hands the clip range to singViewModel only when clipping part of the song, and zeroes all
     * five fields otherwise. The logged map always shows the view model's raw clip values, even
     * when zeros were handed over.
     */
    private fun convertClipData() {
        val singClips = getViewModel().singClips()
        if (singClips && !getViewModel().isClipFullSong()) {
            UmengLogger.logUmengLabel("sing", "click_fragment_sing")
            getSingViewModel().resourceClipStartPosition = getViewModel().clipStartPosition
            getSingViewModel().resourceClipEndPosition = getViewModel().clipEndPosition
            getSingViewModel().resourceClipStartTime = getViewModel().clipStartTime
            getSingViewModel().resourceClipEndTime = getViewModel().clipEndTime
            getSingViewModel().isSelectLastLyric = getViewModel().mLyricData.value
                    ?.isSelectedLast(getViewModel().clipStartPosition, getViewModel().clipEndPosition)
                    ?: false
        } else {
            getSingViewModel().resourceClipStartPosition = 0
            getSingViewModel().resourceClipEndPosition = 0
            getSingViewModel().resourceClipStartTime = 0L
            getSingViewModel().resourceClipEndTime = 0L
            getSingViewModel().isSelectLastLyric = false
        }
        val map = hashMapOf<String, String>()
        map["clipStartPosition"] = getViewModel().clipStartPosition.toString()
        map["clipStartTime"] = getViewModel().clipStartTime.toString()
        map["clipEndPosition"] = getViewModel().clipEndPosition.toString()
        map["clipEndTime"] = getViewModel().clipEndTime.toString()
        map["isSelectLastLyric"] = getSingViewModel().isSelectLastLyric.toString()
        AppLog.logEvent("song_load", "clip_ready_sing_data", map)
    }

    /**
     * Joins the tags with commas and no trailing separator. For example, ["H","T","HT"] becomes
     * "H,T,HT", and an empty list gives "".
     */
    private fun convertMarkDataToString(markData: List<String>): String {
        val strBuilder = StringBuilder()
        for (index in markData.indices) {
            strBuilder.append(markData[index])
            if (index != markData.size - 1) {
                strBuilder.append(",")
            }
        }
        return strBuilder.toString()
    }

    /**
     * Creates the score directory when FileUtils.hasFile reports it missing and returns its path.
     * Without a context it returns "", which makes the output path below start with "/".
     */
    private fun createDir(): String {
        context?.let {
            val filePath = StoragePaths.getSingScorePath()
            val dirFile = File(filePath)
            if (!FileUtils.hasFile(filePath)) {
                dirFile.mkdirs()
            }
            return filePath
        }
        return ""
    }

    /**
     * 合成结果mp4的输出路径
     */
    private fun getSenyongFinalOutputMp4Path(type: Int): String =
            "${createDir()}/${getViewModel()
                .song
                .id}_${type}_final.mp4"

    private fun getCompatDrawable(res: Drawable?) = res?.also {
        it.setBounds(0, 0, it.intrinsicWidth, it.intrinsicHeight)
    }

    private fun getCurrentKtvSong(): Song? {
        val song = getViewModel().song
        if (song.isEarlySong) {
            return null
        }
        // 优先使用HQ资源，未就绪时回退到普通资源
        var downloaded = false
        if (AccountManager.isMember || song.isSingleBoughtValidity || song.isFreeSong()) {
            song.aimMixType = 1
            song.downloadHq = 1
            song.localMixType = 1
            downloaded = SingDownloader.getInstance(App.getContext()).isSongDownloaded(song)
        }
        if (!downloaded) {
            song.aimMixType = 0
            song.downloadHq = 0
            song.localMixType = 0
            downloaded = SingDownloader.getInstance(App.getContext()).isSongDownloaded(song)
        }
        return if (downloaded) song else null
    }

    /**
     * The output file deletion is launched as a coroutine, so it may still be running when
     * continueGoToSing proceeds. Non-members on early songs without early experience are routed
     * through the early-taste dialog, but only for video recording or KTV.
     */
    private fun goToSing() {
        launchCoroutine {
            if (viewModel.song.isSenyouSong) {
                FileUtils.deleteFile(getSenyongFinalOutputMp4Path(0))
                FileUtils.deleteFile(getSenyongFinalOutputMp4Path(1))
            }
        }
        if (isFirstSingHideVideoRec()) {
            // Once this key exists, isFirstSingHideVideoRec returns false, so hiding the
            // video-record option applies only until the first sing starts.
            StoragePrefs.getNewDevicePrefs().edit().putBoolean("first_sing_hide_video_rec", true).apply()
        }
        // Non-members singing an early-access song in these modes go through the early taste dialog first
        if (viewModel.song.isEarlySong && !singViewModel.hasEarlyExperience() && !AccountManager.instance.isMember()) {
            val recordMode = singViewModel.recordMode.value
            val singType = viewModel.mSingType.value
            if (recordMode == 1 || singType == 2) {
                context?.also { context ->
                    showEarlySongDialog(
                        song = viewModel.song,
                        context = context,
                        popup_name = "early_taste",
                        site = "ktv",
                        naviCallback = EarlyTasteListener(context, this@SongLoadFragment),
                        positiveCallback = {
                            singViewModel.isPriorReward = true
                            continueGoToSing()
                        }
                    )
                }
                return
            }
        }

        continueGoToSing()

        Logger2.tag("hnl_test").log("""goToSing:
                    |music:${viewModel.song.localMusicPath},
                    |lyric:${viewModel.song.localLyricPath},
                    |second:
                    |music:${viewModel.song.localSecondMusicPath},
                    |lyric:${viewModel.song.localSecondLyricPath}
                    |""".trimMargin())
    }

    /**
     * The isShowHQGuide flag keeps repeated calls harmless. Removing hqGuideRunnable stops the
     * pending 3000 ms timer from running again after a manual hide.
     */
    private fun hideHQGuide() {
        if (isShowHQGuide) {
            mViewStubHqGuideBinding?.singLoadHqGuide?.setGone()
            viewModel.mainHandler.removeCallbacks(hqGuideRunnable)
            isShowHQGuide = false
        }
    }

    /**
     * Any Throwable finishes the host activity. That includes an "EXTRA" value that is not a
     * HashMap: as? yields null and the !! throws. A missing "sing_type" gives 0, so the screen
     * opens in solo mode.
     */
    private fun initArgs() {
        try {
            this.arguments?.run {
                if (containsKey("EXTRA")) {
                    mRefer = (getSerializable("EXTRA") as? HashMap<String, String>)!!
                }
                mRefer.put("FROM_SONGLOAD_MARK", "1")

                viewModel.mSingType.value = getInt("sing_type", 0)
            }
        } catch (e: Throwable) {
            activity?.finish()
        }
    }

    /**
     * Inflates the chorus header and bottom stubs once, then sets the user's avatar on the
     * pickers. Each click listener sets the LiveData only when the value differs, because setValue
     * notifies observers even for an equal value. The final notifyUpdate redraws the bottom and
     * header but not the sing buttons.
     */
    private fun initChorusResource() {
        if (initedChorusResource) return
        initedChorusResource = true

        if (mViewBinding.songLoadHeaderChrousStub.parent != null) {
            mViewStubChorusBinding = ItemSongLoadChorusBinding.bind(mViewBinding.songLoadHeaderChrousStub.inflate())
        }

        mViewStubChorusBinding?.run {
            setHeadphone(chorusSelectMine, chorusSelectOur, AccountManager.currentUser?.avatarUrl?.getFirstValidUrl())
            chorusSelectMine.setOnClickListener {
                if (viewModel.mChorusAutoSingType.value != 0) {
                    viewModel.mChorusAutoSingType.value = 0
                }
            }
            chorusSelectOur.setOnClickListener {
                if (viewModel.mChorusAutoSingType.value != 1) {
                    viewModel.mChorusAutoSingType.value = 1
                }
            }
        }

        if (mViewBinding.chorusSelectContainerStub.parent != null) {
            mViewStubContainerBinding = LayoutSongLoadChorusContaienrBinding.bind(mViewBinding.chorusSelectContainerStub.inflate())
        }

        mViewStubContainerBinding?.run {
            chorusSelectRed.setOnClickListener {
                if (viewModel.mChorusSingType.value != 1) {
                    viewModel.mChorusSingType.value = 1
                }
            }
            chorusSelectBlue.setOnClickListener {
                if (viewModel.mChorusSingType.value != 2) {
                    viewModel.mChorusSingType.value = 2
                }
            }
            chorusSelectAuto.setOnClickListener {
                if (viewModel.mChorusSingType.value != 3) {
                    viewModel.mChorusSingType.value = 3
                }
            }
        }

        notifyUpdate(updateSingBtn = false, updateChorusBottom = true, updateChorusHeader = true)
    }

    /**
     * Posts the current headset state right away, then subscribes to changes on the main thread.
     * Each change is posted after a 250 ms delay on the view model's handler, which onDestroy
     * clears.
     */
    private fun initHeadsetObserver() {
        viewModel.withHeadset.postValue(HeadsetPlugReceiver.utils.isHeadsetOn(App.getInstance()))
        headsetDisposable?.dispose()
        headsetDisposable = HeadsetPlugReceiver.utils.headsetSubject
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = HeadsetErrorLogger,
                onComplete = HeadsetCompleteLogger,
                onNext = {
                    DebugLog.logDebug("headset on $it")
                    viewModel.mainHandler.postDelayed(
                        { viewModel.withHeadset.postValue(it) },
                        250L)
                })
    }

    /**
     * Runs only while attached to an activity. It gives the list a vertical layout with touch
     * edges of 0 and 50 dp, and restyles each row as a drag moves over it.
     */
    private fun initLyricList() {
        activity?.let {
            with(mViewBinding.songLyricRv) {
                adapter = getLyricAdapter()
                layoutManager = LinearLayoutManager(it, RecyclerView.VERTICAL, false)
                setTouchEdge(0, ScreenUtils.dip2px(it, 50f))
                setOnItemTouchMoveListener(object : SongDragTouchRecyclerListView.OnItemTouchMoveListener {
                    override fun onItemTouchMove(view: View, position: Int, x: Float, y: Float) {
                        getLyricAdapter().updateItemStyle(view, position)
                    }
                })
            }
        }
    }

    /**
     * Every observer is bound to viewLifecycleOwner, so it stops with the view. LiveData delivers
     * the current value at registration, so these callbacks run once immediately for values
     * already set. readyLoadAd becomes true in onResume and leads to checkLoadAd.
     */
    private fun initObserver() {
        getViewModel().readyLoadAd.observe(viewLifecycleOwner, Observer {
            if (it) checkLoadAd()
        })

        // 歌曲类型
        getViewModel().mSingType.observe(
            viewLifecycleOwner,
            Observer {
                // -1 means no sing type has been chosen yet, so nothing is drawn.
                if (it == -1) return@Observer
                checkHeaderView()
                when (it) {
                    0 -> {
                        mViewBinding.songLoadStatusBtn.setCompleteText(getString(R.string.Common_Sing))
                        checkInsertHeader(songInfo)
                    }
                    // 合唱
                    1 -> {
                        initChorusResource()
                        mViewBinding.songLoadStatusBtn.setCompleteText(getString(R.string.Common_Sing))
                        if (getViewModel().clipStartPosition > 0 || getViewModel().clipEndPosition > 0) {
                            EventBusHelper.instance.post(ClipSingSelectedEvent(0, 0, 0, 0, true))
                        } else {
                            checkHeaderView()
                        }
                        checkInsertHeader(songInfo)
                    }
                    2 -> {
                        // The lounge stub is inflated on the first switch to KTV. Its parent check
                        // keeps later switches from inflating it again.
                        mViewBinding.songLoadHeaderLoungeStub.apply {
                            if (parent != null) mViewStubLoungerBinding =
                                ItemSongLoadLoungeBinding.bind(inflate())
                        }
                        mViewBinding.songLoadStatusBtn.setCompleteText(getString(R.string.Sing_KTVRoom_Creat))
                        checkInsertHeader(songInfo)

                        if (getViewModel().clipStartPosition > 0 || getViewModel().clipEndPosition > 0) {
                            EventBusHelper.instance.post(ClipSingSelectedEvent(0, 0, 0, 0, true))
                        } else {
                            checkHeaderView()
                        }
                    }
                }
                notifyUpdate(true, false, false)
                if (isFirstSing) {
                    mViewBinding.groupSongSing.setGone()
                    mViewBinding.songSingClips.setVisibleOrGone(false)
                    mViewBinding.groupRecordMode.setGone()
                } else {
                    mViewBinding.groupSongSing.setVisible()
                    mViewBinding.groupRecordMode.apply {
                        // When recording is disabled by config, the record-mode group is left as
                        // initView hid it.
                        if (ClientConfigManager.recordVideoSettings.disableRecord) {
                            return@apply
                        }
                        // The audio/video record choice shows only for solo, and not while a first
                        // sing should hide video recording. Chorus and KTV always hide it.
                        when (it) {
                            0 -> setVisibleOrGone(
                                !isFirstSingHideVideoRec()
                            )
                            1, 2 -> setVisibleOrGone(
                                false
                            )
                        }
                    }
                }
            }
        )

        // 合唱类型
        getViewModel().mChorusSingType.observe(
            viewLifecycleOwner,
            Observer {
                if (it != -1) {
                    // 绘制底部
                    notifyUpdate(false, true, false)
                }
            }
        )

        // 合唱自动匹配类型
        getViewModel().mChorusAutoSingType.observe(
            viewLifecycleOwner,
            Observer {
                if (it != -1) {
                    // 绘制顶部
                    notifyUpdate(false, false, true)
                }
            }
        )

        // Any progress report puts the button back into loading status 1 before drawing the new
        // value.
        getViewModel().currentProgress.observe(
            viewLifecycleOwner,
            Observer {
                mViewBinding.songLoadStatusBtn.apply {
                    setLoadStatus(1)
                    setProgress(it.toFloat())
                }
            }
        )

        getViewModel().mLyricData.observe(
            viewLifecycleOwner,
            Observer {
                // For a loaded lyric, it decides the chorus type from the vocal data, refills the
                // list, refreshes every control and then requests song info. LyricLoadedEvent is
                // posted sticky even for null, so subscribers that register later still receive
                // it.
                if (null != it) {
                    checkLyricVocal(it.meta?.vocal)

                    loadLyric(it)

                    // 刷新UI
                    notifyUpdate(true, true, true)

                    getViewModel().updateSongInfo(getViewModel().song.id)
                }

                EventBusHelper.instance.postSticky(LyricLoadedEvent())
            }
        )

        getViewModel().wheelOfFortuneResultLiveData.observe(viewLifecycleOwner) {
        }

        getViewModel().wheelOfFortuneLiveData.observe(
            viewLifecycleOwner,
            Observer {
                // The wheel opens only when the data carries an openUrl and the fragment still has
                // a context.
                it?.openUrl?.let { url ->
                    context?.let { context ->
                        WheelOfFortuneActivity.checkAndShowWheel(
                            context,
                            url,
                            "song_load"
                        )
                    }
                }
            }
        )

        getViewModel().billingRequestLiveData.observe(viewLifecycleOwner, Observer {
            if (it) {
                getBillingVM().loadProductDetail()
            }
        })

        val state = Lifecycle.State.CREATED
        viewLifecycleOwner.lifecycleScope.launchCoroutine {
            repeatOnLifecycle(state) {
            }
        }
        viewLifecycleOwner.lifecycleScope.launchCoroutine {
            repeatOnLifecycle(state) {
            }
        }
        val startedState = Lifecycle.State.STARTED
        viewLifecycleOwner.lifecycleScope.launchCoroutine {
            repeatOnLifecycle(startedState) {
            }
        }

        getViewModel().loadState.observe(
            viewLifecycleOwner,
            Observer {
                // State 1 means the resources are ready. The button shows complete, and clips are
                // offered only for non-Senyou songs with a non-UGC lyric that are not
                // member-limited. A first sing goes straight to goToSing. State 2 shows the error
                // text. Other values draw nothing here.
                when (it) {
                    1 -> {
                        mViewBinding.songLoadStatusBtn.setLoadStatus(0)
                        if (getViewModel().song.isSenyouSong) {
                            mViewBinding.songSingClips.setGone()
                        } else {
                            mViewBinding.songSingClips.setVisibleOrGone(getViewModel().mLyricData.value != null && getViewModel().mLyricData.value?.isUgcLyric == false && !isMemberLimit())
                        }
                        checkHeaderView()

                        if (isFirstSing) goToSing()
                    }
                    2 -> {
                        mViewBinding.loadingHintText.text = getString(R.string.sing_load_error_desc)
                        mViewBinding.songLoadStatusBtn.setLoadStatus(2)
                    }
                }
            }
        )

        getSingViewModel().recordMode.observe(
            viewLifecycleOwner,
            Observer {
                // Audio mode (0) restores the cover background and shows the HQ mixcast image only
                // for an HQ song aiming at HQ. Any other value is treated as video mode: the
                // button reads "next" and the sing type is forced back to solo through
                // postValue(0).
                when (it) {
                    0 -> {
                        mViewBinding.recordModeAudio.isSelected = true
                        mViewBinding.recordModeVideo.isSelected = false
                        mViewBinding.loadContainer.setBackgroundResource(R.drawable.default_cover)
                        mViewBinding.songLoadStatusBtn.setCompleteText(getString(R.string.Common_Sing))
                        UmengLogger.instance.logEvent("sing", "sing_page_show")
                        mViewBinding.hqBgView.setImageRes(if (getViewModel().song.isHq == 1 && getViewModel().song.aimMixType == 1) R.drawable.default_img_hq_mixcast else 0)
                    }
                    else -> {
                        mViewBinding.recordModeAudio.isSelected = false
                        mViewBinding.recordModeVideo.isSelected = true
                        mViewBinding.loadContainer.setBackgroundResource(0)
                        mViewBinding.songLoadStatusBtn.setCompleteText(getString(R.string.Common_Next))
                        mViewBinding.hqBgView.setImageRes(0)
                        getViewModel().mSingType.postValue(0)
                        UmengLogger.instance.logEvent("sing", "video_page_show")
                    }
                }
                notifyUpdate(true, true, true)
            }
        )

        getViewModel().withHeadset.observe(
            viewLifecycleOwner,
            Observer {
                // The headset state is written to the global AudioParameter and to the song as 1
                // or 0, so the recording side sees the same value.
                AudioParameter.withEarPhone = it
                getViewModel().song.withEarPhone = if (it) 1 else 0
                SingLogger.instance.logWithEarPhone(it)
                checkHeaderView()
            }
        )

        getViewModel().lastSingVocalLyricMark.observe(viewLifecycleOwner) {
        }

        getViewModel().mLiveSongInfo.observe(
            viewLifecycleOwner,
            Observer { info ->
                if (info != null && (info.song?.id ?: 0L) > 0L) {
                    songInfo = info
                    checkInsertHeader(info)
                    if (songInfo?.roomFeed?.data?.room != null) {
                        checkHeaderView()
                    }
                }
            }
        )

        viewLifecycleOwner.lifecycleScope.launchCoroutine {
            repeatOnLifecycle(startedState) {
            }
        }

        getViewModel().isShowMemberLimitTag().observe(
            viewLifecycleOwner,
            Observer {
                mViewBinding.songLoadMemberLimitTag.setVisibleOrGone(it)
                // The limit text uses the configured vipLimitTime, or 30 when the record config
                // has none.
                mViewBinding.songLoadMemberLimitTag.text = getString(R.string.sing_mixer_submit_limit_desc, (ClientConfigManager.recordConfig?.vipLimitTime ?: 30L).toString())
            }
        )
    }

    /**
     * Colors are resolved once against App.context2. White is taken from another package's R
     * class. color_whiteA20 is not assigned here, so uses of it fall back to Color.WHITE.
     */
    private fun initSingBtnResource() {
        color_whiteA50 = ContextCompat.getColor(App.context2,R.color.white_50_alpha)
        color_F36CFF = ContextCompat.getColor(App.context2,R.color.color_F36CFF)
        color_4BBDFE = ContextCompat.getColor(App.context2,R.color.color_4BBDFE)
        color_white = ContextCompat.getColor(App.context2,com.mbridge.msdk.R.color.white)
        color_37D7A6 = ContextCompat.getColor(App.context2,R.color.color_37D7A6)


    }

    @SuppressLint("CheckResult")
    private fun initView() {
        mViewBinding.songTitle.text = viewModel.song.name
        initSingBtnResource()

        // The !! depends on initArgs having set mSingType in onCreate, which always precedes the
        // window-focus callback that calls initView.
        updateSingBtn(viewModel.mSingType.value!!)
        updateDownloadBtn()

        mViewBinding.closeBtn.setOnClickListener {
            activity?.finish()
        }

        mViewBinding.guideBtn.setOnClickListener {
            SingLogger.logGuideClick(viewModel.song)
            // The popup is built on the first tap and reused. measure(0, 0) uses unspecified size,
            // so measuredWidth is known before showing. x = guideBtn width − popup width + 48 dp.
            // For example, with a 100 px button, a 300 px popup and 48 dp = 144 px, x = −56.
            if (feedbackPopupWindow == null) {
                val contentView = LayoutInflater.from(context).inflate(R.layout.item_sing_feedback_popupwindow, null)

                val view = ItemSingFeedbackPopupwindowBinding.bind(contentView)

                view.feedBackText.setOnClickListener{
                    SingLogger.logFeedbackClick(viewModel.song)
                    startSongFeedback()
                    feedbackPopupWindow?.dismiss()
                }

                view.userManual.setOnClickListener{
                    SingLogger.logManualClick(viewModel.song)
                    WebViewLauncher.openWebView(contentView.context,ClientConfigManager.xConfig.functionUseInstructionConfig?.mainUrl)
                    feedbackPopupWindow?.dismiss()
                }


                feedbackPopupWindow = PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                    isOutsideTouchable = true
                    isFocusable = true
                }
                feedbackPopupWindow?.contentView?.measure(0, 0)
            }
            feedbackPopupWindow?.showAsDropDown(mViewBinding.guideBtn, mViewBinding.guideBtn.width - feedbackPopupWindow?.contentView?.measuredWidth!! + (dpToPxInt(48)), (dpToPxInt(2)))
        }

        mViewBinding.songSingSolo.setOnClickListener {
            AppLog.logLabelEvent("sing","click_solo")
            // singSolo() is read elsewhere as a test of the current type. A false result here
            // means another type is active, so the type switches to 0 and the member-limit tag is
            // recomputed with the narrower isMemberLimitD rule.
            val success = viewModel.singSolo()
            if (!success) {
                viewModel.mSingType.value = 0
                viewModel.isShowMemberLimitTag().value = isMemberLimitD()
            }
        }

        mViewBinding.songSingChorus.setOnClickListener {
            AppLog.logLabelEvent("sing","click_chorus")

            // Senyou songs refuse chorus with a toast and leave the current type unchanged.
            if(viewModel.song.isSenyouSong()){
                App.context2.toastMessageDefault("\u3053\u306e\u66f2\u306f\u672c\u6a5f\u80fd\u306b\u5bfe\u5fdc\u3057\u3066\u3044\u307e\u305b\u3093")
                return@setOnClickListener
            }
            // Clip mode is switched off before the type changes. The mSingType observer may then
            // post a ClipSingSelectedEvent, which rebuilds the full lyric list instead of the
            // clip.
            viewModel.setClipModeOn(false)
            val success =viewModel.singChorus()
            if (!success) {
                viewModel.mSingType.value = 1
                viewModel.isShowMemberLimitTag().value = false
            }
        }

        mViewBinding.songSingKtv.setOnClickListener {
            AppLog.logLabelEvent("sing","click_online_ktv")
            viewModel.setClipModeOn(false)
            val success =viewModel.singKtv()
            if (!success) {
                // KTV cannot be entered in video record mode. A simulated tap on the audio button
                // first switches recordMode to 0 and reinserts the headers.
                if(singViewModel.recordMode.value == 1) mViewBinding.recordModeAudio.performClick()
                viewModel.mSingType.value = 2
                viewModel.isShowMemberLimitTag().value = false
            }
        }

        mViewBinding.songSingClips.setOnClickListener {
            //ugc歌曲不提供片段唱
            viewModel.mLyricData.value?.let {
                if (it.isUgcLyric) {
                    AppLog.logLabelEvent("sing","click_fragment_mode_ugc")
                    toastMessageFragmentDefault(this, getString(R.string.disable_ugc_clip_tip))
                    return@setOnClickListener
                }
            }
            viewModel.setClipModeOn(true)
            startClips()
            UmengLogger.instance.logEvent("sing","click_fragment_mode")
        }

        mViewBinding.songLrcReset.setOnClickListener {
            clearCacheLyricMark()
        }

        mViewBinding.songLoadStatusBtn.setOnClickListener{
            // loadState 2 retries the download, 1 starts singing, and any other value (still
            // loading) ignores the tap.
            if (viewModel.loadState.value == 2) {
                checkSongValid(true)
            } else if (viewModel.loadState.value == 1) {

                if(singViewModel.isVideoRecordPage()){
                    UmengLogger.instance.logEvent("sing","click_prevideo")
                }
                AppLog.recordEvent("sing","click_download_page_sing_btn",viewModel.song.id.toString(), hashMapOf("song_id" to viewModel.song.id.toString() ))
                goToSing()
            }
        }

        // invokeIfNotThrottled drops rapid repeat taps. A logged-in user on an HQ song, outside
        // loadState 0, flips aimMixType, localMixType and downloadHq together between 0 and 1. The
        // button is redrawn and the download restarts for the new mix. Logged-out users get the
        // login dialog.
        mViewBinding.textHqSwitch.invokeIfNotThrottled{
            hideHQGuide()
            if(AccountManager.instance.isLoggedIn()){
                if (viewModel.loadState.value != 0 && viewModel.song.isHq == 1) {
                    if(viewModel.song.aimMixType==1){
                        viewModel.song.aimMixType = 0
                        viewModel.song.localMixType = 0
                        viewModel.song.downloadHq = 0
                    }
                    else{
                        viewModel.song.aimMixType = 1
                        viewModel.song.localMixType = 1
                        viewModel.song.downloadHq = 1
                        AppLog.logEvent("sing","click_switch_hq_song", hashMapOf( "is_member" to if (AccountManager.instance.isMember()) "1" else "0"))
                    }
                    mViewBinding.songLoadStatusBtn.setLoadStatus(1)
                    updateDownloadBtn()
                    viewModel.startDownload()
                }
            } else{
                showLoginAlertDialog()
            }
        }

        if( ClientConfigManager.xConfig.recordVideoSettings.disableRecord){
            //屏蔽录屏后的行为
            AppLog.logLabelEvent("sing","hide_video_feature_in_load")
            mViewBinding.groupRecordMode.setGone()
        }

        // Both record fields return to 0 before checkInsertHeader runs, because that method only
        // offers the solo headers when recordMode is 0.
        mViewBinding.recordModeAudio.setOnClickListener {
            singViewModel.recordMode.value = 0
            singViewModel.recordPageType.value = 0

            viewModel.isShowMemberLimitTag().value = isMemberLimitD()

            checkInsertHeader(songInfo)

        }
        mViewBinding.recordModeVideo.setOnClickListener {
            activity?.let {
                // Video mode first asks for camera permission. The result goes to
                // PermissionResultHandler, which receives this fragment and the activity.
                RxPermissions(it).request(Manifest.permission.CAMERA).subscribe(
                    PermissionResultHandler(this, it)
                )
            }
        }
    }

    /**
     * The body runs each time onWindowFirstFocus emits true, and the order matters. isFirstSing is
     * computed first because initView and the observers read it. The list and views exist before
     * initObserver replays current values into them. checkSongValid runs last so its progress and
     * state changes are observed.
     */
    private fun initWindowObserver() {
        singViewModel.onWindowFirstFocus.observe(viewLifecycleOwner) { it ->
            if (it) {
                //初始化
                isFirstSing = isFirstSing()
                initLyricList()
                initView()

                /*
                音源测试
                 */
                viewModel.song.also {
                Logger2.tag("hnl_test").d("""initWindowObserver:
                    |music:${it.localMusicPath},
                    |midi:${it.localMidiPath},
                    |guide:${it.localGuidePath},
                    |lyric:${it.localLyricPath},
                    |second:
                    |music:${it.localSecondMusicPath},
                    |midi:${it.localSecondMidiPath},
                    |guide:${it.localSecondGuidePath},
                    |lyric:${it.localSecondLyricPath}
                """.trimMargin())
            }
                initObserver()
                initHeadsetObserver()
                checkSongValid(false)

                viewModel.isShowMemberLimitTag().value = isMemberLimitD()

                UmengLogger.instance.logEvent("sing","enter_songdownload")

                //上传进入数据
                AppLog.logEvent("resource_preview","page_show", hashMapOf("is_member" to (if (AccountManager.instance.isMember()) "1" else "0") ,"song_id" to "${viewModel.song.id}").apply {
                    putAll(mRefer)
                })

                // The HQ guide check is delayed by 2000 ms on the view model's handler.
                // onDestroy's removeCallbacksAndMessages cancels it if the screen closes first.
                viewModel.mainHandler.postDelayed({
                    // 自动提示HQ歌曲功能
                    checkShowHQGuide()
                }, 2000)

                checkGuide()
                viewModel.getSongVocalLyricMark()

                // The common dialog request is skipped on a first sing, where goToSing starts
                // automatically once loading finishes.
                if (!isFirstSing) {
                    viewModel.requestCommonDialog()
                }


            }

        }
    }

    /**
     * Writes "lite_version_type" when it is absent, so it returns true at most once per stored
     * preferences. That happens only on a new install by UDID that is not an updated device, when
     * the key was missing before the call.
     */
    private fun isFirstSing():Boolean{
        val hasLiteVersionType = StoragePrefs.newDevicePrefs.contains("lite_version_type")
        if (!hasLiteVersionType) {
            StoragePrefs.newDevicePrefs.edit().putBoolean("lite_version_type", true).apply()
        }
        val firstSing = ServerConfig.isNewInstallByUdid() && !ServerConfig.isUpdateDevice() && !hasLiteVersionType
        return firstSing
    }

    /**
     * True only while "first_sing_hide_video_rec" is absent, on a new install with the canary
     * firstSingHideVideoRec flag equal to 1. goToSing writes the key, turning this false for later
     * sings.
     */
    private fun isFirstSingHideVideoRec(): Boolean{
        val firstSingHideVideoRec = if (StoragePrefs.newDevicePrefs.contains("first_sing_hide_video_rec")) {
            true
        } else {
            false
        }
        val  needHideVideoRecFirstSing = ServerConfig.isNewInstallByUdid() && ClientConfigManager.clientConfig.canary?.firstSingHideVideoRec == 1 && !firstSingHideVideoRec
        return  needHideVideoRecFirstSing
    }

    /**
     * isMemberLimit covers songs limited for group 4/6 or group 5, while isMemberLimitD covers
     * only group 4/6. Both return false for members. The D variant drives the member-limit tag,
     * and the wider one gates singing and clips.
     */
    private fun isMemberLimit(): Boolean = NewUserBenefitManager
            .run {
                (isSongLimitedForGroup4Or6(viewModel.song) ||
                        isSongLimitedForGroup5(viewModel.song)) &&
                        !AccountManager.isMember()
            }

    private fun isMemberLimitD(): Boolean = NewUserBenefitManager
            .run {
                isSongLimitedForGroup4Or6(viewModel.song) &&
                        !AccountManager.isMember()
            }

    /**
     * Logged-out users go to login with from_action "click_ktv_join", and onLoginEvent rejoins
     * after login. The mix type is saved before enterRoom and written back to all three mix fields
     * afterwards, so the song keeps the user's HQ choice whatever happens to those fields during
     * entry.
     */
    private fun joinRoom(roomInfo: RoomInfo) {
        activity?.apply {
            if (!AccountManager.isLoggedIn()) {
                LoginActivity.start(this, "live_room",
                    hashMapOf("from_action_local" to "click_ktv_join"),
                    withMustPhoneTip = false
                )
            } else {
                AnalyticsTracker.logLabelEvent("sing", "click_online_ktv_enter")
                val aimMixType = viewModel.song.aimMixType
                LiveRoomActivity.enterRoom(
                    this,
                    1,
                    roomInfo.roomId,
                    roomInfo.owner?.uid,
                    35,
                    song = viewModel.song)
                viewModel.song.apply {
                    this.aimMixType = aimMixType
                    localMixType = aimMixType
                    downloadHq = aimMixType
                }
            }
        }

    }

    /**
     * The old banner view, looper and delegate are torn down first, so repeated calls from account
     * changes, readyLoadAd or the countdown do not stack banners. Only the first configured banner
     * id is used. The network is chosen by a case-insensitive substring match on "facebook" or
     * "admob"; any other type keeps the default request.
     */
    private fun loadAdBanner() {
        adWrapper?.view?.let { mViewBinding.adHolderContainer.removeView(it) }
        removeAd()
        isFirstAd = true
        adWrapper = AdDelegate(activity)
        val xConfig = ConfigManager.xConfig.ad?.banner?.ids?.firstOrNull()
        val unitId = xConfig?.unitId
        val adsNetwork = xConfig?.type ?: ""
        val adFormat = xConfig?.adsType ?: "Other"
        var adRequest = AdRequest2.Builder()
            .build()
        listener = BannerAdListener(this, adFormat)
        if (adsNetwork.contains("facebook", true)) {
            adRequest = AdRequest2.Builder()
                .network(AdRequest2.AdNetwork.FACEBOOK)
                .format(AdRequest2.AdFormat.BANNER)
                .size(AdRequest2.AdSize2.FACEBOOK_50)
                .listener(listener)
                .unitId(unitId)
                .build()
        } else if (adsNetwork.contains("admob", true)) {
            adRequest = AdRequest2.Builder()
                .network(AdRequest2.AdNetwork.GOOGLE)
                .format(AdRequest2.AdFormat.BANNER)
                .listener(listener)
                .unitId(unitId)
                .build()
        }
        adWrapper?.create(adRequest)
        val adViewParams = FrameLayout.LayoutParams(
            matchParent,
            wrapContent)
        adWrapper?.view?.layoutParams = adViewParams
        // The load button and HQ switch are constrained above the ad container. The addView on the
        // next line then requests a layout, which applies the new constraints.
        modifyBottomButtonAbove(R.id.ad_holder_container)
        mViewBinding.adHolderContainer.addView(adWrapper?.view)
        mViewBinding.adHolderContainer.setVisible()
        UmengLogger.logEvent("banner_ad", adFormat + "_request")
        // Reloads the banner every minute while the app is in the foreground
        adsLooper = Runnable {
            if (App.isForeground) {
                adWrapper?.loadAds()
            }
            adsLooper?.let { viewModel.mainHandler.postDelayed(it, 60000) }
        }
        viewModel.mainHandler.post(adsLooper!!)
    }

    private fun loadLyric(lyric: Lyric?) {
        lyric?.apply {
            mViewBinding.loadingHintText.setGone()
            val lyricStart = 0
            // setLyricEndIndex gets the full last index before any clip narrows the range. The
            // list then holds lines from clipStartSentence to lyricEnd inclusive. Example: 20
            // lines with a clip of 5..12 gives 8 rows. A clip end of 25 is not below 20, so the
            // end stays 19.
            var lyricEnd = lyricLineList.size - 1
            viewModel.setLyricEndIndex(lyricEnd)
            var clipStartSentence = lyricStart
            if (viewModel.clipModeOn) {
                clipStartSentence = viewModel.clipStartPosition
                if (viewModel.clipEndPosition < lyricLineList.size) {
                    lyricEnd = viewModel.clipEndPosition
                }
            }
            // 清理播放加载列表
            lyricAdapter.clearData()
            // 填入内容
            for (line in clipStartSentence..lyricEnd) {
                val sentence = lyricLineList[line]
                lyricAdapter.addElement(sentence, SongLoadAdapter.itemTypeLyric)
            }

            // Red vocal
            if (lyric.meta != null && lyric.meta!!.vocal != null && lyric.meta!!.vocal!!.redVocal != null) {
                aVocal.addAll(lyric.meta!!.vocal!!.redVocal!!)
            }
            // Blue vocal
            if (lyric.meta != null && lyric.meta!!.vocal != null && lyric.meta!!.vocal!!.blueVocal != null) {
                cVocal.addAll(lyric.meta!!.vocal!!.blueVocal!!)
            }
            // 双人合唱 vocal
            if (lyric.meta != null && lyric.meta!!.vocal != null && lyric.meta!!.vocal!!.chorusVocal != null) {
                acVocal.addAll(lyric.meta!!.vocal!!.chorusVocal!!)
            }

            lyricAdapter.optionLyricVocal(meta, meta?.vocal)
        }
    }

    /**
     * Only the bottom constraint of the load button and HQ switch changes. A layout params object
     * of another type is skipped through as?. No layout pass is requested here.
     */
    internal fun modifyBottomButtonAbove(@IdRes resId: Int) {
        val bottomButtonParams =
            mViewBinding.songLoadStatusBtn.layoutParams as? ConstraintLayout.LayoutParams
        bottomButtonParams?.bottomToTop = resId
        val textSwitchParams =
            mViewBinding.textHqSwitch.layoutParams as? ConstraintLayout.LayoutParams
        textSwitchParams?.bottomToTop = resId
    }

    /**
     * Every value read here uses !!, so mSingType, mChorusSingType and mChorusAutoSingType must
     * all be set, or this throws. Whatever the flags, it ends by updating list drag observation
     * and handing all three types to the adapter.
     */
    private fun notifyUpdate(updateSingBtn: Boolean,
                             updateChorusBottom: Boolean,
                             updateChorusHeader: Boolean
    ) {
        if (updateSingBtn) {
            updateSingBtn(viewModel.mSingType.value!!)
            updateChorusContainer()
        }
        if (updateChorusBottom) {
            updateChorusBottom(viewModel.mChorusSingType.value!!)
            updateChorusContainer()
        }
        if (updateChorusHeader) {
            updateChorusHeader(viewModel.mChorusAutoSingType.value!!)
        }
        checkListObserverMove()
        lyricAdapter.setSingType(viewModel.mSingType.value!!, viewModel.mChorusSingType.value!!, viewModel.mChorusAutoSingType.value!!)
    }

    /**
     * Emits one tag per lyric line. H wins when an index is in both lists, and lines in neither
     * become T. Example: 4 lines, h = [0], ht = [0, 2] gives "H,T,HT,T". With no lyric loaded the
     * result is "". Each check scans its list, so cost grows with lines × marks.
     */
    private fun processMarkData(hMarkData: List<Int>, htMarkData: List<Int>): String {
        val markStrs = mutableListOf<String>()
        viewModel.mLyricData.value?.apply {
            for (i in 0 until lyricLineList.size) {
                if (hMarkData.contains(i)) {
                    markStrs.add("H")
                } else if (htMarkData.contains(i)) {
                    markStrs.add("HT")
                } else {
                    markStrs.add("T")
                }
            }
        }
        return convertMarkDataToString(markStrs)
    }

    private fun refreshCacheLyricMark(mark: String) {
        val markHList: LinkedList<Int> = LinkedList<Int>()
        val markHtList: LinkedList<Int> = LinkedList<Int>()
        val markStrs = mark.split(",")
        for (strIndex in 0 until markStrs.size) {
            when (markStrs[strIndex]) {
                "H" -> {
                    markHList.add(strIndex)
                }
                "HT" -> {
                    markHtList.add(strIndex)
                }
            }
        }
        lyricAdapter.setMineSelectLyrics(markHList)
        lyricAdapter.setOurSelectLyrics(markHtList)
    }

    /**
     * The looper callback is removed before the delegate is destroyed, so no pending reload can
     * run against a destroyed banner.
     */
    private fun removeAd() {
        adsLooper?.let { viewModel.mainHandler.removeCallbacks(it) }
        adsLooper = null
        listener = null
        adWrapper?.destroy()
        adWrapper = null
    }

    /**
     * Loads the avatar circle-cropped at 20 × 20 dp and uses the same bitmap as the left drawable
     * of both pickers. The second "our" avatar view is shown only when the load succeeds. Both
     * callbacks return without touching views once the activity is destroyed.
     */
    private fun setHeadphone(firstTextView: TextView, secondTextView: TextView, url: String?) {
        val resourceListener = object : ResourceListener<Bitmap> {
            override fun onResourceReady(resource: Bitmap) {
                if (context?.isActivityDestroyed() == true) {
                    return
                }
                val drawable = BitmapDrawable(App.instance.resources, resource)
                firstTextView.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null)
                secondTextView.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null)
                mViewStubChorusBinding?.chorusSelectOurAvatar2?.setVisibleOrInvisible(true)
            }
            override fun onLoadFailed(errorDrawable: Drawable?) {
                if (context?.isActivityDestroyed() == true) {
                    return
                }
                firstTextView.setCompoundDrawablesWithIntrinsicBounds(errorDrawable, null, null, null)
                secondTextView.setCompoundDrawablesWithIntrinsicBounds(errorDrawable, null, null, null)
                mViewStubChorusBinding?.chorusSelectOurAvatar2?.setVisibleOrInvisible(false)
            }
        }
        val target = ListenerTarget.create(
            resourceListener,
            DisplayUtils.dp2px(App.instance, 20).toInt(),
            DisplayUtils.dp2px(App.instance, 20).toInt()
        )
        ImageManager.loadImageWithTarget(
            App.instance,
            url,
            target,
            GlideImageOptions.Builder().apply {
                setPlaceholderRes(R.drawable.ic_text_from_ktv)
                setErrorRes(R.drawable.ic_text_from_ktv)
                transform(com.bumptech.glide.load.resource.bitmap.CircleCrop())
            }
        )
    }

    private fun showLoginAlertDialog() {
        val isEarlySong = viewModel.song.isEarlySong
        activity?.let {
            // The dialog is built once, and its message is fixed by isEarlySong at that moment.
            // Later calls reuse the same text.
            if (loginInDialog == null) {
                loginInDialog = AlertDialog.Builder(it)
                        .setMessage(if (isEarlySong) R.string.k_early_loading_mess else R.string.k_load_mess)
                        .setPositiveButton(R.string.k_positive_txt) { _, _ ->
                            LoginActivity.start(it, "setting_root", hashMapOf(),
                                onlyPhone = true, withMustPhoneTip = false,
                                closeActivity = true, fromGuide = false)
                        }
                        .setNegativeButton(R.string.k_negative_txt) { dialog, _ ->
                            dialog.cancel()
                        }
                        .create()
            }
            loginInDialog?.show()
        }
    }

    /**
     * The new style opens the member-limit page through NewUserBenefitManager. The old style shows
     * the member dialog with the song id, and needs a host activity.
     */
    private fun showMemberLimitVipDialog(newStyle: Boolean = false) {
        context?.apply {
            if (newStyle) {
                NewUserBenefitManager.tryShowMemberLimitPage(this,
                    viewModel.song, "resource_preview")
            } else {
                activity?.apply {
                    AccountManager.showMemberDialog(
                        this, "limited_member",
                        entrance = "resource_preview",
                        extraParams = hashMapOf("song_id" to viewModel.song.id.toString())
                    )
                }
            }
        }
    }

    private fun startClips() {
        activity?.let {
            val path = viewModel.song.localLyricPath
            // Without a local lyric path nothing opens. When no clip range is stored yet (both
            // ends 0), the view model first selects a range from the MIDI refrain.
            if (path == null) {
                DebugLog.logVerbose("lyric path is null, resume practise fail")
                return
            }
            if (viewModel.clipStartPosition == 0 && viewModel.clipEndPosition == 0) {
                viewModel.selectMidiRefrainRange() // no clip chosen yet, fall back to the refrain
            }
            SingPractiseActivity.start(it,
                path, viewModel.song.id,
                viewModel.clipStartPosition, viewModel.clipEndPosition,
                2,
                viewModel.song.mvType,
                viewModel.song.playType,
                viewModel.song.aimMixType,
                "song_load")
        }
    }

    /**
     * The bottom red/blue/auto chooser shows only for chorus on a lyric with vocal data. The
     * "mine" header and the reset button show only for chorus in auto mode (3), where picks can be
     * made.
     */
    private fun updateChorusContainer() {
        mViewStubContainerBinding?.chorusSelectBottomMode?.run {
            if (viewModel.singChorus()) {
                setVisibleOrGone(!noVocal)
            } else {
                setVisibleOrGone(false)
            }
        }
        mViewStubChorusBinding?.chorusSelectHeaderMine?.run {
            if (viewModel.singChorus() && viewModel.mChorusSingType.value == 3) {
                setVisibleOrGone(true)
                mViewBinding.songLrcReset.setVisibleOrGone(true)
            } else {
                setVisibleOrGone(false)
                mViewBinding.songLrcReset.setVisibleOrGone(false)
            }
        }
    }

    /**
     * 0 highlights "mine" in pink, 1 highlights "our" in green, and any other value leaves both
     * plain. Colors still unset from initSingBtnResource fall back to Color.WHITE.
     */
    private fun updateChorusHeader(chorusAutoSingType: Int) {
        val bg_MineResId : Int
        val bg_OurResId : Int

        var textColor_mine = color_white
        var textColor_our = color_white

        when(chorusAutoSingType) {
            0 -> {
                bg_MineResId = R.drawable.selector_chorus_mine_selected
                bg_OurResId = R.drawable.selector_chorus_normal

                textColor_mine = color_F36CFF
                textColor_our = color_white
            }
            1 -> {
                bg_MineResId = R.drawable.selector_chorus_normal
                bg_OurResId = R.drawable.selector_chorus_our_selected

                textColor_mine = color_white
                textColor_our = color_37D7A6
            }
            else -> {
                bg_MineResId = R.drawable.selector_chorus_normal
                bg_OurResId = R.drawable.selector_chorus_normal
            }
        }

        mViewStubChorusBinding?.chorusSelectMine?.setBackgroundRes(bg_MineResId)
        mViewStubChorusBinding?.chorusSelectOur?.setBackgroundRes(bg_OurResId)

        mViewStubChorusBinding?.chorusSelectMine?.textColor = textColor_mine ?: Color.WHITE
        mViewStubChorusBinding?.chorusSelectOur?.textColor = textColor_our ?: Color.WHITE

    }

    /**
     * The chosen part (1 red, 2 blue, 3 auto) gets bold type, its own drawable and its accent
     * color, and the others are dimmed to half-alpha white. Any other value dims all three. Views
     * of the uninflated container stub are skipped.
     */
    private fun updateChorusBottom(chorusType: Int) {
        val textColor_Mine : Int?
        val textColor_Our : Int?
        val textColor_Auto : Int?

        val drawableRes_Mine : Int
        val drawableRes_Our : Int
        val drawableRes_Auto : Int

        val typeface_mine : Typeface
        val typeface_our : Typeface
        val typeface_auto : Typeface

        val defaultTypeFace = Typeface.DEFAULT
        val boldTypeface = Typeface.DEFAULT_BOLD

        when(chorusType) {
            1 -> {
                typeface_mine = boldTypeface
                typeface_our = defaultTypeFace
                typeface_auto = defaultTypeFace

                drawableRes_Mine = R.drawable.chorus_mine
                drawableRes_Our = R.drawable.chorus_normal
                drawableRes_Auto = R.drawable.chorus_normal

                textColor_Mine = color_F36CFF
                textColor_Our = color_whiteA50
                textColor_Auto = color_whiteA50
            }
            2 -> {
                typeface_mine = defaultTypeFace
                typeface_our = boldTypeface
                typeface_auto = defaultTypeFace

                drawableRes_Mine = R.drawable.chorus_normal
                drawableRes_Our = R.drawable.chorus_our
                drawableRes_Auto = R.drawable.chorus_normal

                textColor_Mine = color_whiteA50
                textColor_Our = color_4BBDFE
                textColor_Auto = color_whiteA50
            }
            3 ->{
                typeface_mine = defaultTypeFace
                typeface_our = defaultTypeFace
                typeface_auto = boldTypeface

                drawableRes_Mine = R.drawable.chorus_normal
                drawableRes_Our = R.drawable.chorus_normal
                drawableRes_Auto = R.drawable.chorus_auto

                textColor_Mine = color_whiteA50
                textColor_Our = color_whiteA50
                textColor_Auto = color_white
            }
            else -> {
                typeface_mine = defaultTypeFace
                typeface_our = defaultTypeFace
                typeface_auto = defaultTypeFace

                drawableRes_Mine = R.drawable.chorus_normal
                drawableRes_Our = R.drawable.chorus_normal
                drawableRes_Auto = R.drawable.chorus_normal

                textColor_Mine = color_whiteA50
                textColor_Our = color_whiteA50
                textColor_Auto = color_whiteA50
            }
        }

        mViewStubContainerBinding?.chorusSelectRed?.run {
            textColor = textColor_Mine ?: Color.WHITE
            setCompoundDrawablesWithIntrinsicBounds(drawableRes_Mine, 0, 0, 0)
            typeface = typeface_mine
        }

        mViewStubContainerBinding?.chorusSelectBlue?.run {
            textColor = textColor_Our ?: Color.WHITE
            setCompoundDrawablesWithIntrinsicBounds(drawableRes_Our, 0, 0, 0)
            typeface = typeface_our
        }

        mViewStubContainerBinding?.chorusSelectAuto?.run {
            textColor = textColor_Auto ?: Color.WHITE
            setCompoundDrawablesWithIntrinsicBounds(drawableRes_Auto, 0, 0, 0)
            typeface = typeface_auto
        }
    }

    /**
     * Redraws the load button at the current download progress; nothing happens before a progress
     * has been reported.
     */
    private fun refreshDownloadBtn(isForceInvalidate: Boolean?) {
        val progress = getViewModel().currentProgress.value ?: return
        mViewBinding.songLoadStatusBtn.setProgress(progress.toFloat(), isForceInvalidate)
    }

    private fun updateDownloadBtn(isForceInvalidate: Boolean? = false) {
        // The HQ switch shows only for HQ songs that are not member-limited. Each branch puts the
        // size from one getFileSize flag into textHqTips and the size from the opposite flag into
        // the marquee. A null size hides the tip or leaves it out of the marquee.
        if (viewModel.song.isHq() == 1 && !isMemberLimit()) {
            mViewBinding.textHqSwitch.setVisibleOrGone(true)

            val marqueeList = mutableListOf<String>()

            if (viewModel.song.aimMixType == 1) {
                mViewBinding.textHqSwitch.text = App.context.getString(R.string.song_load_duet)
                mViewBinding.textHqSwitch.textColor = ContextCompat.getColor(App.context, R.color.white)
                mViewBinding.textHqSwitch.setBackgroundRes(R.drawable.bg_activity_mic_state)
                mViewBinding.hqBgView.setImageRes(if (!singViewModel.isVideoRecordPage()) R.drawable.bg_preview_btn_hq_light else 0)
                mViewBinding.textHqSwitch.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.icon_microphone_white, 0, 0)

                val fileSizeWithUnit = viewModel.song.getFileSize(false)
                fileSizeWithUnit?.let {
                    mViewBinding.textHqTips.text = fileSizeWithUnit
                    mViewBinding.textHqTips.setVisibleOrGone(true)
                }?:let {
                    mViewBinding.textHqTips.setVisibleOrGone(false)
                }

                mViewBinding.songLoadStatusBtn.setIsHq(true)
                if(viewModel.mSingType.value == 2) {
                    mViewBinding.songLoadStatusBtn.setCompleteText(getString(R.string.Sing_KTVRoom_Creat))
                }


                marqueeList.clear()

                val videoSizeWithUnit = viewModel.song.getFileSize(true)
                videoSizeWithUnit?.let {
                    marqueeList.add(String.format(App.context.getString(R.string.Song_Quality),it) )
                }

                // 添加其他提示信息
                marqueeList.add(App.context.getString(R.string.video_tips1))
                marqueeList.add(App.context.getString(R.string.video_tips2))

                // The color set here is a resource id. It replaces the default from the adapter's
                // init block and is resolved to a color at bind time.
                val adapter = TextMarqueeAdapter(marqueeList).also {
                    it.color = R.color.white_60
                }

                (mViewBinding.textLoadStatusTips as MyMarqueeView<String>).setAdapter(adapter)
            } else {
                mViewBinding.textHqSwitch.text = App.context.getString(R.string.song_load_hq)
                mViewBinding.textHqSwitch.textColor = ContextCompat.getColor(App.context, R.color.dos_green)
                mViewBinding.textHqSwitch.setBackgroundRes(R.drawable.bg_activity_mic_state_active)
                mViewBinding.hqBgView.setImageRes(0)
                mViewBinding.textHqSwitch.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.icon_microphone, 0, 0)
                val fileSizeWithUnit = viewModel.song.getFileSize(true)
                fileSizeWithUnit?.let {
                    mViewBinding.textHqTips.text = fileSizeWithUnit
                    mViewBinding.textHqTips.setVisibleOrGone(true)
                }?:let {
                    mViewBinding.textHqTips.setVisibleOrGone(false)
                }
                mViewBinding.songLoadStatusBtn.setIsHq(false)
                if(viewModel.mSingType.value == 2) {
                    mViewBinding.songLoadStatusBtn.setCompleteText(getString(R.string.Sing_KTVRoom_Creat))
                }

                marqueeList.clear()

                val audioSizeWithUnit = viewModel.song.getFileSize(false)
                audioSizeWithUnit?.let {
                    marqueeList.add(String.format(App.context.getString(R.string.Song_Quality),it))
                }

                val adapter = TextMarqueeAdapter(marqueeList).also {
                    it.color = R.color.white
                }

                (mViewBinding.textLoadStatusTips as MyMarqueeView<String>).setAdapter(adapter)
            }

        } else {
            mViewBinding.textHqSwitch.setVisibleOrGone(false)
            mViewBinding.textHqTips.setVisibleOrGone(false)
            mViewBinding.songLoadStatusBtn.setIsHq(false, isMemberLimit())
            // For non-HQ or member-limited songs, the progress redraw is posted 200 ms later.
            // refreshDownloadBtn does nothing if no progress has been reported.
            mViewBinding.songLoadStatusBtn.postDelayed( { refreshDownloadBtn(isForceInvalidate)}, 200)
            mViewBinding.hqBgView.setImageRes(0)
        }

    }

    /**
     * Feedback needs login first. After loading it opens the sing feedback screen. Before that it
     * opens RealFeedbackActivity with the download type and the song in the extras. click_feedback
     * is logged even when no activity is attached or the user was sent to login.
     */
    private fun startSongFeedback() {
        val context = activity
        if (context != null) {
            if (!AccountManager.isLoggedIn()) {
                LoginActivity.start(context, "resource_preview", showClose = false)
                return
            }
            val type = if (viewModel.loadState.value == 1) {
                FeedbackActivity.Companion.FeedbackType.SING
            } else {
                FeedbackActivity.Companion.FeedbackType.DOWNLOAD
            }

            if(viewModel.loadState.value == 1){
                FeedbackActivity.launch(context, type, song = viewModel.song)
            }else{
                val extras = Bundle().apply {
                    putSerializable("defaultType", type)
                    putParcelable("SONG", viewModel.song)
                }
                val intent = Intent(context, RealFeedbackActivity::class.java)
                intent.putExtras(extras)
                context.startActivity(intent)
            }
        }

        UmengLogger.logEvent("sing", "click_feedback")
    }

    /**
     * Called after login. It redraws the sing buttons and forces the load button to invalidate,
     * then recomputes the tag with the narrower isMemberLimitD rule.
     */
    internal fun updateMemberLimitMode() {
        updateSingBtn(viewModel.mSingType.value!!)
        updateDownloadBtn(true)
        viewModel.isShowMemberLimitTag.value = isMemberLimitD()
    }

    // Highlights the selected sing type and decides whether the clip entry is shown
    private fun updateSingBtn(singType: Int) {
        var soloTypeface = Typeface.DEFAULT
        var chorusTypeface = Typeface.DEFAULT
        var ktvTypeface = Typeface.DEFAULT
        var showClips = false
        var soloSelected = false
        var chorusSelected = false
        var ktvSelected = false
        when (singType) {
            0 -> {
                soloTypeface = Typeface.DEFAULT_BOLD
                soloSelected = true
                val lyric = viewModel.mLyricData.value
                // The clip entry is offered only for solo with a loaded non-UGC lyric and
                // loadState 1. The final visibility further needs a non-Senyou song that is not
                // member-limited.
                showClips = (lyric != null && !lyric.isUgcLyric) && viewModel.loadState.value == 1
            }

            1 -> {
                chorusTypeface = Typeface.DEFAULT_BOLD
                chorusSelected = true
            }

            2 -> {
                ktvTypeface = Typeface.DEFAULT_BOLD
                ktvSelected = true
            }
        }
        mViewBinding.songSingSolo.apply {
            isSelected = soloSelected
            typeface = soloTypeface
        }
        mViewBinding.songSingChorus.apply {
            isSelected = chorusSelected
            typeface = chorusTypeface
        }
        mViewBinding.songSingKtv.apply {
            isSelected = ktvSelected
            typeface = ktvTypeface
        }
        val recordMode = singViewModel.recordMode.value
        // Chorus is disabled in video record mode (recordMode 1) and enabled when the mode is null
        // or anything else.
        mViewBinding.songSingChorus.isEnabled = recordMode == null || recordMode != 1
        if (viewModel.song.isSenyouSong) {
            mViewBinding.songSingClips.setGone()
            return
        }
        mViewBinding.songSingClips.setVisibleOrGone(showClips && !isMemberLimit())
    }

    /**
     * Records on the song itself that the teach-sing header was tapped, so the flag travels with
     * the song into singing.
     */
    override fun clickTeachSing() {
        viewModel.song.clickTeachSing = 1
    }

    override fun getStatusBarView(): View? = mViewBinding.statusBarView

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onClipSingSelectedEvent(event: ClipSingSelectedEvent) {
        (viewModel.mLyricData.value ?: return).let {
            val i = if (viewModel.clipModeOn) event.startIndex else 0
            var start = if (viewModel.clipModeOn) event.start else 0L
            viewModel.clipStartPosition = i
            viewModel.clipStartTime = start
            viewModel.lyricEndIndex = it.lyricLineList.size - 1
            var end = viewModel.lyricEndIndex
            if (viewModel.clipModeOn) {
                end = event.endIndex
            }
            viewModel.clipEndPosition = end
            viewModel.clipEndTime = if (viewModel.clipModeOn) event.end else 0L
            // Starts of 0 or less than end are kept. An event whose start is at or past its end,
            // or whose end is beyond the last line, leaves the list unchanged.
            if (i < 0 || i >= end || end > viewModel.lyricEndIndex) {
                return@let
            }
            lyricAdapter.clearData()
            if (i <= end) {
                var q = i
                while (true) {
                    lyricAdapter.addElement(
                        it.lyricLineList[q],
                        SongLoadAdapter.lyricViewType()
                    )
                    if (q == end) {
                        break
                    }
                    q++

                }
            }
            // Headers are inserted after the lines are re-added, so they land at index 0 above the
            // rebuilt list.
            checkInsertHeader(songInfo)
            lyricAdapter.notifyDataSetChanged()
        }
        viewModel.checkClipValid()
        checkHeaderView()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Reading arguments here, before any view exists, sets mSingType before initView reads it
        // with !!.
        initArgs()
    }

    override fun onDestroy() {
        super.onDestroy()
        headsetDisposable?.let {
            it.dispose()
        }
        songInfoDisposable?.let {
            it.dispose()
        }
        loginInDialog?.dismiss()
        removeAd()
        // Clears every pending runnable and message on the view model's handler. That covers the
        // HQ guide timer, the delayed HQ check, the headset posts and any banner reload that
        // removeAd did not already remove.
        viewModel.mainHandler.removeCallbacksAndMessages(null)
    }

    override fun onDestroyView() {
        // Unregistered before super, matching the register call in onViewCreated, so bus events
        // stop reaching a fragment without a view.
        EventBusHelper.unregister(this)
        super.onDestroyView()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoginEvent(event: LoginEvent) {
        // Events without a uid are ignored. In KTV mode the action that sent the user to login
        // resumes: "click_ktv_join" rejoins the lounge room and "click_ktv_sing" creates a room.
        // Member-limit UI is refreshed for every accepted login.
        if (!event.hasUid()) {
            return
        }
        val type = viewModel.mSingType.value
        if (type != null && type == 2) {
            when (event.fromAction) {
                "click_ktv_join" -> {
                    songInfo?.roomFeed?.data?.room?.let {
                        joinRoom(it)
                    }
                }

                "click_ktv_sing" -> {
                    goToSing()
                }
            }
        }

        updateMemberLimitMode()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPurchaseEvent(event: ConsumablePurchaseEvent) {
        val isMembership = event.consumable?.type?.run {
            this == 1
        } ?: false
        if (isMembership) {
            event.isSuccess
        }
    }

    override fun onResume() {
        super.onResume()
        // Sets readyLoadAd only on the first resume. Its observer then runs checkLoadAd once,
        // rather than on every return to this screen.
        if (viewModel.readyLoadAd.value != true) {
            viewModel.readyLoadAd.value = true
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Everything else waits for the first window focus, which initWindowObserver listens for.
        EventBusHelper.register(this)
        initWindowObserver()
        val params = hashMapOf("song_id" to viewModel.song.id.toString())
        AppLog.logEvent("page", "page_show", params)
    }

    /**
     * As an inner class it reads viewModel and isFirstAd directly. The weak reference is used only
     * for the view binding in the impression and close callbacks.
     */
    private inner class BannerAdListener(fragment: SongLoadFragment, private val type: String) :
        AdCallback<Ad> {

        private val fragmentRef = WeakReference(fragment)

        override fun onMediaDownloaded(facebookAd: Ad?) {
        }

        override fun onError(facebookAd: Ad?, facebookAdError: AdError?, errorCode: Int) {
            UmengLogger.logEventWithParams(
                "banner_ad",
                type + "_request_fail",
                hashMapOf("error_type" to errorCode.toString())
            )
            UmengLogger.logEvent("banner_ad", type + "_request_fail_" + errorCode)

        }

        override fun onImpression(facebookAd: Ad?) {
            UmengLogger.logEvent("banner_ad", type + "_show")
            // Seconds since entry, rounded up to half-second steps. Examples: 3.2 gives 3.5, 3.7
            // gives 4.0, 3.0 gives 3.5 (0 is not above 0.5), and exactly 3.5 stays 3.5.
            var duration = (System.currentTimeMillis() - viewModel.enterLoadTimeStamp) / 1000f
            val intPart = duration.toInt()
            duration = if (duration - intPart > 0.5f) Math.ceil(duration.toDouble())
                .toFloat() else intPart + 0.5f
            // isFirstAd is set when a banner is loaded, so only its first impression logs this.
            if (isFirstAd) {
                UmengLogger.logEvent("banner_ad", type + "_load_duration_" + duration)
                isFirstAd = false
            }
            // On impression the placeholder hides and the ad icon shows. On close both hide. Each
            // does nothing once the fragment has been collected.
            fragmentRef.get()?.mViewBinding?.adviewHolder?.visibility = View.GONE
            fragmentRef.get()?.mViewBinding?.adIcon?.visibility = View.VISIBLE
        }

        override fun onLoaded(facebookAd: Ad?, nativeBean: Any?) {
        }

        override fun onClick2(facebookAd: Ad?) {
        }

        override fun onAdClosed() {
            UmengLogger.logEvent("banner_ad", type + "_click_close")
            fragmentRef.get()?.mViewBinding?.adviewHolder?.visibility = View.GONE
            fragmentRef.get()?.mViewBinding?.adIcon?.visibility = View.GONE
        }

        override fun onAdOpened() {
            UmengLogger.logEvent("banner_ad", type + "_click")
        }
    }

    override fun bindingView(): ActivitySongLoadBinding {
        return ActivitySongLoadBinding.inflate(layoutInflater)
    }

    /**
     * Shows one string per marquee slot in a single-line TextView. color holds a color resource
     * id, white by default, resolved against the application context on every bind.
     */
    class TextMarqueeAdapter(data: MutableList<String>) :
        MarqueeAdapter<String, MyMarqueeView.MarqueeViewHolder>(data) {
        override fun bindViewHolder(
            viewHolder: MyMarqueeView.MarqueeViewHolder,
            data: String,
            position: Int,
            size: Int,
            isFirstLoad: Boolean
        ) {
            val activity = viewHolder.itemView.context
            // Binding is skipped for a destroyed activity or for a position beyond the current
            // data, leaving the view's previous text.
            if (activity.isActivityDestroyed()) {
                return
            }
            if (getDataList().isEmpty() || position >= getItemCount()) {
                return
            }
            val textView = viewHolder.itemView as TextView
            textView.text = getItem(position)
            textView.textColor = ContextCompat.getColor(
                App.appContext(), color
            )
        }

        init {
            color = android.R.color.white
        }

        override fun createViewHolder(
            parent: ViewGroup,
            viewType: Int,
            position: Int
        ): MyMarqueeView.MarqueeViewHolder {
            // Built as a single-line marquee that is selected and focusable, because a TextView
            // only scrolls its marquee text while selected or focused.
            val textView = TextView(parent.context)
            with(textView) {
                this.gravity = Gravity.CENTER
                includeFontPadding = true
                setTextColor(Color.WHITE)
                textSize = 12f
                isSingleLine = true
                maxLines = 1
                setLines(1)
                ellipsize = TextUtils.TruncateAt.MARQUEE
                isSelected = true
                isFocusable = true
                isFocusableInTouchMode = true
            }
            return MyMarqueeView.MarqueeViewHolder(textView)
        }
    }
}
