/*
 * Shows song search results for a keyword and sends a tapped result to singing, song detail,
 * artist pages or back to the calling screen. A keyword arrives from the "STRING" argument or from
 * the activity-scoped view model, and doSearch resets the screen and calls loadList(true).
 * loadList fetches one page from the search API through a disk cache, filters it by the view
 * model's root page and fills a ConcatAdapter of recommended rooms, artists and songs. Load-more
 * requests the next pageIndex. onClickItem branches on the root page: null means ordinary search,
 * and the other values hand a selection back to the caller. searchText, pageIndex, extra and
 * disposable are shared by all of these paths.
 */
package com.telmezo.android.renvolix.section.search.result

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Parcelable
import android.view.View
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import cache.CacheManager
import cachestrategy.CacheStrategies
import com.google.gson.reflect.TypeToken
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.account.NewUserBenefitManager
import com.telmezo.android.renvolix.common.config.ClientConfigManager
import com.telmezo.android.renvolix.common.follow.RelationshipManager
import com.telmezo.android.renvolix.common.log.DebugLog
import com.telmezo.android.renvolix.common.log.UmengLogger
import com.telmezo.android.renvolix.common.network.HttpManager
import com.telmezo.android.renvolix.data.bean.ArtistInfo
import com.telmezo.android.renvolix.data.bean.BaseSearchSongBean
import com.telmezo.android.renvolix.data.bean.HotSearchRankRoom
import com.telmezo.android.renvolix.data.bean.SearchSongResponseV2
import com.telmezo.android.renvolix.data.bean.Song
import com.telmezo.android.renvolix.data.bean.Wish
import com.telmezo.android.renvolix.data.repository.AppStateStore
import com.telmezo.android.renvolix.databinding.FragmentSearchSongBinding
import com.telmezo.android.renvolix.section.artist.ArtistPersonalActivity
import com.telmezo.android.renvolix.section.discover.recommend.RecommendCustomDivider
import com.telmezo.android.renvolix.section.experiment.ReinstallPetitionDialog
import com.telmezo.android.renvolix.section.ktv.choose.KtvSongDownloadDialogFragment
import com.telmezo.android.renvolix.section.search.SearchActivity
import com.telmezo.android.renvolix.section.search.SearchMainFragment
import com.telmezo.android.renvolix.section.search.SearchTracker
import com.telmezo.android.renvolix.section.search.SearchViewModel
import com.telmezo.android.renvolix.section.search.adapter.SearchArtistAdapter
import com.telmezo.android.renvolix.section.search.adapter.SearchRecRoomAdapter
import com.telmezo.android.renvolix.section.search.adapter.SearchSongAdapter
import com.telmezo.android.renvolix.section.sing.download.SingDownloader
import com.telmezo.android.renvolix.section.singnew.SingActivity
import com.telmezo.android.renvolix.section.singnew.SingRepository
import com.telmezo.android.renvolix.section.song.SongDetailActivity
import com.telmezo.android.renvolix.utils.DisplayUtils
import com.telmezo.android.renvolix.utils.addViewImpressionCallback
import com.telmezo.android.renvolix.utils.emToFontColorHtml
import com.telmezo.android.renvolix.utils.finishLoadAndShowEmpty
import com.telmezo.android.renvolix.utils.launchAndRepeatWithVLF
import com.telmezo.android.renvolix.utils.toastErrorFragmentDefault
import com.telmezo.android.renvolix.utils.toastMessageDefault
import com.telmezo.android.renvolix.utils.unwrapData
import com.telmezo.android.renvolix.utils.unwrapOnMainThread
import com.telmezo.android.renvolix.widget.recyclerview.OnItemClickListener
import dagger.hilt.android.AndroidEntryPoint
import app.event.SingSearchRateSongEvent
import app.eventbus.EventBusHelper
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
import app.stats.SingLogReporter
import java.util.HashMap
import java.util.Locale
import javax.inject.Inject
import logging.Logger2

@AndroidEntryPoint
class SearchSongFragment : Hilt_SearchSongFragment<FragmentSearchSongBinding>(), OnItemClickListener {
    /**
     * Injected by Hilt and only passed on to SingActivity.startSingWithMode in finalStartSing.
     */
    @Inject
    lateinit var singRepository: SingRepository
    /**
     * Read from the "REFER" argument; when it equals REFER_SEARCH_SONG_MAIN the list holds only
     * songs and the root page is forced to "publish".
     */
    private var refer: String? = null
    /**
     * Read from the "EXTRA" argument and copied into every sing and detail extras map; a "wish_id"
     * key in it also changes click routing and turns off global search in loadList.
     */
    private var extra: HashMap<String, String>? = null
    /**
     * Scoped to the activity, so the keyword, suggestion, root page and feedback flag are shared
     * with the other search screens.
     */
    private val viewModel: SearchViewModel by activityViewModels()
    private var mergeAdapter: ConcatAdapter? = null

