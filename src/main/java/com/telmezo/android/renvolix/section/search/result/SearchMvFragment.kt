/*
 * Shows MV search results in one list, with recommended rooms first and MVs after them, joined in
 * a ConcatAdapter. A search starts from the "STRING" argument, from keyword posts tagged "mv" on
 * the activity-scoped view model, from the retry button, or from a newer block change. Each search
 * resets the page and the adapters, and load-more then requests the following pages. The keyword
 * and page index are kept in fields and shared by requests, impression reports and cache keys.
 * Member status, follow and login events only refresh the existing adapters and send no new
 * request.
 */
package com.telmezo.android.renvolix.section.search.result

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import cache.CacheManager
import cachestrategy.CacheStrategies
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.follow.RelationshipManager
import com.telmezo.android.renvolix.common.network.HttpManager
import com.telmezo.android.renvolix.data.bean.MV
import com.telmezo.android.renvolix.databinding.FragmentSearchMvBinding
import com.telmezo.android.renvolix.section.discover.recommend.RecommendCustomDivider
import com.telmezo.android.renvolix.section.search.SearchMainFragment
import com.telmezo.android.renvolix.section.search.SearchTracker
import com.telmezo.android.renvolix.section.search.SearchViewModel
import com.telmezo.android.renvolix.section.search.adapter.SearchMvAdapter
import com.telmezo.android.renvolix.utils.addViewImpressionCallback
import com.telmezo.android.renvolix.utils.launchSafely
import com.telmezo.android.renvolix.utils.resetLoadState
import com.telmezo.android.renvolix.utils.toastErrorFragmentDefault
import com.telmezo.android.renvolix.utils.unwrapData
import com.telmezo.android.renvolix.widget.recyclerview.OnItemClickListener
import app.event.FollowChangedEvent
import app.event.LoginEvent
import app.eventbus.EventBusHelper
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.stats.SingLogReporter

class SearchMvFragment : Hilt_SearchMvFragment<FragmentSearchMvBinding>(), OnItemClickListener {

    /**
     * Scoped to the activity, so keywords posted by the parent search screen reach this fragment.
     */
    private val viewModel: SearchViewModel by activityViewModels()
    /**
     * Created in onViewCreated and disposed in onDestroyView; loadList sends no request while it
     * is null.
     */
    private var disposable: CompositeDisposable? = null
    private var searchText = ""
    /**
     * Zero-based page number: refresh sets it to 0, load-more adds 1, and a failed load-more rolls
     * it back.
     */
    private var pageIndex = 0

    private var mergeAdapter: ConcatAdapter? = null

    private val decoration by lazy {
        RecommendCustomDivider(context, LinearLayout.VERTICAL)
    }
    /**
     * Public so MemberStatusCollector can reach it; the list lives as long as the fragment, not
     * the view.
     */
    val mvAdapter: SearchMvAdapter = SearchMvAdapter(ArrayList(), this, "mv")
    private val recRoomAdapter by lazy(RecRoomAdapterFactory)

    override fun bindingView() = FragmentSearchMvBinding.inflate(layoutInflater)

    /**
     * The same id is passed to updateNodeId before each search and in onStart.
     */
    override fun getPathId(): String {
        return SearchTracker.buildNodeIdWithHash("mv")
    }

    override fun getPathMutex(): Boolean {
        return true
    }

    override fun getPathLevel(): Int {
        return 2
    }

