/*
 * Shows a paged list of recommended songs on the search screen, loaded from a song feed endpoint
 * into SearchRecommendAdapter, which reports clicks back to this fragment. onViewCreated sets up
 * the list and starts a first refresh. Load-more, retry and the public refresh all go through
 * loadList, which checks the network, advances pageIndex and subscribes to the request, keeping
 * the subscription in a CompositeDisposable that onDestroyView clears. Song clicks branch on the
 * root page held by the activity-scoped SearchViewModel: with no root page they return the song,
 * open singing or open song detail; with "liveroom" or "my_work" they pick the song for download.
 */
package com.telmezo.android.renvolix.section.search.result

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.config.ClientConfigManager
import com.telmezo.android.renvolix.common.log.UmengLogger
import com.telmezo.android.renvolix.common.network.HttpManager
import com.telmezo.android.renvolix.common.network.NetworkManager
import com.telmezo.android.renvolix.data.bean.Song
import com.telmezo.android.renvolix.data.bean.SongsResponse
import com.telmezo.android.renvolix.databinding.FragmentSearchRecommendBinding
import com.telmezo.android.renvolix.section.ktv.choose.KtvSongDownloadDialogFragment
import com.telmezo.android.renvolix.section.search.SearchActivity
import com.telmezo.android.renvolix.section.search.SearchViewModel
import com.telmezo.android.renvolix.section.search.SearchTracker
import com.telmezo.android.renvolix.section.search.adapter.SearchRecommendAdapter
import com.telmezo.android.renvolix.section.ad.AdCommonViewHolder
import com.telmezo.android.renvolix.section.sing.download.SingDownloader
import com.telmezo.android.renvolix.section.singnew.SingActivity
import com.telmezo.android.renvolix.section.song.SongDetailActivity
import com.telmezo.android.renvolix.section.webview.WebViewLauncher
import com.telmezo.android.renvolix.utils.ToastUtils
import com.telmezo.android.renvolix.utils.unwrapOnMainThread
import dagger.hilt.android.AndroidEntryPoint
import io.reactivex.disposables.CompositeDisposable
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import observer.ApiObserver

/**
 * Implements RecommendListener so the adapter, built with this fragment as its listener, can pass
 * song, upload and feedback clicks back here.
 */