    /**
     * Holds the in-flight search request so that a refresh or onDestroyView can cancel it before
     * an older response reaches the adapters.
     */
    private val disposable = CompositeDisposable()

    /**
     * Zero-based page sent to the API: reset to 0 on refresh, incremented on load-more and
     * decremented again if a load-more fails.
     */
    private var pageIndex = 0
    private val recRoomAdapter = SearchRecRoomAdapter()

    /**
     * 歌曲Adapter
     */
    internal val songAdapter = SearchSongAdapter(mutableListOf(), this, "song")

    /**
     * 用户搜索Adapter
     */
    internal val userAdapter = SearchArtistAdapter(mutableListOf(), this, "song")
    /**
     * Lazy because context is only available once the fragment is attached; its drawable is set in
     * initViews.
     */
    private val decoration by lazy {
        RecommendCustomDivider(context, 1)
    }
    /**
     * Main-thread handler used only for the delayed scroll in setScrollHeight; onDestroyView
     * removes its pending callbacks.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Current keyword, used in the request, in keyword highlighting and in every tracking extras
     * map.
     */
    private var searchText = ""
    /**
     * Button label supplied by SearchActivity.searchBtntext; it is used for the song button only
     * when there is no root page.
     */
    private var btnText = ""


    /**
     * Decides what a tap on a song or wish does in ordinary search mode, based on the host
     * SearchActivity's flags: web launch, choose-song mode, or plain search. It returns silently
     * if the activity is gone or is not a SearchActivity.
     */
    private fun dispatchStartSing(position: Int, isClickUse: Boolean) {
        val searchActivity = activity as? SearchActivity
        if (activity == null || activity?.isFinishing == true || activity?.isDestroyed == true || searchActivity == null) {
            return
        }
        val forwardType = searchActivity.forwardType?.lowercase(Locale.getDefault())
        val fromWeb = searchActivity.fromWeb
        val wishId = searchActivity.wishId
        val fromLocalWishwall = searchActivity.fromLocalWishwall
        val forChooseSong = searchActivity.forChooseSong
        val speedRate = searchActivity.speedRate
        // position comes from the adapter click and indexes songAdapter.data directly;
        // out-of-range taps are ignored.
        if (position < 0 || position >= songAdapter.data.size) return
        // Only Song and Wish are handled below; any other bean type falls through every branch
        // without effect.
        val bean = songAdapter.data[position] as BaseSearchSongBean
        when {
            // Web launch handles songs only. A blank forwardType returns the song as the result. A
            // positive speedRate is applied before forwardType "back" or "sing" is handled. With
            // no wish id the detail page opens; otherwise singing starts for that wish.
            fromWeb -> {
                if (bean is Song) {
                    when {
                        forwardType.isNullOrBlank() -> {
                            setResultSong(searchActivity, bean, searchActivity.searchRefer)
                        }
                        // Example: forwardType "sing" and speedRate 80 set localAccRate to 80,
                        // start singing and then post the rate event; a forwardType other than
                        // "back" or "sing" only posts the event.
                        speedRate > 0 -> {
                            // 可调速的修改模式
                            bean.localAccRate = speedRate
                            if (forwardType == "back") {
                                searchActivity.finish()
                            } else if (forwardType == "sing") {
                                finalStartSing(searchActivity, bean, wishId, false)
                            }
                            loggerSingSearchRateSong(bean)
                        }
                        wishId.isNullOrBlank() -> finalStartSingDetail(searchActivity, bean)
                        else -> finalStartSing(searchActivity, bean, wishId, false)
                    }
                }
            }
            // Choose-song mode returns songs to the caller through setResultSong; taps on wishes
            // do nothing.
            forChooseSong -> {
                if (bean is Song) setResultSong(searchActivity, bean, searchActivity.searchRefer)
            }
            else -> {
                // For a local wish wall with a "wish_id" in extra, the song is sung without a
                // wishId argument, but finalStartSing still copies extra, so that wish id reaches
                // the sing screen.
                if (fromLocalWishwall && extra != null && extra?.containsKey("wish_id") == true) {
                    when (bean) {
                        is Song -> finalStartSing(searchActivity, bean, null, false)
                        is Wish -> startSingByWish(searchActivity, bean)
                    }
                } else {
                    when (bean) {
                        is Wish -> startSingByWish(searchActivity, bean)
                        is Song ->
                            if ((isClickUse && ClientConfigManager.isSingRecorderEnabled()) || AppStateStore.instance.canShowFeedback()) {
                                finalStartSing(searchActivity, bean, null, false)
                            } else {
                                finalStartSingDetail(searchActivity, bean)
                            }
                    }
                }
            }
        }
    }