    private fun initViews() {
        mViewBinding.also {
            ResourcesCompat.getDrawable(resources, R.drawable.ts_line_thin, context?.theme)
                ?.let {
                    decoration.setDrawable(it)
                }
            it.recyclerView.apply {
                setHasFixedSize(true)
                layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
                // Rooms come before MVs, and the impression callback depends on this order to map
                // positions.
                mergeAdapter = ConcatAdapter(recRoomAdapter, mvAdapter)
                addItemDecoration(decoration)
                adapter = mergeAdapter
                // Positions are ConcatAdapter positions. With 2 room items, position 5 maps to MV
                // index 3 for the visit report.
                addViewImpressionCallback({ views ->
                    if (!isVisible) return@addViewImpressionCallback
                    views.forEach {
                        if (it in 0 until recRoomAdapter.itemCount) {
                            // Only positions backed by an entry in the room data are reported.
                            if (it < recRoomAdapter.data.size) {
                                recRoomAdapter.performShowItem(it, searchText)
                            }
                        } else if (it >= recRoomAdapter.itemCount) {
                            val index = it - recRoomAdapter.itemCount
                            if (index in mvAdapter.data.indices) {
                                val mv = mvAdapter.data[index]
                                SingLogReporter.reportMvVisit(mv, "mv", searchText, index, "search")
                            }
                        }
                    }
                }, lifecycleOwner = viewLifecycleOwner)
            }

            // Retry repeats the whole search from the first page with the current keyword.
            it.loadView.setRetryListener {
                doSearch(searchText)
            }

            it.refreshLayout.setOnLoadMoreListener {
                loadList(false)
            }
        }

        // 监听会员状态变化
        viewLifecycleOwner.lifecycleScope.launchSafely {
            // Collection stops when the view drops below STARTED and starts again with a new
            // collector when it returns.
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                AccountManager.memberStateCodeSharedFlow.collect(MemberStatusCollector(this@SearchMvFragment))
            }
        }
        // Follow and block observers are bound to the view lifecycle and removed again in
        // onDestroyView.
        RelationshipManager.observe2(viewLifecycleOwner, requireFollowObserver(), requireBlackObserver())
        viewModel.keywordLiveData.run {
            // Observers are cleared first so that a recreated view does not add a second observer.
            removeObservers(viewLifecycleOwner)
            observe(viewLifecycleOwner) { search ->
                if (search.first == "mv") {
                    doSearch(search.second)
                }
            }
        }
    }

    private fun loadList(shouldRefresh: Boolean) {
        if (shouldRefresh) {
            pageIndex = 0
            // clear cancels requests still in flight, so their late responses do not fill the
            // adapters that were just cleared.
            disposable?.clear()
            mvAdapter.clear()
            recRoomAdapter.refresh(listOf())
            mViewBinding.refreshLayout.setNoMoreData(false)
            // onBlackChange compares against this timestamp to decide whether the results are
            // stale.
            recordRequestTimestamp()
        } else {
            pageIndex += 1
        }
        // After onDestroyView the composite is already disposed, so RxJava disposes any
        // subscription added to it at once.
        val disposable = disposable ?: return
        // Captured so the error handler rolls back only the page this request bumped. For example,
        // if page 2 fails while pageIndex is still 2, it returns to 1 and the next load-more asks
        // for page 2 again.
        val requestedPage = pageIndex
        // The response goes through the cache under a key built from the search id and the page,
        // using firstCacheTimeout with 6000 ms.
        HttpManager.api
            .getSearchedMVs(searchText, pageIndex)
            .unwrapData()
            .compose(
                CacheManager.getDefault().transformObservable(
                    "/x/search/mvs#${SearchTracker.getSearchId()}#${pageIndex}}",
                    SearchResultTypeToken().type,
                    CacheStrategies.firstCacheTimeout(6 * 1000L)
                )
            )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                val mvResult = it.getData()?.mvs
                // Taken before any update, so it shows whether the list held items when the
                // response arrived.
                val oldData: List<MV> = mvAdapter.data
                val refreshLayout = mViewBinding.refreshLayout
                val loadView = mViewBinding.loadView
                // hasMore is an int flag, and only 1 means more pages exist.
                val hasMoreData = (it.getData()?.hasMore == 1)
                loadView?.visibility = View.VISIBLE
                loadView?.loadComplete()
                refreshLayout?.finishLoadMore()
                if (mvResult != null && mvResult.isNotEmpty()) {
                    mvAdapter.refreshKeyword(searchText)
                    if (shouldRefresh) {
                        // Rooms are set only on the first page. A null room leaves the empty list
                        // that refresh set.
                        it.getData()?.room?.let {
                            recRoomAdapter.refresh(it)
                            recRoomAdapter.refreshKeyword(searchText)
                        }
                        mvAdapter.refreshData(mvResult)
                    } else {
                        mvAdapter.addData(mvResult.toMutableList())
                    }
                    // Marks the footer as having no more data, which stops further load-more
                    // calls.
                    if (!hasMoreData) {
                        refreshLayout?.finishLoadMoreWithNoMoreData()
                    }
                } else {
                    // A refresh has already cleared the MVs, so an empty first page shows the
                    // empty view, while an empty later page keeps the current list.
                    if (oldData.isEmpty()) {
                        loadView?.loadEmpty()
                    }
                }
            }, {
                if (!shouldRefresh && pageIndex == requestedPage) {
                    pageIndex -= 1
                }
                mViewBinding.let { binding ->
                    resetLoadState(mvAdapter.data, binding.refreshLayout, binding.loadView)
                    toastErrorFragmentDefault(this, it)
                }
            }).also { disposable.add(it) }
    }

    /**
     * The keyword is stored even when the fragment is not added, but the loading view and the
     * request run only while it is added.
     */
    fun doSearch(str: String) {
        updateNodeId(getPathId())
        this.searchText = str
        if (isAdded) {
            mViewBinding.loadView.loading()
            loadList(true)
        }
        SearchMainFragment.setSearched(true)
        if (isAdded) viewModel.showFeedback.postValue(false)
    }

    override fun onClickItem(view: View, position: Int, data: Any?) {
    }

    override fun onStart() {
        updateNodeId(getPathId())
        super.onStart()
    }

    /**
     * The disposable is created after initViews and before the argument search, because loadList
     * needs it to send a request.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        EventBusHelper.register(this)
        disposable = CompositeDisposable()
        arguments?.getString("STRING")?.let {
            this.searchText = it
        }
        if (searchText.isNotEmpty()) {
            doSearch(searchText)
        }
    }

    override fun onBlackChange(t: Long) {
        super.onBlackChange(t)
        // The search runs again only for block changes newer than the last request, since older
        // results may show blocked users.
        if (t > lastRequestTimestamp) {
            doSearch(searchText)
        }
    }

    override fun onDestroyView() {
        // The adapters outlive the view, so they are detached here to release the RecyclerView.
        mViewBinding.recyclerView.adapter = null
        viewModel.keywordLiveData.removeObservers(viewLifecycleOwner)
        RelationshipManager.removeObservers2(viewLifecycleOwner)
        super.onDestroyView()
        // Disposing after super cancels any pending request, so no callback touches the destroyed
        // binding.
        disposable?.dispose()
        EventBusHelper.unregister(this)
    }

    /* 用户关注状态 */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFollowChangedEvent(event: FollowChangedEvent) {
        // Events that arrive while the fragment is being removed or is detached are ignored.
        if (isRemoving || isDetached) {
            return
        }
        // Follow state is updated only for users for whom AccountManager.isDifferentUser returns
        // true.
        if (AccountManager.isDifferentUser(event.user)) {
            mvAdapter.changeFollowState(event.user)
        }
    }

    /* 登录状态变化 */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoginEvent(event: LoginEvent) {
        if (isRemoving || !isAdded) {
            return
        }
        // A full rebind happens only when the login event carries a uid.
        if (event.hasUid()) {
            mvAdapter.notifyDataSetChanged()
        }
    }

    companion object {
        /**
         * Only the "STRING" argument is read in this fragment, and onViewCreated uses it as the
         * first keyword.
         */
        fun newInstance(text: String? = null, refer: String? = null, extra: HashMap<String, String>? = null): SearchMvFragment {
            return SearchMvFragment().apply {
                arguments = Bundle().also { bundle ->
                    bundle.putString("STRING", text)
                    bundle.putString("REFER", refer)
                    bundle.putSerializable("EXTRA", extra)
                }
            }
        }
    }
}
