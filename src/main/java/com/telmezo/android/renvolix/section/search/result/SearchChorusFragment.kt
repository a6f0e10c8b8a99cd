/*
 * Shows one paged list of chorus search results inside the search screen and reports each row that
 * becomes visible. A keyword can come from the "STRING" argument or from the shared
 * SearchViewModel when it is tagged "chorus". Either way it reaches doSearch, which resets the
 * list and calls loadList(true). loadList wraps the API call in a cache transformer, runs it on
 * the io scheduler and applies results on the main thread to the adapter, the refresh layout and
 * the load view. onViewCreated creates the request container and registers for bus events, and
 * onDestroyView tears both down.
 */
package com.telmezo.android.renvolix.section.search.result

import android.os.Bundle
import android.view.View
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.DividerItemDecoration
import dagger.hilt.android.AndroidEntryPoint
import app.event.FollowChangedEvent
import app.event.LoginEvent
import app.eventbus.EventBusHelper
import app.stats.SingLogReporter
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
import cache.CacheManager
import strategy.CacheStrategies
import org.greenrobot.eventbus.Subscribe
import com.google.gson.reflect.TypeToken
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.follow.RelationshipManager
import com.telmezo.android.renvolix.common.network.HttpManager
import com.telmezo.android.renvolix.data.bean.MV
import com.telmezo.android.renvolix.data.bean.SearchMVResponse
import com.telmezo.android.renvolix.databinding.FragmentSearchChorusBinding
import com.telmezo.android.renvolix.section.discover.recommend.RecommendCustomDivider
import com.telmezo.android.renvolix.section.search.SearchMainFragment
import com.telmezo.android.renvolix.section.search.SearchTracker
import com.telmezo.android.renvolix.section.search.SearchViewModel
import com.telmezo.android.renvolix.section.search.adapter.SearchChorusAdapter
import com.telmezo.android.renvolix.utils.addViewImpressionCallback
import com.telmezo.android.renvolix.utils.launchInScope
import com.telmezo.android.renvolix.utils.setupLinearAdapter
import com.telmezo.android.renvolix.utils.resetLoadState
import com.telmezo.android.renvolix.utils.toastErrorFragmentDefault
import com.telmezo.android.renvolix.utils.unwrapData
import com.telmezo.android.renvolix.widget.recyclerview.OnItemClickListener
import io.reactivex.disposables.CompositeDisposable
import org.greenrobot.eventbus.ThreadMode
import com.telmezo.android.renvolix.common.baseview.KaraFragment

@AndroidEntryPoint
class SearchChorusFragment : KaraFragment<FragmentSearchChorusBinding>(), OnItemClickListener {

    /**
     * Zero-based page of the last request: a refresh sets it to 0, each load-more adds one, and a
     * failed load-more steps it back.
     */
    private var pageIndex = 0
    private var searchText: String = ""
    /**
     * Created in onViewCreated, so loadList sends no request before the view exists.
     */
    private var disposable: CompositeDisposable? = null
    private val viewModel: SearchViewModel by activityViewModels()

    /**
     * Lives as long as the fragment, not the view, which is why onDestroyView detaches it from the
     * RecyclerView.
     */
    val searchAdapter : SearchChorusAdapter = SearchChorusAdapter(arrayListOf(), this, "chorus")
    override fun bindingView() = FragmentSearchChorusBinding.inflate(layoutInflater)

    private fun initViews() {
        mViewBinding.recyclerView.apply {
            //Custom Item divider
            val decoration = RecommendCustomDivider(this.context, DividerItemDecoration.VERTICAL)
            val dividerDrawable = ResourcesCompat.getDrawable(
                this.resources, R.drawable.line_divider_drawable, this.context?.theme)
            dividerDrawable?.let {
                decoration.setDrawable(it)
            }
            addItemDecoration(decoration)
            setupLinearAdapter(searchAdapter, false)
            // Reports only while the fragment is visible, and casts every row to MV, so the
            // adapter is expected to hold MV items only.
            addViewImpressionCallback(
                { visibleList ->
                    if (!isVisible) return@addViewImpressionCallback
                    visibleList.forEach {
                        // Skips positions that no longer exist, for example when a refresh has
                        // just cleared the adapter.
                        if (it in 0 until searchAdapter.data.size) {
                            val data = searchAdapter.data[it] as MV
                            SingLogReporter.instance.reportChorusSearchView(data, "chorus", searchText, it, "search")
                        }
                    }
                },
                lifecycleOwner = viewLifecycleOwner
            )
        }

        mViewBinding.apply {
            // Retry reruns the whole search from page 0 rather than repeating only the failed
            // page.
            loadView.setRetryListener {
                doSearch(searchText)
            }
            refreshLayout.setOnLoadMoreListener {
                loadList(false)
            }
            viewLifecycleOwner.lifecycleScope.launchInScope {
                // Collection pauses when the view drops below STARTED and restarts on the next
                // start, so membership changes refresh rows only while they can be seen.
                viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    AccountManager.instance.memberStateCodeSharedFlow.collect{
                        searchAdapter.memberStatusChange()
                    }
                }
            }
        }
        RelationshipManager.observe2(viewLifecycleOwner, requireFollowObserver(), requireBlackObserver())

