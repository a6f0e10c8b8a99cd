/*
 * Shows one song's ranked MV list for a single tab of the song detail screen, paged from the
 * network by cursor. newInstance stores the arguments. onViewCreated runs initViews, which builds
 * the adapter and wires load-more, retry, impression, member-status, relationship and player
 * observers; onResume then starts the first loadList. Each non-empty page either replaces or
 * extends the adapter data and rebuilds requestBean, which toPlayback hands to the playback
 * screen. Player events and ProgressRunnable, posted on a main-looper handler, push play state and
 * progress into the rows; pause and view destruction cancel those callbacks.
 */
package com.telmezo.android.renvolix.section.song

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import androidx.recyclerview.widget.LinearLayoutManager
import app.event.FollowChangedEvent
import app.eventbus.EventBusHelper
import app.stats.SingLogReporter
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.baseview.KaraFragment
import com.telmezo.android.renvolix.common.follow.RelationshipManager
import com.telmezo.android.renvolix.common.log.AnalyticsTracker
import com.telmezo.android.renvolix.common.log.UmengLogger
import com.telmezo.android.renvolix.common.network.HttpManager
import com.telmezo.android.renvolix.data.bean.MV
import com.telmezo.android.renvolix.data.bean.MvRankResp
import com.telmezo.android.renvolix.data.bean.Song
import com.telmezo.android.renvolix.data.bean.User
import com.telmezo.android.renvolix.databinding.FragmentSongRankBinding
import com.telmezo.android.renvolix.media.GlobalPlayer
import com.telmezo.android.renvolix.media.GlobalPlayerEvent
import com.telmezo.android.renvolix.media.player.MiniPlayer
import com.telmezo.android.renvolix.section.me.ProfileActivity
import com.telmezo.android.renvolix.section.playback.PlaybackActivity
import com.telmezo.android.renvolix.utils.PageRequest
import com.telmezo.android.renvolix.utils.addViewImpressionCallback
import com.telmezo.android.renvolix.utils.initRecyclerView
import com.telmezo.android.renvolix.utils.launchAndRepeatWithVLF
import com.telmezo.android.renvolix.utils.toastErrorFragmentDefault
import com.telmezo.android.renvolix.utils.unSubscribe
import com.telmezo.android.renvolix.utils.unwrapOnMainThread
import com.telmezo.basic.utils.UIUtils
import schedulers.IoScheduler
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import kotlinx.coroutines.flow.FlowCollector
import kotlin.math.abs
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import observer.ApiObserver

class SongRankFragment : KaraFragment<FragmentSongRankBinding>() {
    /**
     * Cursor sent with each request: set to "0" on refresh, then replaced by the next cursor from
     * each non-empty response.
     */
    private var pageIndex = ""
    private var songId = ""

    private var tab: String = SongRankFragment.TAB_POP
    /**
     * Tab the screen opened on; a request for this same tab sends refer "default", any other tab
     * sends an empty refer.
     */
    private var initTab: String = SongRankFragment.TAB_POP

    /**
     * Set by the first loadList call, before its request finishes, so onResume starts the initial
     * load only once even if that load fails; the retry listener handles reloads after that.
     */
    private var hasLoadList = false

    /**
     * Paging state rebuilt after every non-empty page and passed to the playback screen.
     */
    var requestBean: PageRequest? = null

    private var emptyStr = ""

    private val disposables = CompositeDisposable()

    /**
     * Extra analytics params: "type" starts as "normal" and is replaced by the provider's song
     * type when that type is non-empty; it is also merged into the adapter's refer map.
     */
    private val mExtra = HashMap<String, String>()

    /**
     * Last progress value pushed to the adapter; ProgressRunnable compares against it to skip tiny
     * changes.
     */
    private var mProgress = 0L

    /**
     * Set in onAttach only when the host implements SongTypeProvider; initViews dereferences it
     * with !!, so any other host crashes there.
     */
    private var listener: SongTypeProvider? = null

    private var mSong: Song? = null

