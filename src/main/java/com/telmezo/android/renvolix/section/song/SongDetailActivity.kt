/*
 * Shows a song's detail screen. It takes a song object or a bare id from the launch intent or the
 * saved state, logs the visit with a shared refer map, fetches full song info through
 * SongDetailViewModel, and then places SongDetailFragment in the main content area. The toolbar
 * reacts to three view-model LiveData values: the app bar state switches it between a transparent
 * and an opaque look, aimMixType picks the style of the sing button, and updateSongData refreshes
 * the play count. The companion launchers fill the intent and overwrite the static sRefer map,
 * which onCreate reads for logging and sharing reads later.
 */
package com.telmezo.android.renvolix.section.song

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import com.telmezo.android.mini_anko.DpUtils
import com.telmezo.android.mini_anko.textColor
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.common.account.NewUserBenefitManager
import com.telmezo.android.renvolix.common.baseview.KaraActivity
import com.telmezo.android.renvolix.common.config.ClientConfigManager
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.common.log.UmengLogger
import com.telmezo.android.renvolix.common.share.data.ShareData
import com.telmezo.android.renvolix.common.share.data.ShareRequest
import com.telmezo.android.renvolix.common.share.fragment.ShareCommonDialogFragment
import com.telmezo.android.renvolix.data.bean.ImageInfo
import com.telmezo.android.renvolix.data.bean.Song
import com.telmezo.android.renvolix.data.bean.SongInfo
import com.telmezo.android.renvolix.databinding.ActivitySongDetailNewBinding
import com.telmezo.android.renvolix.utils.KaraImmersionManager
import com.telmezo.android.renvolix.utils.ThemeManager
import com.telmezo.android.renvolix.utils.addFragment
import com.telmezo.android.renvolix.utils.disposeSubscriptionIfActive
import com.telmezo.android.renvolix.utils.formatLongCountDefault
import com.telmezo.android.renvolix.utils.replaceFragment
import com.telmezo.android.renvolix.utils.setGone
import com.telmezo.android.renvolix.utils.setVisible
import io.reactivex.disposables.Disposable
import logging.Logger2
import app.stats.VisitTracker

class SongDetailActivity : KaraActivity<ActivitySongDetailNewBinding>(), SongTypeProvider {
    /**
     * Activity-scoped view model that holds the screen state, so onSaveInstanceState and onCreate
     * only copy its fields to and from a Bundle.
     */
    private val viewModel: SongDetailViewModel by viewModels()
    private var disposable: Disposable? = null

    /**
     * needDark true asks for dark status bar icons and false for light ones; onCreate starts with
     * light icons to suit the transparent toolbar.
     */
    private fun changeStatusBarFontColor(needDark: Boolean) {
        KaraImmersionManager.setLightStatusBar(window, needDark)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        changeStatusBarFontColor(false)
        // A null bundle means a fresh launch, so the extras written by the companion launchers are
        // read; otherwise the keys written by onSaveInstanceState are read back. In both paths a
        // missing id falls back to -1.
        if (savedInstanceState == null) {
            viewModel.mSong = intent.getParcelableExtra("SONG")
            viewModel.songId = intent.getLongExtra("SONG_ID", -1L)
            viewModel.defaultHg = intent.getBooleanExtra("song_default_high", false)
            viewModel.intentTab = intent?.getStringExtra("TAB")
            viewModel.needForceUseIntentTab =
                intent?.getBooleanExtra("need_force_use_intent_tab", false) ?: false
            viewModel.isChorusIn = intent.getBooleanExtra("from_chorus", false)
        } else {
            viewModel.mSong = savedInstanceState.getParcelable("SONG")
            viewModel.songId = savedInstanceState.getLong("SONG_ID", -1L)
            viewModel.defaultHg = savedInstanceState.getBoolean("song_default_high", false)
            viewModel.intentTab = savedInstanceState.getString("TAB")
            viewModel.needForceUseIntentTab =
                savedInstanceState.getBoolean("need_force_use_intent_tab", false)
            viewModel.isChorusIn = savedInstanceState.getBoolean("from_chorus", false)
        }
        // The song's server log extra is merged into the shared refer map before sendEventLog
        // runs, so the enter and visit events carry it.
        viewModel.mSong?.let {
            it.serverLogExtra?.let { logExtra -> sRefer["log_extra"] = logExtra }
        }
        // Order matters here: the fields above must be set before logging, observers are
        // registered before getSongInfo can deliver results, and mSongType is fixed before the
        // share button can be clicked.
        sendEventLog()
        initToolbar()
        initObserver()
        // Early is checked first, so a song that is both early and HQ counts as early.
        viewModel.mSongType = when {
            isEarlySong() -> SONG_TYPE_EARLY
            isHqSong() -> SONG_TYPE_HQ
            else -> SONG_TYPE_NORMAL
        }
        getSongInfo()
    }