    /**
     * Builds the tracking extras and opens SingActivity. fromWish skips the song-click tracking
     * because startSingByWish tracks the wish itself.
     */
    private fun finalStartSing(ctx: Activity, song: Song, wishId: String?, fromWish: Boolean) {
        val extra = hashMapOf<String, String>().apply {
            // The fragment's extra map is copied first, so the keys put after it override any keys
            // of the same name.
            extra?.let { putAll(it) }
            // wish_id is added only when it is non-blank; otherwise a wish_id that came from extra
            // is kept.
            if (!wishId.isNullOrBlank()) {
                put("wish_id", wishId)
            }
            put("source", "search")
            put("source_search_id", SearchTracker.instance.searchId)
            put("search_tab", "song")
            put("search_id", SearchTracker.instance.searchId)
            put("keyword", searchText)
            // refer is "simple_sing_search" on the new main search page and "search" elsewhere.
            put("refer", if (viewModel.isMainNewPage()) "simple_sing_search" else "search")
        }
        // The chorus flag comes from SearchActivity and defaults to false in any other host.
        SingActivity.startSingWithMode(ctx, song, extra, singRepository,
                (activity as? SearchActivity)?.isChorusIn ?: false, "search")

        if (!fromWish) {
            SearchTracker.instance.trackClickSong(song, "song", "search")
        }
    }

    /**
     * Same extras as finalStartSing but without a wish id; opens the song detail page and logs
     * both an Umeng event and the tracker's detail click.
     */
    private fun finalStartSingDetail(ctx: Activity, song: Song) {
        val extra = hashMapOf<String, String>().apply {
            extra?.let { putAll(it) }
            put("source", "search")
            put("refer", if (viewModel.isMainNewPage()) "simple_sing_search" else "search")
            put("search_id", SearchTracker.instance.searchId)
            put("source_search_id", SearchTracker.instance.searchId)
            put("search_tab", "song")
            put("keyword", searchText)
        }
        SongDetailActivity.Companion.startActivityWithSongDefaults(ctx, song, extra = extra)
        UmengLogger.instance.logEvent("search", "click_from_search")
        SearchTracker.instance.trackClickSongDetail(song, "song", extra)
    }

    /**
     * Tracks the choice with the activity's refer map, then returns the song to the caller under
     * "SONG" with RESULT_OK and closes the activity.
     */
    private fun setResultSong(ctx: Activity, song: Song, refer: HashMap<String, String>?) {
        SearchTracker.instance.trackChooseSong(song, "song", "search", refer)
        val data = Intent()
        data.putExtra("SONG", song)
        ctx.setResult(Activity.RESULT_OK, data)
        ctx.finish()
    }

    override fun bindingView(): FragmentSearchSongBinding = FragmentSearchSongBinding.inflate(layoutInflater)