    /**
     * Global player state exposed as LiveData so it can be observed with the view lifecycle owner.
     */
    private val playerState: LiveData<GlobalPlayerEvent> =
        GlobalPlayer.instance.playerState.asLiveData()

    /**
     * Main-looper handler, so ProgressRunnable updates adapter rows on the main thread.
     */
    private val handler = Handler(Looper.getMainLooper())

    private val updateProgressRunnable = ProgressRunnable()

    /**
     * Called from onViewCreated, so arguments from newInstance are already in place and the
     * binding exists.
     */
    private fun initViews() {
        songId = arguments?.getString(SONG_ID_K).orEmpty()
        tab = (arguments?.getString(TAB_K) ?: SongRankFragment.TAB_POP)
        initTab = (arguments?.getString(INIT_TAB_K) ?: SongRankFragment.TAB_POP)
        mSong = arguments?.getParcelable(SONG2_K)
        emptyStr = when(tab){
            SongRankFragment.TAB_NEW_POP -> getString(R.string.Rank_NewRankNull)
            SongRankFragment.TAB_VOCAL -> getString(R.string.Chorus_Join_NoList)
            // Gift tab on a song with canScore 0 shows the no-score text; any other gift song
            // shows the generic empty-rank text.
            SongRankFragment.TAB_GIFT -> if (mSong?.canScore == 0) getString(R.string.no_record_score) else getString(R.string.Rank_RankNull)
            else -> getString(R.string.Rank_RankNull)
        }
        mExtra["type"] = "normal"
        // Retry always reloads from the first page.
        mViewBinding.loadView.setRetryListener {
            mViewBinding.loadView.loading()
            loadList(true, songId, tab)
        }

        // Starts empty; loadList fills it through refresh or onLoadMore.
        val songRankList: ArrayList<MV> = ArrayList()
        recyclerAdapter = SongRankRvAdapter(
            songRankList,
            tab,
            object : SongRankRvAdapter.RankItemListener {
                override fun gotoPlayback(
                    view: View,
                    mv: MV,
                    action: PlaybackActivity.PlaybackAction?
                ) {
                    toPlayback(view, mv, action)
                }
            },
            UIUtils.getScreenWidth(context),
            "song_detail",
            HashMap<String, String>().apply {
                // SongDetailActivity.refer must be non-null here. mExtra is added after it, so
                // mExtra's "type" overrides any "type" already in refer.
                putAll(SongDetailActivity.refer!!)
                putAll(mExtra)
                put("refer_song_detail", "song_detail")
            },
            requestBean,
            tab,
            listener!!.getSongType()
        )

        mViewBinding.refreshLayout.setOnLoadMoreListener {
            //加载更多
            loadList(false, songId, tab)
        }
        with(mViewBinding.recyclerView) {
            adapter = recyclerAdapter
            layoutManager = LinearLayoutManager(context)
            initRecyclerView(this)
            isNestedScrollingEnabled = true

            // Vocal tab drops the top, left and right padding but keeps the bottom.
            if(tab == TAB_VOCAL){
                setPadding(0,0,0,paddingBottom)
            }
        }

        // Positions reported visible by the impression callback go to VisibleItemsObserver for
        // visit reporting.
        mViewBinding.recyclerView.addViewImpressionCallback(
            VisibleItemsObserver()::acceptNext
        )

        // 监听会员状态变化，刷新列表
        launchAndRepeatWithVLF {
            // The emitted value is ignored; any member-status emission makes the adapter refresh
            // its member-dependent rows.
            AccountManager.memberStatusFlow.collect(object : FlowCollector<Int?> {
                override suspend fun emit(value: Int?) {
                    recyclerAdapter?.memberStatusChange()
                }
            })
        }

        // 加关注回调的观察者
        RelationshipManager.observe2(viewLifecycleOwner, requireFollowObserver(), requireBlackObserver())

        // Events are applied only while this tab is visible to the user; a hidden tab ignores
        // them, and onResume resyncs progress when playback is running.
        playerState.observe(viewLifecycleOwner){ event->
            if (userVisibleHint && isVisible){
                when(event){
                    is GlobalPlayerEvent.OnPrepared ->{
                        MiniPlayer.getInstance().show()
                    }
                    is GlobalPlayerEvent.OnStart ->{
                        recyclerAdapter?.updateAdapterState(event.mv?.mvId, true)
                        // Removing before posting keeps a single progress loop alive when OnStart
                        // repeats.
                        handler.removeCallbacks(updateProgressRunnable)
                        handler.post(updateProgressRunnable)
                    }
                    is GlobalPlayerEvent.OnMvChanged ->{
                        // A changed MV marks its row playing only when it is not a first-time
                        // play.
                        if (event.mv != null && event.mv.isFirstTimePlay.not()){
                            recyclerAdapter?.updateAdapterState(event.mv.mvId, true)
                        }
                    }
                    is GlobalPlayerEvent.OnStop ->{
                        recyclerAdapter?.updateAdapterState(event.mv?.mvId, false)
                        // OnStop cancels the loop. OnCompleted and OnRelease below only clear the
                        // row, and the loop ends by itself once the player stops playing.
                        handler.removeCallbacks(updateProgressRunnable)
                    }
                    is GlobalPlayerEvent.OnCompleted ->{
                        recyclerAdapter?.updateAdapterState(event.mv?.mvId, false)
                    }
                    is GlobalPlayerEvent.OnRelease ->{
                        recyclerAdapter?.updateAdapterState(event.mv?.mvId, false)
                    }
                    else -> {}
                }
            }
        }
    }