    /**
     * Shows the loading state, then on success hides it and hands the result to updateSongInfo; on
     * failure it shows a retry that calls back with forceRefresh set to true.
     */
    private fun getSongInfo(forceRefresh: Boolean = false) {
        mViewBinding.emptyView.loading()
        viewModel.getSongInfo(forceRefresh, {
            mViewBinding.emptyView.loadComplete()
            updateSongInfo(it)
        }, {
            mViewBinding.emptyView.loadFail { getSongInfo(true) }
        })
    }

    private fun initObserver() {
        // true gives the opaque toolbar: background color_27, song name and sing button shown,
        // title, avatars and count hidden, and dark status bar icons only in night mode. false
        // restores the transparent toolbar with the opposite views and light icons. Icon tints and
        // the name color change only in night mode.
        viewModel.appbarStatusData.observe(this) {
            if (it) {
                if (ThemeManager.isNightMode()) {
                    mViewBinding.toolbarBack.setColorFilter(
                        ContextCompat.getColor(
                            this@SongDetailActivity,
                            com.telmezo.basic.R.color.color_1
                        )
                    )
                    mViewBinding.toolbarShare.setColorFilter(
                        ContextCompat.getColor(
                            this@SongDetailActivity,
                            com.telmezo.basic.R.color.color_1
                        )
                    )
                    mViewBinding.toolbarSongName.textColor =
                        ContextCompat.getColor(
                            this@SongDetailActivity,
                            com.telmezo.basic.R.color.color_1
                        )
                }
                mViewBinding.toolbar.setBackgroundColor(
                    ContextCompat.getColor(
                        this@SongDetailActivity,
                        com.telmezo.basic.R.color.color_27
                    )
                )
                changeStatusBarFontColor(ThemeManager.isNightMode())
                mViewBinding.toolbarSongName.setVisible()
                mViewBinding.toolbarSingBtnContainer.setVisible()
                mViewBinding.toolbarTitle.setGone()
                mViewBinding.toolbarSongSingAvatar.setGone()
                mViewBinding.toolbarSongSingCountText.setGone()

            } else {
                if (ThemeManager.isNightMode()) {
                    mViewBinding.toolbarBack.clearColorFilter()
                    mViewBinding.toolbarShare.clearColorFilter()
                    mViewBinding.toolbarSongName.textColor =
                        ContextCompat.getColor(
                            this@SongDetailActivity,
                            com.mbridge.msdk.R.color.white
                        )
                }
                mViewBinding.toolbar.setBackgroundColor(
                    ContextCompat.getColor(
                        this@SongDetailActivity,
                        tech.renlefen.mgp.wrapper.R.color.transparent
                    )
                )
                changeStatusBarFontColor(false)
                mViewBinding.toolbarSongName.setGone()
                mViewBinding.toolbarSingBtnContainer.setGone()
                mViewBinding.toolbarTitle.setVisible()
                mViewBinding.toolbarSongSingAvatar.setVisible()
                mViewBinding.toolbarSongSingCountText.setVisible()
            }
        }
        viewModel.aimMixType.observe(this) {
            mViewBinding.toolbarSongName.text = viewModel.mSong?.name
            // The red style with the mic icon and white text is used only when aimMixType is not
            // 1, the song is not early and NewUserBenefitManager does not limit it; any other case
            // gets the yellow style, the aim icon and black text.
            if (it != 1 && !isEarlySong() &&
                !NewUserBenefitManager.isSongMemberLimited(viewModel.mSong)
            ) {
                val drawable = ContextCompat.getDrawable(App.context, R.drawable.bg_sing_red)
                val drawableLeft = ContextCompat.getDrawable(App.context, R.drawable.icon_mic)
                // setCompoundDrawables draws with the drawable's current bounds, so the bounds are
                // set to the intrinsic size first.
                drawableLeft?.setBounds(
                    0,
                    0,
                    drawableLeft.intrinsicWidth,
                    drawableLeft.intrinsicHeight
                )
                mViewBinding.toolbarSingBtnContainer.background = drawable
                mViewBinding.toolbarSingBtnText.setCompoundDrawables(drawableLeft, null, null, null)
                mViewBinding.toolbarSingBtnText.textColor =
                    ContextCompat.getColor(
                        App.context,
                        com.mbridge.msdk.R.color.white
                    )
            } else {
                val drawable = ContextCompat.getDrawable(App.context, R.drawable.bg_sing_yellow)
                val drawableLeft = ContextCompat.getDrawable(App.context, R.drawable.ic_mic_aim)
                drawableLeft?.setBounds(
                    0,
                    0,
                    drawableLeft.intrinsicWidth,
                    drawableLeft.intrinsicHeight
                )
                mViewBinding.toolbarSingBtnContainer.background = drawable
                mViewBinding.toolbarSingBtnText.setCompoundDrawables(drawableLeft, null, null, null)
                mViewBinding.toolbarSingBtnText.textColor =
                    ContextCompat.getColor(
                        App.context,
                        com.mbridge.msdk.R.color.black
                    )
            }
        }
        // Only a true value rewrites the count; updateSongInfo later overwrites this text with the
        // formatted sang string.
        viewModel.updateSongData.observe(this) {
            if (it) {
                mViewBinding.toolbarSongSingCountText.text =
                    viewModel.mSong?.playCount.formatLongCountDefault()
            }
        }
    }

