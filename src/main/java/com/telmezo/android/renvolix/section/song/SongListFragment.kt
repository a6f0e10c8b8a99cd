/*
 * Shows one paged song feed tab in a list and routes taps on its rows to singing, playback, song
 * detail or a parent song switcher. newInstance puts the feed and refer into the arguments, and
 * onViewCreated reads them back, builds the list and either shows the login prompt or the list.
 * The first load normally comes from onResume through checkAndRefresh, because lastRefreshTick
 * starts at zero. loadList fetches pages through a cache transformer and de-duplicates songs by id
 * in arrayMap before handing them to the adapter. Later reloads come from login and logout events,
 * member-state changes, retry, load-more and the refresh interval, and all of them share
 * pageIndex, arrayMap and lastRefreshTick.
 */
package com.telmezo.android.renvolix.section.song

import android.app.Activity
import android.os.Bundle
import android.view.View
import androidx.collection.ArrayMap
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.reflect.TypeToken
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.config.ClientConfigManager
import com.telmezo.android.renvolix.common.log.UmengLogger
import com.telmezo.android.renvolix.common.network.HttpManager
import com.telmezo.android.renvolix.common.storage.StoragePrefs
import com.telmezo.android.renvolix.data.bean.MV
import com.telmezo.android.renvolix.data.bean.Song
import com.telmezo.android.renvolix.data.bean.SongFeed
import com.telmezo.android.renvolix.data.bean.SongsResponse
import com.telmezo.android.renvolix.data.repository.AppStateStore
import com.telmezo.android.renvolix.databinding.FragmentSongListBinding
import com.telmezo.android.renvolix.liveroom.carriage.view.ChristmasBoxView
import com.telmezo.android.renvolix.section.experiment.ExperimentQuotaManager
import com.telmezo.android.renvolix.section.login.LoginActivity
import com.telmezo.android.renvolix.section.me.setting.tv.SongSwitchListener
import com.telmezo.android.renvolix.section.playback.PlaybackActivity
import com.telmezo.android.renvolix.section.singnew.SingActivity
import com.telmezo.android.renvolix.section.singnew.SingRepository
import com.telmezo.android.renvolix.utils.initRecyclerView
import com.telmezo.android.renvolix.utils.findActivity
import com.telmezo.android.renvolix.utils.launchAndRepeatWithVLF
import com.telmezo.android.renvolix.utils.setVisibleOrGone
import com.telmezo.android.renvolix.utils.toastErrorFragmentDefault
import com.telmezo.android.renvolix.utils.unwrapData
import com.telmezo.android.renvolix.widget.recyclerview.OnItemClickListener
import schedulers.IoScheduler
import app.event.ChristmasBoxEvent
import app.event.LoginEvent
import app.event.LogoutEvent
import app.eventbus.EventBusHelper
import app.stats.SingLogReporter
import io.reactivex.disposables.CompositeDisposable
import cache.CacheManager
import cachedata.CacheResult
import org.greenrobot.eventbus.ThreadMode
import cachestrategy.CacheStrategies
import org.greenrobot.eventbus.Subscribe
import debug.DebugLog
import mainthread.MainScheduler
import observer.ApiObserver

/**
 * The same instance is given to the adapter as its item click listener and its song detail
 * listener, so the adapter's row callbacks end in onClickItem and gotoSongDetail.
 */
class SongListFragment: Hilt_SongListFragment<FragmentSongListBinding>(), OnItemClickListener, SongListRecyclerAdapter.SongDetailListener {

    companion object {

        /**
         * Sets `feed` straight away, so the lateinit property is usable before the view exists;
         * onViewCreated reads it from the arguments again, which also covers a fragment restored
         * without this call.
         */
        fun newInstance(feed: SongFeed, refer: String = ""): SongListFragment {
            val songListFragment = SongListFragment()
            songListFragment.localPathId = feed.id
            songListFragment.arguments = Bundle().apply {
                putParcelable("SONG_FEED", feed)
                putString("REFER", refer)
            }
            // Reads the feed back from the bundle just built instead of assigning the parameter
            // directly; the result is the same feed.
            songListFragment.arguments?.getParcelable<SongFeed>("SONG_FEED")?.let { songFeed ->
                songListFragment.feed = songFeed
            }
            return songListFragment
        }

    }

    override fun bindingView(): FragmentSongListBinding {
        return FragmentSongListBinding.inflate(layoutInflater)
    }