    private fun initViews() {
        ResourcesCompat.getDrawable(resources, R.drawable.shape_list_item_bottom_solid_grey, context?.theme)?.let {
            decoration.setDrawable(it) // 设置为自定义背景
        }
        // Adapter order decides position arithmetic: the impression callback and setScrollHeight
        // both assume rooms, then users, then songs.
        mViewBinding.recyclerView.apply {
            setHasFixedSize(true)
            //合并adapter
            mergeAdapter = if (REFER_SEARCH_SONG_MAIN == refer) {
                ConcatAdapter(songAdapter)
            } else {
                ConcatAdapter(recRoomAdapter, userAdapter, songAdapter)
            }
            adapter = mergeAdapter
            layoutManager = LinearLayoutManager(this.context)
            addItemDecoration(decoration)

            // 曝光埋点
            addViewImpressionCallback({ indices ->
                if (!this@SearchSongFragment.isVisible) {
                    return@addViewImpressionCallback
                }
                indices.forEach {
                        idx ->
                    val endRec = recRoomAdapter.itemCount
                    val endUser = endRec + userAdapter.itemCount

                    if (idx in 0 until endRec) {
                        // The item count can exceed the data size, so only indices that fall
                        // inside the data are reported.
                        if (idx < recRoomAdapter.data.size) {
                            recRoomAdapter.performShowItem(idx, searchText)
                        }
                        return@forEach
                    }
                    if (idx in endRec until endUser) {
                        val position = idx - endRec - userAdapter.getHeaderCount()
                        if (position in userAdapter.data.indices) {
                            val artist = userAdapter.data[position] as ArtistInfo
                            SingLogReporter.instance.reportArtistSongView("", artist.id.toString(),
                                    position, "search", hashMapOf("search_tab" to "song", "keyword" to searchText))
                        }
                        return@forEach
                    }

                    if (idx >= endUser) {
                        // Subtracts the song adapter's header rows so that position indexes
                        // songAdapter.data.
                        val position = idx - endUser - songAdapter.headerCount
                        if (position in songAdapter.data.indices) {
                            when (val song = songAdapter.data[position]) {
                                is Song -> when (viewModel.getRootPage()) {
                                    "liveroom" -> {
                                        SingLogReporter.instance.reportSearchSongView(song, "song",
                                                searchText, position, "live_room")
                                    }
                                    "my_work" -> {

                                    }
                                    else -> {
                                        if (song.searchCellType == 3) {
                                            UmengLogger.instance.logEvent("search_tab", "ktv_show")
                                        }
                                        SingLogReporter.instance.reportSearchSongView(song, "song",
                                                searchText, position, "search")
                                    }
                                }
                                is Wish -> {
                                    SingLogReporter.instance.reportSearchSongView(song.song, "song",
                                            searchText, position, "search")
                                    UmengLogger.instance.logEvent("search", "preview_wish_recommend")
                                }
                            }
                        }
                    }
                }
            }, lifecycleOwner = viewLifecycleOwner)
        }
        // Retry from the load view reruns the whole search for the current keyword.
        mViewBinding.loadView.setRetryListener {
            doSearch(searchText)
        }

        mViewBinding.refreshLayout.apply {
            // Pull-up load-more asks for the next page without clearing the list.
            setOnLoadMoreListener {
                loadList(false)
            }
        }
        // The tip text is the keyword inserted into a string resource, with the keyword
        // highlighted; the empty click listener is replaced in showSearchTip when a suggestion
        // arrives.
        val string = String.format(resources.getString(R.string.Search_Initial), searchText)
        mViewBinding.searchSongTip.text = string.emToFontColorHtml(searchText)
        mViewBinding.searchSongTip.setOnClickListener {
        }

        // On every member-state emission both adapters refresh their member-dependent rows, tied
        // to the view lifecycle.
        launchAndRepeatWithVLF {
            AccountManager.instance.memberStateCodeSharedFlow.collect {
                songAdapter.memberStatusChange()
                userAdapter.memberStatusChange()
            }
        }
        // Registers follow and block observers for the view; block changes come back through
        // onBlackChange.
        RelationshipManager.observe2(viewLifecycleOwner,
                requireFollowObserver(),
                requireBlackObserver())
        // The pair's first element names the tab: only "song" with non-blank text starts a search
        // here.
        viewModel.keywordLiveData.observe(viewLifecycleOwner) {
            if (it?.first == "song") {
                it.second?.takeIf { text -> text.isNotBlank() }
                        ?.run(this@SearchSongFragment::doSearch)
            }
        }
        viewModel.suggestLiveData.observe(viewLifecycleOwner) {
            showSearchTip(it)
        }
    }

