/*
 * Runs the search screen and the ways other screens open it. Each companion builder packs launch
 * options into Intent extras. onCreate reads them back into fields and the view model, merges the
 * two refer maps, and adds SearchMainFragment into R.id.content. A song chosen through the view
 * model's startDownload reaches downLoadSong, which either reports the song at once or shows a
 * download dialog; both paths end by posting LiveRoomDataEvent and finishing. EventBus subscribers
 * close the page on RoomIdEvent and change the page number that decides whether the mini player is
 * attached.
 */
package com.telmezo.android.renvolix.section.search

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.log.AnalyticsTracker
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.common.log.UmengLogger
import com.telmezo.android.renvolix.data.bean.Song
import com.telmezo.android.renvolix.databinding.ActivitySearchBinding
import com.telmezo.android.renvolix.liveroom.log.LiveRoomLog
import com.telmezo.android.renvolix.media.player.MiniPlayer
import com.telmezo.android.renvolix.section.experiment.ReinstallPetitionDialog
import com.telmezo.android.renvolix.section.ktv.choose.KtvSongDownloadDialogFragment
import com.telmezo.android.renvolix.section.sing.download.SingDownloader
import com.telmezo.android.renvolix.utils.KaraImmersionManager
import com.telmezo.android.renvolix.utils.addFragment
import com.telmezo.android.renvolix.utils.launchWithScope
import com.telmezo.android.renvolix.utils.toInt
import dagger.hilt.android.AndroidEntryPoint
import app.eventbus.EventBusHelper
import app.event.LiveRoomDataEvent
import app.event.MediaType2
import app.event.RoomIdEvent
import app.event.SearchPageEvent
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

@AndroidEntryPoint
class SearchActivity : Hilt_SearchActivity<ActivitySearchBinding>() {


    /**
     * Filled only from the SEARCHBTNTEXT extra, so it stays null when the launcher passed no
     * button text.
     */
    var searchBtntext: String? = null
    var forwardType: String? = null
    var fromWeb = false
    var forChooseSong = false
    var wishId: String? = null
    var fromLocalWishwall = false
    /**
     * The default 100 matches the getIntExtra fallback in onCreate. startSongSearch treats any
     * other rate as a speed-rate pick and gives the button the next-song text.
     */
    var speedRate = 100

    val viewModel: SearchViewModel by viewModels()


    /**
     * Filled from the SEARCHREFER JSON in onCreate. When merged with EXTRA, its entries are put
     * last, so they win on duplicate keys.
     */
    var searchRefer = HashMap<String, String>()
    override fun bindingView() = ActivitySearchBinding.inflate(layoutInflater)