        viewModel.keywordLiveData.observe(viewLifecycleOwner) {
            // Events for other search tabs are ignored, and so are null or blank keywords.
            if (it.first == "chorus") {
                it.second?.takeIf { keyword -> keyword.isNotBlank() }?.let { keyword ->
                    doSearch(keyword)
                }
            }
        }
    }

    /**
     * Called from onStart and from doSearch, so the tracking node is refreshed both when the
     * fragment reappears and on each new keyword.
     */
    override fun getPathId(): String {
        return SearchTracker.instance.buildNodeIdWithHash("chorus")
    }

    override fun getPathLevel(): Int {
        return 2
    }

    override fun getPathMutex(): Boolean {
        return true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()

        EventBusHelper.register(this)

        disposable = CompositeDisposable()
        // With no argument searchText stays empty and no search starts until the view model sends
        // a keyword.
        arguments?.getString("STRING")?.let { searchText = it }
        if (searchText.isNotEmpty()) {
            doSearch(searchText)
        }
    }

    override fun onClickItem(view: View, position: Int, data: Any?) {

    }

    private fun loadList(isRefresh: Boolean) {
        if (isRefresh) {
            pageIndex = 0
            // Clearing drops in-flight pages of the previous keyword so their late results are not
            // appended to the new list, and the container stays usable for new requests.
            disposable?.clear()
            searchAdapter.clear()
            mViewBinding.refreshLayout.setNoMoreData(false)
            // onBlackChange compares block-list changes with lastRequestTimestamp to decide
            // whether the results are stale.
            recordRequestTimestamp()
        } else {
            pageIndex++
        }

        // Captured so the error handler rolls back only its own page. For example, load-more
        // raises pageIndex to 2, page 2 fails and pageIndex is still 2, so it goes back to 1 and
        // the next load-more asks for page 2 again.
        val requestedPage = pageIndex
        disposable?.let {
            val request = HttpManager.instance.api.getSearchedChorus(searchText, pageIndex).unwrapData()
            // The key holds the current searchId and the page, so the same page of two different
            // searches never shares a cache entry.
            val key = "/x/search/vocal#${SearchTracker.instance.searchId}#${pageIndex}}"
            // 10 * 1000L is ten seconds in milliseconds.
            val cacheStrategy = CacheStrategies.firstCacheTimeout(10 * 1000L)
            val cacheCompose = CacheManager.default.cacheTransformer<SearchMVResponse>(key, object : TypeToken<SearchMVResponse>() {}.type, cacheStrategy)
            val composeRequest = request.compose(cacheCompose)

            it.add(composeRequest.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe({
                val searchedMV = it.data
                val list = searchedMV?.mvs
                val data = searchAdapter.data
                val refreshLayout = mViewBinding.refreshLayout
                val loadView = mViewBinding.loadView
                // Only the value 1 means more pages exist, and a null response body counts as
                // none.
                val hasMore = searchedMV?.hasMore == 1

                loadView?.visibility = View.VISIBLE
                loadView?.loadComplete()
                refreshLayout?.finishLoadMore()

                // A non-empty page replaces the rows on refresh or is appended on load-more. An
                // empty page shows the empty state only when the adapter holds nothing, so an
                // empty later page keeps the rows already shown.
                if (!list.isNullOrEmpty()) {
                    searchAdapter.refreshKeyword(searchText)
                    if (isRefresh) {
                        searchAdapter.refreshData(list.toMutableList())
                    } else {
                        searchAdapter.addData(list.toMutableList())
                    }
                    if (!hasMore) {
                        refreshLayout?.finishLoadMoreWithNoMoreData()
                    }
                } else {
                    if (data.isEmpty()) {
                        loadView?.loadEmpty()
                    }
                }
            }, {
                // The rollback is skipped when a newer refresh or load-more has already changed
                // pageIndex.
                if (!isRefresh && pageIndex == requestedPage) {
                    pageIndex--
                }
                resetLoadState(searchAdapter.data, mViewBinding.refreshLayout, mViewBinding.loadView)
                toastErrorFragmentDefault(it)
            }))
        }
    }

    /**
     * Before the fragment is added only the keyword is stored, and no request is sent and no views
     * are touched.
     */
    fun doSearch(str: String) {
        updateNodeId(getPathId())
        searchText = str
        if (isAdded) {
            mViewBinding.loadView.loading()
            loadList(true)
        }
        SearchMainFragment.searchDidShow = true
        if (isAdded) viewModel.showFeedback.postValue(false)
    }

    override fun onStart() {
        updateNodeId(getPathId())
        super.onStart()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoginEvent(event: LoginEvent) {
        // Rows are redrawn only when the login event carries a uid.
        if (isRemoving || !isAdded) return
        if (event.hasUid()) {
            searchAdapter.notifyDataSetChanged()
        }
    }

    override fun onBlackChange(blackTimestamp: Long){
        super.onBlackChange(blackTimestamp)
        // Searches again only for block-list changes newer than the last refresh, so an older
        // change does not trigger a needless reload.
        if (blackTimestamp > lastRequestTimestamp) {
            doSearch(searchText)
        }
    }

    override fun onDestroyView() {
        mViewBinding.recyclerView.adapter = null
        viewModel.keywordLiveData.removeObservers(viewLifecycleOwner)
        RelationshipManager.removeObservers2(viewLifecycleOwner)
        super.onDestroyView()
        // Disposing cancels every pending request, and the next onViewCreated creates a fresh
        // container.
        disposable?.dispose()

        EventBusHelper.unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFollowChangedEvent(event: FollowChangedEvent) {
        // Follow state is changed only for a user other than the signed-in account.
        if (isRemoving || isDetached) return
        if (AccountManager.instance.isDifferentUser(event.user)) {
            searchAdapter.changeFollowState(event.user)
        }
    }

    companion object {
        /**
         * The text is stored under "STRING", the key that onViewCreated reads as the starting
         * keyword.
         */
        fun newInstance(text: String?= null,  refer: String?= null, extra: HashMap<String,String>? = null): SearchChorusFragment {
            val fragment = SearchChorusFragment()
            val args = Bundle()
            args.putString("STRING", text)
            args.putString("REFER", refer)
            args.putSerializable("EXTRA", extra)
            fragment.arguments = args
            return fragment
        }
    }
}