    /**
     * refresh=true starts over at page 0 and clears every adapter; false requests the next page
     * and appends it.
     */
    private fun loadList(refresh: Boolean) {
        if (refresh) {
            pageIndex = 0
            // Cancelling the previous request here keeps an older response from filling the
            // freshly cleared lists.
            disposable.clear()
            songAdapter.clear()
            userAdapter.refresh(mutableListOf())
            recRoomAdapter.refresh(listOf())
            mViewBinding.refreshLayout.setNoMoreData(false)
            // Stores the request time that onBlackChange compares against.
            recordRequestTimestamp()
        } else {
            pageIndex++
        }
        // Global search is 1 only inside SearchActivity, outside the local wish wall, with no
        // wish_id in extra and speedRate exactly 100. Example: speedRate 80 sends 0.
        val isGlobal = (activity as? SearchActivity)?.let {
            !it.fromLocalWishwall && (extra == null || extra?.containsKey("wish_id") != true) && it.speedRate == 100
        } ?: false
        val httpApi = HttpManager.instance.api.getSearchedSongsV2(searchText, if (isGlobal) 1 else 0, pageIndex, SearchMainFragment.logicId, 0)
        // The cache key combines the search id and the page, so each page of each search is cached
        // on its own.
        val path = "/x/search/songs#${SearchTracker.instance.searchId}#$pageIndex}"
        // 6 * 1000L is 6000 ms, passed to the cache-first strategy.
        val cacheStrategy = CacheStrategies.firstCacheTimeout(6 * 1000L)
        val diskLruCacheManager = CacheManager.getDefault()
        val cacheSource = diskLruCacheManager.cacheTransformer<SearchSongResponseV2>(path,
                object : TypeToken<SearchSongResponseV2?>() {}.type,
                cacheStrategy)

        // The request runs on the IO scheduler and results arrive on the main thread; keeping it
        // in disposable lets clear() cancel it.
        disposable.add(
                httpApi.unwrapData()
                .compose(cacheSource)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    val responseData = it.a()
                    val list = responseData?.songs
                    val oldList = songAdapter.data
                    mViewBinding.refreshLayout.apply {
                        val loadView = mViewBinding.loadView
                        val end = responseData?.hasMore == 1
                        // The load view is shown and completed and the load-more spinner stopped
                        // for every response, empty or not.
                        loadView.visibility = View.VISIBLE
                        loadView.loadComplete()
                        finishLoadMore()
                        if (list != null && list.isNotEmpty()) {
                            var newList = list
                            val rootPage = viewModel.getRootPage()
                            // On these root pages, songs with a non-blank adId are dropped; wishes
                            // and other beans stay. The filter runs only while the fragment is
                            // attached.
                            if (activity != null) {
                                // 验证过滤当前页面
                                when (rootPage) {
                                    "dynamic_singer", "dynamic_song", "liveroom", "my_work" -> {
                                        newList = list.filter { bean ->
                                            if (bean is Song) {
                                                bean.adId.isNullOrBlank()
                                            } else true
                                        }
                                    }
                                }
                            }
                            // "dynamic_singer" refreshes only artists, so the song list stays
                            // empty after the clear above; "dynamic_song" shows only songs.
                            if (refresh) {
                                when (rootPage) {
                                    "dynamic_singer" -> {
                                        val artistes = responseData.artistes
                                        if (!artistes.isNullOrEmpty()) {
                                            userAdapter.refresh(artistes.toMutableList())
                                            userAdapter.refreshKeyword(searchText)
                                        }
                                        setScrollHeight()
                                    }
                                    "dynamic_song" -> {
                                        songAdapter.refresh(newList, false)
                                        songAdapter.refreshKeyword(searchText)
                                        setScrollHeight()
                                    }
                                    else -> {
                                        // 推荐房间
                                        if (rootPage == null) {
                                            val resultRoom: List<HotSearchRankRoom>? = responseData.room
                                            if (resultRoom != null) {
                                                recRoomAdapter.refresh(resultRoom)
                                                recRoomAdapter.refreshKeyword(searchText)
                                            }
                                        }
                                        // Artists appear only in ordinary search. Example: on
                                        // "liveroom" the user list is refreshed empty and both
                                        // adapters get false as their second argument.
                                        val artistes = if (rootPage == null) responseData.artistes else emptyList()
                                        userAdapter.refresh(artistes?.toMutableList(), (artistes?.size ?: 0) > 0)
                                        userAdapter.refreshKeyword(searchText)
                                        songAdapter.refresh(newList, (artistes?.size ?: 0) > 0)
                                        songAdapter.refreshKeyword(searchText)
                                        setScrollHeight()
                                    }
                                }
                            } else {
                                // Load-more appends songs except on "dynamic_singer", which adds
                                // nothing.
                                when (rootPage) {
                                    "dynamic_singer" -> {
                                    }
                                    "dynamic_song" -> {
                                        songAdapter.onLoadMore(newList)
                                    }
                                    else -> {
                                        songAdapter.onLoadMore(newList)
                                    }
                                }
                            }
                            if (!end) {
                                finishLoadMoreWithNoMoreData()
                            }
                        } else {
                            // An empty page shows the empty state only if nothing is listed yet;
                            // earlier pages stay visible after an empty load-more.
                            if (oldList.isEmpty()) {
                                loadView.loadEmpty()
                            }
                        }
                        // Uses the unfiltered songs from the response to decide whether the
                        // no-result recommendations are shown.
                        showRecommendFragmentIfNeed(responseData.songs)
                    }
                }, {
                    // Rolling the page back lets the next load-more ask for the same page again.
                    if (!refresh) pageIndex--
                    val fragment = childFragmentManager.findFragmentByTag(SearchRecommendFragment::class.java.simpleName)
                    // On failure, any recommendation fragment is removed and its container hidden,
                    // feedback is shown, and the empty state gets a retry that reloads from page
                    // 0.
                    if (fragment is SearchRecommendFragment) {
                        childFragmentManager
                                .beginTransaction()
                                .remove(fragment)
                                .commitAllowingStateLoss()
                    }
                    mViewBinding.recommendContainer.visibility = View.GONE
                    viewModel.showFeedback.postValue(true)
                    finishLoadAndShowEmpty(songAdapter.data, mViewBinding.refreshLayout, mViewBinding.loadView,
                            onRetryListener)
                    toastErrorFragmentDefault(it)
                })
        )
    }

    /**
     * Retry listener for the failure state; it always reloads from page 0.
     */
    private val onRetryListener = View.OnClickListener { loadList(true) }

    /**
     * Posts the rate-song event on the event bus; the fragment does nothing else with it.
     */
    private fun loggerSingSearchRateSong(song: Song) {
        EventBusHelper.instance.post(SingSearchRateSongEvent(song))
    }

    /**
     * Scrolls to the first song row, whose index equals the room and user item counts. Example: 2
     * room rows and 4 user rows give position 6. It runs 300 ms later, and onDestroyView cancels
     * it.
     */
    private fun setScrollHeight() {
        handler.postDelayed({
            mViewBinding.recyclerView.scrollToPosition(recRoomAdapter.itemCount + userAdapter.itemCount)
        }, 300)
    }

    /**
     * 显示无结果提示
     */
    private fun showRecommendFragmentIfNeed(list: List<BaseSearchSongBean>?) {
        // The fragment is found by its class simple name, the same tag it is added with, so at
        // most one copy is added by this method.
        val fragment = childFragmentManager.findFragmentByTag(SearchRecommendFragment::class.java.simpleName)
        // No results only when both the response songs and the song list are empty; the
        // recommendations are then added, or refreshed if already present, and feedback is hidden.
        if ((list == null || list.isEmpty()) && songAdapter.data.isEmpty()) {
            mViewBinding.loadView.loadComplete()
            if (fragment == null) {
                mViewBinding.recommendContainer.visibility = View.VISIBLE
                activity?.let {
                    // The petition dialog is offered only when the recommendation fragment is
                    // first added.
                    ReinstallPetitionDialog.showIfNeeded(it, 0)
                }
                // commitAllowingStateLoss lets the commit go through even after the state has been
                // saved.
                childFragmentManager.beginTransaction()
                        .add(R.id.recommendContainer, SearchRecommendFragment(), SearchRecommendFragment::class.java.simpleName)
                        .commitAllowingStateLoss()
            } else if (fragment is SearchRecommendFragment) {
                fragment.refresh()
            }
            viewModel.showFeedback.postValue(false)
        } else {
            // With results, any recommendation fragment is removed and feedback is shown again.
            if (fragment is SearchRecommendFragment) {
                childFragmentManager
                        .beginTransaction()
                        .remove(fragment)
                        .commitAllowingStateLoss()
            }
            mViewBinding.recommendContainer.visibility = View.GONE
            mViewBinding.loadView.loadComplete()
            viewModel.showFeedback.postValue(true)
        }
    }


    /**
     * Routes a tap by the view model's root page: null is ordinary search, and the other values
     * hand the selection back to the caller or a download flow.
     */
    override fun onClickItem(view: View, position: Int, data: Any?) {
        when (viewModel.getRootPage()) {
            null -> {
                when {
                    // 唱按钮
                    view.id == R.id.performYourSongs -> {
                        // The sing button counts as an explicit use, which dispatchStartSing needs
                        // to skip the detail page.
                        dispatchStartSing(position, true)
                    }
                    view.id == R.id.root_song_search -> {
                        dispatchStartSing(position, false)
                    }
                    view.id == R.id.artistAvatarImg -> {
                        startArtist(position)
                    }
                    // A wish tap starts singing and, for logged-in users with a non-blank wish id,
                    // sends takeWish; its result and errors are ignored.
                    view.id == R.id.wishBtn -> {
                        dispatchStartSing(position, true)
                        if (data is Wish && AccountManager.instance.isLoggedIn()) {
                            data.id?.takeIf { it.isNotBlank() }?.run {
                                HttpManager.instance.api.takeWish(hashMapOf("wish_id" to this))
                                        .unwrapOnMainThread()
                                        .subscribe({

                                        }, {
                                })
                            }
                        }
                    }
                }
            }
            "publish" -> {
                (data as? Song)?.run {
                    // Publish mode sends the song's name, ids and artist to the parent fragment
                    // manager under the result key "select_song".
                    Bundle().also {
                        it.putString("SONG_NAME", name)
                        it.putLong("SONG_ID", id)
                        it.putString("artist_name", artist)
                        it.putLong("artist_id", artistId)
                        DebugLog.debug(Logger2.tag("publish"), "search song: $it")
                        parentFragmentManager.setFragmentResult("select_song", it)
                    }
                }
            }
            "dynamic_singer" -> {
                // Adds artist_id to the activity's own launch intent, so its existing extras are
                // returned too, then finishes with RESULT_OK.
                val artist = data as? ArtistInfo
                if (artist != null) {
                    activity?.let {
                        val data = it.intent
                        data.putExtra("artist_id", artist.id)
                        it.setResult(Activity.RESULT_OK, data)
                        it.finish()
                    }
                }
            }
            "dynamic_song" -> {
                // Same pattern as above, returning only the song id under "SONG_ID".
                val song = data as? Song
                if (song != null) {
                    activity?.let {
                        val data = it.intent
                        data.putExtra("SONG_ID", song.id)
                        it.setResult(Activity.RESULT_OK, data)
                        it.finish()
                    }
                }
            }
            "liveroom" -> {
                // Live-room mode: member-limited songs send non-members to the limited-member
                // page; otherwise the view model handles the download choice.
                val song = data as Song
                val limitedManager = NewUserBenefitManager.instance
                if (limitedManager.isSongMemberLimited(song) && !AccountManager.instance.isMember()) {
                    limitedManager.showLimitedMemberPage(requireContext(), "search_live_room", hashMapOf("song_id" to song.id.toString()))
                    return
                }
                viewModel.chooseSongToDownload(song, "search_live_room", "ktv:search")
            }
            "my_work" -> {
                // My-work mode returns the tapped song once it is downloaded, either right away or
                // after the download dialog succeeds.
                val dialog = KtvSongDownloadDialogFragment()
                dialog.refer = "search_mywork"
                val song = data as Song
                SearchTracker.instance.trackClickSong(song, "song", "live_room")
                val listener = object : KtvSongDownloadDialogFragment.SongSuccessListener {
                    override fun onSongDownloaded(song: Song) {
                        // 对话框尚未显示时，回退到当前页面所在的 Activity
                        (dialog.activity ?: activity)?.let {
                            val intent = Intent()
                            intent.putExtra("SONG", data as Parcelable)
                            it.setResult(Activity.RESULT_OK, intent)
                            toastMessageDefault(it, "ロード成功")
                            it.finish()
                        }
                    }
                }
                // A singable song that is already downloaded skips the dialog and calls the
                // listener directly.
                if (song.ableToSing() && SingDownloader.getInstance(App.getContext()).isSongDownloaded(song)) {
                    listener.onSongDownloaded(song)
                    return
                }
                dialog.setSuccessListener(listener)
                dialog.showSongDownloadDialog(song, requireActivity())
            }
        }
    }

    /**
     * position is used as a direct index into userAdapter.data and opens the artist's personal
     * page with the id, name and large avatar.
     */
    private fun startArtist(position: Int) {
        val artist = userAdapter.data[position] as ArtistInfo
        val extra = hashMapOf<String, String>().apply {
            put("source", "search")
            put("source_search_id", SearchTracker.instance.searchId)
            put("search_tab", "song")
            put("search_id", SearchTracker.instance.searchId)
            put("keyword", searchText)
        }
        activity?.let {
            ArtistPersonalActivity.start(it, artist.id, artist.name, artist.largeAvatarUrl)
        }
        SearchTracker.instance.trackClickArtist(artist, "all")
        UmengLogger.instance.logEvent("search", "click_user_profile")
    }

    /**
     * Sings the wish's song with the wish id; the wish click is tracked even when the wish has no
     * song.
     */
    private fun startSingByWish(activity: Activity, wish: Wish) {
        wish.song?.let {
            finalStartSing(activity, it, wish.id, true)
        }
        SearchTracker.instance.trackClickWish(wish, "song")
    }

    /**
     * Detaching the adapter and observers, clearing requests and cancelling the delayed scroll
     * keeps callbacks from touching the destroyed view.
     */
    override fun onDestroyView() {
        mViewBinding.recyclerView.adapter = null
        viewModel.keywordLiveData.removeObservers(viewLifecycleOwner)
        viewModel.suggestLiveData.removeObservers(viewLifecycleOwner)
        RelationshipManager.removeObservers2(viewLifecycleOwner)
        super.onDestroyView()
        disposable.clear()
        handler.removeCallbacksAndMessages(null)
    }

    /**
     * A block change newer than the last refresh request reruns the search so the results reflect
     * it.
     */
    override fun onBlackChange(timestamp: Long) {
        super.onBlackChange(timestamp)
        if (timestamp > lastRequestTimestamp) {
            doSearch(searchText)
        }
    }


    override fun getPathMutex(): Boolean = true

    override fun getPathLevel(): Int = 2

    /**
     * The path id is "song_only" when the view model is song-only or any root page is set, and
     * "song" otherwise.
     */
    override fun getPathId(): String {
        return SearchTracker.instance.buildPathId(if (viewModel.isSongOnly || viewModel.getRootPage() != null) "song_only" else "song")
    }
    override fun onStart() {
        // The tracking node id is set before super.onStart runs.
        updateNodeId(getPathId())
        super.onStart()
    }

    /**
     * Order matters: the arguments and root page set the button text before initViews builds the
     * list, and the search starts only after the views exist.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        refer = arguments?.getString("REFER")
        // An "EXTRA" value that is not a HashMap leaves extra null.
        extra = arguments?.getSerializable("EXTRA") as? HashMap<String, String>
        // Publish entry forces root page "publish", which also means songs-only in initViews.
        if (REFER_SEARCH_SONG_MAIN == refer) {
            viewModel.setRootPage("publish")
        }
        val searchActivity = activity as? SearchActivity
        if (searchActivity != null) {
            btnText = searchActivity.searchBtntext ?: ""
        }
        when (viewModel.getRootPage()) {
            "publish" -> {
                songAdapter.btnText = getString(R.string.song_download_publish)
            }
            "dynamic_singer" -> {
                songAdapter.btnText = getString(R.string.song_download_publish)
            }
            "dynamic_song" -> {
                songAdapter.btnText = getString(R.string.song_download_publish)
            }
            "liveroom" -> {
                songAdapter.rootPage = "liveroom"
            }
            "my_work" -> {
                songAdapter.btnText = getString(R.string.song_download_mywork)
            }
            // Ordinary search uses the activity's button text when it has one, and the default
            // sing label otherwise.
            null -> {
                if (btnText.isNotEmpty()) {
                    songAdapter.btnText = btnText
                } else {
                    songAdapter.btnText = getString(R.string.performYourSongs)
                }
            }
        }

        initViews()
        arguments?.getString("STRING")?.let {
            searchText = it
        }
        if (searchText.isNotEmpty()) {
            doSearch(searchText)
        }
    }

    /**
     * Stores the keyword and, only while the fragment is added, pads the load view 20 dp below a
     * visible tip, shows loading and reloads from page 0. Both search flags are set even when it
     * is not added.
     */
    fun doSearch(str: String) {
        updateNodeId(getPathId())
        searchText = str
        if (this.isAdded) {
            val ctx = context
            if (ctx != null) {
                if (mViewBinding.searchSongTipLayout.visibility == View.VISIBLE) {
                    mViewBinding.loadView.setPadding(0, DisplayUtils.dpIntToPxWithContext(ctx, 20).toInt(), 0, 0)
                } else {
                    mViewBinding.loadView.setPadding(0, 0, 0, 0)
                }
            }
            mViewBinding.loadView.loading()
            loadList(true)
        }
        ReinstallPetitionDialog.setSearchTriggered(true)
        SearchMainFragment.setHasSearched(true)
    }

    /**
     * The bottom bar shows only while no recommendation fragment is attached.
     */
    fun shouldShowBottomBar(): Boolean {
        return childFragmentManager.findFragmentByTag(SearchRecommendFragment::class.java.simpleName) == null
    }

    /**
     * A non-blank message shows the tip, and tapping it posts an EmptyHolder event; a null or
     * blank message hides the tip.
     */
    fun showSearchTip(noResultMessage: String?) {
        if (!noResultMessage.isNullOrBlank()) {
            mViewBinding.searchSongTipLayout.visibility = View.VISIBLE
            mViewBinding.searchSongTip.text = noResultMessage
            mViewBinding.searchSongTip.setOnClickListener {
                EventBusHelper.instance.post(EmptyHolder())
            }
        } else {
            mViewBinding.searchSongTipLayout.visibility = View.GONE
        }
    }

    companion object {
        /**
         * 发布
         */
        const val REFER_SEARCH_SONG_PUBLISH = "refer_search_song_main"
        /**
         * 主搜
         */
        const val REFER_SEARCH_SONG_MAIN = "refer_search_song_main"

        /**
         * The argument keys written here are the ones onViewCreated reads; a null or empty text
         * means no search starts automatically.
         */
        fun newInstance(text: String? = null, refer: String? = null, extra: HashMap<String, String>? = null): SearchSongFragment {
            return SearchSongFragment().apply {
                arguments = Bundle().apply {
                    putString("STRING", text)
                    putString("REFER", refer)
                    putSerializable("EXTRA", extra)
                }
            }
        }

    }
}