    /**
     * Cleared, not disposed, in onDestroyView, so RxJava lets the same container take new requests
     * if the view is created again.
     */
    private var disposables = CompositeDisposable()

    /**
     * Counts attached song rows while the holiday box id is active; checkShowChristmasBoxView
     * compares it with a threshold.
     */
    private var christmasBoxViewCount = 0
    /**
     * Makes the box event fire at most once for each fragment instance.
     */
    private var hasShowChristmasBoxView = false
    private var refer = ""

    /**
     * Built once with an empty list and kept across view recreation; onDestroyView only detaches
     * it from the RecyclerView.
     */
    private val recyclerAdapter = SongListRecyclerAdapter(mutableListOf(), this, "", this, true)

    private lateinit var feed: SongFeed

    /**
     * Song ids already shown, used to drop repeats across pages; it is emptied when a refresh
     * response arrives.
     */
    private val arrayMap = ArrayMap<Long, Song>()

    private var lastScrollState: Int = 0

    /**
     * Read only on the sing-button path that calls startSingWithRepo; if it is still unset there,
     * Kotlin throws UninitializedPropertyAccessException.
     */
    lateinit var singRepository : SingRepository

    /**
     * Snapshot taken at construction; member-state emissions reload the list only when they differ
     * from it.
     */
    var lastMemberState: Int? = AccountManager.memberStateCodeStateFlow.value

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoginEvent(e: LoginEvent) {
        // A login event without a uid changes nothing.
        if (!e.hasUid()) {
            return
        }
        showLoginContent(false)
        loadList(true)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLogoutEvent(e: LogoutEvent) {
        // For login-only feeds the old rows stay in the adapter but are hidden behind the prompt;
        // loadComplete stops the loading view first.
        if (feed.needLogin) {
            mViewBinding.loadView.loadComplete()
            showLoginContent(true)
        } else {
            loadList(true)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registered here and unregistered in onDestroyView, so the event handlers, which touch
        // mViewBinding, only run while the view exists.
        EventBusHelper.register(this)

        //是否从tv功能进来
        refer = arguments?.getString("REFER") ?: ""

        // Without a feed argument the method returns before the list and listeners are set up.
        arguments?.getParcelable<SongFeed>("SONG_FEED")?.let {
            feed = it
        } ?: kotlin.run {
            return
        }
        initRecyclerView()
        initViews()
        recyclerAdapter.tabName = feed.id

        // No loadList call here; the first request comes from onResume once the view is set up.
        if (feed.needLogin && !AccountManager.isLoggedIn()) {
            mViewBinding.loadView.loadComplete()
            showLoginContent(true)
        } else {
            showLoginContent(false)
        }
    }

    private fun initRecyclerView() {
        mViewBinding.recyclerView.apply {
            itemAnimator = null
            setHasFixedSize(true)
            adapter = recyclerAdapter
            layoutManager = LinearLayoutManager(context.findActivity(), LinearLayoutManager.VERTICAL, false)
            initRecyclerView(this)
            addOnChildAttachStateChangeListener(object : RecyclerView.OnChildAttachStateChangeListener {
                override fun onChildViewAttachedToWindow(view: View) {
                    // Adapter positions are mapped to data positions; a negative or out-of-range
                    // result means the row is not a song and it is skipped.
                    val dataPos = recyclerAdapter.getDataPositionFromItemPosition(getChildAdapterPosition(view))
                    if (dataPos >= 0 && dataPos < recyclerAdapter.data.size && isVisible) {
                        val song = recyclerAdapter.data[dataPos]
                        val isKTVSong = song.type.isNullOrBlank()
                        var extQuery : HashMap<String, String>? = null
                        // Blank or null type counts as a KTV song; only semi_mv songs add the
                        // recommend tag to the view report.
                        if (!isKTVSong && (song.type == "semi_mv")) { // 拼接字段
                            extQuery = HashMap()
                            extQuery["song_recommend_tag"] = "recommend_semi_mv"
                        }
                        // Runs on every attach, so a row scrolled out and back in is reported
                        // again.
                        SingLogReporter.reportSongView(song, dataPos, feed.id, "tab", extQuery)

                        if (ChristmasBoxView.containsId(ChristmasBoxView.ID_SONG_HOME)) {
                            // Each attached song row adds one to the count while the box id is
                            // present.
                            ++christmasBoxViewCount
                            checkShowChristmasBoxView()
                        }
                    }
                }
                override fun onChildViewDetachedFromWindow(view: View) {

                }
            })
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    // Logs only when the state changes into idle, e.g. dragging, then settling,
                    // then idle logs once, and repeated idle callbacks log nothing.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE && lastScrollState != newState) {
                        UmengLogger.logEvent("song", "slide_${feed.id}")
                    }
                    lastScrollState = newState
                }
            })
        }
        recyclerAdapter.setRefer(refer)
    }

    private fun initViews() {
        // Retry restarts from page 0, while load-more asks for the next page.
        mViewBinding.loadView.setRetryListener {
            loadList(true)
        }
        mViewBinding.refreshLayout.setOnLoadMoreListener {
            loadList(false)
        }
        mViewBinding.loginBtn.setOnClickListener {
            activity?.run {
                LoginActivity.start(this, refer = "sing", extras = hashMapOf("action" to "placeholder_login"), showSkip = false)
            }
        }

        if (isHistoryTab()) {
            mViewBinding.loadView.setEmptyText(getString(R.string.Profile_SingFirstSong))
        }

        // lastMemberState is updated before reloading, so repeated equal emissions trigger no
        // further loads.
        launchAndRepeatWithVLF {
            AccountManager.memberStateCodeSharedFlow.collect {
                if (lastMemberState != it) {
                    lastMemberState = it
                    loadList(true)
                }
            }
        }

        // Any change in the song-times quota redraws every row.
        ExperimentQuotaManager.songTimesLiveData.observe(viewLifecycleOwner) {
            recyclerAdapter.notifyDataSetChanged()
        }
    }

    private fun isHistoryTab() = ("song_feed_tab_history" == feed.id)

    /**
     * Zero-based page of the last request; load-more raises it first and onError lowers it again.
     */
    private var pageIndex = 0
    /**
     * Set only in onNext, so a failed load is retried on the next onResume.
     */
    private var lastRefreshTick = 0L // 上一次刷新时间戳

    private fun checkAndRefresh() {
        if (feed.needLogin && !AccountManager.isLoggedIn()) { // 需要登录才能访问
            return
        }
        val tick = System.currentTimeMillis()
        // refreshInterval is in seconds; with 300, a reload happens once 300000 ms have passed
        // since the last successful response.
        if (tick - lastRefreshTick >= feed.refreshInterval * 1000) { // 超过刷新时间间隙
            loadList(true)
        }
    }

    /**
     * A refresh clears the adapter at request time, while arrayMap is cleared only when the
     * response arrives.
     */
    internal fun loadList(isRefresh: Boolean) {
        if (isRefresh) {
            pageIndex = 0
            recyclerAdapter.clear()
        } else {
            pageIndex++
        }

        // The cache key joins url, id and page; page 0 of every tab except song_feed_tab_rec reads
        // the cache first, and song_feed_tab_rec and all later pages use the network first.
        disposables.add(HttpManager.api.getSongFeedContent(feed.url, pageIndex, "", emptyMap()).unwrapData()
            .subscribeOn(IoScheduler.io())
            .compose(
                CacheManager.defaultCache()
                    .cacheTransformer("${feed.url}_${feed.id}_${pageIndex}",
                        object : TypeToken<SongsResponse>() {}.type,
                        if (pageIndex == 0) {
                            if (feed.id != "song_feed_tab_rec") {
                                CacheStrategies.cacheFirst()
                            } else {
                                CacheStrategies.networkFirst()
                            }
                        } else CacheStrategies.networkFirst()
                    )
            )
            .observeOn(MainScheduler.main())
            .subscribeWith(object : ApiObserver<CacheResult<SongsResponse>>() {
                override fun onNext(result: CacheResult<SongsResponse>) {
                    val songsResponse = result.data
                    DebugLog.log("songlistfragment load key:${feed.url}_${feed.id}_${pageIndex} ${result.source} hasData=${result.data != null} ${result.time}")
                    // 提前点歌
                    val earlySid = songsResponse.earlysid ?: 0L
                    if (feed.id == "song_feed_tab_early") {
                        if (earlySid > 0 && isRefresh) {
                            StoragePrefs.defaultPrefs().edit().apply {
                                putLong("song_feed_tab_early_key_server", earlySid) //服务端最新获取的排序id
                                putLong("song_feed_tab_early_key_click", earlySid) //上屏点击的排序id
                            }
                        }
                    }
                    lastRefreshTick = System.currentTimeMillis()

                    // hasMore 0 blocks further load-more; any other value resets the flag, so a
                    // refresh after reaching the end allows paging again.
                    mViewBinding.refreshLayout.finishLoadMore()
                    if (songsResponse.hasMore == 0) {
                        mViewBinding.refreshLayout?.finishLoadMoreWithNoMoreData()
                    } else {
                        mViewBinding.refreshLayout?.setNoMoreData(false)
                    }

                    if (isRefresh) {
                        arrayMap.clear()
                    }

                    // 新的数据集
                    val dataList = mutableListOf<Song>()
                    // Skips ids already seen, within this page or earlier ones, e.g. page 0 with
                    // ids 1, 2, 3, then page 1 with 3 and 4 adds only 4.
                    songsResponse.songs?.forEach { song ->
                        if (arrayMap.containsKey(song.id).not()) {
                            dataList.add(song)
                            arrayMap[song.id] = song
                        }
                    }
                    // With nothing new and an empty adapter, any challenge is cleared and the
                    // empty view shown; with existing rows, such as a load-more that returned only
                    // duplicates, loading just completes.
                    if (dataList.isEmpty()) {
                        if (recyclerAdapter.data.isEmpty()) {
                            if (songsResponse.challenge != null || recyclerAdapter.challenge != null) {//清空挑战赛数据
                                recyclerAdapter.refreshChallenge(null)
                                mViewBinding.loadView.setEmptyRetry(true)
                                mViewBinding.loadView.setEmptyText(App.context.getString(R.string.Tips_NoContents))
                            }
                            mViewBinding.loadView.loadEmpty()
                        } else {
                            mViewBinding.loadView.loadComplete()
                        }
                        // Returning here leaves the challenge and list untouched.
                        return
                    }
                    // Every non-empty page, load-more included, passes its own challenge value,
                    // which may be null.
                    recyclerAdapter.refreshChallenge(songsResponse.challenge)
                    mViewBinding.loadView.loadComplete()
                    if (isRefresh) {
                        recyclerAdapter.refresh(dataList)
                    } else {
                        recyclerAdapter.onLoadMore(dataList)
                    }
                }

                override fun onError(e: Throwable) {
                    // Rolls the page back so the next load-more asks for the same page again, e.g.
                    // a failed page 3 leaves pageIndex at 2.
                    if (!isRefresh && pageIndex > 0) {
                        pageIndex--
                    }
                    mViewBinding.refreshLayout.finishLoadMore()
                    // With rows already shown, only the toast reports the error.
                    if (recyclerAdapter.data.isEmpty()) {
                        mViewBinding.loadView.loadFail()
                    }
                    this@SongListFragment.toastErrorFragmentDefault(e)
                }

                override fun onComplete() {
                }
            }))
    }

    /**
     * The login prompt and the refresh layout are always shown one at a time.
     */
    private fun showLoginContent(show: Boolean) {
        mViewBinding.noLoginLayout.setVisibleOrGone(show)
        mViewBinding.refreshLayout.setVisibleOrGone(!show)
    }

    override fun onResume() {
        super.onResume()
        // Apart from the buttons and events, onResume is where the list is loaded, subject to the
        // login and interval checks.
        if (isAdded) {
            checkAndRefresh()
        }
    }

    override fun onDestroyView() {
        // The adapter is detached and requests cleared before unregistering, so no response or
        // event updates a view that is being destroyed.
        mViewBinding.recyclerView?.adapter = null
        disposables.clear()
        EventBusHelper.unregister(this)
        super.onDestroyView()
    }

    /**
     * Always starts playback automatically with the tab refer and the given tracking extras.
     */
    private fun toPlayback(ctx: Activity, mv: MV, referExtra: HashMap<String, String>) {
        PlaybackActivity.launchWithAction(mv, null, ctx, "tab", referExtra, autoPlay = true)

    }

    override fun getPathLevel(): Int {
        return 2
    }

    override fun getPathId(): String {
        return ""
    }

    override fun getPathMutex(): Boolean {
        return true
    }

    /**
     * In TV_SING mode every song tap only forwards the song to a SongSwitchListener parent;
     * otherwise the sing button and the rest of the row take separate paths.
     */
    override fun onClickItem(view: View, position: Int, data: Any?) {
        activity?.run {
            if (data !is Song) {
                return
            }

            val isTVSing = refer == "TV_SING"
            if (isTVSing) {
                val parentFragment = parentFragment
                if (parentFragment is SongSwitchListener) {
                    parentFragment.switchSong((data as Song), feed.id)
                }
                return
            }
            val referExtra = hashMapOf<String, String>("refer" to "tab")
            referExtra["tab_id"] = feed.id
            // Sing button: a semi_mv song opens its chorus MV in the recorder when the canary
            // sing_recorder flag is true and in playback otherwise; other songs open the recorder
            // if it is enabled or feedback can show, and the detail page if not.
            if (view.id == R.id.song_item_sing_btn) {
                if ((data as Song?)?.type == "semi_mv") {
                    UmengLogger.logEvent("song", "click_recommend_semi_sing")
                    referExtra["song_recommend_tag"] = "recommend_semi_mv"
                    if (ClientConfigManager.getClientConfig().canary?.sing_recorder == true) {
                        (data as Song?)?.chorusMV?.run {
                            SingActivity.startSingWithMv(requireActivity(), this, referExtra)
                        }
                    } else {
                        (data as Song?)?.chorusMV?.let {
                            toPlayback(this, it, referExtra)
                        }
                    }
                } else if (ClientConfigManager.isSingRecorderEnabled() || AppStateStore.instance.canShowFeedback()) { //跳转默认录制页面
                    SingActivity.startSingWithRepo(this@run,
                        recyclerAdapter.data[position].apply {
                            // This changes the song object held in the adapter list, not a copy.
                            vocalType = -1
                        },
                        trackingData = referExtra,
                        singRepository = singRepository,
                        from = "tab"
                    )
                } else {
                    gotoSongDetail(view, recyclerAdapter.data[position])
                }

            } else {
                val song = data as Song
                // A row tap on a semi_mv song plays its chorus MV and does nothing when chorusMV
                // is null; other songs open the detail page.
                if (song.type == "semi_mv") {
                    UmengLogger.logEvent("song", "click_recommend_semi")
                    referExtra["song_recommend_tag"] = "recommend_semi_mv"
                    song.chorusMV?.let {
                        toPlayback(this, it, referExtra)
                    }
                } else {
                    gotoSongDetail(view, recyclerAdapter.data[position])

                }
            }

        }
    }

    /**
     * Also called by the adapter; TV_SING mode forwards to the parent just as onClickItem does.
     */
    override fun gotoSongDetail(view: View, song: Song) {
        if (refer == "TV_SING") {
            val parentFragment = parentFragment
            if(parentFragment is SongSwitchListener){
                parentFragment.switchSong(song, feed.id)
            }
            return
        }
        activity?.run {
            val referExtra =
                hashMapOf<String, String>("refer" to "tab").apply {
                    put("tab_id", feed.id)
                }

            // Listed tabs log events named after their id, e.g. song_feed_tab_hot logs
            // click_from_song_feed_tab_hot, and any other id logs the songlist variants; a score
            // event is added when canScore is 1.
            when (feed.id) {
                "song_feed_tab_rec",
                "song_feed_tab_hot",
                "song_feed_tab_new",
                "song_feed_tab_member",
                "song_feed_hq",
                "song_feed_tab_early",
                "song_feed_tab_history" -> {
                    UmengLogger.logEvent("rank", "click_from_${feed.id}")
                    UmengLogger.logEvent("song", "click_song_detail_${feed.id}")
                    if ((song?.canScore == 1)) {
                        UmengLogger.logEvent("song", "click_song_detail_${feed.id}_score")
                    }
                }
                else -> {
                    UmengLogger.logEvent("rank", "click_from_songlist")
                    UmengLogger.logEvent("song", "click_song_detail_songlist")
                    if ((song?.canScore == 1)) {
                        UmengLogger.logEvent("song", "click_song_detail_songlist_score")
                    }
                }
            }
            UmengLogger.logEvent("rank", "click")
            // invokeMember is true only on the song_feed_hq tab for a song whose isFree is 0.
            SongDetailActivity.startActivityWithSongDefaults(this, song, referExtra = referExtra, invokeMember = feed.id == "song_feed_hq" && song?.isFree == 0)

        }
    }

    /**
     * The check is strictly greater than, so with a threshold of 5 the sixth attached row posts
     * the event, and only once.
     */
    fun checkShowChristmasBoxView() {
        if (christmasBoxViewCount > ChristmasBoxView.getSongFeedView()
            && !hasShowChristmasBoxView) {
            hasShowChristmasBoxView = true
            EventBusHelper.post(ChristmasBoxEvent())
        }
    }
}