    /**
     * Stays null until initViews, so every use is null-safe.
     */
    private var recyclerAdapter: SongRankRvAdapter? = null

    /**
     * Launches playback with the adapter's current MV list and requestBean so playback can keep
     * paging, then logs a tab-specific click event.
     */
    private fun toPlayback(view: View, mv: MV, action: PlaybackActivity.PlaybackAction?) {
        val activity: FragmentActivity? = activity
        if (activity != null) {
            val list = recyclerAdapter?.createMvList()
            PlaybackActivity.launchWithAction(
                mv,
                list,
                activity,
                SongDetailActivity.refer!!["refer"] ?: "",
                SongDetailActivity.refer?.apply{
                    put("refer_song_detail", "song_detail")
                    put("sub_tab_id", tab)
                    put("auto_play_source","song_detail:$tab")
                },
                action,
                null,
                null,
                true,
                null,
                requestBean,
            )
            // The "type" param is refreshed from the provider before every event.
            val songType = listener?.getSongType()
            if (!songType.isNullOrEmpty()) {
                mExtra["type"] = songType
            }
            // Gift logs payment_play; information and any other tab log nothing.
            when (tab) {
                TAB_POP -> {
                    UmengLogger.logEventWithParams(
                        "song_detail",
                        "click_popular_detail",
                        mExtra
                    )
                }
                TAB_GIFT -> {
                    UmengLogger.logEventWithParams(
                        "song_detail",
                        "payment_play",
                        mExtra
                    )
                }
                TAB_VOCAL -> {
                    UmengLogger.logEventWithParams(
                        "song_detail",
                        "click_chorus_join",
                        mExtra
                    )
                }
                TAB_CHALLENGE -> {
                    UmengLogger.logEventWithParams(
                        "song_detail",
                        "click_challenge_detail",
                        mExtra
                    )
                }
                TAB_NEW_POP -> {
                    UmengLogger.logEventWithParams(
                        "song_detail",
                        "click_new_hot_detail",
                        mExtra
                    )
                }
                else -> {

                }
            }
        }
    }