@AndroidEntryPoint
class SearchRecommendFragment :
    Hilt_SearchRecommendFragment<FragmentSearchRecommendBinding>(),
    SearchRecommendAdapter.RecommendListener {
    /**
     * Page number sent with each request; it is incremented before every request, refresh or
     * load-more, so the first request asks for page 1.
     */
    private var pageIndex = 0
    /**
     * Wall-clock milliseconds of the last successful response, set in onNext.
     */
    private var lastRefreshTick: Long = 0

    /**
     * Shared with the host activity, so it carries the root page that decides both ad filtering
     * and click handling.
     */
    private val viewModel: SearchViewModel by activityViewModels()

    /**
     * Created on first use with an empty list, and it lives as long as the fragment rather than
     * the view.
     */
    private val searchRecommendAdapter by lazy { SearchRecommendAdapter(arrayListOf(), listenr = this) }

    /**
     * Holds each request subscription; onDestroyView clears it, which disposes them but keeps the
     * container usable if the view is created again.
     */
    private val disposables: CompositeDisposable by lazy { CompositeDisposable() }

    internal fun getViewModel() = viewModel

    /**
     * initView runs first so the adapter is attached before loadList clears or fills it; the retry
     * listener shows loading again and repeats the refresh.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initView()
        mViewBinding.loadingView.loading()
        loadList(true)
        mViewBinding.loadingView.setRetryListener {
            mViewBinding.loadingView.loading()
            loadList(true)
        }
    }

    /**
     * Previous RecyclerView scroll state, so the slide event is logged only on a change into idle
     * (0).
     */
    private var lastScrollState = 0

    /**
     * Returns the Job of the member-state collector, which is tied to the view lifecycle and ends
     * with it.
     */
    private fun initView(): Job {
        mViewBinding.recyclerView.adapter = searchRecommendAdapter
        mViewBinding.recyclerView.layoutManager =
            LinearLayoutManager(mViewBinding.recyclerView.context)

        mViewBinding.refreshLayout.setOnLoadMoreListener {
            loadList(false)
        }
        mViewBinding.recyclerView.addOnChildAttachStateChangeListener(object :
            RecyclerView.OnChildAttachStateChangeListener {

            override fun onChildViewAttachedToWindow(view: View) {
                // Gives every child view the view lifecycle owner, so views inside items can look
                // up a lifecycle through the view tree.
                ViewTreeLifecycleOwner.set(view, viewLifecycleOwner)
            }

            override fun onChildViewDetachedFromWindow(view: View) {
                // Only the holder at adapter position 0, and only if it is the detached view and
                // an AdCommonViewHolder, is destroyed; any other detach does nothing.
                mViewBinding.recyclerView.findViewHolderForAdapterPosition(0)?.let {
                    if (it.itemView !== view) return
                    val adViewHolder = it as? AdCommonViewHolder ?: return
                    adViewHolder.destroy()
                }
            }
        })

        mViewBinding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // For example, states 1, 2, 0 log one event on reaching 0; a repeated 0 logs
                // nothing because lastScrollState is already 0.
                if (newState == 0 && lastScrollState != newState) {
                    UmengLogger.instance.logEvent("song", "slide_" + tab)
                }
                lastScrollState = newState
            }
        })

        // 会员状态变化时通知 adapter 刷新
        return viewLifecycleOwner.lifecycleScope.launch {
            // Collection runs only while the view is at least STARTED, and it is started again
            // each time the view returns to STARTED.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                AccountManager.instance.memberStateCodeSharedFlow.collect {
                    searchRecommendAdapter.memberStatusChange()
                }
            }
        }
    }

    /**
     * 检查网络加载情况
     *
     * @return 当前是否可以进行网络加载
     */
    private fun checkLoad(isRefresh: Boolean): Boolean {
        // Returns true when the fragment has no context. When offline it shows the fail page if
        // the list is empty, or a toast if items are shown, ends whichever indicator matches the
        // request and returns false.
        context?.apply {
            if (!NetworkManager.instance.isNetworkAvailable) {
                // 无网
                val adapter = searchRecommendAdapter
                if (adapter.data.isEmpty()) {
                    mViewBinding.loadingView?.loadFail()
                } else {
                    ToastUtils.toastNoNetwork(this)
                    mViewBinding.loadingView?.loadComplete()
                }
                if (isRefresh) {
                    mViewBinding.refreshLayout?.finishRefresh()
                } else {
                    mViewBinding.refreshLayout?.finishLoadMore()
                }
                return false
            }
        }
        return true
    }

    /**
     * 加载推荐列表
     */
    private fun loadList(isRefresh: Boolean) {
        if (!checkLoad(isRefresh)) {
            return
        }
        // Both branches advance the page; a refresh also shows loading and clears the adapter, so
        // the list is empty until the response arrives.
        if (isRefresh) {
            pageIndex++
            mViewBinding.loadingView?.loading()
            searchRecommendAdapter.clear()
        } else {
            pageIndex++
        }
        // The subscription is added to disposables, so onDestroyView can dispose a request that is
        // still pending.
        disposables.add(
            HttpManager.instance.api.getSongFeedContent(
                "/x/song/feed/rec",
                pageIndex,
                "search",
                mapOf("exclude" to "search"),
            ).unwrapOnMainThread()
                .subscribeWith(object : ApiObserver<SongsResponse>() {
                    override fun onComplete() {}
                    // Ends the load-more indicator and shows the fail page only when nothing is
                    // listed; the error toast shows in both cases.
                    override fun onError(throwable: Throwable) {
                        mViewBinding.refreshLayout?.finishLoadMore()
                        if (searchRecommendAdapter.data.isEmpty()) {
                            mViewBinding.loadingView?.loadFail()
                        }
                        ToastUtils.toastErrorFragmentDefault(this@SearchRecommendFragment, throwable)
                    }

                    override fun onNext(result: SongsResponse) {
                        lastRefreshTick = System.currentTimeMillis()
                        mViewBinding.refreshLayout?.finishLoadMore()
                        // hasMore == 0 marks the end and stops further load-more; any other value
                        // clears that mark, so a refresh after the end allows loading more again.
                        if (result.hasMore == 0) {
                            mViewBinding.refreshLayout?.finishLoadMoreWithNoMoreData()
                        } else {
                            // 重置 No more data 状态位
                            mViewBinding.refreshLayout?.setNoMoreData(false)
                        }

                        val songs = result.songs
                        // For example, one song with a non-empty adId gives true, while two songs
                        // give false even when the first one is an ad.
                        if (songs != null && songs.size == 1 && !songs[0].adId.isNullOrEmpty()) { //拿第一个元素的adId非空判断是否只有一个广告
                            searchRecommendAdapter.setIsOnlyAd(true) //Adapter记录本条数据是否为唯一广告数据
                        } else {
                            searchRecommendAdapter.setIsOnlyAd(false)
                        }

                        // Null or empty songs show the empty state with retry when no items are
                        // shown; a load-more keeps the items already loaded.
                        if (!songs.isNullOrEmpty()) {
                            mViewBinding.loadingView?.loadComplete()
                            if (isRefresh) {
                                // A refresh replaces the list and a load-more appends to it; both
                                // get the list after processAdsSongs filtering.
                                searchRecommendAdapter.refresh(processAdsSongs(songs))
                            } else {
                                searchRecommendAdapter.onLoadMore(processAdsSongs(songs))
                            }
                        } else if (isRefresh || searchRecommendAdapter.data.isEmpty()) {
                            mViewBinding.loadingView?.apply {
                                setEmptyRetry(true)
                                setEmptyText(App.context.getString(R.string.Tips_NoContents))
                                loadEmpty()
                            }
                        }
                    }
                }))
    }

    // 在 liveroom 和 my_work 中过滤掉广告歌曲
    private fun processAdsSongs(songs: List<Song>): List<Song> {
        // With no activity the list is returned unchanged. With root page "liveroom", [song, ad]
        // becomes [song], judged by isAd, not by adId.
        return if (activity != null) {
            if (getViewModel().getRootPage() == "liveroom" || getViewModel().getRootPage() == "my_work") {
                songs.filter { song ->
                    !song.isAd
                }
            } else {
                songs
            }
        } else {
            songs
        }
    }

    /**
     * Acts only when the host is a SearchActivity that is neither finishing nor destroyed.
     */
    override fun onSongItemClick(view: View, song: Song) {
        activity?.let {
            if (it is SearchActivity) {
                if (it.isFinishing || it.isDestroyed) {
                    return
                }
                // 没有 rootPage 时的逻辑
                if (getViewModel().getRootPage() == null) {
                    // for choose song
                    if (it.forChooseSong) {
                        // In choose mode the click is tracked, the song goes back in the "SONG"
                        // extra with RESULT_OK, and the activity finishes, skipping every branch
                        // below.
                        SearchTracker.instance.trackClickSong(
                            song,
                            tab,
                            "song",
                            it.searchRefer
                        )
                        val data = Intent().apply {
                            putExtra("SONG", song)
                        }
                        it.setResult(Activity.RESULT_OK, data)
                        it.finish()
                        return
                    }
                    // Only btn_action with the sing recorder enabled opens SingActivity; any other
                    // view, or the recorder disabled, opens song detail.
                    if (view.id == R.id.btn_action) {
                        if (ClientConfigManager.isSingRecorderEnabled()) {
                            // new SING
                            val map = hashMapOf<String, String>().apply {
                                put("refer", tab)
                                put("tab_id", tab)
                            }
                            SingActivity.startSingActivityWithOptions(
                                it,
                                song,
                                traceInfo = map,
                                entryRefer = tab
                            )
                        } else {
                            gotoSongDetail(view = view, song = song)
                        }

                    } else
                    // 默认行为，进入歌曲详情
                        gotoSongDetail(view = view, song = song)
                }else
                // KTV 和 my work 搜索部分的逻辑
                {
                    // Both root pages are tracked as "live_room". A root page other than
                    // "liveroom" or "my_work" only gets this tracking.
                    SearchTracker.instance.trackClickSong(song, tab, "live_room", it.searchRefer)
                    if (getViewModel().getRootPage() == "liveroom") {
                        getViewModel().chooseSongToDownload(song, "rec_live_room", "ktv:search:recommend")
                    } else if (getViewModel().getRootPage() == "my_work") {
                        val dialog = KtvSongDownloadDialogFragment()
                        dialog.refer = "rec_mywork"
                        // Tracks the choice, then finishes the activity with RESULT_OK and no
                        // data. It uses requireActivity, which throws if the fragment is detached
                        // when the download callback runs.
                        val observer = DisposablesFactory {
                            SearchTracker.instance.trackChooseSong(
                                song,
                                "song_search_recommend",
                                "mywork",
                                (activity as? SearchActivity)?.searchRefer
                            )
                            requireActivity().setResult(Activity.RESULT_OK)
                            requireActivity().finish()
                        }
                        // A singable song whose guide is already downloaded finishes at once;
                        // otherwise the download dialog runs and the same observer fires on
                        // success.
                        if (song.ableToSing() && SingDownloader.getInstance(App.context).isGuideDownloaded(song.guidePath)) {
                            observer(song)
                        } else {
                            dialog.setSuccessListener(object : KtvSongDownloadDialogFragment.SongSuccessListener {
                                override fun onSongDownloaded(song: Song) {
                                    observer(song)
                                }
                            })
                            dialog.showSongDownloadDialog(song, requireActivity())
                        }
                    }
                }
            }
        }
    }

    /**
     * Used as refer, as tab_id and as a suffix in event names; it is set when the fragment is
     * constructed, before any click or scroll can read it.
     */
    private val tab = "song_search_recommend"

    /**
     * 跳转歌曲详情
     */
    private fun gotoSongDetail(view: View, song: Song) {
        activity?.let {
            // The refer map carries the same value under "refer" and "tab_id".
            SongDetailActivity.start(
                activity = it,
                song = song,
                refer = hashMapOf<String, String>().apply {
                    put("refer", tab)
                    put("tab_id", tab)
                },
            )
            UmengLogger.instance.logEvent("rank", "click_from_$tab")
            UmengLogger.instance.logEvent("song", "click_song_detail_$tab")
            // The score event is logged only when canScore is exactly 1, on top of the two detail
            // events.
            if (song.canScore == 1) {
                UmengLogger.instance.logEvent("song", "click_song_detail_${tab}_score")
            }
        }
    }

    /**
     * Opens a fixed web page when there is an activity; the event is logged even when there is
     * none.
     */
    override fun onUploadClick() {
        activity?.apply {
            WebViewLauncher.startWebView(this, WebViewLauncher.buildWebUrl("https://www.app.example/static/online/cli/ugclyric/dist/v2.html?tab=1"))
        }
        UmengLogger.instance.logEvent("search", "click_search_upload")
    }

    override fun onFeedBackClick() {
        activity?.apply {
            WebViewLauncher.startWebView(this, WebViewLauncher.buildWebUrl("https://www.app.example/static/online/cli/collection/dist/index.html"))
        }
        UmengLogger.instance.logEvent("search", "click_feedback")
    }

    override fun onDestroyView() {
        // The adapter outlives the view, so it is detached before super; clearing disposables
        // afterwards stops pending callbacks that use mViewBinding.
        mViewBinding.recyclerView.adapter = null
        super.onDestroyView()
        disposables.clear()
    }

    override fun bindingView(): FragmentSearchRecommendBinding {
        return FragmentSearchRecommendBinding.inflate(layoutInflater)
    }


    /**
     * Does nothing unless the fragment is added; otherwise it follows the same path as retry,
     * including the network check.
     */
    fun refresh() {
        if (isAdded) {
            loadList(true)
        }
    }

    /**
     * Wraps a lambda as a (Song) -> Unit and forwards each call to block; the parameter named
     * songId receives the whole Song.
     */
    private class DisposablesFactory(private val block: (songId: Song) -> Unit) : (Song) -> Unit {
        override fun invoke(songId: Song) {
            block(songId)
        }
    }
}