    private fun initToolbar() {
        mViewBinding.toolbarBack?.setOnClickListener { finish() }
        mViewBinding.toolbarShare?.setOnClickListener {
            // The song object's id wins. Without one the stored id is used, and a stored id of -1
            // ends the click with no sharing and no logging.
            val songId = viewModel.mSong?.id?.toString()
                ?: viewModel.songId?.let { if (it != -1L) it.toString() else return@setOnClickListener }
                    .toString()
            val shareExtra = hashMapOf("source" to "song", "song_id" to songId)
            val shareRewardAmount =
                ClientConfigManager.getClientConfig().shareConfig.rewardCoinCount
            val shareData = ShareData(
                context = this,
                shareType = 3,
                itemId = songId,
                rewardCoinCount = shareRewardAmount,
                shareFrom = "share_song_detail",
            )
            val shareRequest = ShareRequest(
                sourceType = 3,
                sourceId = songId,
                event = "share_song_detail",
                refer = sRefer["refer"],
            )
            // The dialog opens only when a song object exists, but the click event below is logged
            // either way, with the song type added to the share extras.
            viewModel.mSong?.let {
                ShareCommonDialogFragment.newInstance(shareRequest, shareExtra).show(
                    supportFragmentManager,
                    "ShareSongDialogFragment"
                )
            }
            val eventKV = hashMapOf<String, String>(
                "type" to viewModel.mSongType
            )
            eventKV.putAll(shareExtra)
            UmengLogger.logEventWithParams("song_detail", "click_share", eventKV)
        }
        mViewBinding.toolbarSingBtnContainer.setOnClickListener {
            viewModel.clickGoToSingWithMode.value = 1
        }
        // Pushes the notification container below the status bar; the cast is checked, so a
        // different layout params type leaves the margin unchanged.
        val layoutParams = mViewBinding.mainNotificationContainer.layoutParams as? FrameLayout.LayoutParams
        layoutParams?.topMargin = KaraImmersionManager.getStatusBarHeightSafe(this)
    }