    /**
     * Opens the user's profile, then logs a tab-specific head-click event; the gift tab logs the
     * same payment_play event as toPlayback.
     */
    private fun toProfile(view: View, user: User) {
        val activity: FragmentActivity? = activity
        if (activity != null) {
            ProfileActivity.openProfile(user, activity, "song_detail")
            val songType = listener?.getSongType()
            if (!songType.isNullOrEmpty()) {
                mExtra["type"] = songType
            }
            when (tab) {
                TAB_POP -> {
                    UmengLogger.logEventWithParams(
                        "song_detail",
                        "click_popular_head",
                        mExtra
                    )
                }
                TAB_GIFT -> {
                    UmengLogger.logEventWithParams(
                        "song_detail",
                        "payment_play",
                        mExtra
                    )
                }
                TAB_VOCAL -> {
                    UmengLogger.logEventWithParams(
                        "song_detail",
                        "click_chorus_head",
                        mExtra
                    )
                }
                TAB_CHALLENGE -> {
                    UmengLogger.logEventWithParams(
                        "song_detail",
                        "click_challenge_head",
                        mExtra
                    )
                }
                TAB_NEW_POP -> {
                    UmengLogger.logEventWithParams(
                        "song_detail",
                        "click_new_hot_head",
                        mExtra
                    )
                }
                else -> {

                }
            }
        }
    }