    companion object {

        const val BY_LIVEROOM = "liveroom"
        const val BY_MY_WORK = "my_work"
        const val BY_PUBLISH = "publish"
        const val BY_DYNAMIC_SINGER = "dynamic_singer"
        const val BY_DYNAMIC_SONG = "dynamic_song"
        // Request code used only by startRootSearchForResult; the other for-result launchers pass
        // the literal 2048.
        const val CHOOSE_SONG_TO_VIDEO_SEARCH = 1202

        // A general search that is not limited to songs. The EXTRA map is stored as a Serializable
        // and read back in onCreate with getSerializableExtra.
        fun startSearch(
            context: Context, refer: String? = null, extra: HashMap<String, String>? = null
        ) {
            val searchIntent = Intent(context, SearchActivity::class.java).apply {
                // Android needs FLAG_ACTIVITY_NEW_TASK to start an activity from a context that is
                // not an activity, such as the application context.
                if (context !is Activity) {
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
                putExtra("SEARCHSONG", false)
                putExtra("REFER", refer)
                putExtra("EXTRA", extra)
            }
            context.startActivity(searchIntent)
        }

        /** A search page opened with a preset keyword; refer names the entrance (e.g. "simple_sing_search"). */
        fun startSearchWithKeyword(context: Context, from: String? = null, keyword: String? = null) {
            val searchIntent = Intent(context, SearchActivity::class.java).apply {
                if (context !is Activity) {
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
                putExtra("SEARCHSONG", false)
                putExtra("REFER", from)
                putExtra("SEARCH_KEY_WORDS", keyword)
            }
            context.startActivity(searchIntent)
        }

        /** The home search bar's form: a search page with the bar's keyword. */
        fun startSearchFromBar(context: Context, keyword: String? = null) =
            startSearchWithKeyword(context, keyword = keyword)

        /** start(context, refer, keyWord = ..): startSearchWithKeyword. */
        fun start(context: Context, refer: String?, keyWord: String?) =
            startSearchWithKeyword(context, refer, keyWord)

        /** start(activity, refer, btn, hint, wishId): picks a song for a wish (startChooseSong). */
        fun start(context: Activity, referParams: String?, btnText: String?, hintText: String?, wishId: String?) =
            startChooseSong(context, referParams, btnText, hintText, wishId)

        /** start(activity, refer, btn, hint, forwardType, wishId, rate): picks a song for a web page (startSongSearch). */
        fun start(
            context: Activity,
            referParams: String?,
            btnText: String?,
            hintText: String?,
            forwardType: String?,
            wishId: String?,
            songRate: Int?
        ) = startSongSearch(context, referParams, btnText, hintText, forwardType, wishId, songRate)

        /** The chorus home's form: searchType is the tab shown first ("chorus" or "song"). */
        fun launchSearch(context: Context, searchType: String? = null, fromChorus: Boolean = false) =
            startChorusSearch(context, defaultShowTab = searchType, isChorusIn = fromChorus)

        // The launcher with the most options. keyWords becomes viewModel.keyWords, defaultShowTab
        // becomes viewModel.defaultShowTab, and isChorusIn becomes the activity's isChorusIn
        // field.
        fun startChorusSearch(
            context: Context,
            refer: String? = null,
            extra: HashMap<String, String>? = null,
            keyWords: String? = null,
            defaultShowTab: String? = null,
            isChorusIn: Boolean = false
        ) {
            val searchIntent = Intent(context, SearchActivity::class.java).apply {
                if (context !is Activity) {
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
                putExtra("SEARCHSONG", false)
                putExtra("REFER", refer)
                putExtra("EXTRA", extra)
                putExtra("SEARCH_KEY_WORDS", keyWords)
                putExtra("SEARCH_DEFAULT_SHOW_TAB", defaultShowTab)
                putExtra("from_chorus", isChorusIn)
            }
            context.startActivity(searchIntent)
        }

        // A song-only search started for result with request code 2048. Button text: a non-blank
        // btnText is used as given; otherwise any songRate other than 100 gives the next-song
        // string. For example, btnText "" with songRate 150 shows the next-song text, and songRate
        // 100 leaves no button text.
        fun startSongSearch(
            context: Activity,
            referParams: String?,
            btnText: String?,
            hintText: String?,
            forwardType: String?,
            wishId: String?,
            songRate: Int?
        ) {
            val searchIntent = Intent(context, SearchActivity::class.java).apply {
                putExtra("SEARCHSONG", true)
                if (!btnText.isNullOrBlank()) {
                    putExtra("SEARCHBTNTEXT", btnText)
                } else if (songRate != 100) {
                    // 倍速点歌 “下一首”
                    putExtra("SEARCHBTNTEXT", context.getString(R.string.player__next_song))
                }

                // Blank hint and refer values are left out, so onCreate keeps the view model's
                // hint and an empty searchRefer.
                if (!hintText.isNullOrBlank()) {
                    putExtra("SEARCHINTEXT", hintText)
                }
                if (!referParams.isNullOrBlank()) {
                    putExtra("SEARCHREFER", referParams)
                }
                putExtra("forward_type", forwardType)
                // Always true here, which sets fromWeb in onCreate.
                putExtra("from_webview", true)
                putExtra("wish_id", wishId)
                putExtra("speed_rate", songRate)
            }
            context.startActivityForResult(
                searchIntent, 2048
            )
        }

        // Unlike the other song launchers, this writes the button and hint text even when they are
        // the default empty strings.
        fun startLocalWishwallSearch(
            context: Activity, referParams: String, btnText: String = "", hintText: String = ""
        ) {
            val searchIntent = Intent(context, SearchActivity::class.java).apply {
                putExtra("SEARCHSONG", true)
                putExtra("SEARCHBTNTEXT", btnText)
                putExtra("SEARCHINTEXT", hintText)
                putExtra("SEARCHREFER", referParams)
                putExtra("from_local_wishwall", true)
            }
            context.startActivityForResult(
                searchIntent, 2048
            )
        }

        // Marks both from_local_wishwall and choose_song. It writes no forward_type or speed_rate,
        // so onCreate leaves forwardType null and speedRate at 100.
        fun startChooseSong(
            context: Activity,
            referParams: String?,
            btnText: String?,
            hintText: String?,
            wishId: String?,
        ) {
            val searchIntent = Intent(context, SearchActivity::class.java).apply {
                putExtra("SEARCHSONG", true)
                if (!btnText.isNullOrBlank()) {
                    putExtra("SEARCHBTNTEXT", btnText)
                }

                if (!hintText.isNullOrBlank()) {
                    putExtra("SEARCHINTEXT", hintText)
                }
                if (!referParams.isNullOrBlank()) {
                    putExtra("SEARCHREFER", referParams)
                }
                putExtra("from_local_wishwall", true)
                putExtra("choose_song", true)
                putExtra("wish_id", wishId)
            }
            context.startActivityForResult(
                searchIntent, 2048
            )
        }

        // SEARCHROOT is passed to viewModel.setRootPage in onCreate and then copied to
        // ReinstallPetitionDialog.searchRoot.
        fun startRootSearch(
            context: Context, root: String, refer: String? = null,
            extra: HashMap<String, String>? = null
        ) {
            val searchIntent = Intent(context, SearchActivity::class.java).apply {
                if (context !is Activity) {
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
                putExtra("SEARCHROOT", root)
                putExtra("SEARCHSONG", false)
                putExtra("REFER", refer)
                putExtra("EXTRA", extra)
            }
            context.startActivity(searchIntent)
        }

        // root may be null. getStringExtra then returns null, setRootPage is skipped, and the view
        // model keeps its own root page.
        fun startRootSearchForResult(
            context: Activity, root: String? = null, refer: String? = null,
            extra: HashMap<String, String>? = null
        ) {
            val searchIntent = Intent(context, SearchActivity::class.java).apply {
                putExtra("SEARCHROOT", root)
                putExtra("SEARCHSONG", false)
                putExtra("REFER", refer)
                putExtra("EXTRA", extra)
            }
            context.startActivityForResult(searchIntent, CHOOSE_SONG_TO_VIDEO_SEARCH)
        }
    }

    /**
     * Set from the from_chorus extra in onCreate.
     */
    var isChorusIn = false

    /**
     * Covers the unchecked casts to HashMap<String, String> and to Triple<*, String, String>
     * below.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        intent?.getStringExtra("SEARCHBTNTEXT")?.let { searchBtntext = it }
        // Expects a JSON object and copies each key's string value. For example, {"from":"wish"}
        // gives searchRefer["from"] = "wish". Bad JSON is caught and ignored, so any entries
        // copied before the failure remain.
        intent?.getStringExtra("SEARCHREFER")?.let {
            try {
                val jobj = JSONObject(it)
                jobj.keys().forEach { key ->
                    jobj.getString(key)?.let { value ->
                        searchRefer[key] = value
                    }
                }
            } catch (e: Exception) {

            }
        }
        intent?.getStringExtra("forward_type")?.let { forwardType = it }
        // getBooleanExtra never returns null; the safe call only guards against a null intent.
        intent?.getBooleanExtra("from_webview", false)?.let { fromWeb = it }
        intent?.getBooleanExtra("choose_song", false)?.let { forChooseSong = it }
        intent?.getStringExtra("wish_id")?.let { wishId = it }
        intent?.getBooleanExtra("from_local_wishwall", false)?.let {
            fromLocalWishwall = it
        }

        // A launcher that did not write speed_rate leaves the default of 100.
        intent?.getIntExtra("speed_rate", 100)?.let {
            speedRate = it
        }
        intent?.getStringExtra("SEARCHINTEXT")?.let { viewModel.searchHinttext = it }
        intent?.getBooleanExtra("SEARCHSONG", false)?.let { viewModel.isSongOnly = it }
        intent?.getStringExtra("SEARCHROOT")?.let { viewModel.setRootPage(it) }
        // Must come after the SEARCHROOT line so the static field receives the root just set, or
        // the view model's own root when none was passed.
        ReinstallPetitionDialog.searchRoot = viewModel.getRootPage()
        intent?.getStringExtra("SEARCH_KEY_WORDS")?.let { viewModel.keyWords = it }
        intent?.getStringExtra("SEARCH_DEFAULT_SHOW_TAB")?.let { viewModel.defaultShowTab = it }
        intent?.getBooleanExtra("from_chorus", false)?.let { isChorusIn = it }
        val refer = intent?.getStringExtra("REFER")
        // EXTRA entries go in first and searchRefer entries second. For example, EXTRA {from=a}
        // and SEARCHREFER {"from":"b"} give from=b to the fragment.
        val tempSearchRefer = HashMap<String, String>()
        val extra = intent?.getSerializableExtra("EXTRA") as? HashMap<String, String>
        if (extra != null) {
            tempSearchRefer.putAll(extra)
        }
        tempSearchRefer.putAll(searchRefer)
        addFragment(this, SearchMainFragment.newInstance(refer, tempSearchRefer), R.id.content)
        UmengLogger.instance.logUmengLabel("search", "enter")
        AnalyticsTracker.instance.trackFirstOpenSearch()


        // The view model emits a triple of song, refer and metadata; each emission opens one
        // download flow.
        viewModel.startDownload.observe(this) {
            downLoadSong(it.first, it.second, it.third)
        }
        lifecycleScope.launchWithScope {
            // Collection is cancelled when the activity leaves RESUMED and restarted on the next
            // resume, so room popups appear only while this page is in the foreground.
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                launchWithScope {
                    viewModel.avatarRepository.dialogRequestsFlow.collect { value ->
                        when (value.action) {
                            // Only requests with action 101 are handled; every other action is
                            // ignored.
                            101 -> {
                                viewModel.avatarRepository.showRoomPopup(this@SearchActivity, value) {
                                    // Only a Triple whose first element is a Song reaches
                                    // chooseSongToDownload; otherwise the popup callback returns
                                    // without starting a download.
                                    val q = value.data as? Triple<*, String, String> ?: return@showRoomPopup
                                    viewModel.chooseSongToDownload(
                                        song = q.first as? Song ?: return@showRoomPopup,
                                        refer = q.second,
                                        metaData = q.third
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }

        ReinstallPetitionDialog.resetSearch()
        // Sets the notification container's top margin to the status bar height so it sits below
        // the status bar. This applies only when its layout params are FrameLayout params.
        val layoutParams = mViewBinding.mainNotificationContainer.layoutParams
        val layoutParams2 = layoutParams as? FrameLayout.LayoutParams
        layoutParams2?.topMargin = KaraImmersionManager.getStatusBarHeightSafe(this)
    }

    /**
     * If the song can be sung and its guide file is already downloaded, the success listener runs
     * at once and no dialog is shown. Otherwise the dialog gets the listener and the download runs
     * there. Both paths share the same logging, event post and finish.
     */
    private fun downLoadSong(song: Song, refer: String, metaData: String?) {
        if (song == null) {
            return
        }
        val dialog = KtvSongDownloadDialogFragment().apply {
            this.refer = refer
        }
        // Runs before the branch, so the click is tracked on both the direct path and the dialog
        // path.
        SearchTracker.instance.trackClickSong(song, "song", "live_room")
        val successListener = object : KtvSongDownloadDialogFragment.SongSuccessListener {
            override fun onSongDownloaded(song: Song) {
                // The order_song event carries the shared live-room params plus the room, owner
                // and song fields. mix_type is "1" only when isHq is 1 and the user is a member.
                // For example, an HQ song chosen by a non-member gives "0".
                val data = HashMap<String, String>()
                data.putAll(LiveRoomLog.getCommonParams())
                data["room_id"] = viewModel.roomId
                data["owner_id"] = viewModel.ownerUid
                data["song_id"] = song?.id.toString()
                data["song_is_hq"] = song?.isHq.toString()
                data["mix_type"] =
                    ((song?.isHq == 1 && AccountManager.instance.isMember)).toInt().toString()

                data["is_member"] = AccountManager.instance.isMember.toInt().toString()
                AppLog.logEvent("ktv_room", "order_song", data)
                // The metadata is attached before the event is posted, so subscribers to
                // LiveRoomDataEvent receive it with the song.
                song?.localMetadata = metaData
                EventBusHelper.instance.post(
                    LiveRoomDataEvent(
                        MediaType2.SONG, song, null
                    )
                )

                // This finishes the search page, whether or not the dialog was shown.
                this@SearchActivity.finish()
            }
        }

        // Both conditions must hold to skip the dialog. A singable song whose guide at guidePath
        // has not been downloaded still goes through the dialog.
        if (song.ableToSing() && SingDownloader.getInstance(App.getAppContext())
                .isGuideDownloaded(song.guidePath)
        ) {
            successListener.onSongDownloaded(song)
            return
        } else {
            dialog.successListener = successListener
        }


        // Reached only on the dialog path, with the success listener already set.
        dialog.showSongDownloadDialog(song, this)
    }

    override fun onDestroy() {
        // Clears the keyword that SearchTracker holds before the activity is torn down.
        SearchTracker.instance.resetKeyword()
        super.onDestroy()
    }

    override fun getPathId(): String {
        return "search"
    }

    override fun isAttachMiniPlayer(): Boolean {
        // The mini player is attached only while the current page is 2. The starting value 3 means
        // it is not attached until a SearchPageEvent sets page 2.
        return page == 2
    }

    /**
     * Returning null supplies no status bar view; the notification container's margin in onCreate
     * keeps it below the status bar.
     */
    override fun getStatusBarView(): View? {
        return null
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLiveRoomFinishEvent(event: RoomIdEvent) {
        finish()
    }

    var page = 3

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: SearchPageEvent) {
        MiniPlayer.instance.detach(this)
        page = event.page
        MiniPlayer.instance.attach(this)
    }
}