    /**
     * Answers SongTypeProvider with the early, hq or normal value chosen in onCreate.
     */
    override fun getSongType(): String = viewModel.mSongType

    override fun getPathId(): String = "song_detail"

    private fun isEarlySong(): Boolean = viewModel.mSong?.isEarlySong() ?: false

    private fun isHqSong(): Boolean = viewModel.mSong?.isHqSong() ?: false

    override fun getStatusBarView(): View? = mViewBinding.statusBarView

    override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }

    /**
     * The auto-save hint is held back while the view model reports a sing level to show.
     */
    override fun autoSaveHintCanShow(): Boolean = !viewModel.hasSingLevelNeedShow()

    override fun isAttachMiniPlayer(): Boolean = true

    private fun sendEventLog() {
        // Without a song object the intent id is used.
        sRefer["song_id"] = (viewModel.mSong?.id ?: viewModel.songId).toString()
        // The same refer map, now holding song_id, goes to two Umeng events, two AppLog events and
        // VisitTracker.
        UmengLogger.logEventWithParams("song_detail", "enter", sRefer)
        UmengLogger.logEventWithParams("visit", "song_detail", sRefer)
        AppLog.logEvent("visit", "song_detail", sRefer)
        AppLog.logEvent("page", "page_show", sRefer)
        // Falls back to -1 when there is neither a song object nor a stored id.
        VisitTracker.logSongDetail(viewModel.mSong?.id ?: viewModel.songId ?: -1L, sRefer)

    }

    override fun onPause() {
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
    }

    override fun bindingView(): ActivitySongDetailNewBinding =
        ActivitySongDetailNewBinding.inflate(layoutInflater)

    override fun onDestroy() {
        super.onDestroy()
        disposable?.disposeSubscriptionIfActive()
    }

    /**
     * Writes the same keys that onCreate reads back. SONG_ID is skipped when songId is null, so
     * the restore path then gets -1.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        outState.putParcelable("SONG", viewModel.mSong)
        viewModel.songId?.let { outState.putLong("SONG_ID", it) }
        outState.putString("TAB", viewModel.intentTab)
        outState.putBoolean("song_default_high", viewModel.defaultHg)
        outState.putBoolean("need_force_use_intent_tab", viewModel.needForceUseIntentTab)
        outState.putBoolean("from_chorus", viewModel.isChorusIn)
        super.onSaveInstanceState(outState)
    }

    /**
     * A null result changes nothing. Otherwise the hqRewardFrom of the launching song is copied
     * onto the fetched song, so the fetched data keeps the reward source given at launch, and
     * songId is replaced with the fetched id.
     */
    private fun updateSongInfo(songInfo: SongInfo?) {
        songInfo?.let {
            viewModel.mSong?.let { song ->
                val defaultHgReward = song.hqRewardFrom
                it.song?.hqRewardFrom = defaultHgReward
            }

            viewModel.songInfo = it
            // Setting true triggers the updateSongData observer, which writes the plain play
            // count.
            viewModel.updateSongData.value = true
            viewModel.songId = it.song?.id

            // The first result adds the fragment. Later ones, such as a forced reload or a
            // fragment the FragmentManager restored after recreation, replace it under the same
            // tag so only one copy exists.
            if (supportFragmentManager.findFragmentByTag("SongDetailFragment") == null) {
                addFragment(
                    SongDetailFragment.newInstance(),
                    R.id.main_content,
                    tag = "SongDetailFragment",
                    allowStateLoss = false
                )

            } else {
                replaceFragment(
                    SongDetailFragment.newInstance(),
                    R.id.main_content,
                    true,
                    "SongDetailFragment"
                )
            }

            if (it.feeling?.avatars.isNullOrEmpty()) {
                mViewBinding.toolbarSongSingAvatar.setGone()
            } else {
                val feelingAvatars = it.feeling?.avatars
                val canary = ClientConfigManager.getClientConfig().canary
                // Avatars are shown only when the client config canary flag equals 1; a missing
                // canary hides them.
                val useAvatar = canary?.accompanySurroundingFeeling == 1

                if (useAvatar) {
                    val viewerImaInfos = mutableListOf<ImageInfo>()
                    // Up to three avatars are copied as they are; a longer list gives its first
                    // four, e.g. six avatars yield indices 0 to 3.
                    if (feelingAvatars.orEmpty().size <= 3)
                        feelingAvatars?.toCollection(viewerImaInfos)
                    else {
                        for (i in 0 until 4) {
                            feelingAvatars?.get(i)?.let { viewerImaInfos.add(it) }
                        }
                    }
                    mViewBinding.toolbarSongSingAvatar.refreshView(
                        viewerImaInfos,
                        3,
                        DpUtils.dpToPx(this, 18f),
                        DpUtils.dpToPx(this, 16f)
                    )
                    mViewBinding.toolbarSongSingAvatar.setVisible()
                } else {
                    mViewBinding.toolbarSongSingAvatar.setGone()
                }
            }
            // The count comes from the launching song object, not from the fetched song info, and
            // is formatted into the Someboby_Sang string.
            mViewBinding.toolbarSongSingCountText.text =
                String.format(
                    App.context.resources.getString(R.string.Someboby_Sang),
                    viewModel.mSong?.playCount.formatLongCountDefault()
                )
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        Logger2.tag("onActivityResult").log(
            "songdetail Activity " +
                    " requestCode = $requestCode, resultCode = $resultCode"
        )
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful result for request 5544 is passed on, to the fragment found by its
        // tag; other results stop at the superclass.
        if (requestCode == 5544) {
            if (resultCode == Activity.RESULT_OK) {
                supportFragmentManager.findFragmentByTag("SongDetailFragment")?.let {
                    (it as SongDetailFragment).onActivityResult(requestCode, resultCode, data)
                }
            }
        }
    }

    companion object {
        private const val DEFAULT_TAB_ID: String = "new_pop"
        const val SONG_TYPE_EARLY = "early"
        const val SONG_TYPE_HQ = "hq"
        const val SONG_TYPE_NORMAL = "normal"
        /**
         * Shared across all instances: launchers replace its contents and onCreate adds log_extra
         * and song_id, so the newest launch's map is what an open detail screen uses when it later
         * shares.
         */
        var sRefer: HashMap<String, String> = HashMap()
        /**
         * Returns the same map object as sRefer, not a copy.
         */
        val refer: HashMap<String, String>
            get() = sRefer

        fun startActivityById(
            context: Context,
            songId: Long,
            tab: String? = null,
            refer: HashMap<String, String>? = null,
            isChorusIn: Boolean = false,
            // Other names callers give the refer map.
            extra: HashMap<String, String>? = null,
            logExtra: HashMap<String, String>? = null
        ) {
            // The shared map is filled only after startActivity returns; onCreate reads it when
            // the new activity is created. The first non-null of refer, extra and logExtra
            // replaces the map's contents, and when all three are null the previous launch's
            // entries stay.
            val intent = Intent(context, SongDetailActivity::class.java)
            intent.putExtra("SONG_ID", songId)
            intent.putExtra("TAB", tab)
            intent.putExtra("from_chorus", isChorusIn)
            context.startActivity(intent)
            (refer ?: extra ?: logExtra)?.let {
                SongDetailActivity.refer.clear()
                SongDetailActivity.refer.putAll(it)
            }
        }

        fun startActivityWithSong(
            context: Context,
            song: Song,
            tab: String?,
            refer: HashMap<String, String>?,
            intentFlag: Int,
            defaultHg: Boolean,
            needForceUseIntentTab: Boolean,
            isChorusIn: Boolean
        ) {
            val intent = Intent(context, SongDetailActivity::class.java)
            intent.putExtra("SONG", song)
            intent.putExtra("TAB", tab)
            intent.putExtra("song_default_high", defaultHg)
            intent.putExtra("need_force_use_intent_tab", needForceUseIntentTab)
            intent.putExtra("from_chorus", isChorusIn)
            // An intentFlag of 0 or below adds no flags, and a null refer leaves the shared map as
            // it was.
            if (intentFlag > 0)
                intent.addFlags(intentFlag)
            context.startActivity(intent)
            refer?.let {
                this@Companion.refer.clear()
                this@Companion.refer.putAll(it)
            }
        }

        fun startActivityWithSong(
            context: Context,
            song: Song,
            tab: String? = null,
            refer: HashMap<String, String>? = null,
            defaultHg: Boolean = false,
            needForceUseIntentTab: Boolean = false,
            isChorusIn: Boolean = false
        ) {
            // Passes 0 as intentFlag, so no extra intent flags are set.
            startActivityWithSong(
                context,
                song,
                tab,
                refer,
                0,
                defaultHg,
                needForceUseIntentTab,
                isChorusIn
            )
        }

        /**
         * startActivityWithSong with its defaults; callers name the refer map refer, extra,
         * logMap, props, referExtra or intentRefer. invokeMember opens the high quality version.
         */
        fun startActivityWithSongDefaults(
            context: Context,
            song: Song,
            tab: String? = null,
            refer: Map<String, String?>? = null,
            extra: Map<String, String?>? = null,
            logMap: Map<String, String?>? = null,
            props: Map<String, String?>? = null,
            referExtra: Map<String, String?>? = null,
            intentRefer: Map<String, String?>? = null,
            invokeMember: Boolean = false
        ) {
            // The first non-null of the six maps is used, and entries with null values are
            // dropped, e.g. {a to x, b to null} becomes {a to x}. invokeMember arrives in onCreate
            // as defaultHg.
            val map = refer ?: extra ?: logMap ?: props ?: referExtra ?: intentRefer
            val referMap = map?.let { m ->
                HashMap<String, String>().apply { m.forEach { (k, v) -> if (v != null) put(k, v) } }
            }
            startActivityWithSong(context, song, tab, referMap, defaultHg = invokeMember)
        }

        /**
         * startActivityWithSongDefaults for the callers that name the refer map extras, map,
         * uBizData or extraTracker (values kept as their strings).
         */
        fun startActivityWithSong(
            context: Context,
            song: Song,
            extras: Map<String, *>? = null,
            map: Map<String, *>? = null,
            uBizData: Map<String, *>? = null,
            extraTracker: Map<String, *>? = null
        ) {
            // Values become strings with toString, e.g. the number 42 becomes the text 42, and
            // null values stay null so the defaults form drops them.
            val named = extras ?: map ?: uBizData ?: extraTracker
            startActivityWithSongDefaults(context, song, refer = named?.mapValues { it.value?.toString() })
        }

        /** The short launcher form; callers name the refer map refer, extra or params. */
        fun start(
            activity: Context,
            song: Song,
            refer: Map<String, String?>? = null,
            extra: Map<String, String?>? = null,
            params: Map<String, String?>? = null
        ) = startActivityWithSongDefaults(activity, song, refer = refer ?: extra ?: params)
    }
}