    /**
     * Returns at once for a blank song id. A refresh resets the cursor, shows loading, clears the
     * rows and records the request time. The subscription joins disposables, which are disposed in
     * onDetach.
     */
    fun loadList(refresh: Boolean, songId: String, tab: String) {
        if (songId.isBlank()) {
            return
        }
        // This mapping has no gift case; it applies only when no empty text has been set yet, so
        // the text chosen in initViews or set through updateEmptyViewText is kept.
        if (emptyStr.isEmpty()) emptyStr = when(tab){
            SongRankFragment.TAB_NEW_POP -> getString(R.string.Rank_NewRankNull)
            SongRankFragment.TAB_VOCAL -> getString(R.string.Chorus_Join_NoList)
            else -> {
                getString(R.string.Rank_RankNull)
            }
        }
        hasLoadList = true
        if (refresh) {
            pageIndex = "0"
            mViewBinding.loadView.loading()
            recyclerAdapter?.clear()
            // onBlackChange reloads the vocal tab only when a change is newer than
            // lastRequestTimestamp.
            recordRequestTimestamp()
        }

        disposables.add(
            unwrapOnMainThread(
                HttpManager.api.getMvRank(
                    tab = tab, group = "song", groupId = songId, cursor = pageIndex,
                    refer = if (initTab == tab) "default" else "", newPopStrategy = false
                )
            ).subscribeWith(object : ApiObserver<MvRankResp>() {
                override fun onComplete() {
                }

                override fun onNext(t: MvRankResp) {
                    mViewBinding.refreshLayout.finishLoadMore()
                    // Only an explicit false ends paging here; a null hasMore leaves load-more
                    // open.
                    if (t.hasMore == false) {
                        mViewBinding.refreshLayout?.finishLoadMoreWithNoMoreData()
                    }
                    val items = t.items
                    // An empty page shows the empty view only when the list has no rows; otherwise
                    // the rows already shown stay. Returning here leaves the cursor and
                    // requestBean unchanged.
                    if (items.isNullOrEmpty()) {
                        if (recyclerAdapter?.data?.isEmpty() == true) {
                            mViewBinding.loadView.setEmptyText(emptyStr)
                            mViewBinding.loadView.loadEmpty()
                        } else {
                            mViewBinding.loadView.loadComplete()
                        }
                        return
                    }
                    // The next cursor comes from the response; when it is missing the cursor is
                    // kept and paging ends, so no page is requested again.
                    val nextCursor = t.pagination?.nextCursorStr
                    pageIndex = nextCursor ?: pageIndex
                    if (nextCursor == null) {
                        mViewBinding.refreshLayout?.finishLoadMoreWithNoMoreData()
                    }
                    // inNoMoreData covers both end signals. Example: hasMore true with no next
                    // cursor keeps the old cursor, finishes load-more and still sets inNoMoreData
                    // to true.
                    requestBean = PageRequest(
                        3,
                        "",
                        "cursor",
                        pageIndex,
                        "song_id",
                        songId,
                        "tab",
                        tab,
                        inNoMoreData = t.hasMore == false || nextCursor == null
                    )
                    mViewBinding.loadView.loadComplete()

                    if (refresh) {
                        // The current global MV is passed so the refreshed rows can show which one
                        // is playing.
                        recyclerAdapter?.refresh(items, GlobalPlayer.instance.mv)
                    } else {
                        recyclerAdapter?.onLoadMore(items)
                    }

                    // The end footer needs an explicit hasMore false and at least one row; a
                    // missing cursor alone does not add it.
                    if (t.hasMore == false && recyclerAdapter?.data?.isNotEmpty() == true) {
                        recyclerAdapter?.notifyEnd()
                    }
                }

                override fun onError(e: Throwable) {
                    mViewBinding.refreshLayout.finishLoadMore()
                    // The failure view replaces the list only when there are no rows; the error
                    // toast shows in every case.
                    if (recyclerAdapter?.data?.isEmpty() == true) {
                        mViewBinding.loadView.loadFail()
                    }
                    toastErrorFragmentDefault(this@SongRankFragment, e)
                }
            })
        )
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is SongTypeProvider) {
            this.listener = context
        }
    }

    /**
     * Reloads only the vocal tab, only for a change newer than the last refresh, and only while
     * the fragment is added and resumed.
     */
    override fun onBlackChange(timestamp: Long) {
        super.onBlackChange(timestamp)
        // 当前处于合唱tab，重新拉取列表数据
        if (tab == TAB_VOCAL && timestamp > lastRequestTimestamp) {
            if (isAdded && isResumed) {
                loadList(true, songId, tab)
            }
        }
    }

    override fun onDestroyView() {
        // Detaching the adapter, clearing every handler callback and removing relationship
        // observers happen before super, while viewLifecycleOwner is still available.
        mViewBinding.recyclerView.adapter = null
        handler.removeCallbacksAndMessages(null)
        RelationshipManager.removeObservers2(viewLifecycleOwner)
        super.onDestroyView()
        // Pairs with the register call in onViewCreated.
        EventBusHelper.unregister(this)
    }

    override fun onDetach() {
        super.onDetach()
        // Pending list requests are disposed only when the fragment detaches, not when its view is
        // destroyed.
        unSubscribe(disposables = disposables)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFollowChangedEvent(event: FollowChangedEvent){
        // Updates the follow state of rows that match the user's uid.
        recyclerAdapter?.refreshFollowState(event.user.uid, event.user.relation)
    }

    override fun onPause() {
        super.onPause()
        // onResume restarts the loop if the player is still playing.
        handler.removeCallbacks(updateProgressRunnable)
    }

    override fun onResume() {
        // Read before super.onResume, so any change the base class makes to it during this resume
        // is not seen.
        val isFirstLoaded: Boolean = this.isFirstLoaded
        super.onResume()
        if (isAdded && !hasLoadList) {
            loadList(true, songId, tab)
        }
        if (GlobalPlayer.instance.isPlaying) {
            if (isFirstLoaded) {
                // On first load, all rows get the current MV's progress before the loop starts.
                recyclerAdapter?.updateAllProgress(GlobalPlayer.instance.mv)
            }
            handler.post(updateProgressRunnable)
        }
        if(isVisible){
            val map = hashMapOf<String, String>().apply {
                // Reports 0 as song_id when no song was passed, and the tab from localPathId.
                put("song_id",(mSong?.id ?: 0).toString())
                put("tab_id",localPathId.orEmpty())
            }
            AnalyticsTracker.logEvent("page", "page_show", map)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        EventBusHelper.register(this)
    }

    /**
     * Only affects later empty responses; loadList keeps a text that is already set instead of
     * replacing it.
     */
    fun updateEmptyViewText(str: String) {
        emptyStr = str
    }

    companion object {
        /**
         * localPathId is set to the tab. A null songId or song is not stored, so loadList returns
         * early and the song stays null. A null initTab makes initViews fall back to TAB_POP.
         */
        fun newInstance(songId: String?, tab: String, initTab: String?, song: Song?): SongRankFragment {
            return SongRankFragment().apply {
                localPathId = tab
                arguments = Bundle().also {
                    if (songId != null) {
                        it.putString(SONG_ID_K, songId)
                    }
                    if (song != null){
                        it.putParcelable(SONG2_K, song)
                    }
                    it.putString(TAB_K, tab)
                    it.putString(INIT_TAB_K, initTab)
                }
            }
        }

        private const val SONG_ID_K: String = "SONG_ID"

        private const val SONG2_K: String = "SONG"

        private const val TAB_K: String = "TAB"

        private const val INIT_TAB_K = "INIT_TAB"

        /**
         * The tab values below are sent as the request's tab param and select empty texts and
         * analytics events.
         */
        const val TAB_POP = "popularity"

        const val TAB_GIFT = "gift"

        const val TAB_VOCAL = "vocal"

        /**
         * No branch in this class matches it, so it gets the default empty text and no click
         * events.
         */
        const val TAB_INFORMATION = "information"

        const val TAB_CHALLENGE = "challenge"

        const val TAB_NEW_POP = "new_pop"
    }

    override fun bindingView(): FragmentSongRankBinding {
        return FragmentSongRankBinding.inflate(layoutInflater)
    }

    private inner class VisibleItemsObserver {
        /**
         * Positions outside the current data range are skipped. Each valid MV is reported on the
         * IO scheduler, and ErrorIgnorer drops reporting errors.
         */
        fun acceptNext(visibleItems: List<Int>) {
            visibleItems?.forEach {
                if (it >= 0 && it < (recyclerAdapter?.data?.size ?: 0)) {
                    recyclerAdapter?.data?.get(it)?.let { mv ->
                        Observable.just(mv)
                            .observeOn(IoScheduler.get())
                            .subscribe(
                                MvTrackingAction(this@SongRankFragment),
                                ErrorIgnorer
                            )
                    }
                }
            }
        }
    }

    /**
     * Pushes the player's progress to the playing row and reposts itself every duration / 100 ms
     * while the player plays, which is about one tick per percent. Example: a duration of 200000
     * gives a 2000 ms delay.
     */
    private inner class ProgressRunnable : Runnable {
        override fun run() {
            val duration = GlobalPlayer.instance.duration
            val progress = GlobalPlayer.instance.recordMaxProgress()
            // 避免频繁刷新, 只有进度有变化才进行刷新
            if (abs(mProgress - progress) >= 2 || (mProgress != progress && progress == 100L)) {
                // mProgress changes only when a current MV exists, so without one the same
                // progress is checked again on the next tick.
                GlobalPlayer.instance.mv?.let { curMv ->
                    mProgress = progress
                    recyclerAdapter?.updateAdapterProgress(
                        curMv.mvId,
                        progress.toFloat()
                    )
                }
            }
            if (GlobalPlayer.instance.isPlaying) {
                handler.postDelayed(this, duration / 100)
            }
        }
    }

    /**
     * Runs on the IO scheduler for each visible MV. It writes is_recommend into the shared refer
     * map, writes is_high_quality only for recommended MVs, and then reports the visit with this
     * fragment's tab.
     */
    private class MvTrackingAction(
        private val fragment: SongRankFragment
    ) : Function1<MV, Unit> {
        override operator fun invoke(mv: MV){
            SongDetailActivity.refer?.put("is_recommend",if(mv.trackExtra?.isRecommend == 1) "1" else "0")
            if(mv.trackExtra?.isRecommend == 1){
                SongDetailActivity.refer?.put("is_high_quality",if(mv.trackExtra?.isHighQuality == 1) "1" else "0")
            }
            SingLogReporter.reportMvDetailVisit(mv, fragment.tab, SongDetailActivity.refer)
        }
    }

    // 忽略上游的错误
    private object ErrorIgnorer: Function1<Throwable, Unit> {
        /**
         * A handler passed as onError means a failed report never reaches RxJava's
         * missing-error-handler path.
         */
        override operator fun invoke(throwable: Throwable){
        }

    }

}
